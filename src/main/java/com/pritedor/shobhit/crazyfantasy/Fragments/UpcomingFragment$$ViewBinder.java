/*
 * Fills UpcomingFragment's upcoming_recycler field from the inflated layout on bind and nulls it
 * on unbind; the fragment reaches both through ButterKnife.bind and ButterKnife.unbind.
 */
package com.pritedor.shobhit.crazyfantasy.Fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.pritedor.shobhit.crazyfantasy.R;

public class UpcomingFragment$$ViewBinder<T extends UpcomingFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.upcoming_recycler, "field 'upcoming_recycler'");
    target.upcoming_recycler = (RecyclerView) finder.castView(view, R.id.upcoming_recycler, "field 'upcoming_recycler'");
  }

  @Override public void unbind(T target) {
    target.upcoming_recycler = null;
  }
}
