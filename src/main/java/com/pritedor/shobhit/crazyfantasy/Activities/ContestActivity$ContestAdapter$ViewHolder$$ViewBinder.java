/*
 * Fills the seven view fields of a contest row holder from the row view passed as source, casting
 * each to its declared type, and nulls all seven in unbind. Every lookup is required, so a row
 * layout that lacks any of these ids, or holds another view class there, fails when the holder is
 * built.
 */
package com.pritedor.shobhit.crazyfantasy.Activities;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritedor.shobhit.crazyfantasy.R;

public class ContestActivity$ContestAdapter$ViewHolder$$ViewBinder<T extends com.pritedor.shobhit.crazyfantasy.Activities.ContestActivity.ContestAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The activity binds views with several of the same ids. Here the search is limited to source,
    // the row's own view, so each row holder gets its own price, teams and join.
    target.price = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.price, "field 'price'"), R.id.price, "field 'price'");
    target.winners = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.winners, "field 'winners'"), R.id.winners, "field 'winners'");
    target.fee = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.fee, "field 'fee'"), R.id.fee, "field 'fee'");
    target.spots = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.spots, "field 'spots'"), R.id.spots, "field 'spots'");
    target.teams = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.teams, "field 'teams'"), R.id.teams, "field 'teams'");
    target.join = (Button) finder.castView((View) finder.findRequiredView(source, R.id.join, "field 'join'"), R.id.join, "field 'join'");
    target.progress = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.progress, "field 'progress'"), R.id.progress, "field 'progress'");
  }

  @Override
  public void unbind(T target) {
    target.price = null;
    target.winners = null;
    target.fee = null;
    target.spots = null;
    target.teams = null;
    target.join = null;
    target.progress = null;
  }
}
