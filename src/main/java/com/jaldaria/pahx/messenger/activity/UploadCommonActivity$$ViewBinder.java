/*
 * Connects UploadCommonActivity to its layout. bind looks up each view by id, stores it in the
 * matching activity field, and for clickable ids attaches a DebouncingOnClickListener. Every such
 * listener forwards to the single target.onClick, which then switches on the view id. Some ids are
 * only stored, some only get a listener, and some get both. unbind nulls the stored view fields,
 * after which the activity's code must not touch them.
 */
package com.jaldaria.pahx.messenger.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaldaria.pahx.messenger.R;

public class UploadCommonActivity$$ViewBinder<T extends UploadCommonActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if the id is missing from source and uses the description string in
   * its message, so every id listed here must exist in the inflated layout. The one local view
   * variable is reused for each lookup.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_1, "field 'tvOne' and method 'onClick'");
    target.tvOne = finder.castView(view, R.id.tv_1, "field 'tvOne'");
    // The debouncing listener drops further clicks that arrive before the previous one has been
    // released on the main thread, so a quick double tap does not run onClick twice. Every
    // listener passes the clicked view on, so onClick can tell the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_2, "field 'tvTwo' and method 'onClick'");
    target.tvTwo = finder.castView(view, R.id.tv_2, "field 'tvTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_3, "field 'tvThree' and method 'onClick'");
    target.tvThree = finder.castView(view, R.id.tv_3, "field 'tvThree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_choosetype is only stored and gets no listener, as with the edit fields and containers
    // below that the activity reads or shows and hides.
    view = finder.findRequiredView(source, R.id.ll_choosetype, "field 'llChooseType'");
    target.llChooseType = finder.castView(view, R.id.ll_choosetype, "field 'llChooseType'");
    view = finder.findRequiredView(source, R.id.iv_playvedio, "field 'ivPlayVedio' and method 'onClick'");
    target.ivPlayVedio = finder.castView(view, R.id.iv_playvedio, "field 'ivPlayVedio'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_playvoice, "field 'ivPlayVoice' and method 'onClick'");
    target.ivPlayVoice = finder.castView(view, R.id.iv_playvoice, "field 'ivPlayVoice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three RelativeLayouts are containers whose visibility the activity's onClick and
    // onActivityResult toggle, so they need fields but no listener.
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
    view = finder.findRequiredView(source, R.id.iv_recordvoice, "field 'ivRecordVoice' and method 'onClick'");
    target.ivRecordVoice = finder.castView(view, R.id.iv_recordvoice, "field 'ivRecordVoice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // etFindtime is cast to the TextView type declared in the activity; castView fails with the
    // given description if the layout holds an incompatible view type.
    view = finder.findRequiredView(source, R.id.et_findtime, "field 'etFindtime'");
    target.etFindtime = finder.castView(view, R.id.et_findtime, "field 'etFindtime'");
    view = finder.findRequiredView(source, R.id.et_submit_title, "field 'etSubmitTitle'");
    target.etSubmitTitle = finder.castView(view, R.id.et_submit_title, "field 'etSubmitTitle'");
    view = finder.findRequiredView(source, R.id.et_submit_content, "field 'etSubmitContent'");
    target.etSubmitContent = finder.castView(view, R.id.et_submit_content, "field 'etSubmitContent'");
    view = finder.findRequiredView(source, R.id.iv_deletevoice, "field 'ivDeletevoice' and method 'onClick'");
    target.ivDeletevoice = finder.castView(view, R.id.iv_deletevoice, "field 'ivDeletevoice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_findadd, "field 'etFindadd'");
    target.etFindadd = finder.castView(view, R.id.et_findadd, "field 'etFindadd'");
    // From here on the ids only get a click listener and no field holds them, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_addimg, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    view = finder.findRequiredView(source, R.id.rl_chooseTime, "method 'onClick'");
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
    view = finder.findRequiredView(source, R.id.iv_location, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the seventeen fields that bind assigned, the same set in the same order.
   */
  @Override
  public void unbind(T target) {
    target.tvOne = null;
    target.tvTwo = null;
    target.tvThree = null;
    target.llChooseType = null;
    target.ivPlayVedio = null;
    target.ivPlayVoice = null;
    target.rlPlayVedio = null;
    target.rlPlayVedioBack = null;
    target.rlPlayVoice = null;
    target.photoRecyclerview = null;
    target.tvAddPhotoSize = null;
    target.ivRecordVoice = null;
    target.etFindtime = null;
    target.etSubmitTitle = null;
    target.etSubmitContent = null;
    target.ivDeletevoice = null;
    target.etFindadd = null;
  }
}
