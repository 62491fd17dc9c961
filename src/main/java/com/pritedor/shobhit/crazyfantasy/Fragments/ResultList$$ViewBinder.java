/*
 * Fills ResultList's upcoming_recycler field from the inflated view by resource id, casting it to
 * RecyclerView, when ResultList calls ButterKnife.bind; unbind sets the field back to null.
 */
package com.pritedor.shobhit.crazyfantasy.Fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.pritedor.shobhit.crazyfantasy.R;

public class ResultList$$ViewBinder<T extends ResultList> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.upcoming_recycler, "field 'upcoming_recycler'");
    target.upcoming_recycler = finder.castView(view, R.id.upcoming_recycler, "field 'upcoming_recycler'");
  }

  @Override
  public void unbind(T target) {
    target.upcoming_recycler = null;
  }
}
