/*
 * Shows five tabs of the user's submissions, with one list fragment per status. The titles filled
 * in by initView pair up by index with the status code array. initData builds the fragments from
 * both, so it must run after initView. The pager adapter then serves those fragments and titles,
 * and the tab strip follows the pager.
 */
package com.jaldaria.pahx.messenger.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.flyco.tablayout.SlidingTabLayout;
import com.jaldaria.pahx.messenger.R;
import com.jaldaria.pahx.messenger.base.BaseActivity;
import com.jaldaria.pahx.messenger.fragment.MineInfoFragment;

import java.util.ArrayList;

/**
 * 信息中心
 */
public class MineInfoActivity extends BaseActivity {

    @Bind(R.id.mineinfo_singletab)
    SlidingTabLayout mTabLayout;
    @Bind(R.id.mineinfo_vp)
    ViewPager mViewPager;

    //各状态的标题和状态码
    private String[] mTextArray = new String[5];
    /**
     * Entry i goes with mTextArray[i]. Both arrays must keep the same length and order, because
     * the loop runs over mTextArray and indexes this array with the same counter.
     */
    private String[] mStatusArray = {"0", "3", "4", "1", "6"};
    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mineinfo);
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText(R.string.mineinfo_title);
        mTextArray[0] = getString(R.string.mine_gather_audit);
        mTextArray[1] = getString(R.string.mine_gather_notpass);
        mTextArray[2] = getString(R.string.mine_gather_notadopted);
        mTextArray[3] = getString(R.string.mine_gather_adopted);
        mTextArray[4] = getString(R.string.mine_gather_rewarded);
    }

    @Override
    protected void initData() {
        for (int i = 0; i < mTextArray.length; i++) {
            // A new fragment is made for each tab and given its status code and title before it is
            // added.
            MineInfoFragment mineInfoFragment = MineInfoFragment.getInstance();
            mineInfoFragment.setSubId(mStatusArray[i]);
            mineInfoFragment.setTitle(mTextArray[i]);
            mFragments.add(mineInfoFragment);
        }
        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // The limit equals the fragment count, so all five pages stay loaded while switching tabs.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        // Called after setAdapter so the tab strip has the adapter and its page titles to build
        // the tabs from.
        mTabLayout.setViewPager(mViewPager);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
    }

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
