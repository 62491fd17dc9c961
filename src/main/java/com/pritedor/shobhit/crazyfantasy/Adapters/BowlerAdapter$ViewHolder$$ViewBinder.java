/*
 * Connects the six view fields of BowlerAdapter's ViewHolder to the views in a row, and clears
 * those fields on unbind.
 */
package com.pritedor.shobhit.crazyfantasy.Adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.pritedor.shobhit.crazyfantasy.R;

public class BowlerAdapter$ViewHolder$$ViewBinder<T extends com.pritedor.shobhit.crazyfantasy.Adapters.BowlerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up each id in source, fails through ButterKnife with the quoted field description if it
   * is absent, and casts the view to the field's type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
   * Drops the holder's references to the row's views by setting each bound field to null.
   */
  @Override
  public void unbind(T target) {
    target.image = null;
    target.select_icon = null;
    target.name = null;
    target.points = null;
    target.credits = null;
    target.team = null;
  }
}
