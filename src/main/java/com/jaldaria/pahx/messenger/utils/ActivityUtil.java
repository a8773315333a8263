package com.jaldaria.pahx.messenger.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jaldaria.pahx.messenger.R;

/**
 * 界面跳转（右进左出动画）
 */
public class ActivityUtil {

    public static void StartActivity(Context context, Intent intent) {
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    }

    public static void StartActivityForResult(Activity activity, Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    public static void finishActivity(Context context) {
        ((Activity) context).finish();
    }
}
