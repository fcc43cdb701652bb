/*
 * Drives the registration screens end to end under Robolectric, for products, tables, delivery
 * customers, groups and payment forms. Each test starts MainActivity, seeds rows with sql, opens
 * Cadastros from position 3 of the main list and then one of its list screens. From there it opens
 * an editor by a row or the floating button, types into fields and picks save or delete from the
 * toolbar menu. It then checks the toast, the database row and the list adapter. List screens are
 * kept as ActivityController objects so that back can pause and resume them, which is when the
 * tests see a list reflect what an editor saved.
 */
package br.com.alnerel.comanda_bar_free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Products, tables, delivery customers, groups and payment forms (Cadastros). */
public class RegistersTest extends AppTestBase {

    /**
     * Walks one product through adding, listing, searching, changing, deactivating and deleting,
     * with its group and image chosen from the editor's two spinners.
     */
    @Test
    public void productIsAddedFoundChangedDeactivatedAndDeleted() throws Exception {
        MainActivity main = start();
        // Seeds a second group with id 2 so that spinner1 has an entry at position 1; the id_grupo
        // 2 expected in the saved row comes from this insert.
        sql("INSERT INTO grupos (id, nome, desativar, imagem, controle) VALUES (?, ?, ?, ?, ?)",
                2, "Drinks", "0", "", "2");
        // A one-byte file in the image folder of the data directory is what spinner2 later offers
        // at position 1; the saved imagem column holds only the file name.
        Files.write(new File(context.getDataDir(), "image/beer.png").toPath(), new byte[]{1});
        // Cadastros lists its screens at positions 0 to 4: products, tables, delivery customers,
        // groups and payment forms, as the tests below open them.
        Cadastros cadastros = pick(main, 3, Cadastros.class);
        // no product yet: the editor opens for a new one
        ActivityController<CadastroProdutos> list = list(cadastros, 0, CadastroProdutos.class);
        AlteraProduto editor = next(list.get(), AlteraProduto.class);
        type(editor, R.id.editProduto, "Beer");
        type(editor, R.id.editPreco, "7,50");
        select(editor, R.id.spinner1, 1);
        select(editor, R.id.spinner2, 1);
        menu(editor, R.id.action_salvar);
        // salvoinclusao is the toast for a new record; saving an existing one shows
        // salvoalteracao, as the table and payment-form tests expect.
        assertEquals(editor.getString(R.string.salvoinclusao), ShadowToast.getTextOfLatestToast());
        // The price was typed as 7,50 with a comma; after saving, the field shows 7.50 and the
        // column holds 7.5, so the comma is read as the decimal separator.
        assertEquals("7.50", text(editor, R.id.editPreco));
        // The expected string lists the selected columns separated by |; unidade un and ctrreg 1
        // are filled in without being typed, and desativar starts at 0.
        assertEquals("Beer|7.5|un|2|beer.png|0|1", row("SELECT nome, preco, unidade, id_grupo, imagem, "
                + "desativar, ctrreg FROM produtos WHERE nome = 'Beer'"));

        // back resumes the list before its floating button is pressed; the press opens a blank
        // editor for the second product.
        back(list).findViewById(R.id.fab).performClick();
        editor = next(list.get(), AlteraProduto.class);
        type(editor, R.id.editProduto, "Water");
        type(editor, R.id.editPreco, "3");
        menu(editor, R.id.action_salvar);
        ListView rows = back(list).findViewById(R.id.listView1);
        assertEquals("Beer", rows.getAdapter().getItem(0));
        // Active products are listed by their bare name, with no prefix.
        assertEquals("Water", rows.getAdapter().getItem(1));

        // search by the start of a word, then change and deactivate the product found
        list.get().findViewById(R.id.textView1).performClick();
        type(list.get(), R.id.inputSearch, "be");
        // With the filter "be" the adapter holds a single row, so position 0 in the next call is
        // the matching product rather than the first row of the full list.
        assertEquals(1, rows.getAdapter().getCount());
        editor = next(list.get(), AlteraProduto.class, 0);
        assertEquals("Beer", text(editor, R.id.editProduto));
        assertEquals("7.50", text(editor, R.id.editPreco));
        // The reopened editor restores both spinners from the stored id_grupo and imagem, and
        // shows the price again with two decimals.
        assertEquals("Drinks", ((Spinner) editor.findViewById(R.id.spinner1)).getSelectedItem().toString());
        assertEquals("beer.png", ((Spinner) editor.findViewById(R.id.spinner2)).getSelectedItem());
        type(editor, R.id.editPreco, "8");
        ((CheckBox) editor.findViewById(R.id.chkDesativarProduto)).setChecked(true);
        menu(editor, R.id.action_salvar);
        assertEquals("8|1", row("SELECT preco, desativar FROM produtos WHERE nome = 'Beer'"));
        back(list);
        // After returning, the count is back to 2, so the search filter no longer narrows the
        // list; the deactivated product is shown with a leading "* ".
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals("* Beer", rows.getAdapter().getItem(0));

        editor = next(list.get(), AlteraProduto.class, 0);
        // Deleting asks for confirmation through yes, closes the editor and leaves the row in
        // place with ctrreg set to 0; the list then stops showing it.
        menu(editor, R.id.action_excluir);
        yes();
        assertEquals(editor.getString(R.string.excluidoregistro), ShadowToast.getTextOfLatestToast());
        assertTrue(editor.isFinishing());
        assertEquals("0", value("SELECT ctrreg FROM produtos WHERE nome = 'Beer'"));
        back(list);
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals("Water", rows.getAdapter().getItem(0));
    }

