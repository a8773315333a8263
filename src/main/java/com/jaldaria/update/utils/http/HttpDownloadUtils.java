/*
 * Queues a file download with the system DownloadManager and reports its progress to one
 * DownloadListener. download() builds a hidden request that saves into the app's external
 * Downloads directory and returns the download id. startStatusListener(id) then registers two
 * things: a ContentObserver on the downloads provider, which re-queries that id on each change and
 * maps its status to listener callbacks, and a receiver for the completion broadcast, which
 * unregisters both. One shared instance holds the Context, manager, observer and listener, and
 * download() must run before any change arrives because it sets the manager.
 */
package com.jaldaria.update.utils.http;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import com.jaldaria.update.utils.UpdateUtils;
import com.jaldaria.update.utils.data.UpdateValues;
import com.jaldaria.update.utils.listener.DownloadListener;

import java.io.File;

public class HttpDownloadUtils {

    /**
     * This is the downloads provider table for the calling app. It is observed with descendants
     * included, so changes to individual download rows also notify.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://downloads/my_downloads");

    private static final String TAG = "DownloadUtils";

    /**
     * The single shared instance, created by the first getInstance call.
     */
    private static HttpDownloadUtils mDownloadUtils;
    /**
     * Assigned in download() and in cancelDownload(). downloadChange queries through it, so a
     * download must have been queued first.
     */
    private DownloadManager mDownloadManager;
    private Context mContext;
    private DownloadContentObserver mContentObserver;
    /**
     * Registered in startStatusListener. When it receives ACTION_DOWNLOAD_COMPLETE it calls
     * endStatusListener, which removes both the observer and this receiver.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        private String action = DownloadManager.ACTION_DOWNLOAD_COMPLETE;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(action)) {
                long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                endStatusListener();
            }
        }
    };
    private DownloadListener mListener;

    /**
     * Private so that callers go through getInstance.
     */
    private HttpDownloadUtils(Context context) {
        mContext = context;
    }

    public void setDownloadListener(DownloadListener listener) {
        this.mListener = listener;
    }

    /**
     * Creates the instance lazily; once it exists, the context passed by later calls is ignored.
     */
    public static HttpDownloadUtils getInstance(Context context) {
        if (mDownloadUtils == null) {
            mDownloadUtils = new HttpDownloadUtils(context);
        }
        return mDownloadUtils;
    }

    /**
     * The returned id is what startStatusListener and cancelDownload expect.
     */
    public long download(String url, String fileName) {
        Uri uri = Uri.parse(url);
        mDownloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request mRequest = new DownloadManager.Request(uri);
        // Restricts the download to Wi-Fi when UpdateUtils says so; otherwise mobile data or Wi-Fi
        // may be used.
        if (UpdateUtils.isOnlyWifi()) {
            mRequest.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
        } else {
            mRequest.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        }
        // The download is hidden from the Downloads app and from the system notification shade, so
        // the user sees progress only through the listener.
        mRequest.setVisibleInDownloadsUi(false);
        mRequest.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
        // Saves into the app-specific external Downloads directory under the given fileName.
        mRequest.setDestinationInExternalFilesDir(mContext,
                Environment.DIRECTORY_DOWNLOADS, fileName);
        return mDownloadManager.enqueue(mRequest);
    }

    /**
     * Must be paired with a later endStatusListener. The listener hears onDownloadStart only after
     * both registrations succeed.
     */
    public void startStatusListener(long id) {
        mContentObserver = new DownloadContentObserver(null, id);
        mContext.getContentResolver().registerContentObserver(
                HttpDownloadUtils.CONTENT_URI, true, mContentObserver);
        IntentFilter mFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        mContext.registerReceiver(downloadReceiver, mFilter);
        if (mListener != null) {
            mListener.onDownloadStart();
        }
    }

