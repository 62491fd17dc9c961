/*
 * Looks up the seven views that CardActvity's layout must contain and stores each one in the
 * matching field of the activity, then clears those fields again on unbind. bind runs when the
 * activity calls ButterKnife.bind(this) after setContentView. unbind nulls the same seven fields,
 * so the activity stops holding references to its views.
 */
package com.pritedor.shobhit.crazyfantasy.Activities;

import android.view.View;

import butterknife.ButterKnife;

import com.pritedor.shobhit.crazyfantasy.R;

public class CardActvity$$ViewBinder<T extends com.pritedor.shobhit.crazyfantasy.Activities.CardActvity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds a view by id inside source and then casts it to the field's type. If
   * an id is missing or the view has the wrong type, binding stops with an error that names the
   * field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.add_card, "field 'add_card'");
    target.add_card = finder.castView(view, R.id.add_card, "field 'add_card'");
    view = finder.findRequiredView(source, R.id.cards_recy, "field 'cards_recy'");
    target.cards_recy = finder.castView(view, R.id.cards_recy, "field 'cards_recy'");
    view = finder.findRequiredView(source, R.id.card_number, "field 'card_number'");
    target.card_number = finder.castView(view, R.id.card_number, "field 'card_number'");
    view = finder.findRequiredView(source, R.id.ex_date, "field 'ex_date'");
    target.ex_date = finder.castView(view, R.id.ex_date, "field 'ex_date'");
    view = finder.findRequiredView(source, R.id.add_card_button, "field 'add_card_button'");
    target.add_card_button = finder.castView(view, R.id.add_card_button, "field 'add_card_button'");
    view = finder.findRequiredView(source, R.id.card_type, "field 'card_type'");
    target.card_type = finder.castView(view, R.id.card_type, "field 'card_type'");
  }

  /**
   * After this the fields are null until the activity is bound again, so nothing may use them in
   * between.
   */
  @Override public void unbind(T target) {
    target.pager = null;
    target.add_card = null;
    target.cards_recy = null;
    target.card_number = null;
    target.ex_date = null;
    target.add_card_button = null;
    target.card_type = null;
  }
}
