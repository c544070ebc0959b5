package app.model;

import db.entity.ClearableField;
import db.entity.Column;
import db.entity.ColumnType;
import db.entity.Database;
import db.entity.Entity;
import db.entity.Table;

import java.util.ArrayList;

/**
 * This entity is used to retrieve all sub-entities for a view.
 */
@Table("VistaGenerica")
public class GenericView extends Entity
{
	@Column("id")
	@ColumnType(INT)
	private int viewId;
	
	/**
	 * Options cache, null until the first getOptions call fills it.
	 */
	@ClearableField(ARRAYLIST)
	private ArrayList<Entity> items;
	
	/**
	 * Deletes all rows with negative ids, as created by the insert methods
	 */
	public static void deleteOrphanRows()
	{
		// Only rows with negative ids are removed; rows with ids of zero or above stay.
		Database.getInstance().execute("delete from ItemVistaGenerica where id<0;");
		Database.getInstance().execute("delete from OpcionVistaGenerica where id<0;");
		Database.getInstance().execute("delete from VistaGenerica where id<0;");
	}
	
	// Doubles single quotes so that values can't break out of SQL string literals
	private static String escape(String value)
	{
		return value==null ? null : value.replace("'", "''");
	}
	
	/**
	 * Inserts an option into a view 
	 */
	public static void insertAction(int orden, int viewId, String opcion, String etiqueta, int tipo, String clase, String subtitulo, String icononame, String parametroextra, String preaccion)
	{
		// The new id is one below the smallest existing id, and never above -1, for example a
		// smallest id of -5 gives -6 and a smallest id of 3 gives -1.
		int idMinimo=Math.min(Database.getInstance().scalar("select min(id) from OpcionVistaGenerica"),0)-1;
		
		Database.getInstance().execute("insert into OpcionVistaGenerica (id,orden,VistaGenerica_id,opcion,etiqueta,tipo,clase,subtitulo,icononame,parametroextra,preaccion,icono) values "+"("+String.valueOf(idMinimo)+","+String.valueOf(orden)+","+String.valueOf(viewId)+",'"+escape(opcion)+"','"+escape(etiqueta)+"',"+String.valueOf(tipo)+",'"+escape(clase)+"','"+escape(subtitulo)+"','"+escape(icononame)+"','"+escape(parametroextra)+"','"+escape(preaccion)+"',0);");
	}
	
	/**
	 * Inserts an item in the view
	 */
	public static void insertItem(int orden, int viewId, String miembro, String etiqueta, int tipo, boolean hvista, boolean hpopup, boolean hedicion, boolean hexportacion, boolean horden, String campoorden)
	{
		int idMinimo=Math.min(Database.getInstance().scalar("select min(id) from ItemVistaGenerica"),0)-1;

		// Booleans are written as the literals true and false by String.valueOf.
		Database.getInstance().execute("insert into ItemVistaGenerica (id,orden,VistaGenerica_id,miembro,etiqueta,tipo,hvista,hpopup,hedicion,hexportacion,horden,campoorden) values "+"("+String.valueOf(idMinimo)+","+String.valueOf(orden)+","+String.valueOf(viewId)+",'"+escape(miembro)+"','"+escape(etiqueta)+"',"+String.valueOf(tipo)+","+String.valueOf(hvista)+","+String.valueOf(hpopup)+","+String.valueOf(hedicion)+","+String.valueOf(hexportacion)+","+String.valueOf(horden)+",'"+escape(campoorden)+"');");
	}
	
	/**
	 * Inserts a view into the database
	 */
	public static void insertView(int id, String nombre, String subtitulo, String descripcion, int tipo,int orden)
	{
		// No column list is given, so the values must follow the table's column order: id, name,
		// subtitle, description, type, order.
		Database.getInstance().execute("insert into VistaGenerica values ("+String.valueOf(id)+",'"+escape(nombre)+"','"+escape(subtitulo)+"','"+escape(descripcion)+"',"+String.valueOf(tipo)+","+String.valueOf(orden)+");");
	}
	
	/**
	 * Queries the view's items, optionally only those whose given flag column is true
	 */
	public ArrayList<Entity> queryItems(String additionalClause)
	{
		// additionalClause must be empty or a column name; it is appended unescaped with "=true".
		// For example "hpopup" on view 4 gives "VistaGenerica_id = 4 and hpopup=true". Results are
		// sorted by orden, and a null clause throws.
		return Database.getInstance().query(new ViewItem(),"VistaGenerica_id = "+viewId+(additionalClause.isEmpty()?"":" and "+additionalClause+"=true"),"orden");
	}
	
	/**
	 * Returns all the fields for a popup 
	 */
	public ArrayList<Entity> getPopupItems()
	{
		return queryItems("hpopup");
	}
	
	/**
	 * Returns all the fields to be exported 
	 */
	public ArrayList<Entity> getExportItems()
	{
		return queryItems("hexportacion");
	}
	
	/**
	 * Returns all the fields for which the view has an ordering option 
	 */
	public ArrayList<Entity> getOrderItems()
	{
		return queryItems("horden"); 
	}
	
	
	/**
	 * Returns all the fields marked for the view
	 */
	public ArrayList<Entity> getViewItems()
	{
		return queryItems("hvista");
	}

	/**
	 * Returns the options of this view, loaded once
	 */
	public ArrayList<Entity> getOptions() {
		// Queried once per instance; later table changes stay hidden until items is cleared.
		if (items==null) items=Database.getInstance().query(new ViewOption(),"VistaGenerica_id = "+viewId,"orden");
		return items;
	}


	@Override
	public int getId() {
		return viewId; 
	}

	@Override
	public int getIdClase() {
		return -1;
	}
	@Override
	public void setId(int id) {
		this.viewId=id;
	}

}
