/*
 * Shows and updates one progress notification for the update download. The shared instance keeps a
 * single Notification.Builder; show and setProgress create it on first use, then repost it under a
 * fixed id so each post replaces the last. cancelNotification removes it. The icon and title are
 * looked up by resource name through MResource.
 */
package com.jaldaria.update.utils.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.util.Log;

import com.jaldaria.update.utils.MResource;
import com.jaldaria.update.utils.UpdateUtils;

/**
 * 状态栏通知栏显示管理类
 */
public class DownloadNotification extends Notification {

    private static final String TAG = "DownloadNotification";
    /**
     * Because the id is fixed, every notify replaces the same notification and cancel removes
     * exactly that one.
     */
    private static final int NOTIFICATION_ID = 0x3001;
    /**
     * Cached by getInstance. The constructor is public, so direct construction creates a separate
     * instance.
     */
    private static DownloadNotification mDownloadNotification;
    private Context mContext;
    private NotificationManager mMananger;
    private Builder mBuilder;

    public DownloadNotification(Context context) {
        mContext = context;
        mMananger = (NotificationManager) mContext.
                getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static DownloadNotification getInstance(Context context) {
        if (mDownloadNotification == null) {
            mDownloadNotification = new DownloadNotification(context);
        }
        return mDownloadNotification;
    }

    /**
     * Sets up a determinate bar with a maximum of 100, starting at 0 and showing "0 %".
     * Auto-cancel is off, so tapping does not dismiss it. Calling this again discards earlier
     * progress.
     */
    public void buildNotification() {
        mBuilder = new Notification.Builder(mContext);
        mBuilder.setSmallIcon(MResource.getIdByName(mContext, "drawable", "esintupdate_icon"));
        mBuilder.setContentTitle(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "esintupdate_updating")));
        mBuilder.setProgress(100, 0, false);
        mBuilder.setContentText("0 %");
        mBuilder.setAutoCancel(false);
    }

    public void show() {
        if (mBuilder == null) {
            buildNotification();
        }
        mMananger.notify(NOTIFICATION_ID, mBuilder.getNotification());
    }

    /**
     * progress is a percentage on the 0–100 scale; for example, 42 fills the bar to 42 and shows
     * "42 %".
     */
    public void setProgress(int progress) {
        if (mBuilder == null) {
            buildNotification();
        }
        if (UpdateUtils.isDebug()) {
            Log.d(TAG, "notification progress is " + progress + " %");
        }
        mBuilder.setProgress(100, progress, false);
        mBuilder.setContentText(progress+" %");
        mMananger.notify(NOTIFICATION_ID, mBuilder.getNotification());
    }

    public void cancelNotification() {
        mMananger.cancel(NOTIFICATION_ID);
    }
}
