/*
 * Lists the items of one account, read from the comanda and produtos tables, and lets the user
 * open an item for change, print or send a receipt, or go on to close the account. onCreate may
 * first send the user to a password screen, and the layout is only built by iniciaActivity once
 * that check passes. Intent extras give the origin, the account id and name, and the ctrreg
 * filter, and these become the query arguments. Account-level values such as the service fee,
 * account type, phone and advance come from lerDadosTabConta and feed both the totals and the
 * receipt dialog. The static flags finalizar and renovardados are checked in onResume to close the
 * screen or reload its data.
 */
package br.com.alnerel.comanda_bar_free;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.SQLException;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import classes.Oper_Data;
import classes.WifiConnected;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.IOException;
import java.net.UnknownHostException;

public class DadosContas extends AppCompatActivity {

    /**
     * Defaults to ORIGEM_CONTAS when the Intent has no extras. Only that origin allows opening
     * items and closing the account.
     */
    private int origem = Constantes.ORIGEM_CONTAS;
    private int id_conta = 0;
    /**
     * Replaced by the ctrreg column of the contas row and compared with CONTA_NORMAL to choose the
     * receipt dialog text.
     */
    private int tipo_conta = 1;
    private String conta = "";

    ListView listView;
    /**
     * values and aId are parallel arrays filled by LerComanda, so aId[position] is the comanda id
     * of the list row at that position.
     */
    private String[] values;
    private int[] aId;
    /**
     * Holds {filtro, id_conta}, in the order of the "ctrreg = ? AND id_conta = ?" placeholders
     * used by both item queries.
     */
    private String []selectionargs;
    private double total = 0.00;
    private double totalservico = 0.00;
    private double taxaservico = 0.00;
    private double adiantamento = 0.00;

    private String telefone;
    /**
     * Set from the dialog checkbox. When true, the receipt is built with a zero fee and the fee is
     * then cleared in the contas table.
     */
    private boolean zerar_taxaserv = false;
    /**
     * Number of parts the bill is split into, read from the dialog. Values of 0 or less are raised
     * to 1 before printing.
     */
    private int qt_rateio = 1;
    private String textoObsCupom = "";

    /**
     * Used as the ctrreg value in the item queries; defaults to 1 when there are no extras.
     */
    private int filtro = 1;

    /**
     * Static, so they outlive this instance and are read and cleared in onResume.
     */
    public static boolean finalizar = false;
    public static boolean renovardados = false;

    @Override
    public void onCreate(final Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        // Password item 0 uses request code 1000, and onActivityResult builds the screen only when
        // that result is "Yes".
        if( ExigeSenha.exige(0) )
            iniciaPassword(0, 1000);
        else
            iniciaActivity();
    }

    private void iniciaActivity(){

        setContentView(R.layout.contasativas);

        ShowIcone.show(this, R.mipmap.conta );

        Bundle extras = getIntent().getExtras();

        // Bundle.getInt returns 0 and getString returns null for keys that are missing.
        if( extras != null ) {
            origem = extras.getInt("origem");
            id_conta = extras.getInt("id_conta");
            conta = extras.getString("conta");
            filtro = extras.getInt("filtro");
        }

        TextView tv = findViewById(R.id.textView1);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);

        // Must run after the extras are read, because it uses id_conta, and before lerDadosConta,
        // because LerComanda is built with the fee, type and advance read here.
        lerDadosTabConta();

        // Built before dataEncerramento and lerDadosConta, which both bind these arguments.
        this.selectionargs = new String[]{ String.valueOf(filtro),String.valueOf(id_conta) };

        // A closed account shows its name and the formatted closing date on two header lines.
        if( origem == Constantes.ORIGEM_CONTASENCERR ){
            setTitle( getString(R.string.tit_consctaencerr) );
            String dataEncerramento = dataEncerramento();
            tv.setLines(2);
            tv.setMaxLines(2);
            tv.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            tv.setText(conta + "\n" + dataEncerramento);
        }
        else
            tv.setText(conta);

        this.listView = findViewById(R.id.listView1);

        if (origem == Constantes.ORIGEM_CONTASENCERR)
        	listView.setClickable(false);
        
        // With no items there is nothing to show, so the screen closes right after the message.
        if( !lerDadosConta() )
        	finish();

        FloatingActionButton fab = findViewById(R.id.fab_cupom);

