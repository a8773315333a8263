/*
 * Shows the first-run guide as one centred text page for each entry of a string array. The start
 * button stores the guide flag, opens login and finishes this screen. initView must run before
 * initData, because the adapter's count reads the pages array that initView loads.
 */
package com.jaldaria.pahx.messenger.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jaldaria.pahx.messenger.R;
import com.jaldaria.pahx.messenger.base.BaseActivity;
import com.jaldaria.pahx.messenger.utils.ActivityUtil;
import com.jaldaria.pahx.messenger.utils.Constant;
import com.jaldaria.pahx.messenger.utils.SpUtils;

/**
 * 首次进入的用户指南
 */
public class GuideActivity extends BaseActivity {

    @Bind(R.id.vp_guide)
    ViewPager mViewPager;

    /**
     * Loaded in initView; getCount returns its length.
     */
    private String[] pages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        pages = getResources().getStringArray(R.array.guide_pages);
    }

    @Override
    protected void initData() {
        mViewPager.setAdapter(new GuidePagerAdapter());
    }

    @OnClick(R.id.tv_guide_start)
    public void onClick() {
        // The flag is saved before navigating, and finish then removes the guide from the back
        // stack.
        SpUtils.setBoolean(mContext, Constant.USER_GUIDE, true);
        ActivityUtil.StartActivity(mContext, new Intent(mContext, LoginActivity.class));
        finish();
    }

    private class GuidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pages.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so that view is also the key object
            // compared here.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            TextView page = new TextView(mContext);
            page.setGravity(Gravity.CENTER);
            page.setTextSize(20);
            page.setText(pages[position]);
            // Each page is built on demand and added to the container; destroyItem later removes
            // the same object.
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
