/*
 * Reads app settings from the parametros row with id 1, and the on/off state of two printer rows,
 * into fields exposed by getters. lerVersaoBanco reports the database user version and first
 * creates the database when MainActivity.seLicenciado is false. Failures do not propagate: SQLite
 * and runtime errors are stored in mensagem for callers to read afterwards, and the fields keep
 * their defaults.
 */
package br.com.alnerel.comanda_bar_free;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import classes.DataBaseHelper;

import java.io.IOException;

public class LerDadosConfig {
	private boolean semfiltrogrupo = false, enviarpedidos = false, enviardados = false, editar_preco = false;
	private String mensagem = null;
	/**
	 * idata1 holds the ctrlimpacmd column and is returned by dataUltima.
	 */
	private int idata1=0, iopcaoform1 = 0;
	private String simbmoney="$";
	private final Context context;
	private final String TABELA = "parametros";
	private final String SELECTION = "id = 1";
	public LerDadosConfig(Context context) {
		this.context = context;
	}
	public String mensagem() { return mensagem; }
	public boolean semFiltroGrupo() { return semfiltrogrupo; }
	public int dataUltima() {return idata1;}
	public int opcaoForm1() {return iopcaoform1;}
	public String simboloMonetario() { return simbmoney; }
	public boolean enviarPedidos() { return enviarpedidos; }
	public boolean enviarDadosPedido() { return enviardados; }
	public boolean editarPreco() {return editar_preco;}
	/**
	 * Le versao do banco de dados
	 * @return o valor da versao. 1000 se nao for possivel ler
	 */
	public int lerVersaoBanco() {
		// 1000 is returned when anything fails before the version is read.
		int versao = 1000;
		try {
			DataBaseHelper b = new DataBaseHelper(context);
			int bl = 1;
			if (!MainActivity.seLicenciado) b.createDataBase();
			b.openDataBase(bl);
			versao = b.UserVersion();
			b.close();
		} catch (SQLiteException e) { mensagem = e.getMessage(); }
		catch (RuntimeException e) { mensagem = e.getMessage(); }
		catch (IOException e) { e.printStackTrace(); }
		return versao;
	}
	public void lerParametros() {
		String colunas[] = new String[]{
			"semfiltrogrupo",
			"ctrlimpacmd",
			"opcaoform1",
			"simbmoney",
			"editar_preco"
		};
		int n = colunas.length, i, ind;
		int [] idx = new int[n];
		try {
			DataBaseHelper bd = new DataBaseHelper(context);
			bd.openDataBase(Constantes.OPEN_READWRITE);
			Cursor rs = bd.getCursor(TABELA, colunas, SELECTION, null, null, null, null);
			if (rs.getCount() > 0) {
				rs.moveToFirst();
				i=0;
				for (String col : colunas) {
					idx[i++] = rs.getColumnIndex(col);	
				}
				// idx follows the order of colunas, and the reads below step through it with ++i,
				// so a new column must take the same position in both.
				i = 0;
				ind = idx[i];
				semfiltrogrupo =  rs.getInt(ind) != 0;
				ind = idx[++i];
				idata1 = rs.getInt(ind);
				ind = idx[++i];
				iopcaoform1 = rs.getInt(ind);
				ind = idx[++i];
				simbmoney = rs.getString(ind);
				ind = idx[++i];
				editar_preco = rs.getInt(ind) != 0;
			} else {
				mensagem = "Aten\u00e7\u00e3o: restaure o banco de dados em configura\u00e7\u00f5es.";
			}
			rs.close();
			// Printer row 2 sets enviarpedidos and row -2 sets enviardados; a missing row leaves
			// the flag as it was, false at first.
			lerDadosImpressoras2(bd, 2);
			lerDadosImpressoras2(bd, -2);
			bd.close();
		}
		catch (SQLiteException e) { mensagem = e.getMessage(); }
		catch (RuntimeException e) { mensagem = e.getMessage(); }
	}
	/**
	 * Uses the helper opened by lerParametros and leaves it open for the caller to close.
	 */
	private void lerDadosImpressoras2(DataBaseHelper bd, int id) {
		String tabela = "impressoras";
		String [] colunas = new String[] {
				"ativar"
		};
		String selection = String.format("id = %d", id);
		Cursor rs;
		try {
			rs = bd.getCursor(tabela, colunas, selection, null, null, null, null);
			if (rs.getCount() > 0) {
				rs.moveToFirst();
				if (id == 2) {
					enviarpedidos = rs.getInt(rs.getColumnIndex("ativar")) != 0;
				} else {
					enviardados = rs.getInt(rs.getColumnIndex("ativar")) != 0;
				}
			}
			rs.close();
		}
		catch (SQLiteException e) { this.mensagem = e.getMessage(); }
		catch (RuntimeException e) { this.mensagem = e.getMessage(); }
	}
}
