/*
 * Shows a server page in a WebView, with a comment bar and a link to the page's comment list. The
 * launcher supplies the title, a relative path, the comment count and the information id through
 * the Intent keys declared here. initData configures the WebView and loads the page; the comment
 * bar appears only when loading reaches 100 percent. A send action from the keyboard posts the
 * comment and, on success, sets RESULT_OK and closes the screen. The back key steps through the
 * WebView's history before leaving.
 */
package com.jaldaria.pahx.messenger.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.jaldaria.pahx.messenger.R;
import com.jaldaria.pahx.messenger.base.BaseActivity;
import com.jaldaria.pahx.messenger.callback.StringDialogCallback;
import com.jaldaria.pahx.messenger.utils.ActivityUtil;
import com.jaldaria.pahx.messenger.utils.SpUtils;
import com.jaldaria.pahx.messenger.utils.Urls;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

public class WebViewActivity extends BaseActivity {

    /**
     * Intent extra keys. The launcher must put every value as a String, because each one is read
     * with getStringExtra.
     */
    public static final String TITLE="title";
    public static final String URL="url";
    public static final String COUNT = "count";
    public static final String DETAIL_ID = "detail_id";
    public static final int REFRESH = 2;
    @Bind(R.id.wv_advertisment)
    WebView webView;
    @Bind(R.id.pb)
    ProgressBar pb;
    @Bind(R.id.et_commecnt)
    EditText etCommect;
    @Bind(R.id.ll_comment)
    LinearLayout llCommect;
    @Bind(R.id.tv_commentCount)
    TextView tvCommentCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void initView() {
        super.initView();
        ivRightMenu.setVisibility(View.GONE);
        tvTitle.setText(getIntent().getStringExtra(TITLE));
        // If COUNT was put as a non-String extra, getStringExtra returns null and the count shows
        // nothing.
        tvCommentCount.setText(getIntent().getStringExtra(COUNT));
    }

    @OnClick(R.id.btn_back)
    public void back(){
        ActivityUtil.finishActivity(this);
    }

    @Override
    protected void initData() {
        // A range of 0 to 100 matches the percentage that onProgressChanged delivers.
        pb.setMax(100);
        webView.setScrollContainer(false);
        //设置WebView是否支持 JavaScript
        webView.getSettings().setJavaScriptEnabled(true);
        // 启用或禁用缩放WebView
        webView.getSettings().setSupportZoom(true);
        // 启用或禁用显示用于变焦的WebView缩放机制
        webView.getSettings().setBuiltInZoomControls(false);
        // 不显示内置缩放控件
        webView.getSettings().setDisplayZoomControls(false);
        // 设置WebView是否使用宽视口
        webView.getSettings().setUseWideViewPort(true);
        //设置WebView是否使用在WebView宽视口概述模式
        webView.getSettings().setLoadWithOverviewMode(true);
        // 网页布局影响
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setWebChromeClient(new WebChromeClient(){
            public void onProgressChanged(WebView view, int newProgress) {
                pb.setProgress(newProgress);
                // The bar is hidden and the comment bar revealed only at 100. If loading never
                // completes, no comment bar is shown.
                if (newProgress >= 100) {
                    pb.setVisibility(View.GONE);
                    llCommect.setVisibility(View.VISIBLE);

                }
            }
        });
        webView.setWebViewClient(new WebViewClient(){
            @Override
            //把页面跳转也指向WebView本身
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps every link inside this WebView. It
                // also builds the history that onKeyDown walks back through.
                view.loadUrl(url);
                return true;
            }

        });
        Log.e( "加载的地址是",Urls.SERVER_BASE +getIntent().getStringExtra(URL) + "@");
        //加载需要显示的网页
        webView.loadUrl(Urls.SERVER_BASE +getIntent().getStringExtra(URL));
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        etCommect.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the send action is handled. Returning false lets the editor apply its
                // default handling as well.
                if (actionId == EditorInfo.IME_ACTION_SEND){
                    //点击发送按钮时关闭输入法
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                            getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // The trimmed text is checked, so input made only of spaces shows the empty
                    // tip. sendComment posts the untrimmed text.
                    String searchContext=etCommect.getText().toString().trim();
                    if (TextUtils.isEmpty(searchContext)) {
                        showToast(getString(R.string.search_empty_tips));
                    } else {
                        sendComment();
                    }
                }
                return false;
            }
        });
    }

    /**
     * 发送评论
     */
    private void sendComment() {
        // The comment is tied to the user id stored in preferences and to the information id from
        // the Intent.
        HttpParams ph=new HttpParams();
        ph.put("userId", SpUtils.getUserId(mContext));
        ph.put("content",etCommect.getText().toString());
        ph.put("infomationId",getIntent().getStringExtra(WebViewActivity.DETAIL_ID));
        OkGo.post(Urls.SEND_COMMENT).params(ph).execute(new StringDialogCallback(mContext){
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // resultCode is read as an int, and 200 means the comment was accepted.
                if (JSON.parseObject(s).getIntValue("resultCode") == 200){
                    showToast(getString(R.string.comment_succ));
                    etCommect.getText().clear();
                    // Setting RESULT_OK before finishing tells a caller that started this screen
                    // for a result that a comment was added.
                    setResult(RESULT_OK);
                    ActivityUtil.finishActivity(mContext);
                }else {
                    showToast(getString(R.string.comment_fail));
                }
            }
        });
    }

    @Override
    //设置回退
    //覆盖Activity类的onKeyDown(int keyCoder,KeyEvent event)方法
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed;
        // Back walks the page history first. Only when there is no history does the default
        // handling close the screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack(); // goBack()表示返回WebView的上一页面
            consumed = true;
        } else {
            consumed = super.onKeyDown(keyCode, event);
        }
        return consumed;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before the view was bound. destroy releases
        // the WebView's resources.
        if (webView != null) {
            webView.destroy();
        }
    }

    @OnClick(R.id.tv_commentCount)
    public void toCommentList(){
        // The comment list gets the same information id that sendComment posts with.
        Intent intent=new Intent(mContext,CommentListActivity.class);
        intent.putExtra(CommentListActivity.COMMENT_INFOID,getIntent().getStringExtra(WebViewActivity.DETAIL_ID));
        ActivityUtil.StartActivity(mContext,intent);
    }
}
