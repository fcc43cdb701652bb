/*
 * Lists saved cash balance records and opens one in Caixa. onCreate reads every saldocaixa row
 * with an id above 1 and a usable date, shows the dates day-first and, on a tap, passes the row's
 * id and shown date to Caixa as a history view. With no rows or a failed read it shows a message
 * and closes.
 */
package br.com.alnerel.comanda_bar_free;

import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import classes.Oper_Data;

public class HistoricoRetiradas extends AppCompatActivity {
    private int[] aId;
    private String[] values;
    private int id = -1;
    private String data = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.outros);

        ShowIcone.show(this, R.mipmap.money);

        LerTabela ler_tabela = new LerTabela(this);

        try {
            values = ler_tabela.lerDados("SELECT id, data FROM saldocaixa" +
                    " WHERE (id > 1 AND TRIM(data) != '' AND data IS NOT NULL AND data != 'null')", null);
            // If lerDados throws, neither array is set, so values stays null and the screen closes
            // below.
            aId = ler_tabela.listaInteiro1();
        } catch (SQLiteException e) {
            mensagem(e.getMessage());
        }

        if (values == null) {
            mensagem(getString(R.string.semmovimento));
            onBackPressed();
            return;
        }

        // The list shows converted dates, so the text later sent to Caixa is in dd/MM/yyyy
        // HH:mm:ss form.
        values = converteFormatoData(values);
        MySimpleArrayAdapter adapter = new MySimpleArrayAdapter(this, values,
                aId, 38,
                28);

        ListView listView = findViewById(R.id.listView1);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id2) {
                // The casts need the adapter to tag each row with its Integer id and to use a
                // TextView as the row.
                id = (Integer) view.getTag();
                data = ((TextView) view).getText().toString().trim();

                visualizarRetirada(id, data);
            }
        });
    }

    public void visualizarRetirada(int id, String data) {
        Intent intent = new Intent(this, Caixa.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        Bundle bundle = new Bundle();
        bundle.putInt("origem", Constantes.ORIGEM_HISTORICO);
        bundle.putInt("id", id);
        bundle.putString("data", data);
        intent.putExtras(bundle);

        startActivity(intent);
    }

    /**
     * Converts each entry from yyyy-MM-dd HH:mm:ss to dd/MM/yyyy HH:mm:ss, keeping the order so
     * positions still match aId.
     */
    private String[] converteFormatoData(String[] aTexto) {
        String[] novo_array = new String[aTexto.length];

        for (int i = 0; i < aTexto.length; ++i) {
            novo_array[i] = Oper_Data.converteFormato(aTexto[i], "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy HH:mm:ss");
        }

        return novo_array;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.finish();
    }

    private void mensagem(String msg) {
        Message.boxOk(msg, this);
    }

}
