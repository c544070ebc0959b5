/*
 * Models a packaged form of a raw material, stored in the Presentaciones table, with its brand,
 * unit, content amount and barcode. The related MateriaPrima, Marca and Medida are loaded lazily
 * from their stored ids and cached, and each id setter clears its cache. precargarVariables copies
 * the material and brand names into the string fields that the display methods return. Deletion
 * support removes the linked supplier rows in preBorrar and clears the database cache in
 * posBorrar.
 */
package com.brimevan.moduloproduccion.modelo;

import android.content.Context;
import android.os.Bundle;

import com.brimevan.moduloproduccion.AppResourceIds;
import com.brimevan.moduloproduccion.abmProveedoresXPresentaciones;

import java.util.ArrayList;

import db.entity.Column;
import db.entity.ColumnType;
import db.entity.Database;
import db.entity.Entity;
import db.entity.Table;
import app.util.PriceFormatter;
import app.model.FieldName;
import app.model.MethodName;
import app.model.NamedValue;

@Table("Presentaciones")
public class Presentacion extends Entity{
    @Column("id")
    @ColumnType(INT)
    private int id; //Id de la presentacion
    
    @Column("MateriasPrimas_id")
    @ColumnType(INT)
    private int Materia_Prima_id;

    @Column("Marcas_id")
    @ColumnType(INT)
    private int Marca_id;
    
    @Column("nombre")
    @ColumnType(STRING)
    @FieldName("nombre")
    private String nombre; //Es el nombre de la presentacion    

    @Column("codigodebarras")
    @ColumnType(STRING)
    @FieldName("codigodebarras")    
    private String codigodebarras;

    /**
     * Cached related objects; null means the matching getter loads them by id on next use.
     */
    private MateriaPrima MateriaPrima;
    
    private Marca Marca;

//cache
    @ColumnType(STRING)
    @FieldName("materiaprima")
    private String materiaprima;
    
    @ColumnType(STRING)
    @FieldName("marca")
    private String marca;

    @Column("Medidas_id")
    @ColumnType(INT)
    private int Medida_id; //Es el tipo de medida de la presentacion (madidas de medida) 

    private Medida Medida;
    
    @Column("contenido")
    @ColumnType(FLOAT)
    @FieldName("contenido")
    private float contenido; //es el valor del contenido
    
	/**
	 * Supplier links for this presentation, queried once by id in getPxp and then reused.
	 */
	private ArrayList<Entity> pxp;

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

    @MethodName("marca")
    public String marca(Context context)
    {
    	return getMarcaString();
    }
    
    /**
     * @return the nombre
     */
    public String getNombre() {
        return nombre;
    }

    /**
     * @param nombre the nombre to set
     */
    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public float getContenido() {
        return contenido;
    }

    public void setContenido(float contenido) {
        this.contenido = contenido;
    }

    public String getCodigodebarras() {
        return codigodebarras;
    }

    public void setCodigodebarras(String codigo) {
        this.codigodebarras = codigo;
    }


    /**
     * Loads the material by Materia_Prima_id only when nothing is cached; setMateriaPrima replaces
     * the cached object without changing the stored id.
     */
    public MateriaPrima getMateriaPrima() {
		if (MateriaPrima==null)
		{
            MateriaPrima=new MateriaPrima();
            MateriaPrima.setId(Materia_Prima_id);
            MateriaPrima=(MateriaPrima)Database.getInstance().load(MateriaPrima);
		}		
        return MateriaPrima;
    }

    public Marca getMarca() {
		if (Marca==null)
		{
	        Marca=new Marca();
	        Marca.setId(Marca_id);
	        Marca=(Marca)Database.getInstance().load(Marca);
		}		
        return Marca;
    }

    public String getMateriaPrimaString() {
        return materiaprima;
    }

	public void setMateriaPrima(MateriaPrima materiaprima) {
        this.MateriaPrima = materiaprima;
    }

    /**
     * Sets only the cached name string, not the related object that setMateriaPrima sets.
     */
    public void setMateriaprima(String materiaprima) {
        this.materiaprima = materiaprima;
    }
    
	public void setMarca(Marca marca) {
        this.Marca = marca;
    }

