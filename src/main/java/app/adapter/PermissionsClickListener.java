/*
 * Opens the Permisos activity through the host adapter's context and then cancels the dialog that
 * holds the button.
 */
package app.adapter;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.brimevan.microproduccionlib.activities.Permisos;

class PermissionsClickListener implements View.OnClickListener
{

    final ExportMenuClick owner;

    final AlertDialog dialog;

    PermissionsClickListener(ExportMenuClick owner, AlertDialog dialog)
    {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        // The intent is built from the clicked view's context but started with the host's context.
        Intent intent = new Intent( v.getContext(), Permisos.class);
        this.owner.host.context.startActivity(intent);
        this.dialog.cancel();
    }
}
