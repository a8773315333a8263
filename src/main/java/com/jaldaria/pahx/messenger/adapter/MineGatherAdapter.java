/*
 * Shows the user's collected submissions. Each row gets an image, the address, the creation time,
 * and a bracketed type tag chosen from scoreType. For "idea" and "househire" a fixed drawable
 * replaces an empty image, and "idea" rows show the title in place of the address.
 */
package com.jaldaria.pahx.messenger.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldaria.pahx.messenger.R;
import com.jaldaria.pahx.messenger.bean.MineGatherBean;
import com.jaldaria.pahx.messenger.utils.ImageLoader;
import com.jaldaria.pahx.messenger.utils.TimeUtils;

import java.util.List;

public class MineGatherAdapter extends BaseQuickAdapter<MineGatherBean.ResultDataBean, BaseViewHolder> {

    public MineGatherAdapter(List<MineGatherBean.ResultDataBean> data) {
        super(R.layout.item_minegather_list, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, MineGatherBean.ResultDataBean item) {
        ImageView iv = viewHolder.getView(R.id.iv_minegather);
        // Prefixing "" turns a null image into the text "null", and that text is still handed to
        // the loader.
        ImageLoader.getInstance().displayImage(mContext, "" + item.getImage(), iv);
        TextView tvType = viewHolder.getView(R.id.tv_home_title);
        TextView tvAddress = viewHolder.getView(R.id.tv_home_location);
        TextView tvTime = viewHolder.getView(R.id.tv_publish_time);
        tvAddress.setText("  " + item.getAddress());
        tvTime.setText("  " + TimeUtils.formatTime(item.getCreate_Time()));

        //carLand可以类比  sharebike patrol
        if (item.getScoreType().equals("careLand")) {
            tvType.setText("【车辆落地】");
        } else if (item.getScoreType().equals("idea")) {
            tvType.setText("【金点子】");
            // The image was already requested above, so for an empty image this second call loads
            // the fixed drawable into the same view.
            if (TextUtils.isEmpty(item.getImage()))
                ImageLoader.getInstance().displayImage(mContext, R.mipmap.jindianzimoren, iv);


            // Overwrites the address set above, so "idea" rows show the title in that slot.
            tvAddress.setText("  " + item.getTitle());
        } else if (item.getScoreType().equals("househire")) {
            tvType.setText("【出租房屋】");
            if (TextUtils.isEmpty(item.getImage()))
                ImageLoader.getInstance().displayImage(mContext, R.mipmap.fangwumoren, iv);


        } else if (item.getScoreType().equals("sharebike")) {
            tvType.setText("【共享单车报损】");

        } else if (item.getScoreType().equals("patrol")) {
            tvType.setText("【我的巡逻】");
        }
    }
}
