package app.adapter;

import android.view.View;

import app.model.ViewItem;

/**
 * Closes the sort dialog, then sorts. Choosing the current key again reverses the order.
 */
class DropdownClickListener implements View.OnClickListener {
    final SortDropdownAdapter owner;
    final ViewItem option;

    DropdownClickListener(SortDropdownAdapter owner, ViewItem option) {
        this.owner = owner;
        this.option = option;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.cancel();
        owner.itemAdapter.sortBy(option);
    }
}
