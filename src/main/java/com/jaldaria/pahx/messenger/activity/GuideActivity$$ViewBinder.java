/*
 * Binds the guide pager field and wires the start button to the activity's onClick through a
 * debouncing listener, which drops repeated taps in quick succession.
 */
package com.jaldaria.pahx.messenger.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaldaria.pahx.messenger.R;

public class GuideActivity$$ViewBinder<T extends com.jaldaria.pahx.messenger.activity.GuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_guide, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.vp_guide, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tv_guide_start, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick();
      }
    });
  }

  /**
   * Only the pager field is cleared; the start button keeps its listener.
   */
  @Override public void unbind(T target) {
    target.mViewPager = null;
  }
}
