/*
 * Turns numbers and numeric text into two-decimal strings for display and for Pix values; text is
 * parsed by CorrigeDecimal and then goes through the same DecimalFormat pattern.
 */
package br.com.alnerel.comanda_bar_free;

import classes.CorrigeDecimal;

import java.text.DecimalFormat;

public class FormatoDecimal {
    final static String formato = "###,###,##0.00";

    public static String formata(double valor) {
        return (new DecimalFormat(formato)).format(valor).trim();
    }

    /**
     * %.2f uses the default locale, so a decimal comma is swapped for a dot: 12.5 becomes "12,50"
     * and then "12.50".
     */
    public static String formataPix(double valor) {
        return String.format("%.2f", valor).replace(",", ".").trim();
    }

    public static String formata(String valor) {
        String valor_format = valor.trim();
        if (valor_format.equals(""))
            valor_format = "0";
        double valor_double = CorrigeDecimal.converte(valor_format);
        return formata(valor_double);
    }

    public static String formata(Object valor, boolean permite_vazio) {
        return formata(String.valueOf(valor), permite_vazio);
    }

    /**
     * Blank text returns an empty string when permite_vazio is set, and is otherwise formatted as
     * zero.
     */
    public static String formata(String valor, boolean permite_vazio) {
        String valor_format = valor.trim();
        double valor_double;

        if (valor_format.equals("")) {
            if (permite_vazio)
                return valor_format;
            else
                valor_format = "0";
        }

        valor_double = CorrigeDecimal.converte(valor_format);
        return formata(valor_double);
    }

}
