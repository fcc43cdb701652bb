/*
 * Drives the settings screens through Robolectric and checks two things: what they write to the
 * parametros row with id 1, and how later screens behave once that row is loaded. Configuracoes is
 * opened from MainActivity's overflow menu. Its check boxes are only ever ticked, so each test
 * starts from the screen's defaults. MainActivity's static fields carry the loaded settings from
 * one start to the next, so the tests reset them where a fresh process would hold other values.
 * The access test saves a password, then shows that guarded screens open without it while
 * Config_Acesso still asks for it.
 */
package br.com.alnerel.comanda_bar_free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SettingsTest extends AppTestBase {

    private static void check(Activity screen, int id) {
        ((CheckBox) screen.findViewById(id)).setChecked(true);
    }

    /**
     * Selects the settings entry of the overflow menu and returns the Configuracoes screen that
     * this selection starts.
     */
    private Configuracoes settings(MainActivity main) {
        main.onOptionsItemSelected(main.overflow.findItem(R.id.menu_configuracao));
        return next(main, Configuracoes.class);
    }

    @Test
    public void settingsAreSavedAndUsed() {
        MainActivity main = start();
        Configuracoes cfg = settings(main);
        check(cfg, R.id.checkBox1);  // no group filter
        check(cfg, R.id.checkBox2);  // deactivate the table on close
        check(cfg, R.id.checkBox3);  // price editing
        ((RadioButton) cfg.findViewById(R.id.radio2)).setChecked(true);
        type(cfg, R.id.edtSimbMoney, "R$");
        type(cfg, R.id.edtQuantDias, "30");
        // Saving writes all six values into one row: 1|2|R$|1|1|30 is the no-filter box as 1, the
        // second radio button as 2, the symbol, the deactivate and price-editing boxes as 1, and
        // 30 days.
        cfg.findViewById(R.id.btnSalvar).performClick();
        assertEquals(cfg.getString(R.string.salvoalteracao), ShadowToast.getTextOfLatestToast());
        assertEquals("1|2|R$|1|1|30", value("SELECT semfiltrogrupo||'|'||opcaoform1||'|'||simbmoney||'|'"
                + "||desativar_conta||'|'||editar_preco||'|'||opcaon1 FROM parametros WHERE id = 1"));

        // the next start reads them (statics as a new process has them)
        MainActivity.semfiltrogrupo = false;
        // Sets the statics to values other than the saved ones, so the assertions after start
        // prove they were read from the table and not left over.
        MainActivity.iopcaoform1 = 0;
        MainActivity.simbmoney = "$";
        MainActivity.editar_preco = false;
        main = start();
        assertTrue(MainActivity.semfiltrogrupo && MainActivity.editar_preco);
        assertEquals(2, MainActivity.iopcaoform1);
        assertEquals("R$", MainActivity.simbmoney);

        // a table goes straight to the products, and the quantity screen is the third one
        sql("INSERT INTO contas (id, nome, ctrreg) VALUES (?, ?, ?)", 1, "Mesa 1", 1);
        sql("INSERT INTO produtos (id, nome, preco, ctrreg) VALUES (?, ?, ?, ?)", 1, "Suco", 6.5, 1);
        // With no group filter, the table's entry in Contas leads directly to Produtos, with no
        // group list between them.
        shadowOf((ListView) main.findViewById(R.id.listView1)).performItemClick(0);
        Contas contas = next(main, Contas.class);
        shadowOf((ListView) contas.findViewById(R.id.listView1)).performItemClick(0);
        Produtos produtos = next(contas, Produtos.class);
        shadowOf((ListView) produtos.findViewById(R.id.listView1)).performItemClick(0);
        Quantidade quantidade = next(produtos, Quantidade.class);
        // The price of 6.5 is shown with the saved symbol, so the text contains "R$ 6".
        assertTrue(((TextView) quantidade.findViewById(R.id.textView1)).getText().toString().contains("R$ 6"));
        // The two buttons share one parent layout, which is how this test tells that the third
        // quantity form, picked by radio2, is in use.
        assertSame(quantidade.findViewById(R.id.btnOutroProd).getParent(), quantidade.findViewById(R.id.btnSalvar).getParent());
    }

    @Test
    public void historyDaysKeepTheirMinimum() {
        Configuracoes cfg = settings(start());
        // An empty field and a value of 2 are both saved as 4, and the field is rewritten to 4, so
        // 4 is the lowest number of days kept.
        type(cfg, R.id.edtQuantDias, "");
        cfg.findViewById(R.id.btnSalvar).performClick();
        assertEquals("4", value("SELECT opcaon1 FROM parametros WHERE id = 1"));
        type(cfg, R.id.edtQuantDias, "2");
        cfg.findViewById(R.id.btnSalvar).performClick();
        assertEquals("4", value("SELECT opcaon1 FROM parametros WHERE id = 1"));
        assertEquals("4", ((EditText) cfg.findViewById(R.id.edtQuantDias)).getText().toString());
    }

    @Test
    public void accessPasswordIsStoredButTheFreeTierIsNotAsked() {
        MainActivity.senha_acesso = ""; // a new process on the free tier loads no password
        MainActivity main = start();
        // The access entry is the first overflow item and is disabled here, so the test calls its
        // handler directly.
        MenuItem entry = main.overflow.getItem(0);
        assertEquals(R.id.menu_config_acesso, entry.getItemId());
        assertFalse(entry.isEnabled());

        // the entry's handler, as a licensed install reaches it
        main.onOptionsItemSelected(entry);
        Config_Acesso acesso = next(main, Config_Acesso.class);
        type(acesso, R.id.editPassword, "abc");
        check(acesso, R.id.checkBox5);   // Outros
        check(acesso, R.id.checkBox11);  // Configuracoes
        // The password and the ticks for Outros and Configuracoes are stored in encoded form in
        // senha and opcaot2; the expected strings are what Config_Acesso writes for this input.
        acesso.findViewById(R.id.btnSalvar).performClick();
        assertEquals("616263", value("SELECT senha FROM parametros WHERE id = 1"));
        assertEquals("303030303130303030303130", value("SELECT opcaot2 FROM parametros WHERE id = 1"));

        // the free tier asks no password, though one is set for these screens
        shadowOf((ListView) main.findViewById(R.id.listView1)).performItemClick(5);
        Outros outros = next(main, Outros.class);
        assertNull(shadowOf(outros).getNextStartedActivity());
        assertEquals(10, ((ListView) outros.findViewById(R.id.listView1)).getCount());
        assertTrue(settings(main).findViewById(R.id.checkBox1).isShown());

        // the access screen itself asks its own password, and reads back what it stored
        main.onOptionsItemSelected(entry);
        acesso = next(main, Config_Acesso.class);
        // Config_Acesso starts Password_New before anything else; a wrong password keeps that
        // screen open and shows the pwd_nao_confere toast.
        Password_New password = next(acesso, Password_New.class);
        type(password, R.id.editPassword, "xyz");
        password.findViewById(R.id.btnSubmit).performClick();
        assertEquals(main.getString(R.string.pwd_nao_confere), ShadowToast.getTextOfLatestToast());
        assertFalse(password.isFinishing());
        type(password, R.id.editPassword, "abc");
        password.findViewById(R.id.btnSubmit).performClick();
        // The right password finishes with a "Yes" result. Handing that result back to
        // Config_Acesso fills the form with what was stored: checkBox11 ticked, checkBox1 not.
        Intent result = shadowOf(password).getResultIntent();
        assertEquals("Yes", result.getStringExtra("result"));
        shadowOf(acesso).receiveResult(password.getIntent(), Activity.RESULT_OK, result);
        assertEquals("abc", ((EditText) acesso.findViewById(R.id.editPassword)).getText().toString());
        assertTrue(((CheckBox) acesso.findViewById(R.id.checkBox11)).isChecked());
        assertFalse(((CheckBox) acesso.findViewById(R.id.checkBox1)).isChecked());
    }
}
