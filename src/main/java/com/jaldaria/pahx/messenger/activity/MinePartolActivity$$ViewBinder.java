/*
 * Binds the patrol state text and the start button. Clicks on both the start button and the
 * history button go to the activity's single onClick, which receives the clicked view so it can
 * switch on the id. Both listeners are debounced against rapid repeat taps.
 */
package com.jaldaria.pahx.messenger.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaldaria.pahx.messenger.R;

public class MinePartolActivity$$ViewBinder<T extends com.jaldaria.pahx.messenger.activity.MinePartolActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_partol_state, "field 'tvPartolState'");
    target.tvPartolState = finder.castView(view, R.id.tv_partol_state, "field 'tvPartolState'");
    // This view is stored in a field and also given a click listener; the history view below only
    // gets a listener.
    view = finder.findRequiredView(source, R.id.tv_partol_start, "field 'tvPartolStart' and method 'onClick'");
    target.tvPartolStart = finder.castView(view, R.id.tv_partol_start, "field 'tvPartolStart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_partol_history, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the two fields are cleared; the listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.tvPartolState = null;
    target.tvPartolStart = null;
  }
}
