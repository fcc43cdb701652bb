package br.com.alnerel.comanda_bar_free;

import android.content.Context;
import android.database.sqlite.SQLiteException;

import classes.DataBaseHelper;

//Classe usada após enviar pedidos para impressora.
public class TerminaPedidos {
	private final Context context;
	/**
	 * Amount taken off pendente: 10 for the printer's digit, 1 for the server's. Only rows whose
	 * digit is still 1 change. For example, with subtrair 1, 111 becomes 110 and 110 is left alone.
	 */
	private final int subtrair;

	public TerminaPedidos(Context context, int subtrair){
		this.context = context;
		this.subtrair =subtrair;
	}

	/**
	 * Numbering and clearing a single comanda happen only after a successful send. With idComanda
	 * 0, the whole account's pending items are cleared whether or not the send worked.
	 */
	public void finalizaEnvio(boolean enviado, boolean numerar, int idConta, int idComanda, int pedido){

		if (enviado) {
			if (numerar) {
				salvaNumPedidoComanda(idConta, idComanda, pedido);//Salva o numero do pedido na tabela comanda
				salvaNumPedidoImpr(pedido);//Salva o numero do pedido na tabela Impressoras
			}
			if (idComanda != 0) {
				desativaPendentes(idConta, idComanda);

			}
		}

		if (idComanda == 0){
			desativaPendentes(idConta, idComanda);
		}
	}

 	private void salvaNumPedidoImpr(int nPedido) {
 		// Always updates the printer row with id 2.
 		String sql = String.format("UPDATE Impressoras SET ult_numero = %1$d WHERE %2$s = %3$d",
				nPedido, "id", Constantes.PRINTER_PEDIDO);
		executaSql(sql);

	}

	private void salvaNumPedidoComanda(int idConta, int idComanda,int pedido) {
		String sql;

		// idComanda 0 targets every active (ctrreg 1) pending (pendente > 100) comanda of the
		// account.
		if (idComanda == 0) {
			sql = String.format("UPDATE comanda SET pedido = %d WHERE ctrreg = 1 AND pendente > 100 AND id_conta = %d"
					, pedido, idConta);
		}
		else{
			sql = String.format("UPDATE comanda SET pedido = %d WHERE id = %d", pedido, idComanda);
		}
	
		executaSql(sql);

	}

	private void desativaPendentes(int idConta, int idComanda) {
		String sql;

		if (idComanda == 0) {
			sql = String.format("UPDATE comanda SET pendente = pendente - %1$d WHERE ctrreg = 1 AND " +
							"(pendente / %1$d %% 10 = 1) AND id_conta = %2$d", this.subtrair , idConta);
		}
		else{
			sql = String.format("UPDATE comanda SET pendente = pendente - %1$d WHERE (pendente / %1$d %% 10 = 1) AND id = %2$d"
					, this.subtrair,
					idComanda);
		}
		executaSql(sql);		
	}

	private void executaSql(String sql) {
		// try-with-resources closes the helper even when the statement throws.
		try (DataBaseHelper busca = new DataBaseHelper(context)) {
			busca.openDataBase(Constantes.OPEN_READWRITE);
			busca.executaSql(sql);
		} catch (SQLiteException e) {
		}
	}
}
