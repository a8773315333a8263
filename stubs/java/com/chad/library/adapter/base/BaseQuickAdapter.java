// Stand-in for BaseRecyclerViewAdapterHelper 2.x adapter (com.chad.library.adapter.base.BaseQuickAdapter).
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Whatever K is, only a plain BaseViewHolder is ever built, and the load-more footer is a bare
 * TextView with fixed text. The library instead creates the K subclass by reflection. It also
 * offers headers, footers, empty views and custom load-more views, none of which exist here.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public static final int LOADING_VIEW = 0x00000222;
    private static final int STATUS_DEFAULT = 1;
    private static final int STATUS_LOADING = 2;
    private static final int STATUS_END = 3;
    private static final int STATUS_FAIL = 4;

    protected Context mContext;
    protected List<T> mData;
    private final int mLayoutResId;
    private RequestLoadMoreListener mRequestLoadMoreListener;
    private boolean mLoadMoreEnable;
    private int mLoadMoreStatus = STATUS_DEFAULT;

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    /** The list is kept by reference; null becomes an empty list. */
    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        this.mLayoutResId = layoutResId;
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    public void setNewData(List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        mLoadMoreStatus = STATUS_DEFAULT;
        if (mRequestLoadMoreListener != null) {
            mLoadMoreEnable = true;
        }
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        mData.addAll(newData);
        notifyItemRangeInserted(mData.size() - newData.size(), newData.size());
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener) {
        this.mRequestLoadMoreListener = requestLoadMoreListener;
        this.mLoadMoreEnable = true;
        notifyDataSetChanged();
    }

    public void setEnableLoadMore(boolean enable) {
        boolean wasShown = isLoadMoreShown();
        mLoadMoreEnable = enable;
        if (wasShown != isLoadMoreShown()) {
            notifyDataSetChanged();
        }
    }

    /** Ready for the next load when the footer is bound again. */
    public void loadMoreComplete() {
        if (mLoadMoreStatus == STATUS_END) {
            return;
        }
        mLoadMoreStatus = STATUS_DEFAULT;
        if (isLoadMoreShown()) {
            notifyItemChanged(mData.size());
        }
    }

    /** The load failed: the footer asks for a tap, which loads again. */
    public void loadMoreFail() {
        mLoadMoreStatus = STATUS_FAIL;
        if (isLoadMoreShown()) {
            notifyItemChanged(mData.size());
        }
    }

    /** No more data: the footer goes away until setNewData. */
    public void loadMoreEnd() {
        // The library's loadMoreEnd() keeps a footer saying there is no more data unless it is
        // called with true; here the footer is always removed.
        boolean wasShown = isLoadMoreShown();
        mLoadMoreStatus = STATUS_END;
        if (wasShown) {
            notifyItemRemoved(mData.size());
        }
    }

    private boolean isLoadMoreShown() {
        return mRequestLoadMoreListener != null && mLoadMoreEnable
                && mLoadMoreStatus != STATUS_END && !mData.isEmpty();
    }

    @Override
    public int getItemCount() {
        return mData.size() + (isLoadMoreShown() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position < mData.size() ? 0 : LOADING_VIEW;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == LOADING_VIEW) {
            TextView footer = new TextView(mContext);
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            footer.setGravity(Gravity.CENTER);
            int padding = (int) (12 * mContext.getResources().getDisplayMetrics().density);
            footer.setPadding(padding, padding, padding, padding);
            return (K) new BaseViewHolder(footer);
        }
        return (K) new BaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (holder.getItemViewType() != LOADING_VIEW) {
            convert(holder, mData.get(position));
            return;
        }
        TextView footer = (TextView) holder.itemView;
        footer.setText(mLoadMoreStatus == STATUS_FAIL ? "加载失败，点击重试" : "正在加载...");
        footer.setOnClickListener(mLoadMoreStatus != STATUS_FAIL ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoadMoreStatus = STATUS_DEFAULT;
                notifyItemChanged(mData.size());
            }
        });
        if (mLoadMoreStatus == STATUS_DEFAULT) {
            mLoadMoreStatus = STATUS_LOADING;
            holder.itemView.post(new Runnable() {
                @Override
                public void run() {
                    if (mRequestLoadMoreListener != null) {
                        mRequestLoadMoreListener.onLoadMoreRequested();
                    }
                }
            });
        }
    }
}
