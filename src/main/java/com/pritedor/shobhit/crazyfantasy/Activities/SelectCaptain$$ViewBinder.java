/*
 * Binds the five views of SelectCaptain's layout onto its fields: four RecyclerViews and the save
 * Button. Each view is found by resource id in source and cast to its field's type. bind must run
 * before the activity uses those fields, and unbind sets them back to null.
 */
package com.pritedor.shobhit.crazyfantasy.Activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.pritedor.shobhit.crazyfantasy.R;

public class SelectCaptain$$ViewBinder<T extends com.pritedor.shobhit.crazyfantasy.Activities.SelectCaptain> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so ButterKnife reports an error naming the field if the id is missing
   * from source or the view cannot be cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wk_recy, "field 'wk_recy'");
    target.wk_recy = (RecyclerView) finder.castView(view, R.id.wk_recy, "field 'wk_recy'");
    view = finder.findRequiredView(source, R.id.bats_recy, "field 'bats_recy'");
    target.bats_recy = (RecyclerView) finder.castView(view, R.id.bats_recy, "field 'bats_recy'");
    view = finder.findRequiredView(source, R.id.bow_recy, "field 'bow_recy'");
    target.bow_recy = (RecyclerView) finder.castView(view, R.id.bow_recy, "field 'bow_recy'");
    view = finder.findRequiredView(source, R.id.all_recy, "field 'all_recy'");
    target.all_recy = (RecyclerView) finder.castView(view, R.id.all_recy, "field 'all_recy'");
    view = finder.findRequiredView(source, R.id.save, "field 'save'");
    target.save = (Button) finder.castView(view, R.id.save, "field 'save'");
  }

  @Override public void unbind(T target) {
    target.wk_recy = null;
    target.bats_recy = null;
    target.bow_recy = null;
    target.all_recy = null;
    target.save = null;
  }
}
