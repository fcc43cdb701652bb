/*
 * Lists bar accounts read from the SQLite contas table and routes a tap to the next screen, with
 * the mode set by the "origem" extra: ordering (ORIGEM_COMANDAR) goes to group or product
 * selection, while open accounts (ORIGEM_CONTAS) and closed accounts (ORIGEM_CONTASENCERR) go to
 * account details. onCreate picks the layout, preencheListView runs the mode's query and builds
 * the adapter, and atribuisetOnClick wires tap, long tap and search. If the first query finds
 * nothing, the screen closes. onResume checks public static flags to send pending orders, close
 * the screen or reload the list, and onDestroy clears a control flag once if a reload happened
 * while ordering.
 */
package br.com.alnerel.comanda_bar_free;

import static br.com.alnerel.comanda_bar_free.Constantes.ORIGEM_COMANDAR;
import static br.com.alnerel.comanda_bar_free.Constantes.ORIGEM_CONTAS;
import static br.com.alnerel.comanda_bar_free.Constantes.ORIGEM_CONTASENCERR;

import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class Contas extends AppCompatActivity {

    private ArrayAdapter<String>    adapter;
    private EditText                inputSearch;
    private ListView                listView;
    private TextView                textView;

    /**
     * Row height and text size are handed to both MySimpleArrayAdapter and SearchFilter, so the
     * unfiltered and filtered lists get the same values.
     */
    private final int txtviewheight = 32;
    private final int txtviewSize = 24;

    /**
     * Set in onResume when a reload happens in ordering mode; onDestroy then calls
     * tiraflagControle once and clears it.
     */
    private boolean houve_inclusao = false;

    private int         origem           = 0;
    private int         id_conta         = 0;
    /**
     * These parallel arrays come from the last successful query and are indexed like values;
     * aIdAberta holds ctrreg and aberta joined as digits (see preencheListView). The search filter
     * reuses them without querying again.
     */
    private int[]       aIdConta;
    private int[]       aIdAberta;
    private String[]    aIdCtrReg;
    private String      conta            = "",
                        values[]         = null;

    /**
     * Filled by enviaPedidos and passed on to enviaDadosPedidos, which onResume calls right after
     * it.
     */
    private int         numeropedido     = 0;
    private boolean     salvarnumped     = false;

    /**
     * Static, so one value is shared by every instance and any class can set it; onResume acts on
     * these flags, and this class clears each one after using it.
     */
    public static boolean fim_activity = false;
    public static boolean existe_pendencias = false;
    public static boolean existe_pendencia_enviar = false;
    public static boolean renovardados  = false;

    public static boolean finalizar       = false;
    ///////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();



        // Without extras, origem stays 0, which is ORIGEM_COMANDAR; getInt also returns 0 when the
        // key is missing.
        if (extras != null){

            origem = extras.getInt("origem");
        }

        fim_activity = false;

        // Ordering and open-accounts modes use the toolbar layout with a menu; closed accounts and
        // any other code use the plain layout with the regular action bar.
        if (origem != ORIGEM_COMANDAR && origem != ORIGEM_CONTAS){

            setTheme(R.style.Theme_ComandaBar);
            setContentView(R.layout.ativarconta);
            ShowIcone.show(this, R.mipmap.conta);

            if (origem == ORIGEM_CONTASENCERR) {
                setTitle(getString(R.string.tit_consctaencerr));
            }
        }
        else {
            setTheme(R.style.Theme_ComandaBar_NoActionBar);
            setContentView(R.layout.activity_contas);

            Toolbar toolbar = findViewById(R.id.toolbar);

            toolbar.setNavigationIcon(R.mipmap.conta);

            setSupportActionBar(toolbar);
        }

        textView  = findViewById(R.id.textView1);
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.busca, 0);
        textView.setText(montaTitulo(origem));


        inputSearch = findViewById(R.id.inputSearch);
        inputSearch.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.busca, 0);
        inputSearch.setVisibility(View.GONE);

        listView  = findViewById(R.id.listView1);

        // Argument 0 lets preencheListView show the no-accounts message before the activity
        // finishes on an empty result.
        if (preencheListView(0)) {
            atribuisetOnClick();
        }else {

            finish();
        }
    } // end of onCreate
    ///////////////////////////////////////////////////////////////////////////////////////
    private void atribuisetOnClick() {

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick( AdapterView<?> parent, View vw, int posicao, long id) {

                // The row's tag is read as a ViewHolder, so the id and name come from the row
                // itself rather than from its position, which also holds on a filtered list.
                MySimpleArrayAdapter.ViewHolder holder = (MySimpleArrayAdapter.ViewHolder) vw.getTag();

                id_conta  = holder.id1;
                conta     = holder.descr;

                textView.setText(conta);

                // Any origem other than the three known codes gets only the title change on a tap.
                switch (origem) {

                    case ORIGEM_COMANDAR:
                        selecionaComandar(vw);
                        break;

                    case ORIGEM_CONTAS:
                    case ORIGEM_CONTASENCERR:
                        selecionaContas(vw);
                        break;
                }
                // acerta campo do Search
                inputSearch.setVisibility(View.GONE);
                // Clearing the text fires onTextChanged with length 0, which shows the whole list.
                inputSearch.setText("");
            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View vw, int posicao, long id) {

                // Closed accounts cannot be edited here; the long tap is still consumed by
                // returning true, so no plain click follows it.
                if (origem != ORIGEM_CONTASENCERR) {

                    MySimpleArrayAdapter.ViewHolder holder = (MySimpleArrayAdapter.ViewHolder) vw.getTag();

                    id_conta = holder.id1;
                    conta = holder.descr;
                    // holder.id2 / 10 drops the last decimal digit: a row value of 23 passes 2,
                    // which alteraConta treats as CONTA_CLIENTE.
                    alteraConta(id_conta, conta, holder.id2 / 10);
                }

                return true;
            }
        });

        inputSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When user changed the Text; empty text brings back the whole list
                if (values != null){
                    // A new SearchFilter and adapter are built on every keystroke, filtering the
                    // cached values and id arrays in memory.
                    SearchFilter filtro = new SearchFilter(Contas.this, txtviewheight, txtviewSize, origem);

                    adapter = filtro.filtro(s.toString(), values, aIdConta, aIdAberta, null, null, null, true);
                    listView.setAdapter(adapter);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tapping the title toggles the search box; hiding it reloads from the database
                // with mostra_msg 0, so an empty result shows the message but, unlike onCreate,
                // does not close the screen.
                if (inputSearch.isShown()) {
                    inputSearch.setVisibility(View.GONE);

                    preencheListView(0);
                }
                else {
                    inputSearch.setVisibility(View.VISIBLE);
                    inputSearch.setClickable(true);
                    inputSearch.setFocusable(true);

                    inputSearch.requestFocus();
                }
            }
        });
    }
    ///////////////////////////////////////////////////////////////////////////////////////////////////
    private void selecionaComandar(View v) {

        Intent it;
        Bundle bd = new Bundle();

        // MainActivity.semfiltrogrupo skips group selection and opens products directly, with
        // group id 0 and an empty group name.
        if (MainActivity.semfiltrogrupo) {
            it = new Intent(v.getContext(),
                            Produtos.class);
            bd.putInt("id_grupo", 0);
            bd.putString("grupo", Constantes.EMPTY);
        }
        else
            it = new Intent(v.getContext(),
                                Grupos.class);

        // SINGLE_TOP reuses the target activity if it is already on top instead of stacking a
        // second copy.
        it.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        bd.putInt("id_conta", id_conta);
        bd.putString("conta", conta);
        it.putExtras(bd);

        startActivity(it);
    }
    ///////////////////////////////////////////////////////////////////////////////////////////////////
    private void selecionaContas(View v) {

        Intent mIntent;

        Bundle bd = new Bundle();
        bd.putInt("origem", origem);
        bd.putInt("id_conta", id_conta);
        bd.putString("conta", conta);

        // Open accounts pass filtro 1 to DadosContas; closed accounts go through ContasEncerradas,
        // which supplies the filtro for the chosen closing.
        if (origem == ORIGEM_CONTAS) { //Contas
            bd.putInt("filtro", 1);
            mIntent = new Intent(v.getContext(), DadosContas.class);
        }
        else { // ContasEncerradas
            mIntent = new Intent(v.getContext(), ContasEncerradas.class);
        }

        mIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        mIntent.putExtras(bd);

        startActivity(mIntent);
    }
    ///////////////////////////////////////////////////////////////////////////////////////
    private boolean preencheListView(int mostra_msg) {

        adapter = null;

        boolean   existemitens = false;
        String    comandoSql   = Constantes.EMPTY;
        String[]  filtro       = null;

        // Cleared first so that apresentaMensagem, which checks it, can show the empty-list
        // message during this pass.
        renovardados           = false;

        switch (origem) {

            case ORIGEM_COMANDAR:

                // The %s adds an ordem column that maps aberta 0 to 9, so accounts with aberta 0
                // sort after those with aberta 1 to 8; ties then sort by ctrreg and name, and
                // LIMIT caps the rows at MainActivity.iQuant_Mesas_Limite.
                comandoSql = String.format("SELECT id, nome, aberta, ctrreg%s FROM contas WHERE ctrreg > 0 AND desativar = 0",
                        ", (Case When aberta = 0 Then 9 Else aberta End) AS ordem") + " ORDER BY ordem, ctrreg, nome";

                comandoSql += " LIMIT ?";

                filtro = new String[] { String.valueOf(MainActivity.iQuant_Mesas_Limite) };

                break;

            case ORIGEM_CONTAS:

                // This query selects the same columns without ordem, because the %s gets an empty
                // string; only rows with aberta above 0 are kept, highest aberta first.
                comandoSql = String.format("SELECT id, nome, aberta, ctrreg%s FROM contas WHERE ctrreg > 0 AND desativar = 0", Constantes.EMPTY);

                comandoSql += " AND aberta > 0";
                comandoSql += " ORDER BY aberta DESC, ctrreg, nome";
                break;

            case ORIGEM_CONTASENCERR:
                // Selects accounts with at least one comanda row whose ctrreg is above 1; DISTINCT
                // keeps one row per account when it has several such rows.
                comandoSql = "SELECT DISTINCT cta.id, cta.nome, cta.aberta, cta.ctrreg FROM contas cta INNER JOIN comanda cmd ON cta.id = cmd.id_conta WHERE cmd.ctrreg > 1";
                comandoSql += " ORDER BY cta.ctrreg, cta.nome";
                break;
        }

        /**--------------------------------------------------------
         *
         * busca lista de Items
         *
         *--------------------------------------------------------*/
        LerTabela lerTabela = new LerTabela(this);
        try {
            // A null result is treated as an empty list; the listaInteiro and listaValor getters
            // are read only after this call, from the same LerTabela.
            values = lerTabela.lerDados(comandoSql, filtro);



            if (values != null) {

                aIdConta = lerTabela.listaInteiro1();
                aIdAberta = lerTabela.listaInteiro2();
                aIdCtrReg = lerTabela.listaValor3();

                // This is string concatenation, not addition: ctrreg text "2" and aberta 3 give
                // "23", parsed to 23; the long tap later recovers 2 by dividing by 10.
                for (int i = 0; i < aIdAberta.length; ++i)
                    aIdAberta[i] = Integer.parseInt(aIdCtrReg[i] + aIdAberta[i]);

                adapter = new MySimpleArrayAdapter(this, values, aIdConta, aIdAberta, txtviewheight, txtviewSize, origem);
            } else {
                // With mostra_msg 1 (the onResume reload), the message is skipped and the caller
                // finishes the screen instead.
                if (mostra_msg == 0) apresentaMensagem();
            }
            // On an empty result this sets a null adapter, which clears any old rows.
            listView.setAdapter(adapter);
        } catch (SQLiteException sql) {
            // On a query error its text is shown; values keeps its previous content in that case,
            // so the return value reflects the last successful read.
            mensagem(sql.getMessage());
        }

        if (values != null) existemitens = true;

        return existemitens;
    }
    ///////////////////////////////////////////////////////////////////////////////////////
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.

        if (origem == ORIGEM_COMANDAR || origem == ORIGEM_CONTAS) {
            getMenuInflater().inflate(R.menu.contas, menu);

            // Index 0 is the first item of R.menu.contas, which is hidden in open-accounts mode.
            if (origem == ORIGEM_CONTAS)
                menu.getItem(0).setVisible(false);
        }

        return true;
    }
    ///////////////////////////////////////////////////////////////////////////////////////
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        Intent it;

        // Handle item selection
        switch (item.getItemId()) {

            case R.id.menu_ativarconta:

                it = new Intent(this, AtivarConta.class);

                it.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(it);
                break;

            case R.id.menu_transf_dados:

                it = new Intent(this, TransfereContas.class);

                it.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(it);
                break;

            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }
    ///////////////////////////////////////////////////////////////////////////////////////
    private void apresentaMensagem() {

        String texto = "";
        if (!renovardados) {
            // Picks the message by mode; any origem other than ORIGEM_COMANDAR and ORIGEM_CONTAS
            // gets the closed-accounts text.
            texto = origem == ORIGEM_COMANDAR ? getString(R.string.naoexistemctacadastradas) :
                    origem == ORIGEM_CONTAS ?  getString(R.string.naoexistemctaabertas) :
                            getString(R.string.naoexistemctaencerr);
            mensagem(texto);
        }
    }
    ///////////////////////////////////////////////////////////////////////////////////////
    @Override
    protected void onResume() {

        super.onResume();

        finalizar = false;

        // Order matters: enviaPedidos sets numeropedido and salvarnumped, which enviaDadosPedidos
        // sends right after, and both act on the account last tapped.
        if (existe_pendencias) {
            enviaPedidos(id_conta, conta);
        }

        if (existe_pendencia_enviar) {
            enviaDadosPedidos(id_conta, conta);
        }

        // fim_activity closes this screen, and clearing renovardados makes the reload below skip.
        if (fim_activity) {

            renovardados = false;
            fim_activity = false;
            finish();
        }

        if (renovardados && origem == ORIGEM_COMANDAR)
            houve_inclusao = true;

        // mostra_msg 1 suppresses the message; if the reloaded list is empty, the screen closes.
        if (renovardados) {

            if (!preencheListView(1))
                finish();
        }

        // Restores the mode title, replacing the account name that a tap wrote into textView.
        textView.setText(montaTitulo(origem));
    }
    ///////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void onBackPressed() {

        // Finishes directly without calling super.
        finish();
    }
    ///////////////////////////////////////////////////////////////////////////////////////
    @Override
    protected void onDestroy() {

        super.onDestroy();

        // Runs only if a reload happened in ordering mode during this screen's life.
        if (houve_inclusao) {

            AlteraDados AD = new AlteraDados(this);
            AD.tiraflagControle();

            houve_inclusao = false;
        }

        // Static flags outlive the activity, so they are cleared here for the next instance.
        finalizar = false;
        renovardados = false;
    }
    ///////////////////////////////////////////////////////////////////////////////////////
    private String montaTitulo(int origem) {

        String destino = getString(R.string.sel_mesa) + " ";

        // In ordering mode the title is sel_mesa, a space, then acomandarpedido; unknown codes
        // leave only sel_mesa and the space.
        destino += origem == ORIGEM_COMANDAR ?  getString(R.string.acomandarpedido) :
                origem == ORIGEM_CONTAS || origem == ORIGEM_CONTASENCERR ? getString(R.string.aapresentardados) : "";

        return destino;
    }
    ///////////////////////////////////////////////////////////////////////////////////////
    private void alteraConta(int idMesa, String mesa, int ctrreg) {

        Intent it;

        // A ctrreg of 2 opens the customer editor; any other value opens the account editor.
        if (ctrreg == Constantes.CONTA_CLIENTE) {
            it = new Intent(this, AlteraCliente.class);
        }
        else {
            it = new Intent(this, AlteraConta.class);
        }

        it.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        Bundle bd = new Bundle();
        bd.putInt("id_conta", idMesa);
        bd.putString("conta", mesa);
        bd.putInt("origem", origem);
        it.putExtras(bd);

        startActivity(it);
    }
    ///////////////////////////////////////////////////////////////////////////////////////
    private void enviaPedidos(int idmesa, String mesa) {

        EnviaPedidos EP = new EnviaPedidos(this);
        boolean envio_efetuado = EP.enviaPedidos(idmesa, mesa, 0);

        String msg = EP.texto();
        numeropedido = EP.numeroPedido();
        salvarnumped = EP.salvarNumeroPedido();

        // A failed send shows the EnviaPedidos message; existe_pendencias stays set, so the next
        // onResume tries again unless the text check below clears it.
        if (!envio_efetuado) {
            mensagem(EP.mensagem());
        }

        // Pending orders count as handled only when EnviaPedidos returns non-empty text, which is
        // shown in a fixed OK box.
        if (msg != null && !msg.equals(Constantes.EMPTY)) {
            existe_pendencias = false;
            mensagemBoxOkFixo(msg);
        }
    }
    ///////////////////////////////////////////////////////////////////////////////////////
    private void enviaDadosPedidos(int idmesa, String mesa) {

        EnviaDados enviadados = new EnviaDados(this);
        // Passes the order number and save flag from the latest enviaPedidos; only success clears
        // existe_pendencia_enviar, so a failure is retried on the next onResume.
        boolean dados_enviados = enviadados.enviaDados(idmesa, mesa, 0, salvarnumped, numeropedido);

        if (!dados_enviados) {
            mensagem(enviadados.mensagem());
        }
        else existe_pendencia_enviar = false;
    }
    ///////////////////////////////////////////////////////////////////////////////////////
    private void mensagemBoxOkFixo(String msg)
    {
        Message.boxOkFixo(msg, this);
    }
    ///////////////////////////////////////////////////////////////////////////////////////
    private void mensagem(String msg)
    {
        Message.boxOk(msg, this);
    }
} // fim da classe
