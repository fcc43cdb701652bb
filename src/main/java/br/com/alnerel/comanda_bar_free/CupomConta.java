/*
 * Builds a plain-text receipt, 32 characters wide, for one account from the comanda and produtos
 * tables, then may send it over WhatsApp, save the receipt number or flag the account, and send it
 * to a printer. imprimeCupom drives the flow: lerDadosImpressao loads the company name and print
 * settings, then the header, item lines and totals are appended in that order. detalheRelatorio
 * fills total and totalservico, which totalRelatorio reads next. imprimirVia, numberWhatsApp,
 * observCupom and quant_Rateio only take effect if called before imprimeCupom; status and mensagem
 * report the printer result afterwards.
 */
package br.com.alnerel.comanda_bar_free;

import android.content.Context;
import android.database.Cursor;

import classes.DataBaseHelper;
import classes.EnviaToWhatsApp;
import classes.Oper_Data;
import classes.Oper_String;

import java.io.IOException;
import java.util.Locale;

public class CupomConta
{
  private double total, totalservico;
  private int tipo_conta, numerocupom;
  private String empresa;
  private boolean agrupar;
  /**
   * Receipt width in characters; padding, centering and wrapping all use it.
   */
  private final int QTCOLREL = 32;
  /**
   * A line of QTCOLREL dashes used as the separator.
   */
  private final String tracos = new String(new char[QTCOLREL]).replace("\0", "-");
  private final String CRLF = System.getProperty("line.separator");
  private boolean enviarelatorio;
  private final Context context;
  /**
   * When equal to Constantes.VIA_WHATSAPP, imprimeCupom returns the text right after the WhatsApp
   * step.
   */
  private int imprimirvia = 0;
  /**
   * Triple backticks around the WhatsApp text make it show in monospace so the columns stay
   * aligned.
   */
  private final String THREE_CRASE = "```";
  private String mens_retorno = null;
  private int status = 0;
  private String textoObsCupom = "";
  private int qt_rateio = 1;
  /**
   * Set from lerParametrosCupom: 1 saves the receipt number, 2 sets the account flag to 2, and any
   * positive value sets Contas.renovardados.
   */
  private int salvar_num_cupom = 0;
  private String toNumber = null;

  public CupomConta(Context contx)
  {
    total = 0;
    totalservico = 0;
    tipo_conta = 1;
    numerocupom = 1;
    empresa = "";
    enviarelatorio = true;
    agrupar = true;
    context = contx;
  }

  public void imprimirVia(int via)
  {
    imprimirvia = via;
  }

  public void numberWhatsApp(String numero)
  {
    toNumber = numero;
  }

  /**
   * Text starting with "+" carries a WhatsApp number before "/": "+123/Thanks" gives number "+123"
   * and note "Thanks"; with no "/" the whole text is the number and no note is set. Other text
   * becomes the whole note; empty text changes nothing.
   */
  public void observCupom(String s)
  {
    int inicio = 0,
      lentexto = s.length();

    if (lentexto > 0)
    {
      // texto iniciado por "+" traz o numero do WhatsApp antes da "/"
      if (s.startsWith("+"))
      {
        inicio = s.indexOf("/");
        if (inicio == -1)
          inicio = lentexto;
        toNumber = s.substring(0, inicio).trim();
        inicio++;
      }

      if (lentexto > inicio)
        textoObsCupom = s.substring(inicio).trim();
    }
  }

  public void quant_Rateio(int quantidade)
  {
    qt_rateio = quantidade;
  }

  public String mensagem()
  {
    return mens_retorno;
  }

  public int status()
  {
    return status;
  }

