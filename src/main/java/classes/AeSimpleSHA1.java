/*
 * Hashes a string with SHA-1 and turns the 20-byte digest into 40 lowercase hex characters, two
 * per byte, high nibble first.
 */
package classes;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AeSimpleSHA1 {

    // Calcula o hash SHA-1 da string key
    public static String sha1(String key) throws NoSuchAlgorithmException, UnsupportedEncodingException
    {
        MessageDigest md = MessageDigest.getInstance("SHA-1");
        // ISO-8859-1 gives one byte per char, so key.length() equals the byte count passed to the
        // digest.
        md.update(key.getBytes("iso-8859-1"), 0, key.length());
        byte[] sha1hash;
        sha1hash = md.digest();
        return convertToHex(sha1hash);
    }

    // convert to hex format
    private static String convertToHex(byte[] data)
    {
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < data.length; i++) {
            // The & 0x0F drops the sign-extended bits of negative bytes; for 0xAB the loop emits
            // 'a' (10) and then 'b' (11).
            int halfbyte = (data[i] >>> 4) & 0x0F;
            int two_halfs = 0;
            do {
                if ((0 <= halfbyte) && (halfbyte <= 9))
                    buf.append((char) ('0' + halfbyte));
                else
                    buf.append((char) ('a' + (halfbyte - 10)));
                halfbyte = data[i] & 0x0F;
            } while (two_halfs++ < 1);
        }
        return buf.toString();
    }

}
