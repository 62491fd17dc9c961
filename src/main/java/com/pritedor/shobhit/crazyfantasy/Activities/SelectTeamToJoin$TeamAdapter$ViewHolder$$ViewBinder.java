/*
 * Fills the eight fields of one team row holder from its item view: seven text views for the team
 * label, captain, vice captain and the four role counts, plus the check mark image. The holder's
 * constructor runs this through ButterKnife.bind, and unbind sets every field back to null.
 */
package com.pritedor.shobhit.crazyfantasy.Activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritedor.shobhit.crazyfantasy.R;

public class SelectTeamToJoin$TeamAdapter$ViewHolder$$ViewBinder<T extends com.pritedor.shobhit.crazyfantasy.Activities.SelectTeamToJoin.TeamAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every id must be present in the row layout. castView also fails with the quoted description
    // if a view's class does not match the field's type.
    view = finder.findRequiredView(source, R.id.team_number, "field 'team_number'");
    target.team_number = (TextView) finder.castView(view, R.id.team_number, "field 'team_number'");
    view = finder.findRequiredView(source, R.id.captain, "field 'captain'");
    target.captain = (TextView) finder.castView(view, R.id.captain, "field 'captain'");
    view = finder.findRequiredView(source, R.id.vice_captain, "field 'vice_captain'");
    target.vice_captain = (TextView) finder.castView(view, R.id.vice_captain, "field 'vice_captain'");
    view = finder.findRequiredView(source, R.id.wk, "field 'wk'");
    target.wk = (TextView) finder.castView(view, R.id.wk, "field 'wk'");
    view = finder.findRequiredView(source, R.id.batsman, "field 'batsman'");
    target.batsman = (TextView) finder.castView(view, R.id.batsman, "field 'batsman'");
    view = finder.findRequiredView(source, R.id.bowler, "field 'bowler'");
    target.bowler = (TextView) finder.castView(view, R.id.bowler, "field 'bowler'");
    view = finder.findRequiredView(source, R.id.ar, "field 'ar'");
    target.ar = (TextView) finder.castView(view, R.id.ar, "field 'ar'");
    view = finder.findRequiredView(source, R.id.checked, "field 'checked'");
    target.checked = (ImageView) finder.castView(view, R.id.checked, "field 'checked'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields releases the row's views, so the holder cannot be used for display again
    // until it is rebound.
    target.team_number = null;
    target.captain = null;
    target.vice_captain = null;
    target.wk = null;
    target.batsman = null;
    target.bowler = null;
    target.ar = null;
    target.checked = null;
  }
}