    /**
     * Tables live in contas with ctrreg 1. The test adds, renames, deactivates and deletes them
     * and checks that a deactivated table is offered for activation on the order screen.
     */
    @Test
    public void tableIsAddedChangedDeactivatedAndDeleted() {
        MainActivity main = start();
        Cadastros cadastros = pick(main, 3, Cadastros.class);
        ActivityController<CadastroContas> list = list(cadastros, 1, CadastroContas.class);
        AlteraConta editor = next(list.get(), AlteraConta.class);
        type(editor, R.id.editConta, "Table 1");
        type(editor, R.id.editTxServ, "10");
        type(editor, R.id.editTelefone, "5511999990000");
        menu(editor, R.id.action_salvar);
        assertEquals(editor.getString(R.string.salvoinclusao), ShadowToast.getTextOfLatestToast());
        // A new table starts closed (aberta 0) and active, with the service rate and phone stored
        // as typed.
        assertEquals("Table 1|10|5511999990000|0|0|1", row("SELECT nome, taxaservico, telefone, aberta, "
                + "desativar, ctrreg FROM contas WHERE nome = 'Table 1'"));

        back(list).findViewById(R.id.fab).performClick();
        editor = next(list.get(), AlteraConta.class);
        type(editor, R.id.editConta, "Table 2");
        menu(editor, R.id.action_salvar);
        ListView rows = back(list).findViewById(R.id.listView1);
        // Position 1 is the second table, since Table 1 stays first in the list.
        editor = next(list.get(), AlteraConta.class, 1);
        assertEquals("Table 2", text(editor, R.id.editConta));
        type(editor, R.id.editConta, "Terrace");
        // The advance accepts a comma as decimal separator and is stored as 20.
        type(editor, R.id.editAdiant, "20,00");
        ((CheckBox) editor.findViewById(R.id.chkDesativarMesa)).setChecked(true);
        menu(editor, R.id.action_salvar);
        assertEquals(editor.getString(R.string.salvoalteracao), ShadowToast.getTextOfLatestToast());
        assertEquals("Terrace|20|1", row("SELECT nome, adiantamento, desativar FROM contas WHERE nome = 'Terrace'"));
        back(list);
        assertEquals("Table 1", rows.getAdapter().getItem(0));
        assertEquals("* Terrace", rows.getAdapter().getItem(1));
        // reopened, the deactivated table has its advance locked
        assertFalse(next(list.get(), AlteraConta.class, 1).findViewById(R.id.editAdiant).isFocusable());

        // the deactivated table is offered again by the order screen's "activate" entry
        Contas contas = pick(main, 0, Contas.class);
        // Position 0 of the main list opens Contas. Its activate entry is passed straight to
        // onOptionsItemSelected as a RoboMenuItem, because Contas is not driven through the
        // toolbar helper.
        contas.onOptionsItemSelected(new RoboMenuItem(R.id.menu_ativarconta));
        AtivarConta ativar = next(contas, AtivarConta.class);
        ListView offered = ativar.findViewById(R.id.listView1);
        // Only the deactivated table is offered, not the active Table 1; its label is compared
        // after trimming.
        assertEquals(1, offered.getAdapter().getCount());
        assertEquals("Terrace", offered.getAdapter().getItem(0).toString().trim());

        editor = next(list.get(), AlteraConta.class, 0);
        menu(editor, R.id.action_excluir);
        yes();
        // Deleting the active Table 1 sets its ctrreg to 0 and leaves the deactivated Terrace as
        // the only row, still marked "* ".
        assertEquals(editor.getString(R.string.excluidoregistro), ShadowToast.getTextOfLatestToast());
        assertEquals("0", value("SELECT ctrreg FROM contas WHERE nome = 'Table 1'"));
        back(list);
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals("* Terrace", rows.getAdapter().getItem(0));
    }

