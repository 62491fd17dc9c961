/*
 * Shows the user's saved teams for one match in a list and lets each one be edited, previewed or
 * deleted; a button starts a new team. newInstance packs the team model, match name, fixture id
 * and both team names into arguments, and onCreateView binds the views and hands the model's data
 * to TeamAdapter. The adapter reports row taps through OnOptionSelectedLiter. Preview lays the
 * team's players out by role in a sliding panel. Edit first asks the server for the fixture time
 * and goes on only when at least two whole hours remain, while delete calls the server, removes
 * the row and tells the host activity through onTeamDeletedListner.
 */
package com.pritedor.shobhit.crazyfantasy.Fragments;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.pritedor.shobhit.crazyfantasy.Activities.Home;
import com.pritedor.shobhit.crazyfantasy.Adapters.FinalPlayerModel;
import com.pritedor.shobhit.crazyfantasy.Interfaces.serverConnectionListner;
import com.pritedor.shobhit.crazyfantasy.Modals.FinalPlayersModel;
import com.pritedor.shobhit.crazyfantasy.Modals.SelectedTeamModel;
import com.pritedor.shobhit.crazyfantasy.R;
import com.pritedor.shobhit.crazyfantasy.Utils.Helper;
import com.pritedor.shobhit.crazyfantasy.Utils.ServerConnection;
import com.pritedor.shobhit.crazyfantasy.Utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Create it through newInstance, because onCreateView and the click handlers read its arguments.
 * Attach it only to an activity that implements onTeamDeletedListner.
 */
public class SavedTeamsFragment extends Fragment {

    private String tag = SavedTeamsFragment.class.getSimpleName();
    @Bind(R.id.match_name)
    TextView match_name;
    @Bind(R.id.recy)
    RecyclerView recy;
    @Bind(R.id.sliding_layout)
    SlidingUpPanelLayout sliding_layout;
    @Bind(R.id.add_team)
    RelativeLayout add_team;
    @Bind(R.id.wk_parent_lin)
    LinearLayout wk_parent_lin;
    @Bind(R.id.bat_parent)
    LinearLayout bat_parent;
    @Bind(R.id.bow_parent_lin)
    LinearLayout bow_parent_lin;
    @Bind(R.id.ar_parent_lin)
    LinearLayout ar_parent_lin;

    /**
     * Reused buffer for the preview. Each preview tap clears and refills it, then hands it both to
     * finalPlayerModel and to initPlayerList.
     */
    private List<FinalPlayersModel> final_list;

    public SavedTeamsFragment() {

    }

    /**
     * Read from the "model" argument in onCreateView. When it is null, no list or adapter is set
     * up, but the add button is still wired.
     */
    private SelectedTeamModel selectedTeamModel;
    /**
     * Created in initRecycler only when selectedTeamModel is non-null. deleteTeam's reply uses it
     * to drop the deleted row.
     */
    private TeamAdapter teamAdapter;
    /**
     * Receives each preview's player list through setData. A new instance is built with the
     * activity every time the view is created.
     */
    private FinalPlayerModel finalPlayerModel;

    /**
     * Host activity, set in onAttach and cleared in onDetach. deleteTeam notifies it after a
     * successful delete.
     */
    private onTeamDeletedListner mListener;


    /**
     * Every value the fragment needs later goes into the arguments under fixed keys. onCreateView,
     * the add button, edit and preview read them back by the same keys, so renaming a key here
     * means renaming it there. The model is stored with putSerializable, so SelectedTeamModel must
     * be Serializable.
     */
    public static SavedTeamsFragment newInstance(SelectedTeamModel model, String match_name, String con_id, String fix_id,
                                                 String team1, String team2) {
        SavedTeamsFragment fragment = new SavedTeamsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", model);
        bundle.putString("match_name", match_name);
        bundle.putString("con_id", con_id);
        bundle.putString("fix_id", fix_id);
        bundle.putString("team1", team1);
        bundle.putString("team2", team2);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_saved_teams, container, false);
        // Views must be bound before any annotated field is used, starting with the match_name
        // text set on the next line.
        ButterKnife.bind(this, view);
        match_name.setText(getArguments().getString("match_name"));
        final_list = new ArrayList<>();
        finalPlayerModel = new FinalPlayerModel(getActivity());

