package br.com.alnerel.comanda_bar_free;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import classes.DataBaseHelper;
import classes.EnviaToWhatsApp;
import classes.Oper_Data;

import java.io.IOException;
import java.util.Locale;

public class PedidoProduto{

	private final Context context;
	private boolean enviarelatorio = true;
	private int numeropedido = 0;
	private int replicar = 0;
	private boolean dadosenviados = false;
	private boolean salvarnumped = false;
	private final String mens_retorno = null;//indica que não houve erro
	//quant de colunas na impressora
	private final int QTCOLREL = 32;
	private final String CRLF = "\r\n";
	private final String THREE_CRASE = "```";//chave de abertura e fechamento da string
	private final String tracos = new String(new char[QTCOLREL]).replace("\0", "-");

	private String toNumber;//nome da impressora
	private int imprimirvia = 1;
	private boolean envia_rel_replicar = false;
	private String prt_name_replicar = "_";
	private int impr_via_replicar = 1;

	//construtor
	public PedidoProduto(Context context_){
		this.context = context_;
	}

	//retorna true se o número do pedido deve ser salvo
	public boolean salvarNumeroPedido(){
		return this.salvarnumped;
	}

	//retorna o número do pedido
	public int numeroPedido(){
		return this.numeropedido;
	}

	//retorna mensagem de erro
	public String mensagem(){
		return this.mens_retorno;
	}

	//retorna true se os dados foram enviados
	public boolean dadosEnviados(){
		return dadosenviados;
	}

	//retorna o texto do pedido (vazio se não houver itens)
	public String imprimePedido(int cmd_id_conta, String cmd_cliente, int cmd_id) throws IOException {

		String corpoRelatorio = lerDadosPedidos(cmd_id_conta, cmd_id);
		if (!corpoRelatorio.equals("")){

			numeropedido = lerNumeroPedido(cmd_id);
			lerDadosImpressao(Constantes.PRINTER_PEDIDO);

			//determina se vai montar o relatório
			if (enviarelatorio){

				//conteúdo com cabeçalho
				corpoRelatorio = cabecalho(cmd_cliente, numeropedido) + corpoRelatorio;

				//Envia String para o WhatsApp caso numero = 2
				//verifica se vai enviar o relatório para o WhatsApp
				if (imprimirvia == Constantes.VIA_WHATSAPP){
					String msg = reduzTracos(corpoRelatorio);
					int posfim = msg.lastIndexOf(CRLF);
					msg = msg.substring(0,posfim).trim();
					msg = THREE_CRASE + msg + THREE_CRASE;
					//envia String para o WhatsApp
					new EnviaToWhatsApp(context).sendMessage(toNumber, msg);
					dadosenviados = true;
				}

				//imprime o relatório
				boolean ReplicaVia_2 = false;
				int via_copia = imprimirvia;
				if (replicar > 0){
					lerDadosImpressoraReplicar(Constantes.PRINTER_CUPOM);
					if (envia_rel_replicar){
						//só cria relatório se a via for a especificada por parâmetro
						if (imprimirvia == impr_via_replicar) {
							if (toNumber.equals(prt_name_replicar)) {
								ReplicaVia_2 = true;
							}
						}
					}
				}
				ImprimeRelatorio imprime = new ImprimeRelatorio(context);
				imprime.pedido(cmd_id_conta, cmd_id, this.salvarnumped, numeropedido);
				int id_impressora = Constantes.PRINTER_PEDIDO;
				int passagem = 0;
				do {
					if (via_copia != Constantes.VIA_WHATSAPP){
						imprime.show_rel_tela(false);

						imprime.imprimirRelatorio(corpoRelatorio, id_impressora, replicar, ReplicaVia_2);

						//0 primeira passagem
						if (passagem == 0) {
							dadosenviados = imprime.dadosEnviados();
						}
					}
					//ajusta o relatório em função da replicação
					if ((replicar > 0) && (envia_rel_replicar)) {
						//a réplica é impressa mesmo quando a via é a do WhatsApp
						if (via_copia == Constantes.VIA_WHATSAPP) {
							via_copia = 1;//via 1
						}
						id_impressora = Constantes.PRINTER_CUPOM;
						if (passagem == 0)
							corpoRelatorio = "*---------- replica -----------*\r\n" + corpoRelatorio;
					} else {
						replicar--;//ajusta o número da replicação
					}
					passagem++;

				} while (replicar-- > 0);

				//econtrando dados enviados termina a execução,
				//senão devolve a corpoRelatorio
				if (dadosenviados) {
					new TerminaPedidos(context, 10).finalizaEnvio(dadosenviados, this.salvarnumped, cmd_id_conta, cmd_id, numeropedido);
					this.salvarnumped = false;
				} else {
					corpoRelatorio = context.getString(R.string.msg_pedido_nao_impresso) + CRLF + CRLF + corpoRelatorio;
				}

			}else {
				corpoRelatorio = context.getString(R.string.msg_pedido_nao_impresso) + CRLF + CRLF + corpoRelatorio;
			}
		}
		return corpoRelatorio;
	}

