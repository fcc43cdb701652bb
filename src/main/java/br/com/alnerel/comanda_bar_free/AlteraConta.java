/*
 * Edits or creates one row of the contas table through a form with name, service charge, phone,
 * advance and a deactivate checkbox. onCreate reads the extras, where an id_conta of -1 means a
 * new account. atribuiObjetos then wires the fields and may remap origem, and either setDefault or
 * lerRegistro fills the form and fixes selection to the row's id. The toolbar's save item runs
 * salvaDados, and its delete item opens a yes/no dialog whose OK callback runs excluirRegistro;
 * both write through LerTabela using that same selection. After a save or delete, a static
 * renovardados flag on a list screen class is set so that screen reloads.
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

import classes.CorrigeDecimal;

/**
 * Implements the dialog callbacks so the confirmation dialog shown by mensagemBoxYesNo can report
 * OK or Cancel back to this activity.
 */
public class AlteraConta extends AppCompatActivity implements GeneralDialogFragment.OnDialogFragmentClickListener {

    /**
     * Null until onCreateOptionsMenu runs; configItemMenu reads item index 1 from it.
     */
    Menu overflow;

    private EditText editNome, editTxServ, editTelefone, editAdiant;
    private CheckBox  chkDesativar;

    /**
     * Row filter that starts as the template "id = %d" and is formatted with id_conta once, by
     * either lerRegistro or setDefault; every later read, save and delete reuses it.
     */
    private String selection;

    /**
     * Indices into COLUMNS and into the array lerRegistro returns, so they must stay aligned with
     * COLUMNS' order; the update in salvaDados also passes its values in this order.
     */
    final int xNome=0, xTaxaServico=1, xDesativar=2, xTelefone=3, xAdiant=4;
    final String TABELA="contas",
            COLUMNS[]={"nome","taxaservico","desativar","telefone","adiantamento"};

    /**
     * Defaults to the account registry screen when no extras arrive; atribuiObjetos may replace it
     * with ORIGEM_CLASSE_CONTAS.
     */
    private int origem=Constantes.ORIGEM_CADASTRO_CONTAS;
    private boolean incluir=false;
    private int id_conta=-1;
    private String conta="";

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        this.setTheme(R.style.Theme_ComandaBar_NoActionBar);
        setContentView(R.layout.activity_alt_conta);

        Bundle extras = getIntent().getExtras();

        if(extras != null) {

            id_conta=extras.getInt("id_conta");
            conta=extras.getString("conta");
            origem=extras.getInt("origem");

            // -1 requests a new account and any other id loads that row; without extras incluir
            // stays false and id_conta stays -1.
            incluir= id_conta ==-1;

        }

        atribuiObjetos();

        String texto="";
        selection = "id = %d";
        if (incluir) {
            texto=getString(R.string.tit_act_inclusao);
            setTitle(texto);

            setDefault();

        } else {
            texto=getString(R.string.tit_act_alteracao);
            setTitle(texto);

            lerRegistro();
        }

