/*
 * Prints to a bonded Bluetooth printer over an RFCOMM socket, recording each outcome in a numeric
 * status and a message. openBluetooth must run first. It checks the connect permission on Android
 * 12 and later, finds the device by name or address, connects, and starts a background thread that
 * collects newline-terminated replies from the printer. enviaDados then writes command bytes
 * before and after the text over the shared output stream. closeBluetooth stops the reader thread
 * and closes the streams and the socket. The status and message are overwritten by each step, and
 * replies from the printer also overwrite the message.
 */
package classes;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;

import br.com.alnerel.comanda_bar_free.R;
import br.com.alnerel.comanda_bar_free.VerificaPermissao;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Set;
import java.util.UUID;

public class PrintBluetooth {                                                          // Classe que controla a impressão Bluetooth
    private static final int BLUETOOTH_PERMISSION_CODE = 102;                          // Codigo para teste de permissao
    private static final String CRLF = "\r\n";
    private final Context context;
    private String printerName;
    /**
     * The printer's character encoding: outgoing text is encoded with it and replies are decoded
     * with it in the listener thread.
     */
    private String Encoding = "utf-8";
    /**
     * The last outcome text. It is set by each step and also replaced with every line the printer
     * sends back.
     */
    private String mens_retorno = null;
    private int status = 0;
    // -1 - Bluetooth desabilitado (ativação solicitada)
    // 0 - Bluetooth ativa e pronto para imprimir
    // 1 - Não encontrou o dispositivo pareado
    // 2 - Erro durante a operação com o Bluetooth
    // 3 - Bluetooth ativado mas falha na conexão com a impressora
    private boolean permissao_concedida = true;
    /**
     * Set by findBT and used by openBT to create the socket.
     */
    private BluetoothDevice mmDevice;
    private BluetoothSocket mmSocket;
    private OutputStream mmOutputStream;
    private InputStream mmInputStream;
    /**
     * Volatile because closeBluetooth sets it on the caller's thread while the reader thread polls
     * it.
     */
    private volatile boolean stopWorker;
    /**
     * Touched only by the reader thread; it holds the bytes of the reply line still in progress.
     */
    private int readBufferPosition;
    private byte[] readBuffer;

    public PrintBluetooth(Context context) {
        this.context = context;
    }

    public String mensagem() {
        return mens_retorno;
    }

    public int status() {
        return status;
    }

    /**
     * The status is preset to 1 so the early exits report "not found". A null encoding keeps the
     * current one, and a null name throws on trim. The method connects only when findBT succeeds
     * and returns the final status code.
     */
    public int openBluetooth(String namePrinter, String Encoding) {
        status = 1;
        if (Encoding != null) this.Encoding = Encoding;
        printerName = namePrinter.trim();
        if (printerName.equals("")) {
            mens_retorno = context.getString(R.string.bt_nome_branco);
            return status;
        }
        if (findBT()) {
            status = openBT();
        }
        return status;
    }

    /**
     * Sets stopWorker first so the reader loop ends. If the streams were never opened, the
     * NullPointerException message is recorded instead.
     */
    public void closeBluetooth() {
        try {
            stopWorker = true;
            mmOutputStream.close();
            mmInputStream.close();
            mmSocket.close();
        }
        catch (NullPointerException e) {
            mens_retorno = e.getMessage();
        }
        catch (Exception e) {
            mens_retorno = e.getMessage();
        }
    }

    /**
     * Blank lines go before the text and lines of "." go after it, so salto_depois 2 appends
     * ".\r\n.\r\n". Each non-blank mode string is converted to bytes and sent only when the
     * conversion yields at least one byte. The order on the wire is command bytes, then text, then
     * command bytes.
     */
    public void enviaDados(String dados, int salto_antes, int salto_depois, String modo_imp_antes, String modo_imp_depois) {
        if (salto_antes > 0) {
            dados = saltoLinha(salto_antes,"") + dados;
        }
        if (salto_depois > 0) {
            dados += saltoLinha(salto_depois,".");
        }
        modo_imp_antes = modo_imp_antes.trim();
        if (!modo_imp_antes.equals("")) {
            byte[] tpmp = ConverteComandosPrinter.stringToByte(modo_imp_antes);
            if (tpmp.length>0) sendBytes(tpmp);
        }
        sendData(dados);
        modo_imp_depois = modo_imp_depois.trim();
        if (!modo_imp_depois.equals("")) {
            byte[] tpmp = ConverteComandosPrinter.stringToByte(modo_imp_depois);
            if (tpmp.length>0) sendBytes(tpmp);
        }
    }

    /**
     * Write errors are ignored here, so failed command bytes leave the status unchanged.
     */
    private void sendBytes(byte [] bMsg) {
        try {
            mmOutputStream.write(bMsg);
            mmOutputStream.flush();
        } catch (IOException ignored) {}
    }

    /**
     * Appends a newline and encodes the text with the chosen encoding. An unknown encoding name or
     * an unopened stream sets status 2.
     */
    private void sendData(String msg) {
        try {
            msg += "\n";
            mmOutputStream.write(msg.getBytes(Encoding));
            mmOutputStream.flush();
        }
        catch (NullPointerException e) {
            status = 2;
            mens_retorno = e.getMessage();
        }
        catch (Exception e) {
            status = 2;
            mens_retorno = e.getMessage();
        }
    }

