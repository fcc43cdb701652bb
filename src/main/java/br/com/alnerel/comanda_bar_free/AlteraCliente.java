/*
 * Edits or creates one customer account row in the "contas" table through a form of text fields
 * and a deactivate checkbox. onCreate reads the caller's extras and wires the views. It then
 * either reserves a free row id (inclusion, when id_conta is -1) or loads the existing row; both
 * paths turn the "id = %d" template in selection into the row filter that later saves and deletion
 * reuse. Saving runs through salvaDados, which normalizes the delivery fee, applies the
 * deactivation rule from desativarConta and writes by that filter. Deleting goes through a yes/no
 * dialog whose OK callback runs excluirRegistro, and calling screens learn of changes through
 * static renovardados flags.
 */
package br.com.alnerel.comanda_bar_free;

import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import classes.Oper_String;

/**
 * Implements the dialog callbacks so that the confirmation opened by msgExcluir can run
 * excluirRegistro on OK.
 */
public class AlteraCliente extends AppCompatActivity
        implements GeneralDialogFragment.OnDialogFragmentClickListener {

    private EditText editNome;
    private EditText editNumero;
    private EditText editCompl;
    private EditText editEndereco;
    private EditText editBairro;
    private EditText editMunicipio;
    private EditText editUf;
    private EditText editCep;
    private EditText editTelefone;
    private EditText editTxEntrega;
    private CheckBox chkDesativar;

    /**
     * Kept from onCreateOptionsMenu so configItemMenu can later toggle the delete item; it stays
     * null until the menu has been created.
     */
    Menu overflow;

    /**
     * Positions in the array returned for COLUMNS; each index must match the column order there,
     * e.g. xTaxaEntrega 9 is "taxaservico" and xDesativar 10 is "desativar".
     */
    final int xNome = 0;
    final int xEndereco = 1;
    final int xNumero = 2;
    final int xCompl = 3;
    final int xBairro = 4;
    final int xMunicipio = 5;
    final int xUf = 6;
    final int xCep = 7;
    final int xTelefone = 8;
    final int xTaxaEntrega = 9;
    final int xDesativar = 10;

    final String TABELA = "contas";
    final String[] COLUMNS = {"nome", "endereco", "numero", "compl", "bairro",
            "municipio", "uf", "cep", "telefone", "taxaservico", "desativar"};

    /**
     * Calling screen; atribuiObjetos folds ORIGEM_CONTAS and ORIGEM_COMANDAR into
     * ORIGEM_CLASSE_CONTAS, and the value decides which list's renovardados flag a save raises.
     */
    private int origem = Constantes.ORIGEM_CADASTRO_CLIENTES;
    /**
     * A value of -1 from the caller means a new account; setDefault then replaces it with a
     * reserved free id.
     */
    private int id_conta = -1;
    private String nome = "";
    /**
     * Holds the "id = %d" template from onCreate until lerRegistro or setDefault fills in
     * id_conta; every later save and the deletion write through this filter.
     */
    private String selection;
    private boolean incluir = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setTheme(R.style.Theme_ComandaBar_NoActionBar);
        setContentView(R.layout.activity_alt_cliente);

        Bundle extras;
        extras = getIntent().getExtras();
        // Without extras, incluir stays false and id_conta stays -1, so the edit path runs with
        // that id.
        if (extras != null) {
            id_conta = extras.getInt("id_conta");
            nome = extras.getString("conta");
            origem = extras.getInt("origem");
            incluir = id_conta == -1;
        }

        // Runs before the branch below because lerRegistro and setDefault write into the views it
        // looks up, and because it normalizes origem, which onCreateOptionsMenu reads later.
        atribuiObjetos();

        // Must be assigned before lerRegistro or setDefault, each of which formats it with
        // id_conta.
        selection = "id = %d";

        if (incluir) {
            setTitle(getString(R.string.tit_act_inclusao));
            setDefault();
        } else {
            setTitle(getString(R.string.tit_act_alteracao));
            lerRegistro();
        }
        editNome.setSelection(editNome.length());
        gotFocus(editNome);
    }

    private void atribuiObjetos() {
        editNome = findViewById(R.id.editNome);
        editNome.requestFocus();
        editNome.setFilters(new InputFilter[]{new InputFilter.LengthFilter(22)
        });

        editEndereco = findViewById(R.id.editEndereco);
        editEndereco.setFilters(new InputFilter[]{new InputFilter.LengthFilter(22)
        });
        editNumero = findViewById(R.id.editNumero);
        editNumero.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)
        });
        editCompl = findViewById(R.id.editComplemento);
        editCompl.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)
        });
        editBairro = findViewById(R.id.editBairro);
        editBairro.setFilters(new InputFilter[]{new InputFilter.LengthFilter(22)
        });
        editMunicipio = findViewById(R.id.editMunicipio);
        editMunicipio.setFilters(new InputFilter[]{new InputFilter.LengthFilter(22)
        });
        editUf = findViewById(R.id.editUF);
        // The UF field takes two characters, and AllCaps turns typed letters to upper case.
        editUf.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2),
                new InputFilter.AllCaps()
        });
        editCep = findViewById(R.id.editCEP);
        editCep.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)
        });
        editTelefone = findViewById(R.id.editTelefone);
        editTelefone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)
        });
        editTxEntrega = findViewById(R.id.editTxEntrega);
        // The phone keypad offers digits and separators for the fee; verificaTaxa later accepts
        // either a comma or a dot.
        editTxEntrega.setRawInputType(InputType.TYPE_CLASS_PHONE);
        editTxEntrega.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)
        });
        chkDesativar = findViewById(R.id.chkDesativarConta);

        if (origem == Constantes.ORIGEM_CONTAS || origem == Constantes.ORIGEM_COMANDAR) origem = Constantes.ORIGEM_CLASSE_CONTAS;

        atrGotLostFocus();
        addToolBar();
    }

    private void addToolBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actBar = getSupportActionBar();

        actBar.setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.altera, menu);
        overflow = menu;
        // The delete item starts disabled for a record not yet saved and for accounts opened from
        // the contas screens; otherwise it stays as inflated.
        if (incluir || origem == Constantes.ORIGEM_CLASSE_CONTAS) configItemMenu(true);
        return true;
    }

    /**
     * Assumes item index 1 of the inflated menu is the delete action; semRegistro true disables it
     * and swaps the delete icon for delete3.
     */
    private void configItemMenu(boolean semRegistro) {
        overflow.getItem(1).setEnabled(!semRegistro);

        if (semRegistro)
            overflow.getItem(1).setIcon(R.mipmap.delete3);
        else
            overflow.getItem(1).setIcon(R.mipmap.delete);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_excluir) {
            msgExcluir();
        } else if (itemId == R.id.action_salvar) {
            salvaDados();
        } else {
            // Any other item, including the toolbar's up arrow, closes the screen without saving.
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    private void lerRegistro() {

        // Fills the template, e.g. id_conta 15 gives "id = 15", which salvaDados and
        // excluirRegistro reuse.
        selection = String.format(selection, id_conta);
        LerTabela tabela;
        String valor;
        try {

            tabela = new LerTabela(this);
            String[] strCampos = tabela.lerRegistro(TABELA, COLUMNS, selection, null);

            // A null result leaves every field empty.
            if (strCampos != null) {
                editNome.setText(strCampos[xNome]);
                // Keeps the stored name so excluirRegistro can restore the field when deletion is
                // refused.
                nome = strCampos[xNome];
                editEndereco.setText(strCampos[xEndereco]);
                editNumero.setText(strCampos[xNumero]);
                editCompl.setText(strCampos[xCompl]);
                editBairro.setText(strCampos[xBairro]);
                editMunicipio.setText(strCampos[xMunicipio]);
                editUf.setText(strCampos[xUf]);
                editCep.setText(strCampos[xCep]);
                editTelefone.setText(strCampos[xTelefone]);
                // Any stored value other than "0" shows as checked, so both 1 and the 2 that
                // desativarConta can produce appear as deactivated.
                chkDesativar.setChecked(!strCampos[xDesativar].equals("0"));
                valor = FormatoDecimal.formata(strCampos[xTaxaEntrega]);
                editTxEntrega.setText(valor);
            }

        } catch (SQLiteException e) {
            mensagem(e.getMessage());
        }
    }

    /**
     * Reserves the id of a free row for the new account and fixes selection on it, so the first
     * save writes into that row.
     */
    private void setDefault() {
        id_conta = buscaIdIncluirNew();
        selection = String.format(selection, id_conta);
        nome = "";
        editNome.setText("");
        editTxEntrega.setText("");
        chkDesativar.setChecked(false);
    }

    private int buscaIdIncluirNew() {
        GetFreeIdTable freeId;
        freeId = new GetFreeIdTable(this);
        freeId.quantRegistrosIncluir(60);

        return freeId.getRegLivre(TABELA, "id", "nome", "");
    }

    /**
     * Each field selects its whole text when it gains focus, so typing replaces the old value.
     */
    private void atrGotLostFocus() {
        editNome.setOnFocusChangeListener((view, b) -> {
            if (b) gotFocus(editNome);
        });

        editEndereco.setOnFocusChangeListener((view, b) -> {
            if (b) gotFocus(editEndereco);
        });

        editNumero.setOnFocusChangeListener((view, b) -> {
            if (b) gotFocus(editNumero);
        });

        editCompl.setOnFocusChangeListener((view, b) -> {
            if (b) gotFocus(editCompl);
        });

        editBairro.setOnFocusChangeListener((view, b) -> {
            if (b) gotFocus(editBairro);
        });

        editMunicipio.setOnFocusChangeListener((view, b) -> {
            if (b) gotFocus(editMunicipio);
        });

        editUf.setOnFocusChangeListener((view, b) -> {
            if (b) gotFocus(editUf);
        });

        editCep.setOnFocusChangeListener((view, b) -> {
            if (b) gotFocus(editCep);
        });

        editTxEntrega.setOnFocusChangeListener((view, b) -> {
            if (b) gotFocus(editTxEntrega);
        });

        editTelefone.setOnFocusChangeListener((view, b) -> {
            if (b) gotFocus(editTelefone);
        });
    }

    private void gotFocus(EditText edit) {
        // setSelectAllOnFocus covers later focus changes, while the explicit selectAll covers a
        // field focused right now, as in onCreate.
        edit.setSelectAllOnFocus(true);
        edit.requestFocus();
        edit.selectAll();
    }

    /**
     * Works in this order: read and trim the fields, normalize the fee, apply the deactivation
     * rule for existing accounts, then write only when the name is non-empty.
     */
    private void salvaDados() {

        LerTabela tabela;
        final String[] COLUNASALTERACAO = {"nome", "endereco", "numero", "compl", "bairro",
                "municipio", "uf", "cep", "telefone", "taxaservico", "desativar"};

        // New rows also set "aberta" to 0 and "ctrreg" to 2; updates leave those two columns
        // untouched.
        final String[] COLUNASNOVA = {"nome", "endereco", "numero", "compl", "bairro",
                "municipio", "uf", "cep", "telefone", "taxaservico", "aberta", "desativar",
                "ctrreg"};

        String[] campos;

        String strNome;
        String strEndereco;
        String strNumero;
        String strCompl;
        String strBairro;
        String strMunicipio;
        String strUF;
        String strCEP;
        String strTelefone;
        String strDesativar;
        String txEntrega;
        String valor;
        String msgAviso;

        int desativar;
        try {

            strNome = editNome.getText().toString().trim();
            strEndereco = editEndereco.getText().toString().trim();
            strNumero = editNumero.getText().toString().trim();
            strCompl = editCompl.getText().toString().trim();
            strBairro = editBairro.getText().toString().trim();
            strMunicipio = editMunicipio.getText().toString().trim();
            strUF = editUf.getText().toString().trim();
            strCEP = editCep.getText().toString().trim();
            strTelefone = editTelefone.getText().toString().trim();
            txEntrega = editTxEntrega.getText().toString().trim();
            desativar = chkDesativar.isChecked() ? 1 : 0;

            // From here on, txEntrega holds a plain decimal such as "2.5", which is the text
            // stored in taxaservico.
            txEntrega = verificaTaxa(txEntrega);
            tabela = new LerTabela(this);

            // Deactivation is checked only for existing accounts; a new one is stored with
            // whatever the checkbox shows.
            if (!incluir) {
                if (desativar == 1) {
                    desativar = desativarConta(tabela, id_conta);
                    // A result of 0 means deactivation was refused, so the checkbox is cleared and
                    // the row is saved as active.
                    if (desativar == 0) {
                        chkDesativar.setChecked(false);
                        mensagem(getString(R.string.naopossodesativarcta));
                    }
                }
            }

            // An empty name skips both writes, even though a refused deactivation above may
            // already have unchecked the box.
            if (!strNome.equals("")) {
                if (incluir) {
                    strDesativar = String.valueOf(desativar);
                    campos = new String[]{strNome, strEndereco, strNumero, strCompl,
                            strBairro, strMunicipio, strUF, strCEP, strTelefone,
                            txEntrega, "0", strDesativar, "2"};

                    tabela.salvaRegistro(campos, TABELA, COLUNASNOVA, selection, null);

                    // The row now exists, so the next save takes the update path on the same
                    // selection, and the delete item is enabled.
                    incluir = false;
                    configItemMenu(false);
                    msgAviso = getString(R.string.salvoinclusao);

                } else {
                    strDesativar = String.valueOf(desativar);
                    campos = new String[]{strNome, strEndereco, strNumero, strCompl,
                            strBairro, strMunicipio, strUF, strCEP, strTelefone,
                            txEntrega, strDesativar};

                    tabela.salvaRegistro(campos, TABELA, COLUNASALTERACAO, selection, null);
                    msgAviso = getString(R.string.salvoalteracao);
                    if (origem == Constantes.ORIGEM_CLASSE_CONTAS) Contas.renovardados = true;
                }

                // Refreshes the customer list only when it opened this screen; for the contas
                // screens the flag is raised in the update branch alone.
                if (origem == Constantes.ORIGEM_CADASTRO_CLIENTES) CadastroClientes.renovardados = true;
                // Shows the stored fee back in display form, e.g. typed "2,5" is saved as "2.5"
                // and then passed through FormatoDecimal.
                valor = FormatoDecimal.formata(txEntrega);
                editTxEntrega.setText(valor);

            } else msgAviso = getString(R.string.clienteembranco);

            mensagem(msgAviso);
        } catch (SQLiteException e) {
            mensagem(e.getMessage());
        } catch (RuntimeException e) {
            mensagem(e.getMessage());
        }
    }

    /**
     * Returns the value stored in "desativar": 1 deactivates, 0 refuses, and 2 deactivates an
     * account that still has active comanda rows when parametros.opcaob1 allows it.
     */
    private int desativarConta(LerTabela tabela,
                               int id_conta) {

        boolean permitir;
        String ret;
        String SQL;
        String opcaob1 = "opcaob1";

        int desativa;

        SQL = String.format("SELECT %s FROM parametros WHERE id = 1", opcaob1);
        ret = tabela.lerColuna(SQL, null);
        permitir = Oper_String.stringToBoolean(ret);

        boolean contatemmov = seContaTemMovimento(tabela, id_conta);
        // Traced: allowed with movement gives 2, allowed without movement gives 1, not allowed
        // without movement gives 1, and not allowed with movement gives 0.
        if (permitir)
            desativa = contatemmov ? 2 : 1;
        else
            desativa = !contatemmov ? 1 : 0;

        // Only the 2 case warns here; salvaDados reports the 0 case.
        if (desativa == 2)
            mensagem(getString(R.string.msg_clientetemlanc));

        return desativa;
    }

    /**
     * True when comanda holds rows with ctrreg 1 for this account, the same test that blocks
     * deletion.
     */
    private boolean seContaTemMovimento(LerTabela tabela,
                                        int id_conta) {

        final String TABELACOMANDA = "comanda";
        final String WHERECOMANDA = "WHERE ctrreg = 1 AND id_conta = ?";
        return tabela.seTemMovimento(TABELACOMANDA, WHERECOMANDA, new String[]{String.valueOf(id_conta)});
    }

    /**
     * Accepts a comma or a dot as separator and falls back to 0 for blank, unparsable or negative
     * input, e.g. "3,75" gives "3.75", "-1" gives "0.0" and "" gives "0.0".
     */
    private String verificaTaxa(String txEntrega) {

        txEntrega = txEntrega.replace(",", ".");

        double taxa = 0;
        double ret;

        try {
            ret = Double.parseDouble(txEntrega);
            taxa = ret < 0 ? 0 : ret;
        } catch (Exception ignored) {
        }

        return String.valueOf(taxa);
    }

    public void msgExcluir() {

        String tit = getString(R.string.tit_conf_excl_reg);
        String msg = getString(R.string.msg_conf_excl_reg);
        mensagemBoxYesNo(tit, msg);
    }

    private void excluirRegistro() {

        LerTabela tabela = new LerTabela(this);
        // Deletion is refused while the account has active comanda rows. The name field is reset
        // to the stored name read by lerRegistro.
        if (seContaTemMovimento(tabela, id_conta)) {
            mensagem(getString(R.string.contatemmovimento));
            editNome.setText(nome);
            return;
        }

        try {

            // Only these four columns are cleared to 0 on the selected row.
            String[] colunas = {"taxaservico", "aberta",
                    "desativar", "ctrreg"};

            String[] campos = {"0", "0", "0", "0"};

            tabela.salvaRegistro(campos, TABELA, colunas, selection, null);

            // Raises the customer-list flag whatever origem is, then closes the screen.
            CadastroClientes.renovardados = true;
            mensagem(getString(R.string.excluidoregistro));
            finish();

        } catch (SQLiteException e) {
            mensagem(e.getMessage());
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * The dialog reports back through this activity's onOkClicked or onCancelClicked.
     */
    private void mensagemBoxYesNo(String tit, String msg) {

        GeneralDialogFragment dialogFragment = GeneralDialogFragment.newInstance(tit, msg);
        dialogFragment.show(getSupportFragmentManager(), "dialog");
    }

    @Override
    public void onOkClicked(GeneralDialogFragment dialog) {
        dialog.dismiss();
        // Dismisses first, then attempts the deletion, which can still be refused for an account
        // with movement.
        excluirRegistro();
    }

    @Override
    public void onCancelClicked(GeneralDialogFragment dialog) {
        dialog.dismiss();
    }

    private void mensagem(String msg) {
        Message.boxOk(msg, this);
    }
}
