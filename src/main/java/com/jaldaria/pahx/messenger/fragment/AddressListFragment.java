/*
 * Shows a contact list fetched from the server, with an IndexBar beside it and suspension header
 * decoration over it, and offers to dial a contact's number when a row is tapped. onCreateView
 * builds the view only once and reuses it after that. On that first pass, initView sets the layout
 * manager, initData wires up the adapter, both decorations and the index bar and then starts the
 * request, and initEvent adds the tap handler. When the request succeeds, the fetched list is
 * handed to the adapter, the index bar and the decoration, so all three work from the same
 * entries.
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jaldaria.pahx.messenger.R;
import com.jaldaria.pahx.messenger.adapter.ContactsAdapter;
import com.jaldaria.pahx.messenger.base.BaseFragment;
import com.jaldaria.pahx.messenger.bean.ContactsBean;
import com.jaldaria.pahx.messenger.bean.TempContactBean;
import com.jaldaria.pahx.messenger.callback.DialogCallback;
import com.jaldaria.pahx.messenger.utils.Urls;
import com.lzy.okgo.OkGo;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class AddressListFragment extends BaseFragment {
    private static final String INDEX_STRING_TOP = "↑";

    @Bind(R.id.recycler_contact)
    RecyclerView mRecyclerView;

    @Bind(R.id.indexBar)
    IndexBar mIndexBar;
    @Bind(R.id.tvSideBarHint)
    TextView mTvSideBarHint;//HintTextView
    /**
     * Contacts shown by the list; initDatas replaces this with a new list before each fetch.
     */
    private List<ContactsBean> mDatas = new ArrayList<>();
    private LinearLayoutManager mManager;

    private ContactsAdapter mAdapter;
    private SuspensionDecoration mDecoration;
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is cached in rootView, so a later call skips inflation and the request
        // and returns the same views with their data.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_addresslist, null);
            initView(rootView);
            initData();
            initEvent();
        }
        // A view can have only one parent, so the cached view is detached from any earlier
        // container before it is returned again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Binding runs on every call, including calls that reuse the cached view, so the @Bind
        // fields point at rootView's children.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        tvTitle.setText(getString(R.string.main_navigate_addresslist));
        // The same manager is given to the index bar in initData, so a press on the bar can scroll
        // this list.
        mRecyclerView.setLayoutManager(mManager = new LinearLayoutManager(mContext));
    }

    @Override
    public void initData() {
        mAdapter = new ContactsAdapter(mDatas);
        mRecyclerView.setAdapter(mAdapter);
        // The decoration is kept in mDecoration because the fetched list is passed to it later
        // through setmDatas.
        mRecyclerView.addItemDecoration(mDecoration = new SuspensionDecoration(mContext, mDatas));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        // While the bar is pressed, the hint TextView shows the current index, and
        // setNeedRealIndex(true) asks the bar to build its entries from the data.
        mIndexBar.setmPressedShowTextView(mTvSideBarHint)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(mManager);//设置RecyclerView的LayoutManager
        initDatas();
    }

    private void initDatas() {
        // The callback below fills this new list and then passes it to the adapter, the index bar
        // and the decoration in turn.
        mDatas = new ArrayList<>();
        OkGo.post(Urls.ADDRESS_LIST)
                .execute(new DialogCallback<TempContactBean>(mContext, TempContactBean.class) {
                    @Override
                    public void onSuccess(TempContactBean tempContactBean, Call call, Response response) {
                        // Converts each server record into a ContactsBean. An empty result adds
                        // nothing, and the adapter is then given an empty list.
                        for (int i = 0; i < tempContactBean.getResultdata().getData().size(); i++) {
                            ContactsBean contactBean = new ContactsBean();
                            // Concatenating with "" turns the name into a String; a null name
                            // becomes the text "null".
                            contactBean.setContacts("" + tempContactBean.getResultdata().getData().get(i).getNAME(), tempContactBean.getResultdata().getData().get(i).getTel_Num());
                            mDatas.add(contactBean);
                        }
                        // The index bar is invalidated so it redraws from the new data.
                        mAdapter.setNewData(mDatas);
                        mAdapter.notifyDataSetChanged();
                        mIndexBar.setmSourceDatas(mDatas)//设置数据
                                .invalidate();
                        mDecoration.setmDatas(mDatas);
                    }
                });
    }

    private void initEvent() {
        // Each tap opens a confirmation dialog. Only the positive button acts; cancel just closes
        // the dialog.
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
                                // The number is read from the adapter's data when the button is
                                // pressed. ACTION_DIAL opens the dialer with the number filled in
                                // and does not place the call.
                                Intent dialIntent = new   Intent(Intent.ACTION_DIAL,
                                        Uri.parse("tel:" + mAdapter.getData().get(position).getContactPhone()));
                                startActivity(dialIntent);
                            }
                        })
                        .show();
            }
        });
    }

}
