/*
 * Connects RentHouseActivity to its layout. bind fills the image grid, the seven text inputs for
 * the house owner and the tenant, and the tenant list text view. It then sends taps on the
 * add-tenant and submit views to the activity's onClick, which branches on the view id. unbind
 * sets all nine view fields back to null.
 */
package com.jaldaria.pahx.messenger.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaldaria.pahx.messenger.R;

public class RentHouseActivity$$ViewBinder<T extends com.jaldaria.pahx.messenger.activity.RentHouseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field name if the id is missing from the layout. castView
    // fails if the view is not of the field's declared type, so the ids here and in the layout
    // must agree.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.et_houseadd, "field 'etHouseAdd'");
    target.etHouseAdd = finder.castView(view, R.id.et_houseadd, "field 'etHouseAdd'");
    view = finder.findRequiredView(source, R.id.et_house_owner, "field 'etHouseOwner'");
    target.etHouseOwner = finder.castView(view, R.id.et_house_owner, "field 'etHouseOwner'");
    view = finder.findRequiredView(source, R.id.et_house_owner_idcard, "field 'etHouseOwnerIdcard'");
    target.etHouseOwnerIdcard = finder.castView(view, R.id.et_house_owner_idcard, "field 'etHouseOwnerIdcard'");
    view = finder.findRequiredView(source, R.id.et_house_owner_phone, "field 'etHouseOwnerPhone'");
    target.etHouseOwnerPhone = finder.castView(view, R.id.et_house_owner_phone, "field 'etHouseOwnerPhone'");
    view = finder.findRequiredView(source, R.id.et_lessee_name, "field 'etLesseeName'");
    target.etLesseeName = finder.castView(view, R.id.et_lessee_name, "field 'etLesseeName'");
    view = finder.findRequiredView(source, R.id.et_lessee_idcard, "field 'etLesseeIdcard'");
    target.etLesseeIdcard = finder.castView(view, R.id.et_lessee_idcard, "field 'etLesseeIdcard'");
    view = finder.findRequiredView(source, R.id.et_lessee_phone, "field 'etLesseePhone'");
    target.etLesseePhone = finder.castView(view, R.id.et_lessee_phone, "field 'etLesseePhone'");
    view = finder.findRequiredView(source, R.id.tv_lessee_list, "field 'tvLesseeList'");
    target.tvLesseeList = finder.castView(view, R.id.tv_lessee_list, "field 'tvLesseeList'");
    // Both buttons go to the same onClick. The tapped view is passed along so that onClick can
    // switch on its id.
    view = finder.findRequiredView(source, R.id.tv_add_lessee, "method 'onClick'");
    // DebouncingOnClickListener ignores rapid repeated taps, which keeps a quick double tap from
    // adding a tenant twice or submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_submit_house, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clearing the fields means the activity no longer holds its views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.etHouseAdd = null;
    target.etHouseOwner = null;
    target.etHouseOwnerIdcard = null;
    target.etHouseOwnerPhone = null;
    target.etLesseeName = null;
    target.etLesseeIdcard = null;
    target.etLesseePhone = null;
    target.tvLesseeList = null;
  }
}
