/*
 * Checks a runtime permission for the Activity given as context and, when needed, asks the user
 * for it. The outcome is kept in permissao_concedida and the last shown text in mens_retorno.
 * checkPermissao treats older Android versions as already granted; otherwise it checks the
 * permission, shows an explanation and starts the request. onRequestPermissionsResult records the
 * answer, and atr_mensagem picks and shows the text for the request code.
 */
package br.com.alnerel.comanda_bar_free;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class VerificaPermissao extends AppCompatActivity {

    /**
     * These request codes select the version rule in checkPermissao and the text in atr_mensagem.
     */
    private static final int PERMISSION_EXTERNAL_STORAGE_CODE = 101;
    private static final int BLUETOOTH_PERMISSION_CODE = 102;

    private final Context context;
    private boolean permissao_concedida = true;
    private String mens_retorno = "";

    public VerificaPermissao(Context context) {
        this.context = context;
    }

    /**
     * Reflects the last check or answer. Right after a request is started it is still false,
     * unless the Android 13 storage rule applied.
     */
    public boolean permissaConcedida(){ return permissao_concedida; }

    public String mensagem(){ return mens_retorno; }

    public void checkAndRequestPermissionsBlueTooth() {
        checkPermissao(Manifest.permission.BLUETOOTH_CONNECT, BLUETOOTH_PERMISSION_CODE);
    }

    /**
     * The context must be an Activity whenever a request is made, since it is cast for
     * requestPermissions. The request runs asynchronously, so this method returns before the user
     * answers.
     */
    public void checkPermissao(String PERMISSAO, int PERMISSION_CODE){

        // Starts at false, so a code with no rule of its own below always goes to the runtime
        // check.
        permissao_concedida = false;

        switch (PERMISSION_CODE){
            case PERMISSION_EXTERNAL_STORAGE_CODE: //checar permission status
                if (Build.VERSION.SDK_INT < 23)
                    permissao_concedida = true;     //versão anterior à 6.0 Marshmallow assume permissão concedida
                break;

            case BLUETOOTH_PERMISSION_CODE: //check permission status
                if (Build.VERSION.SDK_INT < 31)     // Versão anterior ao Android 12 ?
                    permissao_concedida = true;     // Sim, então assume permissão concedida
                break;
        }
        // Verificar se já foi dada permissão
        if (!permissao_concedida){

            // Verifica se a permissão já foi concedida
            if (ContextCompat.checkSelfPermission(context,
                    PERMISSAO) == PackageManager.PERMISSION_DENIED) { //Não foi concedida

                //Mensagem solicitando a permissão
                atr_mensagem(PERMISSION_CODE, true);

                //Solicita a permissão
                ActivityCompat.requestPermissions(
                        (Activity) context,
                        new String[]{PERMISSAO},
                        PERMISSION_CODE
                );

                // A partir do Android 13 assume permissão de armazenamento concedida
                if (!permissao_concedida && Build.VERSION.SDK_INT >= 33 && PERMISSION_CODE == PERMISSION_EXTERNAL_STORAGE_CODE)
                    permissao_concedida = true;

            } else {
                // Already granted, so no message is shown and no request is made.
                permissao_concedida = true;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        // An empty result array, as with a cancelled request, counts as denied. Only the first
        // result is read, matching the single permission requested.
        super.onRequestPermissionsResult(requestCode,
                permissions,
                grantResults);

        // Check if the code has granted or not
        permissao_concedida = grantResults.length > 0
                              && grantResults[0]
                              == PackageManager.PERMISSION_GRANTED;
        //Mensagem de permissão negada
        if (!permissao_concedida) atr_mensagem(requestCode, false);
    }

    /**
     * Unknown request codes show nothing and leave mens_retorno as it was.
     */
    private void atr_mensagem(int requestCode, boolean solicitando_permissao){

        String mensagem = "";

        switch (requestCode){
            case PERMISSION_EXTERNAL_STORAGE_CODE:
                if (solicitando_permissao)
                    mensagem = context.getString(R.string.concedapermissao);
                else
                    mensagem = context.getString(R.string.negadapermissao);

                // Kept so callers can read the last text through mensagem().
                mens_retorno = mensagem;
                //Exibe mensagem na caixa
                Message.boxOk(mens_retorno, context);
                break;

            case BLUETOOTH_PERMISSION_CODE:
                if (solicitando_permissao)
                    mensagem = context.getString(R.string.concedapermissaobluetooth);
                else
                    mensagem = context.getString(R.string.negadapermissaobluetooth);

                mens_retorno = mensagem;    //Mensagem de confirmação de concessão
                //Exibe mensagem na caixa
                Message.boxOk(mens_retorno, context);
                break;
        }
    }
}
