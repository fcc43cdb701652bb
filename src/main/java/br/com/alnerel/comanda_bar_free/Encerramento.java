/*
 * Closes a bar account. The amount due plus the service fee comes from the launching intent, and
 * the user splits it across five payment-method fields plus an advance, with change or shortfall
 * shown on every edit. Text watchers rerun calculaTroco after each edit, and focus listeners move
 * an amount from a field just left into a field entered next. After confirmation, the payments
 * (net of change) and the fee are added to saldocaixa row 1, the account's comanda and contas rows
 * are closed by a fixed sequence of SQL updates, and the inputs are disabled. onCreate must read
 * the payment slots before deciding the QR button, and must set initial texts before attaching
 * listeners.
 */
package br.com.alnerel.comanda_bar_free;

import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import classes.CorrigeDecimal;
import classes.Oper_Data;
import classes.Oper_Math;

/**
 * Implements the dialog listener so that OK runs encerraConta and Cancel undoes an advance that
 * dadosOk folded into a payment.
 */
public class Encerramento extends AppCompatActivity implements GeneralDialogFragment.OnDialogFragmentClickListener {
    private int id_conta = -1;
    private String conta = "";
    /**
     * Amount due; after onCreate it includes totalservico rounded to two decimals, e.g. 40.00 +
     * 4.00 = 44.00.
     */
    private double total = 0.0;
    /**
     * Service fee from the intent; encerraConta overwrites it with the fee plus the stored valor10
     * before saving.
     */
    private double totalservico = 0.0;
    /**
     * Payments plus advance minus total: positive is change, negative is the amount still missing.
     */
    private double troco = 0.0;

    /**
     * Amount per payment slot, where a slot is the method's id minus one; field position i reads
     * and writes valor[aid[i]], and calculaTroco sums all five.
     */
    private final double[] valor = new double[5];
    /**
     * Maps field position 0..4 to its slot in valor, in the order of the itenscaixa column ordem.
     */
    private int[] aid = new int[5];
    /**
     * Slot of the method named Pix (any case), or -1; decides QR button visibility and the amount
     * passed to it.
     */
    private int idxPix = -1;

    /**
     * Advance as loaded or last saved; salvaAdiantamento writes only when the field differs from
     * it.
     */
    private double adiant_lido = 0.0;
    private double adiantamento = 0.0;
    /**
     * Advance already deducted from a payment field; corrigeValor shifts any difference from it
     * into that field.
     */
    private double adiant_aux = 0.0;
    /**
     * Advance folded into a payment by addAdiantamento while the dialog is open; non-zero means
     * Cancel must take it back out.
     */
    private double adiant_ant = 0.0;
    /**
     * Amount waiting to move into the next field entered; starts as total minus the advance, which
     * is also field 1's first text.
     */
    private double valor_transf = 0.0;

    /**
     * Field that last lost focus: 0..4 payment fields, 5 the advance, -1 before any.
     */
    private int idxLostFocus = -1;
    /**
     * Flips on each transfer between fields; while true, atrUltValor ignores payment edits so a
     * moved amount is not captured again.
     */
    boolean bTransferiu = false;

