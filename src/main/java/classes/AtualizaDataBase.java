/*
 * Brings an existing SQLite database up from an older schema version by running ordered SQL
 * changes through DataBaseHelper. atualizaBancoDados opens the database read-write, enters a
 * switch at the stored version and falls through every later case, so each step builds on the ones
 * before it. Each group of statements sits in its own try block that discards SQLiteException, so
 * a step already applied, such as an existing column, table or trigger, does not stop the rest.
 * The target version is then written to both the parametros table and the SQLite user_version
 * header, and the helper is closed.
 */
package classes;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

public class AtualizaDataBase {
    /**
     * Used only to build the DataBaseHelper on each upgrade call.
     */
    private final Context context;

    public AtualizaDataBase(Context ctx)
    {
        context = ctx;
    }

    /**
     * Builds the CREATE TABLE statement run by the version 10 step; it declares twelve flag
     * columns, check1 to check12, each next to a label column whose default is 'check N', plus
     * further integer options and a controle text column.
     */
    private String strCreateTableDispositivos(){
        return "CREATE TABLE dispositivos (" +
                "id PRIMARY KEY, " +
                "id_dispositivo TEXT NOT NULL, " +
                "descricao TEXT, " +
                "ordem INTEGER DEFAULT 0, " +
                "bloqueado INTEGER NOT NULL DEFAULT 0, " +
                "retorno_cliente INTEGER DEFAULT 0, " +
                "servidor INTEGER DEFAULT 0, " +
                "check1 INTEGER DEFAULT 0, " +
                "text_check_1 TEXT DEFAULT 'check 1', " +
                "check2 INTEGER DEFAULT 0, " +
                "text_check2 TEXT DEFAULT 'check 2', " +
                "check3 INTEGER DEFAULT 0, " +
                "text_check3 TEXT DEFAULT 'check 3', " +
                "check4 INTEGER DEFAULT 0, " +
                "text_check4 TEXT DEFAULT 'check 4', " +
                "check5 INTEGER DEFAULT 0, " +
                "text_check5 TEXT DEFAULT 'check 5', " +
                "check6 INTEGER DEFAULT 0, " +
                "text_check6 TEXT DEFAULT 'check 6', " +
                "check7 INTEGER DEFAULT 0, " +
                "text_check7 TEXT DEFAULT 'check 7', " +
                "check8 INTEGER DEFAULT 0, " +
                "text_check8 TEXT DEFAULT 'check 8', " +
                "check9 INTEGER DEFAULT 0, " +
                "text_check9 TEXT DEFAULT 'check 9', " +
                "check10 INTEGER DEFAULT 0, " +
                "text_check10 TEXT DEFAULT 'check 10', " +
                "check11 INTEGER DEFAULT 0, " +
                "text_check11 TEXT DEFAULT 'check 11', " +
                "check12 INTEGER DEFAULT 0, " +
                "text_check12 TEXT DEFAULT 'check 12', " +
                "atualizar_db INTEGER DEFAULT 0, " +
                "backup INTEGER DEFAULT 0, " +
                "opcaon1 INTEGER DEFAULT 0, " +
                "opcaon2 INTEGER DEFAULT 0, " +
                "controle TEXT" +
                ")";
    }