  public String imprimeCupom(int idconta, String cabecalho, double txservico, int tipoconta, int ctrreg) throws IOException
  {
    // Stays null when the query finds no rows, and then nothing is sent, saved or printed.
    String rel = null;

    tipo_conta = tipoconta;

    /* ler nome da empresa e parametros de impressao do cupom */
    lerDadosImpressao(idconta, ctrreg);

    String sql = "";
    // Grouping sums quantities per product and price, so one product sold at two prices gives two
    // lines; otherwise each comanda row is a line in entry order.
    if (agrupar)
      sql = "SELECT SUM(cmd.quantidade) AS quantidade, cmd.preco, pro.nome, pro.unidade, pro.taxaservico " +
        "FROM comanda AS cmd INNER JOIN produtos AS pro ON pro.id = cmd.id_produto " +
        "WHERE cmd.ctrreg = ? AND cmd.id_conta = ? " +
        "GROUP BY cmd.id_produto, cmd.preco " +
        "ORDER BY pro.nome";

    else
      sql = "SELECT cmd.quantidade, cmd.preco, pro.nome, pro.unidade, pro.taxaservico " +
        "FROM comanda AS cmd INNER JOIN produtos AS pro ON pro.id = cmd.id_produto " +
        "WHERE cmd.ctrreg = ? AND cmd.id_conta = ? " +
        "ORDER BY cmd.data";
    // Order must match the placeholders: ctrreg first, then idconta.
    String[] args = {String.valueOf(ctrreg), String.valueOf(idconta)};
    try
    {
      DataBaseHelper mDbHelper = new DataBaseHelper(context);
      mDbHelper.openDataBase(1);

      Cursor cr = mDbHelper.getCursor(sql, args);
      int quantreg_produtos = cr.getCount();
      if (quantreg_produtos > 0) // se selecionou algum registro
      {
        rel = cabecalhoRelatorio(cabecalho, idconta);
        rel = detalheRelatorio(cr, rel, txservico);
        rel = totalRelatorio(rel, txservico);
      }
      cr.close();
      mDbHelper.close();

      if (quantreg_produtos > 0) // se tem registro para imprimir
      {
        if (toNumber != null)
        {
          // Cutting at the last line break and trimming drops the trailing blank lines before the
          // backticks are added.
          String mens_send = THREE_CRASE + rel.substring(0, rel.lastIndexOf(CRLF)).trim() + THREE_CRASE;
          EnviaToWhatsApp ew = new EnviaToWhatsApp(context);
          ew.sendMessage(toNumber, mens_send);
        }

        // WhatsApp-only mode returns here, skipping the number save, flag update and printing.
        if (imprimirvia == Constantes.VIA_WHATSAPP)
          return rel;

        if (salvar_num_cupom == 1)
          salvaNumeroCupom(idconta, ctrreg);
        else if (salvar_num_cupom == 2)
        {
          LerTabela ltb = new LerTabela(context);
          ltb.atualizaFlagAberta(idconta, 2);
        }

        Contas.renovardados = salvar_num_cupom > 0;

        // status and mensagem change only when the report goes to the printer.
        if (enviarelatorio)
        {
          ImprimeRelatorio imrel = new ImprimeRelatorio(context);
          imrel.imprimirRelatorio(rel, 1, -1, false); //envia o relatorio para a impressora
          status = imrel.status();
          mens_retorno = imrel.mensagem();
        }
      }
    }
    catch (Exception e)
    {
      // A failure is appended to the returned text instead of being thrown.
      rel += CRLF + CRLF + e.getMessage();
    }

    return rel;
  }

  private String detalheRelatorio(Cursor cr, String texto, double txserv)
  {
    // Reset on each call so a reused instance does not carry totals over.
    total = 0;
    totalservico = 0;
    String coluna;
    int col_nome, col_quantidade, col_preco, col_unidade,
      col_taxaservico; // indices das colunas consultadas
    double quantidade, preco, vlrtotal_produto; //valores das colunas
    String lista_colunas[];

    lista_colunas = cr.getColumnNames();
    col_nome = col_quantidade = col_preco = col_unidade = col_taxaservico = -1;
    // Columns are located by name, so both query variants work whatever their column order.
    for (int i = 0; i < cr.getColumnCount(); i++)
    {
      coluna = lista_colunas[i];
      if (coluna.equals("nome"))
        col_nome = i;
      else if (coluna.equals("quantidade"))
        col_quantidade = i;
      else if (coluna.equals("preco"))
        col_preco = i;
      else if (coluna.equals("unidade"))
        col_unidade = i;
      else if (coluna.equals("taxaservico"))
        col_taxaservico = i;

    }

    cr.moveToFirst();
    while (cr.isAfterLast() == false)
    {
      quantidade = cr.getDouble(col_quantidade);
      preco = cr.getDouble(col_preco);
      String nome = (cr.getString(col_nome).trim());
      String unidade = cr.getString(col_unidade).trim();

      vlrtotal_produto = quantidade * preco;  //valor do total do produto
      total += vlrtotal_produto;

      // Service charge applies only to tipo_conta 1 and products whose taxaservico is not "0";
      // e.g. 2 x 10.00 at 10% adds 2.00.
      if (tipo_conta == 1)
      {
        if (!cr.getString(col_taxaservico).equals("0"))
          totalservico += vlrtotal_produto * txserv / 100;
      }

      String qt_str = String.valueOf(quantidade).trim(),
        preco_str = FormatoDecimal.formata(preco),
        valor_str = FormatoDecimal.formata(vlrtotal_produto);
      // The value is padded into the width left on the line; e.g. "2.0", "UN" and a 5-character
      // price use 3+1+2+3+5 = 14, leaving 18 of the 32 columns.
      int esp = QTCOLREL - (qt_str.length() + 1 + unidade.length() + 3 + preco_str.length());
      valor_str = Oper_String.padLeft(valor_str, esp);  //ajusta a quantidade de espacos para o valor total
      texto += nome + CRLF +
        qt_str + " " + unidade + " x " +
        preco_str +
        valor_str + CRLF;
      cr.moveToNext();
    }

    return texto;
  }

