/*
 * Binds the four text views of one leaderboard row to the PointsAdapter view holder, so
 * onBindViewHolder can fill the user label, points, rank and prize; unbind clears them.
 */
package com.pritedor.shobhit.crazyfantasy.Activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritedor.shobhit.crazyfantasy.R;

public class LeaderBoardActivity$PointsAdapter$ViewHolder$$ViewBinder<T extends com.pritedor.shobhit.crazyfantasy.Activities.LeaderBoardActivity.PointsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.user_name, "field 'user_name'");
        target.user_name = (TextView) finder.castView(view, R.id.user_name, "field 'user_name'");
        view = finder.findRequiredView(source, R.id.user_points, "field 'user_points'");
        target.user_points = (TextView) finder.castView(view, R.id.user_points, "field 'user_points'");
        view = finder.findRequiredView(source, R.id.rank, "field 'rank'");
        target.rank = (TextView) finder.castView(view, R.id.rank, "field 'rank'");
        // winning must exist even in rows without a prize, because the adapter always sets its
        // text and visibility, hiding it for a null, empty or zero amount.
        view = finder.findRequiredView(source, R.id.winning, "field 'winning'");
        target.winning = (TextView) finder.castView(view, R.id.winning, "field 'winning'");
    }

    @Override
    public void unbind(T target) {
        target.user_name = null;
        target.user_points = null;
        target.rank = null;
        target.winning = null;
    }
}
