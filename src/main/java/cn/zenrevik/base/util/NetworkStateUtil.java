/*
 * Asks the system connectivity service, reached through the application instance, about the active
 * network on each call. A missing service or no active network counts as offline.
 */
package cn.zenrevik.base.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.zenrevik.application.App;

/**
 * Whether the device is online.
 */
public class NetworkStateUtil {

    public static boolean isAvailable() {
        ConnectivityManager manager = (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // An active network alone is not enough; it must also report itself connected.
        return info != null && info.isConnected();
    }

    /** The active network's type name (e.g. WIFI, MOBILE), or "" when offline. */
    public static String getNetworkType() {
        ConnectivityManager manager = (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // There is no isConnected check here, so an active network that is not yet connected still
        // gives its type name.
        return info == null ? "" : info.getTypeName();
    }
}
