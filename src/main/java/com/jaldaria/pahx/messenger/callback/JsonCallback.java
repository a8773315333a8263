/*
 * Turns an OkGo response into an object of the given class. convertSuccess reads the body and
 * checks resultCode; on 200 it parses the whole body with Gson. Any other code is toasted on the
 * main thread and thrown, and thrown errors reach onError, which toasts a message chosen by
 * network availability.
 */
package com.jaldaria.pahx.messenger.callback;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.jaldaria.pahx.messenger.utils.NetworkUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 网络请求回调封装
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    private Class<T> clazz;

    public JsonCallback(Class<T> clazz) {
        this.clazz = clazz;
    }

    /**
     * 这里的方法和弹框的区别: 只是在请求前和请求完成的时候回调，只在UI线程
     */
    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);
    }

    /**
     * 该方法是子线程处理，不能做UI相关的工作
     * 主要作用是解析网络返回的 response 对象,生成onSuccess回调中需要的数据对象
     * 解析部分需要异常捕获，因此下面在解析的外面抛出了异常
     */
    @Override
    public T convertSuccess(Response response) throws Exception {
        // body().string() consumes the body, so it is read once here and the same text serves both
        // the code check and Gson.
        String responseData = response.body().string();
        if (!TextUtils.isEmpty(responseData)) {
            JSONObject jsonObject = new JSONObject(responseData);
            final int resultcode = jsonObject.getInt("resultCode");
            final String resultmsg = jsonObject.getString("resultMsg");
            switch (resultcode){
                case 200:
                    // With code 200 and a null clazz the case breaks instead of returning, so
                    // control falls to the throw below with code 200.
                    if (clazz != null) {
                        return new Gson().fromJson(responseData, clazz);
                    }
                break;
                default:
                    // convertSuccess runs off the UI thread, so the toast is posted through OkGo's
                    // delivery to run on the main thread.
                    OkGo.getInstance().getDelivery().post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(OkGo.getContext(), "错误代码："+resultcode+"，错误信息："+resultmsg, Toast.LENGTH_SHORT).show();
                        }
                    });
                break;
            }
            // Example: the body {"resultCode":500,"resultMsg":"busy"} posts the toast and throws
            // "错误代码：500，错误信息：busy". An empty body skips all of this and returns null.
            throw new Exception("错误代码："+resultcode+"，错误信息："+resultmsg);
        }
        return null;
    }
    /**
     * 请求失败，响应错误，数据解析错误等，都会回调该方法，UI线程
     */
    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        Log.e("jsonCall中的异常信息是",e.toString());
        // The message depends only on connectivity, not on e. With no network it shows the
        // not-available toast; otherwise it shows the timeout toast.
        boolean available = NetworkUtils.isAvailable(OkGo.getContext());
        if (!available){
            Toast.makeText(OkGo.getContext(), "网络连接不可用,请检查网络设置・・・", Toast.LENGTH_SHORT).show();
        }else {
            Toast.makeText(OkGo.getContext(), "网络连接超时,请稍后再试・・・", Toast.LENGTH_SHORT).show();
        }
    }

}
