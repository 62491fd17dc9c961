/*
 * Binds LiveAndResultFrag's upcoming_recycler field to the view with id upcoming_recycler when
 * bind runs. It sets the field back to null in unbind, so the fragment holds no reference to a
 * destroyed view tree.
 */
package com.pritedor.shobhit.crazyfantasy.Fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.pritedor.shobhit.crazyfantasy.R;

public class LiveAndResultFrag$$ViewBinder<T extends LiveAndResultFrag> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.upcoming_recycler = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.upcoming_recycler, "field 'upcoming_recycler'"), R.id.upcoming_recycler, "field 'upcoming_recycler'");
  }

  @Override
  public void unbind(T target) {
    target.upcoming_recycler = null;
  }
}
