/*
 * Fills the rank and amount text views of one prize-breakup row from its item layout, then nulls
 * both on unbind so a recycled or released row keeps no stale references.
 */
package com.pritedor.shobhit.crazyfantasy.Fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritedor.shobhit.crazyfantasy.R;

public class UserContestFragment$BreakupAdapter$ViewHolder$$ViewBinder<T extends com.pritedor.shobhit.crazyfantasy.Fragments.UserContestFragment.BreakupAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * An id that is absent, or a view of the wrong type, fails here and names the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.amnt, "field 'amnt'");
    target.amnt = finder.castView(view, R.id.amnt, "field 'amnt'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.amnt = null;
  }
}
