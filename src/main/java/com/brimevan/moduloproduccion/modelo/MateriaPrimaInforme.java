/*
 * MateriaPrimaInforme builds, in memory, a purchase list of the materials that open production
 * orders need beyond their current stock. For type 1, getItemsPersistentes adds up the required
 * quantity per material across orders whose state id is 1. It drops materials whose stock covers
 * the need and attaches the cheapest provider and that provider's unit price. precargarVariables
 * then fills stock, nombre, faltante, precio and mejorproveedor from mp and p, so mp must be set
 * before it or any display method runs.
 */
package com.brimevan.moduloproduccion.modelo;

import android.content.Context;

import db.entity.ColumnType;
import db.entity.Database;
import db.entity.Entity;
import app.model.FieldName;
import app.model.MethodName;
import app.util.PriceFormatter;

import com.brimevan.moduloproduccion.AppResourceIds;

import java.util.ArrayList;
import java.util.Iterator;

public class MateriaPrimaInforme extends Entity {
    /**
     * Source material for this row. toString, the display methods and precargarVariables
     * dereference it, so it must be set first.
     */
    private MateriaPrima mp;

    @FieldName("stock")
    @ColumnType(DOUBLE)
    private double stock;

    @FieldName("faltante")
    @ColumnType(DOUBLE)
    private double faltante;
    @FieldName("cantidad")
    @ColumnType(DOUBLE)
    private double cantidad;
    @FieldName("precio")
    @ColumnType(DOUBLE)
    private double precio;
    @FieldName("nombre")
    @ColumnType(STRING)
    private String nombre;
    @FieldName("mejorproveedor")
    @ColumnType(STRING)
    private String mejorproveedor;
    private double costo;
    private double precioProveedor;
    private Proveedor p;
    private double porcentajeCosto;
    @Override
    public int getIdClase() {
        return 18;
    }

    public MateriaPrima getMp() {
        return mp;
    }

    public void setMp(MateriaPrima mp) {
        this.mp = mp;
    }

    public double getStock() {
        return stock;
    }

    public void setStock(double stock) {
        this.stock = stock;
    }

    public double getFaltante() {
        return faltante;
    }

    public void setFaltante(double faltante) {
        this.faltante = faltante;
    }

    public double getCantidad() {
        return cantidad;
    }

    public void setCantidad(double cantidad) {
        this.cantidad = cantidad;
    }

    @Override
    public ArrayList<Entity> getItemsPersistentes(Context Context, int type, int argid) {
        ArrayList<Entity> al = new ArrayList<Entity>();
        // Only type 1 produces rows. Any other type returns an empty list.
        if (type == 1) {
            ArrayList<OrdenDeProduccion> ordenes = (ArrayList<OrdenDeProduccion>) (ArrayList) Database.getInstance().queryWhere(new OrdenDeProduccion(), "ESTADOSOP_ID = 1");
            for (OrdenDeProduccion o : ordenes) {
                ArrayList<FormulaXOrdenDeProduccion> formulas = (ArrayList<FormulaXOrdenDeProduccion>) (ArrayList) Database.getInstance().queryWhere(new FormulaXOrdenDeProduccion(), "ORDENESDEPRODUCCION_ID = " + o.getId());
                for (FormulaXOrdenDeProduccion f : formulas) {
                    Formula form = f.getFormula();
                    ArrayList<MateriaPrimaXFormula> materiasprimas = (ArrayList<MateriaPrimaXFormula>) (ArrayList) form.getMaterias_primas();
                    for (MateriaPrimaXFormula mp : materiasprimas) {
                        // Materials that do not control stock are left out of the list entirely.
                        if (mp.getMateriaPrima().isControlaStock()) {
                            double cantidad = f.getCantidad();
                            double cantidadporproducir = mp.getCantidad();
                            // Converts the line quantity into the material's own unit: formula
                            // quantity on the order × line quantity × line multiplo / material
                            // multiplo. For example, 4 × 250 × 1 / 1000 = 1.0.
                            double c = cantidad * cantidadporproducir * mp.getMedida().getMultiplo() / mp.getMateriaPrima().getMedida().getMultiplo();
                            boolean existe = false;
                            // Linear search by material id. Each material has one record, so the
                            // need from several formulas and orders is added to the same row.
                            for (MateriaPrimaInforme rec : (ArrayList<MateriaPrimaInforme>) (ArrayList) al) {
                                if (rec.getMp().getId() == mp.getMateriaPrima_id()) {
                                    rec.setCantidad(rec.getCantidad() + c);
                                    existe = true;
                                }
                            }
                            // First time this material appears, a new record is created holding
                            // the quantity needed so far.
                            if (existe == false) {
                                MateriaPrimaInforme rec = new MateriaPrimaInforme();
                                rec.setMp(mp.getMateriaPrima());
                                rec.setCantidad(c);
                                al.add(rec);
                            }
                        }
                    }
                }
            }
            // Removes every material whose total need is less than or equal to its current stock;
            // a need equal to stock counts as covered. Removing through the iterator avoids a
            // ConcurrentModificationException from changing the list while traversing it.
            for (Iterator<Entity> it = al.iterator(); it.hasNext(); ) {
                MateriaPrimaInforme mi = (MateriaPrimaInforme) it.next();
                if (mi.getCantidad() <= mi.getMp().getCantidad()) {
                    it.remove();
                }
            }
            // averiguar mejor proveedor y precio para cada materia prima
            for (MateriaPrimaInforme i : (ArrayList<MateriaPrimaInforme>) (ArrayList) al) {
                // Picks the cheapest provider, then asks for that provider's unit price. This
                // queries the presentations a second time.
                i.setP(i.getMp().mejorProveedor());
                i.setPrecioProveedor(i.getMp().precioProveedor(i.getP().getId()));


            }

        }
        return al;
    }

