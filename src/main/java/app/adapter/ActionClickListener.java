/*
 * Holds one option with the row it belongs to, so a click on the row's action view hands both to
 * the adapter's runAction.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;

import db.entity.Entity;

class ActionClickListener implements View.OnClickListener {
    final ItemAdapter itemAdapter;
    final Entity option;
    final Entity rowItem;
    final View rowView;
    final ViewGroup parent;


    ActionClickListener(ItemAdapter adapter, Entity option, Entity rowItem, View rowView, ViewGroup parent) {
        this.itemAdapter = adapter;
        this.option = option;
        this.rowItem = rowItem;
        this.rowView = rowView;
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        // No popup is open here, so null fills the dialog slot that EditClickListener fills with
        // its popup.
        itemAdapter.runAction(option, null, this.rowItem, this.rowView, this.parent);
    }
}
