/*
 * Binds the nine view fields of SharedBikeDetailActivity to the inflated layout and releases them
 * again. bind finds each view by resource id in the source and casts it into the matching field.
 * unbind sets every one of those fields back to null, so the activity may only touch them between
 * the two calls.
 */
package com.jaldaria.pahx.messenger.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldaria.pahx.messenger.R;
import com.youth.banner.Banner;

public class SharedBikeDetailActivity$$ViewBinder<T extends SharedBikeDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: if an id is missing from the layout, ButterKnife fails and names the
   * field from the quoted description. The result is then cast to the declared type of the field,
   * such as Banner or TextView.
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
    // The banner field is a Banner from the youth banner library, not a TextView, so the cast here
    // yields that widget type.
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.tv_bikeCompany, "field 'tvBikeCompany'");
    target.tvBikeCompany = finder.castView(view, R.id.tv_bikeCompany, "field 'tvBikeCompany'");
    view = finder.findRequiredView(source, R.id.tv_bikeNum, "field 'tvBikeNum'");
    target.tvBikeNum = finder.castView(view, R.id.tv_bikeNum, "field 'tvBikeNum'");
    view = finder.findRequiredView(source, R.id.tv_bikebroke, "field 'tvBikebroke'");
    target.tvBikebroke = finder.castView(view, R.id.tv_bikebroke, "field 'tvBikebroke'");
    view = finder.findRequiredView(source, R.id.tv_detailaddress, "field 'tvDetailaddress'");
    target.tvDetailaddress = finder.castView(view, R.id.tv_detailaddress, "field 'tvDetailaddress'");
  }

  /**
   * Only the fields are cleared. This drops the references to views so a destroyed activity does
   * not keep its layout alive.
   */
  @Override public void unbind(T target) {
    target.tvDeatiltitle = null;
    target.tvDeatiltime = null;
    target.tvStatetitle = null;
    target.tvStatecontent = null;
    target.banner = null;
    target.tvBikeCompany = null;
    target.tvBikeNum = null;
    target.tvBikebroke = null;
    target.tvDetailaddress = null;
  }
}
