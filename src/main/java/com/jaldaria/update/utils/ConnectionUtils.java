/*
 * Answers whether the device has a connected network, and whether that network is Wi-Fi, from one
 * lazily created instance. Both checks ask ConnectivityManager for the active network afresh on
 * each call, so each result reflects the moment of the call.
 */
package com.jaldaria.update.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionUtils {

    private static ConnectionUtils mConnectionUtils;

    private Context mContext;

    private ConnectionUtils(Context context) {
        mContext = context;
    }

    /**
     * The first call's context is kept, and later calls get that same instance whatever context
     * they pass.
     */
    public static ConnectionUtils getInstance(Context context) {
        if (null == mConnectionUtils)
            mConnectionUtils = new ConnectionUtils(context);
        return mConnectionUtils;
    }

    private NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager.getActiveNetworkInfo();
    }

    /**
     * 是否有网络连接
     */
    public boolean isNetwordConnected() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 是否wifi连接
     */
    public boolean isWifiConnected() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
