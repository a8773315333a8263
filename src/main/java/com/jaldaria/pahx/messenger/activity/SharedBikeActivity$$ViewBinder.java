/*
 * Connects a SharedBikeActivity instance to its layout: bind looks up each view by id in the given
 * source, casts it into the matching field of the target, and attaches click listeners that all
 * forward to the target's single onClick method. unbind clears the view fields again, so the
 * target stops referring to those views.
 */
package com.jaldaria.pahx.messenger.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaldaria.pahx.messenger.R;

public class SharedBikeActivity$$ViewBinder<T extends com.jaldaria.pahx.messenger.activity.SharedBikeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not found in the source, and the quoted text names the
    // field or method in that failure message, so a layout lacking any of these ids stops the
    // binding.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.et_bikecompany, "field 'etBikeCompany'");
    target.etBikeCompany = finder.castView(view, R.id.et_bikecompany, "field 'etBikeCompany'");
    view = finder.findRequiredView(source, R.id.et_bikebroke, "field 'etBikeBroke'");
    target.etBikeBroke = finder.castView(view, R.id.et_bikebroke, "field 'etBikeBroke'");
    view = finder.findRequiredView(source, R.id.et_bikenum, "field 'etBikeNum'");
    target.etBikeNum = finder.castView(view, R.id.et_bikenum, "field 'etBikeNum'");
    view = finder.findRequiredView(source, R.id.et_findadd, "field 'etFindadd'");
    target.etFindadd = finder.castView(view, R.id.et_findadd, "field 'etFindadd'");
    view = finder.findRequiredView(source, R.id.tv_findtime, "field 'tvFindTime'");
    target.tvFindTime = finder.castView(view, R.id.tv_findtime, "field 'tvFindTime'");
    view = finder.findRequiredView(source, R.id.rl_findtime, "method 'onClick'");
    // DebouncingOnClickListener drops a click that follows another before the next frame is
    // posted, which damps double taps on these three views; each passes its view to onClick, which
    // tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_submit_bike, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_shares_location, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the six view fields are nulled here; the click listeners set in bind stay attached to
   * their views.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.etBikeCompany = null;
    target.etBikeBroke = null;
    target.etBikeNum = null;
    target.etFindadd = null;
    target.tvFindTime = null;
  }
}
