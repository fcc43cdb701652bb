/*
 * Menu of the five register screens built in createListView, optionally guarded by a password.
 * onCreate asks ExigeSenha whether level 2 requires one. If so, Password_New runs first, and the
 * menu is built only when it returns RESULT_OK with "Yes"; otherwise the activity finishes. Each
 * tapped row starts its register activity with FLAG_ACTIVITY_SINGLE_TOP.
 */
package br.com.alnerel.comanda_bar_free;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import classes.ItemListView;

import java.util.ArrayList;

public class Cadastros extends AppCompatActivity implements AdapterView.OnItemClickListener {
	
    private ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);

	if(ExigeSenha.exige(2)) {
	    // Request code 1002 is the value onActivityResult checks for; the layout is not set until
	    // the password screen answers.
	    iniciaPassword(2, 1002);
	} else {
	    iniciaActivity();
	}
    }

    private void iniciaActivity() {
	
	setContentView (R.layout.outros);

	ShowIcone.show(this, R.mipmap.cadastro);
	
	listView = findViewById (R.id.listView1);
	listView.setOnItemClickListener(this);
	
	createListView();
	
    }
    
    private void iniciaPassword(int nivel, int requestCode) {

	Intent in = new Intent(Cadastros.this, Password_New.class);

	Bundle resposta = new Bundle();
	resposta.putInt("item", nivel);
	// Password_New receives the level under "item" and the current access password under "senha".
	resposta.putString("senha", MainActivity.senha_acesso);
	in.putExtras(resposta);

	startActivityForResult(in, requestCode);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
	super.onActivityResult(requestCode, resultCode, data);

	// Only request 1002 is handled; a cancel or any answer other than "Yes" closes the menu, so
	// iniciaActivity never runs without a passed check.
	if(requestCode == 1002) {
	    if (resultCode == Activity.RESULT_OK){
		String msg = data.getStringExtra("result");

		if(msg.equals("Yes")) {
		    iniciaActivity();
		} else {
		    finish();
		}
	    } else {
		finish();
	    }
	}
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int item, long arg3) {

	// Positions follow the add order in createListView, so reordering one list requires reordering
	// these cases.
	switch(item) {
	case 0: // Produtos
	    Intent in = new Intent(Cadastros.this, CadastroProdutos.class);
	    in.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
	    startActivity(in);
	    break;
	case 1: // Mesas
	    Intent in2 = new Intent(Cadastros.this, CadastroContas.class);
	    in2.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
	    startActivity(in2);
	    break;
	case 2: // Clientes
	    Intent in3 = new Intent(Cadastros.this, CadastroClientes.class);
	    in3.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
	    startActivity(in3);
	    break;
	case 3: // Grupos
	    Intent in4 = new Intent(Cadastros.this, CadastroGrupos.class);
	    in4.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
	    startActivity(in4);
	    break;
	case 4: // Itens de receitas (caixa)
	    Intent in5 = new Intent(Cadastros.this, CadastroItensCaixa.class);
	    in5.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
	    startActivity(in5);
	    break;
	default:
	    finish();
	    break;
	}

    }
    
    private void createListView() {
	
	ArrayList<ItemListView> itens = new ArrayList<ItemListView> ();
	
	ItemListView item0 = new ItemListView (getString(R.string.cad_produtos), R.mipmap.produto);
	ItemListView item1 = new ItemListView (getString(R.string.cad_mesas), R.mipmap.mesa1);
	ItemListView item2 = new ItemListView (getString(R.string.cad_clientes), R.mipmap.clientes);
	ItemListView item3 = new ItemListView (getString(R.string.cad_grupos), R.mipmap.grupo);
	ItemListView item4 = new ItemListView (getString(R.string.cad_itenscaixa), R.mipmap.money);

	itens.add(item0);
	itens.add(item1);
	itens.add(item2);
	itens.add(item3);
	itens.add(item4);
	
	// The list uses AdapterListView with the ItemListView entries in the order they were added.
	AdapterListView adapter = new AdapterListView (this, itens, 34, 22);
	listView.setAdapter (adapter);
	listView.setCacheColorHint(Color.TRANSPARENT);
	
    }
    
    @Override
    public void onBackPressed() {
	finish();
    }

}
