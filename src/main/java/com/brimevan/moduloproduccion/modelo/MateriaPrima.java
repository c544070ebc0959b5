/*
 * MateriaPrima maps a row of MateriasPrimas through its annotated fields and loads its Medida
 * lazily by id. Its @MethodName methods build display strings and a Bundle for the stock-movement
 * list. It derives unit prices from Presentacion and ProveedorXPresentacion rows, either for one
 * provider, as the cheapest offer, or as an average. Stock is recomputed in SQL from
 * MovimientosStock, and dependent rows in three tables are deleted in preBorrar.
 */
package com.brimevan.moduloproduccion.modelo;

import android.content.Context;
import android.os.Bundle;

import com.brimevan.moduloproduccion.AppResourceIds;
import com.brimevan.moduloproduccion.abmStockMateriasPrimas;

import db.entity.Column;
import db.entity.ColumnType;
import db.entity.Database;
import db.entity.Entity;
import db.entity.Table;
import app.model.FieldName;
import app.model.MethodName;
import app.model.NamedValue;
import app.util.PriceFormatter;

import java.util.ArrayList;

@Table("MateriasPrimas")
public class MateriaPrima extends Entity {

    @Override
    public int getIdClase() {
        return 6;
    }

    @Column("id")
    @ColumnType(INT)
    private int id;

    @Column("nombre")
    @ColumnType(STRING)
    @FieldName("nombre")
    private String nombre = "";

    @Column("descripcion")
    @ColumnType(STRING)
    @FieldName("descripcion")
    private String descripcion = "";

    @Column("controlaStock")
    @ColumnType(BOOLEAN)
    @FieldName("controlaStock")
    private boolean controlaStock;
    @Column("costoCalculado")
    @ColumnType(BOOLEAN)
    private boolean costoCalculado;
    @Column("stock")
    @ColumnType(DOUBLE)
    @FieldName("stock")
    private double cantidad;
    @Column("precio")
    @ColumnType(DOUBLE)
    @FieldName("precio")
    private double precio;
    @Column("Medidas_id")
 @ColumnType(INT)
    private int Medida_id;
    /**
     * Cache for getMedida. It stays null until first use, and setMedida_id resets it. setMedida
     * replaces the cached object but leaves Medida_id unchanged.
     */
    private Medida Medida;
    public Medida getMedida(){
    	// On first call, this loads the Medida whose id is Medida_id through Database and keeps
    	// it, so later calls make no query.
    	if (Medida==null){
    		Medida=new Medida();
    		Medida.setId(Medida_id);
    		Medida=(Medida) Database.getInstance().load(Medida);
    	}
        return Medida;
    }
    public void setMedida(Medida Medida) {
    	this.Medida = Medida;
    }
    public int getMedida_id() {
        return Medida_id;
    }
    public void setMedida_id(int id) {
    	this.Medida_id = id;
    	// Dropping the cached Medida makes the next getMedida load the row for the new id instead
    	// of returning the old unit.
    	Medida = null;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return nombre;
    }

    public double getCantidad() {
        return cantidad;
    }

    public boolean isControlaStock() {
        return controlaStock;
    }

    public String getNombre() {
        return nombre;
    }



    public void setCantidad(double cantidad) {
        this.cantidad = cantidad;
    }

