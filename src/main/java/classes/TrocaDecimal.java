package classes;

public class TrocaDecimal {                             // este programa serve escrito revalores com , para . de decimal

    public TrocaDecimal() {}

    /**
     * Null or empty gives "0"; every comma becomes a dot, e.g. "1,5" gives "1.5".
     */
    public static String troca(String numero) {
        String valor;
        if (numero == null) {
            valor = "0";
        }
        else {
            valor = (numero.equals("") ? "0" : numero);
        }
        return valor.replace(",", ".");
    }

}
