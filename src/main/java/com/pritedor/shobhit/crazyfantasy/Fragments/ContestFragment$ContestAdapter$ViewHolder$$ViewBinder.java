/*
 * Resolves the seven widgets of one contest list row and assigns them to the row holder's fields.
 * bind runs in the holder's constructor, so the adapter can fill price, winners, fee, spots,
 * teams, the join button and the progress bar as soon as a holder exists. Each lookup is required:
 * an absent id or a mismatched widget type aborts binding with an exception. unbind reverses every
 * assignment by nulling the same fields.
 */
package com.pritedor.shobhit.crazyfantasy.Fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritedor.shobhit.crazyfantasy.R;

public class ContestFragment$ContestAdapter$ViewHolder$$ViewBinder<T extends com.pritedor.shobhit.crazyfantasy.Fragments.ContestFragment.ContestAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The row layout's price and teams ids are TextViews here, even though the fragment's own layout
   * uses those ids for other widget types. The cast follows this holder's fields, not the
   * fragment's.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = (TextView) finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.winners, "field 'winners'");
    target.winners = (TextView) finder.castView(view, R.id.winners, "field 'winners'");
    view = finder.findRequiredView(source, R.id.fee, "field 'fee'");
    target.fee = (TextView) finder.castView(view, R.id.fee, "field 'fee'");
    view = finder.findRequiredView(source, R.id.spots, "field 'spots'");
    target.spots = (TextView) finder.castView(view, R.id.spots, "field 'spots'");
    view = finder.findRequiredView(source, R.id.teams, "field 'teams'");
    target.teams = (TextView) finder.castView(view, R.id.teams, "field 'teams'");
    view = finder.findRequiredView(source, R.id.join, "field 'join'");
    target.join = (Button) finder.castView(view, R.id.join, "field 'join'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = (ProgressBar) finder.castView(view, R.id.progress, "field 'progress'");
  }

  /**
   * Clears exactly the fields set by bind, leaving the holder with no references into its row
   * view.
   */
  @Override public void unbind(T target) {
    target.price = null;
    target.winners = null;
    target.fee = null;
    target.spots = null;
    target.teams = null;
    target.join = null;
    target.progress = null;
  }
}
