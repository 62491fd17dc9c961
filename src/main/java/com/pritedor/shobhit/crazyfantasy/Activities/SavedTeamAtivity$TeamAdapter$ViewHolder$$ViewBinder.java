/*
 * Wires the ten views of one saved-team row into a TeamAdapter.ViewHolder: nine text fields and
 * the delete container. The holder's constructor calls ButterKnife.bind(this, root), which reaches
 * this class by name. bind then finds every id within that row's root view and casts it to the
 * field's declared type. unbind resets all ten fields to null.
 */
package com.pritedor.shobhit.crazyfantasy.Activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritedor.shobhit.crazyfantasy.R;

public class SavedTeamAtivity$TeamAdapter$ViewHolder$$ViewBinder<T extends com.pritedor.shobhit.crazyfantasy.Activities.SavedTeamAtivity.TeamAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id must exist in the saved_team_item row layout with a matching type. A missing or
   * mismatched view makes the finder fail with the quoted field name, at the moment
   * onCreateViewHolder first builds a holder.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.team_number, "field 'team_number'");
    target.team_number = (TextView) finder.castView(view, R.id.team_number, "field 'team_number'");
    view = finder.findRequiredView(source, R.id.captain, "field 'captain'");
    target.captain = (TextView) finder.castView(view, R.id.captain, "field 'captain'");
    view = finder.findRequiredView(source, R.id.vice_captain, "field 'vice_captain'");
    target.vice_captain = (TextView) finder.castView(view, R.id.vice_captain, "field 'vice_captain'");
    view = finder.findRequiredView(source, R.id.edit, "field 'edit'");
    target.edit = (TextView) finder.castView(view, R.id.edit, "field 'edit'");
    view = finder.findRequiredView(source, R.id.preview, "field 'preview'");
    target.preview = (TextView) finder.castView(view, R.id.preview, "field 'preview'");
    view = finder.findRequiredView(source, R.id.wk, "field 'wk'");
    target.wk = (TextView) finder.castView(view, R.id.wk, "field 'wk'");
    view = finder.findRequiredView(source, R.id.batsman, "field 'batsman'");
    target.batsman = (TextView) finder.castView(view, R.id.batsman, "field 'batsman'");
    view = finder.findRequiredView(source, R.id.bowler, "field 'bowler'");
    target.bowler = (TextView) finder.castView(view, R.id.bowler, "field 'bowler'");
    view = finder.findRequiredView(source, R.id.ar, "field 'ar'");
    target.ar = (TextView) finder.castView(view, R.id.ar, "field 'ar'");
    // delete is the only LinearLayout here, so the row layout must keep that id on a LinearLayout
    // or a subclass of it.
    view = finder.findRequiredView(source, R.id.delete, "field 'delete'");
    target.delete = (LinearLayout) finder.castView(view, R.id.delete, "field 'delete'");
  }

  /**
   * Clears the same ten references that bind set, so the holder no longer keeps the row's views.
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
