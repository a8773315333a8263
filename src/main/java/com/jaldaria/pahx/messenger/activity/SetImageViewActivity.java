/*
 * Full-screen image viewer: it loads the URL passed in the SETIMAGE_URL extra into a PhotoView
 * with Glide and closes when the photo is tapped.
 */
package com.jaldaria.pahx.messenger.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.bumptech.glide.Glide;
import com.jaldaria.pahx.messenger.R;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 放大缩小查看图片
 *
 */
public class SetImageViewActivity extends AppCompatActivity {
    PhotoView imageview;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setimageview);
        imageview = (PhotoView) findViewById(R.id.iv_setiv);
        // The attacher adds zoom gestures to the view and reports taps on the photo.
        PhotoViewAttacher mAttacher = new PhotoViewAttacher(imageview);
        mAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                finish();
            }
        });
        // With no extra, getStringExtra gives null, and that null is what Glide is asked to load.
        Glide.with(this).load(getIntent().getStringExtra("SETIMAGE_URL")).into(imageview);
    }
}
