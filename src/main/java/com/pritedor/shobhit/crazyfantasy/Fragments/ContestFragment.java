/*
 * Shows the open contests for one fixture and drives joining one. On creation it starts a
 * countdown to the match time and requests both the contest list and the user's saved teams for
 * the fixture. Tapping join on a row records that contest in modell. With a saved team it fetches
 * the wallet balance and either proceeds to joining or slides the two-page pager to an add-cash
 * page prefilled with the shortfall. After a payment, sendPaymentCofirmation credits the wallet
 * and resumes the join for the remembered contest. EventBus messages and onResume refresh the team
 * count, and onPause/onResume stop and restart the countdown.
 */
package com.pritedor.shobhit.crazyfantasy.Fragments;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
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
import com.pritedor.shobhit.crazyfantasy.Activities.Home;
import com.pritedor.shobhit.crazyfantasy.Interfaces.serverConnectionListner;
import com.pritedor.shobhit.crazyfantasy.Modals.ContestModel;
import com.pritedor.shobhit.crazyfantasy.Modals.SelectedTeamModel;
import com.pritedor.shobhit.crazyfantasy.Modals.UpComingModal;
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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContestFragment extends Fragment {
    private String tag = ContestFragment.class.getSimpleName();
    @Bind(R.id.cash_recy)
    RecyclerView cash_recy;
    @Bind(R.id.total)
    TextView total;
    @Bind(R.id.create_contest)
    LinearLayout create_contest;
    /**
     * The list adapter is created in initRecy and filled later by getContest, so it must be
     * assigned before any contest response arrives.
     */
    private ContestAdapter adapter;
    /**
     * Fixture id read from the arguments, sent with the team-list request and passed to the
     * create-contest and join screens.
     */
    private String fix_id;
    @Bind(R.id.match_name)
    TextView match_name;
    @Bind(R.id.match_status)
    TextView match_status;
    @Bind(R.id.team_parent)
    RelativeLayout team_parent;
    @Bind(R.id.teams)
    TextView teams;
    /**
     * Holds the dialog shown by getContest so its callback can dismiss it on success or error.
     */
    private ProgressDialog progress;
    /**
     * Number of saved teams for this fixture, as of the last team-list response, or 0. The join
     * click and the team_parent click both branch on it.
     */
    private int teams_count = 0;

    //----------------------
    // view pager variables for amount adding
    //----------------------
    @Bind(R.id.pager)
    ViewPager pager;
    @Bind(R.id.select_conests)
    RelativeLayout select_conests;
    @Bind(R.id.add_cash_parent)
    RelativeLayout add_cash_parent;
    //----------------------
    // add cash views on the second pager page
    //----------------------
    @Bind(R.id.balance)
    TextView balance;
    @Bind(R.id.amount_to_add)
    TextView amount_to_add;
    @Bind(R.id.price)
    EditText price;
    @Bind(R.id.fifty)
    TextView fifty;
    @Bind(R.id.onefifty)
    TextView onefifty;
    @Bind(R.id.thousand)
    TextView thousand;
    @Bind(R.id.add_cash)
    Button add_cash;
    /**
     * Wallet amount from the last cash check, 0 when the server returns a null amount. switchPager
     * subtracts it from the entry fee.
     */
    private int amount_available = 0;
    /**
     * Contest picked by the last join click, null until then. The cash check, the shortfall
     * calculation, getModel and the post-payment join all read it.
     */
    private ContestModel.DataBean modell;
    /**
     * Fixture details from the arguments, used for the team names and the countdown target.
     */
    private UpComingModal.DataBean model;
    /**
     * Non-null only while a countdown is running. onPause nulls it so onResume knows to start a
     * new one.
     */
    private CountDownTimer countDownTimer;

    public ContestFragment() {
        // Required empty public constructor
    }

    /**
     * Both values travel in the argument bundle, so they are restored along with the fragment. The
     * model must be Serializable for putSerializable.
     */
    public static ContestFragment newInstance(String Fix_id, UpComingModal.DataBean model) {
        ContestFragment contestFragment = new ContestFragment();
        Bundle args = new Bundle();
        args.putString("fix_id", Fix_id);
        args.putSerializable("model", model);
        contestFragment.setArguments(args);
        return contestFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_contest, container, false);
        // Binding must come first, because the argument handling below writes to match_name and
        // the countdown writes to match_status.
        ButterKnife.bind(this, view);
        // Registered for the lifetime of the view and unregistered in onDestroyView, so
        // onMessageEvent can refresh the team count.
        EventBus.getDefault().register(this);
        // Reset so a recreated view starts with no teams until the team-list response says
        // otherwise.
        teams_count = 0;
        if (getArguments() != null) {
            fix_id = getArguments().getString("fix_id");
            model = (UpComingModal.DataBean) getArguments().getSerializable("model");
            match_name.setText(String.format("%s vs %s", model.getTeam1_name(), model.getTeam2_name()));
            startCoundownTimer(model);
        }
        initView();
        return view;


    }

    /**
     * Counts down from now to the fixture's date. Both times go through the same yyyy-MM-dd
     * HH:mm:ss pattern, so milliseconds are dropped and diff is a whole number of seconds. An
     * unparseable date is only logged and leaves no timer running. A date already past gives a
     * diff of zero or less, so the timer ends without a tick.
     */
    private void startCoundownTimer(UpComingModal.DataBean model) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String currentDateandTime = sdf.format(new Date());
        String destiny_date = model.getDate();
        Helper.logcat(tag, "current time is >>>  " + currentDateandTime + "   destiny_date   >>   " + destiny_date);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date current = format.parse(currentDateandTime);
            Date desti = format.parse(destiny_date);
            long diff = desti.getTime() - current.getTime();
            Helper.logcat(tag, " time diff in milliseconds >>>   " + diff);
            countDownTimer = new CountDownTimer(diff, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // For example, 90061000 ms remaining gives 90061 s, which is 1 second. It is
                    // also 1501 minutes, so 1 minute, and 25 hours, so 1 hour, and 1 day. The text
                    // reads "1d 1h 1m 1s". Days are not wrapped, so long waits just show a larger
                    // day count.
                    long seconds = millisUntilFinished / 1000 % 60;
                    long minutes = millisUntilFinished / (60 * 1000) % 60;
                    long hours = millisUntilFinished / (60 * 60 * 1000) % 24;
                    long days = millisUntilFinished / (24 * 60 * 60 * 1000);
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


    /**
     * Sets up both pager pages, the contest list and the add-cash button. The contest and team
     * requests are sent only when a data connection exists; otherwise a toast is shown and the
     * list stays empty.
     */
    private void initView() {
        ViewPagerAdapter adapter = new ViewPagerAdapter();
        pager.setAdapter(adapter);
        // Runs before getContest so the adapter exists when the contest response calls setData.
        initRecy();
        if (Helper.isDataConnected(getActivity())) {
            getContest(getArguments().getString("fix_id"));
            getTeamsForFixture(getArguments().getString("fix_id"));
        } else {
            Helper.showNoInternetToast(getActivity());
        }
        create_contest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Home.getInstance().takeToCreateContest(fix_id);
            }
        });
        initAddcashPart();

    }

    /**
     * Asks the server for this user's teams on the fixture, keyed by user_id and fixture_id. It
     * updates teams_count and the teams label. A non-success status or an empty list resets both
     * to 0. A JSON error or network error is only logged, leaving the previous count in place.
     */
    private void getTeamsForFixture(final String fix_id) {
        String url = getString(R.string.users_team_list);
        String tag_json_obj = "users_team_list";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("user_id", Utils.getActiveUser(getActivity()).getData().get(0).getUser_id());
        map.put("fixture_id", fix_id);
        ServerConnection.requestServer(url, map, tag_json_obj, new serverConnectionListner() {
            @Override
            public void onSuccess(String response) {
                Helper.logcat(tag, "getTeamsForFixture >>>    " + response);
                try {
                    if (new JSONObject(response).getString("status").equalsIgnoreCase("success")) {
                        final SelectedTeamModel selectedTeamModel = Helper.getGsonObject().fromJson(response, SelectedTeamModel.class);
                        if (!selectedTeamModel.getData().isEmpty()) {
                            teams_count = selectedTeamModel.getData().size();
                            teams.setText(String.valueOf(selectedTeamModel.getData().size()));
                            // The click listener is attached only when teams exist, and it stays
                            // attached after a later refresh finds none. That is why the click
                            // re-checks teams_count instead of assuming teams are present.
                            team_parent.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (teams_count > 0) {
                                        String match_name = String.format("%s vs %s", model.getTeam1_name(), model.getTeam2_name());
                                        Home.getInstance().takeToSavedTeam(selectedTeamModel, match_name, fix_id, model.getTeam1_name(), model.getTeam2_name());

                                    } else {
                                        Helper.showToast(getActivity(), "You don't have any team saved");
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
     * Only logs the visibility change. No loading depends on it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Helper.logcat(tag, "now visible >>>>   " + isVisibleToUser);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Resets the activity's action-bar title each time the fragment starts, since other
        // screens shown by Home may have changed it.
        Home.getInstance().getSupportActionBar().setTitle("Contests");

    }

    /**
     * Loads the contests for the fixture behind a progress dialog, dismissed on both outcomes. A
     * successful but empty list leaves the adapter and the total text unchanged. A non-success
     * response shows the server's message. A network failure shows the generic no-response
     * message.
     */
    private void getContest(String fix_id) {
        String url = getString(R.string.contests);
        String tag_json_obj = AppConstants.contests;
        progress = Helper.showProgressDialog(getActivity(), "Getting Contest");
        progress.show();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("fixture_id", fix_id);
        ServerConnection.requestServer(url, map, tag_json_obj, new serverConnectionListner() {

            @SuppressLint("DefaultLocale")
            @Override
            public void onSuccess(String response) {
                Helper.logcat(tag, "get contest response >>  " + response);
                Helper.dismissDialog(progress);
                try {
                    if (new JSONObject(response).getString("status").equalsIgnoreCase("success")) {
                        ContestModel contestModel = Helper.getGsonObject().fromJson(response, ContestModel.class);
                        if (!contestModel.getData().isEmpty()) {
                            adapter.setData(contestModel.getData());
                            // For example, three contests give "3 contests are open to join".
                            total.setText(String.format("%d contests are open to join", contestModel.getData().size()));
                        }
                    } else {
                        Helper.showToast(getActivity(), new JSONObject(response).getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(VolleyError error) {
                Helper.dismissDialog(progress);
                Helper.showNoResponse(getActivity());
            }
        });
    }

    /**
     * Wires the list to a listener that decides what a row tap does. A join tap records the
     * contest in modell and goes on by team count. The user either checks their cash, only when
     * online with no toast otherwise, or is sent to create a team for that contest, with null for
     * the third argument. A tap elsewhere on the row opens the prize breakup sheet.
     */
    private void initRecy() {
        cash_recy.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        cash_recy.setItemAnimator(new DefaultItemAnimator());
        cash_recy.setHasFixedSize(true);
        adapter = new ContestAdapter(new OnContestSelectedListner() {
            @Override
            public void OnJoinClicked(ContestModel.DataBean contestModel) {
                modell = contestModel;
                if (teams_count > 0) {
                    if (Helper.isDataConnected(getActivity())) {
                        getuserCash();
                    }
                } else {
                    Home.getInstance().sendToCreatActivity(modell.getContest_id(), getArguments().getString("fix_id"), null,
                            String.format("%s vs %s", model.getTeam1_name(), model.getTeam2_name()));
                }

            }

            @Override
            public void OnItemClicked(ContestModel.DataBean contestModel) {
                showBottomSheetDialog(contestModel);
            }
        });
        cash_recy.setAdapter(adapter);
    }

    /**
     * Fetches the wallet balance and decides the join path from it. Only the first element of data
     * is read. A null amount counts as 0. When the balance covers the selected contest's entry fee
     * it goes straight to joining, otherwise the add-cash page is shown. A non-success status does
     * nothing beyond closing the dialog. modell must already be set, because its entry fee is
     * parsed here.
     */
    private void getuserCash() {
        // A local dialog, separate from the progress field, so a cash check running at the same
        // time as getContest does not dismiss the other's dialog.
        final ProgressDialog progress = Helper.showProgressDialog(getActivity(), "Please Wait");
        progress.show();
        String url = getString(R.string.user_cash);
        String tag_json_obj = "user_cash";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("user_id", Utils.getActiveUser(getActivity()).getData().get(0).getUser_id());
        ServerConnection.requestServer(url, map, tag_json_obj, new serverConnectionListner() {
            @Override
            public void onSuccess(String response) {
                Helper.logcat(tag, "user cash >>>  " + response);
                Helper.dismissDialog(progress);
                try {
                    JSONObject data = new JSONObject(response);
                    if (data.getString("status").equalsIgnoreCase("success")) {
                        JSONArray dataArray = data.getJSONArray("data");
                        JSONObject object = dataArray.getJSONObject(0);
                        if (!object.isNull("amount")) {
                            amount_available = object.getInt("amount");
                            balance.setText(String.format("₹ %s", String.valueOf(amount_available)));
                            // The integer balance is compared against the fee parsed as a double.
                            // For example, a balance of 40 against a fee of "50" fails and
                            // switches the pager, while 50 against "50" proceeds to joining.
                            if (amount_available >= Double.parseDouble(modell.getEntry_fee())) {
                                Home.getInstance().takeToTeamoinContest(modell.getContest_id(), fix_id);
                            } else {
                                switchPager();

                            }

                        } else {
                            amount_available = 0;
                            balance.setText("₹ "+amount_available);
                            switchPager();
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                Helper.dismissDialog(progress);
                Helper.showNoResponse(getActivity());
            }
        });
    }

    /**
     * Cancelling here and clearing the field stops ticks from updating the status text while
     * paused. The null value tells onResume to start a fresh countdown from the current time.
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

    @Override
    public void onResume() {
        super.onResume();
        if (countDownTimer == null && model != null) {
            startCoundownTimer(model);
        }
        // Refreshed on every resume, so teams created or removed on other screens are reflected in
        // the count and the join path.
        getTeamsForFixture(getArguments().getString("fix_id"));
    }


    /**
     * Shows the winning breakup for one contest in a bottom sheet, with a close icon that
     * dismisses it. The sheet's list adapter is built from that contest's own breakup list, so
     * each tap creates a new sheet and adapter.
     */
    private void showBottomSheetDialog(ContestModel.DataBean contestModel) {
        final BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
        View sheetView = getLayoutInflater().inflate(R.layout.breakup_parent, null);
        dialog.setContentView(sheetView);
        ImageView close = (ImageView) sheetView.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        RecyclerView breakup_recy = (RecyclerView) sheetView.findViewById(R.id.breakup_recy);
        breakup_recy.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        breakup_recy.setLayoutManager(linearLayoutManager);
        breakup_recy.setItemAnimator(new DefaultItemAnimator());
        BreakupAdapter adapter = new BreakupAdapter(contestModel.getWinning_breakup());
        breakup_recy.setAdapter(adapter);
        dialog.show();
    }

    /**
     * The add-cash button hands the typed amount to the payment screen. A blank field and text
     * that Double.parseDouble rejects both get the same "Please select an amount" toast.
     */
    private void initAddcashPart() {
        add_cash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!price.getText().toString().trim().isEmpty()) {
                    try {
                        Home.getInstance().takeToPaymentActivity(Double.parseDouble(price.getText().toString()));
                    } catch (NumberFormatException e) {
                        Helper.showToast(getActivity(), "Please select an amount");
                    }
                } else {
                    Helper.showToast(getActivity(), "Please select an amount");
                }
            }
        });
    }

    /**
     * Shows the add-cash page after a one-second delay and fills in the shortfall. For example, an
     * entry fee of "50" with 40 available sets both fields to "10.0". The page change is skipped
     * when already on page 1, but the amounts are always rewritten. It relies on modell and
     * amount_available having been set by the cash check.
     */
    public void switchPager() {

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (pager.getCurrentItem() == 0) {
                    pager.setCurrentItem(1, true);
                }
                amount_to_add.setText(String.valueOf(Double.parseDouble(modell.getEntry_fee()) - amount_available));
                price.setText(String.valueOf(Double.parseDouble(modell.getEntry_fee()) - amount_available));
            }
        }, 1000);
    }

    /**
     * Moves back from the add-cash page. It returns false when it did so, and true when the pager
     * was already on the contest list, so the caller can tell whether this call handled the back
     * action.
     */
    public boolean switchPagerBack() {
        if (pager.getCurrentItem() == 1) {
            pager.setCurrentItem(0, true);
            return false;
        }
        return true;
    }

    /**
     * Returns the contest from the most recent join click, or null if none was clicked yet.
     */
    public ContestModel.DataBean getModel() {
        return modell;
    }

    /**
     * Reports a completed payment so the server credits the wallet. It sends the current price
     * text as the amount and the payment id as invoice_id. On success it shows the server message
     * and the new balance, returns to the contest page after 200 ms, and resumes the join for the
     * remembered contest if there is one. A non-success status does nothing beyond closing the
     * dialog.
     */
    public void sendPaymentCofirmation(String razorpayPaymentID) {
        final ProgressDialog progress = Helper.showProgressDialog(getActivity(), "Confirming wallet updation");
        progress.show();
        String url = getString(R.string.add_cash);
        String tag_json_obj = "add_cash";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("user_id", Utils.getActiveUser(getActivity()).getData().get(0).getUser_id());
        // Reads the field at confirmation time, so the amount sent is whatever the field holds
        // when this method runs.
        map.put("amount", price.getText().toString());
        map.put("invoice_id", razorpayPaymentID);

        ServerConnection.requestServer(url, map, tag_json_obj, new serverConnectionListner() {
            @Override
            public void onSuccess(String response) {
                Helper.dismissDialog(progress);
                try {
                    if (new JSONObject(response).getString("status").equalsIgnoreCase("success")) {
                        Helper.showToast(getActivity(), new JSONObject(response).getString("message"));
                        balance.setText("₹ " + new JSONObject(response).getString("amount"));
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                pager.setCurrentItem(0);
                            }
                        }, 200);
                        // Without a remembered contest the wallet is still credited, but no join
                        // screen is opened.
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
                Helper.dismissDialog(progress);
                Helper.showNoResponse(getActivity());
            }
        });
    }

    private void sendToJoinContest() {
        Home.getInstance().takeToTeamoinContest(modell.getContest_id(), getArguments().getString("fix_id"));
    }

    /**
     * Re-runs the balance check for the contest already in modell, so it needs a prior join click.
     */
    public void checkCashAndProceed() {
        getuserCash();
    }


    @Override
    public void onStop() {
        Helper.logcat(tag, "onStop");
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Delivered on the main thread because it updates views. Only the "team deleted" message, in
     * any letter case, triggers a team-list refresh. Other strings are logged and ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String s) {
        Helper.logcat(tag, "onMessageEvent");
        if (s.equalsIgnoreCase("team deleted")) {
            getTeamsForFixture(getArguments().getString("fix_id"));
        }
    }


    //----------------------
    // view pager class
    //----------------------
    class ViewPagerAdapter extends PagerAdapter {

        /**
         * Pages are the pager's existing child views, so a page matches its key only when they are
         * the same object.
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == ((View) object);
        }

        /**
         * Creates no views. Position 0 returns the contest-list section and position 1 the
         * add-cash section, both found by id inside the pager's own layout. With a count of 2 no
         * other position is requested.
         */
        @Override
        public Object instantiateItem(View container, int position) {
            int resId = 0;
            switch (position) {
                case 0:
                    resId = R.id.select_conests;

                    break;
                case 1:
                    resId = R.id.add_cash_parent;
                    break;
            }
            return container.findViewById(resId);
        }


        @Override
        public int getCount() {
            return 2;
        }

    }

    //----------------------
    // interface for callbacks
    //----------------------
    public interface OnContestSelectedListner {
        /**
         * Called for a tap on the row body. The fragment opens the prize breakup sheet.
         */
        void OnItemClicked(ContestModel.DataBean contestModel);

        /**
         * Called for a tap on the row's join button. The fragment records the contest and starts
         * the team or cash check.
         */
        void OnJoinClicked(ContestModel.DataBean contestModel);
    }

    /**
     * Lists the rank and prize amount of one contest's winning breakup. It uses the list it was
     * given directly, so the constructor argument must not be null.
     */
    public class BreakupAdapter extends RecyclerView.Adapter<BreakupAdapter.ViewHolder> {
        private List<ContestModel.DataBean.WinningBreakupBean> list = new ArrayList<>();
        private LayoutInflater inflater;

        public BreakupAdapter(List<ContestModel.DataBean.WinningBreakupBean> winning_breakup) {
            this.list = winning_breakup;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The inflater is created on the first view holder and reused for later rows.
            if (inflater == null) {
                inflater = LayoutInflater.from(parent.getContext());
            }
            View view = inflater.inflate(R.layout.breakup_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            ContestModel.DataBean.WinningBreakupBean model = list.get(position);
            // Shows each entry as, for example, "Rank -> 1" and "Rs. 500".
            holder.title.setText("Rank -> " + model.getRank());
            holder.amnt.setText("Rs. " + model.getAmount());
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


    /**
     * Lists the open contests and forwards both row taps to the listener given by the fragment. It
     * starts with an empty list until setData is called.
     */
    public class ContestAdapter extends RecyclerView.Adapter<ContestAdapter.ViewHolder> {
        private List<ContestModel.DataBean> list = new ArrayList<>();
        private LayoutInflater inflater;
        private OnContestSelectedListner listner;

        public ContestAdapter(OnContestSelectedListner listner) {
            this.listner = listner;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (inflater == null) {
                inflater = LayoutInflater.from(parent.getContext());
            }
            View view = inflater.inflate(R.layout.contest_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Declared final so both click listeners report this row's contest. The holder can be
            // reused for other positions, but each bind sets fresh listeners.
            final ContestModel.DataBean model = list.get(position);
            holder.price.setText(String.format("₹ %s", model.getTotal_winning_amount()));
            holder.fee.setText(String.format("₹ %s", model.getEntry_fee()));
            holder.winners.setText(model.getTotal_winners());
            holder.spots.setText(String.format("Only %s spot left ", String.valueOf(model.getSpots_left())));
            // number_of_teams_allowed must be an integer string, because it is parsed three times
            // here. For example, "100" allowed with 30 spots left shows "100 teams ", "Only 30
            // spot left " and a bar with max 100 and progress 70, the slots already filled.
            holder.teams.setText(String.format("%s teams ", String.valueOf(Integer.parseInt(model.getNumber_of_teams_allowed()))));
            holder.progress.setMax(Integer.parseInt(model.getNumber_of_teams_allowed()));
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
        }

        /**
         * Replaces the list reference rather than copying it and redraws every row, so later
         * changes to the caller's list show up on the next refresh.
         */
        public void setData(List<ContestModel.DataBean> data) {
            this.list = data;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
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
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
