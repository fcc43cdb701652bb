/*
 * Loads printer settings from the impressoras table and manages the running coupon and order
 * numbers kept in its ult_numero column. lerParametrosCupom and lerParametrosPedido fill the
 * fields through lerTabelaImpressoras, then compute the next number in memory, resetting the
 * stored counter once it reaches its limit. salvaNumeroCupom writes a coupon number back to the
 * printer row and to the account or comanda row. Fields start with defaults that remain when a row
 * is missing or a query fails, and errors are stored in mensagem.
 */
package br.com.alnerel.comanda_bar_free;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import classes.DataBaseHelper;

public class LerDadosRelatorio {
	private final Context context;
	private String mensagem = null;
	/**
	 * Defaults used when the printer row is absent.
	 */
	private String empresa = "", ip = "192.168.1.180", cmd_inicial = "", cmd_final = "", printername = "", encoding = "iso-8859-1";
	private int porta = 6881, timeout = 2500, saltoinicial=0, saltofinal=2, numerocupom=0, numeropedido=0, imprimirvia = 1, bluetooth_direto = 0, replicar = 0;
	private boolean agrupar = true, enviarrelatorio = true;
	public LerDadosRelatorio(Context context) {
		this.context = context;
	}
	public String empresa() { return empresa; }
	public String ipImpressora() { return ip; }
	public int portaImpressora() { return porta; }
	public int timeOut() { return timeout; }
	public int saltoInicial() { return saltoinicial; }
	public int saltoFinal() { return saltofinal; }
	public boolean agruparProdutos() { return agrupar; }
	public int numeroCupom() { return numerocupom; }
	public int numeroPedido() { return numeropedido; }
	public String comandoInicial() { return cmd_inicial; }
	public String comandoFinal() { return cmd_final; }
	public int imprimirVia() {return imprimirvia;}
	public int replicar() {return replicar;}
	public String nomeImpressora() { return printername; }
	public String codificacaoCaracter() {return encoding;}
	public int bluetoothDireto() { return bluetooth_direto; }
	public boolean enviarRelatorio() { return enviarrelatorio; }


	/**
	 * Returns 1 when a new coupon number was taken and is now in numerocupom; 2 when ctrreg is 1,
	 * the account already has a number and aberta is 1; otherwise 0, including on errors. With an
	 * existing number, numerocupom is set to it.
	 */
	public int lerParametrosCupom(int id_conta, int ctrreg) {
		DataBaseHelper bd;
		String sql;
		String [] args;
		try {
			bd = new DataBaseHelper(context);
			bd.openDataBase(1);
			lerTabelaImpressoras(bd, Constantes.PRINTER_CUPOM);
			// ctrreg 1 looks up the number for the whole account in contas; any other value looks
			// it up on the comanda rows of that ctrreg, where the enviar column holds it.
			if (ctrreg == 1) {
				sql = "SELECT numerocupom AS num_cupom, aberta FROM contas WHERE id = ?";
				args = new String[]{String.valueOf(id_conta)};
			} else {
				sql = "SELECT enviar AS num_cupom, aberta FROM comanda WHERE ctrreg = ? AND id_conta = ? LIMIT 1";
				args = new String[] {String.valueOf(ctrreg), String.valueOf(id_conta)};
			}
		}
		catch (SQLiteException e) { mensagem =  e.getMessage(); return 0; }
		catch (RuntimeException e) { mensagem =  e.getMessage(); return 0; }
		int num_cupom = 0, aberta = 0;
		try {
			try {
				// A failing query is swallowed and treated as no number found.
				Cursor rs = bd.getCursor(sql, args);
				if (rs.getCount() > 0) {
					rs.moveToFirst();
					num_cupom = rs.getInt(rs.getColumnIndex("num_cupom"));
					aberta = rs.getInt(rs.getColumnIndex("aberta"));
				}
				rs.close();
			} catch (SQLiteException ignored) {}
			bd.close();
			// A positive stored number means the coupon was already numbered, so that number is
			// reused instead of taking a new one.
			if (num_cupom > 0) {
				numerocupom = num_cupom;
				return ctrreg == 1 ? aberta == 1 ? 2 : 0 : 0;
			}
			// Here numerocupom is the printer's last number; at the limit the stored counter is
			// zeroed and numbering restarts, so the next number is 1.
			if (numerocupom >= Constantes.LIMITE_CUPOM) {
				bd.openDataBase(Constantes.OPEN_READWRITE);
				String m = String.format("UPDATE impressoras SET ult_numero = 0 WHERE id = %d", Constantes.PRINTER_CUPOM);
				bd.executaSql(m);
				bd.close();
				numerocupom = 0;
			}
			// A last number of 41 gives 42; apart from the reset above, nothing is written here,
			// and salvaNumeroCupom stores the number.
			numerocupom++;
			return 1;
		}
 		catch (SQLiteException e) { mensagem =  e.getMessage(); return 0; }
		catch (RuntimeException e) { mensagem =  e.getMessage(); return 0; }
	}

