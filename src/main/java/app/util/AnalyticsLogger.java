/*
 * Logs Firebase Analytics events named by joining an action type and an id with an underscore.
 * logAlta, logEdicion and logRespaldo fix the type to ALTA, EDICION or RESPALDO.
 */
package app.util;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsLogger {
    public static void logAlta(Context contexto, String id)
    {
        logEvent(contexto,id,"ALTA");
    }

    public static void logEvent(Context contexto, String id,
                                 String tipoAccion) {
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(contexto);

        Bundle bundle = new Bundle();
        // For example, type EDICION with id 42 logs an event named EDICION_42, and the bundle
        // carries no parameters.
        mFirebaseAnalytics.logEvent(tipoAccion + "_" + id, bundle);

    }

    public static void logEdicion(Context contexto, String id)
    {
        logEvent(contexto,id,"EDICION");
    }

    public static void logRespaldo(Context contexto, String nombre) {
        logEvent(contexto,nombre,"RESPALDO");
    }
}
