// Stand-in for ShareSDK's ShareSDK: no share service to sign in to, so init does nothing.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    public static void initSDK(Context context) {
    }
}