    /**
     * versaoBancoAndroid picks the first step to run and versaoBancoSql is the version recorded
     * afterwards. For example, 18 runs the steps of cases 18, 19 and 20; a value below 8 or above
     * 20 reaches default and runs no step, yet the versions are still written.
     */
    public void atualizaBancoDados(int versaoBancoAndroid, int versaoBancoSql)
    {
        String strSql;
        DataBaseHelper myDbHelper;
        myDbHelper = new DataBaseHelper(context);
        // Must be writable, since every step below alters schema or data.
        myDbHelper.openDataBase(SQLiteDatabase.OPEN_READWRITE);

        // Cada versão aplica suas alterações e continua nas seguintes
        switch (versaoBancoAndroid){
            // A new step belongs as a new case just before default, so that every older version
            // flows into it.
            case 8:
                // If the ALTER fails because the column already exists, the UPDATE in the same
                // block is skipped as well, leaving existing values untouched.
                try {
                    myDbHelper.executaSql("ALTER TABLE parametros ADD editar_preco INTEGER DEFAULT 0");
                    myDbHelper.executaSql("UPDATE parametros SET editar_preco = 0");
                } catch (SQLiteException ignored) {

                }
            case 9:
                try {
                    myDbHelper.executaSql("ALTER TABLE parametros ADD bluetooth_direto INTEGER " +
                            "DEFAULT 0");
                    myDbHelper.executaSql("UPDATE parametros SET bluetooth_direto = 1");
                } catch (SQLiteException ignored) {

                }
            case 10:
                try {
                    myDbHelper.executaSql("ALTER TABLE locais ADD id_impressora Integer DEFAULT 1;");
                    myDbHelper.executaSql("ALTER TABLE locais ADD enviar_relatorio Integer DEFAULT 0;");
                    myDbHelper.executaSql("ALTER TABLE locais ADD numero_cupom Integer DEFAULT 0;");
                    myDbHelper.executaSql("ALTER TABLE locais ADD numero_pedido Integer DEFAULT 0;");
                    // Because they share a try block with the four ALTERs, these rows are inserted
                    // only if every ALTER succeeded; a failing INSERT also skips the ones after
                    // it.
                    myDbHelper.executaSql("INSERT INTO locais VALUES (1, 'Caixa', '', 1, 1, 0, 0);");
                    myDbHelper.executaSql("INSERT INTO locais VALUES (2, 'Cozinha', '', 2, 1, 0, 0);");
                    myDbHelper.executaSql("INSERT INTO locais VALUES (3, 'Bar', '', 3, 0, 0, 0);");
                } catch (SQLiteException ignored) {

                }
                // Each following change has its own try block, so that one failure does not skip
                // the others.
                try {
                    myDbHelper.executaSql("ALTER TABLE comanda ADD enviar INTEGER DEFAULT 0");
                    myDbHelper.executaSql("UPDATE comanda SET enviar = 0");
                } catch (SQLiteException ignored) {

                }
                try {
                    myDbHelper.executaSql("ALTER TABLE parametros ADD timeout INTEGER DEFAULT 2000");
                    myDbHelper.executaSql("UPDATE parametros SET timeout = 2000");
                } catch (SQLiteException ignored) {

                }
                try {
                    myDbHelper.executaSql("ALTER TABLE parametros ADD tipo_verif INTEGER DEFAULT 0");
                    myDbHelper.executaSql("UPDATE parametros SET tipo_verif = 0");
                } catch (SQLiteException ignored) {

                }
                try {
                    myDbHelper.executaSql("ALTER TABLE parametros ADD buffer INTEGER DEFAULT 1024");
                    myDbHelper.executaSql("UPDATE parametros SET buffer = 10240");
                } catch (SQLiteException ignored) {

                }
                try {
                    myDbHelper.executaSql("ALTER TABLE impressoras ADD timeout INTEGER DEFAULT 2000");
                    myDbHelper.executaSql("UPDATE impressoras SET timeout = 2000");
                } catch (SQLiteException ignored) {

                }
                // Runs last in this case; if dispositivos already exists, the CREATE fails and is
                // ignored.
                try {
                    myDbHelper.executaSql(strCreateTableDispositivos());
                } catch (SQLiteException ignored) {

                }

            case 11:
                try {
                    myDbHelper.executaSql("ALTER TABLE impressoras ADD replicar INTEGER DEFAULT 0");
                    myDbHelper.executaSql("UPDATE impressoras SET replicar = 0");
                } catch (SQLiteException ignored) {

                }
                try {
                    myDbHelper.executaSql("ALTER TABLE locais ADD replicar INTEGER DEFAULT 0");
                    myDbHelper.executaSql("UPDATE locais SET replicar = 0");
                } catch (SQLiteException ignored) {

                }

            case 12:
                try {
                    // Runs for any database that starts below version 13, overwriting taxaservico
                    // on every product row.
                    myDbHelper.executaSql("UPDATE produtos SET taxaservico = 1");
                } catch (SQLiteException ignored) {

                }

            case 13:
                // Alterando o formato da data de DD/MM/YYYY HH:MM:SS para YYYY-MM-DD HH:MM:SS
                try {
                    // Reorders day/month/year text into year-month-day: characters 7 to 10 become
                    // the year, 4 to 5 the month, 1 to 2 the day and 12 to 19 the time. The check
                    // that the third character is '/' skips rows already converted, because the
                    // new form has a digit there, so a rerun changes nothing.
                    myDbHelper.executaSql("UPDATE comanda SET data = substr(data,7,4) || '-' || " +
                            "substr(data,4,2) || '-' || substr(data,1,2) || ' ' || " +
                            "substr(data,12,8) WHERE ctrreg > 0 AND length(data) >= 19 AND " +
                            "substr(data,3,1) = '/'");
                    // Applies the same reordering to the controle column; as with data, only rows
                    // with ctrreg > 0 are touched.
                    myDbHelper.executaSql("UPDATE comanda SET controle = substr(controle,7,4) || '-' || " +
                            "substr(controle,4,2) || '-' || substr(controle,1,2) || ' ' || " +
                            "substr(controle,12,8) WHERE ctrreg > 0 AND length(controle) >= 19 AND " +
                            "substr(controle,3,1) = '/'");
                    // saldocaixa has no ctrreg filter, so every row that passes the length and
                    // slash checks is converted.
                    myDbHelper.executaSql("UPDATE saldocaixa SET data = substr(data,7,4) || '-' || " +
                            "substr(data,4,2) || '-' || substr(data,1,2) || ' ' || " +
                            "substr(data,12,8) WHERE length(data) >= 19 AND " +
                            "substr(data,3,1) = '/'");
                } catch (SQLiteException ignored) {

                }
            case 14:
                try {
                    // Adds a printer row with ativar set to 0; if the insert raises
                    // SQLiteException, nothing is added and the later cases still run.
                    myDbHelper.executaSql("INSERT INTO impressoras (id, empresa, ip, porta, timeout, ativar) " +
                            "VALUES (-2, 'None', '192.168.0.100', 8080, 2500, 0)");
                } catch (SQLiteException ignored) {

                }
            case 15:
                try {
                    // If estoque already exists, the ctrestoque ALTER is skipped too.
                    myDbHelper.executaSql("ALTER TABLE produtos ADD estoque NUMERIC DEFAULT 0");
                    myDbHelper.executaSql("ALTER TABLE produtos ADD ctrestoque INTEGER DEFAULT 0");
                } catch (SQLiteException ignored) {

                }
            case 16:
                try {
                    myDbHelper.executaSql("UPDATE parametros SET opcaon1 = 45");
                } catch (SQLiteException ignored) {
                }
            case 17:
                try {
                    myDbHelper.executaSql("ALTER TABLE contas ADD adiantamento NUMERIC DEFAULT 0");
                    myDbHelper.executaSql("UPDATE contas SET adiantamento = 0");
                } catch (SQLiteException ignored) {
                }
            case 18:
                try {
                    // The seed INSERT below runs only if this CREATE succeeds, so a rerun against
                    // an existing dados_pix does not add a second row with id 1.
                    myDbHelper.executaSql("CREATE TABLE dados_pix (id INTEGER PRIMARY KEY, " +
                            "pfi TEXT DEFAULT '01', " +
                            "chavepix TEXT, " +
                            "tipochave INTEGER DEFAULT 0, " +
                            "recebedor TEXT, " +
                            "categoria TEXT DEFAULT '0000', " +
                            "gui TEXT DEFAULT 'br.gov.bcb.pix', " +
                            "cidade TEXT, " +
                            "pais TEXT DEFAULT 'BR', " +
                            "cod_moeda TEXT DEFAULT '986', " +
                            "simb_moeda TEXT DEFAULT 'R$', " +
                            "cpf_cnpj TEXT, " +
                            "outro TEXT)");
                    myDbHelper.executaSql("INSERT INTO dados_pix (id, pfi, chavepix, recebedor, cidade, " +
                            "categoria, tipochave, gui, pais, cod_moeda, simb_moeda) " +
                            "VALUES (1, '01', '', '', '', '0000', 0, 'br.gov.bcb.pix', 'BR', '986', 'R$')");
                } catch (SQLiteException ignored) {
                }
            case 19:
                // Atualizando Parâmetros
                String zero = Oper_String.replicate("0", 12);
                // opcaot2 receives whatever Base16.encrypta returns for the Oper_String.replicate
                // result, and that value is formatted straight into the SQL text.
                zero = Base16.encrypta(zero);
                strSql = String.format("UPDATE parametros SET opcaot2 = '%s' WHERE id = 1", zero);
                try {
                    myDbHelper.executaSql(strSql);
                } catch (SQLiteException ignored) {
                }

                // senha on row id 1 receives Base16.encrypta applied to an empty string, formatted
                // into the statement in the same way.
                strSql = String.format("UPDATE parametros SET senha = '%s' WHERE id = 1", Base16.encrypta(""));
                try {
                    myDbHelper.executaSql(strSql);
                } catch (SQLiteException ignored) {
                }
            case 20:
                // Atualizando Triggers
                try {
                    // After a comanda row with ctrreg 1 changes quantidade, this trigger sets
                    // aberta from 2 to 1 on the contas row named by its id_conta. If a trigger
                    // with this name already exists, the CREATE fails and is ignored.
                    myDbHelper.executaSql("CREATE TRIGGER update_comanda_quant " +
                            "AFTER UPDATE OF quantidade ON comanda WHEN new.quantidade != old.quantidade AND " +
                            "new.ctrreg = 1 BEGIN " +
                            "UPDATE contas SET aberta = 1 WHERE id = new.id_conta AND aberta = 2; " +
                            "END");
                } catch (SQLiteException ignored) {
                }
                try {
                    // Same rule as the trigger above, fired by a change of preco instead of
                    // quantidade.
                    myDbHelper.executaSql("CREATE TRIGGER update_comanda_preco " +
                            "AFTER UPDATE OF preco ON comanda WHEN new.preco != old.preco AND " +
                            "new.ctrreg = 1 BEGIN " +
                            "UPDATE contas SET aberta = 1 WHERE id = new.id_conta AND aberta = 2; " +
                            "END");
                } catch (SQLiteException ignored) {
                }
            default:
                break;
        }

        // Runs for every input, including one that hit default, so the stored version becomes
        // versaoBancoSql even when no step ran; with no WHERE clause, every parametros row is
        // updated.
        try {
            // Salvando a versão do banco na Tabela Parâmetros
            strSql = String.format("UPDATE parametros SET versao_banco = %d",versaoBancoSql);
            myDbHelper.executaSql(strSql);
        } catch (SQLiteException ignored) {
        }

        // user_version is an integer kept in the SQLite file header, so the version can be read
        // back without querying any table.
        try {
            // Salvando a versão do banco no Gerenciador
            myDbHelper.executaSql(String.format("PRAGMA user_version = %d",versaoBancoSql));
        } catch (SQLiteException ignored) {
        }

        // Closes the helper opened at the start; the method keeps no connection between calls.
        myDbHelper.close();
    }
}
