/*
 * Opens a dialog when the export menu item is picked. Without the needed write permission, it
 * shows a message whose button is handled by PermissionsClickListener. Otherwise it shows the
 * export form: a file name field hinted with the entity's nombreExpor and a one-entry format
 * spinner, whose button goes to ExportClickListener. Both listeners receive this object and the
 * dialog.
 */
package app.adapter;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.res.DrawableIds;
import app.res.IdResources;
import app.res.LayoutIds;
import app.res.ResourceIds;
import db.entity.Entity;

class ExportMenuClick implements MenuItem.OnMenuItemClickListener {
    final ItemAdapter host;
    final View view;
    final ViewGroup parent;
    final Entity item;


    ExportMenuClick(ItemAdapter adapter, View view, ViewGroup parent, Entity item) {
        this.host = adapter;
        this.view = view;
        this.parent = parent;
        this.item = item;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        AlertDialog.Builder builder;

        View rootView;
        final AlertDialog dialog;

        // From API 23 to 28 the export needs the write permission granted at run time; without it
        // the suggestion dialog is shown. Below API 23 it was granted at install.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(view.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            builder = new AlertDialog.Builder(host.context);
            rootView = LayoutInflater.from(host.context).inflate(LayoutIds.mensaje, parent, false);
            Button boton = rootView.findViewById(IdResources.boton);
            TextView mensaje = rootView.findViewById(IdResources.mensaje);
            boton.setText(ResourceIds.menu_permisos);
            boton.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.ic_permisos, 0, 0, 0);
            mensaje.setText(host.context.getString(ResourceIds.permiso_escritura_sugenrencia));
            // The dialog is created before its listener so the listener can hold it. Its content
            // view is set after the branch, before show.
            dialog = builder.create();
            boton.setOnClickListener(new PermissionsClickListener(this,dialog));
        } else {
            builder = new AlertDialog.Builder(view.getContext());
            rootView = LayoutInflater.from(host.context).inflate(LayoutIds.exportador, parent, false);
            EditText nombre = rootView.findViewById(IdResources.nombrearchivo);
            Spinner formato = rootView.findViewById(IdResources.formato);
            Button exportar = rootView.findViewById(IdResources.exportar);
            // The export name is only a hint, so the field itself starts empty.
            nombre.setHint(this.item.nombreExpor());
            // A single format string is offered, so the spinner has one entry.
            String[] formatos = {host.context.getString(ResourceIds.exporexcel)};
            ArrayAdapter<String> adapter = new ArrayAdapter<>(host.context, android.R.layout.simple_spinner_item, formatos);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            formato.setAdapter(adapter);
            exportar.setText(ResourceIds.exportar);
            dialog = builder.create();
            exportar.setOnClickListener(new ExportClickListener(this,nombre,formato,dialog));

        }
        // Setting the view on the created dialog works because it happens before show, which lays
        // out the content.
        dialog.setView(rootView);
        dialog.show();
        // Returning false leaves the menu click unconsumed, so other handlers for the item may
        // still run.
        return false;
    }
}
