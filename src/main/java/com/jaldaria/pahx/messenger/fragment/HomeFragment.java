/*
 * Home screen with a tab strip over a ViewPager of four list pages, plus a daily sign-in control.
 * The sign-in state lives in the persisted Constant.IS_SIGNUP flag. initData first paints the
 * state from that flag, then getIsSignUp asks the server and overwrites both the flag and the UI.
 * A tap on the sign-in area posts to Urls.SIGNUP only while the flag is false; on a 200 result it
 * marks the user signed in and shows a short dialog. The root view is cached, so this setup runs
 * once per fragment instance.
 */
package com.jaldaria.pahx.messenger.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.jaldaria.pahx.messenger.R;
import com.jaldaria.pahx.messenger.activity.MainActivity;
import com.jaldaria.pahx.messenger.base.BaseFragment;
import com.jaldaria.pahx.messenger.qrcodeview.CaptureActivity;
import com.jaldaria.pahx.messenger.utils.Constant;
import com.jaldaria.pahx.messenger.utils.SpUtils;
import com.jaldaria.pahx.messenger.utils.Urls;
import com.flyco.tablayout.SlidingTabLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class HomeFragment extends BaseFragment {

    @Bind(R.id.tv_singup)
    TextView tvSignUp;
    @Bind(R.id.iv_signup)
    ImageView ivSignUp;
    @Bind(R.id.singletab)
    SlidingTabLayout mTabLayout;
    @Bind(R.id.vp)
    ViewPager mViewPager;
    @Bind(R.id.googview)
    View view;
    @Bind(R.id.iv_rightfra_two)
    ImageView rightfratwo;
    /**
     * Tab titles, filled in initData; the array length of 4 decides how many pages initEvent
     * creates.
     */
    private String[] mTextArray = new String[4];
    /**
     * Pages in tab order; MyPagerAdapter reads this list by position.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private MyPagerAdapter mAdapter;
    /**
     * Cached inflated layout, reused each time the fragment's view is recreated.
     */
    private View rootView;
    /**
     * Blinking animation for the sign-in icon; a new one replaces it on each startAnim call.
     */
    private Animation animation;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // First creation only. initData must run before initEvent, because initEvent builds one
        // page per title in mTextArray.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home, null);
            initView(rootView);
            initData();
            initEvent();//初始化标签页
        }
        // A cached view may still be attached to its previous container, and Android refuses to
        // add a view that already has a parent, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // tvTitle and llSignUp are inherited from BaseFragment rather than declared in this class.
        tvTitle.setText(getString(R.string.main_navigate_home));
        llSignUp.setVisibility(View.VISIBLE);
        rightfratwo.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.ll_signup)
    public void signUp() {
        // Once the flag is true, a tap does nothing, so a signed-in user cannot sign in twice.
        boolean isSignUp = SpUtils.getBoolean(mContext, Constant.IS_SIGNUP, false);
        if (!isSignUp) {
            HttpParams params = new HttpParams();
            params.put("UserID", SpUtils.getUserId(mContext));
            OkGo.post(Urls.SIGNUP).params(params).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    // Only resultCode 200 counts as signed in; any other code leaves the text, the
                    // animation and the flag unchanged.
                    if (JSON.parseObject(s).getIntValue("resultCode") == 200) {
                        tvSignUp.setText(getString(R.string.sign));
                        ivSignUp.clearAnimation();
                        // Persisting true makes later taps skip the request and lets the next
                        // initData show the signed-in state immediately.
                        SpUtils.setBoolean(mContext, Constant.IS_SIGNUP, true);
                        showSignSuccDialog();
                    }
                }
            });


        }
    }

    @OnClick(R.id.iv_rightfra_two)
    public void saoYiSao() {
        // 打开扫描界面扫描条形码或二维码
        Intent openCameraIntent = new Intent(getActivity(), CaptureActivity.class);
        // The scan result comes back through onActivityResult with request code
        // MainActivity.SCANER_CODE.
        startActivityForResult(openCameraIntent, MainActivity.SCANER_CODE);
    }

    /**
     * 签到成功弹窗
     **/
    private void showSignSuccDialog() {
        // The dialog closes by itself: a Handler on the calling thread dismisses it 1500 ms after
        // it is shown.
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_signsucc);
        dialog.show();
        new Handler().postDelayed(new Runnable() {
            public void run() {
                dialog.dismiss();
            }
        }, 1500);// 1.5秒后关闭弹窗
    }

    @Override
    public void initData() {
        // Title index i matches page index i in initEvent, e.g. index 2 is the policy-news tab
        // whose page gets sub id "4".
        mTextArray[0] = getString(R.string.home_recommend);//推荐
        mTextArray[1] = getString(R.string.home_catch);//治蟊贼
        mTextArray[2] = getString(R.string.home_dynamics);//政策动态
        mTextArray[3] = getString(R.string.home_tasktips);//工作助手
        //获取签到状态
        boolean isSignUp = SpUtils.getBoolean(mContext, Constant.IS_SIGNUP, false);
        if (isSignUp) {
            tvSignUp.setText(getString(R.string.sign));
            ivSignUp.clearAnimation();
        } else {
            tvSignUp.setText(getString(R.string.not_sign));
            startAnim();
        }

        getIsSignUp();
    }

    private void initEvent() {
        // Sub ids by position are 0→"1", 1→"2", 2→"4", 3→"3", so the last two tabs are not in
        // numeric id order.
        for (int i = 0; i < mTextArray.length; i++) {
            HomeTabListFragment newsTabListFragment = HomeTabListFragment.getInstance();
            if (i == 0)
                newsTabListFragment.setSubId("1");//推荐
            if (i == 1)
                newsTabListFragment.setSubId("2");//治蟊贼
            if (i == 2)
                newsTabListFragment.setSubId("4");//政策动态
            if (i == 3)
                newsTabListFragment.setSubId("3");//工作助手
            mFragments.add(newsTabListFragment);
        }
        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        // A limit equal to the page count (4) keeps every created page alive, so switching tabs
        // does not rebuild the lists.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        // The tab strip reads its tabs from the pager's adapter, so the adapter has to be set on
        // the pager first.
        mTabLayout.setViewPager(mViewPager);
    }

    private void startAnim() {
        // The icon fades from transparent to opaque over 1500 ms and restarts; Integer.MAX_VALUE
        // repeats keep it going until clearAnimation is called.
        animation = new AlphaAnimation(0, 1);
        animation.setRepeatCount(Integer.MAX_VALUE);
        animation.setDuration(1500);
        animation.setRepeatMode(Animation.RESTART);
        ivSignUp.startAnimation(animation);
    }

    /**
     * Count comes from mFragments and titles from mTextArray, so both must hold the same number of
     * entries (4).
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

    /**
     * Server check of today's sign-in. A resultData of "0" means not signed in and restarts the
     * blinking; any other value counts as signed in. The flag is rewritten either way.
     */
    private void getIsSignUp() {
        HttpParams params = new HttpParams();
        params.put("UserID", SpUtils.getUserId(mContext));
        OkGo.post(Urls.IS_SIGNUP).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (JSON.parseObject(s).getIntValue("resultCode") == 200) {
                    String resultData = JSON.parseObject(s).getString("resultData");
                    if (resultData.equals("0")) {
                        startAnim();
                        tvSignUp.setText(mContext.getString(R.string.not_sign));
                        SpUtils.setBoolean(mContext, Constant.IS_SIGNUP, false);
                    } else {
                        ivSignUp.clearAnimation();
                        tvSignUp.setText(mContext.getString(R.string.sign));
                        SpUtils.setBoolean(mContext, Constant.IS_SIGNUP, true);
                    }

                }
            }
        });
    }
}
