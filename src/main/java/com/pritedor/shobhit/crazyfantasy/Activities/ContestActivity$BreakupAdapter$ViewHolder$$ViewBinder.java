/*
 * Fills the title and amnt fields of a breakup row holder from that row's view, and nulls them in
 * unbind. Both lookups are required, so a row layout lacking either id makes bind throw.
 */
package com.pritedor.shobhit.crazyfantasy.Activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritedor.shobhit.crazyfantasy.R;

public class ContestActivity$BreakupAdapter$ViewHolder$$ViewBinder<T extends com.pritedor.shobhit.crazyfantasy.Activities.ContestActivity.BreakupAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.amnt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.amnt, "field 'amnt'"), R.id.amnt, "field 'amnt'");
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.amnt = null;
  }
}
