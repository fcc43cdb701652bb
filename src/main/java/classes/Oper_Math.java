/*
 * Static number helpers: a digits-only check, a parse that falls back to 0, and half-up rounding.
 */
package classes;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class Oper_Math {                                      // Operações numéricas

    public static boolean isNumeric(String texto) {
        // Only unsigned digits pass, so "-3", "1.5" and "" are all false.
        return texto != null && texto.matches("\\d+");
    }

    /**
     * Text that is not a whole number gives 0.
     */
    public static int stringToInteger(String texto) {
        try {
            return Integer.parseInt(texto.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static double round(double valor, int casas) {
        // BigDecimal.valueOf starts from the double's shortest text, so round(2.675, 2) gives
        // 2.68.
        return BigDecimal.valueOf(valor).setScale(casas, RoundingMode.HALF_UP).doubleValue();
    }
}
