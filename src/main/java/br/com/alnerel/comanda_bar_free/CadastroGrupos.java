/*
 * Lists the rows of the "grupos" table, ordered by controle then nome, and opens AlteraGrupo to
 * edit the tapped group or add a new one. lerDados reads names, ids, deactivation flags and images
 * into parallel arrays and builds the adapter. The search box rebuilds the adapter through
 * SearchFilter on every keystroke from those same arrays. The static renovardados flag links the
 * two: filtering sets it, lerDados clears it, and onResume reloads only while it is set.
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

public class CadastroGrupos extends AppCompatActivity {

    private TextView textView;
    private ListView listView;
    private EditText inputSearch;

    /**
     * Names shown in the list, with "* " prepended for deactivated groups; index x matches
     * aIdGrupo[x] and aImagem[x].
     */
    private String[] values;
    private int[] aIdGrupo;
    /**
     * Set to true whenever the search filter replaces the adapter and cleared by lerDados;
     * onResume rereads the table only while it is true.
     */
    public static boolean renovardados;

    private ArrayAdapter<String> adapter;
    private String[] aImagem;

    final String TABELA = "grupos";
    final String[] COLUMNS = { "id", "nome", "desativar", "imagem" };
    final String ORDER = "controle, nome";

    /**
     * Id passed to AlteraGrupo when no existing group is chosen: from the floating button, or when
     * the table returns no rows.
     */
    final int INCLUIR_REG = -1;

    private int id_grupo = INCLUIR_REG;
    private String grupo = "";
    private final int txtviewheight = 38;
    private final int txtviewSize = 28;

    public CadastroGrupos() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView (R.layout.cadastros);
	
	ShowIcone.show(this, R.mipmap.grupo);
	
	textView = findViewById(R.id.textView1);
	textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.busca, 0);
	inputSearch = findViewById(R.id.inputSearch);
	inputSearch.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.busca, 0);
	inputSearch.setVisibility(View.GONE);
	listView = findViewById(R.id.listView1);

	lerDados();
	
	listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	    @Override
	    public void onItemClick(AdapterView<?> parent, View view, int posicao, long id) {
		
		// Id and name come from the row's ViewHolder rather than from posicao, because after
		// filtering the position no longer indexes the full arrays.
		MySimpleArrayAdapter.ViewHolder holder = (MySimpleArrayAdapter.ViewHolder)view.getTag();
		
		id_grupo = holder.id1;
		grupo = holder.descr;
		
		inputSearch.setVisibility(View.GONE);
		// Clearing the text calls onTextChanged, which brings back the full list.
		inputSearch.setText("");
		alterarGrupo(id_grupo, grupo);
	    }
	});

	inputSearch.addTextChangedListener(new TextWatcher() {
	    @Override
	    public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
		// Texto vazio volta a lista inteira
		if(values != null) {
		    // Executa a busca de acordo com o digitado no EditText
		    SearchFilter filtro = new SearchFilter(CadastroGrupos.this, txtviewheight, txtviewSize, 13);
		    adapter = filtro.filtro(cs.toString(), values, aIdGrupo, null, null, null, aImagem, true);
		    listView.setAdapter(adapter); // Atualiza os dados a serem exibidos na lista.
		    // Forces a full reload in onResume, since the list now shows only the filtered subset.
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
	
	textView.setOnClickListener(new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {
		if(inputSearch.isShown()) {
		    inputSearch.setVisibility(View.GONE);
		    hideSoftKeyboard();
		    // Hiding the box clears its text, which fires the watcher once more; lerDados then
		    // rebuilds the unfiltered list and clears renovardados.
		    lerDados();
		} else {
		    inputSearch.setVisibility(View.VISIBLE);
		    inputSearch.setClickable(true);
		    inputSearch.setFocusable(true);
		    inputSearch.requestFocus();
		}
	    }
	});
	FloatingActionButton fab = findViewById(R.id.fab);
	fab.setOnClickListener(new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {
		alterarGrupo(INCLUIR_REG, "");
	    }
	});

    }

    private void tituloActivity() {

	String title = getString(R.string.sel_grupo);
	textView.setText(title);
    }

    private void lerDados() {

	tituloActivity();
	
	renovardados = false;
	adapter = null;
	
	LerTabela ler = new LerTabela(this);
	
	// On a SQLiteException the error text is shown in a box, and values keeps whatever it held
	// before the call.
	try {
	    values = ler.lerDados(TABELA, COLUMNS, null, null, ORDER);
	} catch (SQLiteException e) {
		mensagem(e.getMessage());
	}
	
	if(values != null) {

	    aIdGrupo = ler.listaInteiro1();
	    int[] aFlagsDesativado = ler.listaInteiro2();
	    aImagem = ler.listaValor3();
	    // Marca com "* " os grupos desativados
	    for(int x = 0; x < values.length; x++) {
		if(aFlagsDesativado[x] == 1) {
		    values[x] = "* " + values[x];
		}
	    }
	    
	    adapter = new MySimpleArrayAdapter(this, values, aIdGrupo, null, null, null, aImagem, txtviewheight, txtviewSize, 13);
	    
	} else {
	    // An empty table sends the user straight to the editor in add mode; adapter stays null, so
	    // the list is emptied.
	    alterarGrupo(INCLUIR_REG, "");
	}
	
	listView.setAdapter(adapter);
    }
    
    private void alterarGrupo(int id_grupo, String grupo) {
	
	Intent in = new Intent(CadastroGrupos.this, AlteraGrupo.class);
    	// SINGLE_TOP avoids stacking a second editor if one is already on top.
    	in.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    	
	Bundle parametros = new Bundle();
	parametros.putInt("id_grupo", id_grupo);
	parametros.putString("grupo", grupo);

	in.putExtras(parametros);
	startActivity(in);
    }

    private void hideSoftKeyboard() {
	inputSearch.setText("");
	HideSoftKeyboard.hide(CadastroGrupos.this);
    }

    @Override
    protected void onResume() {
	super.onResume();
	
	// Returning from the editor or from a filtered state reloads the list; otherwise the current
	// adapter is kept as is.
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
