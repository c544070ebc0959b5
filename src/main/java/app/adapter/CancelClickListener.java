/*
 * Cancels the dialog it was given when its view is clicked, leaving the adapter untouched.
 */
package app.adapter;

import android.app.AlertDialog;
import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final ItemAdapter itemAdapter;
    final AlertDialog dialog;

    CancelClickListener(ItemAdapter adapter, AlertDialog dialog) {
        this.itemAdapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }

}
