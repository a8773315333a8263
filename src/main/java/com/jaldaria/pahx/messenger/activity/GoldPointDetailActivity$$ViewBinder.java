/*
 * Binds the six views of the idea detail screen to the activity's fields by resource id, and
 * clears them again on unbind. Every lookup is required, so a layout that lacks any of these ids
 * fails during bind, with the quoted field name in the message.
 */
package com.jaldaria.pahx.messenger.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jaldaria.pahx.messenger.R;

public class GoldPointDetailActivity$$ViewBinder<T extends com.jaldaria.pahx.messenger.activity.GoldPointDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView finds each view by id and castView converts it to the field's type; the
   * quoted string is used only to label errors.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_deatiltitle, "field 'tvDeatiltitle'");
    target.tvDeatiltitle = finder.castView(view, R.id.tv_deatiltitle, "field 'tvDeatiltitle'");
    view = finder.findRequiredView(source, R.id.tv_deatiltime, "field 'tvDeatiltime'");
    target.tvDeatiltime = finder.castView(view, R.id.tv_deatiltime, "field 'tvDeatiltime'");
    view = finder.findRequiredView(source, R.id.tv_statetitle, "field 'tvStatetitle'");
    target.tvStatetitle = finder.castView(view, R.id.tv_statetitle, "field 'tvStatetitle'");
    view = finder.findRequiredView(source, R.id.tv_statecontent, "field 'tvStatecontent'");
    target.tvStatecontent = finder.castView(view, R.id.tv_statecontent, "field 'tvStatecontent'");
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.tv_detailcontent, "field 'tvDetailcontent'");
    target.tvDetailcontent = finder.castView(view, R.id.tv_detailcontent, "field 'tvDetailcontent'");
  }

  /**
   * Nulls every bound field so the activity no longer holds references to the views.
   */
  @Override public void unbind(T target) {
    target.tvDeatiltitle = null;
    target.tvDeatiltime = null;
    target.tvStatetitle = null;
    target.tvStatecontent = null;
    target.banner = null;
    target.tvDetailcontent = null;
  }
}
