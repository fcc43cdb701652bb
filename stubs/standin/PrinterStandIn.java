// A stand-in for a network printer (the receipt or order printer that classes.PrintWiFi reaches
// over Wi-Fi). It listens on 127.0.0.1 and takes the raw bytes of each connection, as a printer
// on a raw TCP port does; each connection is one print job. Run by itself it prints every job:
//     java stubs/standin/PrinterStandIn.java 9100
package standin;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class PrinterStandIn implements AutoCloseable {
    private final ServerSocket server;
    private final BlockingQueue<byte[]> jobs = new LinkedBlockingQueue<>();

    /** Listens on 127.0.0.1 at the port; port 0 takes a free one. */
    public PrinterStandIn(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread listener = new Thread(this::listen, "printer-stand-in");
        listener.setDaemon(true);
        listener.start();
    }

    public int port() {
        return server.getLocalPort();
    }

    /** The bytes of the next job, or null when none arrives within the wait. */
    public byte[] take(long millis) throws InterruptedException {
        return jobs.poll(millis, TimeUnit.MILLISECONDS);
    }

    private void listen() {
        while (!server.isClosed()) {
            try (Socket job = server.accept()) {
                jobs.add(job.getInputStream().readAllBytes());
            } catch (IOException closed) {
                // the listener was closed, or the sender dropped the connection
            }
        }
    }

    /** Switches the printer off: nothing listens on its port any more. */
    @Override
    public void close() throws IOException {
        server.close();
    }

    public static void main(String[] args) throws Exception {
        PrinterStandIn printer = new PrinterStandIn(Integer.parseInt(args[0]));
        System.out.println("printer stand-in listening on 127.0.0.1:" + printer.port());
        while (true) {
            System.out.write(printer.take(Long.MAX_VALUE));
            System.out.println();
            System.out.flush();
        }
    }
}
