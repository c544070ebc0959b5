package app.model;

import db.entity.Column;
import db.entity.ColumnType;
import db.entity.Database;
import db.entity.Entity;
import db.entity.Table;

import java.util.Date;

/**
 * One application setting. ConfiguracionAPP shows every row of type 4 as a switch, with the
 * string resources named by title and summary as its texts.
 */
@Table("Configuracion")
public class ConfigEntry extends Entity {

    @Column("id")
    @ColumnType(INT)
    private int id;

    @Column("tipo")
    @ColumnType(INT)
    private int type;

    /**
     * Entry name of the string resource shown as the title, not its numeric id.
     */
    @Column("titulo")
    @ColumnType(STRING)
    private String title;

    /**
     * Entry name of the string resource shown under the title.
     */
    @Column("resumen")
    @ColumnType(STRING)
    private String summary;

    @Column("descripcion")
    @ColumnType(STRING)
    private String description;

    @Column("posicion")
    @ColumnType(INT)
    private int position;

    @Column("codigo")
    @ColumnType(STRING)
    private String code;

    /**
     * Null unless the row holds a date. Database binds DATE values as java.sql.Date.
     */
    @Column("modificado")
    @ColumnType(DATE)
    private Date lastModified;

    @Column("habilitado")
    @ColumnType(BOOLEAN)
    private boolean enabled;

    /**
     * A missing row reads as disabled: load then leaves the new entry's enabled at false.
     */
    public static boolean isEnabledById(int id) {
        ConfigEntry entry = new ConfigEntry();
        entry.setId(id);
        entry = (ConfigEntry) Database.getInstance().load(entry);
        return entry.isEnabled();
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }

    @Override
    public int getIdClase() {
        return -4;
    }

    public int getTipo() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getDescription() {
        return description;
    }

    public int getPosition() {
        return position;
    }

    public String getCode() {
        return code;
    }

    public Date getLastModified() {
        return lastModified;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
