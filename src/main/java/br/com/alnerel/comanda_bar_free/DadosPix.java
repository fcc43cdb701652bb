/*
 * Edits the single Pix record, made of key, receiver name and city, stored in row id 1 of
 * dados_pix. After an optional password check (item 11, request code 1011), the fields are filled
 * from the table. Saving trims the inputs, may add +55 to the key, requires all three to be filled
 * and writes the record back through LerTabela.
 */
package br.com.alnerel.comanda_bar_free;

import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

public class DadosPix extends AppCompatActivity {

	private EditText editChavePix;
	private EditText editRecebedor;
	private EditText editCidade;

	final String TABELA = "dados_pix";
	/**
	 * The column order matches the indexes read in lerDadosPix and the value order written in
	 * salvaDados.
	 */
	final String[] COLUMNS = {"chavepix", "recebedor", "cidade"};
	String selection = "id = 1";

	@Override
	public void onCreate(final Bundle savedInstanceState){
		super.onCreate(savedInstanceState);

		if( ExigeSenha.exige(11) )
			iniciaPassword(11, 1011);
		else
			iniciaActivity();
	}

	private void iniciaActivity() {
		setContentView(R.layout.dadospix);
		ShowIcone.show(this, R.mipmap.money );

		editChavePix = findViewById(R.id.editChavePix);
		editChavePix.requestFocus();

		editRecebedor = findViewById(R.id.editRecebedor);
		editCidade = findViewById(R.id.editCidade);
		lerDadosPix();
	}

	private void iniciaPassword(final int item, final int requestCode){
		Intent it = new Intent( this, Password_New.class);
		Bundle bnd = new Bundle();
		bnd.putInt("item", item );
		bnd.putString("senha", MainActivity.senha_acesso);
		it.putExtras(bnd);

		startActivityForResult(it,requestCode );
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data ) {
		super.onActivityResult(requestCode, resultCode, data);

		// A non-OK result or any answer other than "Yes" closes the screen without showing the
		// form.
		if( requestCode == 1011 ){
			if( resultCode == RESULT_OK ){
				if( data.getStringExtra("result").equals("Yes") )
					iniciaActivity();
				else
					finish();
			}
			else
				finish();
		}
	}

	private void lerDadosPix(){
		try {
			LerTabela lt = new LerTabela(this);
			String[] values = lt.lerRegistro(TABELA, COLUMNS, selection, null);
			// null means no record exists yet, so the fields stay empty.
			if( values != null ){
				editChavePix.setText(values[0]);
				editRecebedor.setText(values[1]);
				editCidade.setText(values[2]);
			}
		} catch( SQLiteException se ){
			mensagem(se.getMessage());
		}
	}

	public void salvar_Click( View view){

		salvaDados();
	}

	public void cancelar_Click( View view){

		finish();
	}

	private void salvaDados(){
		try {
			String chavepix = editChavePix.getText().toString().trim();
			String recebedor = editRecebedor.getText().toString().trim();
			String cidade = editCidade.getText().toString().trim();
			// Runs before validation so the saved key carries any prefix that was added.
			chavepix = complCodPais(chavepix);

			LerTabela lt = new LerTabela(this);

			if( dadosOK(chavepix,recebedor,cidade) ){
				lt.salvaRegistro(new String[]{chavepix, recebedor, cidade}, TABELA, COLUMNS, selection, null);
				mensagem( getString(R.string.salvoalteracao));
			}
		} catch( SQLiteException se ){ mensagem(se.getMessage());
		} catch( RuntimeException rt ) { mensagem(rt.getMessage()); }
	}

	/**
	 * Checks the key, receiver and city in that order. The first blank one gets focus with its
	 * text selected and a message; the result is true only when all three are filled.
	 */
	private boolean dadosOK(String chavepix,String recebedor,String cidade){
		boolean ok = false;
		String s = "";

		if( chavepix.equals("") ){
			gotFocus(editChavePix);
			s = "Chave Pix em branco!"; }
		else if( recebedor.equals("") ){
			gotFocus(editRecebedor);
			s = "Nome do recebedor em branco!"; }
		else if( cidade.equals("") ){
			gotFocus(editCidade);
			s = "Nome da cidade em branco!"; }
		else
			ok = true;

		if( !ok )
			mensagem(s);

		return ok;
	}

	/**
	 * A key without "+55" that is under 11 characters gets "+55" in front, also shown in the
	 * field; a 9-character key becomes 12 characters. At exactly 11 characters only a hint is
	 * shown, and longer keys stay unchanged.
	 */
	private String complCodPais(String chave){
		chave = chave.trim();
		int tam = chave.length();
		if( tam > 0 && !chave.contains("+55") ) {
			if (tam < 11) {
				chave = "+55" + chave;
				editChavePix.setText(chave);
			}
			else if( tam == 11 )
				mensagem("Se a chave do Pix for o telefone, complemente com o codigo do pais +55");
		}

		return chave;
	}

	private void gotFocus(EditText editText ){
		editText.setSelectAllOnFocus(true);
		editText.requestFocus();
		editText.selectAll();
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	// --------------- Mensagens ---------------

	private void mensagem(String sMsg){
		Message.boxOk( sMsg, this );
	}

}
