/*
 * Connects ConfirmFindPwdActivity's two password fields to their layout views and wires the submit
 * view to its handler. bind stores the looked-up, cast views on the target and sets a debounced
 * listener on submit; unbind clears the two fields.
 */
package com.jaldaria.pahx.messenger.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jaldaria.pahx.messenger.R;

public class ConfirmFindPwdActivity$$ViewBinder<T extends com.jaldaria.pahx.messenger.activity.ConfirmFindPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.et_pwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.et_repwd, "field 'etRepwd'");
    target.etRepwd = finder.castView(view, R.id.et_repwd, "field 'etRepwd'");
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // The handler takes no parameter, so the clicked view is not passed on.
          target.onClick();
        }
      });
  }

  /**
   * The listener set on submit is left in place; only the field references are cleared.
   */
  @Override public void unbind(T target) {
    target.etPwd = null;
    target.etRepwd = null;
  }
}
