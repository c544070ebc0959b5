/*
 * Robolectric tests run the Ajustes screens the way a user does. Each screen is reached through
 * openFromAjustes, which clicks a button on the Ajustes panel, checks which class the started
 * intent names, and builds that activity from the intent. The tests cover the settings switches
 * and their effect on sales and list rows, an unpaid licence purchase, a backup written to
 * Downloads and restored from a content Uri, restores that fail and keep the data, and the write
 * permission request with both of its answers.
 */
package com.brimevan.brimevan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import app.model.ConfigEntry;
import app.res.IdResources;
import app.res.ResourceIds;
import com.brimevan.microproduccionlib.activities.ConfiguracionAPP;
import com.brimevan.microproduccionlib.activities.Licencias;
import com.brimevan.microproduccionlib.activities.Permisos;
import com.brimevan.microproduccionlib.activities.Respaldo;
import com.brimevan.moduloproduccion.AppResourceIds;
import com.brimevan.moduloproduccion.abmStockVentas;
import com.brimevan.moduloproduccion.modelo.Formula;
import db.entity.Database;

/** Ajustes: configuración, licencias (unpaid), respaldos and permisos, as a user runs them. */
@RunWith(RobolectricTestRunner.class)
public class AjustesTest extends AppTestSupport {

    /** Opens Ajustes, presses one of its buttons and builds the screen it starts. */
    public static <T extends Activity> T openFromAjustes(Brimevan activity, int button, Class<T> screen) {
        // The panel is picked by name with no menu item; idle() lets the panel finish loading
        // before its button is clicked.
        activity.selectPanel(null, false, "ajustes");
        idle();
        activity.findViewById(button).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // setup() takes the built activity through create, start and resume, so its views and
        // listeners exist when it is returned.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    public static SharedPreferences prefs(Activity activity) {
        // Mode 0 is Context.MODE_PRIVATE; the file name comes from a string resource, so the tests
        // read the same preferences the app does.
        return activity.getSharedPreferences(activity.getString(ResourceIds.sharedpref), 0);
    }

