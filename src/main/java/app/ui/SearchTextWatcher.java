package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the owner's list by the search field's text on every change.
 */
class SearchTextWatcher implements TextWatcher {
    final ListFragment owner;

    SearchTextWatcher(ListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // No adapter exists before the panel's first resume, and loadItems applies the text then.
        if (this.owner.adapter != null) {
            this.owner.adapter.filter(s.toString());
        }
    }
}
