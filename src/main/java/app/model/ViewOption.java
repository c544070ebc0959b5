package app.model;

import db.entity.Column;
import db.entity.ColumnType;
import db.entity.Entity;
import db.entity.Table;

/**
 * This entity is used to retrieve all options for a view.
 *
 */
@Table("OpcionVistaGenerica")
public class ViewOption extends Entity {
	
	/**
	 * Also passed as an empty row template to Database.query by GenericView.getOptions.
	 */
	public ViewOption() {
	}
	/**
	 * Rows added through GenericView.insertAction get ids one below the table's current minimum,
	 * or -1 when no id is negative.
	 */
	@Column("id")
	@ColumnType(INT)
	private int optionId;
	@Column("opcion")
	@ColumnType(STRING)
	private String option;
	
	@Column("etiqueta")
	@ColumnType(STRING)
	private String label;
	
	@Column("tipo")
	@ColumnType(INT)
	private int type;
	
	@Column("clase")
	@ColumnType(STRING)
	private String className;
	
	@Column("subtitulo")
	@ColumnType(STRING)
	private String subtitle;
	
	@Column("parametroextra")
	@ColumnType(STRING)
	private String extraParameter;
	
	@Column("preaccion")
	@ColumnType(STRING)
	private String preAction;
	
	@Column("icononame")
	@ColumnType(STRING)
	private String iconName;
	
	public String getClassName() {
		return className;
	}
	/**
	 * Returns the label of the option
	 */
	public String getLabel() {
		return label;
	}
	/**
	 * Returns the icon name of the option
	 */
	public String getIconName() {
		return iconName;
	}
	/**
	 * Returns the option's name
	 */
	public String getOption() {
		return option;
	}
	public String getExtraParameter() {
		return extraParameter;
	}
	/**
	 * Returns the pre-action of the option
	 */
	public String getPreAction() {
		return preAction;
	}
	/**
	 * Returns the subtitle of the option
	 */
	public String getSubtitle() {
		return subtitle;
	}
	@Override
	public int getId() {
		return optionId;
	}
	@Override
	public int getIdClase() {
		// Fixed class id; GenericView uses -1 and ViewItem -2, keeping each entity type distinct.
		return -3;
	}
	/**
	 * Returns the type of the option
	 */
	public int getTipo() {
		return type;
	}
	@Override
	public void setId(int id) {
		this.optionId=id;
	}

	
	
}
