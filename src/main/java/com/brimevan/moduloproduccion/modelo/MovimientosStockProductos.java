/*
 * Represents one stock movement of a formula, stored in the MovimientosStockFormulas table with
 * the formula's id held in the Formulas_id column. It follows the same pattern as the raw-material
 * movement: the linked Formula is loaded lazily and cached, display and search text combine the
 * quantity with the formula's measure abbreviation, and a successful save asks the formula to
 * recalculate its stock. TipoMovimiento is stored and exposed through accessors, but none of the
 * display methods here read it.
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

@Table("MovimientosStockFormulas")
public class MovimientosStockProductos extends Entity {
	@Column("id")
	@ColumnType(INT)
	private int id;
	@Column("Formulas_id")
	@ColumnType(INT)
	private int Formula_id;
	@Column("TipoMovimiento")
	@ColumnType(INT)
	private int TipoMovimiento;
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
	private Formula Formula;
	@ColumnType(STRING)
	@FieldName("nombre")
	private String nombre;

	@Override
	public String getSubtitulo(Context context, int IdSubtitulo, int id) {
		switch(IdSubtitulo) {
			case 1:
				Formula formula = new Formula();
				formula.setId(id);
				formula = (Formula) Database.getInstance().load(formula);
				return context.getString(AppResourceIds.codeCantidadActual) + ' ' + new PriceFormatter(formula.getStock()).formatAdaptive() + ' ' + formula.getMedida().getAb();
			default:
				return "";
		}
	}

	/**
	 * The first call loads the formula for Formula_id through Database and caches it;
	 * setFormula_id resets the cache.
	 */
	public Formula getFormula() {
		if (Formula == null) {
			Formula = new Formula();
			Formula.setId(Formula_id);
			Formula = (Formula) Database.getInstance().load(Formula);
		}
		return Formula;
	}

	@Override
	public void precargarVariables() {
		// nombre is not a mapped column, so it is copied from the formula's name before the entity
		// is shown.
		setNombre(getFormula().getNombre());
	}

	@Override
	public NamedValue preAlta(Context context){
		NamedValue result = new NamedValue();
		if(!Database.getInstance().exists(new Formula())){
			result.setText(context.getString(AppResourceIds.codeAntesCargarFormula));
			result.setNumber(1);
		}
		return result;
	}

	@MethodName("fecha")
	public String fecha(Context _context){
		return getFecha()!=null? getFecha().toString() : "";
	}

	@MethodName("cantidad")
	public String cantidad(Context _context){
		return new PriceFormatter(getCantidad()).formatAdaptive() + " " + getFormula().getMedida().getAb();
	}

	@MethodName("nombre")
	public String nombre(Context context){
		return getNombre();
	}

	@Override
	public int guardar(){
		// A zero id from the base save skips the stock recalculation, and that zero is still
		// returned to the caller.
		int id = super.guardar();
		if(id!=0){
			getFormula().actualizarStock();
		}
		return id;
	}

	@Override
	public int getIdClase(){
		return 11;
	}

	@Override
	public int getId() {
		return id;
	}

	@Override
	public void setId(int id) {
		this.id = id;
	}

	public int getFormula_id() {
		return Formula_id;
	}

	public void setFormula_id(int Formula_id) {
		this.Formula_id = Formula_id;
		// Dropping the cached formula makes unit and name lookups follow the new id.
		this.Formula = null;
	}

	public int getTipoMovimiento() {
		return TipoMovimiento;
	}

	public void setTipoMovimiento(int TipoMovimiento) {
		this.TipoMovimiento = TipoMovimiento;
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
		return getFormula().toString();
	}

	@Override
	public String busqueda(){
		// Joins the observation, the quantity with the formula's unit, and the date, with empty
		// text when the date is null.
		return getObservacion() + ' ' + new PriceFormatter(getCantidad()).formatAdaptive() + ' ' + getFormula().getMedida().getAb() + ' ' + (getFecha()!=null ? getFecha().toString() : "");
	}

	@Override
	public String colorContenedor(){
		// A quantity below zero selects a separate container color; any other quantity uses the
		// base color.
		return getCantidad()<0 ? "#70d4f3fc" : super.colorContenedor();
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	@Override
	public int nombreExpor(){
		return AppResourceIds.expormovimientos;
	}
}
