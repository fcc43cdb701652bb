/*
 * Drives the cash desk and report screens through their list entries as a user would, after
 * writing sales straight into the database. sales() seeds two closed tabs, line() adds an order
 * line, and close() adds a tab's payments to the running cash row (saldocaixa id 1). pick() taps a
 * list entry and builds the Activity that tap started; report() types a period into SelecPeriodo
 * and follows it to the report. Each test checks both the screen fields and the rows that a
 * withdrawal leaves.
 */
package br.com.alnerel.comanda_bar_free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;


import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The cash desk (Caixa), its withdrawal history and the reports (Relatorios). */
public class CashAndReportsTest extends AppTestBase {
    /**
     * Uses the same day format that the screens print, so the values match their text for the day
     * the test runs.
     */
    private final String today = new SimpleDateFormat("dd/MM/yyyy").format(new Date());

    @Test
    public void cashDeskShowsTheTotalsAndRecordsAWithdrawal() {
        MainActivity main = start();
        sales();
        // Entry 2 of the main list is the cash desk.
        Caixa caixa = pick(main, 2, Caixa.class);
        assertEquals("Cash", label(caixa, R.id.textValor01));
        // Cash 14.30 is table 1's payment and Pix 5.00 is table 2's. The total is 14.30 + 5.00 =
        // 19.30; the 1.30 service is shown on its own and not added.
        assertEquals("14.30", text(caixa, R.id.editValor01));
        assertEquals("0.00", text(caixa, R.id.editValor02));
        assertEquals("5.00", text(caixa, R.id.editValor04));
        assertEquals("19.30", text(caixa, R.id.editTotal));
        assertEquals("1.30", text(caixa, R.id.editServico));
        Button retirar = caixa.findViewById(R.id.btnretirar);
        retirar.performClick();
        yes();
        assertEquals(caixa.getString(R.string.msg_proc_ret_caixa), ShadowToast.getTextOfLatestToast());
        assertFalse(retirar.isEnabled());
        // The withdrawal writes the running totals into row id 2 with today's date and zeroes row
        // 1. Only the nonzero columns are read back.
        assertEquals("14.3|5|1.3", row("SELECT valor1, valor4, valor10 FROM saldocaixa WHERE id = 2"));
        assertEquals(today, value("SELECT strftime('%d/%m/%Y', data) FROM saldocaixa WHERE id = 2"));
        assertEquals("0", value("SELECT valor1 + valor2 + valor3 + valor4 + valor5 + valor10 FROM saldocaixa WHERE id = 1"));
        // Reopening the desk reads the zeroed row 1.
        assertEquals("0.00", text(pick(main, 2, Caixa.class), R.id.editTotal));

        // the withdrawal history reopens the cash desk on the withdrawn totals, read only
        HistoricoRetiradas historico = pick(pick(main, 4, Relatorios.class), 2, HistoricoRetiradas.class);
        ListView rows = historico.findViewById(R.id.listView1);
        assertEquals(1, rows.getAdapter().getCount());
        // Each history row begins with the withdrawal's date followed by a space.
        assertTrue(rows.getAdapter().getItem(0).toString().startsWith(today + " "));
        Caixa retirada = pick(historico, 0, Caixa.class);
        assertTrue(label(retirada, R.id.textView1).contains(today));
        assertEquals("14.30", text(retirada, R.id.editValor01));
        assertEquals("19.30", text(retirada, R.id.editTotal));
        // Both buttons are hidden, so a desk opened from the history cannot withdraw again.
        assertEquals(View.GONE, retirada.findViewById(R.id.btnretirar).getVisibility());
        assertEquals(View.GONE, retirada.findViewById(R.id.btnCancelar).getVisibility());
    }

