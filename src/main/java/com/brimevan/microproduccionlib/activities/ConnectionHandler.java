package com.brimevan.microproduccionlib.activities;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.brimevan.brimevan.R;

/**
 * Message 0 means the printer is connected, 1 that it could not be reached: either way the progress
 * dialog closes and the user is told.
 */
class ConnectionHandler extends Handler {
  final ImpresoraTermica owner;

  ConnectionHandler(ImpresoraTermica owner) {
    super(Looper.getMainLooper());
    this.owner = owner;
  }

  @Override
  public void handleMessage(Message msg) {
    if (msg.what == 0) {
      this.owner.progressDialog.dismiss();
      Toast.makeText(this.owner, "Device Connected", Toast.LENGTH_SHORT).show();
    } else if (msg.what == 1) {
      this.owner.progressDialog.dismiss();
      Toast.makeText(this.owner, R.string.impresora_noconecto, Toast.LENGTH_SHORT).show();
    }
  }
}
