/*
 * Fetches the active user's saved teams for the fixture passed in the intent, lists them, and lets
 * the user join the contest passed in the intent with one of them. A successful fetch builds the
 * adapter. Tapping a row checks only that row and calls back into the activity, which stores the
 * chosen team and its "Team N" label in two fields. The join button reads those fields and posts
 * them with the user, contest and fixture ids. On a "success" status it returns RESULT_OK and
 * closes. Views must be bound before initView runs, because initView attaches the button's
 * listener.
 */
package com.pritedor.shobhit.crazyfantasy.Activities;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.pritedor.shobhit.crazyfantasy.Interfaces.serverConnectionListner;
import com.pritedor.shobhit.crazyfantasy.Modals.SelectedTeamModel;
import com.pritedor.shobhit.crazyfantasy.R;
import com.pritedor.shobhit.crazyfantasy.Utils.Helper;
import com.pritedor.shobhit.crazyfantasy.Utils.ServerConnection;
import com.pritedor.shobhit.crazyfantasy.Utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectTeamToJoin extends AppCompatActivity {
    /**
     * Log tag passed to Helper.logcat for both server responses.
     */
    private String tag=SelectTeamToJoin.class.getSimpleName();
    @Bind(R.id.recy)
    RecyclerView recy;
    /**
     * Set only when the team list request succeeds. The adapter holds this model's data list
     * itself rather than a copy.
     */
    private SelectedTeamModel selectedTeamModel;
    /**
     * Stays null until a row is tapped, and the join button refuses to send while it is null.
     */
    private SelectedTeamModel.DataBean modell = null;
    /**
     * The tapped row's label text, for example "Team 2". It is sent to the server as team_name.
     */
    private String team_name=null;
    @Bind(R.id.join_contest)
    RelativeLayout join_contest;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_team_to_join);
        // Must run before initView, which calls setOnClickListener on the bound join_contest
        // field.
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        initView();
    }

    /**
     * Posts user_id and fixture_id. Only a "success" status, compared ignoring case, with a
     * non-empty data list gets as far as building the list. Any other status, an empty list, or
     * unparsable JSON only logs, so the screen stays empty with no message.
     */
    private void getTeamsForFixture(String intentFix) {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", Utils.getActiveUser(getApplicationContext()).getData().get(0).getUser_id());
        map.put("fixture_id", intentFix);
        ServerConnection.requestServer(getString(R.string.users_team_list), map, "users_team_list", new serverConnectionListner() {
            @Override
            public void onSuccess(String s) {
                Helper.logcat(tag, "getTeamsForFixture" +" >>>    "+s);
                try {
                    if (new JSONObject(s).getString("status").equalsIgnoreCase("success")){
                        selectedTeamModel = Helper.getGsonObject().fromJson(s, SelectedTeamModel.class);
                        // With no teams the recycler never gets an adapter, so no row can be
                        // tapped and modell stays null.
                        if (!selectedTeamModel.getData().isEmpty()){
                            initRecycler();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError volleyError) {
                volleyError.printStackTrace();
                Helper.showNoResponse(getApplicationContext());
            }
        });
    }

    /**
     * The fetch happens only if a connection exists when the screen opens, and nothing retries it
     * later. The button listener is attached either way.
     */
    private void initView() {
        if (Helper.isDataConnected(getApplicationContext())){
            getTeamsForFixture(getIntent().getStringExtra("fix_id"));
        }
        join_contest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (modell==null){
                    Helper.showToast(getApplicationContext(),"Please select team to join");
                }else {
                    // Connectivity is checked again at tap time, since it may have changed since
                    // the list was loaded.
                    if (Helper.isDataConnected(getApplicationContext())){
                        sendDataToserver(modell,team_name);
                    }else {
                        Helper.showToast(getApplicationContext(),"No internet available");
                    }
                }
            }
        });

    }

    /**
     * Shows a progress dialog, then posts five fields: the team id and label from the selection,
     * the active user's id, and the con_id and fix_id intent extras. Both callbacks close the
     * dialog.
     */
    private void sendDataToserver(SelectedTeamModel.DataBean modell, String team_name) {
        final ProgressDialog progressDialog = Helper.showProgressDialog(this, "Joining Contest");
        progressDialog.show();
        HashMap<String,String>map=new HashMap<>();
        map.put("user_team_id",modell.getTeam_id());
        map.put("user_id",Utils.getActiveUser(getApplicationContext()).getData().get(0).getUser_id());
        map.put("contest_id",getIntent().getStringExtra("con_id"));
        map.put("fixture_id",getIntent().getStringExtra("fix_id"));
        map.put("team_name",team_name);
        ServerConnection.requestServer(getString(R.string.user_join_contest), map, "user_join_contest", new serverConnectionListner() {
            @Override
            public void onSuccess(String s) {
                Helper.logcat(tag,"sendDataToserver"+"  >>  "+s);
                // The dialog is dismissed before parsing, so a malformed response cannot leave it
                // showing.
                Helper.dismissDialog(progressDialog);
                try {
                    if (new JSONObject(s).getString("status").equalsIgnoreCase("success")){
                        Helper.showToast(getApplicationContext(),"Contest joined successfully");
                        // The result is set before finish so the launching screen receives
                        // RESULT_OK.
                        setResult(RESULT_OK);
                        finish();
                    }else {
                        // The response is parsed again to read "message". If that key is missing,
                        // the JSONException below is only printed and no toast appears.
                        Helper.showToast(getApplicationContext(),new JSONObject(s).getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError volleyError) {
                Helper.dismissDialog(progressDialog);
                Helper.showNoResponse(getApplicationContext());
            }
        });
    }

    /**
     * Runs after each successful fetch and replaces any previous adapter, so the selection
     * highlight starts empty. The stored modell is left as it was.
     */
    private void initRecycler() {
        recy.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recy.setItemAnimator(new DefaultItemAnimator());
        recy.setHasFixedSize(true);

        TeamAdapter teamAdapter = new TeamAdapter(selectedTeamModel.getData(), new OnOptionSelectedLiter() {
            @Override
            public void onPreviewClicked(SelectedTeamModel.DataBean modell, int position) {
            }

            // Despite its name, this is the selection callback. It records the tapped team and its
            // label for the join button.
            @Override
            public void onEditClicked(SelectedTeamModel.DataBean modell, int position,String team) {
                SelectTeamToJoin.this.modell=modell;
                team_name=team;
            }
        });
        recy.setAdapter(teamAdapter);
    }

    /**
     * Rounds the pixel size for a dp value using the screen density. For example, 8 dp at density
     * 2.0 gives 16 px.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    /**
     * Row callbacks from TeamAdapter. Within this activity the adapter only ever calls
     * onEditClicked.
     */
    public interface OnOptionSelectedLiter {
        void onPreviewClicked(SelectedTeamModel.DataBean modell, int position);
        void onEditClicked(SelectedTeamModel.DataBean modell, int position,String team_name);
    }
    /**
     * One row per saved team. sparseBooleanArray maps adapter positions to the checked state, and
     * after any tap it holds exactly one true entry.
     */
    public class TeamAdapter extends RecyclerView.Adapter<TeamAdapter.ViewHolder> {
        private List<SelectedTeamModel.DataBean> list = new ArrayList<>();
        private OnOptionSelectedLiter listner;
        private LayoutInflater inflater;
        private SparseBooleanArray sparseBooleanArray;

        public TeamAdapter(List<SelectedTeamModel.DataBean> data, OnOptionSelectedLiter listner) {
            this.list = data;
            this.listner = listner;
            sparseBooleanArray=new SparseBooleanArray();
        }

        @Override
        public TeamAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The inflater is created once, from the first parent's context, and reused for later
            // rows.
            if (inflater == null) {
                inflater = LayoutInflater.from(parent.getContext());
            }
            View view = inflater.inflate(R.layout.saved_team_item_join, parent, false);
            return new TeamAdapter.ViewHolder(view);
        }

        @SuppressLint("DefaultLocale")
        @Override
        public void onBindViewHolder(final TeamAdapter.ViewHolder holder, int position) {
            final SelectedTeamModel.DataBean model = list.get(position);
            // The label comes from the position, not from the team data. Position 0 shows "Team
            // 1", and this text is what later gets sent as team_name.
            holder.team_number.setText(String.format("Team %d", holder.getAdapterPosition() + 1));
            holder.captain.setText(getName(model));
            holder.vice_captain.setText(getViceCapName(model));
            holder.wk.setText(String.valueOf(getWk(model)));
            holder.ar.setText(String.valueOf(getAr(model)));
            holder.batsman.setText(String.valueOf(getBatsman(model)));
            holder.bowler.setText(String.valueOf(getBowler(model)));
            // SparseBooleanArray.get returns false for positions never put, so unselected rows
            // hide the check mark.
            if (sparseBooleanArray.get(holder.getAdapterPosition())){
                holder.checked.setVisibility(View.VISIBLE);
            }else {
                holder.checked.setVisibility(View.GONE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than from the bound position, so
                    // it reflects where the row is now.
                    makeIteChecked(holder.getAdapterPosition());
                    // Passes the model captured at bind time and the label currently shown on the
                    // row.
                    listner.onEditClicked(model, holder.getAdapterPosition(), holder.team_number.getText().toString());
                }
            });
        }

        // Only one team can be checked at a time
        private void makeIteChecked(int position) {
            // Clearing drops the previous selection. The size check only skips clearing an array
            // that is already empty.
            if (sparseBooleanArray.size()>0){
                sparseBooleanArray.clear();
            }
            sparseBooleanArray.put(position,true);
            // A full refresh is needed so the previously checked row also rebinds and hides its
            // check mark.
            notifyDataSetChanged();

        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Returns the name of the first player whose player_id matches captain_id, ignoring case,
         * or an empty string if none matches.
         */
        private String getName(SelectedTeamModel.DataBean data) {
            String name = "";
            for (int i = 0; i < data.getPlayer_list().size(); i++) {
                if (data.getCaptain_id().equalsIgnoreCase(data.getPlayer_list().get(i).getPlayer_id())) {
                    name = data.getPlayer_list().get(i).getPlayer_name();
                    break;
                }
            }
            return name;
        }

        /**
         * Same search as getName, but matching vice_captain_id.
         */
        private String getViceCapName(SelectedTeamModel.DataBean data) {
            String name = "";
            for (int i = 0; i < data.getPlayer_list().size(); i++) {
                if (data.getVice_captain_id().equalsIgnoreCase(data.getPlayer_list().get(i).getPlayer_id())) {
                    name = data.getPlayer_list().get(i).getPlayer_name();
                    break;
                }
            }
            return name;
        }

        /**
         * Counts players whose type equals "Wicket Keeper", ignoring case. For types [Batsman,
         * Wicket Keeper, Bowler] it returns 1. A type matching none of the four role strings is
         * counted nowhere.
         */
        private int getWk(SelectedTeamModel.DataBean data) {
            int count = 0;
            for (int i = 0; i < data.getPlayer_list().size(); i++) {
                if (data.getPlayer_list().get(i).getPlayer_type().equalsIgnoreCase("Wicket Keeper")) {
                    count++;
                }
            }
            return count;
        }

        /**
         * Counts "Batsman" entries, ignoring case, the same way as getWk.
         */
        private int getBatsman(SelectedTeamModel.DataBean data) {
            int count = 0;
            for (int i = 0; i < data.getPlayer_list().size(); i++) {
                if (data.getPlayer_list().get(i).getPlayer_type().equalsIgnoreCase("Batsman")) {
                    count++;
                }
            }
            return count;
        }

        /**
         * Counts "Bowler" entries, ignoring case.
         */
        private int getBowler(SelectedTeamModel.DataBean data) {
            int count = 0;
            for (int i = 0; i < data.getPlayer_list().size(); i++) {
                if (data.getPlayer_list().get(i).getPlayer_type().equalsIgnoreCase("Bowler")) {
                    count++;
                }
            }
            return count;
        }

        /**
         * Counts "All Rounder" entries, ignoring case. It needs the space, so "AllRounder" is not
         * counted.
         */
        private int getAr(SelectedTeamModel.DataBean data) {
            int count = 0;
            for (int i = 0; i < data.getPlayer_list().size(); i++) {
                if (data.getPlayer_list().get(i).getPlayer_type().equalsIgnoreCase("All Rounder")) {
                    count++;
                }
            }
            return count;
        }

        /**
         * Holds one row's views. The constructor fills them through ButterKnife.bind, which uses
         * the matching view binder.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.team_number)
            TextView team_number;
            @Bind(R.id.captain)
            TextView captain;
            @Bind(R.id.vice_captain)
            TextView vice_captain;
            @Bind(R.id.wk)
            TextView wk;
            @Bind(R.id.batsman)
            TextView batsman;
            @Bind(R.id.bowler)
            TextView bowler;
            @Bind(R.id.ar)
            TextView ar;
            @Bind(R.id.checked)
            ImageView checked;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Adds offsets around grid items with spanCount columns. Each column's left and right insets
     * are split so that adjacent insets add up to the spacing. Integer division can round the
     * split when spacing is not a multiple of spanCount.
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

            // With edges, for spanCount 3 and spacing 30, the (left, right) insets are (30, 10),
            // (20, 20) and (10, 30). Both outer edges get 30, and each gap gets 10+20=30 or
            // 20+10=30.
            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets top space, and every item gets bottom space, so rows are
                // separated by exactly one spacing.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, for spanCount 3 and spacing 30, the insets are (0, 20), (10, 10)
                // and (20, 0). The outer edges get 0 and each gap gets 30.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                // Every row except the first gets top space, and no row gets bottom space, so
                // there is nothing above the first row or below the last.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }


}
