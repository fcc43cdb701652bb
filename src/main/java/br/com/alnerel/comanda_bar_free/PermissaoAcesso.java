/*
 * Loads the access password and permission string from row 1 of the parametros table, decodes both
 * with Base16.decrypta and stores them in MainActivity's static fields.
 */
package br.com.alnerel.comanda_bar_free;

import android.content.Context;
import android.database.Cursor;

import classes.Base16;
import classes.DataBaseHelper;

public class PermissaoAcesso {

    public void lerParametros(Context contexto) {
        try (DataBaseHelper myDbHelper = new DataBaseHelper(contexto)) {

            myDbHelper.openDataBase(1);

            //cria um cursor genérico de retorno
            Cursor cursor = myDbHelper.getCursor( "parametros",
                    new String[]{"senha",
                            "opcaot2"}, "id = 1",
                    null, null, null, null);

            // When no row matches, the static fields keep their previous values.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();

                // Concatenating with an empty string turns a null column into the text null before
                // decoding.
                MainActivity.senha_acesso = Base16.decrypta("" + cursor.getString(cursor.getColumnIndex("senha")));
                MainActivity.permissao_acesso = Base16.decrypta("" + cursor.getString(cursor.getColumnIndex("opcaot2")));

                // Completa permissao_acesso com "0" ate 12 posicoes
                int tamanho_senha = MainActivity.permissao_acesso.length();

                // Pads to 12 characters with zeros, e.g. length 9 gets 3 zeros; 12 or longer stays
                // as is.
                if (tamanho_senha < 12) {
                    MainActivity.permissao_acesso = MainActivity.permissao_acesso
                            + Oper_String.replicate("0", 12 - tamanho_senha);
                }

            }
        }
    }
}