    @Test
    public void reportsSumThePeriodsWithdrawalsAndSales() {
        MainActivity main = start();
        sales();
        pick(main, 2, Caixa.class).findViewById(R.id.btnretirar).performClick();
        yes();
        // a tab closed after the withdrawal is sold in the period but not yet withdrawn
        line(1, 2, "2.0", "3.0");
        close(1, 0, 0, 6, 0, 0, 0);
        Relatorios relatorios = pick(main, 4, Relatorios.class);

        // The cash summary shows only what was withdrawn in the period: 19.30 with 1.30 service.
        // The later 6.00 debit payment is absent.
        ResumoCaixa caixa = report(relatorios, 1, today, today, ResumoCaixa.class);
        assertEquals("14.30", text(caixa, R.id.editValor01));
        assertEquals("0.00", text(caixa, R.id.editValor02));
        assertEquals("0.00", text(caixa, R.id.editValor03));
        assertEquals("5.00", text(caixa, R.id.editValor04));
        assertEquals("19.30", text(caixa, R.id.editTotal));
        assertEquals("1.30", text(caixa, R.id.editServico));
        caixa.findViewById(R.id.btnretirar).performClick();
        yes();
        // After confirming, the summary's text appears in an alert. squeeze() collapses the
        // padding so the period line, each form of payment, the total and the service can be
        // matched.
        String texto = squeeze(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertTrue(texto, texto.contains(": " + today + " a " + today + "\n"));
        assertTrue(texto, texto.contains("\nCash 14.30\nDebit Card 0.00\nCredit Card 0.00\nPix 5.00\nOther 0.00\n"));
        assertTrue(texto, texto.endsWith("\nTotal 19.30\n" + main.getString(R.string.servicoconta) + " 1.30"));

        // The sales report counts every closed line of the period, withdrawn or not: beer 2 + 1 =
        // 3 × 5.00 = 15.00, water 1 + 2 = 3 × 3.00 = 9.00, and 24.00 in all.
        ResumoVendas vendas = report(relatorios, 0, today, today, ResumoVendas.class);
        ListView rows = vendas.findViewById(R.id.listView1);
        assertEquals(3, rows.getAdapter().getCount());
        // The product name and its quantity line are separated by Constantes.PIPE, and the total
        // row ends with it.
        assertEquals("Beer" + Constantes.PIPE + "3 un x 5.00 15.00", squeeze(rows.getAdapter().getItem(0)));
        assertEquals("Water" + Constantes.PIPE + "3 un x 3.00 9.00", squeeze(rows.getAdapter().getItem(1)));
        assertEquals("Total......: $ 24.00" + Constantes.PIPE, squeeze(rows.getAdapter().getItem(2)));

        // the closed-tab history entry opens Contas on the tables with closed tabs
        Contas historico = pick(relatorios, 3, Contas.class);
        // Relatorios entry 3 opens Contas, listing both tables because each has a closed tab.
        assertEquals(2, ((ListView) historico.findViewById(R.id.listView1)).getAdapter().getCount());
    }

    @Test
    public void emptyTillAndEmptyPeriodsGiveNothing() {
        MainActivity main = start();
        Caixa caixa = pick(main, 2, Caixa.class);
        assertEquals("0.00", text(caixa, R.id.editTotal));
        // With no sales the total is 0.00 and the withdraw button is disabled.
        assertFalse(caixa.findViewById(R.id.btnretirar).isEnabled());
        Relatorios relatorios = pick(main, 4, Relatorios.class);
        // With no withdrawals, the history finishes at once after showing the "no movement" toast.
        assertTrue(pick(relatorios, 2, HistoricoRetiradas.class).isFinishing());
        assertEquals(main.getString(R.string.semmovimento), ShadowToast.getTextOfLatestToast());

        sales();
        pick(main, 2, Caixa.class).findViewById(R.id.btnretirar).performClick();
        yes();
        // January 2020 holds neither today's withdrawal nor today's sales. The cash summary shows
        // zeros and hides the service field; the sales report sets no adapter and shows the toast.
        ResumoCaixa resumo = report(relatorios, 1, "01/01/2020", "31/01/2020", ResumoCaixa.class);
        assertEquals("0.00", text(resumo, R.id.editValor01));
        assertEquals("0.00", text(resumo, R.id.editTotal));
        assertEquals(View.GONE, resumo.findViewById(R.id.editServico).getVisibility());
        ResumoVendas vendas = report(relatorios, 0, "01/01/2020", "31/01/2020", ResumoVendas.class);
        assertNull(((ListView) vendas.findViewById(R.id.listView1)).getAdapter());
        assertEquals(main.getString(R.string.semmovimento), ShadowToast.getTextOfLatestToast());

        // a period that ends before it starts, or an impossible date, is refused
        SelecPeriodo periodo = pick(relatorios, 0, SelecPeriodo.class);
        type(periodo, R.id.editDataIni, "31/01/2020");
        type(periodo, R.id.editDataFim, "01/01/2020");
        periodo.findViewById(R.id.btnProcessar).performClick();
        // An end date before a valid start date is refused first. The impossible 30/02/2020 is
        // then refused as a start date.
        assertEquals("A data final não pode ser menor que a data inicial!", ShadowToast.getTextOfLatestToast());
        type(periodo, R.id.editDataIni, "30/02/2020");
        periodo.findViewById(R.id.btnProcessar).performClick();
        assertEquals("A data inicial não é válida!", ShadowToast.getTextOfLatestToast());
        // Neither refusal starts a report.
        assertNull(shadowOf(periodo).getNextStartedActivity());
    }

    @Test
    public void salesReportTakesAmountsThatFillTheLine() {
        MainActivity main = start();
        // prices as long as the price field takes leave no room to pad the amount on a line
        sql("INSERT INTO produtos (id, nome, preco, unidade, id_grupo, desativar, controle, taxaservico, imagem, "
                + "ctrreg) VALUES (1, 'Wine', '1.0E16', 'un', 1, '0', '0', '0', '', '1'), "
                + "(2, 'Caviar', '1.0E17', 'un', 1, '0', '0', '0', '', '1')");
        sql("INSERT INTO contas (id, nome, taxaservico, aberta, desativar, telefone, adiantamento, ctrreg) "
                + "VALUES (1, 'Table 1', '0.0', '0', '0', '', '0.0', '1')");
        // Wine sells 1 × 1.0E16 and Caviar 100 × 1.0E17 = 1.0E19. The cash paid, 1.001E19, is
        // their sum.
        line(1, 1, "1.0", "1.0E16");
        line(1, 2, "100.0", "1.0E17");
        close(1, 0, 1.001e19, 0, 0, 0, 0);
        ResumoVendas vendas = report(pick(main, 4, Relatorios.class), 0, today, today, ResumoVendas.class);
        ListView rows = vendas.findViewById(R.id.listView1);
        // With amounts this wide, the quantity line and the amount meet with no space between
        // them: "… x 100,000,000,000,000,000.00" followed directly by
        // "10,000,000,000,000,000,000.00".
        assertEquals("Caviar" + Constantes.PIPE + "100 un x 100,000,000,000,000,000.00"
                + "10,000,000,000,000,000,000.00", rows.getAdapter().getItem(0));
        assertEquals("Wine" + Constantes.PIPE + "1 un x 10,000,000,000,000,000.00"
                + "10,000,000,000,000,000.00", rows.getAdapter().getItem(1));
    }

    // ---- helpers -------------------------------------------------------------------------

    /**
     * Two closed tabs: table 1 had 2 beers and a water (13.00 plus 1.30 service, paid in cash),
     * table 2 a beer (5.00, paid by Pix).
     */
    private void sales() {
        // Table 1 charges a 10.0 service rate and table 2 none.
        sql("INSERT INTO produtos (id, nome, preco, unidade, id_grupo, desativar, controle, taxaservico, imagem, "
                + "ctrreg) VALUES (1, 'Beer', '5.0', 'un', 1, '0', '0', '0', '', '1'), "
                + "(2, 'Water', '3.0', 'un', 1, '0', '0', '0', '', '1')");
        sql("INSERT INTO contas (id, nome, taxaservico, aberta, desativar, telefone, adiantamento, ctrreg) "
                + "VALUES (1, 'Table 1', '10.0', '0', '0', '', '0.0', '1'), (2, 'Table 2', '0.0', '0', '0', '', '0.0', '1')");
        line(1, 1, "2.0", "5.0");
        line(1, 2, "1.0", "3.0");
        // Table 1's order of 2 × 5.00 + 1 × 3.00 = 13.00 plus 1.30 service is paid as 14.30 in
        // cash. Table 2's 5.00 goes to form 5, which the cash desk shows as Pix.
        close(1, 1.3, 14.3, 0, 0, 0, 0);
        line(2, 1, "1.0", "5.0");
        close(2, 0, 0, 0, 0, 5, 0);
    }

    /** An order line as Quantidade saves it. */
    private void line(int conta, int produto, String quantidade, String preco) {
        // Each line is saved with ctrreg 1, the mark of the open tab's current lines, and the tab
        // is flagged as open.
        sql("INSERT INTO comanda (id_conta, id_produto, data, quantidade, preco, taxaservico, pendente, obs, "
                + "ctrreg, controle, pedido) VALUES (?, ?, datetime('now', 'localtime'), ?, ?, '0', '0', '', '1', "
                + "'1', '0')", conta, produto, quantidade, preco);
        sql("UPDATE contas SET aberta = 1 WHERE id = ?", conta);
    }

    /** Encerramento's closing: the payments per form (ids 1..5) and the service join the running cash. */
    private void close(int conta, double servico, double... pagos) {
        // pagos must hold at least five values, one per form of payment from 1 to 5; valor10
        // collects the service.
        sql("UPDATE saldocaixa SET valor1 = valor1 + ?, valor2 = valor2 + ?, valor3 = valor3 + ?, valor4 = valor4 + ?, "
                + "valor5 = valor5 + ?, valor10 = valor10 + ? WHERE id = 1",
                pagos[0], pagos[1], pagos[2], pagos[3], pagos[4], servico);
        // Only lines with ctrreg 1 get the closing time in controle and the tab's numerocupom in
        // enviar. This must run before the increment below, which would otherwise leave nothing
        // with ctrreg 1 to stamp.
        sql("UPDATE comanda SET controle = datetime('now', 'localtime'), enviar = (Select numerocupom From contas "
                + "Where id = comanda.id_conta) WHERE ctrreg = 1 AND id_conta = ?", conta);
        // After the increment, closed lines have ctrreg 2 or more, so later lines at 1 start a new
        // tab.
        sql("UPDATE comanda SET ctrreg = ctrreg + 1 WHERE ctrreg > 0 AND id_conta = ?", conta);
        sql("UPDATE contas SET numerocupom = 0, adiantamento = 0, aberta = 0 WHERE id = ?", conta);
    }

    /** Relatorios' entry for a report, the period typed in SelecPeriodo, and the report it opens. */
    private <T extends Activity> T report(Relatorios relatorios, int entry, String ini, String fim, Class<T> type) {
        SelecPeriodo periodo = pick(relatorios, entry, SelecPeriodo.class);
        type(periodo, R.id.editDataIni, ini);
        type(periodo, R.id.editDataFim, fim);
        periodo.findViewById(R.id.btnProcessar).performClick();
        // SelecPeriodo rewrites the start date with 00:00:00 once it accepts the period; checking
        // for that proves the click went through before the report is built.
        assertEquals(ini + " 00:00:00", text(periodo, R.id.editDataIni));
        return next(periodo, type);
    }

    private <T extends Activity> T pick(Activity from, int position, Class<T> type) {
        ListView list = from.findViewById(R.id.listView1);
        // Measuring and laying out the list gives it row views for the item click to use.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        shadowOf(list).performItemClick(position);
        idle();
        return next(from, type);
    }

    private static String label(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text with each run of spaces made one, and no spaces at the line ends. */
    private static String squeeze(Object text) {
        // For example, "Total   19.30 \n" becomes "Total 19.30".
        return text.toString().replaceAll(" +", " ").replaceAll(" ?\r?\n ?", "\n").trim();
    }

}
