/*
 * Binds the PaymentHistory activity's RecyclerView field to R.id.hist_recy in bind and clears that
 * reference in unbind.
 */
package com.pritedor.shobhit.crazyfantasy.Activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.pritedor.shobhit.crazyfantasy.R;

public class PaymentHistory$$ViewBinder<T extends PaymentHistory> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hist_recy, "field 'hist_recy'");
    target.hist_recy = (RecyclerView) finder.castView(view, R.id.hist_recy, "field 'hist_recy'");
  }

  @Override public void unbind(T target) {
    target.hist_recy = null;
  }
}