    /**
     * Delivery customers share the contas table with tables but carry ctrreg 2. The test adds one,
     * adds a district, deactivates it and deletes it.
     */
    @Test
    public void deliveryCustomerIsAddedChangedDeactivatedAndDeleted() {
        MainActivity main = start();
        Cadastros cadastros = pick(main, 3, Cadastros.class);
        ActivityController<CadastroClientes> list = list(cadastros, 2, CadastroClientes.class);
        AlteraCliente editor = next(list.get(), AlteraCliente.class);
        type(editor, R.id.editNome, "Ana");
        type(editor, R.id.editEndereco, "Rua A");
        type(editor, R.id.editNumero, "12");
        // The state is typed in lower case; the saved row expects SP, so the editor upper-cases
        // it.
        type(editor, R.id.editUF, "sp");
        type(editor, R.id.editTelefone, "5511988887777");
        type(editor, R.id.editTxEntrega, "5,50");
        menu(editor, R.id.action_salvar);
        assertEquals(editor.getString(R.string.salvoinclusao), ShadowToast.getTextOfLatestToast());
        // The delivery fee goes to the taxaservico column, the same one tables use for their
        // service rate, and is shown again with two decimals.
        assertEquals("5.50", text(editor, R.id.editTxEntrega));
        assertEquals("Ana|Rua A|12|SP|5511988887777|5.5|0|0|2", row("SELECT nome, endereco, numero, uf, "
                + "telefone, taxaservico, aberta, desativar, ctrreg FROM contas WHERE nome = 'Ana'"));

        ListView rows = back(list).findViewById(R.id.listView1);
        editor = next(list.get(), AlteraCliente.class, 0);
        assertEquals("Rua A", text(editor, R.id.editEndereco));
        type(editor, R.id.editBairro, "Centro");
        ((CheckBox) editor.findViewById(R.id.chkDesativarConta)).setChecked(true);
        menu(editor, R.id.action_salvar);
        assertEquals("Centro|1", row("SELECT bairro, desativar FROM contas WHERE nome = 'Ana'"));
        back(list);
        // A deactivated customer is listed with "* ", like products and tables.
        assertEquals("* Ana", rows.getAdapter().getItem(0));

        editor = next(list.get(), AlteraCliente.class, 0);
        menu(editor, R.id.action_excluir);
        yes();
        assertEquals(editor.getString(R.string.excluidoregistro), ShadowToast.getTextOfLatestToast());
        // Deleting a customer resets desativar to 0 as well as setting ctrreg to 0.
        assertEquals("0|0", row("SELECT ctrreg, desativar FROM contas WHERE nome = 'Ana'"));
    }

