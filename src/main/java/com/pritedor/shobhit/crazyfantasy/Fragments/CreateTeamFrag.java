/*
 * Lets a user build an eleven-player cricket team in two pager steps and submit it. Step one
 * fetches the fixture's players into four role lists; each toggle callback updates the shared
 * final_list, the per-role counters and credits_left, and a sliding panel redraws the chosen
 * players from final_list whenever it opens. Next checks the role counts, serializes final_list,
 * and moves to step two, where four PlayerAdapter lists rebuilt from that serialized copy pick one
 * captain and one vice captain whose ids are sent on save. A "playerJson" argument switches to
 * edit mode: the saved players, captain and vice captain are preselected, and save updates the
 * existing team instead of creating one.
 */
package com.pritedor.shobhit.crazyfantasy.Fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.pritedor.shobhit.crazyfantasy.Adapters.AllRounderAdapter;
import com.pritedor.shobhit.crazyfantasy.Adapters.BatsmanAdapter;
import com.pritedor.shobhit.crazyfantasy.Adapters.BowlerAdapter;
import com.pritedor.shobhit.crazyfantasy.Adapters.FinalPlayerModel;
import com.pritedor.shobhit.crazyfantasy.Adapters.PlayersAdapter;
import com.pritedor.shobhit.crazyfantasy.Interfaces.serverConnectionListner;
import com.pritedor.shobhit.crazyfantasy.Modals.FinalPlayersModel;
import com.pritedor.shobhit.crazyfantasy.Modals.PLayersModel;
import com.pritedor.shobhit.crazyfantasy.Modals.SelectedTeamModel;
import com.pritedor.shobhit.crazyfantasy.R;
import com.pritedor.shobhit.crazyfantasy.Utils.AppConstants;
import com.pritedor.shobhit.crazyfantasy.Utils.Helper;
import com.pritedor.shobhit.crazyfantasy.Utils.ServerConnection;
import com.pritedor.shobhit.crazyfantasy.Utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All view fields are null until onCreateView binds them, so almost every method here, the
 * factories aside, must only run after that call.
 */
public class CreateTeamFrag extends Fragment {

    @Bind(R.id.player_total)
    TextView player_total;
    @Bind(R.id.credits_total)
    TextView credits_total;
    @Bind(R.id.next)
    Button next;
    @Bind(R.id.wk)
    TextView wk;
    @Bind(R.id.batsman)
    TextView batsman;
    @Bind(R.id.bowler)
    TextView bowler;
    @Bind(R.id.all_rounder)
    TextView all_rounder;
    /**
     * Step-one role lists; only one is visible at a time, chosen by the hiderest tab methods.
     */
    @Bind(R.id.wk_recy)
    RecyclerView wk_recy;
    @Bind(R.id.bts_recy)
    RecyclerView bts_recy;
    @Bind(R.id.bow_recy)
    RecyclerView bow_recy;
    @Bind(R.id.ar_recy)
    RecyclerView ar_recy;
    @Bind(R.id.sliding_layout)
    SlidingUpPanelLayout sliding_layout;
    /**
     * Role tab headers; tapping one highlights it and shows that role's list.
     */
    @Bind(R.id.wk_parent)
    LinearLayout wk_parent;
    @Bind(R.id.bats_parent)
    LinearLayout bats_parent;
    @Bind(R.id.bow_parent)
    LinearLayout bow_parent;
    @Bind(R.id.ar_parent)
    LinearLayout ar_parent;
    /**
     * Step-two lists, each fed by one PlayerAdapter created in initRecyclerr.
     */
    @Bind(R.id.wk_recy_two)
    RecyclerView wk_recy_two;
    @Bind(R.id.bats_recy)
    RecyclerView bats_recy;
    @Bind(R.id.bow_recy_two)
    RecyclerView bow_recy_two;
    @Bind(R.id.all_recy)
    RecyclerView all_recy;
    @Bind(R.id.save)
    Button save;
    @Bind(R.id.pager)
    ViewPager pager;
    @Bind(R.id.player_count)
    TextView player_count;
    @Bind(R.id.match_name)
    TextView match_name;
    @Bind(R.id.click_open)
    TextView click_open;
    /**
     * Containers inside the sliding panel that initPlayerList fills with one row per chosen
     * player, grouped by role.
     */
    @Bind(R.id.wk_parent_lin)
    LinearLayout wk_parent_lin;
    @Bind(R.id.bat_parent)
    LinearLayout bat_parent;
    @Bind(R.id.bow_parent_lin)
    LinearLayout bow_parent_lin;
    @Bind(R.id.ar_parent_lin)
    LinearLayout ar_parent_lin;

    /**
     * Chosen players per role, changed only by the toggle callbacks; the Next check reads these,
     * while the eleven-player total comes from final_list's size.
     */
    private int wk_count = 0, bats_count = 0, ar_count = 0, bow_count = 0;
    private PlayersAdapter adapter;
    private BatsmanAdapter bats_adapetr;
    private AllRounderAdapter ar_adapter;
    private BowlerAdapter bow_adapter;
    private String tag = CreateTeamFrag.class.getSimpleName();
    /**
     * Remaining budget, starting at 100.0 and moved by each toggled player's credit; it is also
     * passed to toggleSelection on every tap.
     */
    Double credits_left = 100.00;
    /**
     * The team being built, in selection order; created in onCreateView, grown and shrunk by the
     * toggle callbacks, and read by the panel, the count label, the Next step and each adapter's
     * toggleSelection.
     */
    private List<FinalPlayersModel> final_list;
    private PlayerAdapter wk_adapter, bat_adapter, bow_adapter_two, all_adapter;
    /**
     * Ids of the chosen captain and vice captain. Both are null until picked on the captain page,
     * which resets them on each visit, and save refuses to submit while either is null or both
     * are the same player.
     */
    private String captain_string = null, vc_string = null;
    private FinalPlayerModel finalPlayerModel;
    /**
     * Team names from the first element of the player response; null until that response arrives,
     * then used for the panel row colours and passed to toggleSelection.
     */
    private String team1 = null, team2 = null;
    /**
     * Set by the Next step: model is final_list as Gson JSON, json is an array of objects each
     * holding a player id and sent as players_id, and con_id and fixture are copied from the
     * arguments.
     */
    String model, json, con_id, fixture;

    public CreateTeamFrag() {
        // Required empty public constructor
    }

    /**
     * Creates the fragment for a new team; con_id, fix_id and match_name are read later from the
     * arguments by initView, getDataFromServer and the Next step.
     */
    public static CreateTeamFrag newINstance(String con_id, String fix_id, String match_name) {

        Bundle bundle = new Bundle();
        bundle.putString("con_id", con_id);
        bundle.putString("fix_id", fix_id);
        bundle.putString("match_name", match_name);
        CreateTeamFrag frag = new CreateTeamFrag();
        frag.setArguments(bundle);
        return frag;
    }

