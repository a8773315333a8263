/*
 * Adapter for a grid of selected images. It adds one trailing add cell while it holds fewer than
 * maxImgCount images. It keeps its own copy of the image list and works out again on every
 * setImages whether the add cell exists. Taps go to a single listener with the image index, or -1
 * for the add cell. Cells are square image views whose height follows their width.
 */
package com.jaldaria.pahx.messenger.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jaldaria.pahx.messenger.utils.ImageLoader;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 仿微信选图九宫格：已选图片 + 未满时末尾的添加按钮（位置回传 -1）
 */
public class WeChatImagePicker extends RecyclerView.Adapter<WeChatImagePicker.SelectedPicViewHolder> {

    private int maxImgCount;
    private Context mContext;
    private List<ImageItem> mData;
    /**
     * True exactly when fewer than maxImgCount images are held. It decides both the item count and
     * whether the last position is the add cell.
     */
    private boolean isAdded; // 末尾是否有添加按钮
    private OnRecyclerViewItemClickListener listener;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public WeChatImagePicker(Context context, List<ImageItem> data, int maxImgCount) {
        this.mContext = context;
        this.maxImgCount = maxImgCount;
        // setImages copies the list, so later changes to the caller's list are not seen until
        // setImages is called again.
        setImages(data);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public void setImages(List<ImageItem> data) {
        mData = new ArrayList<>(data);
        // With a cap of 9, eight images give 9 cells including the add cell, and nine images give
        // 9 cells with no add cell.
        isAdded = mData.size() < maxImgCount;
        notifyDataSetChanged();
    }

    public List<ImageItem> getImages() {
        // Returns a fresh list, so callers cannot change the adapter's data without going through
        // setImages.
        return new ArrayList<>(mData);
    }

    @Override
    public int getItemCount() {
        return isAdded ? mData.size() + 1 : mData.size();
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SquareImageView imageView = new SquareImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // 4 dp of padding turned into pixels, e.g. 8 px on a screen with density 2.0.
        int padding = (int) (4 * mContext.getResources().getDisplayMetrics().density);
        imageView.setPadding(padding, padding, padding, padding);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new SelectedPicViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, int position) {
        final int clickPosition;
        ImageView imageView = (ImageView) holder.itemView;
        // Only the last position can be the add cell, and only while isAdded holds.
        if (isAdded && position == getItemCount() - 1) {
            // Clearing Glide's pending load on this recycled view keeps an earlier image request
            // from drawing over the add icon.
            Glide.clear(imageView);
            imageView.setImageResource(android.R.drawable.ic_input_add);
            // This -1 matches IMAGE_ITEM_ADD in the activities that listen to this adapter.
            clickPosition = -1;
        } else {
            ImageLoader.getInstance().displayImage(mContext, mData.get(position).path, imageView);
            clickPosition = position;
        }
        // The position is captured when the cell is bound, and each rebind of a recycled view
        // replaces the old listener.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while no listener has been set.
                if (listener != null) {
                    listener.onItemClick(v, clickPosition);
                }
            }
        });
    }

    public static class SelectedPicViewHolder extends RecyclerView.ViewHolder {
        public SelectedPicViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 宽高相等的图片
     */
    private static class SquareImageView extends ImageView {
        public SquareImageView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Passing the width spec as the height spec makes the view as tall as it is wide.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }
}
