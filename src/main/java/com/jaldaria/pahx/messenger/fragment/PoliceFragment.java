/*
 * Lists police contacts and offers to dial one. The root view is inflated once and kept, so
 * recreating the fragment's view reuses it. initView, initData and initEvent run only on the first
 * inflation, while later calls detach the cached root from any old parent and rebind fields.
 * initData posts to the police-position URL and fills the adapter when the reply arrives. Tapping
 * a row asks for confirmation and then opens the dialer with that row's number.
 */
package com.jaldaria.pahx.messenger.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jaldaria.pahx.messenger.R;
import com.jaldaria.pahx.messenger.base.BaseFragment;
import com.jaldaria.pahx.messenger.bean.PoliceBean;
import com.jaldaria.pahx.messenger.callback.DialogCallback;
import com.jaldaria.pahx.messenger.utils.Urls;
import com.lzy.okgo.OkGo;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 民警：民警位置列表，点击可拨打电话
 */
public class PoliceFragment extends BaseFragment {

    @Bind(R.id.recycler_police)
    RecyclerView mRecyclerView;

    private PoliceAdapter mAdapter;
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Runs on first creation only. After that, the same root, adapter and listeners are
        // returned.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_police, null);
            initView(rootView);
            initData();
            initEvent();
        }
        // A retained root may still be attached to the previous container, and a view can have
        // only one parent, so it is removed before being returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Rebinding on every call keeps mRecyclerView pointing at the cached root's list.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        tvTitle.setText(getString(R.string.main_navigate_police));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    public void initData() {
        // Starts empty. Rows appear only after the request succeeds and setNewData replaces the
        // data.
        mAdapter = new PoliceAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        // Added only once, because initData runs only on first inflation. Calling it again would
        // stack dividers.
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        OkGo.post(Urls.POLICE_POINT)
                .execute(new DialogCallback<PoliceBean>(mContext, PoliceBean.class) {
                    @Override
                    public void onSuccess(PoliceBean policeBean, Call call, Response response) {
                        mAdapter.setNewData(policeBean.getResultData());
                    }
                });
    }

    private void initEvent() {
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, final int position) {
                new MaterialDialog.Builder(mContext)
                        .title(R.string.dialog_tips)
                        .content(R.string.police_dialog_add)
                        .positiveText(R.string.dialog_confirm)
                        .positiveColor(mContext.getResources().getColor(R.color.color_main))
                        .negativeText(R.string.dialog_cancel)
                        .negativeColor(mContext.getResources().getColor(R.color.color_main))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                // ACTION_DIAL opens the dialer with the number filled in; it does
                                // not place the call itself.
                                Intent dialIntent = new Intent(Intent.ACTION_DIAL,
                                        Uri.parse("tel:" + mAdapter.getData().get(position).getTel_Num()));
                                startActivity(dialIntent);
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * Static, so it holds no reference to the fragment. Each row shows name, number and address.
     */
    private static class PoliceAdapter extends BaseQuickAdapter<PoliceBean.ResultDataBean, BaseViewHolder> {
        PoliceAdapter(List<PoliceBean.ResultDataBean> data) {
            super(R.layout.item_police, data);
        }

        @Override
        protected void convert(BaseViewHolder viewHolder, PoliceBean.ResultDataBean item) {
            viewHolder.setText(R.id.tv_police_name, item.getPoliceName())
                    .setText(R.id.tv_police_tel, item.getTel_Num())
                    .setText(R.id.tv_police_address, item.getAddress());
        }
    }
}
