/*
 * Binds InviteFriend's four view fields for ButterKnife: bind looks up each id in the source,
 * fails if the view is missing, and casts it to the field's type. unbind sets the same fields back
 * to null. InviteFriend calls ButterKnife.bind(this) in onCreate before it uses any of them.
 */
package com.pritedor.shobhit.crazyfantasy.Activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritedor.shobhit.crazyfantasy.R;

public class InviteFriend$$ViewBinder<T extends InviteFriend> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.code, "field 'code'");
    target.code = (TextView) finder.castView(view, R.id.code, "field 'code'");
    view = finder.findRequiredView(source, R.id.invite_now, "field 'invite_now'");
    target.invite_now = (TextView) finder.castView(view, R.id.invite_now, "field 'invite_now'");
    view = finder.findRequiredView(source, R.id.how_works, "field 'how_works'");
    target.how_works = (TextView) finder.castView(view, R.id.how_works, "field 'how_works'");
    view = finder.findRequiredView(source, R.id.parent, "field 'parent'");
    target.parent = (LinearLayout) finder.castView(view, R.id.parent, "field 'parent'");
  }

  @Override public void unbind(T target) {
    target.code = null;
    target.invite_now = null;
    target.how_works = null;
    target.parent = null;
  }
}
