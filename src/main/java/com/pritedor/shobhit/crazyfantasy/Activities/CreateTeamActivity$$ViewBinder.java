/*
 * Binds the single frame that CreateTeamActivity uses as its fragment container; a missing or
 * mistyped view fails at bind time, and unbind clears the reference.
 */
package com.pritedor.shobhit.crazyfantasy.Activities;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.pritedor.shobhit.crazyfantasy.R;

public class CreateTeamActivity$$ViewBinder<T extends com.pritedor.shobhit.crazyfantasy.Activities.CreateTeamActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_content_frame, "field 'main_content_frame'");
    target.main_content_frame = finder.castView(view, R.id.main_content_frame, "field 'main_content_frame'");
  }

  @Override public void unbind(T target) {
    target.main_content_frame = null;
  }
}
