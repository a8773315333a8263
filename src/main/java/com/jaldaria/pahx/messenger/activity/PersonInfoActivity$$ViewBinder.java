/*
 * Attaches the nine profile TextView fields of a PersonInfoActivity to the views in its layout,
 * and detaches them again. bind looks up each view by resource id through the finder, then casts
 * it to the field's declared type. unbind sets every field back to null. The activity can only use
 * these fields after bind has run, and they are null again after unbind.
 */
package com.jaldaria.pahx.messenger.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jaldaria.pahx.messenger.R;

public class PersonInfoActivity$$ViewBinder<T extends com.jaldaria.pahx.messenger.activity.PersonInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails binding when the id is missing from the inflated layout, and the
    // quoted text names the field in that error. Each view is looked up first and then cast into
    // its field.
    view = finder.findRequiredView(source, R.id.tv_cardname, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_cardname, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_cardsex, "field 'tvSex'");
    target.tvSex = finder.castView(view, R.id.tv_cardsex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.tv_cardfolk, "field 'tvNation'");
    target.tvNation = finder.castView(view, R.id.tv_cardfolk, "field 'tvNation'");
    view = finder.findRequiredView(source, R.id.tv_cardbirthday, "field 'tvBirthday'");
    target.tvBirthday = finder.castView(view, R.id.tv_cardbirthday, "field 'tvBirthday'");
    view = finder.findRequiredView(source, R.id.tv_cardid, "field 'tvCardId'");
    target.tvCardId = finder.castView(view, R.id.tv_cardid, "field 'tvCardId'");
    view = finder.findRequiredView(source, R.id.tv_cardaddress, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_cardaddress, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_police, "field 'tvPolice'");
    target.tvPolice = finder.castView(view, R.id.tv_police, "field 'tvPolice'");
    view = finder.findRequiredView(source, R.id.tv_createtime, "field 'tvCreatetime'");
    target.tvCreatetime = finder.castView(view, R.id.tv_createtime, "field 'tvCreatetime'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
  }

  /**
   * Clears all nine fields so that the activity no longer holds references to views of a layout
   * that may be gone.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvSex = null;
    target.tvNation = null;
    target.tvBirthday = null;
    target.tvCardId = null;
    target.tvAddress = null;
    target.tvPolice = null;
    target.tvCreatetime = null;
    target.tvPhone = null;
  }
}
