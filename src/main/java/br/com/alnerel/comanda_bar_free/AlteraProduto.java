/*
 * Provides a screen for including or editing one row of the produtos table, with the mode chosen
 * by the id_produto extra: -1 means inclusion. For inclusion, setDefault reserves a free id
 * through GetFreeIdTable and clears the fields. For editing, lerRegistro loads the row into the
 * text fields, checkboxes and two spinners, one for the group from the grupos table and one for
 * the icon from CopyImage. Each path fills the "id = %d" selection template once, and salvaDados
 * and excluirRegistro then write through LerTabela using it. Delete goes through a yes/no dialog
 * whose OK callback runs excluirRegistro. Saves and deletes raise renovardados flags on the list
 * screens chosen by origem.
 */
package br.com.alnerel.comanda_bar_free;

import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import classes.CopyImage;
import classes.CorrigeDecimal;
import classes.StringWithTag;

import java.util.ArrayList;

public class AlteraProduto extends AppCompatActivity implements AdapterView.OnItemSelectedListener
        , GeneralDialogFragment.OnDialogFragmentClickListener {

    /**
     * Indexes into the lerRegistro result in COLUMNS order, so xEnviarPedido reads the "controle"
     * column and xIcone reads "imagem".
     */
    final int   xNome = 0, xPreco = 1, xUnidade = 2, xIdGrupo = 3, xDesativar = 4,
                xEnviarPedido = 5, xTaxaServico = 6, xIcone = 7;

    final String TABELA = "produtos";
    /**
     * ctrreg has no index; salvaDados always writes "1" to it and excluirRegistro writes "0".
     */
    final String[] COLUMNS = {"nome", "preco", "unidade", "id_grupo", "desativar", "controle",
                                "taxaservico","imagem", "ctrreg"};
    final String UNIDADE = "un";

    private EditText editNome, editPreco, editUnid;
    private Spinner spinner1, spinner2;
    private CheckBox chkEnviarPedido, chkDesativarProduto, chkTaxaServico;

    /**
     * id_grupo keeps 1 until a spinner1 selection replaces it with the chosen group's tag.
     */
    private int origem  = Constantes.ORIGEM_CADASTRO_PRODUTOS,
            id_produto  = -1,
            id_grupo    = 1;
    private String produto = "";

    private String selection;
    private boolean incluir = false;
    /**
     * Kept from onCreateOptionsMenu so configItemMenu can switch the delete item after the first
     * save.
     */
    Menu overflow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.Theme_ComandaBar_NoActionBar);
        setContentView(R.layout.activity_alt_produto);

        //Recupera dados da activity chamadora
        Bundle extras = getIntent().getExtras();
        if (extras != null){
            id_produto = extras.getInt("id_produto");
            produto   = extras.getString("produto");
            origem    = extras.getInt("origem");
            // -1 selects inclusion mode.
            incluir   = (id_produto == -1);
        }

        atribuiObjetos();

        atrGotLostFocus();

        // Template whose %d is filled exactly once, by setDefault or lerRegistro, before any save
        // or delete uses it.
        selection = "id = %d";

        if (incluir) {
            setTitle(getString(R.string.tit_act_inclusao));
            setDefault();
        }else {
            setTitle(getString(R.string.tit_act_alteracao));
            lerRegistro();
        }

        //seta o cursor no fim do texto
        editNome.setSelection(editNome.length());
        //seta cursor no campo
        gotFocus(editNome);

    }

    private void atribuiObjetos(){
        editNome = findViewById(R.id.editProduto);
        editNome.requestFocus();
        editNome.setFilters(new InputFilter[]{new InputFilter.LengthFilter(25)});
        editPreco = findViewById(R.id.editPreco);
        editPreco.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
        editUnid  = findViewById(R.id.editUnidade);
        editUnid.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
        spinner1 = findViewById(R.id.spinner1);
        spinner1.setOnItemSelectedListener(this);
        // spinner1 must be filled before setDefault or lerRegistro picks an entry, because
        // getIndexSpinner1 searches the adapter's contents.
        preencheSpinner1();
        spinner2 = findViewById(R.id.spinner2);
        preencheSpinner2();
        chkEnviarPedido = findViewById(R.id.chkEnviarPedido);
        chkDesativarProduto = findViewById(R.id.chkDesativarProduto);
        chkTaxaServico = findViewById(R.id.chkTaxaServico);
        addToolBar();
    }

    private void addToolBar(){
        Toolbar toolbar =  findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar  actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.altera, menu);
        overflow = menu;
        // The delete item starts disabled while a new product is being included or when the screen
        // was opened from ORIGEM_PRODUTOS.
        if (incluir || origem == Constantes.ORIGEM_PRODUTOS) {
            configItemMenu(true);
        }
        return true;
    }

    private void configItemMenu(boolean tipo){
        // true disables the item at index 1 and shows the delete3 icon; false enables it with the
        // delete icon.
        overflow.getItem(1).setEnabled(!tipo);
        if (tipo){
            overflow.getItem(1).setIcon(R.mipmap.delete3);
        }else {
            overflow.getItem(1).setIcon(R.mipmap.delete);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_excluir:
                msgExcluir();
                break;
            case R.id.action_salvar:
                salvaDados();
                break;
            default:
                finish();
        }

        return super.onOptionsItemSelected(item);
    }

    private void lerRegistro(){
        // Fills in the product id, so id 12 gives "id = 12".
        selection = String.format(selection, id_produto);
        try {
            LerTabela lerTabela = new LerTabela(this);
            String[] data = lerTabela.lerRegistro(TABELA, COLUMNS, selection, null);
            if (data != null) {
                editNome.setText(data[xNome]);
                produto = data[xNome];

                String preco = FormatoDecimal.formata(data[xPreco]);
                editPreco.setText(preco);
                editUnid.setText(data[xUnidade]);
                id_grupo = Integer.parseInt(data[xIdGrupo]);
                spinner1.setSelection(getIndexSpinner1(spinner1, id_grupo));
                // Any stored value other than "0" counts as checked.
                chkDesativarProduto.setChecked(!data[xDesativar].equals("0"));
                chkEnviarPedido.setChecked(!data[xEnviarPedido].equals("0"));
                chkTaxaServico.setChecked(!data[xTaxaServico].equals("0"));
                // An empty imagem value is looked up as the " None" entry by getIndexSpinner2.
                spinner2.setSelection(getIndexSpinner2(spinner2, data[xIcone]));
            }
        } catch (SQLiteException e) {
            mensagem(e.getMessage());
        }

    }

    private void setDefault(){
        // The reserved id goes into the selection, so the later salvaDados writes to that row.
        id_produto = buscaIdIncluirNew();
        selection  = String.format(selection, id_produto);
        editNome.setText("");
        editPreco.setText("");
        editUnid.setText(UNIDADE);
        chkDesativarProduto.setChecked(false);
        chkEnviarPedido.setChecked(false);
        chkTaxaServico.setChecked(false);
        spinner1.setSelection(0);
        spinner2.setSelection(0);
    }

    private void atrGotLostFocus() {
        editNome.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus){
                gotFocus(editNome);
            }
        });

        editPreco.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus){
                gotFocus(editPreco);
            }
        });

        editUnid.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus){
                gotFocus(editUnid);
            }
        });

    }

    private void gotFocus(EditText v){
        v.setSelectAllOnFocus(true);
        v.requestFocus();
        v.selectAll();
    }

    private int buscaIdIncluirNew(){

        int id_ret;
        // Passes a count of 60 to GetFreeIdTable, then asks it for a free id in produtos, using
        // the id column and the desativar column with the value "1".
        int qtde_inserir = 60;
        GetFreeIdTable getFreeIdTable = new GetFreeIdTable(this);
        getFreeIdTable.quantRegistrosIncluir(qtde_inserir);
        id_ret = getFreeIdTable.getRegLivre(TABELA, "id", "desativar", "1");

        return id_ret;
    }

    private void salvaDados(){

        try {
            String  produto = editNome.getText().toString().trim();
            String  preco   = editPreco.getText().toString().trim();
            // The field shows the formatted price, while the stored text is String.valueOf of the
            // double, so 3.5 is stored as "3.5".
            double  vpreco  = CorrigeDecimal.converte(preco);
            editPreco.setText(FormatoDecimal.formata(vpreco));
            preco           = String.valueOf(vpreco);
            // Rejected input returns before any database access.
            if (!dadosOk(incluir, produto, vpreco, id_grupo))
                    return;
            String  desativar     = (chkDesativarProduto.isChecked() ? "1" : "0");
            String  enviarPedido  = (chkEnviarPedido.isChecked() ? "1" : "0");
            String  taxaServico   = (chkTaxaServico.isChecked() ? "1" : "0");
            String  unidade       = editUnid.getText().toString().trim();
            if (unidade.equals("")) {
                unidade = UNIDADE;
                editUnid.setText(UNIDADE);
            }
            String icone = "";
            // Position 0 is treated as "no icon" and stored as an empty string.
            if (spinner2.getSelectedItemPosition() > 0) {
                icone = spinner2.getSelectedItem().toString();
            }
            String msg;
            LerTabela lerTabela = new LerTabela(this);
            // A blank name only reaches this point when editing, because dadosOk lets it through;
            // then nothing is written and produtoembranco is shown.
            if (!produto.equals("")) {
                // Deactivating an existing product is refused when comanda rows for it have ctrreg
                // = 1; the box is unchecked and the row is still saved, as active.
                if (!incluir && desativar.equals("1")) {
                    if (seProdutoTemMovimento(lerTabela, id_produto, 1)) {
                        chkDesativarProduto.setChecked(false);
                        desativar = "0";
                        mensagem(getString(R.string.naopossodesativarprod));
                    }
                }

                String[] data = {produto, preco, unidade, String.valueOf(id_grupo), desativar,
                                enviarPedido, taxaServico, icone, "1"};
                lerTabela.salvaRegistro(data, TABELA, COLUMNS, selection, null);
                // After the first save of an inclusion, the mode switches to editing and delete is
                // enabled, so a second save rewrites the same reserved id.
                if (incluir) {
                    msg = getString(R.string.salvoinclusao);
                    incluir = false;
                    configItemMenu(false);
                } else {
                    msg = getString(R.string.salvoalteracao);
                    if (origem == Constantes.ORIGEM_PRODUTOS) {
                        Produtos.renovardados = true;
                    }
                }
                if (origem == Constantes.ORIGEM_CADASTRO_PRODUTOS) {
                    CadastroProdutos.renovardados = true;
                }
            } else {
                msg = getString(R.string.produtoembranco);
            }
            mensagem(msg);
        } catch (SQLiteException e) {
            mensagem(e.getMessage());
        } catch (RuntimeException e) {
            mensagem(e.getMessage());
        }
    }

    private boolean dadosOk(Boolean incluir, String produto, double preco, int id_grupo){
        // Inclusion requires a name. A blank name while editing returns true, so salvaDados shows
        // its own blank message. Otherwise a zero price or zero group is rejected.
        if (incluir && produto.equals("")) {
            mensagem(getString(R.string.produtoembranco));
            return false;
        }
        if (produto.equals("")) {
            return true;
        }
        // Exact comparison, so 0.0 is rejected and 0.01 passes.
        if (preco == 0){
            mensagem(getString(R.string.msg_precoprodzero));
            return false;
        }
        if (id_grupo == 0){
            mensagem(getString(R.string.msg_selgrupoprod));
            return false;
        }

        return true;
    }

    @Override
    public void onBackPressed() {
        finish(); //fecha a activity ao pressionar Voltar
    }

    private void preencheSpinner1() {

        String[] campos = new String[]{"id", "nome"};

        try {
            LerTabela lerTabela = new LerTabela(this);
            ArrayList<StringWithTag> list =
                    lerTabela.lerDadosWithTag("grupos", campos, null, null, "id");
            ArrayAdapter<StringWithTag> adapter = new ArrayAdapter<>(this,
                    android.R.layout.simple_spinner_item, list);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner1.setAdapter(adapter);
        } catch (SQLiteException e) {
            mensagem(e.getMessage());
        } catch (Exception e) {
            mensagem(e.getMessage());
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()){
            case R.id.spinner1:
                // The tag holds the grupos.id value loaded by preencheSpinner1.
                StringWithTag grupo = (StringWithTag) parent.getItemAtPosition(position);
                id_grupo = (Integer) grupo.tag;
                break;
            // The icon spinner has no listener work; its selection is read in salvaDados.
            case R.id.spinner2:
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + parent.getId());
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    private void preencheSpinner2() {
        CopyImage copyImage = new CopyImage(this);
        ArrayList<String> list = copyImage.listaImagensPasta(true);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner2.setAdapter(adapter);
    }

    private int getIndexSpinner2(Spinner spinner, String proc) {
        int index = 0;
        if (proc.equals("")) {
            // An empty icon name is matched against the " None" entry, with the leading space;
            // with no match the method returns 0.
            proc = " None";
        }

        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).equals(proc)){
                index = i;
                break;
            }
        }
        return index;
    }

    private int getIndexSpinner1(Spinner spinner, int id) {
        // With no matching tag the first group, at index 0, is selected.
        int index = 0;
        for (int i = 0; i < spinner.getCount(); i++) {
            StringWithTag grupo = (StringWithTag) spinner.getItemAtPosition(i);
            int tag = (int) grupo.tag;
            if (tag == id) {
                index = i;
                break;
            }
        }
        return index;
    }

    private boolean seProdutoTemMovimento(LerTabela lerTabela, int id_produto, int tipo) {

        String condicao;
        // tipo 0, used before delete, looks for any comanda row with ctrreg > 0; any other value,
        // used before deactivation, looks only for ctrreg = 1. The id is passed as a bound
        // argument.
        if (tipo == 0) {
            condicao = " > 0";
        }else {
            condicao = " = 1";
        }
        String sql = String.format("WHERE ctrreg %s AND id_produto = ?", condicao);
        return lerTabela.seTemMovimento("comanda", sql, new String[]{String.valueOf(id_produto)});

    }

    private void msgExcluir(){

        mensagemBoxYesNo(getString(R.string.tit_conf_excl_reg),
                getString(R.string.msg_conf_excl_reg));

    }

    private void excluirRegistro(){
        try {
            LerTabela lerTabela = new LerTabela(this);
            // With movement, the row stays unchanged and the name field is reset to the stored
            // name.
            if (seProdutoTemMovimento(lerTabela, id_produto, 0)) {
                mensagem(getString(R.string.produtotemmovimento));
                // Restores the stored name read by lerRegistro.
                editNome.setText(produto);
            }else {
                // The row is not removed: its group is reset to 1, the flags and ctrreg to "0" and
                // the image to empty, while name, price and unit keep their values.
                String[] campos = new String[]{"id_grupo", "desativar", "controle", "taxaservico","imagem", "ctrreg"};
                String[] data   = new String[]{"1", "0", "0", "0", "", "0"};
                lerTabela.salvaRegistro(data, TABELA, campos, selection, null);
                CadastroProdutos.renovardados = true;
                mensagem(getString(R.string.excluidoregistro));
                finish();
            }
        }catch (SQLiteException e) {
            mensagem(e.getMessage());
        }
    }

    private void mensagemBoxYesNo(String titulo, String msg) {
        // Create the fragment and show it as a dialog.
        GeneralDialogFragment newFragment = GeneralDialogFragment.newInstance(titulo, msg);
        newFragment.show(getSupportFragmentManager(), "dialog");
    }

    @Override
    public void onOkClicked(GeneralDialogFragment dialog) {
        // The dialog is dismissed before excluirRegistro, which may finish the activity.
        dialog.dismiss();
        excluirRegistro();
    }

    @Override
    public void onCancelClicked(GeneralDialogFragment dialog) {
        dialog.dismiss();
    }

    private void mensagem(String msg){
        Message.boxOk(msg, this);
    }
}
