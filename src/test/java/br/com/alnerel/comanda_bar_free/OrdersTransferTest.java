/*
 * Moves order lines between two tables through the Contas menu: each test inserts two closed
 * tables and two products, puts one-unit lines on the tables, ticks both tables in TransfereContas
 * and lands on TransfereItens. There, listView1 shows the first table's lines and listView2 the
 * second's; the down and up buttons move ticked rows between them and btnAceitar writes the
 * result. The tests then read which table each comanda row belongs to and which tabs are open.
 */
package br.com.alnerel.comanda_bar_free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

/** Moving order lines between two tabs (Contas menu → TransfereContas → TransfereItens). */
public class OrdersTransferTest extends AppTestBase {

    @Test
    public void moveALineToAnotherTab() {
        start();
        tabs();
        linha(1, 1, 1);
        linha(2, 1, 2);
        // Both lines are on table 1, so the first list holds two rows and the second none.
        TransfereItens itens = openTransfer(start());
        ListView lista1 = itens.findViewById(R.id.listView1);
        ListView lista2 = itens.findViewById(R.id.listView2);
        assertEquals(2, lista1.getAdapter().getCount());
        assertEquals(0, lista2.getAdapter().getCount());

        // the tab's box ticks all its lines
        itens.findViewById(R.id.chkConta1).performClick();
        // btn_Down moves the ticked rows from the first table's list to the second's.
        itens.findViewById(R.id.btn_Down).performClick();
        // Only btnAceitar writes the move to comanda.
        itens.findViewById(R.id.btnAceitar).performClick();
        assertEquals(itens.getString(R.string.msg_proc_transf_cta), ShadowToast.getTextOfLatestToast());
        // Both lines now belong to table 2.
        assertEquals("2|2", value("SELECT group_concat(id_conta, '|') FROM comanda WHERE id IN (1, 2)"));
        // Table 1, left empty, is closed (0) and table 2 is open (1).
        assertEquals("0|1", value("SELECT group_concat(aberta, '|') FROM (SELECT aberta FROM contas ORDER BY id)"));
        // idle() lets both lists reload before they are counted.
        idle();
        assertEquals(0, lista1.getAdapter().getCount());
        assertEquals(2, lista2.getAdapter().getCount());
        // Rows are labelled with a number and the product name, so the second row of table 2 reads
        // "2) Coca".
        assertTrue(((String) lista2.getAdapter().getItem(1)).startsWith("2) Coca"));
    }

    @Test
    public void aLineMovedBackKeepsTheLabelsWithTheirLines() {
        start();
        tabs();
        linha(1, 1, 1);
        linha(2, 1, 2);
        linha(3, 2, 1);
        TransfereItens itens = openTransfer(start());
        ListView lista1 = itens.findViewById(R.id.listView1);
        ListView lista2 = itens.findViewById(R.id.listView2);

        // tab 2's line has the same label as tab 1's first line: up, then down again
        check(lista2, "1) Cerveja");
        // Moving table 2's Cerveja up and back down puts two rows labelled "1) Cerveja" in the
        // first list for a moment.
        itens.findViewById(R.id.btn_Up).performClick();
        idle();
        itens.findViewById(R.id.btn_Down).performClick();
        idle();

        // Coca then moves down on its own.
        check(lista1, "2) Coca");
        itens.findViewById(R.id.btn_Down).performClick();
        itens.findViewById(R.id.btnAceitar).performClick();
        assertEquals("1|2|2", value("SELECT group_concat(id_conta, '|') FROM (SELECT id_conta FROM comanda WHERE id <= 3 ORDER BY id)"));
    }

    // ---- helpers ----

    /** Pedidos → Contas menu "transfer" → both tables ticked → TransfereItens. */
    private TransfereItens openTransfer(MainActivity main) {
        shadowOf((ListView) main.findViewById(R.id.listView1)).performItemClick(0);
        Contas contas = next(main, Contas.class);
        contas.onOptionsItemSelected(new RoboMenuItem(R.id.menu_transf_dados));
        TransfereContas transfere = next(contas, TransfereContas.class);
        ListView tabs = transfere.findViewById(R.id.listView1);
        // Both tables must be ticked for TransfereItens to open with them as its two sides.
        check(tabs, "Mesa 01");
        check(tabs, "Mesa 02");
        transfere.findViewById(R.id.btnAceitar).performClick();
        return next(transfere, TransfereItens.class);
    }

    /** Ticks the row whose label starts with the text. */
    private static void check(ListView list, String label) {
        // idle() lets the rows draw before the visible children are searched.
        idle();
        // Only the rows currently drawn are searched.
        for (int i = 0; i < list.getChildCount(); i++) {
            CheckBox box = list.getChildAt(i).findViewById(R.id.chkConta);
            if (box.getText().toString().startsWith(label)) {
                box.performClick();
                idle();
                return;
            }
        }
        // Fails the test when no visible row starts with the label.
        throw new AssertionError("no row " + label);
    }

    /** Two tables and two products, as AlteraConta and AlteraProduto save them. */
    private void tabs() {
        for (int i = 1; i <= 2; i++) {
            sql("INSERT INTO contas (id, nome, taxaservico, aberta, desativar, telefone, adiantamento, ctrreg)"
                    + " VALUES (?, ?, 0.0, 0, 0, '', 0.0, 1)", i, "Mesa 0" + i);
        }
        // Both products are in group 1 and have controle 0, so they are not sent as orders.
        sql("INSERT INTO produtos (id, nome, preco, unidade, id_grupo, desativar, controle, taxaservico, imagem, ctrreg)"
                + " VALUES (1, 'Cerveja', 8.5, 'un', 1, 0, 0, 0, '', 1), (2, 'Coca', 5.0, 'un', 1, 0, 0, 0, '', 1)");
    }

    /** One unit of a product on a tab, as Quantidade saves it (printers off), and the tab it opens. */
    private void linha(int id, int conta, int produto) {
        // INSERT ... SELECT copies the product's price into the line; an unknown product id
        // inserts nothing.
        sql("INSERT INTO comanda (id, id_conta, id_produto, data, quantidade, preco, taxaservico, pendente, obs,"
                + " ctrreg, controle, pedido) SELECT ?, ?, id, ?, 1.0, preco, 0, 100, '', 1, '', 0 FROM produtos WHERE id = ?",
                id, conta, "2024-05-10 20:00:0" + id, produto);
        // A tab with a line is open, as the app leaves it.
        sql("UPDATE contas SET aberta = 1 WHERE id = ?", conta);
    }
}
