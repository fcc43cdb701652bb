/*
 * Lists the products with ctrreg = 1 by name, with a search box toggled from the title and a
 * floating button for adding one. A tap or the button opens AlteraProduto, passing
 * ORIGEM_CADASTRO_PRODUTOS as the origin. onCreate wires the four listeners and then calls
 * lerDados, which keeps names, ids and images in parallel arrays. The search watcher filters those
 * arrays on each keystroke. The static renovardados flag, set by filtering and cleared by
 * lerDados, tells onResume whether to reload.
 */
package br.com.alnerel.comanda_bar_free;

import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class CadastroProdutos extends AppCompatActivity {

    private TextView textView;
    private ListView listView;
    private EditText inputSearch;

    /**
     * Shown names, "* "-prefixed when the product is deactivated; aIdProduto and aImagem share its
     * indexes.
     */
    private String[] values;
    private int[] aIdProduto;
    public static boolean renovardados;

    private ArrayAdapter<String> adapter;
    private String[] aImagem;

    final String TABELA = "produtos";
    final String[] COLUMNS = { "id", "nome", "desativar", "imagem" };
    /**
     * Only rows whose ctrreg equals 1 are read.
     */
    final String WHERE = "ctrreg = 1";
    final String ORDER = "nome";

    private int id_produto = -1;
    private String produto = "";
    private final int txtviewheight = 32;
    private final int txtviewSize = 24;
    
    public CadastroProdutos() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView (R.layout.cadastros);
	
	ShowIcone.show(this, R.mipmap.produto);
	
	textView = findViewById(R.id.textView1);
	textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.busca, 0);
	inputSearch = findViewById(R.id.inputSearch);
	inputSearch.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.busca, 0);
	inputSearch.setVisibility(View.GONE);
	listView = findViewById(R.id.listView1);

	listViewOnClickListener();
	inputSearchChangedListener();
	textViewOnClickListener();
	botaoFlutuante();

	lerDados();
    }

    private void listViewOnClickListener() {
	listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	    @Override
	    public void onItemClick(AdapterView<?> parent, View view, int posicao, long id) {
		
		// The ViewHolder tag supplies the real id and name, which stay correct when a filtered
		// list has shifted the positions.
		MySimpleArrayAdapter.ViewHolder holder = (MySimpleArrayAdapter.ViewHolder)view.getTag();
		
		id_produto = holder.id1;
		produto = holder.descr;
		
		inputSearch.setVisibility(View.GONE);
		// Emptying the box fires onTextChanged with an empty string, which puts back the full list
		// before the editor opens.
		inputSearch.setText("");
		alterarProduto(id_produto, produto);
	    }
	});
    }
    
    private void inputSearchChangedListener() {
	inputSearch.addTextChangedListener(new TextWatcher() {
	    @Override
	    public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
		// Texto vazio volta a lista inteira
		if(values != null) {
		    // Executa a busca de acordo com o digitado no EditText
		    SearchFilter filtro = new SearchFilter(CadastroProdutos.this, txtviewheight, txtviewSize, 13);
		    // Each keystroke filters the full arrays afresh, so deleting characters widens the
		    // result again.
		    adapter = filtro.filtro(cs.toString(), values, aIdProduto, null, null, null, aImagem, true);
		    listView.setAdapter(adapter); // Atualiza os dados a serem exibidos na lista.
		    // Marks the list as filtered so that onResume rereads the table.
		    renovardados = true;
		}
	    }

	    @Override
	    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
	    }

	    @Override
	    public void afterTextChanged(Editable arg0) {
	    }
	});
    }

    private void textViewOnClickListener() {
	textView.setOnClickListener(new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {
		if(inputSearch.isShown()) {
		    inputSearch.setVisibility(View.GONE);
		    hideSoftKeyboard();
		    // Runs after hideSoftKeyboard has emptied the box, replacing the filtered adapter with
		    // a fresh read and clearing renovardados.
		    lerDados();
		} else {
		    inputSearch.setVisibility(View.VISIBLE);
		    inputSearch.setClickable(true);
		    inputSearch.setFocusable(true);
		    inputSearch.requestFocus();
		}
	    }
	});
    }
    
    private void botaoFlutuante() {
	FloatingActionButton fab = findViewById(R.id.fab);
	fab.setOnClickListener(new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {
		// Constantes.ADD_REG is passed as the id, with an empty name, when a new product is to be
		// created.
		alterarProduto(Constantes.ADD_REG, "");
	    }
	});
    }
    
    private void tituloActivity() {

	String title = getString(R.string.sel_produto);
	textView.setText(title);
	
    }

    private void lerDados() {
	
	tituloActivity();
	
	renovardados = false;
	adapter = null;
	
	LerTabela ler = new LerTabela(this);
	
	try {
	    // On a SQLiteException the message is shown and values keeps its previous contents.
	    values = ler.lerDados(TABELA, COLUMNS, WHERE, null, ORDER);
	} catch (SQLiteException e) {
	    mensagem(e.getMessage());
	}
	
	if(values != null) {

	    aIdProduto = ler.listaInteiro1();
	    int[] aFlagsDesativado = ler.listaInteiro2();
	    aImagem = ler.listaValor3();
	    // Marca com "* " os produtos desativados
	    for(int x = 0; x < values.length; x++) {
		if(aFlagsDesativado[x] == 1) {
		    values[x] = "* " + values[x];
		}
	    }
	    
	    adapter = new MySimpleArrayAdapter(this, values, aIdProduto, null, null, null, aImagem, txtviewheight, txtviewSize, 13);
	} else {
	    // An empty table opens the editor in add mode at once; adapter stays null, so the list
	    // shows nothing.
	    alterarProduto(Constantes.ADD_REG, "");
	}
	listView.setAdapter(adapter);
    }

    public void alterarProduto(int id_produto, String produto) {
	
	Intent in = new Intent(CadastroProdutos.this, AlteraProduto.class);
	in.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
	
	Bundle parametros = new Bundle();
	parametros.putInt("id_produto", id_produto);
	parametros.putString("produto", produto);
	// The origin tells AlteraProduto which screen launched it.
	parametros.putInt("origem", Constantes.ORIGEM_CADASTRO_PRODUTOS);
	in.putExtras(parametros);

	startActivity(in);

    }

    private void hideSoftKeyboard() {
	inputSearch.setText("");
	HideSoftKeyboard.hide(CadastroProdutos.this);
    }

    @Override
    protected void onResume() {
	super.onResume();
	
	if(renovardados) {
	    lerDados();
	}
    }

    @Override
    public void onBackPressed() {
	finish();
    }

    private void mensagem(String msg) {
	Message.boxOk(msg, this);
    }

}
