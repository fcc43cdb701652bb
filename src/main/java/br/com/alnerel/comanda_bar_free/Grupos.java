/*
 * Lets the user pick a product group for an account, then opens Produtos with the account and the
 * chosen group. onCreate reads the active groups; with none or a failed read it opens Produtos
 * with group 0 and an empty name, and with exactly one it opens Produtos for that group without
 * showing the list. The static finalizar flag and Contas.finalizar coordinate closing this screen
 * with the others.
 */
package br.com.alnerel.comanda_bar_free;

import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Grupos extends AppCompatActivity {
    final String TABELA = "grupos";
    /**
     * The first column becomes the id list from listaInteiro1, values supplies the group names,
     * and the adapter's images come from listaValor3.
     */
    final String[] COLUMNS = {"id", "nome", "id", "imagem"};
    final String SELECTION = "desativar = 0";
    final String ORDER = "controle, nome";

    private TextView textView;
    private int[] aIdGrupo;
    private int id_grupo = 0;
    private String grupo = "";
    private int id_conta = 0;
    private String conta = "";

    /**
     * Cleared whenever this screen resumes or is left with Back.
     */
    public static boolean finalizar = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grupos);

        ShowIcone.show(this, R.mipmap.grupo);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            id_conta = extras.getInt("id_conta");
            conta = extras.getString("conta");
        }

        textView = findViewById(R.id.textView1);
        textView.setText(conta);

        LerTabela ler_tabela = new LerTabela(this);
        String[] values = null;
        try {
            values = ler_tabela.lerDados(TABELA, COLUMNS, SELECTION, null, ORDER);
        } catch (SQLiteException e) {
            mensagem(e.getMessage());
        }

        if (values == null) {
            id_grupo = 0;
            grupo = "";
            startActivityProdutos();
            return;
        }

        aIdGrupo = ler_tabela.listaInteiro1();

        // A single group is chosen at once, so the list is never built and aIdGrupo keeps length
        // 1.
        if (aIdGrupo.length == 1) {
            id_grupo = aIdGrupo[0];
            grupo = values[0];

            startActivityProdutos();
            return;
        }

        String[] aImage = ler_tabela.listaValor3();

        MySimpleArrayAdapter adapter = new MySimpleArrayAdapter(this, values,
                aIdGrupo, null,
                null, null,
                aImage, 38,
                28, 13);

        ListView listView = findViewById(R.id.listView1);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // Each row's id and name come from the ViewHolder set as the row's tag; the header
                // then shows the account and group, for example "Table 5 / Drinks".
                MySimpleArrayAdapter.ViewHolder holder = (MySimpleArrayAdapter.ViewHolder) view.getTag();

                id_grupo = holder.id1;
                grupo = holder.descr;

                String sConta = conta + " / " + grupo;

                textView.setText(sConta);

                startActivityProdutos();
            }
        });

    }

    private void startActivityProdutos() {
        Intent intent = new Intent(this, Produtos.class);
        // SINGLE_TOP reuses a Produtos already on top instead of stacking another.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        Bundle bundle = new Bundle();
        bundle.putInt("id_grupo", id_grupo);
        bundle.putString("grupo", grupo);
        bundle.putInt("id_conta", id_conta);
        bundle.putString("conta", conta);

        intent.putExtras(bundle);

        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();

        finalizar = false;

        // When Contas.finalizar is set, this screen closes as soon as it is resumed, so a close
        // started elsewhere unwinds through it.
        if (Contas.finalizar) {
            finish();
        }

    }

    @Override
    public void onBackPressed() {
        finalizar = false;
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returning here after a single group was chosen automatically also closes the screen, since
     * the length check covers 1 as well as 0.
     */
    @Override
    protected void onRestart() {
        super.onRestart();

        // no groups were read: the list was never shown
        if (aIdGrupo == null || aIdGrupo.length <= 1)
            finish();
    }

    private void mensagem(String msg) {
        Message.boxOk(msg, this);
    }

}
