// Stand-in for ImagePicker's preview (com.lzy.imagepicker.ui.ImagePreviewDelActivity): pages the picked images, with delete.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;

/**
 * Images load through Glide directly, not through the image loader set on ImagePicker as in the
 * library.
 */
public class ImagePreviewDelActivity extends Activity {

    private ArrayList<ImageItem> images;
    private ViewPager viewPager;
    private TextView title;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        images = (ArrayList<ImageItem>) getIntent().getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
        if (images == null) {
            images = new ArrayList<>();
        }
        int position = getIntent().getIntExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, 0);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        title = new TextView(this);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button delete = new Button(this);
        delete.setText("删除");
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The library asks for confirmation in a dialog before deleting; here the current
                // image goes at once.
                deleteCurrent();
            }
        });
        bar.addView(delete);
        root.addView(bar);

        viewPager = new ViewPager(this);
        viewPager.setAdapter(new PreviewAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTitle();
            }
        });
        root.addView(viewPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        viewPager.setCurrentItem(position, false);
        updateTitle();
    }

    private void deleteCurrent() {
        int current = viewPager.getCurrentItem();
        if (current < images.size()) {
            images.remove(current);
        }
        if (images.isEmpty()) {
            finish();
            return;
        }
        viewPager.getAdapter().notifyDataSetChanged();
        updateTitle();
    }

    private void updateTitle() {
        title.setText((viewPager.getCurrentItem() + 1) + "/" + images.size());
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /** Every way out hands back the remaining list. */
    @Override
    public void finish() {
        Intent data = new Intent();
        data.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, images);
        setResult(ImagePicker.RESULT_CODE_BACK, data);
        super.finish();
    }

    private class PreviewAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(ImagePreviewDelActivity.this);
            Glide.with(ImagePreviewDelActivity.this).load(new File(images.get(position).path)).into(imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
