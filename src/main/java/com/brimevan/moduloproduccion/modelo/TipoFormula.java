/*
 * Maps rows of TipoFormula to entities with an id and a name; toString returns the name for
 * display.
 */
package com.brimevan.moduloproduccion.modelo;

import db.entity.Column;
import db.entity.ColumnType;
import db.entity.Entity;
import db.entity.Table;

@Table("TipoFormula")
public class TipoFormula extends Entity {

    @Column(value = "nombre")
    @ColumnType(STRING)
    private String nombre;

    /**
     * Defaults to 1, so a new instance refers to row 1 until setId changes it.
     */
    @Column(value = "id")
    @ColumnType(INT)
    private int id=1;

    @Override
    public int getId() {
        return id;
    }

    @Override
    public int getIdClase() {
        return 16;
    }

    public String getNombre() {
        return nombre;
    }

    @Override
    public void setId(int id){
        this.id=id;
    }

    @Override
    public String toString() {
        return nombre;
    }

}
