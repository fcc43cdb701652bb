/*
 * Opens a WhatsApp send link, with a phone number and a prefilled message, in whatever app handles
 * the URL.
 */
package classes;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class EnviaToWhatsApp {                                // Abre o WhatsApp com o número e o texto
    private final Context context;

    public EnviaToWhatsApp(Context context) {
        this.context = context;
    }

    public void sendMessage(String numero, String texto) {
        // Every non-digit is dropped, so "+1 (23) 4-5" becomes "12345"; the text is URL-encoded so
        // spaces or "&" cannot break the query.
        String url = "https://api.whatsapp.com/send?phone=" + numero.replaceAll("\\D", "")
                + "&text=" + Uri.encode(texto);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets a non-Activity Context start the Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
