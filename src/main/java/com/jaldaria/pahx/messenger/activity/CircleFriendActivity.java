/*
 * Shows a paged list of circle-friend posts for one sid, with pull-to-refresh and load-more.
 * onCreate runs initView, which reads sid and sptype from the intent and sets up the list and the
 * refresh listener, then initData, which installs the adapter and loads page 1. onRefresh and
 * onLoadMoreRequested both set pageNum and call getDataFromNet. Its callback replaces the list on
 * page 1 and appends later pages after one second, then toggles the empty-state text. pageNum is
 * shared between request and callback, so the callback reads its value when the response arrives,
 * not when the request was sent.
 */
package com.jaldaria.pahx.messenger.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.qqtheme.framework.util.LogUtils;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaldaria.pahx.messenger.R;
import com.jaldaria.pahx.messenger.adapter.CircleFriendsAdapter;
import com.jaldaria.pahx.messenger.base.BaseActivity;
import com.jaldaria.pahx.messenger.bean.CircleFriendBean;
import com.jaldaria.pahx.messenger.callback.StringDialogCallback;
import com.jaldaria.pahx.messenger.fragment.MineFragment;
import com.jaldaria.pahx.messenger.utils.ActivityUtil;
import com.jaldaria.pahx.messenger.utils.SpUtils;
import com.jaldaria.pahx.messenger.utils.Urls;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 作 用：获取多事好商量列表
 */

