/*
 * Serves every section that opens an activity: each instance holds its screen class and passes it
 * to the owner's openScreen on click.
 */
package app.ui;

import android.view.View;

/**
 * Starts the screen of one settings section.
 */
class OpenScreenClickListener implements View.OnClickListener {
    final SettingsFragment owner;
    final Class<?> screen;

    OpenScreenClickListener(SettingsFragment owner, Class<?> screen) {
        this.owner = owner;
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        this.owner.openScreen(screen);
    }
}
