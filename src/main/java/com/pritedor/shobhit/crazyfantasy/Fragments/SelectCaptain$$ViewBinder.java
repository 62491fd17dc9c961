/*
 * Finds SelectCaptain's four RecyclerView fields in the fragment's view by resource id and casts
 * each to RecyclerView when ButterKnife.bind runs in onCreateView; unbind sets all four back to
 * null.
 */
package com.pritedor.shobhit.crazyfantasy.Fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.pritedor.shobhit.crazyfantasy.R;

public class SelectCaptain$$ViewBinder<T extends SelectCaptain> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id is required, so fragment_select_captain must contain all four, or binding stops with
    // an error naming the missing field.
    view = finder.findRequiredView(source, R.id.wk_recy, "field 'wk_recy'");
    target.wk_recy = finder.castView(view, R.id.wk_recy, "field 'wk_recy'");
    view = finder.findRequiredView(source, R.id.bats_recy, "field 'bats_recy'");
    target.bats_recy = finder.castView(view, R.id.bats_recy, "field 'bats_recy'");
    view = finder.findRequiredView(source, R.id.bow_recy, "field 'bow_recy'");
    target.bow_recy = finder.castView(view, R.id.bow_recy, "field 'bow_recy'");
    view = finder.findRequiredView(source, R.id.all_recy, "field 'all_recy'");
    target.all_recy = finder.castView(view, R.id.all_recy, "field 'all_recy'");
  }

  @Override
  public void unbind(T target) {
    target.wk_recy = null;
    target.bats_recy = null;
    target.bow_recy = null;
    target.all_recy = null;
  }
}
