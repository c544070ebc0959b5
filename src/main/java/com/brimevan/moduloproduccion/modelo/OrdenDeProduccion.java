/*
 * Models a production order stored in the OrdenesDeProduccion table. Its state is pending, done or
 * cancelled, and the order holds formula lines that each have a quantity. The formula lines and
 * the state record are loaded lazily from the Database singleton and cached in fields. The
 * @MethodName methods either give display text or return a NamedValue whose number tells whether
 * an action may go ahead. realizar(Context) and cancelar(Context) store each line's cost and
 * price, switch the state and date, and save. realizar(Context) then posts stock movements, and
 * both finish with reload() to refresh every field from the database.
 */
package com.brimevan.moduloproduccion.modelo;

import android.content.Context;
import android.os.Bundle;

import com.brimevan.moduloproduccion.AppResourceIds;

import java.util.ArrayList;

import app.model.ConfigEntry;
import db.entity.Column;
import db.entity.ColumnType;
import db.entity.Database;
import db.entity.Entity;
import db.entity.Table;
import app.util.PriceFormatter;
import app.model.FieldName;
import app.model.MethodName;
import app.model.NamedValue;

@Table("OrdenesDeProduccion")
public class OrdenDeProduccion extends Entity{
	/**
	 * State codes held in estado, the EstadosOP_id column; every pre-check and stock method
	 * compares against these three values.
	 */
	public static final int estadoPendiente=1;
	public static final int estadoRealizada=2;
	public static final int estadoCancelada=3;
	
    @Column("id")
    @ColumnType(INT)
    @FieldName("id")
    private int id;
    
	/**
	 * Formula lines of this order; null means not yet queried, and getFormulas fills it on first
	 * use.
	 */
	private ArrayList<Entity>	formulas;

    @Column("EstadosOP_id")
    @ColumnType(INT)
    @FieldName("EstadosOP_id")	
	private int          estado;
	
	/**
	 * Cached state record for estado; setEstado and reload reset it to null so that getEstadoOP
	 * loads the record matching the current code.
	 */
	private EstadoOP EstadoOP;
	
    @Column("fechaCreacion")
    @ColumnType(DATE)
    @FieldName("fechaCreacion")
    private java.util.Date fechaCreacion;
    
    @Column("fechaRealizada")
    @ColumnType(DATE)
    @FieldName("fechaRealizada")
    private java.util.Date fechaRealizada;
    
    @Column("fechaCancelada")
    @ColumnType(DATE)
    @FieldName("fechaCancelada")
    private java.util.Date fechaCancelada;

    /**
     * Overwritten by getCostoDeProduccionCalculado each time a total is computed, so it holds the
     * last sum over the lines and not an entered value.
     */
    @ColumnType(DOUBLE)
    @FieldName("costoDeProduccion")    	
    private double costoDeProduccion;
    
    @ColumnType(DOUBLE)
    @FieldName("precioDeVenta") 
    private double precioDeVenta;
    
	
    /**
     * @return the Id
     */
    @Override
	public int getId() {
        return id;
    }

    /**
     * @param Id the Id to set
     */
    @Override
	public void setId(int Id) {
        this.id = Id;
    }

	@Override
	public int getIdClase() {
		return 12;
	}

	@Override
	public String toString()
	{
		return id+" "+fechaCreacion+" "+EstadoOP;
	}

	@Override
	public int errorBorrar() {
		return 0;
	}

	@Override
	public int preguntaBorrar() {
		return 0;
	}

	@Override
	public int nombreExpor() {
		return AppResourceIds.exporordenes;
	}
	
	/**
	 * Only a pending order may be edited; for any other state the NamedValue gets number 1 and the
	 * refusal text, otherwise it is returned untouched.
	 */
	@Override
	@MethodName("preeditar")
	public NamedValue preEditar(Context context) {
		NamedValue res=new NamedValue();
		if (getEstado()!=estadoPendiente)
		{
			res.setText(context.getString(AppResourceIds.codeOrdenNoEditar));
			res.setNumber(1);			
		}
		return res;
	}
	
