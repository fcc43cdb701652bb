/*
 * Shows the open items of two accounts side by side and lets the user move checked items between
 * them before saving. After an optional password step under request code 1009, iniciaActivity
 * loads each account with lerDadosConta into a text list plus a parallel id list. The two adapters
 * draw these as checkboxes whose state lives in selecionados_1 and selecionados_2. down_onClick
 * and up_onClick move entries only in memory. aceitar_onClick writes to the comanda table when
 * list 1's ids differ from sId1Original, then raises the refresh flags of TransfereContas and
 * Contas.
 */
package br.com.alnerel.comanda_bar_free;

import android.content.Intent;
import android.database.SQLException;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

// Transferência de itens entre Contas/Comandas
public class TransfereItens extends AppCompatActivity {

    /**
     * Account ids taken from the extras; 0 means the id was not given.
     */
    private int id_cta1 = 0, id_cta2 = 0;
    /**
     * Ids of the checked items for each list. They survive redraws, so getView can re-mark them.
     */
    private final List<String> selecionados_1 = new ArrayList<String>();
    private final List<String> selecionados_2 = new ArrayList<String>();
    private List<String> lista1 = new ArrayList<String>(),
                         lista2 = new ArrayList<String>();
    /**
     * sId1 and sId2 hold item ids at the same positions as the texts in lista1 and lista2.
     * sId1Original holds the list 1 ids as last loaded or saved.
     */
    private List<String> sId1 = new ArrayList<String>(),
                         sId2 = new ArrayList<String>(),
                         sId1Original = new ArrayList<String>();

