/*
 * Period picker for the sales or cash reports. The "tipo" extra chooses the target: 0 for
 * ResumoVendas, 1 for ResumoCaixa, anything else closes the screen. Both fields are prefilled with
 * a default range and hold "dd/MM/yyyy HH:mm:ss". On processing, the texts are completed with
 * times, validated and checked for order, then passed as data_ini and data_fim.
 */
package br.com.alnerel.comanda_bar_free;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import classes.Oper_Data;

import java.util.Date;

public class SelecPeriodo extends AppCompatActivity {

	final int VENDAS = 0, CAIXA = 1;
    EditText data_ini, data_fim;
	/**
	 * VENDAS is kept when the intent has no extras.
	 */
	int tipo = VENDAS;
		
	@Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
		setContentView(R.layout.selec_periodo);

        ShowIcone.show(this,R.mipmap.printer);
        
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
			tipo  = extras.getInt("tipo");
        }
			        
    	data_ini = findViewById(R.id.editDataIni);
		// 19 is the length of "dd/MM/yyyy HH:mm:ss".
		data_ini.setFilters(new InputFilter[] { new InputFilter.LengthFilter(19) });
    	data_fim = findViewById(R.id.editDataFim);
		data_fim.setFilters(new InputFilter[] { new InputFilter.LengthFilter(19) });
	
    	dataInicial();    
	}

	public void processar_Click(View view) {
        
        // The report opens only after dadosOk accepts both fields.
        if (dadosOk())  selecionaRelatorio();	
	}
	
	private void selecionaRelatorio(){
		Intent act;
		Bundle bundle;
		
		switch (tipo){
			case VENDAS:
				act = new Intent(SelecPeriodo.this,ResumoVendas.class);
		        // SINGLE_TOP reuses the report activity if it is already at the top instead of
		        // stacking a copy.
		        act.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		        bundle = new Bundle();
		        bundle.putString("data_ini", data_ini.getText().toString());
		        bundle.putString("data_fim", data_fim.getText().toString());
		        act.putExtras(bundle);
				startActivity(act);
				break;
			case CAIXA:				
				act = new Intent(SelecPeriodo.this,ResumoCaixa.class);
				act.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		        bundle = new Bundle();
		        bundle.putString("data_ini", data_ini.getText().toString());
		        bundle.putString("data_fim", data_fim.getText().toString());
		        act.putExtras(bundle);
				startActivity(act);
				break;
			default:
				this.finish();	
		}		
	}
	
	private void dataInicial(){
		
		String data, data_i;
		Date DtDtHr_I;

		// Encontra a última DataHora
		data = Oper_Data.getDate("dd/MM/yyyy");
		// Before the 10th, the default is the whole previous month: one day before the first of
		// this month is the last day of last month. On the 5th of March, for example, this gives 1
		// to 28 February in a non-leap year. From the 10th on, the range runs from the first of
		// this month to today.
		if ( Oper_Data.getDay() < 10 ){
			// Nos primeiros dias do mês usa o mês anterior inteiro
			DtDtHr_I = Oper_Data.addDayDate(-1, Oper_Data.dataIniMes(data, "dd/MM/yyyy"));
			data = Oper_Data.converteDataToString(DtDtHr_I,null);
			data_i = Oper_Data.converteDataToString(Oper_Data.dataIniMes(DtDtHr_I),null);
		}
		else {
			DtDtHr_I = Oper_Data.dataIniMes(data, "dd/MM/yyyy");
			data_i = Oper_Data.converteDataToString(DtDtHr_I,null);
		}
		
		// Extrair somente a primeira data (data inicial)		
		String _data_i = data_i.substring(0, 10) + " 00:00:00";//data e hora inicial
		String _data_f = data.substring(0, 10) + " 23:59:59";//data e hora final
		
		data_ini.setText(_data_i);
		data_fim.setText(_data_f);
	}
	
	public void cancelar_Click(View view) {
		onBackPressed();
	}

	private boolean dadosOk(){
		// complementaData writes the completed text back, so the user sees the times that were
		// added.
		String ini = complementaData(data_ini,true);
		String fim = complementaData(data_fim,false);

		if (Oper_Data.isNotValid(ini,null)){
			mensagem("A data inicial não é válida!");
			return false;
		}

		if (Oper_Data.isNotValid(fim,null)){
			mensagem("A data final não é válida!");
			return false;
		}

		if (dataFimMenordataIni(ini,fim)){
			mensagem("A data final não pode ser menor que a data inicial!");
			return false;
		}

		return true;
	}

	private String complementaData(EditText editData,boolean ini){
		String data = editData.getText().toString().trim();
		// A text of ten characters or fewer gets the default time appended: 00:00:00 for the start
		// field, 23:59:59 for the end field.
		if (data.length() <= 10) {
			data += ini?" 00:00:00":" 23:59:59";
			editData.setText(data);
		}
		return data;
	}

	private boolean dataFimMenordataIni(String dataini, String datafim){
		long mDtDtHr_F, mDtDtHr_I;

		try {
			// In yyyyMMddHHmmss form the digits run from year down to second, so numeric order
			// matches time order.
			mDtDtHr_I = Long.parseLong(Oper_Data.converteFormato(dataini, "dd/MM/yyyy HH:mm:ss", "yyyyMMddHHmmss"));
			mDtDtHr_F = Long.parseLong(Oper_Data.converteFormato(datafim, "dd/MM/yyyy HH:mm:ss", "yyyyMMddHHmmss"));
			return (mDtDtHr_F < mDtDtHr_I);
		} catch (Exception e) {
			// A conversion failure is not reported as wrong order; validity has already been
			// checked by then.
			return false;
		}

	}
	 		
	@Override
	public void onBackPressed() {
		super.onBackPressed();		
		finish();
	}
	
	@Override
    protected void onRestart() {
		super.onRestart();
    }

	private void mensagem(String msg){
		Message.boxOk(msg,this);
	}
}
