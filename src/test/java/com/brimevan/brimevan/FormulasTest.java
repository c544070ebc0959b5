/*
 * Tests formulas through their editors and line lists: creation, raw material and intermediate
 * formula lines, the cost shown on each row, scaled copies, a failed insert, validation, loop
 * refusal and cascading delete. Fixtures go in as raw SQL through sql(), which starts the app the
 * first time it is used. After such inserts, open() or back() must show the list again before new
 * rows appear. From a formula row, action 1 opens its raw material lines and action 2 its
 * intermediate lines. up() goes back to the formulas list.
 */
package com.brimevan.brimevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.brimevan.moduloproduccion.abmFormulas;
import com.brimevan.moduloproduccion.abmFormulasXFormulas;
import com.brimevan.moduloproduccion.abmMateriasPrimasXFormulas;
import com.brimevan.moduloproduccion.modelo.Formula;
import com.brimevan.moduloproduccion.modelo.FormulaXFormula;
import com.brimevan.moduloproduccion.modelo.MateriaPrimaXFormula;

import app.res.IdResources;

@RunWith(RobolectricTestRunner.class)
public class FormulasTest extends CatalogSupport {

    /**
     * Every formula made here is in measure -3, with price and stock 0. The name is pasted into
     * the SQL as it is.
     */
    private void formula(int id, String nombre, int tipo, int cantidad) {
        sql("insert into Formulas (id,nombre,cantidad,TipoFormula_id,Medidas_id,precio,stock) values ("
                + id + ",'" + nombre + "'," + cantidad + "," + tipo + ",-3,0,0)");
    }

    @Test
    public void formulaWithRawMaterialAndIntermediateAddsTheirCost() {
        // Harina costs 2 per kg. Formula 1, Masa, uses 1 kg of it and yields 2, so one unit of
        // Masa costs 1.
        sql("insert into MateriasPrimas (id,nombre,precio,Medidas_id) values (1,'Harina',2,-3)",
                "insert into MateriasPrimasXFormulas (id,Formulas_id,MateriasPrimas_id,Medidas_id,cantidad) values (1,1,1,-3,1)");
        formula(1, "Masa", 2, 2);
        open("formulas");
        add();
        abmFormulas editor = editor(abmFormulas.class);
        type(editor, R.id.Nombre, "Pan");
        type(editor, R.id.Resultante, "10");
        // Measure -14 shows as "u" in the row, and type 1 as Producto final.
        pick(editor, R.id.spinnerMedida, -14);
        pick(editor, R.id.spinnerTipo, 1);
        type(editor, R.id.Precio, "5");
        type(editor, R.id.Descripcion, "de molde");
        assertTrue(save(editor));
        back();
        // A new formula has no lines yet, so its cost is $ 0.00 and Componentes is empty.
        assertEquals("Pan|Cantidad resultante: |10 u|Tipo: |Producto final|Costo: |$ 0.00|Precio: |$ 5.00|Stock: |0 u|Componentes: ||Descripción: |de molde|", rowText(find("Pan")));

        action(find("Pan"), 1);
        add();
        abmMateriasPrimasXFormulas line = editor(abmMateriasPrimasXFormulas.class);
        pick(line, R.id.MateriaPrima, 1);
        type(line, R.id.Cantidad, "500");
        // 500 g of Harina at 2 per kg gives $ 1.00. Editing to 750 g below gives $ 1.50.
        pick(line, R.id.Medida, -1);
        type(line, R.id.Anotacion, "tamizada");
        assertTrue(save(line));
        back();
        assertEquals("Harina", title(0));
        assertTrue(rowText(0), rowText(0).contains("|500 g|") && rowText(0).contains("|$ 1.00|") && rowText(0).contains("|tamizada|"));
        action(0, 0);
        line = editor(abmMateriasPrimasXFormulas.class);
        type(line, R.id.Cantidad, "750");
        assertTrue(save(line));
        back();
        assertTrue(rowText(0).contains("|750 g|") && rowText(0).contains("|$ 1.50|"));

        up();
        action(find("Pan"), 2);
        add();
        abmFormulasXFormulas intermediate = editor(abmFormulasXFormulas.class);
        pick(intermediate, R.id.Formula, 1);
        type(intermediate, R.id.Cantidad, "0.5");
        assertTrue(save(intermediate));
        back();
        assertEquals("Masa", title(0));
        // Masa costs 1 per unit, so 0.5 of it gives $ 0.50.
        assertTrue(rowText(0).contains("|$ 0.50|"));

        up();
        // Pan's cost is the sum of its lines: 1.50 + 0.50 = $ 2.00. Componentes counts the lines
        // of each kind.
        assertTrue(rowText(find("Pan")).contains("|$ 2.00|Precio: |$ 5.00|Stock: |0 u|Componentes: |Materias primas 1, Productos intermedios 1|"));

        // A scaled copy keeps the type and gets lines of its own; the original's stay as they are.
        Formula pan = (Formula) db.queryWhere(new Formula(), "nombre='Pan'").get(0);
        // Doubling turns 750 g into 1500 and 0.5 Masa into 1. The copy's lines have id 0, and the
        // stored formula's lines keep their amounts.
        Formula copia = pan.multiplicarFormula(2);
        assertEquals(1, copia.getIdtipo());
        MateriaPrimaXFormula copiaLinea = (MateriaPrimaXFormula) copia.getMaterias_primas().get(0);
        assertEquals(0, copiaLinea.getId());
        assertEquals(1500, copiaLinea.getCantidad(), 0);
        assertEquals("Harina", copiaLinea.toString());
        assertEquals(1, ((FormulaXFormula) copia.getFormulas().get(0)).getCantidad(), 0);
        assertEquals("Masa", copia.getFormulas().get(0).toString());
        assertEquals(750, ((MateriaPrimaXFormula) pan.getMaterias_primas().get(0)).getCantidad(), 0);
        assertEquals(0.5, ((FormulaXFormula) pan.getFormulas().get(0)).getCantidad(), 0);
    }

