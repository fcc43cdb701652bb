/*
 * Names the SQLite tables, one nested class per table, and the columns of the parametros table.
 * Each nested class implements BaseColumns, so it also inherits the _ID and _COUNT name constants.
 */
package classes;

import android.provider.BaseColumns;

public final class DataBase
{
	public DataBase() {}

	/**
	 * Each constant is the literal SQL column name, so changing one changes which column is
	 * addressed.
	 */
	public static class Parametros implements BaseColumns
	{
		public static final String TABELA = "parametros";
       	/**
       	 * This column is named "id", which is distinct from the "_id" inherited as
       	 * BaseColumns._ID.
       	 */
       	public static final String COL_ID = "id";
		public static final String COL_EDITAR_PRECO = "editar_preco";
		public static final String COL_OPCAON1 = "opcaon1";
		public static final String COL_OPCAOFORM1 = "opcaoform1";
        public static final String COL_OPCAOB1 = "opcaob1";
		public static final String COL_SIMBMONEY = "simbmoney";
		public static final String COL_DESATIVAR_CONTA = "desativar_conta";
        public static final String COL_SEMFILTROGRUPO = "semfiltrogrupo";
        public static final String COL_CTRLIMPACMD = "ctrlimpacmd";
		public static final String COL_BLUETOOTH_DIRETO = "bluetooth_direto";
    }

	public static class Contas implements BaseColumns
	{
		public static final String TABELA = "contas";
    }

    public static class Produtos implements BaseColumns
	{
		public static final String TABELA = "produtos";
	}

	public static class Grupos implements BaseColumns
	{
		public static final String TABELA = "grupos";
    }

	public static class Comanda implements BaseColumns
	{
       	public static final String TABELA = "comanda";
	}

	public static class ItensCaixa implements BaseColumns
	{
       	public static final String TABELA = "itenscaixa";
	}

	public static class SaldoCaixa implements BaseColumns
	{
       	public static final String TABELA = "saldocaixa";
	}

	public static class Impressoras implements BaseColumns
	{
       	public static final String TABELA = "impressoras";
	}
}
