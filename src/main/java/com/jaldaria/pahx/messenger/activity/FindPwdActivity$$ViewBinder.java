/*
 * Connects FindPwdActivity's phone and code fields to their views. Clicks on the get-code and
 * submit views are routed to the activity's onClick(View) through DebouncingOnClickListener, which
 * drops repeat clicks that arrive in quick succession. unbind clears the two fields but leaves the
 * click listeners on their views.
 */
package com.jaldaria.pahx.messenger.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaldaria.pahx.messenger.R;

public class FindPwdActivity$$ViewBinder<T extends com.jaldaria.pahx.messenger.activity.FindPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.tv_getcode, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.etPhone = null;
    target.etCode = null;
  }
}