    /**
     * Edit-mode variant: also stores the saved team under "playerJson", and that key's presence
     * turns on preselection and makes save call UpdateTeam.
     */
    public static CreateTeamFrag newINstance(String con_id, String fix_id, SelectedTeamModel.DataBean team, String match_name) {
        CreateTeamFrag frag = new CreateTeamFrag();
        Bundle bundle = new Bundle();
        bundle.putString("con_id", con_id);
        bundle.putString("fix_id", fix_id);
        bundle.putSerializable("playerJson", team);
        bundle.putString("match_name", match_name);
        frag.setArguments(bundle);
        return frag;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_create_team, container, false);
        // Binding has to come first because initView and the panel listener below use bound views
        // straight away.
        ButterKnife.bind(this, view);
        // final_list must exist before initView, which calls updatePlayerCount and so reads its
        // size.
        final_list = new ArrayList<>();
        initView();
        // The panel rows are built on demand: dropped when the panel collapses and rebuilt from
        // final_list on every expand.
        sliding_layout.setPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View view, float v) {

            }

            @Override
            public void onPanelCollapsed(View view) {
                click_open.setText("Your Team");
                removeItem();
            }

            @Override
            public void onPanelExpanded(View view) {
                // Clearing before update keeps a repeated expand from appending a second copy of
                // every row.
                removeItem();
                click_open.setText("Tap To Close");
                Helper.logcat(tag, "final list size >>  " + final_list.size());
                update();
            }

            @Override
            public void onPanelAnchored(View view) {

            }

            @Override
            public void onPanelHidden(View view) {

            }
        });
        return view;
    }

    /**
     * Empties all four panel containers; removing from an already empty container has no effect.
     */
    private void removeItem() {
        wk_parent_lin.removeAllViews();
        bat_parent.removeAllViews();
        bow_parent_lin.removeAllViews();
        ar_parent_lin.removeAllViews();
    }

    /**
     * Rebuilds the panel from the current final_list and team names, so it shows selections made
     * since the last expand.
     */
    private void update() {
        initPlayerList(final_list, wk_parent_lin, bat_parent, bow_parent_lin, ar_parent_lin, team1, team2);
    }

    /**
     * Inflates one row per chosen player, fills image, name and credit, and appends it to the
     * container for its role. The team1 and team2 parameters hide the fields of the same name, and
     * only team1 is compared.
     */
    private void initPlayerList(List<FinalPlayersModel> lists, LinearLayout wk, LinearLayout bat, LinearLayout bow, LinearLayout ar, String team1, String team2) {
        for (int i = 0; i < lists.size(); i++) {

            // Inflated without a parent so the row can be added to whichever role container
            // matches below; its layout params are set after adding.
            @SuppressLint("InflateParams") View view = LayoutInflater.from(getActivity()).inflate(R.layout.order_child_view_holder, null);
            FinalPlayersModel finalPlayersModel = lists.get(i);

            CircleImageView image = (CircleImageView) view.findViewById(R.id.image);
            TextView name = (TextView) view.findViewById(R.id.name);
            TextView team_name = (TextView) view.findViewById(R.id.team_name);
            LinearLayout parent = (LinearLayout) view.findViewById(R.id.parent);
            TextView points = (TextView) view.findViewById(R.id.points);


            Glide.with(getActivity()).load(finalPlayersModel.getImage()).into(image);


            // Players whose team name equals team1, ignoring case, get the team_two colour
            // resource; everyone else gets btn_color.
            if (finalPlayersModel.getTeam_name().equalsIgnoreCase(team1)) {
                name.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.team_two));
            } else {
                name.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.btn_color));
            }
            team_name.setVisibility(View.GONE);
            team_name.setText(finalPlayersModel.getTeam_name());
            // A null credit shows as "0 Cr"; a credit of 8.5 shows as "8.5 Cr".
            if (finalPlayersModel.getCredit() == null) {
                points.setText("0 Cr");
            } else {
                points.setText(String.format("%s Cr", finalPlayersModel.getCredit()));
            }
            // Names longer than eight characters are shortened; a name of exactly eight is shown
            // whole.
            if (finalPlayersModel.getPlayer_name().length() > 8) {
                if (finalPlayersModel.getPlayer_name().contains(" ")) {

                    // Only the first two words are used: "Abcde Fghij Klm" becomes "A. Fghij".
                    // Without a space, "Abcdefghijk" is cut to its first six characters, "Abcdef".
                    String[] letters = finalPlayersModel.getPlayer_name().split(" ");
                    name.setText(letters[0].substring(0, 1) + ". " + letters[1]);
                } else {
                    name.setText(finalPlayersModel.getPlayer_name().substring(0, 6));
                }
            } else {
                name.setText(finalPlayersModel.getPlayer_name());
            }

            // The four type checks are independent; a player type that matches none of these
            // strings is inflated but added to no container. Every added row gets the same weight
            // of 1.
            if (finalPlayersModel.getPlayer_type().equalsIgnoreCase("Batsman")) {
                bat.addView(view);
                view.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT, 1.0f
                ));
            }
            if (finalPlayersModel.getPlayer_type().equalsIgnoreCase("Wicket Keeper")) {
                wk.addView(view);
                view.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT, 1.0f
                ));
            }
            if (finalPlayersModel.getPlayer_type().equalsIgnoreCase("Bowler")) {
                bow.addView(view);
                view.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT, 1.0f
                ));
            }
            if (finalPlayersModel.getPlayer_type().equalsIgnoreCase("All Rounder")) {
                ar.addView(view);
                view.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT, 1.0f
                ));
            }
        }
    }

    /**
     * Pages are not created here: both page roots already live in the inflated layout, and
     * instantiateItem just looks them up by id inside the container.
     */
    class ViewPagerAdapter extends PagerAdapter {

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // the key object.
            return view == ((View) object);
        }

        @Override
        public Object instantiateItem(View container, int position) {

            int res_id = 0;

            // Position 0 is the role selection page and 1 the captain page; any other position
            // would leave res_id at 0, but getCount keeps positions to these two.
            switch (position) {

                case 0:

                    res_id = R.id.creat_main_parent;


                    break;

                case 1:

                    res_id = R.id.select_captain_parent;

                    break;


            }

            return container.findViewById(res_id);
        }

        @Override
        public int getCount() {

            return 2;
        }


    }

    /**
     * Order matters: initRecycler and initRecyclerr create the adapters of both steps before
     * getDataFromServer, whose callback writes into them. The opening hint matches the wicket
     * keeper tab.
     */
    private void initView() {
        match_name.setText(getArguments().getString("match_name"));
        ViewPagerAdapter adapter = new ViewPagerAdapter();
        pager.setAdapter(adapter);
        initRecycler();
        initRecyclerr();
        player_count.setText("1 wicket keeper allowed");
        updatePlayerCount();

        // With no connection no request is made, so the four role lists stay empty and only the
        // toast appears.
        if (Helper.isDataConnected(getActivity())) {
            getDataFromServer();
        } else {
            Helper.showNoInternetToast(getActivity());
        }

        handleOnClicks();

    }

    private void handleOnClicks() {
        // Each tab header switches the visible role list through its hiderest method.
        bats_parent.setOnClickListener(v -> {
            hiderestBats();
        });

        wk_parent.setOnClickListener(v -> {
            hiderestwk();
        });

        ar_parent.setOnClickListener(v -> {
            hiderestAr();
        });

        bow_parent.setOnClickListener(v -> {
            hiderestBow();

        });

        // Checks run in a fixed order and stop at the first failure: a wicket keeper, an all
        // rounder, 3 to 5 batsmen, 3 to 5 bowlers, at most 3 all rounders. Example: 1 keeper, 4
        // all rounders, 3 batsmen, 3 bowlers fails only at the last check. After each toggle,
        // updateButton enables Next only while exactly eleven players are chosen.
        next.setOnClickListener(v -> {
            if (wk_count == 0) {
                Helper.showToast(getActivity(), "You Have to select at least 1 Wicket Keeper");
            } else {
                if (ar_count == 0) {
                    Helper.showToast(getActivity(), "You have to select at least 1 All Rounder");
                } else {
                    if (bats_count >= 3 && bats_count <= 5) {
                        if (bow_count >= 3 && bow_count <= 5) {
                            if (ar_count <= 3) {
                                HadleOnClicxke();
                            } else {
                                Helper.showToast(getActivity(), "You can select max 3 all rounder");
                            }
                        } else {
                            Helper.showToast(getActivity(), "You can select minimum 3 and max 5 bowler");
                        }
                    } else {
                        Helper.showToast(getActivity(), "You can select minimum 3 and max 5 batsman");
                    }
                }
            }
        });
    }

    /**
     * Turns final_list into the two forms step two needs: an ids-only JSON array for the server,
     * and the full player list as Gson JSON for rebuilding the captain lists.
     */
    private void HadleOnClicxke() {
        JSONArray array = new JSONArray();
        for (int i = 0; i < final_list.size(); i++) {
            JSONObject object = new JSONObject();
            try {
                object.put("id", final_list.get(i).getId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            array.put(object);
        }

        // The step-two loaders parse this string and filter on its "player_type" key, so
        // FinalPlayersModel must serialize under that name.
        model = Helper.getGsonObject().toJson(final_list);
        json = array.toString();
        con_id = getArguments().getString("con_id");
        fixture = getArguments().getString("fix_id");

        // Copies the arguments into fields first, because the save listener reads fixture and json
        // after the switch.
        startSelectCaptainPart(model,json,con_id);

    }

    /**
     * Bowler tab: highlights bow_parent, shows only bow_recy and sets the bowler limit hint; the
     * other three hiderest methods do the same for their own role.
     */
    private void hiderestBow() {
        wk_parent.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        ar_parent.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        bow_parent.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.cardview_shadow_start_color));
        bats_parent.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        wk_recy.setVisibility(View.GONE);
        bts_recy.setVisibility(View.GONE);
        ar_recy.setVisibility(View.GONE);
        bow_recy.setVisibility(View.VISIBLE);
        player_count.setText("3-5 bowler allowed");
    }

    /**
     * All rounder tab, same pattern with ar_parent and ar_recy.
     */
    private void hiderestAr() {
        wk_parent.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        ar_parent.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.cardview_shadow_start_color));
        bow_parent.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        bats_parent.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        wk_recy.setVisibility(View.GONE);
        bts_recy.setVisibility(View.GONE);
        ar_recy.setVisibility(View.VISIBLE);
        bow_recy.setVisibility(View.GONE);
        player_count.setText("Max 3 all rounder allowed");
    }

    /**
     * Wicket keeper tab, same pattern; its hint matches the one set in initView.
     */
    private void hiderestwk() {
        wk_parent.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.cardview_shadow_start_color));
        ar_parent.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        bow_parent.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        bats_parent.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        wk_recy.setVisibility(View.VISIBLE);
        bts_recy.setVisibility(View.GONE);
        ar_recy.setVisibility(View.GONE);
        bow_recy.setVisibility(View.GONE);
        player_count.setText("1 wicket keeper allowed");
    }

    /**
     * Batsman tab, same pattern with bats_parent and bts_recy.
     */
    private void hiderestBats() {
        wk_parent.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        ar_parent.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        bow_parent.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        bats_parent.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.cardview_shadow_start_color));
        wk_recy.setVisibility(View.GONE);
        bts_recy.setVisibility(View.VISIBLE);
        ar_recy.setVisibility(View.GONE);
        bow_recy.setVisibility(View.GONE);
        player_count.setText("3-5 batsman allowed");
    }

    /**
     * Loads the fixture's players and feeds the four step-one adapters. Only the first element of
     * the response data is read, and team1 and team2 are stored before any later tap passes them
     * to toggleSelection.
     */
    private void getDataFromServer() {

        ProgressDialog progressDialog = Helper.showProgressDialog(getActivity(), "Fetching Players.");
        progressDialog.show();

        HashMap<String, String> obj = new HashMap<>();
        obj.put("fixture_id", getArguments().getString("fix_id"));

        ServerConnection.requestServer(getString(R.string.player_list), obj, AppConstants.player_list, new serverConnectionListner() {
            @Override
            public void onSuccess(String response) {
                Helper.logcat(tag, "team player >>  " + response);
                Helper.dismissDialog(progressDialog);
                PLayersModel playersModel = Helper.getGsonObject().fromJson(response, PLayersModel.class);

                team1 = playersModel.getData().get(0).getTeam1();
                team2 = playersModel.getData().get(0).getTeam2();

                adapter.setData(playersModel.getData().get(0).getWicket_keeper());
                bats_adapetr.setData(playersModel.getData().get(0).getBatsman());
                ar_adapter.setData(playersModel.getData().get(0).getAll_rounder());
                bow_adapter.setData(playersModel.getData().get(0).getBowler());

                // Edit mode: preselection runs after all four setData calls, so iterateModel reads
                // the freshly loaded lists back from the adapters.
                if (getArguments().containsKey("playerJson")) {
                    SelectedTeamModel.DataBean teamJson = (SelectedTeamModel.DataBean) getArguments().getSerializable("playerJson");
                    iterateModel(teamJson);
                }
            }

            // On failure the dialog closes and the lists stay empty; no message is shown.
            @Override
            public void onError(VolleyError error) {
                Helper.dismissDialog(progressDialog);
            }
        });

    }

    /**
     * Builds the four step-one lists, then shows the starting budget, which reads 100.0/100.0 over
     * "credits".
     */
    private void initRecycler() {

        initwkRecy();
        initBatsRecy();
        initArRecy();
        initBowRecy();

        credits_total.setText(String.format("%s/100.0\ncredits", String.valueOf(credits_left)));
    }

    /**
     * Converts density-independent pixels to rounded pixels; 8 dp at a density of 2.0 gives 16 px.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    /**
     * Step-one bowler list. The listener's callbacks keep bow_count, the bowler label, final_list,
     * credits_left and the Next button in step with each toggle.
     */
    private void initBowRecy() {
        bow_recy.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        bow_recy.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        bow_recy.setItemAnimator(new DefaultItemAnimator());
        bow_recy.setHasFixedSize(true);

        bow_adapter = new BowlerAdapter(getActivity(), new BowlerAdapter.onBatsManSelectedListner() {
            @Override
            public void onBatsmanSlected(PLayersModel.DataBean.BowlerBean player) {
                // Passes the tapped player's position with final_list, both team names and the
                // remaining credits to the adapter's toggleSelection.
                bow_adapter.toggleSelection(bow_adapter.getItemPosition(player), final_list, team1, team2, credits_left);
            }

            @Override
            public void onToggleTrue(int lastpostion, PLayersModel.DataBean.BowlerBean player) {
                // On selection the credit is parsed as a double and subtracted: 100.0 with a
                // credit of "8.5" becomes 91.5. parseDouble throws on a null or non-numeric
                // credit.
                bow_count++;
                bowler.setText(String.valueOf(bow_count));
                final_list.add(finalPlayersModel(player));
                updatePlayerCount();
                credits_left = subtractFromTotal(Double.parseDouble(player.getCredit()));
                updateCredit();
                updateFinalPlayer();
                updateButton();
            }

            @Override
            public void onToggleFalse(int lastposition, PLayersModel.DataBean.BowlerBean player) {

                bow_count--;
                bowler.setText(String.valueOf(bow_count));
                // The lookup uses a newly built FinalPlayersModel, so contains and remove find the
                // stored entry only if FinalPlayersModel.equals compares content.
                if (final_list.contains(finalPlayersModel(player))) {
                    final_list.remove(finalPlayersModel(player));
                }
                updatePlayerCount();
                // Deselection gives the credit back: 91.5 plus 8.5 returns 100.0.
                credits_left = addFromTotal(Double.parseDouble(player.getCredit()));
                updateCredit();
                updateButton();
                updateFinalPlayer();

            }

            @Override
            public void onLimitReached() {
                // Shows the bowler limit message; no counts or lists change here.
                Helper.showToast(getActivity(), "Max 5 bowler allowed");
            }
        });
        bow_recy.setAdapter(bow_adapter);
    }

    /**
     * Copies the bowler's eight fields into a FinalPlayersModel in the constructor's argument
     * order; the overloads for the other three roles do the same.
     */
    private FinalPlayersModel finalPlayersModel(PLayersModel.DataBean.BowlerBean player) {
        return new FinalPlayersModel(player.getId(), player.getPlayer_name(), player.getDob(), player.getPlayer_type(), player.getImage(), player.getPoints(), player.getCredit(), player.getTeam_name());
    }

    /**
     * True only when left is strictly larger: 8.0 left against an 8.0 player gives false.
     */
    private boolean isMuchCreditLeft(Double left, Double next) {
        return left.compareTo(next) > 0;
    }

    private void updatePlayerCount() {

        // Shows the team size out of eleven, such as 7/11 with "players" on the line below.
        player_total.setText(final_list.size() + "/11\nplayers");
    }

    /**
     * Same wiring as the bowler list, for all rounders, using ar_count, the all_rounder label and
     * a three-player limit message.
     */
    private void initArRecy() {
        ar_recy.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        ar_recy.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        ar_recy.setItemAnimator(new DefaultItemAnimator());
        ar_recy.setHasFixedSize(true);

        ar_adapter = new AllRounderAdapter(getActivity(), new AllRounderAdapter.onBatsManSelectedListner() {
            @Override
            public void onBatsmanSlected(PLayersModel.DataBean.AllRounderBean player) {
                ar_adapter.toggleSelection(ar_adapter.getItemPosition(player), final_list, team1, team2, credits_left);
            }

            @Override
            public void onToggleTrue(int lastpostion, PLayersModel.DataBean.AllRounderBean player) {
                ar_count++;
                all_rounder.setText(String.valueOf(ar_count));

                final_list.add(finalPlayersModel(player));

                updatePlayerCount();

                credits_left = subtractFromTotal(Double.parseDouble(player.getCredit()));

                updateCredit();

                updateFinalPlayer();

                updateButton();

            }

            @Override
            public void onToggleFalse(int lastposition, PLayersModel.DataBean.AllRounderBean player) {
                ar_count--;
                all_rounder.setText(String.valueOf(ar_count));

                if (final_list.contains(finalPlayersModel(player))) {
                    final_list.remove(finalPlayersModel(player));
                }

                updatePlayerCount();

                credits_left = addFromTotal(Double.parseDouble(player.getCredit()));

                updateCredit();

                updateButton();

                updateFinalPlayer();
            }

            @Override
            public void onLimitReached() {
                Helper.showToast(getActivity(), "Max 3 all rounder allowed");
            }
        });

        ar_recy.setAdapter(ar_adapter);
    }

    private FinalPlayersModel finalPlayersModel(PLayersModel.DataBean.AllRounderBean player) {
        return new FinalPlayersModel(player.getId(), player.getPlayer_name(), player.getDob(), player.getPlayer_type(), player.getImage(), player.getPoints(), player.getCredit(), player.getTeam_name());
    }

    /**
     * Same wiring as the bowler list, for batsmen, using bats_count and the batsman label.
     */
    private void initBatsRecy() {
        bts_recy.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        bts_recy.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        bts_recy.setItemAnimator(new DefaultItemAnimator());
        bts_recy.setHasFixedSize(true);

        bats_adapetr = new BatsmanAdapter(getActivity(), new BatsmanAdapter.onBatsManSelectedListner() {
            @Override
            public void onBatsmanSlected(PLayersModel.DataBean.BatsmanBean player) {
                bats_adapetr.toggleSelection(bats_adapetr.getItemPosition(player), final_list, team1, team2, credits_left);
            }

            @Override
            public void onToggleTrue(int lastpostion, PLayersModel.DataBean.BatsmanBean player) {
                bats_count++;
                batsman.setText(String.valueOf(bats_count));

                final_list.add(finalPlayersModel(player));

                updatePlayerCount();

                credits_left = subtractFromTotal(Double.parseDouble(player.getCredit()));
                updateCredit();

                updateFinalPlayer();
                updateButton();
            }

            @Override
            public void onToggleFalse(int lastposition, PLayersModel.DataBean.BatsmanBean player) {

                bats_count--;
                batsman.setText(String.valueOf(bats_count));

                if (final_list.contains(finalPlayersModel(player))) {
                    final_list.remove(finalPlayersModel(player));
                }

                updatePlayerCount();

                credits_left = addFromTotal(Double.parseDouble(player.getCredit()));
                updateCredit();

                updateButton();

                updateFinalPlayer();
            }

            @Override
            public void onLimitReached() {
                Helper.showToast(getActivity(), "Max 5 batsman allowed");
            }
        });
        bts_recy.setAdapter(bats_adapetr);
    }

    private FinalPlayersModel finalPlayersModel(PLayersModel.DataBean.BatsmanBean player) {
        return new FinalPlayersModel(player.getId(), player.getPlayer_name(), player.getDob(), player.getPlayer_type(), player.getImage(), player.getPoints(), player.getCredit(), player.getTeam_name());
    }

    /**
     * Same wiring as the bowler list, for wicket keepers, using wk_count, the wk label and the
     * one-keeper limit message.
     */
    private void initwkRecy() {
        wk_recy.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        wk_recy.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        wk_recy.setItemAnimator(new DefaultItemAnimator());
        wk_recy.setHasFixedSize(true);
        adapter = new PlayersAdapter(getActivity(), new PlayersAdapter.onBatsManSelectedListner() {
            @Override
            public void onBatsmanSlected(PLayersModel.DataBean.WicketKeeperBean player) {
                adapter.toggleSelection(adapter.getItemPosition(player), final_list, team1, team2, credits_left);
            }

            @Override
            public void onToggleTrue(int lastpostion, PLayersModel.DataBean.WicketKeeperBean player) {
                wk_count++;
                wk.setText(String.valueOf(wk_count));
                final_list.add(finalPlayersModel(player));
                updatePlayerCount();
                credits_left = subtractFromTotal(Double.parseDouble(player.getCredit()));
                updateCredit();

                updateFinalPlayer();
                updateButton();
            }

            @Override
            public void onToggleFalse(int lastposition, PLayersModel.DataBean.WicketKeeperBean player) {
                wk_count--;
                wk.setText(String.valueOf(wk_count));
                if (final_list.contains(finalPlayersModel(player))) {
                    final_list.remove(finalPlayersModel(player));
                }
                updatePlayerCount();
                credits_left = addFromTotal(Double.parseDouble(player.getCredit()));
                updateCredit();
                updateButton();

                updateFinalPlayer();
            }

            @Override
            public void onLimitReahed() {
                Helper.showToast(getActivity(), "Max 1 wicket keeper allowed");
            }
        });
        wk_recy.setAdapter(adapter);
    }

    private FinalPlayersModel finalPlayersModel(PLayersModel.DataBean.WicketKeeperBean player) {
        return new FinalPlayersModel(player.getId(), player.getPlayer_name(), player.getDob(), player.getPlayer_type(), player.getImage(), player.getPoints(), player.getCredit(), player.getTeam_name());
    }

    /**
     * Returns the new total without storing it; callers assign the result back to credits_left.
     */
    private double subtractFromTotal(Double aDouble) {

        return credits_left - aDouble;
    }

    /**
     * Same as subtractFromTotal but adds, used when a player is deselected.
     */
    private double addFromTotal(Double b) {

        return credits_left + b;
    }

    private void updateCredit() {
        // Concatenates before converting, giving for example 91.5/100.0 over "credits".
        credits_total.setText(String.valueOf(credits_left + "/100.0\ncredits"));
    }

    private void updateButton() {
        // Next is enabled at full opacity only at exactly eleven chosen players; any other size
        // disables it and dims it to half opacity.
        if (final_list.size() == 11) {
            next.setEnabled(true);
            next.setAlpha(1.0f);
        } else {
            next.setEnabled(false);
            next.setAlpha(0.5f);
        }
    }

    private void updateFinalPlayer() {
    }

    /**
     * Builds the four step-two adapters. In each one, a captain tap first clears captain marks in
     * all four adapters, then marks its own row and stores the player id, so one captain mark at
     * most exists across the lists; vice captain taps use the vice marks the same way.
     */
    private void initRecyclerr() {
        wk_recy_two.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        wk_recy_two.setItemAnimator(new DefaultItemAnimator());
        wk_recy_two.setHasFixedSize(true);
        wk_adapter = new PlayerAdapter(getActivity(), new CreateTeamFrag.OnPlayerSelected() {
            @Override
            public void onCaptainSelected(FinalPlayersModel finalPlayersModel, int position) {

                Helper.logcat(tag, "onCaptainSelected " + finalPlayersModel.getId() + "   " + position);

                clearDefault();

                // captain_string is set whether or not selectItem accepted the row; save still
                // compares the two ids before sending.
                wk_adapter.selectItem(position);
                captain_string = finalPlayersModel.getId();
            }

            @Override
            public void onViceCaptainSelected(FinalPlayersModel finalPlayersModel, int position) {
                clearDefaultVC();
                // Same sequence for the vice captain: clear every vice mark, mark this row, store
                // the id.
                wk_adapter.selectItemWk(position);
                vc_string = finalPlayersModel.getId();
            }
        });
        wk_recy_two.setAdapter(wk_adapter);

        initBatsManRecy();

        BowRecy();

        AllRounder();
    }

    /**
     * All rounder captain list, wired like the wicket keeper one but with all_adapter.
     */
    private void AllRounder() {
        all_recy.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        all_recy.setItemAnimator(new DefaultItemAnimator());
        all_recy.setHasFixedSize(true);
        all_adapter = new PlayerAdapter(getActivity(), new CreateTeamFrag.OnPlayerSelected() {
            @Override
            public void onCaptainSelected(FinalPlayersModel finalPlayersModel, int position) {

                clearDefault();

                all_adapter.selectItem(position);
                captain_string = finalPlayersModel.getId();

            }

            @Override
            public void onViceCaptainSelected(FinalPlayersModel finalPlayersModel, int position) {
                clearDefaultVC();
                all_adapter.selectItemWk(position);
                vc_string = finalPlayersModel.getId();
            }
        });
        all_recy.setAdapter(all_adapter);
    }

    /**
     * Batsman captain list, wired like the wicket keeper one but with bat_adapter.
     */
    private void initBatsManRecy() {
        bats_recy.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        bats_recy.setItemAnimator(new DefaultItemAnimator());
        bats_recy.setHasFixedSize(true);
        bat_adapter = new PlayerAdapter(getActivity(), new CreateTeamFrag.OnPlayerSelected() {
            @Override
            public void onCaptainSelected(FinalPlayersModel finalPlayersModel, int position) {
                clearDefault();

                bat_adapter.selectItem(position);
                captain_string = finalPlayersModel.getId();
            }

            @Override
            public void onViceCaptainSelected(FinalPlayersModel finalPlayersModel, int position) {
                clearDefaultVC();
                bat_adapter.selectItemWk(position);
                vc_string = finalPlayersModel.getId();
            }
        });
        bats_recy.setAdapter(bat_adapter);
    }

    /**
     * Bowler captain list, wired like the wicket keeper one but with bow_adapter_two.
     */
    private void BowRecy() {
        bow_recy_two.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        bow_recy_two.setItemAnimator(new DefaultItemAnimator());
        bow_recy_two.setHasFixedSize(true);
        bow_adapter_two = new PlayerAdapter(getActivity(), new CreateTeamFrag.OnPlayerSelected() {
            @Override
            public void onCaptainSelected(FinalPlayersModel finalPlayersModel, int position) {

                clearDefault();

                bow_adapter_two.selectItem(position);
                captain_string = finalPlayersModel.getId();


            }

            @Override
            public void onViceCaptainSelected(FinalPlayersModel finalPlayersModel, int position) {
                clearDefaultVC();
                bow_adapter_two.selectItemWk(position);
                vc_string = finalPlayersModel.getId();
            }
        });
        bow_recy_two.setAdapter(bow_adapter_two);
    }

    /**
     * Clears captain marks in all four adapters, each also refreshing its rows; all four must
     * exist, so this needs initRecyclerr to have run.
     */
    private void clearDefault() {
        wk_adapter.clearwkSparse();
        bat_adapter.clearwkSparse();
        bow_adapter_two.clearwkSparse();
        all_adapter.clearwkSparse();
    }

    /**
     * Same as clearDefault for vice captain marks.
     */
    private void clearDefaultVC() {
        wk_adapter.clearwkSparseVC();
        bat_adapter.clearwkSparseVC();
        bow_adapter_two.clearwkSparseVC();
        all_adapter.clearwkSparseVC();
    }

    private void startSelectCaptainPart(String players_list, String ids, String con_id) {
        // Switches to the captain page and resets captain state before the lists are refilled, so
        // the edit-mode preselection in the loaders can set it again.
        pager.setCurrentItem(1, true);
        captain_string = null;
        vc_string = null;
        clearDefault();
        clearDefaultVC();
        // The loaders run after the reset: in edit mode their setCaptain and setViceCaptain calls
        // go through the listeners, which restore captain_string and vc_string.
        getData();
        getBats();
        getBow();
        getAllrounder();
        // Each visit to step two replaces the save listener. Example: captain and vice captain
        // both set to id "12" is refused with the same-player toast.
        save.setOnClickListener(v -> {
            if (captain_string == null || vc_string == null) {
                Helper.showToast(getActivity(), "Please select captain and vice captain");
            } else if (captain_string.equals(vc_string)) {
                Helper.showToast(getActivity(), "Captain and vice captain can't be the same");
            } else {
                // The presence of "playerJson" decides between creating a team and updating the
                // saved team_id.
                if (!getArguments().containsKey("playerJson")) {
                    sendTeamToServer();
                } else {
                    SelectedTeamModel.DataBean playerJson = (SelectedTeamModel.DataBean) getArguments().getSerializable("playerJson");
                    UpdateTeam(playerJson.getTeam_id());
                }
            }
        });
    }

    /**
     * Filters model down to wicket keepers, parses each match back into a FinalPlayersModel and
     * loads them into wk_adapter. A JSONException stops the loading and is only logged.
     */
    private void getData() {
        List<FinalPlayersModel> wk_list = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(model);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                if (jsonObject.getString("player_type").equalsIgnoreCase("Wicket Keeper")) {
                    wk_list.add(Helper.getGsonObject().fromJson(jsonObject.toString(), FinalPlayersModel.class));
                }
            }
            wk_adapter.setWkData(wk_list);
            if (getArguments().containsKey("playerJson")) {
                SelectedTeamModel.DataBean playerJson = (SelectedTeamModel.DataBean) getArguments().getSerializable("playerJson");

                // Each listed keeper is compared with the saved captain and vice captain ids,
                // ignoring case; a match goes through the same listener a tap would use.
                List<FinalPlayersModel> list = wk_adapter.getList();
                for (int i = 0; i < list.size(); i++) {
                    if (playerJson.getCaptain_id().equalsIgnoreCase(list.get(i).getId())) {
                        wk_adapter.setCaptain(list.get(i));
                    }
                    if (playerJson.getVice_captain_id().equalsIgnoreCase(list.get(i).getId())) {
                        wk_adapter.setViceCaptain(list.get(i));
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends user_id, fixture_id, captain, vice_captain and players_id, plus the saved team_id as
     * "id", through ServerConnection with the update_users_team resource. The user id is taken
     * from the first entry of the active user's data.
     */
    private void UpdateTeam(String team_id) {
        if (!Helper.isDataConnected(getActivity())) {
            Helper.showNoInternetToast(getActivity());
            return;
        }
        ProgressDialog progressDialog = Helper.showProgressDialog(getActivity(), "Saving Team");
        progressDialog.show();
        HashMap<String, String> obj = new HashMap<>();
        obj.put("user_id", Utils.getActiveUser(getActivity()).getData().get(0).getUser_id());
        obj.put("fixture_id", fixture);
        obj.put("id", team_id);
        obj.put("captain", captain_string);
        obj.put("vice_captain", vc_string);
        obj.put("players_id", json);
        ServerConnection.requestServer(getString(R.string.update_users_team), obj, "users_create_team", new serverConnectionListner() {
            @Override
            public void onSuccess(String response) {
                Helper.logcat(tag, "submit team response >>   " + response);
                Helper.dismissDialog(progressDialog);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String message = jsonObject.getString("message");
                    Helper.showToast(getActivity(), message);
                    // Closes the host activity with RESULT_OK only when status equals "success",
                    // ignoring case; any other status just shows the server's message.
                    if (new JSONObject(response).getString("status").equalsIgnoreCase("success")) {
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A network error closes the dialog and logs the error; the user stays on the captain
            // page.
            @Override
            public void onError(VolleyError error) {
                error.printStackTrace();
                Helper.dismissDialog(progressDialog);
            }
        });
    }

    /**
     * Same as UpdateTeam without the "id" field, sent with the users_create_team resource.
     */
    private void sendTeamToServer() {
        if (!Helper.isDataConnected(getActivity())) {
            Helper.showNoInternetToast(getActivity());
            return;
        }
        ProgressDialog progressDialog = Helper.showProgressDialog(getActivity(), "Saving Team");
        progressDialog.show();
        HashMap<String, String> obj = new HashMap<>();
        obj.put("user_id", Utils.getActiveUser(getActivity()).getData().get(0).getUser_id());
        obj.put("fixture_id", fixture);
        obj.put("captain", captain_string);
        obj.put("vice_captain", vc_string);
        obj.put("players_id", json);
        ServerConnection.requestServer(getString(R.string.users_create_team), obj, "users_create_team", new serverConnectionListner() {
            @Override
            public void onSuccess(String response) {
                Helper.logcat(tag, "submit team response >>   " + response);
                Helper.dismissDialog(progressDialog);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String message = jsonObject.getString("message");
                    Helper.showToast(getActivity(), message);
                    if (new JSONObject(response).getString("status").equalsIgnoreCase("success")) {
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                error.printStackTrace();
                Helper.dismissDialog(progressDialog);
            }
        });
    }

    /**
     * Same as getData, for all rounders and all_adapter; it stops after logging if wk_adapter does
     * not exist.
     */
    private void getAllrounder() {
        List<FinalPlayersModel> wk_list = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(model);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                if (jsonObject.getString("player_type").equalsIgnoreCase("All Rounder")) {
                    wk_list.add(Helper.getGsonObject().fromJson(jsonObject.toString(), FinalPlayersModel.class));
                }
            }
            if (wk_adapter == null) {
                Helper.logcat(tag, "adapter is null ");
                return;
            }
            all_adapter.setAlData(wk_list);
            if (getArguments().containsKey("playerJson")) {
                SelectedTeamModel.DataBean playerJson = (SelectedTeamModel.DataBean) getArguments().getSerializable("playerJson");

                List<FinalPlayersModel> list = all_adapter.getList();
                for (int i = 0; i < list.size(); i++) {
                    if (playerJson.getCaptain_id().equalsIgnoreCase(list.get(i).getId())) {
                        all_adapter.setCaptain(list.get(i));
                    }
                    if (playerJson.getVice_captain_id().equalsIgnoreCase(list.get(i).getId())) {
                        all_adapter.setViceCaptain(list.get(i));
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as getData, for bowlers and bow_adapter_two.
     */
    private void getBow() {
        List<FinalPlayersModel> wk_list = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(model);
            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject jsonObject = jsonArray.getJSONObject(i);

                if (jsonObject.getString("player_type").equalsIgnoreCase("Bowler")) {

                    wk_list.add(Helper.getGsonObject().fromJson(jsonObject.toString(), FinalPlayersModel.class));
                }
            }
            if (wk_adapter == null)
                return;
            bow_adapter_two.setBowData(wk_list);

            if (getArguments().containsKey("playerJson")) {
                SelectedTeamModel.DataBean playerJson = (SelectedTeamModel.DataBean) getArguments().getSerializable("playerJson");

                List<FinalPlayersModel> list = bow_adapter_two.getList();
                for (int i = 0; i < list.size(); i++) {
                    if (playerJson.getCaptain_id().equalsIgnoreCase(list.get(i).getId())) {
                        bow_adapter_two.setCaptain(list.get(i));
                    }
                    if (playerJson.getVice_captain_id().equalsIgnoreCase(list.get(i).getId())) {
                        bow_adapter_two.setViceCaptain(list.get(i));
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as getData, for batsmen and bat_adapter.
     */
    private void getBats() {
        List<FinalPlayersModel> wk_list = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(model);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                if (jsonObject.getString("player_type").equalsIgnoreCase("Batsman")) {
                    wk_list.add(Helper.getGsonObject().fromJson(jsonObject.toString(), FinalPlayersModel.class));
                }
            }
            bat_adapter.setBatsData(wk_list);

            if (getArguments().containsKey("playerJson")) {
                SelectedTeamModel.DataBean playerJson = (SelectedTeamModel.DataBean) getArguments().getSerializable("playerJson");

                List<FinalPlayersModel> list = bat_adapter.getList();
                for (int i = 0; i < list.size(); i++) {
                    if (playerJson.getCaptain_id().equalsIgnoreCase(list.get(i).getId())) {
                        bat_adapter.setCaptain(list.get(i));
                    }
                    if (playerJson.getVice_captain_id().equalsIgnoreCase(list.get(i).getId())) {
                        bat_adapter.setViceCaptain(list.get(i));
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Callback from PlayerAdapter rows to the fragment; i is the row's position in that adapter
     * and is used as the key in its mark arrays.
     */
    public interface OnPlayerSelected {

        public void onCaptainSelected(FinalPlayersModel finalPlayersModel, int i);

        public void onViceCaptainSelected(FinalPlayersModel finalPlayersModel, int i);

    }

    /**
     * Handles one back step: on the captain page it returns to selection and gives false; on the
     * selection page it gives true and leaves the pager alone.
     */
    public boolean getPageStatus() {
        if (pager.getCurrentItem() == 1) {
            pager.setCurrentItem(0, true);
            return false;
        }
        return true;
    }

    /**
     * Edit-mode pre-selection: each saved batsman is matched by id, ignoring case, against the
     * loaded list, and selectPlayer runs once per match. The other three roles follow the same
     * way.
     */
    private void iterateModel(SelectedTeamModel.DataBean results) {
        // getList returns the batsmen set by getDataFromServer just before this call; a saved
        // player with no matching id is skipped without a message.
        List<PLayersModel.DataBean.BatsmanBean> totalList = bats_adapetr.getList();
        List<SelectedTeamModel.DataBean.PlayerListBean> playerList = new ArrayList<>();
        for (int i = 0; i < results.getPlayer_list().size(); i++) {
            SelectedTeamModel.DataBean.PlayerListBean opList = results.getPlayer_list().get(i);
            if (opList.getPlayer_type().equalsIgnoreCase("Batsman")) {
                playerList.add(results.getPlayer_list().get(i));
            }
        }

        // For each saved batsman the fetched list is scanned, and break stops at the first id
        // match, so each saved entry selects one row at most.
        for (int i = 0; i < playerList.size(); i++) {
            SelectedTeamModel.DataBean.PlayerListBean playerListBean = playerList.get(i);
            for (int j = 0; j < totalList.size(); j++) {
                PLayersModel.DataBean.BatsmanBean batsmanBean = totalList.get(j);
                if (playerListBean.getPlayer_id().equalsIgnoreCase(batsmanBean.getId())) {
                    bats_adapetr.selectPlayer(batsmanBean);
                    break;
                }
            }
        }

        iterateWk(results);
        iterateBow(results);
        iterateAr(results);
    }

    /**
     * Same matching as iterateModel, for all rounders against ar_adapter.
     */
    private void iterateAr(SelectedTeamModel.DataBean results) {

        List<PLayersModel.DataBean.AllRounderBean> totalList = ar_adapter.getList();
        List<SelectedTeamModel.DataBean.PlayerListBean> playerList = new ArrayList<>();
        for (int i = 0; i < results.getPlayer_list().size(); i++) {
            SelectedTeamModel.DataBean.PlayerListBean opList = results.getPlayer_list().get(i);
            if (opList.getPlayer_type().equalsIgnoreCase("All Rounder")) {
                playerList.add(results.getPlayer_list().get(i));
            }
        }

        for (int i = 0; i < playerList.size(); i++) {
            SelectedTeamModel.DataBean.PlayerListBean playerListBean = playerList.get(i);
            for (int j = 0; j < totalList.size(); j++) {
                PLayersModel.DataBean.AllRounderBean batsmanBean = totalList.get(j);
                if (playerListBean.getPlayer_id().equalsIgnoreCase(batsmanBean.getId())) {
                    ar_adapter.selectPlayer(batsmanBean);
                    break;
                }
            }
        }
    }

    /**
     * Same matching as iterateModel, for bowlers against bow_adapter.
     */
    private void iterateBow(SelectedTeamModel.DataBean results) {

        List<PLayersModel.DataBean.BowlerBean> totalList = bow_adapter.getList();
        List<SelectedTeamModel.DataBean.PlayerListBean> playerList = new ArrayList<>();
        for (int i = 0; i < results.getPlayer_list().size(); i++) {
            SelectedTeamModel.DataBean.PlayerListBean opList = results.getPlayer_list().get(i);
            if (opList.getPlayer_type().equalsIgnoreCase("Bowler")) {
                playerList.add(results.getPlayer_list().get(i));
            }
        }

        for (int i = 0; i < playerList.size(); i++) {
            SelectedTeamModel.DataBean.PlayerListBean playerListBean = playerList.get(i);
            for (int j = 0; j < totalList.size(); j++) {
                PLayersModel.DataBean.BowlerBean batsmanBean = totalList.get(j);
                if (playerListBean.getPlayer_id().equalsIgnoreCase(batsmanBean.getId())) {
                    bow_adapter.selectPlayer(batsmanBean);
                    break;
                }
            }
        }
    }

    /**
     * Same matching as iterateModel, for wicket keepers against adapter.
     */
    private void iterateWk(SelectedTeamModel.DataBean results) {
        List<PLayersModel.DataBean.WicketKeeperBean> totalList = adapter.getList();
        List<SelectedTeamModel.DataBean.PlayerListBean> playerList = new ArrayList<>();
        for (int i = 0; i < results.getPlayer_list().size(); i++) {
            SelectedTeamModel.DataBean.PlayerListBean opList = results.getPlayer_list().get(i);
            if (opList.getPlayer_type().equalsIgnoreCase("Wicket Keeper")) {
                playerList.add(results.getPlayer_list().get(i));
            }
        }

        for (int i = 0; i < playerList.size(); i++) {
            SelectedTeamModel.DataBean.PlayerListBean playerListBean = playerList.get(i);
            for (int j = 0; j < totalList.size(); j++) {
                PLayersModel.DataBean.WicketKeeperBean batsmanBean = totalList.get(j);
                if (playerListBean.getPlayer_id().equalsIgnoreCase(batsmanBean.getId())) {
                    adapter.selectPlayer(batsmanBean);
                    break;
                }
            }
        }
    }

    /**
     * True only when type names team1, ignoring case, and exactly seven players in final_list
     * belong to team1; six or eight both give false. Any other type gives false without counting.
     */
    private boolean getTeam1Quantity(String type) {
        int count = 0;
        if (type.equalsIgnoreCase(team1)) {

            for (int i = 0; i < final_list.size(); i++) {
                FinalPlayersModel playersModel = final_list.get(i);
                Helper.logcat(tag, " team 1  " + team1 + "    " + playersModel.getTeam_name());
                if (playersModel.getTeam_name().equalsIgnoreCase(team1)) {
                    count++;
                }
            }
            if (count == 7) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Same as getTeam1Quantity for team2.
     */
    private boolean getTeam2Quantity(String type) {
        int count = 0;
        if (type.equalsIgnoreCase(team2)) {

            for (int i = 0; i < final_list.size(); i++) {
                FinalPlayersModel playersModel = final_list.get(i);
                if (playersModel.getTeam_name().equalsIgnoreCase(team2)) {
                    count++;
                }
            }
            if (count == 7) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Captain-page list for one role. The captain and vice captain marks are kept per row position
     * in two SparseBooleanArrays, each holding one true entry at most, and onBindViewHolder turns
     * them into backgrounds and badges.
     */
    public class PlayerAdapter extends RecyclerView.Adapter<PlayerAdapter.ViewHolder> {

        private Context context;
        private LayoutInflater inflater;
        private List<FinalPlayersModel> list = new ArrayList<>();
        private OnPlayerSelected onPlayerSelected;
        /**
         * Keys are row positions in this adapter's list, not player ids, so they stay valid only
         * while that list is unchanged.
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
            // The inflater is created once, from the first parent's context, and reused for later
            // rows.
            if (inflater == null) {
                inflater = LayoutInflater.from(parent.getContext());
            }
            View view = inflater.inflate(R.layout.all_player_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final PlayerAdapter.ViewHolder holder, int position) {

            final FinalPlayersModel model = list.get(position);

            // Loads the player's image as a bitmap and sets it on the row's image view once it is
            // ready.
            Glide.with(context).asBitmap().load(model.getImage()).into(new BitmapImageViewTarget(holder.image) {
                @Override
                public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    holder.image.setImageBitmap(resource);
                }
            });

            holder.name.setText(model.getPlayer_name());
            holder.points.setText(model.getPoints() + " points");


            // Both branches are needed because holders are reused: an unmarked row must reset the
            // background and hide the badge left by an earlier bind.
            if (sparseBooleanArray.get(position, false)) {

                holder.captain.setBackground(ContextCompat.getDrawable(context, R.drawable.captain_selected));
                holder.two_x.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.twox));
                holder.two_x.setVisibility(View.VISIBLE);

            } else {
                holder.captain.setBackground(ContextCompat.getDrawable(context, R.drawable.all_player_background));
                holder.two_x.setVisibility(View.GONE);
            }

            if (sparseBooleanArrayViceCaptaion.get(position, false)) {
                holder.vice_captain.setBackground(ContextCompat.getDrawable(context, R.drawable.vice_captain));
                holder.one_x.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.onex));
                holder.one_x.setVisibility(View.VISIBLE);

            } else {

                holder.vice_captain.setBackground(ContextCompat.getDrawable(context, R.drawable.all_player_background));
                holder.one_x.setVisibility(View.GONE);
            }

            // getAdapterPosition is read at click time, so the reported position follows the row
            // even if rows shifted after binding.
            holder.captain.setOnClickListener(v -> {
                onPlayerSelected.onCaptainSelected(model, holder.getAdapterPosition());
            });

            holder.vice_captain.setOnClickListener(v -> {
                onPlayerSelected.onViceCaptainSelected(model, holder.getAdapterPosition());
            });
        }

        /**
         * Returns the model's index, or 0 when it is not in the list; matching relies on
         * FinalPlayersModel.equals.
         */
        public int getItemPosition(FinalPlayersModel finalPlayersModel) {
            return list.contains(finalPlayersModel) ? list.indexOf(finalPlayersModel) : 0;
        }

        /**
         * Goes through the listener rather than marking directly, so a preset captain also clears
         * the other adapters and stores the id exactly as a tap does.
         */
        public void setCaptain(FinalPlayersModel finalPlayersModel) {
            onPlayerSelected.onCaptainSelected(finalPlayersModel, getItemPosition(finalPlayersModel));
        }

        public void setViceCaptain(FinalPlayersModel finalPlayersModel1) {
            onPlayerSelected.onViceCaptainSelected(finalPlayersModel1, getItemPosition(finalPlayersModel1));
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Replaces the list reference without copying and keeps existing marks;
         * startSelectCaptainPart clears the marks before the loaders call these. The other three
         * setters are identical.
         */
        public void setWkData(List<FinalPlayersModel> wk_list) {
            list = wk_list;
            notifyDataSetChanged();
        }

        public void setBatsData(List<FinalPlayersModel> wk_list) {
            list = wk_list;
            notifyDataSetChanged();
        }

        public void setBowData(List<FinalPlayersModel> wk_list) {
            list = wk_list;
            notifyDataSetChanged();
        }

        public void setAlData(List<FinalPlayersModel> wk_list) {
            list = wk_list;
            notifyDataSetChanged();
        }

        public List<FinalPlayersModel> getList() {
            return list;
        }

        /**
         * Refreshes all rows even when there was nothing to clear.
         */
        public void clearwkSparse() {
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
         * Refuses a row that is already vice captain in this adapter, showing a toast only;
         * otherwise it drops the old captain mark so a single one remains. The check sees
         * positions in this adapter alone.
         */
        public void selectItem(int position) {

            if (sparseBooleanArrayViceCaptaion.get(position, false)) {
                Helper.showToast(context, "Captain and vice captain can't be the same");
            } else {
                if (sparseBooleanArray.size() > 0) {
                    sparseBooleanArray.clear();
                }
                sparseBooleanArray.put(position, true);
                notifyDataSetChanged();
            }
        }

        /**
         * Mirror of selectItem for the vice captain mark: refused when the row is captain,
         * otherwise the only vice mark.
         */
        public void selectItemWk(int position) {
            if (sparseBooleanArray.get(position, false)) {
                Helper.showToast(context, "Captain and vice captain can't be the same");
            } else {
                if (sparseBooleanArrayViceCaptaion.size() > 0) {
                    sparseBooleanArrayViceCaptaion.clear();
                }
                sparseBooleanArrayViceCaptaion.put(position, true);
                notifyDataSetChanged();
            }
        }


        /**
         * Fields are bound in the constructor, so they are ready before onBindViewHolder reads
         * them.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.image)
            CircleImageView image;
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

            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Sets equal gaps between grid cells using integer pixel arithmetic; includeEdge decides
     * whether the outer edges get spacing too.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            // Columns are assumed to fill row by row, so the column is the position modulo
            // spanCount.
            int column = position % spanCount; // item column

            if (includeEdge) {
                // With 3 columns and spacing 12, the left and right offsets are 12 and 4, 8 and 8,
                // then 4 and 12, so each inner gap adds up to 12 and each outer edge gets 12.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets top spacing; every item gets bottom spacing, so rows are
                // 12 apart.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, 3 columns and spacing 12 give 0 and 8, 4 and 4, then 8 and 0:
                // inner gaps still total 12 and the outer edges get none.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f / spanCount) * spacing)
                // Top spacing is added from the second row on, so the grid has no gap above its
                // first row.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }
}
