/*
 * Sends one print job to a network printer over TCP. Each imprime1 call opens a socket to ip:porta
 * with a connect timeout, writes optional command characters, the padded text and closing command
 * characters as separate lines, then closes the socket. Connection failures reach the caller as
 * exceptions, while write failures show up as a false return.
 */
package br.com.alnerel.comanda_bar_free;

import classes.ConverteComandosPrinter;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;

public class PrintWiFi {
    public String ip;
    public int porta;
    /**
     * Connect timeout in milliseconds (2.5 s); it applies only to socket.connect.
     */
    public static final int TIMEOUT = 2500;
    public static final String CRLF = "\r\n";

    public PrintWiFi(String address, int port) {
        ip = address;
        porta = port;
    }

    private String saltoLinha(int repeat, String caracter) {
        return Oper_String.saltoLinha(repeat, caracter);
    }

    /**
     * Both command strings are trimmed, so they must be non-null. Leading padding is built from an
     * empty string and trailing padding from dots.
     */
    public boolean imprime1(String msg, int line_feed_before, int line_feed_after, String command_before, String command_after) throws IOException {

        if (line_feed_before > 0) {
            msg = saltoLinha(line_feed_before, "") + msg;
        }
        if (line_feed_after > 0) {
            msg += saltoLinha(line_feed_after, ".");
        }

        Socket socket = null;
        try {

            socket = new Socket();

            socket.connect(new InetSocketAddress(ip, porta), TIMEOUT);

            // PrintWriter does not throw on write errors, so only connect failures surface as
            // exceptions here; write errors are read back through checkError. Autoflush makes
            // each println flush.
            PrintWriter m_out = new PrintWriter(socket.getOutputStream(), true);

            command_before = command_before.trim();
            if (!command_before.equals("")) {
                // A null result from the conversion skips that command.
                char[] initialChars = ConverteComandosPrinter.stringToCharComandos(command_before);
                //sequência de inicialização
                if (initialChars != null)
                    m_out.println(initialChars);
            }

            // println adds the platform line separator after the text.
            m_out.println(msg);

            command_after = command_after.trim();
            if (!command_after.equals("")) {
                char[] finalChars = ConverteComandosPrinter.stringToCharComandos(command_after);
                //bytes de finalização
                if (finalChars != null)
                    m_out.println(finalChars);
            }

            // Fecha o stream e descarrega a msg.
            m_out.flush();
            m_out.close();

            // True only if the writer recorded no write error during the job.
            return !m_out.checkError();
        } catch (Throwable th) {
            throw th;
        } finally {
            // The socket is closed on success and on failure alike; an error while closing is
            // ignored.
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException e) {
                    //Nada
                }
            }
        }
    }
}
