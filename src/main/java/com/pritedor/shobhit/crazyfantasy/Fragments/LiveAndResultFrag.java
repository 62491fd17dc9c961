/*
 * Shows a vertical list of fixtures fetched from the server and hands a tapped one to Home for
 * contest entry. onCreateView binds the RecyclerView and builds the adapter. Each onResume with a
 * data connection shows a progress dialog and requests the fixture list. The success callback
 * checks the JSON status, then parseResponse converts the body with Gson, gives the list to the
 * adapter and writes its size to LandingFragment's first tab. The adapter and its ViewHOlder draw
 * one row per fixture and report taps through OnMatchSelectedListner.
 */
package com.pritedor.shobhit.crazyfantasy.Fragments;

import android.app.ProgressDialog;
import android.content.Context;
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
import com.pritedor.shobhit.crazyfantasy.Interfaces.serverConnectionListner;
import com.pritedor.shobhit.crazyfantasy.Modals.UpComingModal;
import com.pritedor.shobhit.crazyfantasy.R;
import com.pritedor.shobhit.crazyfantasy.Utils.AppConstants;
import com.pritedor.shobhit.crazyfantasy.Utils.Helper;
import com.pritedor.shobhit.crazyfantasy.Utils.ServerConnection;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveAndResultFrag extends Fragment {


    /**
     * Filled by ButterKnife.bind in onCreateView and cleared by ButterKnife.unbind in
     * onDestroyView, so it is usable only between those two calls.
     */
    @Bind(R.id.upcoming_recycler)
    RecyclerView upcoming_recycler;
    /**
     * Created in initRecycler. The server callbacks depend on it, and it exists by then because
     * onResume and the request it starts come after onCreateView.
     */
    private UpcomingMatchAdapter adapter = null;
    /**
     * Replaced on every resume that has a connection. The previous dialog, which is null on the
     * first resume, is passed to Helper.dismissDialog before the new one is made.
     */
    private ProgressDialog progressDialog;
    private String tag = LiveAndResultFrag.class.getSimpleName();

    /**
     * Stores the given id in the argument bundle under the same key name as the parameter, so it
     * travels with the fragment's arguments.
     */
    public static LiveAndResultFrag newInstance(String fix_id) {
        LiveAndResultFrag liveAndResultFrag = new LiveAndResultFrag();
        Bundle args = new Bundle();
        args.putString("fix_id", fix_id);
        liveAndResultFrag.setArguments(args);
        return liveAndResultFrag;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views must be bound before initView, because initRecycler calls methods on
        // upcoming_recycler.
        View view = inflater.inflate(R.layout.fragment_live_and_result, container, false);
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
        // Runs on every resume, not only the first, so coming back to the fragment reloads the
        // list. With no connection the current rows stay and only a toast is shown.
        if (Helper.isDataConnected(getActivity())) {
            Helper.dismissDialog(progressDialog);
            progressDialog = Helper.showProgressDialog(getActivity(), "Loading Matches");
            progressDialog.show();
            getDataFromServer();
        } else
            Helper.showNoInternetToast(getActivity());
    }

    private void getDataFromServer() {
        // Requests the URL from R.string.upcoming_fixture together with
        // AppConstants.match_details. Both callbacks dismiss the progress dialog before doing
        // anything else.
        ServerConnection.requestServer(getString(R.string.upcoming_fixture), AppConstants.match_details, new serverConnectionListner() {
            @Override
            public void onSuccess(String response) {
                Helper.logcat(tag, "upcoming response >>>  " + response);
                Helper.dismissDialog(progressDialog);
                try {
                    JSONObject object = new JSONObject(response);
                    String status = object.getString("status");
                    // Only a status of "success", in any letter case, goes on to parsing. A body
                    // without "status" throws JSONException and ends in the same no-response
                    // message as a bad status.
                    if (status.equalsIgnoreCase("success")) {
                        parseResponse(response);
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

    /**
     * Parses the whole response a second time with Gson. If the data list is empty, the adapter
     * is emptied and a toast is shown.
     */
    private void parseResponse(String response) {
        // Gson builds the model from the same body. With three fixtures, tab 1 reads "3" and three
        // rows appear. An empty list skips the tab update, so tab 1 keeps its earlier count.
        UpComingModal model = Helper.getGsonObject().fromJson(response, UpComingModal.class);
        if (!model.getData().isEmpty()) {
            LandingFragment.getInstance().setTextTab1(String.valueOf(model.getData().size()));
            adapter.SetData(model.getData());
        } else {
            adapter.SetData(model.getData());
            Helper.showToast(getActivity(), "No matches found");
        }

    }

    private void initRecycler() {
        // Rows stack top to bottom. setHasFixedSize tells RecyclerView that changes to the content
        // do not change the list view's own size.
        upcoming_recycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        upcoming_recycler.setItemAnimator(new DefaultItemAnimator());
        upcoming_recycler.setHasFixedSize(true);
        adapter = new UpcomingMatchAdapter(getActivity(), new OnMatchSelectedListner() {
            @Override
            public void OnMatchBreakupSelected(UpComingModal.DataBean model) {

            }

            @Override
            public void OnMatchSelected(UpComingModal.DataBean model) {
                // A tap logs the fixture id, then passes the id and the whole bean to
                // Home.takeToContest.
                Helper.logcat(tag, "fixture id >>>   " + model.getFixture_id());
                Home.getInstance().takeToContest(model.getFixture_id(), model);
            }
        });
        upcoming_recycler.setAdapter(adapter);
    }

    public interface OnMatchSelectedListner {
        public void OnMatchSelected(UpComingModal.DataBean model);

        public void OnMatchBreakupSelected(UpComingModal.DataBean model);
    }

    /**
     * Holds the fixture list and draws one upcomming_item row per entry. It starts with an empty
     * list, so getItemCount is 0 until SetData is called.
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
            // The inflater is created once from the first parent's context and reused for every
            // later row.
            if (inflater == null)
                inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.upcomming_item, parent, false);
            return new UpcomingMatchAdapter.ViewHOlder(view);
        }

        @Override
        public void onBindViewHolder(UpcomingMatchAdapter.ViewHOlder holder, int position) {
            // position always lies in 0..list.size()-1, because getItemCount returns list.size().
            final UpComingModal.DataBean model = list.get(position);
            Glide.with(context).load(model.getTeam1_logo()).into(holder.image_one);
            Glide.with(context).load(model.getTeam2_logo()).into(holder.image_two);
            // Series name and fixture name share one TextView on two lines, for example "Series A"
            // above "Match 3".
            holder.series.setText(model.getSeries_name() + "\n" + model.getFixture_name());
            holder.team_one.setText(model.getTeam1_name());
            holder.team_two.setText(model.getTeam2_name());
            // The date text is split on single spaces. Piece 0 goes to Helper.getDate and piece 1
            // to Helper.getHumanTime, so the value needs at least one space. For "D T" the row
            // reads "On <getDate(D)> at <getHumanTime(T)>".
            String[] date = model.getDate().split(" ");
            holder.time.setText(String.format("On %s at %s", Helper.getDate(date[0]), Helper.getHumanTime(date[1])));
            // The click listener is set again on every bind and captures this row's model, so a
            // recycled row reports the fixture it now shows.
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
         * Keeps the given list object itself rather than a copy, and redraws every row through
         * notifyDataSetChanged.
         */
        public void SetData(List<UpComingModal.DataBean> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        /**
         * ButterKnife binds the views in the constructor, so the fields are ready when
         * onBindViewHolder fills them.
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
