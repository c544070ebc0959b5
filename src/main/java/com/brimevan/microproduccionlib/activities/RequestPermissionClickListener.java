package com.brimevan.microproduccionlib.activities;

import android.Manifest;
import android.view.View;

/**
 * Every click asks for the write permission with request code 1.
 */
class RequestPermissionClickListener implements View.OnClickListener {
  final Permisos owner;

  RequestPermissionClickListener(Permisos owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    this.owner.requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 1);
  }
}
