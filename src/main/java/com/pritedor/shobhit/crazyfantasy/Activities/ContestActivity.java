/*
 * Shows the contests open for one fixture, a featured contest card, the user's saved-team count
 * and a countdown to the match, and leads a Join tap through team creation, a fee breakup dialog
 * and an add-cash page. Each onResume reloads the team count and both contest lists from the
 * server. A Join tap records the contest in modell. Depending on limits and teams_count, it then
 * shows a toast, opens team creation under request 202, or fetches the fee split with getuserCash,
 * sometimes after asking which. The fee dialog either joins directly or flips the two-page pager
 * to add cash, prefilled with the shortfall. A confirmed payment then joins modell's contest when
 * one was picked.
 */
package com.pritedor.shobhit.crazyfantasy.Activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.pritedor.shobhit.crazyfantasy.Interfaces.serverConnectionListner;
import com.pritedor.shobhit.crazyfantasy.Modals.ContestModel;
import com.pritedor.shobhit.crazyfantasy.Modals.JoiningBreakupModel;
import com.pritedor.shobhit.crazyfantasy.Modals.SelectedTeamModel;
import com.pritedor.shobhit.crazyfantasy.Modals.UpComingModal;
import com.pritedor.shobhit.crazyfantasy.Modals.User;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shares state between view listeners and server callbacks through fields. teams_count picks the
 * join path, modell names the contest being joined, and model supplies the team names for every
 * match label.
 */
public class ContestActivity extends AppCompatActivity {

    /**
     * Lists the open contests; adapter fills it when getContest succeeds.
     */
    @Bind(R.id.cash_recy)
    RecyclerView cash_recy;
    @Bind(R.id.total)
    TextView total;
    @Bind(R.id.create_contest)
    LinearLayout create_contest;
    @Bind(R.id.match_name)
    TextView match_name;
    @Bind(R.id.match_status)
    TextView match_status;

    @Bind(R.id.team_parent)
    RelativeLayout team_parent;
    @Bind(R.id.teams)
    TextView teams;

    private String tag = ContestActivity.class.getSimpleName();

    /**
     * Created in initRecy during onCreate, before onResume sends the first request, so
     * getContest's callback can always call setData on it.
     */
    private ContestAdapter adapter;

    /**
     * Replaced on each getContest call. The callbacks dismiss whichever dialog this field holds
     * when they run.
     */
    private ProgressDialog progress;
    /**
     * Page 0 is the contest list (select_conests) and page 1 is the add-cash form
     * (add_cash_parent). ViewPagerAdapter supplies both.
     */
    @Bind(R.id.pager)
    ViewPager pager;
    @Bind(R.id.select_conests)
    RelativeLayout select_conests;
    @Bind(R.id.add_cash_parent)
    RelativeLayout add_cash_parent;
    @Bind(R.id.balance)
    TextView balance;
    @Bind(R.id.amount_to_add)
    TextView amount_to_add;
    /**
     * Amount field of the add-cash page. The presets and switchPager write it, and Add Cash parses
     * it.
     */
    @Bind(R.id.price)
    EditText price;
    @Bind(R.id.fifty)
    TextView fifty;
    @Bind(R.id.onefifty)
    TextView onefifty;
    @Bind(R.id.thousand)
    TextView thousand;

    /**
     * Non-null only while a countdown exists. onPause cancels and clears it, and onResume starts a
     * new one when it is null.
     */
    private CountDownTimer countDownTimer;

    @Bind(R.id.add_cash)
    Button add_cash;

    /**
     * Views of the featured contest card, filled from the first contest that getMegaContest
     * returns.
     */
    @Bind(R.id.price_mega)
    TextView price_mega;
    @Bind(R.id.winners)
    TextView winners;
    @Bind(R.id.fee)
    TextView fee;
    @Bind(R.id.spots)
    TextView spots;
    @Bind(R.id.teams_mega)
    TextView teams_mega;
    @Bind(R.id.join)
    Button join;
    @Bind(R.id.progress_mega)
    ProgressBar progress_mega;
    @Bind(R.id.main_content_mega)
    LinearLayout main_content_mega;

    /**
     * Request code for PaymentActivity. onActivityResult reads the returned "invoice" bundle only
     * for this code with RESULT_OK.
     */
    private static final int ADD_CASH_REQUEST = 10043;
    @Bind(R.id.add_new)
    LinearLayout add_new;

    /**
     * Saved-team count for this fixture, set by getTeamsForFixture. In the list's Join path, 0
     * teams opens team creation, 1 to 4 asks whether to use them or make another, and 5 or more
     * goes straight to the fee breakup.
     */
    private int teams_count = 0;
    private int amount_available = 0;
    /**
     * Fixture from the "model" extra. Its team names build every "X vs Y" label and its date ends
     * the countdown. It stays null when the extra is absent.
     */
    private UpComingModal.DataBean model;