    @MethodName("nombre")
    public String nombre(Context context)
    {
    	// An unsaved order with id 0 gets an empty string after the space instead of the number.
    	return context.getString(AppResourceIds.codeOrden)+" "+(getId()!=0?getId():"");
    }

    /**
     * Describes a list of ItemStock rows tied to this order through the maestro key, with adding
     * turned off.
     */
    @MethodName("bundleInfo")
    public Bundle bundleInfo(Context context)
    {
    	Bundle res=new Bundle();
		res.putString("clase", ItemStock.class.getCanonicalName());
		res.putInt("idVista", -11);			
		res.putInt("items", 1);
		res.putInt("subtitulo", 1);
		res.putBoolean("agregar", false);
		res.putInt("maestro", getId());
    	return res;
    }
	
    /**
     * Number 3 goes with the confirmation text for a pending order, and number 1 with the refusal
     * text for any other state.
     */
    @MethodName("precancelar")
    public NamedValue preCancelar(Context context)
    {
    	NamedValue res=new NamedValue();
    	if (getEstado()!=estadoPendiente)
    	{
    		res.setText(context.getString(AppResourceIds.codeOrdenNoCancelable));
    		res.setNumber(1);
    	}
    	else
    	{
    		res.setText(context.getString(AppResourceIds.codeCancelarOrden));
    		res.setNumber(3);
    	}
    	return res;
    }
    
	@MethodName("preinfo")
    public NamedValue preInfo(Context context)
    {
    	NamedValue res=new NamedValue();
    	if (getEstado()!=estadoPendiente)
    	{
    		res.setText(context.getString(AppResourceIds.codeOrdenNoVisible));
    		res.setNumber(1);
    	}
    	return res;
    }    
    
    /**
     * When config entry 1 is enabled, the stock check is skipped entirely and a pending order
     * always gets number 3.
     */
    @MethodName("prerealizar")
    public NamedValue preRealizar(Context context)
    {
    	NamedValue res=new NamedValue();
    	if (getEstado()!=estadoPendiente)
    	{
    		res.setText(context.getString(AppResourceIds.codeOrdenNoRealizar));
    		res.setNumber(1);
    	}
    	else
    	{
    		boolean permitirStockNegativo=ConfigEntry.isEnabledById(1);
    		if ((!permitirStockNegativo)&&(!hayStock()))
    		{
    	    		res.setText(context.getString(AppResourceIds.codeOrdenSinStock));
    	    		res.setNumber(1);    			
    		}
    		else
    		{
	    		res.setText(context.getString(AppResourceIds.codeRealizarOrden));
	    		res.setNumber(3);
    		}
    	}
    	return res;
    }
    
    /**
     * Fails on the first raw material whose stock is below what the order needs, but only if that
     * material has stock control; materials without it are ignored. Every intermediate formula is
     * checked with no such flag. Example: need 5, have 3, controlled gives false, and the same
     * shortage with control off is skipped.
     */
    public boolean hayStock()
    {
        ArrayList<ConsumoMateriaPrima> materiasprimas = listaDeMateriasPrimas();
        for(ConsumoMateriaPrima cmp : materiasprimas)
        {
            if (cmp.getMateriaPrima().getCantidad()<cmp.getCantidad())
            {
            	if (cmp.getMateriaPrima().isControlaStock())
            		return false;
            }
        }

        ArrayList<ProductoIntermedio> productosintermedios = listaDeProductosIntermedios();
        for(ProductoIntermedio pi : productosintermedios)
        {        
            if (pi.getCantidad()>pi.getFormula().getStock())
                return false;
        }
        return true;
    }
    
    @MethodName("precio")
    public String precio(Context context)
    {
    	return new PriceFormatter(getPrecioDeVenta()).formatCurrency();
    }

