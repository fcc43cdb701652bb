/*
 * Sends one string to a TCP server. Each envia call opens a new socket to ip and porta, waits up
 * to timeout milliseconds to connect, writes the text with writeUTF, and then closes the socket.
 */
package classes;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public class EnviaPedidosServer
{
  public int porta;
  public String ip;
  public int timeout;
  
  public EnviaPedidosServer(String ipserver, int portaserver, int timeconnect)
  {
    ip = ipserver;
    porta = portaserver;
    timeout = timeconnect;
  }

  /**
   * Returns true only when nothing threw. writeUTF sends a two-byte length before the modified
   * UTF-8 text, so more than 65535 encoded bytes fails.
   */
  public boolean envia(String strdados) throws IOException
  {
    Socket client = null;
    DataOutputStream osw = null;
    try
    {
      client = new Socket();
      client.connect(new InetSocketAddress(ip, porta), timeout);
      osw = new DataOutputStream(client.getOutputStream());
      osw.writeUTF(strdados);
      osw.flush();
    }
    finally
    {
      try { if (client != null) client.close(); } catch (IOException ignored) {}
      try { if (osw != null) osw.close(); } catch (IOException ignored){}
    }
    return true;
  }
}
