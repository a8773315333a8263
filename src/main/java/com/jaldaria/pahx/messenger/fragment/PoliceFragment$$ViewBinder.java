/*
 * Binds PoliceFragment's mRecyclerView to the view with id recycler_police in the given source,
 * failing if that view is missing. Unbind clears the field again.
 */
package com.jaldaria.pahx.messenger.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jaldaria.pahx.messenger.R;

public class PoliceFragment$$ViewBinder<T extends com.jaldaria.pahx.messenger.fragment.PoliceFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_police, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_police, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
