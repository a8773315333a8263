// Stand-in for AndroidPicker's log helper (cn.qqtheme.framework.util.LogUtils).
package cn.qqtheme.framework.util;

import android.util.Log;

public class LogUtils {

    public static void error(String message) {
        Log.e("LogUtils", message);
    }
}
