/*
 * Connects CarAddressActivity's image grid, address field and time label to its fields. Taps on
 * the time row, the submit button and the location icon all go to the single onClick method, which
 * tells them apart by view id. Every listener is debouncing, so rapid repeat taps are dropped.
 * findRequiredView throws when any of the six ids is missing, and unbind clears only the three
 * fields.
 */
package com.jaldaria.pahx.messenger.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaldaria.pahx.messenger.R;

public class CarAddressActivity$$ViewBinder<T extends com.jaldaria.pahx.messenger.activity.CarAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  @android.support.annotation.CallSuper
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.et_findadd, "field 'etFindadd'");
    target.etFindadd = finder.castView(view, R.id.et_findadd, "field 'etFindadd'");
    view = finder.findRequiredView(source, R.id.tv_findtime, "field 'tvFindtime'");
    target.tvFindtime = finder.castView(view, R.id.tv_findtime, "field 'tvFindtime'");
    // The time row is looked up only to get a listener and is not kept in a field.
    view = finder.findRequiredView(source, R.id.rl_findtime, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // The view local is reused for the submit button and the location icon. Each gets its own
    // listener instance, and all of them forward to onClick.
    view = finder.findRequiredView(source, R.id.tv_submit_car, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_car_location, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @android.support.annotation.CallSuper
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.etFindadd = null;
    target.tvFindtime = null;
  }
}
