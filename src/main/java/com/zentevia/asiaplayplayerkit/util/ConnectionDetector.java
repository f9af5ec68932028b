/*
 * Wraps the system ConnectivityManager to report the active network's type name and whether any
 * network is in the CONNECTED state.
 */
package com.zentevia.asiaplayplayerkit.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionDetector {

    private Context context;
    private ConnectivityManager connectivity;

    public ConnectionDetector(Context context) {
        this.context = context;
        connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * Returns null when there is no connectivity service or no active network.
     */
    public String getNetName() {
        if (connectivity != null) {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null) {
                return info.getTypeName().toString();
            }
        }
        return null;
    }

    /**
     * Returns true at the first network that reports CONNECTED, and false when none does or no
     * info is available.
     */
    public boolean isConnectingToInternet() {
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++)
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
            }
        }
        return false;
    }
}
