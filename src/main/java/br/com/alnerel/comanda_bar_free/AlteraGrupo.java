/*
 * Creates or edits one row of the grupos table: a name, a deactivate flag, an icon chosen from a
 * spinner and an ordering value stored in the controle column. onCreate reads id_grupo from the
 * extras, where -1 means a new group. Either setDefault reserves an id or lerRegistro loads the
 * row, and both point selection at that id. Saving inserts with an explicit id the first time and
 * updates afterwards. Delete asks for confirmation through GeneralDialogFragment and removes the
 * row only when produtos has no row with ctrreg 1 for the group; each successful save or delete
 * sets CadastroGrupos.renovardados.
 */
package br.com.alnerel.comanda_bar_free;

import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import classes.CopyImage;

import java.util.ArrayList;

public class AlteraGrupo extends AppCompatActivity implements GeneralDialogFragment.OnDialogFragmentClickListener {

    Menu overflow;

    private EditText editGrupo, editOrdem;
    private CheckBox  checkBox;

    private Spinner spinner1;

    private String selection;

    /**
     * Positions in COLUMNS and in the array lerRegistro returns; the ordering value lives in the
     * controle column.
     */
    final int xNome=0, xDesativar=1,xImagem=2, xControle=3;

    final String TABELA="grupos",
            COLUMNS[]={"nome","desativar","imagem","controle"};

    private boolean incluir=false;
    private int id_grupo=-1;
    private String grupo="";

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        this.setTheme(R.style.Theme_ComandaBar_NoActionBar);
        setContentView(R.layout.activity_alt_grupo);

        Bundle extras = getIntent().getExtras();

        if(extras != null) {

            id_grupo=extras.getInt("id_grupo");
            grupo=extras.getString("grupo");

            // -1 starts a new group; without extras incluir stays false and id_grupo stays -1.
            incluir= id_grupo ==-1;

        }

        atribuiObjetos();

        String texto="";
        if (incluir) {
            texto=getString(R.string.tit_act_inclusao);
            setTitle(texto);

            setDefault();

        } else {

            texto=getString(R.string.tit_act_alteracao);
            setTitle(texto);

            lerRegistro();

        }

        editGrupo.setSelection(editGrupo.length());

