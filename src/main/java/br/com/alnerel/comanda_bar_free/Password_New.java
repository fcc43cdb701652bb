/*
 * Asks for a password before an action is allowed and reports the outcome to the calling activity.
 * The expected password and an item code used for the title arrive as intent extras. The typed
 * text is accepted if it equals that password or a master password built from the device's Android
 * ID. Every exit goes through sair_activity, which returns RESULT_OK with a "result" extra of
 * "Yes" or "No", so callers must read the extra and not the result code.
 */
package br.com.alnerel.comanda_bar_free;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import classes.GeraSenhaMestra;

/*
  Classe criada para exigir uma senha
 */

public class Password_New extends AppCompatActivity {

    private String senha = null;
    EditText password;
    Button submitButton;
    CheckBox checkbox;
    /**
     * Caps the typed password at 8 characters and also sets how many Android ID characters feed
     * the master password.
     */
    private final int len_pwd = 8;//tamanho da senha

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.password);

        ShowIcone.show(this, R.mipmap.licenca);

        int id_from_mainactivity = 0;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The item code stays 0 when absent and only chooses the title text.
            id_from_mainactivity = bundle.getInt("item");
            senha = bundle.getString("senha");
        }

        // define o titulo
        String strTitle = ExigeSenha.titulo(Password_New.this, id_from_mainactivity);
        strTitle += "\n" + getString(R.string.pwd_inf_pwd_acesso);
        // capiturando o textView
        TextView textview = (TextView) findViewById(R.id.textTitulo);
        //alterar o texto
        textview.setText(strTitle);

        submitButton = (Button) findViewById(R.id.btnSubmit);
        password = (EditText) findViewById(R.id.editPassword);
        //define tamanho máximo para a senha
        password.setFilters(new InputFilter[]{new InputFilter.LengthFilter(len_pwd)});
        checkbox = (CheckBox) findViewById(R.id.checkBox);

        // Swaps between visible and masked input, keeping TYPE_CLASS_TEXT in both cases.
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });



        // submit button action
        submitButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Trimming means "  abc " matches a stored "abc".
                String pwd = password.getText().toString().trim();
                // senha em branco: sai sem permitir o acesso
                if (pwd.length() == 0) {
                    // A blank entry closes the screen with "No" instead of showing the mismatch
                    // message.
                    sair_activity(false);
                    return;
                }

                // Validate password or mestra password
                if ((!senha.equals(pwd)) && (!pwd.equals(senhaMestra()))) {
                    mensagem(getString(R.string.pwd_nao_confere));
                    // On a mismatch the field is cleared and the screen stays open for another
                    // try.
                    password.setText("");

                } else {
                    sair_activity(true);
                }

            }
        });

    }

    /**
     * Passes the first len_pwd characters of ANDROID_ID, together with len_pwd, to
     * GeraSenhaMestra.geraSenha.
     */
    private String senhaMestra() {
        //usa o android id para compor a senha mestra
        String mestra = new GeraSenhaMestra().geraSenha(Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID).substring(0, len_pwd), len_pwd);

        // retorna mestra
        return mestra;
    }

    @Override
    public void onBackPressed() {
        // Back counts as a refusal.
        sair_activity(false);
    }

    private void mensagem(String strMens) {
        Message.boxOk(strMens, Password_New.this);
    }

    private void sair_activity(boolean result) {
        Intent result_Intent = new Intent();
        result_Intent.putExtra("result", (result) ? "Yes" : "No");

        // The result code is RESULT_OK even for a refusal, so the outcome lives only in "result".
        setResult(RESULT_OK, result_Intent);
        hideKeyboard();
        finish();
    }


    private void hideKeyboard() {
        // Check if no view has focus:
        View view = this.getCurrentFocus();
        // With no focused view there is no window token, so the keyboard call is skipped.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
