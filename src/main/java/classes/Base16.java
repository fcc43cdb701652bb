package classes;

import java.nio.charset.StandardCharsets;

public class Base16 {                                         // Grava e lê textos em hexadecimal

    public static String encrypta(String texto) {
        StringBuilder hex = new StringBuilder();
        for (byte b : texto.getBytes(StandardCharsets.UTF_8))
            hex.append(String.format("%02x", b));
        return hex.toString();
    }

    /**
     * Text that is not hexadecimal (such as "null" from an empty column) gives "".
     */
    public static String decrypta(String hex) {
        if (hex == null || hex.length() % 2 != 0 || !hex.matches("[0-9a-fA-F]*"))
            return "";
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++)
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
