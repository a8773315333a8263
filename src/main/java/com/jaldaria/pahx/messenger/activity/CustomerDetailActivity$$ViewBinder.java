/*
 * Looks up each required view of a CustomerDetailActivity layout and stores it in the matching
 * field of the target. Three views also get click handlers that call toCommentList, toReModify and
 * toFeedBack on the target. ButterKnife's Finder finds each view by id and casts it to the field's
 * type. bind must run before the activity reads any of these fields, and unbind later clears them.
 * Each click handler is a DebouncingOnClickListener, which ignores a second click that arrives
 * right after the first.
 */
package com.jaldaria.pahx.messenger.activity;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaldaria.pahx.messenger.R;
import com.youth.banner.Banner;

public class CustomerDetailActivity$$ViewBinder<T extends CustomerDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails instead of returning null when the id is absent, and the quoted
        // description names the field in that error. castView then checks the view against the
        // declared field type, so a layout whose view has another class fails here.
        view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
        target.banner = finder.castView(view, R.id.banner, "field 'banner'");
        view = finder.findRequiredView(source, R.id.ll_comment, "field 'llComment'");
        target.llComment = finder.castView(view, R.id.ll_comment, "field 'llComment'");
        view = finder.findRequiredView(source, R.id.card_view, "field 'cardView'");
        target.cardView = finder.castView(view, R.id.card_view, "field 'cardView'");
        view = finder.findRequiredView(source, R.id.tv_deatiltitle, "field 'tvDeatiltitle'");
        target.tvDeatiltitle = finder.castView(view, R.id.tv_deatiltitle, "field 'tvDeatiltitle'");
        view = finder.findRequiredView(source, R.id.tv_deatiltime, "field 'tvDeatiltime'");
        target.tvDeatiltime = finder.castView(view, R.id.tv_deatiltime, "field 'tvDeatiltime'");
        view = finder.findRequiredView(source, R.id.tv_statetitle, "field 'tvStatetitle'");
        target.tvStatetitle = finder.castView(view, R.id.tv_statetitle, "field 'tvStatetitle'");
        view = finder.findRequiredView(source, R.id.tv_statecontent, "field 'tvStatecontent'");
        target.tvStatecontent = finder.castView(view, R.id.tv_statecontent, "field 'tvStatecontent'");
        view = finder.findRequiredView(source, R.id.tv_detailconten, "field 'tvDetailcontent'");
        target.tvDetailcontent = finder.castView(view, R.id.tv_detailconten, "field 'tvDetailcontent'");
        view = finder.findRequiredView(source, R.id.tv_detailaddress, "field 'tvDetailaddress'");
        target.tvDetailaddress = finder.castView(view, R.id.tv_detailaddress, "field 'tvDetailaddress'");
        // The comment counter is both a bound field and a click target, so its description names
        // both. One lookup serves both the cast below and the listener.
        view = finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'toCommentList'");
        target.tvComment = finder.castView(view, R.id.tv_comment, "field 'tvComment'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The listener captures the final target, so the click always calls the instance
                // that was passed to bind.
                target.toCommentList();
            }
        });
        view = finder.findRequiredView(source, R.id.et_commecnt, "field 'etComment'");
        target.etComment = finder.castView(view, R.id.et_commecnt, "field 'etComment'");
        // Only a click handler is attached here, with no field assignment, so unbind has nothing
        // to clear for this id. The same applies to tv_right_menu below.
        view = finder.findRequiredView(source, R.id.iv_right_menu, "method 'toReModify'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toReModify();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_right_menu, "method 'toFeedBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toFeedBack();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // unbind nulls only the eleven bound fields. The three click listeners set in bind stay on
        // their views.
        target.banner = null;
        target.llComment = null;
        target.cardView = null;
        target.tvDeatiltitle = null;
        target.tvDeatiltime = null;
        target.tvStatetitle = null;
        target.tvStatecontent = null;
        target.tvDetailcontent = null;
        target.tvDetailaddress = null;
        target.tvComment = null;
        target.etComment = null;
    }
}
