/*
 * Dialog base with empty initData, initEvent and onClick for subclasses to override, plus a helper
 * that sizes the window.
 */
package com.jaldaria.update.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 更新提示框基类
 */
public class BaseDialog extends Dialog implements View.OnClickListener {

	protected Context mContext;

	public BaseDialog(Context context, int theme) {
		super(context, theme);
		mContext = context;
	}

	public void initData() {
	}

	public void initEvent() {
	}

	/**
	 * 宽度为屏幕的 85%
	 */
	protected void initDialogSize() {
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		// Reads the screen width in pixels at call time, so on a screen 1080 px wide the dialog
		// becomes 918 px wide.
		params.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.85);
		window.setAttributes(params);
	}

	@Override
	public void onClick(View v) {
	}

}
