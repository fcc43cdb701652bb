/*
 * Provides a screen for editing the name and order of one row of the itenscaixa table, picked by
 * the id_item extra. onCreate builds a selection from that id and reads the row through LerTabela.
 * It then fills two length-limited fields. The save action writes the trimmed values back through
 * the same selection and raises CadastroItensCaixa.renovardados so that list reloads. Any other
 * menu action, or Back, closes the screen without writing.
 */
package br.com.alnerel.comanda_bar_free;

import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class AlteraItemCaixa extends AppCompatActivity {

    /**
     * Indexes into the array returned by lerRegistro; they follow the order of COLUMNS, so the two
     * must change together.
     */
    final int xNome = 0, xOrdem = 1;
    final String TABELA = "itenscaixa";
    final String[] COLUMNS = {"nome","ordem"};

    private EditText editNome, editOrdem;
    /**
     * Stays -1 when no extras arrive, so the selection becomes "id = -1".
     */
    private int id_item = -1;
    private String item = "";
    private String selection;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.Theme_ComandaBar_NoActionBar);
        setContentView(R.layout.activity_alt_itemcaixa);

        //Recupera dados da activity chamadora
        Bundle extras = getIntent().getExtras();
        if (extras != null){
            id_item = extras.getInt("id_item");
            item = extras.getString("item");
        }

        //atribui objetos e formata
        editNome = findViewById(R.id.editItemCaixa);
        editNome.requestFocus();
        editNome.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        editOrdem = findViewById(R.id.editOrdem);
        editOrdem.requestFocus();
        // The order field accepts a single character.
        editOrdem.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});

        atrGotLostFocus();
        addToolBar();

        // Built once here and used by both the load below and salvaDados, so both always target
        // the same row.
        selection = "id = " + id_item;
        try {
            LerTabela lerTabela = new LerTabela(this);
            String[] data = lerTabela.lerRegistro(TABELA, COLUMNS, selection, null);
            // A null result leaves both fields empty.
            if (data != null) {
                editNome.setText(data[xNome]);
                editOrdem.setText(data[xOrdem]);
            }
        } catch (SQLiteException e) {
            mensagem(e.getMessage());
        }

        //seta o cursor no fim do texto
        editNome.setSelection(editNome.length());
        //seta cursor no campo
        gotFocus(editOrdem);

    }

    private void addToolBar(){
        Toolbar toolbar =  findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.altera, menu);
        // The item at index 1 of the altera menu, which AlteraProduto sets up with delete icons,
        // is hidden and disabled here.
        menu.getItem(1).setEnabled(false);
        menu.getItem(1).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_salvar) {
            salvaDados();
        }else {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void atrGotLostFocus() {
        editNome.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus){
                gotFocus(editNome);
            }
        });

        editOrdem.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus){
                gotFocus(editOrdem);
            }
        });

    }

    private void gotFocus(EditText v){
        // Selecting all on focus lets typing replace the whole current value.
        v.setSelectAllOnFocus(true);
        v.requestFocus();
        v.selectAll();
    }

    private void salvaDados(){
        try {
            item = editNome.getText().toString().trim();
            LerTabela lerTabela = new LerTabela(this);
            String msg = getString(R.string.nomeembranco);
            // A blank name skips the write, and the nomeembranco message set above is shown
            // instead.
            if (!item.equals("")) {
                String ordem = editOrdem.getText().toString().trim();
                // An empty order is stored as "0" and shown back in the field, so "  " trims to ""
                // and saves "0".
                if (ordem.equals("")){
                    ordem = "0";
                    editOrdem.setText("0");
                }
                String[] data = {item, ordem};
                lerTabela.salvaRegistro(data, TABELA, COLUMNS, selection, null);
                msg = getString(R.string.salvoalteracao);
                // Raised only after salvaRegistro returns without an exception.
                CadastroItensCaixa.renovardados = true;
            }
            mensagem(msg);
        } catch (SQLiteException e) {
            mensagem(e.getMessage());
        } catch (RuntimeException e) {
            mensagem(e.getMessage());
        }
    }

    @Override
    public void onBackPressed() {
        finish(); //fecha a activity ao pressionar Voltar
    }

    private void mensagem(String msg){
        Message.boxOk(msg, this);
    }

}
