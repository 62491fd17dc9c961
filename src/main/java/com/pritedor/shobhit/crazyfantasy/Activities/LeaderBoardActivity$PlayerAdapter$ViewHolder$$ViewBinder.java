/*
 * Binds the picture, name, points and role views of one player row to the PlayerAdapter view
 * holder when the holder is built, and sets all four to null on unbind. The adapter then writes a
 * Glide image, the name, the points text and a Captain or Vice Captain label into them.
 */
package com.pritedor.shobhit.crazyfantasy.Activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritedor.shobhit.crazyfantasy.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LeaderBoardActivity$PlayerAdapter$ViewHolder$$ViewBinder<T extends com.pritedor.shobhit.crazyfantasy.Activities.LeaderBoardActivity.PlayerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.image, "field 'image'");
        target.image = (CircleImageView) finder.castView(view, R.id.image, "field 'image'");
        // R.id.name is looked up inside a single row here, not in the activity's layout, so it
        // does not clash with the activity's own name field.
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = (TextView) finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.points, "field 'points'");
        target.points = (TextView) finder.castView(view, R.id.points, "field 'points'");
        view = finder.findRequiredView(source, R.id.designation, "field 'designation'");
        target.designation = (TextView) finder.castView(view, R.id.designation, "field 'designation'");
    }

    @Override
    public void unbind(T target) {
        target.image = null;
        target.name = null;
        target.points = null;
        target.designation = null;
    }
}