    private Button btnReceber;
    private TextView textTitulo;
    private TextView textTroco;
    private EditText editValor1;
    private EditText editValor2;
    private EditText editValor3;
    private EditText editValor4;
    private EditText editValor5;
    private EditText editTotalRec;
    private EditText editAdiant;
    private EditText editTroco;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.encerramento);
        ShowIcone.show(this, R.mipmap.encerramento);

        // Without extras the amounts stay 0.0 and id_conta stays -1.
        Bundle b = getIntent().getExtras();
        if(b != null){
            id_conta = b.getInt("id_conta");
            conta = b.getString("conta");
            total = b.getDouble("total");
            totalservico = b.getDouble("totalservico");

            adiantamento = b.getDouble("adiantamento");
            // All three advance trackers start equal, so corrigeValor changes nothing until the
            // advance field is edited.
            adiant_lido = adiantamento;
            adiant_aux = adiantamento;
            total = Oper_Math.round((total + totalservico),2);
        }

        textTitulo = findViewById(R.id.textView1);
        textTitulo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
        textTitulo.setText(conta);

        // Must precede the QR button check, since it sets aid and idxPix.
        atrTextView();

        Button btnQRCode = findViewById(R.id.btnQRCodePix);
        if(idxPix > -1)
            btnQRCode.setVisibility(View.VISIBLE);
        else
            btnQRCode.setVisibility(View.INVISIBLE);

        // Initial texts and focus are set before the next two calls attach listeners, so they
        // trigger neither watchers nor transfers.
        atrEditText();
        atrGotLostFocus();
        atrTextChanged();

        btnReceber = findViewById(R.id.btnreceber);
        btnReceber.setEnabled(true);
    }

    public void encerrar_Click(View v){
        String msg_aviso = getString(R.string.msg_encerr_cta);
        String msg_msg = getString(R.string.msg_conf_enc_cta) + " " + conta;
        // The dialog appears only when validation passes and something is owed; a zero total does
        // nothing.
        if(dadosOk()) {
            if (total > 0.0) {
                mensagemBoxYesNo(msg_aviso, msg_msg);
            }
        }
    }

    public void cancelar_Click(View v){
        onBackPressed();
    }

    public void salvaAdiant_Click(View v){
        salvaAdiantamento();
    }

    public void qrcode_Click(View v){
        abrirFormQRCode();
    }

    /**
     * calculaTroco(0) first tries to fold the advance into a payment, so an advance still present
     * means it could not be folded, and the user is sent to that field. Then change must be
     * non-negative and no larger than the first field, because encerraConta removes the change
     * from that field. Example: total 45, field 1 = 20, field 2 = 30 gives change 5 ≤ 20,
     * accepted.
     */
    private boolean  dadosOk(){
        boolean bDadosOk = false;
        calculaTroco(0);
        if(adiantamento > 0.0){
            mensagem(getString(R.string.msg_adiant_zero));
            editAdiant.requestFocus();
        }
        else if(troco >= 0.0){
            if (troco <= valor[aid[0]]){
                bDadosOk = true;
            }
            else
                mensagem(getString(R.string.msg_troco_indev) + ": $ " + FormatoDecimal.formata(valor[aid[0]]));
        }
        else
            mensagem(getString(R.string.msg_faltavalor) + ": $ " + FormatoDecimal.formata(Math.abs(troco)));

        return bDadosOk;
    }

    /**
     * Reads the five fields and the advance, computes troco and paints the label in the matching
     * color. Differences under half a cent count as zero. Only operacao 0, used by dadosOk (the
     * watchers pass 1), folds the advance in through addAdiantamento, whose setText calls re-enter
     * this method through the watchers. Example: total 100, field 1 = 70, advance 30 gives troco
     * 0, field 1 becomes 100, advance 0.00.
     */
    private void calculaTroco(int operacao){
        valor[aid[0]] = CorrigeDecimal.converte(editValor1.getText().toString());
        valor[aid[1]] = CorrigeDecimal.converte(editValor2.getText().toString());
        valor[aid[2]] = CorrigeDecimal.converte(editValor3.getText().toString());
        valor[aid[3]] = CorrigeDecimal.converte(editValor4.getText().toString());
        valor[aid[4]] = CorrigeDecimal.converte(editValor5.getText().toString());
        adiantamento = CorrigeDecimal.converte(editAdiant.getText().toString());
        double valor_total_pagamento = 0.0;
        for(double valor_forma:valor){
            valor_total_pagamento += valor_forma;
        }
        troco = valor_total_pagamento + adiantamento - total;
        if(Math.abs(troco) < 0.005){
            troco = 0.0;
            if (operacao == 0 && adiantamento > 0.0) {
                addAdiantamento(adiantamento, true);
            }
        }

        if(troco >= 0.0){
            textTroco.setText(getString(R.string.troco));
            textTroco.setTextColor(getResources().getColor(R.color.azul_verde));
            editTroco.setTextColor(getResources().getColor(R.color.azul_verde));
            editTroco.setText(FormatoDecimal.formata(troco));
        }
        else {
            // A shortfall is shown as its absolute value in red under the falta label.
            textTroco.setText(getString(R.string.falta));
            textTroco.setTextColor(getResources().getColor(R.color.vermelho));
            editTroco.setTextColor(getResources().getColor(R.color.vermelho));
            editTroco.setText(FormatoDecimal.formata(Math.abs(troco)));
        }
    }

    /**
     * Adds this closing to saldocaixa row 1 and closes the account. btnReceber is disabled before
     * the write and is not re-enabled in this class, including when SQLite throws.
     */
    private void encerraConta(){
        btnReceber.setEnabled(false);

        String[] coluna = new String[]{"valor1",
                                        "valor2",
                                        "valor3",
                                        "valor4",
                                        "valor5",
                                        "valor10" };
        // The change is taken back out of the first field before the slots are added to the balance.
        if(troco > 0.0) valor[aid[0]] -= troco;
        try {
            LerTabela mysql = new LerTabela(this);
            String[] valor_tab = mysql.lerRegistro("saldocaixa", coluna, "id = 1", null);
            String[] valor_novo = new String[valor_tab.length];

            // Columns valor1..valor5 are positions 0..4 of valor_tab, so slot s adds into column
            // valor(s+1); e.g. total 45 paid with 50 in slot 0 adds 45 to valor1.
            for(int i=0; i<5; i++){
                valor[aid[i]] += Double.parseDouble(valor_tab[aid[i]]);
                valor_novo[aid[i]] = String.valueOf(valor[aid[i]]);
            }
            // Position 5 is valor10, which receives the sum of service fees.
            totalservico += Double.parseDouble(valor_tab[5]);
            valor_novo[5] = String.valueOf(totalservico);
            mysql.salvaRegistro(valor_novo, "saldocaixa", coluna, "id = 1", null);

            // Account rows are closed only after the balance save returned without an exception.
            limpaRegistros(mysql, id_conta);

            String msg_enc = conta + "  >>  " + getString(R.string.msg_encerrada);
            textTitulo.setText(msg_enc);

            editTotalRec.setText("0");
            editAdiant.setGravity(Gravity.START);
            editAdiant.setText("");

            desativaCampos();

            // These static flags are set only on the success path.
            DadosContas.finalizar = true;
            Contas.renovardados = true;
        }
        catch(SQLiteException sql){
            mensagem(sql.getMessage());
        }
    }

    private void limpaRegistros(LerTabela mysql, int id_conta){
        // Copies contas.numerocupom into enviar, so it must run before numerocupom is zeroed
        // below.
        String sql = String.format("UPDATE comanda " +
                        "SET controle = '%s', " +
                            "enviar = (Select numerocupom From contas Where id = comanda.id_conta) " +
                        "WHERE ctrreg = 1 AND id_conta = %d",
                        Oper_Data.getDate("yyyy-MM-dd HH:mm:ss"), id_conta);
        mysql.executaSql(sql);

        // Must run before the contas update that fills contas.taxaservico, or the subquery's
        // taxaservico = 0 test would no longer hold.
        sql = String.format(
                "UPDATE comanda " +
                    "SET taxaservico = -1 " +
                    "WHERE (Select Count(*) From contas Where id = comanda.id_conta And  fecharconta > 0 And " +
                        "taxaservico = 0) = 1 AND ctrreg = 1 AND id_conta = %d",
                        id_conta);
        mysql.executaSql(sql);

        // Rows just closed move from 1 to 2, so the ctrreg = 1 updates above skip them at a later
        // closing.
        sql = String.format("UPDATE comanda SET ctrreg = ctrreg + 1 WHERE ctrreg > 0 AND id_conta = %d",
                id_conta);
        mysql.executaSql(sql);

        //Verifica se precisa desativar a conta
        sql = seDesativaConta(mysql) ? "UPDATE contas SET numerocupom = 0, adiantamento = 0, aberta = 0, desativar = 1" :
                "UPDATE contas SET numerocupom = 0, adiantamento = 0, aberta = 0" ;

        sql += " WHERE id = " + id_conta;
        mysql.executaSql(sql);

        // If the account had fecharconta and no fee yet, that value moves to taxaservico; the next
        // update zeroes fecharconta where taxaservico was already set.
        sql = String.format(
                "UPDATE contas " +
                    "SET taxaservico = fecharconta, fecharconta = 0 "+
                    "WHERE id = %d AND fecharconta > 0 AND taxaservico = 0",
                    id_conta);
        mysql.executaSql(sql);

        sql = String.format("UPDATE contas SET fecharconta = 0 WHERE id = %d AND fecharconta > 0", id_conta);
        mysql.executaSql(sql);
    }

    /**
     * True only when parametros row 1 has desativar_conta "1" and more than one contas row has
     * desativar 0 and ctrreg not 0. A SQLiteException is swallowed and gives false, so the account
     * is closed without deactivation.
     */
    private boolean seDesativaConta(LerTabela mysql){
        boolean bRetorno = false;
        String sql = String.format("SELECT %s FROM parametros WHERE id = 1", "desativar_conta" );
        try {
            bRetorno = mysql.lerColuna(sql, null).equals("1");
            if(bRetorno){
                sql = "WHERE desativar = 0 AND ctrreg != 0";
                bRetorno = mysql.quantRegistros("contas", sql, null) > 1;
            }
        }
        catch(SQLiteException sql1){
        }
        return bRetorno;
    }

    private void desativaCampos(){
        editValor1.setEnabled(false);
        editValor2.setEnabled(false);
        editValor3.setEnabled(false);
        editValor4.setEnabled(false);
        editValor5.setEnabled(false);
        editAdiant.setEnabled(false);
    }

    /**
     * Labels the five fields from itenscaixa rows with id ≤ 5 ordered by ordem. aid becomes
     * zero-based slots only when exactly five names return; on a SQLiteException the message is
     * shown and the fixed labels below are still set.
     */
    private void atrTextView(){
        String[] coluna = new String[]{"id", "nome"};
        try {
            LerTabela mysql = new LerTabela(this);
            String[] formas_pagamento = mysql.lerDados("itenscaixa", coluna, "id <= 5", null, "ordem");
            aid = mysql.listaInteiro1();

            if (formas_pagamento != null && formas_pagamento.length == 5) {
                TextView  texto1 = findViewById(R.id.textValor01);
                TextView  texto2 = findViewById(R.id.textValor02);
                TextView  texto3 = findViewById(R.id.textValor03);
                TextView  texto4 = findViewById(R.id.textValor04);
                TextView  texto5 = findViewById(R.id.textValor05);

                texto1.setText(formas_pagamento[0]);
                texto2.setText(formas_pagamento[1]);
                texto3.setText(formas_pagamento[2]);
                texto4.setText(formas_pagamento[3]);
                texto5.setText(formas_pagamento[4]);

                for(int i=0; i<aid.length; i++){
                    aid[i]--;
                    // Example: position 1 holds id 3 named pix, so aid[1] = 2 and idxPix = 2.
                    if(formas_pagamento[i].equalsIgnoreCase("Pix")){
                        idxPix = aid[i];
                    }
                }
            }
        }
        catch(SQLiteException sql){mensagem(sql.getMessage());}

        TextView textTotalRec = findViewById(R.id.textTotalRec);
        textTotalRec.setText(getString(R.string.totalrec));

        TextView textAdiant = findViewById(R.id.textAdiant);
        textAdiant.setText(getString(R.string.adiantamento));

        textTroco = findViewById(R.id.textTroco);
        textTroco.setTextColor(getResources().getColor(R.color.azul_verde));
        textTroco.setText(getString(R.string.troco));
    }

    /**
     * Total and change are display-only, with no input type and no focus. Each input is capped at
     * 18 characters. The advance field shows the loaded advance as text and hint, or empty text
     * when there is none.
     */
    private void atrEditText(){
        editTotalRec = findViewById(R.id.editTotalRec);
        editTotalRec.setText(FormatoDecimal.formata(total));
        editTotalRec.setInputType(InputType.TYPE_NULL);
        editTotalRec.setSelected(false);
        editTotalRec.setFocusable(false);
        editTotalRec.setFocusableInTouchMode(false);

        // Example: total 100, advance 30 puts 70 in field 1 and in the transfer value.
        valor_transf = total - adiant_lido;
        editValor1 = findViewById(R.id.editValor01);
        editValor1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
        editValor1.setText(FormatoDecimal.formata(valor_transf));
        editValor1.requestFocus();
        editValor1.selectAll();

        editValor2 = findViewById(R.id.editValor02);
        editValor2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});

        editValor3 = findViewById(R.id.editValor03);
        editValor3.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});

        editValor4 = findViewById(R.id.editValor04);
        editValor4.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});

        editValor5 = findViewById(R.id.editValor05);
        editValor5.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});

        editAdiant = findViewById(R.id.editAdiant);
        editAdiant.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
        String msgAdiant = adiant_lido > 0.0 ? FormatoDecimal.formata(adiant_lido) : "";
        editAdiant.setHint(msgAdiant);
        editAdiant.setText(msgAdiant);

        editTroco = findViewById(R.id.editTroco);
        editTroco.setTextColor(getResources().getColor(R.color.azul_verde));
        editTroco.setInputType(InputType.TYPE_NULL);
        editTroco.setFocusableInTouchMode(false);
        editTroco.setFocusable(false);
        editTroco.setSelected(false);
        editTroco.setText(FormatoDecimal.formata(0.0));
    }

    /**
     * Every edit, including setText from other methods, recomputes change and records the value
     * for a later transfer; advance edits also rebalance a payment through corrigeValor.
     */
    private void atrTextChanged(){
        editValor1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence cs, int i, int i1, int i2) {}

            @Override
            public void afterTextChanged(Editable et) {
                //Atualiza o valor do troco
                calculaTroco(1);
                atrUltValor(editValor1, 0);
            }
        });
        editValor2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence cs, int i, int i1, int i2) {}

            @Override
            public void afterTextChanged(Editable et) {
                //Atualiza o valor do troco
                calculaTroco(1);
                atrUltValor(editValor2, 1);
            }
        });
        editValor3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence cs, int i, int i1, int i2) {}

            @Override
            public void afterTextChanged(Editable et) {
                //Atualiza o valor do troco
                calculaTroco(1);
                atrUltValor(editValor3, 2);
            }
        });
        editValor4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence cs, int i, int i1, int i2) {}

            @Override
            public void afterTextChanged(Editable et) {
                //Atualiza o valor do troco
                calculaTroco(1);
                atrUltValor(editValor4, 3);
            }
        });
        editValor5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence cs, int i, int i1, int i2) {}

            @Override
            public void afterTextChanged(Editable et) {
                //Atualiza o valor do troco
                calculaTroco(1);
                atrUltValor(editValor5, 4);
            }
        });
        editAdiant.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence cs, int i, int i1, int i2) {}

            @Override
            public void afterTextChanged(Editable et) {
                //Atualiza o valor do troco
                calculaTroco(1);
                atrUltValor(editAdiant,5);
                corrigeValor();
            }
        });
    }

    /**
     * Payment fields update the transfer value only outside a transfer; the advance (idx 5) always
     * updates it.
     */
    private void atrUltValor(EditText edit, int idx){
        if(!bTransferiu || idx == 5) {
            valor_transf = CorrigeDecimal.converte(edit.getText().toString());
        }
    }

    /**
     * Leaving a field records its index and reformats it; entering one may pull in the amount of
     * the field left. The advance field is right-aligned on entry.
     */
    private void atrGotLostFocus() {
        editValor1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    atrGotFocus(editValor1, 0);
                } else
                    atrLostFocus(editValor1, 0);
            }
        });
        editValor2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    atrGotFocus(editValor2, 1);
                }
                else
                    atrLostFocus(editValor2, 1);
            }
        });
        editValor3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    atrGotFocus(editValor3, 2);
                }
                else
                    atrLostFocus(editValor3, 2);
            }
        });
        editValor4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    atrGotFocus(editValor4, 3);
                }
                else
                    atrLostFocus(editValor4, 3);
            }
        });
        editValor5.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    atrGotFocus(editValor5, 4);
                }
                else
                    atrLostFocus(editValor5, 4);
            }
        });
        editAdiant.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    editAdiant.setGravity(Gravity.END);
                    atrGotFocus(editAdiant, 5);
                }
                else
                    atrLostFocus(editAdiant, 5);
            }
        });
    }

    /**
     * A positive field entered after leaving the advance absorbs the advance and clears the
     * advance field. A positive field entered after a payment field sets or drops the transfer
     * value, depending on bTransferiu. A non-positive payment field entered while a value is
     * pending takes it, and the field left is cleared. Example: field 1 holds 70 and has lost
     * focus; entering field 3 at 0 writes 70 there and clears field 1. Each transfer flips
     * bTransferiu.
     */
    private void atrGotFocus(EditText edit, int index) {
        double valor_focus = CorrigeDecimal.converte(edit.getText().toString());

        if(valor_focus > 0.0){
            if(idxLostFocus < 5) {
                if(!bTransferiu)
                    valor_transf = valor_focus;
                else
                    valor_transf = 0.0;
            }
            else {
                valor_focus += adiantamento;
                valor_transf = valor_focus;
                edit.setText(FormatoDecimal.formata(valor_focus));
                atrEmpty(idxLostFocus);
                valor_transf = 0.0;
            }
            bTransferiu = !bTransferiu;
        }
        else if(valor_transf > 0.0){
            if(index < 5) {
                edit.setText(FormatoDecimal.formata(valor_transf));
                atrEmpty(idxLostFocus);
                valor_transf = 0.0;
                bTransferiu = !bTransferiu;
            }
        }
        edit.requestFocus();

        // Outside a transfer the text is fully selected and the pending value is reset;
        // mid-transfer the cursor goes to the start.
        if (!bTransferiu) {
            edit.setSelectAllOnFocus(true);
            edit.selectAll();
            valor_transf = 0.0;  //garantir que valor_transf seja zero
        }
        else
            edit.setSelection(0);
    }

    /**
     * The rewrite below fires the field's watcher, which refreshes the transfer value.
     */
    private void atrLostFocus(EditText edit, int idx){
        idxLostFocus = idx;

        edit.clearFocus();

        double valor_focus = CorrigeDecimal.converte(edit.getText().toString());
        if(valor_focus > 0.0)
            edit.setText(FormatoDecimal.formata(valor_focus, true));
        else
            edit.setText("");
    }

    /**
     * Index 0..4 clears a payment field and 5 the advance; any other index, including -1 before
     * any field has lost focus, does nothing.
     */
    private void atrEmpty(int idx){
        switch (idx){
            case 0:
                editValor1.setText("");
                break;
            case 1:
                editValor2.setText("");
                break;
            case 2:
                editValor3.setText("");
                break;
            case 3:
                editValor4.setText("");
                break;
            case 4:
                editValor5.setText("");
                break;
            case 5:
                editAdiant.setText("");
                break;
            default:
        }
    }

    /**
     * With a loaded advance, an empty advance field is left-aligned and a filled one
     * right-aligned. After a payment field was last left, an advance change rewrites the payment
     * that with the previous advance equals total exactly. Example: total 100, field 1 = 70,
     * advance 30 → 40 gives field 1 = 60 and adiant_aux = 40. Without a match nothing changes.
     */
    private void corrigeValor(){
        if(adiant_lido > 0.0) {
            if (editAdiant.getText().toString().equals(""))
                editAdiant.setGravity(Gravity.START);
            else
                editAdiant.setGravity(Gravity.END);
        }
        if(idxLostFocus < 5 && adiantamento != adiant_aux) {
            for(int i = 0; i < valor.length; i++) {
                if (valor[aid[i]] + adiant_aux == total) {
                    valor[aid[i]] = total - adiantamento;
                    atribuiValor(i, valor[aid[i]]);
                    adiant_aux = adiantamento;
                    break;
                }
            }
        }
    }

    /**
     * add=true moves the advance into the payment that completes the total. add=false takes it
     * back out of the payment equal to the total and restores the advance field. Nothing happens
     * without a match to within half a cent.
     */
    private void addAdiantamento(double adiantamento, boolean add){
        boolean encontrou = false;
        int i=0;
        for(; i<valor.length; i++){
            // Example: total 100, advance 30, field 2 = 70: 70 + 30 is within 0.005 of 100, so
            // field 2 becomes 100 and the advance field 0.00.
            double valor_tot = add ? valor[aid[i]] + adiantamento : valor[aid[i]];
            if(Math.abs(valor_tot - total) < 0.005) {
                encontrou = true;
                break;
            }
        }

        if(encontrou) {
            if(add)
                valor[aid[i]] += adiantamento;
            else
                valor[aid[i]] -= adiantamento;
            atribuiValor(i, valor[aid[i]]);
            if(add) {
                // Kept so onCancelClicked can reverse the fold if the dialog is declined.
                adiant_ant = adiantamento;
                editAdiant.setText(FormatoDecimal.formata(0.0));
            }
            else{
                editAdiant.setGravity(Gravity.END);
                atribuiValor(5, adiantamento);
                adiant_ant = 0.0;
            }
        }
    }

    /**
     * The parameter shadows the valor array. Each setText fires that field's watcher, so change is
     * recomputed; indexes outside 0..5 are ignored.
     */
    private void atribuiValor(int idx, double valor){
        switch (idx){
            case 0:
                editValor1.setText(FormatoDecimal.formata(valor, true));
                break;
            case 1:
                editValor2.setText(FormatoDecimal.formata(valor, true));
                break;
            case 2:
                editValor3.setText(FormatoDecimal.formata(valor, true));
                break;
            case 3:
                editValor4.setText(FormatoDecimal.formata(valor, true));
                break;
            case 4:
                editValor5.setText(FormatoDecimal.formata(valor, true));
                break;
            case 5:
                editAdiant.setText(FormatoDecimal.formata(valor, true));
                break;
            default:
        }
    }

    /**
     * Writing to contas happens only when the field differs from adiant_lido; afterwards that
     * value counts as saved and DadosContas.renovardados is set.
     */
    private void salvaAdiantamento(){
        adiantamento = CorrigeDecimal.converte(editAdiant.getText().toString());

        if(adiantamento != adiant_lido){
            String sql = String.format(
                    "UPDATE contas SET adiantamento = %s WHERE id = %d", adiantamento, id_conta);
            LerTabela my = new LerTabela(this);
            my.executaSql(sql);
            adiant_lido = adiantamento;
            mensagem("Salvo adiantamento.");
            DadosContas.renovardados = true;
        }
    }

    /**
     * Sends the Pix slot's amount from the latest calculaTroco, or 0 without a Pix method;
     * FLAG_ACTIVITY_SINGLE_TOP reuses that screen if it is already on top.
     */
    private void abrirFormQRCode(){
        Intent it = new Intent(this, QRCodePix.class);
        it.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        Bundle b = new Bundle();
        b.putString("txtid", "***");
        b.putDouble("valor", idxPix > -1 ? valor[idxPix] : 0.0);
        it.putExtras(b);

        startActivity(it);

    }

    /**
     * Leaves without closing; an advance edit not saved by salvaAdiantamento is not written.
     */
    @Override
    public void onBackPressed(){
        finish();
    }

    private void mensagemBoxYesNo(String msg_aviso, String msg_msg) {
        GeneralDialogFragment primaryFragment = GeneralDialogFragment.newInstance(msg_aviso,msg_msg);
        primaryFragment.show(getSupportFragmentManager(), "dialog");
    }

    private void mensagem(String sms){
        Message.boxOk(sms, this);
    }

    @Override
    public void onOkClicked(GeneralDialogFragment dialog) {
        dialog.dismiss();
        encerraConta();
    }

    /**
     * Subtracts the folded advance from the payment that equals total and refills the advance
     * field; if no payment equals total, nothing is undone and adiant_ant keeps its value.
     */
    @Override
    public void onCancelClicked(GeneralDialogFragment dialog) {
        if(adiant_ant > 0.0) {
            addAdiantamento(adiant_ant, false);
        }
        dialog.dismiss();
    }
}
