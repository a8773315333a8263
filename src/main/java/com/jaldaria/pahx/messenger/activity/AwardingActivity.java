/*
 * Shows three swipeable tabs under a sliding tab strip, each holding an AwardingFragment list,
 * plus a right menu icon that opens ShoppingActivity. initView fills the title array, then
 * initData builds one fragment per title, giving each the sub id "0", "1" or "2" that matches its
 * index. The pager adapter reads mFragments and mTextArray by position, so both must keep the same
 * order and length.
 */
package com.jaldaria.pahx.messenger.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jaldaria.pahx.messenger.R;
import com.jaldaria.pahx.messenger.base.BaseActivity;
import com.jaldaria.pahx.messenger.fragment.AwardingFragment;
import com.jaldaria.pahx.messenger.utils.ActivityUtil;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

public class AwardingActivity extends BaseActivity {

    @Bind(R.id.award_singletab)
    SlidingTabLayout mTabLayout;
    @Bind(R.id.awarding_vp)
    ViewPager mViewPager;
    @Bind(R.id.iv_right_menu)
    ImageView rightmenu;

    private MyPagerAdapter mAdapter;

    /**
     * Fixed at three entries. Its length sets how many fragments initData builds, so adding a tab
     * means growing this array and adding a matching branch.
     */
    private String[] mTextArray = new String[3];
    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_awarding);
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText(getString(R.string.mine_gather_title));
        mTextArray[0] = getString(R.string.mine_gather_audit);
        mTextArray[1] = getString(R.string.mine_gather_alpass);
        mTextArray[2] = getString(R.string.mine_gather_notpass);
        rightmenu.setImageResource(R.mipmap.shopping);
    }
    @OnClick({R.id.iv_right_menu})
    public void OnClickShopping(){
        ActivityUtil.StartActivity(mContext,new Intent(mContext,ShoppingActivity.class));
    }
    @Override
    protected void initData() {

        // Relies on initView having run first: both the loop count and the titles the adapter
        // shows come from mTextArray, which is filled there.
        for (int i = 0; i < mTextArray.length; i++) {
            // Each index maps to a sub id and a title: 0 pairs with mine_gather_audit, 1 with
            // mine_gather_alpass, and 2 with mine_gather_notpass. An index with no branch would
            // add a fragment with neither set.
            AwardingFragment newsTabListFragment = AwardingFragment.getInstance();
            if (i == 0) {
                newsTabListFragment.setSubId("0");
                newsTabListFragment.setTitle(getString(R.string.mine_gather_audit));
            }
            if (i == 1) {
                newsTabListFragment.setSubId("1");
                newsTabListFragment.setTitle(getString(R.string.mine_gather_alpass));
            }
            if (i == 2) {
                newsTabListFragment.setSubId("2");
                newsTabListFragment.setTitle(getString(R.string.mine_gather_notpass));
            }
            mFragments.add(newsTabListFragment);
        }
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);
        // Keeps every page alive, so swiping back to a tab does not rebuild its fragment.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        // The tab strip takes its titles from the pager's adapter, so the strip is attached only
        // after the adapter is set.
        mTabLayout.setViewPager(mViewPager);

    }

    @Override
    protected void initEvent() {
        super.initEvent();
    }

    /**
     * Serves the prebuilt fragments. FragmentPagerAdapter calls getItem only when the fragment
     * manager holds no fragment for that position yet.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTextArray[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
