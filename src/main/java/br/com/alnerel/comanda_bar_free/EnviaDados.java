/*
 * Wraps DadosPedido for callers. It refuses to send when Wi-Fi is not connected, runs the send,
 * and turns network exceptions into a message string read through mensagem(). enviaDados returns
 * true only when DadosPedido reports the data as sent.
 */
package br.com.alnerel.comanda_bar_free;

import android.content.Context;

import classes.WifiConnected;

import java.io.IOException;
import java.net.UnknownHostException;

public class EnviaDados {

	private final Context context;
	/**
	 * Set only on the Wi-Fi and exception paths; otherwise it stays null.
	 */
	private String mensagem = null;
	
	public EnviaDados(Context ctx){
		context = ctx;
	}
	
	public String mensagem() { return this.mensagem; }
		
	public boolean enviaDados(int id_conta, String nconta, int id, boolean salvarnumped, int numeropedido) {
		
		boolean dadosenviados = false;
		
		WifiConnected wificonn = new WifiConnected(context);

		if( wificonn.isNotConnected() ) {
			mensagem = context.getString(R.string.wifinaoativado);
			return false;
		}
		
		try {
			DadosPedido pedidos = new DadosPedido(context, salvarnumped, numeropedido);
			
			pedidos.enviaDados(id_conta, nconta, id);
			dadosenviados = pedidos.dadosEnviados();
		}
		catch( UnknownHostException uex ) { mensagem = uex.getMessage(); }
		catch( IOException ioex) { mensagem = ioex.getMessage(); }
		  
		return dadosenviados;	
	}	
}
