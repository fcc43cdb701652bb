package br.com.alnerel.comanda_bar_free;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * The device a test runs on: the app's fixed data path points at this test's data folder, the
 * device has an ANDROID_ID, and the app starts at MainActivity as Android launches it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    static final String ANDROID_ID = "5f2a9c0e7b1d4a36";
    protected Context context;

    @Before
    public void device() throws IOException {
        context = RuntimeEnvironment.getApplication();
        Path fixed = Paths.get("/data/data", context.getPackageName());
        Files.createDirectories(fixed.getParent());
        Files.deleteIfExists(fixed);
        Files.createSymbolicLink(fixed, Files.createDirectories(context.getDataDir().toPath()));
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, ANDROID_ID);
        // a new app process starts with its static flags cleared; the test process keeps them
        Contas.existe_pendencias = Contas.existe_pendencia_enviar = Contas.renovardados = false;
        DadosContas.finalizar = DadosContas.renovardados = false;
    }

    /** Launches the app; MainActivity is never destroyed, as its onDestroy ends the process. */
    protected MainActivity start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    /** The Activity that `from` started last, created from its own Intent. */
    protected <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected SQLiteDatabase db() {
        return SQLiteDatabase.openDatabase(context.getDatabasePath("db_comanda.db").getPath(), null, 0);
    }

    /** The first column of the first row of a query, as text. */
    protected String value(String sql, String... args) {
        try (SQLiteDatabase db = db(); Cursor c = db.rawQuery(sql, args)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /** The first row of a query, its columns joined by "|". */
    protected String row(String sql, String... args) {
        try (SQLiteDatabase db = db(); Cursor c = db.rawQuery(sql, args)) {
            if (!c.moveToFirst()) return null;
            StringBuilder s = new StringBuilder(c.getString(0));
            for (int i = 1; i < c.getColumnCount(); i++) s.append('|').append(c.getString(i));
            return s.toString();
        }
    }

    protected void sql(String sql, Object... args) {
        try (SQLiteDatabase db = db()) {
            db.execSQL(sql, args);
        }
    }

    /** Presses the positive button of the dialog shown last. */
    protected static void yes() {
        idle();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        idle();
    }

    protected static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
        idle();
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
