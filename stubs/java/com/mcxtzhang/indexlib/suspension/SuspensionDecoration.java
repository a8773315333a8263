// Stand-in for IndexBar's sticky headers (com.mcxtzhang.indexlib.suspension.SuspensionDecoration).
package com.mcxtzhang.indexlib.suspension;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

public class SuspensionDecoration extends RecyclerView.ItemDecoration {

    private List<? extends ISuspensionInterface> mDatas;
    private final Paint mPaint = new Paint();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mTitleHeight;
    private final int mPaddingLeft;

    public SuspensionDecoration(Context context, List<? extends ISuspensionInterface> datas) {
        mDatas = datas;
        float density = context.getResources().getDisplayMetrics().density;
        mTitleHeight = (int) (30 * density);
        mPaddingLeft = (int) (16 * density);
        mPaint.setColor(0xFFEEEEEE);
        mTextPaint.setColor(Color.DKGRAY);
        mTextPaint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public SuspensionDecoration setmDatas(List<? extends ISuspensionInterface> datas) {
        mDatas = datas;
        return this;
    }

    /** A header goes above the first row of each tag. */
    private boolean hasHeader(int position) {
        if (mDatas == null || position < 0 || position >= mDatas.size()) {
            return false;
        }
        ISuspensionInterface item = mDatas.get(position);
        if (!item.isShowSuspension() || item.getSuspensionTag() == null) {
            return false;
        }
        return position == 0 || !item.getSuspensionTag().equals(mDatas.get(position - 1).getSuspensionTag());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (hasHeader(parent.getChildLayoutPosition(view))) {
            outRect.set(0, mTitleHeight, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildLayoutPosition(child);
            if (hasHeader(position)) {
                drawTitle(c, parent, child.getTop() - mTitleHeight, mDatas.get(position).getSuspensionTag());
            }
        }
    }

    /** The current group's header stays on top. */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0 || mDatas == null) {
            return;
        }
        int position = parent.getChildLayoutPosition(parent.getChildAt(0));
        if (position < 0 || position >= mDatas.size() || !mDatas.get(position).isShowSuspension()
                || mDatas.get(position).getSuspensionTag() == null) {
            return;
        }
        drawTitle(c, parent, parent.getPaddingTop(), mDatas.get(position).getSuspensionTag());
    }

    private void drawTitle(Canvas c, RecyclerView parent, int top, String tag) {
        c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mTitleHeight, mPaint);
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        float baseline = top + mTitleHeight / 2f - (metrics.ascent + metrics.descent) / 2f;
        c.drawText(tag, parent.getPaddingLeft() + mPaddingLeft, baseline, mTextPaint);
    }
}
