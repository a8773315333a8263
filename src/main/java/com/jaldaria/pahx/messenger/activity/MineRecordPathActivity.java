/*
 * Lists the user's patrol history in pages of ten, with pull-to-refresh and load-more. onRefresh
 * resets the page to 1, and onLoadMoreRequested advances it. Both then call getDataFromNet, which
 * posts the user id and page number. Page 1 replaces the adapter's data. Later pages are appended
 * after a one-second delay, and an empty page ends load-more. A failed load-more steps the page
 * back. Tapping a row opens RecordPathShowActivity with that row's bean as an extra.
 */
package com.jaldaria.pahx.messenger.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jaldaria.pahx.messenger.R;
import com.jaldaria.pahx.messenger.adapter.MineHisPathAdapter;
import com.jaldaria.pahx.messenger.base.BaseActivity;
import com.jaldaria.pahx.messenger.bean.PartolListBean;
import com.jaldaria.pahx.messenger.callback.DialogCallback;
import com.jaldaria.pahx.messenger.utils.ActivityUtil;
import com.jaldaria.pahx.messenger.utils.SpUtils;
import com.jaldaria.pahx.messenger.utils.Urls;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

public class MineRecordPathActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.tv_pathempty)
    TextView tvInfoempty;
    @Bind(R.id.recycler_mine_path)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh_path)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private MineHisPathAdapter mainAdapter;
    /**
     * This is the 1-based page sent to the server. The refresh, load-more and error paths all
     * change it, and the success callback reads it to choose between replacing and appending.
     */
    private int pageNum = 1;
    /**
     * Intent extra key under which the tapped row's bean is passed to RecordPathShowActivity.
     */
    public static final String RECORD_BEAN = "record_bean";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_minerecordpath);
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText("巡逻历史");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_main));
        mSwipeRefreshLayout.setOnRefreshListener(this);

    }

    @Override
    protected void initData() {

        mainAdapter = new MineHisPathAdapter(null);
        mainAdapter.setOnLoadMoreListener(this);
        mainAdapter.setEnableLoadMore(true);
        mRecyclerView.setAdapter(mainAdapter);
        // The first page is loaded only after the adapter and its load-more listener are in place.
        onRefresh();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, RecordPathShowActivity.class);
                // position indexes the adapter's current data list, so the extra is the bean of
                // the tapped row.
                intent.putExtra(RECORD_BEAN, mainAdapter.getData().get(position));
                ActivityUtil.StartActivity(mContext, intent);
            }
        });
    }


    @Override
    public void onRefresh() {
        pageNum = 1;
        getDataFromNet();
    }

    @Override
    public void onLoadMoreRequested() {
        pageNum++;
        getDataFromNet();

    }

    /**
     * The change is queued on the layout's message queue rather than applied directly. Once the
     * field has been cleared, the call does nothing.
     */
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
        HttpParams params = new HttpParams();
        params.put("userId", SpUtils.getUserId(mContext));
        params.put("page", pageNum);
        // The page size is sent as the string "10", while the page number goes as an int.
        params.put("pageSize", "10");
        OkGo.post(Urls.GET_PARTOL)
                .params(params)
                .execute(new DialogCallback<PartolListBean>(mContext, PartolListBean.class) {
                    @Override
                    public void onSuccess(final PartolListBean partolListBean, Call call, Response response) {
                        setRefreshing(false);
                        // A refresh (page 1) replaces the whole list. Any later page is appended.
                        if (pageNum == 1) {
                            mainAdapter.setNewData(partolListBean.getResultData());
                        } else {
                            // The appended rows, loadMoreComplete and the possible loadMoreEnd all
                            // run 1000 ms later. An empty page calls loadMoreEnd, so the adapter
                            // stops requesting further pages.
                            mRecyclerView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mainAdapter.addData(partolListBean.getResultData());
                                    mainAdapter.loadMoreComplete();
                                    if (partolListBean.getResultData().size() == 0) {
                                        mainAdapter.loadMoreEnd();
                                    }
                                }
                            }, 1000);
                        }
                        // This check runs immediately, before any delayed append. For pages after
                        // the first, it therefore sees only the rows already loaded.
                        if (tvInfoempty != null && mRecyclerView != null) {
                            if (mainAdapter.getData().size()==0) {
                                tvInfoempty.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.GONE);
                            }else {
                                tvInfoempty.setVisibility(View.GONE);
                                mRecyclerView.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        setRefreshing(false);
                        // Rolling back makes a retry ask for the same page. If pageNum is 3 and
                        // the request fails, it returns to 2, and the next load-more requests 3
                        // again. A failure on page 1 leaves pageNum at 1.
                        if (pageNum > 1) {
                            pageNum--;
                            mainAdapter.loadMoreFail();
                        }
                    }
                });


    }
}
