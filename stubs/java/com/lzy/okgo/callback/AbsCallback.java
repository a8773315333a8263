// Stand-in for OkGo 2.x callback base (com.lzy.okgo.callback.AbsCallback).
package com.lzy.okgo.callback;

import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

public abstract class AbsCallback<T> {

    /** Caller's thread, before the request. */
    public void onBefore(BaseRequest request) {
    }

    /** Worker thread: turns the response into T. */
    public abstract T convertSuccess(Response response) throws Exception;

    /** Main thread. */
    public abstract void onSuccess(T t, Call call, Response response);

    /** Main thread. */
    public void onCacheSuccess(T t, Call call) {
    }

    /** Main thread. */
    public void onError(Call call, Response response, Exception e) {
    }

    /** Main thread, after onSuccess or onError. */
    public void onAfter(T t, Exception e) {
    }
}
