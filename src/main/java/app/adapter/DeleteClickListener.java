package app.adapter;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import db.entity.Database;
import db.entity.Entity;

class DeleteClickListener implements View.OnClickListener {

    final ItemAdapter itemAdapter;
    final Entity item;
    final AlertDialog dialog;
    final AlertDialog parentDialog;

    DeleteClickListener(ItemAdapter adapter, Entity i, AlertDialog dialog, AlertDialog parentDialog) {
        itemAdapter = adapter;
        this.item = i;
        this.dialog = dialog;
        this.parentDialog = parentDialog;
    }

    @Override
    public void onClick(View v) {
        // A non-zero result means rows were deleted. Only then is the item removed from the
        // adapter and from its unfiltered set. Otherwise the entity's own error message is shown.
        if (Database.getInstance().delete(item) != 0) {
            itemAdapter.remove(this.item);
            itemAdapter.allItems.remove(this.item);
            itemAdapter.notifyDataSetChanged();
        } else
            Toast.makeText(itemAdapter.context, item.errorBorrar(), Toast.LENGTH_LONG).show();
        // Both dialogs close on either outcome. parentDialog may be null.
        dialog.cancel();
        if (parentDialog != null)
            parentDialog.cancel();
    }
}
