/*
 * Finds ids for new rows in a table. getIdLivre returns the first gap in the existing ids, while
 * getRegLivre returns the lowest row marked ctrreg = 0 and, when there is none, appends a batch of
 * rows and returns the first; quantRegistrosIncluir sets that batch size beforehand.
 */
package br.com.alnerel.comanda_bar_free;

import android.content.Context;
import android.database.sqlite.SQLiteException;

public class GetFreeIdTable {
    private final Context context;
    private int quantregincluir = Constantes.QUANT_REG__ADD_TABELAS;

    public GetFreeIdTable (Context context) {
        this.context = context;
    }

    public void quantRegistrosIncluir(int quant) {
        quantregincluir = quant;
    }

    public int getIdLivre(String tabela, String coluna_id, String where, String[] selectionArgs) {
        String coluna = (coluna_id == null ? "id" : coluna_id);

        LerTabela ler_tabela = new LerTabela(context);
        int[] aId = ler_tabela.lerIds(tabela, coluna, where, selectionArgs, coluna);
        int id_livre = 1;
        if (aId != null) {
            // Stops at the first gap, given ascending ids: for 1, 2, 4 the value moves to 2, then
            // 3, and 4 breaks the loop, giving 3; no ids give 1.
            for (int id : aId) {
                if (id > id_livre)
                    break;
                id_livre = id + 1;
            }
        }

        return id_livre;
    }

    public int getRegLivre(String tabela, String coluna_id, String coluna_ctrl_reg, String valor_ctrl_reg) throws SQLiteException {
        String coluna = (coluna_id == null ? "id" : coluna_id);

        LerTabela ler_tabela = new LerTabela(context);
        int reg_min = ler_tabela.getRegMin(tabela, coluna, "WHERE ctrreg = 0");

        if (reg_min == 0)
            reg_min = incluirRegistros(ler_tabela, tabela, coluna, quantregincluir, coluna_ctrl_reg, valor_ctrl_reg);

        return reg_min;
    }

    /**
     * Numbers the new rows after the current maximum: with a maximum of 20 and quant 10 it inserts
     * 21 to 30 with ctrreg 0 and the control column set, and returns 21.
     */
    private int incluirRegistros(LerTabela ler_tabela, String tabela, String coluna_id, int quant, String ctrl_reg, String valor_ctrl_reg) {
        String[] aColunas = {coluna_id, "ctrreg", ctrl_reg};
        int reg_max = ler_tabela.getRegMax(tabela, coluna_id);
        int quant_real = quant + reg_max;
        int reg_min = reg_max + 1;
        String[] aValores = {"0", "0", valor_ctrl_reg};

        for (int i = reg_min; i <= quant_real; ++i) {
            aValores[0] = String.valueOf(i);
            ler_tabela.incluiRegistro(tabela, aColunas, aValores);
        }

        return reg_min;
    }

}
