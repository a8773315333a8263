/*
 * Connects CommentListActivity's three annotated fields to its layout views. bind finds each
 * required view by id through the Finder, casts it and stores it on the target; no click listeners
 * are attached.
 */
package com.jaldaria.pahx.messenger.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jaldaria.pahx.messenger.R;

public class CommentListActivity$$ViewBinder<T extends com.jaldaria.pahx.messenger.activity.CommentListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_commentempty, "field 'tvInfoempty'");
    target.tvInfoempty = finder.castView(view, R.id.tv_commentempty, "field 'tvInfoempty'");
    view = finder.findRequiredView(source, R.id.recycler_comment, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_comment, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refresh_comment, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.refresh_comment, "field 'mSwipeRefreshLayout'");
  }

  /**
   * Clears exactly the fields set in bind, so the target stops holding the views.
   */
  @Override public void unbind(T target) {
    target.tvInfoempty = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
