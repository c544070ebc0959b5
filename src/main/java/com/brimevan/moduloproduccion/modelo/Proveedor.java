/*
 * Persists suppliers in the Proveedores table with name, address, email, phone and notes, and
 * supplies the export name and delete prompts. Deleting a supplier is paired with hooks: preBorrar
 * removes its ProveedorXPresentacion links and posBorrar clears the database cache. Only nombre,
 * direccion and email carry @FieldName; telefono and obs are mapped as columns without that label.
 */
package com.brimevan.moduloproduccion.modelo;

import app.model.FieldName;
import com.brimevan.moduloproduccion.AppResourceIds;
import db.entity.Column;
import db.entity.ColumnType;
import db.entity.Database;
import db.entity.Entity;
import db.entity.Table;

import java.util.ArrayList;

@Table("Proveedores")
public class Proveedor extends Entity {

    @Column(value = "id")
    @ColumnType(INT)
    private int id;

    @Override
    public int getId() {
        return id;
    }

    @Column(value = "nombre")
    @ColumnType(STRING)
    @FieldName(value = "nombre")
    private String nombre;

    @Column(value = "direccion")
    @ColumnType(STRING)
    @FieldName(value = "direccion")
    private String direccion;

    public String getDireccion() {
        return direccion;
    }

    public void setDireccion(String direccion) {
        this.direccion = direccion;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getObs() {
        return obs;
    }

    public void setObs(String obs) {
        this.obs = obs;
    }

    public String getTelefono() {
        return telefono;
    }

    public void setTelefono(String telefono) {
        this.telefono = telefono;
    }

    @Column(value = "email")
    @ColumnType(STRING)
    @FieldName(value = "email")
    private String email;

    @Column(value = "telefono")
    @ColumnType(STRING)
    private String telefono;

    @Column(value = "obs")
    @ColumnType(STRING)
    private String obs;

    @Override
    public void setId(int id) {
        this.id=id;
    }

    @Override
    public int getIdClase() {
        return 14;
    }

    public String getNombre() {
        return nombre;
    }

    @Override
    public int mensajeBorrar() {
        return AppResourceIds.codeDeseaBorrarProveedor2;
    }

    @Override
    public int nombreExpor() {
        return AppResourceIds.exporproveedores;
    }

    /**
     * Clears the whole cache, so later Database loads do not return objects still referring to the
     * removed links.
     */
    @Override
    public void posBorrar() {
        Database.getInstance().clearCache();
    }

    /**
     * Selects every ProveedorXPresentacion whose Proveedores_id equals this supplier's id and
     * deletes them together; the filter is built by concatenating the integer id into the
     * condition string.
     */
    @Override
    public void preBorrar() {
        //borro las presentaciones asociadas a este proveedor
        ArrayList<Entity> presentacionesXProveedor =
                Database.getInstance().query(new ProveedorXPresentacion(),"Proveedores_id="+getId(),"");
        Database.getInstance().deleteAll(presentacionesXProveedor);
    }

    @Override
    public int preguntaBorrar() {
        return AppResourceIds.codeDeseaBorrarProveedor;
    }

    /**
     * Returns nombre, which is null on a fresh instance until it is set or loaded.
     */
    @Override
    public String toString() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }
}
