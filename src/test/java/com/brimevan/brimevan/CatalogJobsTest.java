/*
 * Drives the measures, raw materials, brands and suppliers panels the way a user would, and checks
 * both the rows on screen and the tables behind them. Each test calls open() first, which fills
 * the shared controller, activity and db fields that every helper reads. Editors are separate
 * activities, built from the intent that the list just fired. After a save, or after SQL inserted
 * straight into the tables, the list is paused and resumed so that it rereads its rows. The
 * inherited set-up gives each test a fresh database, so ids restart at 1.
 */
package com.brimevan.brimevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.adapter.SimpleItemAdapter;
import app.res.IdResources;
import app.ui.ListFragment;
import com.brimevan.moduloproduccion.AppResourceIds;
import com.brimevan.moduloproduccion.ResourceIds;
import com.brimevan.moduloproduccion.abmMarcas;
import com.brimevan.moduloproduccion.abmMateriasPrimas;
import com.brimevan.moduloproduccion.abmMedidas;
import com.brimevan.moduloproduccion.abmProveedores;
import com.brimevan.moduloproduccion.modelo.Medida;
import db.entity.Database;

/** Issue 5, jobs 1-4: measures, raw materials, brands and suppliers, run as a user runs them. */
@RunWith(RobolectricTestRunner.class)
public class CatalogJobsTest extends AppTestSupport {

    /**
     * Kept so that save() and the lock test can pause and resume the list activity, which makes
     * the list reload after an editor closes or after raw SQL.
     */
    private ActivityController<Brimevan> controller;
    private Brimevan activity;
    /**
     * Taken in open() once the activity is set up, so it is the instance the app is using in this
     * test.
     */
    private Database db;

    /**
     * setup() creates, starts and resumes the activity, and then the named panel is swapped in.
     * idle() drains the main looper so that the fragment change and the list load are done before
     * any helper looks at views.
     */
    private void open(String panel) {
        controller = Robolectric.buildActivity(Brimevan.class).setup();
        activity = controller.get();
        db = Database.getInstance();
        activity.selectPanel(null, false, panel);
        idle();
    }

    /** The shown row titled so, or null. */
    private View row(String title) {
        // list() lays the ListView out at 480x4000, so its rows exist as children. Only rows that
        // were laid out are searched. A missing title gives null, which lets tests assert that a
        // row is gone.
        ListView listView = list(activity);
        for (int i = 0; i < listView.getChildCount(); i++) {
            View row = listView.getChildAt(i);
            // Assumes every row has a TextView with the titulo id. Otherwise the cast or the
            // lookup throws instead of returning null.
            if (title.equals(((TextView) row.findViewById(IdResources.titulo)).getText().toString())) return row;
        }
        return null;
    }

