package app.res;

/**
 * Colour ids, taken from the generated R.
 */
public final class Colors {

    public static final int borrar = com.brimevan.brimevan.R.color.borrar;
}
