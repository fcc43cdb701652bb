/*
 * Sends a text to a configured printer and keeps the outcome for the caller. imprimirRelatorio
 * loads the printer settings for the given id from the database, then prints over a Wi-Fi socket,
 * directly over Bluetooth, or by starting the AbrirBluetooth screen, and can also show the text in
 * a dialog. pedido() and show_rel_tela() take effect only when called before imprimirRelatorio,
 * and status(), dadosEnviados() and mensagem() are read afterwards. The Bluetooth connection in
 * printbt is shared between calls on one instance and closed later by a timer.
 */
package br.com.alnerel.comanda_bar_free;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import classes.DataBaseHelper;
import classes.PrintBluetooth;
import classes.PrintWiFi;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class ImprimeRelatorio extends AppCompatActivity {
    private final Context context;

    /**
     * Defaults that lerDadosImpressao overwrites with the stored printer settings before anything
     * is sent.
     */
    private boolean enviarelatorio = true;
    private String ip = "192.168.1.180";
    private int porta = 8080;
    private int saltoinicial = 0;
    private int saltofinal = 2;
    private String cmd_inicial = "";
    private String cmd_final = "";
    private int imprimirvia = 1;
    private String printername = "";
    private String encoding = "utf-8";
    private int bluetooth_direto = 1;  //default=1

    private PrintBluetooth printbt;
    private int status = 0;
    private boolean dadosenviados = false;
    private String mens_retorno = null;
    private boolean show_rel_tela = false;
    /**
     * Set by the first call with origem 1 and never cleared, so later origem 0 calls on this
     * instance are handled as second copies.
     */
    private boolean replicado = false;
    private final Bundle pedido = new Bundle();

    public ImprimeRelatorio(Context context) {
        this.context = context;
    }

    /**
     * Marks the text as this order, so that AbrirBluetooth (origem 2) records it as sent.
     */
    public void pedido(int id_conta, int id_comanda, boolean salvarnumped, int numeropedido) {
        pedido.putInt("origem", 2);
        pedido.putInt("id_conta", id_conta);
        pedido.putInt("id_comanda", id_comanda);
        pedido.putBoolean("salvarnumped", salvarnumped);
        pedido.putInt("numeropedido", numeropedido);
    }

    public void show_rel_tela(boolean valor) {
        show_rel_tela = valor;
    }

    public int status() {
        return status;
    }

    public boolean dadosEnviados() {
        return dadosenviados;
    }

    public String mensagem() {
        return mens_retorno;
    }

    public void imprimirRelatorio(String texto, int id_impressora, int origem, boolean salvar_relatorio) {
        // Empty text returns before the settings are read, leaving status, dadosEnviados and
        // mensagem as an earlier call left them.
        texto = texto.trim();
        if (texto.equals(""))
            return;

        lerDadosImpressao(id_impressora);

        if (enviarelatorio) {
            if (imprimirvia == Constantes.VIA_WIFI) {
                try {
                    PrintWiFi wifi_socket = new PrintWiFi(ip, porta);
                    dadosenviados = wifi_socket.imprime1(texto, saltoinicial, saltofinal, cmd_inicial, cmd_final);
                } catch (IOException e) {
                    dadosenviados = false;
                    mens_retorno = e.getMessage();
                }
            } else {
                // The AbrirBluetooth screen is used only when direct Bluetooth is off and origem
                // is 0 or below; that path leaves dadosenviados and status unchanged.
                if ((bluetooth_direto == 0) && (origem <= 0)) {
                    abrirActBluetooth(texto);
                } else {
                    printBluetoothDireto(texto, origem, salvar_relatorio);
                }
            }
        }

        // The on-screen copy is shown even when sending is turned off or has failed.
        if (show_rel_tela)
            Message.boxOkFixo(null, texto, context);

    }

    private void printBluetoothDireto(String texto, int origem, boolean salvar_relatorio) {
        if (origem == 1)
            replicado = true;

        // A fresh connection is opened for negative origem, when direct Bluetooth is off, for
        // origem 0 before any origem 1 call, and for origem 1; a saved origem 0 copy after origem
        // 1 reuses the open connection, and the remaining cases reopen the existing printbt.
        if ((origem < 0) || (bluetooth_direto == 0) || ((!replicado) && (origem == 0)) || ((replicado) && (origem == 1))) {
            printbt = new PrintBluetooth(context);
            if (printbt.openBluetooth(printername, encoding) == 0) {
                printbt.enviaDados(texto, saltoinicial, saltofinal, cmd_inicial, cmd_final);
            }
        } else if ((replicado) && (origem == 0) && (salvar_relatorio)) {
            printbt.enviaDados(texto, saltoinicial, saltofinal, cmd_inicial, cmd_final);
        } else {
            if (printbt.openBluetooth(printername, encoding) == 0) {
                printbt.enviaDados(texto, saltoinicial, saltofinal, cmd_inicial, cmd_final);
            }
        }

        status = printbt.status();
        mens_retorno = printbt.mensagem();
        // No timer is started only for a saved origem 1 copy with direct Bluetooth on, so the
        // connection stays open for a following saved origem 0 copy.
        if (((origem != 1) || (!salvar_relatorio)) || (bluetooth_direto == 0)) {
            // Integer division adds one second per full 320 characters: 700 characters give 700 /
            // 320 = 2, so a 3 second timer.
            double textsize = texto.length() / 320;
            startTimer(((int)textsize + 1)); //time out
        }

        dadosenviados = (status == 0);
    }

    private void abrirActBluetooth(String texto) {
        Bundle args = new Bundle();
        args.putString("printername", printername);
        args.putString("texto", texto);
        args.putInt("saltoinicial", saltoinicial);
        args.putInt("saltofinal", saltofinal);
        args.putString("cmdinicial", cmd_inicial);
        args.putString("cmdfinal", cmd_final);
        args.putString("encoding", encoding);
        // A report goes with origem 1 and no account, comanda or order number attached; an order
        // goes with what pedido() set.
        args.putInt("origem", 1);
        args.putInt("id_conta", 0);
        args.putInt("id_comanda", 0);
        args.putBoolean("salvarnumped", false);
        args.putInt("numeropedido", 0);
        args.putAll(pedido);

        Intent intent = new Intent(context, AbrirBluetooth.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtras(args);

        context.startActivity(intent);
    }

    private void lerDadosImpressao(int id_impressora) {
        LerDadosRelatorio ler_dados_rel = new LerDadosRelatorio(context);
        // The helper is closed as soon as the printer row is read; the fields are then filled from
        // ler_dados_rel.
        try (DataBaseHelper dbhelper = new DataBaseHelper(context)) {
            dbhelper.openDataBase(1);
            ler_dados_rel.lerTabelaImpressoras(dbhelper, id_impressora);
        }

        enviarelatorio = ler_dados_rel.enviarRelatorio();
        imprimirvia = ler_dados_rel.imprimirVia();
        printername = ler_dados_rel.nomeImpressora();
        ip = ler_dados_rel.ipImpressora();
        porta = ler_dados_rel.portaImpressora();
        bluetooth_direto = ler_dados_rel.bluetoothDireto();
        encoding = ler_dados_rel.codificacaoCaracter();
        saltoinicial = ler_dados_rel.saltoInicial();
        saltofinal = ler_dados_rel.saltoFinal();
        cmd_inicial = ler_dados_rel.comandoInicial();
        cmd_final = ler_dados_rel.comandoFinal();
    }

    private void startTimer(final int tempo) {

        try {
            final Timer timer = new Timer();

            // The first tick comes after 100 ms and then one each second; with tempo 3 the ticks
            // see 3, 2, 1, and at 0 the timer is cancelled and Bluetooth closed, about three
            // seconds later.
            timer.scheduleAtFixedRate(new TimerTask() {

                int seconds = tempo;

                @Override
                public void run() {
                    // The countdown and the close run on the main thread, one tick at a time.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (seconds == 0) {
                                timer.cancel();
                                seconds = tempo;

                                printbt.closeBluetooth();
                            }

                            --seconds;
                        }
                    });
                }
            }, 100L, 1000L);
        } catch (IllegalStateException | NullPointerException e) {
            printbt.closeBluetooth();
        } catch (Exception e) {
            printbt.closeBluetooth();
        }
    }

}
