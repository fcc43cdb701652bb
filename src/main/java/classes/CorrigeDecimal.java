/*
 * Parses typed amounts into non-negative doubles and accepts a comma as the decimal separator;
 * text that still fails to parse gives 0.
 */
package classes;

public class CorrigeDecimal
{

	public static double converte(String valor)
	{
		try
		{
			if (valor.equals(""))
				valor = "0";
			double ret = Double.parseDouble(valor);
			return (ret < 0) ? Math.abs(ret) : ret;
		} catch (NumberFormatException e)
		{
			String valorconv = valor.replaceAll(",", ".");
			if (countChar(valorconv, '.') > 1)
				valorconv = retiraPontos(valorconv);
			try
			{
				double ret = Double.parseDouble(valorconv);  
				return (ret < 0) ? Math.abs(ret) : ret;
			} catch (NumberFormatException r)
			{
				return 0;
			}
		}
	}

	private static String retiraPontos(String valor)
	{
		String novo = "";
		int cont = 0; 
		// Scans right to left, so the first point met is the last one in the string.
		for (int i = valor.length()-1; i >= 0; i--)
		{
			char letra = valor.charAt(i);
			if (letra == '.')
			{ 
				cont++;
				if (cont == 1) 
				{
					novo = letra + novo;
				}
			} else
			{
				novo = letra + novo;
			}
		}
		return novo;
	}

	private static int countChar(String str, char c)
	{
		int count = 0;

		for (int i = 0;  i < str.length(); i++)
		{
			if (str.charAt(i) == c)
				count++;
		}

		return count;
	}
}