    @MethodName("costo")
    public String costo(Context context)
    {
    	return new PriceFormatter(getCostoDeProduccion()).formatCurrency();
    }

	@MethodName("creada")
    public String creada(Context context)
    {
    	return getFechaCreacion().toString();    	
    }
	
	@MethodName("realizada")
    public String realizada(Context context)
    {
    	return getFechaRealizada()!=null?getFechaRealizada().toString():" - ";    	
    }
	
	@MethodName("cancelada")
    public String cancelada(Context context)
    {
    	return getFechaCancelada()!=null?getFechaCancelada().toString():" - ";    	
    }	
    
	@MethodName("estado")
    public String estado(Context context)
    {
    	return getEstadoOP().getNombre();
    }
    /**
     * Returns 1 when production is possible, 2 when stock is short, and 3 when the order is not
     * pending. A pending order returns 1 without calling hayStock when config entry 1 is enabled.
     */
    public int estadoStock()
    {
    	boolean controlStock=!ConfigEntry.isEnabledById(1);
        if (estado==estadoPendiente)
    	{
    		if (!controlStock)
    			return 1;
    		else
    			if (hayStock())
    				return 1;
    			else
    				return 2;
    	}
    	else
    		return 3;
    }
    @MethodName("estadostock")
    public String estadostock(Context context)
    {
    	// estadoStock only returns 1, 2 or 3, so the empty-string fallback is reached only if that
    	// method changes.
    	switch (estadoStock())
    	{
    		case 1:
    			return context.getString(AppResourceIds.codeSepuedeProducir);    			
    		case 2:
    			return context.getString(AppResourceIds.codeNohayStock);    			
    		case 3:
    			return context.getString(AppResourceIds.codeNoAplica);    			
    	}
    	return "";
    }
    
	/**
	 * Joins the lines as quantity and formula name, with ", " only between items; for example two
	 * lines give "2 X, 1 Y", and no lines give "".
	 */
	@MethodName("formulas")
    public String formulas(Context context)
    {
    	String res="";
    	for (Entity e:getFormulas())
    	{
    		FormulaXOrdenDeProduccion fxop=(FormulaXOrdenDeProduccion)e;
    		res=res+(res.isEmpty()?"":", ")+fxop.getCantidad()+" "+fxop.getFormula().getNombre();
    	}
    	return res;
    }

	/**
	 * Runs the query once, filtered by this order's id, and reuses the list until setFormulas or
	 * reload replaces it.
	 */
	public ArrayList<Entity> getFormulas() {
		if (formulas==null)
		{
			formulas=Database.getInstance().queryWhere(new FormulaXOrdenDeProduccion(), "ORDENESDEPRODUCCION_ID="+id);
		}
		return formulas;
	}
	
	/**
	 * Builds one unsaved line for every Formula, sorted by upper-cased name, each with quantity 0
	 * and no link to this order; it serves as a blank template for choosing quantities.
	 */
	public ArrayList<Entity> getFormulas0() {
		ArrayList<Entity> res=new ArrayList<>();
		ArrayList<Entity> xformulas=Database.getInstance().query(new Formula(), "", "upper(nombre)");
		for(Entity entidad : xformulas)
		{
			FormulaXOrdenDeProduccion fxop=new FormulaXOrdenDeProduccion();
			fxop.setCantidad(0);
			fxop.setFormula_id(entidad.getId());
			res.add(fxop);
		}
		return res;
	}

	public void setFormulas(ArrayList<Entity> formulas) {
		this.formulas = formulas;
	}

	public int getEstado() {
		return estado;
	}

	/**
	 * Clearing the cached record keeps getEstadoOP in step with the new code.
	 */
	public void setEstado(int estado) {
		this.estado = estado;
		this.EstadoOP=null;
	}

	/**
	 * Loads the state record whose id equals estado; the result is cached until setEstado or
	 * reload clears it.
	 */
	public EstadoOP getEstadoOP() {
		if (EstadoOP==null)
		{
			EstadoOP=new EstadoOP();
			EstadoOP.setId(estado);
			EstadoOP=(EstadoOP)Database.getInstance().load(EstadoOP);
		}
		return EstadoOP;
	}

