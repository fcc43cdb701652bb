package br.com.alnerel.comanda_bar_free;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import classes.DataBaseHelper;
import classes.Oper_String;
import classes.StringWithTag;

import java.util.ArrayList;

/**
 * Each call opens its own DataBaseHelper and closes it before returning. The arrays held here come
 * from the most recent lerDados call that found rows, so the getters reflect whichever read ran
 * last on this instance.
 */
public class LerTabela {

    private final Context context;
    private int[] ids = null;
    private String[] valores2 = null;
    private String[] valores3 = null;
    private String[] valores4 = null;
    private String[] valores5 = null;

    public LerTabela(Context context){
        this.context = context;
    }

    /**
     * Column 0 of the last read, as int. This is null when that read had a single column.
     */
    public int[] listaInteiro1() {return this.ids;}
    /**
     * Converts valores2, which is null when the last read had fewer than three columns. Its
     * entries can also be null, because column 2 is stored without the "" prefix.
     */
    public int[] listaInteiro2() {return Oper_String.converteArrayStringToInt(this.valores2);}
    public String[] listaValor2(){
        return this.valores2;
    }
    public String[] listaValor3(){
        return this.valores3;
    }
    public String[] listaValor4(){
        return this.valores4;
    }
    public String[] listaValor5(){
        return this.valores5;
    }

    /**
     * Retorna um array com valores da segunda coluna do SELECT (ou da primeira, se houver só uma).
     * @param nomeTabela
     * @param nomeColuna
     * @param whereCond
     * @param whereVal
     * @param orderBy
     * @return array com valores
     * @throws SQLiteException
     */
    public String[] lerDados(String nomeTabela, String[] nomeColuna, String whereCond, String[] whereVal, String orderBy) throws SQLiteException {
        String[] array = null;
        DataBaseHelper dataBase = new DataBaseHelper(context);
        dataBase.openDataBase(1);
        Cursor cursor = dataBase.getCursor(nomeTabela, nomeColuna, whereCond, whereVal,null, null, orderBy);
        // With zero rows getDados is not called. The arrays from a previous read stay in place,
        // and the method returns null rather than an empty array.
        if (cursor.getCount()>0){
            array = getDados(cursor);
        }
        cursor.close();
        dataBase.close();
        return array;
    }

    /**
     * Retorna um array com valores da segunda coluna do SELECT (ou da primeira, se houver só uma).
     * Obs: Import Caso queira obter mais de uma coluna no SELECT as outras cols devem conter nos argumentos.
     * @param nomeTabela
     * @param nomeColuna
     * @return array com valores
     * @throws SQLiteException
     */
    public String[] lerDados(String nomeTabela, String[] nomeColuna) throws SQLiteException {
        String[] array = null;
        DataBaseHelper dataBase = new DataBaseHelper(context);
        dataBase.openDataBase(1);
        // This overload passes no where clause or ordering to getCursor.
        Cursor cursor = dataBase.getCursor(nomeTabela, nomeColuna);
        if (cursor.getCount()>0){
            array = getDados(cursor);
        }
        cursor.close();
        dataBase.close();
        return array;
    }

    /**
     * SELECT de quantidade de colunas dinâmica.
     * @param cursor
     * @return
     */
    private String[] getDados(Cursor cursor)
    {
        ArrayList<String> lista = new ArrayList<>();
        // Clears the arrays from the previous read. Otherwise columns that this SELECT lacks would
        // still expose old values.
        ids = null;
        valores2 = null;
        valores3 = null;
        valores4 = null;
        valores5 = null;

        /**
         * Obtem o número de colunas do SELECT
         */
        int quantCols = cursor.getColumnCount();
        /**
         * Obtem o número de linhas do SELECT
         */
        int quantRegs = cursor.getCount();
        // Column layout: with two or more columns, column 0 must be an integer id and column 1 is
        // the returned text. Columns 2 to 5 go to valores2 to valores5. Columns after index 5 are
        // not read. Example: 4 columns give ids, the list, valores2 and valores3.
        if (quantCols>1) ids = new int[quantRegs];
        if (quantCols>2) valores2 = new String[quantRegs];
        if (quantCols>3) valores3 = new String[quantRegs];
        if (quantCols>4) valores4 = new String[quantRegs];
        if (quantCols>5) valores5 = new String[quantRegs];

        /**
         * Obtem o índice de todas as colunas do SELECT
         */
        int[] columnIndex = new int[quantCols];
        for (int j = 0; j<quantCols; j++) {
            // Maps each position through its name, so columnIndex[j] is the cursor index of the
            // j-th selected column.
            columnIndex[j] = cursor.getColumnIndex(cursor.getColumnName(j));
        }

        int i = 0;
        cursor.moveToFirst();
        /**
         * Insere todas as colunas do SELECT no StringList para que
         los retorne para a Activity que fez a chamada.
         */
        while (!cursor.isAfterLast()) {
            if (quantCols>1) {
                ids[i] = cursor.getInt(columnIndex[0]);
                // "" + a null value yields the text "null", so the returned list never holds a
                // null element.
                lista.add("" + cursor.getString(columnIndex[1]));
            } else {lista.add(""+cursor.getString(columnIndex[0]));}
            if (quantCols>2) {
                // Unlike columns 1, 3, 4 and 5, this value is stored as returned, so a SQL NULL
                // stays null here.
                valores2[i] = cursor.getString(columnIndex[2]);
            }
            if (quantCols>3) {
                valores3[i] = ""+cursor.getString(columnIndex[3]);
            }
            if (quantCols>4) {
                valores4[i] = ""+cursor.getString(columnIndex[4]);
            }
            if (quantCols>5) {
                valores5[i] = ""+cursor.getString(columnIndex[5]);
            }
            i++;
            cursor.moveToNext();
        }
        String[] array = lista.toArray((new String[0]));
        return array;
    }

