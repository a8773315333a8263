/*
 * Connects IdentityActivity's six card text fields and its submit view to the views in the
 * inflated layout, and wires two click handlers: the submit view calls onClick and the rescan row
 * calls reScanCard. bind looks up each id once, casts it into the matching field, and attaches a
 * DebouncingOnClickListener, which filters rapid repeated taps. unbind clears the seven fields
 * again so the activity no longer holds those views.
 */
package com.jaldaria.pahx.messenger.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaldaria.pahx.messenger.R;

public class IdentityActivity$$ViewBinder<T extends IdentityActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id, so every id
    // looked up here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.et_cardname, "field 'etCardname'");
    target.etCardname = finder.castView(view, R.id.et_cardname, "field 'etCardname'");
    view = finder.findRequiredView(source, R.id.et_cardsex, "field 'etCardsex'");
    target.etCardsex = finder.castView(view, R.id.et_cardsex, "field 'etCardsex'");
    view = finder.findRequiredView(source, R.id.et_cardfolk, "field 'etCardfolk'");
    target.etCardfolk = finder.castView(view, R.id.et_cardfolk, "field 'etCardfolk'");
    view = finder.findRequiredView(source, R.id.et_cardbirthday, "field 'etCardbirthday'");
    target.etCardbirthday = finder.castView(view, R.id.et_cardbirthday, "field 'etCardbirthday'");
    view = finder.findRequiredView(source, R.id.et_cardid, "field 'etCardid'");
    target.etCardid = finder.castView(view, R.id.et_cardid, "field 'etCardid'");
    view = finder.findRequiredView(source, R.id.et_cardaddress, "field 'etCardaddress'");
    target.etCardaddress = finder.castView(view, R.id.et_cardaddress, "field 'etCardaddress'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvsubmit' and method 'onClick'");
    target.tvsubmit = finder.castView(view, R.id.tv_submit, "field 'tvsubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick();
      }
    });
    // The rescan row only gets a listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ll_rescan, "method 'reScanCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.reScanCard();
      }
    });
  }

  @Override public void unbind(T target) {
    target.etCardname = null;
    target.etCardsex = null;
    target.etCardfolk = null;
    target.etCardbirthday = null;
    target.etCardid = null;
    target.etCardaddress = null;
    target.tvsubmit = null;
  }
}
