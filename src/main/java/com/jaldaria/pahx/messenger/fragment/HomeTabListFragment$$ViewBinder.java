/*
 * Wires three views from a HomeTabListFragment layout into the fragment's fields by resource id
 * when bind runs. unbind clears those same fields so the fragment stops holding the views.
 */
package com.jaldaria.pahx.messenger.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jaldaria.pahx.messenger.R;

public class HomeTabListFragment$$ViewBinder<T extends HomeTabListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent under source, naming the quoted field in its
    // message. castView then casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.tv_infoempty, "field 'tvInfoempty'");
    target.tvInfoempty = finder.castView(view, R.id.tv_infoempty, "field 'tvInfoempty'");
    view = finder.findRequiredView(source, R.id.recycler_newtab, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_newtab, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refresh_newtab, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.refresh_newtab, "field 'mSwipeRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the three fields bind set, so they stay null until bind runs again.
    target.tvInfoempty = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
