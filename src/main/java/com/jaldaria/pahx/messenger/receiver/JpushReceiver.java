/*
 * A broadcast receiver with a helper that looks up the system NotificationManager from the given
 * context; onReceive takes no action on the intent.
 */
package com.jaldaria.pahx.messenger.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class JpushReceiver extends BroadcastReceiver {
    private static final String TAG = "JpushReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
    }


    public void showNotification(Context context, String title, String content, String pushJson) {
        // The context must be non-null, since getSystemService is called on it.
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
