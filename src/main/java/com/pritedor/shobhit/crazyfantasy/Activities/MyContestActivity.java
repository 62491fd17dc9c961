/*
 * Shows the contests a user has joined for one fixture. onCreate reads the fixture id, name and
 * start time from the intent, starts a countdown to that start time, sets up the list and requests
 * the contests from the server. A successful response is parsed into UserContestModel and handed
 * to ContestAdapter, which draws each contest and reports row and join taps through
 * OnContestSelectedListner. A join tap opens the leaderboard for that contest, and a row tap opens
 * a bottom sheet where BreakupAdapter lists the prize for each rank.
 */
package com.pritedor.shobhit.crazyfantasy.Activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.pritedor.shobhit.crazyfantasy.Fragments.UserContestFragment;
import com.pritedor.shobhit.crazyfantasy.Interfaces.serverConnectionListner;
import com.pritedor.shobhit.crazyfantasy.Modals.UserContestModel;
import com.pritedor.shobhit.crazyfantasy.R;
import com.pritedor.shobhit.crazyfantasy.Utils.AppConstants;
import com.pritedor.shobhit.crazyfantasy.Utils.Helper;
import com.pritedor.shobhit.crazyfantasy.Utils.ServerConnection;
import com.pritedor.shobhit.crazyfantasy.Utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyContestActivity extends AppCompatActivity {

    /**
     * Used only as the log tag in Helper.logcat calls.
     */
    private String tag = UserContestFragment.class.getSimpleName();

    @Bind(R.id.cash_recy)
    RecyclerView cash_recy;
    private ProgressDialog progress;
    @Bind(R.id.error)
    TextView error;
    private ContestAdapter adapter;
    /**
     * Stays null until a response with a success status is parsed.
     */
    private UserContestModel userContestModel = null;
    @Bind(R.id.match_name)
    TextView match_name;
    @Bind(R.id.match_status)
    TextView match_status;
    /**
     * Held in a field so onDestroy can cancel it. It stays null when there are no extras or the
     * date fails to parse.
     */
    private CountDownTimer countDownTimer;
    /**
     * Read by getContest for the request and passed on to the leaderboard, so it must be set
     * before initView runs.
     */
    private String fix_id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_contest);

        // Must run before any bound field is touched, because match_name and cash_recy are used
        // just below.
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // Without extras, fix_id stays null and no countdown starts, but the contest request below
        // is still made.
        if (getIntent().getExtras() != null) {
            fix_id = getIntent().getStringExtra("fix_id");
            match_name.setText(getIntent().getStringExtra("fix_name"));
            startCoundownTimer(getIntent().getStringExtra("date"));
        }
        // Runs after fix_id is read, because getContest puts it into the request.
        initView();
    }

    private void startCoundownTimer(String destiny_date) {
        // The current time is formatted and parsed back with the same pattern, so both dates lose
        // their milliseconds and are read in the default time zone.
        String str = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        Helper.logcat(tag, "current time is >>>  " + str + "   destiny_date   >>   " + destiny_date);

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date1 = null; // local time zone
        try {
            date1 = format.parse(str);

            Date date2 = format.parse(destiny_date);
            // The timer length is the start time minus now. For example, a start 90 seconds away
            // gives diff 90000 and 90 ticks.
            long diff = date2.getTime() - (date1.getTime());
            Helper.logcat(tag, " time diff in milliseconds >>>   " + diff);
            // Ticks every 1000 ms until diff has elapsed, rewriting match_status on each tick.
            countDownTimer = new CountDownTimer(diff, 1000) {
                public void onTick(long millisUntilFinished) {
                    // Splits the remaining time into parts. For example, 93784000 ms gives 4 s, 3
                    // m, 2 h and 1 d, shown as "1d 2h 3m 4s".
                    long second = (millisUntilFinished / 1000) % 60;
                    long minute = (millisUntilFinished / (1000 * 60)) % 60;
                    long hour = (millisUntilFinished / (1000 * 60 * 60)) % 24;
                    long day = millisUntilFinished / (1000 * 60 * 60 * 24);


                    match_status.setText(day + "d " + hour + "h " + minute + "m " + second + "s");
                    match_status.setVisibility(View.VISIBLE);
                }

                public void onFinish() {

                }
            }.start();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The case has no break, so after going back the call still falls through to the
            // superclass, whose result is returned.
            case android.R.id.home:
                onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from writing to match_status after the activity is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * The adapter is created before the request is sent, so the success callback always has an
     * adapter to fill.
     */
    private void initView() {
        initRecy();
        // With no connection, only a toast is shown and the list stays empty.
        if (Helper.isDataConnected(getApplicationContext())) {
            getContest();
        } else {
            Helper.showNoInternetToast(getApplicationContext());
        }
    }

    private void getContest() {
        // Kept in a field so both callbacks can dismiss it.
        progress = Helper.showProgressDialog(this, "Getting your contest");
        progress.show();
        HashMap<String, String> param = new HashMap<>();
        // The user id comes from the first entry of the active user's data list.
        param.put("user_id", Utils.getActiveUser(getApplicationContext()).getData().get(0).getUser_id());
        param.put("fixture_id", fix_id);
        // The endpoint comes from a string resource. The AppConstants value is passed along with
        // the listener that receives the response.
        ServerConnection.requestServer(getString(R.string.users_joined_contest_details), param, AppConstants.user_contests_list, new serverConnectionListner() {
            @Override
            public void onSuccess(String result) {
                Helper.dismissDialog(progress);
                Helper.logcat(tag, "get user contest >>  " + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only a status of "success", in any letter case, is parsed into the model.
                    // Any other status, an empty data list or malformed JSON hides the list and
                    // shows the error view.
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        // Gson reads the whole response body, not only the data array, into the
                        // model.
                        userContestModel = Helper.getGsonObject().fromJson(result, UserContestModel.class);
                        if (!userContestModel.getData().isEmpty())
                            adapter.setData(userContestModel.getData());
                        else {
                            // An empty data list is treated like a failure, so the error view
                            // replaces the list.
                            cash_recy.setVisibility(View.GONE);
                            error.setVisibility(View.VISIBLE);
                        }
                    } else {
                        cash_recy.setVisibility(View.GONE);
                        error.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    cash_recy.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                    // A body that is not valid JSON, or has no status key, also shows the
                    // no-response message.
                    Helper.showNoResponse(getApplicationContext());
                }
            }

            @Override
            public void onError(VolleyError e) {
                // Network failures dismiss the dialog first, then swap the list for the error
                // view.
                Helper.dismissDialog(progress);
                cash_recy.setVisibility(View.GONE);
                error.setVisibility(View.VISIBLE);
                Helper.showNoResponse(getApplicationContext());
                e.printStackTrace();
            }
        });
    }

    private void initRecy() {
        // A vertical, non-reversed list. setHasFixedSize tells the RecyclerView its own size does
        // not change with the adapter's contents.
        cash_recy.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        cash_recy.setItemAnimator(new DefaultItemAnimator());
        cash_recy.setHasFixedSize(true);
        adapter = new ContestAdapter(new OnContestSelectedListner() {
            @Override
            public void OnJoinClicked(UserContestModel.DataBean model) {
                // The leaderboard gets the fixture id, the contest id and the whole DataBean as
                // extras.
                Intent intent = new Intent(MyContestActivity.this, LeaderBoardActivity.class);
                intent.putExtra("fix_id", fix_id);
                intent.putExtra("con_id", model.getContest_id());
                intent.putExtra("model", model);
                startActivity(intent);
            }

            @Override
            public void OnItemClicked(UserContestModel.DataBean model) {
                // A row tap shows the prize breakup of that contest instead of navigating.
                showBottomSheetDialog(model);
            }
        });
        cash_recy.setAdapter(adapter);
    }

    /**
     * Lets ContestAdapter hand taps back to the activity, which decides between the leaderboard
     * and the breakup sheet.
     */
    public interface OnContestSelectedListner {
        void OnJoinClicked(UserContestModel.DataBean model);

        void OnItemClicked(UserContestModel.DataBean dataBean);
    }


    /**
     * A new sheet and adapter are built on every row tap. The close icon dismisses that sheet.
     */
    private void showBottomSheetDialog(UserContestModel.DataBean dataBean) {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        View view = getLayoutInflater().inflate(R.layout.breakup_parent, null);
        bottomSheetDialog.setContentView(view);
        ImageView imageView = (ImageView) view.findViewById(R.id.close);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });

        RecyclerView recy = (RecyclerView) view.findViewById(R.id.breakup_recy);
        recy.setHasFixedSize(true);
        recy.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recy.setItemAnimator(new DefaultItemAnimator());
        recy.addItemDecoration(new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL));
        // The adapter uses the breakup list of the tapped contest directly.
        recy.setAdapter(new BreakupAdapter(dataBean.getWinning_breakup()));
        bottomSheetDialog.show();
    }

    public class ContestAdapter extends RecyclerView.Adapter<ContestAdapter.ViewHolder> {

        /**
         * Starts empty so getItemCount returns 0 until setData runs.
         */
        private List<UserContestModel.DataBean> list = new ArrayList<>();
        private OnContestSelectedListner listner;
        private LayoutInflater inflater;

        public ContestAdapter(OnContestSelectedListner listner) {
            this.listner = listner;

        }

        /**
         * Replaces the list reference with the caller's list and redraws every row.
         */
        public void setData(List<UserContestModel.DataBean> data) {
            list = data;
            notifyDataSetChanged();
        }


        @Override
        public MyContestActivity.ContestAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The inflater is created once from the first parent's context and reused for later
            // rows.
            if (inflater == null)
                inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.contest_joined_item, parent, false);
            return new MyContestActivity.ContestAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyContestActivity.ContestAdapter.ViewHolder holder, int position) {
            final UserContestModel.DataBean model = list.get(position);
            // Amounts are prefixed with the rupee sign.
            holder.price.setText(String.format("\u20B9 %s", model.getTotal_winning_amount()));
            holder.fee.setText(String.format("\u20B9 %s", model.getEntry_fee()));
            holder.winners.setText(String.valueOf(model.getTotal_winners()));
            holder.fix_name.setText(model.getFixture_name());
            holder.spots.setText(String.format("Only %s spot left ", String.valueOf(model.getSpots_left())));
            // Teams allowed arrives as a string and is parsed for the bar. For example, "10" with
            // 3 spots left gives max 10 and progress 7. When it is null, the teams text and the
            // bar are not set here.
            if (model.getNumber_of_teams_allowed() != null) {
                holder.teams.setText(String.format("%s teams ", model.getNumber_of_teams_allowed()));
                holder.progress.setMax(Integer.parseInt(model.getNumber_of_teams_allowed()));
                holder.progress.setProgress(Integer.parseInt(model.getNumber_of_teams_allowed()) - model.getSpots_left());
            }

            // Listeners are set again on every bind, so each tap reports the model of the row
            // currently shown.
            holder.join.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listner.OnJoinClicked(model);
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listner.OnItemClicked(model);
                }
            });

            // Live and not completed shows points. Completed and not live shows the winnings.
            // Neither hides the live area. A contest flagged both live and completed matches no
            // branch, so live_parent keeps its current visibility.
            if (model.isIs_live() && !model.isIs_completed()) {
                holder.live_parent.setVisibility(View.VISIBLE);
                holder.user_points.setText("Points : " + model.getUser_points());
                holder.user_points.setVisibility(View.VISIBLE);
                holder.winning_user.setVisibility(View.GONE);
            } else if (!model.isIs_live() && model.isIs_completed()) {
                holder.live_parent.setVisibility(View.VISIBLE);
                holder.user_points.setText("Points : " + model.getUser_points());
                holder.user_points.setVisibility(View.GONE);
                holder.winning_user.setVisibility(View.VISIBLE);
                // A winning amount of "0" shows the consolation text in btn_color. An empty string
                // shows "You Won Rs. 0.0". Any other value is shown as is, so "150" shows "You Won
                // Rs.150".
                if (model.getWinning_amt().equalsIgnoreCase("0")) {
                    holder.winning_user.setText("Rs.0\nBetter luck next time");
                    holder.winning_user.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.btn_color));
                    holder.winning_user.setGravity(Gravity.CENTER_HORIZONTAL);
                } else if (model.getWinning_amt().equalsIgnoreCase("")) {
                    holder.winning_user.setText("You Won Rs. 0.0");
                    holder.winning_user.setTextColor(ContextCompat.getColor(getApplicationContext(), android.R.color.holo_green_dark));
                    holder.winning_user.setGravity(Gravity.CENTER_HORIZONTAL);
                } else {
                    holder.winning_user.setText("You Won Rs." + model.getWinning_amt());
                    holder.winning_user.setTextColor(ContextCompat.getColor(getApplicationContext(), android.R.color.holo_green_dark));
                    holder.winning_user.setGravity(Gravity.CENTER_HORIZONTAL);
                }
            } else if (!model.isIs_completed() && !model.isIs_live()) {
                holder.live_parent.setVisibility(View.GONE);
            }

        }

        @Override
        public int getItemCount() {
            // Counts whatever list setData last supplied.
            return list.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.price)
            TextView price;
            @Bind(R.id.winners)
            TextView winners;
            @Bind(R.id.fee)
            TextView fee;
            @Bind(R.id.fix_name)
            TextView fix_name;
            @Bind(R.id.spots)
            TextView spots;
            @Bind(R.id.teams)
            TextView teams;
            @Bind(R.id.join)
            TextView join;
            @Bind(R.id.progress)
            ProgressBar progress;
            @Bind(R.id.winning_user)
            TextView winning_user;
            @Bind(R.id.user_points)
            TextView user_points;
            @Bind(R.id.live_parent)
            RelativeLayout live_parent;

            public ViewHolder(View v) {
                super(v);
                ButterKnife.bind(this, v);
            }
        }
    }

    /**
     * Lists one contest's prize per rank inside the bottom sheet. The constructor's list replaces
     * the empty default and is used without copying.
     */
    public class BreakupAdapter extends RecyclerView.Adapter<BreakupAdapter.ViewHolder> {

        private List<UserContestModel.DataBean.WinningBreakupBean> list = new ArrayList<>();
        private LayoutInflater inflater;

        public BreakupAdapter(List<UserContestModel.DataBean.WinningBreakupBean> winningBreakupBeen) {
            list = winningBreakupBeen;
        }

        @Override
        public MyContestActivity.BreakupAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The inflater is created lazily from the parent's context, the same way as in
            // ContestAdapter.
            if (inflater == null)
                inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.breakup_item, parent, false);
            return new MyContestActivity.BreakupAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyContestActivity.BreakupAdapter.ViewHolder holder, int position) {
            final UserContestModel.DataBean.WinningBreakupBean modal = list.get(position);
            // Each row shows the rank and the amount as text. For example, rank 1 with amount 500
            // shows "Rank -> 1" and "Rs. 500".
            holder.title.setText("Rank -> " + modal.getRank());
            holder.amnt.setText("Rs. " + modal.getAmount());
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

            /**
             * Binding in the constructor fills title and amnt before onBindViewHolder uses them.
             */
            public ViewHolder(View v) {
                super(v);
                ButterKnife.bind(this, v);
            }
        }
    }
}
