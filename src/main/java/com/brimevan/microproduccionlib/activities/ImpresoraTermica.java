/*
 * Connects to a paired thermal printer over a Bluetooth serial (SPP) socket. A result for request
 * 2 logs the paired devices and opens DeviceListActivity under request 1. Its result supplies an
 * address, which becomes the shared device field; a progress dialog is shown and run() connects on
 * a worker thread. run() stores the socket in a field and reports 0 on success or 1 on failure to
 * the handler. The socket is closed on back press and on destroy.
 */
package com.brimevan.microproduccionlib.activities;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.res.DrawableIds;
import app.res.IdResources;
import app.res.LayoutIds;
import app.res.ResourceIds;

import java.io.IOException;
import java.util.Set;
import java.util.UUID;

public class ImpresoraTermica extends AppCompatActivity implements Runnable {

  Button scanButton, printButton;
  private Toolbar toolbar;
  ProgressDialog progressDialog;
  BluetoothAdapter bluetoothAdapter;
  BluetoothSocket socket;
  BluetoothDevice device;
  // UUID del perfil de puerto serie (SPP)
  private UUID uuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

  /**
   * run() posts message 0 here after a successful connect and 1 after a failure, so the outcome
   * reaches it from the worker thread.
   */
  private Handler handler = new ConnectionHandler(this);

  /**
   * A failure to close is only logged; the caller carries on.
   */
  private void closeSocket(BluetoothSocket openSocket) {
    try {
      openSocket.close();
      Log.d("TAG", "SocketClosed");
    } catch (IOException ex1) {
      Log.d("TAG", "CouldNotCloseSocket");
    }
  }

  /**
   * Diagnostic only: writes each bonded device's name and address to the log and changes no state.
   */
  final void listPairedDevices() {
    Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();
    if (pairedDevices.size() > 0) {
      for (BluetoothDevice device : pairedDevices) {
        Log.v("TAG", "PairedDevices: " + device.getName() + "  " + device.getAddress());
      }
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      // Request 1 is the device picker started under case 2 below.
      case 1:
        if (resultCode == RESULT_OK) {

          // The extra key must match the one the picker puts in its result; a missing extra yields
          // a null address.
          String address = data.getExtras().getString("DeviceAddress");

          Log.v("TAG", "Coming incoming address " + address);
          device = bluetoothAdapter.getRemoteDevice(address);
          // Indeterminate and not cancelable, so the user cannot dismiss it while the connection
          // attempt runs.
          progressDialog = ProgressDialog.show(this, "Connecting...", device.getName() + " : " + device.getAddress(), true, false);
          // connect() blocks, so run() executes on its own thread instead of the UI thread.
          Thread connectionThread = new Thread(this);
          connectionThread.start();

        }
        break;
      // On RESULT_OK it goes on to the picker; any other result code only shows a short toast.
      case 2:
        if (resultCode == RESULT_OK) {
          listPairedDevices();
          Intent connectIntent = new Intent(ImpresoraTermica.this, DeviceListActivity.class);
          startActivityForResult(connectIntent, 1);

        } else {
          Toast.makeText(ImpresoraTermica.this, "Message", Toast.LENGTH_SHORT).show();
        }
        break;
    }
  }

  @Override
  public void onBackPressed() {
    try {
      // Releases the printer connection before the screen closes.
      if (socket != null) socket.close();
    } catch (Exception e) {
      Log.e("Tag", "Exe ", e);
    }
    setResult(RESULT_CANCELED);
    finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(LayoutIds.activity_impresoratermica);
    toolbar = (Toolbar) findViewById(IdResources.toolbar);
    setSupportActionBar(toolbar);
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setDisplayShowHomeEnabled(true);
    }
    setTitle(ResourceIds.menu_thermal_printer);
    scanButton = (Button) findViewById(IdResources.Scan);
    printButton = (Button) findViewById(IdResources.mPrint);
    scanButton.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.ic_thermalprinter, 0, 0, 0);
    printButton.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.ic_ok, 0, 0, 0);
    scanButton.setOnClickListener(new ScanClickListener(this));
    printButton.setOnClickListener(new PrintClickListener(this));
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    try {
      if (socket != null) socket.close();
    } catch (Exception e) {
      Log.e("Tag", "Exe ", e);
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      finish();
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  public void run() {
    try {
      // Uses the serial port profile UUID declared above.
      socket = device.createRfcommSocketToServiceRecord(uuid);
      // Discovery is cancelled before connect(), since an ongoing scan slows a Bluetooth
      // connection.
      bluetoothAdapter.cancelDiscovery();
      socket.connect();
      handler.sendEmptyMessage(0);
    } catch (IOException ex) {
      Log.d("TAG", "CouldNotConnectToSocket", ex);
      // The socket is null here only if this is the first attempt and creating it threw.
      if (socket != null) closeSocket(socket);
      handler.sendEmptyMessage(1);
    }
  }
}
