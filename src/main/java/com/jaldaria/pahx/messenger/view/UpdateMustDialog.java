/*
 * Shows a forced-update dialog with an HTML release log, the current version and the target
 * version, using layout, ids, strings and theme looked up by name through MResource. Callers must
 * call setLog and setVersion before the dialog is first shown, because onCreate reads those fields
 * in initView. Clicks are handled only when a listener is set: the update button hands the dialog
 * to updateNow, and the cancel button ends the process. The dialog cannot be closed by touching
 * outside it.
 */
package com.jaldaria.pahx.messenger.view;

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
import com.jaldaria.update.utils.dialog.BaseDialog;

public class UpdateMustDialog extends BaseDialog {

    private TextView titleTextView;
    private WebView logWebView;
    private TextView nowVersionTextView;
    private TextView updateVersionTextView;
    private Button updateButton;
    private Button cancelButton;

    private String log;
    private String nowVersion;
    private String updateVersion;

    private UpdateDialogListener mListener;

    public UpdateMustDialog(Context context) {
        // The theme id is looked up by the resource name "dialog" rather than taken from a
        // compiled R constant.
        super(context, MResource.getIdByName(context, "style", "dialog"));
        mContext = context;
    }

    public UpdateMustDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    public void setUpdateDialogListener(UpdateDialogListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(MResource.getIdByName(mContext, "layout", "esintupdate_dialog_must_update"));

        // The order matters: initEvent attaches listeners to buttons that initView has just found,
        // so swapping them would hit null fields.
        initData();
        initView();
        initEvent();
    }

    @Override
    public void initData() {
        super.initData();
    }

    private void initView() {
        titleTextView = (TextView) findViewById(MResource.getIdByName(mContext, "id", "tv_esintupdate_updateDialog_title"));
        logWebView = (WebView) findViewById(MResource.getIdByName(mContext, "id", "wv_esintupdate_updateDialog_content"));
        nowVersionTextView = (TextView) findViewById(MResource.getIdByName(mContext, "id", "tv_esintupdate_updateDialog_nowVersion"));
        updateVersionTextView = (TextView) findViewById(MResource.getIdByName(mContext, "id", "tv_esintupdate_updateDialog_updatevVrsion"));
        updateButton = (Button) findViewById(MResource.getIdByName(mContext, "id", "bt_esintupdate_updateDialog_update"));
        cancelButton = (Button) findViewById(MResource.getIdByName(mContext, "id", "bt_esintupdate_updateDialog_cancel"));

        // Touching outside cannot close the dialog, so the user must pick one of its buttons.
        this.setCanceledOnTouchOutside(false);

        initWebView(logWebView);
        // The log is loaded as HTML text with no base URL. It must already be set through setLog,
        // because this runs once during onCreate.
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

    public void setVersion(String nowVersion, String updateVersion) {
        // mContext must already be set, which both constructors do, so this may be called right
        // after construction. Each value is a localized label with the raw version appended, so
        // the label "Now:" and the version "2.1" would give "Now:2.1".
        this.nowVersion = mContext.getResources().getString(MResource.getIdByName(mContext, "string", "esintupdate_nowVersion")) + nowVersion;
        this.updateVersion = mContext.getResources().getString(MResource.getIdByName(mContext, "string", "esintupdate_updateVersion")) + updateVersion;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // With no listener set, neither button does anything beyond the base class's click
        // handling.
        if (mListener != null) {
            if (v.getId() == MResource.getIdByName(this.mContext, "id", "bt_esintupdate_updateDialog_update")) {
                mListener.updateNow(this);
            } else if (v.getId() == MResource.getIdByName(this.mContext, "id", "bt_esintupdate_updateDialog_cancel")) {
                // Cancelling ends the whole process, so the app cannot keep running without the
                // update.
                System.exit(0);
                UpdateUtils.setUpdating(false);
            }
        }
    }

    /**
     * Receives the dialog so the caller can dismiss it or keep it open while the update runs.
     */
    public interface UpdateDialogListener {
        void updateNow(Dialog dialog);
    }

}
