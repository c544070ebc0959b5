/*
 * Tests of presentations and their supplier prices. The tests check the rules the editor enforces,
 * and how saved or deleted prices change a raw material's calculated cost. catalog seeds two
 * materials on different units and two suppliers. price fills, saves and leaves the supplier price
 * editor. costoHarina reads the stored cost of material 1 back from the database, so every check
 * sees what the saves wrote.
 */
package com.brimevan.brimevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.brimevan.moduloproduccion.abmPresentaciones;
import com.brimevan.moduloproduccion.abmProveedoresXPresentaciones;
import com.brimevan.moduloproduccion.modelo.MateriaPrima;
import com.brimevan.moduloproduccion.modelo.Medida;
import com.brimevan.moduloproduccion.modelo.ProveedorXPresentacion;

import app.res.IdResources;

@RunWith(RobolectricTestRunner.class)
public class PresentacionesTest extends CatalogSupport {

    private void catalog() {
        // Both materials have a calculated cost starting at 0. Harina uses unit -3 and Leche unit
        // -7.
        sql("insert into MateriasPrimas (id,nombre,costoCalculado,precio,Medidas_id) values (1,'Harina',true,0,-3),(2,'Leche',true,0,-7)",
                "insert into Proveedores (id,nombre) values (1,'Molino'),(2,'Almacen')");
    }

    private double costoHarina() {
        MateriaPrima harina = new MateriaPrima();
        harina.setId(1);
        // The cost is reloaded with releer, so the value comes from the database and not from a
        // copy cached by the editor.
        harina.releer();
        return harina.getPrecio();
    }

    /**
     * Expects the editor to be the activity just started. save must succeed, and back returns to
     * the price list.
     */
    private void price(int proveedor, String costo, boolean usoEnCostos) {
        abmProveedoresXPresentaciones editor = editor(abmProveedoresXPresentaciones.class);
        pick(editor, R.id.spinnerProveedor, proveedor);
        type(editor, R.id.Costo, costo);
        ((CheckBox) editor.findViewById(R.id.UsoEnCostos)).setChecked(usoEnCostos);
        assertTrue(save(editor));
        back();
    }

    @Test
    public void presentationAndItsSupplierPricesSetTheMaterialCost() {
        sql("insert into marcas (id,nombre) values (1,'Mia')");
        catalog();
        open("presentaciones");
        add();
        abmPresentaciones editor = editor(abmPresentaciones.class);
        type(editor, R.id.Nombre, "Bolsa");
        pick(editor, R.id.MateriaPrima, 1);
        type(editor, R.id.Cantidad, "500");
        pick(editor, R.id.Medida, -1);
        assertTrue(save(editor));
        back();
        // Unit -1 is shown as "g" in the row text.
        assertEquals("Bolsa|Código de barras: ||Materia prima: |Harina|Marca: |Mia|Contenido: |500 g|", rowText(0));

        // Each expected cost is the mean of the listed supplier costs, scaled from 500 to 1000: 30
        // gives 60, 30 and 40 give 70, 50 and 40 give 90, and 50 alone gives 100.
        action(0, 1);
        add();
        price(1, "30", true);
        assertEquals("Molino", title(0));
        assertTrue(rowText(0).contains("|$ 30.00|"));
        assertEquals(60, costoHarina(), 1e-3);
        add();
        price(2, "40", true);
        assertEquals(70, costoHarina(), 1e-3);
        action(0, 0);
        price(1, "50", false);
        assertEquals(90, costoHarina(), 1e-3);
        action(1, 1);
        answer(IdResources.botonSi);
        assertEquals(1, list(activity).getAdapter().getCount());
        assertEquals(100, costoHarina(), 1e-3);
        // The cache is cleared so that toString runs on a row read fresh from the database. It
        // shows Molino as the remaining price.
        db.clearCache();
        assertEquals("Molino", db.listAll(new ProveedorXPresentacion()).get(0).toString());
    }

    @Test
    public void presentationRules() {
        open("presentaciones");
        add();
        // A presentation cannot be added before a brand exists, and then not before a raw material
        // exists.
        assertEquals(str(R.string.codeAntesCargarMarca), toast());
        sql("insert into marcas (id,nombre) values (1,'Mia')");
        add();
        assertEquals(str(R.string.codeAntesCargarMP), toast());
        catalog();

        add();
        abmPresentaciones editor = editor(abmPresentaciones.class);
        Spinner medidas = editor.findViewById(R.id.Medida);
        // The unit spinner is reloaded for each chosen material. Leche offers only the four units
        // of measuring system 2.
        pick(editor, R.id.MateriaPrima, 1);
        assertEquals(6, medidas.getAdapter().getCount());
        pick(editor, R.id.MateriaPrima, 2);
        assertEquals(4, medidas.getAdapter().getCount());
        for (int i = 0; i < 4; i++) assertEquals(2, ((Medida) medidas.getAdapter().getItem(i)).getMedidadeSistema_id());
        pick(editor, R.id.Medida, -5);
        // Both an empty quantity and zero are refused with the same toast.
        for (String content : new String[]{"", "0"}) {
            type(editor, R.id.Cantidad, content);
            assertFalse(save(editor));
            assertEquals(str(R.string.codeLaCantidadPositiva), toast());
        }
        type(editor, R.id.Cantidad, "250");
        assertTrue(save(editor));
        back();

        action(0, 0);
        editor = editor(abmPresentaciones.class);
        // Reopening the saved row selects its stored unit, -5, which the row shows as ml.
        assertEquals(-5, ((Medida) ((Spinner) editor.findViewById(R.id.Medida)).getSelectedItem()).getId());
        type(editor, R.id.Nombre, "Caja");
        assertTrue(save(editor));
        back();
        assertEquals("Caja|Código de barras: ||Materia prima: |Leche|Marca: |Mia|Contenido: |250 ml|", rowText(0));

        action(0, 1);
        add();
        abmProveedoresXPresentaciones price = editor(abmProveedoresXPresentaciones.class);
        // A supplier cost of 0 is refused.
        type(price, R.id.Costo, "0");
        assertFalse(save(price));
        assertEquals(str(R.string.codeElCostoPositivo), toast());
    }
}
