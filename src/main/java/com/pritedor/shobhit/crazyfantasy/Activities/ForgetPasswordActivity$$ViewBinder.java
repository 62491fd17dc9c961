/*
 * Binds the views of ForgetPasswordActivity: the two-page pager, the mobile and OTP inputs with
 * their buttons, and the two password inputs with the reset button. Each view is found as a
 * required view by id and cast to its field's type. A missing or mistyped view therefore fails as
 * soon as ButterKnife.bind runs, before any click listener is set.
 */
package com.pritedor.shobhit.crazyfantasy.Activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.pritedor.shobhit.crazyfantasy.CustomUi.NonSwipableViewPager;
import com.pritedor.shobhit.crazyfantasy.R;

public class ForgetPasswordActivity$$ViewBinder<T extends com.pritedor.shobhit.crazyfantasy.Activities.ForgetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.mobile, "field 'mobile'");
    target.mobile = finder.castView(view, R.id.mobile, "field 'mobile'");
    view = finder.findRequiredView(source, R.id.otp, "field 'otp'");
    target.otp = finder.castView(view, R.id.otp, "field 'otp'");
    view = finder.findRequiredView(source, R.id.validate_mobile, "field 'validate_mobile'");
    target.validate_mobile = finder.castView(view, R.id.validate_mobile, "field 'validate_mobile'");
    view = finder.findRequiredView(source, R.id.validate_otp, "field 'validate_otp'");
    target.validate_otp = finder.castView(view, R.id.validate_otp, "field 'validate_otp'");
    view = finder.findRequiredView(source, R.id.pass, "field 'pass'");
    target.pass = finder.castView(view, R.id.pass, "field 'pass'");
    view = finder.findRequiredView(source, R.id.cnfrm_passwrd, "field 'cnfrm_passwrd'");
    target.cnfrm_passwrd = finder.castView(view, R.id.cnfrm_passwrd, "field 'cnfrm_passwrd'");
    view = finder.findRequiredView(source, R.id.reset_pass, "field 'reset_pass'");
    target.reset_pass = finder.castView(view, R.id.reset_pass, "field 'reset_pass'");
  }

  /**
   * Clears all eight fields, so the activity keeps no references to its views after unbind.
   */
  @Override public void unbind(T target) {
    target.pager = null;
    target.mobile = null;
    target.otp = null;
    target.validate_mobile = null;
    target.validate_otp = null;
    target.pass = null;
    target.cnfrm_passwrd = null;
    target.reset_pass = null;
  }
}
