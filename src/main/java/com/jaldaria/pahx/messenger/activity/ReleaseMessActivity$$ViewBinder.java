/*
 * Binds ReleaseMessActivity's image grid and text input from its layout and sends taps on the
 * submit view to the activity's onClick, which takes no argument. unbind drops both view
 * references.
 */
package com.jaldaria.pahx.messenger.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaldaria.pahx.messenger.R;

public class ReleaseMessActivity$$ViewBinder<T extends com.jaldaria.pahx.messenger.activity.ReleaseMessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.et_releasemess, "field 'etReleaseMess'");
    target.etReleaseMess = finder.castView(view, R.id.et_releasemess, "field 'etReleaseMess'");
    view = finder.findRequiredView(source, R.id.tv_submit_release, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // The tapped view is not passed on because the target's onClick has no parameter; with one
        // button there is no id to check.
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.etReleaseMess = null;
  }
}
