/*
 * Binds and clears the title and amount text views of one breakup row holder, so the row layout
 * must contain both ids or binding throws an exception naming the missing field.
 */
package com.pritedor.shobhit.crazyfantasy.Activities;

import android.view.View;

import butterknife.ButterKnife;

import com.pritedor.shobhit.crazyfantasy.R;

public class MyContestActivity$BreakupAdapter$ViewHolder$$ViewBinder<T extends MyContestActivity.BreakupAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.title = finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.amnt = finder.castView((View) finder.findRequiredView(source, R.id.amnt, "field 'amnt'"), R.id.amnt, "field 'amnt'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.amnt = null;
  }
}
