/*
 * Shows download progress on a numeric progress bar, with buttons to cancel or to keep downloading
 * in the background. Either choice is reported to a listener. setNotCancel must be called before
 * the dialog is first shown to hide the cancel button, because that setting is read once during
 * creation.
 */
package com.jaldaria.update.utils.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.jaldaria.update.utils.MResource;
import com.jaldaria.update.utils.view.NumberProgressBar;

public class UpdateProgressDialog extends BaseDialog {

	/**
	 * Static, so every instance shares it, and it stays true once any dialog is sent to the
	 * background.
	 */
	public static boolean isDownloadToBack = false;

	private NumberProgressBar mProgressBar;
	private Button backgroundButton;
	private Button cancelButton;

	private UpdateProgressListener mListener;
	private boolean isCancelable = true;

	public UpdateProgressDialog(Context context) {
		super(context, MResource.getIdByName(context, "style", "dialog"));
		mContext = context;
	}

	public void setUpdateProgressListener(UpdateProgressListener listener) {
		mListener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置上面的布局
		setContentView(MResource.getIdByName(mContext, "layout",
				"esintupdate_dialog_progress"));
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
		initDialogSize();
		mProgressBar = (NumberProgressBar) findViewById(MResource.getIdByName(
				mContext, "id", "npb_esintupdate_progressDialog_pregress"));
		backgroundButton = (Button) findViewById(MResource.getIdByName(
				mContext, "id", "bt_esintupdate_progressDialog_background"));
		cancelButton = (Button) findViewById(MResource.getIdByName(mContext,
				"id", "bt_esintupdate_progressDialog_cancel"));
		// Reads the flag only here, so later changes do not alter an already created dialog.
		if (isCancelable) {
			cancelButton.setVisibility(View.VISIBLE);
		} else {
			cancelButton.setVisibility(View.GONE);
		}
		setCanceledOnTouchOutside(false);
	}

	@Override
	public void initEvent() {
		super.initEvent();
		backgroundButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	/**
	 * Works only after the dialog has been created; before that, the progress bar has not been
	 * looked up.
	 */
	public void setProgress(int progress) {
		mProgressBar.setProgress(progress);
	}

	public void setNotCancel() {
		isCancelable = false;
		// Also stops the back key from closing the dialog.
		setCancelable(false);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (mListener != null) {
			if (v.getId() == MResource.getIdByName(mContext, "id",
					"bt_esintupdate_progressDialog_cancel")) {
				dismiss();
				mListener.cancel();
			} else if (v.getId() == MResource.getIdByName(mContext, "id",
					"bt_esintupdate_progressDialog_background")) {
				dismiss();
				// Set before the listener is notified, so the listener can already read the
				// background state.
				isDownloadToBack = true;
				mListener.toBackground();
			}
		}
	}

	public boolean isDownloadToBack() {
		return isDownloadToBack;
	}

	public interface UpdateProgressListener {
		void cancel();

		void toBackground();
	}

}
