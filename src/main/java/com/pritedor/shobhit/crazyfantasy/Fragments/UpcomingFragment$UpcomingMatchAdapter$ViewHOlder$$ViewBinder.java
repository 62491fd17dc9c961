/*
 * Looks up the six views of one upcoming-match row by id and stores them in the matching
 * ViewHOlder fields, each lookup followed by a cast to ImageView or TextView; unbind sets all six
 * back to null. The ViewHOlder constructor triggers bind through ButterKnife.bind, so the fields
 * are filled before onBindViewHolder writes into them.
 */
package com.pritedor.shobhit.crazyfantasy.Fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritedor.shobhit.crazyfantasy.R;

public class UpcomingFragment$UpcomingMatchAdapter$ViewHOlder$$ViewBinder<T extends UpcomingFragment.UpcomingMatchAdapter.ViewHOlder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id is required: a row layout lacking any of them makes bind fail instead of leaving a
    // field null.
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

  @Override public void unbind(T target) {
    target.image_one = null;
    target.image_two = null;
    target.series = null;
    target.team_one = null;
    target.team_two = null;
    target.time = null;
  }
}
