/*
 * Re-exports view ids and drawer menu item ids from the app's generated R under the same names, so
 * module screens can find their views through one class. It shares its simple name with
 * app.res.ResourceIds, so code that imports both must fully qualify one of them, as AjustesTest
 * does when it reaches the Cantidad field and the guardar button of the sales editor.
 */
package com.brimevan.moduloproduccion;

/**
 * View ids of the production module's screens and the drawer's nav_ menu item ids, taken from
 * the generated R so they always equal the packaged resource table.
 */
public final class ResourceIds {

    /**
     * Field ids of the editor forms, passed to findViewById; the tests, for example, type a
     * quantity into Cantidad.
     */
    public static final int Abreviatura = com.brimevan.brimevan.R.id.Abreviatura;
    public static final int Anotacion = com.brimevan.brimevan.R.id.Anotacion;
    public static final int CDB = com.brimevan.brimevan.R.id.CDB;
    public static final int Cantidad = com.brimevan.brimevan.R.id.Cantidad;
    public static final int ControlaStock = com.brimevan.brimevan.R.id.ControlaStock;
    public static final int Costo = com.brimevan.brimevan.R.id.Costo;
    public static final int CostoManual = com.brimevan.brimevan.R.id.CostoManual;
    public static final int Descripcion = com.brimevan.brimevan.R.id.Descripcion;
    public static final int Direccion = com.brimevan.brimevan.R.id.Direccion;
    public static final int Email = com.brimevan.brimevan.R.id.Email;
    public static final int Formula = com.brimevan.brimevan.R.id.Formula;
    /**
     * List and title view ids kept under their resource names exactly as they stand.
     */
    public static final int ListView_fxodp = com.brimevan.brimevan.R.id.ListView_fxodp;
    public static final int Marca = com.brimevan.brimevan.R.id.Marca;
    public static final int MateriaPrima = com.brimevan.brimevan.R.id.MateriaPrima;
    public static final int Medida = com.brimevan.brimevan.R.id.Medida;
    public static final int MedidaSistema = com.brimevan.brimevan.R.id.MedidaSistema;
    public static final int Multiplo = com.brimevan.brimevan.R.id.Multiplo;
    public static final int Nombre = com.brimevan.brimevan.R.id.Nombre;
    public static final int NumberPic = com.brimevan.brimevan.R.id.NumberPic;
    public static final int Observacion = com.brimevan.brimevan.R.id.Observacion;
    public static final int Plural = com.brimevan.brimevan.R.id.Plural;
    public static final int Precio = com.brimevan.brimevan.R.id.Precio;
    public static final int Resultante = com.brimevan.brimevan.R.id.Resultante;
    public static final int TVEntidad = com.brimevan.brimevan.R.id.TVEntidad;
    public static final int Telefono = com.brimevan.brimevan.R.id.Telefono;
    public static final int Titulo = com.brimevan.brimevan.R.id.Titulo;
    public static final int UsoEnCostos = com.brimevan.brimevan.R.id.UsoEnCostos;
    /**
     * Save button id shared by the editors; clicking it is how the tests submit a sale.
     */
    public static final int guardar = com.brimevan.brimevan.R.id.guardar;
    /**
     * A separate R field from Medida above, since Java field names are case sensitive, so the two
     * ids must not be swapped.
     */
    public static final int medida = com.brimevan.brimevan.R.id.medida;
    /**
     * Menu item ids of the navigation drawer; NavigationItemListener passes the tapped item on to
     * BaseActivity.selectPanel.
     */
    public static final int nav_Formulas = com.brimevan.brimevan.R.id.nav_Formulas;
    public static final int nav_Marcas = com.brimevan.brimevan.R.id.nav_Marcas;
    public static final int nav_MateriasPrimas = com.brimevan.brimevan.R.id.nav_MateriasPrimas;
    public static final int nav_Presentaciones = com.brimevan.brimevan.R.id.nav_Presentaciones;
    public static final int nav_Proveedores = com.brimevan.brimevan.R.id.nav_Proveedores;
    public static final int nav_ajustes = com.brimevan.brimevan.R.id.nav_ajustes;
    public static final int nav_compras_materias_primas = com.brimevan.brimevan.R.id.nav_compras_materias_primas;
    public static final int nav_inicio = com.brimevan.brimevan.R.id.nav_inicio;
    public static final int nav_lista_compras = com.brimevan.brimevan.R.id.nav_lista_compras;
    public static final int nav_manual = com.brimevan.brimevan.R.id.nav_manual;
    public static final int nav_medidas = com.brimevan.brimevan.R.id.nav_medidas;
    public static final int nav_op = com.brimevan.brimevan.R.id.nav_op;
    public static final int nav_ventas = com.brimevan.brimevan.R.id.nav_ventas;
    /**
     * Spinner ids; spinnerTipo holds the formula types whose selection enables or disables the
     * price field.
     */
    public static final int spinnerEntidad = com.brimevan.brimevan.R.id.spinnerEntidad;
    public static final int spinnerMedida = com.brimevan.brimevan.R.id.spinnerMedida;
    public static final int spinnerProveedor = com.brimevan.brimevan.R.id.spinnerProveedor;
    public static final int spinnerTipo = com.brimevan.brimevan.R.id.spinnerTipo;
    /**
     * Toolbar view id, kept separate from the form fields.
     */
    public static final int toolbar = com.brimevan.brimevan.R.id.toolbar;
}
