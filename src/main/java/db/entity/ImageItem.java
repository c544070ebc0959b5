/*
 * Entity stored in table test with class id 19. Its id field is itself the id column, so
 * saveRecord writes the id in both inserts and updates, and the image bytes go through setBytes
 * and getBytes.
 */
package db.entity;

import app.model.FieldName;

@Table("test")
public class ImageItem extends Entity {
    @Column("id")
    @ColumnType(INT)
    private int itemId;
    @Column("nombre")
    @ColumnType(STRING)
    @FieldName("nombre")
    private String name = "";
    @Column("imagen")
    @ColumnType(IMAGEN)
    @FieldName("imagen")
    private byte[] image;

    public ImageItem() {
    }

    public void setImage(byte[] image) {
        this.image = image;
    }

    public byte[] getImage() {
        return this.image;
    }

    public int getId() {
        return this.itemId;
    }

    public int getIdClase() {
        return 19;
    }

    public void setId(int id) {
        this.itemId = id;
    }

    public void setNombre(String nombre) {
        this.name = nombre;
    }

    public String toString() {
        return this.name;
    }
}