        if (getArguments() == null)
            throw new RuntimeException("model is null");
        else {
            // Holds the list of saved teams. A null model leaves the list empty, but the user can
            // still create a team.
            selectedTeamModel = (SelectedTeamModel) getArguments().getSerializable("model");
            initView();
        }
        return view;
    }

    /**
     * The add button is wired whether or not there is a model, so a user with no saved teams can
     * still reach the create screen. Here it passes an empty string and a null team; edit passes
     * null and the chosen team.
     */
    private void initView() {
        if (selectedTeamModel != null)
            initRecycler();

        add_team.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Home.getInstance().sendToCreatActivity("", getArguments().getString("fix_id"), null
                        , getArguments().getString("match_name"));
            }
        });
    }

    private void initRecycler() {
        recy.setLayoutManager(new LinearLayoutManager(getActivity()));
        recy.setItemAnimator(new DefaultItemAnimator());
        // Tells the RecyclerView that changes to its items do not change its own size, so a
        // removal from deleteTeam only re-lays out the rows.
        recy.setHasFixedSize(true);

        // The adapter keeps the list reference returned by getData(), and removeItem removes
        // entries from that same list.
        teamAdapter = new TeamAdapter(selectedTeamModel.getData(), new OnOptionSelectedLiter() {
            @Override
            public void onEditClicked(final SelectedTeamModel.DataBean model, int position) {
                // Edit and delete act only when Helper reports a data connection. Otherwise the
                // tap does nothing here.
                if (Helper.isDataConnected(getActivity())) {
                    checkDateTime(model);
                }
            }

            @Override
            public void onPreviewClicked(SelectedTeamModel.DataBean model, int position) {
                // Clearing first stops players from an earlier preview piling up in the shared
                // list.
                final_list.clear();
                for (int j = 0; j < model.getPlayer_list().size(); j++) {
                    SelectedTeamModel.DataBean.PlayerListBean playerListBen = model.getPlayer_list().get(j);
                    FinalPlayersModel playersModel = new FinalPlayersModel(playerListBen.getPlayer_id(), playerListBen.getPlayer_name(),
                            playerListBen.getDob(), playerListBen.getPlayer_type(), playerListBen.getImage(),
                            playerListBen.getPoints(), playerListBen.getCredit(), playerListBen.getTeam_name());
                    final_list.add(playersModel);
                }
                finalPlayerModel.setData(final_list);
                // The four role rows are emptied before the layout is built, because
                // initPlayerList only ever adds views.
                wk_parent_lin.removeAllViews();
                bat_parent.removeAllViews();
                bow_parent_lin.removeAllViews();
                ar_parent_lin.removeAllViews();
                initPlayerList(final_list, wk_parent_lin, bat_parent, bow_parent_lin, ar_parent_lin,
                        getArguments().getString("team1"), getArguments().getString("team2"));
                // The panel opens only after it has been filled. CloseSlidingPanel hides it again.
                sliding_layout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
            }

            @Override
            public void onDeleteClicked(SelectedTeamModel.DataBean model, int position) {
                if (Helper.isDataConnected(getActivity())) {
                    deleteTeam(model, position);
                }
            }


        });
        recy.setAdapter(teamAdapter);
    }

    /**
     * Inflates one card per player and appends it to the row for its role. The role is matched,
     * ignoring case, against "Batsman", "Wicket Keeper", "Bowler" and "All Rounder"; a player of
     * any other type gets a card that is added to no row. Cards of team1 players get the bg_main
     * colour and all others get btn_color. Each card gets weight 1, so the cards in one row share
     * its space equally, for example three bowlers get a third each.
     */
    private void initPlayerList(List<FinalPlayersModel> list, LinearLayout wk_parent, LinearLayout bat_parent,
                                LinearLayout bow_parent, LinearLayout ar_parent, String team1, String team2) {
        for (int i = 0; i < list.size(); i++) {
            // The card is inflated with no parent, so its layout params are set after it is added
            // to a role row.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.order_child_view_holder, null);
            final FinalPlayersModel model = list.get(i);
            CircleImageView image = (CircleImageView) view.findViewById(R.id.image);
            TextView name = (TextView) view.findViewById(R.id.name);
            TextView team_name = (TextView) view.findViewById(R.id.team_name);
            LinearLayout parent = (LinearLayout) view.findViewById(R.id.parent);
            TextView points = (TextView) view.findViewById(R.id.points);

            // Glide loads the player image into the circular view asynchronously, bound to the
            // activity.
            Glide.with(getActivity()).load(model.getImage()).into(image);
            if (model.getTeam_name().equalsIgnoreCase(team1))
                parent.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.bg_main));
            else
                parent.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.btn_color));

            team_name.setVisibility(View.VISIBLE);
            team_name.setText(model.getTeam_name());

            // A null points value is shown as "0 Cr"; any other value is printed followed by "
            // Cr".
            if (model.getPoints() == null)
                points.setText("0 Cr");
            else {
                points.setText(String.format("%s Cr", model.getPoints()));
            }

            // Names longer than eight characters are shortened. With a space, the first word
            // becomes its initial and only the second word is kept, so "First Lastname" shows as
            // "F. Lastname". Without a space, the first six characters are kept, so "Christopher"
            // shows as "Christ".
            if (model.getPlayer_name().length() > 8) {
                if (model.getPlayer_name().contains(" ")) {
                    String[] str = model.getPlayer_name().split(" ");
                    name.setText(str[0].substring(0, 1) + ". " + str[1]);
                } else {
                    name.setText(model.getPlayer_name().substring(0, 6));
                }
            } else
                name.setText(model.getPlayer_name());

            if (model.getPlayer_type().equalsIgnoreCase("Batsman")) {
                bat_parent.addView(view);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT, 1);
                view.setLayoutParams(layoutParams);
            }

            if (model.getPlayer_type().equalsIgnoreCase("Wicket Keeper")) {
                wk_parent.addView(view);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT, 1);
                view.setLayoutParams(layoutParams);
            }

            if (model.getPlayer_type().equalsIgnoreCase("Bowler")) {
                bow_parent.addView(view);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT, 1);
                view.setLayoutParams(layoutParams);
            }

            if (model.getPlayer_type().equalsIgnoreCase("All Rounder")) {
                ar_parent.addView(view);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT, 1);
                view.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Compares the fixture's start time from the server with the device clock, with both reduced
     * to minutes. Editing opens only when the start is ahead by more than one whole hour. Because
     * toHours truncates, a gap of 1 h 59 min gives 1 and is refused, while 2 h 00 min gives 2 and
     * is allowed. A start that has been reached or has passed shows a toast instead.
     */
    private void checkDateTime(final SelectedTeamModel.DataBean dataBean) {
        // The dialog is shown before the request and dismissed in both callbacks, so it closes
        // whatever the outcome.
        final ProgressDialog progressDialog = Helper.showProgressDialog(getActivity(), "Please Wait");
        progressDialog.show();
        HashMap<String, String> params = new HashMap<>();
        // Uses the user id from the first entry of the active user's data.
        params.put("user_id", Utils.getActiveUser(getActivity()).getData().get(0).getUser_id());
        params.put("fixture_id", getArguments().getString("fix_id"));

        ServerConnection.requestServer(getString(R.string.get_fixture_time), params,
                "get_fixture_time", new serverConnectionListner() {
                    @Override
                    public void onSuccess(String response) {
                        Helper.dismissDialog(progressDialog);
                        // Formatting the current time and parsing it back later drops the seconds,
                        // so both times are compared at minute precision.
                        String date = new SimpleDateFormat("dd-MM-yyyy HH:mm").format(new Date());
                        String server_time = null;
                        try {
                            JSONObject object = new JSONObject(response);
                            server_time = object.getString("data");
                            // The server sends yyyy-MM-dd HH:mm. It is reformatted into the same
                            // dd-MM-yyyy HH:mm pattern as the local time, so one formatter can
                            // parse both.
                            Date date2 = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(server_time);
                            server_time = new SimpleDateFormat("dd-MM-yyyy HH:mm").format(date2);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Helper.showNoResponse(getActivity());
                            return;
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }


                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
                        Date d1 = null;
                        Date d2 = null;

                        try {
                            d1 = sdf.parse(date);
                            d2 = sdf.parse(server_time);

                            // before is strict, so a start time equal to the current minute counts
                            // as passed.
                            if (d1.before(d2)) {
                                long diffInMs = d2.getTime() - d1.getTime();

                                long diffInHours = TimeUnit.MILLISECONDS
                                        .toHours(diffInMs);

                                if (diffInHours > 1)
                                    Home.getInstance().sendToCreatActivity(null, getArguments().getString("fix_id"),
                                            dataBean, getArguments().getString("match_name"));
                                else {
                                    new AlertDialog.Builder(getActivity())
                                            .setTitle("Failed.")
                                            .setCancelable(true)
                                            .setMessage("Have reached time limit. Cannot edit team now")
                                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            })
                                            .create().show();
                                }
                            } else
                                Helper.showToast(getActivity(), "deadline has passed");

                        } catch (ParseException e) {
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
     * Shows one row per saved team with its number, captain, vice-captain and the count of players
     * in each role. It forwards edit, preview and delete taps to the listener the fragment
     * supplies. Names and counts are recomputed from the team's player list on every bind.
     */
    public class TeamAdapter extends RecyclerView.Adapter<TeamAdapter.ViewHolder> {

        /**
         * The constructor replaces this initial empty list. The list passed in must not be null,
         * since getItemCount calls size on it.
         */
        private List<SelectedTeamModel.DataBean> list = new ArrayList<>();
        private LayoutInflater inflater;
        private OnOptionSelectedLiter listner;

        public TeamAdapter(List<SelectedTeamModel.DataBean> list, OnOptionSelectedLiter listner) {
            this.list = list;
            this.listner = listner;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // The inflater is created once from the first parent's context and reused for later
            // rows.
            if (inflater == null) {
                inflater = LayoutInflater.from(parent.getContext());
            }

            View view = inflater.inflate(R.layout.saved_team_item, parent, false);

            return new ViewHolder(view);
        }

        @Override
        @SuppressLint("DefaultLocale")
        public void onBindViewHolder(final ViewHolder holder, int position) {
            final SelectedTeamModel.DataBean model = list.get(position);
            // Numbered from the adapter position plus one, so the first row reads "Team 1".
            holder.team_number.setText(String.format("Team %d", holder.getAdapterPosition() + 1));
            holder.captain.setText(getName(model));
            holder.vice_captain.setText(getViceCapName(model));
            holder.wk.setText(String.valueOf(getWk(model)));
            holder.ar.setText(String.valueOf(getAr(model)));
            holder.batsman.setText(String.valueOf(getBatsman(model)));
            holder.bowler.setText(String.valueOf(getBowler(model)));

            // Each listener reads getAdapterPosition at tap time rather than capturing the bound
            // position. The index passed on therefore stays current after earlier rows are
            // removed.
            holder.edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listner.onEditClicked(model, holder.getAdapterPosition());
                }
            });

            holder.preview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listner.onPreviewClicked(model, holder.getAdapterPosition());
                }
            });

            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listner.onDeleteClicked(model, holder.getAdapterPosition());
                }
            });

        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Returns the name of the first player whose id matches captain_id, ignoring case, or an
         * empty string when no player matches.
         */
        private String getName(SelectedTeamModel.DataBean dataBean) {
            String captain_name = "";
            for (int i = 0; i < dataBean.getPlayer_list().size(); i++) {
                if (dataBean.getCaptain_id().equalsIgnoreCase(dataBean.getPlayer_list().get(i).getPlayer_id())) {
                    captain_name = dataBean.getPlayer_list().get(i).getPlayer_name();
                    break;
                }
            }
            return captain_name;
        }

        /**
         * Same search as getName, but matched against vice_captain_id.
         */
        private String getViceCapName(SelectedTeamModel.DataBean dataBean) {
            String vice_captain = "";
            for (int i = 0; i < dataBean.getPlayer_list().size(); i++) {
                if (dataBean.getVice_captain_id().equalsIgnoreCase(dataBean.getPlayer_list().get(i).getPlayer_id())) {
                    vice_captain = dataBean.getPlayer_list().get(i).getPlayer_name();
                    break;
                }
            }
            return vice_captain;
        }

        /**
         * Removes the entry from the backing list and notifies only that position, so the row
         * animates out. The position must lie within the list, or remove throws
         * IndexOutOfBoundsException.
         */
        public void removeItem(int position) {
            list.remove(position);
            notifyItemRemoved(position);
        }

        /**
         * Counts players whose type equals "Wicket Keeper", ignoring case. The next three methods
         * do the same for their roles, so a team of 1 keeper, 4 batsmen, 3 all-rounders and 3
         * bowlers shows 1, 4, 3 and 3.
         */
        private int getWk(SelectedTeamModel.DataBean dataBean) {
            int count = 0;
            for (int i = 0; i < dataBean.getPlayer_list().size(); i++) {
                if (dataBean.getPlayer_list().get(i).getPlayer_type().equalsIgnoreCase("Wicket Keeper"))
                    count++;
            }
            return count;
        }

        private int getBatsman(SelectedTeamModel.DataBean dataBean) {
            int count = 0;
            for (int i = 0; i < dataBean.getPlayer_list().size(); i++) {
                if (dataBean.getPlayer_list().get(i).getPlayer_type().equalsIgnoreCase("Batsman"))
                    count++;
            }
            return count;
        }

        private int getBowler(SelectedTeamModel.DataBean dataBean) {
            int count = 0;
            for (int i = 0; i < dataBean.getPlayer_list().size(); i++) {
                if (dataBean.getPlayer_list().get(i).getPlayer_type().equalsIgnoreCase("Bowler"))
                    count++;
            }
            return count;
        }

        private int getAr(SelectedTeamModel.DataBean dataBean) {
            int count = 0;
            for (int i = 0; i < dataBean.getPlayer_list().size(); i++) {
                if (dataBean.getPlayer_list().get(i).getPlayer_type().equalsIgnoreCase("All Rounder"))
                    count++;
            }
            return count;
        }

        /**
         * Binds the row's views in its constructor, so every field is ready before
         * onBindViewHolder uses it.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            @Bind(R.id.team_number)
            TextView team_number;
            @Bind(R.id.captain)
            TextView captain;
            @Bind(R.id.vice_captain)
            TextView vice_captain;
            @Bind(R.id.edit)
            TextView edit;
            @Bind(R.id.preview)
            TextView preview;
            @Bind(R.id.wk)
            TextView wk;
            @Bind(R.id.batsman)
            TextView batsman;
            @Bind(R.id.bowler)
            TextView bowler;
            @Bind(R.id.ar)
            TextView ar;
            @Bind(R.id.delete)
            LinearLayout delete;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Converts dp to pixels using the screen density and rounds to the nearest pixel, so 8 dp at a
     * density of 2.0 gives 16 px.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    /**
     * Hides an expanded panel and returns false to show this call changed it. When the panel is
     * not expanded it changes nothing and returns true, leaving the caller free to act.
     */
    public boolean CloseSlidingPanel() {
        if (sliding_layout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
            sliding_layout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Item decoration that spreads spacing evenly across the columns of a grid of spanCount
     * columns.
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

        /**
         * Worked example with spanCount 3 and spacing 12. With includeEdge, column 0 gets left 12
         * and right 4, column 1 gets 8 and 8, and column 2 gets 4 and 12, so every gap and both
         * outer edges measure 12. Without edges, the columns get 0 and 8, 4 and 4, and 8 and 0, so
         * the inner gaps are still 12. Integer division rounds down when spacing is not a multiple
         * of spanCount.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // With edges, top spacing goes only on the first row and every row gets bottom
                // spacing. Without edges, every row except the first gets top spacing, so rows end
                // up spacing apart either way.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f / spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    /**
     * Sends the team id to the delete endpoint. Only a reply whose status is "success", in any
     * case, removes the row at the position captured at tap time and notifies the host. Any other
     * status shows a failure toast, and a reply that is not JSON is only logged.
     */
    private void deleteTeam(final SelectedTeamModel.DataBean dataBean, final int position) {
        final ProgressDialog progressDialog = Helper.showProgressDialog(getActivity(), "Please Wait");
        progressDialog.show();
        HashMap<String, String> params = new HashMap<>();
        params.put("team_id", dataBean.getTeam_id());
        // Kept for the reply, which can arrive after onDetach has cleared mListener.
        final Context context = getActivity();
        final onTeamDeletedListner listener = mListener;

        ServerConnection.requestServer(getString(R.string.delete_user_team), params,
                "delete_user_team", new serverConnectionListner() {
                    @Override
                    public void onSuccess(String response) {
                        Helper.dismissDialog(progressDialog);
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.getString("status").equalsIgnoreCase("success")) {
                                Helper.showToast(context, "Team deleted successfully");
                                teamAdapter.removeItem(position);
                                listener.onTeamDeletionCalled();
                            } else
                                Helper.showToast(context, "Problem deleting team");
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
     * Throws unless the host implements onTeamDeletedListner, so the missing interface shows up as
     * soon as the fragment attaches rather than on the first delete.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof onTeamDeletedListner) {
            mListener = (onTeamDeletedListner) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Drops the host reference so the fragment does not keep it after detaching.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Row actions the adapter forwards with the tapped team and its current adapter position. The
     * implementation in initRecycler uses the position only for delete.
     */
    public interface OnOptionSelectedLiter {
        void onPreviewClicked(SelectedTeamModel.DataBean dataBean, int i);

        void onEditClicked(SelectedTeamModel.DataBean dataBean, int i);

        void onDeleteClicked(SelectedTeamModel.DataBean data, int position);
    }

    /**
     * Implemented by the host activity, which onAttach enforces. It is called once after each
     * delete the server confirms.
     */
    public interface onTeamDeletedListner {
        void onTeamDeletionCalled();
    }
}
