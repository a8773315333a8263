/*
 * Lets the user search for people and add one of them to the group given by the sid extra. Tapping
 * the right menu icon opens a search box, and the keyword is posted together with sid. The parsed
 * result then replaces both addpersonallist and the adapter's data. Tapping a row asks for
 * confirmation, then posts that row's user id with sid and shows the server's message; the screen
 * closes only when the result code is "200". The row handler reads addpersonallist by position, so
 * that list must stay the same one the adapter shows.
 */
package com.jaldaria.pahx.messenger.activity;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.qqtheme.framework.util.LogUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jaldaria.pahx.messenger.R;
import com.jaldaria.pahx.messenger.adapter.AddPersonalAdapter;
import com.jaldaria.pahx.messenger.base.BaseActivity;
import com.jaldaria.pahx.messenger.bean.AddUserBean;
import com.jaldaria.pahx.messenger.bean.ResultType;
import com.jaldaria.pahx.messenger.callback.StringDialogCallback;
import com.jaldaria.pahx.messenger.fragment.MineFragment;
import com.jaldaria.pahx.messenger.utils.Urls;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;
import com.wyt.searchbox.SearchFragment;
import com.wyt.searchbox.custom.IOnSearchClickListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 增加人员
 */


public class AddPerosnalActivity extends BaseActivity {
    @Bind(R.id.rv_addpersonal)
    RecyclerView rvaddpersonal;
    /**
     * Holds the rows now shown. Each search result replaces it rather than adding to it, and a
     * tapped row's position indexes into it.
     */
    private List<AddUserBean.ResultdataBean> addpersonallist = new ArrayList<>();
    private AddPersonalAdapter addpersonadapter;
    /**
     * Group id read from the intent in initData and sent as commsId with both the search request
     * and the add request.
     */
    private String sid;
    @Bind(R.id.tv_addpersonal_search)
    TextView tv_addpersonal_search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addpersonne);
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText("增加人员");
        ivRightMenu.setVisibility(View.VISIBLE);
        ivRightMenu.setBackgroundResource(R.drawable.selector_tab_add);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rvaddpersonal.setLayoutManager(layoutManager);
        rvaddpersonal.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));

    }

    @Override
    protected void initData() {
        sid = getIntent().getStringExtra(MineFragment.MAIN_SID);
        // Starts with no rows, so the list fills only after a search returns.
        addpersonadapter = new AddPersonalAdapter(null);
        rvaddpersonal.setAdapter(addpersonadapter);

    }


    @Override
    protected void initEvent() {
        super.initEvent();
        // Touches are caught on the RecyclerView itself, so position is the tapped row's adapter
        // position. That position matches addpersonallist because setNewData was given that same
        // list.
        rvaddpersonal.addOnItemTouchListener(new OnItemClickListener() {

            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, final int position) {
                new MaterialDialog.Builder(mContext)
                        .title(R.string.dialog_tips)
                        .content("确定增加" + addpersonallist.get(position).getUsername()+"么？")
                        .positiveText(R.string.dialog_confirm)
                        .positiveColor(mContext.getResources().getColor(R.color.color_main))
                        .negativeText(R.string.dialog_cancel)
                        .negativeColor(mContext.getResources().getColor(R.color.color_main))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                // position is final, so the dialog callback adds the row that was
                                // confirmed: confirming row 2 posts the user id of
                                // addpersonallist.get(2).
                                getAddDataFromNet(addpersonallist.get(position).getUSERID());
                            }
                        }).show();
            }

        });
    }

    @OnClick({R.id.iv_right_menu})
    public void addPersonalClick(View view) {

        // Only the right menu icon is bound to this method, so it is the single case.
        switch (view.getId()) {
            case R.id.iv_right_menu:
                // A new search dialog is shown on each tap, and its callback passes the typed
                // keyword straight to getDataFromNet.
                SearchFragment searchFragment = SearchFragment.newInstance();
                searchFragment.setOnSearchClickListener(new IOnSearchClickListener() {
                    @Override
                    public void OnSearchClick(String s) {
                        getDataFromNet(s);
                    }
                });
                searchFragment.show(getSupportFragmentManager(), "SearchFragment");
                break;
        }
    }

    /**
     * 从网络获取增加的人员信息
     */
    private void getDataFromNet(final String content) {
        HttpParams ph = new HttpParams();
        ph.put("commsId", sid);
        ph.put("personSE", content);
        PostRequest request = OkGo.post(Urls.FIND_PERSONAL_BY_NAME).params(ph);
        request.execute(new StringDialogCallback(mContext) {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The label shows the keyword behind the list now displayed, and it is set only
                // after the request succeeds.
                tv_addpersonal_search.setText("关键字 : "+content);
                AddUserBean addpersonalBean = JSON.parseObject(s, AddUserBean.class);
                addpersonallist = addpersonalBean.getResultdata();
                // setNewData swaps the adapter's backing list for the parsed result, so the
                // adapter and addpersonallist hold the same rows for the tap handler.
                addpersonadapter.setNewData(addpersonallist);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Logs the request, then lets the base callback handle the error; the current list
                // is left unchanged.
                LogUtils.error(call.toString());
                super.onError(call, response, e);
            }
        });
    }

    /**
     * 向服务器提交添加人员
     */
    private void getAddDataFromNet(String personid) {
        HttpParams ph = new HttpParams();
        ph.put("commsId", sid);
        ph.put("personId", personid);
        PostRequest request = OkGo.post(Urls.ADD_PERSONAL_BY_NAME).params(ph);
        request.execute(new StringDialogCallback(mContext) {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ResultType resultType = JSON.parseObject(s, ResultType.class);
                showToast(resultType.getResultMsg());
                // Only the code "200" closes the screen. Any other code shows the server's message
                // and leaves the screen open, so another person can be picked.
                if (resultType.getResultCode().equals("200")) {
                    finish();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                LogUtils.error(call.toString());
                super.onError(call, response, e);
            }
        });
    }

}
