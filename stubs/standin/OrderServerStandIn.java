// A stand-in for the order server (the companion app that classes.EnviaPedidosServer sends the
// orders to). It listens on 127.0.0.1 and reads one writeUTF text per connection, with readUTF.
// Run by itself it prints every order it receives:
//     java stubs/standin/OrderServerStandIn.java 8080
package standin;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class OrderServerStandIn implements AutoCloseable {
    private final ServerSocket server;
    private final BlockingQueue<String> orders = new LinkedBlockingQueue<>();

    /** Listens on 127.0.0.1 at the port; port 0 takes a free one. */
    public OrderServerStandIn(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread listener = new Thread(this::listen, "order-server-stand-in");
        listener.setDaemon(true);
        listener.start();
    }

    public int port() {
        return server.getLocalPort();
    }

    /** The text of the next order, or null when none arrives within the wait. */
    public String take(long millis) throws InterruptedException {
        return orders.poll(millis, TimeUnit.MILLISECONDS);
    }

    private void listen() {
        while (!server.isClosed()) {
            try (Socket order = server.accept()) {
                orders.add(new DataInputStream(order.getInputStream()).readUTF());
            } catch (IOException closed) {
                // the listener was closed, or the sender dropped the connection
            }
        }
    }

    @Override
    public void close() throws IOException {
        server.close();
    }

    public static void main(String[] args) throws Exception {
        OrderServerStandIn server = new OrderServerStandIn(Integer.parseInt(args[0]));
        System.out.println("order server stand-in listening on 127.0.0.1:" + server.port());
        while (true) {
            System.out.println(server.take(Long.MAX_VALUE));
        }
    }
}
