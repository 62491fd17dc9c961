/*
 * Lists all-rounder players for team selection and enforces the picking rules. Rows show photo,
 * name, points, credits and team, and a tapped row is only reported through
 * onBatsManSelectedListner. The selected state changes only through toggleSelection, which takes
 * the current picks, both team names and the remaining credit. Selections live in a
 * SparseBooleanArray keyed by adapter position, which onBindViewHolder reads to draw each row as
 * picked or not. Accepted and removed picks are reported back through onToggleTrue and
 * onToggleFalse.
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

public class AllRounderAdapter extends RecyclerView.Adapter<AllRounderAdapter.ViewHolder> {


    private LayoutInflater inflater;
    private onBatsManSelectedListner onBatsManSelectedListner;
    private List<PLayersModel.DataBean.AllRounderBean> list = new ArrayList<>();
    private Context context;
    /**
     * Maps each position to a picked flag. Only true entries are stored, because deselecting
     * deletes the key, so its size is the number of picked all-rounders.
     */
    private SparseBooleanArray selectedItems;


    public AllRounderAdapter(Context context, AllRounderAdapter.onBatsManSelectedListner listner) {
        this.context = context;
        selectedItems = new SparseBooleanArray();
        onBatsManSelectedListner = listner;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }

        View view = inflater.inflate(R.layout.batsman_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final PLayersModel.DataBean.AllRounderBean model = list.get(position);
        // Loads the photo as a bitmap into a custom target that sets it directly on the circular
        // image view.
        Glide.with(context).asBitmap().load(model.getImage()).into(new BitmapImageViewTarget(holder.image) {
            @Override
            public void onResourceReady(Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                holder.image.setImageBitmap(bitmap);
            }
        });
        holder.name.setText(model.getPlayer_name());
        holder.points.setText(model.getPoints() + " points");
        holder.credits.setText(model.getCredit());

        // Selected rows get the close icon and a grey background, others the add icon and white,
        // so a recycled holder always shows its current position's state.
        holder.itemView.setActivated(selectedItems.get(position, false));
        if (selectedItems.get(position, false)) {
            holder.select_icon.setImageResource(R.drawable.close_point);
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.background_grey));
        } else {
            holder.select_icon.setImageResource(R.drawable.add_point);
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap does not toggle anything itself; it only hands the model to the listener.
                onBatsManSelectedListner.onBatsmanSlected(model);
            }
        });

        holder.team.setText(model.getTeam_name() + "  ");
    }

    /**
     * True when the remaining credit is at least the player's credit; for example, 9.0 left allows
     * a 9.0 player but not a 9.5 one.
     */
    private boolean isMuchCreditLeft(Double creditLeft, Double playerCredit) {
        return creditLeft.compareTo(playerCredit) >= 0;
    }

    /**
     * Checks run in order. A picked row is unpicked. Otherwise, three picked all-rounders triggers
     * onLimitReached; after that come the credit check, the seven-per-team caps and the
     * eleven-player total. Only if all of these pass is the position stored and onToggleTrue
     * fired, and each later rejection shows a toast and leaves the state unchanged.
     */
    public void toggleSelection(int pos, List<FinalPlayersModel> selectedPlayers, String team1Name, String team2Name, Double creditLeft) {
        if (selectedItems.get(pos, false)) {
            selectedItems.delete(pos);
            onBatsManSelectedListner.onToggleFalse(pos, list.get(pos));
            notifyItemChanged(pos);
        } else {
            if (checkArrayLength()) {
                onBatsManSelectedListner.onLimitReached();
            } else {
                if (isMuchCreditLeft(creditLeft, Double.valueOf(list.get(pos).getCredit()))) {
                    //Player Selected from team1
                    if (getTeam1Quantity(list.get(pos).getTeam_name(), selectedPlayers, team1Name)) {
                        // Reached when the candidate belongs to team one and seven of the current
                        // picks already do.
                        Helper.showToast(context,"Max 7 players are allowed from a team");
                        return;
                    }

                    //Player selection from team2
                    else if (getTeam2Quantity(list.get(pos).getTeam_name(), selectedPlayers, team2Name)) {
                        Helper.showToast(context,"Max 7 players are allowed from a team");
                        return;
                    }

                    //Check if the Max 11 players limit has reached yet
                    else if (selectedPlayers.size() == 11) {
                        // The total uses selectedPlayers, the full pick list, not just this
                        // adapter's selections.
                        Helper.showToast(context,"Max player selection limit reached");
                        return;
                    }

                    selectedItems.put(pos, true);
                    onBatsManSelectedListner.onToggleTrue(pos, list.get(pos));
                    notifyItemChanged(pos);
                } else
                    Helper.showToast(context,"Not much credit left");
            }
        }
    }

    /**
     * Returns true only when the candidate's team matches team_one ignoring case and exactly seven
     * of selectedPlayers have that team; a candidate from another team, or fewer than seven such
     * picks, returns false.
     */
    private boolean getTeam1Quantity(String team, List<FinalPlayersModel> selectedPlayers, String team_one) {
        int c = 0;
        if (team.equalsIgnoreCase(team_one)) {
            for (int i = 0; i < selectedPlayers.size(); i++) {
                if (selectedPlayers.get(i).getTeam_name().equalsIgnoreCase(team_one)) {
                    c++;
                }
            }
            if (c == 7) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Same count as getTeam1Quantity but against team_two: for example, seven team-two picks make
     * a team-two candidate fail, while six let it through.
     */
    private boolean getTeam2Quantity(String team, List<FinalPlayersModel> selectedPlayers, String team_two) {
        int c = 0;
        if (team.equalsIgnoreCase(team_two)) {
            for (int i = 0; i < selectedPlayers.size(); i++) {
                if (selectedPlayers.get(i).getTeam_name().equalsIgnoreCase(team_two)) {
                    c++;
                }
            }
            if (c == 7) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public int getArrayLength() {
        return selectedItems.size();
    }

    /**
     * The all-rounder cap: true once three positions are selected.
     */
    private boolean checkArrayLength() {
        return selectedItems.size() == 3 ? true : false;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public List<PLayersModel.DataBean.AllRounderBean> getList() {
        return list;
    }

    /**
     * Sends info through the same listener callback that a row tap uses.
     */
    public void selectPlayer(PLayersModel.DataBean.AllRounderBean info){
        onBatsManSelectedListner.onBatsmanSlected(info);
    }

    /**
     * Finds info by equals in the current list; if it is absent, returns 0, the same value as the
     * first position.
     */
    public int getItemPosition(PLayersModel.DataBean.AllRounderBean info){
        if(list.contains(info)){
            return list.indexOf(info);
        }
        return 0;
    }

    /**
     * Swaps in the new list by reference and redraws all rows.
     */
    public void setData(List<PLayersModel.DataBean.AllRounderBean> list)
    {
        this.list=list;
        notifyDataSetChanged();
    }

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
            ButterKnife.bind(this, itemView);
        }


    }

    /**
     * Callbacks from the adapter: a row tap, a pick accepted or removed with its position, and the
     * three-all-rounder cap being reached.
     */
    public interface onBatsManSelectedListner {
        void onBatsmanSlected(PLayersModel.DataBean.AllRounderBean data);

        void onToggleTrue(int postion, PLayersModel.DataBean.AllRounderBean data);

        void onToggleFalse(int position, PLayersModel.DataBean.AllRounderBean data);

        void onLimitReached();
    }
}
