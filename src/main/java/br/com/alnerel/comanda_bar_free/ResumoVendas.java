/*
 * Lists the products sold in a period, one entry per product with quantity, average price and
 * amount, followed by a total line. After confirmation, the same data is printed as a 32-column
 * report. onCreate shows the period, converts the dates to SQLite format and calls lerRegistros,
 * which runs one grouped query over comanda joined with produtos. getDados walks the cursor once
 * and builds both the list entries and the report text in the field texto, so the printout
 * reflects the last read. imprimirRelatorio does nothing while texto is empty.
 */
package br.com.alnerel.comanda_bar_free;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import classes.DataBaseHelper;
import classes.Oper_Data;
import classes.Oper_String;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

/*
Exibe no layout contasativas.xml uma lista de todas as vendas feitas num período pré-determinado
pelo usuario. Mostra uma mensagem de confirmação para imprimir o relatório.
 */
public class ResumoVendas extends AppCompatActivity implements GeneralDialogFragment.OnDialogFragmentClickListener {
    private static final String CRLF = System.getProperty("line.separator");
    private ListView listView;
    /**
     * texto holds the printable report and is written only by getDados.
     */
    private String data_ini, data_fim, texto = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contasativas);
        // Atribui icone para ser mostrado no título do dialog message
        ShowIcone.show(ResumoVendas.this, R.mipmap.printer);
        // Recupera a string com o período de data enviado.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            data_ini = bundle.getString("data_ini");
            data_fim = bundle.getString("data_fim");
        }
        setTitle(getString(R.string.titacitrelvendas));
        TextView textView1 = findViewById(R.id.textView1);
        textView1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        // Shows the dates as received, before the conversion below.
        textView1.setText(getString(R.string.titperiodo) + ": " + data_ini + " a " + data_fim);
        listView = findViewById(R.id.listView1);
        listView.setClickable(false);
        // Converte data_ini para formato compátivel com o SQlite.
        data_ini = Oper_Data.converteFormato(data_ini, Constantes.FORMATO_DATA_BR, Constantes.FORMATO_DATA_SQLITE);
        // Converte data_fim para formato compátivel com o SQlite.
        data_fim = Oper_Data.converteFormato(data_fim, Constantes.FORMATO_DATA_BR, Constantes.FORMATO_DATA_SQLITE);
        FloatingActionButton fab_encerrar = findViewById(R.id.fab_encerrar);
        // The layout's close button is hidden, leaving only the print button.
        fab_encerrar.setVisibility(View.INVISIBLE);
        FloatingActionButton fab_cupom = findViewById(R.id.fab_cupom);
        fab_cupom.setOnClickListener((View v) -> {
            mensagemBoxYesNo(getString(R.string.titsoconfrelat),
                    getString(R.string.solicconfrelat));
        });
        //***** Faz a leitura dos registros ******/
        lerRegistros();
    }

    private void lerRegistros() {
        int[] ids = null;
        // Groups by product, summing quantity and quantity × price over rows with ctrreg > 1 whose
        // data falls in the period. The BETWEEN compares strings, so both dates must already be in
        // the SQLite format.
        String query = String.format("SELECT p.nome, p.unidade, SUM(c.quantidade) AS quant, SUM(c.quantidade * c.preco) AS valor " +
                        "FROM comanda AS c INNER JOIN produtos AS p ON p.id = c.id_produto " +
                        "WHERE c.ctrreg > 1 AND c.data BETWEEN '%1$s' AND '%2$s' " +
                        "GROUP BY c.id_produto ORDER BY p.nome",
                data_ini, data_fim);
        String[] lista = null;
        LerTabela lertabela = new LerTabela(this);
        try {
            // If the cursor read below finds rows, its result replaces this one.
            lista = lertabela.lerDados(query, null);
        } catch (SQLiteException e) {
            mensagem(e.getMessage(), 2000);
        }
        // ====== obtem o cursor ======
        try {
            DataBaseHelper db = new DataBaseHelper(this);
            db.openDataBase(1);
            Cursor cursor = db.getCursor(query, null);
            // getDados runs only when there are rows, so with no sales texto stays empty and
            // printing is skipped.
            if (cursor.getCount() > 0) {
                lista = getDados(cursor);
            }
            cursor.close();
            db.close();
        } catch (SQLiteException e) {
            mensagem(e.getMessage(), 2000);
        }
        if (lista != null) {
            int n = lista.length;
            ids = new int[n];
            for (int a = 0; a < n; a++) {
                // The ids are just list positions 0..n-1.
                ids[a] = a;
            }
            // ======= Atualiza a listView ========
            ArrayAdapterTwoLines arrayAdapter =
                    new ArrayAdapterTwoLines(this, lista, ids, 50, 15);
            listView.setAdapter(arrayAdapter);
        } else {
            mensagem(getString(R.string.semmovimento), 2000);
        }
    }

    /****************************************************************
     * Retorna uma string[] com os dados de todos os registros do
     * cursor. Prepara as linhas do relatório, para impressão.
     */
    private String[] getDados(Cursor cursor) {
        List<String> lista = new ArrayList<>();
        // Define strin body que contem as linhas para serem impressas.
        texto = "";
        String nome, qtd, unidade, preco, geral, linhaTela, precoTela, precoImpressora;
        // The loop below uses idx[0]..idx[3], so it depends on the query's column order: nome,
        // unidade, quant, valor.
        String[] colunas = cursor.getColumnNames();
        int[] idx = new int[colunas.length];
        for (int a = 0; a < idx.length; a++) {
            idx[a] = cursor.getColumnIndex(colunas[a]);
        }
        double quantidade;
        double total = 0D;
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            nome = cursor.getString(idx[0]); // pega o nome do item
            unidade = cursor.getString(idx[1]); // pega a unidade de medida
            quantidade = cursor.getDouble(idx[2]); // pega a quantidade
            // The quantity is also read as text, as SQLite returns the sum, for display.
            qtd = cursor.getString(idx[2]);
            qtd = qtd.trim();
            preco = FormatoDecimal.formata(cursor.getDouble(idx[3]));
            total += cursor.getDouble(idx[3]);
            // Preço médio
            geral = FormatoDecimal.formata(cursor.getDouble(idx[3]) / quantidade);
            // Screen padding is 37 minus the other parts. For qtd "4", unidade "UN" and a
            // 4-character geral, n = 37 - (1+3+2+3+4) = 24; Math.max keeps at least 1.
            int n = 37 - (qtd.length() + 3 + unidade.length() + 3 + geral.length());
            precoTela = Oper_String.padLeft(preco, Math.max(n, 1));
            linhaTela = qtd + " " + unidade + " x " + geral + precoTela;
            // Each list entry is the product name and its detail line joined by Constantes.PIPE.
            lista.add(nome + Constantes.PIPE + linhaTela);
            // The printer width is 32, counting the single space after qtd: the same example gives
            // 32 - (1+1+2+3+4) = 21.
            n = 32 - (qtd.length() + 1 + unidade.length() + 3 + geral.length());
            // precoTela.trim() recovers the formatted price without the screen padding.
            precoImpressora = Oper_String.padLeft(precoTela.trim(), Math.max(n, 1));
            texto += nome + CRLF;
            texto += qtd + " " + unidade + " x " + geral + precoImpressora + CRLF;
            cursor.moveToNext();
        }
        // The total lines are added only when the cursor produced at least one product.
        if (!lista.isEmpty()) {
            // adiciona as linhas de total ao relatório
            geral = FormatoDecimal.formata(total);
            // Exemplo: Total....: R$ 9.960,00|
            lista.add("   Total......: " + MainActivity.simbmoney + " " +
                    Oper_String.padLeft(geral, 16) + Constantes.PIPE);
            String linha = Oper_String.replicate("-", 32);
            // adiciona cabeçalho ao body
            texto = cabecalho() + linha + CRLF + texto;
            // adiciona total ao body
            texto += linha + CRLF;
            texto += "Total.......: " + Oper_String.padLeft(geral, 18) + CRLF;
        }
        // Converte o arralist em um String[]
        return lista.toArray(new String[]{});
    }

    /********************************************************************
     * Cabeçalho do relatório: título e período.
     */
    private String cabecalho() {
        String titulo;
        String inicio = Oper_Data.converteFormato(data_ini, Constantes.FORMATO_DATA_SQLITE,
                Constantes.FORMATO_DATA);
        String fim = Oper_Data.converteFormato(data_fim, Constantes.FORMATO_DATA_SQLITE,
                Constantes.FORMATO_DATA);
        titulo = getString(R.string.titacitrelvendas) + CRLF;
        titulo += getString(R.string.titperiodo) + ": " + inicio + " a " + fim + CRLF;
        return titulo;
    }

    private void imprimirRelatorio() {
        // Nothing is printed when getDados never ran or found no rows.
        if (texto.equals("")) return;
        ImprimeRelatorio impr = new ImprimeRelatorio(this);
        impr.imprimirRelatorio(texto, Constantes.PRINTER_CUPOM, Constantes.ORIG_OUTRO, false);
    }

    @Override
    public void onBackPressed() {
        finish();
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
        imprimirRelatorio();
    }

    @Override
    public void onCancelClicked(GeneralDialogFragment dialog) {
        dialog.dismiss();
    }

    private void mensagem(String texto, int milesegundos) {
        Message.boxOk(texto, ResumoVendas.this, milesegundos);
    }
}
