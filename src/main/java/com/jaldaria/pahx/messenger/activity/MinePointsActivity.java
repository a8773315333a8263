/*
 * Shows the current user's points records in a list, with their summed score in a header row.
 * onCreate runs initView, initData and initEvent in that order. The list gets its layout manager
 * first, then an empty adapter, and only then does initEvent post the user id to the points
 * endpoint. The success callback fills the adapter. It then shows either the empty label or the
 * list plus the total, which it adds up from each record's score string.
 */
package com.jaldaria.pahx.messenger.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jaldaria.pahx.messenger.R;
import com.jaldaria.pahx.messenger.adapter.MinePointsAdapter;
import com.jaldaria.pahx.messenger.base.BaseActivity;
import com.jaldaria.pahx.messenger.bean.MinePointsBean;
import com.jaldaria.pahx.messenger.callback.DialogCallback;
import com.jaldaria.pahx.messenger.utils.SpUtils;
import com.jaldaria.pahx.messenger.utils.Urls;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

public class MinePointsActivity extends BaseActivity {
    @Bind(R.id.tv_pointsempty)
    TextView tvEmpty;
    @Bind(R.id.tv_minepoints)
    TextView tvCountPoints;
    @Bind(R.id.recycler_minepoints)
    RecyclerView mRecyclerView;
    @Bind(R.id.rl_countpoints)
    RelativeLayout rlPoints;
    private MinePointsAdapter mainAdapter;
    /**
     * Running total shown in tvCountPoints. It is added to inside onSuccess and is not set
     * anywhere else.
     */
    private int sumPoints;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_minepoints);
        // initData must run before initEvent, because the request callback dereferences
        // mainAdapter.
        initView();
        initData();
        initEvent();
    }


    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText("我的积分");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

    }

    @Override
    protected void initData() {
        // The adapter starts with no data. setNewData in the callback supplies the rows.
        mainAdapter = new MinePointsAdapter(null);
        mRecyclerView.setAdapter(mainAdapter);

    }


    @Override
    protected void initEvent() {
        super.initEvent();
        HttpParams params = new HttpParams();
        params.put("userID", SpUtils.getUserId(mContext));
        OkGo.post(Urls.MINE_POINTS)
                .params(params)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new DialogCallback<MinePointsBean>(mContext, MinePointsBean.class) {
                    @Override
                    public void onSuccess(MinePointsBean minePointsBean, Call call, Response response) {
                        mainAdapter.setNewData(minePointsBean.getResultData());
                        // The binder's unbind sets these fields to null, so the view updates are
                        // skipped if the response arrives after that.
                        if (tvEmpty != null && mRecyclerView != null) {
                            // The check reads the adapter's data rather than the raw result. With
                            // no records, the empty label replaces both the list and the total
                            // row.
                            if (mainAdapter.getData().size()==0) {
                                tvEmpty.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.GONE);
                                rlPoints.setVisibility(View.GONE);
                            }else {
                                tvEmpty.setVisibility(View.GONE);
                                mRecyclerView.setVisibility(View.VISIBLE);
                                // Blank scores are skipped, and the rest are parsed as ints. For
                                // scores "5", "" and "10", the loop adds 5 + 10 = 15. A
                                // non-numeric score makes parseInt throw NumberFormatException.
                                for (int i = 0; i < minePointsBean.getResultData().size(); i++) {
                                    if (!TextUtils.isEmpty(minePointsBean.getResultData().get(i).getInfo_Score())) {
                                        sumPoints += Integer.parseInt(minePointsBean.getResultData().get(i).getInfo_Score());
                                    }
                                }
                                // Appending "" turns the int into a string. setText(int) would
                                // otherwise treat 15 as a string resource id.
                                tvCountPoints.setText(sumPoints + "");
                            }
                        }
                    }

                });
    }


}