    @Override
    public String toString() {
        // Delegates to the material, so it fails if mp was never set.
        return mp.toString();
    }


    public double getCosto() {
        return costo;
    }

    public void setCosto(double costo) {
        this.costo = costo;
    }

    @MethodName("nombre")
    public String nombre(Context Context) {
        return this.getNombre();
    }
    @MethodName("stock")
    public String stock(Context Context) {
        if (this.getMp().isControlaStock()) {
            return new PriceFormatter(getStock()).formatAdaptive() + " " + getMp().getMedida().getAb();
        } else {
            // Returns a literal "0" here, not a string resource as MateriaPrima.stock does.
            return "0";
        }
    }

    @MethodName("mejorproveedor")
    public String mejorProveedor(Context Context) {
        // A null p gives the codeNoExisteProveedor message. Otherwise it shows the name copied in
        // precargarVariables.
        if (this.getP() == null) {
            return Context.getString(AppResourceIds.codeNoExisteProveedor);
        } else {
            return this.getMejorproveedor();
        }

    }

    @MethodName("faltante")
    public String faltante(Context Context) {
        return new PriceFormatter(getFaltante()).formatAdaptive() + " " + getMp().getMedida().getAb();
    }

    @MethodName("precio")
    public String precio(Context Context) {
        return new PriceFormatter(getPrecio()).formatCurrency();
    }

    @MethodName("cantidadnecesaria")
    public String cantidadNecesaria(Context Context) {
        return new PriceFormatter(getCantidad()).formatAdaptive() + " " + getMp().getMedida().getAb();
    }

    @Override
    public void precargarVariables() {
        this.setStock(this.getMp().getCantidad());
        this.setNombre(this.getMp().getNombre());
        // The shortfall is need minus stock. For example, a need of 10 with a stock of 4 gives 6.
        this.setFaltante((this.getMp().getCantidad() - this.getCantidad()) * -1);
        // Shortfall × the material's precio. For example, 6 × 2.5 = 15.
        this.setPrecio((this.getMp().getCantidad() - this.getCantidad()) * this.getMp().getPrecio() * -1); // costo necesario para abastecerse
        // The name is left empty when no provider was attached.
        this.setMejorproveedor(this.getP() != null ? this.getP().getNombre() : "");
    }

    @Override
    public int nombreExpor() {
        return AppResourceIds.exporlistacompras;
    }

    public Proveedor getP() {
        return p;
    }

    public void setP(Proveedor p) {
        this.p = p;
    }

    public double getPrecioProveedor() {
        return precioProveedor;
    }

    public void setPrecioProveedor(double precioProveedor) {
        this.precioProveedor = precioProveedor;
    }


    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getMejorproveedor() {
        return mejorproveedor;
    }

    public void setMejorproveedor(String mejorproveedor) {
        this.mejorproveedor = mejorproveedor;
    }

    public double getPrecio() {
        return precio;
    }

    public void setPrecio(double precio) {
        this.precio = precio;
    }

    public double getPorcentajeCosto() {
        return porcentajeCosto;
    }

    public void setPorcentajeCosto(double porcentajeCosto) {
        this.porcentajeCosto = porcentajeCosto;
    }
}
