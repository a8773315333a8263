/*
 * Binds the four text views of the patrol detail screen to the activity's fields by id. Each view
 * is required, so a missing id fails at bind time, and all four fields are cleared on unbind.
 */
package com.jaldaria.pahx.messenger.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jaldaria.pahx.messenger.R;

public class RecordPathShowActivity$$ViewBinder<T extends com.jaldaria.pahx.messenger.activity.RecordPathShowActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds a view and casts it to the field's type; the quoted name appears in
   * any error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_record_time, "field 'tvRecordTime'");
    target.tvRecordTime = finder.castView(view, R.id.tv_record_time, "field 'tvRecordTime'");
    view = finder.findRequiredView(source, R.id.tv_record_distance, "field 'tvRecordDistance'");
    target.tvRecordDistance = finder.castView(view, R.id.tv_record_distance, "field 'tvRecordDistance'");
    view = finder.findRequiredView(source, R.id.tv_record_point, "field 'tvRecordPoint'");
    target.tvRecordPoint = finder.castView(view, R.id.tv_record_point, "field 'tvRecordPoint'");
    view = finder.findRequiredView(source, R.id.tv_record_path, "field 'tvRecordPath'");
    target.tvRecordPath = finder.castView(view, R.id.tv_record_path, "field 'tvRecordPath'");
  }

  @Override public void unbind(T target) {
    target.tvRecordTime = null;
    target.tvRecordDistance = null;
    target.tvRecordPoint = null;
    target.tvRecordPath = null;
  }
}
