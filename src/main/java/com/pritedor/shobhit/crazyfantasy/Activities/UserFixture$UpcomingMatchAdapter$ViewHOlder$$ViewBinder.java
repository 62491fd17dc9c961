/*
 * Wires a fixture row's six views into UpcomingMatchAdapter.ViewHOlder: bind resolves the two logo
 * images and the series, team and time texts by id inside source, and unbind releases every field.
 */
package com.pritedor.shobhit.crazyfantasy.Activities;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.pritedor.shobhit.crazyfantasy.R;

public class UserFixture$UpcomingMatchAdapter$ViewHOlder$$ViewBinder<T extends UserFixture.UpcomingMatchAdapter.ViewHOlder> implements ViewBinder<T> {
  /**
   * Each view is required, so a row layout missing any of these ids makes findRequiredView fail
   * with a message naming that field; castView then converts the view to the field's declared
   * type.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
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

  /**
   * Clears all six references; the holder's fields stay null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.image_one = null;
    target.image_two = null;
    target.series = null;
    target.team_one = null;
    target.team_two = null;
    target.time = null;
  }
}