public class CircleFriendActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.rv_circlefriend)
    RecyclerView rvcirfriend;
    @Bind(R.id.tv_infoempty)
    TextView tvInfoempty;
    @Bind(R.id.refresh_addpersonal)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.btn_releasemess)
    FloatingActionButton btnreleasem;

    private CircleFriendsAdapter adapter;
    /**
     * Starts from the intent extra and is overwritten by the SID in each successful response, so
     * later requests and the screens opened from the click handler use the server's value.
     */
    private String sid;
    private String sname;
    /**
     * Read from the intent; the value "3" hides the release button, and it is passed on to the
     * personnel list.
     */
    private String sptype;
    /**
     * The 1-based page sent as "page". Refresh resets it, load-more increments it, and a failed
     * load-more rolls it back.
     */
    private int pageNum = 1;
    private ArrayList<CircleFriendBean> cirfrilist = new ArrayList<>();
    /**
     * Request code for the release screen; onActivityResult reloads only for this code together
     * with RESULT_OK.
     */
    public static final int ADD_CIRCLE_FRIEND = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circlefriend);
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        sid = intent.getStringExtra(MineFragment.MAIN_SID);
        sptype = intent.getStringExtra(MineFragment.MAIN_SPTYPE);
        // The extra must be present, because equals is called on the value and a missing
        // MAIN_SPTYPE throws NullPointerException. INVISIBLE keeps the button's space in the
        // layout.
        if (sptype.equals("3")){
            btnreleasem.setVisibility(View.INVISIBLE);
        }
        ivRightMenu.setVisibility(View.VISIBLE);
        ivRightMenu.setBackgroundResource(R.mipmap.peoples);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rvcirfriend.setLayoutManager(layoutManager);
        //给recycler_view添加间隔线
        rvcirfriend.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));

        //刷新监听
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_main));
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ADD_CIRCLE_FRIEND && resultCode == Activity.RESULT_OK){
            onRefresh();
        }
    }

    @Override
    protected void initData() {
        // The title comes from the stored MAIN_SNAME preference, not from the intent; onResume
        // sets it again each time the screen returns to the front.
        tvTitle.setText(SpUtils.getString(mContext, MineFragment.MAIN_SNAME, ""));

        // The adapter starts with null data; the onRefresh at the end of this method fills it
        // through setNewData.
        adapter = new CircleFriendsAdapter(null);
        adapter.setOnLoadMoreListener(this);
        adapter.setEnableLoadMore(true);
        rvcirfriend.setAdapter(adapter);
        // Must come after setAdapter, because the response callback writes to adapter.
        onRefresh();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
    }

    @OnClick({R.id.btn_releasemess,R.id.iv_right_menu})
    public void cricleFriendClick(View view) {
        switch (view.getId()) {
            case R.id.btn_releasemess:
                //跳转发布多事好商量界面---传递：SID
                Intent intent = new Intent(mContext,ReleaseMessActivity.class);
                intent.putExtra(MineFragment.MAIN_SID, sid);
                // Started for result so that a RESULT_OK return with ADD_CIRCLE_FRIEND reloads
                // page 1 in onActivityResult.
                ActivityUtil.StartActivityForResult(CircleFriendActivity.this, intent, ADD_CIRCLE_FRIEND);
                break;
            case R.id.iv_right_menu:
                //跳转人员列表页面---传递SID、SPTYPE
                Intent i = new Intent(mContext,PersonnelListActivity.class);
                i.putExtra(MineFragment.MAIN_SID, sid);
                i.putExtra(MineFragment.MAIN_SPTYPE, sptype);
                ActivityUtil.StartActivity(mContext,i);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Setting the page to 1 makes the callback replace the adapter's data instead of appending
        // to it.
        pageNum=1;
        getDataFromNet();
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request. onError decrements it again, so a retry asks for the
        // same page: a failed load of page 3 leaves pageNum at 2.
        pageNum++;
        getDataFromNet();
    }

    /**
     * Posts to the layout's queue so the change runs on the view's thread after pending work. The
     * null check covers calls that arrive after the views are unbound.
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
        // pageSize is fixed at 10 and sent as a string, while page is sent as an int.
        HttpParams ph = new HttpParams();
        ph.put("userId", SpUtils.getUserId(this));
        ph.put("sId", sid);
        ph.put("page", pageNum);
        ph.put("pageSize", "10");

        PostRequest request = OkGo.post(Urls.INFO_CIRCLE_FRIEND).params(ph);

        request.execute(new StringDialogCallback(mContext) {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                setRefreshing(false);
                CircleFriendBean mainListBean=new CircleFriendBean();
                mainListBean = JSON.parseObject(s,CircleFriendBean.class);
                // The SID in the response replaces the field before any list update.
                sid = mainListBean.getResultComms().getSID();
                // pageNum is read when the response arrives, so a refresh or load-more started in
                // the meantime changes which branch runs.
                if (pageNum==1){
                    adapter.setNewData(mainListBean.getResultdata());
                }else {
                    final CircleFriendBean finalMainListBean = mainListBean;
                    //延时1秒后追加下一页数据
                    rvcirfriend.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LogUtils.error("aaaaaaaaaaaaaaa      "+ finalMainListBean.getResultdata().toString());
                            adapter.addData(finalMainListBean.getResultdata());
                            adapter.loadMoreComplete();
                            if (finalMainListBean.getResultdata().size()==0){
                                adapter.loadMoreEnd();
                            }
                        }
                    },1000);
                }
                // This runs right after the branch. On page 1, setNewData has already run; on
                // later pages it sees the size before the delayed append. The null checks cover a
                // response that arrives after unbind.
                if (tvInfoempty!=null && rvcirfriend!=null) {
                    if (adapter.getData().size() == 0) {
                        tvInfoempty.setVisibility(View.VISIBLE);
                        rvcirfriend.setVisibility(View.GONE);
                    } else {
                        tvInfoempty.setVisibility(View.GONE);
                        rvcirfriend.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                LogUtils.error(call.toString());
                super.onError(call, response, e);
                setRefreshing(false);
                if (pageNum > 1) {
                    pageNum--;
                    adapter.loadMoreFail();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the title from preferences in case MAIN_SNAME changed while another screen was
        // shown.
        tvTitle.setText(SpUtils.getString(mContext, MineFragment.MAIN_SNAME, ""));
    }
}
