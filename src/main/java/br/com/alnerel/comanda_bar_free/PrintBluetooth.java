/*
 * Connects to a paired Bluetooth printer chosen by name or hardware address over an RFCOMM socket.
 * It sends text with optional command bytes and listens on a background thread for
 * newline-terminated replies. openBluetooth checks permissions, then findBT picks the device and
 * openBT opens the socket, takes its streams and starts the listener. enviaDados and
 * closeBluetooth use those streams, so they belong after a successful open. Results come back
 * through shared fields instead of exceptions: status holds a numeric code and mens_retorno holds
 * the last error, info text or received line, read through status() and mensagem().
 */
package br.com.alnerel.comanda_bar_free;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import classes.ConverteComandosPrinter;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Set;
import java.util.UUID;

public class PrintBluetooth {

    /**
     * Charset used to decode lines received by the listener; openBluetooth replaces it only when a
     * non-null encoding is passed.
     */
    private String Encoding = "utf-8";
    private static final String CRLF = "\r\n";

    private BluetoothSocket mmSocket;
    private BluetoothDevice mmDevice=null;
    private final Context context;
    private InputStream mmInputStream;
    private OutputStream mmOutputStream;
    private byte[] readBuffer;
    private int readBufferPosition;
    /**
     * Volatile because closeBluetooth writes it on the caller's thread while the listener thread
     * reads it on each loop pass; true ends that loop.
     */
    private volatile boolean stopWorker;
    /**
     * Holds the last error text, a resource status string, or the latest line received from the
     * printer, which the handler posts on the thread that opened the connection.
     */
    private String mens_retorno = null;
    /**
     * Uses the codes listed above openBluetooth: -1 adapter off, 0 ok, 1 parameter or not found, 2
     * exception, 3 connection failure.
     */
    private int status = 0;
    private boolean permissao_concedida = false;
    /**
     * Trimmed name or address set by openBluetooth and matched against bonded devices in findBT.
     */
    private String printerName;

    public PrintBluetooth(Context context) {
        this.context = context;
    }

    // retorna a mensagem de erro
    public String mensagem() {
        return mens_retorno;
    }

    // retorna o status atual
    public int status() {
        return status;
    }
    /*
    verificar o codigo de status
    -1 = error, bluetooth desativado
    0 = ok
    1 = erro de parametro ou nao informou os parametros
    2 = trycatch
    3 = falha de conexão
     */
    public int openBluetooth(String printName, String encoding) {
        // Starts at 1, so a denied permission or a blank name returns the parameter-error code
        // without touching the adapter.
        status = 1;

        verificaPermissao();
        if (!permissao_concedida) {
            return status;
        }

        // A null encoding keeps the previous charset, utf-8 unless an earlier call changed it.
        if (encoding != null) Encoding = encoding;

        //descarta os espaços brancos
        printerName = printName.trim();

        // A name made only of spaces trims to empty and leaves status at 1 with the blank-name
        // message.
        if (printerName.equals("")) {
            mens_retorno = context.getString(R.string.bt_nome_branco);
        } else {
            //procura pelo equipamento
            if (findBT()) {
                //entra em contato com o equipameneto
                status = openBT();
            }
        }

        // The value can be -1 (adapter off), 1 (not found), 2 (lookup exception) or 0/3 from
        // openBT.
        return status;
    }

    /**
     * Sets the stop flag first, then closes output, input and socket in that order; an exception
     * ends the sequence and only its message is stored.
     */
    public void closeBluetooth() {
        try {
            stopWorker = true;
            mmOutputStream.close();
            mmInputStream.close();
            mmSocket.close();
        } catch (Exception ex) {
            mens_retorno = ex.getMessage();
        }
    }

