/*
 * Shows the upcoming matches and, when one is tapped, decides whether to open its contest screen.
 * Each onResume posts the app version to the match_details endpoint; a success reply is parsed
 * with Gson into UpComingModal and handed to UpcomingMatchAdapter, which draws one row per match.
 * A row tap reaches getContest through OnMatchSelectedListner; it asks for regular contests, then
 * passes a found-or-not flag to getMegaContest, which opens the contest screen via Home or shows a
 * coming-soon toast. onCreateView must bind the views and build the adapter before any reply
 * arrives, since parseResponse writes into that adapter.
 */
package com.pritedor.shobhit.crazyfantasy.Fragments;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.facebook.FacebookSdk;
import com.pritedor.shobhit.crazyfantasy.Activities.Home;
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
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class UpcomingFragment extends Fragment {


    /**
     * Filled by the generated ViewBinder during ButterKnife.bind in onCreateView and nulled again
     * in onDestroyView.
     */
    @Bind(R.id.upcoming_recycler)
    RecyclerView upcoming_recycler;
    /**
     * Loading dialog for the match list, kept in a field so the next onResume can dismiss it
     * before showing a new one.
     */
    private ProgressDialog progressDialog;
    private UpcomingMatchAdapter adapter = null;
    private String tag = UpcomingFragment.class.getSimpleName();

    public UpcomingFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater
                                     inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_upcoming, container, false);
        // Binding must come before initView, which configures upcoming_recycler and would
        // otherwise see a null field.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        initRecycler();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the recycler reference once the fragment's view is gone; a new view is bound on
        // the next onCreateView.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Data is reloaded on every resume, so returning to this screen refreshes the list;
        // without a connection the old list stays and only a toast appears.
        if (Helper.isDataConnected(getActivity())) {
            // Dismissing any dialog left from an earlier resume keeps two loading dialogs from
            // stacking.
            Helper.dismissDialog(progressDialog);
            progressDialog = Helper.showProgressDialog(getActivity(), "Loading Matches");
            progressDialog.show();
            getDataFromServer();
        } else {
            Helper.showNoInternetToast(getActivity());
        }
    }

    private void getDataFromServer() {
        HashMap<String, String> params = new HashMap<>();
        // requireNonNull throws if the fragment is no longer attached to an activity when this
        // runs.
        params.put("v_code", String.valueOf(Helper.getVersionCOde(Objects.requireNonNull(getActivity()))));
        Helper.logcat(tag, " version code upcomming >>>  " + String.valueOf(Helper.getVersionCOde(Objects.requireNonNull(getActivity()))));
        // The dialog is dismissed in both callbacks, so it closes whether the request succeeds,
        // fails or returns unparseable text.
        ServerConnection.requestServer(getString(R.string.match_details), params, AppConstants.match_details, new serverConnectionListner() {
            @Override
            public void onSuccess(String response) {
                Helper.logcat(tag, "upcoming response >>>  " + response);
                Helper.dismissDialog(progressDialog);
                try {
                    JSONObject object = new JSONObject(response);
                    // The check is case-insensitive, so "SUCCESS" also leads to parsing; any other
                    // status, or a reply without a status string, shows the no-response message
                    // and leaves the current list untouched.
                    if (object.getString("status").equalsIgnoreCase("success")) {
                        parseResponse(response);
                    } else {
                        Helper.showNoResponse(getActivity());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Helper.showNoResponse(getActivity());
                }

            }

            @Override
            public void onError(VolleyError error) {
                Helper.dismissDialog(progressDialog);
                Helper.showNoResponse(getActivity());
            }
        });
    }

    private void parseResponse(String response) {
        // The reply is parsed a second time, now into the typed model; the JSONObject above served
        // only to read status.
        UpComingModal modal = Helper.getGsonObject().fromJson(response, UpComingModal.class);
        // An empty match list empties the adapter and shows a toast.
        if (!modal.getData().isEmpty()) {
            // The match count goes to the first tab's label, e.g. three matches set it to "3"; an
            // empty list leaves that label as it was.
            LandingFragment.getInstance().setTextTab1(String.valueOf(modal.getData().size()));
            adapter.SetData(modal.getData());
        } else {
            adapter.SetData(modal.getData());
            Helper.showToast(getActivity(), "No matches found");
        }

    }


    private void initRecycler() {
        upcoming_recycler.setItemAnimator(new DefaultItemAnimator());
        upcoming_recycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        upcoming_recycler.setHasFixedSize(true);
        // The adapter starts with an empty list, so the recycler shows nothing until parseResponse
        // supplies matches.
        adapter = new UpcomingMatchAdapter(getActivity(), new OnMatchSelectedListner() {
            @Override
            public void OnMatchBreakupSelected(UpComingModal.DataBean model) {

            }

            @Override
            public void OnMatchSelected(UpComingModal.DataBean model) {
                Helper.logcat(tag, "fixture id >>>   " + model.getFixture_id());
                getContest(model.getFixture_id(), model);
            }
        });
        upcoming_recycler.setAdapter(adapter);
    }

    private void getContest(String fix_id, UpComingModal.DataBean model) {
        // A local dialog rather than the field, so it does not interfere with the list-loading
        // dialog managed in onResume.
        final ProgressDialog progress = Helper.showProgressDialog(getActivity(), "Please Wait");
        progress.show();
        HashMap<String, String> params = new HashMap<>();
        params.put("fixture_id", fix_id);
        params.put("user_id", Utils.getActiveUser(FacebookSdk.getApplicationContext()).getData().get(0).getUser_id());
        ServerConnection.requestServer(getString(R.string.contests), params, AppConstants.contests, new serverConnectionListner() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onSuccess(String response) {
                Helper.logcat(tag, "get contest response >>  " + response);
                Helper.dismissDialog(progress);
                try {
                    JSONObject object = new JSONObject(response);
                    // hasContest ends up true only for status success with a non-empty contest
                    // list; status "success" with an empty data array, or any other status, passes
                    // false.
                    if (object.getString("status").equalsIgnoreCase("success")) {
                        ContestModel contestModel = Helper.getGsonObject().fromJson(response, ContestModel.class);
                        if (!contestModel.getData().isEmpty()) {
                            getMegaContest(fix_id, true, model);
                        } else {
                            getMegaContest(fix_id, false, model);
                        }
                    } else {
                        getMegaContest(fix_id, false, model);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Helper.showNoResponse(FacebookSdk.getApplicationContext());
                }

            }

            @Override
            public void onError(VolleyError error) {
                Helper.dismissDialog(progress);
                Helper.showNoResponse(FacebookSdk.getApplicationContext());
            }
        });
    }

    /**
     * Second step of the contest lookup; the dialog from getContest is already dismissed when this
     * one appears, so one dialog shows at a time.
     */
    private void getMegaContest(String fixId, final boolean hasContest, final UpComingModal.DataBean bean) {
        final ProgressDialog progress = Helper.showProgressDialog(getActivity(), "Please Wait");
        progress.show();
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", Utils.getActiveUser(FacebookSdk.getApplicationContext()).getData().get(0).getUser_id());
        params.put("fixture_id", fixId);
        ServerConnection.requestServer(getString(R.string.mega_contest), params, "", new serverConnectionListner() {
            @Override
            public void onSuccess(String response) {
                Helper.logcat(tag, "getMegaContest >>  " + response);
                Helper.dismissDialog(progress);
                // Parsed straight with Gson without reading a status field; a null model shows
                // nothing and leaves the user on the list.
                ContestModel model = Helper.getGsonObject().fromJson(response, ContestModel.class);
                if (model != null) {
                    Helper.logcat(tag, "1 ");
                    // Open the contest screen if either mega contests or regular contests exist
                    if (model.getData() != null && !model.getData().isEmpty()) {
                        Home.getInstance().takeToContest(bean.getFixture_id(), bean);
                    } else {
                        // For example, two regular contests and no mega contests still open the
                        // screen, while none of either gives the toast.
                        if (hasContest) {
                            Home.getInstance().takeToContest(bean.getFixture_id(), bean);
                        } else {
                            Helper.showToast(FacebookSdk.getApplicationContext(), "Contest coming soon... Stay tuned!!");
                        }
                    }
                }
            }

            @Override
            public void onError(VolleyError error) {
                error.printStackTrace();
                Helper.dismissDialog(progress);
                Helper.showNoResponse(FacebookSdk.getApplicationContext());
            }
        });


    }

    /**
     * Callback through which adapter rows report taps to the fragment; initRecycler supplies the
     * implementation.
     */
    public interface OnMatchSelectedListner {
        void OnMatchSelected(UpComingModal.DataBean model);

        void OnMatchBreakupSelected(UpComingModal.DataBean bean);
    }


    /**
     * Inner, non-static class, so each instance is tied to an UpcomingFragment; it renders
     * UpComingModal.DataBean rows and forwards taps to the listener given at construction.
     */
    public class UpcomingMatchAdapter extends RecyclerView.Adapter<UpcomingMatchAdapter.ViewHOlder> {

        private Context context;
        private OnMatchSelectedListner listner;
        private LayoutInflater inflater;

        /**
         * Starts empty so getItemCount returns 0 before the first SetData call.
         */
        private List<UpComingModal.DataBean> list = new ArrayList<>();

        public UpcomingMatchAdapter(Context context, OnMatchSelectedListner listner) {
            this.context = context;
            this.listner = listner;
        }


        @Override
        public ViewHOlder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Created once from the first parent's context and reused for every later row.
            if (inflater == null) {
                inflater = LayoutInflater.from(parent.getContext());
            }
            View view = inflater.inflate(R.layout.upcomming_item, parent, false);
            return new ViewHOlder(view);
        }

        @Override
        public void onBindViewHolder(ViewHOlder holder, int position) {
            final UpComingModal.DataBean modal = list.get(position);

            Glide.with(context).load(modal.getTeam1_logo()).into(holder.image_one);
            Glide.with(context).load(modal.getTeam2_logo()).into(holder.image_two);
            holder.series.setText(modal.getSeries_name() + "\n" + modal.getFixture_name());
            holder.team_one.setText(modal.getTeam1_name());
            holder.team_two.setText(modal.getTeam2_name());
            // getDate() is expected to hold a date and a time separated by a space; the first part
            // goes through Helper.getDate and the second through Helper.getHumanTime to form "On
            // <date> at <time>".
            String dateTime[] = modal.getDate().split(" ");
            holder.time.setText(String.format("On %s at %s", Helper.getDate(dateTime[0]),Helper.getHumanTime(dateTime[1])));
            // The listener is replaced on every bind, so a recycled row reports the match it
            // currently shows, not the one it showed before.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listner.OnMatchSelected(modal);
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }


        /**
         * Keeps the given list itself rather than a copy and redraws every row; later changes to
         * that list appear only after another notify.
         */
        public void SetData(List<UpComingModal.DataBean> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        /**
         * Row views are bound in the constructor, so all six fields are set before
         * onBindViewHolder uses them.
         */
        public class ViewHOlder extends RecyclerView.ViewHolder {
            @Bind(R.id.image_one)
            ImageView image_one;
            @Bind(R.id.image_two)
            ImageView image_two;
            @Bind(R.id.series)
            TextView series;
            @Bind(R.id.team_one)
            TextView team_one;
            @Bind(R.id.team_two)
            TextView team_two;
            @Bind(R.id.time)
            TextView time;

            public ViewHOlder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

}