    /**
     * Both registrations must be live: unregisterReceiver throws IllegalArgumentException for a
     * receiver that is not registered.
     */
    public void endStatusListener() {
        mContext.getContentResolver().unregisterContentObserver(mContentObserver);
        mContext.unregisterReceiver(downloadReceiver);
    }

    /**
     * Fetches the manager if download() has not run yet. DownloadManager.remove also deletes any
     * partial or complete file for each id.
     */
    public void cancelDownload(long... ids) {
        if (mDownloadManager == null) {
            mDownloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        }
        mDownloadManager.remove(ids);
    }

    /**
     * Bound to one download id; each change notification re-reads that id's row.
     */
    private class DownloadContentObserver extends ContentObserver {

        private long downloadId;

        public DownloadContentObserver(Handler handler, long id) {
            super(handler);
            this.downloadId = id;
        }

        @Override
        public void onChange(boolean selfChange) {
            downloadChange(downloadId);
        }
    }

    /**
     * Looks up the row for id and turns its status into a listener call. Paused and pending
     * produce no callback.
     */
    private void downloadChange(long id) {
        DownloadManager.Query mQuery = new DownloadManager.Query();
        mQuery.setFilterById(id);
        Cursor mCursor = mDownloadManager.query(mQuery);
        // If no row is found, for example after cancelDownload, nothing is dispatched, but the
        // cursor is still closed below.
        if (mCursor != null && mCursor.moveToFirst()) {
            int ids = mCursor.getInt(mCursor.getColumnIndex(DownloadManager.COLUMN_ID));
            int status = mCursor.getInt(mCursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            String loacl = mCursor.getString(mCursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
            String localName = mCursor.getString(mCursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
            long lastTime = mCursor.getLong(mCursor.getColumnIndex(DownloadManager.COLUMN_LAST_MODIFIED_TIMESTAMP));
            // DownloadManager reports the total as -1 until the size is known, which is why the
            // progress callback below needs totalSize > 0.
            int totalSize = mCursor.getInt(mCursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            int downloadSize = mCursor.getInt(mCursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
            switch (status) {
                case DownloadManager.STATUS_PAUSED:
                    if (UpdateUtils.isDebug()) {
                        Log.d(TAG, "downloadChange:STATUS_PAUSED");
                    }
                    break;
                case DownloadManager.STATUS_PENDING:
                    break;
                case DownloadManager.STATUS_RUNNING:
                    if (UpdateUtils.isDebug()) {
                        Log.d(TAG, "downloadChange:STATUS_RUNNING");
                        Log.d(TAG, "totalSize:" + totalSize);
                        Log.d(TAG, "downloadSize:" + downloadSize);
                    }
                    // Percentage, truncated toward zero: 2,500,000 of 10,000,000 bytes gives 0.25
                    // × 100 = 25.
                    int scale = (int) (((float) downloadSize / (float) totalSize) * 100);
                    if (mListener != null && totalSize > 0) {
                        mListener.OnDownloadUpdate(scale);
                    }
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    if (UpdateUtils.isDebug()) {
                        Log.d(TAG, "downloadChange:STATUS_SUCCESSFUL");
                    }
                    if (mListener != null) {
                        // Passes the local file path as a File and clears UpdateUtils' updating
                        // flag.
                        mListener.onDownloadEnd(UpdateValues.DOWNLOAD_SUCCESSFUL, new File(localName));
                        UpdateUtils.setUpdating(false);
                    }
                    break;
                case DownloadManager.STATUS_FAILED:
                    if (UpdateUtils.isDebug()) {
                        Log.d(TAG, "downloadChange:STATUS_FAILED");
                    }
                    if (mListener != null) {
                        // A failed download reports a null file, as the listener contract states.
                        mListener.onDownloadEnd(UpdateValues.DOWNLOAD_FAILED, null);
                        UpdateUtils.setUpdating(false);
                    }
                    break;
            }
        }
        if (mCursor != null) {
            mCursor.close();
        }
    }

}
