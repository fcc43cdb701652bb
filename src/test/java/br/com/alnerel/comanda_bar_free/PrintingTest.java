package br.com.alnerel.comanda_bar_free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.UUID;

import standin.OrderServerStandIn;
import standin.PrinterStandIn;

/**
 * Printing and sending: the order and receipt printers and the order server over Wi-Fi (the
 * loopback stand-ins of stubs/), a Bluetooth printer (Robolectric's Bluetooth shadows) and
 * WhatsApp (the started Intent), all set up through the app's own settings screens.
 */
public class PrintingTest extends AppTestBase {
    private static final long WAIT = 5000;

    /** J21: the order printer, receipt printer and order server settings are saved and read back. */
    @Test
    public void printerAndServerSettingsAreSavedAndReadBack() {
        MainActivity main = start();

        Config_Impr_Pedido order = outros(main, 2, Config_Impr_Pedido.class);
        order.findViewById(R.id.radioButton2).performClick();
        assertFalse(order.findViewById(R.id.editIp).isEnabled());
        Spinner encoding = order.findViewById(R.id.spinner1);
        assertTrue(encoding.isEnabled());
        encoding.setSelection(1);
        type(order, R.id.editPrinterName, "PT-210");
        type(order, R.id.editUltPedido, "41");
        ((CheckBox) order.findViewById(R.id.checkEnviarRelatorio)).setChecked(true);
        order.findViewById(R.id.btnSalvar).performClick();
        assertEquals(main.getString(R.string.salvoalteracao), ShadowToast.getTextOfLatestToast());
        assertEquals("1|PT-210|41|utf-8|1", value("SELECT imprimirvia || '|' || nome || '|' || ult_numero"
                + " || '|' || cmd_outro || '|' || ativar FROM impressoras WHERE id = 2"));
        assertTrue(MainActivity.enviarpedidos);
        order = outros(main, 2, Config_Impr_Pedido.class);
        assertTrue(((RadioButton) order.findViewById(R.id.radioButton2)).isChecked());
        assertEquals("utf-8", ((Spinner) order.findViewById(R.id.spinner1)).getSelectedItem());
        assertEquals("41", ((EditText) order.findViewById(R.id.editUltPedido)).getText().toString());
        order.findViewById(R.id.radioButton3).performClick();
        assertEquals(main.getString(R.string.whatsapp_),
                ((TextView) order.findViewById(R.id.txtImpressora)).getText().toString());

        Config_Impr_Cupom receipt = outros(main, 1, Config_Impr_Cupom.class);
        receipt.findViewById(R.id.radioButton1).performClick();
        type(receipt, R.id.editIp, "127.0.0.1");
        type(receipt, R.id.editPorta, "9100");
        type(receipt, R.id.editEmpresa, "Bar Central");
        receipt.findViewById(R.id.btnSalvar).performClick();
        assertEquals("0|127.0.0.1|9100|Bar Central", value("SELECT imprimirvia || '|' || ip || '|' || porta"
                + " || '|' || empresa FROM impressoras WHERE id = 1"));
        receipt = outros(main, 1, Config_Impr_Cupom.class);
        assertTrue(((RadioButton) receipt.findViewById(R.id.radioButton1)).isChecked());
        assertEquals("Bar Central", ((EditText) receipt.findViewById(R.id.editEmpresa)).getText().toString());

        Config_Server_Pedido server = outros(main, 3, Config_Server_Pedido.class);
        type(server, R.id.editIp, "");
        server.findViewById(R.id.btnSalvar).performClick();
        assertEquals(main.getString(R.string.msg_dadoinvalido), ShadowToast.getTextOfLatestToast());
        type(server, R.id.editIp, "127.0.0.1");
        type(server, R.id.editTimeout, "500");
        ((CheckBox) server.findViewById(R.id.checkEnviarDados)).setChecked(true);
        server.findViewById(R.id.btnSalvar).performClick();
        assertEquals("127.0.0.1|1000|1", value("SELECT ip || '|' || timeout || '|' || ativar"
                + " FROM impressoras WHERE id = -2"));
        assertTrue(MainActivity.enviardadospedido);
        server = outros(main, 3, Config_Server_Pedido.class);
        assertEquals("127.0.0.1", ((EditText) server.findViewById(R.id.editIp)).getText().toString());
        assertTrue(((CheckBox) server.findViewById(R.id.checkEnviarDados)).isChecked());
    }

