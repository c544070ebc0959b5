/*
 * Drives the thermal printer screen with Robolectric's Bluetooth shadows. openPrinter() starts the
 * app, shows settings with the printer button and builds ImpresoraTermica from the intent the
 * button started. Each test first sets the shared default adapter's bonded devices and enabled
 * state. Choosing a device comes back through receiveResult, either from a DeviceListActivity that
 * really ran or from an intent made by hand. The connection is made off the main thread, so
 * awaitToast keeps draining the main looper until the result toast appears; the test then checks
 * the socket, the progress dialog and the bytes written.
 */
package com.brimevan.microproduccionlib.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Set;
import java.util.UUID;

import app.res.IdResources;
import app.ui.SettingsFragment;
import com.brimevan.brimevan.AppTestSupport;
import com.brimevan.brimevan.Brimevan;
import com.brimevan.brimevan.R;

/** Issue 7, job 7: the thermal printer on Robolectric's Bluetooth shadows. */
@RunWith(RobolectricTestRunner.class)
public class ImpresoraTermicaTest extends AppTestSupport {

    /**
     * This is the shadowed default adapter, which every test configures through shadowOf before it
     * opens the printer screen.
     */
    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

    /** Ajustes with the printer argument true opens the printer screen. */
    private ImpresoraTermica openPrinter() {
        // The "printer" argument set to true is what makes the printer button visible in settings,
        // as the assertion below checks.
        Brimevan main = start();
        SettingsFragment settings = new SettingsFragment();
        Bundle args = new Bundle();
        args.putBoolean("printer", true);
        settings.setArguments(args);
        main.getFragmentManager().beginTransaction().replace(IdResources.flContent, settings).commitNow();
        View button = main.findViewById(IdResources.printer);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ImpresoraTermica.class.getName(), intent.getComponent().getClassName());
        while (shadowOf(main).getNextStartedActivityForResult() != null) ;
        return Robolectric.buildActivity(ImpresoraTermica.class, intent).setup().get();
    }

    /**
     * Request code 1 is the device list. Code 2, checked in the last test, asks the user to enable
     * Bluetooth.
     */
    private static ShadowActivity.IntentForResult deviceListRequest(ImpresoraTermica printer) {
        ShadowActivity.IntentForResult request = shadowOf(printer).getNextStartedActivityForResult();
        assertEquals(1, request.requestCode);
        assertEquals(DeviceListActivity.class.getName(), request.intent.getComponent().getClassName());
        return request;
    }

    /** Waits for the connecting thread's answer on the main looper. */
    private static void awaitToast(String text) throws InterruptedException {
        // Tries up to 500 times, sleeping 10 ms each time (about five seconds), and drains the
        // main looper on each pass so the toast posted by the connecting thread can show.
        for (int i = 0; i < 500 && !text.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scanChooseConnectAndPrint() throws Exception {
        BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:AA:BB");
        shadowOf(device).setName("PT-210");
        shadowOf(adapter).setBondedDevices(Set.of(device));
        shadowOf(adapter).setEnabled(true);
        ImpresoraTermica printer = openPrinter();

        printer.findViewById(IdResources.Scan).performClick();
        ShadowActivity.IntentForResult request = deviceListRequest(printer);
        DeviceListActivity list = Robolectric.buildActivity(DeviceListActivity.class, request.intent).setup().get();
        ListView rows = list.findViewById(IdResources.paired_devices);
        assertEquals(1, rows.getAdapter().getCount());
        // Each row shows the device name and its address on two lines.
        assertEquals("PT-210\n00:11:22:33:AA:BB", rows.getAdapter().getItem(0));
        assertEquals(View.VISIBLE, list.findViewById(IdResources.title_paired_devices).getVisibility());
        rows.performItemClick(null, 0, 0);
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());

        // The printer gets back its own request intent along with the list's result, which carries
        // the chosen device.
        shadowOf(printer).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        awaitToast("Device Connected");
        assertTrue(printer.socket.isConnected());
        assertTrue(!printer.progressDialog.isShowing());

        ((TextView) printer.findViewById(IdResources.textoPrueba)).setText("Hola impresora");
        printer.findViewById(IdResources.mPrint).performClick();
        // The socket's output sink holds exactly the typed text's bytes, so printing sends the
        // text with nothing before or after it.
        InputStream sink = shadowOf(printer.socket).getOutputStreamSink();
        byte[] printed = new byte[sink.available()];
        sink.read(printed);
        assertEquals("Hola impresora", new String(printed));
    }

    @Test
    public void printerOffClosesTheDialogAndSaysSo() throws Exception {
        BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:AA:BB");
        shadowOf(adapter).setBondedDevices(Set.of(device));
        shadowOf(adapter).setEnabled(true);
        // A socket for the device is set to throw on connect. The printer must then show the
        // not-connected toast and close its progress dialog.
        BluetoothSocket off = device.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
        off.close();
        shadowOf(off).setConnectException(new IOException("printer off"));
        ImpresoraTermica printer = openPrinter();

        printer.findViewById(IdResources.Scan).performClick();
        // The chosen device is passed by its address in the "DeviceAddress" extra, with no device
        // list.
        Intent chosen = new Intent().putExtra("DeviceAddress", device.getAddress());
        shadowOf(printer).receiveResult(deviceListRequest(printer).intent, Activity.RESULT_OK, chosen);
        awaitToast(printer.getString(R.string.impresora_noconecto));
        assertFalse(printer.progressDialog.isShowing());
    }

    @Test
    public void bluetoothOffAsksToEnableAndNoPairedDevices() {
        shadowOf(adapter).setBondedDevices(Collections.emptySet());
        shadowOf(adapter).setEnabled(false);
        ImpresoraTermica printer = openPrinter();

        printer.findViewById(IdResources.Scan).performClick();
        // With Bluetooth off, Scan first asks to enable it under request code 2.
        ShadowActivity.IntentForResult enable = shadowOf(printer).getNextStartedActivityForResult();
        assertEquals(2, enable.requestCode);
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.intent.getAction());
        // If enabling is refused, the printer shows the "Message" toast and does not start the
        // device list.
        shadowOf(printer).receiveResult(enable.intent, Activity.RESULT_CANCELED, null);
        assertEquals("Message", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(printer).getNextStartedActivityForResult());

        shadowOf(printer).receiveResult(enable.intent, Activity.RESULT_OK, null);
        DeviceListActivity list = Robolectric.buildActivity(DeviceListActivity.class, deviceListRequest(printer).intent).setup().get();
        ListView rows = list.findViewById(IdResources.paired_devices);
        assertEquals(1, rows.getAdapter().getCount());
        // When nothing is paired, the list holds a single "None Paired" row and hides the
        // paired-devices title.
        assertEquals("None Paired", rows.getAdapter().getItem(0));
        assertEquals(View.GONE, list.findViewById(IdResources.title_paired_devices).getVisibility());
    }
}
