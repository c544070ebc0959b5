/*
 * Runs purchases, sales, stock entries, inventory counts, production orders and the shopping list
 * through the real screens under Robolectric, on top of a small bakery data set from SEED.
 * launch() starts the main activity and loads SEED; helpers then open panels by name, press row
 * option buttons, click add and follow the started editor with editor(), or build an editor
 * directly with screen(). Each test checks toasts, subtitles, list rows read as text and the
 * database through num(). sql() clears the Database cache after every write so screens read the
 * new rows.
 */
package com.brimevan.brimevan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

import app.model.ConfigEntry;
import app.res.IdResources;
import com.brimevan.moduloproduccion.AppResourceIds;
import com.brimevan.moduloproduccion.ResourceIds;
import com.brimevan.moduloproduccion.abmOp;
import com.brimevan.moduloproduccion.abmStockCompras;
import com.brimevan.moduloproduccion.abmStockMateriasPrimas;
import com.brimevan.moduloproduccion.abmStockProductos;
import com.brimevan.moduloproduccion.abmStockVentas;
import com.brimevan.moduloproduccion.modelo.MovimientosStock;
import com.brimevan.moduloproduccion.modelo.MovimientosStockProductos;
import db.entity.Database;

/** Purchases, sales, stock movements, production orders and the shopping list, run as a user runs them. */
@RunWith(RobolectricTestRunner.class)
public class StockJobsTest extends AppTestSupport {

    /** Flour 5 kg and salt 1 kg control stock, water does not; bread (10 u a batch, price 3) takes
     *  500 g flour, 20 g salt, 300 g water and 1 kg of dough, which has 10 kg in stock. */
    private static final String SEED =
            "insert into MateriasPrimas values (1,'Harina','',true,false,5,2,-3),(2,'Sal','',true,false,1,10,-3),(3,'Agua','',false,false,0,0,-3);"
            + "insert into MovimientosStock values (1,1,CURRENT_DATE,5,'x'),(2,2,CURRENT_DATE,1,'x');"
            + "insert into Formulas values (1,'Masa','',2,2,-3,0,10),(2,'Pan','',10,1,-14,3,0);"
            + "insert into MovimientosStockFormulas values (1,1,0,CURRENT_DATE,10,'x');"
            + "insert into MateriasPrimasXFormulas values (1,2,1,-1,500,''),(2,2,2,-1,20,''),(3,2,3,-1,300,'');"
            + "insert into FormulasxFormulas values (1,2,1,1,'')";

    /**
     * The controller is kept so back() can pause and resume the same main activity.
     */
    private ActivityController<Brimevan> main;
    private Brimevan act;

    /**
     * SEED is loaded after setup and idle(), so it goes into the database that the first start has
     * already prepared.
     */
    private void launch() {
        main = Robolectric.buildActivity(Brimevan.class).setup();
        act = main.get();
        idle();
        sql(SEED);
    }

    /**
     * The cache is cleared after every write because rows changed with raw SQL would otherwise not
     * be seen by entity loads.
     */
    private static void sql(String statements) {
        Database.getInstance().execute(statements);
        Database.getInstance().clearCache();
    }

    /**
     * Results are compared as whole numbers. Decimal amounts are therefore read as round(x*1000)
     * or round(x*100): a flour stock of 7.5 kg reads as 7500.
     */
    private static int num(String query) {
        return Database.getInstance().scalar(query);
    }

    /**
     * Config entry 1 is loaded, its enabled flag is changed and it is saved through the entity.
     * The last test shows that enabling it lets stock go below zero.
     */
    private static void stockNegativo(boolean on) {
        ConfigEntry entry = new ConfigEntry();
        entry.setId(1);
        entry = (ConfigEntry) Database.getInstance().load(entry);
        entry.setEnabled(on);
        entry.guardar();
    }