    @Test
    public void failedInsertIsReportedAndTheFormulaStaysNew() {
        open("formulas");
        Formula formula = new Formula();
        formula.setNombre("Pan");
        formula.setMedida_id(99);
        // Measure 99 makes the save return 0, and nothing is stored. With -3 it returns 1, and
        // exactly one row named Pan exists.
        assertEquals(0, formula.guardar());
        assertFalse(db.existsById(new Formula(), 1));
        formula.setMedida_id(-3);
        assertEquals(1, formula.guardar());
        assertEquals(1, db.scalar("select count(*) from Formulas where nombre='Pan'"));
    }

    @Test
    public void formulaRulesLoopsRecursiveCostAndDelete() {
        open("formulas");
        add();
        abmFormulas editor = editor(abmFormulas.class);
        // An empty name and a blank name get the same toast, and the editor stays open.
        for (String name : new String[]{"", "  "}) {
            type(editor, R.id.Nombre, name);
            type(editor, R.id.Resultante, "1");
            assertFalse(save(editor));
            assertEquals(str(R.string.codeDebeIngresarNombreFormula), toast());
        }
        for (String yield : new String[]{"", "0"}) {
            type(editor, R.id.Nombre, "Delta");
            type(editor, R.id.Resultante, yield);
            assertFalse(save(editor));
            assertEquals(str(R.string.codeDebeSerUnNumeroPositivo), toast());
        }
        type(editor, R.id.Resultante, "1");
        assertTrue(save(editor));
        back();
        // While Delta is the only formula, adding an intermediate line is refused with a toast and
        // no editor.
        action(0, 2);
        add();
        assertEquals(str(R.string.codeAnteCargarFormulaIntermedia), toast());
        up();

        // Delta (1) uses Alfa (2) uses Beta (3), which uses 1 kg of Harina at 2 a kg; Gamma (4) uses Beta too.
        sql("insert into MateriasPrimas (id,nombre,precio,Medidas_id) values (1,'Harina',2,-3)",
                "insert into MateriasPrimasXFormulas (id,Formulas_id,MateriasPrimas_id,Medidas_id,cantidad) values (1,3,1,-3,1)",
                "insert into FormulasxFormulas (id,FormulaFinal_id,FormulaIntermedia_id,cantidad) values (1,2,3,1),(2,4,3,3),(3,1,2,2)",
                "insert into MovimientosStockFormulas (id,Formulas_id,cantidad) values (1,3,5),(2,2,5)",
                "insert into FormulasXOrdenesDeProduccion (id,OrdenesDeProduccion_id,Formulas_id,cantidad) values (1,1,3,1),(2,1,2,1)");
        // Inserted after the lines that name them. open() then reloads the list.
        formula(2, "Alfa", 2, 1);
        formula(3, "Beta", 2, 2);
        formula(4, "Gamma", 2, 1);
        open("formulas");
        // Index 2 is Delta, as asserted. The cost chain in the comment above gives Beta 1 per
        // unit, Alfa 1, Delta 2 × 1 = 2, and Gamma 3 × 1 = 3.
        assertEquals("Delta", title(2));
        action(2, 0);
        editor = editor(abmFormulas.class);
        type(editor, R.id.Nombre, "Delta 2");
        assertTrue(save(editor));
        back();
        assertTrue(rowText(2), rowText(2).startsWith("Delta 2|") && rowText(2).contains("|$ 2.00|"));
        // Row 3 is Gamma, at 3 units of Beta.
        assertTrue(rowText(3), rowText(3).contains("|$ 3.00|"));

        action(find("Beta"), 2);
        for (int candidate : new int[]{2, 3}) {
            add();
            abmFormulasXFormulas link = editor(abmFormulasXFormulas.class);
            // Beta's spinner offers three formulas.
            assertEquals(3, ((Spinner) link.findViewById(R.id.Formula)).getAdapter().getCount());
            // Alfa (2) already uses Beta, and 3 is Beta itself. Either link would close a loop, so
            // both are refused.
            pick(link, R.id.Formula, candidate);
            type(link, R.id.Cantidad, "1");
            assertFalse(save(link));
            assertEquals(str(R.string.codeFormulaenBucle), toast());
        }
        up();
        action(find("Alfa"), 2);
        add();
        abmFormulasXFormulas link = editor(abmFormulasXFormulas.class);
        // Gamma uses Beta but nothing that uses Alfa, so this link is accepted. Alfa then has two
        // intermediate lines.
        pick(link, R.id.Formula, 4);
        type(link, R.id.Cantidad, "1");
        assertTrue(save(link));
        back();
        assertEquals(2, list(activity).getAdapter().getCount());
        up();

        action(find("Beta"), 1);
        // On Beta's raw material list, index 1 of the only row is delete. The confirmation's title
        // is checked, and the line leaves the list and the table.
        action(0, 1);
        assertEquals(str(R.string.codeBorrarMateriaPrimaFormula), answer(IdResources.botonSi));
        assertEquals(0, list(activity).getAdapter().getCount());
        assertEquals(0, db.scalar("select count(*) from MateriasPrimasXFormulas"));
        up();

        // Action 4 deletes the formula. The dialog shows a message and a title, and Yes confirms.
        action(find("Beta"), 4);
        assertEquals(str(R.string.codeBorrarFormula2), text(IdResources.mensaje));
        assertEquals(str(R.string.codeBorrarFormula), answer(IdResources.botonSi));
        assertEquals(3, list(activity).getAdapter().getCount());
        assertEquals(0, db.scalar("select (select count(*) from FormulasxFormulas where 3 in (FormulaFinal_id, FormulaIntermedia_id))"
                + " + (select count(*) from MovimientosStockFormulas where Formulas_id=3) + (select count(*) from FormulasXOrdenesDeProduccion where Formulas_id=3)"));
        // What is left is 2 of the 4 links (Delta to Alfa and Alfa to Gamma), 1 of the 2 movements
        // and 1 of the 2 production order lines, for a total of 4.
        assertEquals(4, db.scalar("select (select count(*) from FormulasxFormulas) + (select count(*) from MovimientosStockFormulas)"
                + " + (select count(*) from FormulasXOrdenesDeProduccion)"));
    }
}
