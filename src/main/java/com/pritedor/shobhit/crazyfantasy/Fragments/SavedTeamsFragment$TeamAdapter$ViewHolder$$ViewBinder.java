/*
 * Fills the ten view fields of one saved-team row holder from its item view, and clears them on
 * unbind. bind resolves each id through the finder, casts the view to the field's type and assigns
 * it. The holder's constructor calls ButterKnife.bind, so every field is set before
 * onBindViewHolder writes text or attaches click listeners.
 */
package com.pritedor.shobhit.crazyfantasy.Fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritedor.shobhit.crazyfantasy.R;

public class SavedTeamsFragment$TeamAdapter$ViewHolder$$ViewBinder<T extends SavedTeamsFragment.TeamAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * delete is cast to a LinearLayout while the other nine fields are TextViews. Changing a view's
   * kind in the row layout therefore means changing the field's type too, or the cast fails when
   * the row is created.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.team_number, "field 'team_number'");
    target.team_number = finder.castView(view, R.id.team_number, "field 'team_number'");
    view = finder.findRequiredView(source, R.id.captain, "field 'captain'");
    target.captain = finder.castView(view, R.id.captain, "field 'captain'");
    view = finder.findRequiredView(source, R.id.vice_captain, "field 'vice_captain'");
    target.vice_captain = finder.castView(view, R.id.vice_captain, "field 'vice_captain'");
    view = finder.findRequiredView(source, R.id.edit, "field 'edit'");
    target.edit = finder.castView(view, R.id.edit, "field 'edit'");
    view = finder.findRequiredView(source, R.id.preview, "field 'preview'");
    target.preview = finder.castView(view, R.id.preview, "field 'preview'");
    view = finder.findRequiredView(source, R.id.wk, "field 'wk'");
    target.wk = finder.castView(view, R.id.wk, "field 'wk'");
    view = finder.findRequiredView(source, R.id.batsman, "field 'batsman'");
    target.batsman = finder.castView(view, R.id.batsman, "field 'batsman'");
    view = finder.findRequiredView(source, R.id.bowler, "field 'bowler'");
    target.bowler = finder.castView(view, R.id.bowler, "field 'bowler'");
    view = finder.findRequiredView(source, R.id.ar, "field 'ar'");
    target.ar = finder.castView(view, R.id.ar, "field 'ar'");
    view = finder.findRequiredView(source, R.id.delete, "field 'delete'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'");
  }

  /**
   * Nulls the same ten fields that bind set, so the holder keeps no reference to its row views
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.team_number = null;
    target.captain = null;
    target.vice_captain = null;
    target.edit = null;
    target.preview = null;
    target.wk = null;
    target.batsman = null;
    target.bowler = null;
    target.ar = null;
    target.delete = null;
  }
}
