/*
 * Wires WebViewActivity's five view fields and two click handlers to the inflated layout. bind
 * looks up each view by id, casts it into its field, and attaches debouncing listeners. These call
 * toCommentList from the comment-count text and back from the back button. unbind nulls the
 * fields, but the listeners stay on the views.
 */
package com.jaldaria.pahx.messenger.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaldaria.pahx.messenger.R;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_commecnt, "field 'etCommect'");
    target.etCommect = finder.castView(view, R.id.et_commecnt, "field 'etCommect'");
    view = finder.findRequiredView(source, R.id.wv_advertisment, "field 'webView'");
    target.webView = finder.castView(view, R.id.wv_advertisment, "field 'webView'");
    view = finder.findRequiredView(source, R.id.pb, "field 'pb'");
    target.pb = finder.castView(view, R.id.pb, "field 'pb'");
    view = finder.findRequiredView(source, R.id.ll_comment, "field 'llCommect'");
    target.llCommect = finder.castView(view, R.id.ll_comment, "field 'llCommect'");
    // The comment-count view is both a field and a click target, so one lookup serves the cast and
    // the listener.
    view = finder.findRequiredView(source, R.id.tv_commentCount, "field 'tvCommentCount' and method 'toCommentList'");
    target.tvCommentCount = finder.castView(view, R.id.tv_commentCount, "field 'tvCommentCount'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toCommentList();
      }
    });
    // The back button has no field. It is looked up only to attach the listener that calls back().
    view = finder.findRequiredView(source, R.id.btn_back, "method 'back'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
  }

  /**
   * The back button's listener is not cleared here because it was never stored in a field.
   */
  @Override public void unbind(T target) {
    target.etCommect = null;
    target.webView = null;
    target.pb = null;
    target.llCommect = null;
    target.tvCommentCount = null;
  }
}