    /**
     * Permission is checked first; a refusal returns false and keeps the permission message.
     */
    private boolean findBT() {
        boolean encontrada = false;
        status = 1;
        verificaPermissao();
        if (!permissao_concedida) return false;

        try {
            BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if(mBluetoothAdapter == null) {
                mens_retorno = context.getString(R.string.bt_nao_dispon);
                return false;
            }

            // With the adapter off, the code sets status -1, asks the user to enable Bluetooth and
            // returns false, so the open has to be tried again afterwards.
            if(!mBluetoothAdapter.isEnabled()) {
                status = (-1);
                Intent enableBluetooth = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                context.startActivity(enableBluetooth);
                return false;
            }

            Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();
            // Bonded devices are matched by name, ignoring case. A device whose lookup throws
            // NullPointerException is skipped.
            if(pairedDevices.size() > 0) {
                for(BluetoothDevice device : pairedDevices) {
                    try {
                        if(printerName.equalsIgnoreCase(device.getName())) {
                            mmDevice = device;
                            encontrada = true;
                            break;
                        }
                    }
                    catch (NullPointerException ignored) {}
                }
                // The address is tried only when the name did not match and the configured name is
                // longer than 16 characters.
                if (!encontrada && printerName.length() > 16) {
                    for (BluetoothDevice device : pairedDevices) {
                        try {
                            if (printerName.equalsIgnoreCase(device.getAddress())) {
                                mmDevice = device;
                                encontrada = true;
                                break;
                            }
                        }
                        catch (NullPointerException ignored) {}
                    }
                }
            }
            if(encontrada) {
                status = 0;
                mens_retorno = context.getString(R.string.bluetooth_find);
            }
            else
                mens_retorno = context.getString(R.string.bluetooth_notfind);
        }
        catch (NullPointerException e) {
            status = 2;
            mens_retorno = e.getMessage();
        }
        catch (Exception e) {
            status = 2;
            mens_retorno = e.getMessage();
        }

        return encontrada;
    }

    /**
     * Status 0 means connected and 3 means the connection failed. The listener starts after status
     * becomes 0, and a failure to start it changes the status to 2, although the opened message
     * still overwrites its text.
     */
    private int openBT() {
        status = 1;
        if (!permissao_concedida) return status;

        try {
            UUID uuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
            mmSocket = mmDevice.createRfcommSocketToServiceRecord(uuid);
            mmSocket.connect();
            mmOutputStream = mmSocket.getOutputStream();
            mmInputStream = mmSocket.getInputStream();
            status = 0;
            beginListenForData();
            mens_retorno = context.getString(R.string.bluetooth_opened);
        }
        catch (NullPointerException e) {
            status = 3;
            mens_retorno = e.getMessage();
        }
        catch (Exception e) {
            status = 3;
            mens_retorno = context.getString(R.string.bt_falha_conexao) + "\n\n" + e.getMessage();
        }
        return status;
    }

    private void beginListenForData() {
        try {
            // The handler binds to the calling thread's looper, so replies are stored in
            // mens_retorno on that thread, not on the worker.
            final Handler handler = new Handler();
            final byte delimiter = 10; //This is the ASCII code for a newline character
            stopWorker = false;
            readBufferPosition = 0;
            readBuffer = new byte[1024];
            Thread workerThread = new Thread(new Runnable() {
                public void run() {
                    // Polls available() in a loop and accumulates bytes until a newline byte. Each
                    // line is then decoded with the chosen encoding: "OK\r\n" yields "OK\r",
                    // because only byte 10 ends a line. An IOException ends the loop.
                    while (!Thread.currentThread().isInterrupted() && !stopWorker) {
                        try {
                            int bytesAvailable = mmInputStream.available();
                            if (bytesAvailable > 0) {
                                byte[] packetBytes = new byte[bytesAvailable];
                                mmInputStream.read(packetBytes);
                                for (int i = 0; i < bytesAvailable; i++) {
                                    byte b = packetBytes[i];
                                    if (b == delimiter) {
                                        byte[] encodedBytes = new byte[readBufferPosition];
                                        System.arraycopy(readBuffer, 0, encodedBytes, 0, encodedBytes.length);
                                        final String data = new String(encodedBytes, Encoding);
                                        readBufferPosition = 0;
                                        handler.post(new Runnable() {
                                            public void run() {
                                                mens_retorno = data;
                                            }
                                        });
                                    } else if (readBufferPosition < readBuffer.length) {
                                        // Bytes past a full buffer are dropped until the next newline.
                                        readBuffer[readBufferPosition++] = b;
                                    }
                                }
                            }
                        } catch (IOException ex) {
                            stopWorker = true;
                        }
                    }
                }
            });
            workerThread.start();
        }
        catch (NullPointerException e) {
            status = 2;
            mens_retorno = e.getMessage();
        }
        catch (Exception e) {
            status = 2;
            mens_retorno = e.getMessage();
        }

    }

    /**
     * Uses a fixed "\r\n" line ending, whatever the platform separator is.
     */
    private String saltoLinha(int linha, String head) {                                // Insere linha em branco'
        String saida = "";
        for (int ct=0; ct < linha; ++ct) {
            saida += head + CRLF;
        }
        return saida;
    }

    /**
     * On API level S and higher, the code asks for BLUETOOTH_CONNECT, and the assignment inside
     * the condition stores the result. On a refusal it keeps the helper's message. Older versions
     * are always treated as granted.
     */
    private void verificaPermissao() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            final VerificaPermissao verif = new VerificaPermissao(context);
            verif.checkPermissao(Manifest.permission.BLUETOOTH_CONNECT, BLUETOOTH_PERMISSION_CODE);
            if (!(permissao_concedida = verif.permissaConcedida())) {
                mens_retorno = verif.mensagem();
            }
        } else {
            permissao_concedida = true;
        }
    }
}
