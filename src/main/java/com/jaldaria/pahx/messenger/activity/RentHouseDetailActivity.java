/*
 * Shows one rented-house record. It posts the record id and type taken from the launching intent,
 * then fills the owner details, a status line and a lessee list from the parsed reply. onCreate
 * sets the layout, then initView prepares an empty list adapter, then initData starts the request,
 * so the views are ready before the callback writes to them. The status text is chosen from intent
 * extras rather than from the reply, except for the score shown for a passed record.
 */
package com.jaldaria.pahx.messenger.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;

import com.jaldaria.pahx.messenger.R;
import com.jaldaria.pahx.messenger.adapter.RentHouseDetailAdapter;
import com.jaldaria.pahx.messenger.base.BaseActivity;
import com.jaldaria.pahx.messenger.bean.RentHouseDetailBean;
import com.jaldaria.pahx.messenger.callback.DialogCallback;
import com.jaldaria.pahx.messenger.utils.Constant;
import com.jaldaria.pahx.messenger.utils.Urls;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

public class RentHouseDetailActivity extends BaseActivity {


    @Bind(R.id.tv_houseadd)
    TextView tvHouseAdd;
    @Bind(R.id.tv_house_owener_name)
    TextView tvHouseOwenerName;
    @Bind(R.id.tv_house_owener_cardid)
    TextView tvHouseOwenerCardid;
    @Bind(R.id.tv_house_owener_phone)
    TextView tvHouseOwenerPhone;
    @Bind(R.id.recycler_rent)
    RecyclerView mRecyclerView;
    @Bind(R.id.tv_statetitle)
    TextView tvStatetitle;
    @Bind(R.id.tv_statecontent)
    TextView tvStatecontent;
    /**
     * Created empty in initView and given its rows only when the request succeeds.
     */
    private RentHouseDetailAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actiity_renthousedetail);
        initView();
        initData();
        initEvent();

    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText("出租房屋详情");
        // Turning off vertical scrolling means the list never scrolls on its own.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Null data leaves the list empty until setNewData supplies the lessees.
        mAdapter = new RentHouseDetailAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        getDataDetail();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
    }

    //数据的获取
    private void getDataDetail() {
        HttpParams params = new HttpParams();
        // Both values come straight from intent extras set by the caller; getStringExtra gives
        // null for a missing one.
        params.put("infoID", getIntent().getStringExtra(Constant.DETAIL_ID));
        params.put("scoreType", getIntent().getStringExtra(Constant.DETAIL_TYPE));

        OkGo.post(Urls.GATHER_DETAIL)
                .params(params)
                .execute(new DialogCallback<RentHouseDetailBean>(mContext, RentHouseDetailBean.class) {
                    @Override
                    public void onSuccess(RentHouseDetailBean gatherDetailBean, Call call, Response response) {

                        // MSG_STATE wins over INFO_STATE. When both are empty, the two status
                        // views keep whatever the layout gave them.
                        if (!TextUtils.isEmpty(getIntent().getStringExtra(Constant.MSG_STATE))) {
                            tvStatetitle.setText("该条信息" + getIntent().getStringExtra(Constant.MSG_STATE));
                            // The state is matched against three string resources, and a state
                            // that matches none sets only the title. For the passed state the
                            // reply's score is appended to the points text, so a score of 5 shows
                            // as +5.
                            if (getIntent().getStringExtra(Constant.MSG_STATE).equals(getString(R.string.mine_gather_audit))) {
                                tvStatecontent.setText("请耐心等待审核结束");
                            } else if (getIntent().getStringExtra(Constant.MSG_STATE).equals(getString(R.string.mine_gather_notpass))) {
                                tvStatecontent.setText(getString(R.string.not_pass));
                            } else if (getIntent().getStringExtra(Constant.MSG_STATE).equals(getString(R.string.mine_gather_alpass))) {
                                // An empty or null score falls back to +0 rather than showing
                                // nothing.
                                if (TextUtils.isEmpty(gatherDetailBean.getResultData().getInfo_Score())) {
                                    tvStatecontent.setText("获得积分+0");
                                } else {
                                    tvStatecontent.setText("获得积分+" + gatherDetailBean.getResultData().getInfo_Score());
                                }
                            }
                        } else if (!TextUtils.isEmpty(getIntent().getStringExtra(Constant.INFO_STATE))) {
                            // Here the title is cleared and the INFO_STATE text itself becomes the
                            // status content.
                            tvStatetitle.setText("");
                            tvStatecontent.setText(getIntent().getStringExtra(Constant.INFO_STATE));
                        }
                        // Address and owner fields are filled whichever status branch ran.
                        tvHouseAdd.setText(gatherDetailBean.getResultData().getHouses_Addr());
                        tvHouseOwenerName.setText(gatherDetailBean.getResultData().getHouses_Owner());
                        tvHouseOwenerCardid.setText(gatherDetailBean.getResultData().getHouses_Idcard());
                        tvHouseOwenerPhone.setText(gatherDetailBean.getResultData().getHouses_Owner_Tel());

                        // Replaces the adapter's rows with the reply's lessee list.
                        mAdapter.setNewData(gatherDetailBean.getResultData().getLesseeList());
                    }
                });
    }
}
