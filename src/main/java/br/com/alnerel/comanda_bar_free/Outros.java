/*
 * Shows the "other options" menu: closed-account history, printer and server settings, database
 * backup, restore and compaction, image copy, clearing history, and a way back to the main menu.
 * When ExigeSenha.exige(4) is true, the menu is built only after Password_New returns "Yes". A
 * list position is matched directly against the int constants, so getLista's order must match
 * them. Destructive items first open a yes/no GeneralDialogFragment, and the pending item is kept
 * in itemselec until onOkClicked dispatches it. Clearing history, and restoring on licensed
 * installs, then go on to the Password screen, which performs the action itself.
 */
package br.com.alnerel.comanda_bar_free;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import classes.DataBaseHelper;

import java.util.ArrayList;
import java.util.List;

public class Outros extends AppCompatActivity implements GeneralDialogFragment.OnDialogFragmentClickListener {

	/**
	 * These values are list positions 0 to 9, in the same order as getLista.
	 */
	final int HISTOR_CONTASENCERR = 0;
	final int CONFIG_IMPR_CUPOM = 1;
	final int CONFIG_IMPR_PEDIDO = 2;
	final int CONFIG_SERVER_PEDIDOS = 3;
	final int BACKUP_DB = 4;
	final int RESTAURADB1 = 5;
	/**
	 * Never a list position; it marks the second restore confirmation asked on unlicensed
	 * installs.
	 */
	final int RESTAURADB2 = 51;
	final int COMPACTADB = 6;
	final int COPIARIMAGEM = 7;
	final int LIMPAR_HISTORICO = 8;
	final int MENUTRESPONTOS = 9;

	private static final int PERMISSION_EXTERNAL_STORAGE_CODE = 101;
	/**
	 * Overwritten by each verificaPermissao call and always true below Android M, so it holds only
	 * the latest check.
	 */
	private boolean permissao_concedida = true;

