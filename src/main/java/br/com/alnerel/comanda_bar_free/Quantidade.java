/*
 * Records a quantity of one product on an account's tab and lists the items already on that tab.
 * onCreate picks one of three layouts from MainActivity.iopcaoform1, reads account, product and
 * price from the extras, and reserves one free comanda id through buscaIdIncluir. Each Save passes
 * that same id to salvaPedido, which writes the row and marks the account open. preencheListView
 * then reloads the list, and after the first save it copies the latest row's quantity and note
 * back into the fields. Buttons and a long press close the screen and set static flags on Contas
 * and Grupos that other screens read. onResume reloads the list when DadosContas.renovardados is
 * set.
 */
package br.com.alnerel.comanda_bar_free;

import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import classes.Oper_Data;
import classes.Oper_String;
import classes.TrocaDecimal;

public class Quantidade extends AppCompatActivity implements View.OnClickListener{
    private final String TABELA = "comanda";
    /**
     * Column order must match the campos array built in salvaPedido, entry by entry.
     */
    private final String[] COLUMNS = new String[]{"id_conta","id_produto","data","quantidade","preco","taxaservico","pendente","obs","ctrreg","controle","pedido"};
    private TextView textTitulo;
    private Button btnSalvar , btnGrupos, btnContas, btnAdd, btnMenos;
    private EditText editQuant;
    private EditText editObs1;
    private ListView listView1;
    /**
     * Counts successful saves in this screen. The first save shows a full summary, and later ones
     * show the "altered" message.
     */
    private int contador = 0;
    private double quantidade = 1;
    private boolean pendente = false;
    private boolean pendente_2 = false;
    private int id_produto = 0;
    private int id_conta = 0;
    private int id_comanda;   //grava o ID da tabela comanda
    private double preco = 0;
    private String produto = "";
    private String conta = "";
    private String spreco = "";
    private int enviapedido = 0;   //1=envia o pedido 0=somente acrescenta o pedido na conta
    private final boolean voltatelamesas = false;
    private boolean primeira_vez =  false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int mylayout = 0;
        switch (MainActivity.iopcaoform1){
            case Constantes.OPCAO_FORM_1:
                mylayout = R.layout.quantidade1;
                break;
            case Constantes.OPCAO_FORM_2:
                mylayout = R.layout.quantidade2;
                break;
            case Constantes.OPCAO_FORM_3:
                mylayout = R.layout.quantidade3;
                break;
        }
        setContentView(mylayout);
        ShowIcone.show(this,R.mipmap.cesta);
        //transfere dados de uma activity pra outra
        Bundle extras = getIntent().getExtras();
        if( extras != null){
            id_conta   = extras.getInt("id_conta");    //id
            conta      = extras.getString("conta");    //nome
            id_produto = extras.getInt("id_produto");    //id
            produto    = extras.getString("produto");    //descricao
            spreco     = extras.getString("preco");    //valor formatado s/R$
            enviapedido= extras.getInt("enviapedido");    //envia pedido
            primeira_vez = true;    //somente na primeira vez é preenchida a ListView
        }
        // Resets the shared flag. Only the Contas button paths and the long press set it back to
        // true here.
        Contas.finalizar = false;
        // preco is parsed from the raw extra string, then re-formatted for display.
        preco = Double.parseDouble(spreco);
        spreco = FormatoDecimal.formata(preco);

        textTitulo = findViewById(R.id.textView1);
        String s = conta + " / " + produto + " / " + MainActivity.simbmoney + " " + spreco;
        textTitulo.setText(s);

        btnSalvar = findViewById(R.id.btnSalvar);
        btnSalvar.setOnClickListener(this);
        btnSalvar.setEnabled(true);

        // The label depends on whether products are unfiltered by group; see the matching
        // Grupos.finalizar check in onClick.
        s = "< " + getString(MainActivity.semfiltrogrupo ? R.string.btnretprod : R.string.btnretgrup);
        btnGrupos = findViewById(R.id.btnOutroProd);
        btnGrupos.setText(s);
        btnGrupos.setOnClickListener(this);

        s = "<< " + getString(R.string.btnretmesa);
        btnContas = findViewById(R.id.btnOutraMesa);
        btnContas.setText(s);
        btnContas.setOnClickListener(this);

        btnAdd = findViewById(R.id.btnAdd);
        btnAdd.setOnClickListener(this);

        //btnMenos existe somente no layout quantidade1
        if(MainActivity.iopcaoform1 == Constantes.OPCAO_FORM_1) {
            btnMenos = findViewById(R.id.btnMenos);
            btnMenos.setOnClickListener(this);
        }

        editQuant = findViewById(R.id.editQuantidade);
        editQuant.requestFocus();
        // The quantity is limited to 12 characters.
        editQuant.setFilters( new InputFilter[] { new InputFilter.LengthFilter(12)});
        editQuant.setText("1");
        editQuant.selectAll();

