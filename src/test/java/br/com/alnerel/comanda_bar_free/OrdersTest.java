/*
 * Drives the ordering screens under Robolectric: each test inserts tables, customers, products or
 * order lines with SQL, starts MainActivity, clicks through Contas, Grupos, Produtos and
 * Quantidade or the editors reached from them, and then checks both the widgets and the rows the
 * app wrote back. The helpers at the end insert rows shaped like those the app's own editors save,
 * so the screens read them like their own. Rows are inserted after a first start(), and the screen
 * under test comes from a second start() made afterwards.
 */
package br.com.alnerel.comanda_bar_free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Taking an order, changing its lines, and the tables and customers of the order lists. */
public class OrdersTest extends AppTestBase {

    @Test
    public void takeAnOrder() {
        start();
        // String.format("Mesa %02d", i) gives "Mesa 01" to "Mesa 11" for ids 1 to 11, each a table
        // (ctrreg 1) that is not deactivated.
        for (int i = 1; i <= 11; i++) conta(i, String.format("Mesa %02d", i), 1, 0);
        // Group 2 holds the three products below.
        sql("INSERT INTO grupos (id, nome, desativar, imagem, controle) VALUES (?, ?, 0, '', 2)", 2, "Bebidas");
        produto(29, "Coca", 5, 2, 0);
        produto(30, "Cerveja", 8.5, 2, 0);
        produto(31, "Chope", 9, 2, 0);
        // The parameter is changed before the second start(), so the MainActivity used here is
        // created with it.
        sql("UPDATE parametros SET opcaoform1 = ? WHERE id = 1", 2);
        MainActivity main = start();

        // Row 0 of the main menu opens Contas, the table list.
        shadowOf((ListView) main.findViewById(R.id.listView1)).performItemClick(0);
        // The controller is kept so the list can be paused and resumed at the end to make it
        // reload.
        ActivityController<Contas> contasScreen = controller(main, Contas.class);
        Contas contas = contasScreen.get();
        ListView mesas = contas.findViewById(R.id.listView1);
        assertEquals(10, mesas.getAdapter().getCount());
        // Position 2 is "Mesa 03", the table named in the toast checked after saving.
        shadowOf(mesas).performItemClick(2);

        Grupos grupos = next(contas, Grupos.class);
        ListView listaGrupos = grupos.findViewById(R.id.listView1);
        assertEquals(2, listaGrupos.getAdapter().getCount());
        // Position 1 leads to the products checked below.
        shadowOf(listaGrupos).performItemClick(1);

        Produtos produtos = next(grupos, Produtos.class);
        ListView listaProdutos = produtos.findViewById(R.id.listView1);
        assertEquals(2, listaProdutos.getAdapter().getCount());
        // Clicking the title opens the search box, and typing into it filters the product list.
        produtos.findViewById(R.id.textView1).performClick();
        ((EditText) produtos.findViewById(R.id.inputSearch)).setText("cer");
        // idle() lets the filter run before the count is read.
        idle();
        assertEquals(1, listaProdutos.getAdapter().getCount());
        shadowOf(listaProdutos).performItemClick(0);

        Quantidade quantidade = next(produtos, Quantidade.class);
        // btnAdd raises the quantity, and the toast below shows it at 2.
        quantidade.findViewById(R.id.btnAdd).performClick();
        quantidade.findViewById(R.id.btnSalvar).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(
                quantidade.getString(R.string.msg_salvo) + " Mesa 03: 2 Cerveja"));
        // The saved line has quantity 2 and the product's price of 8.5, with ctrreg 1 and controle
        // 1.
        assertEquals("2|8.5|1|1", value("SELECT quantidade || '|' || preco || '|' || ctrreg || '|' || controle"
                + " FROM comanda WHERE id_conta = 3 AND id_produto = 30"));
        // Saving the first line opens the table's tab.
        assertEquals("1", value("SELECT aberta FROM contas WHERE id = 3"));
        // Quantidade lists the lines already ordered, here only the one just saved.
        assertEquals(1, ((ListView) quantidade.findViewById(R.id.listView1)).getAdapter().getCount());

