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

public class Produtos extends AppCompatActivity {

	private String strsql;// consulta de produtos
	private ListView listView;// listView de produtos
	private int id_grupo = 0;
	private String grupo = "";
	private int id_conta = 0;
	private String conta = "";
	private int id_produto = 0;
	private String produto = "";
	private String spreco = "0";

	private int enviapedido = 0;
	private String unidade = "un";
	public static boolean renovardados = false;
	private String[] aDescricao, aPreco, aUnidade, aImagem;
	private int[] aIdProduto, aEnviaPedido;
	private ArrayAdapter<String> adapter;
	private EditText inputSearch;
	private TextView textView;
	private final int txtviewHeight = 32;
	private final int txtviewSize = 24;
	String[] selectionargs = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.produtos);

		ShowIcone.show(this,R.mipmap.produto);

		// Recebe dados da classe anterior
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			this.id_grupo = bundle.getInt("id_grupo");
			this.grupo = bundle.getString("grupo");
			this.id_conta = bundle.getInt("id_conta");
			this.conta = bundle.getString("conta");
		}

		textView = findViewById(R.id.textView1);
		//ícone de busca no título
		textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.busca, 0);
		textView.setText(String.format("%s / %s", conta, grupo));

		// Caixa de entrada para fazer pesquisa
		inputSearch = findViewById(R.id.inputSearch);
		//ícone de busca na caixa de pesquisa
		inputSearch.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.busca, 0);
		inputSearch.setVisibility(View.GONE);
		inputSearch.setText("");

		strsql = "SELECT id, nome, controle, preco, unidade, imagem " +
				"FROM produtos " +
				"WHERE ctrreg = 1 AND desativar = 0";

		int nparam = 0;
		if (MainActivity.iQuant_Produtos_Limite > 0) {
			strsql += " AND id <= ?";
			nparam++;
		}
		if (this.id_grupo != 0) {
			nparam++;
			strsql += " AND id_grupo = ?";
		}
		strsql += " ORDER BY nome ASC";

		if (nparam > 0) {
			selectionargs = new String[nparam];
		}
		switch (nparam){
			case 1:
				selectionargs[0] = String.valueOf(MainActivity.iQuant_Produtos_Limite > 0 ? MainActivity.iQuant_Produtos_Limite : this.id_grupo);
				break;
			case 2:
				selectionargs[0] = String.valueOf(MainActivity.iQuant_Produtos_Limite);
				selectionargs[1] = String.valueOf(this.id_grupo);
				break;
		}

		listView = findViewById(R.id.listView1);

		if (preencheListView()) {
			//Inicia os eventos associados aos componentes
			atribuisetOnClick();
		} else {
			//termina a activity
			finish();
		}
	}

	private void atribuisetOnClick() {
		// Selecao da casela de produtos
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
				MySimpleArrayAdapter.ViewHolder viewHolder = (MySimpleArrayAdapter.ViewHolder) view.getTag();
				id_produto = viewHolder.id1;// id produto
				produto = viewHolder.descr;// descricao product
				enviapedido = viewHolder.id2;//envia pedido ou não
				spreco = viewHolder.vr3;//preço unitário
				unidade = viewHolder.vr4;//unidade de medida

				Intent intent = new Intent(view.getContext(),
						Quantidade.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

				// preenche bundle que será passada para Quantidade
				Bundle bundle_out = new Bundle();
				bundle_out.putInt("id_conta", id_conta); // id conta
				bundle_out.putString("conta", conta);// descricao conta
				bundle_out.putInt("id_produto", id_produto); // id produto
				bundle_out.putString("produto", produto);// descricao produto
				bundle_out.putString("preco", spreco);//preço unitário
				bundle_out.putString("unidade", unidade);//unidade de medida
				bundle_out.putInt("enviapedido", enviapedido);// manda pedido ou não

				intent.putExtras(bundle_out);
				startActivity(intent);

				// reseta os valores da caixa de entrada
				inputSearch.setVisibility(View.GONE);
				inputSearch.setText("");

			}
		});

		// Selecao da casela de produtos
		// Click Longo - modifica a descricao e a imagem do produto
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				MySimpleArrayAdapter.ViewHolder viewHolder = (MySimpleArrayAdapter.ViewHolder) view.getTag();
				id_produto = viewHolder.id1;
				produto = viewHolder.descr;
				alterarProduto(id_produto, produto);
				return true;
			}
		});

		//filtra a caixa de pesquisa
		inputSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (aDescricao != null) {
					SearchFilter filtrar = new SearchFilter(Produtos.this, txtviewHeight, txtviewSize, 13);
					//icones considerados hasicon = true sempre
					adapter = filtrar.filtro(s.toString(), aDescricao, aIdProduto, aEnviaPedido, aPreco, aUnidade, aImagem, true);
					listView.setAdapter(adapter);
					//força recarregar a lista ao voltar para a activity
					renovardados = true;
				}
			}

			@Override
			public void afterTextChanged(Editable editable) {
			}
		});

		textView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					// exibir e ocultar caixa de texto
				if (inputSearch.isShown()) {
						inputSearch.setVisibility(View.GONE);
						//atualiza lista de dados caso
						//o usuário tenha alterado
						preencheListView();
				} else {
					inputSearch.setVisibility(View.VISIBLE);
					inputSearch.setClickable(true);
					inputSearch.setFocusable(true);
					inputSearch.requestFocus();
				}
			}

		});

	}

	/* preenche a listview e retorna true se OK
	 */

	private boolean preencheListView() {

		renovardados = false;
		adapter = null;

		LerTabela leitor = new LerTabela(this);

		try {
			// recebe id, descricao, preco, unidade e imagem dos produtos
			aDescricao = leitor.lerDados(strsql, selectionargs);
		} catch (SQLiteException e) {
			mensagem(e.getMessage());
		}
		if (aDescricao != null) {
			aIdProduto = leitor.listaInteiro1();
			aEnviaPedido = leitor.listaInteiro2();
			aPreco = leitor.listaValor3(); // armazena o preco na casa 3
			aUnidade = leitor.listaValor4();
			aImagem = leitor.listaValor5();
			adapter = new MySimpleArrayAdapter(this, aDescricao, aIdProduto, aEnviaPedido, aPreco, aUnidade, aImagem, txtviewHeight, txtviewSize, 13);

		}

		listView.setAdapter(adapter);
		return adapter != null;
	}

	//Chama a activity AlteraProduto.class
	//e permite a alteração do nome e da imagem do produto
	public void alterarProduto(int id_produto, String produto) {

		Intent intent = new Intent(this,
				AlteraProduto.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

		// prepara bundle que será passada
		Bundle bundle_out = new Bundle();
		bundle_out.putInt("id_produto", id_produto); // id produto
		bundle_out.putString("produto", produto);// descricao product
		bundle_out.putInt("origem", Constantes.ORIGEM_PRODUTOS);
		intent.putExtras(bundle_out);

		startActivity(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// controle da finalização dos forms
		if (Grupos.finalizar || Contas.finalizar) {
			finish();
		} else {
			// recarrega a lista caso os dados
			// tenham sido alterados
			if (renovardados) {
				preencheListView();
			}
		}
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void mensagem(String strMens) {
		Message.boxOk(strMens, this);
	}

}
