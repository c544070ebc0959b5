/*
 * MateriaPrimaXFormula maps one MateriasPrimasXFormulas row, a quantity of a material in a given
 * measure inside a formula, with an optional memo. MateriaPrima, Medida and Formula are each
 * loaded lazily from their id field and cached; the matching id setter drops the cache. nombre and
 * costo carry no @Column. precargarVariables fills them from the material's name and from
 * CostoCalculado, and the @MethodName methods format them for display.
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
import app.model.NamedValue;
import app.util.PriceFormatter;

@Table("MateriasPrimasXFormulas")
public class MateriaPrimaXFormula extends Entity {

    @Override
    public int getIdClase() {
        return 7;
    }

    @Column("id")
    @ColumnType(INT)
    private int id;

    @Column("cantidad")
    @ColumnType(DOUBLE)
    @FieldName("cantidad")
    private double cantidad;

    @Column("memo")
    @ColumnType(STRING)
    @FieldName("memo")
    private String memo;


    @Column("MateriasPrimas_id")
 @ColumnType(INT)
    private int MateriaPrima_id;
    /**
     * Cache for getMateriaPrima. setMateriaPrima_id resets it to null, and setMateriaPrima
     * replaces it without touching MateriaPrima_id.
     */
    private MateriaPrima MateriaPrima;
    public MateriaPrima getMateriaPrima(){
    	// On first call, this loads the material with MateriaPrima_id and keeps it for later
    	// calls.
    	if (MateriaPrima==null){
    		MateriaPrima=new MateriaPrima();
    		MateriaPrima.setId(MateriaPrima_id);
    		MateriaPrima=(MateriaPrima) Database.getInstance().load(MateriaPrima);
    	}
        return MateriaPrima;
    }
    public void setMateriaPrima(MateriaPrima MateriaPrima) {
    	this.MateriaPrima = MateriaPrima;
    }
    public int getMateriaPrima_id() {
        return MateriaPrima_id;
    }
    public void setMateriaPrima_id(int id) {
    	this.MateriaPrima_id = id;
    	MateriaPrima = null;
    }

    @Column("Medidas_id")
 @ColumnType(INT)
    private int Medida_id;
    /**
     * Measure in which this line's cantidad is expressed. It may differ from the material's own
     * Medida, and CostoCalculado converts between the two.
     */
    private Medida Medida;
    public Medida getMedida(){
    	if (Medida==null){
    		Medida=new Medida();
    		Medida.setId(Medida_id);
    		Medida=(Medida) Database.getInstance().load(Medida);
    	}
        return Medida;
    }
    public void setMedida(Medida Medida) {
    	this.Medida = Medida;
    }
    public int getMedida_id() {
        return Medida_id;
    }
    public void setMedida_id(int id) {
    	this.Medida_id = id;
    	Medida = null;
    }

    @Column("Formulas_id")
 @ColumnType(INT)
    private int Formula_id;
    public int getFormula_id() {
        return Formula_id;
    }
    public void setFormula_id(int id) {
    	this.Formula_id = id;
    	Formula = null;
    }
    
 	 /**
 	  * Cache for getFormula. It is loaded on first use and cleared by setFormula_id.
 	  */
 	 private Formula Formula;
 	public Formula getFormula(){
 		if(Formula==null){
 		  Formula = new Formula();
 		  Formula.setId(Formula_id);
 		  Formula = (Formula) Database.getInstance().load(Formula);
 		}
        return Formula;
    }
    public void setFormula(Formula Formula) {
    	this.Formula= Formula;
    }
    @Override
    public int getId() {
        return id;
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }

    @ColumnType(STRING)
    @FieldName("nombre")
    private String nombre;

    @MethodName("nombre")
    public String nombre(Context Context) {
        return this.getNombre();
    }

    @ColumnType(DOUBLE)
    @FieldName("costo")
    private double costo;

    @MethodName("costo")
    public String costo(Context Context) {
        return new PriceFormatter(getCosto()).formatCurrency();
    }

    @MethodName("cantidad")
    public String cantidad(Context Context) {
        return new PriceFormatter(getCantidad()).formatAdaptive() + " " + getMedida().getAb();
    }

    public double CostoCalculado() {
        // Converts the line quantity to the material's unit and prices it: cantidad × line
        // multiplo × material precio / material multiplo. For example, 250 × 1 × 12 / 1000 = 3.
        // The result is stored in costo and also returned.
        setCosto((cantidad * this.getMedida().getMultiplo() * this.getMateriaPrima().getPrecio()) / this.getMateriaPrima().getMedida().getMultiplo());
        return getCosto();
    }

    @Override
    public NamedValue preAlta(Context Context) {
        NamedValue r = new NamedValue();
        // A formula line can only be added once at least one MateriaPrima exists. Otherwise a
        // message and number 1 are returned.
        if (!Database.getInstance().exists(new MateriaPrima())) {
            r.setText(Context.getString(AppResourceIds.codeAntesCargarMP));
            r.setNumber(1);
            return r;
        } else return r;
    }

    public double getCantidad() {
        return cantidad;
    }

    public void setCantidad(double cantidad) {
        this.cantidad = cantidad;
    }

    public double getCosto() {
        return costo;
    }

    public void setCosto(double costo) {
        this.costo = costo;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    @Override
    public String toString() {
        // Loads the material on first use and shows its name, not this row's nombre field.
        return getMateriaPrima().getNombre();
    }

    @Override
    public void precargarVariables() {
        // Fills the name first, then the cost. Both load the related material if it is not cached
        // yet.
        this.setNombre(this.getMateriaPrima().getNombre());
        this.CostoCalculado();
    }

    @Override
    public int nombreExpor() {
        return AppResourceIds.expormateriasprimas;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    @Override
    public int errorBorrar() {
        return 0;
    }

    @Override
    public int preguntaBorrar() {
        return AppResourceIds.codeBorrarMateriaPrimaFormula;
    }

}
