package com.jaldaria.pahx.messenger.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.provider.Settings;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jaldaria.pahx.messenger.R;

public class MyUtils {

    /**
     * 定位服务是否关闭：GPS 与网络定位都未开启时返回 true
     */
    public static boolean initGPS(Activity activity) {
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        return !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * 提示打开定位，设置页返回时 requestCode 为 0
     */
    public static void showGpsDialog(final Activity activity) {
        new MaterialDialog.Builder(activity)
                .title(R.string.dialog_tips)
                .content("定位服务未开启，请打开定位")
                .positiveText(R.string.dialog_confirm)
                .positiveColor(activity.getResources().getColor(R.color.color_main))
                .negativeText(R.string.dialog_cancel)
                .negativeColor(activity.getResources().getColor(R.color.color_main))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        activity.startActivityForResult(intent, 0);
                    }
                })
                .show();
    }

    /**
     * 视频缩略图
     */
    public static Bitmap getVideoThumbnail(String path) {
        return ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
    }
}
