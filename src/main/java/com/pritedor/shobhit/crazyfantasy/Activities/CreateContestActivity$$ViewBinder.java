/*
 * Copies the five form views of CreateContestActivity into its @Bind fields when ButterKnife.bind
 * runs, and clears them again on unbind. Each view is looked up by id as a required view and then
 * cast to the field's declared type. A missing id or a view of another type therefore fails at
 * bind time rather than later inside the activity.
 */
package com.pritedor.shobhit.crazyfantasy.Activities;

import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritedor.shobhit.crazyfantasy.R;

public class CreateContestActivity$$ViewBinder<T extends com.pritedor.shobhit.crazyfantasy.Activities.CreateContestActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.winning, "field 'winning'");
    target.winning = finder.castView(view, R.id.winning, "field 'winning'");
    view = finder.findRequiredView(source, R.id.size, "field 'size'");
    target.size = finder.castView(view, R.id.size, "field 'size'");
    view = finder.findRequiredView(source, R.id.entry_fee, "field 'entry_fee'");
    target.entry_fee = finder.castView(view, R.id.entry_fee, "field 'entry_fee'");
    view = finder.findRequiredView(source, R.id.create, "field 'create'");
    target.create = finder.castView(view, R.id.create, "field 'create'");
  }

  /**
   * Nulling every field releases the views, so the target keeps no references to them after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.name = null;
    target.winning = null;
    target.size = null;
    target.entry_fee = null;
    target.create = null;
  }
}
