package com.brimevan.microproduccionlib.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Returns the tapped paired device's address, the last 17 characters of its row, as the extra
 * "DeviceAddress" and closes the list.
 */
class DeviceClickListener implements AdapterView.OnItemClickListener {
  final DeviceListActivity owner;

  DeviceClickListener(DeviceListActivity owner) {
    this.owner = owner;
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    String info = adapterView.getItemAtPosition(position).toString();
    Intent intent = new Intent();
    intent.putExtra("DeviceAddress", info.substring(info.length() - 17));
    this.owner.setResult(Activity.RESULT_OK, intent);
    this.owner.finish();
  }
}
