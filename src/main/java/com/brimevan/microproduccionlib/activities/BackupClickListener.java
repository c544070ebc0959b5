package com.brimevan.microproduccionlib.activities;

import android.view.View;

/**
 * Every click goes to the owner's checkStoragePermission(), which makes the backup.
 */
class BackupClickListener implements View.OnClickListener {
  final Respaldo owner;

  BackupClickListener(Respaldo owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    this.owner.checkStoragePermission();
  }
}
