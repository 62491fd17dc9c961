/*
 * Attaches the final-player row's image, name, points and type views to the holder by id, failing
 * on any view that is missing. Unbind nulls all four fields so the holder stops referencing the
 * views.
 */
package com.pritedor.shobhit.crazyfantasy.Adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritedor.shobhit.crazyfantasy.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FinalPlayerModel$ViewHolder$$ViewBinder<T extends FinalPlayerModel.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    // castView casts the found view to the field's declared type, here a circular image view.
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.points, "field 'points'");
    target.points = finder.castView(view, R.id.points, "field 'points'");
    view = finder.findRequiredView(source, R.id.type, "field 'type'");
    target.type = finder.castView(view, R.id.type, "field 'type'");
  }

  @Override public void unbind(T target) {
    target.image = null;
    target.name = null;
    target.points = null;
    target.type = null;
  }
}
