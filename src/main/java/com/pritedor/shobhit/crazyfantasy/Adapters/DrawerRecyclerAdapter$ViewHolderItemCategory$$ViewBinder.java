/*
 * Fills the drawer category row holder's image field from the row view by its image id, failing if
 * that view is absent, and clears the field again on unbind.
 */
package com.pritedor.shobhit.crazyfantasy.Adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.pritedor.shobhit.crazyfantasy.R;

public class DrawerRecyclerAdapter$ViewHolderItemCategory$$ViewBinder<T extends DrawerRecyclerAdapter.ViewHolderItemCategory> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
  }

  @Override public void unbind(T target) {
    target.image = null;
  }
}
