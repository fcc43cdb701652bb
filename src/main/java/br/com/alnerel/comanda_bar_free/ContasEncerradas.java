/*
 * Lets the user pick one closing of a single account and opens DadosContas for it. onCreate reads
 * the account from the extras, dataEncerramento queries that account's distinct closings and fills
 * actrreg with their control numbers, and getLista turns the texts into list labels. With two or
 * more closings a list is shown, and a tap passes the matching actrreg entry as filtro. Otherwise
 * DadosContas opens straight away with the first entry, and onResume closes this screen when there
 * is exactly one closing.
 */
package br.com.alnerel.comanda_bar_free;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import classes.Oper_Data;

import java.util.ArrayList;
import java.util.List;

public class ContasEncerradas extends AppCompatActivity {

    /**
     * Used when no extras arrive and forwarded unchanged to DadosContas.
     */
    private int   origem	         = Constantes.ORIGEM_CONTASENCERR;
    private int   id_conta	       = 0;
    private int[] actrreg;

    private String conta	         = "";
    ///////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.outros);
        ShowIcone.show(this, R.mipmap.conta);

        Bundle extras = getIntent().getExtras();

        if (extras != null){

            origem      = extras.getInt("origem");
            id_conta    = extras.getInt("id_conta");
            conta       = extras.getString("conta");
        }

        setTitle(getString(R.string.tit_consctaencerr));

        List<String> listacontas = getLista();

        // With one entry the list is skipped and DadosContas opens at once with actrreg[0].
        if (listacontas.size() > 1) {

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                            android.R.layout.simple_list_item_1, // não inclui listview_custom
                            android.R.id.text1, listacontas);

            ListView listView  = findViewById(R.id.listView1);
            listView.setAdapter(adapter);

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick( AdapterView<?> parent, View vw, int posicao, long id) {

                    // The list position indexes actrreg, which relies on the labels and control
                    // numbers coming from the same query in the same ctrreg order.
                    callDadosConta(actrreg[posicao]);
                }
            });
        }
        else {
            callDadosConta(actrreg[0]);
        }
    }
    ///////////////////////////////////////////////////////////////////////////////////////
    private void callDadosConta(int ctrreg) {

        Intent intent = new Intent(ContasEncerradas.this, DadosContas.class);

        Bundle bd = new Bundle();
        bd.putInt("origem", origem);
        bd.putInt("id_conta", id_conta);
        bd.putString("conta", conta);
        bd.putInt("filtro", ctrreg);

        intent.putExtras(bd);

        startActivity(intent);
    }
    ///////////////////////////////////////////////////////////////////////////////////////
    private List<String> getLista() {

        final List<String> listacontas = new ArrayList<String>();

        String encerr = getString(R.string.lst_1_encerramento) + ": ";

        for (String dataencerr : dataEncerramento()) {

            listacontas.add(encerr + dataencerr);
        }

        return listacontas;
    }
    ///////////////////////////////////////////////////////////////////////////////////////
    private String[] dataEncerramento() {

        LerTabela ltbl = new LerTabela(this);

        String comandoSql = "SELECT DISTINCT ctrreg, controle FROM comanda WHERE ctrreg > 1 AND id_conta = ?";
        // Ascending ctrreg keeps the labels and actrreg in the same order for the position lookup
        // in the click handler.
        comandoSql += " ORDER BY ctrreg ASC";

        String[] dadosencerr = ltbl.lerDados(comandoSql, new String[] { String.valueOf(id_conta) }  );

        actrreg = ltbl.listaInteiro1();

        if (dadosencerr == null) {

            dadosencerr = new String[]{ getString(R.string.semmovimento) };

        }
        else {
            for (int i = 0; i < dadosencerr.length; ++i) {

                // Trimmed text shorter than 1 × 4 = 4 characters is labelled as old instead of
                // converted.
                if ( dadosencerr[i].trim().length() < Constantes.DOIS.length() * 4 )
                    dadosencerr[i] = " >> old <<";
                else {

                    // Converts from the SQLite pattern to the day-first display pattern; an empty
                    // result marks text that could not be converted.
                    dadosencerr[i] = Oper_Data.converteFormato(dadosencerr[i], Constantes.FORMATO_DATA_SQLITE, Constantes.FORMATO_DATA_BR);

                    if (dadosencerr[i].equals(""))
                        dadosencerr[i] = " >> ? <<";
                }
            }
        }

        return dadosencerr;
    }
    ///////////////////////////////////////////////////////////////////////////////////////
    @Override
    protected void onResume() {

        super.onResume();

        // onResume also runs right after onCreate, so with one closing this screen finishes as
        // DadosContas opens, and Back from DadosContas skips past it.
        if (actrreg.length == 1) finish();
    }
} // fim da classe
