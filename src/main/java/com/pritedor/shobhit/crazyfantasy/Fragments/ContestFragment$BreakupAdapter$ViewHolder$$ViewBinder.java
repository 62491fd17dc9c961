/*
 * Fills the two text fields of a prize-breakup row holder from its row view, and nulls them on
 * unbind. A missing id or a non-TextView under either id makes bind throw rather than leave a
 * field null.
 */
package com.pritedor.shobhit.crazyfantasy.Fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritedor.shobhit.crazyfantasy.R;

/**
 * Bound from the holder's constructor, so every breakup row has title and amnt set before
 * onBindViewHolder writes rank and amount into them.
 */
public class ContestFragment$BreakupAdapter$ViewHolder$$ViewBinder<T extends com.pritedor.shobhit.crazyfantasy.Fragments.ContestFragment.BreakupAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.amnt, "field 'amnt'");
    target.amnt = (TextView) finder.castView(view, R.id.amnt, "field 'amnt'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.amnt = null;
  }
}