    /**
     * Groups are ordered by the controle column, shown as editOrdenacao. Unlike products and
     * accounts, a deleted group is removed from the table.
     */
    @Test
    public void groupIsAddedChangedDeactivatedAndDeleted() throws Exception {
        MainActivity main = start();
        Files.write(new File(context.getDataDir(), "image/drinks.jpg").toPath(), new byte[]{1});
        Cadastros cadastros = pick(main, 3, Cadastros.class);
        ActivityController<CadastroGrupos> list = list(cadastros, 3, CadastroGrupos.class);
        ListView rows = list.get().findViewById(R.id.listView1);
        // One group exists before any is added, so the new one gets id 2 and its ordering field is
        // prefilled with 2.
        assertEquals(1, rows.getAdapter().getCount());
        list.get().findViewById(R.id.fab).performClick();
        AlteraGrupo editor = next(list.get(), AlteraGrupo.class);
        assertEquals("2", text(editor, R.id.editOrdenacao));
        type(editor, R.id.editNome, "Drinks");
        select(editor, R.id.spinner1, 1);
        menu(editor, R.id.action_salvar);
        assertEquals(editor.getString(R.string.salvoinclusao), ShadowToast.getTextOfLatestToast());
        assertEquals("Drinks|0|drinks.jpg|2", row("SELECT nome, desativar, imagem, controle FROM grupos WHERE id = 2"));

        back(list);
        assertEquals("Drinks", rows.getAdapter().getItem(1));
        editor = next(list.get(), AlteraGrupo.class, 1);
        type(editor, R.id.editNome, "Bar");
        // Ordering 0 moves the renamed group ahead of the seeded one, so after saving it appears
        // at position 0 marked "* ".
        type(editor, R.id.editOrdenacao, "0");
        ((CheckBox) editor.findViewById(R.id.chkDesativarGrupo)).setChecked(true);
        menu(editor, R.id.action_salvar);
        assertEquals("Bar|1|0", row("SELECT nome, desativar, controle FROM grupos WHERE id = 2"));
        back(list);
        assertEquals("* Bar", rows.getAdapter().getItem(0));

        editor = next(list.get(), AlteraGrupo.class, 0);
        menu(editor, R.id.action_excluir);
        yes();
        assertEquals(editor.getString(R.string.excluidoregistro), ShadowToast.getTextOfLatestToast());
        // The group row is gone, not just flagged, and the list is back to its single seeded
        // group.
        assertNull(value("SELECT id FROM grupos WHERE id = 2"));
        back(list);
        assertEquals(1, rows.getAdapter().getCount());
    }

    /**
     * Payment forms come seeded, five of them, and are only renamed and reordered here; the ordem
     * column sets their list order.
     */
    @Test
    public void paymentFormIsRenamedAndReordered() {
        MainActivity main = start();
        Cadastros cadastros = pick(main, 3, Cadastros.class);
        ActivityController<CadastroItensCaixa> list = list(cadastros, 4, CadastroItensCaixa.class);
        ListView rows = list.get().findViewById(R.id.listView1);
        assertEquals(5, rows.getAdapter().getCount());
        assertEquals("Pix", rows.getAdapter().getItem(3));
        // Pix sits at position 3 with ordem 4 and id 4.
        AlteraItemCaixa editor = next(list.get(), AlteraItemCaixa.class, 3);
        assertEquals("4", text(editor, R.id.editOrdem));
        type(editor, R.id.editItemCaixa, "Pix QR");
        type(editor, R.id.editOrdem, "0");
        menu(editor, R.id.action_salvar);
        assertEquals(editor.getString(R.string.salvoalteracao), ShadowToast.getTextOfLatestToast());
        assertEquals("Pix QR|0", row("SELECT nome, ordem FROM itenscaixa WHERE id = 4"));
        back(list);
        // Ordem 0 moves the renamed form to the top of the list.
        assertEquals("Pix QR", rows.getAdapter().getItem(0));
    }

