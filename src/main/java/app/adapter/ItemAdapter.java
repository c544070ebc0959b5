/*
 * Backs a list screen whose rows show Entity objects, laid out by a GenericView that is loaded
 * from the Database by id. Reflection on the entity class finds the @Column fields, @FieldName
 * fields and @MethodName methods that supply cell text, sort keys and option actions; each is
 * matched case-insensitively by its annotation value, and this scan must run before any row is
 * bound. getView builds each row's layout once from the view's items and options, then rebinds the
 * texts and click listeners on every call. Option clicks enter runAction, which may run a
 * pre-action or ask for confirmation before executeAction. filter and sortBy rewrite the shown
 * list from the allItems copy and keep the chosen sort key and direction.
 */
package app.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import org.apache.poi.hssf.usermodel.HSSFPalette;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;

import app.res.Colors;
import app.res.Dimens;
import app.res.DrawableIds;
import app.res.IdResources;
import app.res.LayoutIds;
import app.res.ResourceIds;
import app.model.ConfigEntry;
import db.entity.Column;
import db.entity.ColumnType;
import db.entity.Database;
import db.entity.Entity;
import app.ui.ListFragment;
import app.model.FieldName;
import app.model.GenericView;
import app.model.MenuEntry;
import app.model.MethodName;
import app.model.NamedValue;
import app.model.ViewItem;
import app.model.ViewOption;
import com.brimevan.microproduccionlib.activities.BaseActivity;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

public class ItemAdapter extends ArrayAdapter {

    /**
     * Methods annotated with MethodName. They are looked up by name for pre-actions, option
     * actions and computed cell text.
     */
    ArrayList<Method> actionMethods;
    /**
     * Fields annotated with Column. Their annotation value is matched against ViewItem members and
     * against an option's extra parameter.
     */
    ArrayList<Field> dataFields;
    /**
     * Current sort direction. sortBy flips it when the same key is chosen twice.
     */
    boolean ascending;
    boolean modeChanged;
    Context context;
    /**
     * Master copy of every item. filter rebuilds the visible list from it because clear() empties
     * the adapter's own list.
     */
    ArrayList<Entity> allItems;
    /**
     * Fields annotated with FieldName. These are the only fields sortBy can sort on.
     */
    private ArrayList<Field> sortFields;
    /**
     * Empty until a key is chosen. While it is empty, filter does not re-sort.
     */
    private String sortKey;
    private ListFragment navigator;
    GenericView section;
    /**
     * Set once the first inflated row has wired the toolbar menu items, so later rows skip that
     * step.
     */
    private Boolean menuInflated = false;
    /**
     * Chooses between grid layout, where view items are shown and a tap opens a detail popup, and
     * list layout, where popup items are shown with option buttons.
     */
    private boolean gridMode = false;

    public ItemAdapter(Context context, ArrayList<Entity> items, int viewid, ListFragment fragment) {
        super(context, 0, items);
        modeChanged = false;
        this.context = context;
        section = new GenericView();
        section.setId(viewid);
        // The loaded result replaces the bare instance, which only carried the id.
        section = (GenericView) Database.getInstance().load(section);
        gridMode = ConfigEntry.isEnabledById(-1);
        navigator = fragment;
        dataFields = new ArrayList<>();
        sortFields = new ArrayList<>();
        actionMethods = new ArrayList<>();
        ascending = true;
        sortKey = "";

        // Annotations are read from the first item's class, so all items are expected to share
        // that class. An empty list defers the scan to getView.
        if (items.size() > 0)
            scanAnnotations(items.get(0));
        allItems = new ArrayList<>();
        allItems.addAll(items);

        // Each entity's precargarVariables runs once here, before any row is drawn.
        for (Entity entity : allItems) {
            entity.precargarVariables();
        }
    }

    /**
     * Only members declared on the runtime class itself are found, not inherited ones.
     * setAccessible lets private members be read or invoked later. A field can be added to both
     * dataFields and sortFields.
     */
    private void scanAnnotations(Entity listelement) {
        if (listelement == null) return;
        try {
            Class<?> aClass = Class.forName(listelement.getClass().getCanonicalName());
            for (Method method : aClass.getDeclaredMethods()) {
                if (method.isAnnotationPresent(MethodName.class)) {
                    method.setAccessible(true);
                    actionMethods.add(method);
                }
            }
            for (Field field : aClass.getDeclaredFields()) {
                if (field.isAnnotationPresent(Column.class)) {
                    field.setAccessible(true);
                    dataFields.add(field);
                }
                if (field.isAnnotationPresent(FieldName.class)) {
                    field.setAccessible(true);
                    sortFields.add(field);
                }
            }
        } catch (ClassNotFoundException e) {
            System.out.println("Microerror" + e.toString());
        }

    }

