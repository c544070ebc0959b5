/*
 * Passes each click to the owner's shareApp, which sends the store address as plain text.
 */
package app.ui;

import android.view.View;

class ShareAppClickListener implements View.OnClickListener {
    final SettingsFragment owner;

    ShareAppClickListener(SettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.shareApp();
    }
}
