/*
 * Attaches the player row's photo, selection icon, name, points, credits and team views to the
 * holder by id, raising an error when any of them is missing. Unbind nulls all six fields so a
 * released holder no longer keeps the views.
 */
package com.pritedor.shobhit.crazyfantasy.Adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritedor.shobhit.crazyfantasy.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PlayersAdapter$ViewHolder$$ViewBinder<T extends PlayersAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is first found in the source and then cast to its field's type; the field name is
   * used in the message if either step fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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

  @Override public void unbind(T target) {
    target.image = null;
    target.select_icon = null;
    target.name = null;
    target.points = null;
    target.credits = null;
    target.team = null;
  }
}
