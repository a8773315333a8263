// Stand-in for ImagePicker's grid (com.lzy.imagepicker.ui.ImageGridActivity): picks device images up to the select limit.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;

/**
 * Here the selection starts empty on each launch, lives only in this activity, and images load
 * through Glide. The library keeps selected images in the ImagePicker singleton and loads them
 * through the configured image loader. It also offers a camera tile, a folder list and a preview,
 * none of which exist here.
 */
public class ImageGridActivity extends Activity {

    private final ArrayList<ImageItem> images = new ArrayList<>();
    private final ArrayList<ImageItem> selected = new ArrayList<>();
    private Button btnOk;
    private int selectLimit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectLimit = ImagePicker.getInstance().getSelectLimit();
        loadImages();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        btnOk = new Button(this);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, selected);
                setResult(ImagePicker.RESULT_CODE_ITEMS, data);
                finish();
            }
        });
        root.addView(btnOk, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        final GridView grid = new GridView(this);
        grid.setNumColumns(3);
        final GridAdapter adapter = new GridAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImageItem item = images.get(position);
                if (selected.contains(item)) {
                    selected.remove(item);
                } else if (selected.size() >= selectLimit) {
                    Toast.makeText(ImageGridActivity.this, "最多选择" + selectLimit + "张图片", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    selected.add(item);
                }
                updateButton();
                adapter.notifyDataSetChanged();
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        updateButton();
    }

    /** Images of the device's media store, newest first. */
    private void loadImages() {
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            String path = cursor.getString(0);
            if (path != null && new File(path).exists()) {
                // Only path is set; the library's ImageItem also carries name, size, dimensions,
                // MIME type and time added.
                ImageItem item = new ImageItem();
                item.path = path;
                images.add(item);
            }
        }
        cursor.close();
    }

    private void updateButton() {
        btnOk.setText("完成(" + selected.size() + "/" + selectLimit + ")");
        btnOk.setEnabled(!selected.isEmpty());
    }

    private class GridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView = (ImageView) convertView;
            if (imageView == null) {
                imageView = new ImageView(ImageGridActivity.this);
                int size = getResources().getDisplayMetrics().widthPixels / 3;
                imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            ImageItem item = images.get(position);
            Glide.with(ImageGridActivity.this).load(new File(item.path)).into(imageView);
            if (selected.contains(item)) {
                imageView.setColorFilter(0x8800A0E9);
            } else {
                imageView.clearColorFilter();
            }
            return imageView;
        }
    }
}