    /**
     * Sends, in order, the command_before bytes, the padded text plus a newline, and the
     * command_after bytes. Both command strings are trimmed, so they must be non-null. Only the
     * text write changes status.
     */
    public void enviaDados(String msg, int line_feed_before, int line_feed_after, String command_before, String command_after) {

        if (line_feed_before > 0) {
            // Leading padding is built from spaces and trailing padding from dots, each by
            // Oper_String.saltoLinha with the given repeat count.
            msg = saltoLinha(line_feed_before, " ") + msg;
        }
        if (line_feed_after > 0) {
            msg += saltoLinha(line_feed_after, ".");
        }

        command_before = command_before.trim();
        if (!command_before.isEmpty()) {
            // Converts the command text to raw bytes; an empty result sends nothing.
            byte[] initialBytes = ConverteComandosPrinter.stringToByte(command_before);
            //sequência de inicialização
            if (initialBytes.length > 0)
                sendBytes(initialBytes);
        }

        sendData(msg);

        command_after = command_after.trim();
        if (!command_after.isEmpty()) {
            byte[] finalBytes = ConverteComandosPrinter.stringToByte(command_after);
            //bytes de finalização
            if (finalBytes.length > 0)
                sendBytes(finalBytes);
        }
    }

    /**
     * Sets status to 0, then to 2 if the write fails. For example, "Total" goes out as "Total\n"
     * through String.getBytes.
     */
    private void sendData(String msg) {

        status = 0;
        try {
            msg+= "\n";
            mmOutputStream.write(msg.getBytes());
            mmOutputStream.flush();
        } catch (Exception e) {
            status = 2;
            mens_retorno = e.getMessage();
        }
    }

    /**
     * Writes command bytes unchanged and flushes; an IOException leaves status and mens_retorno as
     * they were.
     */
    private void sendBytes(byte[] msg) {
        try {
            mmOutputStream.write(msg);
            mmOutputStream.flush();
        } catch (IOException e) {
        }
    }

    /**
     * Matches printerName case-insensitively against bonded devices, first by name and then by
     * hardware address. On a match it stores the device in mmDevice and returns true.
     */
    private boolean findBT() {
        boolean find = false;
        status = 1;

        try {
            BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (mBluetoothAdapter == null) {
                mens_retorno = context.getString(R.string.bt_nao_dispon);
            } else {

                if (!mBluetoothAdapter.isEnabled()) {
                    // -1 means Bluetooth is off; the enable request is started, but find stays
                    // false, so the caller must open again after the user enables it.
                    status = -1;

                    Intent enableBluetooth = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    context.startActivity(enableBluetooth);

                } else {
                    //retorna objeto set, um array do objeto BluetoothDevice,
                    Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();

                    if (pairedDevices.isEmpty() == false) {

                        //testa se achou o nome do dispositivo na lista de pareados
                        for (BluetoothDevice device : pairedDevices) {

                            try {
                                // A device with a null name does not match, because
                                // equalsIgnoreCase returns false for a null argument.
                                if (printerName.equalsIgnoreCase(device.getName())) {
                                    //achou
                                    mmDevice = device;
                                    find = true;
                                    break;
                                }
                            } catch (NullPointerException xe) {
                                find = false;
                            }
                        }

                        //se não achou pelo nome e o texto tem mais de 16 caracteres, testa como endereço
                        if ((!find) && (printerName.length() > 16)) {
                            //testa o endereço
                            for (BluetoothDevice device : pairedDevices) {
                                try {

                                    if (printerName.equalsIgnoreCase(device.getAddress())) {
                                        //achou
                                        mmDevice = device;
                                        find = true;
                                        break;
                                    }
                                } catch (NullPointerException e2) {
                                    find = false;
                                }
                            }
                        }

                    }

                    // Status becomes 0 only on a match; otherwise it stays 1 with the not-found
                    // message.
                    if (find) {
                        status = 0;
                        mens_retorno = context.getString(R.string.bluetooth_find);
                    } else {
                        mens_retorno = context.getString(R.string.bluetooth_notfind);
                    }
                }
            }
        } catch (Exception e) {
            // Any unexpected exception during lookup gives status 2 and find stays false.
            status = 2;
            mens_retorno = e.getMessage();
        }
        return find;
    }

