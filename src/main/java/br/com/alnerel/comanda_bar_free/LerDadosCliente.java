/*
 * Loads the address and phone columns of one contas row, chosen by account id, into fields that
 * the getters return after lerDados.
 */
package br.com.alnerel.comanda_bar_free;

import android.content.Context;
import android.database.Cursor;

import classes.DataBaseHelper;

public class LerDadosCliente {
	private final Context context;
	private String endereco, numero, complemento, bairro, municipio,
	uf, cep, telefone;
	
	public LerDadosCliente (Context context) {
		this.context = context;
	}
	public String endereco() {return endereco;}
	public String numero() {return numero;}
	public String complemento() {return complemento;}
	public String bairro() {return bairro;}
	public String municipio() {return municipio;}
	public String uf() {return uf;}
	public String cep() {return cep;}
	public String telefone() {return telefone;}
	
	/**
	 * Le dados do cliente da conta
	 * @param id id da conta
	 */
	public void lerDados(int id) {
		DataBaseHelper bd = new DataBaseHelper(context);
		bd.openDataBase(1);
		// The id is an int formatted into the SQL, so no argument array is passed.
		Cursor cursor = bd.getCursor(String.format("SELECT endereco, numero, compl, bairro, municipio, uf, cep, telefone FROM contas WHERE id = %d", id), 
				null);
		// If no row matches, the fields stay null or keep values from an earlier call on this
		// object.
		if (cursor.getCount() > 0)  {
			cursor.moveToFirst();
			// Concatenating with "" turns a null column into the text "null", so once a row is
			// found the getters return non-null strings.
			endereco = ""+cursor.getString(cursor.getColumnIndex("endereco"));
			numero = ""+cursor.getString(cursor.getColumnIndex("numero"));
			complemento = ""+cursor.getString(cursor.getColumnIndex("compl"));
			bairro = ""+cursor.getString(cursor.getColumnIndex("bairro"));
			municipio = ""+cursor.getString(cursor.getColumnIndex("municipio"));
			uf = ""+cursor.getString(cursor.getColumnIndex("uf"));
			cep = ""+cursor.getString(cursor.getColumnIndex("cep"));
			telefone = ""+cursor.getString(cursor.getColumnIndex("telefone"));
		}
		cursor.close();
		bd.close();
	}
	
}
