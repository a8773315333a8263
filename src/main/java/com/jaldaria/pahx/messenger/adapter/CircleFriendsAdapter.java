/*
 * Renders circle-of-friends posts. Each row gets the author's name, the text, an avatar chosen by
 * SPTYPE, a formatted creation time, and a nine-grid of pictures built from a comma-separated path
 * string. The grid is hidden when a post has no picture path string.
 */
package com.jaldaria.pahx.messenger.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldaria.pahx.messenger.R;
import com.jaldaria.pahx.messenger.bean.CircleFriendBean;
import com.jaldaria.pahx.messenger.view.NineGridTestLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CircleFriendsAdapter extends BaseQuickAdapter<CircleFriendBean.ResultdataBean, BaseViewHolder> {
    public CircleFriendsAdapter(List<CircleFriendBean.ResultdataBean> data) {
        super(R.layout.item_circle_friend, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CircleFriendBean.ResultdataBean item) {
        NineGridTestLayout layout = holder.getView(R.id.layout_nine_grid);
        layout.setIsShowAll(false);
        holder.setText(R.id.tv_item_circle_username, item.getUSERNAME());
        holder.setText(R.id.tv_item_circle_content, item.getMTXT());
        // SPTYPE "1" gets the default avatar, and any other value, including an empty string, gets
        // the other icon; a null SPTYPE throws here.
        if (item.getSPTYPE().equals("1")) {
            //普通人头像
            holder.setImageResource(R.id.iv_item_circle_head, R.mipmap.icon_default);
        } else {
            holder.setImageResource(R.id.iv_item_circle_head, R.mipmap.icon_guanliyuan);
        }

        // CREATE_TIME is read as epoch milliseconds; non-numeric text throws
        // NumberFormatException. The time shows in 24-hour form.
        long lt = new Long(item.getCREATE_TIME());
        Date date = new Date(lt);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String res = simpleDateFormat.format(date);
        holder.setText(R.id.tv_item_circle_time, res);
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(item.getMPIC_PATH()))
        {
            // Example: "a.jpg,b.jpg" becomes two URLs in order, and split drops trailing empty
            // pieces, so "a.jpg," gives one URL. A string of only commas gives an empty array, and
            // the grid is then shown with an empty list.
            String[] paths = item.getMPIC_PATH().split(",");
            if (paths.length != 0) {
                for (int i = 0; i < paths.length; i++) {
                    list.add(paths[i]);
                }
            }
            layout.setVisibility(View.VISIBLE);
            layout.setUrlList(list);
        }else {
            // Hiding the grid in this branch matters because rows are recycled, and a row that
            // showed pictures before would otherwise keep its grid.
            layout.setVisibility(View.GONE);
        }


    }
}