    private String s(int id) {
        return act.getString(id);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Gives the date as yyyy-mm-dd, the same text as a java.sql.Date from a stored movement.
     */
    private static String today() {
        return new java.sql.Date(System.currentTimeMillis()).toString();
    }

    private String subtitle() {
        return String.valueOf(act.getSupportActionBar().getSubtitle());
    }

    private void open(String panel) {
        act.selectPanel(null, false, panel);
        idle();
    }

    /** Back from an editor: the list panel resumes and reads its rows again. */
    private void back() {
        main.pause().resume();
        idle();
    }

    /**
     * The toast is reset first, so a toast checked afterwards comes from this click.
     */
    private void add() {
        ShadowToast.reset();
        act.findViewById(IdResources.agregar).performClick();
    }

    private View row(int i) {
        return list(act).getChildAt(i);
    }

    /** Presses the row's option button in the view's option order. */
    private void press(int row, int option) {
        ShadowToast.reset();
        ((ViewGroup) row(row).findViewById(IdResources.tablaopciones)).getChildAt(option).performClick();
        idle();
    }

    /**
     * The test passes only if the latest dialog has the expected title. Item 0 is then clicked as
     * the confirmation.
     */
    private static void confirm(String question) {
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(question, String.valueOf(shadowOf(ask).getTitle()));
        shadowOf(ask).clickOnItem(0);
        idle();
    }

    /**
     * All TextView texts in the tree are joined in layout order, each followed by "|". A part such
     * as "|2.5 kg|" therefore matches only a whole field.
     */
    private static String text(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        String all = "";
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) all += text(((ViewGroup) v).getChildAt(i));
        return all;
    }

    private static void shows(View row, String... parts) {
        String all = text(row);
        for (String part : parts) assertTrue(all, all.contains(part));
    }

    /**
     * A row counts as highlighted only when its container background is exactly that translucent
     * colour. A row whose background is not a ColorDrawable throws instead.
     */
    private static boolean highlighted(View row) {
        return ((ColorDrawable) row.findViewById(IdResources.contenedor).getBackground()).getColor() == Color.parseColor("#70d4f3fc");
    }

