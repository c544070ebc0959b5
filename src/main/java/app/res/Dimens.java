package app.res;

/**
 * Dimension ids, taken from the generated R.
 */
public final class Dimens {

    public static final int botonPadding = com.brimevan.brimevan.R.dimen.botonPadding;
    public static final int botonTam = com.brimevan.brimevan.R.dimen.botonTam;
}