    private CheckBox chkBox, chkBox_cta1, chkBox_cta2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Verifica se exige senha de acesso
        if (   ExigeSenha.exige(9)
           ) iniciaPassword(9, 1009);  // Recebe ok no onActivityResult
        else iniciaActivity();
    }

    private void iniciaActivity(){

        setContentView(R.layout.sel_transf_itens);

        ShowIcone.show(this, R.mipmap.transfere);

        Bundle bundle = getIntent().getExtras();
        String nome_cta1 = "", nome_cta2 = "";
        if (bundle != null) {
            id_cta1 = bundle.getInt("id_cta1");
            id_cta2 = bundle.getInt("id_cta2");
            nome_cta1 = bundle.getString("nome1");
            nome_cta2 = bundle.getString("nome2");
        }

        // Both ids are needed to load the two accounts and later to update them.
        if (id_cta1 == 0 || id_cta2 == 0) finish();

        chkBox_cta1 = findViewById(R.id.chkConta1);
        chkBox_cta1.setText(nome_cta1);
        chkBox_cta1.setChecked(false);

        chkBox_cta2 = findViewById(R.id.chkConta2);
        chkBox_cta2.setText(nome_cta2);
        chkBox_cta2.setChecked(false);

        lista1 = lerDadosConta(id_cta1);
        cargaArrayAdapter1();

        lista2 = lerDadosConta(id_cta2);
        cargaArrayAdapter2();
    }

    /**
     * The item number and the stored access password go to the password screen. Its answer comes
     * back in onActivityResult under codigo_senha.
     */
    private void iniciaPassword(int item, int codigo_senha){

        Intent intent = new Intent(this, Password_New.class);
        Bundle bundle = new Bundle();

        bundle.putInt("item", item);
        bundle.putString("senha", MainActivity.senha_acesso);
        intent.putExtras(bundle);
        startActivityForResult(intent, codigo_senha);
    }

    @Override
    public void onActivityResult(int requestCode,
                                 int resultCode,
                                 Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Resultado Password
        if (requestCode == 1009){
            if (resultCode == RESULT_OK) {
                // Only the exact answer "Yes" builds the screen; any other answer or a cancelled
                // result closes it.
                String resp_senha = data.getStringExtra("result");
                if (resp_senha.equals("Yes")) {
                    iniciaActivity();
                } else {
                    finish();
                }
            }else finish();
        }
    }

    private List<String> lerDadosConta(int id_conta){

        List<String> aValor = new ArrayList<String>();

        String[] args = { String.valueOf(id_conta) };

        LerComanda itens = new LerComanda(this, 0.0, 1, 0.0);
        try {
            // Selects the account's open items (ctrreg = 1) together with product data, oldest
            // first. The account id is passed as a bound argument.
            aValor = itens.lerDados2("SELECT cmd.id, cmd.quantidade, pro.nome, cmd.preco, pro.unidade " +
                                           "FROM comanda AS cmd " +
                                           "INNER JOIN produtos AS pro ON pro.id = cmd.id_produto " +
                                           "WHERE cmd.ctrreg = 1 AND cmd.id_conta = ? " +
                                           "ORDER BY cmd.data", args);
            if (aValor != null){
                // The id list to fill is chosen by comparing against id_cta1. Account 1 also gets
                // a fresh snapshot for houveAlteracao.
                if (id_conta == id_cta1){
                    sId1 = itens.listStrId();
                    cargaId1Original();
                }else sId2 = itens.listStrId();
            }

        } catch (SQLiteException ee) {
            // On any error the message is shown and aValor is returned as it stood, which is the
            // empty list when lerDados2 threw.
            mensagem(ee.getMessage());
        } catch (SQLException exc) {
            mensagem(exc.getMessage());
        } catch (Exception error) {
            mensagem(error.getMessage());
        }
        return aValor;
    }

    private void cargaId1Original(){
        // A new list holding copied entries, so later moves in sId1 leave the snapshot unchanged.
        sId1Original = new ArrayList<String>();
        sId1Original.addAll(sId1);
    }

    private void cargaArrayAdapter1(){

        //Cria ListView e seta ela
        ListView listView = findViewById(R.id.listView1);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

        // Verifica se desmarca Checkbox de seleção
        if (selecionados_1.size() == 0) chkBox_cta1.setChecked(false);

        // Calling this again with the same lists is how list 1 is redrawn after a change;
        // setAdapter replaces the previous adapter.
        ListAdapter mListAdapter = new ArrayAdapter(this,
                android.R.layout.simple_list_item_multiple_choice,
                lista1) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                if (convertView == null) {
                    LayoutInflater inflater = getLayoutInflater();
                    convertView = inflater.inflate(R.layout.sel_contas_transf_item, null);
                }

                ImageView imagev = convertView.findViewById(R.id.imageview1);
                imagev.setVisibility(View.GONE);

                String texto = lista1.get(position);
                // Positions in lista1 and sId1 must match, or a text would get the wrong id tag.
                String item_id = sId1.get(position);

                CheckBox chkBox = convertView.findViewById(R.id.chkConta);
                chkBox.setText(texto);
                chkBox.setTag(item_id);
                // Recycled rows keep their old state, so each row is cleared and then re-checked
                // from selecionados_1.
                chkBox.setChecked(false);

                // Marca os itens já selecionados
                if (selecionados_1.size() > 0){
                    if (selecionados_1.contains(item_id)) chkBox.setChecked(true);
                }

                // Se o checkbox for alterado
                chkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        TransfereItens.this.chkBox = (CheckBox) v;
                        // The tag is the item id string, and the 1 tells atribuiIdSelec which
                        // account box to clear.
                        atribuiIdSelec(selecionados_1, TransfereItens.this.chkBox.isChecked(), (String) TransfereItens.this.chkBox.getTag(), 1);
                    }
                });

                return convertView;
            }
        };

        //Seta ArrayAdapter a ListView
        listView.setAdapter(mListAdapter);
    }

    /**
     * Mirror of cargaArrayAdapter1 for account 2, using lista2, sId2 and selecionados_2.
     */
    private void cargaArrayAdapter2(){

        //Cria ListView e seta ela
        ListView listView = findViewById(R.id.listView2);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

        // Verifica se desmarca Checkbox de seleção
        if (selecionados_2.size() == 0) chkBox_cta2.setChecked(false);

        ListAdapter mListAdapter = new ArrayAdapter(this,
                android.R.layout.simple_list_item_multiple_choice,
                lista2) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                if (convertView == null) {
                    LayoutInflater inflater = getLayoutInflater();
                    convertView = inflater.inflate(R.layout.sel_contas_transf_item, null);
                }

                ImageView imagev = convertView.findViewById(R.id.imageview1);
                imagev.setVisibility(View.GONE);

                String texto = lista2.get(position);
                String item_id = sId2.get(position);

                CheckBox chkBox = convertView.findViewById(R.id.chkConta);
                chkBox.setText(texto);
                chkBox.setTag(item_id);
                chkBox.setChecked(false);

                // Marca os itens já selecionados
                if (selecionados_2.size() > 0){
                    if (selecionados_2.contains(item_id)) chkBox.setChecked(true);
                }

                // Se o checkbox for alterado
                chkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        TransfereItens.this.chkBox = (CheckBox) v;
                        atribuiIdSelec(selecionados_2, TransfereItens.this.chkBox.isChecked(), (String) TransfereItens.this.chkBox.getTag(), 2);
                    }
                });

                return convertView;
            }
        };

        //Seta ArrayAdapter a ListView
        listView.setAdapter(mListAdapter);
    }

    /**
     * Checking adds the id only once. Unchecking removes it and clears that account's select-all
     * box, because the list is no longer fully selected. An origem of 1 means account 1; any other
     * value means account 2.
     */
    private void atribuiIdSelec(List<String> lista, boolean checked, String item_id, int origem){

        if (checked){
            if (!lista.contains(item_id)) lista.add(item_id);
        }else {
            if (lista.contains(item_id)){
                lista.remove(item_id);
                // Verifica se desmarca Checkbox da conta
                if (origem == 1) chkBox_cta1.setChecked(false);
                else chkBox_cta2.setChecked(false);
            }
        }
    }

    /**
     * Both account boxes share this handler and are told apart by view id.
     */
    public void chkcta_onClick(View v) {

        if (v.getId() == chkBox_cta1.getId())  // clicou na chk conta 1 ?
            atribuiCheckLista1(chkBox_cta1.isChecked());
        else
            atribuiCheckLista2(chkBox_cta2.isChecked());
    }

    /**
     * Example: with items 3, 4 and 6 and only 4 selected, checking adds 3 and 6. The size goes
     * from 1 to 3, and the list redraws with every row checked. Unchecking removes all three.
     * Nothing is redrawn when the count stays the same.
     */
    private void atribuiCheckLista1(boolean checked){

        int qtdSelecao = selecionados_1.size();
        for (String sIdItem: sId1) {
            if (checked){
                if (!selecionados_1.contains(sIdItem)) selecionados_1.add(sIdItem);
            }else{
                selecionados_1.remove(sIdItem);
            }
        }

        // Verifica se houve alteração da quantidade
        if (qtdSelecao != selecionados_1.size()) cargaArrayAdapter1();

        // Se não houver nenhum item marcado desmarca CHK da Conta 1
        if (selecionados_1.size() == 0) chkBox_cta1.setChecked(false);
    }

    /**
     * Same as atribuiCheckLista1, for account 2.
     */
    private void atribuiCheckLista2(boolean checked){

        int qtdSelecao = selecionados_2.size();
        for (String sIdItem: sId2) {
            if (checked){
                if (!selecionados_2.contains(sIdItem)) selecionados_2.add(sIdItem);
            }else{
                selecionados_2.remove(sIdItem);
            }
        }

        // Verifica se houve alteração da quantidade
        if (qtdSelecao != selecionados_2.size()) cargaArrayAdapter2();

        // Se não houver nenhum item marcado desmarca CHK da Conta 2
        if (selecionados_2.size() == 0) chkBox_cta2.setChecked(false);
    }

    public void down_onClick(View v) {

        // With nothing selected in list 1, nothing moves.
        if (selecionados_1.size() != 0) {

            List<String> strId = new ArrayList<String>();
            for (int i = 0; i < sId1.size(); i++) {
                String item_id = sId1.get(i);
                // An id also selected in list 2 is skipped. A moved item's text and id are
                // appended to the end of list 2. It stays checked there because its id goes into
                // selecionados_2.
                if (   selecionados_1.contains(item_id)
                    && !selecionados_2.contains(item_id)
                   ){
                    selecionados_2.add(item_id);
                    selecionados_1.remove(item_id);
                    lista2.add(lista1.get(i));
                    sId2.add(item_id);
                    strId.add(item_id);
                }
            }
            // Each text is removed at its id's position, as equal texts can sit in one list.
            for (String id: strId) {
                // Removal waits until the scan ends so the index i above stays aligned with
                // lista1. indexOf must run before the id is removed from sId1.
                lista1.remove(sId1.indexOf(id));
                sId1.remove(id);
            }

            cargaArrayAdapter1();
            cargaArrayAdapter2();
        }
    }

    /**
     * Mirror of down_onClick, moving selected items from list 2 to list 1.
     */
    public void up_onClick(View v) {

        if (selecionados_2.size() != 0) {

            List<String> strId = new ArrayList<String>();
            for (int i = 0; i < sId2.size(); i++) {
                String item_id = sId2.get(i);
                if (   selecionados_2.contains(item_id)
                    && !selecionados_1.contains(item_id)
                   ){
                    selecionados_1.add(item_id);
                    selecionados_2.remove(item_id);
                    lista1.add(lista2.get(i));
                    sId1.add(item_id);
                    strId.add(item_id);
                }
            }
            for (String id: strId) {
                lista2.remove(sId2.indexOf(id));
                sId2.remove(id);
            }

            cargaArrayAdapter1();
            cargaArrayAdapter2();
        }
    }

    public void aceitar_onClick(View v) {

        // Only list 1 is compared, since any move between the two lists changes its set of ids.
        if (houveAlteracao()) {
            LerTabela transfere = new LerTabela(this);

            // Every id now in list 1 runs an update to account 1 from account 2. Rows that were
            // already in account 1 match nothing and stay as they are; the same holds for list 2
            // below.
            for (String strId : sId1) {
                processaTransferencia(transfere, id_cta1, id_cta2, Integer.parseInt(strId));
            }

            for (String strId : sId2) {
                processaTransferencia(transfere, id_cta2, id_cta1, Integer.parseInt(strId));
            }

            // Called once, after all rows have moved, with both account ids.
            transfere.atualizaMovimento(id_cta2, id_cta1);  // Recalcula Movimento

            TransfereContas.renovardados = true;
            Contas.renovardados = true;

            // The new snapshot makes a second press without further moves do nothing.
            cargaId1Original();

            mensagem(getString(R.string.msg_proc_transf_cta));
        }
    }

    /**
     * Example: snapshot [4, 7] against sId1 [4, 9] has equal sizes, but 7 is missing, so the
     * result is true. The same ids in another order give false. Any exception counts as a change.
     */
    private boolean houveAlteracao(){

        boolean alterado = sId1Original.size() != sId1.size();

        try {
            if (!alterado) {
                for (String id_original : sId1Original) {
                    if (!sId1.contains(id_original)) {
                        alterado = true;
                        break;
                    }
                }

                if (!alterado) {
                    for (String id : sId1) {
                        if (!sId1Original.contains(id)) {
                            alterado = true;
                            break;
                        }
                    }
                }
            }
        }catch (Exception e){
            alterado = true;
        }

        return alterado;
    }

    /**
     * Moves the item from id_origem to id_destino. The %d formats take ints, so only numbers
     * enter the SQL.
     */
    private void processaTransferencia(LerTabela transfere, int id_destino, int id_origem, int id_item){

        // The WHERE clause also requires the row to sit in the origin account with ctrreg = 1, so
        // an item already in the destination is left untouched.
        String strSql = String.format("UPDATE comanda " +
                                         "SET id_conta = %1$d " +
                                       "WHERE (ctrreg = 1 AND id_conta = %2$d AND id = %3$d)", id_destino, id_origem, id_item);
        transfere.executaSql(strSql);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    public void mensagem(String strMsg){ Message.boxOk(strMsg, this); }
}
