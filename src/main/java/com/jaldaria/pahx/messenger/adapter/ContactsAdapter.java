/*
 * Shows contacts in the item_contacts_list layout, one row per ContactsBean with the contact's
 * name and phone number.
 */
package com.jaldaria.pahx.messenger.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldaria.pahx.messenger.R;
import com.jaldaria.pahx.messenger.bean.ContactsBean;

import java.util.List;

public class ContactsAdapter extends BaseQuickAdapter<ContactsBean, BaseViewHolder> {
    public ContactsAdapter(List<ContactsBean> data) {
        super(R.layout.item_contacts_list, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, ContactsBean item) {
        // Both values go to the TextViews unchecked, and the chained setters return the same
        // holder.
        viewHolder.setText(R.id.tv_contacts, item.getContactName())
                .setText(R.id.tv_phone, item.getContactPhone());
    }
}
