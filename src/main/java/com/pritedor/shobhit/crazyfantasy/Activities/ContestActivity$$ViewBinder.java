/*
 * Connects the view fields of a ContestActivity to the views of its layout, and releases them
 * again. bind looks up each field's view by resource id inside source through the finder, casts it
 * to the field's declared type and assigns it directly on target. unbind sets the same 26 fields
 * back to null. bind has to run once the layout is set and before any of these fields is read,
 * because the activity's listeners and server callbacks dereference them without null checks.
 */
package com.pritedor.shobhit.crazyfantasy.Activities;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritedor.shobhit.crazyfantasy.R;

/**
 * The type bound lets the binder accept ContestActivity or any subclass. Since it writes the
 * fields directly, they must stay non-private and keep these exact types.
 */
public class ContestActivity$$ViewBinder<T extends com.pritedor.shobhit.crazyfantasy.Activities.ContestActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Every lookup is required. findRequiredView throws, naming the quoted field, when source has
    // no view with the id, and castView throws when the view is of another class. A layout
    // mismatch therefore fails at bind time instead of leaving a null.
    target.cash_recy = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.cash_recy, "field 'cash_recy'"), R.id.cash_recy, "field 'cash_recy'");
    target.total = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.total, "field 'total'"), R.id.total, "field 'total'");
    target.create_contest = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.create_contest, "field 'create_contest'"), R.id.create_contest, "field 'create_contest'");
    target.match_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.match_name, "field 'match_name'"), R.id.match_name, "field 'match_name'");
    target.match_status = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.match_status, "field 'match_status'"), R.id.match_status, "field 'match_status'");
    target.team_parent = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.team_parent, "field 'team_parent'"), R.id.team_parent, "field 'team_parent'");
    target.teams = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.teams, "field 'teams'"), R.id.teams, "field 'teams'");
    // pager shows select_conests and add_cash_parent, which are bound next as ordinary layouts.
    // The activity's pager adapter finds those same views again by id to use as its two pages.
    target.pager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.pager, "field 'pager'"), R.id.pager, "field 'pager'");
    target.select_conests = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.select_conests, "field 'select_conests'"), R.id.select_conests, "field 'select_conests'");
    target.add_cash_parent = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.add_cash_parent, "field 'add_cash_parent'"), R.id.add_cash_parent, "field 'add_cash_parent'");
    target.balance = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.balance, "field 'balance'"), R.id.balance, "field 'balance'");
    target.amount_to_add = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.amount_to_add, "field 'amount_to_add'"), R.id.amount_to_add, "field 'amount_to_add'");
    // price is the only editable view. The preset amount views and the payment shortfall write
    // into it, and the Add Cash button reads it.
    target.price = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.price, "field 'price'"), R.id.price, "field 'price'");
    target.fifty = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.fifty, "field 'fifty'"), R.id.fifty, "field 'fifty'");
    target.onefifty = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.onefifty, "field 'onefifty'"), R.id.onefifty, "field 'onefifty'");
    target.thousand = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.thousand, "field 'thousand'"), R.id.thousand, "field 'thousand'");
    target.add_cash = (Button) finder.castView((View) finder.findRequiredView(source, R.id.add_cash, "field 'add_cash'"), R.id.add_cash, "field 'add_cash'");
    // From here to main_content_mega, the views belong to the single featured contest card. The
    // activity hides that card until its request returns a contest.
    target.price_mega = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.price_mega, "field 'price_mega'"), R.id.price_mega, "field 'price_mega'");
    target.winners = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.winners, "field 'winners'"), R.id.winners, "field 'winners'");
    target.fee = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.fee, "field 'fee'"), R.id.fee, "field 'fee'");
    target.spots = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.spots, "field 'spots'"), R.id.spots, "field 'spots'");
    target.teams_mega = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.teams_mega, "field 'teams_mega'"), R.id.teams_mega, "field 'teams_mega'");
    target.join = (Button) finder.castView((View) finder.findRequiredView(source, R.id.join, "field 'join'"), R.id.join, "field 'join'");
    target.progress_mega = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.progress_mega, "field 'progress_mega'"), R.id.progress_mega, "field 'progress_mega'");
    target.main_content_mega = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.main_content_mega, "field 'main_content_mega'"), R.id.main_content_mega, "field 'main_content_mega'");
    // The order of these lookups does not matter, because each one reads only source and its own
    // id.
    target.add_new = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.add_new, "field 'add_new'"), R.id.add_new, "field 'add_new'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the references lets the views be collected once the layout is gone. Nothing is read
    // back, so repeating unbind only writes null again.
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
    target.price_mega = null;
    target.winners = null;
    target.fee = null;
    target.spots = null;
    target.teams_mega = null;
    target.join = null;
    target.progress_mega = null;
    target.main_content_mega = null;
    target.add_new = null;
  }
}
