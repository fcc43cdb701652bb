/*
 * Edits the single receipt-printer record in row 1 of impressoras: printer name, IP and port,
 * empresa text, saltoinicial and saltofinal values, last number, command strings, two flags, link
 * type and a character encoding. onCreate wires every field and fills the encoding spinner. It
 * then loads the row into the fields, and only after that attaches the radio listener. Choosing
 * WiFi enables IP and port and disables the encoding spinner, and Bluetooth does the reverse.
 * Saving reads each field back into an array in COLUMNS order and writes it over the same row.
 */
package br.com.alnerel.comanda_bar_free;

import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import classes.Oper_Math;

public class Config_Impr_Cupom extends AppCompatActivity {

    private EditText editIp;
    private EditText editSaltoIni;
    private EditText editSaltoFim;
    private EditText editUltCupom;
    private EditText editCmdIni;
    private EditText editCmdFim;
    private EditText editImpressora;
    private EditText editPorta;
    private EditText editEmpresa;

    private CheckBox checkEnviarRel;
    private CheckBox checkAgrupar;

    private RadioButton radioButtonWiFi;
    private RadioButton radioButtonBlue;

    private Spinner spinner1;

    private static final String TABELA = "impressoras";
    private static final String WHERE = "id = 1";
    /**
     * Each x constant below is the index of its column here, in both the loaded and the saved
     * array; xEncoding maps to cmd_outro, which holds the spinner's text.
     */
    private static final String[] COLUMNS = new String[]{"ip", "nome", "porta", "empresa",
            "saltoinicial", "saltofinal", "ult_numero", "cmd_inicial", "cmd_final",
            "ativar", "agrupar", "imprimirvia", "cmd_outro"};