    /**
     * The option's pre-action method is invoked with the row's Context and returns a NamedValue.
     * Its number picks the flow: 0 runs the option, 1 shows the text and stops, 2 shows the text
     * and runs the option, 3 asks Yes/No, and any other number stops. With no pre-action the
     * option runs at once.
     */
    final void runAction(Entity v, AlertDialog ad, Entity listelement, View convertView, ViewGroup parent) {
        NamedValue result = new NamedValue();
        ViewOption o = (ViewOption) v;
        if (!o.getPreAction().isEmpty()) {
            for (Method method : actionMethods) {
                if (method.getAnnotation(MethodName.class).value().toUpperCase().equals(o.getPreAction().toUpperCase())) {
                    try {
                        // Only the first method whose name matches runs. A reflection failure is
                        // printed and leaves result as the fresh NamedValue.
                        result = (NamedValue) method.invoke(listelement, convertView.getContext());
                    } catch (IllegalAccessException e) {
                        System.out.println("Microerror" + e.toString());
                    } catch (InvocationTargetException e) {
                        System.out.println("Microerror" + e.toString());
                    }
                    break;
                }
            }
            // The pre-action's result decides whether the option itself is executed
            switch (result.getNumber()) {
                case 0:
                    break;
                case 1:
                    Toast.makeText(context, result.getText(), Toast.LENGTH_LONG).show();
                    return;
                case 2:
                    Toast.makeText(context, result.getText(), Toast.LENGTH_LONG).show();
                    break;
                case 3:
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    // The listener receives every argument, so choosing Yes can continue with the
                    // same option, dialog and row.
                    builder.setTitle(result.getText())
                            .setItems(new CharSequence[]{context.getString(ResourceIds.codeSi), context.getString(ResourceIds.codeNo)},
                                    new ConfirmClickListener(this, v, ad, listelement, convertView, parent));
                    AlertDialog alert = builder.create();
                    alert.show();
                    return;
                default:
                    return;
            }
        }
        executeAction(v, ad, listelement, convertView, parent);
    }

