/*
 * Link row recording that a final formula uses a given quantity of an intermediate formula. Both
 * formulas load lazily from their ids and stay cached; the id setters clear those caches. costo
 * and nombre have no column: precargarVariables fills nombre from the intermediate and then
 * computes costo.
 */
package com.brimevan.moduloproduccion.modelo;

import android.content.Context;

import com.brimevan.moduloproduccion.AppResourceIds;

import db.entity.Column;
import db.entity.ColumnType;
import db.entity.Database;
import db.entity.Entity;
import db.entity.Table;
import app.model.FieldName;
import app.model.MethodName;
import app.model.NamedValue;
import app.util.PriceFormatter;

@Table("FormulasxFormulas")
public class FormulaXFormula extends Entity {
    @Column("cantidad")
    @ColumnType(DOUBLE)
    @FieldName("cantidad")
    private double cantidad;
    @ColumnType(DOUBLE)
    @FieldName("costo")
    private double costo;
    private Formula formulaFinal;
    private Formula formulaIntermedia;
    @Column("id")
    @ColumnType(INT)
    private int id;
    @Column("FormulaFinal_id")
    @ColumnType(INT)
    private int idFormulaFinal;
    @Column("FormulaIntermedia_id")
    @ColumnType(INT)
    private int idFormulaIntermedia;
    @Column("memo")
    @ColumnType(STRING)
    @FieldName("memo")
    private String memo;
    @ColumnType(STRING)
    @FieldName("nombre")
    private String nombre;

    public double CostoCalculado() {
        // The cost is the quantity times the intermediate's cost per yielded unit, rounded to two
        // decimals: 3 × 50 / 10 = 15.00. It reads the formulaIntermedia field directly, so the
        // intermediate must already be loaded, as precargarVariables ensures.
        double round = ((double) Math.round(((this.cantidad * this.formulaIntermedia.CostoCalculado()) / this.formulaIntermedia.getCantidad()) * 100.0d)) / 100.0d;
        setCosto(round);
        return round;
    }

    @MethodName("cantidad")
    public String cantidad(Context context) {
        // The quantity is shown in the intermediate formula's measure, because the link has no
        // measure of its own.
        return new PriceFormatter(getCantidad()).formatAdaptive() + " " + getFormulaIntermedia().getMedida().getAb();
    }

    @MethodName("costo")
    public String costo(Context context) {
        return new PriceFormatter(getCosto()).formatCurrency();
    }

    @Override
    public int errorBorrar() {
        return 0;
    }

    public double getCantidad() {
        return this.cantidad;
    }

    public double getCosto() {
        return this.costo;
    }

    public Formula getFormulaFinal() {
        if (this.formulaFinal == null) {
            this.formulaFinal = new Formula();
            this.formulaFinal.setId(this.idFormulaFinal);
            this.formulaFinal = (Formula) Database.getInstance().load(this.formulaFinal);
        }
        return this.formulaFinal;
    }

    public Formula getFormulaIntermedia() {
        if (this.formulaIntermedia == null) {
            this.formulaIntermedia = new Formula();
            this.formulaIntermedia.setId(this.idFormulaIntermedia);
            this.formulaIntermedia = (Formula) Database.getInstance().load(this.formulaIntermedia);
        }
        return this.formulaIntermedia;
    }

    @Override
    public int getId() {
        return this.id;
    }

    @Override
    public int getIdClase() {
        return 3;
    }

    public int getIdFormulaFinal() {
        return this.idFormulaFinal;
    }

    public int getIdFormulaIntermedia() {
        return this.idFormulaIntermedia;
    }

    public String getMemo() {
        return this.memo;
    }

    public String getNombre() {
        return this.nombre;
    }

    @MethodName("nombre")
    public String nombre(Context context) {
        return getNombre();
    }

    @Override
    public int nombreExpor() {
        return AppResourceIds.exporformulas;
    }

    @Override
    public NamedValue preAlta(Context context) {
        NamedValue namedValue = new NamedValue();
        // The NamedValue carries the message text and number 1 when no Formula has TipoFormula_id
        // 2; otherwise it stays empty.
        if (!Database.getInstance().existsWhere(new Formula(), "TipoFormula_id=2")) {
            namedValue.setText(context.getString(AppResourceIds.codeAnteCargarFormulaIntermedia));
            namedValue.setNumber(1);
        }
        return namedValue;
    }

    @Override
    public void precargarVariables() {
        // getFormulaIntermedia loads the intermediate here, before CostoCalculado reads the field.
        setNombre(getFormulaIntermedia().getNombre());
        CostoCalculado();
    }

    @Override
    public int preguntaBorrar() {
        return AppResourceIds.codeBorrarProductoIntermedio;
    }

    public void setCantidad(double cantidad) {
        this.cantidad = cantidad;
    }

    public void setCosto(double costo) {
        this.costo = costo;
    }

    public void setFormulaFinal(Formula formula) {
        // Sets only the cached object; idFormulaFinal is left unchanged.
        this.formulaFinal = formula;
    }

    public void setFormulaIntermedia(Formula formula) {
        // Sets only the cached object; idFormulaIntermedia is left unchanged.
        this.formulaIntermedia = formula;
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }

    public void setIdFormulaFinal(int idFormulaFinal) {
        this.idFormulaFinal = idFormulaFinal;
        // Clearing the cached object makes getFormulaFinal load the formula for the new id.
        this.formulaFinal = null;
    }

    public void setIdFormulaIntermedia(int idFormulaIntermedia) {
        this.idFormulaIntermedia = idFormulaIntermedia;
        // Clearing the cached object makes getFormulaIntermedia load the formula for the new id.
        this.formulaIntermedia = null;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    /**
     * The intermediate's name; getFormulaIntermedia loads it when it is not loaded yet.
     */
    @Override
    public String toString() {
        return getFormulaIntermedia().toString();
    }
}
