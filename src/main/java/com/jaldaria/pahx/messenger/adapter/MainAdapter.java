/*
 * Binds home-feed items into a row that holds two layouts, a large-image style and a compact
 * style, and shows only one of them. The holder's position picks the style: the first three rows
 * use the large layout and later rows the compact one. Both styles build the title the same way,
 * prefixing a bracketed tag chosen by the item's type and thiefType. Both also add the publish
 * time and institution name, and they load the index image only when one is given.
 */
package com.jaldaria.pahx.messenger.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldaria.pahx.messenger.R;
import com.jaldaria.pahx.messenger.bean.HomeInfoBean;
import com.jaldaria.pahx.messenger.utils.ImageLoader;
import com.jaldaria.pahx.messenger.utils.TimeUtils;

import java.util.List;

public class MainAdapter extends BaseQuickAdapter<HomeInfoBean.ResultdataBean, BaseViewHolder> {
    public MainAdapter(List<HomeInfoBean.ResultdataBean> data) {
        super(R.layout.item_home_list, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, HomeInfoBean.ResultdataBean item) {
        LinearLayout llBigType = viewHolder.getView(R.id.ll_bigimage_type);
        LinearLayout llSmallType = viewHolder.getView(R.id.ll_small_type);

        // Positions 0, 1 and 2 give the large style, while position 3 and above, or a negative
        // position, give the compact style. A row rebound from index 2 to index 3 therefore
        // switches layouts.
        int position = viewHolder.getPosition();
        if (position >= 0 && position <= 2) {
            // Both visibilities are set on every bind because a recycled row may have shown the
            // other style.
            llBigType.setVisibility(View.VISIBLE);
            llSmallType.setVisibility(View.GONE);
            viewHolder.setText(R.id.tv_publish_time, TimeUtils.formatTime(item.getCreteTime()) + "发布")
                    .setText(R.id.tv_home_location, item.getInstitutionName());
            ImageView iv = viewHolder.getView(R.id.iv_home);
            TextView tvTitle = viewHolder.getView(R.id.tv_home_title);
            // Only type "thieftype" looks at thiefType, where "2", "1" and "3" each get their own
            // tag. An empty, null or other thiefType, and any other type, get the default tag, and
            // a null type throws here.
            if (item.getType().equals("thieftype")) {
                if (!TextUtils.isEmpty(item.getThiefType()) && item.getThiefType().equals("2")) {
                    tvTitle.setText("【警务动态】" + item.getTitle());
                } else if (!TextUtils.isEmpty(item.getThiefType()) && item.getThiefType().equals("1")) {
                    tvTitle.setText("【看图抓小偷】" + item.getTitle());
                } else if (!TextUtils.isEmpty(item.getThiefType()) && item.getThiefType().equals("3")) {
                    tvTitle.setText("【众筹抓逃犯】" + item.getTitle());
                } else {
                    tvTitle.setText("【任务发布】" + item.getTitle());
                }
            } else {
                tvTitle.setText("【任务发布】" + item.getTitle());
            }
            // An empty or null image index skips the loader call entirely.
            if (!TextUtils.isEmpty(item.getImageIndex()))
                ImageLoader.getInstance().displayImage(mContext, item.getImageIndex(), iv);
        } else {
            llBigType.setVisibility(View.GONE);
            llSmallType.setVisibility(View.VISIBLE);
            viewHolder.setText(R.id.tv_small_time, TimeUtils.formatTime(item.getCreteTime()) + "发布")
                    .setText(R.id.tv_small_location, item.getInstitutionName());
            ImageView iv = viewHolder.getView(R.id.iv_small_img);
            TextView tvTitle = viewHolder.getView(R.id.tv_small_title);
            // The small style picks the same tags as the large style.
            if (item.getType().equals("thieftype")) {
                if (!TextUtils.isEmpty(item.getThiefType()) && item.getThiefType().equals("2")) {
                    tvTitle.setText("【警务动态】" + item.getTitle());
                } else if (!TextUtils.isEmpty(item.getThiefType()) && item.getThiefType().equals("1")) {
                    tvTitle.setText("【看图抓小偷】" + item.getTitle());
                } else if (!TextUtils.isEmpty(item.getThiefType()) && item.getThiefType().equals("3")) {
                    tvTitle.setText("【众筹抓逃犯】" + item.getTitle());
                } else {
                    tvTitle.setText("【任务发布】" + item.getTitle());
                }
            } else {
                tvTitle.setText("【任务发布】" + item.getTitle());
            }
            if (!TextUtils.isEmpty(item.getImageIndex()))

                ImageLoader.getInstance().displayImage(mContext, item.getImageIndex(), iv);
        }

    }
}
