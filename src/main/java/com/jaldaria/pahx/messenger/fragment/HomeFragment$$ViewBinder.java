/*
 * Butter Knife binding for HomeFragment. `bind` looks up each view by resource id in the source,
 * casts it to the field's type and stores it on the fragment, then attaches click listeners that
 * call `saoYiSao` and `signUp`. `unbind` clears the same fields. The quoted strings only describe
 * the field or method for the error raised when a required view is absent.
 */
package com.jaldaria.pahx.messenger.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaldaria.pahx.messenger.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_singup, "field 'tvSignUp'");
    target.tvSignUp = finder.castView(view, R.id.tv_singup, "field 'tvSignUp'");
    view = finder.findRequiredView(source, R.id.iv_signup, "field 'ivSignUp'");
    target.ivSignUp = finder.castView(view, R.id.iv_signup, "field 'ivSignUp'");
    view = finder.findRequiredView(source, R.id.singletab, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.singletab, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.vp, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.vp, "field 'mViewPager'");
    // The googview view is stored as a plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.googview, "field 'view'");
    target.view = view;
    // One lookup serves both the rightfratwo field and its click handler.
    view = finder.findRequiredView(source, R.id.iv_rightfra_two, "field 'rightfratwo' and method 'saoYiSao'");
    target.rightfratwo = finder.castView(view, R.id.iv_rightfra_two, "field 'rightfratwo'");
    // The debouncing listener ignores a second tap that arrives before the first has been reset,
    // so saoYiSao is not started twice by a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saoYiSao();
      }
    });
    // ll_signup only gets a click listener; no field is assigned from it here.
    view = finder.findRequiredView(source, R.id.ll_signup, "method 'signUp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signUp();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.tvSignUp = null;
    target.ivSignUp = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.view = null;
    target.rightfratwo = null;
  }
}
