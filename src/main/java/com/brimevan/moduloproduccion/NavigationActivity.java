/*
 * Drives the navigation drawer and seeds the local database. selectPanel turns a drawer item into
 * a fragment class plus an argument bundle, shows it, pushes it on navigationStack and moves the
 * checked mark to that item; when no item is given, it first looks one up from a string key.
 * createDatabase runs the schema held in a string resource, inserts fixed rows for measures,
 * formula types and order states, then defines list views. Those view ids are the same idVista
 * numbers that selectPanel passes to ListFragment. createPreferences adds one config entry if it
 * is missing and then calls the base class, and runInitTask starts a DatabaseInitTask bound to
 * this activity.
 */
package com.brimevan.moduloproduccion;

import android.app.Fragment;
import android.os.Bundle;
import android.view.MenuItem;

import com.brimevan.microproduccionlib.activities.BaseActivity;
import com.brimevan.moduloproduccion.modelo.Formula;
import com.brimevan.moduloproduccion.modelo.MateriaPrima;
import com.brimevan.moduloproduccion.modelo.MateriaPrimaInforme;
import com.brimevan.moduloproduccion.modelo.Marca;
import com.brimevan.moduloproduccion.modelo.Medida;
import com.brimevan.moduloproduccion.modelo.MovimientosStock;
import com.brimevan.moduloproduccion.modelo.MovimientosStockProductos;
import com.brimevan.moduloproduccion.modelo.OrdenDeProduccion;
import com.brimevan.moduloproduccion.modelo.Presentacion;
import com.brimevan.moduloproduccion.modelo.Proveedor;

import db.entity.Database;
import app.model.ConfigEntry;
import app.ui.HomeFragment;
import app.ui.ListFragment;
import app.ui.ManualFragment;
import app.ui.SettingsFragment;
import app.model.GenericView;
import app.model.MenuEntry;

/**
 * Overrides BaseActivity hooks. navigationView, toolbar, drawer, navigationStack and selectedItem
 * are used here but not declared in this class, so they are inherited. Screens that list data all
 * use ListFragment and differ only in their bundle. The keys set below are abmClass, clase,
 * idVista, limite, avisoLimite, orden, filtro, items and agregar.
 */
public class NavigationActivity extends BaseActivity {

