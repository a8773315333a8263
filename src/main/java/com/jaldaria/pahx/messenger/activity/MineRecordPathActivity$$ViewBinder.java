/*
 * Assigns MineRecordPathActivity's list, swipe-refresh layout and empty label from their layout
 * ids, and nulls all three on unbind. findRequiredView fails if an id is absent, so bind has to
 * follow setContentView. After unbind, the activity's null checks skip any late view updates.
 */
package com.jaldaria.pahx.messenger.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldaria.pahx.messenger.R;

public class MineRecordPathActivity$$ViewBinder<T extends MineRecordPathActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView converts the found view to each field's declared type. The quoted text names the
    // field in failure messages.
    view = finder.findRequiredView(source, R.id.recycler_mine_path, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_mine_path, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refresh_path, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.refresh_path, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_pathempty, "field 'tvInfoempty'");
    target.tvInfoempty = finder.castView(view, R.id.tv_pathempty, "field 'tvInfoempty'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.tvInfoempty = null;
  }
}
