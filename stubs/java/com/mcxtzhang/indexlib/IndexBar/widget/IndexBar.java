// Stand-in for IndexBar (com.mcxtzhang.indexlib.IndexBar.widget.IndexBar): pinyin index letters, sorting and a touch side bar.
package com.mcxtzhang.indexlib.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class IndexBar extends View {

    private static final String[] INDEX_STRING = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private List<String> mIndexDatas = Arrays.asList(INDEX_STRING);
    private boolean isNeedRealIndex;
    private List<? extends BaseIndexPinyinBean> mSourceDatas;
    private TextView mPressedShowTextView;
    private LinearLayoutManager mLayoutManager;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IndexBar(Context context, AttributeSet attrs) {
        // Text size and colour are fixed here and the layout's indexBar attributes are never read,
        // unlike IndexBar, which styles itself from them.
        super(context, attrs);
        mPaint.setColor(Color.GRAY);
        mPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public IndexBar setmPressedShowTextView(TextView mPressedShowTextView) {
        this.mPressedShowTextView = mPressedShowTextView;
        return this;
    }

    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        isNeedRealIndex = needRealIndex;
        return this;
    }

    public IndexBar setmLayoutManager(LinearLayoutManager mLayoutManager) {
        this.mLayoutManager = mLayoutManager;
        return this;
    }

    /** Sets pinyin and index tags, then sorts the given list in place. */
    public IndexBar setmSourceDatas(List<? extends BaseIndexPinyinBean> mSourceDatas) {
        this.mSourceDatas = mSourceDatas;
        for (BaseIndexPinyinBean bean : mSourceDatas) {
            if (bean.isNeedToPinyin()) {
                String pinyin = toPinyin(bean.getTarget());
                bean.setBaseIndexPinyin(pinyin);
                String first = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1);
                bean.setBaseIndexTag(first.matches("[A-Z]") ? first : "#");
            }
        }
        Collections.sort(mSourceDatas, new Comparator<BaseIndexPinyinBean>() {
            @Override
            public int compare(BaseIndexPinyinBean l, BaseIndexPinyinBean r) {
                if (!l.isNeedToPinyin() || !r.isNeedToPinyin()) {
                    return (l.isNeedToPinyin() ? 1 : 0) - (r.isNeedToPinyin() ? 1 : 0);
                }
                boolean lOther = "#".equals(l.getBaseIndexTag());
                boolean rOther = "#".equals(r.getBaseIndexTag());
                if (lOther != rOther) {
                    return lOther ? 1 : -1;
                }
                return l.getBaseIndexPinyin().compareTo(r.getBaseIndexPinyin());
            }
        });
        if (isNeedRealIndex) {
            List<String> tags = new ArrayList<>();
            for (BaseIndexPinyinBean bean : mSourceDatas) {
                String tag = bean.getBaseIndexTag();
                if (tag != null && !tags.contains(tag)) {
                    tags.add(tag);
                }
            }
            mIndexDatas = tags;
        }
        return this;
    }

    /** Chinese characters become their upper-case pinyin; other characters stay. */
    private static String toPinyin(String target) {
        StringBuilder sb = new StringBuilder();
        if (target != null) {
            for (char c : target.toCharArray()) {
                String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(c);
                sb.append(pinyins != null && pinyins.length > 0 ? pinyins[0].replaceAll("[^a-z]", "") : String.valueOf(c));
            }
        }
        return sb.toString().toUpperCase();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mIndexDatas.isEmpty()) {
            return;
        }
        float gap = (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / mIndexDatas.size();
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        for (int i = 0; i < mIndexDatas.size(); i++) {
            float baseline = getPaddingTop() + gap * i + gap / 2 - (metrics.ascent + metrics.descent) / 2;
            canvas.drawText(mIndexDatas.get(i), getWidth() / 2f, baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mIndexDatas.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float gap = (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / mIndexDatas.size();
                int index = (int) ((event.getY() - getPaddingTop()) / gap);
                index = Math.max(0, Math.min(mIndexDatas.size() - 1, index));
                String tag = mIndexDatas.get(index);
                if (mPressedShowTextView != null) {
                    mPressedShowTextView.setVisibility(VISIBLE);
                    mPressedShowTextView.setText(tag);
                }
                scrollToTag(tag);
                return true;
            default:
                if (mPressedShowTextView != null) {
                    mPressedShowTextView.setVisibility(GONE);
                }
                return true;
        }
    }

    private void scrollToTag(String tag) {
        if (mLayoutManager == null || mSourceDatas == null) {
            return;
        }
        for (int i = 0; i < mSourceDatas.size(); i++) {
            if (tag.equals(mSourceDatas.get(i).getBaseIndexTag())) {
                mLayoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }
}
