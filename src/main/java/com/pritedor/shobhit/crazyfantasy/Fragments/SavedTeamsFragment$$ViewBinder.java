/*
 * Binds the saved-teams screen's eight view fields to views in an inflated layout, and clears them
 * again later. bind looks up each id in the source through the finder, casts the view to the
 * field's declared type and stores it on the target. unbind sets the same eight fields back to
 * null, so the fragment keeps no view references once its view is gone.
 */
package com.pritedor.shobhit.crazyfantasy.Fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.pritedor.shobhit.crazyfantasy.R;

public class SavedTeamsFragment$$ViewBinder<T extends SavedTeamsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so an id absent from the layout makes binding fail. castView also
   * fails when a view is not of the field's type. The quoted field name identifies the field in
   * that failure report.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.match_name, "field 'match_name'");
    target.match_name = finder.castView(view, R.id.match_name, "field 'match_name'");
    view = finder.findRequiredView(source, R.id.recy, "field 'recy'");
    target.recy = finder.castView(view, R.id.recy, "field 'recy'");
    view = finder.findRequiredView(source, R.id.sliding_layout, "field 'sliding_layout'");
    target.sliding_layout = finder.castView(view, R.id.sliding_layout, "field 'sliding_layout'");
    view = finder.findRequiredView(source, R.id.add_team, "field 'add_team'");
    target.add_team = finder.castView(view, R.id.add_team, "field 'add_team'");
    view = finder.findRequiredView(source, R.id.wk_parent_lin, "field 'wk_parent_lin'");
    target.wk_parent_lin = finder.castView(view, R.id.wk_parent_lin, "field 'wk_parent_lin'");
    view = finder.findRequiredView(source, R.id.bat_parent, "field 'bat_parent'");
    target.bat_parent = finder.castView(view, R.id.bat_parent, "field 'bat_parent'");
    view = finder.findRequiredView(source, R.id.bow_parent_lin, "field 'bow_parent_lin'");
    target.bow_parent_lin = finder.castView(view, R.id.bow_parent_lin, "field 'bow_parent_lin'");
    view = finder.findRequiredView(source, R.id.ar_parent_lin, "field 'ar_parent_lin'");
    target.ar_parent_lin = finder.castView(view, R.id.ar_parent_lin, "field 'ar_parent_lin'");
  }

  /**
   * Must mirror bind field for field. A field added there without a matching null here stays
   * pointing at a view that is no longer shown.
   */
  @Override public void unbind(T target) {
    target.match_name = null;
    target.recy = null;
    target.sliding_layout = null;
    target.add_team = null;
    target.wk_parent_lin = null;
    target.bat_parent = null;
    target.bow_parent_lin = null;
    target.ar_parent_lin = null;
  }
}
