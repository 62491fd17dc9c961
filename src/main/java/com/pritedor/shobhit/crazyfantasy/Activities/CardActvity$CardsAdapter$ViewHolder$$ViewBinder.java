/*
 * Fills the number, date, image and delete fields of one CardsAdapter row holder from that row's
 * item view, and nulls them again on unbind.
 */
package com.pritedor.shobhit.crazyfantasy.Activities;

import android.view.View;

import butterknife.ButterKnife;

import com.pritedor.shobhit.crazyfantasy.R;

public class CardActvity$CardsAdapter$ViewHolder$$ViewBinder<T extends com.pritedor.shobhit.crazyfantasy.Activities.CardActvity.CardsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the itemView passed to ButterKnife.bind in the ViewHolder constructor, so each
   * lookup searches only within that one row.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.number, "field 'number'");
    target.number = finder.castView(view, R.id.number, "field 'number'");
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.delete, "field 'delete'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'");
  }

  /**
   * Drops the holder's four references to the row's views.
   */
  @Override public void unbind(T target) {
    target.number = null;
    target.date = null;
    target.image = null;
    target.delete = null;
  }
}
