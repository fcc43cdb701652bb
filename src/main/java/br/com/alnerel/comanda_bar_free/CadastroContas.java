/*
 * Lists accounts with ctrreg = 1 by name, marks inactive ones and opens AlteraConta for the
 * pressed row or for a new record. lerDados queries and caches names and ids. The search watcher
 * filters that cache without reading the database, and the title toggles the search box. The
 * static renovardados flag is cleared by lerDados and set by the watcher, and onResume reloads the
 * list when it is set. An empty result opens the editor at once to add an account.
 */
package br.com.alnerel.comanda_bar_free;

import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Cadastro de Mesas.
 */
public class CadastroContas extends AppCompatActivity {

    final String TABELA = "contas";
    final String[] COLUMNS = new String[]{
            "id",
            "nome",
            "desativar"};
    /**
     * Only rows with ctrreg = 1 are listed; the third column, desativar, is read back through
     * listaInteiro2.
     */
    final String WHERE = "ctrreg = 1";
    final String ORDER = "nome";

    private final int txtviewheight = 32;
    private final int txtviewSize = 24;

    private int id_conta = -1;
    private String conta = "";

    // Declaração de Componentes de interface
    private String[] values;
    /**
     * aidconta[i] is the id of values[i] and is used by both the full and the filtered adapters.
     */
    private int[] aidconta;
    private ArrayAdapter<String> adapter;
    private EditText inputSearch;
    private TextView textView;
    private ListView listView;

    /**
     * Public static refresh flag, cleared by lerDados and set by the search watcher; onResume
     * reloads the list while it is set.
     */
    public static boolean renovardados;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cadastros);

        ShowIcone.show(this, R.mipmap.conta);

        textView = findViewById(R.id.textView1);
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.busca, 0);

        inputSearch = findViewById(R.id.inputSearch);
        inputSearch.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.busca, 0);
        inputSearch.setVisibility(View.GONE);

        listView = findViewById(R.id.listView1);

        // Rows load before the listeners exist; with no rows the editor is already launched here.
        lerDados();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The row tag holds the account id as an Integer and the name is the trimmed row
                // text. Clearing the search box runs the watcher, which sets renovardados, so the
                // list is reread when this screen resumes.
                id_conta = (Integer) view.getTag();
                conta = ((TextView) view).getText().toString().trim();

                inputSearch.setVisibility(View.GONE);
                inputSearch.setText("");

                alterarConta(id_conta, conta);
            }
        });

        inputSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text brings back the full list.
                if (values != null) {
                    // Each keystroke builds a new adapter from the cached names and ids and marks
                    // the list for a full reload on resume.
                    SearchFilter searchFilter = new SearchFilter(CadastroContas.this, txtviewheight, txtviewSize, 99);
                    adapter = searchFilter.filtro(s.toString(), values, aidconta, null, null, null, null, true);
                    listView.setAdapter(adapter);
                    renovardados = true;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hiding the box clears its text and the keyboard, then lerDados reloads from the
                // database and resets the flag that the cleared text just set.
                if (inputSearch.isShown()) {
                    inputSearch.setVisibility(View.GONE);
                    hideSoftKeyboard();
                    lerDados();
                } else {
                    inputSearch.setVisibility(View.VISIBLE);
                    inputSearch.setClickable(true);
                    inputSearch.setFocusable(true);
                    inputSearch.requestFocus();
                }
            }
        });

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Constantes.ADD_REG and an empty name are passed in place of a pressed row.
                alterarConta(Constantes.ADD_REG, "");
            }
        });

    }

    private void tituloActivity() {
        String titulo = getString(R.string.sel_mesa);
        textView.setText(titulo);
    }

    private void lerDados() {
        tituloActivity();

        renovardados = false;

        adapter = null;

        LerTabela dados = new LerTabela(this);

        try {
            values = dados.lerDados(TABELA, COLUMNS, WHERE, null, ORDER);

        } catch (SQLiteException e) {
            mensagem(e.getMessage());
        }

        // Only when rows came back are the ids and desativar values read, since both parallel
        // values[i].
        if (values != null) {
            aidconta = dados.listaInteiro1();
            int[] desativar = dados.listaInteiro2();

            for (int i = 0; i < values.length; i++) {
                // Only desativar 1 gets a "* " prefix, so "Mesa 3" shows as "* Mesa 3". Any other
                // value shows the plain name.
                if (desativar[i] == 1) {
                    values[i] = "* " + values[i];
                }
            }

            adapter = new MySimpleArrayAdapter(this, values, aidconta,
                    txtviewheight, txtviewSize);

        } else {
            // With no rows, the editor opens at once to add an account.
            alterarConta(Constantes.ADD_REG, "");
        }
        // Runs in both branches, so an empty result leaves the list with a null adapter.
        listView.setAdapter(adapter);
    }

    private void alterarConta(int id, String conta) {

        Intent intent = new Intent(CadastroContas.this, AlteraConta.class);
        // The editor gets the id, the name and Constantes.ORIGEM_CADASTRO_CONTAS under the keys
        // id_conta, conta and origem.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Criando e/ou passando parâmetros------------------
        Bundle bundle = new Bundle();
        bundle.putInt("id_conta", id);
        bundle.putString("conta", conta);
        bundle.putInt("origem", Constantes.ORIGEM_CADASTRO_CONTAS);
        intent.putExtras(bundle);
        // --------------------------------------------------

        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads only when the search watcher has set the flag since the last lerDados.
        if (renovardados) {
            lerDados();
        }
    }

    private void mensagem(String msg) {
        Message.boxOk(msg, CadastroContas.this);
    }

    /**
     * Clears the search text before hiding the keyboard, which runs the watcher once more.
     */
    private void hideSoftKeyboard() {
        inputSearch.setText("");
        HideSoftKeyboard.hide(this);
    }
}