        TextView textViewObs = findViewById(R.id.textView2);
        editObs1 = findViewById(R.id.editObs1);
        // The note field is shown only when order sending is on and the caller passed a nonzero
        // enviapedido. It then takes focus away from the quantity field.
        if((MainActivity.enviarpedidos||MainActivity.enviardadospedido) && enviapedido != 0) {   //existe pedido?
            textViewObs.setVisibility(View.VISIBLE);
            editObs1.setVisibility(View.VISIBLE);
            editObs1.requestFocus();
            editObs1.setFilters( new InputFilter[] { new InputFilter.LengthFilter(32)});
            editObs1.setText("");
            editObs1.selectAll();
        }else{
            textViewObs.setVisibility(View.GONE);
            editObs1.setVisibility(View.GONE);
        }
        // Fetched once, so every Save in this screen targets the same comanda id.
        id_comanda = buscaIdIncluir();   //carrega variavel com o codigo livre

        listView1 = findViewById(R.id.listView1);
        if(primeira_vez)preencheListView();
        listView1.setOnItemClickListener(new ListView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String item = ((TextView) view).getText().toString().trim();   //pega o item selecionado
                // The row id is read from the clicked view's tag and passed to AlteraComanda with
                // the row text and position.
                int i_id = (int)view.getTag();
                startActivityAlteraPedidos(i_id, item, position);
            }
        });
        //btnContas com evento onLongClick
        View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press on the accounts button sets both Contas flags, while a normal click
                // sets only finalizar.
                Contas.finalizar = true;
                Contas.fim_activity = true;
                finish();   //close this activity
                return true;
            }
        };
        btnContas.setOnLongClickListener(onLongClickListener);
    }

    /**
     * Lists the account's comanda rows where ctrreg = 1 and controle = '1', ordered by date. Each
     * text is quantity, price and product name. A null query result sets a null adapter, which
     * empties the list.
     */
    private void preencheListView() {
        String[] lista1 = null;
        int[] lista2 = null;
        String args[] = {String.valueOf(id_conta)};
        MySimpleArrayAdapter adaptItems;
        LerTabela lerTabela = new LerTabela(this);
        // The CASE pads a one-decimal rounded price with a '0'. For example, Round(2.5,2) gives
        // "2.5": its second-to-last character is '.', so it becomes "2.50". Round(2.25,2) stays
        // "2.25".
        String sql = "SELECT c.id, (CAST(c.quantidade AS TEXT) || ' x $ ' || (Case When Substr(Round(c.preco,2),Length(Round(c.preco,2))-1,1) = '.' Then Round(c.preco,2) || '0' Else Round(c.preco,2) End) || ' - ' || p.nome) AS texto, c.quantidade, c.obs FROM comanda AS c INNER JOIN produtos AS p ON p.id = c.id_produto WHERE (c.ctrreg = 1 AND c.controle = '1' AND c.id_conta = ?) ORDER BY c.data";
        try {
            lista1 = lerTabela.lerDados(sql, args);
        }catch (SQLiteException e){mensagem(e.getMessage());}
        // lista2 holds the c.id column in the same order as the texts.
        if(lista1!=null)lista2 = lerTabela.listaInteiro1();  //Id da conta (c.id)
        adaptItems = null;
        if(lista1!=null)adaptItems = new MySimpleArrayAdapter(this, lista1, lista2,14, 18);
        // Only after a save in this screen are the last row's quantity and note copied back into
        // the fields. Any failure there is ignored.
        if(adaptItems != null && contador > 0) {
            try {
                int pos = lerTabela.listaValor2().length - 1;
                editQuant.setText(lerTabela.listaValor2()[pos]);   //carrega quantidade
                editObs1.setText(lerTabela.listaValor3()[pos]);    //carrega obs
            }catch(Exception ignored){}
        }
        listView1.setAdapter(adaptItems);
        primeira_vez = false;
    }

    private void startActivityAlteraPedidos(int i_id, String item, int position) {
        Intent intent = new Intent(this, AlteraComanda.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        Bundle params = new Bundle();
        params.putInt("id", i_id);
        params.putString("item", item);
        params.putInt("id_conta", id_conta);
        params.putString("conta", conta);
        intent.putExtras(params); //Put params to intent
        startActivity(intent);

    }

    public void onClick(View view) {
        double i;
        if(view == btnSalvar){
            // A blank or non-numeric entry is not prefixed with "0" here, unlike in the add and
            // minus branches.
            quantidade = Double.parseDouble(TrocaDecimal.troca(editQuant.getText().toString().trim()));
            if(quantidade > 0) {
                boolean ok = salvaPedido(id_comanda);
                if (ok) {
                    if (pendente) Contas.existe_pendencias = true;
                    if (pendente_2) Contas.existe_pendencia_enviar = true;
                    spreco = FormatoDecimal.formata(preco);
                    Contas.renovardados = true;
                    // Turns the quantity red after a successful save.
                    editQuant.setTextColor(getResources().getColor(R.color.vermelho));
                    String s = conta + " > " + produto + " > " + MainActivity.simbmoney + " " + spreco;
                    textTitulo.setText(s);
                    preencheListView();
                }
            }else{
                mensagem(getString(R.string.msg_quantprodzero));
            }
        }else
        if(view == btnGrupos) {
            if(!MainActivity.semfiltrogrupo)Grupos.finalizar = true;
            finish();   //close this activity
        }else
        if(view == btnContas){
            Contas.finalizar = true;
            finish();   //close this activity
        }else
        if(view == btnAdd) {
            // The "0" prefix keeps an empty field parseable. For example, "" becomes "0" and gives
            // 1 after the add, and "2" becomes "02" and gives 3.
            i = Double.parseDouble("0" + TrocaDecimal.troca(editQuant.getText().toString()));
            quantidade = i + 1;
            editQuant.setText(tiraZeroDecimal(quantidade));
        }else
        if(view == btnMenos){
            i = Double.parseDouble("0" + TrocaDecimal.troca(editQuant.getText().toString()));  //0=para evitar nulo
            quantidade = i;
            // Decrements only values above 1, so the button never lowers 1 or less. For example, 3
            // becomes 2, while 1 stays 1.
            if(i > 1){
                i = i - 1;
                quantidade = i;
                editQuant.setText(tiraZeroDecimal(quantidade));
            }
        }
    }

    /**
     * Writes one comanda row with the where clause "id = <id>", then calls
     * atualizaFlagAberta(id_conta, 1) for the account. Any SQLite or runtime error shows its
     * message and returns false, and the flags, counter and messages are left untouched.
     */
    private boolean salvaPedido(int id){
        boolean retorno = false;
        String where = "id = " + id;
        try {
            // Both pending flags need a nonzero enviapedido as well as their MainActivity setting.
            // They are stored on the fields so onClick can raise the Contas flags.
            boolean st1 = MainActivity.enviarpedidos && enviapedido != 0;
            boolean st2 = MainActivity.enviardadospedido && enviapedido != 0;
            pendente = st1;
            pendente_2 = st2;
            String campos[] = {
                    Integer.toString(id_conta),                    //id_conta
                    Integer.toString(id_produto),                  //id_produto
                    Oper_Data.getDate( "yyyy-MM-dd HH:mm:ss" ),    //data ultima alteracao
                    Double.toString(quantidade),                   //quantidade
                    Double.toString(preco),                        //preco
                    "0",                                           //taxaservico
                    twoBoolToString(st1, st2),                     //pendente e enviar
                    editObs1.getText().toString().trim(),          //obs
                    "1",                                           //ctrreg
                    "1",                                           //controle
                    "0"                                            //pedido
            };
            LerTabela lerTabela = new LerTabela(this);
            lerTabela.salvaRegistro(campos,TABELA,COLUMNS,where,null);
            lerTabela.atualizaFlagAberta(id_conta,1);
            retorno = true;
        }catch(SQLiteException e){
            mensagem(e.getMessage());
        }catch(RuntimeException e){
            mensagem(e.getMessage());
        }
        if(retorno) {
            contador += 1;
            // The total is quantity times price. For example, 2 x 5.5 is formatted from 11.0.
            String ztotal = FormatoDecimal.formata(quantidade * preco);
            String s = getString(R.string.msg_salvo)+" ";
            if(contador == 1){
                mensagem(s + conta + ": " + tiraZeroDecimal(quantidade)
                        + " "+produto+" x " + spreco
                        + " = "+MainActivity.simbmoney+" " + ztotal);
            }else{
                mensagem(getString(R.string.msg_alterado_salvo));
            }
        }
        return retorno;
    }

    private String twoBoolToString(boolean p1, boolean p2){
        // The pendente column holds a leading "1" followed by the two flags, each converted by
        // Oper_String.booleanToString.
        return "1"
                + Oper_String.booleanToString(p1)
                + Oper_String.booleanToString(p2);
    }

    private int buscaIdIncluir(){   //p/ obter o proximo id livre
        int i = 0;
        GetFreeIdTable getFreeIdTable = new GetFreeIdTable(this);
        try {
            // On a SQLite error the message is shown and 0 is returned.
            i = getFreeIdTable.getRegLivre(TABELA, "id", "quantidade", "0");
        }catch (SQLiteException e){mensagem(e.getMessage());}
        return i;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared after reloading, so the list is refreshed only once for each change.
        if(DadosContas.renovardados){preencheListView(); DadosContas.renovardados = false;}
    }
    @Override
    public void onBackPressed() {finish();}
    @Override
    protected void onDestroy() {super.onDestroy();}
    private void mensagem(String msg) {Message.boxOk(msg, this);}
    /**
     * Drops a trailing ".0" only from whole numbers. For example, 3.0 becomes "3", while 2.5 stays
     * "2.5".
     */
    private String tiraZeroDecimal(double param){
        String s = String.valueOf(param);
        if(param == Math.floor(param))s = s.replace(".0","");
        return s.trim();
    }
}
