/*
 * Fills the six view fields of a match row holder from the row layout by id in bind: two
 * ImageViews for the team logos and four TextViews for series, team names and time. unbind sets
 * each of them back to null.
 */
package com.pritedor.shobhit.crazyfantasy.Fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritedor.shobhit.crazyfantasy.R;

public class LiveAndResultFrag$UpcomingMatchAdapter$ViewHOlder$$ViewBinder<T extends LiveAndResultFrag.UpcomingMatchAdapter.ViewHOlder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Each lookup goes through findRequiredView and then castView. A missing id or a view of
    // another type stops the binding with an error that names the field from the quoted text.
    target.image_one = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_one, "field 'image_one'"), R.id.image_one, "field 'image_one'");
    target.image_two = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_two, "field 'image_two'"), R.id.image_two, "field 'image_two'");
    target.series = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.series, "field 'series'"), R.id.series, "field 'series'");
    target.team_one = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.team_one, "field 'team_one'"), R.id.team_one, "field 'team_one'");
    target.team_two = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.team_two, "field 'team_two'"), R.id.team_two, "field 'team_two'");
    target.time = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.time, "field 'time'"), R.id.time, "field 'time'");
  }

  @Override
  public void unbind(T target) {
    // Clearing all six fields lets a dropped holder release its row views.
    target.image_one = null;
    target.image_two = null;
    target.series = null;
    target.team_one = null;
    target.team_two = null;
    target.time = null;
  }
}
