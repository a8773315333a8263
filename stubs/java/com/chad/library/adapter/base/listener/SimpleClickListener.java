// Stand-in for BaseRecyclerViewAdapterHelper 2.x touch-based item clicks (com.chad.library.adapter.base.listener.SimpleClickListener).
package com.chad.library.adapter.base.listener;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Only whole-row taps and long presses reach the callbacks here. The library's listener also
 * reports clicks on child views and shows a pressed state, which this stub does not.
 */
public abstract class SimpleClickListener implements RecyclerView.OnItemTouchListener {

    private GestureDetector gestureDetector;

    public abstract void onItemClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemLongClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(final RecyclerView rv, MotionEvent e) {
        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    int position = dataPosition(rv, child);
                    if (position >= 0) {
                        onItemClick((BaseQuickAdapter) rv.getAdapter(), child, position);
                    }
                    return false;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    int position = dataPosition(rv, child);
                    if (position >= 0) {
                        onItemLongClick((BaseQuickAdapter) rv.getAdapter(), child, position);
                    }
                }
            });
        }
        gestureDetector.onTouchEvent(e);
        return false;
    }

    /** The data index of a row, or -1 (no row, or the load-more footer). */
    private static int dataPosition(RecyclerView rv, View child) {
        if (child == null || !(rv.getAdapter() instanceof BaseQuickAdapter)) {
            return -1;
        }
        int position = rv.getChildAdapterPosition(child);
        BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();
        return position >= 0 && position < adapter.getData().size() ? position : -1;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
