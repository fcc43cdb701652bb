package br.com.alnerel.comanda_bar_free;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import classes.ItemListView;

import java.util.ArrayList;

/**
 * Menu of reports and history screens. When the setting asks for it, the password is required
 * first.
 */
public class Relatorios extends AppCompatActivity implements AdapterView.OnItemClickListener {
    private ListView listView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //EXIGE SENHA
        if (ExigeSenha.exige(3)) {
            iniciaPassword(3, 1003);
        }else{
            iniciaActivity();
        }
    }

    private void iniciaActivity(){
        setContentView(R.layout.outros);
        ShowIcone.show(this,R.mipmap.printer);
        listView = findViewById(R.id.listView1);
        createListView();
    }

    private void iniciaPassword(int nopcao, int cod){
        Intent intent = new Intent(this, Password_New.class);  //Activity a ser chamada
        Bundle params = new Bundle();  //params a serem passados
        params.putInt("item", nopcao);
        params.putString("senha", MainActivity.senha_acesso);
        intent.putExtras(params); //Put params to intent
        startActivityForResult(intent, cod);   //Call the second activity
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            // Anything other than RESULT_OK carrying "Yes" closes this screen without showing the
            // menu.
            case 1003: //REQUERIMENTOS DO PASSWORD
                if (resultCode == RESULT_OK) {
                    if (intent.getStringExtra("result").equals("Yes")) {
                        iniciaActivity();
                    }else{
                        finish();   //close this activity
                    }
                }else{
                    finish(); //close this activity
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent;
        Bundle params;
        int tipo;
        // Positions follow the order items are added in createListView. Index 2 is withdrawal
        // history and index 3 is closed accounts.
        switch (position) {
            case 0:
            case 1:
               intent = new Intent(this, SelecPeriodo.class);  //Activity a ser chamada
               intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
               params = new Bundle();  //params a serem passados
               // Position 0 opens the period selection for sales (tipo 0), and position 1 opens it
               // for withdrawals (tipo 1).
               tipo = 1;  //0=vendas - outros=retiradas
               if(position == 0) tipo = 0;
               params.putInt("tipo", tipo);
               intent.putExtras(params); //Put params to intent
               startActivity(intent); //Call the second activity
               break;
            case 2:
                intent = new Intent(this, HistoricoRetiradas.class);  //Activity a ser chamada
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent); //Call the second activity
                break;
            case 3:
                intent = new Intent(this, Contas.class);  //Activity a ser chamada
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                params = new Bundle();  //params a serem passados
                params.putInt("origem", Constantes.ORIGEM_CONTASENCERR);  //historico contas encerradas
                intent.putExtras(params); //Put params to intent
                startActivity(intent); //Call the second activity
                break;
            default:
                finish();
                break;
        }
    }

    private void createListView() {
        ArrayList<ItemListView> itemListView = new ArrayList<>();
        //legendas e icones
        ItemListView relVendas = new ItemListView(getString(R.string.titacitrelvendas),  R.mipmap.printer);
        ItemListView relRetiradas = new ItemListView(getString(R.string.titacitrelretir),  R.mipmap.printer);
        ItemListView histContasEncerr = new ItemListView(getString(R.string.hist_contasencerr), R.mipmap.conta);
        ItemListView histRetiradas = new ItemListView(getString(R.string.hist_retiradas), R.mipmap.money);
        //adiciona na ListView
        itemListView.add(relVendas);
        itemListView.add(relRetiradas);
        // histRetiradas goes before histContasEncerr. Changing this order requires changing the
        // cases in onItemClick.
        itemListView.add(histRetiradas);
        itemListView.add(histContasEncerr);
        //exibe a lista
        AdapterListView adapListView = new AdapterListView(this, itemListView,34,22);
        listView.setAdapter(adapListView);
        //"desfoca" a lista
        listView.setCacheColorHint(0);
        //Eventos da lista
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

}