        editNome.setSelection(editNome.length());

    }

    private void atribuiObjetos() {

        editNome =  findViewById(R.id.editConta);

        editNome.setFilters(new InputFilter[]{new InputFilter.LengthFilter(22)});

        editTxServ =  findViewById(R.id.editTxServ);

        editTxServ.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});

        editTelefone =  findViewById(R.id.editTelefone);

        editTelefone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(25)});

        editAdiant =  findViewById(R.id.editAdiant);

        editAdiant.setFilters(new InputFilter[]{new InputFilter.LengthFilter(25)});

        chkDesativar =  findViewById(R.id.chkDesativarMesa);

        atrGotLostFocus();

        // The field to focus is chosen from the original origem, before the remap below.
        if(origem==Constantes.ORIGEM_CADASTRO_CONTAS || origem==Constantes.ORIGEM_COMANDAR) {
            gotFocus(editNome);
        }else if (origem==Constantes.ORIGEM_CONTAS) {
            gotFocus(editTxServ);
        }

        // Both callers collapse into one value, which onCreateOptionsMenu uses to keep delete
        // disabled and salvaDados uses to flag Contas for reload.
        if(origem==Constantes.ORIGEM_CONTAS || origem==Constantes.ORIGEM_COMANDAR) {
            origem = Constantes.ORIGEM_CLASSE_CONTAS;
        }

        addToolBar();
    }

    private void addToolBar() {

        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        ActionBar ab = getSupportActionBar();

        assert ab != null;

        ab.setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.altera, menu);

        overflow =menu;

        //Desativa o botão delete
        if (incluir || origem==Constantes.ORIGEM_CLASSE_CONTAS) {
            // Delete stays disabled for a record not yet saved and whenever origem is
            // ORIGEM_CLASSE_CONTAS.
            configItemMenu(true);
        }
        return true;
    }

    /**
     * Passing true disables the item at index 1 of the altera menu and shows the delete3 icon;
     * false enables it with the delete icon.
     */
    private void configItemMenu(boolean ativo){

        //Excluir
        overflow.getItem(1).setEnabled(!ativo); //disabled
        if(ativo){
            overflow.getItem(1).setIcon(R.mipmap.delete3);
        }else{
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

            // Any other item, including the toolbar's home/up button, closes the screen.
            default:
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    private void atrGotLostFocus() {

        //Evento para gerenciar o recebimento do foco do EditText
        editNome.setOnFocusChangeListener((v, hasFocus) -> {

            if (hasFocus) {
                gotFocus(editNome);
            }
        });

        //Evento para gerenciar o recebimento do foco do EditText
        editTxServ.setOnFocusChangeListener((v, hasFocus) -> {

            if (hasFocus) {
                gotFocus(editTxServ);
            }
        });

        editTelefone.setOnFocusChangeListener((v, hasFocus) -> {

            if (hasFocus) {
                gotFocus(editTelefone);
            }
        });

        editAdiant.setOnFocusChangeListener((v, hasFocus) -> {

            if (hasFocus) {
                gotFocus(editAdiant);
            }else{
                // When the advance field loses focus, its text is reformatted with
                // FormatoDecimal.formata.
                editAdiant.setText(FormatoDecimal.formata(editAdiant.getText().toString()));
            }
        });

    }

    /**
     * Sets select-all before requesting focus and also selects immediately, so typing replaces the
     * whole value whether focus arrives now or later.
     */
    private void gotFocus(EditText editText) {

        editText.setSelectAllOnFocus(true);

        editText.requestFocus();

        editText.selectAll();

    }

    private void lerRegistro() {

        // Formats the template with the account id; for example, id 7 gives "id = 7".
        selection = String.format(selection, id_conta);

        try {

            LerTabela myTabela = new LerTabela(this);

            String [] dados = myTabela.lerRegistro(TABELA,COLUMNS,selection,null);

            // No matching row leaves the form empty.
            if(dados==null){return;}

            editNome.setText(dados[xNome]);
            conta = dados[xNome];
            editTxServ.setText(dados[xTaxaServico]);

            // Only a stored "0" leaves the box unchecked; any other value checks it.
            chkDesativar.setChecked(!dados[xDesativar].equals("0"));

            // A stored deactivated account gets its advance field locked.
            if(chkDesativar.isChecked()){
                editAdiant.setInputType(InputType.TYPE_NULL);

                //bloqueia o campo
                editAdiant.setSelected(false);
                editAdiant.setFocusable(false);
                editAdiant.setFocusableInTouchMode(false);
            }

            String fmt= FormatoDecimal.formata(dados[xAdiant]);
            editTelefone.setText(dados[xTelefone]);
            editAdiant.setText(fmt);

        }catch (SQLiteException e){
            mensagem(e.getMessage());
        }

    }

    /**
     * Prepares a new record: takes an id from GetFreeIdTable, points selection at it and prefills
     * the name with the conta extra.
     */
    private void setDefault() {

        id_conta =buscaIdIncluirNew();

        selection = String.format(selection, id_conta);

        editNome.setText(conta);

        editTxServ.setText("");
        editTelefone.setText("");

        chkDesativar.setChecked(false);

    }

    /**
     * Asks GetFreeIdTable for a free contas row by its id and nome columns, after passing 60 to
     * quantRegistrosIncluir; the insert branch of salvaDados writes to this id.
     */
    private int buscaIdIncluirNew(){

        GetFreeIdTable freeId=new GetFreeIdTable(this);
        freeId.quantRegistrosIncluir(60);
        return freeId.getRegLivre(TABELA,"id","nome","");

    }

    private void salvaDados() {

        try{

            String nome=editNome.getText().toString().trim();
            String taxaserv=editTxServ.getText().toString().trim();

            taxaserv= verificaTaxa(taxaserv);

            String desativ="0";
            if(chkDesativar.isChecked()){
                desativ="1";
            }

            String telefone=editTelefone.getText().toString().trim();
            String adiant=editAdiant.getText().toString().trim();

            // Prefixing "0" turns an empty field into "0" before CorrigeDecimal.converte, and the
            // converted value is shown again in formatted form.
            adiant= String.valueOf(CorrigeDecimal.converte("0"+adiant));
            editAdiant.setText(FormatoDecimal.formata(adiant));

            String mensagem="";

            String [] campos;

            LerTabela myTabela = new LerTabela(this);

            // Deactivating an existing account is refused when comanda holds rows for it with
            // ctrreg = 1. In that case the box is cleared and desativ is reset, but the rest of
            // the save still runs.
            if((!incluir)  && (desativ.equals("1"))){
                boolean contacomMovimento =seContaTemMovimento(myTabela, id_conta,1);
                if(contacomMovimento){

                    chkDesativar.setChecked(false);
                    mensagem(getString(R.string.naopossodesativarcta));

                    desativ="0";
                }
            }

            // A name that is empty after trimming saves nothing and only shows the mesaembranco
            // message.
            if(!nome.equals("")) {

                if (incluir) {// incluir

                    // A new account is written through salvaRegistro on the reserved id's
                    // selection, which also sets aberta to "0" and ctrreg to "1".
                    campos=new String [] {"nome","taxaservico","aberta",
                            "desativar","telefone","adiantamento","ctrreg"};

                    String [] values={nome,taxaserv,"0",desativ,telefone,adiant,"1"};

                    myTabela.salvaRegistro(values,TABELA, campos, selection, null);

                    // After the first save the screen switches to edit mode, so a second save
                    // updates the same row; delete becomes enabled unless origem is
                    // ORIGEM_CLASSE_CONTAS.
                    incluir=false;

                    configItemMenu(origem==Constantes.ORIGEM_CLASSE_CONTAS);

                    mensagem=getString(R.string.salvoinclusao);

                } else {

                    String [] values={nome,taxaserv,desativ,telefone,adiant};

                    myTabela.salvaRegistro(values,TABELA, COLUMNS, selection, null);

                    mensagem=getString(R.string.salvoalteracao);
                }
                // Flags the list screen matching origem so it reloads its data.
                if(origem==Constantes.ORIGEM_CADASTRO_CONTAS){
                    CadastroContas.renovardados=true;
                }else if(origem==Constantes.ORIGEM_CLASSE_CONTAS){
                    Contas.renovardados=true;
                }

            }else{
                mensagem=getString(R.string.mesaembranco);
            }

            mensagem(mensagem);

        } catch(SQLiteException e)  {
            mensagem(e.getMessage());

        } catch(RuntimeException e){
            mensagem(e.getMessage());
        }

    }

    /**
     * Builds "WHERE ctrreg = 1 AND id_conta = ?" when ativo is 1 and "WHERE ctrreg > 0 AND
     * id_conta = ?" otherwise, then asks LerTabela whether comanda has such a row for the given
     * account id.
     */
    private boolean seContaTemMovimento(LerTabela myTabela, int valor,int ativo){

        String condicao=" > 0";

        if(ativo==1){
            condicao=" = 1";
        }

        condicao="WHERE ctrreg " + condicao + " AND id_conta = ?";

        return myTabela.seTemMovimento("comanda",condicao,new String []{String.valueOf(valor)});

    }

    /**
     * A comma becomes a dot and the text is parsed as a double; negative or unparsable input gives
     * 0.0. For example, "10,5" returns "10.5", while "-3" and "" return "0.0".
     */
    private String verificaTaxa(String taxaserv){

        taxaserv=taxaserv.replace(",",".");
        double taxa=0.0;
        try {
            double v = Double.parseDouble(taxaserv);
            if(!(v<0)){
                taxa=v;
            }
        }catch (Exception e){
        }

        return String.valueOf(taxa);

    }

    private void msgExcluir() {

        String titulo=getString(R.string.tit_conf_excl_reg);
        String msg=getString(R.string.msg_conf_excl_reg);
        mensagemBoxYesNo(titulo,msg);

    }

    private void excluirRegistro() {

        try {

            LerTabela myTabela = new LerTabela(this);

            // Deletion is blocked while comanda has any row for this account with ctrreg above 0.
            if(seContaTemMovimento(myTabela, id_conta,0)){
                mensagem(getString(R.string.contatemmovimento));

                // Restores the stored name read by lerRegistro, discarding unsaved edits to it.
                editNome.setText(conta);

            }else {

                // Rather than removing the row, this zeroes taxaservico, aberta, desativar and
                // ctrreg; nome, telefone and adiantamento keep their values.
                String [] campos=new String [] {"taxaservico", "aberta", "desativar","ctrreg"};
                String [] values={"0","0","0","0"};

                myTabela.salvaRegistro(values,TABELA, campos, selection, null);

                // CadastroContas is flagged here whatever origem is.
                CadastroContas.renovardados=true;
                mensagem(getString(R.string.excluidoregistro));
                finish();

            }

        } catch(SQLiteException e){
            mensagem(e.getMessage());
        }
    }

    @Override
    public void onBackPressed() {

            finish();

    }

    private void mensagemBoxYesNo(String tit,String msg) {

        GeneralDialogFragment.newInstance(tit,msg).show(getSupportFragmentManager(), "dialog");

    }

    @Override
    public void onOkClicked(GeneralDialogFragment dialogFragment) {

        dialogFragment.dismiss();
        // Confirming the dialog is the only path into excluirRegistro.
        excluirRegistro();

    }

    @Override
    public void onCancelClicked(GeneralDialogFragment dialogFragment) {

        dialogFragment.dismiss();

    }

    private void mensagem(String msg) {

        Message.boxOk(msg,this);
    }

}
