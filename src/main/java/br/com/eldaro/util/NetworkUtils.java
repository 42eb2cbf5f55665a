/*
 * Asks ConnectivityManager for the active network and reports it connected only when one exists
 * and reports itself connected; isOnline gives the same answer.
 */
package br.com.eldaro.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Whether the active network is connected.
 */
public class NetworkUtils {

    public static boolean isConnected(Context context) {
        final ConnectivityManager manager =
            (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network, for example in airplane mode, info is null and the result is
        // false.
        return info != null && info.isConnected();
    }

    public static boolean isOnline(Context context) {
        return isConnected(context);
    }
}
