/*
 * Starts the app through AppTestSupport.start() under Robolectric and checks what a start leaves
 * behind: seeded reference tables, the home panel loading its asset page, and the main class name
 * kept in shared preferences. Repeated calls to start() share one Database instance, so a test can
 * show that a later start keeps user rows and does not seed twice. An "upgrade" flag in shared
 * preferences makes the next start rebuild the generic view rows. Other tests walk the navigation
 * drawer through selectPanel and idle(), and test the licence gate on formulas through toasts and
 * the next started activity.
 */
package com.brimevan.brimevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.model.ConfigEntry;
import app.res.IdResources;
import app.res.ResourceIds;
import app.ui.HomeFragment;
import app.ui.ListFragment;
import app.ui.ManualFragment;
import app.ui.SettingsFragment;
import db.entity.Database;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestSupport {

    /**
     * The first start fills the reference tables with fixed counts (6, 19, 2, 3, 16) and config
     * entries 1 and -1. A second start must neither reseed nor drop a row the user added.
     */
    @Test
    public void firstStartSeedsAndSecondKeepsData() {
        Brimevan activity = start();
        Database db = Database.getInstance();
        assertEquals(6, db.scalar("select count(*) from MedidasdeSistema"));
        assertEquals(19, db.scalar("select count(*) from Medidas"));
        assertEquals(2, db.scalar("select count(*) from TipoFormula"));
        assertEquals(3, db.scalar("select count(*) from EstadosOP"));
        assertEquals(16, db.scalar("select count(*) from VistaGenerica"));
        assertTrue(db.existsById(new ConfigEntry(), 1));
        assertTrue(db.existsById(new ConfigEntry(), -1));
        assertTrue(currentPanel(activity) instanceof HomeFragment);
        WebView webView = activity.findViewById(IdResources.webview);
        assertEquals("file:///android_asset/inicio.html", shadowOf(webView).getLastLoadedUrl());
        // The shared preferences file is named by ResourceIds.sharedpref. The default "" makes a
        // missing mainClass key fail the comparison rather than throw.
        assertEquals(Brimevan.class.getName(), activity.getSharedPreferences(activity.getString(ResourceIds.sharedpref), 0).getString("mainClass", ""));

        // This stands for user data: after start() runs again the row must still be there and the
        // seeded counts must not grow.
        db.execute("insert into marcas (id,nombre) values (1,'Mia')");
        start();
        assertEquals(1, db.scalar("select count(*) from marcas"));
        assertEquals(19, db.scalar("select count(*) from Medidas"));
        assertEquals(16, db.scalar("select count(*) from VistaGenerica"));
    }

    /**
     * All option and item rows are replaced by one of each with the non-negative id 5. Each
     * upgrade start must bring back every seeded row and keep the id-5 rows, giving seeded count
     * plus one.
     */
    @Test
    public void upgradeRebuildsViewsBesideRowsWithPositiveIds() {
        Brimevan activity = start();
        Database db = Database.getInstance();
        // Counts of the seeded option and item rows, taken before they are deleted, are the
        // baseline the upgrade must restore.
        int options = db.scalar("select count(*) from OpcionVistaGenerica");
        int items = db.scalar("select count(*) from ItemVistaGenerica");
        db.execute("delete from OpcionVistaGenerica");
        db.execute("delete from ItemVistaGenerica");
        db.execute("insert into OpcionVistaGenerica (id,orden,VistaGenerica_id,tipo) values (5,9,-1,3)");
        db.execute("insert into ItemVistaGenerica (id,orden,VistaGenerica_id,tipo) values (5,9,-1,1)");
        // The flag is set again on each pass, so the second pass shows a repeated upgrade lands on
        // the same counts instead of adding another copy.
        for (int i = 0; i < 2; i++) {
            activity.getSharedPreferences(activity.getString(ResourceIds.sharedpref), 0).edit().putBoolean("upgrade", true).commit();
            start();
            assertEquals(options + 1, db.scalar("select count(*) from OpcionVistaGenerica"));
            assertEquals(items + 1, db.scalar("select count(*) from ItemVistaGenerica"));
            // The sum is 2 only when both id-5 rows survive and no rebuilt row was given a
            // non-negative id.
            assertEquals(2, db.scalar("select count(*) from OpcionVistaGenerica where id>=0") + db.scalar("select count(*) from ItemVistaGenerica where id>=0"));
        }
    }

    @Test
    public void everyDrawerPanelOpens() {
        Brimevan activity = start();
        Menu menu = ((NavigationView) activity.findViewById(IdResources.nvmicroproduccion)).getMenu();
        // The drawer has 13 entries. Each one is opened with a null name, and idle() lets the
        // fragment change run before the panel is inspected.
        assertEquals(13, menu.size());
        int lists = 0;
        for (int i = 0; i < menu.size(); i++) {
            activity.selectPanel(menu.getItem(i), false, null);
            idle();
            if (currentPanel(activity) instanceof ListFragment) {
                lists++;
                assertTrue(list(activity).getAdapter() != null);
            }
        }
        // 10 of the 13 entries open a list panel with an adapter. The last entry leaves the
        // settings panel, where the test-lab and printer buttons are hidden and the backups button
        // shows.
        assertEquals(10, lists);
        assertTrue(currentPanel(activity) instanceof SettingsFragment);
        assertEquals(View.GONE, activity.findViewById(IdResources.testlab).getVisibility());
        assertEquals(View.GONE, activity.findViewById(IdResources.printer).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(IdResources.respaldos).getVisibility());
        // Panels can also be opened by name with a null menu item. Pressing back after opening
        // "medidas" from the manual returns to the manual, not to settings.
        activity.selectPanel(null, false, "manual");
        idle();
        assertTrue(currentPanel(activity) instanceof ManualFragment);
        activity.selectPanel(null, false, "medidas");
        idle();
        // 19 is the seeded Medidas count from the first test, so the list shows every seeded row.
        assertEquals(19, list(activity).getAdapter().getCount());
        activity.onBackPressed();
        idle();
        assertTrue(currentPanel(activity) instanceof ManualFragment);
    }

    /**
     * With five formulas present, a click on add starts no activity and shows a toast beginning
     * with the necesitaLicencia text. After the value 1 is stored under the licence key, the same
     * click opens abmFormulas with id 0, meaning a new formula.
     */
    @Test
    public void sixthFormulaNeedsTheLicence() {
        Brimevan activity = start();
        addFormulas(5);
        activity.selectPanel(null, false, "formulas");
        idle();
        activity.findViewById(IdResources.agregar).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(activity.getString(ResourceIds.necesitaLicencia)));

        activity.getSharedPreferences(activity.getString(ResourceIds.sharedpref), 0).edit()
                .putInt(activity.getString(ResourceIds.clavelicenciapro), 1).commit();
        activity.findViewById(IdResources.agregar).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.brimevan.moduloproduccion.abmFormulas.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("id", -1));
        // The licence value alone opens the editor. Config entry -1, which the first start
        // creates, is still disabled.
        assertFalse(ConfigEntry.isEnabledById(-1));
    }
}
