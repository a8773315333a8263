/*
 * Shows the same progress dialog as DialogCallback but hands back the raw response body as a
 * String, with no resultCode check, leaving interpretation to subclasses. The dialog appears on
 * construction, is re-shown in onBefore if hidden and is dismissed in onAfter. onError logs and
 * toasts a connectivity message.
 */
package com.jaldaria.pahx.messenger.callback;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jaldaria.pahx.messenger.R;
import com.jaldaria.pahx.messenger.utils.NetworkUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

public abstract class StringDialogCallback extends AbsCallback<String> {

    private Context context;
    private SweetAlertDialog mDialog;

    public StringDialogCallback(Context context) {
        this.context = context;
        mDialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        mDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        mDialog.setTitleText(context.getString(R.string.dialog_loading));
        mDialog.setCancelable(true);
        mDialog.show();
    }

    @Override
    public String convertSuccess(Response response) throws Exception {
        // No JSON parsing or code check happens here, so a server error code still arrives as a
        // successful String result.
        return response.body().string();
    }

    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);
        if (mDialog != null && ! mDialog.isShowing()) {
            mDialog.show();
        }
    }


    private String getJsonParmas(BaseRequest request){
        String jsonParmas = request.getUrlParam("reqdata");
        Log.e("打印的参数是",jsonParmas+"@@");
        return jsonParmas;
    }

    @Override
    public void onAfter(String t, Exception e) {
        super.onAfter(t, e);
        // This class dismisses the dialog only here; its onError leaves the dialog alone.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        Log.e("dialog打印的异常信息是",e.toString()+"@@@");
        // As in JsonCallback, the toast is chosen by connectivity alone: with no network it gives
        // the not-available message, otherwise the timeout message.
        boolean available = NetworkUtils.isAvailable(OkGo.getContext());
        if (!available){
            Toast.makeText(OkGo.getContext(), "网络连接不可用,请检查网络设置・・・", Toast.LENGTH_SHORT).show();
        }else {
            Toast.makeText(OkGo.getContext(), "网络连接超时,请稍后再试・・・", Toast.LENGTH_SHORT).show();
        }
    }




}
