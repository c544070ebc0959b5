/*
 * Links a formula to a production order with a quantity and a stored price and cost, persisted in
 * FormulasXOrdenesDeProduccion. getPrecioPorTipo and getCostoPorTipo either compute from the
 * formula or return the stored values, depending on the order type code passed in. The formula is
 * loaded lazily from the Database singleton and cached until setFormula_id changes the id.
 */
package com.brimevan.moduloproduccion.modelo;

import db.entity.Column;
import db.entity.ColumnType;
import db.entity.Database;
import db.entity.Entity;
import db.entity.Table;

@Table("FormulasXOrdenesDeProduccion")
public class FormulaXOrdenDeProduccion extends Entity {

    @Column(value = "id")
    @ColumnType(INT)
    private int id;

    @Override
    public int getId() {
        return id;
    }

    @Column(value = "precio")
    @ColumnType(DOUBLE)
    private double precio;

    @Column(value = "costo")
    @ColumnType(DOUBLE)
    private double costo;

    @Column(value = "cantidad")
    @ColumnType(INT)
    private int cantidad;

    @Column(value = "Formulas_id")
    @ColumnType(INT)
    private int Formulas_id;

    @Column(value = "ORDENESDEPRODUCCION_ID")
    @ColumnType(INT)

    private int OrdenDeProduccion_id;

    private Formula formula;

    private OrdenDeProduccion ordenDeProduccion;

    /**
     * For type 1 the price is the formula's unit price times cantidad, rounded to two decimals:
     * 2.499 × 3 = 7.497, times 100 is 749.7, rounded to 750, giving 7.50. Type 2 returns the
     * stored precio; any other type gives 0.
     */
    public double getPrecioPorTipo(int tipoOP) {
        if (tipoOP == 1) {
            return Math.round(getFormula().getPrecio() * this.cantidad * 100.0) / 100.0;
        } else if (tipoOP == 2) {
            return precio;
        } else {
            return 0;
        }

    }

    /**
     * Same scheme as the price, using the formula's CostoCalculado for type 1 and the stored costo
     * for type 2.
     */
    public double getCostoPorTipo(int tipoOP) {
        if (tipoOP == 1) {
            return Math.round(getFormula().CostoCalculado() * this.cantidad * 100.0) / 100.0;
        } else if (tipoOP == 2) {
            return costo;
        } else {
            return 0;
        }

    }

    public void setPrecio(double precio) {
        this.precio = precio;
    }

    public void setCantidad(int cantidad) {
        this.cantidad = cantidad;
    }

    public int getCantidad() {

        return cantidad;
    }

    public void setFormula_id(int formula_id) {
        this.Formulas_id = formula_id;
        this.formula = null;
    }

    /**
     * Builds a Formula carrying only the id and replaces it with the loaded object; setFormula_id
     * clears this cache, so the next call reloads.
     */
    public Formula getFormula() {
        if (formula == null) {
            formula = new Formula();
            formula.setId(Formulas_id);
            formula = (Formula) Database.getInstance().load(formula);
        }
        return formula;
    }

    public int getFormula_id() {
        return Formulas_id;
    }

    public void setOrdenDeProduccion_id(int ordenDeProduccion_id) {
        this.OrdenDeProduccion_id = ordenDeProduccion_id;
        ordenDeProduccion = null;
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }

    @Override
    public int getIdClase() {
        return 4;
    }

    public void setCosto(double costo) {
        this.costo = costo;
    }
}
