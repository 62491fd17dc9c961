/*
 * Binds the eleven view fields of a joined-contest row holder to views in that row and clears them
 * again. The holder's constructor calls this binding, and onBindViewHolder in the activity then
 * fills the fields. The row layout must contain every listed id.
 */
package com.pritedor.shobhit.crazyfantasy.Activities;

import android.view.View;

import butterknife.ButterKnife;

import com.pritedor.shobhit.crazyfantasy.R;

public class MyContestActivity$ContestAdapter$ViewHolder$$ViewBinder<T extends MyContestActivity.ContestAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup runs against the row view passed as source, not the activity, so ids only need to
   * be unique within one row layout.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.price = finder.castView((View) finder.findRequiredView(source, R.id.price, "field 'price'"), R.id.price, "field 'price'");
    target.winners = finder.castView((View) finder.findRequiredView(source, R.id.winners, "field 'winners'"), R.id.winners, "field 'winners'");
    target.fee = finder.castView((View) finder.findRequiredView(source, R.id.fee, "field 'fee'"), R.id.fee, "field 'fee'");
    target.fix_name = finder.castView((View) finder.findRequiredView(source, R.id.fix_name, "field 'fix_name'"), R.id.fix_name, "field 'fix_name'");
    target.spots = finder.castView((View) finder.findRequiredView(source, R.id.spots, "field 'spots'"), R.id.spots, "field 'spots'");
    target.teams = finder.castView((View) finder.findRequiredView(source, R.id.teams, "field 'teams'"), R.id.teams, "field 'teams'");
    target.join = finder.castView((View) finder.findRequiredView(source, R.id.join, "field 'join'"), R.id.join, "field 'join'");
    // The progress bar and live_parent are cast to ProgressBar and RelativeLayout, so the views in
    // the layout must be of those types or the cast fails.
    target.progress = finder.castView((View) finder.findRequiredView(source, R.id.progress, "field 'progress'"), R.id.progress, "field 'progress'");
    target.winning_user = finder.castView((View) finder.findRequiredView(source, R.id.winning_user, "field 'winning_user'"), R.id.winning_user, "field 'winning_user'");
    target.user_points = finder.castView((View) finder.findRequiredView(source, R.id.user_points, "field 'user_points'"), R.id.user_points, "field 'user_points'");
    target.live_parent = finder.castView((View) finder.findRequiredView(source, R.id.live_parent, "field 'live_parent'"), R.id.live_parent, "field 'live_parent'");
  }

  /**
   * Drops every view reference taken in bind so the holder keeps none of them after unbinding.
   */
  @Override public void unbind(T target) {
    target.price = null;
    target.winners = null;
    target.fee = null;
    target.fix_name = null;
    target.spots = null;
    target.teams = null;
    target.join = null;
    target.progress = null;
    target.winning_user = null;
    target.user_points = null;
    target.live_parent = null;
  }
}