    public void setControlaStock(boolean controlaStock) {
        this.controlaStock = controlaStock;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public double getPrecio() {
        return precio;
    }

    public void setPrecio(double precio) {
        this.precio = precio;
    }

    @Override
    public String getSubtitulo(Context Context, int type, int argid) {
        // Builds the label resource, the stock formatted by formatAdaptive, and the unit's ab
        // value. Calling getMedida may trigger the lazy load.
        return Context.getString(AppResourceIds.codeCantidadActual) + " " + new PriceFormatter(getCantidad()).formatAdaptive() + " " + getMedida().getAb();
    }

    @MethodName("bundleStock")
    public Bundle bundleStock(Context Context) {
        // Describes a MovimientosStock listing for this material. filtro restricts rows to this
        // id, and orden puts the highest id first and appends limit 500, so the list shows at most
        // 500 movements.
        Bundle b=new Bundle();
        b.putString("abmClass", abmStockMateriasPrimas.class.getCanonicalName());
        b.putString("clase", MovimientosStock.class.getCanonicalName());
        b.putInt("idVista", -14);
        b.putString("filtro", "MateriasPrimas_id = "+this.getId());
        b.putString("orden", "id desc limit 500");
        b.putInt("subtitulo", 1);
        b.putInt("maestro", this.getId());
        return b;
    }

    @MethodName("stock")
    public String stock(Context Context) {
        // Only materials that control stock show a quantity. The others get the general0 string
        // resource whatever their stored cantidad is.
        if (this.isControlaStock()) {
            return new PriceFormatter(getCantidad()).formatAdaptive() + " " + getMedida().getAb();
        } else {
            return Context.getResources().getString(AppResourceIds.general0);
        }
    }


    @MethodName("prestock")
    public NamedValue preInfo(Context Context) {
        // An empty NamedValue is returned when stock is controlled. Otherwise it carries a text
        // and number 1.
        NamedValue r = new NamedValue();
        if (!isControlaStock()) {
            r.setText(Context.getString(AppResourceIds.generalNoControlastock));
            r.setNumber(1);
        }
        return r;

    }
    @MethodName("controlstock")
    public String controlstock(Context Context) {

        if (this.isControlaStock()) {
            return Context.getResources().getString(AppResourceIds.codeSi);
        } else {
            return Context.getResources().getString(AppResourceIds.codeNo);
        }
    }
    @MethodName("costo")
    public String costo(Context Context) {
		 // Formats precio as currency, then the codePor resource and the unit's ab value, so the
		 // price reads per unit of this material's Medida.
		 return new PriceFormatter(this.getPrecio()).formatCurrency() +
                 " "+Context.getResources().getString(AppResourceIds.codePor)+ " "+this.getMedida().getAb();
    }

    @Override
    public int preguntaBorrar() {
        return AppResourceIds.codeBorrarMateriaPrima;
    }

    @Override
    public int mensajeBorrar() {
        return AppResourceIds.codeBorrarMateriaPrima2;
    }

    @Override
    public int nombreExpor() {
        return AppResourceIds.expormateriasprimas;
    }

    /**
     * Scans every presentation of this material and returns the unit price of the first offer
     * whose provider id matches. If no offer matches, it returns 0. Presentations with no offers
     * are skipped.
     */
    public double precioProveedor(int proveedor) {
        ArrayList<Presentacion> presentaciones = (ArrayList<Presentacion>) (ArrayList) Database.getInstance().queryWhere(new Presentacion(), "MATERIASPRIMAS_ID=" + this.getId());

        for (Presentacion p : presentaciones) {
            ArrayList<ProveedorXPresentacion> pxp = (ArrayList<ProveedorXPresentacion>) (ArrayList) p.getPxp();
            for (ProveedorXPresentacion pp : pxp) {
                if (pp.getProveedor().getId() == proveedor) {
                    // Normalises the offer to this material's unit. For example, with price 120,
                    // contenido 2, presentation multiplo 1000 and material multiplo 1: 120 / 2 /
                    // 1000 * 1 = 0.06.
                    return (pp.getPrecio() / p.getContenido() / p.getMedida().getMultiplo()) * p.getMateriaPrima().getMedida().getMultiplo();
                }
            }
        }
        return 0;
    }

    public Proveedor mejorProveedor() {
        // Starts as an empty Proveedor, so a material with no offers returns this blank object
        // rather than null.
        Proveedor mejorproveedor = new Proveedor();
        double mejorprecio = Double.MAX_VALUE;
        ArrayList<Presentacion> presentaciones = (ArrayList<Presentacion>) (ArrayList) Database.getInstance().queryWhere(new Presentacion(), "MATERIASPRIMAS_ID=" + this.getId());

        for (Presentacion p : presentaciones) {
            ArrayList<ProveedorXPresentacion> pxp = (ArrayList<ProveedorXPresentacion>) (ArrayList) p.getPxp();
            for (ProveedorXPresentacion pp : pxp) {
                double b = (pp.getPrecio() / p.getContenido() / p.getMedida().getMultiplo()) * p.getMateriaPrima().getMedida().getMultiplo();
                // queda el proveedor con el menor precio por unidad
                if (b < mejorprecio) {
                    mejorprecio = b;
                    // The strict < keeps the first offer when two have the same unit price.
                    mejorproveedor = pp.getProveedor();
                }
            }

        }
        return mejorproveedor;
    }

    @Override
    public void preBorrar() {
    	// Deletes this material's stock movements, formula lines and presentations, all matched by
    	// its id.
    	Database.getInstance().deleteAll(Database.getInstance().query(new MovimientosStock() , "MateriasPrimas_id="+this.getId(), ""));
    	Database.getInstance().deleteAll(Database.getInstance().query(new MateriaPrimaXFormula() , "MateriasPrimas_id="+this.getId(), ""));
    	Database.getInstance().deleteAll(Database.getInstance().query(new Presentacion() , "MateriasPrimas_id="+this.getId(), ""));
    }

    @Override
    public void posBorrar() {
        // Clears the shared Database cache after the deletions.
        Database.getInstance().clearCache();
     }

    public void actualizarStock() {
        // Sets stock to the sum of every MovimientosStock.cantidad for this id, and coalesce gives
        // 0 when there are none. For example, movements +10 and -3 leave 7. releer then refreshes
        // the in-memory cantidad from the row.
        Database.getInstance().execute("update MateriasPrimas m set stock = (select coalesce(sum(cantidad),0) from MovimientosStock where MateriasPrimas_id = m.id) where id = "+getId());
        releer();
    }

    public boolean isCostoCalculado() {
        return costoCalculado;
    }

    public void setCostoCalculado(boolean costocalculado) {
        this.costoCalculado = costocalculado;
    }

    /**
     * When costoCalculado is set, precio becomes the mean unit price over every offer of every
     * presentation, using the same normalisation as precioProveedor. For example, offers of 0.06
     * and 0.08 give 0.07. With no offers, precio becomes 0. The row is saved and reread in both
     * cases.
     */
    public void actualizarPrecio() {
        if (isCostoCalculado()) {
            ArrayList<Presentacion> presentaciones = (ArrayList<Presentacion>) (ArrayList) Database.getInstance().queryWhere(new Presentacion() , "MATERIASPRIMAS_ID="+this.getId() );
            double total = 0; int n = 0;
            for (Presentacion p : presentaciones) {
                ArrayList<ProveedorXPresentacion> pxps = (ArrayList<ProveedorXPresentacion>) (ArrayList) p.getPxp();
                for (ProveedorXPresentacion pxp : pxps) {
                    total += pxp.getPrecio() / p.getContenido() / p.getMedida().getMultiplo() * p.getMateriaPrima().getMedida().getMultiplo();
                    n++;
                }
            }
            // Skips the division when there are no offers, which leaves total at 0.
            if (n != 0) total = total / n;
            precio = total;
        }
        guardar();
        releer();
    }

    @Override
    public NamedValue preAlta(Context Context) {
        NamedValue r = new NamedValue();
        /* verificar si estan cargadas las medidas */
        // A material can only be added once at least one Medida exists. Otherwise number 1 and a
        // message are returned.
        if (!Database.getInstance().exists(new Medida())) {
            r.setText(Context.getString(AppResourceIds.codeAntesCargarMedida));
            r.setNumber(1);
            return r;
        } else return r;

    }
}
