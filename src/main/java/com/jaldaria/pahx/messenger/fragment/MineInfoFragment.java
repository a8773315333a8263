/*
 * Lists information entries created by the current user, filtered by the typeId status, in a paged
 * list with pull-to-refresh and load-more. Refresh resets pageNum to 1 and load-more increments
 * it; both go through getDataFromNet. Its callback replaces or appends adapter data, ends paging
 * when a page comes back short or empty, and toggles an empty-state label. Tapping an entry opens
 * its detail screen for a result, and returning from that screen always refreshes from page one.
 */
package com.jaldaria.pahx.messenger.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.jaldaria.pahx.messenger.adapter.MineInfoAdapter;
import com.jaldaria.pahx.messenger.base.LazyFragment;
import com.jaldaria.pahx.messenger.bean.MineInfoBean;
import com.jaldaria.pahx.messenger.callback.DialogCallback;
import com.jaldaria.pahx.messenger.utils.Constant;
import com.jaldaria.pahx.messenger.utils.SpUtils;
import com.jaldaria.pahx.messenger.utils.Urls;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 功能：信息中心--信息列表
 */

public class MineInfoFragment extends LazyFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.refresh_mineinfo)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.recycler_info)
    RecyclerView mRecyclerView;
    @Bind(R.id.tv_infoempty)
    TextView tvInfoempty;
    private MineInfoAdapter mainAdapter;
    /**
     * Applies to the first page only: fewer items than this on page one ends load-more.
     */
    private static final int PAGE_SIZE = 5;
    /**
     * The page the next request asks for; it starts at 1 and is reset by every refresh.
     */
    private int pageNum = 1;

    public static MineInfoFragment getInstance() {
        MineInfoFragment sf = new MineInfoFragment();
        return sf;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mineinfo, container, false);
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
        // The adapter starts with no data; onRefresh then requests page 1, whose result replaces
        // the list.
        mainAdapter = new MineInfoAdapter(null);
        mainAdapter.setOnLoadMoreListener(this);
        mRecyclerView.setAdapter(mainAdapter);
        onRefresh();
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Intent intent = new Intent(getActivity(), CustomerDetailActivity.class);
                // The tapped row's info id, parent type and type name come from the adapter's
                // current data at position i, and the title field is passed under MSG_STATE.
                intent.putExtra(CustomerDetailActivity.DETAIL_ID, mainAdapter.getData().get(i).getInfo_ID());
                intent.putExtra(CustomerDetailActivity.MSG_STATE, title);
                intent.putExtra(CustomerDetailActivity.PARENT_STATE, mainAdapter.getData().get(i).getInfo_Type_Parent());
                intent.putExtra(CustomerDetailActivity.CHILDREN_STATE, mainAdapter.getData().get(i).getInfoTypeName());
                // Started for a result so that onActivityResult can refresh the list when the
                // detail screen returns.
                startActivityForResult(intent, Constant.MINE_INFO_REFRESH);
                getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code, including a cancel, triggers a refresh as long as the request code
        // matches.
        if (requestCode == Constant.MINE_INFO_REFRESH) {
            onRefresh();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields on the view that the base class returns.
        ButterKnife.bind(this, rootView);
        return rootView;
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

    private void setRefreshing(final boolean refreshing) {
        if (mSwipeRefreshLayout != null) {
            // Posted to the layout's message queue instead of applied directly; the null check
            // covers a callback arriving after the field has been cleared.
            mSwipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    mSwipeRefreshLayout.setRefreshing(refreshing);
                }
            });
        }
    }

    private void getDataFromNet() {
        String url = Urls.MINE_INFO;
        HttpParams ph = new HttpParams();
        ph.put("createUserid", SpUtils.getUserId(getActivity()));
        // infoStatus is sent as typeId. A typeId of "0" also adds infoStatus1 set to "2", while a
        // null or empty typeId adds nothing extra, since TextUtils.isEmpty treats both alike.
        ph.put("infoStatus", typeId);
        if (!TextUtils.isEmpty(typeId)) {
            if (typeId.equals("0")) {
                ph.put("infoStatus1", "2");
            }
        }
        // The page number is captured now so the callback branches on the page this request asked
        // for, even if pageNum changes before the response arrives.
        final int page = pageNum;
        ph.put("page", page);
        ph.put("pageSize", "10");
        OkGo.post(url)
                .params(ph)
                .execute(new DialogCallback<MineInfoBean>(getActivity(), MineInfoBean.class) {
                    @Override
                    public void onSuccess(final MineInfoBean mineInfoBean, Call call, okhttp3.Response response) {
                        setRefreshing(false);
                        if (page == 1) {
                            mainAdapter.setNewData(mineInfoBean.getResultData());
                            // For example, a first page of 3 items is under the PAGE_SIZE of 5, so
                            // load-more is ended; a first page of 10 items enables it.
                            if (mainAdapter.getData().size() < PAGE_SIZE) {
                                mainAdapter.loadMoreComplete();
                                mainAdapter.loadMoreEnd();
                            } else {
                                mainAdapter.setEnableLoadMore(true);
                            }
                        } else {
                            // Later pages are appended after a one-second delay. An empty page
                            // ends load-more, so a load-more that returns 0 items stops further
                            // requests.
                            mRecyclerView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mainAdapter.addData(mineInfoBean.getResultData());
                                    mainAdapter.loadMoreComplete();
                                    if (mineInfoBean.getResultData().size() == 0) {
                                        mainAdapter.loadMoreEnd();
                                    }
                                }
                            }, 1000);
                        }
                        // This check runs as soon as the response arrives, so for a later page it
                        // counts the data before the delayed append. The views are null-checked as
                        // in setRefreshing.
                        if ((tvInfoempty != null) && (mRecyclerView != null)) {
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
                    public void onError(Call call, okhttp3.Response response, Exception e) {
                        super.onError(call, response, e);
                        setRefreshing(false);
                        // Only a failed load-more rolls back. For example, pageNum 3 failing drops
                        // back to 2, so the next load-more asks for page 3 again; a failed refresh
                        // leaves pageNum at 1.
                        if (pageNum > 1) {
                            pageNum--;
                            mainAdapter.loadMoreFail();
                        }
                    }
                });
    }

}
