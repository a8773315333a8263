/*
 * Shows a web page whose address the server gives for each user. initView sets up the WebView with
 * JavaScript turned on and keeps link navigation inside it. initData posts the stored user id and
 * loads the returned resultData as the page address. onCreate calls initView before initData, so
 * the WebView is set up before the reply can arrive.
 */
package com.jaldaria.pahx.messenger.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.jaldaria.pahx.messenger.R;
import com.jaldaria.pahx.messenger.base.BaseActivity;
import com.jaldaria.pahx.messenger.callback.StringDialogCallback;
import com.jaldaria.pahx.messenger.utils.SpUtils;
import com.jaldaria.pahx.messenger.utils.Urls;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 积分商城
 */
public class ShoppingActivity extends BaseActivity {

    @Bind(R.id.wv_shopping)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping);
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText(R.string.shopping_title);
        webView.getSettings().setJavaScriptEnabled(true);
        // Loading the url in this same view and returning true keeps every followed link inside
        // this WebView rather than handing it to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            //把页面跳转也指向WebView本身
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    protected void initData() {
        HttpParams params = new HttpParams();
        params.put("userId", SpUtils.getUserId(mContext));
        OkGo.post(Urls.GET_USER_SHOOPING)
                .params(params)
                .execute(new StringDialogCallback(mContext) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Any resultCode other than 200 leaves the WebView empty and only shows a
                        // toast.
                        if (JSON.parseObject(s).getIntValue("resultCode") == 200) {
                            webView.loadUrl(JSON.parseObject(s).getString("resultData"));
                        } else {
                            showToast("获取商城地址失败");
                        }
                    }
                });
    }

    @Override
    protected void initEvent() {
        super.initEvent();
    }
}
