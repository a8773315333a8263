/*
 * Wires a RentHouseDetailActivity instance to its layout for Butter Knife. bind finds each of
 * seven views by resource id in the given source and stores it in the matching field of the
 * target. unbind sets those same seven fields back to null. The activity's view fields hold views
 * only between the two calls.
 */
package com.jaldaria.pahx.messenger.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldaria.pahx.messenger.R;

public class RentHouseDetailActivity$$ViewBinder<T extends com.jaldaria.pahx.messenger.activity.RentHouseDetailActivity > implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a missing id raises an error that carries the quoted
   * field description. castView then converts the found view to the field's declared type,
   * TextView or RecyclerView.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_houseadd, "field 'tvHouseAdd'");
    target.tvHouseAdd = finder.castView(view, R.id.tv_houseadd, "field 'tvHouseAdd'");
    view = finder.findRequiredView(source, R.id.tv_house_owener_name, "field 'tvHouseOwenerName'");
    target.tvHouseOwenerName = finder.castView(view, R.id.tv_house_owener_name, "field 'tvHouseOwenerName'");
    view = finder.findRequiredView(source, R.id.tv_house_owener_cardid, "field 'tvHouseOwenerCardid'");
    target.tvHouseOwenerCardid = finder.castView(view, R.id.tv_house_owener_cardid, "field 'tvHouseOwenerCardid'");
    view = finder.findRequiredView(source, R.id.tv_house_owener_phone, "field 'tvHouseOwenerPhone'");
    target.tvHouseOwenerPhone = finder.castView(view, R.id.tv_house_owener_phone, "field 'tvHouseOwenerPhone'");
    view = finder.findRequiredView(source, R.id.recycler_rent, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_rent, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_statetitle, "field 'tvStatetitle'");
    target.tvStatetitle = finder.castView(view, R.id.tv_statetitle, "field 'tvStatetitle'");
    view = finder.findRequiredView(source, R.id.tv_statecontent, "field 'tvStatecontent'");
    target.tvStatecontent = finder.castView(view, R.id.tv_statecontent, "field 'tvStatecontent'");
  }

  /**
   * Nulling the fields drops the activity's references to its views.
   */
  @Override public void unbind(T target) {
    target.tvHouseAdd = null;
    target.tvHouseOwenerName = null;
    target.tvHouseOwenerCardid = null;
    target.tvHouseOwenerPhone = null;
    target.mRecyclerView = null;
    target.tvStatetitle = null;
    target.tvStatecontent = null;
  }
}
