/*
 * Connects CircleFriendActivity's annotated view fields to the views of its layout and sends two
 * clicks to its handler. bind looks up each required view by id through the Finder, casts it to
 * the field's type and stores it on the target. unbind clears the same four fields so the target
 * no longer holds the views.
 */
package com.jaldaria.pahx.messenger.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jaldaria.pahx.messenger.R;

public class CircleFriendActivity$$ViewBinder<T extends com.jaldaria.pahx.messenger.activity.CircleFriendActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_circlefriend, "field 'rvcirfriend'");
    target.rvcirfriend = finder.castView(view, R.id.rv_circlefriend, "field 'rvcirfriend'");
    view = finder.findRequiredView(source, R.id.tv_infoempty, "field 'tvInfoempty'");
    target.tvInfoempty = finder.castView(view, R.id.tv_infoempty, "field 'tvInfoempty'");
    view = finder.findRequiredView(source, R.id.refresh_addpersonal, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.refresh_addpersonal, "field 'mSwipeRefreshLayout'");
    // The release button is stored in a field and also given a listener, so one lookup serves
    // both. DebouncingOnClickListener drops rapid repeat clicks before it calls cricleFriendClick
    // with the clicked view.
    view = finder.findRequiredView(source, R.id.btn_releasemess, "field 'btnreleasem' and method 'cricleFriendClick'");
    target.btnreleasem = finder.castView(view, R.id.btn_releasemess, "field 'btnreleasem'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.cricleFriendClick(p0);
        }
      });
    // Only a click listener is attached for the right-menu icon; no field of the target is set
    // from this view.
    view = finder.findRequiredView(source, R.id.iv_right_menu, "method 'cricleFriendClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.cricleFriendClick(p0);
        }
      });
  }

  /**
   * Only the four fields set in bind are cleared; the click listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.rvcirfriend = null;
    target.tvInfoempty = null;
    target.mSwipeRefreshLayout = null;
    target.btnreleasem = null;
  }
}
