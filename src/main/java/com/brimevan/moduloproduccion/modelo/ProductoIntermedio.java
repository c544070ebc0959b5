/*
 * Plain holder for an intermediate product of an order: a formula id and the quantity needed, with
 * the Formula loaded from the Database singleton on the first getFormula call and cached
 * afterwards.
 */
package com.brimevan.moduloproduccion.modelo;

import db.entity.Database;

public class ProductoIntermedio {
    private int formulaId;


    public double getCantidad() {
        return cantidad;
    }

    public void setCantidad(double cantidad) {
        this.cantidad = cantidad;
    }

    /**
     * Changes only the id; a formula already loaded stays cached.
     */
    public void setFormula_id(int formulaId) {
        this.formulaId = formulaId;
    }


    private double cantidad;

    public Formula getFormula() {
        if(formula==null){
            formula = new Formula();
            formula.setId(formulaId);
            formula=(Formula)Database.getInstance().load(formula);
        }
        return formula;
    }

    private Formula formula;

    public int getFormula_id() {
        return formulaId;
    }
}
