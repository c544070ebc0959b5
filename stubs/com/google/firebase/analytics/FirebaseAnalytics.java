// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), which Maven Central does not serve here.
// It sends nothing: it keeps the events it was given, so that tests can read them.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private final List<Pair<String, Bundle>> events = new ArrayList<>();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        events.add(new Pair<>(name, params));
    }

    /** The events logged so far (name, parameters), oldest first; tests may clear it. */
    public List<Pair<String, Bundle>> getLoggedEvents() {
        return events;
    }
}