    /**
     * Dispatches on the option's tipo. Type 3 invokes a named method, 2 opens a new ListFragment
     * with the Bundle that method returns, 1 starts an activity by class name, and -2 asks before
     * deleting. Any other value does nothing.
     */
    final void executeAction(Entity v, AlertDialog ad, Entity listelement, View convertView, ViewGroup parent) {
        ViewOption o = (ViewOption) v;
        switch (o.getTipo()) {
            case 3:
                // After an invocation failure the loop keeps searching, so a later method with the
                // same name can still run. A success returns at once.
                for (Method method : actionMethods) {
                    if (method.getAnnotation(MethodName.class).value().toUpperCase().equals(o.getOption().toUpperCase())) {
                        try {
                            method.invoke(listelement, convertView.getContext());
                            return;
                        } catch (IllegalAccessException e) {
                            System.out.println("Microerror" + e.toString());
                        } catch (InvocationTargetException e) {
                            System.out.println("Microerror" + e.toString());
                        }
                    }
                }
                return;
            case 2:
                // The option dialog that raised this action, if there is one, is closed before
                // navigating.
                if (ad != null) ad.cancel();
                for (Method method : actionMethods) {
                    if (method.getAnnotation(MethodName.class).value().toUpperCase().equals(o.getOption().toUpperCase())) {
                        try {
                            Bundle extras = (Bundle) method.invoke(listelement, convertView.getContext());
                            // The new screen's title is the entity's toString, and its subtitle
                            // comes from the option.
                            MenuEntry menuEntry = new MenuEntry(ListFragment.class, listelement.toString(), ((ViewOption) v).getSubtitle());
                            menuEntry.setExtras(extras);
                            // The list's scroll position is saved before leaving this screen.
                            navigator.saveScrollPosition();
                            ((BaseActivity) convertView.getContext()).navigateTo(menuEntry, false);
                            return;
                        } catch (IllegalAccessException e) {
                            System.out.println("Microerror" + e.toString());
                        } catch (InvocationTargetException e) {
                            System.out.println("Microerror" + e.toString());
                        }
                    }
                }
                return;
            case 1:
                if (ad != null) ad.cancel();
                try {
                    // The target class is loaded from the fully qualified name the option holds.
                    // If the class can't be found, the error is printed and nothing starts.
                    Intent intent = new Intent(convertView.getContext(), Class.forName(((ViewOption) v).getClassName()));
                    intent.putExtra("id", listelement.getId());
                    // With an extra parameter, the Column field of that name is read and sent as
                    // an int under "maestro". An empty parameter sends only "id".
                    if (!((ViewOption) v).getExtraParameter().isEmpty()) {

                        for (Field field : dataFields) {
                            if (field.getAnnotation(Column.class).value().toUpperCase().equals(((ViewOption) v).getExtraParameter().toUpperCase())) {
                                try {
                                    // The cast requires the field to hold an Integer. The loop
                                    // stops at the first matching field.
                                    intent.putExtra("maestro", (int) field.get(listelement));
                                } catch (IllegalAccessException e) {
                                    System.out.println("Microerror" + e.toString());
                                }
                                break;
                            }
                        }
                    }
                    navigator.saveScrollPosition();
                    convertView.getContext().startActivity(intent);
                } catch (ClassNotFoundException e) {
                    System.out.println("Microerror" + e.toString());
                }
                return;
            case -2:
                // Builds a custom confirmation dialog from the mensajeborrar layout. The delete
                // listener receives both this dialog and the option dialog ad.
                AlertDialog.Builder builder = new AlertDialog.Builder(context);

                LayoutInflater inflater = LayoutInflater.from(context);
                View dialogView = inflater.inflate(LayoutIds.mensajeborrar, parent, false);
                Button btnSi = (Button) dialogView.findViewById(IdResources.botonSi);
                Button btnNo = (Button) dialogView.findViewById(IdResources.botonNo);
                int message = listelement.mensajeBorrar();
                TextView messageView = (TextView) dialogView.findViewById(IdResources.mensaje);
                TextView titleView = (TextView) dialogView.findViewById(IdResources.titulo);

                titleView.setText(listelement.preguntaBorrar());
                // A message id of 0 means there is no message, so the message view is hidden
                // instead of filled.
                if (message != 0)
                    messageView.setText(message);
                else
                    messageView.setVisibility(View.GONE);

                // The dialog is created before the listeners so they can hold a reference to it
                // and dismiss it.
                AlertDialog d = builder.create();
                btnSi.setOnClickListener(new DeleteClickListener(this, listelement, d, ad));
                btnNo.setOnClickListener(new CancelClickListener(this, d));
                d.setView(dialogView);
                d.show();
                return;
            default:
                return;
        }
    }

    // Returns the matching entry; if none exists, it is defined at index 46 and returned from there
    public HSSFColor findOrCreateEntry(HSSFWorkbook workbook, byte red, byte green, byte blue) {
        // If findColor or the palette update throws, the error is ignored and aux is returned as
        // it stands, which is null if the lookup itself failed.
        HSSFPalette palette = workbook.getCustomPalette();
        HSSFColor aux = null;
        try {
            aux = palette.findColor(red, green, blue);
            if (aux == null) {
                palette.setColorAtIndex((short) 46, red, green, blue);
                aux = palette.getColor((short) 46);
            }
        } catch (Exception e) {
        }
        return aux;
    }

