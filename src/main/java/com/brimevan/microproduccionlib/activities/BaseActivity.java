package com.brimevan.microproduccionlib.activities;

import android.app.Fragment;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.brimevan.microproduccionlib.servicios.ServiceScheduler;
import com.google.android.material.navigation.NavigationView;

import app.model.ConfigEntry;
import app.model.GenericView;
import app.model.MenuEntry;
import app.res.IdResources;
import app.res.LayoutIds;
import app.res.MenuDrawableResources;
import app.res.ResourceIds;
import db.entity.Database;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Stack;

/**
 * Drawer activity that shows one panel at a time in flContent. A module extends it, maps the
 * drawer's items to panels in selectPanel and seeds its database in createDatabase.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected NavigationView navigationView;
    protected Toolbar toolbar;
    protected DrawerLayout drawer;
    /**
     * Every shown panel, the current one on top. Back pops it and shows the one below.
     */
    protected Stack<MenuEntry> navigationStack = new Stack<>();
    protected MenuItem selectedItem;

    /**
     * The options menu, null until onCreateOptionsMenu runs. A list may ask for its items before
     * or after that, so the shown items and their listeners are kept here and applied to it.
     */
    private Menu optionsMenu;
    private final HashSet<Integer> shownMenuItems = new HashSet<>();
    private final HashMap<Integer, MenuItem.OnMenuItemClickListener> menuItemListeners = new HashMap<>();

    /**
     * Shows the panel of a drawer item, or when item is null, the panel named by default_panel.
     * devolver is true when the panel is shown again on the way back.
     */
    public abstract void selectPanel(MenuItem item, Boolean devolver, String default_panel);

    /**
     * Creates the tables and the default rows. Runs on a new database and after a restore.
     */
    public abstract void createDatabase();

    public abstract void runInitTask();

    /**
     * Adds the settings row -1, the list's popup mode, when it is missing. It starts off.
     */
    public void createPreferences() {
        if (!Database.getInstance().existsById(new ConfigEntry(), -1)) {
            ConfigEntry prefpopups = new ConfigEntry();
            prefpopups.setId(-1);
            prefpopups.setType(4);
            prefpopups.setTitle(getResources().getResourceEntryName(ResourceIds.prefpopups));
            prefpopups.setSummary(getResources().getResourceEntryName(ResourceIds.prefpopupsdes));
            prefpopups.setEnabled(false);
            prefpopups.guardarIgnorandoID();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_navigation);
        toolbar = (Toolbar) findViewById(IdResources.toolbar);
        setSupportActionBar(toolbar);
        drawer = (DrawerLayout) findViewById(IdResources.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, ResourceIds.drawer_open, ResourceIds.drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView = (NavigationView) findViewById(IdResources.nvmicroproduccion);
        navigationView.inflateMenu(MenuDrawableResources.drawer_brimevan);
        navigationView.setNavigationItemSelectedListener(new NavigationItemListener(this));

        SharedPreferences sharedPref = getSharedPreferences(getString(ResourceIds.sharedpref), MODE_PRIVATE);
        // A database without list views is new. "upgrade" is set by Respaldo after a restore, so
        // the restored database gets this version's tables and views.
        if (!Database.getInstance().exists(new GenericView()) || sharedPref.getBoolean("upgrade", false)) {
            createDatabase();
            sharedPref.edit().putBoolean("upgrade", false).apply();
        }
        createPreferences();
        runInitTask();
        // servicioBrimevan opens this class from its notifications.
        sharedPref.edit().putString("mainClass", getClass().getName()).apply();
        ServiceScheduler.scheduleService(this);

        // The drawer's first item is the home panel.
        selectPanel(navigationView.getMenu().getItem(0), false, null);
    }

    /**
     * Replaces the panel in flContent. The plain commit runs later on the main thread, so the
     * caller can still hand the fragment its arguments after this call.
     */
    public void showFragment(Fragment fragment, Boolean devolver) {
        // The list items of the options menu belong to the panel being replaced.
        shownMenuItems.clear();
        menuItemListeners.clear();
        invalidateOptionsMenu();
        getFragmentManager().beginTransaction().replace(IdResources.flContent, fragment).commit();
    }

    /**
     * Shows a nested list: a fragment of the entry's class with the entry's extras as arguments.
     */
    public void navigateTo(MenuEntry entry, boolean devolver) {
        Fragment fragment = new Fragment();
        try {
            fragment = (Fragment) entry.getTargetClass().newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTitle(entry.getTitle());
        toolbar.setSubtitle(entry.getSubtitle());
        showFragment(fragment, devolver);
        fragment.setArguments(entry.getExtras());
        navigationStack.push(entry);
    }

    /**
     * Shows the current panel again. The entry is popped first because showing pushes it back.
     */
    public void refresh() {
        showEntry(navigationStack.pop());
    }

    private void showEntry(MenuEntry entry) {
        // Drawer panels carry their menu item, nested lists their title and extras.
        if (entry.getMenuItem() != null) {
            selectPanel(entry.getMenuItem(), true, null);
        } else {
            navigateTo(entry, true);
        }
    }

    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (navigationStack.size() > 1) {
            navigationStack.pop();
            showEntry(navigationStack.pop());
        } else {
            finish();
        }
    }

    public void showMenuItem(int id) {
        shownMenuItems.add(id);
        if (optionsMenu != null) {
            optionsMenu.findItem(id).setVisible(true);
        }
    }

    public void setMenuItemListener(int id, MenuItem.OnMenuItemClickListener listener) {
        menuItemListeners.put(id, listener);
        if (optionsMenu != null) {
            optionsMenu.findItem(id).setOnMenuItemClickListener(listener);
        }
    }

    /**
     * Every item of menu_registros stays hidden until the shown list asks for it.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuDrawableResources.menu_registros, menu);
        optionsMenu = menu;
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            item.setVisible(shownMenuItems.contains(item.getItemId()));
            item.setOnMenuItemClickListener(menuItemListeners.get(item.getItemId()));
        }
        return true;
    }
}
