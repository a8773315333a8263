// Stand-in for OkGo 2.x request base (com.lzy.okgo.request.BaseRequest): form or multipart POST on OkHttp 3.
package com.lzy.okgo.request;

import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class BaseRequest<R extends BaseRequest> {

    protected String url;
    protected HttpParams params = new HttpParams();
    protected CacheMode cacheMode = CacheMode.NO_CACHE;

    public BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R params(HttpParams params) {
        this.params.urlParamsMap.putAll(params.urlParamsMap);
        this.params.fileParamsMap.putAll(params.fileParamsMap);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    public String getUrlParam(String key) {
        List<String> values = params.urlParamsMap.get(key);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    /** A form body, or multipart when there are files. */
    private RequestBody generateRequestBody() {
        if (params.fileParamsMap.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
                for (String value : entry.getValue()) {
                    form.add(entry.getKey(), value);
                }
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
            for (String value : entry.getValue()) {
                multipart.addFormDataPart(entry.getKey(), value);
            }
        }
        for (Map.Entry<String, List<File>> entry : params.fileParamsMap.entrySet()) {
            for (File file : entry.getValue()) {
                String type = URLConnection.getFileNameMap().getContentTypeFor(file.getName());
                MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
                multipart.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(mediaType, file));
            }
        }
        return multipart.build();
    }

    /** onBefore here; convertSuccess on a worker thread; the rest on the main thread. */
    public <T> void execute(final AbsCallback<T> callback) {
        callback.onBefore(this);
        final OkGo okGo = OkGo.getInstance();
        final Handler delivery = okGo.getDelivery();
        // Every request is sent as a POST with a form or multipart body, whatever the subclass,
        // unlike OkGo, where a GetRequest sends a GET.
        final Request request = new Request.Builder().url(url).post(generateRequestBody()).build();
        final Call call = okGo.getOkHttpClient().newCall(request);
        // Only FIRST_CACHE_THEN_REQUEST reads or writes the cache in this stub, and every other
        // mode acts as NO_CACHE, unlike OkGo, which honours each of its cache modes.
        final boolean useCache = cacheMode == CacheMode.FIRST_CACHE_THEN_REQUEST;
        final String cacheKey = url + params.urlParamsMap;
        final String cached = useCache ? okGo.getCache().get(cacheKey) : null;

        final Callback networkCallback = new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                deliverError(delivery, callback, call, null, e);
            }

            @Override
            public void onResponse(Call c, Response response) {
                int code = response.code();
                if (code == 404 || code >= 500) {
                    deliverError(delivery, callback, call, response, new IllegalStateException("HTTP " + code));
                    return;
                }
                try {
                    String body = null;
                    if (useCache) {
                        body = response.body().string();
                        response = response.newBuilder()
                                .body(ResponseBody.create(response.body().contentType(), body)).build();
                    }
                    final T t = callback.convertSuccess(response);
                    if (useCache) {
                        okGo.getCache().put(cacheKey, body);
                    }
                    final Response success = response;
                    delivery.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(t, call, success);
                            callback.onAfter(t, null);
                        }
                    });
                } catch (Exception e) {
                    deliverError(delivery, callback, call, response, e);
                }
            }
        };

        if (cached == null) {
            call.enqueue(networkCallback);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                Response response = new Response.Builder().request(request).protocol(Protocol.HTTP_1_1)
                        .code(200).message("OK").body(ResponseBody.create(null, cached)).build();
                try {
                    final T t = callback.convertSuccess(response);
                    delivery.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onCacheSuccess(t, call);
                        }
                    });
                } catch (Exception ignored) {
                    // an unreadable cache entry is passed over; the request follows
                }
                call.enqueue(networkCallback);
            }
        }).start();
    }

    private static <T> void deliverError(Handler delivery, final AbsCallback<T> callback, final Call call,
                                         final Response response, final Exception e) {
        delivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, response, e);
                callback.onAfter(null, e);
            }
        });
    }
}
