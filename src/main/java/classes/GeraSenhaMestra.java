/*
 * Derives a password from a key and the local date: the key and the yyyyMMdd date are interleaved,
 * SHA-1 hashed through AeSimpleSHA1, and cut to tam characters.
 */
package classes;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

public class GeraSenhaMestra
{
	public String geraSenha(String chave, int tam)
	{
		String seg = chave;
		String utc = Oper_Data.getDate("yyyyMMdd");
		seg = Oper_String.intercalaStrings(seg, utc);
		try {
			seg = AeSimpleSHA1.sha1(seg);
			seg = seg.substring(0, tam);

		} catch (NoSuchAlgorithmException | UnsupportedEncodingException r) {
		}
		
		return seg;
	}
}
