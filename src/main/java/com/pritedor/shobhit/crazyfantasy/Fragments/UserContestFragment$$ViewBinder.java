/*
 * Copies the fragment's list view and error text view out of an inflated layout into the
 * fragment's fields, then sets both fields back to null on unbind so the fragment no longer points
 * at released views.
 */
package com.pritedor.shobhit.crazyfantasy.Fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritedor.shobhit.crazyfantasy.R;

public class UserContestFragment$$ViewBinder<T extends com.pritedor.shobhit.crazyfantasy.Fragments.UserContestFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id must be found in source and match the field's type; the quoted field name goes into
   * the failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cash_recy, "field 'cash_recy'");
    target.cash_recy = finder.castView(view, R.id.cash_recy, "field 'cash_recy'");
    view = finder.findRequiredView(source, R.id.error, "field 'error'");
    target.error = finder.castView(view, R.id.error, "field 'error'");
  }

  @Override public void unbind(T target) {
    target.cash_recy = null;
    target.error = null;
  }
}
