/*
 * Lists past patrol records, each showing its start time and a line that combines distance and
 * duration.
 */
package com.jaldaria.pahx.messenger.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldaria.pahx.messenger.R;
import com.jaldaria.pahx.messenger.bean.PartolListBean;
import com.jaldaria.pahx.messenger.utils.TimeUtils;

import java.util.List;

public class MineHisPathAdapter extends BaseQuickAdapter<PartolListBean.ResultDataBean, BaseViewHolder> {
    public MineHisPathAdapter(List<PartolListBean.ResultDataBean> data) {
        super(R.layout.item_record_path, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, PartolListBean.ResultDataBean item) {

        // Distance and duration are concatenated as returned, with M and S suffixes. For example,
        // distance 350 and duration 120 read as 350M and 120S.
        viewHolder.setText(R.id.tv_date, "开始时间: " + TimeUtils.formatTime(item.getStart_Time()))
                .setText(R.id.tv_record, "距离: " + item.getDistance() + "M,花费时间: " + item.getDuration() + "S");

    }
}
