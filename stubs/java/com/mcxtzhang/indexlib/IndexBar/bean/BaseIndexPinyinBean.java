// Stand-in for IndexBar's pinyin-indexed item (com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean).
package com.mcxtzhang.indexlib.IndexBar.bean;

public abstract class BaseIndexPinyinBean extends BaseIndexBean {

    private String baseIndexPinyin;

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public BaseIndexPinyinBean setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
        return this;
    }

    public boolean isNeedToPinyin() {
        return true;
    }

    /** The text turned into pinyin. */
    public abstract String getTarget();
}
