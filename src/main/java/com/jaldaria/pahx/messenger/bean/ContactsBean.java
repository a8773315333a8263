/*
 * Holds a contact's name and phone for an index bar that sorts entries by the pinyin of a target
 * string. getTarget supplies the name as that target. An isTop flag turns off both pinyin
 * conversion and the suspension header for pinned entries.
 */
package com.jaldaria.pahx.messenger.bean;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

public class ContactsBean extends BaseIndexPinyinBean {
    private String contactName;
    private String contactPhone;
    private boolean isTop;

    /**
     * Returns this, so it can be chained with setTop, for example new
     * ContactsBean().setContacts(name, phone).setTop(true).
     */
    public ContactsBean setContacts(String contactName, String contactPhone) {
        this.contactName = contactName;
        this.contactPhone = contactPhone;
        return this;
    }

    public boolean isTop() {
        return isTop;
    }

    public ContactsBean setTop(boolean top) {
        isTop = top;
        return this;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    @Override
    public String getTarget() {
        // Returns the contact name as the value the base class indexes. A null name is passed on
        // as null.
        return contactName;
    }

    @Override
    public boolean isNeedToPinyin() {
        //是否需要转成拼音
        return !isTop;
    }

    @Override
    public boolean isShowSuspension() {
        //是否显示 吸顶索引
        return !isTop;
    }


}
