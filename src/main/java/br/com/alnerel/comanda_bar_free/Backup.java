/*
 * Copies the app's internal database file byte by byte into the app cache directory, under a name
 * built by Oper_Diversas.getBackupName, then shows the outcome in an OK dialog and keeps that text
 * for mensagem().
 */
package br.com.alnerel.comanda_bar_free;

import static br.com.alnerel.comanda_bar_free.Const.DATABASE;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Backup {

    private final Context context;

    /**
     * Outcome text of the last processa_backup call; it stays null until the first call.
     */
    private String msg = null;

    public Backup(Context contexto) {
        context = contexto;
    }

    public String mensagem() { return msg; }

    /**
     * origem picks the file name: ORIGEM_BACKUP_DB (0) gives a date-stamped name,
     * ORIGEM_RESTAURA_DB (3) adds _R_, and any other value gives the day of month, e.g. day 7
     * gives db_comanda.d07.
     */
    public void processa_backup(int origem)
    {
        File dbFile = context.getDatabasePath(DATABASE);

        if (!dbFile.exists()) {
            msg = context.getString(R.string.msg_db_interno_naoexiste);
            mensagem(msg); return;
        }

        String backupDBName = Oper_Diversas.getBackupName(origem);

        File cacheDir = context.getCacheDir();
        File backupFile = new File(cacheDir, backupDBName);

        try (InputStream dbInputStream  = new FileInputStream(dbFile);
             OutputStream dbOutputStream = new FileOutputStream(backupFile)) {

            int length;
            byte[] buffer = new byte[1024];

            while ((length = dbInputStream.read(buffer)) > 0) {
                dbOutputStream.write(buffer, 0, length);
            }

            dbOutputStream.flush();
            msg = context.getString(R.string.msg_backup_criado_em)+
                    " "+backupFile.getAbsolutePath();
            mensagem(msg);
        } catch (IOException e) {
            msg = "Error creating backup of original DB.";
            mensagem(msg);
        }
    }

    private void mensagem(String texto) {
        Message.boxOk(texto, context);
    }
}