    /**
     * Picks a comparator by the matched field's ColumnType: one for text, one for all numeric
     * types, one for dates and one for booleans. A null argument re-sorts by the current key and
     * direction. If no FieldName field matches the key, the order stays as it is but the list is
     * still refreshed.
     */
    public void sortBy(ViewItem v) {
        if (v != null) {
            // Picking the same key again flips ascending, while a new key sets it to true.
            // Example: after "A" it is true, "A" again gives false, "A" once more gives true, and
            // "B" gives true. A null item leaves it unchanged.
            ascending = !sortKey.equals(v.getSortField()) || !ascending;
            sortKey = v.getSortField();
        }
        for (Field field : sortFields) {
            // Keys compare case-insensitively, so "Name" and "NAME" select the same field. The
            // first match wins.
            if (field.getAnnotation(FieldName.class).value().toUpperCase().equals(sortKey.toUpperCase())) {
                switch (field.getAnnotation(ColumnType.class).value()) {
                    case Entity.STRING:
                        super.sort(new FieldComparator(this, field));
                        break;
                    case Entity.INT:
                    case Entity.FLOAT:
                    case Entity.DOUBLE:
                    case Entity.LONG:
                        super.sort(new DoubleFieldComparator(this, field));
                        break;
                    case Entity.DATE:
                        super.sort(new DateFieldComparator(this, field));
                        break;
                    case Entity.BOOLEAN:
                        super.sort(new BooleanFieldComparator(this, field));
                        break;
                }
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the visible list from allItems. An item is kept when its busqueda text contains the
     * query, with both lowercased in the default locale; for example, "ana" matches "Mariana".
     * Empty text restores every item.
     */
    public void filter(String text) {
        String lowerCasetext = text.toLowerCase(Locale.getDefault());
        clear();
        if (lowerCasetext.length() == 0) {
            addAll(allItems);
        } else {
            for (Entity entity : allItems)
                if (entity.busqueda().toLowerCase(Locale.getDefault()).contains(lowerCasetext)) add(entity);
        }
        // Passing null reapplies the current key without flipping the direction, so filtering
        // keeps the user's chosen order.
        if (!sortKey.isEmpty())
            sortBy(null);
        else
            notifyDataSetChanged();
    }

    /**
     * A recycled view keeps its holder and layout, and only a new view inflates rows and buttons.
     * Texts, listeners and background are rebound on every call because a recycled view may now
     * show a different entity. A reflection failure is printed and the view is returned partly
     * bound.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        try {
            final Entity listelement = (Entity) getItem(position);
            // When the constructor received an empty list, the annotations are read here from the
            // first entity drawn.
            if (dataFields.size() == 0)
                scanAnnotations(listelement);

            RowHolder holder;

            if (convertView != null) {
                holder = (RowHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(context).inflate(LayoutIds.generico_item_list, parent, false);
                holder = new RowHolder();

                holder.texts = new ArrayList<>();
                holder.buttons = new ArrayList<>();
                holder.title = (TextView) convertView.findViewById(IdResources.titulo);
                holder.table = (TableLayout) convertView.findViewById(IdResources.tabla);
                holder.container = (LinearLayout) convertView.findViewById(IdResources.contenedor);

                holder.optionsRow = (TableRow) convertView.findViewById(IdResources.tablaopciones);
                // Each item with order above 1 gets its own label/value row, while order 1 goes to
                // the title. The OptionText id links each row to its item for binding below.
                for (Entity element : (gridMode ? section.getViewItems() : section.getPopupItems())) {
                    ViewItem v = (ViewItem) element;
                    if (v.getOrder() > 1) {
                        TableRow row = (TableRow) LayoutInflater.from(context).inflate(LayoutIds.generico_tablerow, null);
                        TextView tv1 = (TextView) row.findViewById(IdResources.etiqueta);
                        tv1.setText(v.getLabel() + ": ");
                        TextView tv2 = (TextView) row.findViewById(IdResources.texto);
                        OptionText opciones = new OptionText();
                        opciones.textView = tv2;
                        opciones.id = v.getId();
                        holder.texts.add(opciones);
                        holder.table.addView(row);
                    }
                }

                // Option buttons are created only in list mode. Their ids let the listener loop
                // below find each button again on recycled views.
                if (!gridMode)
                    for (Entity element : section.getOptions()) {
                        ImageButton button = (ImageButton) LayoutInflater.from(context).inflate(LayoutIds.imagebutton_opcion, null);
                        holder.optionsRow.addView(button);
                        ViewOption o = (ViewOption) element;
                        int paddingPixel = (int) context.getResources().getDimension(Dimens.botonPadding);
                        int heightPixel = (int) context.getResources().getDimension(Dimens.botonTam);
                        button.getLayoutParams().height = heightPixel;
                        button.getLayoutParams().width = heightPixel;
                        ((ViewGroup.MarginLayoutParams) button.getLayoutParams()).leftMargin = paddingPixel;
                        ((ViewGroup.MarginLayoutParams) button.getLayoutParams()).rightMargin = paddingPixel;
                        ((ViewGroup.MarginLayoutParams) button.getLayoutParams()).topMargin = paddingPixel;
                        ((ViewGroup.MarginLayoutParams) button.getLayoutParams()).bottomMargin = paddingPixel;
                        button.setPadding(paddingPixel, paddingPixel, paddingPixel, paddingPixel);
                        switch (o.getTipo()) {
                            case -2:
                                button.setImageResource(DrawableIds.ic_delete_black);
                                button.setColorFilter(ContextCompat.getColor(context, Colors.borrar));
                                break;
                            case -1:
                                button.setImageResource(DrawableIds.ic_editar);
                                break;
                            default:
                                // Other option types take their icon by drawable name from the
                                // option. A name that doesn't resolve gives the id 0.
                                int resId = context.getResources().getIdentifier(o.getIconName(), "drawable", context.getPackageName());
                                button.setImageResource(resId);
                                break;
                        }
                        OptionButton optionButton = new OptionButton();
                        optionButton.button = button;
                        optionButton.id = element.getId();
                        holder.buttons.add(optionButton);
                    }

                // The three toolbar items are shown and wired once, using the first inflated row.
                // The export listener keeps that first row's entity.
                if (!menuInflated) {
                    ((BaseActivity) convertView.getContext()).showMenuItem(IdResources.menu_mn);
                    ((BaseActivity) convertView.getContext()).setMenuItemListener(IdResources.menu_mn, new PopupModeMenuListener(this, convertView, parent));
                    ((BaseActivity) convertView.getContext()).showMenuItem(IdResources.menu_ordenar);
                    ((BaseActivity) convertView.getContext()).setMenuItemListener(IdResources.menu_ordenar, new SortMenuListener(this, convertView, parent, this));
                    ((BaseActivity) convertView.getContext()).showMenuItem(IdResources.menu_exportar);
                    ((BaseActivity) convertView.getContext()).setMenuItemListener(IdResources.menu_exportar, new ExportMenuClick(this, convertView, parent, listelement));
                    menuInflated = true;
                }
                convertView.setTag(holder);
            }
            // In grid mode, tapping the whole card opens a detail popup for this entity. In list
            // mode, each button gets a listener for its own option and this entity.
            if (gridMode)
                holder.container.setOnClickListener(new DetailPopupClick(this, parent, listelement, convertView));
            else
                for (Entity element : section.getOptions()) {
                    for (OptionButton b : holder.buttons) {
                        if (element.getId() == b.id) {
                            b.button.setOnClickListener(new ActionClickListener(this, element, listelement, convertView, parent));
                            break;
                        }
                    }
                }
            for (Entity element : (gridMode ? section.getViewItems() : section.getPopupItems())) {
                ViewItem v = (ViewItem) element;
                String result = "";
                // A type 1 value falls through to the method lookup, so a method with the same
                // name overrides the field's value. A field is shown as its text; a method must
                // yield a String.
                switch (v.getTipo()) {
                    case 1:
                        for (Field field : dataFields) {
                            if (field.getAnnotation(Column.class).value().toUpperCase().equals(v.getMember().toUpperCase())) {
                                // A null field value yields null text rather than the string
                                // "null".
                                result = Objects.toString(field.get(listelement), null);
                                break;
                            }
                        }
                        // a field value is also looked up among the annotated methods
                    case 2:
                        for (Method method : actionMethods) {
                            if (method.getAnnotation(MethodName.class).value().toUpperCase().equals(v.getMember().toUpperCase())) {
                                // The method is invoked with the row's Context, and its return
                                // value is cast to String.
                                result = (String) method.invoke(listelement, convertView.getContext());
                                break;
                            }
                        }
                        break;
                }
                if (v.getOrder() == 1) {
                    holder.title.setText(result);
                    continue;
                }

                for (OptionText e : holder.texts) {
                    if (v.getId() == e.id) {
                        e.textView.setText(result);
                        break;
                    }
                }

            }

            // colorContenedor must return a string that Color.parseColor accepts, such as
            // "#FFFFFF".
            holder.container.setBackgroundColor(Color.parseColor(listelement.colorContenedor()));
            return convertView;
        } catch (IllegalAccessException e) {
            System.out.println("Microerror" + e.toString());
        } catch (InvocationTargetException e) {
            System.out.println("Microerror" + e.toString());
        }
        return convertView;
    }

    /**
     * Caches a row's views, so a recycled row skips findViewById and keeps its inflated rows and
     * buttons.
     */
    static class RowHolder {
        TextView title;
        TableLayout table;
        ArrayList<OptionButton> buttons;
        TableRow optionsRow;
        ArrayList<OptionText> texts;
        LinearLayout container;
    }

    static class OptionButton {
        ImageButton button;
        int id;
    }

    static class OptionText {
        TextView textView;
        int id;
    }
}
