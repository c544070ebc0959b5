package com.brimevan.microproduccionlib.activities;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;

/**
 * Asks to turn Bluetooth on (request 2) when it is off; otherwise opens the paired device list
 * (request 1).
 */
class ScanClickListener implements View.OnClickListener {
  final ImpresoraTermica owner;

  ScanClickListener(ImpresoraTermica owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    this.owner.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    if (!this.owner.bluetoothAdapter.isEnabled()) {
      this.owner.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 2);
    } else {
      this.owner.listPairedDevices();
      this.owner.startActivityForResult(new Intent(this.owner, DeviceListActivity.class), 1);
    }
  }
}