    /** J3: back on the table list, the saved order is printed and sent to the order server. */
    @Test
    public void anOrderIsPrintedAndSentToTheServer() throws Exception {
        try (PrinterStandIn printer = new PrinterStandIn(0);
             OrderServerStandIn server = new OrderServerStandIn(0)) {
            MainActivity main = start();
            tableAndProduct("");
            wifi(true);
            orderPrinter(main, R.id.radioButton1, "", printer.port());
            orderServer(main, server.port());

            order(tables(main), "sem gelo");

            String ticket = new String(printer.take(WAIT), StandardCharsets.ISO_8859_1);
            assertTrue(ticket, ticket.startsWith("\u001b@"));
            assertTrue(ticket, ticket.contains("- Pedido 0001 "));
            assertTrue(ticket, ticket.contains("Mesa 1\r\n"));
            assertTrue(ticket, ticket.contains("1 un Pizza\r\nsem gelo\r\n"));
            String sent = server.take(WAIT);
            assertTrue(sent, sent.startsWith("- Pedido 0001 "));
            assertTrue(sent, sent.contains("Mesa 1") && sent.contains("1 un Pizza"));
            assertEquals("100", value("SELECT pendente FROM comanda WHERE ctrreg = 1"));
            assertEquals("1", value("SELECT pedido FROM comanda WHERE ctrreg = 1"));
            assertEquals("1", value("SELECT ult_numero FROM impressoras WHERE id = 2"));
            assertTrue(shownText().contains("1 un Pizza"));
        }
    }

    /**
     * Wi-Fi off: nothing goes to the Wi-Fi order printer nor to the server, the app says so and
     * the line stays pending; an order printer on WhatsApp needs no Wi-Fi and takes it.
     */
    @Test
    public void withWifiOffOnlyWhatsAppTakesTheOrder() throws Exception {
        try (PrinterStandIn printer = new PrinterStandIn(0);
             OrderServerStandIn server = new OrderServerStandIn(0)) {
            MainActivity main = start();
            tableAndProduct("");
            wifi(false);
            orderPrinter(main, R.id.radioButton1, "", printer.port());
            orderServer(main, server.port());
            ActivityController<Contas> tables = tables(main);

            order(tables, "");
            assertEquals(main.getString(R.string.wifinaoativado), ShadowToast.getTextOfLatestToast());
            assertNull(printer.take(500));
            assertNull(server.take(500));
            assertEquals("111", value("SELECT pendente FROM comanda WHERE ctrreg = 1"));

            orderPrinter(main, R.id.radioButton3, "+55 11 91234-5678", 0);
            back(tables);
            Uri whatsapp = shadowOf(tables.get()).getNextStartedActivity().getData();
            assertEquals("5511912345678", whatsapp.getQueryParameter("phone"));
            assertTrue(whatsapp.getQueryParameter("text").startsWith("```- Pedido 0001 "));
            assertEquals("101", value("SELECT pendente FROM comanda WHERE ctrreg = 1"));
            assertEquals("1", value("SELECT pedido FROM comanda WHERE ctrreg = 1"));
        }
    }