	private String reduzTracos(String origem){
		String tracos_ = new String(new char[QTCOLREL -9]).replace("\0", "-");
		String replace1 = "*---------- ";
		String by1 = "*----- ";
		String replace2 = " ----------*";
		String by2 = " ------*";
		origem = origem.replace(tracos, tracos_).replace(replace1, by1).replace(replace2,by2);
		return origem;
	}

	private String cabecalho(String cliente, int nropedido){
		String linha1 = "- "+context.getString(R.string.nomepedido).replace("_"," ")+" %04d   %s -";
		if (! this.salvarnumped){
			linha1 = context.getString(R.string.segunda_via) + CRLF + linha1;
		}
		String data = Oper_Data.getDate("dd/MM/yy HH:mm");
		linha1 = String.format(linha1, nropedido, data);
		cliente = linha1 + CRLF + tracos + CRLF + cliente + CRLF + tracos + CRLF;
		return cliente;
	}

	//Retorna a descrição do pedido
	private String lerDadosPedidos(int cmd_id_conta, int cmd_id) throws IOException {
		String sql, descricao = "";
		String whereItem = "cmd.ctrreg = 1 AND (cmd.pendente = 110 OR cmd.pendente = 111) AND cmd.id_conta = ?";
		String [] selectionargs = null;
		if (cmd_id == 0){
			selectionargs = new String[1];
			selectionargs[0] = String.valueOf(cmd_id_conta);
		}else{
			selectionargs = new String[1];
			selectionargs[0] = String.valueOf(cmd_id);
			whereItem = "cmd.id = ?";
		}
		sql = "SELECT cmd.quantidade, cmd.obs, prd.nome, prd.unidade" +
				" FROM comanda AS cmd " +
				" INNER JOIN produtos AS prd ON prd.id = cmd.id_produto " +
				" WHERE " + whereItem +
				" ORDER BY cmd.data";
		try {
			DataBaseHelper dbhelper = new DataBaseHelper(context);
			dbhelper.openDataBase(1);
			Cursor cursor = dbhelper.getCursor(sql, selectionargs);
			if (cursor.getCount() > 0) {
				StringBuilder resultado = new StringBuilder();
				String quant, produto, obs, unidade;
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {

					quant = cursor.getString(cursor.getColumnIndex("quantidade")).trim();
					unidade = cursor.getString(cursor.getColumnIndex("unidade")).trim();
					produto = cursor.getString(cursor.getColumnIndex("nome")).trim();
					obs = cursor.getString(cursor.getColumnIndex("obs")).trim();

					resultado.append(quant).append(" ").append(unidade).append(" ").append(produto).append(CRLF);
					if (obs.length() > 0){
						resultado.append(obs).append(CRLF);
					}
					//linha de tracos
					resultado.append(tracos).append(CRLF);

					cursor.moveToNext();
				}
				descricao = resultado.toString();
			}
			cursor.close();
			dbhelper.close();
		}catch (SQLiteException e){
			throw new IOException(e.getMessage());
		}

		return descricao;
	}

	//Retorna o número do pedido
	private int lerNumeroPedido(int cmd_id){
		int numeroPedido = 0;
		if (cmd_id > 0){
			//lê o número do pedido se ele já existe
			numeroPedido = lerNumPedido(cmd_id);
		}
		this.numeropedido = numeroPedido;
		return numeroPedido;
	}

	private void lerDadosImpressao(int id_impressora){
		this.salvarnumped = false;
		LerDadosRelatorio lerdados = new LerDadosRelatorio(context);
		lerdados.lerParametrosPedido(id_impressora);
		this.enviarelatorio = lerdados.enviarRelatorio();
		this.replicar = lerdados.replicar();
		if(this.numeropedido == 0) {
			this.numeropedido = lerdados.numeroPedido();
			this.salvarnumped = true;
		}
		//define via para impressão
		//se envia para o whatsApp define o
		//número correspondente
		this.imprimirvia = lerdados.imprimirVia();
		//retorna o nome da impressora
		this.toNumber = lerdados.nomeImpressora();
	}

	private void lerDadosImpressoraReplicar(int id_impressora){
		DataBaseHelper dbhelper = new DataBaseHelper(context);
		try {
			dbhelper.openDataBase(1);
			//defini envia replica via_2
			LerDadosRelatorio ldados = new LerDadosRelatorio(context);
			ldados.lerTabelaImpressoras(dbhelper, id_impressora);
			this.envia_rel_replicar = ldados.enviarRelatorio();
			this.prt_name_replicar = ldados.nomeImpressora();
			this.impr_via_replicar = ldados.imprimirVia();
		}
		finally {
			dbhelper.close();
		}
	}

	//retorna 0 se não achou o pedido
	private int lerNumPedido(int cmd_id){
		int retorno = 0;
		try{
			String strsql = "SELECT pedido FROM comanda WHERE id = %d";
			LerTabela leitor = new LerTabela(context);
			String strpedido = leitor.lerColuna(String.format(Locale.getDefault(), strsql, cmd_id), null);
			retorno = Integer.parseInt(strpedido);
		}catch(SQLiteException ignored){
		}
		return retorno;
	}

}
