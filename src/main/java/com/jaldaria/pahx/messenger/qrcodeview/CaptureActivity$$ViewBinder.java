package com.jaldaria.pahx.messenger.qrcodeview;

import android.view.View;

import butterknife.ButterKnife;

import com.jaldaria.pahx.messenger.R;

public class CaptureActivity$$ViewBinder<T extends com.jaldaria.pahx.messenger.qrcodeview.CaptureActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sv_capture, "field 'svCapture'");
    target.svCapture = finder.castView(view, R.id.sv_capture, "field 'svCapture'");
  }

  @Override public void unbind(T target) {
    target.svCapture = null;
  }
}
