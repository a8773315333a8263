/*
 * Connects FeedBackActivity to its layout. bind looks up each view by id in source, stores ten of
 * them in the activity's fields, and attaches click listeners that all forward to the activity's
 * single onClick(View), which then switches on the view id. unbind clears those ten fields but
 * leaves the listeners on the views. bind needs the layout to exist already, because every lookup
 * is required.
 */
package com.jaldaria.pahx.messenger.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaldaria.pahx.messenger.R;

/**
 * T is the activity type. Each listener created in bind captures the final target reference, so a
 * click always reaches the activity object that was bound.
 */
public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each assignment replaces it before the next cast
    // or listener uses it.
    View view;
    // iv_playvoice is both stored and clickable, so one lookup serves the field and the listener,
    // and the description names both. findRequiredView fails with that description if the id is
    // absent from source.
    view = finder.findRequiredView(source, R.id.iv_playvoice, "field 'ivPlayVoice' and method 'onClick'");
    target.ivPlayVoice = finder.castView(view, R.id.iv_playvoice, "field 'ivPlayVoice'");
    // DebouncingOnClickListener drops further clicks that arrive before the current one has been
    // dispatched, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining field lookups have no listener. castView converts each view to the field's
    // declared type and fails with the description if the view has another type.
    view = finder.findRequiredView(source, R.id.rl_playvedio, "field 'rlPlayVedio'");
    target.rlPlayVedio = finder.castView(view, R.id.rl_playvedio, "field 'rlPlayVedio'");
    view = finder.findRequiredView(source, R.id.rl_playvedioback, "field 'rlPlayVedioBack'");
    target.rlPlayVedioBack = finder.castView(view, R.id.rl_playvedioback, "field 'rlPlayVedioBack'");
    view = finder.findRequiredView(source, R.id.rl_playvoice, "field 'rlPlayVoice'");
    target.rlPlayVoice = finder.castView(view, R.id.rl_playvoice, "field 'rlPlayVoice'");
    view = finder.findRequiredView(source, R.id.photo_recycler, "field 'photoRecyclerview'");
    target.photoRecyclerview = finder.castView(view, R.id.photo_recycler, "field 'photoRecyclerview'");
    view = finder.findRequiredView(source, R.id.tv_addphoto, "field 'tvAddPhotoSize'");
    target.tvAddPhotoSize = finder.castView(view, R.id.tv_addphoto, "field 'tvAddPhotoSize'");
    view = finder.findRequiredView(source, R.id.et_findtime, "field 'etFindtime'");
    target.etFindtime = finder.castView(view, R.id.et_findtime, "field 'etFindtime'");
    view = finder.findRequiredView(source, R.id.et_submit_title, "field 'etSubmitTitle'");
    target.etSubmitTitle = finder.castView(view, R.id.et_submit_title, "field 'etSubmitTitle'");
    view = finder.findRequiredView(source, R.id.et_submit_content, "field 'etSubmitContent'");
    target.etSubmitContent = finder.castView(view, R.id.et_submit_content, "field 'etSubmitContent'");
    view = finder.findRequiredView(source, R.id.et_findadd, "field 'etFindadd'");
    target.etFindadd = finder.castView(view, R.id.et_findadd, "field 'etFindadd'");
    // From here each id is only a click source. The view is not kept in a field, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_addimg, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Submit, media and delete buttons all route to the same onClick, which tells them apart by
    // getId. Each id bound here therefore needs a matching case in that switch to have any effect.
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_addvideo, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_playvedio, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_chooseTime, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_deletevoice, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_deletevedio, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_recordvoice, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are reset. The listeners set in bind stay attached to their views and keep
    // their reference to target.
    target.ivPlayVoice = null;
    target.rlPlayVedio = null;
    target.rlPlayVedioBack = null;
    target.rlPlayVoice = null;
    target.photoRecyclerview = null;
    target.tvAddPhotoSize = null;
    target.etFindtime = null;
    target.etSubmitTitle = null;
    target.etSubmitContent = null;
    target.etFindadd = null;
  }
}
