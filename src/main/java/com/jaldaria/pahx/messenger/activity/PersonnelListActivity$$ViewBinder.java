/*
 * Attaches the five fields of a PersonnelListActivity to their layout views and wires two click
 * targets to its personalListClick method. btn_changestreet is both stored in a field and given a
 * click listener. iv_right_menu only gets a listener and has no field. Both listeners are
 * DebouncingOnClickListener instances, so rapid repeated taps are collapsed. unbind clears only
 * the five fields, and the two listeners set in bind stay on their views.
 */
package com.jaldaria.pahx.messenger.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jaldaria.pahx.messenger.R;

public class PersonnelListActivity$$ViewBinder<T extends com.jaldaria.pahx.messenger.activity.PersonnelListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_personallist, "field 'rvpersonal'");
    target.rvpersonal = finder.castView(view, R.id.rv_personallist, "field 'rvpersonal'");
    view = finder.findRequiredView(source, R.id.et_street, "field 'etstreet'");
    target.etstreet = finder.castView(view, R.id.et_street, "field 'etstreet'");
    // The same view serves as the button field and the click source. The listener passes the
    // clicked view on, so personalListClick can tell the two sources apart by id.
    view = finder.findRequiredView(source, R.id.btn_changestreet, "field 'btnchangestreet' and method 'personalListClick'");
    target.btnchangestreet = finder.castView(view, R.id.btn_changestreet, "field 'btnchangestreet'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.personalListClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_users, "field 'tvusername'");
    target.tvusername = finder.castView(view, R.id.tv_users, "field 'tvusername'");
    view = finder.findRequiredView(source, R.id.tv_telphone, "field 'tvphone'");
    target.tvphone = finder.castView(view, R.id.tv_telphone, "field 'tvphone'");
    // The right menu icon gets no field: it is looked up only to attach the click listener, and
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_right_menu, "method 'personalListClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.personalListClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.rvpersonal = null;
    target.etstreet = null;
    target.btnchangestreet = null;
    target.tvusername = null;
    target.tvphone = null;
  }
}
