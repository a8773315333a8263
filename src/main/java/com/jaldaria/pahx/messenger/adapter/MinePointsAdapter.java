/*
 * Lists points-ledger entries. Each row shows when the points were earned, the amount with a plus
 * sign, and a title and icon chosen by scoreType. Seven scoreType values are recognised, and any
 * other value sets neither the title nor the icon.
 */
package com.jaldaria.pahx.messenger.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldaria.pahx.messenger.R;
import com.jaldaria.pahx.messenger.app.App;
import com.jaldaria.pahx.messenger.bean.MinePointsBean;
import com.jaldaria.pahx.messenger.utils.ImageLoader;
import com.jaldaria.pahx.messenger.utils.TimeUtils;

import java.util.List;

public class MinePointsAdapter extends BaseQuickAdapter<MinePointsBean.ResultDataBean, BaseViewHolder> {
    public MinePointsAdapter(List<MinePointsBean.ResultDataBean> data) {
        super(R.layout.item_minepoints, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, MinePointsBean.ResultDataBean item) {
        viewHolder.setText(R.id.tv_accounttime, TimeUtils.formatTime(item.getCreate_Time()))
                .setText(R.id.tv_accountmoney, "+" + item.getInfo_Score());
        TextView tvTitle = viewHolder.getView(R.id.tv_title);
        TextView tvMoney = viewHolder.getView(R.id.tv_accountmoney);
        ImageView iv = viewHolder.getView(R.id.iv_accounttype);
        // Example: score "5" shows "+5". An empty score would show "+" and a null one "+null", so
        // the check below replaces either with "+0".
        tvMoney.setText("+" + item.getInfo_Score());
        if (TextUtils.isEmpty(item.getInfo_Score())) {
            tvMoney.setText("+0");
        }

        //carLand可以类比  sharebike patrol
        if (item.getScoreType().equals("dailylogin")) {
            tvTitle.setText("日常登录获得积分");
            // Each recognised type loads its own fixed drawable through the application context.
            ImageLoader.getInstance().displayImage(App.getContext(), R.mipmap.qiandao, iv);
        } else if (item.getScoreType().equals("careLand")) {
            tvTitle.setText("车辆落地获得积分");
            ImageLoader.getInstance().displayImage(App.getContext(), R.mipmap.cheliangweizhi, iv);
        } else if (item.getScoreType().equals("idea")) {
            tvTitle.setText("金点子获得积分");
            ImageLoader.getInstance().displayImage(App.getContext(), R.mipmap.jindianzi, iv);

        } else if (item.getScoreType().equals("househire")) {
            tvTitle.setText("出租房屋获得积分");
            ImageLoader.getInstance().displayImage(App.getContext(), R.mipmap.chuzufangwu, iv);

        } else if (item.getScoreType().equals("sharebike")) {
            tvTitle.setText("共享单车报损获得积分");
            ImageLoader.getInstance().displayImage(App.getContext(), R.mipmap.gongxiangdanchebaosun, iv);


        } else if (item.getScoreType().equals("patrol")) {
            tvTitle.setText("我的巡逻获得积分");
            ImageLoader.getInstance().displayImage(App.getContext(), R.mipmap.wodexunluo, iv);
        } else if (item.getScoreType().equals("shareapp")) {
            tvTitle.setText("邀请注册获得积分");
            ImageLoader.getInstance().displayImage(App.getContext(), R.mipmap.yaoqingzhuce, iv);
        }
    }
}
