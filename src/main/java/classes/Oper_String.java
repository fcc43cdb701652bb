/*
 * Formatting helpers for printer text: repeated lines, left padding, centering, word wrapping to
 * line limits, interleaving two strings, and "0"/"1" conversion to and from boolean. Each method
 * is static and independent, so callers may use any of them in any order.
 */
package classes;

import java.util.ArrayList;

public class Oper_String {                                                               // Classes que trata funcoes em String
    private static final String CRLF = System.getProperty("line.separator");

    /**
     * Repeats head followed by the platform line separator linha times; zero or a negative count
     * returns an empty string.
     */
    public static String saltoLinha(int linha,String head ) {                            // Insere linha em branco'
        String saida = "";
        for (int ct=0; ct < linha; ct++) {
            saida += head + CRLF;
        }
        return saida;
    }

    /**
     * A null array returns null. An entry that fails to parse is left at 0, so ["1","x"] gives
     * [1,0].
     */
    public static int[] converteArrayStringToInt(String[] dados) {
        int[] inteiros = null;
        if (dados != null) {
            inteiros = new int[dados.length];
            for (int ct=0; ct < inteiros.length; ct++) {
                try {
                    inteiros[ct] = Integer.parseInt(dados[ct]);
                } catch (Exception ignored) {}
            }
        }
        return inteiros;
    }

    /**
     * Only "0" maps to false and any other text maps to true; a null argument throws.
     */
    public static boolean stringToBoolean(String logico) {
        return (logico.equals("0") ? false : true);
    }

    /**
     * Right-justifies text in a field of tamanho characters; for example padLeft("7",3) gives "
     * 7".
     */
    public static String padLeft(String text, int tamanho) {
        return String.format("%1$" + tamanho + "s", text);
    }

    /**
     * Builds a string of NUL characters and replaces each one with text, so replicate("ab",3)
     * gives "ababab". A negative count gives an empty string.
     */
    public static String replicate(String text,int vezes) {
        int tamanho = (vezes < 0 ? 0 : vezes);
        return new String(new char[tamanho]).replace("\0",text);
    }

    public static String center(String string, int tamanho) {
        return center(string, tamanho, ' ');
    }

    /**
     * Null or too-long input comes back unchanged. The left side gets half the padding, rounded
     * down, and the right side gets the rest: "ab" at width 5 gives one space on the left and two
     * on the right.
     */
    public static String center(String string, int tamanho, char preencher) {
        if (string == null || tamanho <= string.length()) {
            return string;
        }
        StringBuilder sb = new StringBuilder(tamanho);
        int espacos = tamanho - string.length();
        int sp = espacos / 2;
        for (int i = 0; i < sp; i++) {
            sb.append(preencher);
        }
        sb.append(string);
        while (sb.length() < tamanho) {
            sb.append(preencher);
        }

        return sb.toString();
    }

    /**
     * Word-wraps the trimmed text. The first line may hold up to primeiro_limite characters and
     * every later line up to limite. The code scans back from the limit to the nearest space and
     * breaks there; with no space it cuts at the limit. For example, "aaa bbb ccc" with limits 5,5
     * gives ["aaa","bbb","ccc"].
     */
    public static String[] listaLimite(String dados, int primeiro_limite, int limite) {
        ArrayList<String> linhas = new ArrayList<>();
        String texto = dados.trim();
        int tam = primeiro_limite;

        while (texto.length() > tam) {
            String pt = texto;
            String quebra;

            for (int pos = tam; pos > 0; pos--) {
                if (texto.substring(pos,pos + 1).equals(" ")) {
                    tam = pos;
                    break;
                }
            }
            quebra = texto.substring(0,tam).trim();
            linhas.add(quebra);
            texto = pt.substring(tam).trim();
            tam = limite;
        }
        linhas.add(texto);

        return linhas.toArray(new String[0]);
    }


    /**
     * Pads the shorter string with spaces to equal length, then alternates their characters: "abc"
     * and "xy" give "axbyc ".
     */
    public static String intercalaStrings(String s1, String s2) {
        int s1Length = s1.length();
        int s2Length = s2.length();
        if (s1Length != s2Length) {
            if (s1Length > s2Length) {
                char[] dif = new char[s1Length - s2Length];
                s2 = s2.concat( String.valueOf(dif).replace("\0"," ") );
            }
            else {
                char[] dif = new char[s2Length - s1Length];
                s1 = s1.concat( String.valueOf(dif).replace("\0"," ") );
            }
        }
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < s1.length(); i++) {
            result.append(s1.charAt(i)).append(s2.charAt(i));
        }

        return result.toString();
    }

    /**
     * Gives the inverse of stringToBoolean: true becomes "1" and false becomes "0".
     */
    public static String booleanToString(boolean logica) {
        return (logica ? "1" : "0");
    }

}
