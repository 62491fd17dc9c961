/*
 * Fills the seven view fields of a history-list view holder from its item view and clears them
 * again in unbind. findRequiredView fails with the quoted field description when an id is missing
 * from the inflated layout. castView casts each found view to its declared field type, with the
 * same description used if the cast fails. onBindViewHolder reads all seven fields and toggles the
 * visibility of several of them, so this binding must run in the holder's constructor before any
 * row is bound.
 */
package com.pritedor.shobhit.crazyfantasy.Activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritedor.shobhit.crazyfantasy.R;

public class PaymentHistory$HistoryAdapter$VieHolder$$ViewBinder<T extends PaymentHistory.HistoryAdapter.VieHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.amount, "field 'amount'");
    target.amount = (TextView) finder.castView(view, R.id.amount, "field 'amount'");
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = (TextView) finder.castView(view, R.id.date, "field 'date'");
    view = finder.findRequiredView(source, R.id.invoice, "field 'invoice'");
    target.invoice = (TextView) finder.castView(view, R.id.invoice, "field 'invoice'");
    view = finder.findRequiredView(source, R.id.with_parent, "field 'with_parent'");
    target.with_parent = (LinearLayout) finder.castView(view, R.id.with_parent, "field 'with_parent'");
    view = finder.findRequiredView(source, R.id.withdrawal, "field 'withdrawal'");
    target.withdrawal = (TextView) finder.castView(view, R.id.withdrawal, "field 'withdrawal'");
    view = finder.findRequiredView(source, R.id.balance, "field 'balance'");
    target.balance = (TextView) finder.castView(view, R.id.balance, "field 'balance'");
    view = finder.findRequiredView(source, R.id.type, "field 'type'");
    target.type = (TextView) finder.castView(view, R.id.type, "field 'type'");
  }

  /**
   * Every field set in bind is nulled here, so no unbound holder keeps references to its views.
   */
  @Override public void unbind(T target) {
    target.amount = null;
    target.date = null;
    target.invoice = null;
    target.with_parent = null;
    target.withdrawal = null;
    target.balance = null;
    target.type = null;
  }
}
