/*
 * Lists message-log entries with a title and a formatted time, and decides for each row whether to
 * show an unread red dot. Read state comes from the comma-separated ID string stored through
 * SpUtils under Constant.CACHE_POSITION, which is read again on every bind.
 */
package com.jaldaria.pahx.messenger.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldaria.pahx.messenger.R;
import com.jaldaria.pahx.messenger.app.App;
import com.jaldaria.pahx.messenger.bean.MessageLogGreen;
import com.jaldaria.pahx.messenger.utils.Constant;
import com.jaldaria.pahx.messenger.utils.SpUtils;
import com.jaldaria.pahx.messenger.utils.TimeUtils;

import java.util.List;

public class MessageLogAdapter extends BaseQuickAdapter<MessageLogGreen, BaseViewHolder> {
    public MessageLogAdapter(List<MessageLogGreen> data) {
        super(R.layout.item_messagelog_list, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, MessageLogGreen item) {
        TextView tvType = viewHolder.getView(R.id.tv_messagetype);
        TextView dot = viewHolder.getView(R.id.tv_reddot);
        tvType.setText(item.getMessageTitle());
        // The message time must parse as a long, or Long.parseLong throws NumberFormatException.
        viewHolder.setText(R.id.tv_messagetime, TimeUtils.formatTime(Long.parseLong(item.getMessageTime())));
        // The read message IDs are stored as one string, each followed by a comma, e.g. "12,123,".
        String ids = "," + SpUtils.getString(App.getContext(), Constant.CACHE_POSITION, "");
        // The red dot shows only for unread messages of types 21 to 24 and 10.
        dot.setVisibility(View.GONE);
        // A null message type throws here, and types outside this set never show the dot.
        if (item.getMessageType().equals("21") || item.getMessageType().equals("22") || item.getMessageType().equals("23") || item.getMessageType().equals("24") || item.getMessageType().equals("10")) {
            // Wrapping both sides in commas matches whole IDs only. With stored "12,123," the
            // search text is ",12,123,", so IDs 12 and 123 match but 2 and 23 do not.
            if (ids.contains("," + item.getMessageId() + ",")) {
                dot.setVisibility(View.GONE);
            } else {
                dot.setVisibility(View.VISIBLE);
            }

        }

    }
}
