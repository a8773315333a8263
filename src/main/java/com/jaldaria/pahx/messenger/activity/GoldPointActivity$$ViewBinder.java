/*
 * Connects GoldPointActivity's list and its two text fields to their views. A click on the submit
 * view is routed to the activity's onClick() through DebouncingOnClickListener, which drops repeat
 * clicks that arrive in quick succession. Because the call passes no view, the activity's handler
 * takes no argument. unbind clears the three fields but leaves the click listener on its view.
 */
package com.jaldaria.pahx.messenger.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaldaria.pahx.messenger.R;

public class GoldPointActivity$$ViewBinder<T extends com.jaldaria.pahx.messenger.activity.GoldPointActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.et_goldtitle, "field 'etGoldTitle'");
    target.etGoldTitle = finder.castView(view, R.id.et_goldtitle, "field 'etGoldTitle'");
    view = finder.findRequiredView(source, R.id.et_goldcontent, "field 'etGoldContent'");
    target.etGoldContent = finder.castView(view, R.id.et_goldcontent, "field 'etGoldContent'");
    view = finder.findRequiredView(source, R.id.tv_submit_gold, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.etGoldTitle = null;
    target.etGoldContent = null;
  }
}
