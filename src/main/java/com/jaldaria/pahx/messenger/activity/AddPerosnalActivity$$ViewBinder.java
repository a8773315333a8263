/*
 * Connects AddPerosnalActivity's layout to its fields and click handler. bind looks up the list
 * view and the search-label view by id and casts each into the activity's field. Taps on the right
 * menu icon go through a debouncing listener to addPersonalClick. findRequiredView throws when an
 * id is missing from the source. unbind clears only the two fields and leaves the listener on the
 * icon.
 */
package com.jaldaria.pahx.messenger.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaldaria.pahx.messenger.R;

public class AddPerosnalActivity$$ViewBinder<T extends com.jaldaria.pahx.messenger.activity.AddPerosnalActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  @android.support.annotation.CallSuper
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_addpersonal, "field 'rvaddpersonal'");
    target.rvaddpersonal = finder.castView(view, R.id.rv_addpersonal, "field 'rvaddpersonal'");
    view = finder.findRequiredView(source, R.id.tv_addpersonal_search, "field 'tv_addpersonal_search'");
    target.tv_addpersonal_search = finder.castView(view, R.id.tv_addpersonal_search, "field 'tv_addpersonal_search'");
    view = finder.findRequiredView(source, R.id.iv_right_menu, "method 'addPersonalClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.addPersonalClick(p0);
      }
    });
  }

  @Override
  @android.support.annotation.CallSuper
  public void unbind(T target) {
    target.rvaddpersonal = null;
    target.tv_addpersonal_search = null;
  }
}
