/*
 * One paged list tab. It fetches HomeInfoBean pages from Urls.HOME_LIST and shows them in a
 * RecyclerView with pull-to-refresh and load-more. The shared pageNum is set to 1 by onRefresh,
 * raised by onLoadMoreRequested, and lowered again by onError after a failed load-more. A page-1
 * response replaces the list; later pages are appended after a one-second delay. Tapping an item
 * opens a task detail screen for "tasktype" items and a web view for all others; an OK result from
 * the web view reloads from page 1.
 */
package com.jaldaria.pahx.messenger.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jaldaria.pahx.messenger.R;
import com.jaldaria.pahx.messenger.activity.CustomerDetailActivity;
import com.jaldaria.pahx.messenger.activity.WebViewActivity;
import com.jaldaria.pahx.messenger.adapter.MainAdapter;
import com.jaldaria.pahx.messenger.base.LazyFragment;
import com.jaldaria.pahx.messenger.bean.HomeInfoBean;
import com.jaldaria.pahx.messenger.callback.DialogCallback;
import com.jaldaria.pahx.messenger.utils.ActivityUtil;
import com.jaldaria.pahx.messenger.utils.SpUtils;
import com.jaldaria.pahx.messenger.utils.Urls;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

public class HomeTabListFragment extends LazyFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.recycler_newtab)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh_newtab)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.tv_infoempty)
    TextView tvInfoempty;
    private MainAdapter mainAdapter;
    /**
     * 1-based index of the last requested page.
     */
    private int pageNum = 1;

    /**
     * Creates a bare instance with no arguments; HomeFragment sets the sub id on it afterwards.
     */
    public static HomeTabListFragment getInstance() {
        HomeTabListFragment sf = new HomeTabListFragment();
        return sf;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the caller adds the view to its container.
        View view = inflater.inflate(R.layout.fragment_newstab, container, false);
        setViews(view);
        lazyLoad();
        return view;
    }

    private void setViews(View view) {
        ButterKnife.bind(this, view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_main));
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        // The adapter starts with no data; the onRefresh call below fills it.
        mainAdapter = new MainAdapter(null);
        mainAdapter.setOnLoadMoreListener(this);//加载更多
        mainAdapter.setEnableLoadMore(true);//上拉加载
        mRecyclerView.setAdapter(mainAdapter);
        // Runs after setAdapter, because the response callback writes into mainAdapter.
        onRefresh();
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Items typed "tasktype" go to CustomerDetailActivity with id, title, type and
                // feedback flag; every other type opens WebViewActivity with its HTML address and
                // comment count.
                if (mainAdapter.getData().get(i).getType().equals("tasktype")) {
                    //工作助手明细
                    Intent intent = new Intent(getActivity(), CustomerDetailActivity.class);
                    intent.putExtra(CustomerDetailActivity.DETAIL_ID, mainAdapter.getData().get(i).getId());
                    intent.putExtra(CustomerDetailActivity.MSG_STATE, title);
                    intent.putExtra(CustomerDetailActivity.HOME_TYPE, mainAdapter.getData().get(i).getType());
                    intent.putExtra(CustomerDetailActivity.IS_FEEDBACK, mainAdapter.getData().get(i).getIsFeedback());
                    ActivityUtil.StartActivity(getActivity(), intent);

                } else {
                    //推荐页明细
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    // Concatenating with "" turns these values into String extras; a null value
                    // becomes the text "null".
                    intent.putExtra(WebViewActivity.URL, mainAdapter.getData().get(i).getHtmlUrl() + "");
                    intent.putExtra(WebViewActivity.TITLE, "信息详情");
                    intent.putExtra(WebViewActivity.COUNT, mainAdapter.getData().get(i).getCommentCount() + "");
                    intent.putExtra(WebViewActivity.DETAIL_ID, mainAdapter.getData().get(i).getId());
                    // Started for a result with code REFRESH, so onActivityResult can reload the
                    // list when the web view returns RESULT_OK.
                    startActivityForResult(intent, WebViewActivity.REFRESH);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds again on whatever root view LazyFragment returns.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == WebViewActivity.REFRESH && resultCode == Activity.RESULT_OK) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // Example: after two load-mores pageNum is 3; a refresh sets it back to 1, and the page-1
        // response replaces the whole list.
        pageNum = 1;
        getDataFromNet();
    }

    @Override
    public void onLoadMoreRequested() {
        pageNum++;
        getDataFromNet();
    }

    /**
     * The change is posted to the layout's queue rather than applied at once. The null check skips
     * it after unbind has cleared the field.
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
        HttpParams ph = new HttpParams();
        // typeId is inherited. "2" and "4" both query typeId 2 and differ only in thiefType (1 or
        // 2); any other value is sent as typeId unchanged.
        if (typeId.equals("2")) {
            ph.put("typeId", 2);//治蟊贼
            ph.put("thiefType", 1);//虫情信息
        } else if (typeId.equals("4")) {
            ph.put("typeId", 2);//治蟊贼
            ph.put("thiefType", 2);//绿色防控
        } else {
            ph.put("typeId", typeId);

        }
        ph.put("userId", SpUtils.getUserId(getActivity()));
        // The page is captured at request time, so the callback still knows which page this
        // response answers even if pageNum changes before it returns.
        final int page = pageNum;
        ph.put("page", page);
        ph.put("pageSize", "10");
        OkGo.post(Urls.HOME_LIST)
                .params(ph)
                .execute(new DialogCallback<HomeInfoBean>(getActivity(), HomeInfoBean.class) {
                    @Override
                    public void onSuccess(final HomeInfoBean mainListBean, Call call, Response response) {
                        setRefreshing(false);
                        // Page 1 replaces the data. Later pages are appended after 1000 ms and
                        // then marked complete; an empty page calls loadMoreEnd, which stops
                        // further load-more requests.
                        if (page == 1) {
                            mainAdapter.setNewData(mainListBean.getResultdata());
                        } else {
                            mRecyclerView.postDelayed(new Runnable() {
                                public void run() {
                                    mainAdapter.addData(mainListBean.getResultdata());
                                    mainAdapter.loadMoreComplete();
                                    if (mainListBean.getResultdata().size() == 0) {
                                        mainAdapter.loadMoreEnd();

                                    }
                                }
                            }, 1000);
                        }
                        //无内容展示空布局
                        if (tvInfoempty != null && mRecyclerView != null) {
                            // This check runs before the delayed append of later pages, so it sees
                            // the data held when the response arrives.
                            if (mainAdapter.getData().size() == 0) {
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
                        super.onError(call, response, e);
                        setRefreshing(false);
                        // Rolls back a failed load-more: if page 3 fails, pageNum returns to 2, so
                        // the next request asks for page 3 again. A failed refresh leaves pageNum
                        // at 1.
                        if (pageNum > 1) {
                            pageNum--;
                            mainAdapter.loadMoreFail();
                        }
                    }
                });
    }
}
