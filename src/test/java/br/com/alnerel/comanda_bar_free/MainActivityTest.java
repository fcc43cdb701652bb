/*
 * Launches the app fresh and as an upgrade from an older database, then checks the main list, the
 * options menu, and how a licence key is treated. AppTestBase supplies the launch, the database
 * reads and the intents each action starts. The tier flags and limits are read from MainActivity's
 * static fields right after start, since start() sets them.
 */
package br.com.alnerel.comanda_bar_free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import classes.Registro;

public class MainActivityTest extends AppTestBase {

    @Test
    public void firstStartCopiesTheDatabaseAndOpensEachEntry() {
        MainActivity main = start();
        // An unlicensed start shows the free title.
        assertEquals(main.getString(R.string.app_name_free), main.getTitle().toString());
        assertFalse(MainActivity.seLicenciado);
        // After the first start the database is at schema version 21.
        assertEquals("21", value("PRAGMA user_version"));
        assertEquals(value("SELECT simbmoney FROM parametros WHERE id = 1"), MainActivity.simbmoney);

        ListView list = main.findViewById(R.id.listView1);
        // Six entries; the first two both open Contas and are told apart by "origem" 0 and 1.
        assertEquals(6, list.getAdapter().getCount());
        Class<?>[] screens = {Contas.class, Contas.class, Caixa.class, Cadastros.class,
                Relatorios.class, Outros.class};
        for (int i = 0; i < screens.length; i++) {
            shadowOf(list).performItemClick(i);
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            if (i < 2) assertEquals(i, intent.getIntExtra("origem", -1));
        }

        // a second start keeps the data of the first, and brings an older database up to date
        try (android.database.sqlite.SQLiteDatabase db = db()) {
            // Lowering the version to 20 while keeping a changed symbol makes the next start an
            // upgrade of the existing file.
            db.execSQL("UPDATE parametros SET simbmoney = ? WHERE id = 1", new Object[]{"€"});
            db.setVersion(20);
        }
        start();
        // The symbol survives, so the upgrade keeps the data; the version returns to 21 and
        // saldocaixa has a row 41.
        assertEquals("€", MainActivity.simbmoney);
        assertEquals("21", value("PRAGMA user_version"));
        assertNotNull(value("SELECT id FROM saldocaixa WHERE id = 41"));

        // turning the device recreates the main screen; the app goes on
        ActivityController<MainActivity> turned = Robolectric.buildActivity(MainActivity.class).setup();
        // Recreating the screen, as turning the device does, rebuilds the same six entries.
        turned.recreate();
        assertEquals(6, ((ListView) turned.get().findViewById(R.id.listView1)).getAdapter().getCount());
    }

    @Test
    public void optionsMenuOpensEachScreenAndTheLicenceStaysFree() {
        MainActivity main = start();
        // Access settings are disabled in the free tier.
        assertFalse(main.overflow.findItem(R.id.menu_config_acesso).isEnabled());

        int[] items = {R.id.menu_configuracao, R.id.menu_config_acesso, R.id.menu_dadospix,
                R.id.menu_ajuda, R.id.menu_sobre_app};
        Class<?>[] screens = {Configuracoes.class, Config_Acesso.class, DadosPix.class,
                ShowAjuda.class, ShowAjuda.class};
        for (int i = 0; i < items.length; i++) {
            assertTrue(main.onOptionsItemSelected(main.overflow.findItem(items[i])));
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // Help and About both open ShowAjuda, which is told apart by "origem" 0 and 1.
            if (i >= 3) assertEquals(i - 3, intent.getIntExtra("origem", -1));
        }

        main.onOptionsItemSelected(main.overflow.findItem(R.id.menu_compartilhar_app));
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The share text ends with the store link for this package; the update item opens that
        // same link.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=" + main.getPackageName()));

        main.onOptionsItemSelected(main.overflow.findItem(R.id.menu_atualizar_versao));
        Intent update = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, update.getAction());
        assertEquals(send.getStringExtra(Intent.EXTRA_TEXT), update.getDataString());

        // a wrong key typed into the licence screen is refused and nothing is stored
        main.onOptionsItemSelected(main.overflow.findItem(R.id.menu_liberar_restricao));
        SalvaLicenca licenca = next(main, SalvaLicenca.class);
        ((EditText) licenca.findViewById(R.id.editLicenca)).setText("0123456789abcdef");
        licenca.findViewById(R.id.btnSalvar).performClick();
        assertEquals("The license is incorrect!", ShadowToast.getTextOfLatestToast());
        // Nothing is stored under "Licenca" after the failed key.
        assertNull(new Registro(context).lerRegistro("Licenca"));
    }

    @Test
    public void aStoredKeyThatDoesNotValidateLeavesTheFreeTier() {
        // A key stored before launch that fails validation still leaves the free title and the
        // limits at index 1 of Constantes' limit arrays.
        new Registro(context).salvaRegistro("Licenca", "0123456789abcdef");
        MainActivity main = start();
        assertFalse(MainActivity.seLicenciado);
        assertEquals(main.getString(R.string.app_name_free), main.getTitle().toString());
        assertEquals(Constantes.aQUANT_MESAS_LIMITE[1], MainActivity.iQuant_Mesas_Limite);
        assertEquals(Constantes.aQUANT_PRODUTOS_LIMITE[1], MainActivity.iQuant_Produtos_Limite);
    }
}
