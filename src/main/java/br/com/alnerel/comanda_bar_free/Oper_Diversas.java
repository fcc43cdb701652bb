package br.com.alnerel.comanda_bar_free;

import static br.com.alnerel.comanda_bar_free.Const.DATABASE;
import static br.com.alnerel.comanda_bar_free.Const.ORIGEM_BACKUP_DB;
import static br.com.alnerel.comanda_bar_free.Const.ORIGEM_RESTAURA_DB;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import classes.Oper_Data;

import java.util.Objects;

public class Oper_Diversas {

    /**
     * Backup gives "db_comanda_yyyyMMdd.db", restore gives "db_comanda_R_yyyyMMdd.db", and any
     * other origin on day 7 gives "db_comanda.d07".
     */
    public static String getBackupName(int origem)     // nome do arquivo de backup
    {
        String backupDBName;

        if ((origem == ORIGEM_BACKUP_DB) ||
            (origem == ORIGEM_RESTAURA_DB))
        {
            backupDBName = origem == ORIGEM_RESTAURA_DB ? "_R_" : "_";
            // replace acts on every ".db". DATABASE has only the one extension, so only that
            // changes.
            backupDBName = DATABASE.replace(".db", backupDBName +
                                                   Oper_Data.getDate("yyyyMMdd") +
                                                   ".db");
        }
        else
        {
            backupDBName = DATABASE.replace(".db", ".d"+
                                           String.format("%02d", Oper_Data.getDay()));
        }

        return backupDBName;
    }

    /**
     * Extracts the display name of a file from a given content Uri.
     * If the display name is not available, it defaults to the last path segment of the Uri.
     *
     * @param context The application context.
     * @param uri The content Uri representing the file.
     * @return The display name of the file, or the last path segment of the Uri if the display
     *         name cannot be retrieved.
     */
    public static String getFileNameUri(Context context, Uri uri) {
        String result = null;

        // Only content Uris are queried. For other schemes and for missing columns, the fallback
        // below applies, and it can itself return null.
        if (Objects.equals(uri.getScheme(), "content")) {
            try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    if (columnIndex != -1) {
                        result = cursor.getString(columnIndex);
                    }
                }
            }
        }

        if (result == null) {
            result = uri.getLastPathSegment();
        }

        return result;
    }
}
