/*
 * Converts a comma-separated list of printer command tokens into a byte array or a char array,
 * with one element per token. stringToByte sends each trimmed token through strToStrDec. That
 * method turns "0x"-prefixed hex into decimal text, and turns a token that Oper_Math.isNumeric
 * rejects into the code of its first character. stringToCharComandos casts numeric tokens to char
 * and keeps the first character of any other token.
 */
package classes;

public class ConverteComandosPrinter
{
  public static byte[] stringToByte(String comandos)
  {
    String[] de = comandos.split("\\,"); 
    byte[] para = new byte[de.length];
    for (int i = 0; i < de.length; i++ )
    {
      try {
        // Example: "27, 0x40, A" gives 27, 64 and 65. A token that still fails to parse leaves its
        // slot at 0, so the array length always equals the token count.
        para[i] = (byte) Integer.parseInt(strToStrDec(de[i].trim()));
      } catch (NumberFormatException e) {continue;}
    }
    return para;
  }

  public static char[] stringToCharComandos(String comandos)
  {
    String[] de = comandos.split("\\,"); 
    if (de[0].length() == 0)
     return null;
    char[] para = new char[de.length];
    for (int i = 0; i < de.length; i++ )
    {
      de[i] = de[i].trim();
      if (Oper_Math.isNumeric(de[i]))
         para[i] = (char)Integer.parseInt(de[i]);
      else
      para[i] = de[i].charAt(0);
    }
    return para;
  }

	//converte um valor hexadecimal para decimal
	private static String strToStrDec(String stringDados)
	{
            int hexadecimal = 0;
            String numero = stringDados;
            if (numero.contains("0x"))
            {
                numero = numero.replace("0x", "");
                hexadecimal = 1;
            }
            if (hexadecimal != 0)
            {
            try
            {
                int decimal = Integer.parseInt(numero, 16);
                numero = String.valueOf(decimal);
              }
              catch (Exception e)
              {
              }
            }else 
            { 
                if (!Oper_Math.isNumeric(numero))
                     numero = String.valueOf((int) numero.charAt(0));
            }
            return numero;
	}
}
