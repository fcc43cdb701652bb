/*
 * Reads row id 1 of parametros, decodes the password and permission columns with Base16.decrypta,
 * and stores them in static MainActivity fields.
 */
package br.com.alnerel.comanda_bar_free;

import android.content.Context;
import android.database.Cursor;

import classes.Base16;
import classes.DataBaseHelper;
import classes.Oper_String;

public class Permissao {

	//Lê opcaot2 - responsável pelas das permissões em MainActivity
	public void lerParametros(Context context){
		DataBaseHelper dbhelper = new DataBaseHelper(context);
		try{
			dbhelper.openDataBase(1);
			// colunas desejadas
			String[] columns = { "senha", "opcaot2"};
			String selection = "id = 1";
			Cursor cursor = dbhelper.getCursor("parametros", columns, selection, null, null, null, null);
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				// Prefixing "" turns a null column into the text "null".
				String senha_base32 = "" + cursor.getString(cursor.getColumnIndex("senha"));
				MainActivity.senha_acesso = Base16.decrypta(senha_base32);
				senha_base32 = "" + cursor.getString(cursor.getColumnIndex("opcaot2"));
				MainActivity.permissao_acesso = Base16.decrypta(senha_base32);
				// completa com zeros até 12 permissões
				int qtdePermissoes = 12;
				int len = MainActivity.permissao_acesso.length();
				if (len < qtdePermissoes){
					// Pads on the right with '0'. For example, 9 characters get 3 zeros to reach
					// 12, and longer values stay as they are.
					MainActivity.permissao_acesso += Oper_String.replicate("0", qtdePermissoes - len);
				}
			}
		}finally{
			// The database is closed even if the query or decoding throws.
			dbhelper.close();
		}

	}

}
