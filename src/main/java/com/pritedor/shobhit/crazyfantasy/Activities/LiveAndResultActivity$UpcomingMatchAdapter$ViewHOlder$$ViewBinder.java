/*
 * Fills the six row views of an upcoming-match holder from its item view, and clears them on
 * unbind. Each view is found as a required view by its id and cast to the field's type. The
 * ViewHOlder constructor reaches this class through ButterKnife.bind(this, itemView).
 */
package com.pritedor.shobhit.crazyfantasy.Activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritedor.shobhit.crazyfantasy.R;

public class LiveAndResultActivity$UpcomingMatchAdapter$ViewHOlder$$ViewBinder<T extends com.pritedor.shobhit.crazyfantasy.Activities.LiveAndResultActivity.UpcomingMatchAdapter.ViewHOlder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with its description string when the row layout lacks that id, so the
    // layout must contain all six ids.
    view = finder.findRequiredView(source, R.id.image_one, "field 'image_one'");
    target.image_one = (ImageView) finder.castView(view, R.id.image_one, "field 'image_one'");
    view = finder.findRequiredView(source, R.id.image_two, "field 'image_two'");
    target.image_two = (ImageView) finder.castView(view, R.id.image_two, "field 'image_two'");
    view = finder.findRequiredView(source, R.id.series, "field 'series'");
    target.series = (TextView) finder.castView(view, R.id.series, "field 'series'");
    view = finder.findRequiredView(source, R.id.team_one, "field 'team_one'");
    target.team_one = (TextView) finder.castView(view, R.id.team_one, "field 'team_one'");
    view = finder.findRequiredView(source, R.id.team_two, "field 'team_two'");
    target.team_two = (TextView) finder.castView(view, R.id.team_two, "field 'team_two'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = (TextView) finder.castView(view, R.id.time, "field 'time'");
  }

  /**
   * Sets every bound field to null, so the holder keeps no reference to its views afterward.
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
