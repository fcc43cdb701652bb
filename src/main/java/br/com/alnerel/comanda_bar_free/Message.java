/*
 * Shows user messages either as alert dialogs with an OK button or as toasts. Every method does
 * nothing when the message is null or empty. The two-argument boxOkFixo delegates to the
 * three-argument one with a null title.
 */
package br.com.alnerel.comanda_bar_free;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;
import android.widget.Toast;

public class Message {
    public static void boxOkFixo(String msg, Context context) {
        boxOkFixo(null, msg, context);

    }

    public static void boxOkFixo(String titulo, String msg, Context context) {
        if ((msg != null) && !(msg.equals(""))) {
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setPositiveButton(R.string.btnok, null);

            builder.setTitle(titulo);
            builder.setMessage(msg);
            AlertDialog mensagem = builder.show();
            // The message view exists only once show() has built the dialog, so this lookup must
            // come after builder.show(); it then switches the shown text to monospace at size 11.
            TextView mensagemView = mensagem.findViewById(android.R.id.message);
            mensagemView.setTypeface(Typeface.MONOSPACE);
            mensagemView.setTextSize(11);
        }
    }

    public static void boxOk(String msg, Context context) {
        if ((msg != null) && !(msg.equals("")))
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * TEMPO is never read; this overload differs from the one above only by using the long toast
     * duration.
     */
    public static void boxOk(String msg, Context context, int TEMPO) {
        if ((msg != null) && !(msg.equals("")))
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    public static void boxOkOnly(String title, String message, Context context) {
        if ((message != null) && !(message.equals(""))) {
            AlertDialog alerta = new AlertDialog.Builder(context)
                    .create();
            alerta.setTitle(title);
            alerta.setMessage(message);
            // The neutral button's handler just dismisses the dialog.
            alerta.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", (dialogInterface, i) -> {
                dialogInterface.dismiss();
            });
            alerta.show();
        }
    }
}
