/*
 * Holds one raw-material consumption: the material's id, the MateriaPrima object and the quantity
 * used, all supplied at construction; ItemStock reads the object and the quantity to build its
 * stock rows.
 */
package com.brimevan.moduloproduccion.modelo;

public class ConsumoMateriaPrima {
    private int materiaPrimaId;

    /**
     * Leaves the id at 0, the material null and the quantity at 0.
     */
    public ConsumoMateriaPrima(){

    }

    public ConsumoMateriaPrima(int materiaPrimaId,MateriaPrima materiaPrima,double cantidad){
        this.materiaPrimaId=materiaPrimaId;
        this.materiaPrima=materiaPrima;
        this.cantidad=cantidad;
    }

    public int getMateriaPrima_id() {
        return materiaPrimaId;
    }

    public void setCantidad(double cantidad) {
        this.cantidad = cantidad;
    }

    public MateriaPrima getMateriaPrima() {
        return materiaPrima;
    }

    private MateriaPrima materiaPrima;
    private double cantidad;

    public double getCantidad() {
        return cantidad;
    }
}
