/*
 * Re-exports layout ids from the app package's generated R as int constants, so module code can
 * name its editor screens and spinner layouts through one class. Each constant holds the same
 * value as the R entry with the same name.
 */
package com.brimevan.moduloproduccion;

/**
 * Layouts of the production module's editors and spinners, taken from the generated R.
 */
public final class LayoutRes {

    /**
     * Editor screen layouts. The _xformulas and _xpresentaciones entries are separate resources
     * from their base layouts, so a change to one layout does not reach the other.
     */
    public static final int activity_abm_formulas = com.brimevan.brimevan.R.layout.activity_abm_formulas;
    public static final int activity_abm_formulas_xformulas = com.brimevan.brimevan.R.layout.activity_abm_formulas_xformulas;
    public static final int activity_abm_marcas = com.brimevan.brimevan.R.layout.activity_abm_marcas;
    public static final int activity_abm_materias_primas = com.brimevan.brimevan.R.layout.activity_abm_materias_primas;
    public static final int activity_abm_materias_primas_xformulas = com.brimevan.brimevan.R.layout.activity_abm_materias_primas_xformulas;
    public static final int activity_abm_medidas = com.brimevan.brimevan.R.layout.activity_abm_medidas;
    public static final int activity_abm_op = com.brimevan.brimevan.R.layout.activity_abm_op;
    public static final int activity_abm_presentaciones = com.brimevan.brimevan.R.layout.activity_abm_presentaciones;
    public static final int activity_abm_proveedores = com.brimevan.brimevan.R.layout.activity_abm_proveedores;
    public static final int activity_abm_proveedores_xpresentaciones = com.brimevan.brimevan.R.layout.activity_abm_proveedores_xpresentaciones;
    public static final int activity_abm_stock = com.brimevan.brimevan.R.layout.activity_abm_stock;
    public static final int activity_abm_stock_vc = com.brimevan.brimevan.R.layout.activity_abm_stock_vc;
    /**
     * A layout named as an item rather than an activity, so it is kept apart from the screen
     * layouts above.
     */
    public static final int item_fxodp_edit = com.brimevan.brimevan.R.layout.item_fxodp_edit;
    /**
     * Two separate spinner layouts that pair by name, one for the closed spinner and one for its
     * dropdown entries, so each can be styled on its own.
     */
    public static final int simple_spinner = com.brimevan.brimevan.R.layout.simple_spinner;
    public static final int simple_spinner_dropdown = com.brimevan.brimevan.R.layout.simple_spinner_dropdown;
}
