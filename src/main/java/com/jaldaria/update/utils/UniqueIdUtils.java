/*
 * Picks a device identifier from several platform sources in turn, and can also make a random
 * UUID; one shared instance keeps the Context from its first getInstance call.
 */
package com.jaldaria.update.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.UUID;

public class UniqueIdUtils {
    private static final String TAG = "UniqueIdUtils";

    private static UniqueIdUtils mUniqueIdUtils;

    private Context mContext;

    private UniqueIdUtils(Context context) {
        mContext = context;
    }

    public static UniqueIdUtils getInstance(Context context) {
        // Context arguments on later calls are ignored.
        if (null == mUniqueIdUtils)
            mUniqueIdUtils = new UniqueIdUtils(context);
        return mUniqueIdUtils;
    }

    public String getUniqueId() {
        // Tries the Android ID, then the Wi-Fi MAC, then the telephony device ID, then
        // Build.SERIAL; each chosen non-null source is queried twice, once for the null test and
        // once for the result.
        return (null== getAndroidId()?(null==getWifiMac()?(null==getDeviceId()?getSerialNumber():getDeviceId()):getWifiMac()):getAndroidId());
    }

    public String getDeviceId() {
        TelephonyManager TelephonyMgr = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        return TelephonyMgr.getDeviceId();
    }

    public String getWifiMac() {
        String mac = null;

        WifiManager wm = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wi = wm.getConnectionInfo();
        if (null != wi)
            mac = wi.getMacAddress();
        return mac;
    }

    public String getSerialNumber() {
        return Build.SERIAL;
    }

    public String getAndroidId() {
        return Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String builtUUID()
    {
        // Returns a new random value on each call, unlike the stable sources above.
        return UUID.randomUUID().toString() ;
    }
}
