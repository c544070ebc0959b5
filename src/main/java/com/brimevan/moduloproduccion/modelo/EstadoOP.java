/*
 * Maps a row of the EstadosOP table to an entity with an id and a name; toString returns the name,
 * so lists of states display it directly.
 */
package com.brimevan.moduloproduccion.modelo;

import db.entity.Column;
import db.entity.ColumnType;
import db.entity.Entity;
import db.entity.Table;

@Table("EstadosOP")
public class EstadoOP extends Entity {

    /**
     * Column id is stored in estadoId, which getId and setId read and write.
     */
    @Column(value = "id")
    @ColumnType(INT)
    private int estadoId;

    @Override
    public int getId() {
        return estadoId;
    }

    @Column(value = "nombre")
    @ColumnType(STRING)
    private String nombre;

    public String getNombre() {
        return nombre;
    }

    @Override
    public void setId(int id) {

        this.estadoId=id;
    }

    @Override
    public int getIdClase() {
        return 1;
    }

    @Override
    public String toString() {
        return nombre;
    }

}
