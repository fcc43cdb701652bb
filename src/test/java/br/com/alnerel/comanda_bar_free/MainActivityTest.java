package br.com.alnerel.comanda_bar_free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;

public class MainActivityTest extends AppTestBase {

    @Test
    public void firstStartCopiesTheDatabaseAndOpensEachEntry() {
        MainActivity main = start();
        assertEquals(main.getString(R.string.app_name_free), main.getTitle().toString());
        assertFalse(MainActivity.seLicenciado);
        assertEquals("21", value("PRAGMA user_version"));
        assertEquals(value("SELECT simbmoney FROM parametros WHERE id = 1"), MainActivity.simbmoney);

        ListView list = main.findViewById(R.id.listView1);
        assertEquals(6, list.getAdapter().getCount());
        Class<?>[] screens = {Contas.class, Contas.class, Caixa.class, Cadastros.class,
                Relatorios.class, Outros.class};
        for (int i = 0; i < screens.length; i++) {
            shadowOf(list).performItemClick(i);
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            if (i < 2) assertEquals(i, intent.getIntExtra("origem", -1));
        }

        // a second start keeps the data of the first
        try (android.database.sqlite.SQLiteDatabase db = db()) {
            db.execSQL("UPDATE parametros SET simbmoney = ? WHERE id = 1", new Object[]{"€"});
        }
        start();
        assertEquals("€", MainActivity.simbmoney);
        assertNotNull(value("SELECT id FROM saldocaixa WHERE id = 41"));
    }
}
