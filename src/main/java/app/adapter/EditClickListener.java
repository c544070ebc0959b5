/*
 * Runs a popup option against the popup's entity, view and parent, passing the popup's dialog on
 * to the adapter's runAction.
 */
package app.adapter;

import android.app.AlertDialog;
import android.view.View;

import db.entity.Entity;

class EditClickListener implements View.OnClickListener {
    final DetailPopupClick gpClick;
    final Entity option;
    final AlertDialog dialog;

    EditClickListener(DetailPopupClick gpClick, Entity i, AlertDialog dialog) {
        option = i;
        this.gpClick = gpClick;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        gpClick.itemAdapter.runAction(option, dialog, gpClick.item, gpClick.view, gpClick.parent);
    }
}
