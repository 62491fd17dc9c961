/*
 * Shows a list of chosen players, one row per FinalPlayersModel, with a round photo, name, points
 * and type. setData swaps in the list and refreshes all rows. onBindViewHolder reads the item at
 * the row position, starts an asynchronous Glide image load and fills the texts.
 */
package com.pritedor.shobhit.crazyfantasy.Adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pritedor.shobhit.crazyfantasy.Modals.FinalPlayersModel;
import com.pritedor.shobhit.crazyfantasy.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class FinalPlayerModel extends RecyclerView.Adapter<FinalPlayerModel.ViewHolder> {
    private LayoutInflater inflater;
    private List<FinalPlayersModel> list = new ArrayList<>();
    private Context context;

    public FinalPlayerModel(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Created lazily from the first parent's context, then reused.
        if(inflater == null){
            inflater = LayoutInflater.from(parent.getContext());
        }
        View view = inflater.inflate(R.layout.fianl_player_item, parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        final FinalPlayersModel model = list.get(position);

        // Glide fetches the image as a Bitmap in the background, and onResourceReady places it in
        // holder.image once it arrives.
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
        // Points are joined with a text suffix, so a value of 42 shows as "42 points".
        holder.points.setText(model.getPoints()+ " points");
        holder.type.setText(model.getPlayer_type());
    }

    public void setData(List<FinalPlayersModel> list){
        // The given list itself is kept. It must not be null, since getItemCount sizes it.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.image)
        CircleImageView image;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.points)
        TextView points;
        @Bind(R.id.type)
        TextView type;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
