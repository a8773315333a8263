package com.jaldaria.pahx.messenger.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jaldaria.pahx.messenger.bean.BannerBean;

/**
 * 轮播图图片加载，条目为 BannerBean
 */
public class GlideImageLoader extends com.youth.banner.loader.ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(((BannerBean) path).getImageUrl()).into(imageView);
    }
}
