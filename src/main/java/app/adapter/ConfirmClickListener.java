/*
 * Handles a pick from a dialog's item list, carrying the option, dialog, row entity, row view and
 * parent. Only the first entry runs the option through the adapter's executeAction.
 */
package app.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import db.entity.Entity;

class ConfirmClickListener implements DialogInterface.OnClickListener {
    final ItemAdapter itemAdapter;
    final Entity option;
    final AlertDialog dialog;
    final Entity rowItem;
    final View rowView;
    final ViewGroup parent;

    ConfirmClickListener(ItemAdapter adapter, Entity option, AlertDialog dialog, Entity rowItem, View rowView, ViewGroup parent) {
        this.itemAdapter = adapter;
        this.option = option;
        this.dialog = dialog;
        this.rowItem = rowItem;
        this.rowView = rowView;
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // first entry of the list confirms
        if (i == 0) {
            itemAdapter.executeAction(option, dialog, this.rowItem, this.rowView, this.parent);
            // Runs after executeAction so the list redraws any rows the action changed.
            itemAdapter.notifyDataSetChanged();
        }
    }
}
