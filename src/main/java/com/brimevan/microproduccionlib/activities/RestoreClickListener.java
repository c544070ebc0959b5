package com.brimevan.microproduccionlib.activities;

import android.view.View;

/**
 * Every click goes to the owner's checkPermissionAndChooseFile(), which starts the restore.
 */
class RestoreClickListener implements View.OnClickListener {
  final Respaldo owner;

  RestoreClickListener(Respaldo owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    this.owner.checkPermissionAndChooseFile();
  }
}
