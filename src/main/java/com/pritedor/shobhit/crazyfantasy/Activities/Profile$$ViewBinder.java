/*
 * Binds the Profile screen's views into its fields through ButterKnife, and clears them again.
 * bind looks up 24 view ids in the given source, casts each view to its field's declared type and
 * assigns it straight to the target's package-visible field. unbind sets the same 24 fields back
 * to null. The id list and the field list must match the Profile class and its layout, because
 * every lookup here is required rather than optional.
 */
package com.pritedor.shobhit.crazyfantasy.Activities;

import android.view.View;

import butterknife.ButterKnife;

import com.pritedor.shobhit.crazyfantasy.R;

/**
 * The type parameter is bounded by Profile, so every assignment below writes a field declared
 * there. ButterKnife.bind(this) in Profile.onCreate reaches this binder through the class name
 * plus the $$ViewBinder suffix.
 */
public class Profile$$ViewBinder<T extends com.pritedor.shobhit.crazyfantasy.Activities.Profile> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the search runs against, here the activity itself, and finder knows how
   * to search it. findRequiredView throws with the field string in its message when an id is
   * absent, so a layout missing any of these ids stops binding at that field. castView reports the
   * field in the same way when the found view is not of the field's type. The single view local is
   * reused for every lookup/cast pair.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The quoted text only labels the field in failure messages. It plays no part in finding the
    // view, which is located by the R.id value alone.
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.email, "field 'email'");
    target.email = finder.castView(view, R.id.email, "field 'email'");
    view = finder.findRequiredView(source, R.id.dob, "field 'dob'");
    target.dob = finder.castView(view, R.id.dob, "field 'dob'");
    view = finder.findRequiredView(source, R.id.gender, "field 'gender'");
    target.gender = finder.castView(view, R.id.gender, "field 'gender'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.account, "field 'account'");
    target.account = finder.castView(view, R.id.account, "field 'account'");
    view = finder.findRequiredView(source, R.id.bonus, "field 'bonus'");
    target.bonus = finder.castView(view, R.id.bonus, "field 'bonus'");
    view = finder.findRequiredView(source, R.id.cash, "field 'cash'");
    target.cash = finder.castView(view, R.id.cash, "field 'cash'");
    view = finder.findRequiredView(source, R.id.winning, "field 'winning'");
    target.winning = finder.castView(view, R.id.winning, "field 'winning'");
    view = finder.findRequiredView(source, R.id.add_cash, "field 'add_cash'");
    target.add_cash = finder.castView(view, R.id.add_cash, "field 'add_cash'");
    view = finder.findRequiredView(source, R.id.withdraw, "field 'withdraw'");
    target.withdraw = finder.castView(view, R.id.withdraw, "field 'withdraw'");
    view = finder.findRequiredView(source, R.id.contest_parent, "field 'contest_parent'");
    target.contest_parent = finder.castView(view, R.id.contest_parent, "field 'contest_parent'");
    view = finder.findRequiredView(source, R.id.contest_error, "field 'contest_error'");
    target.contest_error = finder.castView(view, R.id.contest_error, "field 'contest_error'");
    view = finder.findRequiredView(source, R.id.contest_amnt, "field 'contest_amnt'");
    target.contest_amnt = finder.castView(view, R.id.contest_amnt, "field 'contest_amnt'");
    view = finder.findRequiredView(source, R.id.contest, "field 'contest'");
    target.contest = finder.castView(view, R.id.contest, "field 'contest'");
    view = finder.findRequiredView(source, R.id.invite, "field 'invite'");
    target.invite = finder.castView(view, R.id.invite, "field 'invite'");
    view = finder.findRequiredView(source, R.id.see_how, "field 'see_how'");
    target.see_how = finder.castView(view, R.id.see_how, "field 'see_how'");
    view = finder.findRequiredView(source, R.id.edit_profile, "field 'edit_profile'");
    target.edit_profile = finder.castView(view, R.id.edit_profile, "field 'edit_profile'");
    view = finder.findRequiredView(source, R.id.Logout, "field 'Logout'");
    target.Logout = finder.castView(view, R.id.Logout, "field 'Logout'");
    view = finder.findRequiredView(source, R.id.total_amount, "field 'total_amount'");
    target.total_amount = finder.castView(view, R.id.total_amount, "field 'total_amount'");
    view = finder.findRequiredView(source, R.id.success_conetst, "field 'success_conetst'");
    target.success_conetst = finder.castView(view, R.id.success_conetst, "field 'success_conetst'");
    view = finder.findRequiredView(source, R.id.view_contest, "field 'view_contest'");
    target.view_contest = finder.castView(view, R.id.view_contest, "field 'view_contest'");
    view = finder.findRequiredView(source, R.id.kskd, "field 'kskd'");
    target.kskd = finder.castView(view, R.id.kskd, "field 'kskd'");
    view = finder.findRequiredView(source, R.id.history, "field 'history'");
    target.history = finder.castView(view, R.id.history, "field 'history'");
  }

  /**
   * Drops each reference that bind stored, so the target no longer holds these views. It does not
   * remove the click listeners that Profile attached to them. The fields cleared here mirror bind
   * one for one, so a field added there needs a matching null here.
   */
  @Override
  public void unbind(T target) {
    target.name = null;
    target.email = null;
    target.dob = null;
    target.gender = null;
    target.address = null;
    target.account = null;
    target.bonus = null;
    target.cash = null;
    target.winning = null;
    target.add_cash = null;
    target.withdraw = null;
    target.contest_parent = null;
    target.contest_error = null;
    target.contest_amnt = null;
    target.contest = null;
    target.invite = null;
    target.see_how = null;
    target.edit_profile = null;
    target.Logout = null;
    target.total_amount = null;
    target.success_conetst = null;
    target.view_contest = null;
    target.kskd = null;
    target.history = null;
  }
}
