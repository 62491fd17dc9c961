/*
 * Connects the seven view fields of one captain-page row to views in the row layout: bind looks up
 * each id under source, casts it to the field type and assigns it, and unbind clears them.
 * PlayerAdapter.ViewHolder calls bind from its constructor with the row view as source, so the
 * fields are set before onBindViewHolder reads them.
 */
package com.pritedor.shobhit.crazyfantasy.Fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritedor.shobhit.crazyfantasy.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CreateTeamFrag$PlayerAdapter$ViewHolder$$ViewBinder<T extends com.pritedor.shobhit.crazyfantasy.Fragments.CreateTeamFrag.PlayerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.points, "field 'points'");
    target.points = finder.castView(view, R.id.points, "field 'points'");
    // two_x and one_x are the badge images that onBindViewHolder shows or hides according to the
    // captain and vice captain marks.
    view = finder.findRequiredView(source, R.id.two_x, "field 'two_x'");
    target.two_x = finder.castView(view, R.id.two_x, "field 'two_x'");
    view = finder.findRequiredView(source, R.id.one_x, "field 'one_x'");
    target.one_x = finder.castView(view, R.id.one_x, "field 'one_x'");
    view = finder.findRequiredView(source, R.id.captain, "field 'captain'");
    target.captain = finder.castView(view, R.id.captain, "field 'captain'");
    view = finder.findRequiredView(source, R.id.vice_captain, "field 'vice_captain'");
    target.vice_captain = finder.castView(view, R.id.vice_captain, "field 'vice_captain'");
  }

  /**
   * Sets all seven fields to null; a holder whose fields are cleared must not be bound again.
   */
  @Override public void unbind(T target) {
    target.image = null;
    target.name = null;
    target.points = null;
    target.two_x = null;
    target.one_x = null;
    target.captain = null;
    target.vice_captain = null;
  }
}
