/*
 * Binds Banner's imageView field to the R.id.imageView view in the source, and sets it back to
 * null on unbind.
 */
package com.pritedor.shobhit.crazyfantasy.Fragments;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.pritedor.shobhit.crazyfantasy.R;

public class Banner$$ViewBinder<T extends com.pritedor.shobhit.crazyfantasy.Fragments.Banner> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id stops binding with an error that names the field, so the field is never left
    // null by bind.
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
  }

  @Override public void unbind(T target) {
    target.imageView = null;
  }
}
