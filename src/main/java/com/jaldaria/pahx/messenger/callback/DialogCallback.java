/*
 * Adds a progress dialog to JsonCallback. The dialog is built and shown as soon as the callback is
 * constructed, shown again in onBefore if it was hidden, and dismissed in onAfter or onError.
 * Parsing and error toasts still come from JsonCallback through the super calls.
 */
package com.jaldaria.pahx.messenger.callback;

import android.content.Context;
import android.graphics.Color;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jaldaria.pahx.messenger.R;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

public abstract class DialogCallback<T> extends JsonCallback<T> {

    private SweetAlertDialog mDialog;


    /**
     * 初始化加载框对象
     */
    private void initDialog(Context context) {
        mDialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        mDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        mDialog.setTitleText( context.getResources().getString(R.string.dialog_loading));
        // Cancelable means the back key can close the dialog; onBefore re-shows it only if it is
        // no longer showing.
        mDialog.setCancelable(true);
        mDialog.show();
    }

    /**
     * The context builds the dialog and supplies the loading string; an Android dialog needs a
     * window-capable context such as an Activity.
     */
    public DialogCallback(Context context,Class<T> clazz) {
        super(clazz);
        initDialog(context);
    }
    /**
     * 请求网络开始前，UI线程    一般是显示一个dialog
     */
    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);
        if (mDialog != null && ! mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * 请求网络结束后，UI线程    一般是需要显示数据，并进行一些后续的操作，需要区分请求成功还是失败
     */
    @Override
    public void onAfter(T t, Exception e) {
        super.onAfter(t, e);
        // The isShowing check makes this dismiss harmless when onError has already closed the
        // dialog.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * 请求失败，响应错误，数据解析错误等，都会回调该方法，UI线程
     */
    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }


}