    /**
     * Fixture id from the "fix_id" extra. Some paths read this field and others read the extra
     * again; both give the same value, since the field is assigned only in onCreate.
     */
    private String fix_id;
    /**
     * The contest the user last pressed Join on. The 202 result and the join dialog's direct join
     * read its contest id later, so it must be set before those run. The post-payment join runs
     * only once it is set.
     */
    private ContestModel.DataBean modell;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contest);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

        }
        // Binding must come before the first use of a bound field below, such as main_content_mega
        // and match_name.
        ButterKnife.bind(this);
        // Stays registered until onStop. While registered, onMessageEvent receives posted strings
        // such as "team deleted".
        EventBus.getDefault().register(this);

        teams_count = 0;
        // The featured card stays hidden until getMegaContest finds a contest.
        main_content_mega.setVisibility(View.GONE);

        // Without extras, fix_id and model stay null, and no match label or countdown is set.
        if (getIntent().getExtras() != null) {
            fix_id = getIntent().getStringExtra("fix_id");
            if (getIntent().hasExtra("model")) {
                model = (UpComingModal.DataBean) getIntent().getSerializableExtra("model");
                match_name.setText(String.format("%s vs %s", model.getTeam1_name(), model.getTeam2_name()));
                // The countdown starts here. onResume only starts another when countDownTimer is
                // null, so the first resume does not create a second timer.
                startCoundownTimer(model);
            }
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

        }
        // initView attaches the pager adapter, the list adapter and the click listeners before
        // onResume's first requests rely on them.
        initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow goes through onBackPressed, so on the add-cash page it returns to the
        // contest list instead of closing the screen.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Counts down to model's date. Both times go through the pattern "yyyy-MM-dd HH:mm:ss" in the
     * default time zone, so the date string must match it. A date that fails to parse is logged
     * and no timer is created.
     */
    private void startCoundownTimer(UpComingModal.DataBean model) {

        // Formatting now and parsing it back drops the milliseconds, so diff is a whole number of
        // seconds.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        String destiny_date = model.getDate();

        Helper.logcat(tag, "current time is >>>  " + now + "   destiny_date   >>   " + destiny_date);

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {
            Date currentTime = simpleDateFormat.parse(now);
            Date destinyDate = simpleDateFormat.parse(destiny_date);

            // A date already past gives zero or a negative diff. CountDownTimer then finishes at
            // once without a tick, and match_status keeps its old text.
            long diff = destinyDate.getTime() - currentTime.getTime();

            Helper.logcat(tag, " time diff in milliseconds >>>   " + diff);
            // Ticks once per second; each tick rewrites match_status and makes it visible.
            countDownTimer = new CountDownTimer(diff, 1000) {
                @Override
                public void onTick(long l) {

                    // Example: l = 93,784,000 ms gives 93784 s % 60 = 4 s, 1563 min % 60 = 3 m, 26
                    // h % 24 = 2 h and 1 whole day, shown as "1d 2h 3m 4s".
                    long seconds = l / 1000 % 60;
                    long minutes = l / 60000 % 60;
                    long hours = l / 3600000 % 24;
                    long days = l / 86400000;

                    match_status.setText(days + "d " + hours + "h " + minutes + "m " + seconds + "s");
                    match_status.setVisibility(View.VISIBLE);
                }

                @Override
                public void onFinish() {
                }
            }.start();

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        // The two pages are views already in the layout; the adapter only hands them back.
        ViewPagerAdapter adapter1 = new ViewPagerAdapter();
        pager.setAdapter(adapter1);
        initRecy();
        // Create Contest opens CreateContestActivity for this fixture without waiting for a
        // result.
        create_contest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ContestActivity.this, CreateContestActivity.class);
                intent.putExtra("fix_id", fix_id);
                startActivity(intent);
            }
        });
        // Opens team creation with no contest id under request 2022. A RESULT_OK return only
        // reloads the team count.
        add_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendToCreatActivityJustForFun("", fix_id, null, match_name.getText().toString());
            }
        });
        initAddcashPart();

    }

    /**
     * Both requests take the "fix_id" extra. Offline, neither runs and a toast is shown, so the
     * list, count label and featured card keep what they showed before.
     */
    private void getdata() {
        if (Helper.isDataConnected(getApplicationContext())) {
            getContest(getIntent().getStringExtra("fix_id"));
            getMegaContest(getIntent().getStringExtra("fix_id"));
        } else {
            Helper.showNoInternetToast(getApplicationContext());
        }
    }

    /**
     * Works like sendToCreatActivity, except that a new team (null player_model) uses request
     * 2022. Its result therefore only refreshes the team count instead of continuing to the fee
     * breakup.
     */
    public void sendToCreatActivityJustForFun(String contest_id, String fix_id, SelectedTeamModel.DataBean player_model, String match_name) {

        if (player_model == null) {
            Intent intent = new Intent(this, CreateTeamActivity.class);
            intent.putExtra("con_id", contest_id);
            intent.putExtra("fix_id", fix_id);
            intent.putExtra("match_name", match_name);
            startActivityForResult(intent, 2022);
        } else {
            Intent intent = new Intent(this, CreateTeamActivity.class);
            intent.putExtra("con_id", "");
            intent.putExtra("fix_id", fix_id);
            intent.putExtra("match_name", match_name);
            Bundle bundle = new Bundle();
            bundle.putSerializable("player_json", player_model);
            intent.putExtras(bundle);
            startActivityForResult(intent, 203);
        }
    }

    private void getMegaContest(final String fixture_id) {

        HashMap<String, String> map = new HashMap<>();
        User user = Utils.getActiveUser(getApplicationContext());
        map.put("user_id", user.getData().get(0).getUser_id());
        map.put("fixture_id", fixture_id);

        ServerConnection.requestServer(getString(R.string.mega_contest), map, "", new serverConnectionListner() {
            @Override
            public void onSuccess(String response) {

                Helper.logcat(tag, "getMegaContest >>  " + response);
                // A null parse result or empty data hides the card. Otherwise only the first
                // contest in data is shown.
                final ContestModel model = Helper.getGsonObject().fromJson(response, ContestModel.class);

                if (model != null) {
                    Helper.logcat(tag, "1 ");

                    if (model.getData() != null && !model.getData().isEmpty()) {
                        main_content_mega.setVisibility(View.VISIBLE);
                        ContestModel.DataBean model1 = model.getData().get(0);

                        // Prize and fee get a ₹ prefix; winners is shown as the raw string.
                        price_mega.setText(String.format("₹ %s", model1.getTotal_winning_amount()));
                        fee.setText(String.format("₹ %s", model1.getEntry_fee()));
                        winners.setText(model1.getTotal_winners());
                        // spots_left is numeric, unlike the string fields around it, and goes
                        // straight into the "Only N spot left" text.
                        spots.setText(String.format("Only %s spot left ", String.valueOf(model1.getSpots_left())));
                        // number_of_teams_allowed and no_of_user_joined_contest arrive as strings
                        // and are parsed as ints before use.
                        teams_mega.setText(String.format("%s teams ", String.valueOf(Integer.parseInt(model1.getNumber_of_teams_allowed()))));

                        progress_mega.setMax(Integer.parseInt(model1.getNumber_of_teams_allowed()));
                        // Progress counts taken spots: 100 teams allowed with 40 spots left shows
                        // 60 of 100.
                        progress_mega.setProgress(Integer.parseInt(model1.getNumber_of_teams_allowed()) - model1.getSpots_left());

                        // "Join +" marks a contest the user has joined at least once.
                        if (Integer.parseInt(model.getData().get(0).getNo_of_user_joined_contest()) > 0) {
                            join.setText("Join +");
                        } else {
                            join.setText("Join");
                        }

                        join.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // Read from the captured response at tap time, so it is the
                                // contest this card was last filled with.
                                modell = model.getData().get(0);

                                // Mirrors OnJoinClicked in initRecy with one extra branch. A user
                                // with no joins yet but 1 to 4 teams goes straight to the fee
                                // breakup, without the choice dialog.
                                if (modell.getSpots_left() == 0) {
                                    Helper.showToast(getApplicationContext(), "Sorry, this contest is already full");
                                } else {
                                    if (Integer.parseInt(modell.getNo_of_user_joined_contest()) > 0) {

                                        // Up to 4 earlier joins allow another; at 5 or more, a
                                        // toast refuses.
                                        if (Integer.parseInt(modell.getNo_of_user_joined_contest()) < 5) {

                                            if (teams_count > 0) {
                                                if (teams_count < 5) {
                                                    // create alert Dialog
                                                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(ContestActivity.this);
                                                    alertDialog.setTitle("Note");
                                                    alertDialog.setMessage("You have " + teams_count + " teams available. Want to create new team or proceed with existing teams.");
                                                    // Continue fetches the fee breakup for this contest
                                                    // and does nothing offline. Create New opens team
                                                    // creation under request 202, whose result goes on
                                                    // to checkCashAndProceed.
                                                    alertDialog.setPositiveButton("Continue", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            if (Helper.isDataConnected(getApplicationContext())) {
                                                                // Uses the contest from the response, the same one
                                                                // modell holds at this point.
                                                                getuserCash(model.getData().get(0).getContest_id());
                                                            }
                                                        }
                                                    }).setNegativeButton("Create New", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {

                                                            // ContestActivity.this.model is needed because the
                                                            // local ContestModel named model hides the fixture
                                                            // field.
                                                            sendToCreatActivity(modell.getContest_id(), getIntent().getStringExtra("fix_id"), null, String.format("%s vs %s", ContestActivity.this.model.getTeam1_name(), ContestActivity.this.model.getTeam2_name()));
                                                        }
                                                    }).create().show();

                                                } else {
                                                    // Five or more saved teams skip the dialog and go
                                                    // straight to the fee breakup.
                                                    if (Helper.isDataConnected(getApplicationContext())) {
                                                        getuserCash(model.getData().get(0).getContest_id());
                                                    }
                                                }
                                            } else {
                                                sendToCreatActivity(modell.getContest_id(), getIntent().getStringExtra("fix_id"), null, String.format("%s vs %s", ContestActivity.this.model.getTeam1_name(), ContestActivity.this.model.getTeam2_name()));
                                            }

                                        } else {
                                            Helper.showToast(getApplicationContext(), "You have reached the max joining limit");
                                        }
                                    } else {

                                        // now check number of teams
                                        if (teams_count > 0) {
                                            if (Helper.isDataConnected(getApplicationContext())) {
                                                getuserCash(model.getData().get(0).getContest_id());
                                            }
                                        } else {
                                            sendToCreatActivity(modell.getContest_id(), getIntent().getStringExtra("fix_id"), null, String.format("%s vs %s", ContestActivity.this.model.getTeam1_name(), ContestActivity.this.model.getTeam2_name()));
                                        }
                                    }
                                }
                            }
                        });

                        // Tapping the card body shows the prize breakup of the same first contest.
                        main_content_mega.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showBottomSheetDialog(model.getData().get(0));
                            }
                        });

                    } else {
                        main_content_mega.setVisibility(View.GONE);
                    }
                } else {
                    main_content_mega.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(VolleyError error) {
                // Errors only print a stack trace; the card keeps its current visibility.
                error.printStackTrace();
            }
        });
    }

    /**
     * Fetches the user's saved teams for the fixture. A "success" response with a non-empty list
     * updates teams_count, the label and the saved-teams click handler; an empty list or any other
     * status sets both to 0.
     */
    private void getTeamsForFixture(final String fix_id) {

        HashMap<String, String> map = new HashMap<>();
        User user = Utils.getActiveUser(getApplicationContext());
        // The active user's first data entry supplies user_id, as in every request in this
        // activity.
        map.put("user_id", user.getData().get(0).getUser_id());
        map.put("fixture_id", fix_id);

        ServerConnection.requestServer(getString(R.string.users_team_list), map, "users_team_list", new serverConnectionListner() {
            @Override
            public void onSuccess(String response) {
                Helper.logcat(tag, "getTeamsForFixture >>>    " + response);
                try {
                    // Status is checked with its own JSONObject parse before the Gson mapping. A
                    // body without "status" throws JSONException, which is only logged and leaves
                    // teams_count unchanged.
                    if (new JSONObject(response).getString("status").equalsIgnoreCase("success")) {
                        final SelectedTeamModel model = Helper.getGsonObject().fromJson(response, SelectedTeamModel.class);
                        if (!model.getData().isEmpty()) {

                            // Count and label both come from the list size, so 3 teams show "3".
                            teams_count = model.getData().size();
                            teams.setText(String.valueOf(model.getData().size()));
                            // This listener is set only on a non-empty result and captures that
                            // response's model. Taps therefore open the teams from the latest
                            // non-empty fetch.
                            team_parent.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // A listener from an earlier fetch stays attached after a
                                    // later empty result; this check turns such taps into a toast.
                                    if (teams_count > 0) {
                                        takeToSavedTeam(model, String.format("%s vs %s", ContestActivity.this.model.getTeam1_name(), ContestActivity.this.model.getTeam2_name()), fix_id);
                                    } else {
                                        Helper.showToast(getApplicationContext(), "You don't have any team saved");
                                    }
                                }
                            });
                        } else {
                            teams_count = 0;
                            teams.setText(String.valueOf(0));
                        }
                    } else {
                        teams_count = 0;
                        teams.setText(String.valueOf(0));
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

    /**
     * team1 and team2 come from the fixture model, so this needs the "model" extra to have been
     * present. con_id is sent empty.
     */
    public void takeToSavedTeam(SelectedTeamModel model, String match_name, String fix_id) {

        Intent intent = new Intent(this, SavedTeamAtivity.class);
        intent.putExtra("fix_id", fix_id);
        intent.putExtra("con_id", "");
        intent.putExtra("match_name", match_name);
        intent.putExtra("model", model);
        intent.putExtra("team1", this.model.getTeam1_name());
        intent.putExtra("team2", this.model.getTeam2_name());
        startActivity(intent);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void getContest(final String fixture_id) {
        // Both callbacks dismiss this dialog, whatever the response.
        progress = Helper.showProgressDialog(this, "Getting Contest");
        progress.show();
        HashMap<String, String> map = new HashMap<>();
        map.put("fixture_id", fixture_id);
        User user = Utils.getActiveUser(getApplicationContext());
        map.put("user_id", user.getData().get(0).getUser_id());
        ServerConnection.requestServer(getString(R.string.contests), map, AppConstants.contests, new serverConnectionListner() {
            @Override
            @SuppressLint("DefaultLocale")
            public void onSuccess(String response) {
                Helper.logcat(tag, "get contest response >>  " + response);
                // The dialog is dismissed before parsing, so a JSONException cannot leave it on
                // screen.
                Helper.dismissDialog(progress);
                try {
                    if (new JSONObject(response).getString("status").equalsIgnoreCase("success")) {
                        ContestModel model = Helper.getGsonObject().fromJson(response, ContestModel.class);
                        // An empty list leaves the adapter and the total label as they were.
                        if (!model.getData().isEmpty()) {

                            adapter.setData(model.getData());
                            // Example: 3 contests give "3 Contests are open to join".
                            total.setText(String.format("%d Contests are open to join", model.getData().size()));

                        }
                    } else {
                        // A non-success status shows the server's message field as a toast.
                        Helper.showToast(getApplicationContext(), new JSONObject(response).getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                Helper.dismissDialog(progress);
                Helper.showNoResponse(getApplicationContext());
            }
        });
    }

    private void initRecy() {
        // Vertical list. setHasFixedSize declares that content changes do not alter the
        // RecyclerView's own size.
        cash_recy.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        cash_recy.setItemAnimator(new DefaultItemAnimator());
        cash_recy.setHasFixedSize(true);
        // OnJoinClicked decides how a listed contest is joined. A full contest gives a toast, and
        // 5 or more joins gives the limit toast. Otherwise, no teams opens team creation under
        // 202, 1 to 4 teams asks first, and 5 or more teams fetches the fee breakup.
        adapter = new ContestAdapter(new OnContestSelectedListner() {
            @Override
            public void OnJoinClicked(ContestModel.DataBean items) {
                modell = items;

                if (modell.getSpots_left() == 0) {
                    Helper.showToast(getApplicationContext(), "Sorry,This contest is already full");
                } else {
                    if (Integer.parseInt(items.getNo_of_user_joined_contest()) < 5) {

                        if (teams_count > 0) {
                            if (teams_count < 5) {
                                // create alert Dialog
                                AlertDialog.Builder alertDialog = new AlertDialog.Builder(ContestActivity.this);
                                alertDialog.setTitle("Note");
                                alertDialog.setMessage("You have " + teams_count + " teams available. Want to create new team or proceed with existing teams.");
                                alertDialog.setPositiveButton("Continue", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (Helper.isDataConnected(getApplicationContext())) {
                                            getuserCash(modell.getContest_id());
                                        }
                                    }
                                }).setNegativeButton("Create New", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        // Here model is the fixture field, since this anonymous
                                        // class has no local of that name.
                                        sendToCreatActivity(modell.getContest_id(), getIntent().getStringExtra("fix_id"), null, String.format("%s vs %s", model.getTeam1_name(), model.getTeam2_name()));
                                    }
                                }).create().show();

                            } else {
                                if (Helper.isDataConnected(getApplicationContext())) {
                                    getuserCash(modell.getContest_id());
                                }
                            }
                        } else {
                            sendToCreatActivity(modell.getContest_id(), getIntent().getStringExtra("fix_id"), null, String.format("%s vs %s", model.getTeam1_name(), model.getTeam2_name()));
                        }

                    } else {
                        Helper.showToast(getApplicationContext(), "You have reached the max joining limit");
                    }
                }
            }

            @Override
            public void OnItemClicked(ContestModel.DataBean bean) {
                showBottomSheetDialog(bean);
            }
        });

        cash_recy.setAdapter(adapter);
    }

    /**
     * A null player_model opens team creation for contest_id under request 202, whose RESULT_OK
     * goes on to the fee breakup for modell. A given player_model travels as "player_json" with an
     * empty con_id under 203, a code onActivityResult takes no action on.
     */
    public void sendToCreatActivity(String contest_id, String fix_id, SelectedTeamModel.DataBean player_model, String match_name) {

        if (player_model == null) {
            Intent intent = new Intent(this, CreateTeamActivity.class);
            intent.putExtra("con_id", contest_id);
            intent.putExtra("fix_id", fix_id);
            intent.putExtra("match_name", match_name);
            startActivityForResult(intent, 202);
        } else {
            Intent intent = new Intent(this, CreateTeamActivity.class);
            intent.putExtra("con_id", "");
            intent.putExtra("fix_id", fix_id);
            intent.putExtra("match_name", match_name);
            Bundle bundle = new Bundle();
            bundle.putSerializable("player_json", player_model);
            intent.putExtras(bundle);
            startActivityForResult(intent, 203);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == ADD_CASH_REQUEST && resultCode == RESULT_OK) {
            // The payment screen must return an "invoice" bundle carrying the transaction fields
            // that sendPaymentCofirmation forwards.
            sendPaymentCofirmation("", data.getBundleExtra("invoice"));
        }

        if (requestCode == 202 && resultCode == RESULT_OK) {
            // Team creation for a contest finished, so the flow continues to the fee breakup for
            // modell, which the Join tap set before opening it.
            checkCashAndProceed(modell.getContest_id());
        }

        if (requestCode == 2022 && resultCode == RESULT_OK) {
            // Request 2022 comes from add_new; only the team count is refreshed.
            getTeamsForFixture(fix_id);
        }
    }

    /**
     * Asks the server how the entry fee is split across bonus, winnings and cash, and how much
     * more must be paid, then shows the join dialog. On error the progress dialog is dismissed and
     * the no-response toast is shown.
     */
    private void getuserCash(final String contest_id) {

        // Local dialog, dismissed by whichever callback runs.
        final ProgressDialog progress = Helper.showProgressDialog(this, "Please Wait");
        progress.show();

        HashMap<String, String> map = new HashMap<>();
        User user = Utils.getActiveUser(getApplicationContext());
        map.put("user_id", user.getData().get(0).getUser_id());
        map.put("contest_id", contest_id);

        ServerConnection.requestServer(getString(R.string.payment), map, "user_cash", new serverConnectionListner() {
            @Override
            public void onSuccess(String response) {
                Helper.logcat(tag, "user cash >>>  " + response);
                Helper.dismissDialog(progress);
                // The body goes to Gson with no status check; showJoinDialog then uses only the
                // first data entry.
                JoiningBreakupModel joiningBreakupModel = Helper.getGsonObject().fromJson(response, JoiningBreakupModel.class);
                showJoinDialog(joiningBreakupModel);
            }

            @Override
            public void onError(VolleyError error) {
                Helper.dismissDialog(progress);
                Helper.showNoResponse(getApplicationContext());
            }
        });

    }

    /**
     * Shows a full-screen dialog splitting the entry fee into bonus, winnings-plus-cash and the
     * amount still to pay, reading only the first data entry. Continue then either opens the
     * add-cash page or joins directly.
     */
    private void showJoinDialog(final JoiningBreakupModel model) {

        final Dialog dialog = new Dialog(this);
        // The window is stretched to fill the screen before the content is set.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.pres_box);

        TextView tbon = (TextView) dialog.findViewById(R.id.tot_bon);
        TextView twin = (TextView) dialog.findViewById(R.id.tot_win);
        TextView tcsh = (TextView) dialog.findViewById(R.id.tot_cash);
        TextView ubon = (TextView) dialog.findViewById(R.id.used_bon);
        TextView uwin = (TextView) dialog.findViewById(R.id.used_win);
        TextView ucsh = (TextView) dialog.findViewById(R.id.used_cash);
        Button cancel = (Button) dialog.findViewById(R.id.cancel);
        Button continue_pay = (Button) dialog.findViewById(R.id.continue_pay);
        final JoiningBreakupModel.DataBean new_mod = model.getData().get(0);

        // The winnings line merges winnings with cash. For example, 30 winnings and 20 cash give a
        // total of 50, and 10 plus 5 deducted give a used amount of 15.
        tbon.setText(String.format("₹ %s", String.valueOf(model.getData().get(0).getTota_bonus())));
        ubon.setText(String.format("₹ %s", String.valueOf(model.getData().get(0).getBonus_deduct())));
        twin.setText(String.format("₹ %s", String.valueOf(model.getData().get(0).getTotal_winning() + model.getData().get(0).getTota_cash())));
        uwin.setText(String.format("₹ %s", String.valueOf(model.getData().get(0).getWinning_deduct() + model.getData().get(0).getCash_deduct())));
        // Both cash fields show payment_req, the amount still to pay.
        tcsh.setText(String.format("₹ %s", String.valueOf(model.getData().get(0).getPayment_req())));
        ucsh.setText(String.format("₹ %s", String.valueOf(model.getData().get(0).getPayment_req())));

        // Cancel only closes the dialog and sends no request.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        continue_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The balance label gets the sum of the three totals, e.g. cash 20 + bonus 10 +
                // winnings 30 = 60.
                balance.setText(String.format("₹ %s", String.valueOf(new_mod.getTota_cash() + new_mod.getTota_bonus() + new_mod.getTotal_winning())));

                // A positive shortfall opens the add-cash page prefilled with it. Zero or less
                // joins modell's contest at once through Home.
                if (new_mod.getPayment_req() > 0) {
                    switchPager(new_mod);
                } else {
                    Home.getInstance().takeToTeamoinContest(modell.getContest_id(), fix_id);
                }
            }
        });

        dialog.show();
    }

    /**
     * Cancelling stops further ticks from writing to match_status. onResume starts the timer again.
     */
    @Override
    public void onPause() {
        Helper.logcat(tag, "onPause");
        super.onPause();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Runs every time the screen becomes visible, so the team count and contests are reloaded
     * after returning from team creation or the saved-teams screen, and the countdown cancelled in
     * onPause starts again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (countDownTimer == null && model != null) {
            startCoundownTimer(model);
        }
        getTeamsForFixture(getIntent().getStringExtra("fix_id"));
        getdata();
    }

    /**
     * The preset buttons fill the amount field with 50, 150 or 1000. Add Cash refuses blank input
     * and text that does not parse as a double, such as a lone ".".
     */
    private void initAddcashPart() {
        add_cash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming is only for the empty check. The raw text is parsed, and
                // Double.parseDouble ignores leading and trailing whitespace itself.
                if (price.getText().toString().trim().isEmpty()) {
                    Helper.showToast(getApplicationContext(), "Please select an amount");
                } else {
                    try {
                        takeToPaymentActivity(Double.parseDouble(price.getText().toString()));
                    } catch (NumberFormatException e) {
                        Helper.showToast(getApplicationContext(), "Please select an amount");
                    }
                }
            }
        });
        // Presets only fill the field; the payment starts only from Add Cash.
        fifty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                price.setText("50");
            }
        });
        onefifty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                price.setText("150");
            }
        });
        thousand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                price.setText("1000");
            }
        });

    }

    /**
     * Sends the amount as a double extra; the result returns to onActivityResult under
     * ADD_CASH_REQUEST.
     */
    public void takeToPaymentActivity(double amount) {
        Intent intent = new Intent(this, PaymentActivity.class);
        intent.putExtra("amount", amount);
        startActivityForResult(intent, ADD_CASH_REQUEST);
    }

    /**
     * After 1000 ms, moves from page 0 to page 1 and writes payment_req into both the label and
     * the amount field. Add Cash then pays exactly the shortfall unless the user edits it.
     */
    public void switchPager(final JoiningBreakupModel.DataBean new_mod) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // When already on page 1, only the values are updated.
                if (pager.getCurrentItem() == 0) {
                    pager.setCurrentItem(1, true);
                }
                amount_to_add.setText(String.valueOf(new_mod.getPayment_req()));
                price.setText(String.valueOf(new_mod.getPayment_req()));
            }
        }, 1000);
    }

    /**
     * Returns true only on page 0, telling onBackPressed it may close the screen. On page 1 it
     * animates back to the list and returns false.
     */
    public boolean switchPagerBack() {
        if (pager.getCurrentItem() == 1) {
            pager.setCurrentItem(0, true);
            return false;
        } else {
            return true;
        }
    }

    /**
     * The contest last picked with Join; null until the first Join tap.
     */
    public ContestModel.DataBean getModel() {
        return modell;
    }

    @Override
    public void onBackPressed() {
        // Back first leaves the add-cash page; only on page 0 does it close the screen.
        if (switchPagerBack()) {
            super.onBackPressed();
        }
    }

    /**
     * Pages are the two existing layout views found by id in container, so nothing is inflated or
     * added.
     */
    class ViewPagerAdapter extends PagerAdapter {
        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so an identity check
            // matches page and view.
            return view == object;
        }

        @Override
        public Object instantiateItem(View container, int position) {
            int layoutId = 0;
            switch (position) {
                case 0:
                    layoutId = R.id.select_conests;
                    break;
                case 1:
                    layoutId = R.id.add_cash_parent;
                    break;
            }
            return container.findViewById(layoutId);
        }

        @Override
        public int getCount() {
            // With two pages, instantiateItem only receives position 0 or 1.
            return 2;
        }
    }


    /**
     * Forwards the payment fields from the invoice bundle to the server. On "success" it shows the
     * new balance, returns to page 0 after 200 ms and, if Join was tapped, joins modell's contest.
     * Any other status only dismisses the dialog; a network error also shows the no-response toast.
     */
    public void sendPaymentCofirmation(String userId, Bundle invoice) {

        final ProgressDialog progressDialog = Helper.showProgressDialog(this, "Confirming wallet updation");
        progressDialog.show();

        HashMap<String, String> map = new HashMap<>();
        User user = Utils.getActiveUser(getApplicationContext());
        map.put("user_id", user.getData().get(0).getUser_id());
        // Each value is copied from the invoice bundle under the same key; a missing key puts null
        // in the map.
        map.put("STATUS", invoice.getString("STATUS"));
        map.put("ORDERID", invoice.getString("ORDERID"));
        map.put("TXNAMOUNT", invoice.getString("TXNAMOUNT"));
        map.put("TXNDATE", invoice.getString("TXNDATE"));
        map.put("TXNID", invoice.getString("TXNID"));

        ServerConnection.requestServer(getString(R.string.add_cash), map, "add_cash", new serverConnectionListner() {
            @Override
            public void onSuccess(String response) {
                Helper.dismissDialog(progressDialog);
                try {
                    if (new JSONObject(response).getString("status").equalsIgnoreCase("success")) {
                        Helper.showToast(getApplicationContext(), new JSONObject(response).getString("message"));
                        // The new balance comes from the response's amount field.
                        balance.setText("₹ " + new JSONObject(response).getString("amount"));
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                pager.setCurrentItem(0);
                            }
                        }, 200);

                        if (modell != null) {
                            sendToJoinContest();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                Helper.dismissDialog(progressDialog);
                Helper.showNoResponse(getApplicationContext());
            }
        });

    }

    /**
     * Joins modell's contest for the "fix_id" extra through Home. Its one caller checks that
     * modell is set.
     */
    private void sendToJoinContest() {
        Home.getInstance().takeToTeamoinContest(modell.getContest_id(), getIntent().getStringExtra("fix_id"));
    }

    /**
     * Lets the 202 result reuse the fee breakup path for the given contest.
     */
    public void checkCashAndProceed(String contest_id) {
        getuserCash(contest_id);
    }

    @Override
    public void onStop() {
        Helper.logcat(tag, "onStop");
        // After this, posted messages such as "team deleted" no longer reach onMessageEvent.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Delivered on the main thread. Only "team deleted", in any letter case, reloads the team
     * count; other strings are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String message) {
        Helper.logcat(tag, "onMessageEvent");
        if (message.equalsIgnoreCase("team deleted")) {
            getTeamsForFixture(getIntent().getStringExtra("fix_id"));
        }
    }

    /**
     * Row callbacks from ContestAdapter: OnItemClicked for a row body, OnJoinClicked for its Join
     * button.
     */
    public interface OnContestSelectedListner {
        public void OnItemClicked(ContestModel.DataBean bean);

        public void OnJoinClicked(ContestModel.DataBean bean);
    }

    /**
     * Shows one row per contest; it starts empty and swaps in a whole new list in setData.
     */
    public class ContestAdapter extends RecyclerView.Adapter<ContestAdapter.ViewHolder> {

        private LayoutInflater inflater;
        private List<ContestModel.DataBean> list = new ArrayList<>();
        private OnContestSelectedListner listner;

        public ContestAdapter(OnContestSelectedListner listner) {
            this.listner = listner;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (inflater == null) {
                // Created from the first parent's context and reused for later rows.
                inflater = LayoutInflater.from(parent.getContext());
            }
            View view = inflater.inflate(R.layout.contest_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // final so the listeners below report this row's contest. A recycled holder gets new
            // listeners on each bind.
            final ContestModel.DataBean model = list.get(position);

            holder.price.setText(String.format("₹ %s", model.getTotal_winning_amount()));
            holder.fee.setText(String.format("₹ %s", model.getEntry_fee()));
            holder.winners.setText(model.getTotal_winners());
            holder.spots.setText(String.format("Only %s spot left ", String.valueOf(model.getSpots_left())));
            holder.teams.setText(String.format("%s teams ", String.valueOf(Integer.parseInt(model.getNumber_of_teams_allowed()))));

            holder.progress.setMax(Integer.parseInt(model.getNumber_of_teams_allowed()));
            // Same formula as the featured card: allowed teams minus spots left.
            holder.progress.setProgress(Integer.parseInt(model.getNumber_of_teams_allowed()) - model.getSpots_left());

            holder.join.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listner.OnJoinClicked(model);
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listner.OnItemClicked(model);
                }
            });

            if (Integer.parseInt(model.getNo_of_user_joined_contest()) > 0) {
                holder.join.setText("Join +");
            } else {
                holder.join.setText("Join");
            }

        }

        public void setData(List<ContestModel.DataBean> list) {
            // Keeps the caller's list itself and redraws every row.
            this.list = list;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // Size of the latest list from setData; 0 before the first non-empty fetch.
            return list.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.price)
            TextView price;
            @Bind(R.id.winners)
            TextView winners;
            @Bind(R.id.fee)
            TextView fee;
            @Bind(R.id.spots)
            TextView spots;
            @Bind(R.id.teams)
            TextView teams;
            @Bind(R.id.join)
            Button join;
            @Bind(R.id.progress)
            ProgressBar progress;

            public ViewHolder(View itemView) {
                super(itemView);
                // Binds the row's fields through the holder binder, searching only inside
                // itemView.
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Opens a bottom sheet listing the contest's winning breakup, one row per entry, with a close
     * icon.
     */
    private void showBottomSheetDialog(final ContestModel.DataBean model) {

        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        View view = getLayoutInflater().inflate(R.layout.breakup_parent, null);
        dialog.setContentView(view);
        ImageView close = (ImageView) view.findViewById(R.id.close);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.breakup_recy);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL));

        // getWinning_breakup must not be null, since BreakupAdapter takes its size from it.
        recyclerView.setAdapter(new BreakupAdapter(model.getWinning_breakup()));
        dialog.show();
    }

    public class BreakupAdapter extends RecyclerView.Adapter<BreakupAdapter.ViewHolder> {

        private LayoutInflater inflater;
        private List<ContestModel.DataBean.WinningBreakupBean> list = new ArrayList<>();

        public BreakupAdapter(List<ContestModel.DataBean.WinningBreakupBean> bean) {
            this.list = bean;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (inflater == null) {
                inflater = LayoutInflater.from(parent.getContext());
            }

            View view = inflater.inflate(R.layout.breakup_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            ContestModel.DataBean.WinningBreakupBean breakupBean = list.get(position);
            // Example: rank 1 and amount 500 show "Rank -> 1" and "Rs. 500".
            holder.title.setText("Rank -> " + breakupBean.getRank());
            holder.amnt.setText("Rs. " + breakupBean.getAmount());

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
                // Same binding for the breakup row's title and amnt.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
