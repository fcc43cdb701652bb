/*
 * Exercises the tab screens end to end under Robolectric. Each test seeds the database the way the
 * app's edit screens would, through GetFreeIdTable slots and LerTabela.salvaRegistro. It then
 * walks MainActivity, Contas, DadosContas and Encerramento with their dialogs, checking both the
 * rendered rows and what is written to contas, comanda, saldocaixa and related tables. go and back
 * keep ActivityController objects, so a screen can be paused and resumed as if returning from the
 * screen it started; that is when the list screens reload or finish. The usual amounts are 15.00
 * charged plus 5.00 uncharged at 10%, giving a 20.00 subtotal, 1.50 service and 21.50 total.
 */
package br.com.alnerel.comanda_bar_free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Open tabs, their receipt, closing and payment, and the closed-tab history. */
public class TabsTest extends AppTestBase {

    @Test
    public void openTabShowsLinesServiceChargeDeliveryFeeAndAdvance() {
        // An advance of 1.5 shows as an Adiantamento row, and a delivery customer with a 6.0 fee
        // becomes a second open entry.
        MainActivity main = startWithTable("1.5");
        int ana = customer("Ana", "6.0");
        line(ana, product("Pizza", "40.0", "1"), 1, "21:00");

        Contas contas = openTabs(main);
        assertEquals(2, ((ListView) contas.findViewById(R.id.listView1)).getAdapter().getCount());
        DadosContas tab = openTab(contas, 0);
        assertEquals("Mesa 1", text(tab, R.id.textView1));
        // The service charge applies only to Cerveja, whose product flag is 1: 10% of 15.00 is
        // 1.50, so the 20.00 subtotal becomes 21.50.
        assertEquals(Arrays.asList("Cerveja | 2 un x 7.50 15.00", "Agua | 1 un x 5.00 5.00",
                "Subtotal $ 20.00 | Serviço $ 1.50", "Total $ 21.50 | $ 21.50", "Adiantamento $ 1.50 |"),
                rows(tab));
        assertEquals("2|1", value("SELECT COUNT(*) || '|' || contas.aberta FROM comanda JOIN contas ON contas.id = id_conta WHERE comanda.ctrreg = 1 AND id_conta = 1"));

        // The customer's taxaservico value is shown as a flat Entrega fee of 6.00, not a
        // percentage: 40.00 + 6.00 = 46.00.
        assertEquals(Arrays.asList("Pizza | 1 un x 40.00 40.00", "Subtotal $ 40.00 | Entrega $ 6.00",
                "Total $ 46.00 | $ 46.00"), rows(openTab(contas, 1)));
    }

    @Test
    public void receiptShowsTheTabWithTheServiceChargeZeroed() {
        MainActivity main = startWithTable("0");
        DadosContas tab = openTab(openTabs(main), 0);

        // The receipt button asks first. Ticking the dialog's first check box zeroes the service
        // charge, and idle runs the queued work that shows the receipt dialog.
        tab.findViewById(R.id.fab_cupom).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ((CheckBox) ((ViewGroup) shadowOf(ask).getView()).getChildAt(0)).setChecked(true);
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        // Runs of spaces and tabs are collapsed to one, so the checks do not depend on column
        // padding.
        String receipt = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
                .replaceAll("[ \\t]+", " ");
        assertTrue(receipt, receipt.contains("*** SEM VALOR FISCAL ***"));
        assertTrue(receipt, receipt.contains(" N: 001\nMesa 1\n"));
        // Quantities print as doubles here ("1.0", "2.0"), and Agua comes before Cerveja, the
        // reverse of the tab list.
        assertTrue(receipt, receipt.contains("Agua\n1.0 un x 5.00 5.00\nCerveja\n2.0 un x 7.50 15.00\n"));
        assertTrue(receipt, receipt.contains("\nTotal $ 20.00\n"));
        assertFalse(receipt, receipt.contains("Serviço"));
        // Printing stores taxaservico 0, fecharconta 10, aberta 2 and numerocupom 1, and the
        // printer's ult_numero advances to 1. The tab then shows 20.00 with no service row.
        assertEquals("0|10|2|1", value("SELECT taxaservico || '|' || fecharconta || '|' || aberta || '|' || numerocupom FROM contas WHERE id = 1"));
        assertEquals("1", value("SELECT ult_numero FROM impressoras WHERE id = 1"));
        assertEquals(Arrays.asList("Cerveja | 2 un x 7.50 15.00", "Agua | 1 un x 5.00 5.00",
                "Total $ 20.00 | $ 20.00"), rows(tab));
    }

