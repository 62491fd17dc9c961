/*
 * Attaches the six views of an all-rounder row to AllRounderAdapter.ViewHolder. bind finds the
 * player photo, the selection icon and the name, points, credits and team texts by id in source,
 * casting each to its field type, and unbind nulls them.
 */
package com.pritedor.shobhit.crazyfantasy.Adapters;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.pritedor.shobhit.crazyfantasy.R;

public class AllRounderAdapter$ViewHolder$$ViewBinder<T extends AllRounderAdapter.ViewHolder> implements ViewBinder<T> {
  /**
   * Every lookup is required; a missing id stops binding with an error naming that field, so the
   * row layout must contain all six.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.select_icon, "field 'select_icon'");
    target.select_icon = finder.castView(view, R.id.select_icon, "field 'select_icon'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.points, "field 'points'");
    target.points = finder.castView(view, R.id.points, "field 'points'");
    view = finder.findRequiredView(source, R.id.credits, "field 'credits'");
    target.credits = finder.castView(view, R.id.credits, "field 'credits'");
    view = finder.findRequiredView(source, R.id.team, "field 'team'");
    target.team = finder.castView(view, R.id.team, "field 'team'");
  }

  /**
   * Drops all six view references, so the holder keeps none until it is bound again.
   */
  @Override public void unbind(T target) {
    target.image = null;
    target.select_icon = null;
    target.name = null;
    target.points = null;
    target.credits = null;
    target.team = null;
  }
}
