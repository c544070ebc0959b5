/*
 * Passes each click to the owner's rateApp, which opens the app's store address.
 */
package app.ui;

import android.view.View;

class RateAppClickListener implements View.OnClickListener {
    final SettingsFragment owner;

    RateAppClickListener(SettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.rateApp();
    }
}
