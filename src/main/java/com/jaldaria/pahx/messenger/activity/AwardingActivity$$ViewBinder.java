/*
 * Connects AwardingActivity's tab strip, pager and right menu icon to its fields. One lookup of
 * the icon serves two purposes: it is stored in rightmenu and it gets a click listener that calls
 * OnClickShopping. findRequiredView throws when an id is missing from the source. unbind clears
 * the three fields but not the listener.
 */
package com.jaldaria.pahx.messenger.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaldaria.pahx.messenger.R;

public class AwardingActivity$$ViewBinder<T extends com.jaldaria.pahx.messenger.activity.AwardingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  @android.support.annotation.CallSuper
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.award_singletab, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.award_singletab, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.awarding_vp, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.awarding_vp, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.iv_right_menu, "field 'rightmenu' and method 'OnClickShopping'");
    target.rightmenu = finder.castView(view, R.id.iv_right_menu, "field 'rightmenu'");
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap starts ShoppingActivity
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.OnClickShopping();
      }
    });
  }

  @Override
  @android.support.annotation.CallSuper
  public void unbind(T target) {
    target.mTabLayout = null;
    target.mViewPager = null;
    target.rightmenu = null;
  }
}