    /**
     * Método usado pelo ComboBox Com objeto.
     * @param nomeTabela
     * @param nomeCols
     * @param whereCond
     * @param whereVal
     * @param orderBy
     * @return ArrayList<StringWithTag> lista
     */
    public ArrayList<StringWithTag> lerDadosWithTag(String nomeTabela, String[] nomeCols, String whereCond, String[] whereVal, String orderBy) throws SQLiteException {
        ArrayList<StringWithTag> lista = new ArrayList<>();
        DataBaseHelper dataBase = new DataBaseHelper(context);
        dataBase.openDataBase(1);
        Cursor cursor = dataBase.getCursor(nomeTabela, nomeCols, whereCond, whereVal,null, null, orderBy);
        if (cursor.getCount()>0) {
            // Needs at least two names. nomeCols[0] is read as the int tag and nomeCols[1] as the
            // text. A name absent from the cursor makes getColumnIndex return -1.
            int[] intCols = new int[nomeCols.length];
            /**
             * Obtem indices de colunas no cursor.
             */
            for (int i = 0; i < nomeCols.length; i++){
                intCols[i] = cursor.getColumnIndex(nomeCols[i]);
            }
            cursor.moveToFirst();
            /**
             * Insere todas as colunas do SELECT no ArrayList<StringWithTag> lista para quo
             los retorne para a Activity que fez a chamada.
             */
            while (!cursor.isAfterLast()) {
                lista.add(new StringWithTag(""+cursor.getString(intCols[1]), cursor.getInt(intCols[0])));
                cursor.moveToNext();
            }
        }
        cursor.close();
        dataBase.close();
        return lista;
    }

    /**
     * SELECT de coluna integer dos registros selecionados.
     * @param nomeTabela
     * @param nomeColuna
     * @param whereCond
     * @param whereVal
     * @param orderBy
     * @return int[]
     */
    public int[] lerIds(String nomeTabela, String nomeColuna, String whereCond, String[] whereVal, String orderBy) throws SQLiteException {
        // A null column name falls back to "id".
        if (nomeColuna==null) {nomeColuna = "id";}
        int[] intArray = null;
        String[] array = {nomeColuna};
        DataBaseHelper dataBase = new DataBaseHelper(context);
        dataBase.openDataBase(1);
        // The selected column must hold integers. The returned array is null, not empty, when no
        // rows match.
        Cursor cursor = dataBase.getCursor(nomeTabela, array, whereCond, whereVal,null, null, orderBy);
        if (cursor.getCount()>0){
            int i = 0;
            intArray = new int[cursor.getCount()];
            int col = cursor.getColumnIndex(array[0]);
            cursor.moveToFirst();
            /**
             * Insere os valores da coluna de todos os registros no array.
             */
            while (!cursor.isAfterLast()) {
                intArray[i] = cursor.getInt(col);
                i++;
                cursor.moveToNext();
            }
        }
        cursor.close();
        dataBase.close();
        return intArray;
    }

