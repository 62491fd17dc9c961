/*
 * Connects the recycler field of LiveAndResultActivity to its layout view, and releases that
 * reference again.
 */
package com.pritedor.shobhit.crazyfantasy.Activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.pritedor.shobhit.crazyfantasy.R;

public class LiveAndResultActivity$$ViewBinder<T extends com.pritedor.shobhit.crazyfantasy.Activities.LiveAndResultActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up the required view with the upcoming_recycler id in source and casts it into the
   * target field. A missing view fails with the given description.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.upcoming_recycler, "field 'upcoming_recycler'");
    target.upcoming_recycler = (RecyclerView) finder.castView(view, R.id.upcoming_recycler, "field 'upcoming_recycler'");
  }

  @Override public void unbind(T target) {
    // Clearing the field lets the view hierarchy be released after unbinding.
    target.upcoming_recycler = null;
  }
}
