/*
 * Checks a license serial against a key and derives the license type, a day-count factor and an
 * expiry message index. licencaOk runs verificaLicenca, which stores fator and tipo only on a
 * match. It then turns fator into an expiry date through Oper_Data.dataFator and sets idxmsg; the
 * getters read that state afterwards.
 */
package classes;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.Date;

//Classe de gerenciamento de licença
public class Licenca
{
	/**
	 * The default type, and the value licencaOk falls back to once the grace period has passed.
	 */
	private int tipo = 1;
	private int fator = 0;
	private int idxmsg = 0;
	private Date dataVenc;

	public Licenca(Date data)
	{
		dataVenc = data;
	}

	public int tipo()
	{
		return tipo;
	}

	public int fator()
	{
		return fator;
	}

	public int indiceMensagem()
	{
		return idxmsg;
	}

	public Date dataVencimento()
	{
		return dataVenc;
	}

	public boolean licencaOk(String serial, String chave, int tipoLicenca)
	{
		tipo = tipoLicenca;
		boolean resultado = verificaLicenca(serial, chave);
		if (resultado)
		{
			Date hoje = new Date();
			dataVenc = Oper_Data.dataFator(fator);
			long venc = dataVenc.getTime();
			long pos = venc + 172800000;
			// 432000000 ms is five days and 172800000 ms is two. idxmsg is 1 in the five days up
			// to expiry, 2 in the two days after, and 3 later; with more time left it keeps its
			// value.
			if (hoje.getTime() > venc - 432000000 && hoje.getTime() <= venc) {
				idxmsg = 1;
			} else if (hoje.getTime() > venc && hoje.getTime() <= pos) {
				idxmsg = 2;
			} else if (hoje.getTime() > pos) {
				tipo = 1;
				idxmsg = 3;
			}
		}
		return resultado;
	}

	public boolean verificaLicenca(String serial, String chave)
	{
    //extrai o número/tipo
		String resultado = "";
		String resultado2 = "";
		String final1;
		int fator1=0, fator2=0, tp1=0;
		try
		{
			// The serial's first nine characters are the check code, and the rest is a hex number.
			resultado = serial.substring(9);
			fator1 = Integer.parseInt(resultado, 16);
			resultado = String.format("%07d", fator1);
		}
		catch (NumberFormatException e)
		{
			return false;
		}

		// Example: suffix "1869F" is 99999, padded to "0099999", which gives fator 999 and tipo 99
		// from the last two digits.
		resultado2 = resultado.substring(0, resultado.length() - 2);
		fator2 = Integer.parseInt(resultado2);
		final1 = resultado.substring(resultado2.length());
		tp1 = Integer.parseInt(final1);
		// chave needs at least 12 characters for these substrings.
		String homologacao = digito(fator2 + tp1) + chave.substring(2, 6) + resultado + chave.substring(8, 12);
		String CodLicenca = sha1(homologacao, 9);
		boolean valido = CodLicenca.equals(serial.substring(0, 9));
		if (valido) 
		{
			fator = fator2;
			tipo = tp1;
		}
		return valido;
	}

	private String sha1(String str, int tam)
	{
		try {
			str = AeSimpleSHA1.sha1(str);
			if (tam > str.length())
				tam = str.length();
			str = str.substring(0, tam);

		} catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
		}
		return str;
	}

	private String digito(int soma)
	{                
		int Tamanho = String.valueOf(soma).length();
		int soma1 = 0;
		String numString = String.valueOf(soma);
		for (int i = 0; i < Tamanho; i++)
		{
			// Digits are weighted by position: 1098 gives 1·1 + 0·2 + 9·3 + 8·4 = 60, and 60 % 26
			// = 8, which yields 'i'.
			soma1 = soma1 + Character.getNumericValue(numString.charAt(i)) * (i + 1);
		}
		int encontrado = soma1 % 26;
		return String.valueOf((char)('a' + encontrado));
	}
}