    /**
     * Seleciona todas colunas indiferente dos valores dos argumentos.
     * Usado para preencher os campos com apropriados nomesColunas.
     * @param nomeTabela
     * @param nomeColuna
     * @return
     */
    public String[] lerRegistro(String nomeTabela, String[] nomeColuna) throws SQLiteException {
        String[] array = null;
        DataBaseHelper dataBase = new DataBaseHelper(context);
        dataBase.openDataBase(1);
        Cursor cursor = dataBase.getCursor(nomeTabela, nomeColuna);
        // Only the first row is read, taking every cursor column in cursor order.
        if (cursor.getCount()>0) {
            int quantCols = cursor.getColumnCount();
            array = new String[quantCols];
            cursor.moveToFirst();
            for (int i = 0; i < quantCols; i++) {
                array[i] = "" + cursor.getString(i);
            }
        }
        cursor.close();
        dataBase.close();
        return array;
    }

    /**
     * Preenche um array com apenas os nomesColunas selecionados.
     * @param nomeTabela
     * @param nomeColuna
     * @param argumentos
     * @return
     */
    public String[] lerRegistro(String nomeTabela, String[] nomeColuna, String[] argumentos) throws SQLiteException {
        String[] registro = null;
        DataBaseHelper dataBase = new DataBaseHelper(context);
        dataBase.openDataBase(1);
        // The cursor is built from argumentos. nomeColuna only orders the output and must have at
        // least as many entries as the cursor has columns.
        Cursor cursor = dataBase.getCursor(nomeTabela, argumentos);
        if (cursor.getCount()>0) {
            int quantCols = cursor.getColumnCount();
            registro = new String[quantCols];
            cursor.moveToFirst();
            for (int i = 0; i < quantCols; i++) {
                // Values follow the order of nomeColuna, not the cursor's column order.
                registro[i] = "" + cursor.getString(cursor.getColumnIndex(nomeColuna[i]));
            }
        }
        cursor.close();
        dataBase.close();
        return registro;
    }

    /**
     * SELECT de registro único.
     * @param nomeTabela
     * @param nomeColuna
     * @param whereCond
     * @param whereVal
     * @return String[]
     */
    public String[] lerRegistro(String nomeTabela, String[] nomeColuna, String whereCond, String[] whereVal) throws SQLiteException {
        String[] registro = null;
        DataBaseHelper dataBase = new DataBaseHelper(context);
        dataBase.openDataBase(1);
        // No ordering is given, so with several matches the row read is whichever SQLite returns
        // first.
        Cursor cursor = dataBase.getCursor(nomeTabela, nomeColuna, whereCond, whereVal,null, null, null);
        if (cursor.getCount()>0) {
            // The output has one entry per requested name. A null value becomes the text "null".
            registro = new String[nomeColuna.length];
            cursor.moveToFirst();
            for (int i = 0; i < nomeColuna.length; i++) {
                registro[i] = "" + cursor.getString(cursor.getColumnIndex(nomeColuna[i]));
            }
        }
        cursor.close();
        dataBase.close();
        return registro;
    }

    /**
     * SELECT  de uma única coluna e de registro único.
     * @param nomeTabela
     * @param argumentos
     * @return
     */
    public String lerColuna(String nomeTabela, String[] argumentos) throws SQLiteException {
        DataBaseHelper dataBase = new DataBaseHelper(context);
        dataBase.openDataBase(1);
        String str = dataBase.getColumn(nomeTabela, argumentos);
        dataBase.close();
        return str;
    }

    /**
     * Conta a quantidade de registros que atendem à condição.
     * @return int quantRegistros
     */
    public int quantRegistros(String nomeTabela, String whereCond, String[] whereVal) throws SQLiteException {
        DataBaseHelper dataBase = new DataBaseHelper(context);
        dataBase.openDataBase(1);
        int quantRegistros = dataBase.quantRegistros(nomeTabela, whereCond, whereVal);
        dataBase.close();
        return quantRegistros;
    }

    /**
     * Retorna o número máximo da coluna único da tabela.
     * O último número (mais alto) de um registro do banco de dados.
     * @param nomeTabela
     * @param id
     * @return id
     */
    public int getRegMax(String nomeTabela, String id)
    {
        int regMax;
        DataBaseHelper dataBase;
        try {
            dataBase = new DataBaseHelper(context);
            dataBase.openDataBase(1);
            regMax = dataBase.getRegMax(nomeTabela, id);
            dataBase.close();
        }
        catch (SQLiteException e)
        {
            // A database error yields 0, which the caller cannot tell apart from a real maximum of
            // 0.
            regMax = 0;
        }
        return regMax;
    }

