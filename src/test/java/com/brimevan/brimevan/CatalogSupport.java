package com.brimevan.brimevan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.adapter.SimpleItemAdapter;
import app.res.IdResources;
import db.entity.Database;

/** Drives the app as a user does: drawer panel, list buttons, the started editor, back to the list. */
abstract class CatalogSupport extends AppTestSupport {

    ActivityController<Brimevan> app;
    Brimevan activity;
    Database db;

    /** Runs SQL on the app's database, starting the app first if needed. */
    void sql(String... statements) {
        if (app == null) {
            app = Robolectric.buildActivity(Brimevan.class).setup();
            idle();
            activity = app.get();
            db = Database.getInstance();
        }
        for (String statement : statements) db.execute(statement);
    }

    Brimevan open(String panel) {
        sql();
        activity.selectPanel(null, false, panel);
        idle();
        return activity;
    }

    /** The editor that the last click started, created from that very intent. */
    <T extends Activity> T editor(Class<T> cls) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Presses the editor's save button; returns whether the editor closed. */
    static boolean save(Activity editor) {
        editor.findViewById(R.id.guardar).performClick();
        idle();
        return editor.isFinishing();
    }

    /** The editor closed: the list resumes and reads its rows again. */
    void back() {
        app.pause().resume();
        idle();
    }

    /** The back key: the list or panel shown before. */
    void up() {
        activity.onBackPressed();
        idle();
    }

    void add() {
        activity.findViewById(IdResources.agregar).performClick();
        idle();
    }

    View row(int i) {
        return list(activity).getChildAt(i);
    }

    String title(int i) {
        return text(row(i), IdResources.titulo);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Text of a view in the latest dialog. */
    static String text(int id) {
        return ((TextView) dialog().findViewById(id)).getText().toString();
    }

    String str(int id) {
        return activity.getString(id);
    }

    static void press(int button) {
        dialog().findViewById(button).performClick();
        idle();
    }

    /** Presses a button of the latest dialog; returns the dialog's title. */
    static String answer(int button) {
        String question = text(IdResources.titulo);
        press(button);
        return question;
    }

    int find(String title) {
        for (int i = 0; i < list(activity).getAdapter().getCount(); i++) if (title(i).equals(title)) return i;
        throw new AssertionError(title);
    }

    /** Every text the row shows, joined by '|'. */
    String rowText(int i) {
        StringBuilder text = new StringBuilder();
        collect(row(i), text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        if (view instanceof TextView) text.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), text);
    }

    /** Presses the row's k-th action button. */
    void action(int row, int k) {
        ((ViewGroup) row(row).findViewById(IdResources.tablaopciones)).getChildAt(k).performClick();
        idle();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Chooses the entity with that id in a spinner. */
    static void pick(Activity a, int id, int entityId) {
        Spinner spinner = a.findViewById(id);
        spinner.setSelection(((SimpleItemAdapter) spinner.getAdapter()).positionOfId(entityId));
        idle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
