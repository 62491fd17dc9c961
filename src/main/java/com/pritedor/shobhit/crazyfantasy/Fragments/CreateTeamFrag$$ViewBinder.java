/*
 * Connects CreateTeamFrag's view fields to the views of its inflated layout. bind looks up each
 * resource id under source through the ButterKnife finder, casts the view to the field's declared
 * type and assigns it; unbind sets the same fields back to null. bind has to run after the layout
 * is inflated and before the fragment reads any of these fields, and after unbind any field access
 * fails with a NullPointerException. Each lookup carries a description naming its field, so a
 * missing id or a wrong view type is reported against the field it broke.
 */
package com.pritedor.shobhit.crazyfantasy.Fragments;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.pritedor.shobhit.crazyfantasy.R;

/**
 * The bound T may be CreateTeamFrag or any subclass, so the binder works on that declared field
 * set whatever the concrete fragment class is.
 */
public class CreateTeamFrag$$ViewBinder<T extends com.pritedor.shobhit.crazyfantasy.Fragments.CreateTeamFrag> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view that onCreateView passes to ButterKnife.bind, so every id below must
   * exist somewhere under that one inflated layout, including both pager pages and the sliding
   * panel.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming player_total when the id is absent, so a
    // layout edit that drops an id surfaces here on first bind, not later as a null field.
    view = finder.findRequiredView(source, R.id.player_total, "field 'player_total'");
    // castView returns the view as the field's type; if the layout holds a different widget type
    // under this id, the cast fails at bind time with the field named in the message.
    target.player_total = finder.castView(view, R.id.player_total, "field 'player_total'");
    view = finder.findRequiredView(source, R.id.credits_total, "field 'credits_total'");
    target.credits_total = finder.castView(view, R.id.credits_total, "field 'credits_total'");
    view = finder.findRequiredView(source, R.id.next, "field 'next'");
    target.next = finder.castView(view, R.id.next, "field 'next'");
    view = finder.findRequiredView(source, R.id.wk, "field 'wk'");
    target.wk = finder.castView(view, R.id.wk, "field 'wk'");
    view = finder.findRequiredView(source, R.id.batsman, "field 'batsman'");
    target.batsman = finder.castView(view, R.id.batsman, "field 'batsman'");
    view = finder.findRequiredView(source, R.id.bowler, "field 'bowler'");
    target.bowler = finder.castView(view, R.id.bowler, "field 'bowler'");
    view = finder.findRequiredView(source, R.id.all_rounder, "field 'all_rounder'");
    target.all_rounder = finder.castView(view, R.id.all_rounder, "field 'all_rounder'");
    // The four role lists of the selection page start here; the fragment later shows exactly one
    // of them at a time through its tab methods.
    view = finder.findRequiredView(source, R.id.wk_recy, "field 'wk_recy'");
    target.wk_recy = finder.castView(view, R.id.wk_recy, "field 'wk_recy'");
    view = finder.findRequiredView(source, R.id.bts_recy, "field 'bts_recy'");
    target.bts_recy = finder.castView(view, R.id.bts_recy, "field 'bts_recy'");
    view = finder.findRequiredView(source, R.id.bow_recy, "field 'bow_recy'");
    target.bow_recy = finder.castView(view, R.id.bow_recy, "field 'bow_recy'");
    view = finder.findRequiredView(source, R.id.ar_recy, "field 'ar_recy'");
    target.ar_recy = finder.castView(view, R.id.ar_recy, "field 'ar_recy'");
    // The sliding panel itself; the fragment attaches its slide listener to this field immediately
    // after bind, so it must already be set.
    view = finder.findRequiredView(source, R.id.sliding_layout, "field 'sliding_layout'");
    target.sliding_layout = finder.castView(view, R.id.sliding_layout, "field 'sliding_layout'");
    view = finder.findRequiredView(source, R.id.wk_parent, "field 'wk_parent'");
    target.wk_parent = finder.castView(view, R.id.wk_parent, "field 'wk_parent'");
    view = finder.findRequiredView(source, R.id.bats_parent, "field 'bats_parent'");
    target.bats_parent = finder.castView(view, R.id.bats_parent, "field 'bats_parent'");
    view = finder.findRequiredView(source, R.id.bow_parent, "field 'bow_parent'");
    target.bow_parent = finder.castView(view, R.id.bow_parent, "field 'bow_parent'");
    view = finder.findRequiredView(source, R.id.ar_parent, "field 'ar_parent'");
    target.ar_parent = finder.castView(view, R.id.ar_parent, "field 'ar_parent'");
    // The captain page lists begin here, each later given its own PlayerAdapter by the fragment.
    view = finder.findRequiredView(source, R.id.wk_recy_two, "field 'wk_recy_two'");
    target.wk_recy_two = finder.castView(view, R.id.wk_recy_two, "field 'wk_recy_two'");
    view = finder.findRequiredView(source, R.id.bats_recy, "field 'bats_recy'");
    target.bats_recy = finder.castView(view, R.id.bats_recy, "field 'bats_recy'");
    view = finder.findRequiredView(source, R.id.bow_recy_two, "field 'bow_recy_two'");
    target.bow_recy_two = finder.castView(view, R.id.bow_recy_two, "field 'bow_recy_two'");
    view = finder.findRequiredView(source, R.id.all_recy, "field 'all_recy'");
    target.all_recy = finder.castView(view, R.id.all_recy, "field 'all_recy'");
    view = finder.findRequiredView(source, R.id.save, "field 'save'");
    target.save = finder.castView(view, R.id.save, "field 'save'");
    // The pager whose two page roots are found by id inside it, so both page ids must sit under
    // this same source view.
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.player_count, "field 'player_count'");
    target.player_count = finder.castView(view, R.id.player_count, "field 'player_count'");
    view = finder.findRequiredView(source, R.id.match_name, "field 'match_name'");
    target.match_name = finder.castView(view, R.id.match_name, "field 'match_name'");
    view = finder.findRequiredView(source, R.id.click_open, "field 'click_open'");
    target.click_open = finder.castView(view, R.id.click_open, "field 'click_open'");
    // The four containers inside the sliding panel that receive one inflated row per chosen player
    // when the panel opens.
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
   * Clears the same fields set in bind; the order is free, and no listeners or adapters attached
   * to the views are removed here.
   */
  @Override public void unbind(T target) {
    target.player_total = null;
    target.credits_total = null;
    target.next = null;
    target.wk = null;
    target.batsman = null;
    target.bowler = null;
    target.all_rounder = null;
    target.wk_recy = null;
    target.bts_recy = null;
    target.bow_recy = null;
    target.ar_recy = null;
    target.sliding_layout = null;
    target.wk_parent = null;
    target.bats_parent = null;
    target.bow_parent = null;
    target.ar_parent = null;
    target.wk_recy_two = null;
    target.bats_recy = null;
    target.bow_recy_two = null;
    target.all_recy = null;
    target.save = null;
    target.pager = null;
    target.player_count = null;
    target.match_name = null;
    target.click_open = null;
    target.wk_parent_lin = null;
    target.bat_parent = null;
    target.bow_parent_lin = null;
    target.ar_parent_lin = null;
  }
}