    /**
     * Retorna o número mínimo da coluna único da tabela.
     * @param nomeTabela
     * @param id
     * @return id
     */
    public int getRegMin(String nomeTabela, String id, String origem)
    {
        int regMin;
        DataBaseHelper dataBase;
        try {
            dataBase = new DataBaseHelper(context);
            dataBase.openDataBase(1);
            regMin = dataBase.getRegMin(nomeTabela, id, origem);
            dataBase.close();
        }
        catch (SQLiteException e)
        {
            // A database error yields 0, the same as in getRegMax.
            regMin = 0;
        }
        return regMin;
    }

    public void salvaRegistro(String[] valores, String nomeTabela, String[] nomeColuna, String whereCond, String[] whereVal) throws SQLiteException {
        DataBaseHelper dataBase = new DataBaseHelper(context);
        dataBase.openDataBase(0);
        dataBase.update(nomeTabela, nomeColuna, valores, whereCond, whereVal);
        dataBase.close();
    }

    public void incluiRegistro(String nomeTabela, String[] nomeColuna, String[] valores) throws SQLiteException {
        DataBaseHelper dataBase = new DataBaseHelper(context);
        dataBase.openDataBase(0);
        dataBase.insert(nomeTabela, nomeColuna, valores, null);
        dataBase.close();
    }

    public void excluirRegistro(String nomeTabela, String whereCond, String[] whereVal) throws SQLiteException {
        DataBaseHelper dataBase = new DataBaseHelper(context);
        dataBase.openDataBase(0);
        dataBase.delete(nomeTabela, whereCond, whereVal);
        dataBase.close();
    }

    public void executaSql(String sql) throws SQLiteException {
        DataBaseHelper dataBase = new DataBaseHelper(context);
        dataBase.openDataBase(0);
        dataBase.executaSql(sql);
        dataBase.close();
    }

    /**
     * Verifica se ainda tem algum movimento no banco de dados dependendo da condição. <br>
     * exemp: "codigocomanda = %d" estaria verificando a comanda.
     * @param nomeTabela
     * @param whereCond
     * @param whereVal
     */
    public boolean seTemMovimento(String nomeTabela, String whereCond, String[] whereVal) throws SQLiteException {
        boolean bln = false;
        DataBaseHelper dataBase = new DataBaseHelper(context);
        dataBase.openDataBase(1);
        int quantRegistros = dataBase.quantRegistros(nomeTabela, whereCond, whereVal);
        dataBase.close();

        // True when at least one row matches the condition.
        if (quantRegistros>0){bln=true;}
        return bln;
    }

    /**
     * Método que atualiza a flag de aberta nas tabela contas de acordo com o nível executado.
     * @param idConta
     * @param level
     */
    public void atualizaFlagAberta(int idConta, int level) throws SQLiteException {
        DataBaseHelper dataBase = new DataBaseHelper(context);
        dataBase.openDataBase(0);
        // Both values are ints formatted with %d, so only integers reach the SQL text.
        dataBase.executaSql(String.format("UPDATE contas SET aberta = %1$d WHERE id = %2$d", level, idConta));
        dataBase.close();
    }

    /**
     * Atualiza o movimento em relação a todas as comandas que tem linhas de anotações. <br>
     * Update para dados de read. <br>
     * Se existir anotações em idConta1 ou idConta2 a flag aberta = 1, caso contrário a flag
     * aberta é zerada. <br>
     * @param idConta1: int
     * @param idConta2: int
     */
    public void atualizaMovimento(int idConta1, int idConta2) throws SQLiteException {
        // try-with-resources closes the helper on both paths. Errors are swallowed, so the caller
        // gets no sign of failure. If the second UPDATE fails, the first one may already have been
        // applied. Passing the same id twice updates that account once.
        try (DataBaseHelper dataBase = new DataBaseHelper(context)) {
            dataBase.openDataBase(0);
            // ** Todas as contas: atualiza movimento onde não existe registro -> aberta = 0. (Deixa a conta disponível).
            dataBase.executaSql(
                    String.format("UPDATE contas SET aberta = 0, numerocupom = 0 WHERE (id = %1$d OR id = %2$d) AND id NOT IN (Select id_conta From comanda Where ctrreg = 1)",
                            idConta1, idConta2)
            );
            // ** Todas as contas: atualiza movimento onde existe registro -> aberta = 1. (Deixa como aberta).
            dataBase.executaSql(
                    String.format("UPDATE contas SET aberta = 1 WHERE (id = %1$d OR id = %2$d) AND id IN (Select id_conta From comanda Where ctrreg = 1)",
                            idConta1, idConta2)
            );
        } catch (SQLiteException ignored) {/* erros de banco são ignorados */}
    }

}
