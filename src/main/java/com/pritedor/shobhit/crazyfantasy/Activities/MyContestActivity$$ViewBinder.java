/*
 * Binds the activity's four annotated view fields to views found in the given source, and clears
 * them again on unbind, so the activity layout must contain every id listed.
 */
package com.pritedor.shobhit.crazyfantasy.Activities;

import android.view.View;

import butterknife.ButterKnife;

import com.pritedor.shobhit.crazyfantasy.R;

public class MyContestActivity$$ViewBinder<T extends MyContestActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView throws an exception naming the field when the id is absent, and castView
    // converts the found view to the field's declared type.
    target.cash_recy = finder.castView((View) finder.findRequiredView(source, R.id.cash_recy, "field 'cash_recy'"), R.id.cash_recy, "field 'cash_recy'");
    target.error = finder.castView((View) finder.findRequiredView(source, R.id.error, "field 'error'"), R.id.error, "field 'error'");
    target.match_name = finder.castView((View) finder.findRequiredView(source, R.id.match_name, "field 'match_name'"), R.id.match_name, "field 'match_name'");
    target.match_status = finder.castView((View) finder.findRequiredView(source, R.id.match_status, "field 'match_status'"), R.id.match_status, "field 'match_status'");
  }

  /**
   * Nulls each field set in bind so the activity no longer holds those views.
   */
  @Override public void unbind(T target) {
    target.cash_recy = null;
    target.error = null;
    target.match_name = null;
    target.match_status = null;
  }
}
