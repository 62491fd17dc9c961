/*
 * Looks up each widget of the contest screen in an inflated view tree and stores it in the
 * matching package-private field of a ContestFragment, then clears those fields again. The
 * fragment calls bind once per created view, before any of its code touches these fields. unbind
 * is the counterpart to run when that view tree goes away, so the fragment no longer keeps its
 * widgets alive.
 */
package com.pritedor.shobhit.crazyfantasy.Fragments;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritedor.shobhit.crazyfantasy.R;

/**
 * The type parameter lets the same binder fill any ContestFragment subclass, because it only
 * writes fields declared on ContestFragment itself.
 */
public class ContestFragment$$ViewBinder<T extends com.pritedor.shobhit.crazyfantasy.Fragments.ContestFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each of the seventeen fields is resolved in two steps. First it finds the view by id under
   * source, then it casts it to the field's declared type. The quoted description is used only in
   * the exception message, so a layout missing an id or holding the wrong widget type makes the
   * whole bind fail instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cash_recy, "field 'cash_recy'");
    target.cash_recy = (RecyclerView) finder.castView(view, R.id.cash_recy, "field 'cash_recy'");
    view = finder.findRequiredView(source, R.id.total, "field 'total'");
    target.total = (TextView) finder.castView(view, R.id.total, "field 'total'");
    view = finder.findRequiredView(source, R.id.create_contest, "field 'create_contest'");
    target.create_contest = (LinearLayout) finder.castView(view, R.id.create_contest, "field 'create_contest'");
    view = finder.findRequiredView(source, R.id.match_name, "field 'match_name'");
    target.match_name = (TextView) finder.castView(view, R.id.match_name, "field 'match_name'");
    view = finder.findRequiredView(source, R.id.match_status, "field 'match_status'");
    target.match_status = (TextView) finder.castView(view, R.id.match_status, "field 'match_status'");
    view = finder.findRequiredView(source, R.id.team_parent, "field 'team_parent'");
    target.team_parent = (RelativeLayout) finder.castView(view, R.id.team_parent, "field 'team_parent'");
    view = finder.findRequiredView(source, R.id.teams, "field 'teams'");
    target.teams = (TextView) finder.castView(view, R.id.teams, "field 'teams'");
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = (ViewPager) finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.select_conests, "field 'select_conests'");
    target.select_conests = (RelativeLayout) finder.castView(view, R.id.select_conests, "field 'select_conests'");
    view = finder.findRequiredView(source, R.id.add_cash_parent, "field 'add_cash_parent'");
    target.add_cash_parent = (RelativeLayout) finder.castView(view, R.id.add_cash_parent, "field 'add_cash_parent'");
    view = finder.findRequiredView(source, R.id.balance, "field 'balance'");
    target.balance = (TextView) finder.castView(view, R.id.balance, "field 'balance'");
    view = finder.findRequiredView(source, R.id.amount_to_add, "field 'amount_to_add'");
    target.amount_to_add = (TextView) finder.castView(view, R.id.amount_to_add, "field 'amount_to_add'");
    // price is an EditText on this screen, while the contest list rows reuse the same id for a
    // TextView. Each binder casts to its own field's type, so the two layouts must keep those
    // widget kinds.
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = (EditText) finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.fifty, "field 'fifty'");
    target.fifty = (TextView) finder.castView(view, R.id.fifty, "field 'fifty'");
    view = finder.findRequiredView(source, R.id.onefifty, "field 'onefifty'");
    target.onefifty = (TextView) finder.castView(view, R.id.onefifty, "field 'onefifty'");
    view = finder.findRequiredView(source, R.id.thousand, "field 'thousand'");
    target.thousand = (TextView) finder.castView(view, R.id.thousand, "field 'thousand'");
    view = finder.findRequiredView(source, R.id.add_cash, "field 'add_cash'");
    target.add_cash = (Button) finder.castView(view, R.id.add_cash, "field 'add_cash'");
  }

  /**
   * Sets every field that bind assigned back to null, in the same order, so nothing bound here
   * outlives the view it came from.
   */
  @Override public void unbind(T target) {
    target.cash_recy = null;
    target.total = null;
    target.create_contest = null;
    target.match_name = null;
    target.match_status = null;
    target.team_parent = null;
    target.teams = null;
    target.pager = null;
    target.select_conests = null;
    target.add_cash_parent = null;
    target.balance = null;
    target.amount_to_add = null;
    target.price = null;
    target.fifty = null;
    target.onefifty = null;
    target.thousand = null;
    target.add_cash = null;
  }
}
