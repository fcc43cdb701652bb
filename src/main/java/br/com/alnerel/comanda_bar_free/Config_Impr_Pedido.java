/*
 * Edits the printer settings stored in row id = 2 of the impressoras table. onCreate binds the
 * views, reads the row through LerTabela.lerRegistro and fills the form, and salvar_Click writes
 * the form back with salvaRegistro. COLUMNS, the x index constants and the array built in
 * salvaDados must keep one shared order, so a column change has to be made in all three. The
 * selected radio button (Wi-Fi, Bluetooth or WhatsApp) decides which inputs are enabled and which
 * label is shown. A successful save also copies the report-sending choice into
 * MainActivity.enviarpedidos.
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
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import classes.Oper_Math;

public class Config_Impr_Pedido extends AppCompatActivity {


    private EditText editIp, editImpressora, editPorta, editSaltoIni, editSaltoFim, editUltPedido,
            editCmdIni, editCmdFim;
    private TextView txtImpressora;
    private RadioButton radioButtonWiFi, radioButtonBlue, radioButtonWhat;
    private CheckBox checkEnviarRelatorio;
    private CheckBox checkReplicar;
    private Spinner spinner1;
    private final String TABELA = "impressoras",
            WHERE = "id = 2";
    /**
     * Position in this array is the position of each value returned by lerRegistro and expected by
     * salvaRegistro; cmd_outro holds the encoding name chosen in spinner1, and imprimirvia holds
     * one of the Constantes.VIA_* codes.
     */
    private final String[] COLUMNS = {"ip", "nome", "porta", "saltoinicial", "saltofinal",
            "ult_numero", "cmd_inicial", "cmd_final", "ativar", "imprimirvia", "cmd_outro", "replicar"};
    final int xIp = 0,
            xImpressora = 1,
            xPorta = 2,
            xSaltoIni = 3,
            xSaltoFim = 4,
            xUltPedido = 5,
            xCmdIni = 6,
            xCmdFim = 7,
            xEnviar = 8,
            xImprimirvia = 9,
            xEncoding = 10,
            xReplicar = 11;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.config_impr_pedido);
        ShowIcone.show(this, R.mipmap.printer);
        RadioGroup radioGroup1 = findViewById(R.id.radioGroup1);
        radioButtonWiFi = findViewById(R.id.radioButton1);
        radioButtonBlue = findViewById(R.id.radioButton2);
        radioButtonWhat = findViewById(R.id.radioButton3);
        txtImpressora = findViewById(R.id.txtImpressora);

        editImpressora = findViewById(R.id.editPrinterName);
        editImpressora.requestFocus();
        editIp = findViewById(R.id.editIp);
        editIp.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        // Rejects any keystroke or paste that would leave the field outside a partial dotted IPv4
        // address; see ipFilter.
        editIp.setFilters(ipFilter());
        editPorta = findViewById(R.id.editPorta);
        editPorta.setRawInputType(InputType.TYPE_CLASS_PHONE);
        // Five characters are enough for any TCP port up to 65535.
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(5);
        editPorta.setFilters(FilterArray);

        editSaltoIni = findViewById(R.id.editSaltoInicial);
        editSaltoIni.setRawInputType(InputType.TYPE_CLASS_PHONE);
        editSaltoFim = findViewById(R.id.editSaltoFinal);
        editSaltoFim.setRawInputType(InputType.TYPE_CLASS_PHONE);
        editUltPedido = findViewById(R.id.editUltPedido);
        editUltPedido.setRawInputType(InputType.TYPE_CLASS_PHONE);
        editCmdIni = findViewById(R.id.editCmdInicial);
        editCmdFim = findViewById(R.id.editCmdFinal);
        spinner1 = findViewById(R.id.spinner1);
        preencheSpinner1();
        checkEnviarRelatorio = findViewById(R.id.checkEnviarRelatorio);
        checkReplicar = findViewById(R.id.checkReplicar);

        try {
            LerTabela dados = new LerTabela(this);
            final String[] reg = dados.lerRegistro(TABELA, COLUMNS, WHERE, null);
            // With no stored row the form keeps its layout defaults and no radio button is
            // checked.
            if (reg != null) {
                editIp.setText(reg[xIp]);
                editImpressora.setText(reg[xImpressora]);
                editPorta.setText(reg[xPorta]);
                editSaltoIni.setText(reg[xSaltoIni]);
                editSaltoFim.setText(reg[xSaltoFim]);
                editUltPedido.setText(reg[xUltPedido]);
                editCmdIni.setText(reg[xCmdIni]);
                editCmdFim.setText(reg[xCmdFim]);
                atribuiRadioButton(Integer.parseInt(reg[xImprimirvia]));
                // The stored encoding text is turned back into a spinner position by
                // Codif_Caracter.getIndexSpinner.
                spinner1.setSelection(Codif_Caracter.getIndexSpinner(spinner1, reg[xEncoding]));
                // Any stored value other than "0" counts as checked.
                checkEnviarRelatorio.setChecked(!reg[xEnviar].equals("0"));
                checkReplicar.setChecked(!reg[xReplicar].equals("0"));
                // The radio listener is registered only after this block, so the setChecked call
                // in atribuiRadioButton does not fire it; this explicit call brings the enabled
                // state in line with the loaded value.
                ativaIpPorta();
            }
        } catch (SQLiteException sl) {
            mensagem(sl.getMessage());
        }

        radioGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup rg, int id) {
                ativaIpPorta();
            }
        });
    }

    public void salvar_Click(View v) {
        salvaDados();
    }

    public void retornar_Click(View v) {
        finish();
    }

    /**
     * A stored code that matches none of the three cases leaves every radio button unchecked.
     */
    private void atribuiRadioButton(int value) {
        switch (value) {
            case Constantes.VIA_WIFI:
                radioButtonWiFi.setChecked(true);
                break;
            case Constantes.VIA_BLUETOOTH:
                radioButtonBlue.setChecked(true);
                break;
            case Constantes.VIA_WHATSAPP:
                radioButtonWhat.setChecked(true);
                break;
        }
    }

    /**
     * When neither Wi-Fi nor Bluetooth is checked, including when no button is checked at all, the
     * result is the WhatsApp code, so a save never stores an empty value.
     */
    private int indexRadioButtonChecked() {
        if (radioButtonWiFi.isChecked()) return Constantes.VIA_WIFI;
        else if (radioButtonBlue.isChecked()) return Constantes.VIA_BLUETOOTH;
        else return Constantes.VIA_WHATSAPP;
    }

    /**
     * Called on load and on every radio change; IP and port matter only for Wi-Fi and the encoding
     * spinner only for Bluetooth, and the label switches to the WhatsApp text for that mode.
     */
    private void ativaIpPorta() {
        editIp.setEnabled(radioButtonWiFi.isChecked());
        editPorta.setEnabled(radioButtonWiFi.isChecked());
        spinner1.setEnabled(radioButtonBlue.isChecked());

        if (radioButtonWhat.isChecked())
            txtImpressora.setText(getString(R.string.whatsapp_));
        else
            txtImpressora.setText(getString(R.string.tv_printername));
    }

    private void salvaDados() {
        // Rewrites the three numeric fields first, so the values read below are the normalized
        // integers and not the raw typed text.
        ajustaDadosNumericos();
        try {
            // Element order must match COLUMNS; the flags are stored as "1" or "0", the same form
            // that onCreate reads back.
            final String[] dados = {
                    editIp.getText().toString(),
                    editImpressora.getText().toString(),
                    editPorta.getText().toString(),
                    editSaltoIni.getText().toString(),
                    editSaltoFim.getText().toString(),
                    editUltPedido.getText().toString(),
                    editCmdIni.getText().toString(),
                    editCmdFim.getText().toString(),
                    checkEnviarRelatorio.isChecked() ? "1" : "0",
                    String.valueOf(indexRadioButtonChecked()),
                    spinner1.getSelectedItem().toString(),
                    !checkReplicar.isChecked() ? "0" : "1"
            };
            LerTabela banco = new LerTabela(this);
            banco.salvaRegistro(dados, TABELA, COLUMNS, WHERE, null);
            // Runs only after salvaRegistro returns without throwing, so the in-memory flag stays
            // in step with the stored row.
            MainActivity.enviarpedidos = checkEnviarRelatorio.isChecked();
            mensagem(getString(R.string.salvoalteracao));
        } catch (SQLiteException sl) {
            mensagem(sl.getMessage());
        } catch (RuntimeException re) {
            mensagem(re.getMessage());
        }
    }

    /**
     * Each field is parsed with Oper_Math.stringToInteger and then replaced with the decimal text
     * of the result, so the stored text is always an integer string.
     */
    private void ajustaDadosNumericos() {
        int ini, fim, ultimo;

        ini = Oper_Math.stringToInteger(editSaltoIni.getText().toString()); //salto inicial
        fim = Oper_Math.stringToInteger(editSaltoFim.getText().toString()); //salto final
        ultimo = Oper_Math.stringToInteger(editUltPedido.getText().toString()); //ultimo

        editSaltoIni.setText(String.valueOf(ini));
        editSaltoFim.setText(String.valueOf(fim));
        editUltPedido.setText(String.valueOf(ultimo));
    }

    /**
     * The filter rebuilds the text the edit would produce and returns "" to reject it or null to
     * accept it unchanged.
     */
    private InputFilter[] ipFilter() {
        return new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence src, int start,
                                       int end, Spanned dst, int dstart, int dend) {
                // Deletions (empty source range) skip the check and are always accepted.
                if (end > start) {
                    String destTxt = dst.toString();
                    String resultingTxt = destTxt.substring(0, dstart)
                            + src.subSequence(start, end)
                            + destTxt.substring(dend);
                    // Allows one to four groups of one to three digits with up to three dots, and
                    // a trailing dot is allowed so the user can keep typing; for example "10." and
                    // "192.168.0" pass, while "1..2" and "1.2.3.4.5" are rejected.
                    if (!resultingTxt.matches("^\\d{1,3}(\\.(\\d{1,3}(\\.(\\d{1,3}(\\.(\\d{1,3})?)?)?)?)?)?")) {
                        return "";
                    } else {
                        String[] splits = resultingTxt.split("\\.");
                        for (String split : splits) {
                            if (Integer.parseInt(split) > 255) {
                                return "";
                            }
                        }
                    }
                }
                return null;
            }
        }};
    }

    private void preencheSpinner1() {
        spinner1.setAdapter(Codif_Caracter.DataAdapter(this));
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    private void mensagem(String msg) {
        Message.boxOk(msg, this);
    }

}
