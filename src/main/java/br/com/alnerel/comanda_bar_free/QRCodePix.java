/*
 * Builds a Pix payment payload and shows it as a QR code image. onCreate takes the transaction id
 * and amount from the intent extras, and lerDadosPix then loads the receiver settings from row 1
 * of dados_pix. dadosOK checks those settings and finishes the screen when the key, name or city
 * is blank. geraQRCodePix chains the values as id, two-digit length and text fields, appends a
 * CRC16 over the whole string, and draws a 350x350 QR bitmap into iv_output. The same amount is
 * also written to txt_valor.
 */
package br.com.alnerel.comanda_bar_free;

import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import classes.BarcodeEncoder;
import classes.CRC16;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

public class QRCodePix extends AppCompatActivity {
    private ImageView iv_output;
    private TextView txt_valor;
    /**
     * Defaults used in the payload unless lerDadosPix finds a dados_pix row that replaces them.
     */
    private String pfi = "01";
    private String chavepix;
    private String recebedor;
    private String cidade;
    private String categoria = "0000";
    private String gui = "br.gov.bcb.pix";
    private String cod_moeda = "986"; //986=DINHEIRO BRASILEIRO (R$) - 840=DOLAR AMERICANO (US$)
    private String simb_moeda = "R$";
    private String pais = "BR";
    /**
     * Sent as subfield 05 of field 62 when no extras arrive.
     */
    private String txtid = "***";
    private double valor = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qr_code);
        ShowIcone.show(this,R.mipmap.money);
        //transfere dados de uma activity pra outra
        Bundle extras = getIntent().getExtras();
        if( extras != null){
            txtid = extras.getString("txtid");    //id do pix
            valor = extras.getDouble("valor");    //valor do pix
        }
        iv_output = findViewById(R.id.iv_output);
        txt_valor = findViewById(R.id.txtValor);
        // With no amount, the value label is hidden and geraQRCodePix leaves out field 54.
        if (valor == 0)txt_valor.setVisibility(View.GONE);
        // Must run before geraQRCodePix, because the payload needs chavepix, recebedor and cidade
        // loaded.
        lerDadosPix();
        geraQRCodePix();
        TextView txtChavepix  = findViewById(R.id.txtChavepix);
        TextView txtRecebedor = findViewById(R.id.txtRecebedor);
        txtChavepix.setText(chavepix);
        txtRecebedor.setText(recebedor);
    }

    private void geraQRCodePix(){
        String ret;
        // Field 26 nests its own fields, so the inner addTexto results are measured as one value.
        // For example, gui "br.gov.bcb.pix" (14 chars) becomes "0014br.gov.bcb.pix".
        ret = addTexto("00", pfi) + addTexto("26", addTexto("00", gui) + addTexto("01", chavepix));

        ret = ret + addTexto("52", categoria);   //Codigo de Categoria
        ret = ret + addTexto("53", cod_moeda);   //Código moeda ( 986=DINHEIRO BRASILEIRO (R$) - 840=DOLAR AMERICANO (US$) )
        if (valor > 0) {
            // The amount field and the visible label use two different formatters: formataPix for
            // the payload and formata for the screen.
            ret = ret + addTexto("54", FormatoDecimal.formataPix(valor));
            String s = FormatoDecimal.formata(valor);
            s = simb_moeda+" "+s;
            txt_valor.setText(s);
        }
        ret = ret + addTexto("58", pais);        //Codigo do país
        ret = ret + addTexto("59", recebedor);   //Nome do Recebedor
        ret = ret + addTexto("60", cidade);	     //Cidade do recebedor
        ret = ret + addTexto("62", addTexto("05", txtid));   //Avulso
        // Field 63 with length 04 is opened before the CRC is computed, so the checksum covers its
        // own id and length, and the 4 CRC characters follow.
        ret = ret + "6304";	//campo do crc

        String crc16 = CRC16.calculate(ret);
        // The CRC is upper-cased before it is appended.
        ret = ret + crc16.toUpperCase();


        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        try{
            //gera a figura
            BitMatrix bitMatrix = multiFormatWriter.encode(ret, BarcodeFormat.QR_CODE, 350,350);
            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            Bitmap bitmap = barcodeEncoder.createBitmap(bitMatrix);
            //apresenta a figura na tela ImageView
            iv_output.setImageBitmap(bitmap);
        }catch(WriterException e){}
    }

    /**
     * Trims the value and prefixes it with the id and its length padded to two digits. For
     * example, ("58", " BR ") gives "5802BR". The length counts characters of the trimmed text.
     */
    private String addTexto(String id, String param){
        param = param.trim();   //limpa espaços em branco
        int tempLength = param.length();   //tamanho do texto limpo
        return id + String.format("%02d", tempLength) + param;   //retorna o id da tag + o tamanho do texto + o texto
    }

   private void lerDadosPix() {
        String tabela = "dados_pix";
        String coluns[] = {"pfi","chavepix","recebedor","cidade","categoria","gui","cod_moeda","simb_moeda","pais"};
        String where = "id = 1";
        try {
            LerTabela lerTabela = new LerTabela(this);
            String cols[] = lerTabela.lerRegistro(tabela, coluns, where,null);
            // A null result keeps the field defaults. The key, name and city stay null and are
            // then rejected by dadosOK.
            if (cols != null) {
                pfi = cols[0];
                chavepix = cols[1];
                recebedor = cols[2];
                cidade = cols[3];
                categoria = cols[4];
                gui = cols[5];
                cod_moeda = cols[6];
                simb_moeda = cols[7];
                pais = cols[8];
            }
        }catch (SQLiteException e){mensagem(e.getMessage());}
        // The check runs even after a SQLite error, so missing settings still end the screen.
        if(!dadosOK()) finish();
    }

    private boolean dadosOK() {
        boolean ret = true;
        //dados ausentes contam como em branco
        chavepix = chavepix == null ? "" : chavepix.trim();
        recebedor = recebedor == null ? "" : recebedor.trim();
        cidade = cidade == null ? "" : cidade.trim();
        if(chavepix.equals("null") || chavepix.equals("")){
            mensagem("Chave Pix em branco!");
            ret = false;
        }else
        if(recebedor.equals("null") || recebedor.equals("")){
            mensagem("Nome do recebedor em branco!");
            ret = false;
        }else
        if(cidade.equals("null") || cidade.equals("")){
            mensagem("Nome da cidade em branco!");
            ret = false;
        }
        // Only the first failing field gets its own message, then this general hint follows.
        if(!ret) mensagem("Informe os dados do Pix em menu 3 pontos, Dados Pix.");
        return ret;
    }

    @Override
    public void onBackPressed() {
        finish();
    }
    private void mensagem(String msg) {Message.boxOk(msg, this);}
}