    @Test
    public void closingTakesTheFivePaymentFormsWithChangeAndFreesTheTable() {
        MainActivity main = startWithTable("0");
        // The controllers are kept so back can resume these screens after the closing.
        ActivityController<Contas> contas = go(main, Contas.class, 1);
        ActivityController<DadosContas> tab = go(contas.get(), DadosContas.class, 0);
        tab.get().findViewById(R.id.fab_encerrar).performClick();
        Encerramento closing = next(tab.get(), Encerramento.class);

        // 10 + 4 + 3 + 2 + 5 = 24 against the 21.50 total, so 2.50 is shown as change.
        String[] paid = {"10", "4", "3", "2", "5"};
        int[] fields = {R.id.editValor01, R.id.editValor02, R.id.editValor03, R.id.editValor04, R.id.editValor05};
        for (int i = 0; i < 5; i++) type(closing, fields[i], paid[i]);
        assertEquals("Troco 2.50", text(closing, R.id.textTroco) + " " + text(closing, R.id.editTroco));
        closing.findViewById(R.id.btnreceber).performClick();
        yes();

        assertEquals("Mesa 1  >>  Conta encerrada", text(closing, R.id.textView1));
        assertFalse(closing.findViewById(R.id.editValor01).isEnabled());
        // The change comes out of valor1: 10 - 2.50 = 7.5. The other fields are stored as typed,
        // and valor10 holds 1.5, the same as the service charge.
        assertEquals("7.5|4|3|2|5|1.5", value("SELECT valor1 || '|' || valor2 || '|' || valor3 || '|' || valor4 || '|' || valor5 || '|' || valor10 FROM saldocaixa WHERE id = 1"));
        // The closed lines move to ctrreg 2, and their controle takes a yyyy-MM-dd HH:mm:ss stamp.
        assertEquals("2", value("SELECT COUNT(*) FROM comanda WHERE ctrreg = 2 AND id_conta = 1 AND controle LIKE '____-__-__ __:__:__'"));
        assertEquals("0", value("SELECT aberta FROM contas WHERE id = 1"));
        // Resuming first the tab and then the list finishes both once the only open tab has been
        // closed.
        back(tab);
        assertTrue(tab.get().isFinishing());
        back(contas);
        assertTrue(contas.get().isFinishing());
    }

