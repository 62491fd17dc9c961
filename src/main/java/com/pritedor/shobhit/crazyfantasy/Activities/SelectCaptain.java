/*
 * Lets the user pick a captain and a vice captain from a chosen squad and then submits the team.
 * The squad arrives as a JSON array in the model intent extra. It is split by player_type into
 * four lists, and each list is shown by its own PlayerAdapter in one of four RecyclerViews. Row
 * taps come back through OnPlayerSelected, which clears the choice in all four adapters, marks the
 * tapped row and records the player's id. Save checks both ids and posts them with the other
 * extras to the server.
 */
package com.pritedor.shobhit.crazyfantasy.Activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pritedor.shobhit.crazyfantasy.Interfaces.serverConnectionListner;
import com.pritedor.shobhit.crazyfantasy.Modals.FinalPlayersModel;
import com.pritedor.shobhit.crazyfantasy.R;
import com.pritedor.shobhit.crazyfantasy.Utils.Helper;
import com.pritedor.shobhit.crazyfantasy.Utils.ServerConnection;
import com.pritedor.shobhit.crazyfantasy.Utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectCaptain extends AppCompatActivity {


    /**
     * These are intent extras. model is the JSON array parsed by the four get methods, json is
     * sent unchanged as players_id, and con_id and fixture become contest_id and fixture_id.
     */
    String model, json, con_id, fixture;
    private String tag = SelectCaptain.class.getSimpleName();
    @Bind(R.id.wk_recy)
    RecyclerView wk_recy;
    private PlayerAdapter wk_adapter;
    @Bind(R.id.bats_recy)
    RecyclerView bats_recy;
    private PlayerAdapter bat_adapter;
    @Bind(R.id.bow_recy)
    RecyclerView bow_recy;
    private PlayerAdapter bow_adapter;
    @Bind(R.id.all_recy)
    RecyclerView all_recy;
    private PlayerAdapter all_adapter;
    @Bind(R.id.save)
    Button save;

    /**
     * Ids of the chosen captain and vice captain, null until a row's tap sets them. The
     * highlighted rows are tracked separately, in each adapter's flags.
     */
    private String captain_string = null;
    private String vc_string = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_captain);
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        // Without extras all four fields stay null, yet initView still runs and parses model.
        if (getIntent().getExtras() != null) {
            model = getIntent().getStringExtra("model");
            json = getIntent().getStringExtra("json");
            con_id = getIntent().getStringExtra("con_id");
            fixture = getIntent().getStringExtra("fixture");

        }

        initView();
    }

    /**
     * initRecycler must come first because it creates the four adapters that the get methods fill,
     * and getBats uses bat_adapter with no null check.
     */
    private void initView() {
        initRecycler();
        getData();
        getBats();
        getBow();
        getAllrounder();


        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both ids are set only by the adapter callbacks, so the user must tap a captain
                // and a vice captain before saving.
                if (captain_string == null || vc_string == null) {
                    Helper.showToast(getApplicationContext(), "Please select captain and vice captain");

                    return;
                }
                // Captain and vice-captain marks are cleared independently, so tapping both
                // buttons on one row gives equal ids. For example, captain "7" and vice captain
                // "7" are rejected here.
                if (captain_string.equals(vc_string)) {
                    Helper.showToast(getApplicationContext(), "Captain and vice captain can't be the same");
                    return;
                }


                sendTeamToServer();
            }
        });
    }

    /**
     * Sends nothing when there is no connection and shows a toast instead. Otherwise it shows a
     * progress dialog, which both server callbacks dismiss.
     */
    private void sendTeamToServer() {

        if (!Helper.isDataConnected(getApplicationContext())) {
            Helper.showNoInternetToast(getApplicationContext());
            return;
        }

        final ProgressDialog progressDialog = Helper.showProgressDialog(SelectCaptain.this, "Saving Team");
        progressDialog.show();

        HashMap<String, String> data = new HashMap<>();
        // The user id is taken from the first entry of the active user's data list.
        data.put("user_id", Utils.getActiveUser(getApplicationContext()).getData().get(0).getUser_id());
        data.put("fixture_id", fixture);
        data.put("contest_id", con_id);
        data.put("captain", captain_string);
        data.put("vice_captain", vc_string);
        // players_id is the json extra passed through as received; it is not rebuilt from the
        // lists on this screen.
        data.put("players_id", json);


        Helper.logcat(tag, "data " + Utils.getActiveUser(getApplicationContext()).getData().get(0).getUser_id() + "   " + fixture + "   " + con_id + "  " + captain_string + "  " + vc_string + "   " + json + "   ");

        // The endpoint comes from the users_create_team string resource, and the same text is
        // passed as the third argument.
        ServerConnection.requestServer(getString(R.string.users_create_team), data, "users_create_team", new serverConnectionListner() {
            @Override
            public void onSuccess(String json) {
                Helper.logcat(tag, "submit team response >>   " + json);

                Helper.dismissDialog(progressDialog);
                // The reply must be a JSON object with a message field, whose text is shown to the
                // user as is.
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String str = jsonObject.getString("message");

                    Helper.showToast(getApplicationContext(), str);

                    // The activity closes only after a "message" field was read. A body without
                    // one leaves the screen open with the no-response toast.
                    finish();


                } catch (JSONException e) {
                    e.printStackTrace();
                    Helper.showNoResponse(getApplicationContext());
                }
            }

            @Override
            public void onError(VolleyError error) {

                // On a failed request the dialog closes and the screen stays open with its
                // selections, so save can be pressed again. No toast is shown.
                error.printStackTrace();
                Helper.dismissDialog(progressDialog);
            }
        });
    }

    /**
     * Parses the model array again and keeps entries whose player_type equals "All Rounder"
     * ignoring case, so "all rounder" also matches. Each match is turned into a FinalPlayersModel
     * through Gson.
     */
    private void getAllrounder() {
        String player_type = "All Rounder";
        List<FinalPlayersModel> list = new ArrayList<>();

        try {
            JSONArray jsonArray = new JSONArray(model);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // getString throws JSONException when an entry has no player_type. That ends the
                // loop in the catch, and the adapter never receives the list.
                String type = jsonObject.getString("player_type");

                if (type.equalsIgnoreCase(player_type)) {
                    FinalPlayersModel player = Helper.getGsonObject().fromJson(jsonObject.toString(), FinalPlayersModel.class);
                    list.add(player);
                }
            }

            if (wk_adapter == null) {
                Helper.logcat(tag, "adapter is null ");

                return;
            }

            all_adapter.setAlData(list);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same filter as getAllrounder, matching "Bowler" without regard to case, and it logs each
     * match.
     */
    private void getBow() {
        String player_type = "Bowler";
        List<FinalPlayersModel> list = new ArrayList<>();

        try {
            JSONArray jsonArray = new JSONArray(model);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String type = jsonObject.getString("player_type");

                if (type.equalsIgnoreCase(player_type)) {
                    FinalPlayersModel player = Helper.getGsonObject().fromJson(jsonObject.toString(), FinalPlayersModel.class);
                    Helper.logcat(tag, "6 >>>  " + player.getPlayer_name());
                    list.add(player);

                    Helper.logcat(tag, "size of wk player list >>.>   " + list.size());
                }
            }

            if (wk_adapter == null) {
                Helper.logcat(tag, "adapter is null ");

                return;
            }

            bow_adapter.setBowData(list);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same filter, matching "Batsman". The result goes straight to bat_adapter.
     */
    private void getBats() {
        String player_type = "Batsman";
        List<FinalPlayersModel> list = new ArrayList<>();

        try {
            JSONArray jsonArray = new JSONArray(model);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String type = jsonObject.getString("player_type");

                if (type.equalsIgnoreCase(player_type)) {
                    FinalPlayersModel player = Helper.getGsonObject().fromJson(jsonObject.toString(), FinalPlayersModel.class);
                    Helper.logcat(tag, "6 >>>  " + player.getPlayer_name());
                    list.add(player);

                    Helper.logcat(tag, "size of wk player list >>.>   " + list.size());
                }
            }

            bat_adapter.setBatsData(list);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the wicket keeper list the same way, matching "Wicket Keeper" without regard to case.
     */
    private void getData() {
        String player_type = "Wicket Keeper";
        List<FinalPlayersModel> list = new ArrayList<>();

        try {
            JSONArray jsonArray = new JSONArray(model);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String type = jsonObject.getString("player_type");

                if (type.equalsIgnoreCase(player_type)) {
                    FinalPlayersModel player = Helper.getGsonObject().fromJson(jsonObject.toString(), FinalPlayersModel.class);
                    Helper.logcat(tag, "6 >>>  " + player.getPlayer_name());
                    list.add(player);

                    Helper.logcat(tag, "size of wk player list >>.>   " + list.size());
                }
            }

            if (wk_adapter == null) {
                Helper.logcat(tag, "adapter is null ");

                return;
            }

            wk_adapter.setWkData(list);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up every list with a vertical LinearLayoutManager and creates its adapter. The batsman,
     * bowler and all-rounder lists are set up by the three helpers called at the end.
     * setHasFixedSize(true) tells each RecyclerView that adapter changes do not alter its own
     * size.
     */
    private void initRecycler() {
        wk_recy.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        wk_recy.setItemAnimator(new DefaultItemAnimator());
        wk_recy.setHasFixedSize(true);

        // Every adapter's callbacks follow one pattern: clear the mark in all four adapters, mark
        // the tapped row in this adapter, then store the player's id. For example, tapping captain
        // on row 2 of the keeper list removes any captain mark in the other lists, flags position
        // 2 here and sets captain_string to that player's id.
        wk_adapter = new PlayerAdapter(getApplicationContext(), new OnPlayerSelected() {
            @Override
            public void onCaptainSelected(FinalPlayersModel player, int position) {

                Helper.logcat(tag, "onCaptainSelected " + player.getId() + "   " + position);

                // Clearing has to come before selectItem; if it ran afterwards, it would erase the
                // new mark along with the old ones.
                clearDefault();

                wk_adapter.selectItem(position);

                captain_string = player.getId();

            }

            @Override
            public void onViceCaptainSelected(final FinalPlayersModel player, int position) {

                // This clears only vice-captain marks, so the captain highlight in any list stays
                // as it was.
                clearDefaultVC();
                // notify adapter of clear selected of vc

                wk_adapter.selectItemWk(position);
                vc_string = player.getId();
            }
        });

        wk_recy.setAdapter(wk_adapter);

        initBatsManRecy();

        BowRecy();

        AllRounder();

    }

    private void AllRounder() {

        all_recy.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        all_recy.setItemAnimator(new DefaultItemAnimator());
        all_recy.setHasFixedSize(true);

        all_adapter = new PlayerAdapter(getApplicationContext(), new OnPlayerSelected() {
            @Override
            public void onCaptainSelected(FinalPlayersModel player, int position) {

                clearDefault();


                all_adapter.selectItem(position);

                captain_string = player.getId();
            }

            @Override
            public void onViceCaptainSelected(FinalPlayersModel player, int position) {
                clearDefaultVC();

                all_adapter.selectItemWk(position);

                vc_string = player.getId();
            }
        });

        all_recy.setAdapter(all_adapter);

    }

    private void initBatsManRecy() {
        bats_recy.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        bats_recy.setItemAnimator(new DefaultItemAnimator());
        bats_recy.setHasFixedSize(true);
        bat_adapter = new PlayerAdapter(getApplicationContext(), new OnPlayerSelected() {
            @Override
            public void onCaptainSelected(FinalPlayersModel player, int position) {

                clearDefault();


                bat_adapter.selectItem(position);

                captain_string = player.getId();
            }

            @Override
            public void onViceCaptainSelected(FinalPlayersModel player, int position) {
                clearDefaultVC();

                bat_adapter.selectItemWk(position);

                vc_string = player.getId();
            }
        });

        bats_recy.setAdapter(bat_adapter);
    }

    private void BowRecy() {
        bow_recy.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        bow_recy.setItemAnimator(new DefaultItemAnimator());
        bow_recy.setHasFixedSize(true);
        bow_adapter = new PlayerAdapter(getApplicationContext(), new OnPlayerSelected() {
            @Override
            public void onCaptainSelected(FinalPlayersModel player, int position) {

                clearDefault();

                bow_adapter.selectItem(position);

                captain_string = player.getId();

            }

            @Override
            public void onViceCaptainSelected(FinalPlayersModel player, int position) {
                clearDefaultVC();

                bow_adapter.selectItemWk(position);

                vc_string = player.getId();
            }
        });

        bow_recy.setAdapter(bow_adapter);
    }

    /**
     * <p>clear all the selected position from all the recyclervie adapters</p>
     */

    private void clearDefault() {
        wk_adapter.clearwkSparse();

        bat_adapter.clearwkSparse();

        bow_adapter.clearwkSparse();

        all_adapter.clearwkSparse();
    }

    /**
     * Vice-captain counterpart of clearDefault: it empties the vice-captain flags in all four
     * adapters and redraws them.
     */
    private void clearDefaultVC() {
        wk_adapter.clearwkSparseVC();

        bat_adapter.clearwkSparseVC();

        bow_adapter.clearwkSparseVC();

        all_adapter.clearwkSparseVC();
    }


    /**
     * Callbacks from a row's captain and vice-captain buttons. position is the holder's adapter
     * position read at tap time, not the position it was bound at.
     */
    public interface OnPlayerSelected {

        void onCaptainSelected(FinalPlayersModel player, int position);

        void onViceCaptainSelected(FinalPlayersModel player, int position);
    }


    /**
     * Shows one role's players. Each instance keeps its own captain and vice-captain flags keyed
     * by row position, and the activity keeps them consistent across the four instances.
     */
    public class PlayerAdapter extends RecyclerView.Adapter<PlayerAdapter.ViewHolder> {
        private List<FinalPlayersModel> list = new ArrayList<>();
        private LayoutInflater inflater;
        private Context context;
        private OnPlayerSelected onPlayerSelected;
        /**
         * Flags keyed by adapter position: sparseBooleanArray marks the captain row and the other
         * marks the vice-captain row. selectItem and selectItemWk leave at most one entry in each.
         * The setters that replace the list do not touch these flags.
         */
        private SparseBooleanArray sparseBooleanArray, sparseBooleanArrayViceCaptaion;

        public PlayerAdapter(Context context, OnPlayerSelected onPlayerSelected) {
            this.context = context;
            this.onPlayerSelected = onPlayerSelected;

            sparseBooleanArray = new SparseBooleanArray();
            sparseBooleanArrayViceCaptaion = new SparseBooleanArray();
        }


        @Override
        public PlayerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The inflater is created from the parent's context on the first call and reused after
            // that.
            if (inflater == null)
                inflater = LayoutInflater.from(parent.getContext());

            View view = inflater.inflate(R.layout.all_player_item, parent, false);
            return new PlayerAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final PlayerAdapter.ViewHolder holder, final int pos) {

            final FinalPlayersModel model = list.get(pos);

            Helper.logcat(tag, "player image >>  " + model.getImage());
            // Glide loads the photo as a Bitmap, and the target's onResourceReady sets it on the
            // holder's ImageView.
            Glide.with(context).asBitmap().load(model.getImage())
                    .into(new BitmapImageViewTarget(holder.image) {
                        @Override
                        public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            holder.image.setImageBitmap(resource);
                        }
                    });

            holder.name.setText(model.getPlayer_name());
            // A points value of 45 is shown as "45 points".
            holder.points.setText(model.getPoints() + " points");


            // Rows are recycled, so both branches set the background and the badge visibility.
            // Otherwise a reused row could keep a 2x badge from another player.
            if (sparseBooleanArray.get(pos, false)) {
                holder.captain.setBackground(ContextCompat.getDrawable(context, R.drawable.captain_selected));

                holder.two_x.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.twox));
                holder.two_x.setVisibility(View.VISIBLE);

            } else {
                holder.captain.setBackground(ContextCompat.getDrawable(context, R.drawable.all_player_background));

                holder.two_x.setVisibility(View.GONE);
            }


            // Same handling for the vice-captain flag, which shows the 1x badge and its own
            // background.
            if (sparseBooleanArrayViceCaptaion.get(pos, false)) {
                holder.vice_captain.setBackground(ContextCompat.getDrawable(context, R.drawable.vice_captain));

                holder.one_x.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.onex));
                holder.one_x.setVisibility(View.VISIBLE);


            } else {
                holder.vice_captain.setBackground(ContextCompat.getDrawable(context, R.drawable.all_player_background));

                holder.one_x.setVisibility(View.GONE);
            }

            // Listeners are set again on every bind so that they capture this row's model.
            holder.captain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPlayerSelected.onCaptainSelected(model, holder.getAdapterPosition());
                }
            });

            holder.vice_captain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    onPlayerSelected.onViceCaptainSelected(model, holder.getAdapterPosition());
                }
            });


        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * The four setters behave the same way: they replace the list reference and redraw every
         * row.
         */
        public void setWkData(List<FinalPlayersModel> wkData) {
            list = wkData;
            notifyDataSetChanged();
        }

        public void setBatsData(List<FinalPlayersModel> batsData) {
            list = batsData;
            notifyDataSetChanged();
        }

        public void setBowData(List<FinalPlayersModel> bowData) {
            list = bowData;
            notifyDataSetChanged();
        }

        public void setAlData(List<FinalPlayersModel> alData) {
            list = alData;
            notifyDataSetChanged();
        }

        /**
         * <p>clear the captain selection of the recycler view</p>
         */
        public void clearwkSparse() {

            // Clears the captain flags and redraws every row, even when nothing was set.
            if (sparseBooleanArray.size() > 0)
                sparseBooleanArray.clear();

            notifyDataSetChanged();
        }

        public void clearwkSparseVC() {

            if (sparseBooleanArrayViceCaptaion.size() > 0)
                sparseBooleanArrayViceCaptaion.clear();

            notifyDataSetChanged();
        }

        /**
         * <p>mark the item at the given position as the captain</p>
         *
         * @param position adapter position of the selected player
         */

        public void selectItem(int position) {

            // Keeps one captain row per adapter: earlier flags are dropped before the new position
            // is set. Then every row rebinds, which updates backgrounds and badges.
            if (sparseBooleanArray.size() > 0)
                sparseBooleanArray.clear();

            sparseBooleanArray.put(position, true);


            notifyDataSetChanged();

        }

        /**
         * Vice-captain counterpart of selectItem; it works on sparseBooleanArrayViceCaptaion only.
         */
        public void selectItemWk(int position) {

            if (sparseBooleanArrayViceCaptaion.size() > 0)
                sparseBooleanArrayViceCaptaion.clear();

            sparseBooleanArrayViceCaptaion.put(position, true);

            notifyDataSetChanged();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            @Bind(R.id.image)
            ImageView image;
            @Bind(R.id.name)
            TextView name;
            @Bind(R.id.points)
            TextView points;
            @Bind(R.id.two_x)
            ImageView two_x;
            @Bind(R.id.one_x)
            ImageView one_x;
            @Bind(R.id.captain)
            TextView captain;
            @Bind(R.id.vice_captain)
            TextView vice_captain;

            /**
             * Binding in the constructor fills all seven view fields before onBindViewHolder uses
             * the holder.
             */
            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);

            }
        }
    }
}
