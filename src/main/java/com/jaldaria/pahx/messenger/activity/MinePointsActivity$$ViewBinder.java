/*
 * Connects MinePointsActivity's four view fields to their layout views through ButterKnife's
 * Finder, and clears them again on unbind. findRequiredView fails when an id is missing from the
 * inflated layout, so bind can only run after the content view is set. unbind nulls the same four
 * fields, and the activity's callback checks for null before touching the views.
 */
package com.jaldaria.pahx.messenger.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldaria.pahx.messenger.R;

public class MinePointsActivity$$ViewBinder<T extends MinePointsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two calls: findRequiredView looks up the id, and castView converts the
    // result to the field's declared type. The quoted text names the field in any failure message.
    view = finder.findRequiredView(source, R.id.tv_pointsempty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_pointsempty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.tv_minepoints, "field 'tvCountPoints'");
    target.tvCountPoints = finder.castView(view, R.id.tv_minepoints, "field 'tvCountPoints'");
    view = finder.findRequiredView(source, R.id.recycler_minepoints, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_minepoints, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.rl_countpoints, "field 'rlPoints'");
    target.rlPoints = finder.castView(view, R.id.rl_countpoints, "field 'rlPoints'");
  }

  @Override public void unbind(T target) {
    target.tvEmpty = null;
    target.tvCountPoints = null;
    target.mRecyclerView = null;
    target.rlPoints = null;
  }
}
