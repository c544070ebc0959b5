/*
 * Lists the phone's bonded Bluetooth devices so the user can pick one, and leaves the result as
 * canceled unless the click listener sets another. onCreate fills a string adapter with one row
 * per paired device, or one placeholder row, and attaches the listener; onDestroy cancels any
 * running discovery.
 */
package com.brimevan.microproduccionlib.activities;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.res.IdResources;
import app.res.LayoutIds;

import java.util.Set;

public class DeviceListActivity extends Activity {

  /**
   * Mantiene los dispositivos emparejados en la lista
   */
  private ArrayAdapter<String> deviceAdapter = null;
  /**
   * Built with this activity at field initialization, so it exists before onCreate attaches it to
   * the list.
   */
  private AdapterView.OnItemClickListener itemClickListener = new DeviceClickListener(this);

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
    setContentView(LayoutIds.device_list);

    // Set first so that leaving without choosing a row reports RESULT_CANCELED to the caller.
    setResult(Activity.RESULT_CANCELED);

    deviceAdapter = new ArrayAdapter<String>(this, LayoutIds.device_name);

    ListView pairedListView = (ListView) findViewById(IdResources.paired_devices);

    pairedListView.setAdapter(deviceAdapter);
    pairedListView.setOnItemClickListener(itemClickListener);

    bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

    Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();

    if (pairedDevices.size() > 0) {
      findViewById(IdResources.title_paired_devices).setVisibility(View.VISIBLE);
      for (BluetoothDevice device : pairedDevices) {
        // Each row is the device name, a newline, then its hardware address.
        deviceAdapter.add(device.getName() + "\n" + device.getAddress());
      }
    } else {
      // With no bonded devices the list holds only this text row.
      deviceAdapter.add("None Paired");
    }

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The field is only assigned in onCreate, so the check covers a null default adapter.
    if (bluetoothAdapter != null) {
      bluetoothAdapter.cancelDiscovery();
    }
  }

  BluetoothAdapter bluetoothAdapter;

}
