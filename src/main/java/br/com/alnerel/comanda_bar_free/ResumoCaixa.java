/*
 * Shows a till summary for a date range received in the intent extras and prints it when the user
 * confirms. onCreate makes the value fields read-only, then atrTextView loads up to five till item
 * names and their ids into itens_caixa and aid. Only if that read succeeds does lerAcumuladoCaixa
 * sum the saldocaixa columns for the period into valor, total and servico. Confirming the yes/no
 * dialog reaches onOkClicked, which builds texto_rel from those same fields, so the report depends
 * on the reads done in onCreate. The period strings are converted to SQLite format in place, and
 * the report converts them back.
 */
package br.com.alnerel.comanda_bar_free;

import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.text.InputType;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import classes.Oper_Data;
import classes.Oper_String;

import java.util.Arrays;

public class ResumoCaixa extends AppCompatActivity implements GeneralDialogFragment.OnDialogFragmentClickListener {
    private final String CRLF = System.getProperty("line.separator");
    /**
     * Per-column sums from saldocaixa, indexed by the zero-based till id held in aid rather than
     * by screen position.
     */
    private final double[] valor = new double[5];
    private String[] itens_caixa;
    private EditText editValor1, editValor2, editValor3, editValor4, editValor5,
            editTotal;
    private TextView textTotal, textServico;
    /**
     * Replaced in atrTextView by the ids read from itenscaixa, each then lowered by one, so an
     * item with id 3 reads valor[2] and dados[2], which is SUM(valor3).
     */
    private int[] aid = new int[5];
    /**
     * data_ini and data_fim arrive as dd/MM/yyyy HH:mm:ss and are overwritten with yyyy-MM-dd
     * HH:mm:ss by lerAcumuladoCaixa.
     */
    private String data_ini, data_fim, texto_rel = "";
    /**
     * Filled by lerAcumuladoCaixa and reused unchanged by imprimirRelatorio.
     */
    private double total = 0D, servico = 0D;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.caixa);
        // Atribui icone para ser mostrado no título do dialog message
        ShowIcone.show(ResumoCaixa.this, R.mipmap.money);
        // Recupera a string com o período enviado.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            data_ini = bundle.getString("data_ini");
            data_fim = bundle.getString("data_fim");
        }
        Arrays.fill(valor, 0D); // zera os totais
        setTitle(getString(R.string.titacitrelretir));
        // The label uses the dates as received, before lerAcumuladoCaixa converts them.
        String periodo = getString(R.string.titperiodo) + ": " + data_ini + " a " + data_fim;
        TextView textView1 = findViewById(R.id.textView1);
        textView1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        textView1.setText(periodo);
        Button btnretirar = findViewById(R.id.btnretirar);
        btnretirar.setText(getString(R.string.titsoconfrelat));
        atrEditText();
        // If atrTextView found no item names, the activity closes without querying totals.
        if (atrTextView()) lerAcumuladoCaixa();
        else finish();
    }

    public void retirar_Click(View componente) {
        // Only asks for confirmation; printing starts in onOkClicked.
        mensagemBoxYesNo(getString(R.string.titsoconfrelat), getString(R.string.solicconfrelat));
    }

    public void cancelar_Click(View componente) {
        finish();
    }

    private void lerAcumuladoCaixa() {
        //Converte data e hora para formato ANSIO, compátivel com o SQlite.
        data_ini = Oper_Data.converteFormato(data_ini, "dd/MM/yyyy HH:mm:ss", "yyyy-MM-dd HH:mm:ss");
        data_fim = Oper_Data.converteFormato(data_fim, "dd/MM/yyyy HH:mm:ss", "yyyy-MM-dd HH:mm:ss");
        String query;
        // Row id 1 is left out by id > 1. The sixth column, SUM(valor10), is the service charge
        // read from dados[5]. In SQLite, SUM over no matching rows gives NULL.
        query = String.format("SELECT SUM(valor1),SUM(valor2),SUM(valor3),SUM(valor4),SUM(valor5)," +
                "SUM(valor10) FROM saldocaixa WHERE id > 1 AND data BETWEEN '%1$s' AND '%2$s'", data_ini, data_fim);
        LerTabela lertabela = new LerTabela(this);
        String[] dados;
        try {
            dados = lertabela.lerRegistro(query, null);
            // Reset before summing so a second read does not add to the previous result.
            total = 0D;
            servico = 0D;
            if (dados != null) {
                for (int i = 0; i < 5; i++) {
                    try {
                        // A NULL or non-numeric sum makes parseDouble throw, and the catch turns
                        // it into 0 so one empty column does not stop the others.
                        valor[aid[i]] = Double.parseDouble(dados[aid[i]]);
                    } catch (Exception e) {
                        valor[aid[i]] = 0D;
                    }
                    // The total covers only the five columns, e.g. 10.50 + 0 + 4 + 0 + 5.50 =
                    // 20.00; the service charge is kept apart.
                    total += valor[aid[i]];
                }
                // Valor da taxa de serviço (10%)
                try {
                    servico = Double.parseDouble(dados[5]);
                } catch (Exception e) {
                    servico = 0D;
                }
            }
            // Runs even when dados is null, showing the zeros set in onCreate and above.
            atrValores(total);
            atrServico(servico);
        } catch (SQLiteException e) {
            mensagem(e.getMessage());
        }
    }

    private void atrValores(double xtotal) {
        editValor1.setText(FormatoDecimal.formata(valor[aid[0]]));
        editValor2.setText(FormatoDecimal.formata(valor[aid[1]]));
        editValor3.setText(FormatoDecimal.formata(valor[aid[2]]));
        editValor4.setText(FormatoDecimal.formata(valor[aid[3]]));
        editValor5.setText(FormatoDecimal.formata(valor[aid[4]]));
        editTotal.setText(FormatoDecimal.formata(xtotal));
    }

    private void atrServico(double valor) {
        // The service row is filled and shown only for a non-zero charge. Otherwise textServico
        // stays null, and imprimirRelatorio checks that to skip the service line.
        if (valor != 0D) {
            textServico = findViewById(R.id.textServico);
            textServico.setTextColor(getResources().getColor(R.color.azul_verde));
            textServico.setVisibility(View.VISIBLE);
            EditText editServico;
            editServico = findViewById(R.id.editServico);
            editServico.setTextColor(getResources().getColor(R.color.azul_verde));
            editServico.setVisibility(View.VISIBLE);
            editServico.setInputType(InputType.TYPE_NULL);
            editServico.setFocusableInTouchMode(false);
            editServico.setFocusable(false);
            editServico.setSelected(false);
            editServico.setText(FormatoDecimal.formata(valor));
        }
    }

    private boolean atrTextView() {
        /*
        Nessa rotina lê a tabela de itenscaixa e mostra cada item nos
        textview, usando como indice o ID do caixa.
        Existem 5 TextView. Muita atenção ao programar aqui!
         */
        boolean ok = false;
        String[] campos = new String[2];
        campos[0] = "id"; // define os 2 campos a serem lidoso
        campos[1] = "nome";
        itens_caixa = null;
        try {
            LerTabela lertabela = new LerTabela(this);
            // Reads id and nome of items with id up to 5, ordered by the ordem column.
            itens_caixa = lertabela.lerDados("itenscaixa", campos, "id <= 5",
                    null, "ordem");
            aid = lertabela.listaInteiro1(); // contem os ID dos cxs
            // With more than five rows, labelling and the id shift are both skipped.
            if (itens_caixa != null && itens_caixa.length <= 5) {
                TextView textValor1, textValor2, textValor3, textValor4, textValor5;
                // define os 5 textview
                textValor1 = findViewById(R.id.textValor01);
                textValor2 = findViewById(R.id.textValor02);
                textValor3 = findViewById(R.id.textValor03);
                textValor4 = findViewById(R.id.textValor04);
                textValor5 = findViewById(R.id.textValor05);
                textValor1.setText(itens_caixa[0]);
                textValor2.setText(itens_caixa[1]);
                textValor3.setText(itens_caixa[2]);
                textValor4.setText(itens_caixa[3]);
                textValor5.setText(itens_caixa[4]);
                for (int a = 0; a < aid.length; a++) {
                    // Turns the 1-based table id into a 0-based index into valor and dados.
                    aid[a] -= 1; // ajusta ID
                }
            }
        } catch (SQLiteException e) {
            mensagem(e.getMessage());
        }
        textTotal = findViewById(R.id.textTotal);
        textTotal.setTextColor(getResources().getColor(R.color.azul_verde));
        textTotal.setText(getString(R.string.total));
        // The result depends only on itens_caixa being non-null, so a read that threw
        // SQLiteException returns false and onCreate finishes.
        if (itens_caixa != null) ok = true;
        return ok;
    }

    private void atrEditText() {
        editValor1 = findViewById(R.id.editValor01);
        // The value fields are display-only, and cannot take focus.
        editValor1.setFocusableInTouchMode(false);
        editValor1.setFocusable(false);
        editValor1.setSelected(false);
        editValor2 = findViewById(R.id.editValor02);
        editValor2.setFocusableInTouchMode(false);
        editValor2.setFocusable(false);
        editValor2.setSelected(false);
        editValor3 = findViewById(R.id.editValor03);
        editValor3.setFocusableInTouchMode(false);
        editValor3.setFocusable(false);
        editValor3.setSelected(false);
        editValor4 = findViewById(R.id.editValor04);
        editValor4.setFocusableInTouchMode(false);
        editValor4.setFocusable(false);
        editValor4.setSelected(false);
        editValor5 = findViewById(R.id.editValor05);
        editValor5.setFocusableInTouchMode(false);
        editValor5.setFocusable(false);
        editValor5.setSelected(false);
        editTotal = findViewById(R.id.editTotal);
        editTotal.setTextColor(getResources().getColor(R.color.azul_verde));
        // The total also gets TYPE_NULL, so no input type is offered for it.
        editTotal.setInputType(InputType.TYPE_NULL);
        editTotal.setFocusableInTouchMode(false);
        editTotal.setFocusable(false);
        editTotal.setSelected(false);
    }

    private void mensagemBoxYesNo(String titulo, String mensagem) {
        GeneralDialogFragment generalDialogFragment =
                GeneralDialogFragment.newInstance(titulo, mensagem);
        FragmentManager fm = getSupportFragmentManager();
        generalDialogFragment.show(fm, "dialog");
    }

    @Override
    public void onOkClicked(GeneralDialogFragment dialog) {
        dialog.dismiss();
        // The dialog is dismissed before the report is built and sent.
        imprimirRelatorio();
    }

    @Override
    public void onCancelClicked(GeneralDialogFragment dialog) {
        dialog.dismiss();
    }

    private void mensagem(String texto) {
        Message.boxOk(texto, this);
    }

    private void imprimirRelatorio() {
        // The 32-character separator matches a report line: a 17-character name, one space and a
        // 14-character value.
        String linha = Oper_String.replicate("-", 32);
        String dataIni, dataFim;
        texto_rel = "";
        texto_rel += getString(R.string.titacitrelretir) + CRLF;
        // Converts back from the SQLite format and keeps only the date part.
        dataIni = Oper_Data.converteFormato(data_ini, "yyyy-MM-dd HH:mm:ss",
                "dd/MM/yyyy");
        dataFim = Oper_Data.converteFormato(data_fim, "yyyy-MM-dd HH:mm:ss",
                "dd/MM/yyyy");
        texto_rel += getString(R.string.titperiodo) + ": " + dataIni + " a " + dataFim + CRLF;
        texto_rel += linha + CRLF;
        int index = 0;
        // itens_caxa contem a lista de itens do caixa
        // aid contem o ID é o E índice
        for (String item : itens_caixa) {
            // valor is read through aid[index], so each name is paired with the sum of its own
            // column and not with the one at its position.
            texto_rel += ajustaTexto(item) + ajustaValor(valor[aid[index]]) + CRLF;
            index++;
        }
        texto_rel += linha + CRLF;
        texto_rel += ajustaTexto(textTotal.getText().toString()) + ajustaValor(total) + CRLF;
        // textServico só existe quando há taxa de serviço
        if (textServico != null) {
            // textServico is non-null only when atrServico found a charge.
            texto_rel += ajustaTexto(textServico.getText().toString()) + ajustaValor(servico) + CRLF;
        }
        ImprimeRelatorio impr = new ImprimeRelatorio(this);
        impr.show_rel_tela(true);
        impr.imprimirRelatorio(texto_rel, Constantes.PRINTER_CUPOM, Constantes.ORIG_OUTRO, false);
    }

    private String ajustaTexto(String texto) {
        // Pads with 17 spaces and cuts to 17, so every name takes exactly 17 characters plus a
        // separating space. For example, a 6-letter name gets 11 spaces, and a 20-letter name
        // loses its last 3 letters.
        String temp = texto + Oper_String.replicate(" ", 17);
        return temp.substring(0, 17) + " ";
    }

    private String ajustaValor(double valor) {
        String temp = FormatoDecimal.formata(valor);
        // The formatted value is padded to 14 characters with padLeft, which completes the
        // 32-character line.
        return Oper_String.padLeft(temp, 14);
    }
}