	public java.util.Date getFechaCreacion() {
		return fechaCreacion;
	}

	public void setFechaCreacion(java.util.Date fechaCreacion) {
		this.fechaCreacion = fechaCreacion;
	}

	public java.util.Date getFechaRealizada() {
		return fechaRealizada;
	}

	public void setFechaRealizada(java.util.Date fechaRealizada) {
		this.fechaRealizada = fechaRealizada;
	}

	public java.util.Date getFechaCancelada() {
		return fechaCancelada;
	}

	public void setFechaCancelada(java.util.Date fechaCancelada) {
		this.fechaCancelada = fechaCancelada;
	}

	public double getCostoDeProduccion() {
		return costoDeProduccion;
	}

	public void setCostoDeProduccion(double costoDeProduccion) {
		this.costoDeProduccion = costoDeProduccion;
	}

	public double getPrecioDeVenta() {
		return precioDeVenta;
	}

	public void setPrecioDeVenta(double precioDeVenta) {
		this.precioDeVenta = precioDeVenta;
	}
	
	/**
	 * A cancelled order returns 0 and leaves the stored field as it was. Otherwise the method sums
	 * each line's getCostoPorTipo for the current state and stores the total; for example, lines
	 * worth 10 and 5.5 give 15.5.
	 */
	public double getCostoDeProduccionCalculado()
	{
		if (estado==estadoCancelada)
			return 0;
		double res=0;
		for (Entity e:getFormulas())
    	{
    		FormulaXOrdenDeProduccion fxop=(FormulaXOrdenDeProduccion)e;
    		res+=fxop.getCostoPorTipo(this.estado);
    	}
		this.setCostoDeProduccion(res);
		return getCostoDeProduccion();
	}
	
	/**
	 * Works like the cost total but uses getPrecioPorTipo, and stores the result in precioDeVenta.
	 */
	public double getPrecioDeVentaCalculado()
	{
		if (estado==estadoCancelada)
			return 0;
		double res=0;
		for (Entity e:getFormulas())
    	{
    		FormulaXOrdenDeProduccion fxop=(FormulaXOrdenDeProduccion)e;
    		res+=fxop.getPrecioPorTipo(this.estado);
    	}
		this.setPrecioDeVenta(res);
		return getPrecioDeVenta();
	}	
	
	/**
	 * A new order is refused with number 1 while no Formula exists at all.
	 */
	@Override
	public NamedValue preAlta(Context context)
	{
		NamedValue ret=new NamedValue();
		if (!Database.getInstance().exists(new Formula()))
		{
			ret.setText(context.getString(AppResourceIds.codeAntesCargarFormula));			
			ret.setNumber(1);	
		}
		return ret;
	}
	
	/**
	 * Recomputes both totals so the cost and price fields hold current sums before they are shown.
	 */
	@Override
	public void precargarVariables() {
		getCostoDeProduccionCalculado();
		getPrecioDeVentaCalculado();
	}
	
	/**
	 * The line values are taken while the state is still the old one, before setEstado runs, so
	 * getCostoPorTipo and getPrecioPorTipo see the pre-cancel state. The date is stored as a
	 * java.sql.Date for the current time.
	 */
	public void cancelar() {
		for (Entity e:getFormulas())
    	{
    		FormulaXOrdenDeProduccion fxop=(FormulaXOrdenDeProduccion)e;
    		fxop.setCosto(fxop.getCostoPorTipo(this.getEstado()));
    		fxop.setPrecio(fxop.getPrecioPorTipo(this.getEstado()));
    	}
		this.setEstado(OrdenDeProduccion.estadoCancelada);
		this.setFechaCancelada(new java.sql.Date(new java.util.Date().getTime()));		
	}
	@MethodName("cancelar")	
	public void cancelar(Context context) {
		cancelar();
		
		// The lines are written back in place, with their frozen cost and price, only when guardar
		// returns nonzero.
		if (this.guardar()!=0)
		{
			Database.getInstance().saveAll(this.getFormulas());
		}
		reload();
	}
	
