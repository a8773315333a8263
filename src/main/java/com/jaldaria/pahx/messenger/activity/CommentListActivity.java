/*
 * Lists the comments of one info item in pages of ten, with pull-to-refresh and load-more. The
 * item id is read from the COMMENT_INFOID extra on every request. onRefresh sets pageNum to 1 and
 * onLoadMoreRequested increments it; both call getDataFromNet. Its callback receives a parsed
 * CommentBean, replaces the list for page 1 or appends other pages after one second, then shows
 * either the empty text or the list.
 */
package com.jaldaria.pahx.messenger.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaldaria.pahx.messenger.R;
import com.jaldaria.pahx.messenger.adapter.CommentAdapter;
import com.jaldaria.pahx.messenger.base.BaseActivity;
import com.jaldaria.pahx.messenger.bean.CommentBean;
import com.jaldaria.pahx.messenger.callback.DialogCallback;
import com.jaldaria.pahx.messenger.utils.Urls;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.Response;

public class CommentListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.tv_commentempty)
    TextView tvInfoempty;
    @Bind(R.id.refresh_comment)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.recycler_comment)
    RecyclerView mRecyclerView;

    private CommentAdapter commentAdapter;

    private int pageNum=1;

    /**
     * Intent extra key that a caller must set to the info id whose comments are listed.
     */
    public static final String COMMENT_INFOID="comment_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commentlist);
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText("评论列表");

        //设置列表的显示方式---垂直显示
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        //刷新监听
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_main));
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        // Starts with null data; the onRefresh below fills it through setNewData.
        commentAdapter=new CommentAdapter(null);
        commentAdapter.setOnLoadMoreListener(this);
        mRecyclerView.setAdapter(commentAdapter);

        onRefresh();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
    }


    @Override
    public void onRefresh() {
        // Resetting to 1 makes the success callback replace the list instead of appending to it.
        pageNum=1;
        getDataFromNet();
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request; onError decrements it when the load fails, so the next
        // attempt fetches the same page.
        pageNum++;
        getDataFromNet();
    }

    private void setRefreshing(final boolean refreshing) {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    mSwipeRefreshLayout.setRefreshing(refreshing);
                }
            });
        }
    }

    private void getDataFromNet() {
        HttpParams ph = new HttpParams();
        // The id is read from the intent on every page, so all pages query the same item.
        ph.put("infoId", getIntent().getStringExtra(COMMENT_INFOID));
        ph.put("page", pageNum);
        ph.put("pageSize", "10");

        PostRequest request = OkGo.post(Urls.COMMENT_LIST).params(ph);

        // CommentBean.class is passed so onSuccess receives the parsed bean instead of raw text.
        request.execute(new DialogCallback<CommentBean>(mContext, CommentBean.class) {
            @Override
            public void onSuccess(final CommentBean commentBean, Call call, Response response) {
                setRefreshing(false);
                if (pageNum==1){
                    commentAdapter.setNewData(commentBean.getResultMsg());
                }else {
                    // commentBean is final so the delayed Runnable can use it. After 1000 ms the
                    // page is appended, loadMoreComplete allows the next request, and an empty
                    // page calls loadMoreEnd.
                    mRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            commentAdapter.addData(commentBean.getResultMsg());
                            commentAdapter.loadMoreComplete();
                            if (commentBean.getResultMsg().size()==0){
                                commentAdapter.loadMoreEnd();
                            }
                        }
                    },1000);
                }
                // Runs before any delayed append, so on later pages it checks the size before the
                // new rows arrive. The null checks cover a response that arrives after unbind.
                if (tvInfoempty!=null && mRecyclerView!=null) {
                    if (commentAdapter.getData().size() == 0) {
                        tvInfoempty.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    } else {
                        tvInfoempty.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Only a failed load-more is rolled back, with loadMoreFail letting the user
                // retry; a failed refresh only stops the spinner.
                super.onError(call, response, e);
                setRefreshing(false);
                if (pageNum > 1) {
                    pageNum--;
                    commentAdapter.loadMoreFail();
                }
            }
        });

    }

}
