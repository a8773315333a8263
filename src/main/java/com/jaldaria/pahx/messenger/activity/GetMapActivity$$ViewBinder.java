/*
 * Connects GetMapActivity's address field to its view. Clicks on the locate and confirm views are
 * routed to the activity's onClick(View) through DebouncingOnClickListener, which drops repeat
 * clicks that arrive in quick succession. unbind clears only the address field.
 */
package com.jaldaria.pahx.messenger.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaldaria.pahx.messenger.R;

public class GetMapActivity$$ViewBinder<T extends com.jaldaria.pahx.messenger.activity.GetMapActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_map_address, "field 'etMapAddress'");
    target.etMapAddress = finder.castView(view, R.id.et_map_address, "field 'etMapAddress'");
    view = finder.findRequiredView(source, R.id.tv_map_location, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_map_confirm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.etMapAddress = null;
  }
}