    /**
     * Each editor refuses to save without a name, and the product editor also refuses a zero
     * price. The database is checked after each refusal to prove nothing was written.
     */
    @Test
    public void emptyNamesAndZeroPricesAreRefused() {
        MainActivity main = start();
        Cadastros cadastros = pick(main, 3, Cadastros.class);
        // pick is enough here, because these list screens never need to be resumed.
        AlteraProduto produto = next(pick(cadastros, 0, CadastroProdutos.class), AlteraProduto.class);
        menu(produto, R.id.action_salvar);
        assertEquals(produto.getString(R.string.produtoembranco), ShadowToast.getTextOfLatestToast());
        type(produto, R.id.editProduto, "Beer");
        menu(produto, R.id.action_salvar);
        // The name check comes before the price check: once a name is typed, the missing price
        // gives msg_precoprodzero.
        assertEquals(produto.getString(R.string.msg_precoprodzero), ShadowToast.getTextOfLatestToast());
        assertEquals("0", value("SELECT COUNT(*) FROM produtos WHERE ctrreg = 1"));

        // With no tables or customers yet, clicking the list row opens a blank editor directly, as
        // it does for products.
        menu(next(pick(cadastros, 1, CadastroContas.class), AlteraConta.class), R.id.action_salvar);
        assertEquals(main.getString(R.string.mesaembranco), ShadowToast.getTextOfLatestToast());
        menu(next(pick(cadastros, 2, CadastroClientes.class), AlteraCliente.class), R.id.action_salvar);
        assertEquals(main.getString(R.string.clienteembranco), ShadowToast.getTextOfLatestToast());
        assertEquals("0", value("SELECT COUNT(*) FROM contas WHERE ctrreg > 0"));

        // The group list already holds one row, so a blank editor is reached only through the
        // floating button.
        CadastroGrupos grupos = pick(cadastros, 3, CadastroGrupos.class);
        grupos.findViewById(R.id.fab).performClick();
        menu(next(grupos, AlteraGrupo.class), R.id.action_salvar);
        assertEquals(main.getString(R.string.nomeembranco), ShadowToast.getTextOfLatestToast());
        assertEquals("1", value("SELECT COUNT(*) FROM grupos"));

        AlteraItemCaixa forma = next(pick(cadastros, 4, CadastroItensCaixa.class), AlteraItemCaixa.class, 0);
        // A single space counts as an empty name, so the name is trimmed before the check.
        type(forma, R.id.editItemCaixa, " ");
        menu(forma, R.id.action_salvar);
        assertEquals(main.getString(R.string.nomeembranco), ShadowToast.getTextOfLatestToast());
        // The refused save leaves payment form id 1 with its seeded name.
        assertEquals("Cash", value("SELECT nome FROM itenscaixa WHERE id = 1"));
    }

    @Test
    public void openLinesBlockDeactivation() {
        MainActivity main = start();
        // Product 1 is on an open order line of table 1 and of customer 2, both left open by line
        // with closed false.
        product(1, "Water", 1, "0");
        account(1, "Table 1", 1, "0");
        account(2, "Ana", 2, "0");
        line(1, 1, false);
        line(2, 1, false);
        Cadastros cadastros = pick(main, 3, Cadastros.class);

        AlteraProduto produto = next(pick(cadastros, 0, CadastroProdutos.class), AlteraProduto.class, 0);
        deactivate(produto, R.id.chkDesativarProduto);
        assertTrue(ShadowToast.showedToast(main.getString(R.string.naopossodesativarprod)));
        // A refused deactivation also unticks the checkbox in the editor.
        assertFalse(((CheckBox) produto.findViewById(R.id.chkDesativarProduto)).isChecked());
        AlteraConta conta = next(pick(cadastros, 1, CadastroContas.class), AlteraConta.class, 0);
        deactivate(conta, R.id.chkDesativarMesa);
        assertTrue(ShadowToast.showedToast(main.getString(R.string.naopossodesativarcta)));
        assertEquals("0|0", row("SELECT p.desativar, c.desativar FROM produtos p, contas c WHERE p.id = 1 AND c.id = 1"));

        // a customer with open lines is deactivated only when the settings allow it, then marked "# "
        ActivityController<CadastroClientes> clientes = list(cadastros, 2, CadastroClientes.class);
        AlteraCliente cliente = next(clientes.get(), AlteraCliente.class, 0);
        deactivate(cliente, R.id.chkDesativarConta);
        // With opcaob1 at its seeded value, the customer with open lines stays active.
        assertEquals("0", value("SELECT desativar FROM contas WHERE id = 2"));
        ShadowToast.reset();
        // Setting opcaob1 to 1 in parametros lets the save go through. desativar becomes 2 rather
        // than 1, the msg_clientetemlanc toast warns of open lines, and the list marks the
        // customer with "# " instead of "* ".
        sql("UPDATE parametros SET opcaob1 = ? WHERE id = 1", "1");
        deactivate(cliente, R.id.chkDesativarConta);
        assertTrue(ShadowToast.showedToast(main.getString(R.string.msg_clientetemlanc)));
        assertEquals("2", value("SELECT desativar FROM contas WHERE id = 2"));
        ListView rows = back(clientes).findViewById(R.id.listView1);
        assertEquals("# Ana", rows.getAdapter().getItem(0));
    }

