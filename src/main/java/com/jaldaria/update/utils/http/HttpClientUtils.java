/*
 * Sends form POST requests through Volley and hands each reply to a caller's Handler, from one
 * lazily created instance. The caller makes a queue with initRequestQueue, which builds a new
 * queue on every call, then passes it to getHttpResult together with a Handler and a message code.
 */
package com.jaldaria.update.utils.http;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.jaldaria.update.utils.data.WebConstants;

import java.nio.charset.Charset;
import java.util.Map;

/**
 * volley 请求：POST 参数，结果以 msg.what=what、msg.obj=返回字符串 发给 handler，出错时 what=WebConstants.WEBFLAG_ERROR
 */
public class HttpClientUtils {

    private static HttpClientUtils mHttpClientUtils;

    private Context mContext;

    private HttpClientUtils(Context context) {
        mContext = context;
    }

    public static HttpClientUtils getInstance(Context context) {
        if (null == mHttpClientUtils)
            mHttpClientUtils = new HttpClientUtils(context);
        return mHttpClientUtils;
    }

    public RequestQueue initRequestQueue() {
        return Volley.newRequestQueue(mContext);
    }

    public void getHttpResult(RequestQueue queue, String url, final Map<String, String> params, final Handler handler, final int what) {
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // On success the message carries what and the body as obj; errors reach the same
                // handler as WEBFLAG_ERROR, so what must differ from that code for the two cases
                // to be told apart.
                Message msg = handler.obtainMessage(what, response);
                handler.sendMessage(msg);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The VolleyError is dropped, so the handler learns only that the request failed.
                handler.sendEmptyMessage(WebConstants.WEBFLAG_ERROR);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                // 按 UTF-8 解码
                String result = new String(response.data, Charset.forName("UTF-8"));
                // parseCacheHeaders builds the cache entry from the response headers, even though
                // the body was decoded as UTF-8 whatever charset those headers name.
                return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
            }
        };
        queue.add(request);
    }
}
