/*
 * Connects the fields of a MyAccount activity to the views of its layout and later releases them.
 * bind looks up each view by its resource id in the source, checks that it exists, casts it to the
 * field's declared type and stores it on the target. unbind sets the same twenty fields back to
 * null. bind has to run after the layout is set, because every lookup is required, and unbind
 * clears exactly the fields that bind assigned.
 */
package com.pritedor.shobhit.crazyfantasy.Activities;

import android.view.View;

import butterknife.ButterKnife;

import com.pritedor.shobhit.crazyfantasy.R;

/**
 * The bound on T lets one binder serve MyAccount or any subclass. The assignments reach
 * MyAccount's fields because they carry no access modifier and this class sits in the same
 * package.
 */
public class MyAccount$$ViewBinder<T extends com.pritedor.shobhit.crazyfantasy.Activities.MyAccount> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view is reused for every lookup. The quoted field name in each call only feeds the
   * error message ButterKnife builds when a view is absent or has the wrong type, so renaming a
   * field means changing both the string and the assignment.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null. A layout missing any of these ids
    // therefore fails at bind time, not later at first use.
    view = finder.findRequiredView(source, R.id.verify, "field 'verify'");
    target.verify = finder.castView(view, R.id.verify, "field 'verify'");
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.add_cash_parent, "field 'add_cash_parent'");
    target.add_cash_parent = finder.castView(view, R.id.add_cash_parent, "field 'add_cash_parent'");
    view = finder.findRequiredView(source, R.id.balance, "field 'balance'");
    target.balance = finder.castView(view, R.id.balance, "field 'balance'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    // These three quick-pick views are bound here, and MyAccount wires each one to fill the price
    // field with a fixed amount.
    view = finder.findRequiredView(source, R.id.fifty, "field 'fifty'");
    target.fifty = finder.castView(view, R.id.fifty, "field 'fifty'");
    view = finder.findRequiredView(source, R.id.onefifty, "field 'onefifty'");
    target.onefifty = finder.castView(view, R.id.onefifty, "field 'onefifty'");
    view = finder.findRequiredView(source, R.id.thousand, "field 'thousand'");
    target.thousand = finder.castView(view, R.id.thousand, "field 'thousand'");
    view = finder.findRequiredView(source, R.id.add_cash, "field 'add_cash'");
    target.add_cash = finder.castView(view, R.id.add_cash, "field 'add_cash'");
    view = finder.findRequiredView(source, R.id.first_parent, "field 'first_parent'");
    target.first_parent = finder.castView(view, R.id.first_parent, "field 'first_parent'");
    view = finder.findRequiredView(source, R.id.total_amount, "field 'total_amount'");
    target.total_amount = finder.castView(view, R.id.total_amount, "field 'total_amount'");
    view = finder.findRequiredView(source, R.id.add_csh, "field 'add_csh'");
    target.add_csh = finder.castView(view, R.id.add_csh, "field 'add_csh'");
    view = finder.findRequiredView(source, R.id.unutilized_amount, "field 'unutilized_amount'");
    target.unutilized_amount = finder.castView(view, R.id.unutilized_amount, "field 'unutilized_amount'");
    view = finder.findRequiredView(source, R.id.withdrawal_amount, "field 'withdrawal_amount'");
    target.withdrawal_amount = finder.castView(view, R.id.withdrawal_amount, "field 'withdrawal_amount'");
    view = finder.findRequiredView(source, R.id.bonus_amount, "field 'bonus_amount'");
    target.bonus_amount = finder.castView(view, R.id.bonus_amount, "field 'bonus_amount'");
    view = finder.findRequiredView(source, R.id.your_winnings, "field 'your_winnings'");
    target.your_winnings = finder.castView(view, R.id.your_winnings, "field 'your_winnings'");
    view = finder.findRequiredView(source, R.id.ver_text, "field 'ver_text'");
    target.ver_text = finder.castView(view, R.id.ver_text, "field 'ver_text'");
    view = finder.findRequiredView(source, R.id.history_parent, "field 'history_parent'");
    target.history_parent = finder.castView(view, R.id.history_parent, "field 'history_parent'");
    view = finder.findRequiredView(source, R.id.add_remove_cards, "field 'add_remove_cards'");
    target.add_remove_cards = finder.castView(view, R.id.add_remove_cards, "field 'add_remove_cards'");
    view = finder.findRequiredView(source, R.id.withdraw, "field 'withdraw'");
    target.withdraw = finder.castView(view, R.id.withdraw, "field 'withdraw'");
  }

  /**
   * Clearing each reference stops the target from holding on to its views. After this, any
   * MyAccount code that touches these fields sees null.
   */
  @Override public void unbind(T target) {
    target.verify = null;
    target.pager = null;
    target.add_cash_parent = null;
    target.balance = null;
    target.price = null;
    target.fifty = null;
    target.onefifty = null;
    target.thousand = null;
    target.add_cash = null;
    target.first_parent = null;
    target.total_amount = null;
    target.add_csh = null;
    target.unutilized_amount = null;
    target.withdrawal_amount = null;
    target.bonus_amount = null;
    target.your_winnings = null;
    target.ver_text = null;
    target.history_parent = null;
    target.add_remove_cards = null;
    target.withdraw = null;
  }
}
