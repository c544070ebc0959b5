/*
 * Base class for persisted records, supplying type codes for the column annotations, hooks that
 * Database calls, and shortcuts to the Database singleton. Subclasses override getId, setId and
 * getIdClase, since the defaults return 0 and ignore the id. The class id forms the high half of
 * the cache key, so each subclass needs its own. Database.delete calls preBorrar before the delete
 * and posBorrar after it.
 */
package db.entity;

import android.content.Context;

import app.model.NamedValue;
import java.lang.reflect.Field;
import java.util.ArrayList;

public class Entity {
    /**
     * saveRecord and fetch handle INT through BOOLEAN, plus IMAGEN; nullArrayList uses ARRAYLIST.
     */
    public static final int DEFECTO = 0;
    public static final int INT = 1;
    public static final int STRING = 2;
    public static final int FLOAT = 3;
    public static final int DATE = 4;
    public static final int DOUBLE = 5;
    public static final int LONG = 6;
    public static final int BOOLEAN = 7;
    public static final int INTERNO = 8;
    public static final int ARRAYLIST = 9;
    public static final int IMAGEN = 10;

    public Entity() {
    }

    public NamedValue preEditar(Context context) {
        return new NamedValue();
    }

    public NamedValue preAlta(Context context) {
        return new NamedValue();
    }

    public String busqueda() {
        return toString();
    }

    public int guardar() {
        return Database.getInstance().save(this);
    }

    /**
     * Always inserts: a nonzero id is kept as the row id, and id 0 gets the next free id.
     */
    public int guardarIgnorandoID() {
        return Database.getInstance().saveRecord(this, true);
    }

    public void preBorrar() {
    }

    public void posBorrar() {
    }

    public void precargarVariables() {
    }

    public String toItemSimple() {
        return this.toString();
    }

    public int mensajeBorrar() {
        return 0;
    }

    public ArrayList<Entity> getItemsPersistentes(Context context, int resId, int color) {
        return new ArrayList();
    }

    public int preguntaBorrar() {
        return 0;
    }

    public int errorBorrar() {
        return 0;
    }

    public String colorContenedor() {
        return "#ffffff";
    }

    public boolean isUpdate() {
        return false;
    }

    /**
     * Called by findCached on every cache hit; only fields declared on the concrete class are
     * visited.
     */
    public void nullArrayList() {
        try {
            Class c = Class.forName(this.getClass().getCanonicalName());
            Field[] field = c.getDeclaredFields();
            int length = field.length;

            for(int i = 0; i < length; ++i) {
                Field f = field[i];
                if (f.isAnnotationPresent(ClearableField.class)) {
                    if (f.getAnnotation(ClearableField.class).value() == ARRAYLIST) {
                        f.setAccessible(true);
                        f.set(this, null);
                    }
                }
            }
        } catch (ClassNotFoundException e) {
            System.out.println(e.toString());
        } catch (IllegalAccessException e) {
            System.out.println(e.toString());
        }

    }

    public int getId() {
        return 0;
    }

    public void setId(int id) {
    }

    public int getIdClase() {
        return 0;
    }

    public void releer() {
        // Bypasses the cache, reads the row into this object and makes it the cached entry.
        Database.getInstance().fetch(this, true);
    }

    public void obtener() {
        // Fills this only on a cache miss, since a hit returns the cached object, which is
        // discarded here.
        Database.getInstance().load(this);
    }

    public String getSubtitulo(Context c, int idClase, int myId) {
        return "";
    }

    public int nombreExpor() {
        return 0;
    }
}
