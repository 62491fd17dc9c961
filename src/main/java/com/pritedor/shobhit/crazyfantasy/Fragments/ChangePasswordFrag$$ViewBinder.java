/*
 * Binds ChangePasswordFrag's four views to their fields: the current, new and confirm password
 * inputs and the update button. bind looks up each id in the source view and casts it to the
 * field's type. unbind sets all four fields back to null so the fragment keeps no views after its
 * layout is released.
 */
package com.pritedor.shobhit.crazyfantasy.Fragments;

import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.pritedor.shobhit.crazyfantasy.R;

public class ChangePasswordFrag$$ViewBinder<T extends com.pritedor.shobhit.crazyfantasy.Fragments.ChangePasswordFrag> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the field name in the message if its id is missing from the layout.
    view = finder.findRequiredView(source, R.id.current_password, "field 'current_password'");
    target.current_password = finder.castView(view, R.id.current_password, "field 'current_password'");
    view = finder.findRequiredView(source, R.id.new_password, "field 'new_password'");
    target.new_password = finder.castView(view, R.id.new_password, "field 'new_password'");
    view = finder.findRequiredView(source, R.id.confirm_password, "field 'confirm_password'");
    target.confirm_password = finder.castView(view, R.id.confirm_password, "field 'confirm_password'");
    view = finder.findRequiredView(source, R.id.update, "field 'update'");
    target.update = finder.castView(view, R.id.update, "field 'update'");
  }

  @Override public void unbind(T target) {
    target.current_password = null;
    target.new_password = null;
    target.confirm_password = null;
    target.update = null;
  }
}
