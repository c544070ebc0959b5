/*
 * Builds read-only stock comparison rows for a production order, each showing a required quantity,
 * the current stock and the difference as formatted text. getItemsPersistentes loads the order by
 * the parent id and emits one row per intermediate product, then one per raw material. Rows whose
 * difference is negative are flagged, and colorContenedor paints flagged rows with a fixed color.
 * getSubtitulo loads the same order and turns its estadoStock code into a summary string.
 */
package com.brimevan.moduloproduccion.modelo;

import android.content.Context;

import app.model.FieldName;
import app.util.PriceFormatter;
import com.brimevan.moduloproduccion.AppResourceIds;
import db.entity.Column;
import db.entity.ColumnType;
import db.entity.Database;
import db.entity.Entity;

import java.util.ArrayList;

public class ItemStock extends Entity {

    @FieldName(value = "item")
    @Column(value = "item")
    @ColumnType(STRING)
    private String item;

    @FieldName(value = "stock")
    @Column(value = "stock")
    @ColumnType(STRING)
    private String stock;

    @FieldName(value = "diferencia")
    @Column(value = "diferencia")
    @ColumnType(STRING)
    private String diferencia;

    /**
     * Flag for rows short of stock; starts false, so rows use the inherited color unless
     * setResaltado is called.
     */
    private Boolean resaltado = false;
    @Override
    public String colorContenedor() {
        if(resaltado){
            return "#70d4f3fc";
        }else{
            return super.colorContenedor();
        }

    }

    @Override
    public int nombreExpor() {
        return AppResourceIds.expordetallesop;
    }

    @Override
    public ArrayList<Entity> getItemsPersistentes(Context context,int tipo, int idEntityPadre) {

        OrdenDeProduccion ordenDeProduccion = new OrdenDeProduccion();
        ordenDeProduccion.setId(idEntityPadre);
        ordenDeProduccion = (OrdenDeProduccion) Database.getInstance().load(ordenDeProduccion);



        if(tipo==1) {

            ArrayList<Entity> resultado = new ArrayList<Entity>();

            for (ProductoIntermedio pi : ordenDeProduccion.listaDeProductosIntermedios()){
                ItemStock i = new ItemStock();

                // Item text joins the formatted quantity, the unit abbreviation, the localized
                // codeDe string and the formula name.
                i.setItem((new PriceFormatter(pi.getCantidad())).formatAdaptive() + " " +
                          pi.getFormula().getMedida().getAb() +" " + context.getString(AppResourceIds.codeDe)+ " " +
                          pi.getFormula().getNombre());

                i.setStock((new PriceFormatter(pi.getFormula().getStock())).formatAdaptive() +
                        " " + pi.getFormula().getMedida().getAb());

                // Difference is stock minus required: stock 5 and quantity 2 give 3; stock 1 and
                // quantity 2 give -1, which the next check flags.
                i.setDiferencia((new PriceFormatter(pi.getFormula().getStock()-pi.getCantidad())).formatAdaptive() +
                        " " + pi.getFormula().getMedida().getAb());
                if(pi.getFormula().getStock()-pi.getCantidad()<0){
                    i.setResaltado(true);
                }
                resultado.add(i);

            }

            // Raw materials follow, with the consumed quantity.
            for (ConsumoMateriaPrima mp : ordenDeProduccion.listaDeMateriasPrimas()){
                ItemStock i = new ItemStock();

                i.setItem((new PriceFormatter(mp.getCantidad())).formatAdaptive() + " " +
                             mp.getMateriaPrima().getMedida().getAb() +" " +context.getString(AppResourceIds.codeDe)+ " " +
                             mp.getMateriaPrima().getNombre());

                 // Materials that do not control stock show " - " for both stock and difference,
                 // and the highlight check also requires stock control, so those rows are never
                 // flagged.
                 i.setStock(mp.getMateriaPrima().isControlaStock() ? (new PriceFormatter(mp.getMateriaPrima().getCantidad())).formatAdaptive() +
                         " " + mp.getMateriaPrima().getMedida().getAb() : " - ");

                 i.setDiferencia(mp.getMateriaPrima().isControlaStock() ? (new PriceFormatter(mp.getMateriaPrima().getCantidad()-mp.getCantidad())).formatAdaptive() +
                            " " + mp.getMateriaPrima().getMedida().getAb():" - ");

                if(mp.getMateriaPrima().getCantidad()-mp.getCantidad()<0 && mp.getMateriaPrima().isControlaStock()){
                    i.setResaltado(true);
                }

                resultado.add(i);

            }


            return resultado;
        }


        return new ArrayList<Entity>();
    }

    @Override
    public String getSubtitulo(Context context,int tipo,int idEntityPadre) {

        OrdenDeProduccion ordenDeProduccion = new OrdenDeProduccion();
        ordenDeProduccion.setId(idEntityPadre);
        ordenDeProduccion = (OrdenDeProduccion) Database.getInstance().load(ordenDeProduccion);

        if (tipo == 1) {

            // Codes 1, 2 and 3 map to the codeSepuedeProducir, codeNohayStock and codeNoAplica
            // strings; any other code, or any tipo other than 1, yields an empty subtitle.
            switch (ordenDeProduccion.estadoStock()) {
                case 1:
                    return context.getString(AppResourceIds.codeSepuedeProducir);
                case 2:
                    return context.getString(AppResourceIds.codeNohayStock);
                case 3:
                    return context.getString(AppResourceIds.codeNoAplica);
                default:
                    return "";
            }
        } else {

            return "";
        }
    }

    @Override
    public int getIdClase() {
        return 17;
    }

    @Override
    public String toString() {
        return item;
    }

    public void setResaltado(Boolean resaltado) {
        this.resaltado = resaltado;
    }

    public void setDiferencia(String diferencia) {
        this.diferencia = diferencia;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }
}
