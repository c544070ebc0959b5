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
     * Returns the raw material's id.
     */
    public int getMateriaPrima_id() {
        return id;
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
