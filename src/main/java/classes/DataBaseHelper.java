/*
 * Wraps a prebuilt SQLite database shipped in assets, with one copy per language. On first run,
 * createDataBase copies the matching asset over an empty database file and seeds the product
 * images. openDataBase then stores one handle, dbHandle, which every query, insert, update and
 * delete uses, so it must be called before them. restauraFile and backupFile copy the database
 * file between the app's databases folder and the public Downloads folder. onCreate and onUpgrade
 * are empty, so the schema comes only from the copied file.
 */
package classes;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.Locale;

public class DataBaseHelper extends SQLiteOpenHelper
{
	/**
	 * Set by backupFile once Downloads is writable, even if no copy follows, and read by
	 * nomeBackup; it is null before that.
	 */
	private String backupName;
	private SQLiteDatabase dbHandle;
	private static final String DB_NAME = "db_comanda.db";
	/**
	 * Written into the new file by createDataBase.
	 */
	private static final int DB_VERSION = 21;
	/**
	 * Static and set by the constructor; it ends with "/" so DB_NAME can be appended.
	 */
	private static String db_Path;
	private final Context dbContext;

	public DataBaseHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
		dbContext =  context;
		db_Path = String.format("/data/data/%s/databases/", context.getPackageName());
	}

	@Override
	public void onCreate(SQLiteDatabase db){}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion){}

	public void createDataBase() throws IOException, SQLiteException
	{
		// checkDataBase returns true when the file cannot be opened, so this branch runs only when
		// the database is missing; the inner check repeats the same test.
		if (checkDataBase(db_Path))
		{
			boolean dbMissing = checkDataBase(db_Path);
			if (dbMissing)
			{
				// getWritableDatabase creates the databases folder and an empty database file,
				// which copyDataBase then overwrites; close() first releases dbHandle and the
				// helper's connection.
				dbHandle = this.getWritableDatabase();
				dbHandle.setVersion(DB_VERSION);
				this.close();
				copyDataBase();
				CopyImage copyImage = new CopyImage(dbContext);
				copyImage.copiarImagensProdutos();

			}
		}
	}

	/**
	 * Returns true when opening read-only throws, meaning the file is missing or not a readable
	 * database, and false when it opens.
	 */
	private boolean checkDataBase(String path)
	{
		SQLiteDatabase db_test = null;
		try {
			db_test = SQLiteDatabase.openDatabase(path + DB_NAME,  null, SQLiteDatabase.OPEN_READONLY);
		} catch (SQLiteException e) {

		} finally {
			if (db_test != null) {
				db_test.close();
			}
		}
		return db_test != null ? false : true;
	}

	//Copia o banco de dados para uso.
	private void copyDataBase() throws IOException
	{
		String LANGUAGE = Locale.getDefault().getLanguage();
		// Example: with Spanish, the asset read is "db_comanda-es.db"; any language other than the
		// four listed falls back to "db_comanda-en.db".
		if (!LANGUAGE.equals("pt") && !LANGUAGE.equals("en") && !LANGUAGE.equals("es") && !LANGUAGE.equals("it"))	{ LANGUAGE = "en";  }
		String DB_NAME_LANG = DB_NAME.replace(".", "-" + LANGUAGE + ".");

		//Caminho para o banco de dados vazio
		String outFileName = db_Path + DB_NAME;
		//Abra o arquivo de banco local como o fluxo de entrada e o banco vazio como fluxo de saída;
		//ambos são fechados também quando a cópia falha
		try (InputStream myInput = dbContext.getAssets().open(DB_NAME_LANG,0);
			 OutputStream myOutput = new FileOutputStream(outFileName))
		{
			//Transferir bytes do arquivo de entrada para o arquivo de saída
			byte[] buffer = new byte[1024];
			int length;
			while ((length = myInput.read(buffer)) > 0)
			{
				myOutput.write(buffer, 0, length);
			}

			myOutput.flush();
		}
	}

	/**
	 * Returns 0 after a copy, 1 when Downloads cannot be read, and 2 when no backup is found. It
	 * looks for db_comanda.db and then db_comanda.bmp; copy errors surface as IOException.
	 */
	public int restauraFile() throws  IOException
	{
		FileChannel src;
		FileChannel dst;
		int resultado = 0;
		File sdCard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
		if (sdCard.canRead())
		{
			File file2 = new File(sdCard, DB_NAME);
			if (!file2.exists())
			{
				String arquivo2 = DB_NAME.replace(".db",".bmp");
				file2 = new File(sdCard, arquivo2);
			}
			if (file2.exists())
			{
				// With no local database, createDataBase runs first, so the folder and product
				// images exist before the backup overwrites the file.
				if (checkDataBase(db_Path)) createDataBase();
				String outFileName = db_Path + DB_NAME;
				File file1 = new File("", outFileName);

				try (FileInputStream inputStream = new FileInputStream(file2);
					 FileOutputStream outputStream = new FileOutputStream(file1))
				{
					src = inputStream.getChannel();
					dst = outputStream.getChannel();

					dst.transferFrom(src, 0, src.size());
				}
			} else
			{
				resultado = 2;
			}
		} else
		{
			resultado = 1;
		}
		return resultado;
	}

	//backup: 0 e 3 geram o nome com a data (3 com "_R_"), os demais com o dia do mês; 1 sobrescreve o arquivo existente
	public int backupFile(int backup) throws IOException
	{
		// Returns 0 after a copy, 1 when Downloads cannot be written, 2 when there is no local
		// database, and 3 when mode 3 finds that date's file already there. Example: on day 7,
		// mode 2 writes "db_comanda.d07".
		FileChannel src;
		FileChannel dst;
		int resultado = 0;
		File sdCard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
		if (sdCard.canWrite())
		{
			createDir(sdCard);

			String inFileName = db_Path + DB_NAME;
			File file1 = new File("", inFileName);
			backupName = DB_NAME;
			if (backup == 0 || backup == 3)
			{
				String tipoR = (backup == 3) ? "_R_" : "_";
				String dataStr = tipoR + Oper_Data.getDate("yyyyMMdd");
				backupName = backupName.replace(".db", dataStr + ".db");
			}
			else
			{
				String dia = String.format("%02d", Oper_Data.getDay());
				String dataStr = ".d" + dia;
				backupName = backupName.replace(".db", dataStr);
			}
			File file2 = new File(sdCard, backupName);

			// Mode 3 never replaces an existing backup of the same date.
			if (backup == 3 && file2.exists())
				return 3;
			// Other modes still overwrite an existing file, since FileOutputStream truncates it.
			if (backup == 1) deleteFile(file2);
			if (file1.exists())
			{
				try (FileInputStream inputStream = new FileInputStream(file1);
					 FileOutputStream outputStream = new FileOutputStream(file2))
				{
					src = inputStream.getChannel();
					dst = outputStream.getChannel();

					dst.transferFrom(src, 0, src.size());
				}
			} else
			{
				resultado = 2;
			}
		} else
		{
			resultado = 1;
		}
		return resultado;
	}

	public String nomeBackup()
	{
		return backupName;
	}

	private boolean createDir(File dir)
	{
		boolean ret = false;
		if (!dir.exists())
			ret = dir.mkdir();
		return ret;
	}

	private void deleteFile(File file)
	{
		if (file.exists()) 
			file.delete();
	}

	/**
	 * usermode goes straight to SQLiteDatabase.openDatabase as its flags, such as OPEN_READONLY or
	 * OPEN_READWRITE.
	 */
	public void openDataBase(int usermode) throws SQLiteException
	{
		String myPath = db_Path + DB_NAME;
		dbHandle =  SQLiteDatabase.openDatabase(myPath, null, usermode);
	}

	@Override
	public synchronized void close()
	{
		if (dbHandle != null)
			dbHandle.close();
		super.close();
	}

	public int UserVersion()
	{
		return Integer.parseInt(getColumn("PRAGMA user_version", null));
	}

	public Cursor getCursor(String nomeTabela, String[] arrayColumnas,
	                        String claulaWhere, String[] arrayArgumentos,
	                        String groupBy, String classificarPor, String limite) throws SQLiteException
	{
		return dbHandle.query(nomeTabela, arrayColumnas, claulaWhere,
				arrayArgumentos, groupBy, classificarPor, limite);
	}

	public Cursor getCursor(String query, String[] sqlArgs) throws SQLiteException
	{
		return dbHandle.rawQuery(query, sqlArgs);
	}

	/**
	 * colunas and valorColunas are parallel arrays, and valorColunas must be at least as long as
	 * colunas; each value is stored as a string.
	 */
	private ContentValues preencheContentValues(String[] colunas, String[] valorColunas)
	{
		ContentValues valor = new ContentValues();
		for (int i=0;i<colunas.length;i++)
		{
			valor.put(colunas[i], valorColunas[i]);
		}
		return valor;
	}

	public long insert(String nomeTabela, String[] colunas, String[] valorColunas, String nulColHack) throws SQLiteException
	{
		return insert(nomeTabela, preencheContentValues(colunas, valorColunas), nulColHack);
	}

	public long insert(String nomeTabela, ContentValues valor, String nulColHack) throws SQLiteException
	{
		// Returns the new row id, or -1 when SQLite reports an error.
		return dbHandle.insert(nomeTabela, nulColHack, valor);
	}

	public int update(String nomeTabela, String[] colunas, String[] valorColunas, String clausaWhere, String[] args) throws SQLiteException
	{
		return update(nomeTabela, preencheContentValues(colunas, valorColunas), clausaWhere, args);
	}

	public int update(String nomeTabela, ContentValues valor, String clausaWhere, String[] args) throws SQLiteException
	{
		// Returns the number of rows changed.
		return dbHandle.update(nomeTabela, valor, clausaWhere, args);
	}

	public int delete(String nomeTabela, String clausaWhere, String[] args) throws SQLiteException
	{
		return dbHandle.delete(nomeTabela, clausaWhere, args);
	}

	public void executaSql(String sql) throws SQLiteException
	{
		dbHandle.execSQL(sql);
	}

	//retorna um campo de uma tabela.
	public String getColumn(String query, String[] args) throws SQLiteException
	{
		// Reads the first column of the first row as a string, and returns null when the query
		// yields no rows.
		String resultado = null;
		Cursor cursor =  dbHandle.rawQuery(query, args);
		if (cursor.getCount() > 0)
		{
			cursor.moveToFirst();
			String myCol = cursor.getColumnName(0);
			resultado = cursor.getString(cursor.getColumnIndex(myCol));
		}
		cursor.close();
		return resultado;
	}

	//retorna a quantidade de registros do where informado
	public int quantRegistros(String tabela, String clausawhere, String[] args) throws SQLiteException
	{
		// clausawhere is appended verbatim and must include the WHERE keyword, e.g. "WHERE ativo =
		// ?" with args {"1"}.
		String query="SELECT COUNT(*) FROM "+ tabela ;
		if (clausawhere != null)
			query += " " + clausawhere;
		int resultado = 0;
		Cursor cursor =  dbHandle.rawQuery(query, args);
		if (cursor.getCount() > 0)
		{
			cursor.moveToFirst();
			resultado = cursor.getInt(0);
		}
		cursor.close();
		return resultado;
	}

	//retorna o maior registro numa coluna
	public int getRegMax(String tabela, String coluna) throws SQLiteException
	{
		// Table and column are concatenated into the SQL, so they must be valid identifiers; the
		// result is read through the alias "maior".
		String query="SELECT MAX(" + coluna + ") maior FROM "+ tabela;
		int resultado = 0;
		Cursor cursor =  dbHandle.rawQuery(query, null);
		if (cursor.getCount() > 0)
		{
			cursor.moveToFirst();
			resultado = cursor.getInt(cursor.getColumnIndex("maior"));
		}
		cursor.close();
		return resultado;
	}

	public int getRegMin(String tabela, String coluna, String clausawhere) throws SQLiteException
	{
		int resultado = 0;
		// clausawhere is appended after a space, so "" means no filter.
		Cursor cursor =  dbHandle.rawQuery(
				"SELECT MIN(" + coluna + ") menor FROM " + tabela + " " +  clausawhere, null);
		if (cursor.getCount() > 0)
		{
			cursor.moveToFirst();
			resultado = cursor.getInt(cursor.getColumnIndex("menor"));
		}
		cursor.close();
		return resultado;
	}

	/**
	 * VACUUM
	 * O comando VACUUM do SQLite irá reconstruir o banco de dados
	 */
	public void compactDataBase() throws SQLiteException
	{
		// SQLite refuses VACUUM inside a transaction, so the call is skipped in that case.
		if(!dbHandle.inTransaction())
			dbHandle.execSQL("vacuum");
	}

}
