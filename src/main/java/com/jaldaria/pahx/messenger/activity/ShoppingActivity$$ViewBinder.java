/*
 * Binds ShoppingActivity's web view field from its layout and clears it again in unbind; this
 * screen has no click bindings.
 */
package com.jaldaria.pahx.messenger.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jaldaria.pahx.messenger.R;

public class ShoppingActivity$$ViewBinder<T extends com.jaldaria.pahx.messenger.activity.ShoppingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wv_shopping, "field 'webView'");
    target.webView = finder.castView(view, R.id.wv_shopping, "field 'webView'");
  }

  @Override public void unbind(T target) {
    target.webView = null;
  }
}
