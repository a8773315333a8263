/*
 * Shows picked images as thumbnails, loading each ImageItem's path through the shared ImageLoader.
 * It keeps its own reference to the list and hands that same list to BaseQuickAdapter, so getData
 * and the adapter's rows refer to one list object.
 */
package com.jaldaria.pahx.messenger.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldaria.pahx.messenger.R;
import com.jaldaria.pahx.messenger.app.App;
import com.jaldaria.pahx.messenger.utils.ImageLoader;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.List;

/**
 * 选择图片的adapter
 */
public class ImagePickerAdapter extends BaseQuickAdapter<ImageItem, BaseViewHolder> {

    /**
     * The list it shows; getData returns this field.
     */
    private List<ImageItem> data;

    public ImagePickerAdapter(List<ImageItem> data) {
        super(R.layout.item_add_photo, data);
        this.data = data;
        setData(data);
    }

    @Override
    public List<ImageItem> getData() {
        return data;
    }

    /**
     * Shows the given list: this field and the adapter's own list are the same.
     */
    public void setData(List<ImageItem> data) {
        this.data = data;
        // setNewData makes the adapter show the given list and refresh, so the field and the
        // adapter's list remain the same object after every call.
        setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, ImageItem item) {
        // The application context is used rather than the row's, and the path is passed to the
        // loader as-is.
        ImageLoader.getInstance().displayImage(App.getContext(), item.path, (ImageView) viewHolder.getView(R.id.id_index_gallery_item_image));

    }
}
