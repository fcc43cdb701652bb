/*
 * Help or about screen, chosen by the "origem" extra. ORIGEM_AJUDA shows the help text. Any other
 * value builds the about text: the app name, texto_sobre_app formatted with version, site, support
 * mail and phone, then the Android ID, the expiry if licensed, and the table/product limits from
 * MainActivity's static fields.
 */
package br.com.alnerel.comanda_bar_free;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class ShowAjuda extends AppCompatActivity {

	/**
	 * Line separators used to build the about text.
	 */
	final String SALTO_1_LIN = "\r\n" ;
	final String SALTO_2_LIN = "\r\n\n";
	private int origem = 0;
		
	@Override
	public void onCreate(Bundle savedInstanceState) {

      	super.onCreate(savedInstanceState); 
        setContentView(R.layout.ajuda);

		ShowIcone.show(this, R.mipmap.ajuda);

		Bundle extras = getIntent().getExtras();
        if (extras != null) {
			this.origem = extras.getInt("origem");
        }
        
        TextView txtAjuda = findViewById(R.id.textAjuda);
        txtAjuda.setTextColor(getResources().getColor(R.color.azul_verde));
        if (origem == Constantes.ORIGEM_AJUDA){
        	setTitle(getString(R.string.tit_ajudaapp));           		        	
        	final String txt = getString(R.string.texto_ajuda_app);
        	txtAjuda.setText(txt);
        }
        else{
			setTitle(getString(R.string.menu_sobre_app));
			String txt = SALTO_1_LIN + getString(R.string.app_name) + SALTO_2_LIN +
					getString(R.string.texto_sobre_app);
			// The four arguments fill the format specifiers in texto_sobre_app, in order.
			txt = String.format(txt,versaoAplicativo(),"www.empresa.example",
					"suporte@empresa.example","+5500000000000");
			txt +=  SALTO_1_LIN + "Id: " +
					Settings.Secure.getString(this.getContentResolver(),
							Settings.Secure.ANDROID_ID);

			String  s_DtL_Veciment = "";
			if ( MainActivity.seLicenciado) {
				// Formatted as in SalvaLicenca: a whole-hour time such as 10:00:00 shows as 10h.
				s_DtL_Veciment = MainActivity.data_Vencimento_Licenca.toLocaleString();
				s_DtL_Veciment = s_DtL_Veciment.replace(":00:00", "h");
				txt += SALTO_2_LIN + getString(R.string.vencimlicenca) + " " + s_DtL_Veciment;
			}
			txt += SALTO_2_LIN + getString(R.string.limiterestricao) + " "
					+ MainActivity.iQuant_Mesas_Limite + "/" + MainActivity.iQuant_Produtos_Limite;
			txtAjuda.setText(txt);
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
		
	private String versaoAplicativo(){
		// Fallback shown when the package lookup fails.
		String version = "2.1.??";
		Context context = getApplicationContext();
		PackageManager pm = context.getPackageManager();
		
		try {
		    PackageInfo packageInfo = pm.getPackageInfo(
		    		context.getPackageName(), 0);
		    version = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
		    e.printStackTrace();
		}
		return version;
	}
}