    /**
     * devolver is only forwarded to showFragment. default_panel is read only when item is null,
     * which lets callers open a screen by key instead of by a tapped menu item.
     */
    @Override
    public void selectPanel(MenuItem item, Boolean devolver, String default_panel) {
        if (item == null) {
            int varpanel = 0;
            // A switch on a String throws NullPointerException when default_panel is null, so
            // callers that pass a null item must also pass a key. A key not listed here leaves
            // varpanel at 0, and that 0 is what gets looked up in the menu.
            switch (default_panel) {
                case "manual":
                    varpanel = ResourceIds.nav_manual;
                    break;
                case "medidas":
                    varpanel = ResourceIds.nav_medidas;
                    break;
                case "materiasprimas":
                    varpanel = ResourceIds.nav_MateriasPrimas;
                    break;
                case "marcas":
                    varpanel = ResourceIds.nav_Marcas;
                    break;
                case "proveedores":
                    varpanel = ResourceIds.nav_Proveedores;
                    break;
                case "presentaciones":
                    varpanel = ResourceIds.nav_Presentaciones;
                    break;
                case "formulas":
                    varpanel = ResourceIds.nav_Formulas;
                    break;
                case "compras":
                    varpanel = ResourceIds.nav_compras_materias_primas;
                    break;
                case "ventas":
                    varpanel = ResourceIds.nav_ventas;
                    break;
                case "odp":
                    varpanel = ResourceIds.nav_op;
                    break;
                case "comprasc":
                    varpanel = ResourceIds.nav_lista_compras;
                    break;
                case "ajustes":
                    varpanel = ResourceIds.nav_ajustes;
                    break;
            }
            // Resolves the key to the drawer's own MenuItem, so the rest of the method treats it
            // like a tapped item, including the checked state. For example, "odp" gives nav_op,
            // which later sets idVista -10 and orden "id desc".
            item = navigationView.getMenu().findItem(varpanel);
        }
        // Starts as a plain Fragment so that something can still be shown if the reflective
        // creation below throws.
        Fragment fragment = new Fragment();
        // ListFragment is the default. Only the home, manual and settings branches and the final
        // else replace it, so every branch that puts "clase" in the bundle opens a ListFragment.
        Class<?> fragmentClass = ListFragment.class;
        Bundle bundle = new Bundle();
        try {
            // The app name is set as the title first, and most branches then overwrite it with
            // their own title. Any exception here is swallowed, so navigation goes on either way.
            setTitle(AppResourceIds.app_name);
        } catch (Exception e) {

        }
        // Clears the subtitle so that none left by the previous screen stays on the toolbar.
        toolbar.setSubtitle("");
        int varid = item.getItemId();

        if (varid == ResourceIds.nav_inicio) {
            fragmentClass = HomeFragment.class;
        } else if (varid == ResourceIds.nav_manual) {
            setTitle(getString(AppResourceIds.menu_manual));
            fragmentClass = ManualFragment.class;
        } else if (varid == ResourceIds.nav_medidas) {
            setTitle(getString(AppResourceIds.menuMedidas));
            // Class names travel as canonical-name strings because a Bundle carries strings, not
            // Class objects. idVista -3 is the same id that createDatabase gives the measures
            // view.
            bundle.putString("abmClass", abmMedidas.class.getCanonicalName());
            bundle.putString("clase", Medida.class.getCanonicalName());
            bundle.putInt("idVista", -3);
        } else if (varid == ResourceIds.nav_MateriasPrimas) {
            setTitle(getString(AppResourceIds.materiaprimaListadodeMateriasPrimas));
            bundle.putString("abmClass", abmMateriasPrimas.class.getCanonicalName());
            bundle.putString("clase", MateriaPrima.class.getCanonicalName());
            bundle.putInt("idVista", -4);
            // Only the raw-materials and formulas screens pass limite, 25 here and 5 for formulas.
            // Each of them also passes a string resource id as avisoLimite.
            bundle.putInt("limite", 25);
            bundle.putInt("avisoLimite", AppResourceIds.menuMateriasPrimas);
        } else if (varid == ResourceIds.nav_Formulas) {
            setTitle(getString(AppResourceIds.menuFórmulasoRecetas));
            bundle.putString("abmClass", abmFormulas.class.getCanonicalName());
            bundle.putString("clase", Formula.class.getCanonicalName());
            bundle.putInt("idVista", -5);
            bundle.putInt("limite", 5);
            // The orden text is an SQL expression, so formulas are sorted by upper-cased name,
            // that is, without regard to case.
            bundle.putString("orden", "upper(nombre)");
            bundle.putInt("avisoLimite", AppResourceIds.menuFórmulasoRecetas);
        } else if (varid == ResourceIds.nav_compras_materias_primas) {
            setTitle(getString(AppResourceIds.menuCompraseIngresos));
            bundle.putString("abmClass", abmStockCompras.class.getCanonicalName());
            bundle.putString("clase", MovimientosStock.class.getCanonicalName());
            bundle.putInt("idVista", -12);
            // The orden text holds both the sort and a LIMIT clause, so it asks for the 500 newest
            // ids. The filter keeps only rows with a positive cantidad.
            bundle.putString("orden", "id desc limit 500");
            bundle.putString("filtro", "cantidad > 0");
        } else if (varid == ResourceIds.nav_ventas) {
            setTitle(getString(AppResourceIds.menuVentasyEgresos));
            bundle.putString("abmClass", abmStockVentas.class.getCanonicalName());
            bundle.putString("clase", MovimientosStockProductos.class.getCanonicalName());
            bundle.putInt("idVista", -13);
            bundle.putString("orden", "id desc limit 500");
            // Same ordering and limit as the purchases screen, but on MovimientosStockProductos
            // and keeping only rows with a negative cantidad.
            bundle.putString("filtro", "cantidad < 0");
        } else if (varid == ResourceIds.nav_op) {
            setTitle(getString(AppResourceIds.menuOrdenesdeProducción));
            bundle.putString("abmClass", abmOp.class.getCanonicalName());
            bundle.putString("clase", OrdenDeProduccion.class.getCanonicalName());
            bundle.putInt("idVista", -10);
            bundle.putString("orden", "id desc");
        } else if (varid == ResourceIds.nav_lista_compras) {
            setTitle(getString(AppResourceIds.menuListadeCompras));
            // The shopping-list screen passes no abmClass and sets agregar to false. It is also
            // the only branch that passes items.
            bundle.putString("clase", MateriaPrimaInforme.class.getCanonicalName());
            bundle.putInt("idVista", -16);
            bundle.putInt("items", 1);
            bundle.putBoolean("agregar", false);
        } else if (varid == ResourceIds.nav_Marcas) {
            setTitle(getString(AppResourceIds.menuMarcas));
            bundle.putString("abmClass", abmMarcas.class.getCanonicalName());
            bundle.putString("clase", Marca.class.getCanonicalName());
            bundle.putInt("idVista", -1);
        } else if (varid == ResourceIds.nav_Proveedores) {
            setTitle(getString(AppResourceIds.menuProveedores));
            bundle.putString("abmClass", abmProveedores.class.getCanonicalName());
            bundle.putString("clase", Proveedor.class.getCanonicalName());
            bundle.putInt("idVista", -2);
        } else if (varid == ResourceIds.nav_Presentaciones) {
            setTitle(getString(AppResourceIds.menuPresentaciones));
            bundle.putString("abmClass", abmPresentaciones.class.getCanonicalName());
            bundle.putString("clase", Presentacion.class.getCanonicalName());
            bundle.putInt("idVista", -6);
        } else if (varid == ResourceIds.nav_ajustes) {
            setTitle(getString(AppResourceIds.menu_ajustes));
            // The flags go to SettingsFragment: testlab and printer are false, and configuracion,
            // licencias, respaldos, permisos, share and rate are true.
            bundle.putBoolean("testlab", false);
            bundle.putBoolean("configuracion", true);
            bundle.putBoolean("licencias", true);
            bundle.putBoolean("respaldos", true);
            bundle.putBoolean("permisos", true);
            bundle.putBoolean("share", true);
            bundle.putBoolean("rate", true);
            bundle.putBoolean("printer", false);
            fragmentClass = SettingsFragment.class;
        } else {
            // Any item id not matched above, including the one resolved from an unknown key, opens
            // the home screen.
            fragmentClass = HomeFragment.class;
        }
        try {
            // Class.newInstance needs a public no-argument constructor. If it fails, the stack
            // trace is printed and the plain Fragment from above is shown instead.
            fragment = (Fragment) fragmentClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }

        showFragment(fragment, devolver);
        fragment.setArguments(bundle);

        // Every call pushes one entry, with the class chosen and the item, even when the same
        // screen is selected again.
        navigationStack.push(new MenuEntry(fragmentClass,item));
        // On the first call selectedItem is still null, so nothing is unchecked. After that, only
        // the previously selected item loses its check.
        if (selectedItem != null) {
            selectedItem.setChecked(false);
        }
        selectedItem = item;
        selectedItem.setChecked(true);
        // The drawer is closed after every selection, whether it came from a tap or from a default
        // key.
        drawer.close();

    }

