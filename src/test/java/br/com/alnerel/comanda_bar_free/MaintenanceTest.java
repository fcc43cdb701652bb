/*
 * Exercises the Outros maintenance screen entry by entry: the closed-tab history, database
 * compaction, clearing history behind the master password, backup and restore through the document
 * picker, and copying images from Downloads or from a downloaded zip. outros() opens the screen
 * from main entry 5, and click() taps an Outros entry without following it. Work that finishes
 * later is awaited with short sleep-and-idle loops that check the screen. The zip is served by a
 * local HTTP server on a port the system picks.
 */
package br.com.alnerel.comanda_bar_free;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class MaintenanceTest extends AppTestBase {

    private Outros outros(MainActivity main) {
        shadowOf((ListView) main.findViewById(R.id.listView1)).performItemClick(5);
        return next(main, Outros.class);
    }

    /**
     * Callers follow the started Activity with next() when they need it.
     */
    private static void click(Activity screen, int position) {
        shadowOf((ListView) screen.findViewById(R.id.listView1)).performItemClick(position);
        idle();
    }

    private String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void outrosEntries() {
        // The controller is kept so that the main screen can be paused and resumed after Outros
        // closes.
        ActivityController<MainActivity> start = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = start.get();
        Outros outros = outros(main);

        click(outros, 0);
        Intent history = shadowOf(outros).getNextStartedActivity();
        assertEquals(Contas.class.getName(), history.getComponent().getClassName());
        // Entry 0 opens Contas as the history, with "origem" 2.
        assertEquals(2, history.getIntExtra("origem", -1));

        // compact: rows left behind and removed leave free pages until VACUUM
        try (SQLiteDatabase db = db()) {
            // 300 rows of 300 characters fill many pages, and deleting them leaves those pages on
            // the free list.
            for (int i = 1; i <= 300; i++)
                db.execSQL("INSERT INTO comanda (id, obs) VALUES (?, ?)", new Object[]{i, "x".repeat(300)});
            db.execSQL("DELETE FROM comanda WHERE id <= ?", new Object[]{300});
        }
        assertNotEquals("0", value("PRAGMA freelist_count"));
        // Entry 6 compacts after one confirmation, leaving no free pages.
        click(outros, 6);
        yes();
        assertEquals(main.getString(R.string.msg_compactdb_sucesso), toast());
        assertEquals("0", value("PRAGMA freelist_count"));

        // clear history: the master password is asked; a wrong one and an empty one clear nothing
        sql("INSERT INTO comanda (id, id_conta, id_produto, quantidade, ctrreg) VALUES (?, ?, ?, ?, ?)",
                1, 1, 1, 2, 5);
        // A comanda row with ctrreg 5 belongs to closed-tab history. It must still be there after
        // the refused password.
        click(outros, 8);
        yes();
        Password password = next(outros, Password.class);
        EditText field = password.findViewById(R.id.editPassword);
        ((CheckBox) password.findViewById(R.id.checkBox)).setChecked(true);
        // Ticking the checkbox switches the field to visible text.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, field.getInputType());
        // A wrong password shows the master-password toast and empties the field.
        field.setText("00000000");
        password.findViewById(R.id.btnSubmit).performClick();
        assertEquals(main.getString(R.string.pwd_senha_mestra), toast());
        assertEquals("", field.getText().toString());
        // Submitting the now empty field closes the screen without clearing anything.
        password.findViewById(R.id.btnSubmit).performClick();
        assertTrue(password.isFinishing());
        assertEquals("5", value("SELECT ctrreg FROM comanda WHERE id = 1"));

        // the main menu's options open again when Outros closes
        click(outros, 9);
        // Entry 9 closes Outros.
        assertTrue(outros.isFinishing());
        // On resume the main screen opens its overflow menu and clears the abrirMenuTresPontos
        // flag.
        start.pause().resume();
        idle();
        assertFalse(MainActivity.abrirMenuTresPontos);
        assertTrue(((Toolbar) main.findViewById(R.id.toolbar)).isOverflowMenuShowing());
    }

    @Test
    public void backupAndRestoreThroughTheDocumentPicker() throws Exception {
        MainActivity main = start();
        Outros outros = outros(main);
        click(outros, 4);
        yes();
        // Entry 4 opens the backup screen after one confirmation.
        Backup_DB backup = next(outros, Backup_DB.class);
        Button backupButton = backup.findViewById(R.id.backupButton);
        TextView status = backup.findViewById(R.id.statusTextView);

        backupButton.performClick();
        Intent picker = shadowOf(backup).getNextStartedActivity();
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.getAction());
        // Cancelling the picker only reports it in the status line.
        shadowOf(backup).receiveResult(picker, Activity.RESULT_CANCELED, null);
        assertEquals(main.getString(R.string.msg_backup_cancelado), status.getText().toString());

        File copy = new File(context.getFilesDir(), "copia.db");
        Uri document = Uri.parse("content://com.android.externalstorage.documents/document/copia.db");
        // The document URI is tied to a file in the files folder, so the backup's output can be
        // read back.
        shadowOf(context.getContentResolver()).registerOutputStream(document, Files.newOutputStream(copy.toPath()));
        backupButton.performClick();
        picker = shadowOf(backup).getNextStartedActivity();
        shadowOf(backup).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(document));
        // The button is disabled while the copy runs; the loop waits up to 500 × 10 ms = 5 s for
        // it to be re-enabled.
        for (int i = 0; i < 500 && backupButton.isEnabled(); i++) {
            Thread.sleep(10);
            idle();
        }
        File database = context.getDatabasePath("db_comanda.db");
        // The backup is a byte-for-byte copy of the database file.
        assertArrayEquals(Files.readAllBytes(database.toPath()), Files.readAllBytes(copy.toPath()));
        assertTrue(status.getText().toString().endsWith("copia.db"));

        // restore: after a change, the picked backup replaces the database
        String symbol = value("SELECT simbmoney FROM parametros WHERE id = 1");
        // Changing the symbol after the backup makes a later restore visible.
        sql("UPDATE parametros SET simbmoney = ? WHERE id = 1", "€");
        click(outros, 5);
        yes();
        yes(); // the second confirmation of the free tier
        Restaura_DB restore = next(outros, Restaura_DB.class);
        Button restoreButton = restore.findViewById(R.id.restoreButton);
        status = restore.findViewById(R.id.statusTextView);

        restoreButton.performClick();
        picker = shadowOf(restore).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        // Cancelling the picker only reports it in the status line.
        shadowOf(restore).receiveResult(picker, Activity.RESULT_CANCELED, null);
        assertEquals(main.getString(R.string.msg_sel_arq_cancel), status.getText().toString());

        // a picked file that is gone leaves the database as it is
        restoreButton.performClick();
        picker = shadowOf(restore).getNextStartedActivity();
        // A file URI pointing to a file that does not exist fails after the confirmation and
        // leaves the changed symbol in place.
        shadowOf(restore).receiveResult(picker, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(context.getFilesDir(), "sumiu.db"))));
        yes();
        assertTrue(status.getText().toString().startsWith("Error restoring database"));
        assertEquals("€", value("SELECT simbmoney FROM parametros WHERE id = 1"));

        Uri picked = Uri.parse("content://com.android.externalstorage.documents/document/copia2.db");
        // The second document reads back the bytes of the earlier backup.
        shadowOf(context.getContentResolver()).registerInputStream(picked, new FileInputStream(copy));
        restoreButton.performClick();
        picker = shadowOf(restore).getNextStartedActivity();
        shadowOf(restore).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
        yes();
        assertEquals(main.getString(R.string.msg_db_rest_com_sucesso), status.getText().toString());
        // The restored database brings the original symbol back.
        assertEquals(symbol, value("SELECT simbmoney FROM parametros WHERE id = 1"));
    }

    @Test
    public void imageFromDownloadsGoesToTheImageFolderAndToAProduct() throws Exception {
        MainActivity main = start();
        Outros outros = outros(main);

        // nothing in Downloads: there is no file to copy
        click(outros, 7);
        // Entry 7 opens the image copy screen.
        CopiaImagem copia = next(outros, CopiaImagem.class);
        copia.findViewById(R.id.btnCopy).performClick();
        assertEquals(main.getString(R.string.msg_sem_arq_imag), toast());

        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        // The file holds a few bytes so the copy can be compared exactly.
        Files.write(new File(downloads, "pastel.png").toPath(), png);
        click(outros, 7);
        copia = next(outros, CopiaImagem.class);
        // The spinner lists the file found in Downloads.
        assertEquals("pastel.png", ((Spinner) copia.findViewById(R.id.spinner1)).getSelectedItem());
        copia.findViewById(R.id.btnCopy).performClick();
        assertEquals("Copied file: pastel.png", toast());
        // The destination lies under the fixed /data/data path that AppTestBase links to this
        // test's data folder.
        File image = new File("/data/data/" + context.getPackageName() + "/image/pastel.png");
        assertArrayEquals(png, Files.readAllBytes(image.toPath()));

        // a new product takes it (with no products, the register opens the editor at once)
        shadowOf((ListView) main.findViewById(R.id.listView1)).performItemClick(3);
        Cadastros cadastros = next(main, Cadastros.class);
        click(cadastros, 0);
        CadastroProdutos lista = next(cadastros, CadastroProdutos.class);
        // With no products registered, the product list opens the editor immediately.
        AlteraProduto produto = next(lista, AlteraProduto.class);
        ((EditText) produto.findViewById(R.id.editProduto)).setText("Pastel");
        ((EditText) produto.findViewById(R.id.editPreco)).setText("7.50");
        Spinner imagens = produto.findViewById(R.id.spinner2);
        imagens.setSelection(1);
        assertEquals("pastel.png", imagens.getSelectedItem());
        // Saving through the menu item stores the chosen image name on the product.
        produto.onOptionsItemSelected(new RoboMenuItem(R.id.action_salvar));
        assertEquals("pastel.png", value("SELECT imagem FROM produtos WHERE nome = ?", "Pastel"));
    }

    @Test
    public void aDownloadedZipIsUnpackedWithItsFoldersAndItsImagesCopied() throws Exception {
        // The archive holds a folder entry, a file inside that folder, and a top-level image.
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("extras/"));
            out.putNextEntry(new ZipEntry("extras/coxinha.png"));
            out.write(new byte[]{1, 2});
            out.putNextEntry(new ZipEntry("pastel.png"));
            out.write(new byte[]{3, 4});
        }
        // the server tells upper from lower case in a path, as most do
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Only the exact path, in its exact case, returns 200 with the zip. Any other path returns
        // 404 with no body (a length of -1), so a download that changed the case of the URL would
        // fail.
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals("/Fotos/Lanches.zip");
            exchange.sendResponseHeaders(found ? 200 : 404, found ? zip.size() : -1);
            if (found) exchange.getResponseBody().write(zip.toByteArray());
            exchange.close();
        });
        server.start();
        try {
            MainActivity main = start();
            Outros outros = outros(main);
            click(outros, 7);
            CopiaImagem copia = next(outros, CopiaImagem.class);
            EditText url = copia.findViewById(R.id.editUrl);
            // Port 0 lets the system choose a free port, which is read back here.
            url.setText("http://127.0.0.1:" + server.getAddress().getPort() + "/Fotos/Lanches.zip");
            ViewGroup form = (ViewGroup) url.getParent();
            // The download button is located as the view right after the URL field in the same
            // parent.
            form.getChildAt(form.indexOfChild(url) + 1).performClick();
            TextView status = copia.findViewById(R.id.textMsg);
            // The download runs in the background; the loop waits up to 200 × 25 ms = 5 s for the
            // success message.
            for (int i = 0; i < 200 && !status.getText().toString().startsWith("Success"); i++) {
                Thread.sleep(25);
                idle();
            }
            assertEquals("Successful download!", status.getText().toString());
            File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            // The folder entry is rebuilt in Downloads, with its file inside.
            assertArrayEquals(new byte[]{1, 2}, Files.readAllBytes(new File(downloads, "extras/coxinha.png").toPath()));
            File image = new File("/data/data/" + context.getPackageName() + "/image/pastel.png");
            // The top-level image also reaches the image folder.
            assertArrayEquals(new byte[]{3, 4}, Files.readAllBytes(image.toPath()));
        } finally {
            // Stopping the server in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }
}
