/*
 * Decides whether an action guarded by a password index needs the access password, and gives the
 * dialog title for that index. The same index picks a character of MainActivity.permissao_acesso
 * in exige and a string resource in titulo.
 */
package br.com.alnerel.comanda_bar_free;

import android.content.Context;

public class ExigeSenha {

    /**
     * All four conditions must hold: licensed, a non-empty access password, a table limit of at
     * least the ninth entry of aQUANT_MESAS_LIMITE, and a permission character other than '0'. For
     * example, with permissao_acesso "0100", index 1 reads '1' and asks for the password while
     * index 0 does not; the index must lie inside the string.
     */
    public static boolean exige(int indice_senha) {
        return (MainActivity.seLicenciado &&
                !(MainActivity.senha_acesso.equals("")) &&
                (MainActivity.iQuant_Mesas_Limite >= Constantes.aQUANT_MESAS_LIMITE[8]) &&
                (MainActivity.permissao_acesso.charAt(indice_senha) != '0'));
    }

    public static String titulo(Context context, int indice_senha) {
        String titulo = "";

        switch (indice_senha) {
            case 0:
                titulo = context.getString(R.string.pwd_acesso_dados);
                break;
            case 1:
                titulo = context.getString(R.string.pwd_menu_caixa);
                break;
            case 2:
                titulo = context.getString(R.string.pwd_menu_cadastros);
                break;
            case 3:
                titulo = context.getString(R.string.pwd_menu_relatorios);
                break;
            case 4:
                titulo = context.getString(R.string.pwd_menu_outros);
                break;
            case 5:
                titulo = context.getString(R.string.pwd_alterar_item);
                break;
            case 6:
                titulo = context.getString(R.string.pwd_excluir_item);
                break;
            case 7:
                titulo = context.getString(R.string.pwd_emitir_cupom);
                break;
            case 8:
                titulo = context.getString(R.string.pwd_encerrar_conta);
                break;
            case 9:
                titulo = context.getString(R.string.pwd_transf_dados);
                break;
            case 10:
                titulo = context.getString(R.string.pwd_alt_config);
                break;
            case 11:
                titulo = context.getString(R.string.pwd_alt_dados_pix);
                break;
            case 12:
                titulo = context.getString(R.string.pwd_config_acesso);
                break;
        }

        // Indexes outside 0 to 12 return an empty title.
        return titulo;
    }

}
