/*
 * Holds app-wide constants: file names, path and date-format templates, option and origin codes,
 * time spans and limit tables, all public static final so callers read them without an instance.
 */
package br.com.alnerel.comanda_bar_free;

public class Const {

    /**
     * ZERO, HUM and DOIS are strings holding digit text, not ints.
     */
    public static final String EMPTY   = "";
    public static final String ZERO    = "0";
    public static final String HUM     = "1";
    public static final String DOIS    = "2";
    /**
     * NONE starts with a space, unlike the other short strings.
     */
    public static final String NONE    = " None";

    /**
     * Backup and Backup_DB open this file with getDatabasePath, and getBackupName derives copy
     * names by replacing its .db suffix, e.g. db_comanda_yyyyMMdd.db.
     */
    public static final String DATABASE = "db_comanda.db";

    /**
     * %s is a String.format slot; both templates end in a slash so a file name can be appended.
     */
    public static final String PATH_IMAGE    = "/data/data/%s/image/";
    public static final String DATABASE_PATH = "/data/data/%s/databases/";

    public static final String FORMATO_DATA    	  = "dd/MM/yyyy";
    /**
     * SimpleDateFormat pattern matching the text form that SQLite date functions use.
     */
    public static final String FORMATO_DATA_SQLITE = "yyyy-MM-dd HH:mm:ss";
    public static final String FORMATO_DATA_BR     = "dd/MM/yyyy HH:mm:ss";

    public static final String WHATSAPP_PRB = "+55 00 000000000";
    public static final String SITE_PRB     = "www.empresa.example";
    public static final String EMAIL_PRB    = "contato@empresa.example";

    /**
     * Same single character as PIPE, since 179 is 0xB3.
     */
    public static final String SEP_CHAR_179 = String.valueOf(Character.toString((char)179));

    public static final int QTITENSCAIXA    = 5;
    public static final int CONTA_NORMAL	= 1;                        // CONTA NORMAL (NÃO MESA)
    public static final int CONTA_CLIENTE	= 2;                        // CONTA CLIENTE (S/ LIMITE)

    public static final int LIMITE_PEDIDO	=	9999;
    public static final int LIMITE_CUPOM    =   999;

    public static final int CTA_COM_MOV = 1;                        // Conta com movimento
    public static final int CTA_COM_CUP = 2;                        // Conta com cupom

    public static final int MAX_HIST_ENCERR    = 4;
    public static final int QUANT_REG__ADD_TABELAS = 50;

    /**
     * Codes repeat across groups: 0 is ORIGEM_CAIXA, ORIGEM_COMANDAR, OPCAO_FORM_1, ORIGEM_AJUDA
     * and ORIGEM_BACKUP_DB alike, so compare a value only with constants of its own group.
     */
    public static final int ORIGEM_CAIXA	= 0;
    public static final int ORIGEM_HISTORICO = 1;
    public static final int ORIGEM_CONTASENCERR = 2;
    public static final int ORIG_OUTRO    = -1;

    public static final int ORIGEM_COMANDAR     =  0;
    public static final int ORIGEM_CONTAS       =  1;
    public static final int ORIGEM_DADOSPIX     =  2;

    public static final int OPCAO_FORM_1 =  0;
    public static final int OPCAO_FORM_2 =  1;
    public static final int OPCAO_FORM_3 =  2;

    public static final int PRINTER_CUPOM = 1;
    public static final int PRINTER_PEDIDO = 2;

    public static final int OPEN_READWRITE = 0;                  // 0 - READ/WRITE
    public static final int VIA_WIFI       = 0;
    public static final int VIA_BLUETOOTH  = 1;
    public static final int VIA_WHATSAPP  = 2;

    /**
     * Equal to the width that PermissaoAcesso pads permissao_acesso to.
     */
    public static final int PERMISSAO_ACESSO = 12;


    public static final int TIPO_LIMITE_GRATIS   = 1;
    public static final int TIPO_LIMITE_SENHA	 = 8;
    public static final int TIPO_LIMITE_DELIVERY = 6;

    public static final int ORIGEM_AJUDA       = 0;
    public static final int ORIGEM_SOBRE       = 1;
    /**
     * getBackupName gives a date-stamped name only for this value and ORIGEM_RESTAURA_DB; every
     * other origin gets a day-of-month suffix.
     */
    public static final int ORIGEM_BACKUP_DB   = 0;    // ONDE = Backup_DB
    public static final int ORIGEM_RESTAURA_DB = 3;
    public static final int ORIGEM_OUTRAS      = 99;

    public static final int ORIGEM_CADASTRO_CONTAS    = 10;
    public static final int ORIGEM_CLASSE_CONTAS      = 11;
    public static final int ORIGEM_CADASTRO_PRODUTOS  = 12;
    public static final int ORIGEM_PRODUTOS           = 13;
    public static final int ORIGEM_CADASTRO_CLIENTES  = 14;

    /**
     * Negative, unlike the other codes in this group.
     */
    public static final int ADD_REG      = -1;
    public static final int ALTERAR_ITEM = 5;
    public static final int EXCLUIR_ITEM = 6;

    public static final int CONFIGURACOES    = 10;
    public static final int DADOS_PIX        = 11;
    public static final int EMITIR_CUPOM     = 7;
    public static final int ENCERRAR_CONTA   = 8;
    public static final int TRANSFERIR_DADOS = 9;
    public static final int LIMPAR_HISTORICO = 15;
    public static final int RESTAURAR_DB = 16;

    public static final String PIPE = String.valueOf('\u00b3');

    public static final int MENU_CONTAS    =  0;
    public static final int MENU_CAIXA     =  1;
    public static final int MENU_CADASTROS =  2;
    public static final int MENU_RELATORIOS=  3;
    public static final int MENU_OUTROS    =  4;

    public static final long ONE_DAY   = 86400000;        //1 DAY = 24*60*60*1000
    /**
     * 3600000 ms = 60*60*1000, one hour.
     */
    public static final long ONE_HOURS = 3600000;

    public static final String CHV_HOJE       = "Today";
    public static final String CHV_LICENCA    = "Licenca";
    public static final String CHV_LIC_CANCEL = "Lic_Cancel";

    /**
     * Both prefixes end with id=, so an identifier must be appended.
     */
    public static final String URL_PLAY_GOOGLE    = "https://play.google.com/store/apps/details?id=";
    public static final String URL_MARKET = "market://details?id=";

    // Versao do Banco de dados
    public static final int VERSAO_BANCODADOS = 21;

    /**
     * Both tables have 15 ascending entries, so an index valid in one is valid in the other.
     */
    public static final int[] aQUANT_MESAS_LIMITE     = { 5,10,20,30,40,60,100,200,300,400,500,700,1000,2000,5000};
    public static final int[] aQUANT_PRODUTOS_LIMITE  = { 20,30,50,80,120,200,1000,2000,3000,4000,5000,6000,7000,8000,9000};
    public static final String[] aID_BLOQUEADO  = { "" };
    public static final String[] aLIC_BLOQUEADA = { "" };

}