    /**
     * Opens a socket to mmDevice with the serial-port UUID, connects, takes both streams and
     * starts the listener. Any failure, including a null mmDevice, gives status 3.
     */
    private int openBT() {
        status = 1; // erro não definido
        try {
            // SPP Serial Port Service ID
            UUID uuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

            mmSocket = mmDevice.createRfcommSocketToServiceRecord(uuid);
            // connect blocks the calling thread until the link is up or fails.
            mmSocket.connect();
            mmOutputStream = mmSocket.getOutputStream();
            mmInputStream = mmSocket.getInputStream();

            // Set before beginListenForData so that a failure there can still replace it with 2.
            status = 0;
            beginListenForData();
            mens_retorno = context.getString(R.string.bluetooth_opened);

        } catch (final NullPointerException ex) {
            status = 3;
            mens_retorno = ex.getMessage();

        } catch (Exception e) {
            status = 3;
            mens_retorno = context.getString(R.string.bt_falha_conexao) + "\n\n" + e.getMessage();
        }

        return status;
    }

    /**
     * Polls the input stream on a new thread and collects up to 1024 bytes into readBuffer. Each
     * newline byte decodes the collected bytes with Encoding and posts the line to the handler,
     * which stores it in mens_retorno; for example "OK\n" posts "OK". new Handler() binds to the
     * calling thread's Looper, so opening from a thread without one ends in status 2.
     */
    private void beginListenForData() {
        try {
            final Handler handler = new Handler();
            final byte delimiter = 10; //This is the ASCII code for a newline character

            stopWorker = false;
            readBufferPosition = 0;
            readBuffer = new byte[1024];
            new Thread(new Runnable() {
                public void run() {
                    // Runs until the thread is interrupted, closeBluetooth sets stopWorker, or a
                    // read throws.
                    while (!Thread.currentThread().isInterrupted() && !stopWorker) {
                        try {
                            int bytesAvailable = mmInputStream.available();
                            if (bytesAvailable > 0) {
                                byte[] packetBytes = new byte[bytesAvailable];
                                mmInputStream.read(packetBytes);

                                for (int i = 0; i < bytesAvailable; i++) {
                                    byte b = packetBytes[i];
                                    if (b == delimiter) {
                                        // The newline itself is not kept, but a carriage return
                                        // before it stays in the line: "OK\r\n" yields "OK\r".
                                        byte[] encodedBytes = new byte[readBufferPosition];
                                        System.arraycopy(readBuffer, 0, encodedBytes, 0, encodedBytes.length);
                                        final String data = new String(encodedBytes, Encoding);
                                        readBufferPosition = 0;

                                        //The variable data now contains our full line
                                        //Use the handler to store it on the main thread
                                        handler.post(new Runnable() {
                                            public void run() {
                                                mens_retorno = data;
                                            }
                                        });

                                    } else if (readBufferPosition < readBuffer.length) {
                                        // readBufferPosition carries over between reads, so a line
                                        // split across packets is joined; bytes past a full buffer
                                        // are dropped until the next newline.
                                        readBuffer[readBufferPosition++] = b;
                                    }
                                }
                            }
                        } catch (IOException ex) {
                            // A read failure, such as on a closed socket, stops the loop.
                            stopWorker = true;
                        }
                    }
                }
            }).start();
        } catch (Exception e) {
            status = 2;
            mens_retorno = e.getMessage();
        }
    }

    private String saltoLinha(int repeat, String caracter) {
        return Oper_String.saltoLinha(repeat, caracter);
    }

    /**
     * Checks and requests the Bluetooth permissions, then records the current result; when it is
     * denied, openBluetooth returns status 1 with the denied message.
     */
    private void verificaPermissao() {
        VerificaPermissao permis = new VerificaPermissao(context);

        permis.checkAndRequestPermissionsBlueTooth(); //Verifica se todas as permissões necessárias estão concedidas.

        permissao_concedida = permis.permissaConcedida();
        if (!permissao_concedida)
            mens_retorno = context.getString(R.string.negadapermissaobluetooth);
    }
}
