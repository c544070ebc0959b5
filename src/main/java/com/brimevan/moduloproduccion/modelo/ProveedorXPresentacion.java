/*
 * Links a presentation to a supplier with that supplier's price and a costos flag, stored in
 * PresentacionesXProveedor. Both ends are held as ids and loaded lazily from the Database
 * singleton, each object cached in a field until an id setter resets it. The nombre field has no
 * @Column; precargarVariables copies the supplier's name into it, and the @MethodName methods
 * render the name, price and flag for display. posBorrar detaches the link from its presentation
 * and has the presentation's raw material recompute its price.
 */
package com.brimevan.moduloproduccion.modelo;

import android.content.Context;

import app.model.FieldName;
import app.model.MethodName;
import app.model.NamedValue;
import app.util.PriceFormatter;
import com.brimevan.moduloproduccion.AppResourceIds;
import db.entity.Column;
import db.entity.ColumnType;
import db.entity.Database;
import db.entity.Entity;
import db.entity.Table;

@Table("PresentacionesXProveedor")
public class ProveedorXPresentacion extends Entity {


    @Column(value = "Presentaciones_id")
    @ColumnType(INT)
    private int Presentacion_id;
    @Column(value = "Proveedores_id")
    @ColumnType(INT)
    private int Proveedor_id;
    @Column(value = "precio")
    @ColumnType(DOUBLE)
    @FieldName(value = "precio")
    private double precio;
    @Column(value = "costos")
    @ColumnType(BOOLEAN)
    @FieldName(value = "costos")
    private boolean costos;
    /**
     * Not a stored column; precargarVariables fills it from the supplier.
     */
    @FieldName(value = "nombre")
    @ColumnType(STRING)
    private String nombre;
    @Column(value = "id")
    @ColumnType(INT)
    private int id;

    @Override
    public int getId() {
        return id;
    }

    @Override
    public int getIdClase() {
        return 15;
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }

    @Override
    public int errorBorrar() {
        return AppResourceIds.codePreciousado;
    }

    @Override
    public int preguntaBorrar() {
        return AppResourceIds.codeBorrarProveedorXP;
    }

    /**
     * Returns an empty NamedValue when at least one Proveedor exists; otherwise it carries the
     * codeAntesCargarProveedor message and the number 1.
     */
    @Override
    public NamedValue preAlta(Context context) {
        NamedValue nv = new NamedValue();
        if(! Database.getInstance().exists(new Proveedor())){
            nv.setText(context.getString(AppResourceIds.codeAntesCargarProveedor));
            nv.setNumber(1);
        }

        return nv;
    }

    @Override
    public int nombreExpor() {
        return AppResourceIds.exporpropresentaciones;
    }

    private Presentacion presentacion;
    private Proveedor proveedor;

    @MethodName(value = "usocosto")
    public String usocosto(Context context){
        // Maps the costos flag to the localized codeSi or codeNo string.
        return context.getString(isCostos() ? AppResourceIds.codeSi : AppResourceIds.codeNo);
    }

    @MethodName("costo")
    public String costo(Context context){
        return new PriceFormatter(getPrecio()).formatCurrency();
    }

    @MethodName(value = "nombre")
    public String nombre(Context context){
        return getNombre();
    }

    public boolean isCostos() {
        return costos;
    }

    public void setCostos(boolean costos) {
        this.costos = costos;
    }

    @Override
    public void precargarVariables() {
        setNombre(getProveedor().getNombre());
    }

    public double getPrecio() {
        return precio;
    }

    public void setPrecio(double precio) {
        this.precio = precio;
    }

    public Presentacion getPresentacion() {
        if (presentacion == null) {
            presentacion = new Presentacion();
            presentacion.setId(Presentacion_id);
            presentacion = (Presentacion) Database.getInstance().load(presentacion);

        }

        return presentacion;
    }

    public void setPresentacion(Presentacion presentacion) {
        this.presentacion = presentacion;
    }

    public int getPresentacion_id() {
        return Presentacion_id;
    }

    /**
     * Sets only the id and keeps any cached Presentacion, whereas setPresentaciones_id below also
     * clears the cache so the next getPresentacion reloads.
     */
    public void setPresentacion_id(int presentacion_id) {
        this.Presentacion_id = presentacion_id;
    }
    public void setPresentaciones_id(int presentacion_id) {
        this.Presentacion_id = presentacion_id;
        this.presentacion = null;
    }
    public Proveedor getProveedor() {
        if (proveedor == null) {
            proveedor = new Proveedor();
            proveedor.setId(Proveedor_id);
            proveedor = (Proveedor) Database.getInstance().load(proveedor);
        }
        return proveedor;
    }

    public void setProveedor(Proveedor proveedor) {
        this.proveedor = proveedor;
    }

    public int getProveedor_id() {
        return Proveedor_id;
    }

    public void setProveedor_id(int proveedor_id) {
        this.Proveedor_id = proveedor_id;
        this.proveedor = null;
    }

    @Override
    public void posBorrar() {
        // Clears the presentation's pxp reference, then asks that presentation's MateriaPrima to
        // recompute its price; both calls go through getPresentacion, which loads it if not yet
        // cached.
        getPresentacion().setPxp(null);
        getPresentacion().getMateriaPrima().actualizarPrecio();
    }

    @Override
    public String toString() {
        // Delegates to the supplier, loading it lazily if needed.
        return getProveedor().toString();
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }
}
