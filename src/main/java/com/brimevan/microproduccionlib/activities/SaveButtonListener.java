package com.brimevan.microproduccionlib.activities;

import android.view.View;

/**
 * Every click goes to the owner's saveSettings(); the clicked view is not used.
 */
class SaveButtonListener implements View.OnClickListener {
  final ConfiguracionAPP owner;

  SaveButtonListener(ConfiguracionAPP owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    this.owner.saveSettings();
  }
}