        // Focus goes to the name only after the form is filled, with its text selected.
        gotFocus(editGrupo);

    }

    private void atribuiObjetos() {

        editGrupo =  findViewById(R.id.editNome);
        editGrupo.requestFocus();
        editGrupo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});

        editOrdem =  findViewById(R.id.editOrdenacao);
        editOrdem.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});

        checkBox =  findViewById(R.id.chkDesativarGrupo);
        spinner1 =  findViewById(R.id.spinner1);

        preencheSpinner1(); //icones da pasta

        atrGotLostFocus();

        addToolBar();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.altera, menu);

        overflow =menu;

        //Desativa o botão delete
        if (incluir) {
            // Delete is disabled only while the group has not been saved yet.
            configItemMenu(true);
        }

        return true;
    }

    /**
     * true disables the item at index 1 and shows delete3; false enables it with the delete icon.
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

    private void addToolBar() {

        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        ActionBar ab = getSupportActionBar();

        assert ab != null;

        ab.setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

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

            // Any other item, including home/up, closes the screen.
            default:
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    private void atrGotLostFocus() {

        //Evento para gerenciar o recebimento do foco do EditText
        editGrupo.setOnFocusChangeListener((v, hasFocus) -> {

            if (hasFocus) {
                gotFocus(editGrupo);
            }
        });

        editOrdem.setOnFocusChangeListener((v, hasFocus) -> {

            if (hasFocus) {
                gotFocus(editOrdem);
            }
        });

    }

    private void gotFocus(EditText editText) {

        editText.setSelectAllOnFocus(true);
        editText.requestFocus();
        editText.selectAll();

    }

    private void lerRegistro() {

        // Builds the row filter from the id; for example, id 4 gives "id = 4", which saves and
        // deletes reuse.
        selection = "id = " + id_grupo;

        try {

            LerTabela myTabela = new LerTabela(this);

            String [] dados = myTabela.lerRegistro(TABELA,COLUMNS,selection,null);

            // No matching row leaves the form empty.
            if(dados==null){return;}

            editGrupo.setText(dados[xNome]);
            grupo = dados[xNome];

            // Only a stored "0" leaves the box unchecked.
            checkBox.setChecked(!dados[xDesativar].equals("0"));

            // Moves the spinner to the stored image name, or to position 0 when the name is not
            // found.
            spinner1.setSelection(posicaoSpinner(dados[xImagem]));
            editOrdem.setText(dados[xControle]);

        }catch (SQLiteException e){
            mensagem(e.getMessage());
        }

    }

    /**
     * A new group gets a free id from GetFreeIdTable, and that id is also prefilled as the
     * ordering value; for example, id 12 shows 12.
     */
    private void setDefault() {

        id_grupo =buscaIdIncluir();

        selection = "id = " + id_grupo;

        editGrupo.setText(grupo);

        editOrdem.setText(String.valueOf(id_grupo));

        checkBox.setChecked(false);
        spinner1.setSelection(0);

    }

    private int buscaIdIncluir(){

        GetFreeIdTable freeId=new GetFreeIdTable(this);
        return freeId.getIdLivre(TABELA,"id",null,null);

    }

    private void salvaDados() {

        try{

            String nome=editGrupo.getText().toString().trim();

            String ordem=editOrdem.getText().toString().trim();
            // An empty ordering value is saved as "0" and written back to the field.
            if(ordem.equals("")){ordem="0";editOrdem.setText(ordem);}

            String desativ="0";
            if(checkBox.isChecked()){
                desativ="1";
            }

            String img="";
            // Position 0 is saved as an empty image name, and posicaoSpinner maps an empty name
            // back to " None".
            if(spinner1.getSelectedItemPosition()>0) {

                img = spinner1.getSelectedItem().toString();
            }

            String mensagem="";

            String [] campos;

            LerTabela myTabela = new LerTabela(this);

            if(!nome.equals("")) {

                if (incluir) {// incluir

                    // Inserts with the reserved id given explicitly; incluir then turns false, so
                    // the next save updates that row and delete becomes available.
                    campos= new String []{"id","nome","desativar","imagem","controle"};

                    String [] values=new String [] {String.valueOf(id_grupo),nome,desativ,img,ordem};

                    myTabela.incluiRegistro(TABELA, campos, values);

                    incluir=false;

                    configItemMenu(false);

                    mensagem=getString(R.string.salvoinclusao);

                } else {

                    // Values follow COLUMNS order: nome, desativar, imagem, controle.
                    String [] values=new String [] {nome,desativ,img,ordem};

                    myTabela.salvaRegistro(values,TABELA, COLUMNS, selection, null);

                    mensagem=getString(R.string.salvoalteracao);

                }

                // Flags the group list to reload after any successful save.
                CadastroGrupos.renovardados =true;

            }else{
                mensagem=getString(R.string.nomeembranco);
            }

            mensagem(mensagem);

        } catch(SQLiteException e)  {
            mensagem(e.getMessage());

        } catch(RuntimeException e){
            mensagem(e.getMessage());
        }

    }

    /**
     * Fills the spinner with the names from CopyImage.listaImagensPasta(true); posicaoSpinner and
     * salvaDados depend on this list's order.
     */
    private void preencheSpinner1() {

        ArrayList<String> listaImagem;

        CopyImage imgs=new CopyImage(this);

        listaImagem=imgs.listaImagensPasta(true); //lista dos icones da pasta

        ArrayAdapter<String> dados =new ArrayAdapter<>(this,android.R.layout.simple_spinner_item, listaImagem);

        dados.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinner1.setAdapter(dados);
    }

    /**
     * Maps a stored image name to a spinner position by linear search: an empty name is looked up
     * as " None", and a name missing from the list falls back to 0.
     */
    private int posicaoSpinner(String nomeImg){

        String imagem;
        if(nomeImg.equals("")) {
            imagem=" None";
        }else{
            imagem=nomeImg;
        }

        int pos=0,numrReg;

        numrReg= spinner1.getCount();

        for (int i = 0; i <numrReg ; i++) {

            if(imagem.equals(spinner1.getItemAtPosition(i))){
                pos=i;
                break;
            }
        }

        return pos;

    }

    private void msgExcluir() {

        String titulo=getString(R.string.tit_conf_excl_reg);
        String msg=getString(R.string.msg_conf_excl_reg);
        mensagemBoxYesNo(titulo,msg);

    }

    private void excluirRegistro() {

        try {

            LerTabela myTabela =new LerTabela(this);

            // Deletion is refused while produtos has a row with ctrreg 1 for this group.
            if (myTabela.seTemMovimento("produtos", "WHERE ctrreg = ? AND id_grupo = ? ",
                    new String[]{"1", String.valueOf(id_grupo)})) {

                mensagem(getString(R.string.grupotemvinculo));

                // Restores the stored name read by lerRegistro, discarding unsaved edits to it.
                editGrupo.setText(grupo);

            } else {

                // The row matched by selection is removed, then the screen closes.
                myTabela.excluirRegistro(TABELA, selection, null);

                CadastroGrupos.renovardados =true;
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

    private void mensagemBoxYesNo(String tit, String msg) {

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
