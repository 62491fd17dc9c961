/*
 * Looks up the six views of one match row by resource id and stores each on the row holder's field
 * of the same name, cast to that field's type. The ViewHOlder constructor triggers this through
 * ButterKnife.bind, and unbind sets all six fields back to null.
 */
package com.pritedor.shobhit.crazyfantasy.Fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.pritedor.shobhit.crazyfantasy.R;

public class ResultList$UpcomingMatchAdapter$ViewHOlder$$ViewBinder<T extends ResultList.UpcomingMatchAdapter.ViewHOlder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so the row layout the adapter inflates must contain every one of
    // these ids, or binding stops with an error naming the field.
    view = finder.findRequiredView(source, R.id.image_one, "field 'image_one'");
    target.image_one = finder.castView(view, R.id.image_one, "field 'image_one'");
    view = finder.findRequiredView(source, R.id.image_two, "field 'image_two'");
    target.image_two = finder.castView(view, R.id.image_two, "field 'image_two'");
    view = finder.findRequiredView(source, R.id.series, "field 'series'");
    target.series = finder.castView(view, R.id.series, "field 'series'");
    view = finder.findRequiredView(source, R.id.team_one, "field 'team_one'");
    target.team_one = finder.castView(view, R.id.team_one, "field 'team_one'");
    view = finder.findRequiredView(source, R.id.team_two, "field 'team_two'");
    target.team_two = finder.castView(view, R.id.team_two, "field 'team_two'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the holder's references to the row's views.
    target.image_one = null;
    target.image_two = null;
    target.series = null;
    target.team_one = null;
    target.team_two = null;
    target.time = null;
  }
}
