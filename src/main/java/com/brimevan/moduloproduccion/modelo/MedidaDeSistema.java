/*
 * Maps rows of MedidasdeSistema to entities holding an id and the pl column; toString returns pl,
 * so any display that relies on toString shows that value.
 */
package com.brimevan.moduloproduccion.modelo;

import db.entity.Column;
import db.entity.ColumnType;
import db.entity.Entity;
import db.entity.Table;

@Table("MedidasdeSistema")
public class MedidaDeSistema extends Entity {

    @Column(value = "pl")
    @ColumnType(STRING)
    private String pl;

    @Override
    public int getId() {
        return id;
    }

    @Column(value = "id")
    @ColumnType(INT)
    private int id;

    @Override
    public void setId(int id) {
        this.id=id;
    }

    @Override
    public int getIdClase() {
        return 9;
    }

    @Override
    public String toString() {
        return pl;
    }

    public String getPl() {
        return pl;
    }
}
