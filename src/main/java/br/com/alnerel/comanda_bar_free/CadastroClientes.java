/*
 * Lists client accounts (ctrreg = 2) by name and opens AlteraCliente for the pressed row, or for a
 * new record from the floating button. lerDados queries the table, prefixes each name with a
 * status marker and caches names and ids, which the search watcher filters without touching the
 * database. The static renovardados flag links these steps: lerDados clears it, the watcher sets
 * it, and onResume reloads the list when it is set. With no clients at all, lerDados opens the
 * editor straight away.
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

public class CadastroClientes extends AppCompatActivity {

    /**
     * Query parts for lerDados: rows of contas with ctrreg = 2, ordered by name.
     */
    final String TABELA = "contas";
    /**
     * The third column, desativar, is what listaInteiro2 returns below.
     */
    final String[] COLUMNS = new String[]{
            "id",
            "nome",
            "desativar"};
    final String ORDER = "nome";
    final String WHERE = "ctrreg = 2";

    /**
     * Stays -1 until a row is pressed; it then holds the pressed row's id and name.
     */
    private int id_conta = -1;
    private String conta = "";

    private String[] values;
    /**
     * aIdConta[i] is the id of values[i]; the search filter receives both.
     */
    private int[] aIdConta;
    private ArrayAdapter<String> adapter;

    private final int txtviewheight = 32;
    private final int txtviewSize = 24;

    // Declaração de Componentes de interface
    private EditText inputSearch;
    private TextView textView;
    private ListView listView;

    /**
     * Public static refresh flag. lerDados clears it, the search watcher sets it, and onResume
     * reloads the list when it is set.
     */
    public static boolean renovardados;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cadastros);

        ShowIcone.show(this, R.mipmap.clientes);

        textView = findViewById(R.id.textView1);
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.busca, 0);

        inputSearch = findViewById(R.id.inputSearch);
        inputSearch.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.busca, 0);
        inputSearch.setVisibility(View.GONE);

        listView = findViewById(R.id.listView1);

        // lerDados runs before the listeners are attached, and with no rows it already launches
        // the editor.
        lerDados();
        atribuiEventos();
    }

    private void atribuiEventos() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The row tag holds the client id as an Integer, and the name is the row's
                // displayed text, trimmed. Clearing the search box notifies the watcher, which
                // sets renovardados, so onResume reloads the list after the editor returns.
                id_conta = (Integer) view.getTag();
                conta = ((TextView) view).getText().toString().trim();
                inputSearch.setVisibility(View.GONE);
                inputSearch.setText("");

                alterarCliente(id_conta, conta);
            }
        });

        inputSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text brings back the full list.
                if (values != null) {
                    // Filtering uses only the cached arrays. Setting renovardados makes the next
                    // resume reread the full list from the database.
                    SearchFilter searchFilter = new SearchFilter(CadastroClientes.this, txtviewheight, txtviewSize, 99);
                    adapter = searchFilter.filtro(
                            s.toString(),
                            values,
                            aIdConta,
                            null,
                            null,
                            null,
                            null,
                            true);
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
                // Hiding the box clears its text, which runs the watcher and sets renovardados.
                // lerDados then reloads from the database and clears the flag again.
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
            }//  onClick(View view)
        });

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The add button passes Constantes.ADD_REG and an empty name in place of a row id.
                alterarCliente(Constantes.ADD_REG, "");
            }
        });
    }

    private void tituloActivity() {
        String titulo = getString(R.string.sel_cliente);
        textView.setText(titulo);
    }

    /**
     * Resets the title and the refresh flag and drops the old adapter, then rereads the clients.
     */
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

        int[] desativar;

        if (values != null) {
            aIdConta = dados.listaInteiro1();
        desativar = dados.listaInteiro2();

        for (int i = 0; i < values.length; i++) {
            // desativar 1 adds a "* " prefix and 2 adds "# ". Other positive values and 0 leave
            // the name unmarked; for example desativar 2 turns "name" into "# name".
            if (desativar[i] > 0) {
                String s = "";
                if (desativar[i] == 1) {
                    s = "* ";
                } else if (desativar[i] == 2) {
                    s = "# ";
                }
                values[i] = s + values[i];
            }
        }

        adapter = new MySimpleArrayAdapter(this, values, aIdConta,
                txtviewheight, txtviewSize);
        listView.setAdapter(adapter);

        } else {
            // With no rows, the editor opens at once in add mode and the list is given the null
            // adapter below.
            alterarCliente(Constantes.ADD_REG, "");
        }

        listView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When no refresh is pending, only the remembered name is cleared.
        if (renovardados) {
            lerDados();
        } else {
            conta = "";
        }
    }

    private void alterarCliente(int id, String conta) {

        Intent intent = new Intent(CadastroClientes.this, AlteraCliente.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Criando e/ou passando parâmetros------------------
        Bundle bundle = new Bundle();
        bundle.putInt("id_conta", id);
        bundle.putString("conta", conta);
        bundle.putInt("origem", Constantes.ORIGEM_CADASTRO_CLIENTES);
        intent.putExtras(bundle);
        // --------------------------------------------------

        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    private void mensagem(String msg) {
        Message.boxOk(msg, CadastroClientes.this);
    }

    /**
     * Clears the search text before hiding the keyboard, which runs the search watcher once more.
     */
    private void hideSoftKeyboard() {
        inputSearch.setText("");
        HideSoftKeyboard.hide(this);
    }

}
