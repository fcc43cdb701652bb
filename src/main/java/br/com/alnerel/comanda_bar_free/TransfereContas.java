/*
 * Lets the user pick exactly two accounts from a list and opens the item transfer screen for them.
 * lerDadosTabela reads the accounts into parallel arrays of ids, icon codes and display texts, and
 * cargaArrayAdapter draws them as checkboxes. Each click goes to atribuiIdSelec, which keeps the
 * two chosen ids and names in two-slot arrays that the adapter reads back on every redraw.
 * aceitar_onClick passes both slots on, and onResume reloads the list when the static renovardados
 * flag has been raised, as TransfereItens does after a transfer.
 */
package br.com.alnerel.comanda_bar_free;

import android.content.Intent;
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
import java.util.Arrays;
import java.util.List;

// Transferência itens entre Contas
public class TransfereContas extends AppCompatActivity {

    /**
     * Static so another screen can raise it without a reference to this one; each reload clears it
     * again.
     */
    public static boolean renovardados = false;

    private int[] aId, aIdAberta;
    /**
     * Two selection slots: index 0 holds the first chosen account and index 1 the second. A value
     * of 0 marks an empty slot, so real account ids are taken to be nonzero.
     */
    private final int[] aIdSelec = new int[2];
    private List<String> lista = new ArrayList<String>();

    private final String[] aNome = new String[2];
    private CheckBox chkbox;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.sel_contas_transf);

        ShowIcone.show(this, R.mipmap.conta);

        aIdSelec[0] = 0;
        aIdSelec[1] = 0;

        lerDadosTabela();
    }

    private void lerDadosTabela(){

        renovardados = false;

        String[] lsCampos = {"id", "nome", "aberta", "ctrreg"};
        LerTabela rcontas = new LerTabela(this);
        // Open accounts come first. aId, aIdAberta and the returned texts share positions, and
        // getView relies on that.
        String[] registro = rcontas.lerDados("contas", lsCampos, "ctrreg > 0 AND (desativar = 0 OR (desativar != 0 AND ctrreg = 2))", null, "aberta DESC, ctrreg, nome");
        if (registro != null){
            aId = rcontas.listaInteiro1();
            aIdAberta = rcontas.listaInteiro2();
            String[] aValor = rcontas.listaValor3();

            // Example: a third-field value "2" and an aberta value of 1 give parseInt("21") = 21,
            // which is the code handed to the icon lookup.
            for (int x = 0; x < aIdAberta.length; x++) {
                // Concatena o valor do terceiro campo à frente do valor de "aberta"
                aIdAberta[x] = Integer.parseInt(aValor[x] + aIdAberta[x]);
            }
        }else{
            // When nothing is read, the screen closes and lista keeps its current contents. On
            // first load the adapter therefore gets an empty list, and getView never indexes the
            // still-null arrays.
            finish();
        }

        if (registro != null) lista = Arrays.asList(registro);

        cargaArrayAdapter();
    }

    private void cargaArrayAdapter(){

        //Cria ListView e seta ela
        ListView listView = findViewById(R.id.listView1);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        ListAdapter mListAdapter = new ArrayAdapter(this,
                android.R.layout.simple_list_item_multiple_choice,
                lista) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                if (convertView == null) {
                    LayoutInflater inflater = getLayoutInflater();
                    convertView = inflater.inflate(R.layout.sel_contas_transf_item, null);
                }

                ImageView imagev = convertView.findViewById(R.id.imageview1);
                imagev.setImageResource(selecionaImage(aIdAberta[position]));

                String nome = lista.get(position);

                CheckBox chkBox = convertView.findViewById(R.id.chkConta);
                chkBox.setText(nome);
                chkBox.setTag(aId[position]);
                // Recycled views keep their last checked state. The box is cleared first and then
                // checked only if its id sits in either slot.
                chkBox.setChecked(false);

                // Marca as contas já selecionadas
                if (aIdSelec[0] == aId[position]) chkBox.setChecked(true);
                else
                    if (aIdSelec[1] == aId[position]) chkBox.setChecked(true);

                // Se o checkbox for alterado
                chkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        chkbox = (CheckBox) v;
                        // The tag carries the account id set above, unboxed back to int.
                        atribuiIdSelec(chkbox.isChecked(), chkbox.getText().toString(), (int) chkbox.getTag());
                    }
                });

                return convertView;
            }
        };

        //Seta ArrayAdapter a ListView
        listView.setAdapter(mListAdapter);
    }

    private int selecionaImage(int tipo_conta){
        return ImagemListViewContas.mipmapImage(tipo_conta, 0);
    }

    /**
     * Example: checking ids 5, 8 and then 9 gives slots [5, 8] and then [5, 9]. Because slot 1 was
     * already taken, the list is redrawn, which unchecks 8. Unchecking clears slot 0 when it
     * matches and otherwise slot 1; the next check refills slot 0 first.
     */
    private void atribuiIdSelec(boolean checked, String nome, int idValor){

        boolean atualiza = false;
        if (checked){
            if (aIdSelec[0] == 0) {
                aIdSelec[0] = idValor;
                aNome[0] = nome;
            }else {
                if (aIdSelec[1] != 0) atualiza = true;
                aIdSelec[1] = idValor;
                aNome[1] = nome;

                if (atualiza) cargaArrayAdapter();  // atualiza visualização
            }
        }else {
            if (aIdSelec[0] == idValor){
                aIdSelec[0] = 0;
            }else {
                aIdSelec[1] = 0;
            }
        }
    }

    public void aceitar_onClick(View v) {
        // Both slots must hold an id; otherwise a message asks for two accounts and nothing opens.
        if (aIdSelec[0] == 0 || aIdSelec[1] == 0) {
            mensagem(getString(R.string.msg_sel2ctas));
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putInt("id_cta1", aIdSelec[0]);
        bundle.putInt("id_cta2", aIdSelec[1]);
        bundle.putString("nome1", aNome[0]);
        bundle.putString("nome2", aNome[1]);

        Intent intent = new Intent(this, TransfereItens.class);
        // SINGLE_TOP reuses an instance already at the top of the stack instead of stacking
        // another one.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void onResume(){
        super.onResume();

        // Recarrega as contas se os dados foram alterados
        if (renovardados) lerDadosTabela();
    }

    private void mensagem(String strMsg){
        Message.boxOk(strMsg, this);
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
