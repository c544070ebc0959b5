package com.brimevan.brimevan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.io.File;
import java.lang.reflect.Field;

import app.res.IdResources;
import com.brimevan.moduloproduccion.modelo.Formula;
import db.entity.Database;

/** Shared set-up for the app's Robolectric tests: a new database file for each test. */
public abstract class AppTestSupport {

    protected static final File DATA = new File("/data/data/com.brimevan.brimevan/data");

    public static void resetDatabase() throws Exception {
        Database.getInstance().disconnect();
        for (String name : new String[]{"instance", "connection", "cache"}) {
            Field field = Database.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        File[] files = DATA.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    @Before
    public void newDatabase() throws Exception {
        resetDatabase();
    }

    @After
    public void dropDatabase() throws Exception {
        resetDatabase();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Launches the app as Android does and waits for its first panel. */
    public static Brimevan start() {
        Brimevan activity = Robolectric.buildActivity(Brimevan.class).setup().get();
        idle();
        return activity;
    }

    /** Stores formulas F0, F1, ... in kilograms, as many as the free licence allows at most. */
    public static void addFormulas(int count) {
        for (int i = 0; i < count; i++) {
            Formula formula = new Formula();
            formula.setNombre("F" + i);
            formula.setMedida_id(-3);
            formula.guardar();
        }
    }

    public static Fragment currentPanel(Brimevan activity) {
        return activity.getFragmentManager().findFragmentById(IdResources.flContent);
    }

    /** The shown list, laid out so that its rows exist as views. */
    public static ListView list(Brimevan activity) {
        ListView listView = activity.findViewById(IdResources.ListView_Generico);
        listView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        listView.layout(0, 0, 480, 4000);
        idle();
        return listView;
    }
}
