// Stand-in for MainNavigateTabBar (com.startsmake.mainnavigatetabbar.widget.MainNavigateTabBar): tabs that show support fragments in a container.
package com.startsmake.mainnavigatetabbar.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class MainNavigateTabBar extends LinearLayout implements View.OnClickListener {

    private static final String KEY_CURRENT_TAG = "MainNavigateTabBar";
    private static final int COLOR_SELECTED = 0xFF1E88E5;

    private final List<ViewHolder> viewHolderList = new ArrayList<>();
    /** Fragment container, from the layout's containerId attribute. */
    private int containerId;
    private int restoredIndex;
    private ViewHolder currentHolder;
    private OnTabSelectedListener tabSelectListener;

    public MainNavigateTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("containerId".equals(attrs.getAttributeName(i))) {
                containerId = attrs.getAttributeResourceValue(i, 0);
            }
        }
    }

    /** Accepts null (a first start). */
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            restoredIndex = savedInstanceState.getInt(KEY_CURRENT_TAG, 0);
        }
    }

    /** A null class makes a tab without a fragment (the publish tab). */
    public void addTab(Class<?> frameLayoutClass, TabParam tabParam) {
        ViewHolder holder = new ViewHolder();
        holder.tabIndex = viewHolderList.size();
        holder.fragmentClass = frameLayoutClass;
        holder.tag = tabParam.title;
        holder.pageParam = tabParam;

        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);
        holder.tabIcon = new ImageView(getContext());
        if (tabParam.iconResId != 0) {
            holder.tabIcon.setImageResource(tabParam.iconResId);
        }
        tab.addView(holder.tabIcon);
        holder.tabTitle = new TextView(getContext());
        holder.tabTitle.setText(tabParam.title);
        holder.tabTitle.setTextColor(Color.GRAY);
        tab.addView(holder.tabTitle);
        tab.setTag(holder);
        tab.setOnClickListener(this);
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        viewHolderList.add(holder);
    }

    public void setTabSelectListener(OnTabSelectedListener tabSelectListener) {
        this.tabSelectListener = tabSelectListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (currentHolder == null && restoredIndex < viewHolderList.size()) {
            showFragment(viewHolderList.get(restoredIndex));
        }
    }

    @Override
    public void onClick(View v) {
        ViewHolder holder = (ViewHolder) v.getTag();
        showFragment(holder);
        if (tabSelectListener != null) {
            tabSelectListener.onTabSelected(holder);
        }
    }

    private void showFragment(ViewHolder holder) {
        if (holder.fragmentClass == null || holder == currentHolder) {
            return;
        }
        FragmentManager manager = ((FragmentActivity) getContext()).getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        if (currentHolder != null) {
            Fragment current = manager.findFragmentByTag(currentHolder.tag);
            if (current != null) {
                transaction.hide(current);
            }
        }
        Fragment fragment = manager.findFragmentByTag(holder.tag);
        if (fragment == null) {
            try {
                fragment = (Fragment) holder.fragmentClass.newInstance();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            transaction.add(containerId, fragment, holder.tag);
        } else {
            transaction.show(fragment);
        }
        transaction.commit();
        if (currentHolder != null) {
            updateTab(currentHolder, false);
        }
        updateTab(holder, true);
        currentHolder = holder;
    }

    /**
     * Title colours are fixed here (grey, or blue when selected), and the layout's tab text colour
     * attributes are not read, unlike MainNavigateTabBar, which takes them from the layout.
     */
    private void updateTab(ViewHolder holder, boolean selected) {
        int icon = selected ? holder.pageParam.iconSelectedResId : holder.pageParam.iconResId;
        if (icon != 0) {
            holder.tabIcon.setImageResource(icon);
        }
        holder.tabTitle.setTextColor(selected ? COLOR_SELECTED : Color.GRAY);
    }

    public interface OnTabSelectedListener {
        void onTabSelected(ViewHolder holder);
    }

    public static class ViewHolder {
        public String tag;
        public TabParam pageParam;
        public ImageView tabIcon;
        public TextView tabTitle;
        public Class fragmentClass;
        public int tabIndex;
    }

    public static class TabParam {
        public int iconResId;
        public int iconSelectedResId;
        public String title;

        public TabParam(int iconResId, int iconSelectedResId, String title) {
            this.iconResId = iconResId;
            this.iconSelectedResId = iconSelectedResId;
            this.title = title;
        }
    }
}
