/*
 * Shows an update prompt with the release log rendered as HTML in a WebView, the current and new
 * version lines, and update and cancel buttons. Callers must set the log and versions before
 * showing it, because they are read once when the dialog is created. The update button hands the
 * dialog to the listener, which decides when to dismiss it. The cancel button dismisses the dialog
 * and clears the updating flag in UpdateUtils.
 */
package com.jaldaria.update.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.jaldaria.update.utils.MResource;
import com.jaldaria.update.utils.UpdateUtils;

public class UpdateDialog extends BaseDialog {

	private TextView titleTextView;
	private WebView logWebView;
	private TextView nowVersionTextView;
	private TextView updateVersionTextView;
	private Button updateButton;
	private Button cancelButton;
	/**
	 * While this is null, the buttons do nothing beyond the base click handling.
	 */
	private UpdateDialogListener mListener;

	private String log;
	private String nowVersion;
	private String updateVersion;

	public UpdateDialog(Context context) {
		super(context, MResource.getIdByName(context, "style", "dialog"));
		mContext = context;
	}

	public UpdateDialog(Context context, int theme) {
		super(context, theme);
		mContext = context;
	}

	public void setUpdateDialogListener(UpdateDialogListener listener) {
		mListener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout must be set before initView looks up its views. initView must also run before
		// initEvent, which attaches listeners to the buttons it found.
		super.onCreate(savedInstanceState);
		// 设置上面的布局
		setContentView(MResource.getIdByName(mContext, "layout",
				"esintupdate_dialog_update"));
		// 初始化数据
		initData();
		// 根据id在布局中找到控件对象
		initView();
		// 为按钮绑定点击事件监听器
		initEvent();
	}

	@Override
	public void initData() {
		super.initData();
	}

	private void initView() {
		titleTextView = (TextView) findViewById(MResource.getIdByName(mContext,
				"id", "tv_esintupdate_updateDialog_title"));
		logWebView = (WebView) findViewById(MResource.getIdByName(mContext,
				"id", "wv_esintupdate_updateDialog_content"));
		nowVersionTextView = (TextView) findViewById(MResource.getIdByName(
				mContext, "id", "tv_esintupdate_updateDialog_nowVersion"));
		updateVersionTextView = (TextView) findViewById(MResource.getIdByName(
				mContext, "id", "tv_esintupdate_updateDialog_updatevVrsion"));
		updateButton = (Button) findViewById(MResource.getIdByName(mContext,
				"id", "bt_esintupdate_updateDialog_update"));
		cancelButton = (Button) findViewById(MResource.getIdByName(mContext,
				"id", "bt_esintupdate_updateDialog_cancel"));
		// Touches outside the dialog do not close it, so the user must pick a button.
		setCanceledOnTouchOutside(false);
		initWebView(logWebView);
		// Loads the log string as HTML text in UTF-8 with no base URL.
		logWebView.loadDataWithBaseURL(null, log, "text/html", "UTF-8", null);
		nowVersionTextView.setText(nowVersion);
		updateVersionTextView.setText(updateVersion);
	}

	private void initWebView(WebView webview) {
		WebSettings webSetting = webview.getSettings();
		webSetting.setTextSize(WebSettings.TextSize.NORMAL);
	}

	@Override
	public void initEvent() {
		super.initEvent();
		updateButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	public void setLog(String log) {
		this.log = log;
	}

	public void setVersion(String now, String update) {
		// Prefixes each version with a localized label, so a label reading Current: and a value of
		// 1.2 give Current: 1.2. This works right after construction because it only needs
		// mContext.
		nowVersion = mContext.getResources().getString(
				MResource.getIdByName(mContext, "string",
						"esintupdate_nowVersion"))
				+ now;
		updateVersion = mContext.getResources().getString(
				MResource.getIdByName(mContext, "string",
						"esintupdate_updateVersion"))
				+ update;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (mListener != null) {
			if (v.getId() == MResource.getIdByName(mContext, "id",
					"bt_esintupdate_updateDialog_update")) {
				mListener.updateNow(this);
			} else if (v.getId() == MResource.getIdByName(mContext, "id",
					"bt_esintupdate_updateDialog_cancel")) {
				// Clearing the updating flag lets ActivityCallBack schedule checks again on the
				// next resume.
				dismiss();
				UpdateUtils.setUpdating(false);
			}
		}
	}

	public interface UpdateDialogListener {
		void updateNow(Dialog dialog);
	}

}
