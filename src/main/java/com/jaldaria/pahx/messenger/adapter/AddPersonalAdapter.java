/*
 * Binds each user result into an item_addpersonal row that shows the username and phone number;
 * BaseQuickAdapter calls convert once for every row it binds, passing the item at that position.
 */
package com.jaldaria.pahx.messenger.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldaria.pahx.messenger.R;
import com.jaldaria.pahx.messenger.bean.AddUserBean;

import java.util.List;

public class AddPersonalAdapter extends BaseQuickAdapter<AddUserBean.ResultdataBean, BaseViewHolder> {
    public AddPersonalAdapter(List<AddUserBean.ResultdataBean> data) {
        super(R.layout.item_addpersonal, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, AddUserBean.ResultdataBean item) {
        // Both labels are set on every bind, so a recycled row never keeps the previous user's
        // text.
        viewHolder.setText(R.id.tv_add_personal, item.getUsername());
        viewHolder.setText(R.id.tv_add_phone, item.getTelphone());

    }
}
