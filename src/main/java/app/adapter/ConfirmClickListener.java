package app.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import db.entity.Entity;

/**
 * List-dialog listener that runs an action only after the user picks the confirming entry.
 */
class ConfirmClickListener implements DialogInterface.OnClickListener {
    final ItemAdapter itemAdapter;
    final Entity item;
    final AlertDialog dialog;
    final Entity item2;
    final View view2;
    final ViewGroup parent;

    ConfirmClickListener(ItemAdapter adapter, Entity item, AlertDialog dialog, Entity item2, View view, ViewGroup parent) {
        this.itemAdapter = adapter;
        this.item = item;
        this.dialog = dialog;
        this.item2 = item2;
        this.view2 = view;
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // first entry of the list confirms
        if (i == 0) {
            itemAdapter.executeAction(item, dialog, this.item2, this.view2, this.parent);
            // The adapter is refreshed after every confirmed action, whether or not the action
            // changed any data.
            itemAdapter.notifyDataSetChanged();
        }
    }
}
