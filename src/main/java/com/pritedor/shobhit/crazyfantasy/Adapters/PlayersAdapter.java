/*
 * Lists selectable players for one category and enforces the picking rules. Rows show photo, name,
 * points, credit and team, with a grey background and a close icon when the row's position is in
 * selectedItems. A tap only reports the player to the onBatsManSelectedListner. The selection
 * changes only through toggleSelection, which deselects a selected row or, when no row is
 * selected, checks credit, the per-team cap of 7 and the 11-player total before selecting and
 * notifying the listener. Selection is tracked by row position, not by player.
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

public class PlayersAdapter extends RecyclerView.Adapter<PlayersAdapter.ViewHolder> {
    private LayoutInflater inflater;
    private List<PLayersModel.DataBean.WicketKeeperBean> list = new ArrayList<>();
    private Context context;
    /**
     * Holds the positions of selected rows; toggleSelection allows at most one entry at a time.
     */
    private SparseBooleanArray selectedItems;
    private onBatsManSelectedListner onBatsManSelectedListner;


    public PlayersAdapter(Context context, PlayersAdapter.onBatsManSelectedListner onBatsManSelectedListner) {
        this.context = context;
        selectedItems = new SparseBooleanArray();
        this.onBatsManSelectedListner = onBatsManSelectedListner;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(inflater == null){
            inflater = LayoutInflater.from(parent.getContext());
        }
        View view = inflater.inflate(R.layout.batsman_item, parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        final PLayersModel.DataBean.WicketKeeperBean model = list.get(position);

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
        holder.points.setText(model.getPoints()+ " points");
        holder.credits.setText(model.getCredit());

        // Activated state, icon and background are all set from selectedItems on every bind, so a
        // recycled row does not keep another position's look.
        holder.itemView.setActivated(selectedItems.get(position, false));

        if(selectedItems.get(position,false)){
            holder.select_icon.setImageResource(R.drawable.close_point);
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.background_grey));
        }else {
            holder.select_icon.setImageResource(R.drawable.add_point);
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }

        // A tap passes the player to the listener without changing the selection; selectPlayer
        // triggers the same callback.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBatsManSelectedListner.onBatsmanSlected(model);
            }
        });

        holder.team.setText(model.getTeam_name() + "  ");
    }



    public void toggleSelection(int position, List<FinalPlayersModel> players, String team1, String team2, Double creditLeft) {
        // A selected row can always be deselected without any rule checks, and the listener then
        // hears onToggleFalse.
        if(selectedItems.get(position, false)){
            selectedItems.delete(position);
            onBatsManSelectedListner.onToggleFalse(position, list.get(position));
            notifyItemChanged(position);
        }else {
            // Only one row may be selected at a time, so a second pick is refused through
            // onLimitReahed.
            if(selectedItems.size() > 0){
                onBatsManSelectedListner.onLimitReahed();
            }else {

                Helper.logcat("adapter ", " lets check the value >>>   " + isMuchCreditLeft(creditLeft, Double.valueOf(list.get(position).getCredit())));

                // The row's credit is converted to a Double and compared with creditLeft. With 8.5
                // left, a credit of 9 is refused and a credit of 8.5 is allowed.
                if(isMuchCreditLeft(creditLeft, Double.valueOf(list.get(position).getCredit()))){
                    // Team caps are tested before the 11-player total, so a pick from a full team
                    // gets the team message even when the squad is also full.
                    if(getTeam1Quantity(list.get(position).getTeam_name(), players, team1)){
                        Helper.showToast(context, "Max 7 players are allowed from a team");
                    }else if(getTeam2Quantity(list.get(position).getTeam_name(), players, team2)){
                        Helper.showToast(context, "Max 7 players are allowed from a team");
                    }else {
                        // players is the current squad, and at exactly 11 no one is added.
                        if(players.size() == 11 ){
                            Helper.showToast(context, "Max player selection limit reached");

                        }else {
                            selectedItems.put(position, true);
                            onBatsManSelectedListner.onToggleTrue(position, list.get(position));
                            notifyItemChanged(position);
                        }
                    }
                }else {
                    Helper.showToast(context, "Not much credit left");
                }
            }
        }
    }


    /**
     * True when the remaining credit covers the cost, including when the two are equal.
     */
    private boolean isMuchCreditLeft(Double creditLeft, Double creditspent) {
     return creditLeft.compareTo(creditspent) >= 0;
    }

    /**
     * Counts squad members whose team matches team1, ignoring case, but only when the candidate is
     * from team1. It returns true only at a count of exactly 7: seven team1 players in players
     * block another team1 pick, while six allow it.
     */
    private boolean getTeam1Quantity(String team_name, List<FinalPlayersModel> players, String team1) {
        if(team_name.equalsIgnoreCase(team1)){
            int total= 0;
            for(int i=0 ; i<players.size() ; i++){
                if(players.get(i).getTeam_name().equalsIgnoreCase(team1)){
                    total = total + 1;
                }
            }
            if(total == 7){
                return true;
            }else {
                return false;
            }
        }else {
            return false;
        }
    }

    /**
     * Same count as getTeam1Quantity, but for team2.
     */
    private boolean getTeam2Quantity(String team_name, List<FinalPlayersModel> players, String team2) {
        if(team_name.equalsIgnoreCase(team2)){
            int total= 0;
            for(int i=0 ; i<players.size() ; i++){
                if(players.get(i).getTeam_name().equalsIgnoreCase(team2)){
                    total = total + 1;
                }
            }
            if(total == 7){
                return true;
            }else {
                return false;
            }
        }else {
            return false;
        }
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public List<PLayersModel.DataBean.WicketKeeperBean> getList() {
        return list;
    }

    /**
     * Keeps the given list itself. selectedItems is left as it is, so marked positions carry over
     * to the new list.
     */
    public void setData(List<PLayersModel.DataBean.WicketKeeperBean> list){
        this.list = list;
        notifyDataSetChanged();
    }

    public void selectPlayer(PLayersModel.DataBean.WicketKeeperBean player){
        onBatsManSelectedListner.onBatsmanSlected(player);
    }

    /**
     * A player not found in the list yields 0, the same as the first row's position.
     */
    public int getItemPosition(PLayersModel.DataBean.WicketKeeperBean player) {
        int pos;
        if(list.contains(player)){
            pos = list.indexOf(player);
        }else {
            pos = 0;
        }
        return pos;
    }

    /**
     * onBatsmanSlected fires on a tap or on selectPlayer. onToggleTrue and onToggleFalse follow a
     * selection change and carry the row's position and player. onLimitReahed fires when another
     * row is already selected.
     */
    public interface onBatsManSelectedListner {
        void onBatsmanSlected(PLayersModel.DataBean.WicketKeeperBean batsman);

        void onToggleFalse(int position, PLayersModel.DataBean.WicketKeeperBean wicketKeeperBean);

        void onToggleTrue(int position, PLayersModel.DataBean.WicketKeeperBean wicketKeeperBean);

        void onLimitReahed();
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

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
