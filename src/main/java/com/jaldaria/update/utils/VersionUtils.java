/*
 * Reads the installed app's version code and name from the package manager and wraps them in a
 * VersionBean. Access goes through one lazily created shared instance, and any failure is
 * swallowed and reported as a null result.
 */
package com.jaldaria.update.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.jaldaria.update.utils.bean.VersionBean;

public class VersionUtils {

	private static VersionUtils mVersionUtils;
	private static final String TAG = "VersionUtils";

	/**
	 * 获得VersionUtils的单例
	 * 
	 * @return VersionUtils
	 */
	public static VersionUtils getInstance() {
		// Created on the first request; later calls return the same object.
		if (mVersionUtils == null) {
			mVersionUtils = new VersionUtils();
		}
		return mVersionUtils;
	}

	private VersionUtils() {
	}

	/**
	 * 获取当前的版本信息，如果获取失败，则为null
	 * 
	 * @param context
	 * @return VersionBean
	 */
	public VersionBean getVersion(Context context) {
		// Stays null when the lookup throws, so callers must check the result for null.
		VersionBean version = null;
		try {
			PackageManager packageManager = context.getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(
					context.getPackageName(), 0);
			version = new VersionBean(packageInfo.versionCode,
					packageInfo.versionName);
		} catch (Exception e) {
			// Logs the failure only in debug mode; otherwise it is silent.
			if (UpdateUtils.isDebug()) {
				Log.e(TAG,
						"getVersion Exception: "
								+ (e == null ? "Error" : e.getMessage()));
			}
		}
		return version;
	}
}