    /**
     * Records with order history cannot be deleted. A refused delete keeps the stored name and
     * leaves the editor open on the record.
     */
    @Test
    public void soldRecordsAreNotDeletedAndKeepTheirNames() {
        MainActivity main = start();
        // The seeded group is deactivated and linked to product 1, which blocks its deletion.
        sql("INSERT INTO grupos (id, nome, desativar, imagem, controle) VALUES (?, ?, ?, ?, ?)",
                2, "Drinks", "1", "", "2");
        product(1, "Beer", 2, "1");
        product(2, "Water", 1, "0");
        account(1, "Table 1", 1, "1");
        account(2, "Ana", 2, "2");
        // Table 1's line is closed, which moves its ctrreg past 1, while the customer's line stays
        // open; either kind of line blocks deletion of the account and product.
        line(1, 1, true);
        line(2, 2, false);
        Cadastros cadastros = pick(main, 3, Cadastros.class);

        AlteraProduto produto = next(pick(cadastros, 0, CadastroProdutos.class), AlteraProduto.class, 0);
        refusedDelete(produto, R.string.produtotemmovimento);
        // refusedDelete typed over the name, yet the field shows Beer again, so a refused delete
        // reloads the stored record.
        assertEquals("Beer", text(produto, R.id.editProduto));
        menu(produto, R.id.action_salvar);
        // Saving after the refusal keeps the product deactivated with ctrreg 1.
        assertEquals("Beer|1|1", row("SELECT nome, desativar, ctrreg FROM produtos WHERE id = 1"));

        // The deactivated group, with controle 2, is listed at position 1 after the seeded one.
        AlteraGrupo grupo = next(pick(cadastros, 3, CadastroGrupos.class), AlteraGrupo.class, 1);
        refusedDelete(grupo, R.string.grupotemvinculo);
        assertEquals("Drinks", text(grupo, R.id.editNome));

        AlteraConta conta = next(pick(cadastros, 1, CadastroContas.class), AlteraConta.class, 0);
        refusedDelete(conta, R.string.contatemmovimento);
        assertEquals("Table 1", text(conta, R.id.editConta));

        AlteraCliente cliente = next(pick(cadastros, 2, CadastroClientes.class), AlteraCliente.class, 0);
        refusedDelete(cliente, R.string.contatemmovimento);
        assertEquals("Ana", text(cliente, R.id.editNome));
        // Both accounts still have ctrreg above 0, and the group keeps its name.
        assertEquals("2", value("SELECT COUNT(*) FROM contas WHERE ctrreg > 0"));
        assertEquals("Drinks", value("SELECT nome FROM grupos WHERE id = 2"));
    }

    // ---- helpers -------------------------------------------------------------------------

    /** Clicks a row of the screen's list and builds the Activity that the click started. */
    private <T extends Activity> T pick(Activity from, int position, Class<T> type) {
        return list(from, position, type).get();
    }

    /** As pick, keeping the controller to bring the list back after an editor closes. */
    private <T extends Activity> ActivityController<T> list(Activity from, int position, Class<T> type) {
        // Clicks a row of the screen's listView1; the intent it started must name the expected
        // class, or the assertion fails before anything is built.
        click(from.findViewById(R.id.listView1), position);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup drives the new activity through its lifecycle to resumed, using the captured
        // intent so that its extras reach it.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller;
    }

    /** Returns to a list screen: it pauses for the editor and resumes when the editor closes. */
    private <T extends Activity> T back(ActivityController<T> list) {
        // Pausing and resuming stands in for the editor opening and closing; the tests see saved
        // changes in the adapter only after this call.
        list.pause().resume();
        idle();
        return list.get();
    }

