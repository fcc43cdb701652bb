/*
 * Keeps one string per private SharedPreferences file, and the file name is also the key inside
 * it, so each name holds exactly one value.
 */
package classes;

import android.content.Context;
import android.content.SharedPreferences;

public class Registro {                                                                    // Classe destinada a gravar ler dados em registro
    private final Context context;
    private SharedPreferences _prefereces;

    public Registro(Context contexto) {
        context = contexto;
    }

    /**
     * A missing value, or any exception while reading, returns null.
     */
    public String lerRegistro(String diretorio) {
        String retorno;
        try {
            _prefereces = context.getSharedPreferences(diretorio, Context.MODE_PRIVATE);
            retorno = _prefereces.getString(diretorio,null);
        }
        catch (Exception ignored) {
            retorno = null;
        }
        return retorno;
    }

    /**
     * apply() writes in the background, so a read right after this one sees the in-memory value.
     */
    public void salvaRegistro (String nomeDados, String dados){
        _prefereces = context.getSharedPreferences(nomeDados, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = _prefereces.edit();
        editor.putString(nomeDados,dados);
        editor.apply();
    }
}
