/*
 * Shows the message-log rows stored for the current user and lets the user open or delete them.
 * initData loads the rows for the stored user id into cacheList and hands them to the adapter, or
 * shows the empty text when there are none. A click records the message id as read in preferences
 * and opens a detail screen chosen by message type. A long click asks for confirmation, then
 * deletes the row from the database and from cacheList.
 */
package com.jaldaria.pahx.messenger.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.jaldaria.pahx.messenger.R;
import com.jaldaria.pahx.messenger.adapter.MessageLogAdapter;
import com.jaldaria.pahx.messenger.app.App;
import com.jaldaria.pahx.messenger.base.BaseActivity;
import com.jaldaria.pahx.messenger.bean.MessageLogGreen;
import com.jaldaria.pahx.messenger.greendao.MessageLogGreenDao;
import com.jaldaria.pahx.messenger.utils.ActivityUtil;
import com.jaldaria.pahx.messenger.utils.Constant;
import com.jaldaria.pahx.messenger.utils.SpUtils;

import java.util.List;

public class MessageLogActivity extends BaseActivity {

    @Bind(R.id.recycler_message)
    RecyclerView mRecyclerView;
    @Bind(R.id.tv_messagempty)
    TextView tvInfoempty;

    private MessageLogAdapter messageLogAdapter;
    private MessageLogGreenDao messageLogGreenDao;
    /**
     * Rows read once in initData. The click and long-click handlers index it with the same
     * position they use for the adapter.
     */
    private List<MessageLogGreen> cacheList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messagelog);
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText(getString(R.string.message_logtitle));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    protected void initData() {
        messageLogGreenDao = App.getApplication().getDaoSession().getMessageLogGreenDao();
        // Only rows whose user id equals the stored one are read; rows of other accounts stay in
        // the table.
        cacheList = messageLogGreenDao.queryBuilder().where(MessageLogGreenDao
                .Properties.UserId.eq(SpUtils.getUserId(mContext))).build().list();
        // The adapter starts with no list, and getDataFromCache supplies the rows.
        messageLogAdapter = new MessageLogAdapter(null);
        messageLogAdapter.setEnableLoadMore(true);
        mRecyclerView.setAdapter(messageLogAdapter);
        getDataFromCache();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rows are redrawn each time the screen comes back, for example after a detail screen
        // opened by a click is closed.
        if (messageLogAdapter != null)
            messageLogAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Read ids are kept as one comma-terminated string, and prefixing a comma makes
                // the test match whole ids. With "5,12," stored, id "2" is not found in ",5,12,"
                // and the string becomes "5,12,2,". Id "12" is found, so nothing changes.
                String ids = SpUtils.getString(mContext, Constant.CACHE_POSITION, "");
                String readId = cacheList.get(i).getMessageId();
                if (!("," + ids).contains("," + readId + ",")) {
                    ids = ids + readId + ",";
                    SpUtils.setString(mContext, Constant.CACHE_POSITION, ids);
                }
                // An empty or null type opens nothing. Types "21", "22", "23" and "24" open the
                // gold-point, car-address, rent-house and shared-bike detail screens with their
                // own detail type strings. Type "10" opens the customer detail using that
                // activity's own id key and no detail type, and any other type only records the
                // read id.
                if (!TextUtils.isEmpty(messageLogAdapter.getData().get(i).getMessageType())) {
                    if (messageLogAdapter.getData().get(i).getMessageType().equals("21")) {
                        Intent intent = new Intent(mContext, GoldPointDetailActivity.class);
                        intent.putExtra(Constant.DETAIL_ID, messageLogAdapter.getData().get(i).getMessageId());
                        intent.putExtra(Constant.INFO_STATE, messageLogAdapter.getData().get(i).getMessageTitle());
                        intent.putExtra(Constant.DETAIL_TYPE, "idea");
                        ActivityUtil.StartActivity(mContext, intent);
                    } else if (messageLogAdapter.getData().get(i).getMessageType().equals("22")) {
                        Intent intent = new Intent(mContext, CarAddressDetailActivity.class);
                        intent.putExtra(Constant.DETAIL_TYPE, "careLand");
                        intent.putExtra(Constant.DETAIL_ID, messageLogAdapter.getData().get(i).getMessageId());
                        intent.putExtra(Constant.INFO_STATE, messageLogAdapter.getData().get(i).getMessageTitle());
                        ActivityUtil.StartActivity(mContext, intent);
                    } else if (messageLogAdapter.getData().get(i).getMessageType().equals("23")) {
                        Intent intent = new Intent(mContext, RentHouseDetailActivity.class);
                        intent.putExtra(Constant.DETAIL_ID, messageLogAdapter.getData().get(i).getMessageId());
                        intent.putExtra(Constant.INFO_STATE, messageLogAdapter.getData().get(i).getMessageTitle());
                        intent.putExtra(Constant.DETAIL_TYPE, "househire");
                        ActivityUtil.StartActivity(mContext, intent);
                    } else if (messageLogAdapter.getData().get(i).getMessageType().equals("24")) {
                        Intent intent = new Intent(mContext, SharedBikeDetailActivity.class);
                        intent.putExtra(Constant.DETAIL_ID, messageLogAdapter.getData().get(i).getMessageId());
                        intent.putExtra(Constant.INFO_STATE, messageLogAdapter.getData().get(i).getMessageTitle());
                        intent.putExtra(Constant.DETAIL_TYPE, "sharebike");
                        ActivityUtil.StartActivity(mContext, intent);
                    } else if (messageLogAdapter.getData().get(i).getMessageType().equals("10")) {
                        Intent intent = new Intent(mContext, CustomerDetailActivity.class);
                        intent.putExtra(CustomerDetailActivity.DETAIL_ID, messageLogAdapter.getData().get(i).getMessageId());
                        intent.putExtra(Constant.INFO_STATE, messageLogAdapter.getData().get(i).getMessageTitle());
                        ActivityUtil.StartActivity(mContext, intent);
                    }
                }
            }
        });
        mRecyclerView.addOnItemTouchListener(new OnItemLongClickListener() {
            @Override
            public void onSimpleItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, final int i) {
                new MaterialDialog.Builder(mContext)
                        .title(R.string.dialog_tips)
                        .content(R.string.dialog_delete_message)
                        .positiveText(R.string.dialog_confirm)
                        .positiveColor(mContext.getResources().getColor(R.color.color_main))
                        .negativeText(R.string.dialog_cancel)
                        .negativeColor(mContext.getResources().getColor(R.color.color_main))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // The database row is deleted by the primary key of the cacheList
                                // entry at the pressed position. That position is then removed
                                // from cacheList before the list is redrawn.
                                messageLogGreenDao.deleteByKey(cacheList.get(i).getId());
                                cacheList.remove(i);
                                messageLogAdapter.notifyDataSetChanged();
                                showToast("删除成功");
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * An empty or null list hides the recycler and shows the empty text; otherwise the rows are
     * handed to the adapter.
     */
    private void getDataFromCache() {
        if (cacheList == null || cacheList.size() == 0) {
            mRecyclerView.setVisibility(View.GONE);
            tvInfoempty.setVisibility(View.VISIBLE);
        } else {
            messageLogAdapter.setNewData(cacheList);
        }
    }
}
