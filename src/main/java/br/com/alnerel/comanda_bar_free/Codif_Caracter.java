package br.com.alnerel.comanda_bar_free;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

/**
 * The character encodings offered for a printer; the chosen name is saved in impressoras.cmd_outro.
 */
public class Codif_Caracter {
    private static final String[] CODIFICACOES = {"iso-8859-1", "utf-8", "windows-1252", "us-ascii"};

    public static ArrayAdapter<String> DataAdapter(Context context) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context,
                android.R.layout.simple_spinner_item, CODIFICACOES);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }

    /**
     * Position of the encoding in the spinner, or 0 when it is not offered.
     */
    public static int getIndexSpinner(Spinner spinner, String codificacao) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(codificacao))
                return i;
        }
        return 0;
    }
}