    /**
     * Overload that sets only the cached brand name; setMarca(Marca) sets the object.
     */
    public void setMarca(String marca) {
        this.marca = marca;
    }
    
    public int getMedida_id() {
		return Medida_id;
	}

	public void setMedida_id(int medida_id) {
		this.Medida_id = medida_id;
		
		this.Medida=null;       
	}

	public Medida getMedida() {
		if (Medida==null)
		{
	        Medida=new Medida();
	        Medida.setId(Medida_id);
	        Medida=(Medida)Database.getInstance().load(Medida);
		}		
        return Medida;
	}

	public void setMedida(Medida medida) {
		Medida = medida;
	}

	@Override
	public int getIdClase() {
		return 13;
	}

	@Override
	public String toString()
	{
		return nombre;
	}
	
	@MethodName("materiaprima")
    public String materiaprima(Context context)
    {
    	return getMateriaPrimaString();
    }

    @MethodName("contenido")
	public String contenido(Context context)
	{
		// Formats the content amount with formatAdaptive and appends a space and the unit's
		// abbreviation, which loads the Medida if it is not cached.
		return new PriceFormatter(getContenido()).formatAdaptive()+" "+getMedida().getAb();
	}

	/**
	 * Describes the supplier editing screen for this presentation, filtered and keyed by this id.
	 */
	@MethodName("bundleProveedores")
    public Bundle bundleProveedores(Context context)
    {
    	Bundle res=new Bundle();
		res.putString("abmClass", abmProveedoresXPresentaciones.class.getCanonicalName());
		res.putString("clase", ProveedorXPresentacion.class.getCanonicalName());
		res.putInt("idVista", -7);
		res.putString("filtro", "PRESENTACIONES_ID ="+this.getId());		
		res.putInt("maestro", getId());
    	return res;
    }	

	@Override
	public int mensajeBorrar() {
		return AppResourceIds.codeborrarpresentacion2;
	}

	@Override
	public int preguntaBorrar() {
		return AppResourceIds.codeborrarpresentacion;
	}

	@Override
	public void posBorrar() {
		Database.getInstance().clearCache();	
	}

	@Override
	public void preBorrar() {
		// Queries and deletes every ProveedorXPresentacion row that points to this presentation.
		ArrayList<Entity> pxps=Database.getInstance().query(new ProveedorXPresentacion(), "Presentaciones_id="+getId(), "");
		Database.getInstance().deleteAll(pxps);
	}

	@Override
	public int nombreExpor() {
		return AppResourceIds.exporpresentaciones;
	}
	
	/**
	 * Brand is checked before raw material, so only the first missing prerequisite is reported
	 * with number 1.
	 */
	@Override
	public NamedValue preAlta(Context context)
	{
		NamedValue ret=new NamedValue();
		if (!Database.getInstance().exists(new Marca()))
		{
			ret.setText(context.getString(AppResourceIds.codeAntesCargarMarca));			
			ret.setNumber(1);	
		}
		else
		{
			if (!Database.getInstance().exists(new MateriaPrima()))
			{
				ret.setText(context.getString(AppResourceIds.codeAntesCargarMP));			
				ret.setNumber(1);	
			}
		}		
		return ret;	
	}
	
	@Override
	public void precargarVariables()
	{
		// Both calls may hit the database, because the getters load the related rows when they are
		// not cached.
		setMateriaprima(getMateriaPrima().getNombre());
		setMarca(getMarca().getNombre());
	}

	public int getMarca_id() {
		return Marca_id;
	}

	public void setMarca_id(int marca_id) {
		Marca_id = marca_id;
		this.Marca=null;
	}

	public int getMateria_Prima_id() {
		return Materia_Prima_id;
	}

	public void setMateria_Prima_id(int materia_Prima_id) {
		Materia_Prima_id = materia_Prima_id;
		this.MateriaPrima=null;
	}

	public ArrayList<Entity> getPxp() {
		if (pxp==null)
		{
			pxp=Database.getInstance().queryWhere(new ProveedorXPresentacion(),"PRESENTACIONES_ID ="+this.id);
		}
		return pxp;
	}

	public void setPxp(ArrayList<Entity> pxp) {
		this.pxp = pxp;
	}

	public String getMarcaString() {
		return marca;
	}
}
