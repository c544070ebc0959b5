/*
 * Robolectric tests of the catalog list screen. They cover sorting by column, search filtering,
 * the switch between inline row buttons and popups, checks made before edit or delete, delete
 * questions, and export to an XLS workbook. Each test seeds its rows with sql before open, so the
 * list loads them. The helpers build on one another: menu fires a toolbar item and returns the
 * dialog it shows, sort uses that dialog and then reads the order back with titles, and popup
 * drives a row's popup.
 */
package com.brimevan.brimevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

import com.brimevan.moduloproduccion.abmFormulas;
import com.brimevan.moduloproduccion.abmOp;

import app.model.ConfigEntry;
import app.model.GenericView;
import app.model.ViewItem;
import app.res.IdResources;

@RunWith(RobolectricTestRunner.class)
public class ListActionsTest extends CatalogSupport {

    /**
     * Three formulas with distinct names, quantities and prices, all on unit -3, which the export
     * below prints as kg.
     */
    private void formulas() {
        sql("insert into Formulas (id,nombre,descripcion,cantidad,TipoFormula_id,Medidas_id,precio,stock) values "
                + "(1,'pan','',1,1,-3,3,0),(2,'Budín','dulce',2,1,-3,10,0),(3,'alfajor','',3,1,-3,1,0)");
    }