        fab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                seEmiteCupom();
            }
        });

        // The fab variable is reused for the close button. It acts only for ORIGEM_CONTAS and is
        // hidden for every other origin.
        fab = findViewById(R.id.fab_encerrar);

        fab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if( origem == Constantes.ORIGEM_CONTAS )
                    seEncerraConta();
            }
        });
        
        if (origem != Constantes.ORIGEM_CONTAS)
        	fab.setVisibility(View.INVISIBLE);              

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                if( origem == Constantes.ORIGEM_CONTAS ){

                    int comandaId = aId[position];

                    // Rows whose id is not positive do not open maintenance.
                    if( comandaId > 0 )
                        abrirManutencao(position, comandaId);
                }
          }
        });
    }

    /**
     * Sends the password item and the current access password to Password_New. The answer comes
     * back to onActivityResult under requestCode.
     */
    private void iniciaPassword(final int item, final int requestCode){
        Intent it = new Intent( this, Password_New.class);
        Bundle bnd = new Bundle();
        bnd.putInt("item", item );

        bnd.putString("senha", MainActivity.senha_acesso);
        it.putExtras(bnd);

        startActivityForResult(it,requestCode );
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data ) {
        super.onActivityResult(requestCode, resultCode, data);

        // For the startup gate, a non-OK result or any answer other than "Yes" closes the screen.
        if( requestCode == 1000 ){
            if( resultCode == RESULT_OK ){
                if( data.getStringExtra("result").equals("Yes") )
                    iniciaActivity();
                else
                    finish();
            }
            else
                finish();
        }
        else {
            // Codes 1007 and 1008 resume printing or closing once the password is accepted; any
            // other outcome does nothing.
            if( resultCode == RESULT_OK && data.getStringExtra("result").equals("Yes") ){

                switch( requestCode ){
                    case 1007: emitirCupom(); break;
                    case 1008: abrirEncerramento(); break;
                }
            }
        }
    }

    /**
     * Loads the account's items ordered by cmd.data through LerComanda, which also yields the row
     * ids and both totals. Returns false when there are no rows.
     */
    private boolean lerDadosConta(){
        boolean continua = false;

        LerComanda lc = new LerComanda(this, taxaservico, tipo_conta, adiantamento );

        try {

            String sql = "SELECT cmd.id, cmd.quantidade, pro.nome, cmd.preco, pro.unidade, pro.taxaservico, cmd.taxaservico AS semtaxa " +
                    "FROM comanda AS cmd INNER JOIN produtos AS pro ON pro.id = cmd.id_produto " +
                    "WHERE cmd.ctrreg = ? AND cmd.id_conta = ? ORDER BY cmd.data" ;
            values = lc.lerDados(sql, selectionargs);

            if( values != null ) {

                aId = lc.listaId();
                total = lc.totalConta();
                totalservico = lc.totalServico();
            }
        } catch ( SQLiteException se ) { mensagem(se.getMessage());
        } catch ( SQLException sq ) { mensagem(sq.getMessage());
        } catch ( Exception ex ) { mensagem( ex.getMessage()); }

        if( values != null ){
            ArrayAdapter<String> adapter = new ArrayAdapterTwoLines(this, values, aId, 50, 15);
            listView.setAdapter(adapter);

            // Selecting the last row brings the most recent item into view, since rows are ordered
            // by date.
            int index = adapter.getCount() - 1;
            listView.setSelection(index);
            continua = true;
        }
        else {
            // When a reload was requested, an empty list is passed on to Contas.renovardados
            // instead of showing the no-activity message.
            listView.setAdapter(null);
            if( renovardados )
            	Contas.renovardados = true;
            else
            	mensagem( getString(R.string.contasemmovimento));
        }
        // Cleared on every call so a later onResume does not reload again unless the flag is set
        // anew.
        renovardados = false;
        
        return continua;
    }

    /**
     * Reads the account's contas row. Each numeric field falls back to its default when parsing
     * fails; for example, an unparsable fee becomes 0.00.
     */
    private void lerDadosTabConta(){

        LerTabela lt = new LerTabela(this);

        String sql = String.format("SELECT taxaservico, ctrreg, telefone, adiantamento FROM contas WHERE id = %d",id_conta);
        String[] colunas = {"taxaservico", "ctrreg", "telefone", "adiantamento"};
        String[] campos = lt.lerRegistro(sql, colunas,null);

        try { taxaservico = Double.parseDouble(campos[0]);
        } catch ( Exception ex){ taxaservico = 0.00; }

        try { tipo_conta = Integer.parseInt(campos[1]);
        } catch ( Exception ex){ tipo_conta = 1; }

        // An empty phone hides the WhatsApp button in the receipt dialog.
        telefone = campos[2].trim();

        try { adiantamento = Double.parseDouble(campos[3]);
        } catch ( Exception ex){ adiantamento = 0.00; }
    }

    private String dataEncerramento(){

        LerTabela lt = new LerTabela(this);
        String comando = "SELECT controle FROM comanda WHERE ctrreg = ? AND id_conta = ?";
        // Reads the controle value for the same ctrreg and id_conta pair, then reformats it from
        // yyyy-MM-dd HH:mm:ss to dd/MM/yyyy HH:mm:ss.
        String data = lt.lerColuna(comando, selectionargs);

        return Oper_Data.converteFormato(data, "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy HH:mm:ss" );
    }

    private void abrirManutencao(int position, int idProdComanda) {

        // The product name is the text before the first PIPE in the row, trimmed.
        int pos = values[position].indexOf(Constantes.PIPE);
        String produto = values[position].substring(0, pos);
        produto = produto.trim();

        Intent it = new Intent(this, AlteraComanda.class);
        it.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        Bundle bnd = new Bundle();
        bnd.putInt("id", idProdComanda);
        bnd.putString("item", produto);
        bnd.putInt("id_conta", id_conta);
        bnd.putString("conta", conta );

        it.putExtras(bnd);
        this.startActivity(it);
    }

    /**
     * Password item 8 maps to request code 1008, which resumes with abrirEncerramento.
     */
    private void seEncerraConta(){

        if( ExigeSenha.exige(8) )
            iniciaPassword(8, 1008);
        else
            abrirEncerramento();
    }

    /**
     * Passes the totals computed by the last lerDadosConta, together with the advance, to
     * Encerramento.
     */
    private void abrirEncerramento(){

        Intent it = new Intent( this, Encerramento.class );
        it.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        Bundle bnd = new Bundle();
        bnd.putInt("id_conta", id_conta);
        bnd.putString("conta", conta );
        bnd.putDouble("total", total );

        bnd.putDouble("totalservico", totalservico );
        bnd.putDouble("adiantamento", adiantamento );

        it.putExtras(bnd);
        this.startActivity(it);
    }

    /**
     * Password item 7 maps to request code 1007, which resumes with emitirCupom.
     */
    private void seEmiteCupom(){

        if( ExigeSenha.exige(7) )
            iniciaPassword(7, 1007);
        else
            emitirCupom();
    }

    private void emitirCupom(){

        if( tipo_conta == Constantes.CONTA_NORMAL )
            mensagemBoxObserv(getString(R.string.cupom), getString(R.string.solicconfcupom));
        else
            mensagemBoxObserv(getString(R.string.cupom)+" Delivery", getString(R.string.solicconfcupom2));
    }

    /**
     * viaCupom is 0 from the Yes button and VIA_WHATSAPP from the WhatsApp button. Any value other
     * than WhatsApp is replaced by the channel configured for the receipt printer.
     */
    private void imprimirCupomConta(int viaCupom){

        if( qt_rateio <= 0 )
            qt_rateio = 1;

        // 2 = envio por WhatsApp
        if( viaCupom != Constantes.VIA_WHATSAPP ) {

            viaCupom = imprimirVia();

            if( viaCupom == Constantes.VIA_WIFI ){

                WifiConnected wifi = new WifiConnected(this);

                // Returns before the fee is touched, so a Wi-Fi failure leaves the fee and the
                // zero flag as they were.
                if( wifi.isNotConnected() ) {

                    mensagem(getString(R.string.wifinaoativado));
                    return;
                }
            }
        }

        // Zeroes only the in-memory fee passed to imprimeCupom; the table is updated after
        // printing.
        if( zerar_taxaserv )
            taxaservico = 0.00;

        try {
            CupomConta cp = new CupomConta(this);
            cp.imprimirVia(viaCupom);
            cp.quant_Rateio(qt_rateio);
            if( viaCupom == Constantes.VIA_WHATSAPP )
                cp.numberWhatsApp(telefone);
            cp.observCupom(textoObsCupom);

            String msg = cp.imprimeCupom(id_conta, conta, taxaservico, tipo_conta, filtro);

            mensagemBoxOkFixo(msg);

            if( viaCupom == Constantes.VIA_BLUETOOTH ){

                int status = cp.status();
                // A positive status from a Bluetooth print is an error; status 3 gets the
                // connection-failure message.
                if( status > 0 ){
                    msg = cp.mensagem();
                    if( status == 3 ) {
                        mensagem(getString(R.string.bt_falha_conexao), Toast.LENGTH_LONG );
                    }else
                        mensagem("Erro: " + msg);
                }
            }
        }
        catch( UnknownHostException erro ){ mensagem(erro.getMessage());
        } catch( IOException erro ){ mensagem(erro.getMessage());
        } catch( SQLiteException erro ){ mensagem(erro.getMessage());
        } catch( SQLException erro ){ mensagem(erro.getMessage()); }

        // Runs even after a caught exception. It moves the fee in the table, reloads the list and
        // resets the flag so the next receipt keeps the fee.
        if( zerar_taxaserv ) {
            zeraTaxaServico();
            lerDadosConta();
            zerar_taxaserv = false;
        }
    }

    private int imprimirVia() {

        LerDadosRelatorio lr = new LerDadosRelatorio(this);

        // Returns the output channel configured for PRINTER_CUPOM.
        return lr.lerImprimirVia(Constantes.PRINTER_CUPOM);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // finalizar takes priority over renovardados and clears both before closing.
        if( DadosContas.finalizar ){
        	DadosContas.finalizar = false;
        	DadosContas.renovardados = false;
        	finish();
        }        	
        else if( DadosContas.renovardados ) {
        	// Rereads the account row before the items so that LerComanda gets the current fee,
        	// type and advance.
        	lerDadosTabConta();
        	if( !lerDadosConta() )
        		finish();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    // --------------- Mensagens ---------------

    private void mensagemBoxOkFixo(String msg){
        Message.boxOkFixo( msg, this );
    }

    /**
     * Builds the receipt dialog. The fee checkbox appears only when a fee exists, the split field
     * takes up to two digits, and the note is prefilled with the advance when there is one.
     */
    private void mensagemBoxObserv(String titulo, String msg ){

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);

        dialog.setTitle(titulo);
        dialog.setMessage(msg);

        final CheckBox check = new CheckBox(this);
        check.setText(getString(R.string.zerar_txserv));
        check.setChecked(false);

        TextView tx_quantrateio = new TextView(this);
        tx_quantrateio.setText(getString(R.string.quant_rateio));

        TextView tx_obscupom = new TextView(this);
        tx_obscupom.setText(getString(R.string.obs_cupom));

        final EditText editNumber = new EditText(this);
        editNumber.setHint("1");
        editNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
        int maxLength = 2;
        editNumber.setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxLength)});

        final EditText editObserv = new EditText(this);
        editObserv.setHint("note");
        editObserv.setInputType(InputType.TYPE_CLASS_TEXT);

        if( adiantamento > 0.00 ) {
            String txobs = getString(R.string.adiantamento) + " " + MainActivity.simbmoney + " " +
                    FormatoDecimal.formata(adiantamento);
            editObserv.setText(txobs);
        }

        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        if( taxaservico > 0.00 ) {
            linearLayout.addView(check);
            TextView label = new TextView(this);
            label.setText("  ");
            linearLayout.addView(label);
        }

        linearLayout.addView(tx_quantrateio);
        linearLayout.addView(editNumber);

        linearLayout.addView(tx_obscupom);
        linearLayout.addView(editObserv);

        dialog.setView(linearLayout);

        dialog.setPositiveButton(getString(R.string.btnsim), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The "0" prefix makes an empty field parse to 0, which imprimirCupomConta then
                // raises to 1; "3" becomes "03", which parses to 3.
                qt_rateio = Integer.parseInt("0" + editNumber.getText().toString());
                textoObsCupom = editObserv.getText().toString().trim();
                // The checkbox is read only when the fee is positive, because only then was it
                // added to the layout.
                if( taxaservico > 0.00 )
                    zerar_taxaserv = check.isChecked();
                imprimirCupomConta(0 );
                dialog.dismiss();
            }
        });

        if( !telefone.equals("") ) {
            dialog.setNeutralButton(getString(R.string.whatsapp), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    qt_rateio = Integer.parseInt("0" + editNumber.getText().toString());
                    textoObsCupom = editObserv.getText().toString().trim();
                    if( taxaservico > 0.00 )
                        zerar_taxaserv = check.isChecked();
                    imprimirCupomConta(Constantes.VIA_WHATSAPP );
                    dialog.dismiss();
                }
            });
        }

        dialog.setNegativeButton(getString(R.string.btnnao), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        dialog.show();
    }

    /**
     * Copies the current fee into fecharconta and sets the fee to 0. The "taxaservico > 0"
     * condition stops a second run from overwriting fecharconta with 0.
     */
    private void zeraTaxaServico(){

        String sql = String.format("UPDATE contas SET fecharconta = taxaservico, taxaservico = 0 WHERE id = %d AND taxaservico > 0", id_conta);

        LerTabela lt = new LerTabela(this);
        lt.executaSql(sql);
    }

    private void mensagem(String sMsg){
        Message.boxOk( sMsg, this );
    }

    private void mensagem(String sMsg, final int duration){
        Message.boxOk( sMsg, this, duration );
    }
}
