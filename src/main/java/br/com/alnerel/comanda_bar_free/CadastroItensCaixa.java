/*
 * Lists the rows of the "itenscaixa" table in ordem order and opens AlteraItemCaixa for the tapped
 * item. lerDados reads names and ids and sets a MySimpleArrayAdapter. When no rows come back the
 * screen closes itself, and onResume reloads only while the static renovardados flag is set.
 */
package br.com.alnerel.comanda_bar_free;

import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class CadastroItensCaixa extends AppCompatActivity {

    private TextView textView;
    private ListView listView;

    private String[] values;
    private int[] aId;
    /**
     * Cleared on every lerDados; onResume rereads the table only while it is true.
     */
    public static boolean renovardados;

    final String TABELA = "itenscaixa";
    final String COLUMNS[] = { "id", "nome" };
    final String ORDER = "ordem";

    private int id_item = -1;
    private String item = "";

    public CadastroItensCaixa() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView (R.layout.cadastro_sem_filtro);

	ShowIcone.show(this, R.mipmap.money);

	textView = findViewById(R.id.textView1);
	listView = findViewById(R.id.listView1);
	
	lerDados();
	
	listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	    @Override
	    public void onItemClick(AdapterView<?> parent, View view, int posicao, long id) {
		// Rows from this adapter carry the id as an Integer tag and are plain TextViews, so the
		// name is read back from the view's text and trimmed.
		id_item = (Integer) view.getTag();
		TextView txtView = (TextView)view;
		item = txtView.getText().toString().trim();

		alterarItemCaixa(id_item, item);
	    }
	});

    }

    private void tituloActivity() {

	String title = getString(R.string.sel_itemcaixa);
	textView.setText(title);
	
    }
    
    private void lerDados() {
	
	tituloActivity();
	
	renovardados = false;

	LerTabela ler = new LerTabela(this);
	
	try {
	    values = ler.lerDados(TABELA, COLUMNS, null, null, ORDER);
	    // The ids come from the same read, so aId[x] belongs to values[x]; both keep their prior
	    // contents if the query throws.
	    aId = ler.listaInteiro1();
	} catch (SQLiteException e) {
	    mensagem(e.getMessage());
	}
	
	if(values != null) {
	    
	    MySimpleArrayAdapter adapter = new MySimpleArrayAdapter(this, values, aId, 38, 28);
	    listView.setAdapter(adapter);

	} else {
	    // With no rows there is nothing to pick, so the screen closes instead of showing an empty
	    // list.
	    finish();
	}

    }
    
    private void alterarItemCaixa(int id_item, String item) {

	Intent in = new Intent(CadastroItensCaixa.this, AlteraItemCaixa.class);
	in.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

	Bundle parametros = new Bundle();
	// The editor receives the chosen id and the trimmed name under the keys "id_item" and "item".
	parametros.putInt("id_item", id_item);
	parametros.putString("item", item);
	in.putExtras(parametros);

	startActivity(in);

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
