/*
 * Lets shared screens and fragments name their layouts through app.res instead of the
 * application's R package. Each field is a static final int copied from its R entry when the class
 * first initialises, and callers pass it straight to setContentView or LayoutInflater.inflate.
 */
package app.res;

/**
 * Layout ids of the shared screens, dialogs, rows and the drawer shell, taken from the generated
 * R so they always equal the packaged resource table.
 */
public final class LayoutIds {

    public static final int activity_configuracionapp = com.brimevan.brimevan.R.layout.activity_configuracionapp;
    public static final int activity_impresoratermica = com.brimevan.brimevan.R.layout.activity_impresoratermica;
    public static final int activity_licencias = com.brimevan.brimevan.R.layout.activity_licencias;
    /**
     * The drawer shell: BaseActivity.onCreate sets it as content and then looks up the toolbar,
     * the drawer and flContent inside it.
     */
    public static final int activity_navigation = com.brimevan.brimevan.R.layout.activity_navigation;
    public static final int activity_permisos = com.brimevan.brimevan.R.layout.activity_permisos;
    public static final int activity_respaldo = com.brimevan.brimevan.R.layout.activity_respaldo;
    public static final int device_list = com.brimevan.brimevan.R.layout.device_list;
    public static final int device_name = com.brimevan.brimevan.R.layout.device_name;
    public static final int exportador = com.brimevan.brimevan.R.layout.exportador;
    /**
     * ListFragment inflates this and expects the generic ListView, the Search field and the
     * agregar button in it.
     */
    public static final int fragment_list = com.brimevan.brimevan.R.layout.fragment_list;
    /**
     * SettingsFragment inflates this; it must hold every section button, testlab included, since
     * each is looked up and changed without a null check.
     */
    public static final int fragment_settings = com.brimevan.brimevan.R.layout.fragment_settings;
    /**
     * HomeFragment, and ManualFragment through it, inflate this and load a page into its webview.
     */
    public static final int fragment_web = com.brimevan.brimevan.R.layout.fragment_web;
    public static final int generico_button = com.brimevan.brimevan.R.layout.generico_button;
    public static final int generico_item_list = com.brimevan.brimevan.R.layout.generico_item_list;
    public static final int generico_item_popup = com.brimevan.brimevan.R.layout.generico_item_popup;
    public static final int generico_tablerow = com.brimevan.brimevan.R.layout.generico_tablerow;
    public static final int generico_tablerow_switch_opcion_config = com.brimevan.brimevan.R.layout.generico_tablerow_switch_opcion_config;
    public static final int imagebutton_opcion = com.brimevan.brimevan.R.layout.imagebutton_opcion;
    public static final int item_simple = com.brimevan.brimevan.R.layout.item_simple;
    public static final int item_simple_dropdown = com.brimevan.brimevan.R.layout.item_simple_dropdown;
    public static final int mensaje = com.brimevan.brimevan.R.layout.mensaje;
    public static final int mensajeborrar = com.brimevan.brimevan.R.layout.mensajeborrar;
    public static final int modonavegacion = com.brimevan.brimevan.R.layout.modonavegacion;
    public static final int ordenar = com.brimevan.brimevan.R.layout.ordenar;
}
