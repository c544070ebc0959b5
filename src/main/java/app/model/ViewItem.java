package app.model;

import db.entity.Column;
import db.entity.ColumnType;
import db.entity.Entity;
import db.entity.Table;

/**
 * This entity is used to retrieve all fields for a view.
 *
 */
@Table("ItemVistaGenerica")
public class ViewItem extends Entity 
{
	/**
	 * Also passed as an empty row template to Database.query by GenericView.
	 */
	public ViewItem() {
	}
	
	@Column("id")
	@ColumnType(INT)
	private int itemId;
	
	@Column("orden")
	@ColumnType(INT)
	private int order;
	
	@Column("miembro")
   	@ColumnType(STRING)
	private String member;
	
	@Column("etiqueta")
   	@ColumnType(STRING)
	private String label;
	
	@Column("tipo")
   	@ColumnType(INT)
	private int type;
	
	@Column("campoorden")
   	@ColumnType(STRING)
	private String sortField;
	

	/**
	 * Returns the field to be used for ordering if this item is a sorting option in the view 
	 */
	public String getSortField() {
		return sortField;
	}
	
	/**
	 * Returns the label of the field
	 */
	public String getLabel() {
		return label;
	}

	public String getMember() {
		return member;
	}

	public int getOrder() {
		return order;
	}
	@Override
	public int getId() {
		return itemId;
	}
	@Override
	public int getIdClase() {
		// Fixed class id; GenericView uses -1 and ViewOption -3, keeping each entity type
		// distinct.
		return -2;
	}
	/**
	 * Returns the type of the item
	 */
	public int getTipo() {
		return type;
	}
	@Override
	public void setId(int id) {
		this.itemId=id;
	}
	
	@Override
	public String toString() {
		// Shows the label, which is null if the column was never loaded.
		return label;
	}
}
