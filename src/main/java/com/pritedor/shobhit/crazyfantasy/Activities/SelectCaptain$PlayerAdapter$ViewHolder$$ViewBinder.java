/*
 * Connects one player row's views to a SelectCaptain.PlayerAdapter.ViewHolder: the photo, the name
 * and the points text, the captain and vice-captain tap targets, and the two badge images shown
 * for those choices. The ViewHolder constructor calls ButterKnife.bind on the inflated row, which
 * fills these fields before the adapter binds any player data to the holder.
 */
package com.pritedor.shobhit.crazyfantasy.Activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritedor.shobhit.crazyfantasy.R;

public class SelectCaptain$PlayerAdapter$ViewHolder$$ViewBinder<T extends com.pritedor.shobhit.crazyfantasy.Activities.SelectCaptain.PlayerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The string passed with each lookup names the field in the error raised when a required view is
   * absent or has the wrong type, for example a row layout without R.id.two_x.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = (ImageView) finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.points, "field 'points'");
    target.points = (TextView) finder.castView(view, R.id.points, "field 'points'");
    view = finder.findRequiredView(source, R.id.two_x, "field 'two_x'");
    target.two_x = (ImageView) finder.castView(view, R.id.two_x, "field 'two_x'");
    view = finder.findRequiredView(source, R.id.one_x, "field 'one_x'");
    target.one_x = (ImageView) finder.castView(view, R.id.one_x, "field 'one_x'");
    view = finder.findRequiredView(source, R.id.captain, "field 'captain'");
    target.captain = (TextView) finder.castView(view, R.id.captain, "field 'captain'");
    view = finder.findRequiredView(source, R.id.vice_captain, "field 'vice_captain'");
    target.vice_captain = (TextView) finder.castView(view, R.id.vice_captain, "field 'vice_captain'");
  }

  /**
   * Clears all seven references so the holder no longer points at the row's views.
   */
  @Override public void unbind(T target) {
    target.image = null;
    target.name = null;
    target.points = null;
    target.two_x = null;
    target.one_x = null;
    target.captain = null;
    target.vice_captain = null;
  }
}