	/**
	 * Follows the same order as cancelar: line cost and price are captured under the current
	 * state, and only then does the state become done and the date get set.
	 */
	public void realizar() {
		for (Entity e:getFormulas())
    	{
    		FormulaXOrdenDeProduccion fxop=(FormulaXOrdenDeProduccion)e;
    		fxop.setCosto(fxop.getCostoPorTipo(this.getEstado()));
    		fxop.setPrecio(fxop.getPrecioPorTipo(this.getEstado()));
    	}
		this.setEstado(OrdenDeProduccion.estadoRealizada);
		this.setFechaRealizada(new java.sql.Date(new java.util.Date().getTime()));		
	}
	@MethodName("realizar")	
	public void realizar(Context context) {
		realizar();
		
		// Stock movements are posted only when guardar returns nonzero; otherwise only the reload
		// happens.
		if (this.guardar()!=0)
		{
			Database.getInstance().saveAll(this.getFormulas());
			ArrayList<ConsumoMateriaPrima> materiasprimas = listaDeMateriasPrimas();
	        for(ConsumoMateriaPrima cmp : materiasprimas)
	        {
	            // The material is loaded again from the database to read its current stock-control
	            // flag, and only controlled materials get a movement.
	            boolean controlar=((com.brimevan.moduloproduccion.modelo.MateriaPrima )Database.getInstance().load(cmp.getMateriaPrima())).isControlaStock();
	            if (controlar)
	            {
		            MovimientosStock ms=new MovimientosStock();
		            ms.setMateriasPrimas_id(cmp.getMateriaPrima_id());
		            // Consumption is recorded as a negative quantity; for example, a need of 2.5
		            // is posted as -2.5.
		            ms.setCantidad(-cmp.getCantidad());
		            ms.setFecha(new java.sql.Date(new java.util.Date().getTime()));
		            ms.setObservacion(context.getString(AppResourceIds.codeRealizacionDeOrden)+this.getId());
		            ms.guardar();	        	            	
	            }
	        }			
	        //se debe descontar producto intermedio del stock
	        ArrayList<ProductoIntermedio> productosintermedios = listaDeProductosIntermedios();
	        // Intermediate products are deducted with no stock-control check, one movement per
	        // aggregated intermediate formula.
	        for(ProductoIntermedio pi : productosintermedios)
	        {
	            MovimientosStockProductos msp= new MovimientosStockProductos();
	            msp.setFormula_id(pi.getFormula_id());
	            msp.setCantidad(-pi.getCantidad());
	            msp.setFecha(new java.sql.Date(new java.util.Date().getTime()));
	            msp.setObservacion(context.getString(AppResourceIds.codeRealizacionDeOrden)+this.getId());
	            msp.guardar();	        	            	
	        }
	        //se debe ingresar stock de formula
	       for (Entity e:getFormulas())
	    	{
	    		FormulaXOrdenDeProduccion fxop=(FormulaXOrdenDeProduccion)e;
	    		MovimientosStockProductos msp= new MovimientosStockProductos();
	            msp.setFormula_id(fxop.getFormula_id());
	            // The amount added is batches times the formula's own quantity; for example, 3
	            // batches of a formula that yields 12 add 36.
	            msp.setCantidad(fxop.getCantidad()*fxop.getFormula().getCantidad());
	            msp.setFecha(new java.sql.Date(new java.util.Date().getTime()));
	            msp.setObservacion(context.getString(AppResourceIds.codeRealizacionDeOrden)+this.getId());
	            msp.guardar();	        		
	    	}			
		}
		// Reloading runs whether or not the save succeeded, so the in-memory state is replaced by
		// whatever was stored.
		reload();
	}
    
