package classes;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.common.BitMatrix;

public class BarcodeEncoder {

    /** A cor padrão e branca */
    private int bgColor = Color.WHITE;
    /** A cor padrão e preto */
    private int fgColor = Color.BLACK;

    public BarcodeEncoder() {
    }

    /**
     * Informe a cor para ser usado fundo quando o código de barras matriz é transformado em um bitmap . O padrão é
     * {@link Color#WHITE}.
     */
    public void setBackgroundColor(int color) {
        bgColor = color;
    }

    /**
     * Cria uma bitmap de representação da matriz de bits.
     */
    public Bitmap createBitmap(BitMatrix matrix) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        // One int per module in row-major order, at index y * width + x; setPixels below must use
        // width as the stride to match.
        int[] pixels = new int[width * height];
        // Todos os são ou preto (fgColor) ou branco (BGcolor) para que o código de barras é em nítido foco
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                // fgColor is never reassigned in this class, so set modules are always black, and
                // clear ones use bgColor.
                pixels[offset + x] = matrix.get(x, y) ? fgColor : bgColor;
            }
        }
        // ARGB_8888 keeps the full 32-bit colour values written above.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
