/*
 * Turns the item rows of a bill query into display lines and totals. lerDados runs the query, and
 * getDados builds one line per item followed by summary lines: a subtotal with service or delivery
 * fee, the grand total and an optional advance. getDados fills ids in step with the returned
 * array, so item lines carry their row id and summary lines carry negative markers. lerDados2 and
 * getDados2 build a simpler numbered list and fill ids and idsTexto. The getters only return state
 * left by the last of these calls, so read them after it.
 */
package br.com.alnerel.comanda_bar_free;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import classes.DataBaseHelper;
import classes.Oper_String;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class LerComanda {
	private final int tipo_conta;
	private final double taxaservico;
	private final Context context;
	/**
	 * Parallel to the lines of the last lerDados or lerDados2 result; getDados also appends
	 * negative entries for its summary lines.
	 */
	private int[] ids = null;
	/**
	 * total is the sum of quantity times price of the items only; the service or delivery fee is
	 * kept apart in totalservico.
	 */
	private double total = 0, totalservico = 0, adiantamento = 0;
	private List <String> idsTexto = new ArrayList<>();
	public LerComanda(Context context, double taxaservico, int tipo_conta, double adiantamento) {
		this.context = context;
		this.taxaservico = taxaservico;
		this.tipo_conta = tipo_conta;
		this.adiantamento = adiantamento;
	}
	public int [] listaId() {
		return ids;
	}
	public double totalConta() {return total;}
	public double totalServico() {return totalservico;}
	public List <String> listStrId() {return idsTexto;}
	public String [] lerDados(String sql, String [] args) throws SQLiteException {
		DataBaseHelper bd = new DataBaseHelper(context);
		String [] m = null;
		bd.openDataBase(1);
		Cursor cursor = bd.getCursor(sql, args);
		// With no rows the result is null, and ids, total and totalservico keep whatever the
		// previous call left.
		if (cursor.getCount() > 0) m = getDados(cursor);
		else m = null;
		cursor.close();
		bd.close();
		return m;
	}
	private String [] getDados(Cursor cursor) {
		int id;
		double preco, qtde, total_item;
		String prod, unid, qtde_f, preco_f, sub_total_f, info, obs, str;
		List<String> info2 = new ArrayList<>(); 
		int [] index_coluna;
		String [] colunas = cursor.getColumnNames();
		
		int n = cursor.getColumnCount();
		index_coluna = new int[n];
		// Columns are read by position, so the SQL must select id, quantity, product, price and
		// unit in that order, and for tipo_conta 1 also the service indicator and optional id.
		for (int i=0; i < n; i++) {
			index_coluna[i] = cursor.getColumnIndex(colunas[i]);
		}
		List<Integer> cod =  new ArrayList<>();
		total=0;
		totalservico=0;
		int ctr=0;
		cursor.moveToFirst();
		while ( !(cursor.isAfterLast()) ) {
			id = cursor.getInt(index_coluna[0]);
			cod.add(id);
			qtde = cursor.getDouble(index_coluna[1]);
			preco = cursor.getDouble(index_coluna[3]);
			total_item = qtde * preco;
			total += total_item;
			if (tipo_conta == 1) {
				String ind_servico = cursor.getString(index_coluna[5]);
				String id_opcional = cursor.getString(index_coluna[6]);
				// Service applies only when the indicator is not "0" and the optional id is not
				// "-1"; it is taxaservico percent of the line, so rate 10 on a line total of 10
				// adds 1.
				if (!ind_servico.equals("0") && !id_opcional.equals("-1")) {
					totalservico += (taxaservico*total_item)/100;
				}
			}
			preco_f = FormatoDecimal.formata(preco);
			sub_total_f = FormatoDecimal.formata(total_item);
			qtde_f = cursor.getString(index_coluna[1]).trim();
			prod = cursor.getString(index_coluna[2]).trim();
			// The padding width subtracts the three item fields and the 6 fixed characters (two
			// leading spaces, one space, " x ") from 32, so qty "2", unit "UN" and a 4-character
			// price leave a width of 19 for the subtotal.
			unid = cursor.getString(index_coluna[4]).trim();
			// linha do item alinhada em 32 colunas
			info = String.format("  %1$s %2$s x %3$s%4$s",
					qtde_f,
					unid,
					preco_f,
					Oper_String.padLeft(sub_total_f, 32 - (qtde_f.length() + unid.length() + preco_f.length() + 6)));
			str = prod + Constantes.PIPE + info;
			info2.add(str);
			ctr++;
			cursor.moveToNext();
		}
		double tot = total;
		// && binds before ||, so the subtotal line appears for tipo_conta 1 only when some service
		// was charged, and for tipo_conta 2 whenever a delivery fee is set; 0.009 ignores amounts
		// below one cent.
		if (tipo_conta == 1 && totalservico > 0.009 || tipo_conta == 2 && taxaservico > 0.009) {
			String tot_f = FormatoDecimal.formata(total);
			info = String.format("%1$s %2$s %3$s%4$s",
					context.getString(R.string.somaconta),
					MainActivity.simbmoney,
					Oper_String.padLeft(tot_f, 9), Constantes.PIPE);
			int n_s;
			if (tipo_conta == 2) {
				n_s = R.string.taxaentrega;
				// For delivery the fee is a flat amount that overwrites the percentage total.
				totalservico = taxaservico;
			}
			else { n_s = R.string.servicoconta; }
			tot += totalservico;
			tot_f = FormatoDecimal.formata(totalservico);
			obs = String.format("%1$s %2$s %3$s",
					context.getString(n_s),
					MainActivity.simbmoney,
					Oper_String.padLeft(tot_f, 9));
			info2.add(info + obs);
			// Summary markers use -ctr, where ctr counts the lines before them: with 3 items the
			// subtotal is -3, the grand total -4 and the advance -5.
			cod.add(-ctr);
			ctr++;
		}
		String tot_f = FormatoDecimal.formata(tot);
		info = String.format("%1$s %2$s %3$s%4$s",
				context.getString(R.string.totalconta),
				MainActivity.simbmoney,
				Oper_String.padLeft(tot_f, 9), 
				Constantes.PIPE);
		info2.add(info + MainActivity.simbmoney + "  " + tot_f);
		cod.add(-ctr);
		// The advance is only shown; it is not subtracted from the grand total.
		if (adiantamento > 0) {
			obs = context.getString(R.string.adiantamento);
			obs += " " + MainActivity.simbmoney + " " + FormatoDecimal.formata(adiantamento);
			info2.add(obs);
			cod.add(-(ctr+1));
		}
		ids = new int[cod.size()];
		for (int x=0; x<ids.length; x++) ids[x] = cod.get(x);
		return info2.toArray( new String[info2.size()] );
	}
	public List<String> lerDados2(String sql, String [] args) throws SQLiteException {
		List<String> m = new ArrayList<>();
		DataBaseHelper bd = new DataBaseHelper(context);
		bd.openDataBase(1);
		Cursor cursor = bd.getCursor(sql, args);
		// With no rows an empty list is returned, and ids and idsTexto keep their earlier
		// contents.
		if (cursor.getCount() > 0) m = getDados2(cursor);
		cursor.close();
		bd.close();
		return m;
	}
	private List<String> getDados2(Cursor cursor) {
		int id;
		double preco, qtde, total_item;
		String prod, preco_f, sub_total_f, info, qtde_f;
		List <String> info2 = new ArrayList<>();
		// Sized from the row count, so the array matches the returned list one to one.
		ids = new int[cursor.getCount()];
		idsTexto = new ArrayList<>();
		int [] index_coluna;
		String [] colunas = cursor.getColumnNames();
		int n = cursor.getColumnCount();
		index_coluna = new int[n];
		for (int i=0; i < n; i++) {
			index_coluna[i] = cursor.getColumnIndex(colunas[i]);
		}
		// Only total is reset here; totalservico keeps its earlier value.
		total=0;
		int ctr=0;
		cursor.moveToFirst();
		while ( !(cursor.isAfterLast()) ) {
			id = cursor.getInt(index_coluna[0]);
			ids[ctr] = id;
			idsTexto.add(String.valueOf(id));
			qtde = cursor.getDouble(index_coluna[1]);
			preco = cursor.getDouble(index_coluna[3]);
			total_item = qtde * preco;
			total += total_item;
			preco_f = FormatoDecimal.formata(preco);
			sub_total_f = FormatoDecimal.formata(total_item);
			qtde_f = cursor.getString(index_coluna[1]).trim();
			prod = cursor.getString(index_coluna[2]).trim();
			ctr++;
			// ctr is incremented first, so numbering starts at 1 and lines read like "1) product :
			// qty x price = subtotal".
			info = ctr+") "+prod;
			info += " : "+ "  " + qtde_f + " x " + preco_f + " = " + sub_total_f;
			info2.add(info);
			
			cursor.moveToNext();
		}
		return info2;
	}

}
