/*
 * Connects MineInfoFragment to its layout by looking up the recycler, the swipe-refresh container
 * and the empty-state label by id and storing them in the fragment's fields. No click listeners
 * are attached, and unbind only nulls the three fields.
 */
package com.jaldaria.pahx.messenger.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldaria.pahx.messenger.R;

public class MineInfoFragment$$ViewBinder<T extends MineInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws with the quoted description if the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.recycler_info, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_info, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refresh_mineinfo, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.refresh_mineinfo, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_infoempty, "field 'tvInfoempty'");
    target.tvInfoempty = finder.castView(view, R.id.tv_infoempty, "field 'tvInfoempty'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.tvInfoempty = null;
  }
}
