/*
 * Shows batsmen in a RecyclerView and tracks which rows the user has picked, checking pick rules
 * before a row is marked. A row click only reports the player to the listener. Marking and
 * unmarking happen in toggleSelection, which the caller runs with the current squad, the two team
 * names and the credit left. Picked rows are kept as list positions in a SparseBooleanArray.
 * onBindViewHolder reads it to draw each row, so positions and list must stay in step. Each
 * outcome goes back through a listener callback or a toast.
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
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pritedor.shobhit.crazyfantasy.Modals.FinalPlayersModel;
import com.pritedor.shobhit.crazyfantasy.Modals.PLayersModel;
import com.pritedor.shobhit.crazyfantasy.R;
import com.pritedor.shobhit.crazyfantasy.Utils.Helper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class BatsmanAdapter extends RecyclerView.Adapter<BatsmanAdapter.ViewHolder> {

    private Context context;
    /**
     * Positions of picked rows. Unpicking deletes the key, so only true entries are stored and
     * size() equals the number of picked batsmen.
     */
    private SparseBooleanArray selectedItems;
    private BatsmanAdapter.onBatsManSelectedListner onBatsManSelectedListner;
    /**
     * Starts empty, so getItemCount is 0 until setData supplies the caller's list.
     */
    private List<PLayersModel.DataBean.BatsmanBean> list = new ArrayList<>();
    /**
     * Created on the first onCreateViewHolder and reused for every later row.
     */
    private LayoutInflater inflater;

    /**
     * Callbacks through which the adapter reports clicks and selection outcomes to the one
     * listener given to the constructor.
     */
    public interface onBatsManSelectedListner {
        void onBatsmanSlected(PLayersModel.DataBean.BatsmanBean player);

        /**
         * Called after the position has been added to selectedItems and before the row is redrawn.
         */
        void onToggleTrue(int position, PLayersModel.DataBean.BatsmanBean player);

        /**
         * Called after the position has been removed from selectedItems.
         */
        void onToggleFalse(int position, PLayersModel.DataBean.BatsmanBean player);

        /**
         * Called instead of picking when five batsmen are already picked in this adapter.
         */
        void onLimitReached();
    }

    public BatsmanAdapter(Context mcontext, onBatsManSelectedListner onBatsManSelectedListner) {
        context = mcontext;
        selectedItems = new SparseBooleanArray();
        this.onBatsManSelectedListner = onBatsManSelectedListner;
    }

    @Override
    public BatsmanAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null)
            inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row itself. The parent is passed so
        // its layout params apply.
        View view = inflater.inflate(R.layout.batsman_item, parent, false);
        return new BatsmanAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BatsmanAdapter.ViewHolder holder, final int position) {

        final PLayersModel.DataBean.BatsmanBean model = list.get(position);

        // Loads the photo as a bitmap and sets it straight on the circular image once it is ready.
        Glide.with(context)
                .asBitmap()
                .load(model.getImage())
                .into(new BitmapImageViewTarget(holder.image) {
                    @Override
                    public void onResourceReady(Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        holder.image.setImageBitmap(bitmap);
                    }
                });

        holder.name.setText(model.getPlayer_name());
        // Appends a label, so 45 is shown as "45 points".
        holder.points.setText(model.getPoints() + " points");
        holder.credits.setText(model.getCredit());

        // Both branches set the icon and background, so a recycled row never keeps the look of the
        // player it showed before.
        holder.itemView.setActivated(selectedItems.get(position, false));
        if (selectedItems.get(position, false)) {
            holder.select_icon.setImageResource(R.drawable.close_point);
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.background_grey));
        } else {
            holder.select_icon.setImageResource(R.drawable.add_point);
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }

        // A click only reports the player; the row is marked elsewhere, by toggleSelection.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBatsManSelectedListner.onBatsmanSlected(model);
            }
        });

        holder.team.setText(model.getTeam_name() + "  ");

    }

    /**
     * True when the remaining credit covers the player's credit, including an exact match. For a
     * 9.0 player, 9.0 left gives true and 8.5 left gives false.
     */
    private boolean isMuchCreditLeft(Double creditLeft, Double playerCredit) {
        if (creditLeft.compareTo(playerCredit) >= 0)
            return true;
        else
            return false;
    }


    /**
     * Flips the pick state of the row at position, and unpicking always goes through. Picking is
     * refused, in this order: when five batsmen are already picked (onLimitReached), when the
     * credit is short, when the player's team already has 7 in finalPlayers, or when finalPlayers
     * holds 11. Every refusal after the first shows a toast and leaves selectedItems as it was.
     */
    public void toggleSelection(int position, List<FinalPlayersModel> finalPlayers, String team1, String team2, Double creditLeft) {
        if (selectedItems.get(position, false)) {

            selectedItems.delete(position);
            onBatsManSelectedListner.onToggleFalse(position, list.get(position));
            // Redraws only this row so it shows the unpicked look.
            notifyItemChanged(position);

        } else if (checkArrayLength()) {
            onBatsManSelectedListner.onLimitReached();
        } else {
            // The player's credit goes through Double.valueOf before it is compared with
            // creditLeft.
            if (isMuchCreditLeft(creditLeft, Double.valueOf(list.get(position).getCredit()))) {
                if (getTeam1Quantity(list.get(position).getTeam_name(), finalPlayers, team1))
                    Helper.showToast(context, "Max 7 players are allowed from a team");

                else if (getTeam2Quantity(list.get(position).getTeam_name(), finalPlayers, team2))
                    Helper.showToast(context, "Max 7 players are allowed from a team");

                else if (finalPlayers.size() == 11)
                    Helper.showToast(context, "Max player selection limit reached");

                else {
                    // The mark is stored before the callback, so a listener that reads
                    // getArrayLength already sees the new count.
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
     * True only when the player's team equals team1, ignoring case, and finalPlayers already
     * counts exactly 7 from team1. With 7 from team1, a team1 batsman gives true, but a team2
     * batsman gives false here whatever the count.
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
     * The same check as getTeam1Quantity, made against team2.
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
     * Number of batsmen picked in this adapter.
     */
    public int getArrayLength() {
        return selectedItems.size();
    }

    private boolean checkArrayLength() {
        // The five-batsman cap, which toggleSelection checks before credit or team rules.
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
     * Finds the player with equals. A player not in the list also gives 0, the same as the first
     * row.
     */
    public int getItemPosition(PLayersModel.DataBean.BatsmanBean player) {
        if (list.contains(player)) {
            return list.indexOf(player);
        } else {
            return 0;
        }
    }

    /**
     * Keeps the given list itself and redraws all rows. selectedItems is left as it was, so picks
     * stay tied to positions.
     */
    public void setData(List<PLayersModel.DataBean.BatsmanBean> batsMan) {
        list = batsMan;
        notifyDataSetChanged();
    }

    /**
     * Returns the same list the adapter shows, not a copy.
     */
    public List<PLayersModel.DataBean.BatsmanBean> getList() {
        return list;
    }

    /**
     * Holds the six views of one row. The fields are package-visible so the ViewBinder can assign
     * them.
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

    /**
     * Sends a player through the same callback as a row click, for callers that pick without a
     * tap.
     */
    public void selectPlayer(PLayersModel.DataBean.BatsmanBean player) {
        onBatsManSelectedListner.onBatsmanSlected(player);
    }

}
