package br.com.alnerel.comanda_bar_free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Lets the user pick a backup file and copies it over db_comanda.db after confirmation. The
 * current database is backed up first.
 */
public class Restaura_DB extends AppCompatActivity {

    private ActivityResultLauncher<Intent> pickDbBackupLauncher;
    private TextView statusTextView;
    private Button restoreButton;
    private String msg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restaura_db);

        ShowToolBar.setToolBar(this);

        statusTextView = findViewById(R.id.statusTextView);
        restoreButton = findViewById(R.id.restoreButton);

        // Initialize the ActivityResultLauncher to handle file picking using OPEN_DOCUMENT
        setupActivityResultLauncher();

        // Set listener for the restore button click
        restoreButton.setOnClickListener(v -> openFilePicker());

        // Shows the expected backup name pattern: "db_comanda.db" becomes "db_comanda_?.db (? =
        // date)".
        msg = "db_comanda.db";
        msg = msg.replace(".db", "_?.db");
        msg += " (? = date)";
        statusTextView.setText(msg);
    }

    /**
     * Opens the file picker for the user to select a database file using OPEN_DOCUMENT.
     */

    private void openFilePicker() {
        // Seleciona Arquivos
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE); // Ensures that the user can only open files that are accessible
        // Only documents the provider labels as application/octet-stream are offered. Files
        // reported with another MIME type are hidden.
        intent.setType("application/octet-stream"); // Filters for binary files, such as .db files

        mensagem(getString(R.string.msg_naveg_ate_pasta_ler));
        pickDbBackupLauncher.launch(intent); // Starts the activity with the file picker
    }

    /**
     * Configure the ActivityResultLauncher to handle the outcome of the file-picking activity.
     * This launcher is used to pick a file, specifically with the OPEN_DOCUMENT action.
     */
    private void setupActivityResultLauncher() {
        pickDbBackupLauncher = registerForActivityResult(     // Initializes the ActivityResultLauncher:
                new ActivityResultContracts.StartActivityForResult(), // It uses StartActivityForResult() as the contract for starting an activity and handling the result.
                result -> {                                                  // The lambda handles the result of the activity, which is a ActivityResult object.
                    // A cancelled picker shows the cancel message. RESULT_OK with null data shows
                    // nothing.
                    if (result.getResultCode() == Activity.RESULT_OK) {      // Collects the result code with result.getResultCode() and compares it to Activity.RESULT_OK:
                        Intent data = result.getData();                      // Checks if the activity was successful (RESULT_OK).
                        if (data != null) {
                            Uri selectedUri = data.getData();
                            if (selectedUri != null) {
                                msg = getString(R.string.msg_arq_selecionado) + " " + Oper_Diversas.getFileNameUri(this, selectedUri);
                                statusTextView.setText(msg);
                                mensagem(msg);
                                showRestoreConfirmationDialog(selectedUri);
                            } else {
                                msg = getString(R.string.msg_nenhum_arq_selec);
                                statusTextView.setText(msg);
                                mensagem(msg);
                            }
                        }
                    } else {
                        msg = getString(R.string.msg_sel_arq_cancel);
                        statusTextView.setText(msg);
                        mensagem(msg);
                    }
                }
        );
    }

    /**
     * Show a dialog to confirm the restore operation.
     */
    private void showRestoreConfirmationDialog(Uri dbUri) {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.tit_confirma_rest))
                .setMessage(getString(R.string.msg_confirma_rest))
                .setPositiveButton(getString(R.string.btn_restaurar), (dialog, which) -> {
                    restoreDatabase(dbUri);
                })
                .setNegativeButton(getString(R.string.btncancelar), (dialog, which) -> {
                    // Cancel closes the whole activity. Restoring leaves it open to show the
                    // result.
                    dialog.dismiss();
                    this.finish();
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    /**
     * Restore the database from the selected URI.
     */
    private void restoreDatabase(Uri dbUri) {
        // Runs on the main thread from the dialog click, so each runOnUiThread below executes at
        // once. The backup runs before the picked stream is opened, so the current file is saved
        // before it is overwritten.
        File dbFile = getDatabasePath("db_comanda.db");
        backupAntesRestaurar();
        try (InputStream inputStream = getContentResolver().openInputStream(dbUri)) {
            if (inputStream != null) {

                //cria o diretorio se ele não existir
                File dbFolder = dbFile.getParentFile();
                if (dbFolder != null) {
                    if (!dbFolder.exists()) {
                        dbFolder.mkdirs();
                    }
                }

                // Create or overwrite the current database file in the app's data directory (/data/data/pacote/databases)
                try (FileOutputStream outputStream = new FileOutputStream(dbFile)) {
                    byte[] buffer = new byte[1024];
                    int read;
                    // read() returns -1 at end of stream. With a non-empty buffer it never returns
                    // 0, so > 0 ends the loop only at the end.
                    while ((read = inputStream.read(buffer)) > 0) {
                        outputStream.write(buffer, 0, read);
                    }
                    outputStream.flush();
                }
                runOnUiThread(() -> {
                    msg = getString(R.string.msg_db_rest_com_sucesso);
                    mensagem(msg);
                    statusTextView.setText(msg);
                    // Disabled only after a successful copy. After a failure the user can pick
                    // another file.
                    restoreButton.setEnabled(false); // Disable the button after successful restoration
                });
            } else {
                runOnUiThread(() -> {
                    msg = "Failed to open backup file stream.";
                    statusTextView.setText(msg);
                    mensagem(msg);
                });
            }
        } catch (IOException e) {
            runOnUiThread(() -> {
                msg = "Error restoring database: " + e.getMessage();
                statusTextView.setText(msg);
                mensagem(msg);
            });
        }
    }

    private void backupAntesRestaurar() {
        new Backup(this).processa_backup(Const.ORIGEM_RESTAURA_DB);
    }

    private void mensagem(String msg) {
        Message.boxOk(msg, this);
    }

}
