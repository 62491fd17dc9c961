/*
 * Shows bowlers in a RecyclerView and tracks picked rows under the same rules as the batsman list.
 * A row click only reports the bowler to the listener. toggleSelection marks or unmarks a position
 * after checking the five-bowler cap, the credit left, the seven-per-team cap and the
 * eleven-player squad. Picks are kept as positions in a SparseBooleanArray, which onBindViewHolder
 * reads to draw each row. Rows reuse the batsman_item layout, and photos are center-cropped before
 * display.
 */
package com.pritedor.shobhit.crazyfantasy.Adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pritedor.shobhit.crazyfantasy.Modals.FinalPlayersModel;
import com.pritedor.shobhit.crazyfantasy.Modals.PLayersModel;
import com.pritedor.shobhit.crazyfantasy.R;
import com.pritedor.shobhit.crazyfantasy.Utils.Helper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class BowlerAdapter extends RecyclerView.Adapter<BowlerAdapter.ViewHolder> {

    private Context context;
    /**
     * Positions of picked rows, with only true entries kept, so size() is the number of picked
     * bowlers.
     */
    private SparseBooleanArray selectedItems;
    private BowlerAdapter.onBatsManSelectedListner onBatsManSelectedListner;
    /**
     * Empty until setData hands over the caller's list.
     */
    private List<PLayersModel.DataBean.BowlerBean> list = new ArrayList<>();
    /**
     * Built once, on the first onCreateViewHolder call.
     */
    private LayoutInflater inflater;

    public BowlerAdapter(Context mcontext, BowlerAdapter.onBatsManSelectedListner onBatsManSelectedListner) {
        context = mcontext;
        selectedItems = new SparseBooleanArray();
        this.onBatsManSelectedListner = onBatsManSelectedListner;
    }

    @Override
    public BowlerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null)
            inflater = LayoutInflater.from(parent.getContext());
        // Uses the batsman row layout, so the ViewHolder binds the same six ids.
        View view = inflater.inflate(R.layout.batsman_item, parent, false);
        return new BowlerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BowlerAdapter.ViewHolder holder, final int position) {
        final PLayersModel.DataBean.BowlerBean model = list.get(position);

        // centerCropTransform scales the photo to fill the view and crops the excess.
        // onResourceReady then sets the bitmap directly.
        Glide.with(context)
                .asBitmap()
                .load(model.getImage())
                .apply(RequestOptions.centerCropTransform())
                .into(new BitmapImageViewTarget(holder.image) {
                    @Override
                    public void onResourceReady(Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        holder.image.setImageBitmap(bitmap);
                    }
                });

        holder.name.setText(model.getPlayer_name());
        // Gives the same text as concatenation, for example 12 becomes "12 points".
        holder.points.setText(String.format("%s points", model.getPoints()));
        holder.credits.setText(model.getCredit());

        // Both looks are set explicitly so a reused row does not keep the previous bowler's state.
        holder.itemView.setActivated(selectedItems.get(position, false));
        if (selectedItems.get(position, false)) {
            holder.select_icon.setImageResource(R.drawable.close_point);
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.background_grey));
        } else {
            holder.select_icon.setImageResource(R.drawable.add_point);
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }

        // A click reports the bowler only; the pick state changes in toggleSelection.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBatsManSelectedListner.onBatsmanSlected(model);
            }
        });

        holder.team.setText(model.getTeam_name() + "  ");
    }

    /**
     * Unpicking a marked position always succeeds. Picking stops at the first failed rule: five
     * bowlers already picked calls onLimitReached; too little credit, a team already at 7 in
     * finalPlayers, or 11 players in finalPlayers each show a toast and mark nothing.
     */
    public void toggleSelection(int position, List<FinalPlayersModel> finalPlayers, String team1, String team2, Double creditLeft) {
        if (selectedItems.get(position, false)) {


            selectedItems.delete(position);
            onBatsManSelectedListner.onToggleFalse(position, list.get(position));
            // Rebinds only this row to show the unpicked look.
            notifyItemChanged(position);


        } else if (checkArrayLength()) {
            onBatsManSelectedListner.onLimitReached();
        } else {
            // Double.valueOf converts the bowler's credit so it can be compared with creditLeft.
            if (isMuchCreditLeft(creditLeft, Double.valueOf(list.get(position).getCredit()))) {
                if (getTeam1Quantity(list.get(position).getTeam_name(), finalPlayers, team1))
                    Helper.showToast(context, "Max 7 players are allowed from a team");

                else if (getTeam2Quantity(list.get(position).getTeam_name(), finalPlayers, team2))
                    Helper.showToast(context, "Max 7 players are allowed from a team");

                else if (finalPlayers.size() == 11)
                    Helper.showToast(context, "Max player selection limit reached");

                else {
                    // Stored before onToggleTrue, so the listener sees the updated getArrayLength.
                    selectedItems.put(position, true);
                    onBatsManSelectedListner.onToggleTrue(position, list.get(position));
                    notifyItemChanged(position);
                }
            } else {
                Helper.showToast(context, "Not much credit left");
            }

        }
    }

    /**
     * True when creditLeft is at least the player's credit: 8.0 left covers an 8.0 bowler but not
     * an 8.5 one.
     */
    private boolean isMuchCreditLeft(Double creditLeft, Double playerCredit) {
        if (creditLeft.compareTo(playerCredit) >= 0)
            return true;
        else
            return false;
    }

    /**
     * Applies only to a team1 bowler (case-insensitive), and is true when finalPlayers holds
     * exactly 7 from team1.
     */
    private boolean getTeam1Quantity(String team, List<FinalPlayersModel> finalPlayers, String team1) {
        if (team.equalsIgnoreCase(team1)) {
            int count = 0;
            for (int i = 0; i < finalPlayers.size(); i++) {
                if (finalPlayers.get(i).getTeam_name().equalsIgnoreCase(team1))
                    count++;
            }
            if (count == 7)
                return true;
            else
                return false;
        } else
            return false;
    }

    /**
     * The same count as getTeam1Quantity, made for team2.
     */
    private boolean getTeam2Quantity(String team, List<FinalPlayersModel> finalPlayers, String team2) {
        if (team.equalsIgnoreCase(team2)) {
            int count = 0;
            for (int i = 0; i < finalPlayers.size(); i++) {
                if (finalPlayers.get(i).getTeam_name().equalsIgnoreCase(team2))
                    count++;
            }
            if (count == 7)
                return true;
            else
                return false;
        } else
            return false;
    }

    /**
     * Count of bowlers picked in this adapter.
     */
    public int getArrayLength() {
        return selectedItems.size();
    }

    private boolean checkArrayLength() {
        // The five-bowler cap, checked before credit and team rules.
        if (selectedItems.size() == 5)
            return true;
        else
            return false;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Returns the list being shown itself.
     */
    public List<PLayersModel.DataBean.BowlerBean> getList() {
        return list;
    }

    /**
     * Although named for batsmen, every callback here carries a BowlerBean. All four are called on
     * the listener given to the constructor.
     */
    public interface onBatsManSelectedListner {
        void onBatsmanSlected(PLayersModel.DataBean.BowlerBean player);

        void onToggleTrue(int position, PLayersModel.DataBean.BowlerBean player);

        void onToggleFalse(int position, PLayersModel.DataBean.BowlerBean player);

        void onLimitReached();
    }

    /**
     * Routes a bowler through the row-click callback without a tap.
     */
    public void selectPlayer(PLayersModel.DataBean.BowlerBean bowlerBean) {
        onBatsManSelectedListner.onBatsmanSlected(bowlerBean);
    }

    /**
     * Finds the bowler by equals, and returns 0 both for the first row and for a bowler not in the
     * list.
     */
    public int getItemPosition(PLayersModel.DataBean.BowlerBean player) {
        if (list.contains(player)) {
            return list.indexOf(player);
        } else {
            return 0;
        }
    }

    /**
     * Swaps in the caller's list and redraws all rows, leaving selectedItems untouched.
     */
    public void setData(List<PLayersModel.DataBean.BowlerBean> batsMan) {
        list = batsMan;
        notifyDataSetChanged();
    }

    /**
     * Package-visible fields let the ViewBinder assign the six views of a row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.image)
        CircleImageView image;

        @Bind(R.id.select_icon)
        ImageView select_icon;

        @Bind(R.id.name)
        TextView name;

        @Bind(R.id.points)
        TextView points;

        @Bind(R.id.credits)
        TextView credits;

        @Bind(R.id.team)
        TextView team;

        public ViewHolder(View itemView) {
            super(itemView);

            //Binding the views
            ButterKnife.bind(this, itemView);
        }
    }
}
