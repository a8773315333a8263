/*
 * Fills each comment row with the commenter's name, the creation date as formatted by
 * TimeUtils.formatTime, and the comment text.
 */
package com.jaldaria.pahx.messenger.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldaria.pahx.messenger.R;
import com.jaldaria.pahx.messenger.bean.CommentBean;
import com.jaldaria.pahx.messenger.utils.TimeUtils;

import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<CommentBean.ResultMsgBean,BaseViewHolder> {
    public CommentAdapter(List<CommentBean.ResultMsgBean> data) {
        super(R.layout.item_comment,data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, CommentBean.ResultMsgBean item) {
        // Each setter returns the holder itself, which lets the three calls chain in one
        // statement.
        viewHolder.setText(R.id.tv_commentuser,item.getUsername())
                .setText(R.id.tv_commentime,TimeUtils.formatTime(item.getCreate_Date()))
                .setText(R.id.tv_commentcontent,item.getComment_Content());

    }
}
