/*
 * Looks up the eight widgets of one joined-contest row by id and stores them in the row holder's
 * fields, so the adapter can fill them on every bind without searching again. Unbind sets every
 * one of those fields back to null.
 */
package com.pritedor.shobhit.crazyfantasy.Fragments;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritedor.shobhit.crazyfantasy.R;

public class UserContestFragment$ContestAdapter$ViewHolder$$ViewBinder<T extends com.pritedor.shobhit.crazyfantasy.Fragments.UserContestFragment.ContestAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Ids are looked up in the same order as the fields are declared. A row layout missing any one
   * of them fails at bind time and names the field, instead of failing later at the first setText.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.winners, "field 'winners'");
    target.winners = finder.castView(view, R.id.winners, "field 'winners'");
    view = finder.findRequiredView(source, R.id.fee, "field 'fee'");
    target.fee = finder.castView(view, R.id.fee, "field 'fee'");
    view = finder.findRequiredView(source, R.id.spots, "field 'spots'");
    target.spots = finder.castView(view, R.id.spots, "field 'spots'");
    view = finder.findRequiredView(source, R.id.teams, "field 'teams'");
    target.teams = finder.castView(view, R.id.teams, "field 'teams'");
    view = finder.findRequiredView(source, R.id.join, "field 'join'");
    target.join = finder.castView(view, R.id.join, "field 'join'");
    // The progress widget is cast to a ProgressBar, not a TextView, to match its field type.
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = finder.castView(view, R.id.progress, "field 'progress'");
    view = finder.findRequiredView(source, R.id.fix_name, "field 'fix_name'");
    target.fix_name = finder.castView(view, R.id.fix_name, "field 'fix_name'");
  }

  /**
   * Clears exactly the eight fields bound above; a widget added to bind must be nulled here too.
   */
  @Override public void unbind(T target) {
    target.price = null;
    target.winners = null;
    target.fee = null;
    target.spots = null;
    target.teams = null;
    target.join = null;
    target.progress = null;
    target.fix_name = null;
  }
}