    @Test
    public void closingRefusesAShortPaymentAndAnAdvanceLeftOutOfThePayments() {
        MainActivity main = startWithTable("1.5");
        Encerramento closing = closingScreen(main);
        // The first field is prefilled with the total minus the advance, 21.50 - 1.50 = 20.00, and
        // the advance field with 1.50.
        assertEquals("20.00|1.50", text(closing, R.id.editValor01) + "|" + text(closing, R.id.editAdiant));

        type(closing, R.id.editAdiant, "");
        // With the advance cleared, 15 against 21.50 leaves 6.50 short.
        type(closing, R.id.editValor01, "15");
        closing.findViewById(R.id.btnreceber).performClick();
        assertEquals("Valor insuficiente, falta: $ 6.50", ShadowToast.getTextOfLatestToast());

        type(closing, R.id.editAdiant, "1.50");
        // With the advance, 10 + 10 + 1.50 meets 21.50 exactly, yet it is refused because the
        // advance completes neither field. Nothing is stored: valor1 stays 0 and adiantamento
        // stays 1.5.
        type(closing, R.id.editValor01, "10");
        type(closing, R.id.editValor02, "10");
        closing.findViewById(R.id.btnreceber).performClick();
        assertEquals(closing.getString(R.string.msg_adiant_zero), ShadowToast.getTextOfLatestToast());
        assertEquals("0|1.5", value("SELECT valor1 || '|' || adiantamento FROM saldocaixa, contas WHERE saldocaixa.id = 1 AND contas.id = 1"));

        // an advance that completes one payment is folded into it
        type(closing, R.id.editValor02, "");
        type(closing, R.id.editValor01, "20");
        closing.findViewById(R.id.btnreceber).performClick();
        yes();
        // 20 + 1.50 completes the first payment, so valor1 holds 21.5 and the advance is cleared
        // to 0.
        assertEquals("21.5|0|0", value("SELECT valor1 || '|' || valor2 || '|' || adiantamento FROM saldocaixa, contas WHERE saldocaixa.id = 1 AND contas.id = 1"));
    }

    @Test
    public void anAdvanceThatCompletesAPaymentToTheCentIsFoldedIntoIt() {
        MainActivity main = start();
        // No service charge, an advance of 0.1, and one uncharged Bala at 0.3.
        int table = table("Mesa 1", "0", "0.1");
        line(table, product("Bala", "0.3", "0"), 1, "20:00");
        Encerramento closing = closingScreen(main);
        // In doubles 0.2 + 0.1 is not exactly 0.3, so this checks that the match is made to the
        // cent; the advance is folded in, giving valor1 0.3.
        type(closing, R.id.editValor01, "0.2");
        closing.findViewById(R.id.btnreceber).performClick();
        yes();
        assertEquals("0.3|0", value("SELECT valor1 || '|' || adiantamento FROM saldocaixa, contas WHERE saldocaixa.id = 1 AND contas.id = ?", String.valueOf(table)));
    }

    @Test
    public void changeComesOutOfTheFirstPaymentField() {
        MainActivity main = startWithTable("0");
        // Pix moved to the top of the payment forms, as AlteraItemCaixa saves it
        new LerTabela(context).salvaRegistro(new String[]{"Pix", "0"}, "itenscaixa", new String[]{"nome", "ordem"}, "id = 4", null);
        Encerramento closing = closingScreen(main);
        // After the reorder, the first field is Pix and the second Cash.
        assertEquals("Pix|Cash", text(closing, R.id.textValor01) + "|" + text(closing, R.id.textValor02));

        type(closing, R.id.editValor01, "2");
        type(closing, R.id.editValor02, "22");
        // 2 + 22 = 24 leaves 2.50 change, more than the 2.00 in the first field, so the payment is
        // refused.
        closing.findViewById(R.id.btnreceber).performClick();
        assertEquals("Troco maior que o valor recebido: $ 2.00", ShadowToast.getTextOfLatestToast());

        type(closing, R.id.editValor02, "");
        type(closing, R.id.editValor01, "30");
        closing.findViewById(R.id.btnreceber).performClick();
        // 30 in Pix alone leaves 8.50 change and 21.5 received. That amount lands in valor4 while
        // valor1 stays 0, so saldocaixa columns follow the item id (Pix is id 4), not the display
        // order.
        yes();
        assertEquals("0|21.5", value("SELECT valor1 || '|' || valor4 FROM saldocaixa WHERE id = 1"));
    }

