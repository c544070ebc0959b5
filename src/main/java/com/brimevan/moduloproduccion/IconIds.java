package com.brimevan.moduloproduccion;

/**
 * Icons of the production module's list actions, taken from the generated R. createDatabase
 * stores their entry names, which ItemAdapter looks up again by name.
 */
public final class IconIds {

    public static final int ic_editar = com.brimevan.brimevan.R.drawable.ic_editar;
    public static final int ic_formula = com.brimevan.brimevan.R.drawable.ic_formula;
    public static final int ic_info_black_24dp = com.brimevan.brimevan.R.drawable.ic_info_black_24dp;
    public static final int ic_materia_prima = com.brimevan.brimevan.R.drawable.ic_materia_prima;
    public static final int ic_play_arrow_black_24dp = com.brimevan.brimevan.R.drawable.ic_play_arrow_black_24dp;
    public static final int ic_proveedor = com.brimevan.brimevan.R.drawable.ic_proveedor;
    public static final int ic_stock = com.brimevan.brimevan.R.drawable.ic_stock;
    public static final int ic_stock_productos = com.brimevan.brimevan.R.drawable.ic_stock_productos;
    public static final int ic_stop_black_24dp = com.brimevan.brimevan.R.drawable.ic_stop_black_24dp;
}
