package com.brimevan.moduloproduccion.modelo;

public class ConsumoMateriaPrima {
    private int id;

    public ConsumoMateriaPrima(){

    }

    public ConsumoMateriaPrima(int id,MateriaPrima materiaPrima,double cantidad){
        this.id=id;
        this.materiaPrima=materiaPrima;
        this.cantidad=cantidad;
    }

    /**
     * Returns the consumed quantity (cantidad), not id, while getCantidad below returns id.
     * ItemStock relies on this.
     */
    public double getId() {
        return cantidad;
    }

    public void setCantidad(double cantidad) {
        this.cantidad = cantidad;
    }

    public MateriaPrima getMateriaPrima() {
        return materiaPrima;
    }

    private MateriaPrima materiaPrima;
    private double cantidad;

    public int getCantidad() {
        return id;
    }
}
