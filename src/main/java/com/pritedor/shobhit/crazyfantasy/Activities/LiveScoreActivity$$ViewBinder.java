/*
 * Connects the four team and score text views of LiveScoreActivity to the layout, and clears them
 * on unbind. Each view is looked up as required by its id and cast to TextView before it is stored
 * in the target.
 */
package com.pritedor.shobhit.crazyfantasy.Activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritedor.shobhit.crazyfantasy.R;

public class LiveScoreActivity$$ViewBinder<T extends com.pritedor.shobhit.crazyfantasy.Activities.LiveScoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with its description string if the id is absent, so the layout must define
    // all four views.
    view = finder.findRequiredView(source, R.id.team_one, "field 'team_one'");
    target.team_one = (TextView) finder.castView(view, R.id.team_one, "field 'team_one'");
    view = finder.findRequiredView(source, R.id.score_one, "field 'score_one'");
    target.score_one = (TextView) finder.castView(view, R.id.score_one, "field 'score_one'");
    view = finder.findRequiredView(source, R.id.team_two, "field 'team_two'");
    target.team_two = (TextView) finder.castView(view, R.id.team_two, "field 'team_two'");
    view = finder.findRequiredView(source, R.id.score_two, "field 'score_two'");
    target.score_two = (TextView) finder.castView(view, R.id.score_two, "field 'score_two'");
  }

  /**
   * Nulling every field drops the activity's references to its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.team_one = null;
    target.score_one = null;
    target.team_two = null;
    target.score_two = null;
  }
}