    /**
     * The task gets this activity as its constructor argument and is started with no parameters to
     * execute.
     */
    @Override
    public void runInitTask() {
        new DatabaseInitTask(NavigationActivity.this).execute();
    }


    @Override
    public void createPreferences() {
        // Looks up id 1 before inserting, so repeated calls do not add a second entry with that
        // id.
        if(!Database.getInstance().existsById(new ConfigEntry(),1)) {
            ConfigEntry prefstockneg = new ConfigEntry();
            prefstockneg.setId(1);
            // Type 4 and the enabled flag are stored as given. Title and summary hold resource
            // entry names, the identifier text, rather than the translated strings.
            prefstockneg.setType(4);
            prefstockneg.setTitle(getResources().getResourceEntryName(AppResourceIds.prefstockneg));
            prefstockneg.setSummary(getResources().getResourceEntryName(AppResourceIds.prefstocknegdes));
            prefstockneg.setEnabled(false);
            prefstockneg.guardarIgnorandoID();
        }
        // The base class runs after the local entry has been ensured.
        super.createPreferences();
    }

    @Override
    public void createDatabase() {

        // The whole schema comes from one string resource and must run before every insert below,
        // because they all write into tables it defines.
        String basedatos = getString(AppResourceIds.basedatos);
        Database.getInstance().execute(basedatos);
        // default data: system measures, measures, formula types and order states
        Database.getInstance().execute("insert into MedidasdeSistema (nombre,pl,id) values('" + getString(AppResourceIds.ms1n) + "', '" + getString(AppResourceIds.ms1np) + "',1);");
        Database.getInstance().execute("insert into MedidasdeSistema (nombre,pl,id) values('" + getString(AppResourceIds.ms2n) + "', '" + getString(AppResourceIds.ms2np) + "',2);");
        Database.getInstance().execute("insert into MedidasdeSistema (nombre,pl,id) values('" + getString(AppResourceIds.ms3n) + "', '" + getString(AppResourceIds.ms3np) + "',3);");
        Database.getInstance().execute("insert into MedidasdeSistema (nombre,pl,id) values('" + getString(AppResourceIds.ms4n) + "', '" + getString(AppResourceIds.ms4np) + "',4);");
        Database.getInstance().execute("insert into MedidasdeSistema (nombre,pl,id) values('" + getString(AppResourceIds.ms5n) + "', '" + getString(AppResourceIds.ms5np) + "',5);");
        Database.getInstance().execute("insert into MedidasdeSistema (nombre,pl,id) values('" + getString(AppResourceIds.ms6n) + "', '" + getString(AppResourceIds.ms6np) + "',6);");
        // These inserts list no columns, so their values must match the table's column order in
        // the schema. Each row has a negative id, three resource strings, a number and a last
        // value from 1 to 6, the same range as the MedidasdeSistema ids above.
        Database.getInstance().execute("insert into Medidas values(-1,'" + getString(AppResourceIds.m1n) + "','" + getString(AppResourceIds.m1a) + "','" + getString(AppResourceIds.m1p) + "',0.001,1);");
        Database.getInstance().execute("insert into Medidas values(-2,'" + getString(AppResourceIds.m2n) + "','" + getString(AppResourceIds.m2a) + "','" + getString(AppResourceIds.m2p) + "',0.000001,1);");
        Database.getInstance().execute("insert into Medidas values(-3,'" + getString(AppResourceIds.m3n) + "','" + getString(AppResourceIds.m3a) + "','" + getString(AppResourceIds.m3p) + "',1.0,1);");
        Database.getInstance().execute("insert into Medidas values(-4,'" + getString(AppResourceIds.m4n) + "','" + getString(AppResourceIds.m4a) + "','" + getString(AppResourceIds.m4p) + "',1000.0,1);");
        Database.getInstance().execute("insert into Medidas values(-5,'" + getString(AppResourceIds.m5n) + "','" + getString(AppResourceIds.m5a) + "','" + getString(AppResourceIds.m5p) + "',0.001,2);");
        Database.getInstance().execute("insert into Medidas values(-6,'" + getString(AppResourceIds.m6n) + "','" + getString(AppResourceIds.m6a) + "','" + getString(AppResourceIds.m6p) + "',0.001,2);");
        Database.getInstance().execute("insert into Medidas values(-7,'" + getString(AppResourceIds.m7n) + "','" + getString(AppResourceIds.m7a) + "','" + getString(AppResourceIds.m7p) + "',1.0,2);");
        Database.getInstance().execute("insert into Medidas values(-8,'" + getString(AppResourceIds.m8n) + "','" + getString(AppResourceIds.m8a) + "','" + getString(AppResourceIds.m8p) + "',0.001,3);");
        Database.getInstance().execute("insert into Medidas values(-9,'" + getString(AppResourceIds.m9n) + "','" + getString(AppResourceIds.m9a) + "','" + getString(AppResourceIds.m9p) + "',0.01,3);");
        Database.getInstance().execute("insert into Medidas values(-10,'" + getString(AppResourceIds.m10n) + "','" + getString(AppResourceIds.m10a) + "','" + getString(AppResourceIds.m10p) + "',1.0,3);");
        Database.getInstance().execute("insert into Medidas values(-11,'" + getString(AppResourceIds.m11n) + "','" + getString(AppResourceIds.m11a) + "','" + getString(AppResourceIds.m11p) + "',0.0166667,6);");
        Database.getInstance().execute("insert into Medidas values(-12,'" + getString(AppResourceIds.m12n) + "','" + getString(AppResourceIds.m12a) + "','" + getString(AppResourceIds.m12p) + "',1.0,6);");
        Database.getInstance().execute("insert into Medidas values(-13,'" + getString(AppResourceIds.m13n) + "','" + getString(AppResourceIds.m13a) + "','" + getString(AppResourceIds.m13p) + "',60.0,6);");
        Database.getInstance().execute("insert into Medidas values(-14,'" + getString(AppResourceIds.m14n) + "','" + getString(AppResourceIds.m14a) + "','" + getString(AppResourceIds.m14p) + "',1.0,5);");
        Database.getInstance().execute("insert into Medidas values(-15,'" + getString(AppResourceIds.m15n) + "','" + getString(AppResourceIds.m15a) + "','" + getString(AppResourceIds.m15p) + "',12.0,5);");
        Database.getInstance().execute("insert into Medidas values(-16,'" + getString(AppResourceIds.m16n) + "','" + getString(AppResourceIds.m16a) + "','" + getString(AppResourceIds.m16p) + "',1.0,4);");
        Database.getInstance().execute("insert into Medidas values(-17,'" + getString(AppResourceIds.m17n) + "','" + getString(AppResourceIds.m17a) + "','" + getString(AppResourceIds.m17p) + "',0.4536,1);");
        Database.getInstance().execute("insert into Medidas values(-18,'" + getString(AppResourceIds.m18n) + "','" + getString(AppResourceIds.m18a) + "','" + getString(AppResourceIds.m18p) + "',0.0283,1);");
        Database.getInstance().execute("insert into Medidas values(-19,'" + getString(AppResourceIds.m19n) + "','" + getString(AppResourceIds.m19a) + "','" + getString(AppResourceIds.m19p) + "',0.0295735,2);");
        // TipoFormula gets ids 1 and 2. The formulas view below shows a tipo column bound to
        // TipoFormula_id.
        Database.getInstance().execute("insert into TipoFormula (id,nombre) values(1,'" + getString(AppResourceIds.tfp) + "');");
        Database.getInstance().execute("insert into TipoFormula (id,nombre) values(2,'" + getString(AppResourceIds.tfi) + "');");
        // EstadosOP gets ids 1 to 3. The production-order view below binds its estado column to
        // EstadosOP_id.
        Database.getInstance().execute("insert into EstadosOP (id, nombre) values (1,'" + getString(AppResourceIds.e1) + "');");
        Database.getInstance().execute("insert into EstadosOP (id, nombre) values (2,'" + getString(AppResourceIds.e2) + "');");
        Database.getInstance().execute("insert into EstadosOP (id, nombre) values (3,'" + getString(AppResourceIds.e3) + "');");

        // Runs after the fixed rows and before any view is defined, so the view rows that follow
        // are added afterwards.
        GenericView.deleteOrphanRows();

        // list view definitions, their columns and their actions
        GenericView.insertView(-1, getString(AppResourceIds.menuMarcas), "", "", 1, 5);
        // The last flag and the last string of insertItem go together in every row here. When
        // the flag is true, a column name follows. When it is false, the string is empty.
        GenericView.insertItem(1, -1, "nombre", getString(AppResourceIds.generalNombre), 1, true, true, false, false, true, "nombre");
        // This second row uses the same nombre column as the first but different middle flags, and
        // its last flag is false with an empty string.
        GenericView.insertItem(2, -1, "nombre", getString(AppResourceIds.generalNombre), 1, true, true, true, true, false, "");
        // Action numbering in this view starts at 2. The edit action names abmMarcas, the same
        // class that selectPanel passes as abmClass for the brands screen.
        GenericView.insertAction(2, -1, "", getString(AppResourceIds.generalEditar), 1, abmMarcas.class.getCanonicalName(), "", getResources().getResourceEntryName(IconIds.ic_editar), "", "");
        // An action with -2 and all other strings empty closes the action list of views -1 through
        // -9.
        GenericView.insertAction(3, -1, "", "", -2, "", "", "", "", "");


        // Suppliers view -2, opened by nav_Proveedores. Its first three columns are bound to
        // fields of the same name.
        GenericView.insertView(-2, getString(AppResourceIds.menuProveedores), "", "", 1, 14);
        GenericView.insertItem(1, -2, "nombre", getString(AppResourceIds.generalNombre), 1, true, true, true, true, true, "nombre");
        GenericView.insertItem(2, -2, "direccion", getString(AppResourceIds.generalDireccion), 1, true, true, true, true, true, "direccion");
        GenericView.insertItem(3, -2, "email", getString(AppResourceIds.generalEmail), 1, true, true, true, true, true, "email");
        // telefono and obs get a false last flag and an empty string. obs is also the only column
        // here with false as its first flag.
        GenericView.insertItem(4, -2, "telefono", getString(AppResourceIds.generalTelefono), 1, true, true, true, true, false, "");
        GenericView.insertItem(5, -2, "obs", getString(AppResourceIds.generalObservación), 1, false, true, true, true, false, "");
        GenericView.insertAction(1, -2, "", getString(AppResourceIds.generalEditar), 1, abmProveedores.class.getCanonicalName(), "", getResources().getResourceEntryName(IconIds.ic_editar), "", "");
        GenericView.insertAction(2, -2, "", "", -2, "", "", "", "", "");


        // Measures view -3. The label and the bound field can differ, as with abreviatura bound to
        // "ab" and equivalencia bound to "multiplo".
        GenericView.insertView(-3, getString(AppResourceIds.menuMedidas), "", "", 1, 8);
        GenericView.insertItem(1, -3, "nombre", getString(AppResourceIds.generalNombre), 1, true, true, false, true, true, "nombre");
        GenericView.insertItem(2, -3, "abreviatura", getString(AppResourceIds.generalAbreviatura), 2, true, true, false, true, true, "ab");
        GenericView.insertItem(3, -3, "equivalencia", getString(AppResourceIds.generalEquivalea), 2, true, true, false, true, true, "multiplo");
        GenericView.insertAction(1, -3, "", getString(AppResourceIds.generalEditar), 1, abmMedidas.class.getCanonicalName(), "", getResources().getResourceEntryName(IconIds.ic_editar), "", "");
        GenericView.insertAction(2, -3, "", "", -2, "", "", "", "", "");


        // Raw-materials view -4. Its costo column is bound to the "precio" field, not to a field
        // named costo.
        GenericView.insertView(-4, getString(AppResourceIds.menuMateriasPrimas), "", "", 1, 6);
        GenericView.insertItem(1, -4, "nombre", getString(AppResourceIds.generalNombre), 1, true, true, false, true, true, "nombre");
        GenericView.insertItem(2, -4, "controlstock", getString(AppResourceIds.generalControlastock), 2, true, true, false, true, true, "controlaStock");
        GenericView.insertItem(3, -4, "stock", getString(AppResourceIds.generalStock), 2, true, true, false, true, true, "stock");
        GenericView.insertItem(4, -4, "costo", getString(AppResourceIds.generalCosto), 2, true, true, false, true, true, "precio");
        GenericView.insertItem(5, -4, "descripcion", getString(AppResourceIds.generalDescripción), 1, false, true, false, true, true, "descripcion");
        GenericView.insertAction(1, -4, "", getString(AppResourceIds.generalEditar), 1, abmMateriasPrimas.class.getCanonicalName(), "", getResources().getResourceEntryName(IconIds.ic_editar), "", "");
        // The stock action passes bundleStock as its first string and prestock as its last, and
        // sets 2 in place of the 1 that the edit actions use.
        GenericView.insertAction(2, -4, "bundleStock", getString(AppResourceIds.generalStock), 2, "", "", getResources().getResourceEntryName(IconIds.ic_stock), "", "prestock");
        GenericView.insertAction(3, -4, "", "", -2, "", "", "", "", "");


        // Formulas view -5. It has eight columns and five actions, the most of any view here apart
        // from the production orders.
        GenericView.insertView(-5, getString(AppResourceIds.menuFórmulasoRecetas), "", "", 1, 2);
        GenericView.insertItem(1, -5, "nombre", getString(AppResourceIds.generalNombre), 1, true, true, false, true, true, "nombre");
        GenericView.insertItem(2, -5, "resultante", getString(AppResourceIds.generalResultante), 2, true, true, false, true, true, "cantidad");
        GenericView.insertItem(3, -5, "tipo", getString(AppResourceIds.generalTipo), 2, true, true, false, true, true, "TipoFormula_id");
        GenericView.insertItem(4, -5, "costo", getString(AppResourceIds.generalCosto), 2, true, true, false, true, true, "costo");
        GenericView.insertItem(5, -5, "precio", getString(AppResourceIds.generalPrecio), 2, true, true, false, true, true, "precio");
        GenericView.insertItem(6, -5, "stock", getString(AppResourceIds.generalStock), 2, true, true, false, true, true, "stock");
        // componentes is bound to no field, since its last flag is false with an empty string,
        // unlike the other columns of this view.
        GenericView.insertItem(7, -5, "componentes", getString(AppResourceIds.generalComponentes), 2, true, true, false, true, false, "");
        GenericView.insertItem(8, -5, "descripcion", getString(AppResourceIds.generalDescripción), 1, false, true, false, true, true, "descripcion");
        GenericView.insertAction(1, -5, "", getString(AppResourceIds.generalEditar), 1, abmFormulas.class.getCanonicalName(), "", getResources().getResourceEntryName(IconIds.ic_editar), "", "");
        // These two actions pass their title resource twice, once as the label and once in the
        // seventh argument. The other actions leave that argument empty.
        GenericView.insertAction(2, -5, "bundleMateriasPrimas", getString(AppResourceIds.formulaMateriasPrimasdelaFórmula), 2, "", getString(AppResourceIds.formulaMateriasPrimasdelaFórmula), getResources().getResourceEntryName(IconIds.ic_materia_prima), "", "");
        GenericView.insertAction(3, -5, "bundleFormulas", getString(AppResourceIds.formulaProductosIntermediosdelaFórmula), 2, "", getString(AppResourceIds.formulaProductosIntermediosdelaFórmula), getResources().getResourceEntryName(IconIds.ic_formula), "", "");
        GenericView.insertAction(4, -5, "bundleStock", getString(AppResourceIds.generalStock), 2, "", "", getResources().getResourceEntryName(IconIds.ic_stock_productos), "", "");
        GenericView.insertAction(5, -5, "", "", -2, "", "", "", "", "");


        // Presentations view -6. Its single extra action uses the menuPxP title, the same title as
        // view -7 defined next.
        GenericView.insertView(-6, getString(AppResourceIds.menuPresentaciones), "", "", 1, 13);
        GenericView.insertItem(1, -6, "nombre", getString(AppResourceIds.generalNombre), 1, true, true, false, true, true, "nombre");
        GenericView.insertItem(2, -6, "codigodebarras", getString(AppResourceIds.generalCDB), 1, true, true, false, true, true, "codigodebarras");
        GenericView.insertItem(3, -6, "materiaprima", getString(AppResourceIds.generalMateriaPrima), 2, true, true, false, true, true, "materiaprima");
        GenericView.insertItem(4, -6, "marca", getString(AppResourceIds.generalMarca), 2, true, true, false, true, true, "marca");
        GenericView.insertItem(5, -6, "contenido", getString(AppResourceIds.generalContenido), 2, true, true, false, true, true, "contenido");
        GenericView.insertAction(1, -6, "", getString(AppResourceIds.generalEditar), 1, abmPresentaciones.class.getCanonicalName(), "", getResources().getResourceEntryName(IconIds.ic_editar), "", "");
        GenericView.insertAction(2, -6, "bundleProveedores", getString(AppResourceIds.menuPxP), 2, "", getString(AppResourceIds.menuPxP), getResources().getResourceEntryName(IconIds.ic_proveedor), "", "");
        GenericView.insertAction(3, -6, "", "", -2, "", "", "", "", "");


        // View -7 is not opened by selectPanel. Its edit action names
        // abmProveedoresXPresentaciones and passes Presentaciones_id as its ninth argument.
        GenericView.insertView(-7, getString(AppResourceIds.menuPxP), "", "", 1, 15);
        GenericView.insertItem(1, -7, "nombre", getString(AppResourceIds.generalNombre), 2, true, true, false, true, true, "nombre");
        GenericView.insertItem(2, -7, "costo", getString(AppResourceIds.generalCosto), 2, true, true, false, true, true, "precio");
        GenericView.insertItem(3, -7, "usocosto", getString(AppResourceIds.generalUsoEnCostos), 2, true, true, false, true, true, "costos");
        // The ninth argument is set only in the child views -7, -8 and -9, each time to a column
        // name ending in _id.
        GenericView.insertAction(1, -7, "", getString(AppResourceIds.generalEditar), 1, abmProveedoresXPresentaciones.class.getCanonicalName(), "", getResources().getResourceEntryName(IconIds.ic_editar), "Presentaciones_id", "");
        GenericView.insertAction(2, -7, "", "", -2, "", "", "", "", "");


        GenericView.insertView(-8, getString(AppResourceIds.formulaMateriasPrimasdelaFórmula), "", "", 1, 7);
        GenericView.insertItem(1, -8, "nombre", getString(AppResourceIds.generalNombre), 2, true, true, false, true, true, "nombre");
        GenericView.insertItem(2, -8, "cantidad", getString(AppResourceIds.generalCantidad), 2, true, true, false, true, true, "cantidad");
        GenericView.insertItem(3, -8, "costo", getString(AppResourceIds.generalCosto), 2, true, true, false, true, true, "costo");
        GenericView.insertItem(4, -8, "memo", getString(AppResourceIds.generalAnotacion), 1, true, true, false, true, true, "memo");
        // Raw materials of a formula. The edit action opens abmMateriasPrimasXFormulas and passes
        // Formulas_id.
        GenericView.insertAction(1, -8, "", getString(AppResourceIds.generalEditar), 1, abmMateriasPrimasXFormulas.class.getCanonicalName(), "", getResources().getResourceEntryName(IconIds.ic_editar), "Formulas_id", "");
        GenericView.insertAction(2, -8, "", "", -2, "", "", "", "", "");


        GenericView.insertView(-9, getString(AppResourceIds.formulaProductosIntermediosdelaFórmula), "", "", 1, 3);
        GenericView.insertItem(1, -9, "nombre", getString(AppResourceIds.generalNombre), 2, true, true, false, true, true, "nombre");
        GenericView.insertItem(2, -9, "cantidad", getString(AppResourceIds.generalCantidad), 2, true, true, false, true, true, "cantidad");
        GenericView.insertItem(3, -9, "costo", getString(AppResourceIds.generalCosto), 2, true, true, false, true, true, "costo");
        GenericView.insertItem(4, -9, "memo", getString(AppResourceIds.generalAnotacion), 1, true, true, false, true, true, "memo");
        // Intermediate formulas of a formula. The edit action passes FormulaFinal_id, unlike the
        // Formulas_id used by view -8.
        GenericView.insertAction(1, -9, "", getString(AppResourceIds.generalEditar), 1, abmFormulasXFormulas.class.getCanonicalName(), "", getResources().getResourceEntryName(IconIds.ic_editar), "FormulaFinal_id", "");
        GenericView.insertAction(2, -9, "", "", -2, "", "", "", "", "");


        // Production-order view -10, opened by nav_op. It is the only view here whose actions all
        // carry a last string (preeditar, prerealizar, precancelar, preinfo), and it has no
        // closing -2 row.
        GenericView.insertView(-10, getString(AppResourceIds.menuOrdenesdeProducción), "", "", 1, 12);
        // The nombre column shows the order's id field, since orders are listed by id.
        GenericView.insertItem(1, -10, "nombre", getString(AppResourceIds.generalNombre), 2, true, true, false, true, true, "id");
        GenericView.insertItem(2, -10, "estado", getString(AppResourceIds.generalEstado), 2, true, true, false, true, true, "EstadosOP_id");
        GenericView.insertItem(3, -10, "estadostock", getString(AppResourceIds.generalStock), 2, true, true, false, true, false, "");
        GenericView.insertItem(4, -10, "costo", getString(AppResourceIds.generalCosto), 2, true, true, false, true, true, "costoDeProduccion");
        GenericView.insertItem(5, -10, "precio", getString(AppResourceIds.generalPrecio), 2, true, true, false, true, true, "precioDeVenta");
        GenericView.insertItem(6, -10, "creada", getString(AppResourceIds.generalCreada), 2, true, true, false, true, true, "fechaCreacion");
        GenericView.insertItem(7, -10, "realizada", getString(AppResourceIds.generalRealizada), 2, true, true, false, true, true, "fechaRealizada");
        GenericView.insertItem(8, -10, "cancelada", getString(AppResourceIds.generalCancelada), 2, true, true, false, true, true, "fechaCancelada");
        GenericView.insertItem(9, -10, "formulas", getString(AppResourceIds.generalDetalles), 2, false, true, false, true, false, "");
        GenericView.insertAction(1, -10, "", getString(AppResourceIds.generalEditar), 1, abmOp.class.getCanonicalName(), "", getResources().getResourceEntryName(IconIds.ic_editar), "", "preeditar");
        // The realizar and cancelar actions are the only ones that set 3 as their fifth value.
        GenericView.insertAction(2, -10, "realizar", getString(AppResourceIds.generalRealizar), 3, "", "", getResources().getResourceEntryName(IconIds.ic_play_arrow_black_24dp), "", "prerealizar");
        GenericView.insertAction(3, -10, "cancelar", getString(AppResourceIds.generalCancelar), 3, "", "", getResources().getResourceEntryName(IconIds.ic_stop_black_24dp), "", "precancelar");
        GenericView.insertAction(4, -10, "bundleInfo", getString(AppResourceIds.generalDetalle), 2, "", "", getResources().getResourceEntryName(IconIds.ic_info_black_24dp), "", "preinfo");


        // View -11 has an empty title and no actions. It defines three detail columns: item, stock
        // and diferencia.
        GenericView.insertView(-11, "", "", "", 1, 17);
        GenericView.insertItem(1, -11, "item", getString(AppResourceIds.generalDetalle), 1, true, true, false, true, true, "item");
        GenericView.insertItem(2, -11, "stock", getString(AppResourceIds.generalStock), 1, true, true, false, true, true, "stock");
        GenericView.insertItem(3, -11, "diferencia", getString(AppResourceIds.generalDiferencia), 1, true, true, false, true, true, "diferencia");

        // Purchases view -12, opened by nav_compras_materias_primas. It uses the raw-material
        // label for its nombre column.
        GenericView.insertView(-12, getString(AppResourceIds.menuCompraseIngresos), "", "", 1, 10);
        GenericView.insertItem(1, -12, "nombre", getString(AppResourceIds.generalMateriaPrima), 2, true, true, false, true, true, "nombre");
        GenericView.insertItem(2, -12, "cantidad", getString(AppResourceIds.generalCantidad), 2, true, true, false, true, true, "cantidad");
        GenericView.insertItem(3, -12, "fecha", getString(AppResourceIds.generalFecha), 2, true, true, false, true, true, "fecha");
        GenericView.insertItem(4, -12, "observacion", getString(AppResourceIds.generalDetalle), 1, true, true, false, true, true, "observacion");

        // Sales view -13, opened by nav_ventas. It uses the product label for its nombre column.
        GenericView.insertView(-13, getString(AppResourceIds.menuVentasyEgresos), "", "", 1, 11);
        GenericView.insertItem(1, -13, "nombre", getString(AppResourceIds.generalProducto), 2, true, true, false, true, true, "nombre");
        GenericView.insertItem(2, -13, "cantidad", getString(AppResourceIds.generalCantidad), 2, true, true, false, true, true, "cantidad");
        GenericView.insertItem(3, -13, "fecha", getString(AppResourceIds.generalFecha), 2, true, true, false, true, true, "fecha");
        GenericView.insertItem(4, -13, "observacion", getString(AppResourceIds.generalDetalle), 1, true, true, false, true, true, "observacion");

        // View -14 shares the title and the last value 10 with view -12 but has no nombre column.
        // selectPanel does not open it.
        GenericView.insertView(-14, getString(AppResourceIds.menuCompraseIngresos), "", "", 1, 10);
        GenericView.insertItem(1, -14, "cantidad", getString(AppResourceIds.generalCantidad), 2, true, true, false, true, true, "cantidad");
        GenericView.insertItem(2, -14, "fecha", getString(AppResourceIds.generalFecha), 2, true, true, false, true, true, "fecha");
        GenericView.insertItem(3, -14, "observacion", getString(AppResourceIds.generalDetalle), 1, true, true, false, true, true, "observacion");

        // View -15 matches view -13 in title and last value 11, again without a nombre column.
        GenericView.insertView(-15, getString(AppResourceIds.menuVentasyEgresos), "", "", 1, 11);
        GenericView.insertItem(1, -15, "cantidad", getString(AppResourceIds.generalCantidad), 2, true, true, false, true, true, "cantidad");
        GenericView.insertItem(2, -15, "fecha", getString(AppResourceIds.generalFecha), 2, true, true, false, true, true, "fecha");
        GenericView.insertItem(3, -15, "observacion", getString(AppResourceIds.generalDetalle), 1, true, true, false, true, true, "observacion");

        // Shopping-list view -16, opened by nav_lista_compras with agregar false. It defines six
        // columns and no actions.
        GenericView.insertView(-16, getString(AppResourceIds.menuListadeCompras), "", "", 1, 18);
        GenericView.insertItem(1, -16, "nombre", getString(AppResourceIds.generalMateriaPrima), 2, true, true, false, true, true, "nombre");
        GenericView.insertItem(2, -16, "stock", getString(AppResourceIds.generalStock), 2, true, true, false, true, true, "stock");
        GenericView.insertItem(3, -16, "cantidadnecesaria", getString(AppResourceIds.generalCantidadNecesaria), 2, true, true, false, true, true, "cantidad");
        GenericView.insertItem(4, -16, "faltante", getString(AppResourceIds.generalFaltante), 2, true, true, false, true, true, "faltante");
        GenericView.insertItem(5, -16, "precio", getString(AppResourceIds.generalPreciodeFaltante), 2, true, true, false, true, true, "precio");
        // The best-supplier column is bound to the mejorproveedor field. It is the last row
        // written, so nothing runs after it in this method.
        GenericView.insertItem(6, -16, "mejorproveedor", getString(AppResourceIds.geenralMejorProveedor), 2, true, true, false, true, true, "mejorproveedor");

    }
}
