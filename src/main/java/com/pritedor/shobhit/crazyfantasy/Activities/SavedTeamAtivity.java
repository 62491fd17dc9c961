/*
 * Shows the user's saved fantasy teams for one fixture and lets the user add, preview, edit or
 * delete a team; a preview fills a sliding panel with player rows grouped by role. onCreate takes
 * the match name and a serialized SelectedTeamModel from the intent, binds the views and hands the
 * model's team list to TeamAdapter. onResume then refetches the list from the server for the
 * intent's fix_id and replaces the adapter's data. Row taps reach the listener built in
 * initRecycler: preview copies the team's players into final_list and fills the four role
 * containers, edit first checks the fixture deadline with the server, and delete asks the server
 * to remove the team. Collapsing the panel empties the role containers again.
 */
package com.pritedor.shobhit.crazyfantasy.Activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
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
import com.pritedor.shobhit.crazyfantasy.Adapters.FinalPlayerModel;
import com.pritedor.shobhit.crazyfantasy.Fragments.ContestFragment;
import com.pritedor.shobhit.crazyfantasy.Fragments.SavedTeamsFragment;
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

public class SavedTeamAtivity extends AppCompatActivity {


    /**
     * The tag is taken from SavedTeamsFragment, so this activity's log lines appear under that
     * fragment's name.
     */
    private String tag = SavedTeamsFragment.class.getSimpleName();

    @Bind(R.id.match_name)
    TextView match_name;

    @Bind(R.id.recy)
    RecyclerView recy;

    /**
     * Players of the team being previewed. onPreviewClicked clears and refills it, and update
     * reads it to fill the panel.
     */
    private List<FinalPlayersModel> final_list;