    /**
     * Asserts the toolbar item is visible before firing it. The looper is then idled so the dialog
     * it opens is showing before dialog() reads it.
     */
    private AlertDialog menu(int id) {
        list(activity);
        android.view.Menu menu = ((androidx.appcompat.widget.Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        assertTrue(menu.findItem(id).isVisible());
        menu.performIdentifierAction(id, 0);
        idle();
        return dialog();
    }

    /**
     * Joins the title of every adapter position with spaces and trims the result, so an empty list
     * gives "".
     */
    private String titles() {
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < list(activity).getAdapter().getCount(); i++) titles.append(title(i)).append(' ');
        return titles.toString().trim();
    }

    /**
     * Builds the item view with getView(i, null, ...) and clicks its tv child, which reaches the
     * adapter's click listener. If no column has this label nothing is clicked and the current
     * order is returned. Picking the same label twice reverses the order.
     */
    private String sort(String label) {
        android.widget.ListView columns = menu(IdResources.menu_ordenar).findViewById(IdResources.ListView_Ordenar);
        for (int i = 0; i < columns.getAdapter().getCount(); i++)
            if (((ViewItem) columns.getAdapter().getItem(i)).getLabel().equals(label))
                columns.getAdapter().getView(i, null, columns).findViewById(IdResources.tv).performClick();
        idle();
        return titles();
    }

    @Test
    public void searchAndSortEveryColumnType() {
        formulas();
        open("formulas");
        // With no sort chosen, the names come back in case-insensitive alphabetical order:
        // alfajor, Budín, pan.
        assertEquals("alfajor Budín pan", titles());
        assertEquals("alfajor Budín pan", sort("Nombre"));
        assertEquals("pan Budín alfajor", sort("Nombre"));
        // Sorting by price gives alfajor 1, pan 3, Budín 10, and the second pick gives the
        // reverse.
        assertEquals("alfajor pan Budín", sort("Precio"));
        assertEquals("Budín pan alfajor", sort("Precio"));
        EditText search = activity.findViewById(IdResources.Search);
        // The filter ignores case: "A" keeps pan and alfajor and drops Budín, which has no a. The
        // rows stay in the current price-descending order.
        search.setText("A");
        assertEquals("pan alfajor", titles());
        search.setText("PA");
        assertEquals("pan", titles());
        // Clearing the search brings back every row, still in the last chosen sort.
        search.setText("");
        assertEquals("Budín pan alfajor", titles());

        sql("insert into MateriasPrimas (id,nombre,controlaStock,Medidas_id) values (1,'Sal',false,-3),(2,'Agua',true,-3),(3,'Miel',false,-3)");
        open("materiasprimas");
        // The boolean column puts the true row (Agua) first. The second pick puts the false rows
        // first. Sal and Miel keep their id order in both cases.
        assertEquals("Agua Sal Miel", sort("Controla stock"));
        assertEquals("Sal Miel Agua", sort("Controla stock"));

        sql("insert into OrdenesDeProduccion (id,EstadosOP_id,fechaCreacion) values "
                + "(1,1,'2024-03-01'),(2,1,'2024-01-15'),(3,1,'2024-02-10')");
        open("odp");
        String orden = str(R.string.codeOrden) + " ";
        // By default orders come newest id first. Titles carry the codeOrden prefix, which is
        // stripped so only the ids are compared.
        assertEquals("3 2 1", titles().replace(orden, ""));
        // Sorting by creation date gives ascending dates: id 2 (January), 3 (February), 1 (March).
        // The second pick gives descending dates.
        assertEquals("2 3 1", sort("Creada").replace(orden, ""));
        assertEquals("1 3 2", sort("Creada").replace(orden, ""));
    }

    /**
     * Counts the inline option buttons of a row. This is 0 once popup mode is on.
     */
    private int buttons(int row) {
        return ((ViewGroup) row(row).findViewById(IdResources.tablaopciones)).getChildCount();
    }

    /** Taps the row in popup mode and presses the popup's k-th button; returns that button's text. */
    private String popup(int row, int k) {
        // The tap on the row's contenedor opens the popup. Its titulo must match the row title,
        // and it must hold exactly five buttons.
        row(row).findViewById(IdResources.contenedor).performClick();
        idle();
        assertEquals(title(row), text(IdResources.titulo));
        ViewGroup buttons = dialog().findViewById(IdResources.opciones);
        assertEquals(5, buttons.getChildCount());
        buttons.getChildAt(k).performClick();
        idle();
        return ((TextView) buttons.getChildAt(k)).getText().toString();
    }

    @Test
    public void navigationModePopupsAndTheirButtons() {
        formulas();
        open("formulas");
        // In the default mode every row shows five inline buttons.
        assertEquals(5, buttons(0));
        menu(IdResources.menu_mn);
        press(IdResources.conpopups);
        // Popup mode is stored as ConfigEntry -1. Rows then lose their buttons, and row 1 (Budín)
        // no longer shows its description "dulce".
        assertTrue(ConfigEntry.isEnabledById(-1));
        assertEquals(0, buttons(0));
        assertFalse(rowText(1).contains("dulce"));

        // Button 0 closes the popup and opens abmFormulas with id 2, the id of Budín in row 1.
        assertEquals("EDITAR", popup(1, 0));
        assertFalse(dialog().isShowing());
        assertEquals(2, editor(abmFormulas.class).getIntent().getIntExtra("id", 0));
        // Button 4 asks the delete question. Answering No keeps all three formulas.
        assertEquals(str(R.string.generalBorrar), popup(1, 4));
        assertEquals(str(R.string.codeBorrarFormula), answer(IdResources.botonNo));
        assertEquals(3, db.scalar("select count(*) from Formulas"));
        // Button 1 opens Budín's own list of raw materials, which shows in the title and subtitle.
        popup(1, 1);
        assertEquals("Budín", activity.getTitle().toString());
        assertEquals(str(R.string.formulaMateriasPrimasdelaFórmula), activity.getSupportActionBar().getSubtitle().toString());

        up();
        menu(IdResources.menu_mn);
        press(IdResources.sinpopups);
        assertFalse(ConfigEntry.isEnabledById(-1));
        assertEquals(5, buttons(0));
    }

    @Test
    public void preActionsAndDeleteQuestions() {
        // Order 1 is in state 1 and order 2 in state 3. Since ids list newest first, row 0 is
        // order 2 and row 1 is order 1.
        sql("insert into OrdenesDeProduccion (id,EstadosOP_id,fechaCreacion) values (1,1,'2024-03-01'),(2,3,'2024-03-02')");
        open("odp");
        // Editing the order in state 3 is refused with a toast, and no activity is started.
        action(0, 0);
        assertEquals(str(R.string.codeOrdenNoEditar), toast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        action(1, 0);
        editor(abmOp.class);

        // Action 2 on order 1 shows a list dialog. Choice 1 leaves the state at 1. Choice 0 then
        // sets it to 3, so the order of the two choices matters: with 0 first, the second pass
        // would start from state 3.
        for (int choice : new int[]{1, 0}) {
            action(1, 2);
            AlertDialog ask = dialog();
            assertEquals(str(R.string.codeCancelarOrden), shadowOf(ask).getTitle().toString());
            shadowOf(ask).clickOnItem(choice);
            idle();
            assertEquals(choice == 0 ? 3 : 1, db.scalar("select EstadosOP_id from OrdenesDeProduccion where id=1"));
        }

        // Two presentations of one material, each with one supplier price row.
        sql("insert into marcas (id,nombre) values (1,'Mia')", "insert into MateriasPrimas (id,nombre,Medidas_id) values (1,'Sal',-3)",
                "insert into Presentaciones (id,nombre,MateriasPrimas_id,Marcas_id,Medidas_id,contenido) values (1,'Bolsa',1,1,-3,1),(2,'Caja',1,1,-3,2)",
                "insert into PresentacionesXProveedor (id,Presentaciones_id,Proveedores_id,precio,costos) values (1,1,1,5,true),(2,2,1,9,true)");
        open("presentaciones");
        // Delete on row 0 (Bolsa) shows both a message and a question. No is answered first so
        // that Yes then deletes the row.
        for (int button : new int[]{IdResources.botonNo, IdResources.botonSi}) {
            action(0, 2);
            assertEquals(str(R.string.codeborrarpresentacion2), text(IdResources.mensaje));
            assertEquals(str(R.string.codeborrarpresentacion), answer(button));
        }
        ((EditText) activity.findViewById(IdResources.Search)).setText("a");
        assertEquals("Caja", titles());
        assertEquals(2, db.scalar("select Presentaciones_id from PresentacionesXProveedor"));

        open("medidas");
        // For measures, action 1 is delete, and its question comes without the extra message. No
        // leaves the seeded count of 19 rows.
        action(0, 1);
        assertEquals(View.GONE, dialog().findViewById(IdResources.mensaje).getVisibility());
        assertEquals(str(R.string.codeBorrarMedida), answer(IdResources.botonNo));
        assertEquals(19, db.scalar("select count(*) from Medidas"));
    }

    @Test
    public void exportWritesTheListToAnXlsWorkbook() throws Exception {
        formulas();
        open("formulas");
        // The file name field is empty, so the first export is refused with a toast.
        AlertDialog dialog = menu(IdResources.menu_exportar);
        EditText name = dialog.findViewById(IdResources.nombrearchivo);
        assertEquals(str(R.string.exporformulas), name.getHint().toString());
        press(IdResources.exportar);
        assertEquals(str(R.string.expornombrerequeirdo), toast());
        // A file that already exists in Download/Brimevan makes the name "viejo" clash. The dialog
        // stays open so the name can be changed.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Brimevan");
        folder.mkdirs();
        new File(folder, "viejo.xls").createNewFile();
        name.setText("viejo");
        press(IdResources.exportar);
        assertEquals(str(R.string.expornombreexiste), toast());
        assertTrue(dialog.isShowing());

        var resolver = shadowOf(activity.getContentResolver());
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        // The shadow resolver hands out this URI for the first MediaStore insert, so the workbook
        // bytes land in written.
        resolver.registerOutputStream(Uri.parse(MediaStore.Downloads.EXTERNAL_CONTENT_URI + "/1"), written);
        name.setText("recetas");
        press(IdResources.exportar);
        assertEquals(str(R.string.exportacion_fueguardado) + " recetas.xls", toast());
        assertFalse(dialog.isShowing());
        // The MediaStore insert names the file after the typed name plus .xls and places it in
        // Download/Brimevan.
        var values = resolver.getInsertStatements().get(0).getContentValues();
        assertEquals("recetas.xls", values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        assertEquals("Download/Brimevan", values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));

        // The sheet is named after the file. Each of its eight cells is read as a string. Rows
        // follow the list's alphabetical order. Cost is 0.00 and Componentes is empty because no
        // formula has components.
        var sheet = new HSSFWorkbook(new ByteArrayInputStream(written.toByteArray())).getSheet("recetas");
        StringBuilder cells = new StringBuilder();
        for (Row row : sheet) for (int i = 0; i < 8; i++) cells.append(row.getCell(i).getStringCellValue()).append(i < 7 ? "|" : "\n");
        assertEquals("Nombre|Cantidad resultante|Tipo|Costo|Precio|Stock|Componentes|Descripción\n"
                + "alfajor|3 kg|Producto final|$ 0.00|$ 1.00|0 kg||\n"
                + "Budín|2 kg|Producto final|$ 0.00|$ 10.00|0 kg||dulce\n"
                + "pan|1 kg|Producto final|$ 0.00|$ 3.00|0 kg||\n", cells.toString());
    }

    @Test
    public void exportBeforeRuntimePermissionsOpensItsDialog() {
        formulas();
        open("formulas");
        // SDK_INT is forced to 22, a level below runtime permissions, so export takes its
        // direct-file path. The finally block restores the real level so later tests are not
        // affected.
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
        try {
            ((EditText) menu(IdResources.menu_exportar).findViewById(IdResources.nombrearchivo)).setText("recetas");
            press(IdResources.exportar);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertEquals(str(R.string.exportacion_fueguardado) + " recetas.xls", toast());
        // On that path the workbook is written straight to Download/Brimevan/recetas.xls on
        // external storage.
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Brimevan/recetas.xls").length() > 0);
    }

    @Test
    public void exportWritesNumbersAndTellsOfAFailedWrite() throws Exception {
        formulas();
        // Adds a Cantidad field to the formulas view. Each row then shows the quantity as a
        // number, alfajor "3.0", and the export gains a column at index 8.
        GenericView.insertItem(9, -5, "cantidad", "Cantidad", 1, false, true, false, true, false, "");
        open("formulas");
        assertTrue(rowText(0), rowText(0).contains("|Cantidad: |3.0|"));
        var resolver = shadowOf(activity.getContentResolver());
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        resolver.registerOutputStream(Uri.parse(MediaStore.Downloads.EXTERNAL_CONTENT_URI + "/1"), written);
        // The second insert gets a stream that throws on every write, which stands for a full
        // disk.
        Uri full = Uri.parse(MediaStore.Downloads.EXTERNAL_CONTENT_URI + "/2");
        resolver.registerOutputStream(full, new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                throw new IOException("No space left on device");
            }
        });
        // The first export, "recetas", succeeds into written. The second, "copia", fails. The
        // toast then reports the file was not saved, and the half-made entry at the failing URI is
        // deleted.
        for (String file : new String[]{"recetas", "copia"}) {
            ((EditText) menu(IdResources.menu_exportar).findViewById(IdResources.nombrearchivo)).setText(file);
            press(IdResources.exportar);
        }
        assertEquals(str(R.string.expornoguardado), toast());
        assertEquals(full, resolver.getDeleteStatements().get(0).getUri());
        // Row 1 is alfajor. Its number column is written as the string "3.0".
        Row alfajor = new HSSFWorkbook(new ByteArrayInputStream(written.toByteArray())).getSheet("recetas").getRow(1);
        assertEquals("alfajor 3.0", alfajor.getCell(0).getStringCellValue() + " " + alfajor.getCell(8).getStringCellValue());
    }
}
