package app.adapter;

import android.view.View;
import android.view.ViewGroup;

import db.entity.Entity;

/**
 * Runs an action straight from a click, with no dialog, so runAction receives null in the dialog
 * position.
 */
class ActionClickListener implements View.OnClickListener {
    final ItemAdapter itemAdapter;
    final Entity item;
    final Entity item2;
    final View view2;
    final ViewGroup parent;


    ActionClickListener(ItemAdapter adapter, Entity item, Entity item2, View view, ViewGroup parent) {
        this.itemAdapter = adapter;
        this.item = item;
        this.item2 = item2;
        this.view2 = view;
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        itemAdapter.runAction(item, null, this.item2, this.view2, this.parent);
    }
}
