package br.com.alnerel.comanda_bar_free;

import android.content.Context;
import android.database.sqlite.SQLiteException;

import classes.DataBaseHelper;

public class AlteraFlagComanda {

    private final Context context;

    public AlteraFlagComanda(Context context_activity) {
        this.context = context_activity;
    }

    /**
     * Opens the database read/write, because the UPDATE needs write access.
     * Any SQLiteException reaches the caller.
     */
    public void tiraflagControle() throws SQLiteException
    {
        DataBaseHelper myDbHelper = new DataBaseHelper(context);
        myDbHelper.openDataBase(Constantes.OPEN_READWRITE);
        // Clears controle only on rows where ctrreg = 1. Other rows keep their value.
        try {
            myDbHelper.executaSql("UPDATE comanda SET controle = '' WHERE ctrreg = 1");
        } finally {
            myDbHelper.close();
        }
    }
}
