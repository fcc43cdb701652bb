package br.com.alnerel.comanda_bar_free;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import classes.AtualizaDataBase;
import classes.DataBaseHelper;
import classes.ItemListView;
import classes.Licenca;
import classes.Oper_Data;
import classes.Oper_String;
import classes.Registro;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

public class MainActivity extends AppCompatActivity {
    public static String senha_acesso = "";
    /**
     * Twelve "0" characters, one per access permission.
     */
    public static String permissao_acesso = Oper_String.replicate("0", 12);
    public static boolean seLicenciado = false;
    /**
     * Default expiry, replaced by the date of a valid license.
     */
    public static Date data_Vencimento_Licenca = Oper_Data.converteData("31/12/2100", "dd/MM/yyyy");
    /**
     * The defaults are the type 1 (free) limits.
     */
    public static int iQuant_Mesas_Limite = Constantes.aQUANT_MESAS_LIMITE[1];
    public static int iQuant_Produtos_Limite = Constantes.aQUANT_PRODUTOS_LIMITE[1];
    public static boolean reiniciarlicenca = false;
    public static boolean enviarpedidos = false;
    public static boolean enviardadospedido = false; //envia dados do pedido para o pedido
    public static boolean semfiltrogrupo = false;
    public static boolean editar_preco = false;
    public static int iopcaoform1 = 0;
    public static String simbmoney = "$";
    public static boolean abrirMenuTresPontos = false;
    private ListView listView;
    Menu overflow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.mipmap.ic_launcher);
        setSupportActionBar(toolbar);

        verificaLicenca();

        // The settings are read after the list is built. Permissions are loaded only for licensed
        // installs.
        listView = findViewById(R.id.listView1);
        createListView();
        lerConfiguracoes();
        configuraComWiFi();
        if (seLicenciado) {
            Permissao permissoes = new Permissao();
            permissoes.lerParametros(this);
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);

        // Must be stored before seAtivaMenuPermissaoAcesso, because enableOrDisableMenuItems reads
        // it.
        overflow = menu;

        seAtivaMenuPermissaoAcesso();

        return true;
    }

    private void seAtivaMenuPermissaoAcesso(){
        //somente licenciado com limite de mesas igual ou superior ao do tipo 8
        boolean seAtivaPermissao = (seLicenciado && iQuant_Mesas_Limite >= Constantes.aQUANT_MESAS_LIMITE[8]);
        enableOrDisableMenuItems(0, seAtivaPermissao);
    }

    public void enableOrDisableMenuItems(int intmenu, boolean enabled)
    {
        MenuItem itemPermissao = overflow.getItem(intmenu);
        itemPermissao.setEnabled(enabled);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.

        //Handle item selection
        int intItem = item.getItemId();
        switch (intItem) {
            case R.id.menu_configuracao:
                Intent in = new Intent(this, Configuracoes.class);
                in.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);// caso exista instância aberta da Activity, irá abrir a mesma.
                startActivity(in);
                return true;
            case R.id.menu_config_acesso:
                Intent inpermissao = new Intent(this, Config_Acesso.class);
                inpermissao.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);// caso exista instância aberta da Activity, irá abrir a mesma.
                startActivity(inpermissao);
                return true;
            case R.id.menu_dadospix:
                Intent inDadosPIX = new Intent(this, DadosPix.class);
                inDadosPIX.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);// caso exista instância aberta da Activity, irá abrir a mesma.
                startActivity(inDadosPIX);
                return true;
            case R.id.menu_compartilhar_app:
                compartilharApp();
                return true;
            case R.id.menu_atualizar_versao:
                atualizaVersao();
                return true;
            case R.id.menu_ajuda:
            case R.id.menu_sobre_app:
                showActAjuda(intItem);
                return true;
            case R.id.menu_liberar_restricao:
                Intent inliberar = new Intent(this, SalvaLicenca.class);
                inliberar.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(inliberar);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void abreMenuTresPontos(){

        openOptionsMenu();
    }

    private void compartilharApp() {
        String titulo = "Link Aplicativo";

        String texto = textoLinkApp();

        compartilharTexto(texto, titulo);
    }

    private void atualizaVersao() {

        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(textoLinkApp())));
        } catch (ActivityNotFoundException anfe) {
            mensagem(anfe.getMessage());
        }
    }

    private String textoLinkApp() {
        final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
        String link;
        try {
            link = "https://play.google.com/store/apps/details?id=" + appPackageName;
        } catch (ActivityNotFoundException anfe) {
            link = "market://details?id=" + appPackageName;
        }

        return link;
    }

    private void compartilharTexto(String texto, String titulo) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, titulo);
        sendIntent.putExtra(Intent.EXTRA_TEXT, texto);
        startActivity(Intent.createChooser(sendIntent, "Compartilhar"));
    }

    /**
     * The extra "origem" is 0 for help and 1 for about.
     */
    private void showActAjuda(int intItemAjuda) {
        Intent inajuda = new Intent(this, ShowAjuda.class);
        inajuda.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        Bundle bundle = new Bundle();
        int iOrigem = Constantes.ORIGEM_AJUDA;
        if (intItemAjuda != R.id.menu_ajuda) iOrigem = Constantes.ORIGEM_SOBRE;
        bundle.putInt("origem", iOrigem);
        inajuda.putExtras(bundle);
        startActivity(inajuda);
    }

    private void configuraComWiFi() {
        // Lifts StrictMode checks for the main thread, so network and disk calls made there are
        // not flagged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
    }

    /**
     * Runs before the list and settings are built so the title and the table and product limits
     * are set first. Type 1 is the free tier and stays in place unless a stored license validates.
     */
    private void verificaLicenca() {
        // Reset so a recheck from onResume cannot keep an earlier licensed state.
        seLicenciado = false;
        int tipo = 1;
        tipo = getTipoLicenca(tipo, Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID));
        atribuiTipo(tipo);
        String nomeApp = getString(R.string.app_name);
        if (tipo == 1) nomeApp = getString(R.string.app_name_free);
        this.setTitle(nomeApp);
        // Cleared here so onResume runs the recheck only once per request.
        reiniciarlicenca = false;
    }

    /**
     * The checks run in order: a cancelled license, then a blocked device id paired with a blocked
     * license, then validation. Any exception shows its message and returns the type reached so
     * far.
     */
    private int getTipoLicenca(int tipo, String androidId) {
        try {
            Registro registro = new Registro(this);
            String lic_atual = registro.lerRegistro("Licenca");
            if (lic_atual != null) {
                //se estiver cancelada
                if (licencaCancelada(registro, lic_atual)) return tipo;
                //se o id_bloqueado for igual a constante logo significa que o arquivo constantes está correto
                if (seId_Bloqueado(androidId) && seLicIgualBloqueada(lic_atual)) return tipo;
                Licenca licenca = new Licenca(data_Vencimento_Licenca);
                //caso a licença seja válida então atribui o tipo, data de vencimento e seta para licenciado
                if (licenca.licencaOk(lic_atual, androidId, tipo)) {
                    tipo = licenca.tipo();
                    data_Vencimento_Licenca = licenca.dataVencimento();
                    seLicenciado = true;
                    int iCodMensagem;
                    if ((iCodMensagem = licenca.indiceMensagem()) > 0)
                        apresentaMensagem(iCodMensagem);

                    // A clock moved backwards drops a paid type to 1, while seLicenciado stays
                    // true.
                    if (tipo > 1){ //1 -> free
                        //se seDataAlterado então Tipo = 1
                        if (seDataRetroagiu(registro)) tipo = 1;
                    }
                }
            }
        } catch (Exception ex) {
            messagebox("VerificaLicenca", ex.getMessage());
        }

        return tipo;
    }

    /**
     * Returns true when today's date is earlier than the stored "Today" date minus one. The stored
     * value only ever moves forward. The first run stores today and returns false.
     */
    private boolean seDataRetroagiu(Registro gravar) {
        //retorna verdadeiro se o registro salvo for maior que a data selecionada pelo usuário
        //ele atualiza o Registro sempre que a data atual for maior que a registrada
        boolean retorno = false;
        //recebe a última data acessada do aplicativo
        String ultdata = gravar.lerRegistro("Today");
        //recebe a data atual
        String dataatual = Oper_Data.getDate("yyyyMMdd");
        boolean ldataalterada = false;
        int indata_atual;
        int indata_ultima;
        if (ultdata != null) {
            indata_atual = Integer.parseInt(dataatual);
            indata_ultima = Integer.parseInt(ultdata);
            //se a data atual for maior
            if (indata_atual > indata_ultima) gravar.salvaRegistro("Today", "" + indata_atual);
            //verifica se a data foi alterada comparando um dia a menos da data registrada com a data atual
            indata_ultima--;

            if (indata_ultima > indata_atual) {
                //seta ldataalterada se a data retroagiu
                ldataalterada = true;
            }
        } else {
            gravar.salvaRegistro("Today", "" + dataatual);
            indata_atual = 0;
            indata_ultima = 0;
        }
        //se a data retroagiu então verificar se é a data de vencimento de uso do aplicativo retorne false
        if (ldataalterada) {
            if (indata_ultima > 202212100) {
                gravar.salvaRegistro("Today", dataatual);
            } else {
                retorno = true;
                String seldata = Oper_Data.getDate("yyyy-MM-dd");
                //mensagem de real data
                messagebox(getString(R.string.titdataretroagiu) + ": " + seldata,
                        getString(R.string.msgdataretroagiu));
            }
        }

        return retorno;
    }

    /**
     * Types outside the table leave the current limits unchanged.
     */
    private void atribuiTipo(int tipo) {
        if (tipo < Constantes.aQUANT_MESAS_LIMITE.length) {
            iQuant_Mesas_Limite = Constantes.aQUANT_MESAS_LIMITE[tipo];
            iQuant_Produtos_Limite = Constantes.aQUANT_PRODUTOS_LIMITE[tipo];
        }
    }

    /**
     * Concatenating with "" turns a missing entry into the text "null", so the comparison does not
     * throw.
     */
    private boolean licencaCancelada(Registro gravar, String lic_atual) {
        //retornará true se a licença registrada for a mesma contida no registro
        String Lic_Cancelada = gravar.lerRegistro("Lic_Cancel");

        return lic_atual.equals("" + Lic_Cancelada);
    }

    /**
     * A device id only blocks when the license also matches an entry in aLIC_BLOQUEADA.
     */
    private boolean seId_Bloqueado(String androidId) {
        for (String aId_Registrado : Constantes.aID_BLOQUEADO) {
            //se o id gerado for igual ao idregistrado então sinaliza para inválido
            if (androidId.equals(aId_Registrado)) {
                return true;
            }
        }

        return false;
    }

    private boolean seLicIgualBloqueada(String licatual){
        for (String licBloqueada : Constantes.aLIC_BLOQUEADA) {
            //se lic_atual for igual a licença bloqueada retorne true
            if (licatual.equals(licBloqueada)) {
                return true;
            }
        }

        return false;
    }

    private void apresentaMensagem(int iCodMensagem) {
        switch (iCodMensagem) {
            case 1:
                messagebox(getString(R.string.titavlicvenc1),
                        getString(R.string.avisolicvenc1));
                break;
            case 2:
                messagebox(getString(R.string.titavlicvenc2),
                        getString(R.string.avisolicvenc2));
                break;
            case 3:
                messagebox(getString(R.string.titavlicvenc2),
                        getString(R.string.avisolicvenc2) + "\r\n" + getString(R.string.avlibrestricao));
                break;
        }
    }

    /*ListView*/
    private void createListView() {

        ArrayList<ItemListView> listItem;
        ItemListView pedidos, contas, caixa, cadastro, relatorio, outros;
        listItem = new ArrayList<>();
        //
        pedidos = new ItemListView(getString(R.string.pedidos), R.mipmap.pedido);
        contas = new ItemListView(getString(R.string.contas), R.mipmap.conta);
        caixa = new ItemListView(getString(R.string.caixa), R.mipmap.money);
        cadastro = new ItemListView(getString(R.string.cadastros), R.mipmap.cadastro);
        relatorio = new ItemListView(getString(R.string.relatorios), R.mipmap.printer);
        outros = new ItemListView(getString(R.string.outros), R.mipmap.configuracao);
        //
        listItem.add(pedidos);
        listItem.add(contas);
        listItem.add(caixa);
        listItem.add(cadastro);
        listItem.add(relatorio);
        listItem.add(outros);
        //
        AdapterListView adapter = new AdapterListView(this, listItem);
        //
        listView.setAdapter(adapter);
        //
        listView.setCacheColorHint(0);
        //
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listViewClick(view, position);
            }
        });
    }

    //
    private void listViewClick(View view, int position) {
        Intent intent;
        switch (position) {
            case 0:
            case 1:
                intent = new Intent(view.getContext(), Contas.class);
                //
                Bundle bundle = new Bundle();
                if (position == 1) bundle.putInt("origem", Constantes.ORIGEM_CONTAS);
                else bundle.putInt("origem", Constantes.ORIGEM_COMANDAR);
                intent.putExtras(bundle);
                break;
            case 2:
                intent = new Intent(view.getContext(), Caixa.class);
                break;
            case 3:
                intent = new Intent(view.getContext(), Cadastros.class);
                break;
            case 4:
                intent = new Intent(view.getContext(), Relatorios.class);
                break;
            case 5:
                intent = new Intent(view.getContext(), Outros.class);
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + position);
        }
        //FLAG_ACTIVITY_SINGLE_TOP // caso exista instância aberta da Activity, irá abrir a mesma.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }
    /*ListView*/

    private void lerConfiguracoes() {
        LerDadosConfig lerDadosConfig = new LerDadosConfig(this); //formulario_config
        //verificando a existência da versão do database
        int iVersaoDataBase = Constantes.VERSAO_BANCODADOS; //versão atual do database
        int iVersaoAtual = lerDadosConfig.lerVersaoBanco();
        if (iVersaoDataBase > iVersaoAtual) {
            try {
                //criando objeto para atualização do database
                AtualizaDataBase atualizaDataBase = new AtualizaDataBase(this);
                //atualizar database - caso a versão digitada seja maior que a versão atual
                atualizaDataBase.atualizaBancoDados(iVersaoAtual, iVersaoDataBase);
            } catch (SQLiteException sqlLiteEx) {
                messagebox("Error update database", sqlLiteEx.getMessage());
            }
        }

        lerDadosConfig.lerParametros();
        String msg = lerDadosConfig.mensagem();
        int iControleLogUltimaComanda = 0;
        // A non-null message means the read failed. The statics then keep their defaults and the
        // cleanup compares against 0.
        if (msg == null) {
            semfiltrogrupo = lerDadosConfig.semFiltroGrupo();
            iControleLogUltimaComanda = lerDadosConfig.dataUltima(); //controle_log_comanda
            iopcaoform1 = lerDadosConfig.opcaoForm1();
            simbmoney = lerDadosConfig.simboloMonetario();
            enviarpedidos = lerDadosConfig.enviarPedidos();
            enviardadospedido = lerDadosConfig.enviarDadosPedido();
            editar_preco = lerDadosConfig.editarPreco();
        } else messagebox("Error", msg);

        limparDadosComanda(iControleLogUltimaComanda);
    }

    /**
     * Runs only when getDay() is a multiple of 20, and only once per date, because the cleanup
     * date is stored in parametros.ctrlimpacmd.
     */
    private void limparDadosComanda(int iControleLogUltimaComanda) {
        if (Oper_Data.getDay() % 20 == 0) { //caso o dia seja múltiplo de 20
            int iData = Integer.parseInt(Oper_Data.getDate("yyyyMMdd"));
            if (iData != iControleLogUltimaComanda) {
                LerTabela ler = new LerTabela(this);
                //recebe quantidade limite de dias da tabela parâmetros, opcaon1
                int iMaxDias = 4; //quantidade de dias que ficará no banco de dados sem ser excluída
                String stringDia;
                try {
                    // The leading "0" makes an empty value parse as 0. For example, "7" becomes
                    // "07", which is 7.
                    stringDia = "0" + ler.lerColuna("SELECT opcaon1 FROM parametros WHERE id = 1", null);
                    iMaxDias = Integer.parseInt(stringDia);
                    // Values below 4 disable the cleanup.
                    if (iMaxDias < 4) return; //se for menor não executa
                } catch (SQLiteException sqlEx) { //se não tiver registrado
                }

                // Resets tab rows whose data is older than today minus iMaxDias at midnight. For
                // example, with 4 on 2024-01-20 the cutoff is "2024-01-16 00:00:00", compared as
                // text.
                String sqlUpdate = String.format("UPDATE comanda " +
                        "SET ctrreg = 0, data='', " +
                        "quantidade=0, preco=0, " +
                        "taxaservico=0, pendente=0, " +
                        "pedido=0, obs='', " +
                        "controle='', " +
                        "enviar=0 " +
                        "WHERE ctrreg > 1 " +
                        "AND data < date('now','localtime','-%d days')||' 00:00:00'", +iMaxDias);
                String sqlUpdateParametro = String.format("UPDATE parametros SET ctrlimpacmd = %d WHERE id = 1", +iData);

                // The date is stored only after the cleanup succeeds, so a failure retries on a
                // later launch that same day.
                try {
                    //executa a diretiva limpar tabela comanda
                    ler.executaSql(sqlUpdate);
                    //labela o último dia de limpeza da tabela comanda
                    ler.executaSql(sqlUpdateParametro);
                } catch (SQLiteException sqlLiteEx) {
                }
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Set elsewhere to request a license recheck. The menu is re-enabled from the new type.
        if (MainActivity.reiniciarlicenca) {
            verificaLicenca();
            seAtivaMenuPermissaoAcesso();
        }
        if (abrirMenuTresPontos){
            abreMenuTresPontos();
            // Cleared so the menu opens only once per request.
            abrirMenuTresPontos = false;
        }


    }

    @Override
    public void onBackPressed() {
        super.finish();
    }

    @Override
    public void onDestroy() {
        // The backup runs before teardown. System.exit ends the process, so all static fields
        // start from their defaults on the next launch; a configuration change only recreates
        // the activity.
        backupDatabase();
        super.onDestroy();
        if (!isChangingConfigurations())
            System.exit(0);
    }

    private void backupDatabase() {
        //realizar backupdatabase nos dias múltiplos de 5
        String sdia = "" + Oper_Data.getDay();
        sdia = sdia.substring(sdia.length() - 1);
        if (sdia.equals("5") || sdia.equals("0")) {
            //criando objeto DataBaseHelper
            try (DataBaseHelper databaseHelper = new DataBaseHelper(this)) {
                databaseHelper.backupFile(1);
            } catch (IOException ex) {
            }
        }
    }

    private void messagebox(String titulo, String msg) {
        Message.boxOkOnly(titulo, msg, this);
    }

    public void mensagem(String texto) {
        Message.boxOk(texto, this);
    }
}
