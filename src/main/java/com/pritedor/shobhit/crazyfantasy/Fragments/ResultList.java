/*
 * Lists the matches returned for the live_result request in a vertical RecyclerView, each row
 * labelled as result declared. onCreateView binds the views, then initView builds the list and
 * adapter before any request is sent, so the adapter exists when the reply arrives. A reply whose
 * status is success goes to parseResponse, which puts the item count on LandingFragment's third
 * tab and hands the items to the adapter. Tapping a row opens MyContestActivity for a joined
 * match, or asks Home to show that fixture live.
 */
package com.pritedor.shobhit.crazyfantasy.Fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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
import com.pritedor.shobhit.crazyfantasy.Activities.Home;
import com.pritedor.shobhit.crazyfantasy.Activities.MyContestActivity;
import com.pritedor.shobhit.crazyfantasy.Interfaces.serverConnectionListner;
import com.pritedor.shobhit.crazyfantasy.Modals.ResultModal;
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

public class ResultList extends Fragment {

    /**
     * Filled by ButterKnife.bind in onCreateView and null before that.
     */
    @Bind(R.id.upcoming_recycler)
    RecyclerView upcoming_recycler;

    /**
     * Created in initRecycler; parseResponse calls SetData on it.
     */
    private UpcomingMatchAdapter adapter = null;
    private String tag = ResultList.class.getSimpleName();
    /**
     * Created and shown only when a request starts, and dismissed first in both the success and
     * the error callback.
     */
    private ProgressDialog progressDialog;

    public ResultList() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_result_list, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // Runs before the connection check, so the recycler gets its adapter whether or not a
        // request is made.
        initRecycler();
        if (Helper.isDataConnected(getActivity())) {
            progressDialog = Helper.showProgressDialog(getActivity(), "Loading Matches");
            progressDialog.show();
            getDataFromServer();
        } else {
            Helper.showNoInternetToast(getActivity());
        }
    }

    /**
     * Sends the active user's id and the app version code; only a reply whose status field equals
     * success, ignoring case, reaches parseResponse. Any other status, a missing status key,
     * malformed JSON or a network error shows the no-response message.
     */
    private void getDataFromServer() {

        HashMap<String, String> params = new HashMap<>();
        // Reads the id from the first data entry of the stored active user, so a signed-in user
        // record must exist.
        params.put("user_id", Utils.getActiveUser(getActivity()).getData().get(0).getUser_id());
        params.put("v_code", String.valueOf(Helper.getVersionCOde(Objects.requireNonNull(getActivity()))));

        ServerConnection.requestServer(getString(R.string.live_result), params, AppConstants.match_details, new serverConnectionListner() {
            @Override
            public void onSuccess(String response) {
                Helper.logcat(tag, "getDataFromServer result response >>>  " + response);
                Helper.dismissDialog(progressDialog);
                try {
                    JSONObject object = new JSONObject(response);
                    String status = object.getString("status");

                    if (status.equalsIgnoreCase("success")) {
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

    /**
     * The reply is parsed twice: first as a JSONObject only to check for a data key, returning
     * with no message if it is absent, then with Gson into ResultModal. For {"status":"success"}
     * nothing at all is shown. A JSONException in the first step is only printed, and the Gson
     * step still runs.
     */
    private void parseResponse(String response) {
        try {
            JSONObject object = new JSONObject(response);
            if (!object.has("data")) {
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ResultModal modal = Helper.getGsonObject().fromJson(response, ResultModal.class);
        // With three items the third tab reads "3" and the adapter shows three rows; an empty list
        // leaves the adapter as it was and shows a toast.
        if (!modal.getData().isEmpty()) {
            LandingFragment.getInstance().setTextTab3(String.valueOf(modal.getData().size()));
            adapter.SetData(modal.getData());
        } else {
            Helper.showToast(getActivity(), "No matches found");
        }
    }

    private void initRecycler() {
        upcoming_recycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        upcoming_recycler.setItemAnimator(new DefaultItemAnimator());
        // Tells RecyclerView that changes to the adapter's contents do not change the list's own
        // size.
        upcoming_recycler.setHasFixedSize(true);

        // A joined match opens MyContestActivity with the fixture id, a "team1 VS team2" title and
        // the date; any other match sends Home to the live view for that fixture.
        adapter = new UpcomingMatchAdapter(getActivity(), new OnMatchSelectedListner() {
            @Override
            public void OnMatchSelected(ResultModal.DataBean model) {
                Helper.logcat(tag, "model.getFixture_id() >>>   " + model.getFixture_id());
                if (model != null) {
                    if (model.isIs_join()) {
                        Intent intent = new Intent(getActivity(), MyContestActivity.class);
                        intent.putExtra("fix_id", model.getFixture_id());
                        intent.putExtra("fix_name", model.getTeam1_name() + " VS " + model.getTeam2_name());
                        intent.putExtra("date", model.getDate());
                        startActivity(intent);
                    } else {
                        Home.getInstance().takeToLive(model.getFixture_id());
                    }
                } else {
                    Home.getInstance().takeToLive(model.getFixture_id());
                }
            }
        });
        upcoming_recycler.setAdapter(adapter);
    }


    /**
     * Holds the current match list and binds each item to a recycled row; taps go back through the
     * listener given at construction.
     */
    public class UpcomingMatchAdapter extends RecyclerView.Adapter<UpcomingMatchAdapter.ViewHOlder> {

        /**
         * Created on the first onCreateViewHolder from the parent's context and reused for every
         * later row.
         */
        private LayoutInflater inflater = null;
        /**
         * Starts empty, so getItemCount returns 0 until SetData replaces it.
         */
        private List<ResultModal.DataBean> list = new ArrayList<>();
        private Context context;
        private OnMatchSelectedListner listner;

        public UpcomingMatchAdapter(Context context, OnMatchSelectedListner listner) {
            this.context = context;
            this.listner = listner;
        }

        @Override
        public ViewHOlder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (inflater == null) {
                inflater = LayoutInflater.from(parent.getContext());
            }
            View view = inflater.inflate(R.layout.upcomming_item, parent, false);
            return new ViewHOlder(view);
        }

        @Override
        public void onBindViewHolder(ViewHOlder holder, int position) {
            final ResultModal.DataBean modal = list.get(position);

            Glide.with(context)
                    .load(modal.getTeam1_logo())
                    .into(holder.image_one);

            Glide.with(context)
                    .load(modal.getTeam2_logo())
                    .into(holder.image_two);

            holder.series.setText(modal.getSeries_name());
            holder.team_one.setText(modal.getTeam1_name());
            holder.team_two.setText(modal.getTeam2_name());

            holder.time.setText("Result Declared");

            // A new listener is set on each bind, so a recycled row reports the item it now shows,
            // not an earlier one.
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
        public void SetData(List<ResultModal.DataBean> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        public class ViewHOlder extends RecyclerView.ViewHolder {
            @Bind(R.id.series)
            TextView series;

            @Bind(R.id.time)
            TextView time;

            @Bind(R.id.image_one)
            ImageView image_one;

            @Bind(R.id.team_one)
            TextView team_one;

            @Bind(R.id.team_two)
            TextView team_two;

            @Bind(R.id.image_two)
            ImageView image_two;


            public ViewHOlder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    public interface OnMatchSelectedListner {
        public void OnMatchSelected(ResultModal.DataBean model);
    }
}
