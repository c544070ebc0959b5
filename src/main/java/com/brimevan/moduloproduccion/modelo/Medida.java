/*
 * Medida maps a row of Medidas: nombre, ab and pl strings, and a float multiplo relating it to a
 * MedidaDeSistema loaded lazily by id. Other classes divide and multiply quantities and prices by
 * multiplo to convert between measures. equivalencia shows the factor together with the system
 * measure's pl.
 */
package com.brimevan.moduloproduccion.modelo;

import android.content.Context;

import com.brimevan.moduloproduccion.AppResourceIds;

import db.entity.Column;
import db.entity.ColumnType;
import db.entity.Database;
import db.entity.Entity;
import db.entity.Table;
import app.model.FieldName;
import app.model.MethodName;
import app.util.PriceFormatter;

@Table("Medidas")
public class Medida extends Entity {

    @Override
    public int getIdClase() {
        return 8;
    }

    @Column("id")
    @ColumnType(INT)
    private int id;

    @Column("nombre")
    @ColumnType(STRING)
    @FieldName("nombre")
    private String nombre;

    @Column("ab")
    @ColumnType(STRING)
    @FieldName("ab")
    private String ab;

    @Column("pl")
    @ColumnType(STRING)
    private String pl;

    /**
     * Float factor that the other classes widen to double in their conversions. For example, a
     * presentation priced per multiplo 1000 divided into a material with multiplo 1 gives a 1/1000
     * scale.
     */
    @Column("multiplo")
    @ColumnType(FLOAT)
    @FieldName("multiplo")
    private float multiplo;

    @Column("MedidasdeSistema_id")
 @ColumnType(INT)
    private int MedidadeSistema_id;
    /**
     * Cache for getMedidadeSistema. It is loaded on first use and reset by setMedidadeSistema_id.
     */
    private MedidaDeSistema MedidadeSistema;
    public MedidaDeSistema getMedidadeSistema(){
    	// Loads the MedidaDeSistema with MedidadeSistema_id once and keeps it for later calls.
    	if (MedidadeSistema==null){
    		MedidadeSistema=new MedidaDeSistema();
    		MedidadeSistema.setId(MedidadeSistema_id);
    		MedidadeSistema=(MedidaDeSistema) Database.getInstance().load(MedidadeSistema);
    	}
        return MedidadeSistema;
    }
    public void setMedidadeSistema(MedidaDeSistema MedidadeSistema) {
    	this.MedidadeSistema = MedidadeSistema;
    }
    public int getMedidadeSistema_id() {
        return MedidadeSistema_id;
    }
    public void setMedidadeSistema_id(int id) {
    	this.MedidadeSistema_id = id;
    	MedidadeSistema = null;
    }

    @MethodName("abreviatura")
    public String abreviatura(Context Context) {
        // Wraps the ab value in parentheses. A null ab gives "(null)".
        return "(" + this.getAb() + ")";
    }

    @Override
    public String toString() {
        return nombre;
    }

    @MethodName("equivalencia")
    public String equivalencia(Context Context) {
        // A leading space, multiplo formatted by formatAdaptive, then the system measure's pl.
        // This loads the system measure if it is not cached.
        return " " + new PriceFormatter(getMultiplo()).formatAdaptive() + " " + this.getMedidadeSistema().getPl();
    }

    public float getMultiplo() {
        return multiplo;
    }

    public void setMultiplo(float multiplo) {
        this.multiplo = multiplo;
    }

    public String getAb() {
        return ab;
    }

    public void setAb(String ab) {
        this.ab = ab;
    }

    public String getPl() {
        return pl;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public void setPl(String pl) {
        this.pl = pl;
    }

    @Override
    public String toItemSimple() {
        // Simple item text uses pl, while toString uses nombre.
        return pl;
    }

    @Override
    public int preguntaBorrar() {
        return AppResourceIds.codeBorrarMedida;
    }

    @Override
    public int errorBorrar() {
        return AppResourceIds.codeMedidaUsadaNoBorrar;
    }

    @Override
    public int nombreExpor() {
        return AppResourceIds.expormedidas;
    }
}
