package br.com.alnerel.comanda_bar_free;

import android.content.Context;

import classes.DataBaseHelper;

import java.io.IOException;

/**
 * Runs database backup and restore through DataBaseHelper and reports each result code to the user
 * in a dialog.
 */
public class BackupAndRestore {
    
    private final Context context;

    public BackupAndRestore(Context mCtx) {
        context = mCtx;
    }

    public void backupDataBase() {

        // Try-with-resources closes the helper on success and on IOException alike.
        try (DataBaseHelper dataBaseHelper = new DataBaseHelper(context)) {

            int result = dataBaseHelper.backupFile(Const.ORIGEM_BACKUP_DB);

            // Result codes other than 0, 1 and 2 show no message at all.
            switch (result) {
                case 0: // Backup executado com sucesso
                    mensagem(context.getString(R.string.msg_backup_sucesso)+": "+dataBaseHelper.nomeBackup());
                    break;
                case 1: // Memória externa não gravável
                    mensagem(context.getString(R.string.msg_memext_naogrv));
                    break;
                case 2: // Banco de dados não encontrado
                    mensagem(context.getString(R.string.msg_backup_naoexiste));
                    break;
            }

        } catch (IOException e) {
            mensagem(context.getString(R.string.msg_backup_erro)+" "+e.getMessage());
        }
    }

    public void restauraDataBase() {

        try (DataBaseHelper dataBaseHelper = new DataBaseHelper(context)) {

            // Backs up the current database before restoring. Its result is ignored, so the restore
            // runs even if that call fails.
            dataBaseHelper.backupFile(Const.ORIGEM_RESTAURA_DB);

            int result = dataBaseHelper.restauraFile();

            switch (result) {
                case 0: // Restauração executada com sucesso
                    mensagem(context.getString(R.string.msg_restaura_sucesso));
                    break;
                case 1: // Memória externa não lida
                    mensagem(context.getString(R.string.msg_memext_naolida));
                    break;
                case 2: // Arquivo de restauração não encontrado
                    mensagem(context.getString(R.string.msg_restaur_naoexiste));
                    break;
            }

        } catch (IOException e) {
            mensagem(context.getString(R.string.msg_restaurar_erro)+" "+e.getMessage());
        }
    }

    private void mensagem(String msg) {
        Message.boxOk(msg, context);
    }
}