    @Test
    public void pixCodeCarriesTheAmountThePixDataAndAValidCrc() throws Exception {
        MainActivity main = startWithTable("0");
        main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_dadospix));
        DadosPix pix = next(main, DadosPix.class);
        type(pix, R.id.editRecebedor, "BOTECO DO ZE");
        type(pix, R.id.editCidade, "SAO PAULO");
        // The button row is the fourth child of the city field's parent, and its first child
        // saves.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) pix.findViewById(R.id.editCidade).getParent()).getChildAt(3);
        // without a key nothing is saved
        buttons.getChildAt(0).performClick();
        assertEquals("Chave Pix em branco!", ShadowToast.getTextOfLatestToast());
        assertEquals("", value("SELECT chavepix FROM dados_pix WHERE id = 1"));
        type(pix, R.id.editChavePix, "bar@exemplo.com.br");
        buttons.getChildAt(0).performClick();
        assertEquals(pix.getString(R.string.salvoalteracao), ShadowToast.getTextOfLatestToast());
        assertEquals("bar@exemplo.com.br|BOTECO DO ZE|SAO PAULO", value("SELECT chavepix || '|' || recebedor || '|' || cidade FROM dados_pix WHERE id = 1"));

        Encerramento closing = closingScreen(main);
        assertEquals("Pix", text(closing, R.id.textValor04));
        type(closing, R.id.editValor04, "20");
        // The QR button uses the amount in the Pix field, shown as "R$ 20.00".
        closing.findViewById(R.id.btnQRCodePix).performClick();
        QRCodePix qr = next(closing, QRCodePix.class);
        assertEquals("R$ 20.00", text(qr, R.id.txtValor));

        // Copies the bitmap's pixels and decodes them with ZXing's QR reader to recover the
        // encoded text.
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.iv_output)).getDrawable()).getBitmap();
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        String code = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
        // The last four characters are the checksum. The payload before them ends with that
        // field's tag and length, "6304", which the CRC also covers.
        String payload = code.substring(0, code.length() - 4);
        assertEquals("00020126400014br.gov.bcb.pix0118bar@exemplo.com.br520400005303986540520.00"
                + "5802BR5912BOTECO DO ZE6009SAO PAULO62070503***6304", payload);
        // CRC-16/CCITT-FALSE of everything before it, four hex digits
        int crc = 0xFFFF;
        // Each byte is XORed into the high byte, then eight shifts apply the polynomial 0x1021
        // whenever the top bit was set. The mask in the assertion drops bits shifted past sixteen.
        for (byte b : payload.getBytes(StandardCharsets.UTF_8)) {
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
        }
        assertEquals(String.format("%04X", crc & 0xFFFF), code.substring(code.length() - 4));
    }

    @Test
    public void closedTabHistoryListsEachClosingAndItsLines() {
        MainActivity main = startWithTable("0");
        close(main);
        // A new line on table 1 reopens it, so the second close is a separate closing.
        line(1, 2, 3, "22:00");
        close(main);

        // Main entry 5 is Outros, its entry 0 is a Contas history list, and that list's entry 0
        // lists the closings.
        Outros outros = go(main, Outros.class, 5).get();
        Contas history = go(outros, Contas.class, 0).get();
        ContasEncerradas closings = go(history, ContasEncerradas.class, 0).get();
        ListView list = closings.findViewById(R.id.listView1);
        assertEquals(2, list.getAdapter().getCount());
        // Entries read "Encerramento: dd/MM/yyyy HH:mm:ss", and entry 1 is the older closing.
        assertTrue(((String) list.getAdapter().getItem(1)).matches("Encerramento: \\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d:\\d\\d"));

        DadosContas older = go(closings, DadosContas.class, 1).get();
        assertTrue(text(older, R.id.textView1).startsWith("Mesa 1\n"));
        // A closed tab hides the close button but still shows its service row.
        assertEquals(View.INVISIBLE, older.findViewById(R.id.fab_encerrar).getVisibility());
        assertEquals(Arrays.asList("Cerveja | 2 un x 7.50 15.00", "Agua | 1 un x 5.00 5.00",
                "Subtotal $ 20.00 | Serviço $ 1.50", "Total $ 21.50 | $ 21.50"), rows(older));
        assertEquals("2", value("SELECT COUNT(*) FROM comanda WHERE ctrreg = 3 AND id_conta = 1"));
    }

    @Test
    public void deletingTheLastLineOfATabTakesItOffTheOpenTabs() {
        MainActivity main = startWithTable("0");
        // A second table with a single line, so deleting that line empties it.
        line(table("Mesa 2", "0.0", "0"), 2, 1, "20:02");
        ActivityController<Contas> contas = go(main, Contas.class, 1);
        ActivityController<DadosContas> tab = go(contas.get(), DadosContas.class, 1);
        AlteraComanda line = go(tab.get(), AlteraComanda.class, 0).get();
        line.findViewById(R.id.btnExcluir).performClick();
        yes();

        // Resuming the emptied tab finishes it, and the table is left with aberta 0 and no ctrreg
        // 1 lines.
        back(tab);
        assertTrue(tab.get().isFinishing());
        assertEquals("0|0", value("SELECT aberta || '|' || (SELECT COUNT(*) FROM comanda WHERE ctrreg = 1 AND id_conta = 2) FROM contas WHERE id = 2"));
        back(contas);
        ListView open = contas.get().findViewById(R.id.listView1);
        // Only Mesa 1 remains in the open list.
        assertEquals(1, open.getAdapter().getCount());
    }

    // ------------------------------------------------------------------ helpers

    /**
     * Starts the app and opens "Mesa 1" (10% service charge, the given advance) with 2 Cerveja at
     * 7.50 (charged) and 1 Agua at 5.00 (not charged).
     */
    private MainActivity startWithTable(String advance) {
        MainActivity main = start();
        int table = table("Mesa 1", "10.0", advance);
        line(table, product("Cerveja", "7.5", "1"), 2, "20:00");
        line(table, product("Agua", "5.0", "0"), 1, "20:01");
        return main;
    }

    /** A new table as AlteraConta saves it: a slot from GetFreeIdTable, then its fields. */
    private int table(String name, String serviceCharge, String advance) {
        // Each helper calls quantRegistrosIncluir(60) before getRegLivre, then fills the returned
        // slot through salvaRegistro with "id = " plus that slot.
        GetFreeIdTable free = new GetFreeIdTable(context);
        free.quantRegistrosIncluir(60);
        int id = free.getRegLivre("contas", "id", "nome", "");
        // ctrreg 1 marks a table; aberta stays 0 until line adds a line.
        new LerTabela(context).salvaRegistro(new String[]{name, serviceCharge, "0", "0", "", advance, "1"}, "contas",
                new String[]{"nome", "taxaservico", "aberta", "desativar", "telefone", "adiantamento", "ctrreg"}, "id = " + id, null);
        return id;
    }

    /** A new delivery customer as AlteraCliente saves it. */
    private int customer(String name, String fee) {
        GetFreeIdTable free = new GetFreeIdTable(context);
        free.quantRegistrosIncluir(60);
        int id = free.getRegLivre("contas", "id", "nome", "");
        // ctrreg 2 marks a delivery customer, whose fee goes in taxaservico.
        new LerTabela(context).salvaRegistro(new String[]{name, "", "", "", "", "", "", "", "", fee, "0", "0", "2"}, "contas",
                new String[]{"nome", "endereco", "numero", "compl", "bairro", "municipio", "uf", "cep", "telefone",
                        "taxaservico", "aberta", "desativar", "ctrreg"}, "id = " + id, null);
        return id;
    }

    /** A new product as AlteraProduto saves it, in group 1, not sent as an order. */
    private int product(String name, String price, String serviceCharge) {
        GetFreeIdTable free = new GetFreeIdTable(context);
        free.quantRegistrosIncluir(60);
        int id = free.getRegLivre("produtos", "id", "desativar", "1");
        // The taxaservico value "1" or "0" decides whether the service charge applies to this
        // product.
        new LerTabela(context).salvaRegistro(new String[]{name, price, "un", "1", "0", "0", serviceCharge, "", "1"}, "produtos",
                new String[]{"nome", "preco", "unidade", "id_grupo", "desativar", "controle", "taxaservico", "imagem", "ctrreg"},
                "id = " + id, null);
        return id;
    }

    /** An order line as Quantidade saves it (printers off), at the given time of day. */
    private void line(int table, int product, double quantity, String time) {
        // The line slot is found on quantidade "0", without a quantRegistrosIncluir call first.
        int id = new GetFreeIdTable(context).getRegLivre("comanda", "id", "quantidade", "0");
        String price = value("SELECT preco FROM produtos WHERE id = ?", String.valueOf(product));
        LerTabela lt = new LerTabela(context);
        // The price is re-read from produtos and passed through Double, so it is stored as "7.5";
        // quantities are stored as "2.0".
        lt.salvaRegistro(new String[]{String.valueOf(table), String.valueOf(product), "2025-03-14 " + time + ":00",
                        Double.toString(quantity), Double.toString(Double.parseDouble(price)), "0", "100", "", "1", "1", "0"},
                "comanda", new String[]{"id_conta", "id_produto", "data", "quantidade", "preco", "taxaservico", "pendente",
                        "obs", "ctrreg", "controle", "pedido"}, "id = " + id, null);
        // Flags the table as open, which is what puts it in the Contas list.
        lt.atualizaFlagAberta(table, 1);
    }

    /** Main menu "Contas": the open tabs. */
    private Contas openTabs(MainActivity main) {
        return go(main, Contas.class, 1).get();
    }

    private DadosContas openTab(Contas contas, int position) {
        return go(contas, DadosContas.class, position).get();
    }

    /** The closing screen of the first open tab. */
    private Encerramento closingScreen(MainActivity main) {
        DadosContas tab = openTab(openTabs(main), 0);
        tab.findViewById(R.id.fab_encerrar).performClick();
        return next(tab, Encerramento.class);
    }

    /** Closes the first open tab through the screens, paying the total in the first field. */
    private void close(MainActivity main) {
        ActivityController<DadosContas> tab = go(openTabs(main), DadosContas.class, 0);
        tab.get().findViewById(R.id.fab_encerrar).performClick();
        // Pays by accepting the prefilled first field, the total minus any advance, and
        // confirming.
        next(tab.get(), Encerramento.class).findViewById(R.id.btnreceber).performClick();
        yes();
        back(tab);
    }

    /** Clicks a list entry of `from` and builds the Activity it starts, keeping its controller. */
    private <T extends Activity> ActivityController<T> go(Activity from, Class<T> type, int entry) {
        // Clicks the entry, pops the intent it started, checks its target class, then builds that
        // Activity through setup, which runs it up to resumed.
        shadowOf((ListView) from.findViewById(R.id.listView1)).performItemClick(entry);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller;
    }

    /** Returns to a screen from the one it started. */
    private static void back(ActivityController<?> controller) {
        // Pausing and resuming stands in for coming back from a started screen, running the
        // screen's resume logic; idle then drains what that posts.
        controller.pause().resume();
        idle();
    }

    /** The rows DadosContas shows, as "line 1 | line 2" with runs of spaces made one. */
    private static List<String> rows(DadosContas tab) {
        ListView list = tab.findViewById(R.id.listView1);
        ListAdapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView builds each row fresh. Both text lines are joined with " | " and
            // runs of spaces collapsed, giving e.g. "Cerveja | 2 un x 7.50 15.00".
            View row = adapter.getView(i, null, list);
            String s = ((TextView) row.findViewById(R.id.textlinha1)).getText() + " | "
                    + ((TextView) row.findViewById(R.id.textlinha2)).getText();
            rows.add(s.replaceAll(" +", " ").trim());
        }
        return rows;
    }
}
