/*
 * Looks up the activity's list view and join button by resource id and stores them in the
 * activity's fields, then clears those fields again on unbind.
 */
package com.pritedor.shobhit.crazyfantasy.Activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.pritedor.shobhit.crazyfantasy.R;

public class SelectTeamToJoin$$ViewBinder<T extends com.pritedor.shobhit.crazyfantasy.Activities.SelectTeamToJoin> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent from the
    // layout, so both views must exist in the activity's content view.
    view = finder.findRequiredView(source, R.id.recy, "field 'recy'");
    target.recy = (RecyclerView) finder.castView(view, R.id.recy, "field 'recy'");
    view = finder.findRequiredView(source, R.id.join_contest, "field 'join_contest'");
    target.join_contest = (RelativeLayout) finder.castView(view, R.id.join_contest, "field 'join_contest'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the references keeps the target from holding views after its layout is gone.
    target.recy = null;
    target.join_contest = null;
  }
}
