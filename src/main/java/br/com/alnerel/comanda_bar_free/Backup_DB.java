/*
 * Lets the user choose where to save a copy of the app database through the system create-document
 * picker, then streams the database file into the chosen Uri. onCreate registers the result
 * launcher, the button opens the picker, and the result callback starts a background thread that
 * does the copy. Every status update from that thread is posted back with runOnUiThread, because
 * views may only be touched on the main thread.
 */
package br.com.alnerel.comanda_bar_free;

import static br.com.alnerel.comanda_bar_free.Const.DATABASE;
import static br.com.alnerel.comanda_bar_free.Const.ORIGEM_BACKUP_DB;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Backup_DB extends AppCompatActivity {

    private Button backupButton;
    private TextView statusTextView;
    /**
     * msg is written by both the callback and the copy thread, but only inside code that runs on
     * the main thread; backupName is set once in onCreate.
     */
    private String msg , backupName;
    private ActivityResultLauncher<Intent> createDbBackupLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backup_db);
        ShowToolBar.setToolBar(this);

        statusTextView = findViewById(R.id.statusTextView);
        backupButton   = findViewById(R.id.backupButton);

        // registerForActivityResult must be called before the activity is started, which is why
        // registration happens here and not in the click handler.
        startCreateDBBackupLauncher();

        // botao Backup
        backupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createBackupFile();
            }
        });

        backupName = Oper_Diversas.getBackupName(ORIGEM_BACKUP_DB);

        msg =  getString(R.string.msg_nenhum_arq_selec)+"\n "+backupName;
        statusTextView.setText(msg);
    }

    private void createBackupFile() {
        // configuracoes/opcoes basicas iniciais do Intent para criar o arquivo de backup
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*"); // generic MIME type
        // The title is only a suggestion that the user may change, so the real name is later read
        // back from the Uri with getFileNameUri.
        intent.putExtra(Intent.EXTRA_TITLE, backupName);

        mensagem(getString(R.string.msg_naveg_ate_pasta_salvar));

        // Launch the intent using the launcher registered in startCreateDBBackupLauncher
        createDbBackupLauncher.launch(intent);
    }

    private void startCreateDBBackupLauncher()
    {
        createDbBackupLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // Any other result code, such as the user backing out, shows the cancelled status; an
            // OK result without data changes nothing.
            if (result.getResultCode() == Activity.RESULT_OK) {

               Intent data = result.getData();
                if (data != null) {
                    Uri uri = data.getData();
                    if (uri != null) {

                        msg = getString(R.string.msg_local_selec_backup)+" "+
                                Oper_Diversas.getFileNameUri(this, uri);
                        statusTextView.setText(msg);
                        mensagem(msg);

                        // The copy runs off the main thread so a large database does not block the
                        // UI.
                        Thread backupThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                backupDatabase(uri);
                            }
                        });
                        backupThread.start();

                    } else {
                        statusTextView.setText(R.string.msg_nenhum_local_selec); // File URI is null
                    }
                }
            } else {
                statusTextView.setText(R.string.msg_backup_cancelado);   // User canceled the file creation
            }
        });
    }

    private void backupDatabase(Uri outputUri) {

        File dbFile = getDatabasePath(DATABASE);
        if (!dbFile.exists()) {
            runOnUiThread(() -> { msg = getString(R.string.msg_db_interno_naoexiste);
                                    statusTextView.setText(msg); mensagem(msg); });
            return;
        }

        // openOutputStream can return null, and try-with-resources skips closing a null resource,
        // so the explicit check below is what reports that case.
        try (InputStream is = new FileInputStream(dbFile);
             OutputStream os = getContentResolver().openOutputStream(outputUri)) {

            if (os == null) {
                runOnUiThread(() -> { msg = "Error: Failed to open output stream for backup.";
                                        statusTextView.setText(msg); mensagem(msg); });
                return;
            }

            byte[] buffer = new byte[1024];
            int length;
            while ((length = is.read(buffer)) > 0) {
                os.write(buffer, 0, length);
            }
            os.flush();

            runOnUiThread(() -> {
                msg = getString(R.string.msg_db_criado_com_sucesso);
                mensagem(msg);
                // Turns the success text into a location line by replacing its exclamation mark;
                // if the text has none, the file name is appended right after it.
                msg = msg.replace("!"," em: ")+
                              Oper_Diversas.getFileNameUri(this, outputUri);
                statusTextView.setText(msg);
                // After a successful copy the button stays disabled for the rest of this activity
                // instance.
                backupButton.setEnabled(false);
            });

        } catch (IOException e) {
            runOnUiThread(() -> { msg = "Error creating backup of data bank: " + e.getMessage();
                                    statusTextView.setText(msg); mensagem(msg); });
        }
    }

    private void mensagem(String texto) {
        Message.boxOk(texto, this);
    }
}
