/*
 * Activity that opens a Bluetooth link to a printer named by the user, sends one prepared text
 * through PrintBluetooth, and closes the link. The intent extras set the text, the initial and
 * final line feeds, the command strings, the encoding, the origin and the order data. The buttons
 * enforce the order open, then send or close, and close re-enables only open. On destroy the link
 * is closed if still open, and for origin 2 a successful send is handed to TerminaPedidos.
 */
package br.com.alnerel.comanda_bar_free;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import classes.PrintBluetooth;

public class AbrirBluetooth extends AppCompatActivity {

    private PrintBluetooth printbt;

    private Button openButton;
    private Button sendButton;
    private Button closeButton;
    private TextView myLabel;
    private EditText myPrinterName;

    /**
     * Set only by a successful send from origin 2, and read in onDestroy to decide whether orders
     * are finalized.
     */
    private boolean dadosenviados = false;
    private String textoimprimir = "";
    private int saltoinicial=0 ;
    private int saltofinal=0 ;
    private String cmd_inicial = "";
    private String cmd_final = "";
    private String encoding = "utf-8";
    private String printerName = "Printer_7068";
    private int origem = 1;
    private int id_conta = 0;
    private int id_comanda = 0;
    private boolean salvarnumped = false;
    private int numeropedido = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bluetooth);

        ShowIcone.show(this,R.mipmap.printer);

        // When extras exist, every key overwrites its default, so an absent string key gives null
        // and an absent int key gives 0.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            printerName = extras.getString("printername");
            textoimprimir = extras.getString("texto");
            saltoinicial = extras.getInt("saltoinicial");
            saltofinal = extras.getInt("saltofinal");
            cmd_inicial = extras.getString("cmdinicial");
            cmd_final = extras.getString("cmdfinal");
            encoding = extras.getString("encoding");
            origem = extras.getInt("origem");
            id_conta = extras.getInt("id_conta");
            id_comanda = extras.getInt("id_comanda");
            salvarnumped = extras.getBoolean("salvarnumped");
            numeropedido = extras.getInt("numeropedido");
        }

        printbt = new PrintBluetooth(this);

        openButton = findViewById(R.id.open);
        sendButton = findViewById(R.id.send);
        closeButton = findViewById(R.id.close);
        // Send and close stay disabled until openBlueTooth succeeds.
        sendButton.setEnabled(false);
        closeButton.setEnabled(false);
        myPrinterName = findViewById(R.id.printer);
        myPrinterName.setText(printerName);
        myLabel = findViewById(R.id.txtMensagem);

        //Open Button
        openButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openBlueTooth();
            }
        });

        //Send Button
        sendButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                enviaDados();
            }
        });

        //Close button
        closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                fechaBlueTooth();
            }
        });
    }

    private void openBlueTooth(){
        String nomeimpressora;
        nomeimpressora = myPrinterName.getText().toString();
        nomeimpressora = nomeimpressora.trim();
        // Stored even when empty, so the trimmed field text replaces the name received in the
        // extras.
        printerName = nomeimpressora;

        if (nomeimpressora.equals("")) {
            mensagem(getString(R.string.bt_nome_branco));
        } else {
            // A return of 0 means the link opened; any other code is reported through mensOpenBT.
            int retorno = printbt.openBluetooth(nomeimpressora,encoding);
            if (retorno == 0) {
                myLabel.setText(getString(R.string.bluetooth_opened));
                ajustaBotoes(false, true, true);
            } else {
                mensOpenBT(retorno, printbt.mensagem());
            }
        }
    }

    private void enviaDados(){
        printbt.enviaDados(textoimprimir,saltoinicial,saltofinal,cmd_inicial,cmd_final);

        // Success is read from status() after the send rather than from a return value.
        if (printbt.status() == 0) {
            myLabel.setText(getString(R.string.bt_dados_enviados));
            if (origem == 2) {
                dadosenviados = true;
            };
        } else {
            mensagem("sendData: " + printbt.mensagem());
        }
    }

    private void fechaBlueTooth(){
        printbt.closeBluetooth();
        myLabel.setText(getString(R.string.bluetooth_closed));
        ajustaBotoes(true, false, false);
    }

    /**
     * For code 3 a localized failure text replaces the PrintBluetooth message. The dialog shows
     * the full text, but the label keeps only what follows the first '.', trimmed: "A. B" becomes
     * "B". With no '.', indexOf gives -1 and substring(0) keeps the whole text.
     */
    private void mensOpenBT(int retorno, String msg){
        String msgfinal = "";
        if (retorno == 3) {
            msgfinal = getString(R.string.bt_falha_conexao);;
        } else {msgfinal= msg;}
        mensagem("openBT: " + msgfinal,1);
        if (retorno == 3) {
            int poscarac = msgfinal.indexOf(".");
            msgfinal = msgfinal.substring(poscarac + 1);
            msgfinal = msgfinal.trim();
        }
        myLabel.setText(msgfinal);
    }

    public void sair_Click(View view) {
        finish();
    }

    /**
     * The arguments are, in order, the enabled states of the open, send and close buttons.
     */
    private void ajustaBotoes(boolean bt_abrir,boolean bt_enviar,boolean bt_fechar){
        openButton.setEnabled(bt_abrir);
        sendButton.setEnabled(bt_enviar);
        closeButton.setEnabled(bt_fechar);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // The close button is enabled only while a link is open, so it serves as the
        // open-connection flag here.
        if (closeButton.isEnabled()) {
            printbt.closeBluetooth();
        }
        // An order is marked sent only when it was sent; otherwise it stays pending.
        if (origem == 2 && dadosenviados) {
            terminaPedidos();
        }
        super.onDestroy();
    }

    private void terminaPedidos() {
        // finalizaEnvio receives the send result together with the account, the order slip and the
        // order number from the extras.
        TerminaPedidos te_pedidos = new TerminaPedidos(this, 10);
        te_pedidos.finalizaEnvio(dadosenviados, salvarnumped, id_conta, id_comanda, numeropedido);
    }

    public void mensagem(String msg) {
        Message.boxOk(msg,this);
    }

    /**
     * iconetipo is passed through to Message.boxOk to choose the dialog icon.
     */
    public void mensagem(String msg, int iconetipo) {
        Message.boxOk(msg,this,iconetipo);
    }

}
