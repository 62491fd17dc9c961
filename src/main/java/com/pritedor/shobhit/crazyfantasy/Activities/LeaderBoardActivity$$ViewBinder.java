/*
 * Connects LeaderBoardActivity's view fields to the views of its inflated layout, and later
 * releases them. bind is reached through ButterKnife.bind(this) in the activity's onCreate, after
 * setContentView, so every id is looked up in the view hierarchy that was just set. unbind sets
 * the same fourteen fields back to null so the activity no longer holds any view references.
 */
package com.pritedor.shobhit.crazyfantasy.Activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritedor.shobhit.crazyfantasy.R;

public class LeaderBoardActivity$$ViewBinder<T extends com.pritedor.shobhit.crazyfantasy.Activities.LeaderBoardActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each field takes two steps. findRequiredView fails with the given description when the id is
     * absent from source, and castView fails when the view it finds is not of the field's type. So
     * every field is non-null once bind returns.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = (TextView) finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.team_one, "field 'team_one'");
        target.team_one = (TextView) finder.castView(view, R.id.team_one, "field 'team_one'");
        view = finder.findRequiredView(source, R.id.team_one_score, "field 'team_one_score'");
        target.team_one_score = (TextView) finder.castView(view, R.id.team_one_score, "field 'team_one_score'");
        view = finder.findRequiredView(source, R.id.team_two, "field 'team_two'");
        target.team_two = (TextView) finder.castView(view, R.id.team_two, "field 'team_two'");
        view = finder.findRequiredView(source, R.id.team_two_score, "field 'team_two_score'");
        target.team_two_score = (TextView) finder.castView(view, R.id.team_two_score, "field 'team_two_score'");
        view = finder.findRequiredView(source, R.id.teams, "field 'teams'");
        target.teams = (TextView) finder.castView(view, R.id.teams, "field 'teams'");
        view = finder.findRequiredView(source, R.id.error_match, "field 'error_match'");
        target.error_match = (TextView) finder.castView(view, R.id.error_match, "field 'error_match'");
        // score_parent is the only LinearLayout here and recy the only RecyclerView. The activity
        // attaches a click listener and an adapter to them, so both must exist in the layout.
        view = finder.findRequiredView(source, R.id.score_parent, "field 'score_parent'");
        target.score_parent = (LinearLayout) finder.castView(view, R.id.score_parent, "field 'score_parent'");
        view = finder.findRequiredView(source, R.id.winner_name, "field 'winner_name'");
        target.winner_name = (TextView) finder.castView(view, R.id.winner_name, "field 'winner_name'");
        view = finder.findRequiredView(source, R.id.recy, "field 'recy'");
        target.recy = (RecyclerView) finder.castView(view, R.id.recy, "field 'recy'");
        view = finder.findRequiredView(source, R.id.price, "field 'price'");
        target.price = (TextView) finder.castView(view, R.id.price, "field 'price'");
        view = finder.findRequiredView(source, R.id.winners, "field 'winners'");
        target.winners = (TextView) finder.castView(view, R.id.winners, "field 'winners'");
        view = finder.findRequiredView(source, R.id.fee, "field 'fee'");
        target.fee = (TextView) finder.castView(view, R.id.fee, "field 'fee'");
        view = finder.findRequiredView(source, R.id.fix_name, "field 'fix_name'");
        target.fix_name = (TextView) finder.castView(view, R.id.fix_name, "field 'fix_name'");
    }

    /**
     * Clears the fields in the same order bind set them. After this, any use of one of these
     * fields by the activity would hit null.
     */
    @Override
    public void unbind(T target) {
        target.name = null;
        target.team_one = null;
        target.team_one_score = null;
        target.team_two = null;
        target.team_two_score = null;
        target.teams = null;
        target.error_match = null;
        target.score_parent = null;
        target.winner_name = null;
        target.recy = null;
        target.price = null;
        target.winners = null;
        target.fee = null;
        target.fix_name = null;
    }
}
