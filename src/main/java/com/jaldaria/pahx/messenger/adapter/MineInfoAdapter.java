/*
 * Lists the user's submitted info items with a tagged title, discovery time and discovery place.
 * Each row's image falls back to a default drawable when the item has no index image.
 */
package com.jaldaria.pahx.messenger.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldaria.pahx.messenger.R;
import com.jaldaria.pahx.messenger.bean.MineInfoBean;
import com.jaldaria.pahx.messenger.utils.ImageLoader;
import com.jaldaria.pahx.messenger.utils.TimeUtils;

import java.util.List;

public class MineInfoAdapter extends BaseQuickAdapter<MineInfoBean.ResultDataBean, BaseViewHolder> {
    public MineInfoAdapter(List<MineInfoBean.ResultDataBean> data) {
        super(R.layout.item_mineinfo_list, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, MineInfoBean.ResultDataBean item) {
        TextView tvTitle = viewHolder.getView(R.id.tv_home_title);
        // The title normally puts the info type name in brackets before the info title.
        viewHolder.setText(R.id.tv_home_title, "【" + item.getInfoTypeName() + "】 " + item.getInfo_Title())
                .setText(R.id.tv_publish_time, TimeUtils.formatTime(item.getInfo_Discovery_Time()) + "发布")
                .setText(R.id.tv_home_location, item.getInfo_Discovery_Place());
        ImageView iv = viewHolder.getView(R.id.iv_mineinfo);

        if (!TextUtils.isEmpty(item.getImage_Index())) {
            ImageLoader.getInstance().displayImage(mContext, "" + item.getImage_Index(), iv);
        } else {
            ImageLoader.getInstance().displayImage(mContext, R.mipmap.mineinfomoren, iv);
        }
        // This runs after the title was set above, and tvTitle is the same view that setText just
        // wrote. When the item has no child type, the title is replaced with a fixed tag and the
        // info title.
        if (TextUtils.isEmpty(item.getInfo_Type_Child()))
           tvTitle.setText("【信息传递】 "+item.getInfo_Title());
    }
}
