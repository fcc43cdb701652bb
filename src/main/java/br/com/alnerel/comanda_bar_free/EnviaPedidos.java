/*
 * Sends the order for an account to the order printer and keeps the outcome for the caller.
 * enviaPedidos checks Wi-Fi first when the order printer is set to print over Wi-Fi, then lets
 * PedidoProduto build and send the text; the caller reads mensagem(), texto(), numeroPedido() and
 * salvarNumeroPedido() afterwards.
 */
package br.com.alnerel.comanda_bar_free;

import android.content.Context;

import classes.WifiConnected;

import java.io.IOException;
import java.net.UnknownHostException;

public class EnviaPedidos {
    private String mensagem = null;
    private String texto = null;
    private int numeropedido = 0;
    private boolean salvarnumped = false;

    private final Context context;

    public EnviaPedidos(Context context) {
        this.context = context;
    }

    public String mensagem() {
        return mensagem;
    }

    public String texto() {
        return texto;
    }

    public int numeroPedido() {
        return numeropedido;
    }

    public boolean salvarNumeroPedido() {
        return salvarnumped;
    }

    public boolean enviaPedidos(int id_conta, String cobranca, int apagar_contagarcom) {
        boolean dadosenviados = false;

        int imprimir_via = imprimirVia();

        // Without Wi-Fi the call stops before any text is built, so texto and the order number
        // keep the values of an earlier call.
        if (imprimir_via == Constantes.VIA_WIFI) {
            if ((new WifiConnected(context)).isNotConnected()) {
                mensagem = context.getString(R.string.wifinaoativado);
                return false;
            }
        }

        try {
            PedidoProduto pedido_produto = new PedidoProduto(context);
            texto = pedido_produto.imprimePedido(id_conta, cobranca, apagar_contagarcom);
            dadosenviados = pedido_produto.dadosEnviados();
            numeropedido = pedido_produto.numeroPedido();
            salvarnumped = pedido_produto.salvarNumeroPedido();
        } catch (UnknownHostException e) {
            mensagem = e.getMessage();
        } catch (IOException e) {
            mensagem = e.getMessage();
        }

        return dadosenviados;
    }

    private int imprimirVia() {
        return new LerDadosRelatorio(context).lerImprimirVia(Constantes.PRINTER_PEDIDO);
    }

}
