/*
 * Tells whether the device can use the network, in two ways: a NetworkInfo check for older
 * platforms and a NetworkCapabilities check for API 21 on, chosen by the caller. Both ask the
 * system ConnectivityManager about the active network.
 */
package com.pridator.module.tanlu.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

public class NetworkUtil {

    /**
     * Whether the active network is connected (before API 21).
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Whether the active network reaches the internet (API 21 on).
     */
    public static boolean isConnectedV21(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the capabilities come back null, which reads as not connected.
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }
}
