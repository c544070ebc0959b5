/*
 * Tests of the share and rate buttons in the Ajustes panel, and of the analytics events written by
 * the brand editor and by AnalyticsLogger. events turns the logged pairs into single strings so
 * whole sequences can be compared. The second test keeps one list of logged events across an add,
 * an edit and two backup logs, so its expected lists grow in call order.
 */
package com.brimevan.brimevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.res.IdResources;
import app.res.ResourceIds;
import app.util.AnalyticsLogger;
import com.brimevan.moduloproduccion.abmMarcas;

/** Issue 7, jobs 5 and 8: Ajustes' share and rate buttons; analytics events of editor saves. */
@RunWith(RobolectricTestRunner.class)
public class ShareRateAnalyticsTest extends AppTestSupport {

    @Test
    public void shareAndRateOpenTheAppsAddress() {
        Brimevan activity = start();
        activity.selectPanel(null, false, "ajustes");
        idle();
        String url = activity.getString(ResourceIds.urlApp);
        // Share and rate both use the store address read from resources.
        assertTrue(url.startsWith("https://play.google.com/store/apps/details?id=com.brimevan.brimevan"));

        activity.findViewById(IdResources.shareapp).performClick();
        // Share sends the address as plain text with ACTION_SEND. Rate opens it with ACTION_VIEW.
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(url, share.getStringExtra(Intent.EXTRA_TEXT));

        activity.findViewById(IdResources.rateapp).performClick();
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse(url), rate.getData());
    }

    private static List<String> events(FirebaseAnalytics analytics) {
        List<String> names = new ArrayList<>();
        // Each name is the pair's first part, followed by its second part when that is not empty.
        analytics.getLoggedEvents().forEach(e -> names.add(e.first + (e.second.isEmpty() ? "" : e.second)));
        return names;
    }

    @Test
    public void brandSavesLogAltaAndEdicion() {
        ActivityController<Brimevan> controller = Robolectric.buildActivity(Brimevan.class).setup();
        Brimevan activity = controller.get();
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(activity);
        // Events logged during activity setup are cleared so the asserted lists hold only the
        // saves below.
        analytics.getLoggedEvents().clear();
        activity.selectPanel(null, false, "marcas");
        idle();

        activity.findViewById(IdResources.agregar).performClick();
        abmMarcas editor = Robolectric.buildActivity(abmMarcas.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // Saving with an empty name logs nothing. Saving after a name is typed finishes the editor
        // and logs one ALTA event.
        editor.findViewById(IdResources.guardar).performClick();
        assertTrue(events(analytics).isEmpty());
        ((TextView) editor.findViewById(com.brimevan.moduloproduccion.ResourceIds.Nombre)).setText("Acme");
        editor.findViewById(IdResources.guardar).performClick();
        assertTrue(editor.isFinishing());
        assertEquals(List.of("ALTA_Marca"), events(analytics));

        // Pause and resume reload the list, so the new brand shows as row 0.
        controller.pause().resume();
        ListView rows = list(activity);
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals("Acme", ((TextView) rows.getChildAt(0).findViewById(IdResources.titulo)).getText().toString());
        ((ViewGroup) rows.getChildAt(0).findViewById(IdResources.tablaopciones)).getChildAt(0).performClick();
        idle();
        editor = Robolectric.buildActivity(abmMarcas.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        editor.findViewById(IdResources.guardar).performClick();
        assertEquals(List.of("ALTA_Marca", "EDICION_Marca"), events(analytics));

        AnalyticsLogger.logRespaldo(activity, "Backup");
        AnalyticsLogger.logRespaldo(activity, "Restore");
        assertEquals(List.of("ALTA_Marca", "EDICION_Marca", "RESPALDO_Backup", "RESPALDO_Restore"), events(analytics));
    }
}
