/*
 * Edits one item row of the "comanda" table (quantity, unit price and note) and shows the total as
 * quantity times price. iniciaActivity reads the row id and account from the intent, locks the
 * fields that must not be typed in, builds the where filter and loads the row with lerRegistro.
 * Delete and send-order open a yes/no dialog, and itemselec records which one is open so
 * onOkClicked can dispatch. Saving and deleting may first require the password screen; request
 * codes 1005 and 1006 let onActivityResult resume them after a "Yes". Changes raise
 * DadosContas.renovardados so the account screen reloads.
 */
package br.com.alnerel.comanda_bar_free;

import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import classes.CorrigeDecimal;
import classes.Oper_Data;

public class AlteraComanda extends AppCompatActivity
        implements GeneralDialogFragment.OnDialogFragmentClickListener {

    private EditText editQuant;
    private EditText editPreco;
    private EditText editValor;
    private EditText editObs;
    private TextView textData;
    private TextView textPedido;

    /**
     * Row filter "id = <id>" built in iniciaActivity; reading, saving and deleting all use it.
     */
    private String where;
    private String squant;
    private String spreco;
    private String conta;

    /**
     * Values stored in itemselec to tell which yes/no dialog is open.
     */
    final int xExcluir = 0;
    final int xPedido = 1;

    /**
     * Indexes into the array returned for COLUMNS, in the same order.
     */
    final int xQuant = 0;
    final int xPreco = 1;
    final int xData = 2;
    final int xObs = 3;
    final int xNumPed = 4;

    final String TABELA = "comanda";
    final String[] COLUMNS = {"quantidade", "preco", "data", "obs", "pedido"};

    /**
     * id is the comanda row, and id_conta is the account it belongs to, used when sending orders
     * and after deletion.
     */
    private int id = 0;
    private int id_conta;

    private int itemselec = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        iniciaActivity();
    }

    private void iniciaActivity() {

        setContentView(R.layout.alteracomanda);

        ShowIcone.show(this, R.mipmap.cesta);

        String item = "";

        // Pegando parâmetros da activity chamadora :

        Bundle extras;

        extras = getIntent().getExtras();
        if (extras != null) {

            id = extras.getInt("id");
            item = extras.getString("item");
            // Falls back to the current field value, 0, when the caller passes no id_conta.
            id_conta = extras.getInt("id_conta", id_conta);
            conta = extras.getString("conta");
        }

        setTitle(getTitle().toString() + " - " + conta);

        TextView textItem = findViewById(R.id.textView1);
        textItem.setText(item);

        textData = findViewById(R.id.txtViewDataInclusao);
        textPedido = findViewById(R.id.textPedido);

        editQuant = findViewById(R.id.editQuant);
        editQuant.requestFocus();
        editQuant.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)
        });

        editPreco = findViewById(R.id.editPreco);
        // When price editing is switched off, the price field takes no keyboard input and no
        // focus, so only quantity and note can change.
        if (!MainActivity.editar_preco) {
            editPreco.setInputType(InputType.TYPE_NULL);
            editPreco.setFocusable(false);
            editPreco.setFocusableInTouchMode(false);
        }
        editValor = findViewById(R.id.editValor);
        // The total is derived, so it is always read-only.
        editValor.setInputType(InputType.TYPE_NULL);
        editValor.setFocusable(false);
        editValor.setFocusableInTouchMode(false);
        editObs = findViewById(R.id.editObs);
        editObs.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)
        });
        atrGotLostFocus();
        where = "id = " + id;
        // where must already be built, since lerRegistro filters on it.
        lerRegistro();
        gotFocus(editQuant);
    }

    private void iniciaPassword(int item, int requisicao) {

        Intent it = new Intent(this, Password_New.class);
        Bundle parametros = new Bundle();
        parametros.putInt("item", item);
        parametros.putString("senha", MainActivity.senha_acesso);
        it.putExtras(parametros);
        // onActivityResult goes on only when this returns RESULT_OK with "Yes" in the "result"
        // extra.
        startActivityForResult(it, requisicao);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            String respos = data.getStringExtra("result");

            if (respos.equals("Yes")) {
                // Code 1005 resumes a save started by seSalvaDados, and 1006 resumes a delete
                // started by seExcluiRegistro.
                switch (requestCode) {
                    case 1005:
                        salvaDados();
                        break;
                    case 1006:
                        excluiRegistro();
                }
            }
        }
    }

    private void atrGotLostFocus() {

        editQuant.setOnFocusChangeListener((view, b) -> {
            if (b) gotFocus(editQuant);
        });

        if (MainActivity.editar_preco) {
            editPreco.setOnFocusChangeListener((view, b) -> {
                if (b) gotFocus(editPreco);
            });
        }
    }

    private void gotFocus(EditText edit) {
        edit.setSelectAllOnFocus(true);
        edit.requestFocus();
        edit.selectAll();
    }

    private void lerRegistro() {

        LerTabela tabela;
        String dataInclusao;
        String valor;
        String[] campos;

        try {

            tabela = new LerTabela(this);
            campos = tabela.lerRegistro(TABELA, COLUMNS, where, null);

            if (campos != null) {
                squant = campos[xQuant];
                editQuant.setText(squant);

                // The price is formatted first and the total is computed from that text, e.g.
                // quantity 2 and price 3.5 give a total of 7, shown through FormatoDecimal.
                spreco = FormatoDecimal.formata(campos[xPreco]);
                editPreco.setText(spreco);

                double vquant = CorrigeDecimal.converte(squant);
                double vpreco = CorrigeDecimal.converte(spreco);
                valor = FormatoDecimal.formata(vquant * vpreco);
                editValor.setText(valor);

                editQuant.setSelection(editQuant.length());

                // Stored timestamps are year-first and are shown day-first.
                campos[xData] = Oper_Data.converteFormato(campos[xData],
                        "yyyy-MM-dd HH:mm:ss",
                        "dd/MM/yyyy HH:mm:ss");
                dataInclusao = getString(R.string.datainclusao) + "  " + campos[xData];
                textData.setText(dataInclusao);

                editObs.setText(campos[xObs]);

                // A value of "0" means no order number yet, so the label keeps its layout text.
                if (!campos[xNumPed].equals("0"))
                    textPedido.setText(campos[xNumPed]);
            }

        } catch (SQLiteException e) {
            mensagem(e.getMessage());
        } catch (Exception e) {
            mensagem(e.getMessage());
        }
    }

    /**
     * Save button handler; the password check in seSalvaDados decides whether saving starts at
     * once.
     */
    @SuppressWarnings("unused")
    public void salvar_Click(View v) {
        seSalvaDados();

    }

    public void excluir_Click(View v) {
        mensagemBoxYesNo(getString(R.string.msg_conf_exclusao),
                getString(R.string.msg_conf_exclusao_item), xExcluir);
    }

    public void cancelar_Click(View v) {
        finish();
    }

    public void pedido_Click(View v) {

        mensagemBoxYesNo(getString(R.string.chkenviarpedido),
                getString(R.string.solicconfpedido), xPedido);
    }

    private void enviaPedido() {

        String textoPedido;

        EnviaPedidos envia;
        boolean permite;

        envia = new EnviaPedidos(this);
        // Returns whether sending was allowed; on success the row is reloaded so the new order
        // number shows. Any text from envia is shown in a box in both cases.
        permite = envia.enviaPedidos(id_conta, conta, id);
        textoPedido = envia.texto();

        if (!permite)
            mensagem(envia.mensagem());
        else
            lerRegistro();

        if (textoPedido != null) mensagemBoxOkFixo(textoPedido);
    }

    private void seSalvaDados() {
        // Requirement 5 gates saving; when it applies, the save waits for the password screen and
        // resumes in onActivityResult.
        if (ExigeSenha.exige(5))
            iniciaPassword(5, 1005);
        else
            salvaDados();
    }

    /**
     * Writes only quantity, price and note; the stored text is the parsed double, e.g. "2" becomes
     * "2.0", and the price field is reformatted afterwards.
     */
    private void salvaDados() {

        LerTabela tabela;
        final String[] COLUNAS = {"quantidade", "preco", "obs"};
        String[] campos;

        double vquant;
        double vpreco;

        String msgAviso;
        String valor;

        try {
            squant = editQuant.getText().toString().trim();
            spreco = editPreco.getText().toString().trim();

            vquant = CorrigeDecimal.converte(squant);
            vpreco = CorrigeDecimal.converte(spreco);

            // Stops before any write when either value is zero or negative, after showing why.
            if (!dadosok(vquant, vpreco)) return;

            squant = String.valueOf(vquant);
            spreco = String.valueOf(vpreco);

            tabela = new LerTabela(this);
            campos = new String[]{squant, spreco,
                    editObs.getText().toString().trim()};

            tabela.salvaRegistro(campos, TABELA, COLUNAS, where, null);
            msgAviso = getString(R.string.salvoalteracao);

            valor = FormatoDecimal.formata(vquant * vpreco);
            editValor.setText(valor);

            valor = FormatoDecimal.formata(vpreco);
            editPreco.setText(valor);
            mensagem(msgAviso);

            DadosContas.renovardados = true;

        } catch (SQLiteException e) {
            mensagem(e.getMessage());
        } catch (RuntimeException e) {
            mensagem(e.getMessage());
        }
    }

    /**
     * Checks quantity before price, so when both are zero only the quantity message appears.
     */
    public boolean dadosok(double vquant, double vpreco) {

        String msg;

        if (vquant <= 0) {
            msg = getString(R.string.msg_quantprodzero);
        } else if (vpreco <= 0) {
            msg = getString(R.string.msg_precoprodzero);
        } else return true;

        mensagem(msg);
        return false;
    }

    private void seExcluiRegistro() {
        if (ExigeSenha.exige(6))
            iniciaPassword(6, 1006);
        else
            excluiRegistro();
    }

    /**
     * Clears every column of the row and sets ctrreg to 0 in one UPDATE, then calls
     * atualizaMovimento for the account; the screen closes even when the SQL fails.
     */
    public void excluiRegistro() {
        LerTabela tabela;
        String SQL;

        tabela = new LerTabela(this);
        try {

            SQL = "UPDATE comanda SET ctrreg = 0, " +
                    "id_conta = 0, id_produto = 0, data = '', quantidade = 0, " +
                    "preco = 0, taxaservico = 0, pendente = 0, pedido = 0, obs = '', " +
                    "controle = '' WHERE " + where;

            tabela.executaSql(SQL);
            tabela.atualizaMovimento(id_conta, 0);

            mensagem(getString(R.string.excluidoregistro));

            DadosContas.renovardados = true;

        } catch (SQLiteException e) {
            mensagem(e.getMessage());
        }

        finish();
    }

    @Override
    public void onBackPressed() {

        finish();
    }

    private void mensagemBoxOkFixo(String msg) {
        Message.boxOkFixo(msg, this);
    }

    private void mensagemBoxYesNo(String tit, String msg, int origem) {
        // Remembers the dialog kind because both dialogs share the same OK callback.
        itemselec = origem;
        GeneralDialogFragment dialogFragment = GeneralDialogFragment.newInstance(tit, msg);
        dialogFragment.show(getSupportFragmentManager(), "dialog");
    }

    @Override
    public void onOkClicked(GeneralDialogFragment dialog) {
        dialog.dismiss();
        // xExcluir still passes through the optional password step before deleting, while xPedido
        // sends at once.
        switch (itemselec) {
            case xExcluir:
                seExcluiRegistro();
                break;
            case xPedido:
                enviaPedido();
                break;
        }
    }

    @Override
    public void onCancelClicked(GeneralDialogFragment dialog) {
        dialog.dismiss();
    }

    private void mensagem(String msg) {
        Message.boxOk(msg, this);
    }
}
