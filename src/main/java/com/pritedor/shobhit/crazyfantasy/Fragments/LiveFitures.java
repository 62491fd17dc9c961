/*
 * Shows the fixtures the server reports as live for the active user, and routes a tapped one
 * either to that user's contests or to Home's live screen. Views are bound in onCreateView, where
 * initRecycler also builds the adapter. Each onResume with a data connection shows a progress
 * dialog and posts the user's id and the app version code. The success callback sorts the reply
 * into live data, an explicit no-data answer or a failure. parseResponse then fills the adapter,
 * keeps the parsed model in modal and puts the count on LandingFragment's second tab.
 */
package com.pritedor.shobhit.crazyfantasy.Fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.pritedor.shobhit.crazyfantasy.Modals.UpComingModal;
import com.pritedor.shobhit.crazyfantasy.Modals.User;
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

public class LiveFitures extends Fragment {


    /**
     * Filled by ButterKnife.bind in onCreateView and cleared in onDestroyView, so it is valid only
     * while the view exists.
     */
    @Bind(R.id.upcoming_recycler)
    RecyclerView upcoming_recycler;
    private UpcomingMatchAdapter adapter = null;
    private ProgressDialog progressDialog;
    private String tag = UpcomingFragment.class.getSimpleName();
    /**
     * Holds the last successfully parsed response. It is written only in parseResponse and left
     * unchanged when a request fails or returns no data.
     */
    private UpComingModal modal = null;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_fitures, container, false);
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
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume. When offline, the list keeps its rows and only a toast appears.
        if (Helper.isDataConnected(getActivity())) {
            Helper.dismissDialog(progressDialog);
            progressDialog = Helper.showProgressDialog(getActivity(), "Loading Matches");
            progressDialog.show();
            getDataFromServer();
        } else
            Helper.showNoInternetToast(getActivity());
    }

    private void getDataFromServer() {
        HashMap<String, String> map = new HashMap<>();
        // The request uses the user_id of the first entry in the active user's data list, so that
        // list needs at least one entry.
        User user = Utils.getActiveUser(getActivity());
        map.put("user_id", user.getData().get(0).getUser_id());
        // Objects.requireNonNull throws NullPointerException if the fragment has no activity when
        // this runs. The version code is sent as a decimal string.
        map.put("v_code", String.valueOf(Helper.getVersionCOde(Objects.requireNonNull(getActivity()))));
        // Uses the overload that takes the parameter map, with the URL from R.string.live_fixture
        // and the AppConstants.live_fixture value.
        ServerConnection.requestServer(getString(R.string.live_fixture), map, AppConstants.live_fixture, new serverConnectionListner() {
            @Override
            public void onSuccess(String response) {
                Helper.logcat(tag, "Live response >>>  " + response);
                Helper.dismissDialog(progressDialog);
                try {
                    JSONObject object = new JSONObject(response);
                    String status = object.getString("status");
                    // If the status is not "success" and "data" is the text "No Data Found" (in
                    // any case), it is treated as no live fixture: the list is emptied and a
                    // specific toast is shown. Every other failure gets the generic message.
                    if (status.equalsIgnoreCase("success")) {
                        parseResponse(response);
                    } else if (new JSONObject(response).getString("data").equalsIgnoreCase("No Data Found")) {
                        // A fresh empty list removes rows from an earlier load. Tab 2's count is
                        // left as it was in this branch.
                        adapter.SetData(new ArrayList<UpComingModal.DataBean>());
                        Helper.showToast(getActivity(), "There is no live fixture at the moment");
                    } else
                        Helper.showNoResponse(getActivity());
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
        // Gson fills modal from the same body. With two live fixtures, tab 2 reads "2" and two
        // rows appear. An empty list shows a toast and leaves the tab text unchanged.
        modal = Helper.getGsonObject().fromJson(response, UpComingModal.class);
        if (!modal.getData().isEmpty()) {
            LandingFragment.getInstance().setTextTab2(String.valueOf(modal.getData().size()));
            adapter.SetData(modal.getData());
        } else {
            adapter.SetData(modal.getData());
            Helper.showToast(getActivity(), "No matches found");
        }

    }

    private void initRecycler() {
        // Vertical list. setHasFixedSize says content changes do not resize the RecyclerView
        // itself.
        upcoming_recycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        upcoming_recycler.setItemAnimator(new DefaultItemAnimator());
        upcoming_recycler.setHasFixedSize(true);
        adapter = new UpcomingMatchAdapter(getActivity(), new OnMatchSelectedListner() {
            @Override
            public void OnMatchSelected(UpComingModal.DataBean model) {
                Helper.logcat(tag, "model.getFixture_id() >>>   " + model.getFixture_id());
                if (model != null) {
                    // A joined fixture (isIs_join true) opens MyContestActivity with its fixture
                    // id, a title such as "Team A VS Team B" and the raw date text. Any other
                    // fixture goes to Home.takeToLive with only its id.
                    if (model.isIs_join()) {
                        Intent intent = new Intent(getActivity(), MyContestActivity.class);
                        intent.putExtra("fix_id", model.getFixture_id());
                        intent.putExtra("fix_name", model.getTeam1_name() + " VS " + model.getTeam2_name());
                        intent.putExtra("date", model.getDate());
                        startActivity(intent);
                    } else
                        Home.getInstance().takeToLive(model.getFixture_id());
                } else
                    Home.getInstance().takeToLive(model.getFixture_id());

            }
        });
        upcoming_recycler.setAdapter(adapter);
    }

    /**
     * The one callback the adapter invokes, with the bean of the tapped row.
     */
    public interface OnMatchSelectedListner {
        public void OnMatchSelected(UpComingModal.DataBean model);


    }

    /**
     * Uses the same row layout as the upcoming list, but each row shows only the series name, and
     * the fixed text "Live Now" replaces a date. The list starts empty, so the count is 0 before
     * SetData.
     */
    public class UpcomingMatchAdapter extends RecyclerView.Adapter<UpcomingMatchAdapter.ViewHOlder> {
        private Context context;
        private List<UpComingModal.DataBean> list = new ArrayList<>();
        private LayoutInflater inflater;
        private OnMatchSelectedListner listner;

        public UpcomingMatchAdapter(Context context, OnMatchSelectedListner listner) {
            this.context = context;
            this.listner = listner;
        }

        @Override
        public UpcomingMatchAdapter.ViewHOlder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Created on the first call from the parent's context and reused for all later rows.
            if (inflater == null)
                inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.upcomming_item, parent, false);
            return new UpcomingMatchAdapter.ViewHOlder(view);
        }

        @Override
        public void onBindViewHolder(UpcomingMatchAdapter.ViewHOlder holder, int position) {
            // position is always below list.size(), because getItemCount returns that size.
            final UpComingModal.DataBean model = list.get(position);
            Glide.with(context).load(model.getTeam1_logo()).into(holder.image_one);
            Glide.with(context).load(model.getTeam2_logo()).into(holder.image_two);
            holder.series.setText(model.getSeries_name());
            holder.team_one.setText(model.getTeam1_name());
            holder.team_two.setText(model.getTeam2_name());
            holder.time.setText("Live Now");
            // Set again on every bind, so a recycled row passes on the fixture it currently
            // displays.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listner.OnMatchSelected(model);
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Stores the caller's list object as is and redraws all rows with notifyDataSetChanged.
         */
        public void SetData(List<UpComingModal.DataBean> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        /**
         * The constructor binds all six views through ButterKnife before onBindViewHolder can use
         * them.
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
