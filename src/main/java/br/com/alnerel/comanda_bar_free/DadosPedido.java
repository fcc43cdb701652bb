/*
 * Builds a plain-text order ticket from comanda rows and sends it to a printer server over the
 * network. enviaDados reads the item lines first, and only when there are some does it load the
 * order number and printer settings, prepend a header and send through EnviaPedidosServer. After a
 * successful send, TerminaPedidos is called with the order number and the save flag. dadosEnviados
 * reports the result once enviaDados returns.
 */
package br.com.alnerel.comanda_bar_free;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import classes.DataBaseHelper;
import classes.EnviaPedidosServer;
import classes.Oper_Data;

import java.io.IOException;

public class DadosPedido {

    private final Context context;
    private final String CRLF = "\r\n";
    private final int QTCOLREL = 32;
    /**
     * A line of 32 dashes, made by filling a char array with NUL characters and replacing each one
     * with '-'.
     */
    private final String tracos = new String(new char[QTCOLREL]).replace("\0", "-");
    private final String ONE_SPACE = " ";
    /**
     * Default connection values, replaced by lerDadosImpressora before any send.
     */
    private String ip = "192.168.1.150";
    private int porta = 8080;
    private int timeout = 2500;
    /**
     * 0 means no number was supplied, so lerDadosImpressao fetches one and forces salvarnumped to
     * true.
     */
    private int numeropedido = 0;
    private boolean salvarnumped = true;
    private boolean dadosenviados = false;
    private String operador;

    public DadosPedido(Context ctx, boolean snp, int np){
        this.context = ctx;
        numeropedido = np;
        this.salvarnumped = snp;
    }

    public boolean dadosEnviados(){ return dadosenviados; }

    public void enviaDados(int id_conta, String nconta, int id) throws IOException {

        String s = lerDadosPedidos(id_conta, id);

        // With no item text nothing is sent and dadosenviados stays false.
        if( !s.equals("") ) {

            lerDadosImpressao();

            s =  cabecalho(nconta, numeropedido) + s;
            EnviaPedidosServer enviapedidos = new EnviaPedidosServer(ip, porta, timeout);
            dadosenviados = enviapedidos.envia(s);

            if( dadosenviados ){
                TerminaPedidos terminapedidos = new TerminaPedidos(this.context, 1 );
                terminapedidos.finalizaEnvio(dadosenviados, salvarnumped, id_conta, id, numeropedido);                   
            }
        }
    }

    /**
     * The first line is the order label with underscores turned into spaces, the number padded to
     * four digits (7 becomes 0007) and the current time. It is followed by a dash line, the
     * account name, the operator and another dash line.
     */
    private String cabecalho(String nconta, final int numeropedido) {

        String s = String.format("- " + context.getString(R.string.nomepedido).replace("_"," ") +
                " %04d %s -", numeropedido, Oper_Data.getDate("dd/MM/yyyy HH:mm:ss") );

        s = s + CRLF + tracos + CRLF + nconta + CRLF + operador + CRLF + tracos + CRLF;

        return s;
    }

    private String lerDadosPedidos(int id_conta, int id) {

        String cmdsql = "";
        String[] args;

        // With id 0 it takes every item of the account with ctrreg 1 and pendente 101 or 111;
        // otherwise it takes only the comanda row with that id.
        if( id == 0 ){
            cmdsql = "cmd.ctrreg = 1 AND (cmd.pendente = 101 OR cmd.pendente = 111) AND cmd.id_conta = ?";
            args = new String[]{ String.valueOf(id_conta) };
        }
        else{
            cmdsql = "cmd.id = ?";
            args = new String[]{ String.valueOf(id) };
        }

        String sql =  String.format("SELECT cmd.quantidade, cmd.obs, cmd.preco, prd.nome, prd.unidade " +
                "FROM comanda AS cmd INNER JOIN produtos AS prd ON prd.id = cmd.id_produto " +
                "WHERE %s ORDER BY cmd.data", cmdsql );

        String s = "";

        try {

            DataBaseHelper dbhelper = new DataBaseHelper(this.context);
            dbhelper.openDataBase(1);

            Cursor cursor = dbhelper.getCursor(sql, args );

            if (cursor.getCount() > 0){
                cursor.moveToFirst();

                while (!cursor.isAfterLast()) {

                    String quant = cursor.getString( cursor.getColumnIndex("quantidade")).trim();
                    String unid = cursor.getString(cursor.getColumnIndex("unidade")).trim();
                    String nome = cursor.getString(cursor.getColumnIndex("nome")).trim();
                    String preco = cursor.getString(cursor.getColumnIndex("preco")).trim();
                    String observ = cursor.getString(cursor.getColumnIndex("obs")).trim();
                    preco = FormatoDecimal.formata(preco);

                    // Each item is "quantity unit name", then SEP_CHAR_179 and the formatted
                    // price, then its note if there is one, then a dash line.
                    s += quant + ONE_SPACE + unid + ONE_SPACE + nome + Constantes.SEP_CHAR_179 + preco + CRLF;

                    // Acrescenta as observações do item do cardápio
                    if( observ.length() > 0 )
                        s += observ + CRLF;

                    s += tracos + CRLF;

                    cursor.moveToNext();
                }
            }
            cursor.close();
            dbhelper.close();

        } catch( SQLiteException erro ){ ; }

        // On an SQLiteException the text built so far is returned; an empty result means nothing
        // is sent.
        return s;
    }

    private void lerDadosImpressao(){

        LerDadosRelatorio lr = new LerDadosRelatorio(this.context);

        // Only fetches a number when none was passed in.
        if( numeropedido == 0 ) {
            lr.lerParametrosPedido(Constantes.PRINTER_PEDIDO);
            numeropedido = lr.numeroPedido();
            salvarnumped = true;
        }
        lerDadosImpressora(lr);
    }

    private void lerDadosImpressora(LerDadosRelatorio lr) {

        DataBaseHelper dbhelper = new DataBaseHelper(this.context);
        dbhelper.openDataBase(1);

        lr.lerTabelaImpressoras(dbhelper, -2 );

        // The header's operator line comes from lr.empresa().
        this.operador = lr.empresa();
        this.ip = lr.ipImpressora();
        this.porta = lr.portaImpressora();
        this.timeout = lr.timeOut();

        dbhelper.close();
    }
}
