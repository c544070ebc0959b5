/*
 * Builds and shows a popup that describes one entity. Each popup item of the adapter's section
 * gets its value by reflection. Its member name is matched, ignoring case, against the Column
 * annotation of a data field or the MethodName annotation of an action method. Items of order 1 or
 * lower fill the title and the rest become label-value table rows. Each section option becomes a
 * button that passes this popup's dialog, entity, view and parent to the adapter's runAction
 * through EditClickListener.
 */
package app.adapter;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import app.res.DrawableIds;
import app.res.IdResources;
import app.res.LayoutIds;
import app.res.ResourceIds;
import app.model.MethodName;
import app.model.ViewItem;
import app.model.ViewOption;
import db.entity.Column;
import db.entity.Entity;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Objects;

class DetailPopupClick implements View.OnClickListener {
    final ItemAdapter itemAdapter;
    final ViewGroup parent;
    final Entity item;
    final View view;


    DetailPopupClick(ItemAdapter adapter, ViewGroup parent, Entity item, View view) {
        this.itemAdapter = adapter;
        this.parent = parent;
        this.item = item;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        String dato;
        AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
        View rootView = LayoutInflater.from(itemAdapter.context).inflate(LayoutIds.generico_item_popup, parent, false);
        TableLayout tabla = rootView.findViewById(IdResources.tabla);
        LinearLayout opciones = rootView.findViewById(IdResources.opciones);
        TextView titulo = rootView.findViewById(IdResources.titulo);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, 0, 2);
        for (ViewItem e : (ArrayList<ViewItem>) (ArrayList) itemAdapter.section.getPopupItems()) {
            // Reset for each item, so an item whose member matches nothing, or whose type is
            // neither 1 nor 2, shows an empty value.
            dato = "";
            TableRow row = (TableRow) LayoutInflater.from(itemAdapter.context).inflate(LayoutIds.generico_tablerow, null);
            // type 1 reads an annotated field and then a method, type 2 only a method
            switch (e.getTipo()) {
                case 1:
                case 2:
                    // Type 1 also runs the method lookup below, so a matching method overrides the
                    // field value.
                    if (e.getTipo() == 1) {
                        for (Field f : itemAdapter.dataFields) {
                            // Every data field must carry a Column annotation, or this throws
                            // NullPointerException. Both names are uppercased, so a column "Name"
                            // matches the member "NAME".
                            if (f.getAnnotation(Column.class).value().toUpperCase().equals(e.getMember().toUpperCase())) {
                                try {
                                    // A non-String field value is shown as its text.
                                    dato = Objects.toString(f.get(item), null);
                                } catch (IllegalAccessException ex) {
                                    System.out.println("Microerror" + ex.toString());
                                }
                                break;
                            }
                        }
                    }

                    for (Method m : itemAdapter.actionMethods) {
                        if (m.getAnnotation(MethodName.class).value().toUpperCase().equals(e.getMember().toUpperCase())) {
                            try {
                                // The method is invoked with the view's Context as its one
                                // argument and must return a String, or the cast throws.
                                dato = (String) m.invoke(item, view.getContext());
                            } catch (IllegalAccessException ex) {
                                System.out.println("Microerror" + ex.toString());
                            } catch (InvocationTargetException ex) {
                                System.out.println("Microerror" + ex.toString());
                            }
                            break;
                        }
                    }
                default:
            }
            // An item of order 1 or lower sets the title, so when several do the last one wins.
            // Every other item is added as a table row in list order.
            if (e.getOrder() > 1) {
                TextView etiqueta = row.findViewById(IdResources.etiqueta);
                TextView texto = row.findViewById(IdResources.texto);
                etiqueta.setText(e.getLabel() + ": ");
                texto.setText(dato);
                tabla.addView(row);
            } else
                titulo.setText(dato);
        }
        builder.setView(rootView);
        // The dialog is created before the buttons so that each button's listener can be given it.
        // The buttons go into the root view that is already set.
        AlertDialog dialog = builder.create();
        for (Entity i : itemAdapter.section.getOptions()) {
            Button b = (Button) LayoutInflater.from(itemAdapter.context).inflate(LayoutIds.generico_button, null);
            ViewOption dpo = (ViewOption) i;
            // Type -1 gets the fixed edit text and icon, and -2 the fixed delete ones. Any other
            // type looks up its icon by drawable name and shows its label in upper case.
            switch (dpo.getTipo()) {
                case -1:
                    b.setText(ResourceIds.generalEditar);
                    b.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.ic_editar, 0, 0, 0);
                    break;
                case -2:
                    b.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.ic_delete_black, 0, 0, 0);
                    b.setText(ResourceIds.generalBorrar);
                    break;
                default:
                    // getIdentifier returns 0 when no drawable has that name, and 0 leaves the
                    // button without an icon.
                    b.setCompoundDrawablesWithIntrinsicBounds(itemAdapter.context.getResources().getIdentifier(dpo.getIconName(), "drawable", itemAdapter.context.getPackageName()), 0, 0, 0);
                    b.setText(dpo.getLabel().toUpperCase());
                    break;
            }
            b.setOnClickListener(new EditClickListener(this, i, dialog));
            opciones.addView(b, lp);
        }
        dialog.show();
    }
}
