/*
 * Clears the controle column on every comanda row whose ctrreg is 1, opening and closing its own
 * database connection on each call.
 */
package br.com.alnerel.comanda_bar_free;

import android.content.Context;
import android.database.sqlite.SQLiteException;

import classes.DataBaseHelper;

public class AlteraDados {

    private final Context context;

    public AlteraDados(Context viewAct){

        context=viewAct;


    }

    public void tiraflagControle() throws SQLiteException {

        DataBaseHelper myDb = new DataBaseHelper(context);

        myDb.openDataBase(Constantes.OPEN_READWRITE);

        final String sql="UPDATE comanda SET controle = '' WHERE ctrreg = 1";

        try {
            myDb.executaSql(sql);
        } finally {
            myDb.close();
        }

    }

}