  private String totalRelatorio(String texto, double txserv)
  {
    texto += tracos + CRLF; //apresenta a linha de traco
    // Subtotal and service lines appear only for a non-zero charge above 0.009; for delivery (tipo
    // 2) txserv is a flat fee that replaces totalservico.
    if ((tipo_conta == 1 && totalservico > 0.009) || (tipo_conta == 2 && txserv > 0.009))
    {
      if (tipo_conta == 2)
        totalservico = txserv;

      texto += space(0) + context.getString(R.string.somaconta) + space(1) + MainActivity.simbmoney + space(1) + Oper_String.padLeft(FormatoDecimal.formata(total), 13) +
        CRLF +
        space(0) + context.getString((tipo_conta == 1) ? R.string.servicoconta : R.string.taxaentrega) + space(1) + MainActivity.simbmoney + space(1) + Oper_String.padLeft(FormatoDecimal.formata(totalservico), 13) +
        CRLF;
      // total now becomes the grand total, including the charge or fee.
      total += totalservico;
    }

    texto += space(0) + context.getString(R.string.totalconta) + space(1) + MainActivity.simbmoney + space(1) + Oper_String.padLeft(FormatoDecimal.formata(total), 13) + CRLF +
      tracos + CRLF;

    if (qt_rateio > 1) // se a contas será dividida em partes iguais
    {
      // Equal split shown for information; e.g. total 90 over 3 shows a share of 30.
      double vlr_rateio = total / qt_rateio;
      String s_rateio = "[ " + FormatoDecimal.formata(total) + "/" + qt_rateio + " = " + FormatoDecimal.formata(vlr_rateio) + " ]";
      texto += Oper_String.center(s_rateio, QTCOLREL) + CRLF +
        tracos + CRLF;
    }

    texto += CRLF;
    if (textoObsCupom.length() > 0)
    {
      String[] linha_obs = Oper_String.listaLimite(textoObsCupom, QTCOLREL, QTCOLREL);
      for (String s_obs : linha_obs)
        texto += s_obs + CRLF;
    }

    if (tipo_conta == 2) // significa Delivery
    {
      texto += CRLF;
      texto += tracos + CRLF;
    }

    return texto;
  }

  private String cabecalhoRelatorio(String cli, int id)
  {
    String t_cab = context.getString(R.string.txtdata);
    String hora_atual = Oper_Data.getDate("dd/MM/yyyy HH:mm");  //obtem a data atual no formatado indicado (dd=dia,MM=mes,yyyy=ano,mm=minutos)

    String texto = empresa + CRLF;

    texto += Oper_String.center(context.getString(R.string.semvalorfiscal), QTCOLREL) + CRLF;
    // The date label is padded to 8 characters so "N:" lines up; a 4-character label gets 4
    // spaces.
    texto += t_cab + ": " + hora_atual + space(8 - t_cab.length()) + "N: " + String.format("%03d", numerocupom) + CRLF;

    if (tipo_conta == 2) // se for tipo Delivery - extrai o nome/endereco/telefone do cliente
      texto = textoDelivery(texto, cli, id);
    else
      texto += cli.trim() + CRLF;

    texto += tracos + CRLF; // apresenta a linha de traco
    return texto;
  }

  private void lerDadosImpressao(int idconta, int ctrreg)
  {
    LerDadosRelatorio ler = new LerDadosRelatorio(context);
    salvar_num_cupom = ler.lerParametrosCupom(idconta, ctrreg);
    enviarelatorio = ler.enviarRelatorio();
    numerocupom = ler.numeroCupom();
    empresa = ler.empresa();
    agrupar = ler.agruparProdutos();
  }

