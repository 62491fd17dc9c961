/*
 * Binds UserFixture's two view fields from its layout. bind looks up the list view and the error
 * text by id in source and casts each one to its field's type. unbind sets both fields back to
 * null, so the activity no longer holds them.
 */
package com.pritedor.shobhit.crazyfantasy.Activities;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.pritedor.shobhit.crazyfantasy.R;

public class UserFixture$$ViewBinder<T extends UserFixture> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fix_recy, "field 'upcoming_recycler'");
    target.upcoming_recycler = finder.castView(view, R.id.fix_recy, "field 'upcoming_recycler'");
    view = finder.findRequiredView(source, R.id.error_string, "field 'error_string'");
    target.error_string = finder.castView(view, R.id.error_string, "field 'error_string'");
  }

  @Override public void unbind(T target) {
    target.upcoming_recycler = null;
    target.error_string = null;
  }
}
