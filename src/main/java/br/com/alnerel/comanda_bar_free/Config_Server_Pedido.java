/*
 * Edits the order-server connection settings stored in row id = -2 of the impressoras table:
 * company name, IP, port, timeout and an enable flag. onCreate reads that row through LerTabela
 * and, when the row is absent, inserts default values and reads again. salvar_Click first
 * validates and normalizes the form in dadosOk, then writes the five values back with
 * salvaRegistro. After a successful save it updates MainActivity.enviardadospedido.
 */
package br.com.alnerel.comanda_bar_free;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import classes.Oper_Math;

public class Config_Server_Pedido extends AppCompatActivity {
    private EditText editOperador, editIp, editPorta, editTimeout;
    private CheckBox chkEnviarDados;

    private final static String TABELA = "impressoras";
    /**
     * The negative id separates this server row from the printer rows kept in the same table.
     */
    private final static String WHERE = "id = -2";
    private final static String[] COLUMNS = {"empresa", "ip", "porta", "timeout", "ativar"};
    private final static int xEmpresa = 0, xIp = 1, xPorta = 2, xTimeout = 3, xAtivar = 4;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.config_server_pedido);
        ShowIcone.show(this, R.mipmap.printer);
        editOperador = findViewById(R.id.editEmpresa);
        // The company name is limited to 32 characters.
        editOperador.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
        editOperador.requestFocus();
        editIp = findViewById(R.id.editIp);
        editIp.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        editIp.setFilters(ipFilter());
        editPorta = findViewById(R.id.editPorta);
        editPorta.setRawInputType(InputType.TYPE_CLASS_PHONE);
        InputFilter[] array = new InputFilter[1];
        array[0] = new InputFilter.LengthFilter(5);
        editPorta.setFilters(array);
        editTimeout = findViewById(R.id.editTimeout);
        editTimeout.setRawInputType(InputType.TYPE_CLASS_PHONE);
        InputFilter[] array2 = new InputFilter[1];
        array2[0] = new InputFilter.LengthFilter(5);
        // Timeout is in the same units as the 2500 default and is capped by this filter at five
        // digits, so at most 99999.
        editTimeout.setFilters(array2);
        chkEnviarDados = findViewById(R.id.checkEnviarDados);
        final LerTabela dados = new LerTabela(this);
        boolean repetir;
        // when the record is missing, insert defaults and read again
        do {
            repetir = false;
            try {
                final String[] reg = dados.lerRegistro(TABELA, COLUMNS, WHERE, null);
                if (reg != null) {
                    editOperador.setText(reg[xEmpresa]);
                    editIp.setText(reg[xIp]);
                    editPorta.setText(reg[xPorta]);
                    editTimeout.setText(reg[xTimeout]);
                    chkEnviarDados.setChecked(!reg[xAtivar].equals("0"));
                } else {
                    dados.executaSql("INSERT INTO " + TABELA + " (id, " + COLUMNS[xEmpresa] + ", " +
                            COLUMNS[xIp] + ", " + COLUMNS[xPorta] + ", " + COLUMNS[xTimeout] +
                            ", " + COLUMNS[xAtivar] + ") VALUES (-2, 'None', '192.168.0.100', 8080, 2500, 0)");
                    // A second pass reads the inserted row back; if the insert throws, repetir
                    // stays false and the loop ends after the error message.
                    repetir = true;
                }
            } catch (SQLiteException sl) {
                mensagem(sl.getMessage());
            }
        } while (repetir);
    }

    public void salvar_Click(View v) {
        salvaDados();
    }

    public void retornar_Click(View v) {
        finish();
    }

    private void salvaDados() {
        // Nothing is written unless IP and port are non-blank.
        if (dadosOk()) {
            try {
                // Element order must match COLUMNS.
                final String[] dados = {editOperador.getText().toString(),
                        editIp.getText().toString(),
                        editPorta.getText().toString(),
                        editTimeout.getText().toString(),
                        chkEnviarDados.isChecked() ? "1" : "0"};
                final LerTabela banco = new LerTabela(this);
                banco.salvaRegistro(dados, TABELA, COLUMNS, WHERE, null);
                // Set only after salvaRegistro returns without throwing.
                MainActivity.enviardadospedido = chkEnviarDados.isChecked();
                mensagem(getString(R.string.salvoalteracao));
            } catch (SQLiteException sl) {
                mensagem(sl.getMessage());
            } catch (RuntimeException re) {
                mensagem(re.getMessage());
            }
        }
    }

    /**
     * Raises the timeout to at least 1000 and writes it back into the field even when validation
     * then fails; for example "500" or unparsable text that converts below 1000 becomes "1000",
     * while "2500" stays.
     */
    private boolean dadosOk() {
        int timeout;
        boolean ok = false;

        timeout = Oper_Math.stringToInteger(editTimeout.getText().toString());
        if (timeout < 1000) timeout = 1000;

        editTimeout.setText(String.valueOf(timeout));

        if (editIp.getText().toString().trim().equals(""))
            mensagem(getString(R.string.msg_dadoinvalido));
        else if (editPorta.getText().toString().trim().equals(""))
            mensagem(getString(R.string.msg_dadoinvalido));
        else {
            ok = true;
        }
        return ok;
    }

    /**
     * Same octet check as the printer screen: at most four groups of one to three digits, each no
     * greater than 255, with partial input such as "10." accepted while the user types.
     */
    private InputFilter[] ipFilter() {
        return new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence src, int start,
                                       int end, Spanned dst, int dstart, int dend) {
                if (end > start) {
                    String destTxt = dst.toString();
                    String resultingTxt = destTxt.substring(0, dstart)
                            + src.subSequence(start, end)
                            + destTxt.substring(dend);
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

    /**
     * Opens the first URI with ACTION_VIEW and, if no activity can handle it, retries with the
     * market: URI for the same package.
     */
    public void download_app_Click(View v) {
        Intent intent;
        try {
            intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=br.com.alnerel.pedidos_server"));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=br.com.alnerel.pedidos_server"));
            startActivity(intent);
        }
    }

    private void mensagem(String msg) {
        Message.boxOk(msg, this);
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