	/**
	 * Copies every persisted field from a freshly loaded instance. The totals come from that
	 * copy's calculated getters, so a cancelled order keeps whatever cost and price values the
	 * copy was loaded with, because those getters return 0 without overwriting the copy's fields.
	 */
	public void reload()
    {
    	 OrdenDeProduccion op=(OrdenDeProduccion)Database.getInstance().load(this);
	    	this.id=op.getId();
	    	formulas=op.getFormulas();
	    	estado=op.getEstado();
	    	EstadoOP=null;
	        fechaCreacion=op.getFechaCreacion();
	        fechaRealizada=op.getFechaRealizada();
	        fechaCancelada=op.getFechaCancelada();
	        costoDeProduccion=op.getCostoDeProduccionCalculado();
	        precioDeVenta=op.getPrecioDeVentaCalculado();
    }

	
    /**
     * Adds up raw-material needs over all lines, merging entries by material id. Each amount is
     * the recipe quantity times batches times the recipe unit's multiple, divided by the material
     * unit's multiple. Example: 500 in a unit with multiple 1, times 2 batches, for a material
     * whose unit has multiple 1000, gives 1.0.
     */
    public ArrayList<ConsumoMateriaPrima> listaDeMateriasPrimas()
    {
        ArrayList<ConsumoMateriaPrima> res = new ArrayList<>();
        for (Entity e1:getFormulas())
    	{
    		FormulaXOrdenDeProduccion fxop=(FormulaXOrdenDeProduccion)e1;
            for (Entity e2:fxop.getFormula().getMaterias_primas())
            {
                MateriaPrimaXFormula mpxf = (MateriaPrimaXFormula)e2;
                boolean seencontro=false;

                for(ConsumoMateriaPrima cmp : res)
                {
                    if(mpxf.getMateriaPrima().getId()==cmp.getMateriaPrima().getId())
                    {
                        cmp.setCantidad(mpxf.getCantidad()*fxop.getCantidad()*mpxf.getMedida().getMultiplo()/mpxf.getMateriaPrima().getMedida().getMultiplo()+cmp.getCantidad());
                        seencontro=true;
                    }
                }
                if(!seencontro)
                {
                    
                	double cantidad=mpxf.getCantidad()*fxop.getCantidad()*mpxf.getMedida().getMultiplo()/mpxf.getMateriaPrima().getMedida().getMultiplo();
                    ConsumoMateriaPrima cmp = new ConsumoMateriaPrima(mpxf.getMateriaPrima().getId(),mpxf.getMateriaPrima(),cantidad);
                    res.add(cmp);                    
                }
            }
    	}
        return res;
    }
	
    /**
     * Adds up intermediate formulas over all lines, merging entries by the intermediate formula's
     * id. Each amount is the recipe quantity times batches, with no unit conversion.
     */
    public ArrayList<ProductoIntermedio> listaDeProductosIntermedios()
    {
        ArrayList<ProductoIntermedio> res = new ArrayList<>();
        for (Entity e1:getFormulas())
    	{
    		FormulaXOrdenDeProduccion fxop=(FormulaXOrdenDeProduccion)e1;
            for (Entity e2:fxop.getFormula().getFormulas())
            {
                FormulaXFormula fxf = (FormulaXFormula)e2;
                boolean seencontro=false;

                for(ProductoIntermedio pi : res)
                {
                    if(fxf.getFormulaIntermedia().getId()==pi.getFormula().getId())
                    {
                        pi.setCantidad(fxf.getCantidad()*fxop.getCantidad()+pi.getCantidad());
                        seencontro=true;
                    }
                }
                if(!seencontro)
                {
                	ProductoIntermedio pi= new ProductoIntermedio();
                    pi.setCantidad(fxf.getCantidad());
                    pi.setFormula_id(fxf.getIdFormulaIntermedia());
                    pi.setCantidad(fxf.getCantidad()*fxop.getCantidad());
                    res.add(pi);
                }
            }
    	}
        return res;
    }	

}
