/*
 * Edits the general application parameters stored in row id = 1 of the parametros table. When
 * ExigeSenha.exige(10) returns true, the screen is built only after Password_New returns "Yes" for
 * request 1010; otherwise it is built at once. iniciaActivity binds the views and lerTabela fills
 * them. salvaDados normalizes the day count, copies several choices into MainActivity static
 * fields and writes all eight values back through LerTabela.salvaRegistro.
 */
package br.com.alnerel.comanda_bar_free;

import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;

import classes.Oper_String;

public class Configuracoes extends AppCompatActivity {

    /**
     * Indexes into COLUMNS and into the arrays read and written by LerTabela; opcaob1 maps to
     * checkBox4 and opcaon1 to the day count.
     */
    final int xFiltroGrupo = 0, xOpcaoForm1 = 1, xSimbMoney = 2, xDesativarCta = 3, xEditarPreco = 4, xPermClienteMov = 5, xBluetoothDireto = 6, xQuantDias = 7;
    final String TABELA = "parametros";
    final String COLUMNS[] = {"semfiltrogrupo", "opcaoform1", "simbmoney", "desativar_conta", "editar_preco", "opcaob1", "bluetooth_direto", "opcaon1"};
    private final String SELECTION = "id = 1";

    private CheckBox checkBox1, checkBox2, checkBox3, checkBox4, checkBox5;
    private EditText editSimbMoney, editQuantDias;
    private RadioButton radiobutton[];

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When a password is required, the layout is not set and the view fields stay null until
        // onActivityResult calls iniciaActivity.
        if (ExigeSenha.exige(10))
            iniciaPassword(10, 1010);
        else
            iniciaActivity();
    }

    private void iniciaActivity() {
        setContentView(R.layout.configuracoes);
        ShowIcone.show(this, R.mipmap.configuracao);
        checkBox1 = findViewById(R.id.checkBox1);
        checkBox2 = findViewById(R.id.checkBox2);
        checkBox3 = findViewById(R.id.checkBox3);
        checkBox4 = findViewById(R.id.checkBox4);
        checkBox5 = findViewById(R.id.checkBox5);

        editSimbMoney = findViewById(R.id.edtSimbMoney);
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(3);
        editSimbMoney.setFilters(FilterArray);

        editQuantDias = findViewById(R.id.edtQuantDias);
        InputFilter[] FilterArray1 = new InputFilter[1];
        FilterArray1[0] = new InputFilter.LengthFilter(3);
        editQuantDias.setFilters(FilterArray1);

        // The index of the checked button is the value stored in opcaoform1.
        this.radiobutton = new RadioButton[3];
        this.radiobutton[0] = findViewById(R.id.radio0);
        this.radiobutton[1] = findViewById(R.id.radio1);
        this.radiobutton[2] = findViewById(R.id.radio2);
        lerTabela();
    }

    private void lerTabela() {
        try {
            LerTabela dados = new LerTabela(this);
            final String[] reg = dados.lerRegistro(TABELA, COLUMNS, SELECTION, null);
            if (reg != null) {
                // Boolean columns go through Oper_String in both directions, so the stored text
                // form is whatever stringToBoolean and booleanToString agree on.
                checkBox1.setChecked(Oper_String.stringToBoolean(reg[xFiltroGrupo]));
                editSimbMoney.setText(reg[xSimbMoney]);
                editQuantDias.setText(reg[xQuantDias]);
                checkBox2.setChecked(Oper_String.stringToBoolean(reg[xDesativarCta]));
                checkBox3.setChecked(Oper_String.stringToBoolean(reg[xEditarPreco]));
                checkBox4.setChecked(Oper_String.stringToBoolean(reg[xPermClienteMov]));
                checkBox5.setChecked(Oper_String.stringToBoolean(reg[xBluetoothDireto]));
                setchkradiobutton(Integer.parseInt(reg[xOpcaoForm1]));
            }
        } catch (SQLiteException sl) {
            mensagem(sl.getMessage());
        }
    }

    /**
     * Passes the protected item number and the current access password to Password_New, which
     * reports back through onActivityResult under requestCode.
     */
    private void iniciaPassword(int item, int requestCode) {
        Intent intent = new Intent(this, Password_New.class);
        Bundle param = new Bundle();
        param.putInt("item", item);
        param.putString("senha", MainActivity.senha_acesso);
        intent.putExtras(param);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The screen opens only when the password activity returns RESULT_OK with result "Yes"; a
        // cancel or any other answer closes this activity.
        if (requestCode == 1010) {
            if (resultCode == RESULT_OK) {
                String res = data.getStringExtra("result");
                if (res.equals("Yes"))
                    iniciaActivity();
                else
                    finish();
            } else
                finish();
        }
    }

    public void salvar_Click(View v) {
        salvaDados();
    }

    public void cancelar_Click(View v) {
        finish();
    }

    private void salvaDados() {
        int temp;
        try {
            // The day count must be at least 4: "2" becomes "4", and empty or non-numeric text
            // such as "abc" also becomes "4" through the catch.
            temp = Integer.parseInt(editQuantDias.getText().toString());
            if (temp < 4)
                editQuantDias.setText(String.valueOf(4));
        } catch (Exception e) {
            editQuantDias.setText(String.valueOf(4));
        }
        try {
            // These MainActivity fields change before the database write, so they keep the new
            // values even if the save then fails.
            MainActivity.semfiltrogrupo = checkBox1.isChecked();
            MainActivity.iopcaoform1 = getchkRadioButton();
            MainActivity.simbmoney = editSimbMoney.getText().toString();
            MainActivity.editar_preco = checkBox3.isChecked();
            // Element order must match COLUMNS.
            final String[] dados = {
                    Oper_String.booleanToString(checkBox1.isChecked()),
                    String.valueOf(MainActivity.iopcaoform1),
                    MainActivity.simbmoney,
                    Oper_String.booleanToString(checkBox2.isChecked()),
                    Oper_String.booleanToString(checkBox3.isChecked()),
                    Oper_String.booleanToString(checkBox4.isChecked()),
                    Oper_String.booleanToString(checkBox5.isChecked()),
                    editQuantDias.getText().toString()
            };
            final LerTabela banco = new LerTabela(this);
            banco.salvaRegistro(dados, TABELA, COLUMNS, SELECTION, null);
            mensagem(getString(R.string.salvoalteracao));
        } catch (SQLiteException sl) {
            mensagem(sl.getMessage());
        } catch (RuntimeException re) {
            mensagem(re.getMessage());
        }
    }

    /**
     * Checks the button at index and clears the others; an index outside 0 to 2 leaves every
     * button cleared.
     */
    private void setchkradiobutton(int index) {
        for (int i = 0; i < this.radiobutton.length; i++)
            radiobutton[i].setChecked(i == index);
    }

    /**
     * Returns the first checked index, or 0 when none is checked.
     */
    private int getchkRadioButton() {
        int r = 0;
        for (int i = 0; i < this.radiobutton.length; i++) {
            if (radiobutton[i].isChecked()) {
                r = i;
                break;
            }
        }
        return r;
    }

    private void mensagem(String msg) {
        Message.boxOk(msg, this);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

}
