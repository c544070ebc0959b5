package app.ui;

import android.view.View;

/**
 * The list's add button goes to the owner's add().
 */
class AddClickListener implements View.OnClickListener {
    final ListFragment owner;

    AddClickListener(ListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.add();
    }
}