        // back on the table list, the open table comes first
        quantidade.findViewById(R.id.btnOutraMesa).performClick();
        // btnOutraMesa finishes Quantidade so the user can pick another table.
        assertTrue(quantidade.isFinishing());
        // Pausing and resuming Contas makes it reload, and the open table is then listed first.
        contasScreen.pause().resume();
        idle();
        assertEquals("Mesa 03", mesas.getAdapter().getItem(0));
    }

    @Test
    public void quantityRules() {
        // The single product is in group 1.
        start();
        conta(1, "Mesa 01", 1, 0);
        produto(1, "Cerveja", 8.5, 1, 0);
        // semfiltrogrupo = 1 is read by orderScreen() through MainActivity.semfiltrogrupo, so this
        // path skips Grupos.
        sql("UPDATE parametros SET opcaoform1 = ?, semfiltrogrupo = ? WHERE id = 1", 0, 1);
        Quantidade quantidade = orderScreen(start(), "Cerveja");
        EditText campo = quantidade.findViewById(R.id.editQuantidade);

        // an empty quantity is refused
        campo.setText("");
        // Saving an empty field shows msg_quantprodzero, and no line is written (count stays 0).
        quantidade.findViewById(R.id.btnSalvar).performClick();
        assertEquals(quantidade.getString(R.string.msg_quantprodzero), ShadowToast.getTextOfLatestToast());
        assertEquals("0", value("SELECT COUNT(*) FROM comanda WHERE ctrreg = 1"));

        // + and - take a quantity typed with a comma, as saving does
        campo.setText("1,5");
        // "1,5" is read with the comma as a decimal point: + gives 1.5 + 1 = 2.5, and - gives 2.5
        // - 1 = 1.5, both written back with a dot.
        quantidade.findViewById(R.id.btnAdd).performClick();
        assertEquals("2.5", campo.getText().toString());
        quantidade.findViewById(R.id.btnMenos).performClick();
        assertEquals("1.5", campo.getText().toString());
        // The saved quantity is the 1.5 left in the field.
        quantidade.findViewById(R.id.btnSalvar).performClick();
        assertEquals("1.5", value("SELECT quantidade FROM comanda WHERE ctrreg = 1 AND id_conta = 1"));
    }

    @Test
    public void aProductFoundBySearchKeepsItsOrderFlag() {
        start();
        conta(1, "Mesa 01", 1, 0);
        produto(1, "Agua", 3, 1, 0);
        // Only Cerveja has controle 1, the "send order" box.
        produto(2, "Cerveja", 8.5, 1, 1);
        sql("UPDATE parametros SET opcaoform1 = ? WHERE id = 1", 1);
        // Order printer id 2 is switched on, which is when the note field shows for a product that
        // is sent as an order.
        sql("UPDATE impressoras SET ativar = 1 WHERE id = ?", 2);
        // Searching "cer" leaves Cerveja alone at row 0, although Agua is also in the full list.
        Quantidade quantidade = orderScreen(start(), "cer");

        EditText obs = quantidade.findViewById(R.id.editObs1);
        assertEquals(View.VISIBLE, obs.getVisibility());
        obs.setText("sem gelo");
        quantidade.findViewById(R.id.btnSalvar).performClick();
        // The line keeps Cerveja's flag: pendente is 110 here, not the 100 of a line saved with
        // the printers off, and the note is saved with it.
        assertEquals("110|sem gelo", value("SELECT pendente || '|' || obs FROM comanda WHERE ctrreg = 1 AND id_produto = 2"));
    }

    @Test
    public void changeDeleteAndResendAnOrderLine() {
        start();
        conta(1, "Mesa 01", 1, 0);
        produto(1, "Cerveja", 8.5, 1, 1);
        linha(1, 1, 1, 1, 8.5);
        MainActivity main = start();

        // Row 1 of the main menu opens Contas on the open tabs.
        shadowOf((ListView) main.findViewById(R.id.listView1)).performItemClick(1);
        Contas abertas = next(main, Contas.class);
        shadowOf((ListView) abertas.findViewById(R.id.listView1)).performItemClick(0);
        DadosContas dados = next(abertas, DadosContas.class);
        shadowOf((ListView) dados.findViewById(R.id.listView1)).performItemClick(0);
        AlteraComanda altera = next(dados, AlteraComanda.class);
        assertEquals("Cerveja", ((TextView) altera.findViewById(R.id.textView1)).getText().toString());

        ((EditText) altera.findViewById(R.id.editQuant)).setText("3");
        // After saving, the quantity is 3 and the value field shows 3 × 8.5 = 25.5 in
        // FormatoDecimal's format.
        altera.findViewById(R.id.btnSalvar).performClick();
        assertEquals("3", value("SELECT quantidade FROM comanda WHERE id = 1"));
        assertEquals(FormatoDecimal.formata(25.5), ((EditText) altera.findViewById(R.id.editValor)).getText().toString());
        assertEquals(altera.getString(R.string.salvoalteracao), ShadowToast.getTextOfLatestToast());

        // resent with the order printer off: the ticket is shown as not printed and no number is taken
        altera.findViewById(R.id.textPedido).performClick();
        yes();
        String ticket = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(ticket, ticket.startsWith(altera.getString(R.string.msg_pedido_nao_impresso)));
        assertTrue(ticket, ticket.contains("Cerveja"));
        // pedido stays 0 because nothing was printed.
        assertEquals("0", value("SELECT pedido FROM comanda WHERE id = 1"));

        altera.findViewById(R.id.btnExcluir).performClick();
        // yes() confirms the delete dialog.
        yes();
        // The row is kept but moved off the tab, with ctrreg and id_conta both set to 0.
        assertEquals("0|0", value("SELECT ctrreg || '|' || id_conta FROM comanda WHERE id = 1"));
        // With its only line gone, the tab is closed again.
        assertEquals("0", value("SELECT aberta FROM contas WHERE id = 1"));
        assertEquals(altera.getString(R.string.excluidoregistro), ShadowToast.getTextOfLatestToast());
        assertTrue(altera.isFinishing());
    }

    @Test
    public void reactivateATableAndEditIt() {
        start();
        conta(1, "Mesa 01", 1, 0);
        // Table 2 is deactivated (desativar 1), so Contas lists only table 1.
        conta(2, "Mesa 02", 1, 1);
        MainActivity main = start();

        shadowOf((ListView) main.findViewById(R.id.listView1)).performItemClick(0);
        ActivityController<Contas> contasScreen = controller(main, Contas.class);
        Contas contas = contasScreen.get();
        ListView mesas = contas.findViewById(R.id.listView1);
        assertEquals(1, mesas.getAdapter().getCount());

        // The menu item opens AtivarConta, which lists the deactivated tables.
        contas.onOptionsItemSelected(new RoboMenuItem(R.id.menu_ativarconta));
        AtivarConta ativar = next(contas, AtivarConta.class);
        ListView desativadas = ativar.findViewById(R.id.listView1);
        assertEquals("Mesa 02", desativadas.getAdapter().getItem(0));
        // Clicking a row reactivates it, shows its name after the message and a CRLF, and finishes
        // the screen.
        shadowOf(desativadas).performItemClick(0);
        assertEquals("0", value("SELECT desativar FROM contas WHERE id = 2"));
        assertEquals(ativar.getString(R.string.contafoiativada) + ":\r\nMesa 02", ShadowToast.getTextOfLatestToast());
        assertTrue(ativar.isFinishing());

        // Resuming Contas reloads it, now with both tables.
        contasScreen.pause().resume();
        idle();
        assertEquals(2, mesas.getAdapter().getCount());

        // A long press on a table (ctrreg 1) opens AlteraConta for that row.
        longPress(mesas, 1);
        AlteraConta alteraConta = next(contas, AlteraConta.class);
        EditText nome = alteraConta.findViewById(R.id.editConta);
        assertEquals("Mesa 02", nome.getText().toString());
        nome.setText("Varanda");
        // Saving goes through the options menu item action_salvar.
        alteraConta.onOptionsItemSelected(new RoboMenuItem(R.id.action_salvar));
        assertEquals("Varanda", value("SELECT nome FROM contas WHERE id = 2"));
        assertEquals(alteraConta.getString(R.string.salvoalteracao), ShadowToast.getTextOfLatestToast());

        contasScreen.pause().resume();
        idle();
        assertEquals("Varanda", mesas.getAdapter().getItem(1));
    }

    @Test
    public void aLongPressAfterASearchOpensTheEditorOfTheRowPressed() {
        start();
        conta(1, "Mesa 01", 1, 0);
        // Joao and Ana are customers (ctrreg 2), and Ana and Mesa 04 are deactivated.
        conta(2, "Joao", 2, 0);
        conta(3, "Ana", 2, 1);
        conta(4, "Mesa 04", 1, 1);
        MainActivity main = start();

        shadowOf((ListView) main.findViewById(R.id.listView1)).performItemClick(0);
        Contas contas = next(main, Contas.class);
        ListView lista = contas.findViewById(R.id.listView1);
        // After "jo" only Joao is left, at row 0, so the long press must open the filtered row and
        // not row 0 of the full list.
        search(contas, "jo");
        assertEquals(1, lista.getAdapter().getCount());
        longPress(lista, 0);
        // A customer row opens AlteraCliente rather than AlteraConta.
        AlteraCliente cliente = next(contas, AlteraCliente.class);
        assertEquals("Joao", ((EditText) cliente.findViewById(R.id.editNome)).getText().toString());

        contas.onOptionsItemSelected(new RoboMenuItem(R.id.menu_ativarconta));
        AtivarConta ativar = next(contas, AtivarConta.class);
        lista = ativar.findViewById(R.id.listView1);
        // AtivarConta lists both deactivated entries, Ana and Mesa 04.
        assertEquals(2, lista.getAdapter().getCount());
        // "me" leaves only Mesa 04, a table, so its long press opens AlteraConta.
        search(ativar, "me");
        assertEquals(1, lista.getAdapter().getCount());
        longPress(lista, 0);
        AlteraConta mesa = next(ativar, AlteraConta.class);
        assertEquals("Mesa 04", ((EditText) mesa.findViewById(R.id.editConta)).getText().toString());
    }

    // ---- helpers ----

    /** Pedidos → the first table → (its only group) → products → the first product after a search. */
    private Quantidade orderScreen(MainActivity main, String busca) {
        // Row 0 of the main menu opens the table list, and its row 0 is the first table.
        shadowOf((ListView) main.findViewById(R.id.listView1)).performItemClick(0);
        Contas contas = next(main, Contas.class);
        shadowOf((ListView) contas.findViewById(R.id.listView1)).performItemClick(0);
        Activity from = contas;
        // MainActivity.semfiltrogrupo decides whether the table click goes through Grupos or
        // straight to Produtos.
        if (!MainActivity.semfiltrogrupo) from = next(contas, Grupos.class);
        Produtos produtos = next(from, Produtos.class);
        search(produtos, busca);
        // Row 0 is the first product left after the search.
        shadowOf((ListView) produtos.findViewById(R.id.listView1)).performItemClick(0);
        return next(produtos, Quantidade.class);
    }

    /** The title opens the search box; typing filters the list. */
    private static void search(Activity screen, String text) {
        screen.findViewById(R.id.textView1).performClick();
        ((EditText) screen.findViewById(R.id.inputSearch)).setText(text);
        // idle() lets the filter apply before the caller reads the list.
        idle();
    }

    private static void longPress(ListView list, int position) {
        // Calls the long-click listener directly with the row's view and id; position serves both
        // as the adapter position and as the child index, which match while the list shows its
        // first row at the top.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(position), position,
                list.getItemIdAtPosition(position));
        idle();
    }

    /** Like next(), keeping the controller to bring the screen back to the front later. */
    private <T extends Activity> ActivityController<T> controller(Activity from, Class<T> type) {
        // Takes the Intent the previous screen started and checks it targets the expected class.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() creates, starts and resumes the screen; the controller is returned so the test
        // can pause and resume it.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        idle();
        return screen;
    }

    /** A table (ctrreg 1) or customer (ctrreg 2) as AlteraConta and AlteraCliente save one. */
    private void conta(int id, String nome, int ctrreg, int desativar) {
        // The tab starts closed (aberta 0), with no service charge, phone or advance payment.
        sql("INSERT INTO contas (id, nome, taxaservico, aberta, desativar, telefone, adiantamento, ctrreg)"
                + " VALUES (?, ?, 0.0, 0, ?, '', 0.0, ?)", id, nome, desativar, ctrreg);
    }

    /** A product as AlteraProduto saves one; controle is its "send order" box. */
    private void produto(int id, String nome, double preco, int grupo, int enviaPedido) {
        // Priced per unit ('un') and not deactivated, in the given group.
        sql("INSERT INTO produtos (id, nome, preco, unidade, id_grupo, desativar, controle, taxaservico, imagem, ctrreg)"
                + " VALUES (?, ?, ?, 'un', ?, 0, ?, 0, '', 1)", id, nome, preco, grupo, enviaPedido);
    }

    /** An order line as Quantidade saves one (printers off), and the tab it opens. */
    private void linha(int id, int conta, int produto, double quantidade, double preco) {
        // pendente 100 with pedido 0 and an empty controle; the timestamp ends in the line id, so
        // each line gets its own time.
        sql("INSERT INTO comanda (id, id_conta, id_produto, data, quantidade, preco, taxaservico, pendente, obs,"
                + " ctrreg, controle, pedido) VALUES (?, ?, ?, ?, ?, ?, 0, 100, '', 1, '', 0)",
                id, conta, produto, "2024-05-10 20:00:0" + id, quantidade, preco);
        // A tab with a line is open, as the app leaves it.
        sql("UPDATE contas SET aberta = 1 WHERE id = ?", conta);
    }
}