    /**
     * The editor is built from the intent the list actually started, so extras set by the list
     * reach it.
     */
    private <T extends Activity> T editor(Class<T> cls) {
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /**
     * Builds an editor directly with a "maestro" extra, skipping the list. In the tests 0 and 1
     * pick Harina and Masa, and 2 picks Sal.
     */
    private <T extends Activity> T screen(Class<T> cls, int maestro) {
        return Robolectric.buildActivity(cls, new Intent(act, cls).putExtra("maestro", maestro)).setup().get();
    }

    /** Picks the type and the item, types the quantity and saves; true when the editor closed. */
    private static boolean save(Activity a, int tipo, int item, String cantidad) {
        ((Spinner) a.findViewById(ResourceIds.spinnerTipo)).setSelection(tipo);
        // Only some editors have an item spinner, so a missing one is skipped.
        Spinner items = a.findViewById(ResourceIds.spinnerEntidad);
        if (items != null) items.setSelection(item);
        ((EditText) a.findViewById(ResourceIds.Cantidad)).setText(cantidad);
        ShadowToast.reset();
        a.findViewById(ResourceIds.guardar).performClick();
        return a.isFinishing();
    }

    /** Types a quantity for each formula in turn (Masa, Pan) and saves the order; true when the editor closed. */
    private static boolean saveOrder(abmOp op, String... cantidades) {
        ListView lines = op.findViewById(ResourceIds.ListView_fxodp);
        // The ListView gets a fixed size and layout so that its child rows exist and their
        // quantity fields can be filled.
        lines.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        lines.layout(0, 0, 480, 2000);
        // The two lines are Masa and Pan, in that order. An empty string leaves that formula's
        // quantity blank.
        assertEquals(2, lines.getAdapter().getCount());
        for (int i = 0; i < cantidades.length; i++) {
            ((EditText) lines.getChildAt(i).findViewById(ResourceIds.NumberPic)).setText(cantidades[i]);
        }
        ShadowToast.reset();
        op.findViewById(ResourceIds.guardar).performClick();
        return op.isFinishing();
    }

    @Test
    public void purchaseAddsAPositiveMovementAndTheStockIsTheirSum() {
        launch();
        // While no raw material controls stock, add starts no editor and shows a toast. After
        // that, only Harina and Sal control stock again.
        sql("update MateriasPrimas set controlaStock=false");
        open("compras");
        add();
        assertNull(shadowOf(act).getNextStartedActivity());
        assertEquals(s(AppResourceIds.codeComprasCargarMP), toast());
        sql("update MateriasPrimas set controlaStock=true where id<3");
        add();
        abmStockCompras compra = editor(abmStockCompras.class);
        // An empty quantity and zero are both refused with the positive-quantity toast, and the
        // editor stays open.
        for (String refused : new String[]{"", "0"}) {
            assertFalse(save(compra, 1, 0, refused));
            assertEquals(s(AppResourceIds.codeNoSePudoGuardarCantidadPositiva), toast());
        }
        assertTrue(save(compra, 1, 0, "2.5"));
        MovimientosStock m = (MovimientosStock) Database.getInstance().query(new MovimientosStock(), "", "id desc").get(0);
        assertEquals(1, m.getMateriasPrimas_id());
        assertEquals(2.5, m.getCantidad(), 0);
        assertEquals(s(AppResourceIds.codeComprasCompraMP), m.getObservacion());
        assertEquals(today(), m.getFecha().toString());
        // 5 kg from SEED plus 2.5 kg bought gives 7.5 kg, read as 7500.
        assertEquals(7500, num("select round(stock*1000) from MateriasPrimas where id=1"));
        back();
        // Two SEED movements plus the new one make 3 rows. The new one is first, matching the "id
        // desc" order used just above.
        assertEquals(3, list(act).getAdapter().getCount());
        shows(row(0), "Harina|", "|2.5 kg|", s(AppResourceIds.codeComprasCompraMP));
        MovimientosStock otro = new MovimientosStock();
        otro.setMateriasPrimas_id(2);
        otro.setCantidad(1);
        // Saving an entity directly returns the new id and also sets it on the object.
        int id = otro.guardar();
        assertTrue(id > 0 && id == otro.getId());
    }

    @Test
    public void saleStoresANegativeMovementAndLowersTheFormulasStock() {
        launch();
        // Pan gets 5 units of stock and a movement for them. A separate 4 kg Harina movement is
        // added to show on the purchases list afterwards.
        sql("insert into MovimientosStockFormulas values (2,2,0,CURRENT_DATE,5,'x'); update Formulas set stock=5 where id=2;"
                + "insert into MovimientosStock values (1003,1,CURRENT_DATE,4,'compra')");
        open("ventas");
        add();
        // Type 1 and item 1 pick a sale of Pan, the second formula. Selling 3 of 5 stores a
        // movement of -3 and leaves 2.
        assertTrue(save(editor(abmStockVentas.class), 1, 1, "3"));
        MovimientosStockProductos m = (MovimientosStockProductos) Database.getInstance().query(new MovimientosStockProductos(), "", "id desc").get(0);
        assertEquals(2, m.getFormula_id());
        assertEquals(-3, m.getCantidad(), 0);
        assertEquals(1, m.getTipoMovimiento());
        assertEquals(s(AppResourceIds.codeVentaDeProductos), m.getObservacion());
        assertEquals(today(), m.getFecha().toString());
        assertEquals(2, num("select stock from Formulas where id=2"));
        back();
        assertEquals(1, list(act).getAdapter().getCount());
        shows(row(0), "Pan|", "|-3 " + s(AppResourceIds.m14a) + "|", s(AppResourceIds.codeVentaDeProductos));
        open("compras");
        shows(row(0), "Harina|", "|4 kg|");
    }

    @Test
    public void rawMaterialStockActionRecordsAnEntry() {
        launch();
        open("materiasprimas");
        // Row 2 is Agua, which does not control stock, so its stock option only shows a toast. Row
        // 0, Harina, opens its movements with the current stock, 5 kg, in the subtitle.
        press(2, 1);
        assertEquals(s(AppResourceIds.generalNoControlastock), toast());
        press(0, 1);
        assertEquals(s(AppResourceIds.codeCantidadActual) + " 5 kg", subtitle());
        add();
        abmStockMateriasPrimas entrada = editor(abmStockMateriasPrimas.class);
        assertEquals("Harina", entrada.getTitle());
        // For raw materials, type 0 is an entry: 5 + 10 = 15 kg. Row 0 is the new entry and the
        // SEED movement makes the second row.
        assertTrue(save(entrada, 0, 0, "10"));
        assertEquals(15, num("select stock from MateriasPrimas where id=1"));
        back();
        assertEquals(s(AppResourceIds.codeCantidadActual) + " 15 kg", subtitle());
        assertEquals(2, list(act).getAdapter().getCount());
        shows(row(0), "10 kg|", s(AppResourceIds.codeComprasIngresoManual));
    }

    @Test
    public void formulaStockActionRecordsAnEntry() {
        launch();
        open("formulas");
        // Row 1 is Pan, and option 3 is its stock action. Pan starts at 0 units.
        press(1, 3);
        String unidad = " " + s(AppResourceIds.m14a);
        assertEquals(s(AppResourceIds.codeCantidadActual) + " 0" + unidad, subtitle());
        add();
        // For formulas, type 1 is the entry, the reverse of the raw material editor: 0 + 7 = 7.
        assertTrue(save(editor(abmStockProductos.class), 1, 0, "7"));
        assertEquals(7, num("select stock from Formulas where id=2"));
        back();
        assertEquals(s(AppResourceIds.codeCantidadActual) + " 7" + unidad, subtitle());
        shows(row(0), "7" + unidad + "|", s(AppResourceIds.codeComprasIngresoManual));
    }

    @Test
    public void inventoryStoresTheDifferenceToTheCountedQuantity() {
        launch();
        // Type 2 is an inventory count. The stored movement is the counted amount minus the stock:
        // Sal 3 - 1 = +2 kg and Masa 4 - 10 = -6. Each movement gets the next id.
        assertTrue(save(screen(abmStockMateriasPrimas.class, 2), 2, 0, "3"));
        assertTrue(save(screen(abmStockProductos.class, 1), 2, 0, "4"));
        assertEquals(2, num("select cantidad from MovimientosStock where id=3"));
        assertEquals(-6, num("select cantidad from MovimientosStockFormulas where id=2"));
        String note = "observacion='" + s(AppResourceIds.codeCompensacionPorInventario) + "'";
        assertEquals(2, num("select count(*) from MovimientosStock where id=3 and " + note) + num("select count(*) from MovimientosStockFormulas where id=2 and " + note));
        assertEquals(3, num("select stock from MateriasPrimas where id=2"));
        assertEquals(4, num("select stock from Formulas where id=1"));
    }

    @Test
    public void productionOrderIsSavedDetailedAndRealized() {
        launch();
        open("odp");
        add();
        // Only Pan gets a quantity. An order of 4 shows price $ 12.00, four times Pan's price of
        // 3.
        assertTrue(saveOrder(editor(abmOp.class), "", "4"));
        back();
        shows(row(0), s(AppResourceIds.codeOrden) + " 1|", "|" + s(AppResourceIds.e1) + "|", "|" + s(AppResourceIds.codeSepuedeProducir) + "|",
                "|$ 4.80|", "|$ 12.00|", "|" + today() + "|", "|4 Pan|");
        // The order detail lists the 4 needed inputs with their stock and what is left: Masa 10 -
        // 4×1 = 6 kg and Harina 5 - 4×0.5 = 3 kg.
        press(0, 3);
        assertEquals(s(AppResourceIds.codeSepuedeProducir), subtitle());
        assertEquals(4, list(act).getAdapter().getCount());
        shows(row(0), "Masa|", "|10 kg|", "|6 kg|");
        shows(row(1), "Harina|", "|5 kg|", "|3 kg|");
        act.onBackPressed();
        idle();
        press(0, 1);
        confirm(s(AppResourceIds.codeRealizarOrden));
        // Carrying out the order moves it to state 2 with today's date and uses up the inputs:
        // Harina 5 - 2 = 3 kg, Sal 1 - 0.08 = 0.92 kg, Masa 10 - 4 = 6. Agua gets no movement. Pan
        // rises by 4 batches of 10 units, to 40.
        assertEquals(2, num("select EstadosOP_id from OrdenesDeProduccion where id=1 and fechaRealizada=CURRENT_DATE"));
        assertEquals(1, num("select count(*) from FormulasXOrdenesDeProduccion where OrdenesDeProduccion_id=1 and Formulas_id=2 and cantidad=4 and round(costo*100)=480 and round(precio*100)=1200"));
        assertEquals(3000, num("select round(stock*1000) from MateriasPrimas where id=1"));
        assertEquals(920, num("select round(stock*1000) from MateriasPrimas where id=2"));
        assertEquals(0, num("select count(*) from MovimientosStock where MateriasPrimas_id=3"));
        assertEquals(6, num("select stock from Formulas where id=1"));
        assertEquals(40, num("select stock from Formulas where id=2"));
        String note = "observacion='" + s(AppResourceIds.codeRealizacionDeOrden) + "1'";
        // Four movements carry the note plus the order number: Harina, Sal, Masa and Pan. Agua
        // adds none.
        assertEquals(4, num("select count(*) from MovimientosStock where " + note) + num("select count(*) from MovimientosStockFormulas where " + note));
        shows(row(0), "|" + s(AppResourceIds.e2) + "|", "|" + s(AppResourceIds.codeNoAplica) + "|", "|$ 4.80|", "|$ 12.00|", "|4 Pan|");
        press(0, 0);
        assertEquals(s(AppResourceIds.codeOrdenNoEditar), toast());
        // A finished order can no longer be edited, so the edit option starts no activity.
        assertNull(shadowOf(act).getNextStartedActivity());
    }

    @Test
    public void ordersNeedAQuantityEditWhilePendingAndCancelLeavesTheStock() {
        launch();
        open("odp");
        add();
        abmOp op = editor(abmOp.class);
        // An order with no quantity at all is refused with a toast. "", "2" saves a single line
        // for Pan.
        assertFalse(saveOrder(op, "", ""));
        assertEquals(s(AppResourceIds.codeSeleccionarCantidadGuardarOrden), toast());
        assertTrue(saveOrder(op, "", "2"));
        back();
        press(0, 0);
        op = editor(abmOp.class);
        // Editing with both fields blank is refused, and the stored Pan line of 2 is unchanged.
        assertFalse(saveOrder(op, "", ""));
        assertEquals(1, num("select count(*) from FormulasXOrdenesDeProduccion where OrdenesDeProduccion_id=1 and Formulas_id=2 and cantidad=2"));
        // Saving "1", "3" gives two lines, and the Pan line now reads 3.
        assertTrue(saveOrder(op, "1", "3"));
        assertEquals(2, num("select count(*) from FormulasXOrdenesDeProduccion where OrdenesDeProduccion_id=1"));
        assertEquals(3, num("select cantidad from FormulasXOrdenesDeProduccion where OrdenesDeProduccion_id=1 and Formulas_id=2"));
        back();
        assertEquals(1, list(act).getAdapter().getCount());
        press(0, 2);
        confirm(s(AppResourceIds.codeCancelarOrden));
        shows(row(0), "|" + s(AppResourceIds.e3) + "|", "|Costo: |$ 0.00|Precio: |$ 0.00|");
        // A cancelled order is in state 3 with a cancel date and no done date. It keeps its lines,
        // but its movement count stays at the 3 from SEED and Harina is still 5 kg.
        assertEquals(3, num("select EstadosOP_id from OrdenesDeProduccion where id=1 and fechaCancelada=CURRENT_DATE and fechaRealizada is null"));
        assertEquals(2, num("select count(*) from FormulasXOrdenesDeProduccion where OrdenesDeProduccion_id=1"));
        assertEquals(3, num("select count(*) from MovimientosStock") + num("select count(*) from MovimientosStockFormulas"));
        assertEquals(5, num("select stock from MateriasPrimas where id=1"));
        // Each pair is an option index and the toast expected for it. Every option of a cancelled
        // order is refused, and none starts an activity.
        int[][] refusals = {{0, AppResourceIds.codeOrdenNoEditar}, {1, AppResourceIds.codeOrdenNoRealizar},
                {2, AppResourceIds.codeOrdenNoCancelable}, {3, AppResourceIds.codeOrdenNoVisible}};
        for (int[] refusal : refusals) {
            press(0, refusal[0]);
            assertEquals(s(refusal[1]), toast());
        }
        assertNull(shadowOf(act).getNextStartedActivity());
        shows(row(0), "|" + s(AppResourceIds.e3) + "|", "|1 Masa, 3 Pan|");
    }

    @Test
    public void stockNegativoDecidesExitsBeyondTheStockAndOrdersWithoutIt() {
        launch();
        // One pending order for 20 batches of Pan needs 10 kg of Harina (5 kg in stock), 0.4 kg of
        // Sal (1 kg) and 20 of Masa (10).
        sql("insert into OrdenesDeProduccion values (1,1,CURRENT_DATE,null,null); insert into FormulasXOrdenesDeProduccion values (1,1,2,20,0,0)");
        // While negative stock is off, each exit above the stock is refused and nothing is stored,
        // so the movement count stays at 3. The exits are 1 Pan out of 0, 6 kg of Harina out of 5,
        // and 11 Masa out of 10 (type 0 is the formula exit).
        assertFalse(save(screen(abmStockVentas.class, 0), 1, 1, "1"));
        assertEquals(s(AppResourceIds.codeNoSePudoGuardarFormulaSinStock), toast());
        assertFalse(save(screen(abmStockMateriasPrimas.class, 1), 1, 0, "6"));
        assertEquals(s(AppResourceIds.codeCantidadSuperaStockMP), toast());
        assertFalse(save(screen(abmStockProductos.class, 1), 0, 0, "11"));
        assertEquals(s(AppResourceIds.codeNoSePudoGuardarFormulaSinStock), toast());
        assertEquals(3, num("select count(*) from MovimientosStock") + num("select count(*) from MovimientosStockFormulas"));
        open("odp");
        shows(row(0), "|" + s(AppResourceIds.codeNohayStock) + "|");
        press(0, 1);
        assertEquals(s(AppResourceIds.codeOrdenSinStock), toast());
        press(0, 3);
        assertEquals(s(AppResourceIds.codeNohayStock), subtitle());
        boolean[] shortfalls = new boolean[4];
        for (int i = 0; i < 4; i++) shortfalls[i] = highlighted(row(i));
        // In the detail, Masa and Harina are short and are highlighted. Sal is covered, and Agua
        // does not control stock.
        assertArrayEquals(new boolean[]{true, true, false, false}, shortfalls);

        // Once negative stock is enabled, the same three exits are saved, each leaving -1, and the
        // short order can be carried out.
        stockNegativo(true);
        assertTrue(save(screen(abmStockVentas.class, 0), 1, 1, "1"));
        assertTrue(save(screen(abmStockMateriasPrimas.class, 1), 1, 0, "6"));
        assertTrue(save(screen(abmStockProductos.class, 1), 0, 0, "11"));
        assertEquals(-1, num("select stock from Formulas where id=2"));
        act.onBackPressed();
        idle();
        shows(row(0), "|" + s(AppResourceIds.codeSepuedeProducir) + "|");
        press(0, 1);
        confirm(s(AppResourceIds.codeRealizarOrden));
        // Harina -1 - 20×0.5 = -11 kg, Masa -1 - 20 = -21, and Pan -1 + 20×10 = 199.
        assertEquals(-11000, num("select round(stock*1000) from MateriasPrimas where id=1"));
        assertEquals(-21, num("select stock from Formulas where id=1"));
        assertEquals(199, num("select stock from Formulas where id=2"));
    }

    @Test
    public void shoppingListShowsThePendingOrdersShortfallsWithTheCheapestSupplier() {
        launch();
        // Harina comes in a 1 kg Bolsa sold by Caro at 3 and Barato at 2, and in a 25 kg Bolson
        // sold by Medio at 62.5. Orders 1 and 3 are pending with 20 and 4 Pan. Order 2, in state 3
        // with a cancel date, is left out of the need.
        sql("insert into Proveedores (id,nombre) values (1,'Caro'),(2,'Barato'),(3,'Medio');"
                + "insert into Presentaciones (id,nombre,MateriasPrimas_id,Medidas_id,contenido) values (1,'Bolsa',1,-3,1),(2,'Bolson',1,-3,25);"
                + "insert into PresentacionesXProveedor values (1,1,1,3,true),(2,1,2,2,true),(3,2,3,62.5,true);"
                + "insert into OrdenesDeProduccion values (1,1,CURRENT_DATE,null,null),(2,3,CURRENT_DATE,null,CURRENT_DATE),(3,1,CURRENT_DATE,null,null);"
                + "insert into FormulasXOrdenesDeProduccion values (1,1,2,20,0,0),(2,2,2,100,0,0),(3,3,2,4,0,0)");
        sql("update MateriasPrimas set costoCalculado=true, precio=2.5 where id=1");
        open("presentaciones");
        // The first press opens Harina's presentation list with 2 rows. The second press asks to
        // update the price, and confirming it sets Harina's price to 2.25.
        press(0, 1);
        assertEquals(2, list(act).getAdapter().getCount());
        press(0, 1);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(IdResources.botonSi).performClick();
        assertEquals(2250, num("select round(precio*1000) from MateriasPrimas where id=1"));
        open("comprasc");
        assertEquals(1, list(act).getAdapter().getCount());
        // 24 batches need 12 kg of Harina against 5 kg in stock, a shortfall of 7 kg costing 7 ×
        // 2.25 = 15.75 and bought from Barato, the cheapest. Sal needs only 0.48 kg of its 1 kg,
        // so Harina is the only row.
        shows(row(0), "Harina|", "|5 kg|", "|12 kg|", "|7 kg|", "|$ 15.75|", "|Barato|");
    }
}