    /**
     * The order printer switched off: the app says the order was not printed and the lines stay
     * pending for the printer, also when the order server takes them.
     */
    @Test
    public void withThePrinterOffTheLinesStayPending() throws Exception {
        PrinterStandIn printer = new PrinterStandIn(0);
        printer.close();
        try (OrderServerStandIn server = new OrderServerStandIn(0)) {
            MainActivity main = start();
            tableAndProduct("");
            wifi(true);
            orderPrinter(main, R.id.radioButton1, "", printer.port());
            ActivityController<Contas> tables = tables(main);

            order(tables, "gelo");
            assertTrue(shownText().startsWith(main.getString(R.string.msg_pedido_nao_impresso)));
            assertEquals("110", value("SELECT pendente FROM comanda WHERE obs = 'gelo'"));
            assertEquals("0", value("SELECT ult_numero FROM impressoras WHERE id = 2"));

            orderServer(main, server.port());
            order(tables, "limao");
            String sent = server.take(WAIT);
            assertTrue(sent, sent.contains("limao") && !sent.contains("gelo"));
            assertEquals("110", value("SELECT pendente FROM comanda WHERE obs = 'gelo'"));
            assertEquals("110", value("SELECT pendente FROM comanda WHERE obs = 'limao'"));
        }
    }

    /**
     * J4: AlteraComanda resends one line, here to a Bluetooth order printer in its encoding; a
     * line that has a number prints as its second copy.
     */
    @Test
    public void aLineIsResentAsASecondCopy() throws Exception {
        MainActivity main = start();
        tableAndProduct("");
        BluetoothSocket socket = bluetoothPrinter();
        orderPrinter(main, R.id.radioButton2, "PT-210", 0);
        line(1, 7);
        DadosContas tab = tab(main);
        shadowOf((ListView) tab.findViewById(R.id.listView1)).performItemClick(0);
        AlteraComanda line = next(tab, AlteraComanda.class);
        assertEquals("7", ((TextView) line.findViewById(R.id.textPedido)).getText().toString());

        line.findViewById(R.id.textPedido).performClick();
        yes();

        String ticket = received(socket);
        assertTrue(ticket, ticket.contains(main.getString(R.string.segunda_via) + "\r\n- Pedido 0007 "));
        assertTrue(ticket, ticket.contains("2 un Pizza"));
        assertTrue(shownText().contains("Pedido 0007"));
        assertEquals("7", value("SELECT pedido FROM comanda WHERE id = 1"));
        assertEquals("0", value("SELECT ult_numero FROM impressoras WHERE id = 2"));
        // the connection closes by itself a second later
        Thread.sleep(1500);
        idle();
        assertFalse(socket.isConnected());
    }

    /** J6: a tab's receipt goes to the receipt printer, or by WhatsApp to the tab's phone. */
    @Test
    public void aTabsReceiptIsPrintedOrSentByWhatsApp() throws Exception {
        try (PrinterStandIn printer = new PrinterStandIn(0)) {
            MainActivity main = start();
            tableAndProduct("+55 (11) 98765-4321");
            line(1, 1);
            wifi(true);
            receiptPrinter(main, printer.port());
            DadosContas tab = tab(main);

            // with Wi-Fi off a receipt with the service charge zeroed is not printed, and the
            // charge stays to be asked again
            wifi(false);
            tab.findViewById(R.id.fab_cupom).performClick();
            AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
            ((CheckBox) ((ViewGroup) shadowOf(ask).getView()).getChildAt(0)).setChecked(true);
            ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            assertEquals(main.getString(R.string.wifinaoativado), ShadowToast.getTextOfLatestToast());
            wifi(true);

            tab.findViewById(R.id.fab_cupom).performClick();
            ask = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(((ViewGroup) shadowOf(ask).getView()).getChildAt(0) instanceof CheckBox);
            ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            String receipt = new String(printer.take(WAIT), StandardCharsets.ISO_8859_1);
            assertTrue(receipt, receipt.contains("Bar Central") && receipt.contains("N: 001"));
            assertTrue(receipt, receipt.contains("Pizza"));
            assertTrue(shownText().contains("N: 001"));
            assertEquals("2|1|10", value("SELECT aberta || '|' || numerocupom || '|' || taxaservico FROM contas WHERE id = 1"));
            assertEquals("1", value("SELECT ult_numero FROM impressoras WHERE id = 1"));

            tab.findViewById(R.id.fab_cupom).performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
            idle();
            Uri whatsapp = shadowOf(tab).getNextStartedActivity().getData();
            assertEquals("5511987654321", whatsapp.getQueryParameter("phone"));
            assertTrue(whatsapp.getQueryParameter("text").contains("Pizza"));
            assertNull(printer.take(500));
        }
    }

