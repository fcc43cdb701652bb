/*
 * Computes a 16-bit CRC over the input's default-charset bytes and returns it as four lowercase
 * hex digits.
 */
package classes;

public class CRC16 {

    public static String calculate(String input) {
        int crc = 0xFFFF; // initial value
        int polynomial = 0x1021; // CRC-16/CCITT polynomial

        byte[] bytes = input.getBytes();
        for (byte b : bytes) {
            for (int i = 0; i < 8; i++) {
                // Bits are fed most significant first; bits above 16 build up in crc and are
                // masked off only at the end.
                boolean bit = ((b >> (7 - i)) & 1) == 1;
                boolean c15 = ((crc >> 15) & 1) == 1;
                crc <<= 1;
                if (c15 ^ bit) crc ^= polynomial;
            }
        }

        crc &= 0xffff;
        // Zero padded to four chars: 0x0ABC gives "0abc".
        String hexString = String.format("%04x", crc);
        return hexString;
    }

}
