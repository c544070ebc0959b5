/*
 * Gathers drawable ids for shared code under app.res instead of the application's R package; each
 * static final int is copied from R when the class initialises.
 */
package app.res;

/**
 * Drawable ids of the shared screens, rows and notifications, taken from the generated R.
 */
public final class DrawableIds {

    /**
     * Fields are in name order; a drawable added to the resources needs its own field here before
     * code can use it this way.
     */
    public static final int ic_backup = com.brimevan.brimevan.R.drawable.ic_backup;
    public static final int ic_delete_black = com.brimevan.brimevan.R.drawable.ic_delete_black;
    public static final int ic_editar = com.brimevan.brimevan.R.drawable.ic_editar;
    public static final int ic_licencia = com.brimevan.brimevan.R.drawable.ic_licencia;
    public static final int ic_logopng512mono = com.brimevan.brimevan.R.drawable.ic_logopng512mono;
    public static final int ic_ok = com.brimevan.brimevan.R.drawable.ic_ok;
    public static final int ic_permisos = com.brimevan.brimevan.R.drawable.ic_permisos;
    public static final int ic_restaurar = com.brimevan.brimevan.R.drawable.ic_restaurar;
    public static final int ic_thermalprinter = com.brimevan.brimevan.R.drawable.ic_thermalprinter;
    public static final int ic_write = com.brimevan.brimevan.R.drawable.ic_write;
}
