/*
 * Forwards each tapped drawer item to the owning BaseActivity's selectPanel, with false and a null
 * name, so the activity alone decides which panel the item shows.
 */
package com.brimevan.microproduccionlib.activities;

import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.google.android.material.navigation.NavigationView;

/**
 * A tapped drawer item shows its panel.
 */
class NavigationItemListener implements NavigationView.OnNavigationItemSelectedListener {
    final BaseActivity owner;

    NavigationItemListener(BaseActivity owner) {
        this.owner = owner;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        this.owner.selectPanel(item, false, null);
        // Returning true tells the NavigationView the selection was handled, so the tapped item
        // shows as selected.
        return true;
    }
}
