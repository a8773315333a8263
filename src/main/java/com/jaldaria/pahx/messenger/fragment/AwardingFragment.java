/*
 * Shows a paged list of gathered records for the current user, with pull-to-refresh, load more and
 * a label shown when the list is empty. pageNum is the state shared by all paths: onRefresh resets
 * it to 1, onLoadMoreRequested raises it, and getDataFromNet sends it with the request and reads
 * it again in the callbacks. Page 1 replaces the list, later pages are appended, and a failed load
 * more steps pageNum back. Tapping a row opens a detail screen chosen by the row's score type.
 */
package com.jaldaria.pahx.messenger.fragment;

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
import com.jaldaria.pahx.messenger.activity.CarAddressDetailActivity;
import com.jaldaria.pahx.messenger.activity.GoldPointDetailActivity;
import com.jaldaria.pahx.messenger.activity.RentHouseDetailActivity;
import com.jaldaria.pahx.messenger.activity.SharedBikeDetailActivity;
import com.jaldaria.pahx.messenger.adapter.MineGatherAdapter;
import com.jaldaria.pahx.messenger.base.LazyFragment;
import com.jaldaria.pahx.messenger.bean.MineGatherBean;
import com.jaldaria.pahx.messenger.callback.DialogCallback;
import com.jaldaria.pahx.messenger.utils.ActivityUtil;
import com.jaldaria.pahx.messenger.utils.Constant;
import com.jaldaria.pahx.messenger.utils.SpUtils;
import com.jaldaria.pahx.messenger.utils.Urls;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

public class AwardingFragment extends LazyFragment implements SwipeRefreshLayout.OnRefreshListener,BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.refresh_mineinfo)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.recycler_info)
    RecyclerView mRecyclerView;
    @Bind(R.id.tv_infoempty)
    TextView tvInfoempty;

    private MineGatherAdapter mainAdapter;
    /**
     * The page to fetch next. It starts at 1, and every call to getDataFromNet sends its current
     * value.
     */
    private int pageNum = 1;

    public static AwardingFragment getInstance() {
        AwardingFragment fragment = new AwardingFragment();
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound and the refresh listener is set before lazyLoad runs, so the fields are
        // ready before loading starts.
        View view = inflater.inflate(R.layout.fragment_minegather, container, false);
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
        // The adapter starts with no data. onRefresh then loads page 1 right away, and setNewData
        // fills the list.
        mainAdapter = new MineGatherAdapter(null);
        mainAdapter.setOnLoadMoreListener(this);
        mainAdapter.setEnableLoadMore(true);
        mRecyclerView.setAdapter(mainAdapter);
        onRefresh();
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, final int position) {
               // The row's score type picks the detail screen: "careLand", "idea", "sharebike" and
               // "househire" each open their own activity. Any other value does nothing. Each
               // screen gets the same three extras: the record's info ID, its score type and the
               // fragment's title.
               if(mainAdapter.getData().get(position).getScoreType().equals("careLand")) {
                   Intent intent = new Intent(getActivity(), CarAddressDetailActivity.class);
                   intent.putExtra(Constant.DETAIL_ID,mainAdapter.getData().get(position).getInfoID());
                   intent.putExtra(Constant.DETAIL_TYPE,mainAdapter.getData().get(position).getScoreType());
                   intent.putExtra(Constant.MSG_STATE, title);
                   ActivityUtil.StartActivity(getActivity(), intent);
               }else if (mainAdapter.getData().get(position).getScoreType().equals("idea")){
                   Intent intent = new Intent(getActivity(), GoldPointDetailActivity.class);
                   intent.putExtra(Constant.DETAIL_ID,mainAdapter.getData().get(position).getInfoID());
                   intent.putExtra(Constant.DETAIL_TYPE,mainAdapter.getData().get(position).getScoreType());
                   intent.putExtra(Constant.MSG_STATE, title);
                   ActivityUtil.StartActivity(getActivity(), intent);
               }else if (mainAdapter.getData().get(position).getScoreType().equals("sharebike")){
                   Intent intent = new Intent(getActivity(), SharedBikeDetailActivity.class);
                   intent.putExtra(Constant.DETAIL_ID,mainAdapter.getData().get(position).getInfoID());
                   intent.putExtra(Constant.DETAIL_TYPE,mainAdapter.getData().get(position).getScoreType());
                   intent.putExtra(Constant.MSG_STATE, title);
                   ActivityUtil.StartActivity(getActivity(), intent);
               }else if (mainAdapter.getData().get(position).getScoreType().equals("househire")){
                   Intent intent = new Intent(getActivity(), RentHouseDetailActivity.class);
                   intent.putExtra(Constant.DETAIL_ID,mainAdapter.getData().get(position).getInfoID());
                   intent.putExtra(Constant.DETAIL_TYPE,mainAdapter.getData().get(position).getScoreType());
                   intent.putExtra(Constant.MSG_STATE, title);
                   ActivityUtil.StartActivity(getActivity(), intent);
               }

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds again on the view returned by the superclass, so the @Bind fields refer to that
        // view.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    //    下拉刷新数据
    @Override
    public void onRefresh() {
        // Pull-to-refresh always starts again from the first page, and the success callback then
        // replaces the whole list.
        pageNum = 1;
        getDataFromNet();
    }

    //  上拉加载
    @Override
    public void onLoadMoreRequested() {
        // The page is raised before the request is sent. If it fails, onError lowers it back: a
        // failure on page 3 returns pageNum to 2, so the next load more asks for page 3 again.
        pageNum++;
        getDataFromNet();
    }

    private void setRefreshing(final boolean refreshing){
        // The null check skips the call once the views have been unbound. Posting runs the change
        // on the layout's message queue.
        if (mSwipeRefreshLayout != null)
            mSwipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    mSwipeRefreshLayout.setRefreshing(refreshing);
                }
            });
    }

    private void getDataFromNet(){
        HttpParams params = new HttpParams();
        // The request carries the user ID, typeId as the status, the current page and a fixed page
        // size of 10.
        params.put("userID", SpUtils.getUserId(getActivity()));
        params.put("status",typeId);
        params.put("page",pageNum);
        params.put("pageSize","10");

        OkGo.post(Urls.MINE_GATHER).params(params).execute(new DialogCallback<MineGatherBean>(getActivity(),MineGatherBean.class) {

            @Override
            public void onSuccess(final MineGatherBean mineGatherBean, Call call, Response response) {
                setRefreshing(false);
                // Page 1 replaces the adapter's data. Later pages are appended one second later,
                // and an empty page calls loadMoreEnd so no more pages are requested.
                if (pageNum == 1) {
                    mainAdapter.setNewData(mineGatherBean.getResultData());
                } else {
                    mRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mainAdapter.addData(mineGatherBean.getResultData());
                            mainAdapter.loadMoreComplete();
                            if (mineGatherBean.getResultData().size() == 0) {
                                mainAdapter.loadMoreEnd();
                            }
                        }
                    }, 1000);
                }
                // This visibility check runs as soon as the response arrives. For later pages it
                // runs before the delayed append, so it sees the list as it was before that page
                // was added.
                if(tvInfoempty != null && mRecyclerView != null) {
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
                // Only a failed load more is rolled back and marked failed. A failed refresh keeps
                // pageNum at 1 and just stops the spinner.
                if (pageNum > 1) {
                    pageNum--;
                    mainAdapter.loadMoreFail();
                }
            }
        });
    }
}
