/*
 * Reports whether the device has a connected active network, and answers false when the context,
 * the connectivity service or the active network is missing.
 */
package com.bravoza.library.methods.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态检查.
 */
public class NetworkChecker {

    /**
     * 网络是否可用.
     *
     * @param context the context
     * @return true, if a network is connected
     */
    public boolean isConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // 当前活动网络, 没有时为 null.
        NetworkInfo info = manager.getActiveNetworkInfo();
        // The isConnected test is also needed, since the active network may still be connecting.
        return info != null && info.isConnected();
    }
}