	/**
	 * Carries the item awaiting confirmation from mensagemBoxYesNo to onOkClicked.
	 */
	private int itemselec = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		// 4 identifies this screen to ExigeSenha and Password_New; 1004 is the request code that
		// onActivityResult checks before building the layout.
		if (ExigeSenha.exige(4)) {
			iniciaPassword(4, 1004);
		}
		else {
			iniciaActivity();
		}
	}

	private void iniciaActivity() {
		setContentView(R.layout.outros);
		ShowIcone.show(this,R.mipmap.configuracao);

		List<String> lst = getLista();
		ArrayAdapter<String> adaptador = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, android.R.id.text1, lst);

		ListView listview = findViewById(R.id.listView1);
		listview.setAdapter(adaptador);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> a, View v, int position, long id) {
				Intent itnCfg = null;
				switch (position) {
				case HISTOR_CONTASENCERR:
					itnCfg = new Intent(Outros.this, Contas.class);
					itnCfg.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					Bundle params = new Bundle();
					params.putInt("origem", Constantes.ORIGEM_CONTASENCERR);
					itnCfg.putExtras(params);
					startActivity(itnCfg);
					break;
				case CONFIG_IMPR_CUPOM:
					itnCfg = new Intent(Outros.this, Config_Impr_Cupom.class);
					itnCfg.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(itnCfg);
					break;
				case CONFIG_IMPR_PEDIDO:
					itnCfg = new Intent(Outros.this, Config_Impr_Pedido.class);
					itnCfg.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(itnCfg);
					break;
				case CONFIG_SERVER_PEDIDOS:
					itnCfg = new Intent(Outros.this, Config_Server_Pedido.class);
					itnCfg.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(itnCfg);
					break;
				case MENUTRESPONTOS:
					// Sets a static flag on MainActivity, then closes this screen; onBackPressed
					// here only calls finish.
					MainActivity.abrirMenuTresPontos = true;
					onBackPressed();
					break;
				case COPIARIMAGEM:
					// The second call overwrites permissao_concedida, so the test below sees the
					// result of the READ check.
					verificaPermissao(WRITE_EXTERNAL_STORAGE);
					verificaPermissao(READ_EXTERNAL_STORAGE);
					if (permissao_concedida) {
						itnCfg = new Intent(Outros.this, CopiaImagem.class);
						itnCfg.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
						startActivity(itnCfg);
					}
					break;
				case BACKUP_DB:
					// The list position is passed on as the item to run once the dialog is
					// confirmed.
					solicitaconfirmacao(getString(R.string.msg_backupdb), getString(R.string.msg_confbackupdb), position);
					break;
				case COMPACTADB:
					solicitaconfirmacao(getString(R.string.lst_compactardb), getString(R.string.msg_confcompactardb), position);
					break;
				case RESTAURADB1:
					// Appends the database file name with ".db" replaced by a hint that a .db or
					// .bmp file is accepted.
					String str = ": " + "db_comanda.db".replace(".db", ".? -> extensão: .db ou .bmp");
					solicitaconfirmacao(getString(R.string.lst_restaurardb), getString(R.string.msg_confrestaurardb)+str, position);
					break;
				case LIMPAR_HISTORICO:
					solicitaconfirmacao(getString(R.string.lst_limparhistor), getString(R.string.msg_conflimparhistor), position);
					break;
				default:
					finish();
				}
			}
		});
	}

    private void iniciaPassword(int origem, int request) {
        Intent itnpwd = new Intent(Outros.this, Password_New.class);
        Bundle params = new Bundle();
        params.putInt("item", origem);
        params.putString("senha", MainActivity.senha_acesso);
        itnpwd.putExtras(params);
        startActivityForResult(itnpwd, request);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1004) {
            if (resultCode == RESULT_OK) {
                // Assumes data is non-null on RESULT_OK; only "Yes" shows the menu, and any other
                // reply or a cancel closes the activity.
                if (data.getStringExtra("result").equals("Yes")) {
                    iniciaActivity();
                } else {
                    finish();
                }
            } else {
                finish();
            }
        }
    }

	/**
	 * Adding, removing or reordering entries shifts the positions that the click handler compares
	 * against the constants.
	 */
	private List<String> getLista()
	{
		List<String> list = new ArrayList<>();
		
		list.add(getString(R.string.hist_contasencerr));
		list.add(getString(R.string.lst_configimpr_cupom));
		list.add(getString(R.string.lst_configimpr_pedido));
		list.add(getString(R.string.lst_config_server_pedidos));		
		list.add(getString(R.string.lst_backupdb));
		list.add(getString(R.string.lst_restaurardb));
		list.add(getString(R.string.lst_compactardb));
		list.add(getString(R.string.lst_copiarimagem));
		list.add(getString(R.string.lst_limparhistor));
		list.add(getString(R.string.lst_menu3pontos));


		return list;
	}

	private void mensagemBoxYesNo(String titulo, String msg, int item)
	{
		this.itemselec = item;
		GeneralDialogFragment dialog = GeneralDialogFragment.newInstance(titulo,msg);
		dialog.show(getSupportFragmentManager(), "dialog");
	}

	@Override
	public void onOkClicked(GeneralDialogFragment dialog) {
		dialog.dismiss();
		// Licensed restore goes straight to restauraDataBase. Unlicensed restore asks a second
		// confirmation tagged RESTAURADB2, and only that runs the restore. Items without a case do
		// nothing.
		switch (itemselec) {
			case LIMPAR_HISTORICO:
				limparHistorico();
				break;
			case RESTAURADB1:
				if (MainActivity.seLicenciado) {
					restauraDataBase();
				} else {
					solicitaconfirmacao(getString(R.string.lst_restaurardb), getString(R.string.msg_confrestaurardb), RESTAURADB2);
				}
				break;
			case RESTAURADB2:
				restauraDataBase();
				break;
			case COMPACTADB:
				compactaDataBase();
				break;
			case BACKUP_DB:
				backupDataBase();
				break;
		}

	}

	@Override
	public void onCancelClicked(GeneralDialogFragment dialog) {
		dialog.dismiss();
	}	
		
	private void mensagem(String msg)
	{
		Message.boxOk(msg,this);
	}

	private void backupDataBase() {
		// Backup checks only the WRITE permission and opens Backup_DB if it is granted.
		verificaPermissao(WRITE_EXTERNAL_STORAGE);
		if (permissao_concedida) {
			startActivity(new Intent(this, Backup_DB.class));
		}
	}

	private void solicitaconfirmacao(String titulo, String msg, int item)
	{
		mensagemBoxYesNo(titulo, msg, item);
	}

	/**
	 * Licensed: the Password screen opens with tipo 1 and an 8-character key, and it restores
	 * after its own confirmation. Unlicensed: Restaura_DB opens to pick the file. Either way, READ
	 * permission is required first.
	 */
	private void restauraDataBase() {

		verificaPermissao(READ_EXTERNAL_STORAGE);
		if (permissao_concedida) {
			if (MainActivity.seLicenciado) {
				callPassword(1,8);
			} else {
				startActivity(new Intent(this, Restaura_DB.class));
			}
		}
	}

	private void compactaDataBase()
	{
		// Try-with-resources closes the helper on both paths; only SQLiteException is caught and
		// shown, and any other exception propagates.
		try (DataBaseHelper dbhelper = new DataBaseHelper(this)) {
			dbhelper.openDataBase(0);
			dbhelper.compactDataBase();
			mensagem(getString(R.string.msg_compactdb_sucesso));
		} catch (SQLiteException e) {
			mensagem(e.getMessage());
		}
	}

	private void limparHistorico()
	{
		// Nothing is cleared here: the Password screen with tipo 0 and an 8-character key asks
		// again and does the clearing.
		callPassword(0, 8);
	}

	private void callPassword(int tipo, int len) {
		/**
		* len: tamanho da senha mestra (num de caracteres)
		* tipo: 0 - limpar histórico
		* tipo: 1 - restaurar db
		* */
		Intent itnPwd = new Intent(Outros.this, Password.class);
		itnPwd.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		Bundle params = new Bundle();
		params.putInt("len_pwd", len);
		params.putInt("tipo", tipo);
		itnPwd.putExtras(params);
		// Started without a result, so this activity is not told whether the action ran.
		startActivity(itnPwd);
	}

	@Override
	public void onBackPressed() {
		finish();
	}

    private void verificaPermissao(String permis) {
	    /*
	    * permis = '...WRITE_EXTERNAL_STORAGE'
	    * permis = '...READ_EXTERNAL_STORAGE'
	    * */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            VerificaPermissao permissao = new VerificaPermissao(this);
            permissao.checkPermissao(permis, PERMISSION_EXTERNAL_STORAGE_CODE);
            permissao_concedida = permissao.permissaConcedida();
        } else {
            permissao_concedida = true;
        }
	}
}
