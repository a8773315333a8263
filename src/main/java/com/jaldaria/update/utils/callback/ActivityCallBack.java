/*
 * Watches activity lifecycle events to decide when UpdateUtils runs an update check. On resume it
 * checks at once if a one-shot flag is set, or else queues a delayed handler message. When
 * checking is off or an update is running, it cancels the pending message instead. On stop it
 * re-arms the flag only if the app has left the foreground. The flag and the instance are static
 * and shared by all activities.
 */
package com.jaldaria.update.utils.callback;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.jaldaria.update.utils.UpdateUtils;

import java.util.List;

public class ActivityCallBack implements Application.ActivityLifecycleCallbacks {
	private Context mContext;
	private static ActivityCallBack mActivityCallBack;
	/**
	 * One-shot flag for an immediate check. Its first value comes from UpdateUtils when the class
	 * loads, and it is cleared once that check runs.
	 */
	private static boolean isCheck = UpdateUtils.isEnterCheck();
	private static final int STATE_CHECK = 0x1001;
	/**
	 * Minimum delay for scheduled checks: 5 * 60 * 1000 = 300000 ms, which is five minutes.
	 */
	private static final long CHECKTIME = 5 * 60 * 1000;
	private static final String TAG = "ActivityCallBack";
	/**
	 * Runs the delayed check when a STATE_CHECK message arrives, using the context the message
	 * carries.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case STATE_CHECK:
				UpdateUtils.getInstance((Context) msg.obj).update();
				break;
			default:
				break;
			}
		}

	};

	private ActivityCallBack(Context context) {
		mContext = context;
	}

	public static ActivityCallBack getInstance(Context context) {
		if (mActivityCallBack == null) {
			mActivityCallBack = new ActivityCallBack(context);
		}
		return mActivityCallBack;
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

	}

	@Override
	public void onActivityDestroyed(Activity activity) {
	}

	@Override
	public void onActivityPaused(Activity activity) {
	}

	@Override
	public void onActivityResumed(Activity activity) {
		Log.e(TAG, "onActivityResumed");
		Log.e(TAG, "isupdating : " + UpdateUtils.isUpdating());
		if (UpdateUtils.isCheckStart() && !UpdateUtils.isUpdating()) {
			Log.e(TAG, "shoud check");
			UpdateUtils.setDialogContext(activity);
			Log.e(TAG, "isCheck" + isCheck);
			if (isCheck) {
				// Drops any scheduled check, because a check is about to run now.
				if (mHandler.hasMessages(STATE_CHECK)) {
					mHandler.removeMessages(STATE_CHECK);
				}
				UpdateUtils.getInstance(mContext).update();
				isCheck = false;
			} else if (UpdateUtils.isLongTimeCheck()) {
				Message msg = new Message();
				msg.what = STATE_CHECK;
				msg.obj = mContext;
				// Keeps at most one pending check. A message already queued keeps its deadline, so
				// repeated resumes do not push it back.
				if (!mHandler.hasMessages(STATE_CHECK)) {
					// Uses the configured interval if it exceeds five minutes, else five minutes.
					// For example, 600000 ms waits ten minutes, while 60000 ms still waits 300000
					// ms.
					if (UpdateUtils.getTimeToAutoCheck() > CHECKTIME) {
						mHandler.sendMessageDelayed(msg,
								UpdateUtils.getTimeToAutoCheck());
					} else {
						mHandler.sendMessageDelayed(msg, CHECKTIME);
					}
				}
			}
		} else {
			Log.e(TAG, "not check");
			if (mHandler.hasMessages(STATE_CHECK)) {
				mHandler.removeMessages(STATE_CHECK);
			}
		}
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}

	@Override
	public void onActivityStarted(Activity activity) {
	}

	@Override
	public void onActivityStopped(Activity activity) {
		// Going to the background re-arms the flag from the back-to-front setting. A stop while
		// the app stays in front clears the flag.
		if (!isAppOnForeground()) {
			isCheck = UpdateUtils.isBackToFrontCheck();
		} else {
			isCheck = false;
		}
	}

	public boolean isAppOnForeground() {
		boolean isOnForeground = false;
		ActivityManager activityManager = (ActivityManager) mContext
				.getApplicationContext().getSystemService(
						Context.ACTIVITY_SERVICE);
		String packageName = mContext.getApplicationContext().getPackageName();
		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
				.getRunningAppProcesses();
		if (appProcesses == null) {
			return isOnForeground;
		}
		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			// Counts as foreground only when a process named after the package has foreground
			// importance; a null process list counts as not in front.
			if (appProcess.processName.equals(packageName)
					&& appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				isOnForeground = true;
				break;
			}
		}
		return isOnForeground;
	}

}