    private static final int xIp = 0;
    private static final int xImpressora = 1;
    private static final int xPorta = 2;
    private static final int xEmpresa = 3;
    private static final int xSaltoIni = 4;
    private static final int xSaltoFim = 5;
    private static final int xUltCupom = 6;
    private static final int xCmdIni = 7;
    private static final int xCmdFim = 8;
    private static final int xEnviar = 9;
    private static final int xAgrupar = 10;
    private static final int xImprimirvia = 11;
    private static final int xEncoding = 12;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.config_impr_cupom);

        ShowIcone.show(this, R.mipmap.printer);

        RadioGroup radioImpressora = findViewById(R.id.radioGroup1);
        this.radioButtonWiFi = findViewById(R.id.radioButton1);
        this.radioButtonBlue = findViewById(R.id.radioButton2);

        this.editImpressora = findViewById(R.id.editPrinterName);
        this.editImpressora.requestFocus();

        this.editIp = findViewById(R.id.editIp);
        this.editIp.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // ipFilter checks each insertion so the field only holds a partial or complete dotted IPv4
        // address.
        this.editIp.setFilters(this.ipFilter());

        this.editPorta = findViewById(R.id.editPorta);
        // A phone keypad: numeric keys without the strict number filter.
        this.editPorta.setRawInputType(InputType.TYPE_CLASS_PHONE);
        // The port takes at most 5 characters.
        this.editPorta.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});

        this.editEmpresa = findViewById(R.id.editEmpresa);
        // The empresa text takes at most 32 characters.
        this.editEmpresa.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});

        this.editSaltoIni = findViewById(R.id.editSaltoInicial);
        this.editSaltoIni.setRawInputType(InputType.TYPE_CLASS_PHONE);

        this.editSaltoFim = findViewById(R.id.editSaltoFinal);
        this.editSaltoFim.setRawInputType(InputType.TYPE_CLASS_PHONE);

        this.editUltCupom = findViewById(R.id.editUltCupom);
        this.editUltCupom.setRawInputType(InputType.TYPE_CLASS_PHONE);

        this.editCmdIni = findViewById(R.id.editCmdInicial);
        this.editCmdFim = findViewById(R.id.editCmdFinal);

        this.checkAgrupar = findViewById(R.id.checkAgrupar);
        this.checkEnviarRel = findViewById(R.id.checkEnviarRelatorio);

        this.spinner1 = findViewById(R.id.spinner1);

        // The adapter is set before loading so that setSelection can find the stored encoding's
        // position.
        this.preencheSpinner1();

        String[] dados;

        try {
            dados = new LerTabela(this).lerRegistro(TABELA, COLUMNS, WHERE, null);
            if (dados != null) {
                this.editIp.setText(dados[xIp]);
                this.editImpressora.setText(dados[xImpressora]);
                this.editPorta.setText(dados[xPorta]);

                this.editEmpresa.setText(dados[xEmpresa]);

                this.editSaltoIni.setText(dados[xSaltoIni]);
                this.editSaltoFim.setText(dados[xSaltoFim]);
                this.editUltCupom.setText(dados[xUltCupom]);

                this.editCmdIni.setText(dados[xCmdIni]);
                this.editCmdFim.setText(dados[xCmdFim]);

                // Any stored flag value other than "0" counts as checked.
                this.checkEnviarRel.setChecked(!dados[xEnviar].equals("0"));
                this.checkAgrupar.setChecked(!dados[xAgrupar].equals("0"));

                // imprimirvia "0" means WiFi and any other value selects Bluetooth, so exactly one
                // radio button ends up on.
                this.radioButtonWiFi.setChecked(dados[xImprimirvia].equals("0"));
                this.radioButtonBlue.setChecked(!this.radioButtonWiFi.isChecked());

                // The stored encoding text is mapped back to a spinner position by
                // Codif_Caracter.getIndexSpinner.
                int codPag = Codif_Caracter.getIndexSpinner(this.spinner1, dados[xEncoding]);
                this.spinner1.setSelection(codPag);

                // Called directly because the radio listener is attached only below, so the
                // setChecked calls above do not reach ativaIpPorta.
                this.ativaIpPorta(this.radioButtonWiFi.isChecked());
            }
        } catch (SQLiteException e) {
            this.mensagem(e.getMessage());
        }

        radioImpressora.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Each button is set from the other so exactly one stays checked, and the fields
                // then follow the WiFi state.
                radioButtonBlue.setChecked(!radioButtonWiFi.isChecked());
                radioButtonWiFi.setChecked(!radioButtonBlue.isChecked());

                ativaIpPorta(radioButtonWiFi.isChecked());

            }
        });

    } // onCreate


    public void salvar_Click(View view) {
        this.salvaDados();
    }


    public void retornar_Click(View view) {
        finish();
    }


    private void ativaIpPorta(boolean state) {

        this.editIp.setEnabled(state);
        this.editPorta.setEnabled(state);

        // The encoding spinner is usable only for Bluetooth; IP and port are usable only for WiFi.
        this.spinner1.setEnabled(!state);

    }


    private void salvaDados() {

        // Parsed before the try; whatever Oper_Math.stringToInteger returns for blank or
        // non-numeric text is what gets saved and shown back.
        int saltoIni = Oper_Math.stringToInteger(editSaltoIni.getText().toString());
        int saltoFim = Oper_Math.stringToInteger(editSaltoFim.getText().toString());
        int ultCoupom = Oper_Math.stringToInteger(editUltCupom.getText().toString());

        try {

            // Sized by COLUMNS and filled through the x indices, so adding a column needs both a
            // COLUMNS entry and its index constant.
            String[] dados = new String[COLUMNS.length];

            dados[xIp] = this.editIp.getText().toString();
            dados[xImpressora] = this.editImpressora.getText().toString();
            dados[xPorta] = this.editPorta.getText().toString();
            dados[xEmpresa] = this.editEmpresa.getText().toString();
            dados[xSaltoIni] = String.valueOf(saltoIni);
            dados[xSaltoFim] = String.valueOf(saltoFim);
            dados[xUltCupom] = String.valueOf(ultCoupom);
            dados[xCmdIni] = this.editCmdIni.getText().toString();
            dados[xCmdFim] = this.editCmdFim.getText().toString();
            dados[xEnviar] = this.checkEnviarRel.isChecked() ? "1" : "0";
            dados[xAgrupar] = this.checkAgrupar.isChecked() ? "1" : "0";
            // The inverse of the load mapping: WiFi stores "0" and Bluetooth stores "1".
            dados[xImprimirvia] = this.radioButtonWiFi.isChecked() ? "0" : "1";
            // Stored as the selected item's text, not its position; loading maps it back by text.
            dados[xEncoding] = spinner1.getSelectedItem().toString();

            LerTabela objSalvar = new LerTabela(this);
            objSalvar.salvaRegistro(dados, TABELA, COLUMNS, WHERE, null);

            // The numeric fields are rewritten with the integers actually stored, so the screen
            // shows what was saved.
            this.editSaltoIni.setText(String.valueOf(saltoIni));
            this.editSaltoFim.setText(String.valueOf(saltoFim));
            this.editUltCupom.setText(String.valueOf(ultCoupom));


            this.mensagem(this.getString(R.string.salvoalteracao));

        } catch (SQLiteException e) {
            this.mensagem(e.getMessage());
        } catch (RuntimeException e) {
            this.mensagem(e.getMessage());
        }

    }


    private InputFilter[] ipFilter() {

        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                // Only insertions are checked; a deletion (end equal to start) skips straight to
                // returning null and is always allowed.
                if (end > start) {
                    String destTxt = dest.toString();
                    // Builds the text as it would look after the edit, with dest's range from
                    // dstart to dend replaced by the inserted characters.
                    String resultingTxt = destTxt.substring(0, dstart) +
                                    source.subSequence(start, end) +
                                    destTxt.substring(dend);

                    // Allows one to four dot-separated groups of 1 to 3 digits, with a trailing
                    // dot allowed after any of the first three groups: "192.168." passes, while
                    // "192..", ".1" or a fifth group fail. Returning "" drops the insertion.
                    if (!resultingTxt.matches("^\\d{1,3}(\\.(\\d{1,3}(\\.(\\d{1,3}(\\.(\\d{1,3})?)?)?)?)?)?")) {
                        return "";
                    } else {

                        // split drops trailing empty strings, so "192." yields only "192" and
                        // parseInt never sees an empty group.
                        String[] splits = resultingTxt.split("\\.");

                        for (String split : splits) {
                            // Typing "6" after "192.25" gives "192.256"; since 256 > 255, the key
                            // is rejected.
                            if (Integer.parseInt(split) > 255)
                                return "";
                        }
                    }
                }
                // Returning null keeps the insertion as typed.
                return null;
            }
        };

        return new InputFilter[]{filter};

    }


    private void preencheSpinner1() {
        this.spinner1.setAdapter(Codif_Caracter.DataAdapter(this));
    }


    @Override
    public void onBackPressed() {
        // Back closes the screen without saving, so unsaved edits are lost.
        finish();
    }


    public void mensagem(String texto) {
        Message.boxOk(texto, this);
    }

}
