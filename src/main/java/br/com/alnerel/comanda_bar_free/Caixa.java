/*
 * Shows the cash register amounts for one row of the saldocaixa table under up to five labels read
 * from itenscaixa, and in live mode lets the user make a withdrawal. When ExigeSenha.exige(1) is
 * true, the screen is built only after Password_New answers "Yes". Building runs in a fixed order:
 * atrTextView fills aid, the map from screen slot to value column, and lerAcumuladoCaixa and
 * atrValores both depend on it. A withdrawal shifts every saved row down one id, zeroes row 1 and
 * stamps row 2 with the current local time.
 */
package br.com.alnerel.comanda_bar_free;

import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.text.InputType;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Arrays;

public class Caixa extends AppCompatActivity
        implements GeneralDialogFragment.OnDialogFragmentClickListener {

    private EditText editValor1;
    private EditText editValor2;
    private EditText editValor3;
    private EditText editValor4;
    private EditText editValor5;
    private EditText editTotal;

    /**
     * Selects the mode: 0 shows the live till with the withdrawal button, and 1 shows a saved row
     * read-only, with its date in the title and both action buttons hidden.
     */
    private int origem = 0;
    /**
     * Row id in saldocaixa whose amounts are shown; it stays 1 unless the launching intent passes
     * another, and row 1 is the row a withdrawal zeroes.
     */
    private int id = 1;
    /**
     * Amounts are indexed by column position, 0 to 4 for valor1 to valor5, not by screen order.
     */
    private final double[] valor = new double[5];
    /**
     * Screen slot i shows column aid[i]; atrTextView fills it and turns its values into 0-based
     * positions, so it must run before lerAcumuladoCaixa.
     */
    private int[] aid = new int[5];

    private Button btnRetirar;


    @Override
    public void onCreate(Bundle dados) {
        super.onCreate(dados);
        if (ExigeSenha.exige(1))
            iniciaPassword(1, 1001);
        else
            iniciaActivity();
    }


    private void iniciaActivity() {
        setContentView(R.layout.caixa);

        ShowIcone.show(this, R.mipmap.money);

        Bundle extra = getIntent().getExtras();
        String data = "";
        if (extra != null) {
            this.origem = extra.getInt("origem");
            this.id = extra.getInt("id");
            data = extra.getString("data");
        }

        // Every amount starts at zero, because lerAcumuladoCaixa writes only the positions listed
        // in aid.
        Arrays.fill(this.valor, 0.00);

        String texto;
        TextView textView = findViewById(R.id.textView1);
        if (this.origem == 0) {
            texto = getString(R.string.tit_form_caixa1);
            // Only the live-till title gets a fixed 23dip size; the saved-row title, which has the
            // date appended, keeps the layout's size.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23.0f);
        } else
            texto = getString(R.string.tit_form_caixa2) + " " + data;

        textView.setText(texto);

        // Both helpers must run before lerAcumuladoCaixa: atrTextView sets aid, and atrEditText
        // looks up the fields that atrValores writes into.
        atrTextView();

        atrEditText();

        this.btnRetirar = findViewById(R.id.btnretirar);

        // In saved-row mode the withdrawal button is disabled and also removed from the layout
        // with GONE, so no withdrawal can start from this screen.
        if (this.origem == 1) {
            this.btnRetirar.setEnabled(false);
            this.btnRetirar.setClickable(false);
            this.btnRetirar.setVisibility(View.GONE);

            Button btnCancelar = findViewById(R.id.btnCancelar);
            btnCancelar.setEnabled(false);
            btnCancelar.setVisibility(View.GONE);
        }

        this.lerAcumuladoCaixa();

    }


    private void iniciaPassword(int item, int request_code) {

        Intent intent = new Intent(Caixa.this, Password_New.class);

        Bundle params = new Bundle();
        params.putInt("item", item);
        params.putString("senha", MainActivity.senha_acesso);

        intent.putExtras(params);

        startActivityForResult(intent, request_code);

    }


    @Override
    public void onActivityResult(int request_code, int result_code, Intent params) {

        super.onActivityResult(request_code, result_code, params);

        // Any outcome other than RESULT_OK with result "Yes" closes the screen without showing any
        // amounts.
        if (request_code == 1001) {
            if (result_code == RESULT_OK) {
                if (params.getStringExtra("result").equals("Yes"))
                    iniciaActivity();
                else
                    finish();
            } else
                finish();
        }
    }


    public void retirar_Click(View view) {
        // The withdrawal itself runs only when the dialog reports OK, through onOkClicked.
        this.mensagemBoxYesNo(getString(R.string.msg_ret_caixa), getString(R.string.msg_conf_ret_caixa));
    }


    public void cancelar_Click(View view) {
        finish();
    }


    private void processaRetirada() {

        // Disabled first so a second tap cannot start another shift; the screen is not reloaded
        // afterwards, so the button stays off.
        this.btnRetirar.setEnabled(false);

        LerTabela objLer = new LerTabela(this);

        String tabela = "saldocaixa";
        String[] columns = {"valor1", "valor2", "valor3", "valor4", "valor5", "valor6",
                "valor7", "valor8", "valor9", "valor10", "data"};

        int rows = objLer.quantRegistros(tabela, null, null);

        // An empty table is treated as 41 rows, so the shift below still walks ids 40 down to 1.
        if (rows == 0) rows = 41;

        String[] params = new String[1];
        String[] dados;

        // The loop copies id r to id r+1 from the top down, so each row is read before it is
        // overwritten; with 3 rows it copies 2 to 3, then 1 to 2, and the old row 3 is lost.
        rows--;

        // Desloca cada registro uma posição para baixo
        while (rows > 0) {
            params[0] = String.valueOf(rows);

            dados = objLer.lerRegistro(tabela, columns, "id = ?", params);

            params[0] = String.valueOf(rows + 1);
            objLer.salvaRegistro(dados, tabela, columns, "id = ?", params);
            rows--;
        }

        // After the shift, row 2 holds the amounts just withdrawn and row 1, the live till, is
        // cleared; only row 2 gets the timestamp, which comes from SQLite's local clock.
        String sql = "UPDATE saldocaixa SET valor1=0,valor2=0,valor3=0,valor4=0,valor5=0,valor6=0,valor7=0,valor8=0,valor9=0,valor10=0 WHERE id = 1";
        objLer.executaSql(sql);

        sql = "UPDATE saldocaixa SET data = strftime('%Y-%m-%d %H:%M:%S', 'now', 'localtime') WHERE id = 2";
        objLer.executaSql(sql);

        this.mensagem(this.getString(R.string.msg_proc_ret_caixa));

    }


    private void lerAcumuladoCaixa() {

        String[] columns = {"valor1", "valor2", "valor3", "valor4", "valor5", "valor10"};
        String[] dados;

        String[] params = {String.valueOf(this.id)};
        try {
            // Reads valor1 to valor5 plus valor10; valor10 lands at index 5 and is shown apart as
            // the service amount, not added to the total.
            dados = new LerTabela(this).lerRegistro("saldocaixa", columns, "id = ?", params);

            double valorTotal = 0;
            for (int i = 0; i < 5; i++) {
                // Each slot's amount is parsed from the column that aid[i] points to and added to
                // the total; for example, aid {2,0,1,3,4} puts valor3 in the first slot. Only
                // SQLiteException is caught below.
                this.valor[this.aid[i]] = Double.parseDouble(dados[this.aid[i]]);
                valorTotal += this.valor[this.aid[i]];
            }

            double valorServ = Double.parseDouble(dados[5]);

            this.atrValores(valorTotal);
            this.atrServico(valorServ);
        } catch (SQLiteException e) {
            this.mensagem(e.getMessage());
        }

    }


    private void atrValores(double valorTotal) {

        this.editValor1.setText(FormatoDecimal.formata(this.valor[this.aid[0]]));
        this.editValor2.setText(FormatoDecimal.formata(this.valor[this.aid[1]]));
        this.editValor3.setText(FormatoDecimal.formata(this.valor[this.aid[2]]));
        this.editValor4.setText(FormatoDecimal.formata(this.valor[this.aid[3]]));
        this.editValor5.setText(FormatoDecimal.formata(this.valor[this.aid[4]]));

        this.editTotal.setText(FormatoDecimal.formata(valorTotal));

        // Withdrawal is enabled only in live mode with a positive total; a zero or negative total
        // leaves it off.
        if (this.origem == 0)
            this.btnRetirar.setEnabled(valorTotal > 0);

    }


    private void atrServico(double valorServ) {
        // The service row stays hidden unless its amount is nonzero, and when shown it is made
        // read-only like the other fields.
        if (valorServ != 0) {
            TextView tv = findViewById(R.id.textServico);
            tv.setTextColor(getResources().getColor(R.color.azul_verde));
            tv.setVisibility(View.VISIBLE);

            EditText editValor = findViewById(R.id.editServico);
            editValor.setTextColor(getResources().getColor(R.color.azul_verde));
            editValor.setVisibility(View.VISIBLE);
            editValor.setInputType(InputType.TYPE_NULL);
            editValor.setFocusableInTouchMode(false);
            editValor.setFocusable(false);
            editValor.setSelected(false);
            editValor.setText(FormatoDecimal.formata(valorServ));

        }
    }


    private void atrTextView() {

        String[] columns = {"id", "nome"};
        try {
            LerTabela cLer = new LerTabela(this);
            // Names come from itenscaixa rows with id up to 5, sorted by ordem; aid then takes the
            // integer list that the same LerTabela keeps from this read.
            String[] nomes = cLer.lerDados("itenscaixa", columns, "id <= 5", null, "ordem");
            this.aid = cLer.listaInteiro1();

            if (nomes != null) {

                // Labels are filled, and aid is shifted to 0-based positions, only inside this
                // branch.
                if (nomes.length <= 5) {
                    TextView textView1 = findViewById(R.id.textValor01);
                    TextView textView2 = findViewById(R.id.textValor02);
                    TextView textView3 = findViewById(R.id.textValor03);
                    TextView textView4 = findViewById(R.id.textValor04);
                    TextView textView5 = findViewById(R.id.textValor05);

                    textView1.setText(nomes[0]);
                    textView2.setText(nomes[1]);
                    textView3.setText(nomes[2]);
                    textView4.setText(nomes[3]);
                    textView5.setText(nomes[4]);

                    // Converte os ids (base 1) em índices (base 0)
                    int i = 0;
                    while (i < this.aid.length) {
                        this.aid[i]--;
                        i++;
                    }
                }
            }
        } catch (SQLiteException e) {
            this.mensagem(e.getMessage());
        }

        // The total label is set even when the read above fails.
        TextView textView6 = findViewById(R.id.textTotal);
        textView6.setTextColor(getResources().getColor(R.color.azul_verde));
        textView6.setText(this.getString(R.string.total));

    }


    private void atrEditText() {

        this.editValor1 = findViewById(R.id.editValor01);
        // The value fields are display-only: they cannot take focus, so the keyboard never opens
        // for them.
        this.editValor1.setFocusableInTouchMode(false);
        this.editValor1.setFocusable(false);
        this.editValor1.setSelected(false);

        this.editValor2 = findViewById(R.id.editValor02);
        this.editValor2.setFocusableInTouchMode(false);
        this.editValor2.setFocusable(false);
        this.editValor2.setSelected(false);

        this.editValor3 = findViewById(R.id.editValor03);
        this.editValor3.setFocusableInTouchMode(false);
        this.editValor3.setFocusable(false);
        this.editValor3.setSelected(false);

        this.editValor4 = findViewById(R.id.editValor04);
        this.editValor4.setFocusableInTouchMode(false);
        this.editValor4.setFocusable(false);
        this.editValor4.setSelected(false);

        this.editValor5 = findViewById(R.id.editValor05);
        this.editValor5.setFocusableInTouchMode(false);
        this.editValor5.setFocusable(false);
        this.editValor5.setSelected(false);

        this.editTotal = findViewById(R.id.editTotal);
        this.editTotal.setTextColor(getResources().getColor(R.color.azul_verde));
        this.editTotal.setInputType(InputType.TYPE_NULL);
        this.editTotal.setFocusableInTouchMode(false);
        this.editTotal.setFocusable(false);
        this.editTotal.setSelected(false);

    }


    private void mensagemBoxYesNo(String titulo, String texto) {
        // The dialog reports back through onOkClicked or onCancelClicked, because this activity
        // implements its listener.
        GeneralDialogFragment alertDialog = GeneralDialogFragment.newInstance(titulo, texto);
        alertDialog.show(getSupportFragmentManager(), "dialog");
    }


    @Override
    public void onOkClicked(GeneralDialogFragment dialog) {
        dialog.dismiss();
        // Only the live till runs a withdrawal; in saved-row mode OK just closes the dialog.
        if (this.origem == 0)
            this.processaRetirada();
    }


    @Override
    public void onCancelClicked(GeneralDialogFragment dialog) {
        dialog.dismiss();
    }


    private void mensagem(String msg) {
        Message.boxOk(msg, this);
    }

}