  private String textoDelivery(String header, String s_nome_cli, int id)
  {
    String cabecalho = "", endereco = "", numero = "",
      complem = "", bairro = "", cidade = "", uf = "", cep = "", telefone = "";
    String rot[];
    int comp_rotulo = 10;

    // The address block is added only when iQuant_Mesas_Limite reaches entry 6 of
    // aQUANT_MESAS_LIMITE; otherwise only the client name follows the header.
    if (MainActivity.iQuant_Mesas_Limite >= Constantes.aQUANT_MESAS_LIMITE[6]) // delivery
    {
      String language = Locale.getDefault().getLanguage();
      // Spanish and Italian labels get one more column, 11 instead of 10.
      if (language.equals("es") || language.equals("it")) // espanhol ou italiano
        comp_rotulo++;

      LerDadosCliente ler = new LerDadosCliente(context);
      ler.lerDados(id);
      endereco = ler.endereco().trim();
      numero = ler.numero().trim();
      complem = ler.complemento().trim();
      bairro = ler.bairro().trim();
      cidade = ler.municipio().trim();
      uf = ler.uf().trim();
      cep = ler.cep().trim();
      telefone = ler.telefone();

      /* formatacao do cabecalho */
      cabecalho = header + CRLF;

      /* alinha o tamanho dos rotulos */
      rot = new String[5];
      rot[0] = context.getString(R.string.cupom_cliente);
      rot[1] = context.getString(R.string.cupom_telefone);
      rot[2] = context.getString(R.string.cupom_endereco);
      rot[3] = context.getString(R.string.cupom_bairro);
      rot[4] = context.getString(R.string.cupom_cidade);

      rot[0] = igualaComprimento(rot[0], comp_rotulo);
      rot[1] = igualaComprimento(rot[1], comp_rotulo);
      rot[2] = igualaComprimento(rot[2], comp_rotulo);
      rot[3] = igualaComprimento(rot[3], comp_rotulo);
      rot[4] = igualaComprimento(rot[4], comp_rotulo);

      /* incrementa o rotulo e valor no texto do cliente */
      cabecalho += rot[0] + s_nome_cli.trim() + CRLF +
        rot[1] + telefone.trim() + CRLF;
      // Empty number, complement or ZIP parts add nothing; e.g. "Main St" with number "12" and ZIP
      // "1000" gives "Main St, 12, <cep label>: 1000".
      endereco += anexaSeparador(numero, 1) +
        anexaSeparador(complem, 1) +
        anexaSeparador(cep, 3);
      String rotulo_addr = rot[2],
        linhas_endereco[] = Oper_String.listaLimite(endereco, QTCOLREL - comp_rotulo, QTCOLREL);
      cabecalho += rotulo_addr + linhas_endereco[0] + CRLF;
      for (int i = 1; i < linhas_endereco.length; i++)
        cabecalho += linhas_endereco[i] + CRLF;
      cabecalho += rot[3] + bairro + CRLF;
      uf = anexaSeparador(uf, 2);
      cabecalho += rot[4] + cidade + uf + CRLF;
    }
    else // se nao for delivery
    {
      cabecalho = header + s_nome_cli.trim() + CRLF;
    }

    return cabecalho;
  }

  /**
   * Pads with dots to tamanho - 2, then adds ": "; e.g. "Tel" with 10 becomes "Tel.....: ", and
   * longer labels are not cut.
   */
  private String igualaComprimento(String texto, int tamanho)
  {
    int len = tamanho - 2, // 2 eh o tamanho do separador (dois pontos e espaco) final
      len_texto = texto.length();

    if (len_texto < len)
      texto += Oper_String.replicate(".", len - len_texto);
    texto += ": ";
    return texto;
  }

  /**
   * Prefixes a non-empty value with the separator chosen by tipo; an empty value comes back
   * unchanged, so missing fields leave no stray commas.
   */
  private String anexaSeparador(String str, int tipo)
  {
    if (str.length() > 0)
    {
      String sep = "";
      switch (tipo)
      {
        case 1:
          sep = ", ";
          break;

        case 2:
          sep = " - ";
          break;

        case 3:
          sep = ", " + context.getString(R.string.cupom_cep) + ": ";
          break;

        default:
          sep = " ";
      }
      str = sep + str;
    }
    return str;
  }

  private void salvaNumeroCupom(int id, int ctrreg)
  {
    LerDadosRelatorio ler = new LerDadosRelatorio(context);
    ler.salvaNumeroCupom(id, numerocupom, ctrreg);
  }

  /**
   * Returns a spaces; space(0) is empty.
   */
  private String space(int a)
  {
    return new String(new char[a]).replace('\0', ' ');
  }
}