    /** Opens the ventas editor from its list and sells 2 of a formula with no stock. */
    private static abmStockVentas sellTwo(Brimevan activity) {
        activity.selectPanel(null, false, "ventas");
        idle();
        activity.findViewById(IdResources.agregar).performClick();
        // Builds the editor from the intent that the add button just started.
        abmStockVentas editor = Robolectric.buildActivity(abmStockVentas.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ((EditText) editor.findViewById(com.brimevan.moduloproduccion.ResourceIds.Cantidad)).setText("2");
        editor.findViewById(com.brimevan.moduloproduccion.ResourceIds.guardar).performClick();
        // The editor is returned unfinished when the sale is refused, so callers tell success from
        // failure with isFinishing().
        return editor;
    }

    private static int rowButtons(Brimevan activity) {
        activity.selectPanel(null, false, "medidas");
        idle();
        // Counts the option buttons on the first row of the measures list, which assumes the
        // started app already has at least one measure.
        return ((TableRow) list(activity).getChildAt(0).findViewById(IdResources.tablaopciones)).getChildCount();
    }

    @Test
    public void configuracionSavesSwitchesThatTakeEffect() {
        Brimevan activity = start();
        // The formula is saved straight through the model, so it has no stock movements.
        Formula formula = new Formula();
        formula.setNombre("Pan");
        formula.setMedida_id(-3);
        formula.guardar();
        assertFalse(sellTwo(activity).isFinishing());
        assertEquals(activity.getString(AppResourceIds.codeNoSePudoGuardarFormulaSinStock), ShadowToast.getTextOfLatestToast());
        // With both switches off, the measures list rows still show option buttons.
        assertTrue(rowButtons(activity) > 0);

        ConfiguracionAPP config = openFromAjustes(activity, IdResources.configuracion, ConfiguracionAPP.class);
        LinearLayout rows = config.findViewById(IdResources.contenedor);
        // There are exactly two rows in either order, so each title is checked only together with
        // its own summary.
        assertEquals(2, rows.getChildCount());
        for (int i = 0; i < rows.getChildCount(); i++) {
            String title = ((TextView) rows.getChildAt(i).findViewById(IdResources.titulo)).getText().toString();
            String summary = ((TextView) rows.getChildAt(i).findViewById(IdResources.descripcion)).getText().toString();
            assertTrue(title.equals(config.getString(AppResourceIds.prefstockneg)) && summary.equals(config.getString(AppResourceIds.prefstocknegdes))
                    || title.equals(config.getString(ResourceIds.prefpopups)) && summary.equals(config.getString(ResourceIds.prefpopupsdes)));
            Switch selector = rows.getChildAt(i).findViewById(IdResources.selector);
            // Each switch starts off, and one click turns it on before saving.
            assertFalse(selector.isChecked());
            selector.performClick();
        }
        config.findViewById(IdResources.guardar).performClick();
        assertTrue(config.isFinishing());
        // After the save, config entries 1 and -1 both read as enabled.
        assertTrue(ConfigEntry.isEnabledById(1) && ConfigEntry.isEnabledById(-1));

        assertTrue(sellTwo(activity).isFinishing());
        // The same sale of 2 is now accepted without stock, so the stock movements sum to -2.
        assertEquals(-2, Database.getInstance().scalar("select sum(cantidad) from MovimientosStockFormulas"));
        // With both switches on, the measures list rows show no option buttons.
        assertEquals(0, rowButtons(activity));
        rows = openFromAjustes(activity, IdResources.configuracion, ConfiguracionAPP.class).findViewById(IdResources.contenedor);
        // The first switch reads as checked again from the stored config when the screen is
        // reopened.
        assertTrue(((Switch) rows.getChildAt(0).findViewById(IdResources.selector)).isChecked());
    }

    @Test
    public void licenciasUnpaidBuysNothing() {
        Brimevan activity = start();
        // The key is set to 1 first; the unpaid purchase resets it to 0, and the default of -1
        // makes sure a missing key cannot pass.
        prefs(activity).edit().putInt(activity.getString(ResourceIds.clavelicenciapro), 1).commit();
        Licencias licencias = openFromAjustes(activity, IdResources.licencias, Licencias.class);
        Button get = licencias.findViewById(IdResources.get);
        get.performClick();
        assertTrue(get.isEnabled());
        assertEquals(licencias.getString(R.string.licencia_adquirir_suscripcion), get.getText().toString());
        assertEquals(0, prefs(activity).getInt(activity.getString(ResourceIds.clavelicenciapro), -1));
    }

    @Test
    public void respaldoBacksUpAndRestores() throws Exception {
        Brimevan activity = start();
        Database.getInstance().execute("insert into marcas (id,nombre) values (1,'Antes')");
        Respaldo respaldo = openFromAjustes(activity, IdResources.respaldos, Respaldo.class);
        // Registers the Downloads provider under the MediaStore authority, so the backup's insert
        // reaches it.
        Downloads downloads = Robolectric.setupContentProvider(Downloads.class, MediaStore.AUTHORITY);
        // Truncated to whole seconds because the file name stamp only has seconds: for example,
        // 1700000000123 becomes 1700000000000.
        long before = System.currentTimeMillis() / 1000 * 1000;
        respaldo.findViewById(IdResources.backup).performClick();

        String toast = ShadowToast.getTextOfLatestToast();
        // The file name is the toast's last word.
        String name = toast.substring(toast.lastIndexOf(' ') + 1);
        assertEquals(respaldo.getString(ResourceIds.backup_fueguardado) + " " + name, toast);
        assertTrue(name.matches("backup\\d{12}\\.mpz"));
        // Characters 6 to 18 skip the 6-letter backup prefix and take the 12 digits, which are
        // parsed as yyMMddHHmmss.
        long made = new SimpleDateFormat("yyMMddHHmmss").parse(name.substring(6, 18)).getTime();
        assertTrue(made >= before && made <= System.currentTimeMillis());
        assertEquals(name, downloads.values.getAsString(MediaStore.Downloads.DISPLAY_NAME));
        assertEquals(Environment.DIRECTORY_DOWNLOADS, downloads.values.getAsString(MediaStore.Downloads.RELATIVE_PATH));
        // The written file must open as a zip with at least one entry.
        try (ZipFile zip = new ZipFile(downloads.file)) {
            assertTrue(zip.entries().hasMoreElements());
        }

        Database.getInstance().execute("delete from marcas");
        // The data changes after the backup, so the restore has something to undo: two brands in
        // place of Antes.
        Database.getInstance().execute("insert into marcas (id,nombre) values (1,'Despues'),(2,'Otra')");
        activity.selectPanel(null, false, "marcas");
        idle();
        assertEquals(2, list(activity).getAdapter().getCount());

        // Before Android 10 the restore asks for the write permission first and a refusal is told;
        // from Android 10 on, where it is never granted, the chooser opens without it.
        String[] write = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        respaldo.onRequestPermissionsResult(2, write, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(respaldo.getString(ResourceIds.backup_nopermisores), ShadowToast.getTextOfLatestToast());
        Intent chooser = chooseFile(respaldo);
        assertNull(shadowOf(respaldo).getLastRequestedPermission());
        // The chooser wraps an ACTION_GET_CONTENT intent as its EXTRA_INTENT.
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        // Without this registration the shadow resolver has no content for the Uri; the stream
        // reads back the file that the backup wrote.
        shadowOf(respaldo.getContentResolver()).registerInputStream(downloads.uri, new FileInputStream(downloads.file));
        // Delivers the picked Uri as the file picker would.
        shadowOf(respaldo).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(downloads.uri));
        assertEquals(respaldo.getString(ResourceIds.backup_serestauro), ShadowToast.getTextOfLatestToast());
        // A successful restore sets the upgrade flag; the next start clears it and keeps the
        // restored data, with 19 measures present.
        assertTrue(prefs(activity).getBoolean("upgrade", false));
        activity.selectPanel(null, false, "marcas");
        idle();
        assertEquals(1, list(activity).getAdapter().getCount());
        assertEquals("Antes", list(activity).getAdapter().getItem(0).toString());

        start();
        assertFalse(prefs(activity).getBoolean("upgrade", true));
        assertEquals(1, Database.getInstance().scalar("select count(*) from marcas where nombre='Antes'"));
        assertEquals(19, Database.getInstance().scalar("select count(*) from Medidas"));
    }

    private static Intent chooseFile(Respaldo respaldo) {
        respaldo.findViewById(IdResources.restore).performClick();
        // The restore click starts the chooser for a result, which the tests later answer with a
        // Uri.
        return shadowOf(respaldo).getNextStartedActivityForResult().intent;
    }

    @Test
    public void respaldoRestoreThatFailsKeepsTheData() throws Exception {
        Brimevan activity = start();
        Database.getInstance().execute("insert into marcas (id,nombre) values (1,'Antes')");
        Respaldo respaldo = openFromAjustes(activity, IdResources.respaldos, Respaldo.class);
        ByteArrayOutputStream failing = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(failing)) {
            // A zip with a script.sql entry whose first statement can run but whose second names a
            // table that does not exist.
            zip.putNextEntry(new ZipEntry("script.sql"));
            zip.write("CREATE TABLE NUEVA(ID INT);\nINSERT INTO NOEXISTE VALUES (1);\n".getBytes());
        }
        // A file that is no backup, and a backup whose script fails partway.
        for (byte[] file : new byte[][]{"hola".getBytes(), failing.toByteArray()}) {
            Intent chooser = chooseFile(respaldo);
            // The same Uri is reused for both files, each time registered with a fresh stream
            // before the result arrives.
            Uri uri = Uri.parse("content://downloads/elegido");
            shadowOf(respaldo.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(file));
            shadowOf(respaldo).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(uri));
            assertEquals(respaldo.getString(R.string.backup_norestauro), ShadowToast.getTextOfLatestToast());
            assertEquals(1, Database.getInstance().scalar("select count(*) from marcas where nombre='Antes'"));
        }
        // Neither failed restore sets the upgrade flag.
        assertFalse(prefs(activity).getBoolean("upgrade", false));
    }

    /**
     * Downloads as a device keeps it (MediaProvider), which takes any MIME type there; Robolectric's
     * FakeMediaProvider refuses types it does not know, such as the backup's application/mpz.
     */
    public static class Downloads extends ContentProvider {
        /**
         * Display name and relative path of the last insert, which the backup test checks.
         */
        ContentValues values;
        /**
         * Uri handed back by the last insert, later used to read the file back.
         */
        Uri uri;
        /**
         * Real file under the public Downloads folder that receives what is written to the Uri.
         */
        File file;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            this.values = values;
            // The returned Uri is the one given with /1 appended.
            this.uri = Uri.withAppendedPath(uri, "1");
            file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), values.getAsString(MediaStore.Downloads.DISPLAY_NAME));
            // Creates the Downloads folder, which may not yet exist in the test file system.
            file.getParentFile().mkdirs();
            try {
                // Opening the returned Uri for writing then writes into the file.
                shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerOutputStream(this.uri, new FileOutputStream(file));
            } catch (FileNotFoundException e) {
                // insert cannot throw checked exceptions, so a failure to open the file is
                // rethrown unchecked.
                throw new IllegalStateException(e);
            }
            return this.uri;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The backup test only uses insert; query and getType return null, and delete and
            // update return 0.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void permisosShowsAsksAndTheAnswerUpdates() {
        Brimevan activity = start();
        Permisos permisos = openFromAjustes(activity, IdResources.permisos, Permisos.class);
        TextView estado = permisos.findViewById(IdResources.estado);
        Button ask = permisos.findViewById(IdResources.solicitarpermisos);
        assertEquals(permisos.getString(ResourceIds.permiso_escritura_no_habilitado), estado.getText().toString());
        assertTrue(ask.isEnabled());
        ask.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(permisos).getLastRequestedPermission();
        // Request code 1 together with the write permission, matching what the click asks for.
        assertEquals(1, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);

        // A denial shows the not-enabled text as a toast and leaves the button usable.
        permisos.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(permisos.getString(ResourceIds.permiso_escritura_no_habilitado), ShadowToast.getTextOfLatestToast());
        assertTrue(ask.isEnabled());
        // Once both the application grant and the result say granted, the status text, the toast
        // and the button all switch to the enabled state.
        shadowOf(permisos.getApplication()).grantPermissions(request.requestedPermissions);
        permisos.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(permisos.getString(ResourceIds.permiso_escritura_habilitado), estado.getText().toString());
        assertEquals(permisos.getString(ResourceIds.permiso_escritura_habilitado), ShadowToast.getTextOfLatestToast());
        assertFalse(ask.isEnabled());
    }
}
