/*
 * Shows one contest of a fixture: the prize, entry fee and winner count carried in the intent, the
 * match score from the server, and a ranked list of joined teams, with bottom sheets for the prize
 * breakup and for one team's players. getData must fill fix_id, con_id and model before initView,
 * because the two requests initView sends read the ids and the score panel's click handler reads
 * model. getScore fills the score panel through manipulateData, while getLeaderBoard puts the
 * active user's entries first and hands the list to PointsAdapter. A row tap opens the team sheet,
 * where initPlayerList groups players by role and totals their points.
 */
package com.pritedor.shobhit.crazyfantasy.Activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.pritedor.shobhit.crazyfantasy.Interfaces.serverConnectionListner;
import com.pritedor.shobhit.crazyfantasy.Modals.LiveScoreModel;
import com.pritedor.shobhit.crazyfantasy.Modals.PointsModel;
import com.pritedor.shobhit.crazyfantasy.Modals.UserContestModel;
import com.pritedor.shobhit.crazyfantasy.R;
import com.pritedor.shobhit.crazyfantasy.Utils.Helper;
import com.pritedor.shobhit.crazyfantasy.Utils.ServerConnection;
import com.pritedor.shobhit.crazyfantasy.Utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LeaderBoardActivity extends AppCompatActivity {
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.team_one)
    TextView team_one;
    @Bind(R.id.team_one_score)
    TextView team_one_score;
    @Bind(R.id.team_two)
    TextView team_two;
    @Bind(R.id.team_two_score)
    TextView team_two_score;
    @Bind(R.id.teams)
    TextView teams;
    @Bind(R.id.error_match)
    TextView error_match;
    @Bind(R.id.score_parent)
    LinearLayout score_parent;
    @Bind(R.id.winner_name)
    TextView winner_name;
    private String tag = LeaderBoardActivity.class.getSimpleName();
    @Bind(R.id.recy)
    RecyclerView recy;
    @Bind(R.id.price)
    TextView price;
    @Bind(R.id.winners)
    TextView winners;
    @Bind(R.id.fee)
    TextView fee;
    @Bind(R.id.fix_name)
    TextView fix_name;
    /**
     * Replaced by a new, empty adapter on each initView call, so a refresh clears the list until
     * getLeaderBoard's reply arrives.
     */
    private PointsAdapter pointsAdapter;
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Set only from intent extras in getData, then sent as fixture_id and contest_id in the two
     * requests.
     */
    private String fix_id, con_id;
    private CountDownTimer countDownTimer;
    /**
     * The contest passed in the intent. It supplies the header texts and the prize breakup, plus
     * the live and completed flags that decide whose teams may be opened.
     */
    private UserContestModel.DataBean model;


    /**
     * Handles the toolbar's up arrow as a back press. The call to super still runs afterwards for
     * every item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leader_board);
        // bind must follow setContentView, since it looks up every @Bind field in the hierarchy
        // that was just set and fails if one is absent.
        ButterKnife.bind(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeToRefresh);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        getData();
        initView();

        // A pull to refresh re-runs initView, which builds a fresh adapter and sends both requests
        // again. The spinner is stopped at once, so the progress dialogs shown by those requests
        // are the only sign of loading.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initView();
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Reads the ids and the contest model from the intent and writes the contest header. With no
     * extras at all it throws at once; otherwise the values are read by key with no further check,
     * so the model extra must be present for the setText calls below to work.
     */
    private void getData() {
        if (getIntent().getExtras() == null) {
            throw new RuntimeException("fix id is null");
        }
        fix_id = getIntent().getStringExtra("fix_id");
        con_id = getIntent().getStringExtra("con_id");
        model = (UserContestModel.DataBean) getIntent().getSerializableExtra("model");

        // Amounts get a rupee sign and a space, e.g. a total of 5000 is shown as "₹ 5000".
        price.setText(String.format("₹ %s", model.getTotal_winning_amount()));
        fee.setText(String.format("₹ %s", model.getEntry_fee()));
        winners.setText(String.valueOf(model.getTotal_winners()));
        fix_name.setText(model.getFixture_name());
    }

    /**
     * Rebuilds the leaderboard adapter, then fetches the score and the leaderboard only when
     * Helper reports a data connection. Offline, the list stays empty and the score views keep
     * what they showed. The click listener is set again on each call and replaces the previous
     * one.
     */
    private void initView() {
        initRecy();
        if (Helper.isDataConnected(getApplicationContext())) {
            getScore();
            getLeaderBoard();
        }

        score_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBottomSheetDialog(model);
            }
        });

    }

    /**
     * Opens a bottom sheet listing the contest's prize for each rank. The parameter shadows the
     * model field, and the only caller passes that field.
     */
    private void showBottomSheetDialog(UserContestModel.DataBean model) {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(LeaderBoardActivity.this);
        // Inflated with no parent because setContentView makes the dialog the view's container.
        View sheetView = getLayoutInflater().inflate(R.layout.breakup_parent, null);
        bottomSheetDialog.setContentView(sheetView);

        // Close only dismisses the dialog. Each tap on the score panel builds a new dialog and
        // adapter.
        ImageView close = (ImageView) sheetView.findViewById(R.id.close);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });

        RecyclerView r1 = (RecyclerView) sheetView.findViewById(R.id.breakup_recy);
        r1.setHasFixedSize(true);
        r1.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        r1.setItemAnimator(new DefaultItemAnimator());
        r1.addItemDecoration(new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL));
        BreakupAdapter adapter = new BreakupAdapter(model.getWinning_breakup());
        r1.setAdapter(adapter);

        bottomSheetDialog.show();
    }

    /**
     * Gives the leaderboard list a vertical layout and a new PointsAdapter, whose row taps go
     * through the access rule below before a team sheet opens.
     */
    private void initRecy() {
        recy.setLayoutManager(new LinearLayoutManager(LeaderBoardActivity.this));
        recy.setHasFixedSize(true);
        recy.setItemAnimator(new DefaultItemAnimator());
        pointsAdapter = new PointsAdapter(new OnLeaderBoardSelectedListner() {
            @Override
            public void onSelected(PointsModel.DataBean model) {
                // Other users' teams are only visible once the match is live or completed
                if (LeaderBoardActivity.this.model.isIs_live() || LeaderBoardActivity.this.model.isIs_completed()) {
                    showBottomShhet(model, model.getUser_name(), model.getJoined_team_id(), model.getTeam1(), model.getTeam2());
                } else {
                    // Before the match starts, a row opens only when its user_id matches, ignoring
                    // case, that of the first entry in the stored active-user data. Inside this
                    // callback the parameter named model is the tapped row, and the contest is
                    // reached as LeaderBoardActivity.this.model.
                    if (model.getUser_id().equalsIgnoreCase(Utils.getActiveUser(getApplicationContext()).getData().get(0).getUser_id())) {
                        showBottomShhet(model, model.getUser_name(), model.getJoined_team_id(), model.getTeam1(), model.getTeam2());
                    } else {
                        Helper.showToast(getApplicationContext(), "You can only watch others team after match has started");
                    }
                }

            }
        });
        recy.setAdapter(pointsAdapter);
    }

    /**
     * Shows one joined team in a bottom sheet headed "team id-user name", e.g. team 2 of user u1
     * gives "2-u1". team1 and team2 pass through to initPlayerList, which uses team1 to colour
     * names.
     */
    private void showBottomShhet(PointsModel.DataBean model, String user_name, String joined_team_id, String team1, String team2) {
        View sheetView = getLayoutInflater().inflate(R.layout.player_list, null);
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(LeaderBoardActivity.this);
        bottomSheetDialog.setContentView(sheetView);

        ImageView close = (ImageView) sheetView.findViewById(R.id.close);
        TextView team_name = (TextView) sheetView.findViewById(R.id.team_name);
        TextView total_points = (TextView) sheetView.findViewById(R.id.total_points);
        team_name.setText(joined_team_id + "-" + user_name);

        LinearLayout wk_parent = (LinearLayout) sheetView.findViewById(R.id.wk_parent);
        LinearLayout bat_parent = (LinearLayout) sheetView.findViewById(R.id.bat_parent);
        LinearLayout bow_parent = (LinearLayout) sheetView.findViewById(R.id.bow_parent);
        LinearLayout ar_parent = (LinearLayout) sheetView.findViewById(R.id.ar_parent);

        // The captain and vice-captain ids come from the tapped row, so the point bonuses follow
        // that user's choices.
        initPlayerList(model, wk_parent, bat_parent, bow_parent, ar_parent, model.getCaptain_id(), model.getVice_captain_id(), team1, team2, total_points);

        bottomSheetDialog.show();

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });
    }

    /**
     * Fills the four role sections with one view per player. It also writes the sum of the
     * points that the rows show to total_points_.
     */
    private void initPlayerList(PointsModel.DataBean model, LinearLayout wk, LinearLayout bat, LinearLayout bow, LinearLayout ar, String cp_id, String vc_id, String team1, String team2, TextView total_points_) {
        // Kept as a double because points are parsed with parseDouble and the vice-captain share
        // adds halves. It prints with a decimal point, e.g. "110.0".
        double total = 0;
        for (int i = 0; i < model.getPlayer_list().size(); i++) {
            // Each row is inflated fresh with no parent, so no state carries over between players.
            // Its layout params are set after it is added to a section.
            View v1 = LayoutInflater.from(getApplicationContext()).inflate(R.layout.order_child_view_holder, null);
            PointsModel.DataBean.PlayerListBean model_ = model.getPlayer_list().get(i);
            // A player with no points value yet counts as 0.
            String player_points = model_.getPlayer_points() == null ? "0" : model_.getPlayer_points();
            CircleImageView image = (CircleImageView) v1.findViewById(R.id.image);
            TextView name = (TextView) v1.findViewById(R.id.name);
            TextView points = (TextView) v1.findViewById(R.id.points);
            TextView designation = (TextView) v1.findViewById(R.id.teams);
            TextView tems = (TextView) v1.findViewById(R.id.team_name);
            LinearLayout parent = (LinearLayout) v1.findViewById(R.id.parent);
            // The total adds the raw points here; the captain and vice-captain add their extra share below.
            total += Double.parseDouble(player_points);
            Helper.logcat(tag, "points >>.  " + model_.getPlayer_points() + "    total   " + total + "    name   " + model_.getPlayer_name());

            Glide.with(getApplicationContext()).load(model_.getPlayer_image()).into(image);
            if (model_.getPlayer_points() == null) {
                points.setText("0" + " Pts");
            } else {
                points.setText(model_.getPlayer_points() + " Pts");
            }

            // Player ids are compared with the captain and vice-captain ids as integers, so each
            // must be a parseable integer string or parseInt throws. A player matching both ids is
            // handled as captain only.
            if (Integer.parseInt(model_.getPlayer_id()) == Integer.parseInt(cp_id)) {
                // Names with a space are shortened to the first initial and the second word, e.g.
                // "Ab Cd Ef" becomes "A. Cd". Single-word names are shown whole. The other two
                // branches do the same.
                if (model_.getPlayer_name().contains(" ")) {
                    String[] s = model_.getPlayer_name().split(" ");
                    name.setText(String.format("%s. %s", s[0].substring(0, 1), s[1]));
                } else {
                    name.setText(model_.getPlayer_name());
                }

                designation.setVisibility(View.VISIBLE);
                designation.setText("C");
                // Captain's points count double
                if (Double.parseDouble(model.getUser_points()) > 0) {
                    points.setText(String.format("%s Pts", String.valueOf(Double.parseDouble(player_points) * 2)));
                    // user_points must parse as a double, and the bonus applies only when it is
                    // above zero. Worked example: points "40" with user_points "120" show "80.0
                    // Pts" and add 40 here after the 40 above, 80 in all. With user_points "0" the
                    // row keeps "40 Pts" and the total gets only 40.
                    total += Double.parseDouble(player_points);
                }
            } else if (Integer.parseInt(model_.getPlayer_id()) == Integer.parseInt(vc_id)) {
                if (model_.getPlayer_name().contains(" ")) {
                    String[] s = model_.getPlayer_name().split(" ");
                    name.setText(String.format("%s. %s", s[0].substring(0, 1), s[1]));
                } else {
                    name.setText(model_.getPlayer_name());
                }

                // Vice captain's points count one and a half times
                if (Double.parseDouble(model.getUser_points()) > 0) {
                    points.setText(String.valueOf(Double.parseDouble(player_points) * 1.5) + " Pts");
                    // Worked example: points "20" show "30.0 Pts", and the 20 added above plus 10
                    // here put 30 into the total.
                    total += Double.parseDouble(player_points) * 0.5;
                    Helper.logcat(tag, "alex  >>   " + Double.parseDouble(model.getUser_points()));
                }
                designation.setVisibility(View.VISIBLE);
                designation.setText("vc");
            } else {
                if (model_.getPlayer_name().contains(" ")) {
                    String[] s = model_.getPlayer_name().split(" ");
                    name.setText(s[0].substring(0, 1) + ". " + s[1]);
                } else {
                    name.setText(model_.getPlayer_name());
                }
            }

            // Players whose team name matches team1, ignoring case, get the team_two colour behind
            // their name, and every other player gets btn_color.
            if (model_.getTeam_name().equalsIgnoreCase(team1)) {
                name.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.team_two));
            } else {
                name.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.btn_color));
            }

            // The team name is written but the view is hidden, so only the name colour tells the
            // two teams apart.
            tems.setText(model_.getTeam_name());
            tems.setVisibility(View.GONE);


            // Rows are routed by player_type, matched ignoring case against the four role names. A
            // type matching none is added to no section, though its points are already in the
            // total.
            if (model_.getPlayer_type().equalsIgnoreCase("Batsman")) {
                bat.addView(v1);
                // Weight 1 gives every row in a section the same share of its space.
                v1.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT, 1));


            }

            if (model_.getPlayer_type().equalsIgnoreCase("Wicket Keeper")) {
                wk.addView(v1);
                v1.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT, 1));
            }

            if (model_.getPlayer_type().equalsIgnoreCase("Bowler")) {
                bow.addView(v1);
                v1.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT, 1));
            }

            if (model_.getPlayer_type().equalsIgnoreCase("All Rounder")) {
                ar.addView(v1);
                v1.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT, 1));
            }
        }

        // Written once after the loop, e.g. "Total - 110.0 Pts".
        total_points_.setText("Total - " + String.valueOf(total) + " Pts");
    }

    /**
     * Shows a team's players in the given RecyclerView through PlayerAdapter. It passes the team's
     * captain and vice-captain ids so rows can be labelled.
     */
    private void initRecy(RecyclerView recy, PointsModel.DataBean model) {
        LinearLayoutManager manager = new LinearLayoutManager(LeaderBoardActivity.this);
        recy.setHasFixedSize(true);
        recy.setLayoutManager(manager);
        recy.setItemAnimator(new DefaultItemAnimator());
        PlayerAdapter adapter = new PlayerAdapter(model.getPlayer_list(), LeaderBoardActivity.this, model.getCaptain_id(), model.getVice_captain_id());
        recy.setAdapter(adapter);
    }

    /**
     * Callback that PointsAdapter invokes with a row's data when that row is tapped; initRecy
     * supplies the implementation.
     */
    public interface OnLeaderBoardSelectedListner {
        void onSelected(PointsModel.DataBean model);
    }

    /**
     * Adapter for the ranked leaderboard. It starts with an empty list, so nothing shows before
     * getLeaderBoard calls setData.
     */
    public class PointsAdapter extends RecyclerView.Adapter<PointsAdapter.ViewHolder> {
        private LayoutInflater inflater;
        private List<PointsModel.DataBean> list;
        private OnLeaderBoardSelectedListner listner;

        public PointsAdapter(OnLeaderBoardSelectedListner listner) {
            list = new ArrayList<>();
            this.listner = listner;
        }

        /**
         * Keeps the given list itself rather than a copy and redraws every row. The argument must
         * not be null, because getItemCount reads its size.
         */
        public void setData(List<PointsModel.DataBean> model) {
            this.list = model;
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Created from the first parent's context and reused for every later row.
            if (inflater == null) {
                inflater = LayoutInflater.from(parent.getContext());
            }
            View v = inflater.inflate(R.layout.points_item, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final PointsModel.DataBean model = list.get(position);

            // joined_team_id must not be null. Rows show "user-teamId", e.g. "u1-2", or just the
            // user name when the team id is empty.
            if(model.getJoined_team_id().equalsIgnoreCase("")){
                holder.user_name.setText(model.getUser_name());
            }else{
                holder.user_name.setText(model.getUser_name()+"-"+model.getJoined_team_id());
            }

            // The active user's row is shaded #e0e0e0, but for any position after the first the
            // stripe below replaces that colour: even positions get #f1f1f1 and odd ones white.
            if(model.getUser_id().equalsIgnoreCase(Utils.getActiveUser(getApplicationContext()).getData().get(0).getUser_id())){
                holder.itemView.setBackgroundColor(Color.parseColor("#e0e0e0"));
            }

            if(position > 0) {
                if (position % 2 == 0) {
                    holder.itemView.setBackgroundColor(Color.parseColor("#f1f1f1"));
                }else{
                    holder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
                }
            }

            // The rank is prefixed with "# ", e.g. rank 3 shows "# 3".
            holder.rank.setText(String.format("# %s", model.getRank()));
            holder.user_points.setText(model.getUser_points() + " Pts");
            // The handler captures this row's model, so each rebind attaches a handler for the
            // data now shown.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listner.onSelected(model);
                }
            });

            // A null, empty or "0" prize hides the winning view. Any other value shows in green,
            // e.g. "500" becomes "Rs.500".
            if (model.getWinning_amt() == null) {
                holder.winning.setText("Rs.0");
                holder.winning.setVisibility(View.GONE);
            } else if (model.getWinning_amt().equalsIgnoreCase("")) {
                holder.winning.setText("Rs.0");
                holder.winning.setVisibility(View.GONE);
            } else {
                if (model.getWinning_amt().equalsIgnoreCase("0")) {
                    holder.winning.setText("Rs.0");
                    holder.winning.setVisibility(View.GONE);
                } else {
                    holder.winning.setTextColor(ContextCompat.getColor(getApplicationContext(), android.R.color.holo_green_dark));
                    holder.winning.setText("Rs." + model.getWinning_amt());
                    holder.winning.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public int getItemCount() {
            // Size of the list last passed to setData, or zero before the first call.
            return list.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.user_name)
            TextView user_name;

            @Bind(R.id.user_points)
            TextView user_points;

            @Bind(R.id.rank)
            TextView rank;

            @Bind(R.id.winning)
            TextView winning;

            /**
             * Binding in the constructor sets every field before onBindViewHolder first uses the
             * holder, so the points_item layout must contain all four ids.
             */
            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the timer, if one exists, before calling super, so no tick runs on a destroyed
        // activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Posts fixture_id and contest_id to the users_team_points address while a progress dialog is
     * shown. Both callbacks dismiss that dialog.
     */
    private void getLeaderBoard() {
        final ProgressDialog progressDialog = Helper.showProgressDialog(LeaderBoardActivity.this, "Please Wait");
        progressDialog.show();
        final HashMap<String, String> map = new HashMap<>();
        map.put("fixture_id", fix_id);
        map.put("contest_id", con_id);
        Helper.logcat(tag, "fixture_id >>  " + fix_id + "   contest_id >>>   " + con_id);
        Helper.logcat(tag, "leaderboard url >>>  " + getString(R.string.users_team_points));
        ServerConnection.requestServer(getString(R.string.users_team_points), map, "live_score_details", new serverConnectionListner() {
            @Override
            public void onSuccess(String response) {
                Helper.dismissDialog(progressDialog);
                Helper.logcat(tag, "getLeaderBoard >>>  " + response);
                try {
                    JSONObject obj = new JSONObject(response);
                    // The reply is parsed twice: first as a JSONObject to read status, then with
                    // Gson into PointsModel. getString throws JSONException when status is
                    // missing, and the catch below absorbs it.
                    String status = obj.getString("status");
                    if (status.equalsIgnoreCase("success")) {
                        PointsModel model = Helper.getGsonObject().fromJson(response, PointsModel.class);
                        // A failed status or an empty list leaves the adapter with the list it
                        // already had, which after initView is empty.
                        if (!model.getData().isEmpty()) {
                            Helper.logcat(tag, " server ist >>>  " + model.getData().size());
                            // Move the active user's entries to the top of the list
                            List<PointsModel.DataBean> list = new ArrayList<>();
                            // Worked example: server order A, B(own), C, D(own) becomes B, D, A,
                            // C. Each group keeps its server order.
                            for(PointsModel.DataBean model_ :model.getData()){
                                if(model_.getUser_id().equalsIgnoreCase(Utils.getActiveUser(getApplicationContext()).getData().get(0).getUser_id())){
                                    list.add(model_);
                                }
                            }
                            // Each collected entry is removed from the server list with
                            // remove(Object), so the remainder appended below does not repeat
                            // them.
                            for(PointsModel.DataBean model_ :list){
                                if(model.getData().contains(model_)){
                                    model.getData().remove(model_);
                                }
                            }

                            list.addAll(model.getData());

                            Helper.logcat(tag, " manupulated list ist >>>  " + list.size());
                            pointsAdapter.setData(list);
                        }
                    }
                } catch (JSONException e) {
                    // Malformed JSON only prints a stack trace, and the list keeps its previous
                    // contents.
                    e.printStackTrace();
                }
            }

            // On a network error the dialog closes and the list stays as it was.
            @Override
            public void onError(VolleyError error) {
                Helper.dismissDialog(progressDialog);
            }
        });
    }

    /**
     * Posts fixture_id to the live_score_details address and uses the reply's status to choose
     * between the score panel and the error_match text.
     */
    private void getScore() {
        final ProgressDialog progressDialog = Helper.showProgressDialog(LeaderBoardActivity.this, "Please Wait");
        progressDialog.show();
        final HashMap<String, String> map = new HashMap<>();
        map.put("fixture_id", fix_id);
        ServerConnection.requestServer(getString(R.string.live_score_details), map, "live_score_details", new serverConnectionListner() {
            @Override
            public void onSuccess(String response) {
                Helper.dismissDialog(progressDialog);
                Helper.logcat(tag, "getScore >>>  " + response);
                try {
                    // As in getLeaderBoard, a missing status key raises JSONException and leaves
                    // both panels unchanged.
                    JSONObject obj = new JSONObject(response);
                    String status = obj.getString("status");
                    if (status.equalsIgnoreCase("success")) {
                        LiveScoreModel model = Helper.getGsonObject().fromJson(response, LiveScoreModel.class);
                        // A success with an empty data list changes the visibility of neither
                        // panel.
                        if (!model.getData().isEmpty()) {
                            manipulateData(model);
                            score_parent.setVisibility(View.VISIBLE);
                            error_match.setVisibility(View.GONE);
                        }
                    } else {
                        score_parent.setVisibility(View.GONE);
                        error_match.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                Helper.dismissDialog(progressDialog);
            }
        });
    }


    /**
     * Fills the score panel from the first data entry only.
     */
    private void manipulateData(LiveScoreModel model) {
        LiveScoreModel.DataBean score = model.getData().get(0);

        // Team one and the "A Vs B" title are set only when both runs and wickets are present;
        // otherwise they keep their previous text.
        if (score.getTeam1_run() != null && score.getTeam1_wkt() != null) {
            name.setText(score.getTeam1_name() + " Vs " + score.getTeam2_name());
            team_one.setText(score.getTeam1_name());
            // The score format is runs/wickets (overs), e.g. 150, 4 and 20 give "150/4 (20
            // overs)".
            team_one_score.setText(score.getTeam1_run() + "/" + score.getTeam1_wkt() + " (" + score.getTeam1_ovrs() + " overs)");
        }

        if (score.getTeam2_run() != null && score.getTeam2_wkt() != null) {
            team_two.setText(score.getTeam2_name());
            team_two_score.setText(score.getTeam2_run() + "/" + score.getTeam2_wkt() + " (" + score.getTeam2_ovrs() + " overs)");
        } else {
            // With no runs or wickets for team two, its name is still shown and its score reads
            // "Yet to bat".
            team_two.setText(score.getTeam2_name());
            team_two_score.setText("Yet to bat");
        }

        // The result line is shown when present and is never hidden in this activity.
        if (score.getResult() != null) {
            winner_name.setText(score.getResult());
            winner_name.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Lists one team's players and labels the captain and vice-captain by comparing ids parsed as
     * integers, so player_id, cap_id and vc_id must all be integer strings.
     */
    public class PlayerAdapter extends RecyclerView.Adapter<PlayerAdapter.ViewHolder> {
        private LayoutInflater inflater;
        private List<PointsModel.DataBean.PlayerListBean> listBeans;
        private Context context;
        private String cap_id, vc_id;

        public PlayerAdapter(List<PointsModel.DataBean.PlayerListBean> list, Context context, String cap_id, String vc_id) {
            this.listBeans = list;
            this.context = context;
            this.cap_id = cap_id;
            this.vc_id = vc_id;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.image)
            CircleImageView image;

            @Bind(R.id.name)
            TextView name;

            @Bind(R.id.points)
            TextView points;

            @Bind(R.id.designation)
            TextView designation;

            /**
             * The R.layout.item row must hold all four bound ids, or the bind in this constructor
             * fails.
             */
            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (inflater == null) {
                inflater = LayoutInflater.from(parent.getContext());
            }
            View v = inflater.inflate(R.layout.item, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final PointsModel.DataBean.PlayerListBean model = listBeans.get(position);

            // Glide loads the player image into the circular view, using the context passed to the
            // constructor.
            Glide.with(context).load(model.getPlayer_image()).into(holder.image);
            holder.name.setText(model.getPlayer_name());
            if (model.getPlayer_points() == null) {
                holder.points.setText("0" + " Pts");
            } else {
                holder.points.setText(model.getPlayer_points() + " Pts");
            }

            // A player matching both ids gets only the Captain label.
            if (Integer.parseInt(model.getPlayer_id()) == Integer.parseInt(cap_id)) {
                holder.designation.setText("Captain");
            } else if (Integer.parseInt(model.getPlayer_id()) == Integer.parseInt(vc_id)) {
                holder.designation.setText("Vice Captain");
            } else {
                holder.designation.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return listBeans.size();
        }
    }

    /**
     * Lists the contest's prize for each rank in the breakup sheet. It reads the list passed in,
     * so that list must not be null.
     */
    public class BreakupAdapter extends RecyclerView.Adapter<BreakupAdapter.ViewHolder> {
        private LayoutInflater inflater;
        private List<UserContestModel.DataBean.WinningBreakupBean> list;

        public BreakupAdapter(List<UserContestModel.DataBean.WinningBreakupBean> winning_breakup) {
            this.list = new ArrayList<>();
            list = winning_breakup;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (inflater == null) {
                inflater = LayoutInflater.from(parent.getContext());
            }
            View v = inflater.inflate(R.layout.breakup_item, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(BreakupAdapter.ViewHolder holder, int position) {
            UserContestModel.DataBean.WinningBreakupBean bean = list.get(position);
            // Rows read "Rank -> 1" and "Rs. 500" for a rank of 1 and an amount of 500.
            holder.title.setText("Rank -> " + bean.getRank());
            holder.amnt.setText("Rs. " + bean.getAmount());
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.title)
            TextView title;

            @Bind(R.id.amnt)
            TextView amnt;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