    /** J18: the cash and the sales summaries print on the receipt printer. */
    @Test
    public void theCashAndSalesSummariesPrint() throws Exception {
        try (PrinterStandIn printer = new PrinterStandIn(0)) {
            MainActivity main = start();
            tableAndProduct("");
            line(2, 1);
            // a cash withdrawal, as Caixa leaves it
            sql("UPDATE saldocaixa SET valor1 = 60, data = strftime('%Y-%m-%d %H:%M:%S', 'now',"
                    + " 'localtime') WHERE id = 2");
            wifi(true);
            receiptPrinter(main, printer.port());

            String cash = new String(summary(main, 1, printer), StandardCharsets.ISO_8859_1);
            assertTrue(cash, cash.contains(main.getString(R.string.titacitrelretir)) && cash.contains("60"));
            assertTrue(shownText().contains(main.getString(R.string.titacitrelretir)));
            String sales = new String(summary(main, 0, printer), StandardCharsets.ISO_8859_1);
            assertTrue(sales, sales.contains(main.getString(R.string.titacitrelvendas)) && sales.contains("Pizza"));
        }
    }

    /**
     * J23: with direct Bluetooth off the order opens AbrirBluetooth, which connects, sends and
     * closes by hand; the order is then marked sent, and stays pending when nothing was sent.
     */
    @Test
    public void aManualBluetoothOrderIsMarkedSentWhenSent() throws Exception {
        MainActivity main = start();
        tableAndProduct("");
        BluetoothSocket socket = bluetoothPrinter();
        main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_configuracao));
        Configuracoes settings = next(main, Configuracoes.class);
        ((CheckBox) settings.findViewById(R.id.checkBox5)).setChecked(false);
        settings.findViewById(R.id.btnSalvar).performClick();
        orderPrinter(main, R.id.radioButton2, "PT-210", 0);
        // ESC p 0 25 250: the drawer pulse, with a byte above 127
        Config_Impr_Pedido commands = outros(main, 2, Config_Impr_Pedido.class);
        type(commands, R.id.editCmdInicial, "27,112,0,25,250");
        commands.findViewById(R.id.btnSalvar).performClick();
        ActivityController<Contas> tables = tables(main);

        order(tables, "gelo");
        ActivityController<AbrirBluetooth> manual = Robolectric.buildActivity(AbrirBluetooth.class,
                shadowOf(tables.get()).getNextStartedActivity()).setup();
        AbrirBluetooth screen = manual.get();
        TextView label = screen.findViewById(R.id.txtMensagem);
        assertEquals("PT-210", ((EditText) screen.findViewById(R.id.printer)).getText().toString());
        // without the Bluetooth permission the app asks for it and does not connect
        shadowOf((Application) context).denyPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        screen.findViewById(R.id.open).performClick();
        assertFalse(screen.findViewById(R.id.send).isEnabled());
        shadowOf((Application) context).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        screen.findViewById(R.id.open).performClick();
        assertEquals(main.getString(R.string.bluetooth_opened), label.getText().toString());
        screen.findViewById(R.id.send).performClick();
        assertEquals(main.getString(R.string.bt_dados_enviados), label.getText().toString());
        String ticket = received(socket);
        assertTrue(ticket, ticket.startsWith("\u001bp\u0000\u0019\u00fa"));
        assertTrue(ticket, ticket.contains("- Pedido 0001 ") && ticket.contains("1 un Pizza\r\ngelo"));
        screen.findViewById(R.id.close).performClick();
        assertEquals(main.getString(R.string.bluetooth_closed), label.getText().toString());
        screen.findViewById(R.id.sair).performClick();
        manual.pause().stop().destroy();
        idle();
        assertEquals("100", value("SELECT pendente FROM comanda WHERE obs = 'gelo'"));
        assertEquals("1", value("SELECT pedido FROM comanda WHERE obs = 'gelo'"));
        assertEquals("1", value("SELECT ult_numero FROM impressoras WHERE id = 2"));

        // the printer is off: the app says so, and leaving without a send keeps the order pending
        shadowOf(socket).setConnectException(new IOException("off"));
        order(tables, "limao");
        manual = Robolectric.buildActivity(AbrirBluetooth.class,
                shadowOf(tables.get()).getNextStartedActivity()).setup();
        manual.get().findViewById(R.id.open).performClick();
        assertEquals("openBT: " + main.getString(R.string.bt_falha_conexao), ShadowToast.getTextOfLatestToast());
        manual.get().findViewById(R.id.sair).performClick();
        manual.pause().stop().destroy();
        idle();
        assertEquals("110", value("SELECT pendente FROM comanda WHERE obs = 'limao'"));
        assertEquals("1", value("SELECT ult_numero FROM impressoras WHERE id = 2"));
    }

    // ---------------------------------------------------------------------------------------
    // helpers

    /** A table and a product that is sent as an order, as AlteraConta and AlteraProduto save them. */
    private void tableAndProduct(String phone) {
        sql("INSERT INTO contas (id, nome, taxaservico, desativar, telefone, adiantamento, ctrreg)"
                + " VALUES (1, ?, 10, 0, ?, 0, 1)", "Mesa 1", phone);
        sql("INSERT INTO produtos (id, nome, preco, unidade, id_grupo, desativar, controle,"
                + " taxaservico, imagem, ctrreg) VALUES (1, ?, 30.0, 'un', 1, 0, 1, 1, '', 1)",
                "Pizza");
    }

    /**
     * Two pizzas on table 1 printed before under that order number, as Quantidade and TerminaPedidos
     * leave them (ctrreg 1, the tab open) or as Encerramento leaves them (ctrreg 2, the tab closed now).
     */
    private void line(int ctrreg, int pedido) {
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        sql("INSERT INTO comanda (id, id_conta, id_produto, data, quantidade, preco, taxaservico,"
                + " pendente, obs, ctrreg, controle, pedido) VALUES (1, 1, 1, ?, 2.0, 30.0, 0, 100, '', ?, ?, ?)",
                now, ctrreg, ctrreg == 1 ? "" : now, pedido);
        sql("UPDATE contas SET aberta = ? WHERE id = 1", ctrreg == 1 ? 1 : 0);
    }

    private void wifi(boolean on) {
        ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                on ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, on));
    }

    /** A bonded Bluetooth printer named PT-210 and the socket the app gets to it. */
    private BluetoothSocket bluetoothPrinter() throws IOException {
        shadowOf((Application) context).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice printer = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(printer).setName("PT-210");
        shadowOf(adapter).setBondedDevices(Collections.singleton(printer));
        return printer.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
    }

    /** What the Bluetooth printer received, in the printer's encoding (iso-8859-1). */
    private static String received(BluetoothSocket socket) throws IOException {
        InputStream sink = shadowOf(socket).getOutputStreamSink();
        byte[] bytes = new byte[sink.available()];
        sink.read(bytes);
        return new String(bytes, StandardCharsets.ISO_8859_1);
    }

    /** Outros → the settings screen at that position. */
    private <T extends Activity> T outros(MainActivity main, int item, Class<T> type) {
        shadowOf((ListView) main.findViewById(R.id.listView1)).performItemClick(5);
        Outros outros = next(main, Outros.class);
        shadowOf((ListView) outros.findViewById(R.id.listView1)).performItemClick(item);
        return next(outros, type);
    }

    /** The order printer (Outros → Config_Impr_Pedido): the via, the name, 127.0.0.1 and the port, on. */
    private void orderPrinter(MainActivity main, int via, String name, int port) {
        Config_Impr_Pedido screen = outros(main, 2, Config_Impr_Pedido.class);
        screen.findViewById(via).performClick();
        type(screen, R.id.editPrinterName, name);
        type(screen, R.id.editIp, "127.0.0.1");
        type(screen, R.id.editPorta, String.valueOf(port));
        type(screen, R.id.editCmdInicial, "27,64");
        ((CheckBox) screen.findViewById(R.id.checkEnviarRelatorio)).setChecked(true);
        screen.findViewById(R.id.btnSalvar).performClick();
    }

    /** The receipt printer (Outros → Config_Impr_Cupom): Wi-Fi to 127.0.0.1 and the port, on. */
    private void receiptPrinter(MainActivity main, int port) {
        Config_Impr_Cupom screen = outros(main, 1, Config_Impr_Cupom.class);
        screen.findViewById(R.id.radioButton1).performClick();
        type(screen, R.id.editIp, "127.0.0.1");
        type(screen, R.id.editPorta, String.valueOf(port));
        type(screen, R.id.editEmpresa, "Bar Central");
        ((CheckBox) screen.findViewById(R.id.checkEnviarRelatorio)).setChecked(true);
        screen.findViewById(R.id.btnSalvar).performClick();
    }

    /** The order server (Outros → Config_Server_Pedido) at 127.0.0.1 and the port, on. */
    private void orderServer(MainActivity main, int port) {
        Config_Server_Pedido screen = outros(main, 3, Config_Server_Pedido.class);
        type(screen, R.id.editIp, "127.0.0.1");
        type(screen, R.id.editPorta, String.valueOf(port));
        ((CheckBox) screen.findViewById(R.id.checkEnviarDados)).setChecked(true);
        screen.findViewById(R.id.btnSalvar).performClick();
    }

    /** Pedidos: the table list, kept as a controller to come back to it. */
    private ActivityController<Contas> tables(MainActivity main) {
        shadowOf((ListView) main.findViewById(R.id.listView1)).performItemClick(0);
        ActivityController<Contas> tables = Robolectric.buildActivity(Contas.class,
                shadowOf(main).getNextStartedActivity()).setup();
        idle();
        return tables;
    }

    /** The table → its products → the product → quantity 1 with the note → save → back to the table list. */
    private void order(ActivityController<Contas> tables, String note) {
        Contas contas = tables.get();
        shadowOf((ListView) contas.findViewById(R.id.listView1)).performItemClick(0);
        Grupos grupos = next(contas, Grupos.class);
        Produtos produtos = next(grupos, Produtos.class);
        shadowOf((ListView) produtos.findViewById(R.id.listView1)).performItemClick(0);
        Quantidade quantidade = next(produtos, Quantidade.class);
        type(quantidade, R.id.editObs1, note);
        quantidade.findViewById(R.id.btnSalvar).performClick();
        quantidade.findViewById(R.id.btnOutraMesa).performClick();
        back(tables);
    }

    private static void back(ActivityController<?> screen) {
        screen.pause().stop().restart().start().resume();
        idle();
    }

    /** Contas → the open tab of table 1. */
    private DadosContas tab(MainActivity main) {
        shadowOf((ListView) main.findViewById(R.id.listView1)).performItemClick(1);
        Contas tabs = next(main, Contas.class);
        shadowOf((ListView) tabs.findViewById(R.id.listView1)).performItemClick(0);
        return next(tabs, DadosContas.class);
    }

    /** Relatórios → the summary (0 sales, 1 cash) for today → print → what the printer received. */
    private byte[] summary(MainActivity main, int item, PrinterStandIn printer) throws InterruptedException {
        shadowOf((ListView) main.findViewById(R.id.listView1)).performItemClick(4);
        Relatorios reports = next(main, Relatorios.class);
        shadowOf((ListView) reports.findViewById(R.id.listView1)).performItemClick(item);
        SelecPeriodo period = next(reports, SelecPeriodo.class);
        String today = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        type(period, R.id.editDataIni, today + " 00:00:00");
        type(period, R.id.editDataFim, today + " 23:59:59");
        period.findViewById(R.id.btnProcessar).performClick();
        Class<? extends Activity> type = item == 0 ? ResumoVendas.class : ResumoCaixa.class;
        Activity summary = next(period, type);
        summary.findViewById(item == 0 ? R.id.fab_cupom : R.id.btnretirar).performClick();
        yes();
        return printer.take(WAIT);
    }

    /** The text of the latest message box. */
    private static String shownText() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }
}
