/*
 * Persists brands in the marcas table and supplies the messages and export name used when listing
 * and deleting them. Deletion is paired with hooks: preBorrar removes dependent presentations and
 * posBorrar clears the database cache.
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

@Table("marcas")
public class Marca extends Entity {

    @Column(value = "nombre")
    @ColumnType(STRING)
    @FieldName(value = "nombre")
    private String nombre = "";


    @Override
    public int mensajeBorrar() {
        return AppResourceIds.codeBorrarMarca2;
    }

    public String getNombre() {
        return nombre;
    }

    @Override
    public int nombreExpor() {
        return AppResourceIds.expormarcas;
    }

    /**
     * Queries every Presentacion whose Marcas_id equals this brand's id and deletes them all in
     * one call; the filter is built by concatenating the integer id into the condition string.
     */
    @Override
    public void preBorrar() {
        //borro las presentaciones que usan esta marca
        ArrayList<Entity> presentaciones=
                Database.getInstance().query(new Presentacion(),"Marcas_id="+getId(),"");
        Database.getInstance().deleteAll(presentaciones);
    }

    @Override
    public int preguntaBorrar() {
        return AppResourceIds.codeBorrarMarca;
    }

    /**
     * Clears the whole Database cache, so later loads read fresh rows rather than cached objects
     * that still refer to the removed presentations.
     */
    @Override
    public void posBorrar() {
       Database.getInstance().clearCache();
    }

    @Column(value = "id")
    @ColumnType(INT)
    private int id;

    @Override
    public int getId() {
        return id;
    }

    @Override
    public void setId(int id) {
        this.id=id;
    }

    @Override
    public String toString() {
        return nombre;
    }

    @Override
    public int getIdClase() {
        return 5;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;

    }

}
