/*
 * Binds the tab strip and view pager of the information centre screen by id, fails at bind time if
 * either is missing, and nulls both fields on unbind.
 */
package com.jaldaria.pahx.messenger.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jaldaria.pahx.messenger.R;

public class MineInfoActivity$$ViewBinder<T extends com.jaldaria.pahx.messenger.activity.MineInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mineinfo_singletab, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.mineinfo_singletab, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.mineinfo_vp, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.mineinfo_vp, "field 'mViewPager'");
  }

  @Override public void unbind(T target) {
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
