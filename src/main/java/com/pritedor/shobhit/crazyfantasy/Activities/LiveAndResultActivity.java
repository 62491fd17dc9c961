/*
 * Shows a vertical list of fixtures fetched from the server and, when a row is tapped, checks two
 * contest endpoints in turn before handing the match to Home. onCreate binds the views and calls
 * initView, which builds the recycler and adapter before any request so that parseResponse can
 * fill the adapter. A tap travels from the adapter's click listener to getContest, whose result
 * becomes the hasContest flag passed into getMegaContest. Each request shows its own progress
 * dialog and dismisses it first in both of its callbacks.
 */
package com.pritedor.shobhit.crazyfantasy.Activities;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.pritedor.shobhit.crazyfantasy.Fragments.LiveAndResultFrag;
import com.pritedor.shobhit.crazyfantasy.Interfaces.serverConnectionListner;
import com.pritedor.shobhit.crazyfantasy.Modals.ContestModel;
import com.pritedor.shobhit.crazyfantasy.Modals.UpComingModal;
import com.pritedor.shobhit.crazyfantasy.R;
import com.pritedor.shobhit.crazyfantasy.Utils.AppConstants;
import com.pritedor.shobhit.crazyfantasy.Utils.Helper;
import com.pritedor.shobhit.crazyfantasy.Utils.ServerConnection;
import com.pritedor.shobhit.crazyfantasy.Utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveAndResultActivity extends AppCompatActivity {

    /**
     * Filled by ButterKnife.bind in onCreate and null before that call.
     */
    @Bind(R.id.upcoming_recycler)
    RecyclerView upcoming_recycler;
    /**
     * Created in initRecycler, which must run before parseResponse because parseResponse writes
     * rows into it.
     */
    private UpcomingMatchAdapter adapter = null;
    private String tag = LiveAndResultFrag.class.getSimpleName();
    /**
     * Set only in initView when a connection is present, and dismissed by either fixture callback.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_and_result);
        // The layout must be set first, or the required recycler view is not found and binding
        // fails.
        ButterKnife.bind(this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        setTitle("Fixtures");
        initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow behaves like the back button, and the call still falls through to super and
        // returns its result.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void initView() {
        // The recycler is built even when offline, so the screen shows zero rows instead of an
        // unbound list.
        initRecycler();
        if (Helper.isDataConnected(getApplicationContext())) {
            progressDialog = Helper.showProgressDialog(this, "Loading Matches");
            progressDialog.show();
            getDataFromServer();
        } else {
            Helper.showNoInternetToast(getApplicationContext());
        }
    }

    private void getDataFromServer() {
        // The listener runs either with the response body or with a Volley error.
        ServerConnection.requestServer(getString(R.string.upcoming_fixture), AppConstants.match_details, new serverConnectionListner() {
            @Override
            public void onSuccess(String response) {
                Helper.logcat(tag, "upcoming response >>>  " + response);
                // The dialog closes before parsing, so it goes away on every outcome, including a
                // malformed body.
                Helper.dismissDialog(progressDialog);
                try {
                    JSONObject obj = new JSONObject(response);
                    // The body is parsed twice: first as a raw JSONObject to read status, then by
                    // Gson in parseResponse. A missing status field raises JSONException and ends
                    // in the no-response message.
                    if (obj.getString("status").equalsIgnoreCase("success")) {
                        parseResponse(response);
                    } else {
                        Helper.showNoResponse(getApplicationContext());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Helper.showNoResponse(getApplicationContext());
                }
            }

            @Override
            public void onError(VolleyError error) {
                Helper.dismissDialog(progressDialog);
                Helper.showNoResponse(getApplicationContext());
            }
        });
    }

    private void parseResponse(String response) {
        // Gson maps the whole body onto UpComingModal. A non-empty data list replaces the
        // adapter's rows, and an empty one leaves the list unchanged and only shows a toast.
        UpComingModal modal = Helper.getGsonObject().fromJson(response, UpComingModal.class);
        if (!modal.getData().isEmpty()) {
            adapter.SetData(modal.getData());
        } else {
            Helper.showToast(getApplicationContext(), "No matches found");
        }
    }

    private void initRecycler() {
        // Rows stack from top to bottom without reversal.
        upcoming_recycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        upcoming_recycler.setItemAnimator(new DefaultItemAnimator());
        // Fixed size tells the RecyclerView that adapter changes do not resize the recycler
        // itself.
        upcoming_recycler.setHasFixedSize(true);
        // Only OnMatchSelected acts: a tap logs the fixture id and starts the contest lookup for
        // that match.
        adapter = new UpcomingMatchAdapter(this, new LiveAndResultFrag.OnMatchSelectedListner() {
            @Override
            public void OnMatchSelected(UpComingModal.DataBean model) {
                Helper.logcat(tag, "fixture id >>>   " + model.getFixture_id());
                getContest(model.getFixture_id(), model);
            }

            @Override
            public void OnMatchBreakupSelected(UpComingModal.DataBean model) {

            }
        });
        upcoming_recycler.setAdapter(adapter);
    }

    /**
     * Asks the contests endpoint for regular contests and forwards a true or false result into
     * getMegaContest. For example, a success body whose data holds two contests leads to
     * getMegaContest(fix_id, true, model), and an empty data list leads to false.
     */
    private void getContest(final String fix_id, final UpComingModal.DataBean model) {

        final ProgressDialog progress = Helper.showProgressDialog(this, "Please Wait");
        progress.show();
        HashMap<String, String> map = new HashMap<>();
        map.put("fixture_id", fix_id);
        // The user id comes from the first data entry of the active user, so this needs an active
        // user with at least one entry.
        map.put("user_id", Utils.getActiveUser(getApplicationContext()).getData().get(0).getUser_id());
        ServerConnection.requestServer(getString(R.string.contests), map, AppConstants.contests, new serverConnectionListner() {

            @SuppressLint("DefaultLocale")
            @Override
            public void onSuccess(String s) {
                Helper.logcat(tag, "get contest response >>  " + s);
                // This dialog closes before getMegaContest opens its own, so only one progress
                // dialog is visible at a time.
                Helper.dismissDialog(progress);
                JSONObject obj = null;
                try {
                    obj = new JSONObject(s);
                    // A non-success status counts as no regular contests, and mega contests are
                    // still checked. A JSONException stops the flow with no second request and
                    // shows the no-response message.
                    if (obj.getString("status").equalsIgnoreCase("success")) {
                        // Gson parses the same string again as a ContestModel, and only whether
                        // its data list is empty matters here.
                        if (!Helper.getGsonObject().fromJson(s, ContestModel.class).getData().isEmpty()) {
                            getMegaContest(fix_id, true, model);
                        } else {
                            getMegaContest(fix_id, false, model);
                        }
                    } else {
                        getMegaContest(fix_id, false, model);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Helper.showNoResponse(getApplicationContext());
                }

            }

            @Override
            public void onError(VolleyError error) {
                Helper.dismissDialog(progress);
                Helper.showNoResponse(getApplicationContext());
            }
        });
    }

    // Opens the contest screen when either mega contests or regular contests are available
    private void getMegaContest(String fixtureId, final boolean hasContest, final UpComingModal.DataBean match) {
        // Decides from two flags: mega data present, or hasContest from getContest. For example,
        // no mega contests with hasContest true still calls takeToContest. Only when both are
        // false does the coming-soon toast appear.
        final ProgressDialog progress = Helper.showProgressDialog(this, "Please Wait");
        progress.show();
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", Utils.getActiveUser(getApplicationContext()).getData().get(0).getUser_id());
        map.put("fixture_id", fixtureId);
        ServerConnection.requestServer(getString(R.string.mega_contest), map, "", new serverConnectionListner() {
            @Override
            public void onSuccess(String response) {
                Helper.logcat(tag, "getMegaContest >>  " + response);
                Helper.dismissDialog(progress);
                // No status field is checked here, and Gson maps the body directly. If fromJson
                // returns null, as Gson does for an empty body, the dialog closes and nothing else
                // is shown.
                ContestModel megaModel = Helper.getGsonObject().fromJson(response, ContestModel.class);
                if (megaModel != null) {
                    Helper.logcat(tag, "1 ");
                    // A null data list is treated the same as an empty one.
                    if (megaModel.getData() != null && !megaModel.getData().isEmpty()) {
                        // takeToContest receives the fixture id read from the match itself, along
                        // with the match.
                        Home.getInstance().takeToContest(match.getFixture_id(), match);
                    } else {
                        if (hasContest) {
                            Home.getInstance().takeToContest(match.getFixture_id(), match);
                        } else {
                            Helper.showToast(getApplicationContext(), "Contest coming soon... Stay tuned!!");
                        }

                    }
                }
            }

            @Override
            public void onError(VolleyError error) {
                // A failure closes the dialog and shows the no-response message.
                error.printStackTrace();
                Helper.dismissDialog(progress);
                Helper.showNoResponse(getApplicationContext());
            }
        });
    }

    public interface OnMatchSelectedListner {
        void OnMatchBreakupSelected(UpComingModal.DataBean model);

        void OnMatchSelected(UpComingModal.DataBean model);
    }


    /**
     * Holds the fixture rows and turns taps into OnMatchSelected calls on the listener given at
     * construction. The list starts empty, so no rows appear until SetData.
     */
    public class UpcomingMatchAdapter extends RecyclerView.Adapter<UpcomingMatchAdapter.ViewHOlder> {

        private Context context;
        private LayoutInflater inflater;
        private List<UpComingModal.DataBean> list = new ArrayList<>();
        private LiveAndResultFrag.OnMatchSelectedListner listner;


        public UpcomingMatchAdapter(Context context, LiveAndResultFrag.OnMatchSelectedListner listner) {
            this.context = context;
            this.listner = listner;
        }

        @Override
        public ViewHOlder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The inflater is created once from the first parent's context and reused for later
            // rows.
            if (inflater == null) {
                inflater = LayoutInflater.from(parent.getContext());
            }
            // attachToRoot is false because the RecyclerView attaches the row itself.
            View view = inflater.inflate(R.layout.upcomming_item, parent, false);
            return new ViewHOlder(view);
        }

        @Override
        public void onBindViewHolder(ViewHOlder holder, int position) {
            final UpComingModal.DataBean modal = list.get(position);
            // Glide loads each team logo into its image view using the adapter's context.
            Glide.with(context).load(modal.getTeam1_logo()).into(holder.image_one);
            Glide.with(context).load(modal.getTeam2_logo()).into(holder.image_two);
            // The series name and fixture name share one text view on two lines.
            holder.series.setText(modal.getSeries_name() + "\n" + modal.getFixture_name());
            holder.team_one.setText(modal.getTeam1_name());
            holder.team_two.setText(modal.getTeam2_name());
            // The date string is split on spaces. Part 0 goes through Helper.getDate and part 1
            // through Helper.getHumanTime to form "On <date> at <time>". A value with no space has
            // no part 1 and throws ArrayIndexOutOfBoundsException.
            String[] s = modal.getDate().split(" ");
            holder.time.setText(String.format("On %s at %s", Helper.getDate(s[0]), Helper.getHumanTime(s[1])));
            // The listener captures this row's modal, so a recycled holder gets a fresh listener
            // on every bind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listner.OnMatchSelected(modal);
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Keeps the caller's list reference rather than a copy, then redraws every row.
         */
        public void SetData(List<UpComingModal.DataBean> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        /**
         * Its fields are filled by ButterKnife.bind in the constructor, matched through the view
         * ids in the annotations.
         */
        public class ViewHOlder extends RecyclerView.ViewHolder {

            @Bind(R.id.team_one)
            TextView team_one;
            @Bind(R.id.team_two)
            TextView team_two;
            @Bind(R.id.image_one)
            ImageView image_one;
            @Bind(R.id.image_two)
            ImageView image_two;

            @Bind(R.id.series)
            TextView series;
            @Bind(R.id.time)
            TextView time;

            public ViewHOlder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