    /** The values of a row's table, joined by "|". */
    private String values(String title) {
        // row() returns null for an unknown title, so this throws there. Call it only for rows
        // that are expected to be shown.
        ViewGroup table = row(title).findViewById(IdResources.tabla);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < table.getChildCount(); i++) {
            // Puts a bar before every cell but the first. For example, cells "(kg)" and " 1 Pesos"
            // become "(kg)| 1 Pesos".
            text.append(i == 0 ? "" : "|").append(((TextView) table.getChildAt(i).findViewById(IdResources.texto)).getText());
        }
        return text.toString();
    }

    /** Presses the row's action button at the given place (edit is first, delete last). */
    private void action(String title, int index) {
        ((ViewGroup) row(title).findViewById(IdResources.tablaopciones)).getChildAt(index).performClick();
        // Lets the click's dialog, toast, started intent or panel change post before the caller
        // checks it.
        idle();
    }

    private void confirmDelete() {
        // Works only right after a delete action has shown its confirmation. Otherwise the latest
        // dialog is an older one, or null.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(IdResources.botonSi).performClick();
        idle();
    }

    /** The editor the list just started, as Android would create it from that intent. */
    private <T extends Activity> T editor(Class<T> cls, int id) {
        // getNextStartedActivity consumes the intent. A second call with no new click returns
        // null, and the next line throws.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // A default of -1 means that the extra was missing. Adding sends 0, and editing sends the
        // stored id of the row.
        assertEquals(id, intent.getIntExtra("id", -1));
        // A new activity, separate from controller, created from that same intent so that it loads
        // the record the list asked for.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private <T extends Activity> T add(Class<T> cls) {
        activity.findViewById(IdResources.agregar).performClick();
        // A new record is always opened with id 0.
        return editor(cls, 0);
    }

    private static void type(Activity editor, int id, String text) {
        ((TextView) editor.findViewById(id)).setText(text);
    }

    private static String text(Activity editor, int id) {
        return ((TextView) editor.findViewById(id)).getText().toString();
    }

    /**
     * The spinner is chosen by entity id, not by position. The adapter maps one to the other, so
     * the tests do not depend on the order of the list.
     */
    private static void select(Activity editor, int spinnerId, int entityId) {
        Spinner spinner = editor.findViewById(spinnerId);
        spinner.setSelection(((SimpleItemAdapter) spinner.getAdapter()).positionOfId(entityId));
    }

    /** Presses save; the editor closes and the list, shown again, reads its rows. */
    private void save(Activity editor) {
        editor.findViewById(ResourceIds.guardar).performClick();
        // The editor closes only when validation passed. A refused save fails here, so tests of
        // refusals click guardar themselves instead.
        assertTrue(editor.isFinishing());
        // Pausing and resuming stands in for the return from the editor. Without it, the list
        // keeps its old rows.
        controller.pause().resume();
        idle();
    }

    private int count(String sql) {
        // The argument is appended after "from", so it may carry a where clause, as in "Medidas
        // where id=-3".
        return db.scalar("select count(*) from " + sql);
    }

    @Test
    public void medidasJob() {
        open("medidas");
        // A fresh database starts with 19 measures, and the list shows all of them.
        assertEquals(19, list(activity).getAdapter().getCount());
        assertEquals("(kg)| 1 Pesos", values("Kilogramo"));
        assertEquals("(g)| 0.001 Pesos", values("Gramo"));

        abmMedidas editor = add(abmMedidas.class);
        type(editor, ResourceIds.Nombre, "Taza");
        // System id 2 shows as Volúmenes in the row checked below, and id 5 as Unidades.
        select(editor, ResourceIds.MedidaSistema, 2);
        type(editor, ResourceIds.Multiplo, "0.25");
        type(editor, ResourceIds.Abreviatura, "tz");
        type(editor, ResourceIds.Plural, "Tazas");
        save(editor);
        // The count goes from 19 to 20, which shows that the new measure was stored.
        assertEquals(20, list(activity).getAdapter().getCount());
        assertEquals("(tz)| 0.25 Volúmenes", values("Taza"));

        action("Taza", 0);
        // The first measure added gets id 1, the same id whose absence is checked after the
        // delete.
        editor = editor(abmMedidas.class, 1);
        assertEquals("0.25", text(editor, ResourceIds.Multiplo));
        assertEquals("Tazas", text(editor, ResourceIds.Plural));
        type(editor, ResourceIds.Nombre, "Taza grande");
        select(editor, ResourceIds.MedidaSistema, 5);
        type(editor, ResourceIds.Multiplo, "2");
        save(editor);
        // The old title is gone, while the abbreviation stays tz because it was not retyped.
        assertNull(row("Taza"));
        assertEquals("(tz)| 2 Unidades", values("Taza grande"));

        // Measure rows have edit at index 0 and delete at index 1.
        action("Taza grande", 1);
        confirmDelete();
        assertNull(row("Taza grande"));
        assertEquals(19, list(activity).getAdapter().getCount());
        assertEquals(19, count("Medidas"));
        // The check goes past the list to the table, so the row itself is deleted and not only
        // hidden.
        assertFalse(db.existsById(new Medida(), 1));
    }

    @Test
    public void usedMedidaIsKeptOnDelete() {
        open("medidas");
        // Its -3 points at the measure Kilogramo, and that is why the delete below is refused.
        db.execute("insert into MateriasPrimas values (1,'Harina','',true,false,0,0,-3)");
        action("Kilogramo", 1);
        confirmDelete();
        assertEquals(activity.getString(AppResourceIds.codeMedidaUsadaNoBorrar), ShadowToast.getTextOfLatestToast());
        assertNotNull(row("Kilogramo"));
        assertEquals(1, count("Medidas where id=-3"));
    }

    @Test
    public void editorsRefuseEmptyNameAndNonPositiveMultiple() {
        open("medidas");
        abmMedidas medidas = add(abmMedidas.class);
        // Blank spaces count as an empty name. The multiple, 3, is valid, so only the name fails.
        type(medidas, ResourceIds.Nombre, "  ");
        type(medidas, ResourceIds.Multiplo, "3");
        medidas.findViewById(ResourceIds.guardar).performClick();
        assertEquals(activity.getString(AppResourceIds.codeNombreMedida), ShadowToast.getTextOfLatestToast());
        type(medidas, ResourceIds.Nombre, "Pizca");
        // Zero is refused as a multiple, just as a negative one would be.
        type(medidas, ResourceIds.Multiplo, "0");
        medidas.findViewById(ResourceIds.guardar).performClick();
        assertEquals(activity.getString(AppResourceIds.codeMultiploPositivo), ShadowToast.getTextOfLatestToast());
        assertFalse(medidas.isFinishing());

        // Parallel arrays, one entry per panel at the same index. They must stay the same length
        // and in the same order.
        String[] panels = {"materiasprimas", "marcas", "proveedores"};
        Class<?>[] editors = {abmMateriasPrimas.class, abmMarcas.class, abmProveedores.class};
        int[] messages = {AppResourceIds.codeNombreMP, AppResourceIds.codeIngresarNombreMarca, AppResourceIds.codeIngresarNombreProveedor};
        for (int i = 0; i < panels.length; i++) {
            activity.selectPanel(null, false, panels[i]);
            idle();
            // asSubclass narrows the Class<?> entry, so the generic add() can return an Activity.
            Activity editor = add(editors[i].asSubclass(Activity.class));
            // Saving with an empty name must keep each of these editors open and show that panel's
            // own message.
            editor.findViewById(ResourceIds.guardar).performClick();
            assertEquals(activity.getString(messages[i]), ShadowToast.getTextOfLatestToast());
            assertFalse(editor.isFinishing());
        }
        // Shows that none of the refused saves stored a row.
        assertEquals(19, count("Medidas"));
        assertEquals(0, count("MateriasPrimas") + count("marcas") + count("Proveedores"));
    }

    @Test
    public void materiasPrimasJob() {
        open("materiasprimas");
        abmMateriasPrimas editor = add(abmMateriasPrimas.class);
        type(editor, ResourceIds.Nombre, "Harina");
        select(editor, ResourceIds.spinnerMedida, -3);
        ((CheckBox) editor.findViewById(ResourceIds.ControlaStock)).setChecked(true);
        // New materials start with manual cost already on.
        assertTrue(((CheckBox) editor.findViewById(ResourceIds.CostoManual)).isChecked());
        type(editor, ResourceIds.Costo, "120");
        type(editor, ResourceIds.Observacion, "000");
        save(editor);
        // The cells are stock control, then the current stock in the chosen measure, then the cost
        // per measure, then the observation.
        assertEquals("Sí|0 kg|$ 120.00 por kg|000", values("Harina"));

        action("Harina", 0);
        editor = editor(abmMateriasPrimas.class, 1);
        assertEquals("120.00", text(editor, ResourceIds.Costo));
        // Nothing uses this material yet, so its measure can still change. The lock test checks
        // the opposite case.
        assertTrue(editor.findViewById(ResourceIds.spinnerMedida).isEnabled());
        type(editor, ResourceIds.Nombre, "Harina 0000");
        // -1 is the measure shown as g, so the cost becomes per gram.
        select(editor, ResourceIds.spinnerMedida, -1);
        ((CheckBox) editor.findViewById(ResourceIds.ControlaStock)).setChecked(false);
        type(editor, ResourceIds.Costo, "0.5");
        save(editor);
        // With stock control off, the stock cell shows the general0 text instead of a quantity.
        assertEquals("No|" + activity.getString(AppResourceIds.general0) + "|$ 0.50 por g|000", values("Harina 0000"));

        // Raw material rows have three actions: edit, stock movements, and delete at index 2.
        action("Harina 0000", 2);
        confirmDelete();
        assertNull(row("Harina 0000"));
        assertEquals(0, count("MateriasPrimas"));
    }

    @Test
    public void materiaPrimaStockCostMeasureLockAndDelete() {
        open("materiasprimas");
        // Azucar controls stock and shows 5 kg. Sal does not control stock, and that is what makes
        // its movements action refuse.
        db.execute("insert into MateriasPrimas values (1,'Azucar','',true,false,5,10,-3)");
        db.execute("insert into MateriasPrimas values (2,'Sal','',false,false,0,10,-3)");
        // A stock movement for Azucar, which locks its measure.
        db.execute("insert into MovimientosStock values (1,1,date '2024-01-02',5,'compra')");
        db.execute("insert into Formulas values (1,'Torta','',1,1,-3,0,0)");
        // A line of formula Torta that uses material 2, Sal, which locks Sal's measure. It is the
        // one row left after Azucar is deleted.
        db.execute("insert into MateriasPrimasXFormulas values (1,1,2,-3,1,'')");
        db.execute("insert into marcas values (1,'Acme')");
        db.execute("insert into Proveedores values (1,'Prov','','','','')");
        // Two presentations of Azucar with supplier prices 120 and 40. They feed the computed cost
        // below.
        db.execute("insert into Presentaciones values (1,'Bolsa 2 kg','',1,1,-3,2)");
        db.execute("insert into Presentaciones values (2,'Paquete 500 g','',1,1,-1,500)");
        db.execute("insert into PresentacionesXProveedor values (1,1,1,120,true)");
        db.execute("insert into PresentacionesXProveedor values (2,2,1,40,true)");
        // Reloads the list so that the inserted rows show before any action.
        controller.pause().resume();
        idle();

        // the measure is locked once movements or formula lines use the material
        for (String name : new String[]{"Azucar", "Sal"}) {
            action(name, 0);
            // The ids match the inserts: Azucar is 1 and Sal is 2.
            abmMateriasPrimas editor = editor(abmMateriasPrimas.class, name.equals("Azucar") ? 1 : 2);
            assertFalse(editor.findViewById(ResourceIds.spinnerMedida).isEnabled());
            if (name.equals("Azucar")) {
                // cost from supplier prices: (120 / 2 kg + 40 / 0.5 kg) / 2 = 70 per kg
                ((CheckBox) editor.findViewById(ResourceIds.CostoManual)).setChecked(false);
                assertFalse(editor.findViewById(ResourceIds.Costo).isEnabled());
                // Only Azucar is saved. Sal's editor is left open, because its check is just the
                // locked spinner.
                save(editor);
            }
        }
        assertEquals("Sí|5 kg|$ 70.00 por kg|", values("Azucar"));

        action("Sal", 1);
        // Sal's row stays put, and only the toast appears.
        assertEquals(activity.getString(AppResourceIds.generalNoControlastock), ShadowToast.getTextOfLatestToast());
        assertNotNull(row("Sal"));

        action("Azucar", 1);
        ListFragment movements = (ListFragment) currentPanel(activity);
        // The panel swapped in is a ListFragment whose idVista argument is -14. It has one row,
        // for the single movement.
        assertEquals(-14, movements.getArguments().getInt("idVista"));
        assertEquals(1, list(activity).getAdapter().getCount());
        assertEquals(activity.getString(AppResourceIds.codeCantidadActual) + " 5 kg", activity.getSupportActionBar().getSubtitle().toString());
        // Back returns to the raw materials list, so that Azucar's row can be found again.
        activity.onBackPressed();
        idle();

        action("Azucar", 2);
        confirmDelete();
        assertNull(row("Azucar"));
        // Deleting Azucar takes its movements, its presentations and their supplier prices with
        // it.
        assertEquals(0, count("MovimientosStock") + count("Presentaciones") + count("PresentacionesXProveedor"));
        // Torta's line for Sal survives, since it belongs to the other material. Deleting Sal then
        // removes it as well.
        assertEquals(1, count("MateriasPrimasXFormulas"));
        action("Sal", 2);
        confirmDelete();
        assertEquals(0, count("MateriasPrimas") + count("MateriasPrimasXFormulas"));
    }

    @Test
    public void marcasJob() {
        open("marcas");
        abmMarcas editor = add(abmMarcas.class);
        type(editor, ResourceIds.Nombre, "Acme");
        save(editor);
        // A brand row's table holds only its name.
        assertEquals("Acme", values("Acme"));

        action("Acme", 0);
        editor = editor(abmMarcas.class, 1);
        assertEquals("Acme", text(editor, ResourceIds.Nombre));
        type(editor, ResourceIds.Nombre, "Acme SA");
        save(editor);
        assertNull(row("Acme"));
        assertNotNull(row("Acme SA"));

        // These rows hang off brand 1. Deleting the brand must remove the presentation and its
        // supplier price as well.
        db.execute("insert into MateriasPrimas values (1,'Harina','',true,false,0,0,-3)");
        db.execute("insert into Presentaciones values (1,'Bolsa','',1,1,-3,1)");
        db.execute("insert into PresentacionesXProveedor values (1,1,1,10,true)");
        action("Acme SA", 1);
        confirmDelete();
        assertNull(row("Acme SA"));
        assertEquals(0, count("marcas") + count("Presentaciones") + count("PresentacionesXProveedor"));
    }

    @Test
    public void proveedoresJob() {
        open("proveedores");
        abmProveedores editor = add(abmProveedores.class);
        type(editor, ResourceIds.Nombre, "Molino");
        type(editor, ResourceIds.Direccion, "Calle 1");
        type(editor, ResourceIds.Email, "m@x.com");
        type(editor, ResourceIds.Telefono, "555");
        type(editor, ResourceIds.Observacion, "lunes");
        save(editor);
        // The table shows address, email, phone and observation, in that order.
        assertEquals("Calle 1|m@x.com|555|lunes", values("Molino"));

        action("Molino", 0);
        editor = editor(abmProveedores.class, 1);
        assertEquals("Calle 1|m@x.com|555|lunes", text(editor, ResourceIds.Direccion) + "|" + text(editor, ResourceIds.Email)
                + "|" + text(editor, ResourceIds.Telefono) + "|" + text(editor, ResourceIds.Observacion));
        type(editor, ResourceIds.Nombre, "Molino Sur");
        type(editor, ResourceIds.Direccion, "Calle 2");
        type(editor, ResourceIds.Email, "s@x.com");
        type(editor, ResourceIds.Telefono, "556");
        type(editor, ResourceIds.Observacion, "martes");
        save(editor);
        assertEquals("Calle 2|s@x.com|556|martes", values("Molino Sur"));

        // The supplier price belongs to supplier 1. Deleting the supplier removes that price but
        // keeps the presentation, which the last check confirms.
        db.execute("insert into MateriasPrimas values (1,'Harina','',true,true,0,10,-3)");
        db.execute("insert into marcas values (1,'Acme')");
        db.execute("insert into Presentaciones values (1,'Bolsa','',1,1,-3,1)");
        db.execute("insert into PresentacionesXProveedor values (1,1,1,10,true)");
        action("Molino Sur", 1);
        confirmDelete();
        assertNull(row("Molino Sur"));
        assertEquals(0, count("Proveedores") + count("PresentacionesXProveedor"));
        assertEquals(1, count("Presentaciones"));
    }
}
