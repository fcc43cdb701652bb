/*
 * Edits the access password and which of twelve features require it, both stored Base16-encoded in
 * row 1 of parametros. If a password is already set, the screen is built only after Password_New
 * answers "Yes"; with none set, it opens directly. Loading decodes the stored permission string
 * into the twelve check boxes, one character per box. Saving rebuilds that string, encodes both
 * values, writes them, then copies them into MainActivity's static fields so the rest of the app
 * uses them at once.
 */
package br.com.alnerel.comanda_bar_free;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import classes.Base16;
import classes.Oper_String;

public class Config_Acesso extends AppCompatActivity {

    private final int REQUEST_CODE = 1012;

    /**
     * The password field accepts at most this many characters.
     */
    private final int LEN_PWD = 8;
    private final int QT_CHECKBOX = 12;

    private final String TABELA = "parametros";
    /**
     * Column order must match xSenha and xPermissao, since both lerDados and salvaDados index the
     * row array by them.
     */
    private final String[] COLUMNS = new String[]{"senha", "opcaot2"};
    private final String SELECTION = "id = 1";

    private EditText editSenha;

    private final int xSenha = 0;
    private final int xPermissao = 1;

    private final CheckBox[] aCheck = new CheckBox[QT_CHECKBOX];


    @Override
    public void onCreate(Bundle dados) {
        super.onCreate(dados);

        // An empty stored password means no check is asked before editing.
        if (!MainActivity.senha_acesso.equals("")) {
            this.iniciaPassword(12);
        } else
            this.iniciaActivity();
    }


    private void iniciaActivity() {

        setContentView(R.layout.config_acesso);

        this.setTitle("Exigir senha");

        this.atribuiObjetos();

    }


    private void iniciaPassword(int item) {

        Intent intent = new Intent(Config_Acesso.this, Password_New.class);

        Bundle params = new Bundle();
        params.putInt("item", item);
        params.putString("senha", MainActivity.senha_acesso);

        intent.putExtras(params);

        startActivityForResult(intent, REQUEST_CODE);

    }


    @Override
    public void onActivityResult(int request_code, int result_code, Intent params) {

        super.onActivityResult(request_code, result_code, params);

        if (request_code == REQUEST_CODE) {
            if (result_code == RESULT_OK) {
                if (params.getStringExtra("result").equals("Yes"))
                    this.iniciaActivity();
                else
                    finish();
            } else
                finish();
        }
    }


    private void atribuiObjetos() {

        this.editSenha = findViewById(R.id.editPassword);
        this.editSenha.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LEN_PWD)});

        CheckBox checkBox = findViewById(R.id.chkVisivel);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton b, boolean state) {
                // 129 is TYPE_CLASS_TEXT with TYPE_TEXT_VARIATION_PASSWORD, shown masked; the
                // checked state passes 145, TYPE_CLASS_TEXT with TYPE_TEXT_VARIATION_VISIBLE_PASSWORD.
                if (state)
                    editSenha.setInputType(145);
                else
                    editSenha.setInputType(129);
            }
        });

        this.atribuiCheckBox();

        this.lerDados();
    }


    private void atribuiCheckBox() {

        int[] id_checkbox = {R.id.checkBox1, R.id.checkBox2, R.id.checkBox3, R.id.checkBox4,
                R.id.checkBox5, R.id.checkBox6, R.id.checkBox7, R.id.checkBox8, R.id.checkBox9,
                R.id.checkBox10, R.id.checkBox11, R.id.checkBox12};

        for (int i = 0; i < QT_CHECKBOX; i++) {
            aCheck[i] = findViewById(id_checkbox[i]);
        }

        // Box j's caption comes from ExigeSenha.titulo at the same position j, so box order
        // matches character order in the permission string.
        for (int j = 0; j < QT_CHECKBOX; j++)
            aCheck[j].setText(ExigeSenha.titulo(this, j));
    }


    public void salvar_Click(View view) {
        this.salvaDados();
    }


    public void cancelar_Click(View view) {
        finish();
    }


    private void lerDados() {

        String[] dados = new LerTabela(this).lerRegistro(TABELA, this.COLUMNS, SELECTION, null);
        if (dados != null) {

            this.editSenha.setText(Base16.decrypta(dados[this.xSenha]));

            String sPerm = Base16.decrypta(dados[this.xPermissao]);

            // A shorter stored string, e.g. "101", is padded to "101000000000", so the missing
            // boxes start unchecked; characters past the twelfth are ignored.
            if (sPerm.length() < QT_CHECKBOX)
                sPerm += Oper_String.replicate("0", QT_CHECKBOX - sPerm.length());

            // Any character other than '0' checks its box.
            for (int i = 0; i < QT_CHECKBOX; i++)
                aCheck[i].setChecked(sPerm.charAt(i) != '0');


        }

    }


    private void salvaDados() {

        try {

            // The password is trimmed before saving; an empty result is saved too and, once copied
            // to MainActivity.senha_acesso, skips the password check the next time this screen
            // opens.
            String senha = this.editSenha.getText().toString().trim();

            StringBuilder setor = new StringBuilder();

            // Builds one character per box in box order; with only boxes 1 and 3 checked this
            // gives "101000000000".
            for (int i = 0; i < QT_CHECKBOX; i++)
                setor.append(aCheck[i].isChecked() ? "1" : "0");

            // A sequencia define o item de acesso.
            // 0 = livre, 1 = com senha.

            String[] dados = new String[2];

            // Cuidar ordem dos campos.
            dados[this.xSenha] = Base16.encrypta(senha);
            dados[this.xPermissao] = Base16.encrypta(setor.toString());

            LerTabela objSalvar = new LerTabela(this);
            objSalvar.salvaRegistro(dados, TABELA, this.COLUMNS, SELECTION, null);

            this.mensagem(this.getString(R.string.salvoalteracao));

            // The static values change only after salvaRegistro returns; if it throws, the catch
            // shows the message and the old values stay in memory.
            MainActivity.senha_acesso = senha;
            MainActivity.permissao_acesso = setor.toString();

        } catch (Exception e) {
            this.mensagem(e.getMessage());
        }
    }


    private void mensagem(String texto) {
        Message.boxOk(texto, this);
    }

}
