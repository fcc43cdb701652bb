package br.com.alnerel.comanda_bar_free;

import static br.com.alnerel.comanda_bar_free.Const.EMPTY;

import java.util.ArrayList;
import java.util.List;

public class Oper_String {

    // Método para converter um array de String para um array de inteiros
    public static int[] converteArrayStringToInt(String[] aLicUsuarioBlb)
    {
        if (aLicUsuarioBlb != null)
        {
            int[] resultArray = new int[aLicUsuarioBlb.length]; // Cria um array de inteiros com o tamanho do array de strings

            // Converte cada String para Int e armazena no array de inteiros
            for (int x = 0; x < resultArray.length; x++) {
                try {
                    resultArray[x] = Integer.parseInt(aLicUsuarioBlb[x]);
                } catch (Exception e)
                {  // Mantem 0 caso ocorra um erro na conversao
                }
            }
            return resultArray;
        }

        return null;
    }

    /**
     * Any value other than "0" is true, "" included. A null argument throws.
     */
    public static boolean stringToBoolean(String stringBoolean) {
        return !stringBoolean.equals("0");
    }

    public static String booleanToString(boolean booleanValue) {
        return booleanValue ? "1" : "0";
    }

    /**
     * Right-aligns text within textSize columns. padLeft("7", 3) gives "  7". Longer text is not
     * truncated.
     */
    public static String padLeft(String text, int textSize)
    {
        return String.format("%1$"+textSize+"s", text);
    }

    public static String replicate(String text, int Replications) {
        if (Replications < 0) Replications = 0;
        // new char[n] is n '\0' characters. Replacing each one yields text repeated n times.
        return new String(new char[Replications]).replace("\0", text);
    }

    public static String replicate(char text, int Replications)
    {
        if (Replications < 0) Replications = 0;
        return new String(new char[Replications]).replace('\0', text);
    }

    /**
     * Centers a string within a given length, padding with spaces on both sides.
     *
     * @param stringCentro The string to be centered.
     * @param larguraTela The total length of the line (padding included).
     * @return The centered, potentially padded string.
     */
    public static String center(final String stringCentro, final int larguraTela) {
        return center(stringCentro, larguraTela, ' ');
    }

    /**
     * Centers a string within a given length, padding with a specific character on both sides.
     *
     * @param stringCentro The string to be centered.
     * @param larguraTela The total length of the line (padding included).
     * @return The centered, potentially padded string.
     */
    public static String center(final String stringCentro, final int larguraTela, final char padChar) {
        // Null, or text at least as long as the width, comes back unchanged and uncut.
        if (stringCentro == null || larguraTela <= stringCentro.length()) {
            return stringCentro;
        }
        StringBuilder builder = new StringBuilder(larguraTela);
        int paddingNeeded = larguraTela - stringCentro.length();
        // An odd gap puts the extra pad character on the right. center("ab", 7) gives "  ab   ".
        int leftPaddingCount = paddingNeeded / 2;
        for (int i = 0; i < leftPaddingCount; i++) {
            builder.append(padChar);
        }
        builder.append(stringCentro);
        while (builder.length() < larguraTela) {
            builder.append(padChar);
        }
        return builder.toString();
    }

    /**
     * The first line holds up to limit characters and later lines up to width. ("abc def ghi", 5,
     * 5) gives ["abc", "def", "ghi"].
     */
    public static String[] listaLimite(String stringFull, int limit, int width)
    {
        List<String> lines = new ArrayList<>();
        int returnIndex;

        stringFull = stringFull.trim();

        while (stringFull.length() > limit) {

            returnIndex = limit;

            // Breaks at the last space at or before index limit. With no space, the text is cut
            // hard at limit. charAt(limit) is in range because the length exceeds limit.
            for (int i = limit; i > 0; i--) {
                if (stringFull.charAt(i) == ' ') {

                    returnIndex = i;
                    break;
                }
            }

            lines.add(stringFull.substring(0, returnIndex).trim());
            stringFull = stringFull.substring(returnIndex).trim();

            limit = width;    // nro de caracter por linha nas linhas seguintes
        }

        lines.add(stringFull); // Add the remaining text

        return lines.toArray(new String[0]);
    }

    /**
     * The shorter string is padded with spaces first. ("abc", "12") gives "a1b2c ". Null arguments
     * throw.
     */
    public static String intercalaStrings(String String1, String String2)
    {
        int tam1 = String1.length(), tam2=String2.length();

        // Padronizar tamanho das strings
        if (tam1 != tam2)
        {
            if (tam1 > tam2)
            {
                String2 = String2.concat(new String(
                        new char[tam1 - tam2]).replace("\0", " "));
            }
            else
            {
                 String1 = String1.concat(new String(
                           new char[tam2 - tam1]).replace("\0", " "));
            }
        }

        // Using StringBuilder to combine the strings in alternating order
        StringBuilder resultado = new StringBuilder();

        for (int i = 0; i < String1.length(); i++) {
            // Adicionando o caracter de string1
            resultado.append(String1.charAt(i));
            // Adicionando o caracter de string2 em sequencia
            resultado.append(String2.charAt(i));
        }

        return resultado.toString();  // Conversao de StringBuilder para String
    }

    /**
     * Returns qtr lines, each the string plus the system line separator. Zero or negative qtr
     * gives "". Null prints ".".
     */
    public static String saltoLinha(int qtr, String string)
    {
        String cSaltoLinha = EMPTY;

        if (string == null) string = ".";

        for (int x=0; x<qtr; x++) cSaltoLinha = cSaltoLinha.concat(string +System.lineSeparator());

        return cSaltoLinha;
    }
}
