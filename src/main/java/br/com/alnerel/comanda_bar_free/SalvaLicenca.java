/*
 * Screen where the user enters a 16-character license key for this device's Android ID and saves
 * it. On save the key is trimmed and lower-cased. It is then checked as one of three special
 * commands (cancel#, ultdata#, descanc#) built from a master password derived from the ID.
 * Otherwise it is validated through Licenca, compared with the key stored as cancelled, and
 * written to Registro. Saving and cancelling change static fields on MainActivity (seLicenciado,
 * expiry date, table and product limits), which showDadosLicenca reads to display the status.
 * Clipboard buttons copy the device ID out and paste a key in.
 */
package br.com.alnerel.comanda_bar_free;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.InputType;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import classes.GeraSenhaMestra;
import classes.Licenca;
import classes.Oper_Data;
import classes.Registro;

public class SalvaLicenca extends AppCompatActivity {

    private EditText editLicenca, editIdDisp;
    private Button btnSalvar, btnPaste;
    private TextView textViewVenc;
    String deviceId;
    /**
     * The LengthFilter caps input at this size and dadosOk rejects anything shorter, so a key that
     * reaches Licenca has exactly 16 characters.
     */
    private final int LENGTHKEY = 16;
    /**
     * fator and tipo are copied from Licenca only when dadosOk accepts a key. salvaLicenca turns
     * fator into the expiry date and uses tipo as the index into the limit arrays. tipo starts at
     * 1, and cancelLicenca resets it to 1.
     */
    private int fator = 0;
    private int tipo = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
      	super.onCreate(savedInstanceState);
        setContentView(R.layout.salvalicenca);
        
		ShowIcone.show(this,R.mipmap.licenca);

        TextView txtEmail = findViewById(R.id.textEmail);
        txtEmail.setText(String.format(txtEmail.getText().toString(),
                "suporte@empresa.example"));
                
        editLicenca = findViewById(R.id.editLicenca);
        editLicenca.requestFocus();
		editLicenca.setFilters(new InputFilter[] { new InputFilter.LengthFilter(LENGTHKEY) });
			
        btnSalvar = findViewById(R.id.btnSalvar);
        btnSalvar.setEnabled(true);
        btnPaste = findViewById(R.id.btncolar);
     	// The paste button's state is decided once, at creation, from what the clipboard holds
     	// then.
     	liberabtnPaste();
     	
        // The Android ID is used both to verify keys and, by its first eight characters, to derive
        // the master password for special commands.
        deviceId = Settings.Secure.getString(this.getContentResolver(),
				Settings.Secure.ANDROID_ID); 
        editIdDisp = findViewById(R.id.editIdDisp);
        // TYPE_NULL keeps the keyboard from editing the ID, while copiar_Click can still read it.
        editIdDisp.setRawInputType(InputType.TYPE_NULL);//Travar
        editIdDisp.setHeight(70);
        editIdDisp.setTextSize(TypedValue.COMPLEX_UNIT_DIP,20);
        editIdDisp.setTextColor(getResources().getColor(R.color.vermelho));
        editIdDisp.setText(deviceId);

