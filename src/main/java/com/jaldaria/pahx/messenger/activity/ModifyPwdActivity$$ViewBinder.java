/*
 * Binds ModifyPwdActivity's old- and new-password fields by id and wires the submit view's clicks
 * to target.onClick(). unbind nulls the two fields. The click listener stays attached to the view.
 */
package com.jaldaria.pahx.messenger.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaldaria.pahx.messenger.R;

public class ModifyPwdActivity$$ViewBinder<T extends ModifyPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_oldpwd, "field 'etOldpwd'");
    target.etOldpwd = finder.castView(view, R.id.et_oldpwd, "field 'etOldpwd'");
    view = finder.findRequiredView(source, R.id.et_newpwd, "field 'etNewpwd'");
    target.etNewpwd = finder.castView(view, R.id.et_newpwd, "field 'etNewpwd'");
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    // DebouncingOnClickListener drops clicks that arrive before the main loop's next pass, so a
    // rapid double tap on submit calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.etOldpwd = null;
    target.etNewpwd = null;
  }
}