    /** Opens the editor of a list row. */
    private <T extends Activity> T next(Activity list, Class<T> type, int position) {
        // The row click starts the editor; the two-argument next then builds it from the started
        // intent.
        click(list.findViewById(R.id.listView1), position);
        return next(list, type);
    }

    /**
     * Ticks the checkbox and saves in one step; the editor may refuse and untick it, as
     * openLinesBlockDeactivation checks.
     */
    private void deactivate(Activity editor, int checkBox) {
        ((CheckBox) editor.findViewById(checkBox)).setChecked(true);
        menu(editor, R.id.action_salvar);
    }

    /**
     * Types a throwaway name first, so the caller can check afterwards that the stored name comes
     * back. After the confirmed delete, the refusal toast must show and the editor must stay open.
     */
    private void refusedDelete(Activity editor, int message) {
        // Picks the name field by editor class; editNome covers both AlteraGrupo and
        // AlteraCliente.
        type(editor, editor instanceof AlteraProduto ? R.id.editProduto
                : editor instanceof AlteraConta ? R.id.editConta : R.id.editNome, "typed");
        menu(editor, R.id.action_excluir);
        yes();
        assertEquals(editor.getString(message), ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
    }

    /** A product as AlteraProduto saves it. */
    private void product(int id, String nome, int grupo, String desativar) {
        // Inserts a product row directly with fixed price 5.0, unit un and ctrreg 1, matching a
        // product saved by the editor.
        sql("INSERT INTO produtos (id, nome, preco, unidade, id_grupo, desativar, controle, taxaservico, "
                + "imagem, ctrreg) VALUES (?, ?, '5.0', 'un', ?, ?, '0', '0', '', '1')", id, nome, grupo, desativar);
    }

    /** A table (ctrreg 1) or delivery customer (ctrreg 2) as AlteraConta and AlteraCliente save them. */
    private void account(int id, String nome, int ctrreg, String desativar) {
        // The remaining columns are fixed: no service rate or advance, closed, and no phone.
        sql("INSERT INTO contas (id, nome, taxaservico, aberta, desativar, telefone, adiantamento, ctrreg) "
                + "VALUES (?, ?, '0.0', '0', ?, '', '0.0', ?)", id, nome, desativar, ctrreg);
    }

    /** An order line as Quantidade saves it; a closed one as Encerramento then moves it on. */
    private void line(int conta, int produto, boolean closed) {
        // Each line starts with ctrreg 1, and the account is then marked open with aberta 1.
        sql("INSERT INTO comanda (id_conta, id_produto, data, quantidade, preco, taxaservico, pendente, obs, "
                + "ctrreg, controle, pedido) VALUES (?, ?, datetime('now', 'localtime'), '1.0', '5.0', '0', '0', '', "
                + "'1', '1', '0')", conta, produto);
        sql("UPDATE contas SET aberta = 1 WHERE id = ?", conta);
        if (closed) {
            // Closing raises ctrreg on every line of the account with ctrreg above 0, so a fresh
            // line goes from 1 to 2. The account's numerocupom, advance and open flag are then
            // reset to 0.
            sql("UPDATE comanda SET ctrreg = ctrreg + 1 WHERE ctrreg > 0 AND id_conta = ?", conta);
            sql("UPDATE contas SET numerocupom = 0, adiantamento = 0, aberta = 0 WHERE id = ?", conta);
        }
    }

    private static void click(ListView list, int position) {
        // performItemClick needs the ListView's child views, which exist only after measure and
        // layout; the size just has to be large enough to lay out the rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        shadowOf(list).performItemClick(position);
        idle();
    }

    private static void select(Activity activity, int id, int position) {
        ((Spinner) activity.findViewById(id)).setSelection(position);
        idle();
    }

    /** Picks an item of the editor's toolbar menu (save or delete). */
    private static void menu(Activity activity, int id) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Save and delete are items of the editor's toolbar menu, so the item is looked up there
        // and handed to onOptionsItemSelected, as a tap would.
        activity.onOptionsItemSelected(toolbar.getMenu().findItem(id));
        idle();
    }

}
