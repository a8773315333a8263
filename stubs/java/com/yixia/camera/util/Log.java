// Stand-in for the yixia VCamera log helper (com.yixia.camera.util.Log).
package com.yixia.camera.util;

public class Log {

    public static int e(String tag, String msg) {
        return android.util.Log.e(tag, msg);
    }
}
