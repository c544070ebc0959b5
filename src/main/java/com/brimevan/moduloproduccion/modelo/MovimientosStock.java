/*
 * Represents one stock movement of a raw material, stored as a row of the MovimientosStock table
 * and linked to its MateriaPrima through MateriasPrimas_id. The linked material is loaded on first
 * use and cached, and the date, quantity, search and subtitle text are all built from it. A
 * successful guardar stores the row and then asks that material to recalculate its stock. preAlta
 * stops a new movement when no material has stock control enabled.
 */
package com.brimevan.moduloproduccion.modelo;

import android.content.Context;

import com.brimevan.moduloproduccion.AppResourceIds;

import app.model.FieldName;
import app.model.MethodName;
import app.model.NamedValue;
import app.util.PriceFormatter;
import db.entity.Column;
import db.entity.ColumnType;
import db.entity.Database;
import db.entity.Entity;
import db.entity.Table;

import java.util.Date;

@Table("MovimientosStock")
public class MovimientosStock extends Entity{
	@Column("id")
	@ColumnType(INT)
	private int id;
	@Column("MateriasPrimas_id")
	@ColumnType(INT)
	private int MateriasPrimas_id;
	@Column("fecha")
	@ColumnType(DATE)
	@FieldName("fecha")
	private Date fecha;
	@Column("cantidad")
	@ColumnType(DOUBLE)
	@FieldName("cantidad")
	private double cantidad;
	@Column("observacion")
	@ColumnType(STRING)
	@FieldName("observacion")
	private String observacion;
	private MateriaPrima MateriaPrima;
	@ColumnType(STRING)
	@FieldName("nombre")
	private String nombre;

	@Override
	public String getSubtitulo(Context context, int IdSubtitulo, int id) {
		switch(IdSubtitulo) {
			case 1:
				MateriaPrima mp = new MateriaPrima();
				mp.setId(id);
				mp = (MateriaPrima) Database.getInstance().load(mp);
				return context.getString(AppResourceIds.codeCantidadActual) + ' ' + new PriceFormatter(mp.getCantidad()).formatAdaptive() + ' ' + mp.getMedida().getAb();
			default:
				return "";
		}
	}

	/**
	 * The first call builds a MateriaPrima holding only the stored id and replaces it with the
	 * instance Database loads. Later calls reuse that cached object until setMateriasPrimas_id
	 * clears it.
	 */
	public MateriaPrima getMateriaPrima() {
		if (MateriaPrima == null) {
			MateriaPrima = new MateriaPrima();
			MateriaPrima.setId(MateriasPrimas_id);
			MateriaPrima = (MateriaPrima) Database.getInstance().load(MateriaPrima);
		}
		return MateriaPrima;
	}

	@Override
	public void precargarVariables() {
		// nombre has no @Column, so it is filled here from the linked material's name rather than
		// read from the table.
		setNombre(getMateriaPrima().getNombre());
	}

	@Override
	public NamedValue preAlta(Context context){
		NamedValue result = new NamedValue();
		if(!Database.getInstance().existsWhere(new MateriaPrima(), "controlaStock = TRUE")){
			result.setText(context.getString(AppResourceIds.codeComprasCargarMP));
			result.setNumber(1);
		}
		return result;
	}

	@MethodName("fecha")
	public String fecha(Context _context){
		// Shows Date.toString(), or an empty string when no date is set.
		return getFecha()!=null? getFecha().toString() : "";
	}

	@MethodName("cantidad")
	public String cantidad(Context _context){
		// Appends the linked material's measure abbreviation after one space, so a quantity of 2.5
		// with abbreviation kg shows as the formatted 2.5, a space, then kg.
		return new PriceFormatter(getCantidad()).formatAdaptive() + " " + getMateriaPrima().getMedida().getAb();
	}

	@MethodName("nombre")
	public String nombre(Context context){
		return getNombre();
	}

	@Override
	public int guardar(){
		int id = super.guardar();
		// The material's stock is recalculated only when the base save returns a non-zero id, and
		// that id is returned.
		if(id!=0){
			getMateriaPrima().actualizarStock();
		}
		return id;
	}

	@Override
	public int getIdClase(){
		return 10;
	}

	@Override
	public int getId() {
		return id;
	}

	@Override
	public void setId(int id) {
		this.id = id;
	}

	public int getMateriasPrimas_id() {
		return MateriasPrimas_id;
	}

	public void setMateriasPrimas_id(int MateriasPrimas_id) {
		this.MateriasPrimas_id = MateriasPrimas_id;
		// Clearing the cache makes the next getMateriaPrima load the newly linked material;
		// otherwise the quantity unit, name and toString would still describe the previous one.
		this.MateriaPrima = null;
	}

	public Date getFecha() {
		return fecha;
	}

	public void setFecha(Date fecha) {
		this.fecha = fecha;
	}

	public double getCantidad() {
		return cantidad;
	}

	public void setCantidad(double cantidad) {
		this.cantidad = cantidad;
	}

	public String getObservacion() {
		return observacion;
	}

	public void setObservacion(String observacion) {
		this.observacion = observacion;
	}

	@Override
	public String toString() {
		return getMateriaPrima().toString();
	}

	@Override
	public String busqueda(){
		// The search text joins the observation, the formatted quantity with its unit and the
		// date, separated by spaces; a missing date adds nothing after the last space.
		return getObservacion() + ' ' + new PriceFormatter(getCantidad()).formatAdaptive() + ' ' + getMateriaPrima().getMedida().getAb() + ' ' + (getFecha()!=null ? getFecha().toString() : "");
	}

	@Override
	public String colorContenedor(){
		// Only a quantity below zero gets this container color; zero and positive quantities keep
		// the base color.
		return getCantidad()<0 ? "#70d4f3fc" : super.colorContenedor();
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	@Override
	public int nombreExpor()
	{
		return AppResourceIds.expormovimientos;
	}
}
