/*
 * Asks for a master key before clearing history (tipo 0) or restoring the database (tipo 1); the
 * caller passes tipo and the key length. The expected key is the first len_pwd characters of the
 * device's ANDROID_ID, passed through GeraSenhaMestra. A match shows a yes/no dialog, and OK runs
 * the action and closes. A wrong key shows two messages and clears the field; empty input just
 * closes. onRestart also closes the screen, so returning to it never resumes.
 */
package br.com.alnerel.comanda_bar_free;

import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import classes.GeraSenhaMestra;

public class Password extends AppCompatActivity implements GeneralDialogFragment.OnDialogFragmentClickListener {
		
	Button submitButton;
	EditText password;
	CheckBox checkbox;
	private final int LIMPAR_HIST = 0;
	private final int RESTAURAR_DB = 1;
	/**
	 * getInt returns 0 for a missing key, so extras without len_pwd give a length of 0.
	 */
	private int len_pwd=8;
	private int tipo=0;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.password);
		ShowIcone.show(this,R.mipmap.licenca);

		Bundle params = getIntent().getExtras();

		if(params!=null)
		{
			len_pwd = params.getInt("len_pwd");
			tipo = params.getInt("tipo");
		}

		String msg = "";
		if (tipo==0) {
			msg = getString(R.string.lst_limparhistor)+"\n";
		} else if (tipo==1) {
			msg = getString(R.string.lst_restaurardb)+"\n";
		}
		msg += getString(R.string.pwd_inf_senha_mestra);
		TextView textView = findViewById(R.id.textTitulo);
		textView.setText(msg);
		
		submitButton = findViewById(R.id.btnSubmit);
		password = findViewById(R.id.editPassword);
		// Limits typing to len_pwd characters, the same length as the expected key, e.g. 8.
		password.setFilters(new InputFilter[]{new InputFilter.LengthFilter(len_pwd)});
		
		checkbox = findViewById(R.id.checkBox);
		checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton btn, boolean checked) {

				if (checked) 
  				{
  					// Checked shows the key in plain text; unchecked masks it again.
  					password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
  				}
  				else
  				{
  					password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
  				} 								
  				
			}
  			
		});

		submitButton
			.setOnClickListener(new View.OnClickListener()
			{
				@SuppressWarnings("deprecation")
				public void onClick(View v)
				{
					String senha = "";
					
					senha = password.getText().toString().trim();
					
					// Input is trimmed first, so blank input closes the screen with no action.
					if (senha.length()==0) 
					{
						finish();
					}
					else if (passwordOk(senha))
					{
						if (tipo==LIMPAR_HIST) {
							mensagemBoxYesNo(
									getString(R.string.lst_limparhistor),
									getString(R.string.msg_conflimparhistor));
						} else if (tipo==RESTAURAR_DB) {
							String ext = ": "+"db_comanda.db".replace(".db",".bmp ou .db");
							mensagemBoxYesNo(
									getString(R.string.lst_restaurardb),
									getString(R.string.msg_confrestaurardb)+ext);
						}
					}
					else
					{
						// Both boxes are shown, then the field is cleared for another try.
						mensagem(getString(R.string.pwd_nao_confere));
						mensagem(getString(R.string.pwd_senha_mestra));
						password.setText("");
					}
					
				}
				
			});

	}

	private boolean passwordOk(String senha) {
		// Takes the first len_pwd characters of the device's ANDROID_ID, e.g. 8 characters when
		// called from Outros.
		String android_ID = Settings.Secure.getString(
				getContentResolver(),
				Settings.Secure.ANDROID_ID)
				.substring(0,len_pwd);
		String senha_mestra;

		// Any other tipo compares the input with the raw ID prefix.
		if (tipo==LIMPAR_HIST || tipo==RESTAURAR_DB) {
			senha_mestra = gerarSenhaMestra(android_ID);
		} else {
			senha_mestra = android_ID;
		}

		return senha_mestra.equals(senha);
	}

	private String gerarSenhaMestra(String android_ID) {

		GeraSenhaMestra senhamestre = new GeraSenhaMestra();
		return senhamestre.geraSenha(android_ID, len_pwd);

	}

	@Override
	public void onBackPressed() 
	{
		super.onBackPressed();
		finish();
	}

	@Override
	protected void onRestart()
	{
		super.onRestart();
		// Coming back after the activity was stopped closes it instead of asking again.
		finish();
	}

	private void mensagemBoxYesNo(String titulo, String msg)
	{
		GeneralDialogFragment dialog = GeneralDialogFragment.newInstance(titulo,msg);
		dialog.show(getSupportFragmentManager(), "dialog");
	}

	@Override
	public void onOkClicked(GeneralDialogFragment dialog) {
		dialog.dismiss();
		// The action depends only on tipo, because the key was already checked before the dialog
		// opened.
		if (tipo==LIMPAR_HIST) {
			limpaHistorico();
		} else if (tipo==RESTAURAR_DB) {
			restauraDataBase();
		}

	}

	@Override
	public void onCancelClicked(GeneralDialogFragment dialog) {
		dialog.dismiss();
		finish();
	}	
		
	private void mensagem(String msg)
	{
		Message.boxOk(msg,this);
	}

	private void limpaHistorico() {
		
		try {
			LerTabela lerTabela = new LerTabela(this);
			// Blanks the comanda rows whose ctrreg is above 1 and zeroes saldocaixa rows whose id
			// is above 1; rows numbered 0 or 1 are left untouched.
			String sql = "UPDATE comanda SET "+
					"ctrreg=0, "+
					"data='',quantidade=0,preco=0, taxaservico=0,pendente=0,pedido=0,obs='',controle='',enviar=0, obs='',controle='',enviar=0 "+
					"WHERE ctrreg > 1";
			lerTabela.executaSql(sql);
			sql = "UPDATE saldocaixa "+
					"SET valor1=0,valor2=0,valor3=0,valor4=0,valor5=0,valor6=0,valor7=0,valor8=0,valor9=0,valor10=0,"+
					"data='' WHERE id > 1";
			lerTabela.executaSql(sql);
			mensagem("Histórico das contas e caixa excluidos!");
		} catch (SQLiteException e) {
			mensagem(e.getMessage());
		}
		// Closes after either success or a shown SQLite error.
		finish();
	}

	private void restauraDataBase() {
		// The restore is done by BackupAndRestore.restauraDataBase, then the screen closes.
		BackupAndRestore restore = new BackupAndRestore(this);
		restore.restauraDataBase();
		finish();
	}
}
