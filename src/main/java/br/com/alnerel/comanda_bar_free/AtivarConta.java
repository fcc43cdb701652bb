/*
 * Lists deactivated accounts and lets the user reactivate one with a short press or open its
 * editor with a long press. preencheListView runs the query and caches the parallel arrays values,
 * aIdConta and aIdCtrReg, which feed both the full list and the search filter. A short press runs
 * ativaConta, which clears desativar, sets Contas.renovardados and reloads the list. The screen
 * finishes whenever a reload finds no rows. The title acts as a toggle for the search box.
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

public class AtivarConta extends AppCompatActivity {

    /**
     * Passed to preencheListView. Only ORIGEM_ON_CREATE makes an empty result show the "no
     * deactivated accounts" message; ORIGEM_OUTRA reloads without a message.
     */
    final int ORIGEM_ON_CREATE = 0;
    final int ORIGEM_OUTRA = 1;

    /**
     * Selected account, overwritten from the row's ViewHolder on each click or long press.
     */
    private int id_conta = 0;
    private String conta = "";

    /**
     * Parallel arrays from the last query: values[i] is the name, aIdConta[i] its id and
     * aIdCtrReg[i] its ctrreg with a zero digit appended. The search filter rebuilds the list from
     * these without querying the database.
     */
    private String[] values;
    private int[] aIdConta;
    private int[] aIdCtrReg;
    private ArrayAdapter<String> adapter;

    /**
     * Row height and text size, handed to both MySimpleArrayAdapter and SearchFilter so the full
     * and filtered lists are built with the same values.
     */
    private final int txtviewheight = 32;
    private final int txtviewSize = 24;

    // Declaração de Componentes de interface
    private EditText inputSearch;
    private TextView textView;
    private ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.ativarconta);

        ShowIcone.show(this, R.mipmap.mesa1);

        textView = findViewById(R.id.textView1);
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.busca, 0);

        String s = getString(R.string.sel_mesa) + " " +
                getString(R.string.aativar);

        textView.setText(s);

        inputSearch = findViewById(R.id.inputSearch);
        inputSearch.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.busca, 0);
        inputSearch.setVisibility(View.GONE);

        listView = findViewById(R.id.listView1);

        // True means the query gave no rows, so the screen finishes at once and no listeners are
        // attached.
        boolean nenhuma = preencheListView(ORIGEM_ON_CREATE);

        if (nenhuma) {
            onBackPressed();
        } else {

            // Tratamento dos eventos
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // Identificador da view, e seu respectivo id
                    // o Tag esta sendo utilizado do Mysimple array adapter
                    MySimpleArrayAdapter.ViewHolder holder = (MySimpleArrayAdapter.ViewHolder) view.getTag();
                    // A short press reactivates the account immediately; the title first shows the
                    // chosen name.
                    id_conta = holder.id1;
                    conta = holder.descr;
                    textView.setText(conta);

                    ativaConta(id_conta, conta);
                }
            });

            // A long press opens the editor instead. Returning true consumes the event so the
            // short-press handler does not also reactivate the account.
            listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                    // Identificador da view, e seu respectivo id
                    // o Tag esta sendo utilizado do Mysimple array adapter
                    MySimpleArrayAdapter.ViewHolder holder = (MySimpleArrayAdapter.ViewHolder) view.getTag();
                    id_conta = holder.id1;
                    conta = holder.descr;

                    alteraConta(id_conta, conta, holder.id2);

                    return true;
                }
            });

            inputSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    // Each keystroke builds a new adapter from the cached arrays, passing
                    // aIdCtrReg along with the names and ids.
                    SearchFilter searchFilter = new SearchFilter(AtivarConta.this, txtviewheight, txtviewSize, 0);

                    adapter = searchFilter.filtro(
                            s.toString(),
                            values,
                            aIdConta,
                            aIdCtrReg,
                            null,
                            null,
                            null,
                            true);
                    listView.setAdapter(adapter);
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
                    // Hiding the box reloads the full list from the database; showing it only
                    // makes it focusable and focused. The reload's return value is not checked
                    // here, so an empty result does not close the screen.
                    if (inputSearch.isShown()) {
                        inputSearch.setVisibility(View.GONE);
                        preencheListView(ORIGEM_OUTRA);
                    } else {
                        inputSearch.setVisibility(View.VISIBLE);
                        inputSearch.setClickable(true);
                        inputSearch.setFocusable(true);
                        inputSearch.requestFocus();
                    }
                }
            });
        }
    }

    /**
     * Reloads the deactivated accounts into the list. Returns true when lerDados gave null,
     * meaning there is nothing to show.
     */
    private boolean preencheListView(int origem) {

        LerTabela dados = new LerTabela(AtivarConta.this);

        try {
            // Rows with ctrreg > 0 and a nonzero desativar are the deactivated accounts. Higher
            // ctrreg groups come first, with names ascending inside each group.
            String sql = "SELECT id, nome, ctrreg " +
                    "FROM contas " +
                    "WHERE ctrreg > 0 AND desativar != 0 " +
                    "ORDER BY ctrreg DESC, nome ASC";

            values = dados.lerDados(sql, null);

            if (values != null) {
                aIdConta = dados.listaInteiro1();
                aIdCtrReg = dados.listaInteiro2();
                for (int i = 0; i < aIdCtrReg.length; i++) {
                    // String concatenation appends a zero digit, which multiplies by ten: ctrreg 1
                    // becomes "10", parsed to 10. On long press the row holder's id2 is handed to
                    // alteraConta as its ctrreg.
                    aIdCtrReg[i] = Integer.parseInt(aIdCtrReg[i] + "" + 0);
                }
            }

        } catch (SQLiteException e) {
            // On a database error the message is shown and values keeps what it held before, and
            // that value decides the branch below.
            mensagem(e.getMessage());
        }

        if (values != null) {
            adapter = new MySimpleArrayAdapter(AtivarConta.this, values, aIdConta, aIdCtrReg,
                    txtviewheight, txtviewSize, 0);
            listView.setAdapter(adapter);
        } else {
            // Only the first load reports that there are no deactivated accounts; later reloads
            // stay silent.
            if (origem == ORIGEM_ON_CREATE) {
                mensagem(getString(R.string.naoexistemctasdesativadas));
            }
        }
        return values == null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Contas.renovardados is a shared static flag that ativaConta sets. When it is set on
        // resume, the list is reread and the screen closes if no deactivated account remains.
        if (Contas.renovardados) {
            boolean nenhuma = preencheListView(ORIGEM_OUTRA);
            if (nenhuma) {
                onBackPressed();
            }
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Reactivates one account by setting desativar to 0, so the account no longer matches the list
     * query. The id is formatted with %d, so only an integer is placed in the SQL.
     */
    private void ativaConta(int id, String descr) {

        // Alterar Mesas ---------------------------------------------------------------------------
        String sql = String.format("UPDATE contas " +
                "SET desativar = 0 " +
                "WHERE id = %d", id);

        LerTabela ler = new LerTabela(AtivarConta.this);
        ler.executaSql(sql);

        mensagem(getString(R.string.contafoiativada) + ":\r\n" + descr.trim());
        // Marks the data as changed for code that reads Contas.renovardados, including onResume
        // here.
        Contas.renovardados = true;
        // The refreshed list no longer has the reactivated row. If it was the last one the screen
        // closes; otherwise the search box is hidden and cleared.
        boolean nenhuma = preencheListView(ORIGEM_OUTRA);
        if (nenhuma) {
            onBackPressed();
        } else {
            inputSearch.setVisibility(View.GONE);
            inputSearch.setText("");
        }
    }

    /**
     * Chooses the editor by the suffixed ctrreg of the pressed row.
     */
    private void alteraConta(int id, String conta, int ctrreg) {
        Intent intent;
        // ctrreg has a "0" appended, so clients (ctrreg 2) are 20
        if(ctrreg==20) {
            intent = new Intent(AtivarConta.this, AlteraCliente.class);
        } else {
            intent = new Intent(AtivarConta.this, AlteraConta.class);
        }
        // The editor gets the id, the name and Constantes.ORIGEM_CLASSE_CONTAS as extras under the
        // keys id_conta, conta and origem.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Criando e/ou passando parâmetros------------------
        Bundle bundle = new Bundle();
        bundle.putInt("id_conta", id);
        bundle.putString("conta", conta);
        bundle.putInt("origem", Constantes.ORIGEM_CLASSE_CONTAS);
        intent.putExtras(bundle);
        // --------------------------------------------------
        startActivity(intent);
    }

    private void mensagem(String msg) {
        Message.boxOk(msg, AtivarConta.this);
    }

}