		textViewVenc = (TextView) findViewById(R.id.textViewVenc);
		textViewVenc.setTextColor(getResources().getColor(R.color.azul_verde));
		// Shows the current expiry and limits before any key is entered.
		showDadosLicenca();
    }

	/** *****************************************************************
	 * Tira o DeviceId supostamente errado e entra uma nova licença supostamente correta
	 */
	public void salvar_Click(View view){

		// Normalizing first means commands and keys are compared lower-case, and writing the
		// result back shows the user exactly what was tested.
		String key = editLicenca.getText().toString().trim().toLowerCase();

		editLicenca.setText(key);

		// A special command is handled on its own and is never saved as a license, even when it is
		// rejected.
		if (comandoEsp(key)) return;

		// The key is saved only if it is valid and is not the one stored as cancelled, checked in
		// that order.
		if (dadosOk(key)) { 
			if (seLicNaoCancelada(key))
                salvaLicenca(key);
		}

	}

	/**
	 * Returns true whenever any of the three prefixes appears anywhere in the key, so the caller
	 * stops. Only an exact "prefix + password" match runs a command; anything else shows the
	 * invalid-command message.
	 */
	private boolean comandoEsp(String key){
		//Testa se é um comando especial para limpar a data, cancelar, ou descancelar:
		if (!key.contains("cancel#") &&
				!key.contains("ultdata#") &&
				!key.contains("descanc#")){
			return false;

		} else {
			// Because the password comes from this device's ID, a command string works only on the
			// device it was generated for.
			String andr_id = deviceId.substring(0,8);
			String senha = gerarSenhaMestra(andr_id);

			if (key.equals("cancel#" + senha)) {
                //Cancelar uma licenca
                cancelLicenca();
            }
			else if (key.equals("ultdata#" + senha)) {
                //Limpa a ultima data para poder avançar a data
                limpaUltimaData();
            }
			else if (key.equals("descanc#" + senha)) {
                //Descancelar uma licenca
                descancelLicenca();
            }
			else{
				mensagem("Comando inválido, solicite a administração o comando correto.");
			}
			return true;
		}

	}

	private String gerarSenhaMestra(String andr_id){
		GeraSenhaMestra geraSenha;

		geraSenha = new GeraSenhaMestra();
		return geraSenha.geraSenha(andr_id, 8);
	}

	private boolean dadosOk(String key) {

        boolean ok = false;
        if (key.equals("")) {
            mensagem("Empty field, please enter the license key!");
        }
        else if (key.length() < LENGTHKEY) {
            mensagem("The license key is incomplete! " + LENGTHKEY + " digits."); 
        }
        else {
            // Licenca is built from the current expiry date and checks the key against the device
            // ID. On success, fator and tipo are kept for salvaLicenca.
            final Licenca  licenca = new Licenca(MainActivity.data_Vencimento_Licenca);//Classe Licenca
            ok = licenca.verificaLicenca(key, deviceId);
            if (!ok){
            	mensagem("The license is incorrect!");
            }
            else{
            	fator = licenca.fator();
            	tipo = licenca.tipo();
			}
		}		
		return ok;
	}

	private void salvaLicenca(String key){

		final Registro reg;
	    
	    reg = new Registro(this);
		// Stored under "Licenca", the entry cancelLicenca later reads to know which key to cancel.
		reg.salvaRegistro( "Licenca",key);
  
   		// Bloqueia o botao Salvar.
   		btnSalvar.setEnabled(false);
    
		mensagem("The license has been saved!");

		// The static MainActivity fields are set before showDadosLicenca runs, because it reads
		// them to display the new expiry and limits.
		MainActivity.reiniciarlicenca = true;//força Verifica se está licenciado
    	MainActivity.seLicenciado = true;
    	MainActivity.data_Vencimento_Licenca =  Oper_Data.dataFator(fator);
		atribuiTipo(this.tipo);
    	showDadosLicenca();
	}

	//*******************************************************************************************
	//Métodos de comando especiais
	//Cancela uma licença
	private void cancelLicenca(){
		final Registro reg = new Registro(this);
		String key = reg.lerRegistro("Licenca");
		// With no saved key there is nothing to cancel: no state changes and no message is shown.
		if (key == null) 	{
			return;
		}
		// seLicNaoCancelada compares typed keys with this entry, so the same key cannot be saved
		// again until descancelLicenca clears it.
		reg.salvaRegistro( "Lic_Cancel",key);

		MainActivity.seLicenciado = false;
		// Falls back to the tipo 1 limits.
		this.tipo = 1;
		atribuiTipo(this.tipo);//Para garantir

		btnSalvar.setEnabled(false);//desabilita o botão salvar

		mensagem("The license has been cancel!");
		showDadosLicenca();
	}

	//Descancela uma licença
	private void descancelLicenca(){
		final Registro reg = new Registro(this);

		//salva a cancelada como null (vazio) para poder habilitar a mesma e continuar
		reg.salvaRegistro( "Lic_Cancel",null);

		textViewVenc.setText("The cancel license has been uncanceled!");
	}

	//Limpa a última data salva
	private void limpaUltimaData(){
		final Registro reg = new Registro(this);

		//salva a última data como null (vazio) para poder avançar a data
		reg.salvaRegistro( "Today",null);

		textViewVenc.setText("The date advance has been fixed!\n\nFeche a abra novamente o aplicativo para efeito.");
	}

	//Verifica se não foi cancelada a licença
	private boolean seLicNaoCancelada(String key){
    	//Se a licença digitada é a que foi cancelada, não deixa salvar
		final Registro reg = new Registro(this);

		//Verifica se a licença está cancelada
		String lic_Cancel =  reg.lerRegistro("Lic_Cancel");
		// A key is accepted when nothing is stored as cancelled or the typed key differs. Retyping
		// the exact cancelled key gives false, and the status text says so.
		boolean ok = lic_Cancel == null || !key.equals(lic_Cancel);

		//Se está cancelada não deixa digitar
		if (!ok){
			textViewVenc.setText("The license has been cancel!");
		}

		return ok;
	}

	//*****************************************************************************************
	private void atribuiTipo(int tipo){
		// Only the table array's length is checked. An out-of-range tipo leaves the previous
		// limits in place.
		if (tipo < Constantes.aQUANT_MESAS_LIMITE.length) {
			MainActivity.iQuant_Mesas_Limite = Constantes.aQUANT_MESAS_LIMITE[tipo];
			MainActivity.iQuant_Produtos_Limite = Constantes.aQUANT_PRODUTOS_LIMITE[tipo];
		}
	}

	private void showDadosLicenca(){
		String msgLic = "";

		if ( MainActivity.seLicenciado){
			// Replacing ":00:00" makes a whole-hour time such as 10:00:00 read as 10h.
			String  s_DtL_Veciment = MainActivity.data_Vencimento_Licenca.toLocaleString();
			s_DtL_Veciment = s_DtL_Veciment.replace(":00:00","h");
			msgLic = getString( R.string.vencimlicenca) + " " + s_DtL_Veciment + "\r\n\n";
		}
		// Limits are shown as tables/products, for example "5/50".
		String msg = getString(R.string.limiterestricao  ) + " "
				+ MainActivity.iQuant_Mesas_Limite + "/" + MainActivity.iQuant_Produtos_Limite;
		textViewVenc.setText(msgLic + msg);			
	}
   
    //************************************************************************************************

    public void colar_Click(View view) {
        editLicenca.setText(readFromClipboard());
    }
    	
	public void copiar_Click(View view) {   
    	copyToClipboard(editIdDisp.getText().toString().trim());
	}

	private void liberabtnPaste() {
	    boolean enabled;

		try {
			ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			// getPrimaryClipDescription returns null when the clipboard is empty. The resulting
			// exception lands in the catch, which still enables the button.
			enabled = clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN);
		}
		catch (Exception e) {
			try {
				android.text.ClipboardManager clipboard = (android.text.ClipboardManager)
						getSystemService(Context.CLIPBOARD_SERVICE);
			}
			catch (Exception e1) {
			}
			// Whenever the check fails, the button stays enabled.
			enabled = true;
		}
	    btnPaste.setEnabled(enabled);
	}

    private String readFromClipboard() {
        String conteudo = "";
		ClipboardManager clipboard;
		ClipData clip;
		ClipData.Item item;

        try {
        	clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        	// A null clip or null item text throws, and the catch then returns the empty string.
        	clip = clipboard.getPrimaryClip();
        	item = clip.getItemAt(0);

        	if (clipboard.hasPrimaryClip()) {
        		conteudo = item.getText().toString();
        	}
        } catch (Exception e) {
        }

        // On failure colar_Click writes this empty string, which clears the key field.
        return conteudo;
    }

	private void copyToClipboard(final String texto) {
		ClipboardManager clipboard;
		ClipData clip;

		clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		clip = ClipData.newPlainText("Copied Text", texto);
        clipboard.setPrimaryClip(clip);

        mensagem("Id copied to transfer area");
	}
	
	public void cancelar_Click(View view) {
		finish();
	}

	public void mensagem(String msg){
		Message.boxOk(msg,this);
	}

	@Override
	public void onBackPressed() {
        finish();
	}
 }
