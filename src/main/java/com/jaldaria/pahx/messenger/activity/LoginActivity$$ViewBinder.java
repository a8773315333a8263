/*
 * Binds LoginActivity's phone and password inputs to their layout views and routes taps on the
 * submit, forgot-password and register views to the single onClick(View) method, which tells them
 * apart by the view's id. Each listener is debouncing and filters rapid repeated taps.
 */
package com.jaldaria.pahx.messenger.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaldaria.pahx.messenger.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_login_phone, "field 'etLoginPhone'");
    target.etLoginPhone = finder.castView(view, R.id.et_login_phone, "field 'etLoginPhone'");
    view = finder.findRequiredView(source, R.id.et_login_pwd, "field 'etLoginPwd'");
    target.etLoginPwd = finder.castView(view, R.id.et_login_pwd, "field 'etLoginPwd'");
    // The three clickable views get listeners but no fields, so unbind only clears the two inputs;
    // a missing id makes findRequiredView fail with the quoted description.
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forgetpwd, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.etLoginPhone = null;
    target.etLoginPwd = null;
  }
}
