/*
 * Prints over Wi-Fi by opening a new TCP connection to ip:porta for each job, with a 2.5-second
 * connect timeout. Optional command characters, the text, and more command characters are written
 * as separate lines, and then the socket is closed.
 */
package classes;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;

public class PrintWiFi {                                                            // Classe de impressão para conexão WiFi
    public static final int TIMEOUT = 2500;  // Tempo limite da conexão (milisegundos)
    public final static String CRLF = "\r\n";

    public String ip;
    public int porta;

    public PrintWiFi(String ip, int porta) {
        this.ip  = ip;
        this.porta = porta;
    }

    /**
     * Connect and write errors propagate as IOException, so a return means true. Each piece is
     * written with println, which adds a line separator. A null command conversion is skipped, and
     * a null mode string throws. The finally block closes the socket even if writing fails.
     */
    public boolean imprime1(String texto, int salto_antes, int salto_depois, String modo_imp_antes, String modo_imp_depois)
            throws IOException {        // Imprime com  conector direto
        Socket socket = null;

        try {
            if (salto_antes > 0) {
                texto = saltoLinha(salto_antes,"") + texto;
            }
            if (salto_depois > 0) {
                texto += saltoLinha(salto_depois,".");
            }

            socket = new Socket();
            socket.connect(new InetSocketAddress(ip, porta), TIMEOUT);
            PrintWriter printer;
            printer = new PrintWriter(socket.getOutputStream(), true);

            modo_imp_antes = modo_imp_antes.trim();
            if (!modo_imp_antes.equals("")) {
                char[] tpmp = ConverteComandosPrinter.stringToCharComandos(modo_imp_antes);
                if (tpmp != null) printer.println(tpmp);
            }

            printer.println(texto);

            modo_imp_depois = modo_imp_depois.trim();
            if (!modo_imp_depois.equals("")) {
                char[] tpmp = ConverteComandosPrinter.stringToCharComandos(modo_imp_depois);
                if (tpmp != null) printer.println(tpmp);
            }

            printer.flush();
            printer.close();

        } finally {
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException ignored) {}
            }
        }

        return true;
    }

    /**
     * Repeats head plus "\r\n" linha times; a zero count adds nothing.
     */
    private String saltoLinha(int linha, String head) {                                // Insere linha em branco'
        String saida = "";
        for (int ct=0; ct < linha; ++ct) {
            saida += head + CRLF;
        }
        return saida;
    }

}