    /**
     * Called after a successful delete in deleteTeam, and only when it is non-null.
     */
    private SavedTeamsFragment.onTeamDeletedListner mListener;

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
     * Team list passed in the intent. Its data seeds TeamAdapter before the server refresh in
     * onResume arrives.
     */
    private SelectedTeamModel selectedTeamModel;
    /**
     * Team whose players the panel shows. It must be set before update runs, because
     * initPlayerList reads its captain and vice-captain ids for every row.
     */
    private SelectedTeamModel.DataBean previewTeam;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_team_ativity);
        ButterKnife.bind(this);

        // The same match_name extra is forwarded to CreateTeamActivity when a team is added or
        // edited.
        match_name.setText(getIntent().getStringExtra("match_name"));

        final_list = new ArrayList<>();


        // Only the presence of extras is checked here. The model comes from the 'model' extra, and
        // initView skips the list setup when it is null.
        if (getIntent().getExtras() != null) {

            selectedTeamModel = (SelectedTeamModel) getIntent().getSerializableExtra("model");
        } else {
            throw new RuntimeException("model is null");
        }

        // Shows the up arrow, which onOptionsItemSelected turns into back navigation.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        initView();

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow acts like the back button, and the event is still passed on to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sets up the team list only when a model arrived, then wires the add button and the panel
     * listener. The panel listener is what empties the preview when the panel collapses.
     */
    private void initView() {
        if (selectedTeamModel != null) {
            initRecycler();
            initFinalPlayerModel();

        }

        add_team.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty contest id and a null team select the new-team branch of
                // sendToCreatActivity, which uses request code 202.
                sendToCreatActivity("", getIntent().getStringExtra("fix_id"), null, getIntent().getStringExtra("match_name"));
            }
        });

        sliding_layout.setPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {

            @Override
            public void onPanelSlide(View panel, float slideOffset) {

            }

            @Override
            public void onPanelAnchored(View panel) {

            }

            @Override
            public void onPanelCollapsed(View panel) {
                // initPlayerList only adds views, so clearing the four containers on collapse
                // keeps the next preview from stacking its rows onto the previous team's rows.
                removeItem();
            }

            @Override
            public void onPanelExpanded(View panel) {
                Helper.logcat(tag, "final list size >>  " + final_list.size());


            }

            @Override
            public void onPanelHidden(View panel) {

            }

        });
    }


    private FinalPlayerModel finalPlayerModel;


    /**
     * Fills the role containers from final_list using the intent's team1 and team2 names, then
     * expands the panel so the preview shows.
     */
    private void update() {

        initPlayerList(final_list, wk_parent_lin, bat_parent, bow_parent_lin, ar_parent_lin, getIntent().getStringExtra("team1"), getIntent().getStringExtra("team2"));

        sliding_layout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);

    }


    /**
     * Removes every player row from the four role containers; the containers themselves stay.
     */
    private void removeItem() {
        wk_parent_lin.removeAllViews();
        bat_parent.removeAllViews();
        bow_parent_lin.removeAllViews();
        ar_parent_lin.removeAllViews();

    }


    /**
     * For each player it inflates one row, loads the photo with Glide, colours the name by team,
     * shows team name and credit, shortens long names, marks captain or vice-captain, and adds the
     * row to the container for the player's type. A player whose type matches none of the four
     * strings gets a row that is never attached. team2 is accepted but never read.
     */
    private void initPlayerList(List<FinalPlayersModel> arraylist, LinearLayout wk_parent_lin, LinearLayout bat_parent, LinearLayout bow_parent, LinearLayout ar_parent, String team1, String team2) {


        for (int i = 0; i < arraylist.size(); i++) {
            // The row is inflated without a parent, so it gets its layout params only when it is
            // added to a container below.
            View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.order_child_view_holder, null);
            FinalPlayersModel model = arraylist.get(i);
            CircleImageView image = (CircleImageView) view.findViewById(R.id.image);
            TextView name = (TextView) view.findViewById(R.id.name);
            TextView team_name = (TextView) view.findViewById(R.id.team_name);
            TextView teams = (TextView) view.findViewById(R.id.teams);
            LinearLayout parent_lin = (LinearLayout) view.findViewById(R.id.parent);
            TextView points = (TextView) view.findViewById(R.id.points);


            Glide.with(getApplicationContext()).load(model.getImage()).into(image);

            // Players of team1 get the team_two colour and all other players get btn_color; the
            // comparison ignores case.
            if (model.getTeam_name().equalsIgnoreCase(team1)) {
                name.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.team_two));
            } else {
                name.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.btn_color));
            }


            team_name.setVisibility(View.VISIBLE);
            team_name.setText(model.getTeam_name());


            // A missing credit shows as '0 Cr'. Otherwise the credit is printed through %s, e.g. a
            // credit of 8.5 gives '8.5 Cr'.
            if (model.getCredit() == null) {
                points.setText("0 Cr");
            } else {
                points.setText(String.format("%s Cr", model.getCredit()));
            }


            // long names are shortened to an initial plus surname, or cut to six characters
            if (model.getPlayer_name().length() > 8) {
                // Only the first two space-separated parts are used. For example, 'Arjun Mehta'
                // (11 characters) gives 'A. Mehta', and 'Arjun de Silva' gives 'A. de'.
                if (model.getPlayer_name().contains(" ")) {
                    String subs[] = model.getPlayer_name().split(" ");
                    String fir = subs[0].substring(0, 1);


                    String sur = subs[1];


                    name.setText(fir + ". " + sur);


                } else {
                    // A single long word is cut to its first six characters, e.g. 'Arjunkumar'
                    // gives 'Arjunk'.
                    String sub = model.getPlayer_name().substring(0, 6);
                    name.setText(sub);
                }
            } else {
                name.setText(model.getPlayer_name());
            }


            // Both checks run, so a player matching both ids ends with 'Vc'. Players matching
            // neither id leave teams untouched.
            if (model.getId().equalsIgnoreCase(previewTeam.getCaptain_id())) {
                teams.setVisibility(View.VISIBLE);
                teams.setText("c");
            }
            if (model.getId().equalsIgnoreCase(previewTeam.getVice_captain_id())) {
                teams.setVisibility(View.VISIBLE);
                teams.setText("Vc");
            }


            // Type strings are matched ignoring case. Each row is added first and then given
            // full-size params with weight 1, so rows in the same container share its space
            // equally.
            if (model.getPlayer_type().equalsIgnoreCase("Batsman")) {
                bat_parent.addView(view);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
                view.setLayoutParams(params);

            }
            if (model.getPlayer_type().equalsIgnoreCase("Wicket Keeper")) {
                wk_parent_lin.addView(view);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
                view.setLayoutParams(params);
            }
            if (model.getPlayer_type().equalsIgnoreCase("Bowler")) {
                bow_parent.addView(view);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
                view.setLayoutParams(params);
            }
            if (model.getPlayer_type().equalsIgnoreCase("All Rounder")) {
                ar_parent.addView(view);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
                view.setLayoutParams(params);
            }
        }
    }


    private TeamAdapter teamAdapter;

    /**
     * The adapter starts with the intent's team list. Its listener is where the edit, preview and
     * delete taps from each row are handled.
     */
    private void initRecycler() {

        recy.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recy.setItemAnimator(new DefaultItemAnimator());
        recy.setHasFixedSize(true);
        teamAdapter = new TeamAdapter(selectedTeamModel.getData(), new SavedTeamsFragment.OnOptionSelectedLiter() {
            @Override
            public void onEditClicked(SelectedTeamModel.DataBean savedTeam, int pos) {

                // Edit goes ahead only with a data connection; without one the tap does nothing
                // here.
                if (Helper.isDataConnected(getApplicationContext())) {
                    checkDateTime(savedTeam);
                }


            }

            @Override
            public void onPreviewClicked(SelectedTeamModel.DataBean savedTeam, int pos) {

                // The list is cleared first so a second preview replaces the first team's players
                // instead of adding to them. The panel rows themselves are emptied separately when
                // the panel collapses.
                final_list.clear();
                previewTeam = savedTeam;

                for (int i = 0; i < savedTeam.getPlayer_list().size(); i++) {
                    SelectedTeamModel.DataBean.PlayerListBean players = savedTeam.getPlayer_list().get(i);
                    // Converts each saved player into the FinalPlayersModel that initPlayerList
                    // reads, carrying over id, name, date of birth, type, image, points, credit
                    // and team name.
                    FinalPlayersModel model = new FinalPlayersModel(players.getPlayer_id(), players.getPlayer_name(),
                            players.getDob(), players.getPlayer_type(), players.getImage(), players.getPoints(), players.getCredit(), players.getTeam_name());
                    final_list.add(model);
                }


                update();
            }

            @Override
            public void onDeleteClicked(SelectedTeamModel.DataBean savedTeam, int pos) {

                // Delete also needs a connection. pos is the row's adapter position at tap time,
                // and deleteTeam uses it to remove that row after a successful reply.
                if (Helper.isDataConnected(getApplicationContext())) {
                    deleteTeam(savedTeam, pos);
                }

            }
        });

        recy.setAdapter(teamAdapter);
    }


    /**
     * Asks the server for the fixture's start time and opens the team editor only while the
     * current time is before it. Both times become dd-MM-yyyy HH:mm strings and are parsed back,
     * so seconds are dropped. At 14:30:50 with a 14:31 start the edit is allowed; at 14:31:10 the
     * two times are equal and the deadline message shows.
     */
    private void checkDateTime(final SelectedTeamModel.DataBean model) {

        final ProgressDialog progressDialog = Helper.showProgressDialog(SavedTeamAtivity.this, "Please Wait");
        progressDialog.show();

        HashMap<String, String> map = new HashMap<>();
        // The user id comes from the first entry of the active user's data.
        map.put("user_id", Utils.getActiveUser(getApplicationContext()).getData().get(0).getUser_id());

        map.put("fixture_id", getIntent().getStringExtra("fix_id"));

        ServerConnection.requestServer(getString(R.string.get_fixture_time), map, "get_fixture_time", new serverConnectionListner() {
            @Override
            @SuppressLint("SimpleDateFormat")
            public void onSuccess(String result) {

                // The dialog is dismissed before any parsing, so it closes on every reply path,
                // including the early return below.
                Helper.dismissDialog(progressDialog);

                Date date = new Date();

                // The current time is formatted to the minute so it can be compared with the
                // fixture time in the same format.
                String formatedDate = new SimpleDateFormat("dd-MM-yyyy HH:mm").format(date);

                String real = null;

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    real = jsonObject.getString("data");


                    // the server sends the fixture time as yyyy-MM-dd HH:mm; bring it to the local format
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    Date d = format.parse(real);

                    SimpleDateFormat fmt = new SimpleDateFormat("dd-MM-yyyy HH:mm");
                    real = fmt.format(d);

                } catch (JSONException e) {
                    e.printStackTrace();
                    // Without a data field there is no time to compare, so the missing response is
                    // reported and the method stops.
                    Helper.showNoResponse(getApplicationContext());
                    return;
                } catch (ParseException e) {
                    e.printStackTrace();
                }


                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
                try {


                    Date dateRefresh = sdf.parse(formatedDate);
                    Date dateFinal = sdf.parse(real);

                    // The edit proceeds only when the start time is strictly later than now.
                    if (dateRefresh.before(dateFinal)) {

                        long millis = dateFinal.getTime() - dateRefresh.getTime();

                        TimeUnit.MILLISECONDS.toHours(millis);

                        // A non-null team selects the edit branch of sendToCreatActivity, which
                        // uses request code 203.
                        sendToCreatActivity(null, getIntent().getStringExtra("fix_id"), model, getIntent().getStringExtra("match_name"));
                    } else {
                        Helper.showToast(getApplicationContext(), "deadline has passed");
                    }


                } catch (ParseException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onError(VolleyError error) {
                // On a network error only the dialog closes; no message is shown and the editor is
                // not opened.
                Helper.dismissDialog(progressDialog);
            }
        });

    }


    /**
     * Both branches open CreateTeamActivity with fix_id and match_name. Without a team it passes
     * the given contest id and uses request code 202. With a team it passes an empty contest id,
     * puts the team under player_json as a Serializable, and uses 203.
     */
    public void sendToCreatActivity(String conId, String fixId, SelectedTeamModel.DataBean model, String match_name) {

        if (model == null) {
            Intent intent = new Intent(SavedTeamAtivity.this, CreateTeamActivity.class);
            intent.putExtra("con_id", conId);
            intent.putExtra("fix_id", fixId);
            intent.putExtra("match_name", match_name);
            startActivityForResult(intent, 202);
        } else {
            Intent intent = new Intent(SavedTeamAtivity.this, CreateTeamActivity.class);
            intent.putExtra("con_id", "");
            intent.putExtra("fix_id", fixId);
            intent.putExtra("match_name", match_name);

            Bundle bundle = new Bundle();
            bundle.putSerializable("player_json", model);

            intent.putExtras(bundle);
            startActivityForResult(intent, 203);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result for request 202, the new-team path, is acted on; a 203 result has no
        // handling here. The list still refreshes afterwards, because onResume runs on return.
        if (requestCode == 202 && resultCode == Activity.RESULT_OK) {

            // If the fragment in main_content_frame is a ContestFragment, it is told to check cash
            // and proceed; any other fragment, or none, is ignored.
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.main_content_frame);

            if (fragment instanceof ContestFragment) {
                ((ContestFragment) fragment).checkCashAndProceed();
            }
        }

    }

    /**
     * Converts density-independent pixels to whole pixels for this display, rounding, e.g. 8 dp at
     * density 2.0 gives 16.
     */
    private int dpToPx(int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()));
    }

    /**
     * Returns false when it hid an expanded panel and true otherwise. In the true case the panel
     * is left as it was. Hiding does not trigger onPanelCollapsed, so the rows are not removed by
     * this path.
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
     * Callback signalled after a team is deleted. The field mListener is typed with
     * SavedTeamsFragment.onTeamDeletedListner, not with this interface.
     */
    public interface onTeamDeletedListner {
        void onTeamDeletionCalled();
    }


    /**
     * Sends the team id to the delete endpoint. When the status is 'success', it removes the row
     * at pos from the adapter and notifies mListener. Any other status shows an error toast.
     */
    private void deleteTeam(final SelectedTeamModel.DataBean savedTeam, final int pos) {
        final ProgressDialog progressDialog = Helper.showProgressDialog(SavedTeamAtivity.this, "Please Wait");
        progressDialog.show();
        HashMap<String, String> map = new HashMap<>();
        map.put("team_id", savedTeam.getTeam_id());

        ServerConnection.requestServer(getString(R.string.delete_user_team), map, "delete_user_team", new serverConnectionListner() {
            @Override
            public void onSuccess(String result) {
                Helper.dismissDialog(progressDialog);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        Helper.showToast(getApplicationContext(), "Team deleted successfully");
                        teamAdapter.removeItem(pos);
                        if (mListener != null) {
                            mListener.onTeamDeletionCalled();
                        }

                    } else {
                        Helper.showToast(getApplicationContext(), "Problem deleting team");

                    }
                } catch (JSONException e) {
                    // A reply that is not JSON or lacks a status is only logged; the row stays in
                    // the list.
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
     * Runs after onCreate and on every return to this screen, including from CreateTeamActivity,
     * so the list picks up teams added or edited there.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getTeamsForFixture(getIntent().getStringExtra("fix_id"));
    }

    /**
     * Fetches the user's teams for the fixture id. On a success status it parses the whole reply
     * with Gson into a SelectedTeamModel and replaces the adapter's list.
     */
    private void getTeamsForFixture(String spinner_id) {


        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", Utils.getActiveUser(getApplicationContext()).getData().get(0).getUser_id());
        map.put("fixture_id", spinner_id);

        ServerConnection.requestServer(getString(R.string.users_team_list), map, "users_team_list", new serverConnectionListner() {
            @Override
            public void onSuccess(String result) {
                Helper.logcat(tag, "getTeamsForFixture >>>    " + result);

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {

                        SelectedTeamModel selectedTeamModel = Helper.getGsonObject().fromJson(result, SelectedTeamModel.class);

                        // An empty list from the server does not replace the rows already shown.
                        if (!selectedTeamModel.getData().isEmpty()) {

                            teamAdapter.setData(selectedTeamModel.getData());


                        }

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(VolleyError error) {
                error.printStackTrace();
            }
        });
    }

    private void initFinalPlayerModel() {
    }


    /**
     * Lists saved teams as rows numbered from one, showing captain, vice-captain and per-role
     * counts. It forwards edit, preview and delete taps, with the row's current adapter position,
     * to the listener it was built with.
     */
    public class TeamAdapter extends RecyclerView.Adapter<TeamAdapter.ViewHolder> {

        private SavedTeamsFragment.OnOptionSelectedLiter listner;
        private List<SelectedTeamModel.DataBean> list = new ArrayList<>();

        private LayoutInflater inflater;

        public TeamAdapter(List<SelectedTeamModel.DataBean> savedTeamModels, SavedTeamsFragment.OnOptionSelectedLiter onOptionSelectedLiter) {
            // The list passed in is kept, not copied, so removeItem removes from that same list.
            this.list = savedTeamModels;
            this.listner = onOptionSelectedLiter;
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


            // Team numbers come from the row position, not from the team, e.g. the third row reads
            // 'Team 3'.
            holder.team_number.setText(String.format("Team %d", (holder.getAdapterPosition() + 1)));


            holder.captain.setText(getName(model));

            holder.vice_captain.setText(getViceCapName(model));


            holder.wk.setText(String.valueOf(getWk(model)));
            holder.ar.setText(String.valueOf(getAr(model)));
            holder.batsman.setText(String.valueOf(getBatsman(model)));
            holder.bowler.setText(String.valueOf(getBowler(model)));


            // The position is read at tap time through getAdapterPosition, so it stays current
            // after rows above have been removed.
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

            @Bind(R.id.delete)
            LinearLayout delete;

            @Bind(R.id.wk)
            TextView wk;

            @Bind(R.id.batsman)
            TextView batsman;

            @Bind(R.id.bowler)
            TextView bowler;

            @Bind(R.id.ar)
            TextView ar;

            public ViewHolder(View root) {
                super(root);
                ButterKnife.bind(this, root);
            }
        }


        /**
         * Searches the team's players linearly for the captain id, ignoring case, and stops at the
         * first match. Returns an empty string when no player matches.
         */
        private String getName(SelectedTeamModel.DataBean model) {

            String captain_name = "";
            for (int j = 0; j < model.getPlayer_list().size(); j++) {

                if (model.getCaptain_id().equalsIgnoreCase(model.getPlayer_list().get(j).getPlayer_id())) {
                    captain_name = model.getPlayer_list().get(j).getPlayer_name();
                    break;
                }
            }
            return captain_name;
        }

        /**
         * Same search as getName, but for the vice-captain id; an empty string means no match.
         */
        private String getViceCapName(SelectedTeamModel.DataBean model) {

            String vice_capName = "";
            for (int j = 0; j < model.getPlayer_list().size(); j++) {

                if (model.getVice_captain_id().equalsIgnoreCase(model.getPlayer_list().get(j).getPlayer_id())) {
                    vice_capName = model.getPlayer_list().get(j).getPlayer_name();
                    break;
                }
            }
            return vice_capName;
        }

        /**
         * Removes the team from the shared list and animates that single row out. Other rows keep
         * their old Team numbers until they are rebound.
         */
        public void removeItem(int pos) {
            list.remove(pos);
            notifyItemRemoved(pos);
        }

        /**
         * Replaces the list reference and redraws every row.
         */
        public void setData(List<SelectedTeamModel.DataBean> join) {
            this.list = join;
            notifyDataSetChanged();
        }

        /**
         * Counts players whose type equals 'Wicket Keeper', ignoring case. getBatsman, getBowler
         * and getAr do the same for their own type, so a player of any other type is counted by
         * none of them.
         */
        private int getWk(SelectedTeamModel.DataBean dataBean){
            int count = 0;
            for(int i = 0 ; i<dataBean.getPlayer_list().size();i++){
                if(dataBean.getPlayer_list().get(i).getPlayer_type().equalsIgnoreCase("Wicket Keeper")){
                    count++;
                }
            }

            return count;

        }

        private int getBatsman(SelectedTeamModel.DataBean dataBean){
            int count = 0;
            for(int i = 0 ; i<dataBean.getPlayer_list().size();i++){
                if(dataBean.getPlayer_list().get(i).getPlayer_type().equalsIgnoreCase("Batsman")){
                    count++;
                }
            }

            return count;

        }

        private int getBowler(SelectedTeamModel.DataBean dataBean){
            int count = 0;
            for(int i = 0 ; i<dataBean.getPlayer_list().size();i++){
                if(dataBean.getPlayer_list().get(i).getPlayer_type().equalsIgnoreCase("Bowler")){
                    count++;
                }
            }

            return count;

        }

        private int getAr(SelectedTeamModel.DataBean dataBean){
            int count = 0;
            for(int i = 0 ; i<dataBean.getPlayer_list().size();i++){
                if(dataBean.getPlayer_list().get(i).getPlayer_type().equalsIgnoreCase("All Rounder")){
                    count++;
                }
            }

            return count;

        }

    }

    /**
     * Spaces the items of a grid with spanCount columns evenly. With includeEdge, the left and
     * right offsets for 3 columns and 30 px are 30/10, 20/20 and 10/30, so the outer edges get the
     * full spacing and each inner gap adds up to 30. Without includeEdge they are 0/20, 10/10 and
     * 20/0, so the outer edges get none.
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
            int column = position % spanCount; // item column

            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // With edges, only the first row gets top spacing, and every item gets bottom
                // spacing, so rows end up spacing apart.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f / spanCount) * spacing)
                // Without edges, every row except the first gets top spacing.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    /**
     * Declares the three row actions. TeamAdapter is built with
     * SavedTeamsFragment.OnOptionSelectedLiter, not with this interface.
     */
    public interface OnOptionSelectedLiter {
        void onEditClicked(SelectedTeamModel.DataBean model, int adapterPosition);

        void onPreviewClicked(SelectedTeamModel.DataBean model, int adapterPosition);

        void onDeleteClicked(SelectedTeamModel.DataBean model, int adapterPosition);
    }
}
