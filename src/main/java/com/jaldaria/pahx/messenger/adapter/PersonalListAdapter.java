/*
 * Lists people with their name, phone and head icon. SPTYPE "2" marks an administrator, who gets a
 * name suffix and the administrator icon, and every other value gets the ordinary icon.
 */
package com.jaldaria.pahx.messenger.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldaria.pahx.messenger.R;
import com.jaldaria.pahx.messenger.bean.PersonalListBean;

import java.util.List;

public class PersonalListAdapter extends BaseQuickAdapter<PersonalListBean.ResultdataBean, BaseViewHolder> {
    public PersonalListAdapter(List<PersonalListBean.ResultdataBean> data) {
        super(R.layout.item_personallist, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, PersonalListBean.ResultdataBean item) {
        // Both branches set the name and the icon, so a recycled row never keeps another person's
        // administrator marking; a null SPTYPE throws here.
        if (item.getSPTYPE().equals("2")) {
            viewHolder.setText(R.id.tv_personallist_username, item.getUsername() + "(管理员)");
            viewHolder.setImageResource(R.id.iv_personallist_head, R.mipmap.icon_guanliyuan);
        } else {
            viewHolder.setText(R.id.tv_personallist_username, item.getUsername());
            viewHolder.setImageResource(R.id.iv_personallist_head, R.mipmap.icon_putongren);
        }
        viewHolder.setText(R.id.tv_personallist_phone, item.getTelphone());

    }
}