	public void salvaNumeroCupom(int id_conta, int num_cupom, int ctrreg) {
		String m;
		try {
			DataBaseHelper bd = new DataBaseHelper(context);
			bd.openDataBase(Constantes.OPEN_READWRITE);
			m = String.format("UPDATE impressoras SET ult_numero = %1$d WHERE id = %2$d", num_cupom, Constantes.PRINTER_CUPOM) ;
			bd.executaSql(m);
			// ctrreg 1 marks the account with aberta = 2 and stores the number there; otherwise
			// the number goes into enviar on the matching comanda rows.
			m = ctrreg == 1 ?
					String.format("UPDATE contas SET aberta = 2, numerocupom = %1$d WHERE id = %2$d", num_cupom, id_conta ) :
					String.format("UPDATE comanda SET enviar = %1$d WHERE ctrreg = %2$d AND id_conta = %3$d", num_cupom, ctrreg, id_conta ) ;
			bd.executaSql(m);
			bd.close();
		}
		catch (SQLiteException e) { mensagem =  e.getMessage(); }
		catch (RuntimeException e) { mensagem =  e.getMessage(); }
	}

	public void lerParametrosPedido(int id)  {
		DataBaseHelper bd;
		try {
			bd = new DataBaseHelper(context);
			bd.openDataBase(1);
			lerTabelaImpressoras(bd, id);
			bd.close();
			// Same wrap as for coupons, using LIMITE_PEDIDO.
			if (numeropedido >= Constantes.LIMITE_PEDIDO) {
				bd.openDataBase(Constantes.OPEN_READWRITE);
				String m = String.format("UPDATE impressoras SET ult_numero = 0 WHERE id = %d", Constantes.PRINTER_PEDIDO);
				bd.executaSql(m);
				bd.close();
				numeropedido = 0;
			}
		}
		catch (SQLiteException e) { mensagem =  e.getMessage(); }
		catch (RuntimeException e) { mensagem =  e.getMessage(); }
		// The increment runs even after a caught error, so numeropedido is at least 1 afterwards.
		numeropedido++;
	}
	/**
	 * Expects an open helper and leaves it open; fills the printer fields from the row with this
	 * id, or sets mensagem if that row is missing.
	 */
	public void lerTabelaImpressoras(DataBaseHelper bd, int id) {
		String m = String.format("SELECT empresa, nome, ip, porta, timeout, saltoinicial, saltofinal, " +
				"margem_left, cmd_inicial, cmd_final, ult_numero, agrupar, imprimirvia, cmd_outro, replicar, "+
				"ativar FROM impressoras WHERE id = %d", id);
		Cursor rs = bd.getCursor(m, null);
		if (rs.getCount() > 0) {
			rs.moveToFirst();
			empresa = ""+rs.getString(rs.getColumnIndex("empresa"));
			printername = rs.getString(rs.getColumnIndex("nome"));
			ip = rs.getString(rs.getColumnIndex("ip"));
			porta = rs.getInt(rs.getColumnIndex("porta"));
			timeout = rs.getInt(rs.getColumnIndex("timeout"));
			saltoinicial = rs.getInt(rs.getColumnIndex("saltoinicial"));
			saltofinal = rs.getInt(rs.getColumnIndex("saltofinal"));
			cmd_inicial = rs.getString(rs.getColumnIndex("cmd_inicial"));
			cmd_final = rs.getString(rs.getColumnIndex("cmd_final"));
			imprimirvia = rs.getInt(rs.getColumnIndex("imprimirvia"));
			// The character encoding is stored in the cmd_outro column.
			encoding = rs.getString(rs.getColumnIndex("cmd_outro"));
			agrupar = rs.getInt(rs.getColumnIndex("agrupar")) != 0;
			enviarrelatorio = rs.getInt(rs.getColumnIndex("ativar")) != 0;
			// ult_numero feeds numerocupom for the coupon printer and numeropedido for any other
			// id, which also reads replicar.
			if (id == Constantes.PRINTER_CUPOM) {
				numerocupom = rs.getInt(rs.getColumnIndex("ult_numero"));
			}
			else {
				numeropedido = rs.getInt(rs.getColumnIndex("ult_numero"));
				replicar = rs.getInt(rs.getColumnIndex("replicar"));
			}
			// The direct Bluetooth flag lives in parametros and is read only when printing goes
			// through Bluetooth.
			if (imprimirvia == Constantes.VIA_BLUETOOTH) {
				lerBluetoothDireto(bd);
			}
		} else {
			mensagem = "Aten\u00e7\u00e3o: restaure o banco de dados em configura\u00e7\u00f5es.";
		}
		rs.close();
	}
	public int lerImprimirVia(int id) {
		// try-with-resources closes the helper even if a query throws; on an error or a missing
		// row, the imprimirvia value already held (1 by default) is returned.
		try (DataBaseHelper bd = new DataBaseHelper(context)) {
			bd.openDataBase(1);
			String m = String.format("SELECT imprimirvia FROM impressoras WHERE id = %d", id);
			Cursor rs = bd.getCursor(m, null);
			if (rs.getCount() > 0) {
				rs.moveToFirst();
				imprimirvia = rs.getInt(rs.getColumnIndex("imprimirvia"));
			}
			rs.close();
			if (imprimirvia == Constantes.VIA_BLUETOOTH) {
				lerBluetoothDireto(bd);
			}
		}
		catch (SQLiteException ignored) { }
		return imprimirvia;
	}
	private void lerBluetoothDireto(DataBaseHelper bd) {
		String m = "SELECT bluetooth_direto FROM parametros WHERE id = 1";
		Cursor rs = bd.getCursor(m, null);
		if (rs.getCount() > 0) {
			rs.moveToFirst();
			bluetooth_direto = rs.getInt(rs.getColumnIndex("bluetooth_direto"));
		}
		rs.close();
	}
}
