/*
 * Connects MessageLogActivity's two annotated fields to their views. bind looks up the recycler
 * and the empty-message text by id and casts them into the target's fields, and unbind clears
 * both.
 */
package com.jaldaria.pahx.messenger.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaldaria.pahx.messenger.R;

public class MessageLogActivity$$ViewBinder<T extends MessageLogActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.recycler_message, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_message, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_messagempty, "field 'tvInfoempty'");
    target.tvInfoempty = finder.castView(view, R.id.tv_messagempty, "field 'tvInfoempty'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.tvInfoempty = null;
  }
}
