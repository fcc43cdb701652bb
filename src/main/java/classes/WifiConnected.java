/*
 * Reports whether the Wi-Fi network is down, for callers that need Wi-Fi before printing.
 */
package classes;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class WifiConnected {                                                  // Classe que verifica se o wifi está ativo
    private final Context context;

    public WifiConnected(Context context) {
        this.context = context;
    }

    /**
     * Asks ConnectivityManager for the Wi-Fi network and returns the negation of isConnected.
     */
    public boolean isNotConnected() {
        ConnectivityManager connectionManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo;
        networkInfo = connectionManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        return !networkInfo.isConnected();
    }
}
