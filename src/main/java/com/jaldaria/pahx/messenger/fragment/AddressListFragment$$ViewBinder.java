/*
 * Attaches the three views that AddressListFragment uses from a layout source, and detaches them
 * again. bind looks up each id in source with findRequiredView, then castView converts the found
 * view to the field's declared type; the quoted field name labels each lookup. unbind sets the
 * same three fields to null so the fragment no longer holds those views.
 */
package com.jaldaria.pahx.messenger.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldaria.pahx.messenger.R;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;

public class AddressListFragment$$ViewBinder<T extends AddressListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_contact, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_contact, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.indexBar, "field 'mIndexBar'");
    target.mIndexBar = finder.castView(view, R.id.indexBar, "field 'mIndexBar'");
    view = finder.findRequiredView(source, R.id.tvSideBarHint, "field 'mTvSideBarHint'");
    target.mTvSideBarHint = finder.castView(view, R.id.tvSideBarHint, "field 'mTvSideBarHint'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mIndexBar = null;
    target.mTvSideBarHint = null;
  }
}
