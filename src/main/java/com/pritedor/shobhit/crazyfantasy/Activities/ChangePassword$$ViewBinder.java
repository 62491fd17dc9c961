/*
 * Finds the four views that ChangePassword needs, three password fields and the update button, and
 * stores them in the activity's fields when it calls ButterKnife.bind(this). unbind nulls all four
 * again.
 */
package com.pritedor.shobhit.crazyfantasy.Activities;

import android.view.View;

import butterknife.ButterKnife;

import com.pritedor.shobhit.crazyfantasy.R;

public class ChangePassword$$ViewBinder<T extends com.pritedor.shobhit.crazyfantasy.Activities.ChangePassword> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id, or a view of the wrong type, stops binding with an error that names the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.current_password, "field 'current_password'");
    target.current_password = finder.castView(view, R.id.current_password, "field 'current_password'");
    view = finder.findRequiredView(source, R.id.new_password, "field 'new_password'");
    target.new_password = finder.castView(view, R.id.new_password, "field 'new_password'");
    view = finder.findRequiredView(source, R.id.confirm_password, "field 'confirm_password'");
    target.confirm_password = finder.castView(view, R.id.confirm_password, "field 'confirm_password'");
    view = finder.findRequiredView(source, R.id.update, "field 'update'");
    target.update = finder.castView(view, R.id.update, "field 'update'");
  }

  /**
   * After this the fields stay null until the activity is bound again.
   */
  @Override public void unbind(T target) {
    target.current_password = null;
    target.new_password = null;
    target.confirm_password = null;
    target.update = null;
  }
}
