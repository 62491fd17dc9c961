/*
 * Loads the contests the active user has joined and lists them, with a tap on join opening a
 * leaderboard and a tap on the row opening a prize breakup sheet. onCreateView binds the views,
 * then initView builds the list and adapter before any request starts, so the server callback
 * always finds an adapter to feed. One network call fills the list. A failed call, a non-success
 * status, unparsable JSON or an empty data list all hide the list and show the error text instead.
 * The progress dialog field and the two bound views are shared between the request and its
 * callbacks.
 */
package com.pritedor.shobhit.crazyfantasy.Fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.pritedor.shobhit.crazyfantasy.Activities.LeaderBoardActivity;
import com.pritedor.shobhit.crazyfantasy.Interfaces.serverConnectionListner;
import com.pritedor.shobhit.crazyfantasy.Modals.UserContestModel;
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

public class UserContestFragment extends Fragment {

    /**
     * Set by ButterKnife in onCreateView; it stays null until then, so nothing may use it earlier.
     */
    @Bind(R.id.cash_recy)
    RecyclerView cash_recy;
    /**
     * Built once in initRecy, which runs before getContest, so onSuccess never sees a null
     * adapter.
     */
    private ContestAdapter adapter;
    @Bind(R.id.error)
    TextView error;

    /**
     * Used as the logcat tag for response logging.
     */
    private String tag = UserContestFragment.class.getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_user_contest, container, false);
        // Must run before initView, since initRecy and the callbacks use cash_recy and error.
        ButterKnife.bind(UserContestFragment.this, view);
        initView();
        return view;
    }

    /**
     * The list and adapter are set up even when offline. In that case no request is made, and the
     * error view keeps whatever visibility the layout gives it.
     */
    private void initView() {
        initRecy();
        if (Helper.isDataConnected(getActivity()))
            getContest();
        else
            Helper.showNoInternetToast(getActivity());
    }

    private void getContest() {
        // Stored in the field so both callbacks can dismiss the same dialog.
        progress = Helper.showProgressDialog(getActivity(), "Getting your contest");
        progress.show();
        HashMap<String,String> params = new HashMap<>();
        // The only request parameter is the user id, read from the first entry of the active
        // user's data.
        params.put("user_id",Utils.getActiveUser(getActivity()).getData().get(0).getUser_id());
        ServerConnection.requestServer(getString(R.string.user_contests_list), params, AppConstants.user_contests_list, new serverConnectionListner() {
            @Override
            public void onSuccess(String response) {
                // Dismissed first in both callbacks, so the dialog closes whatever the outcome.
                Helper.dismissDialog(progress);
                Helper.logcat(tag,"get user contest >>  "+response);

                try {
                    final JSONObject jsonObject = new JSONObject(response);
                    // The response is read twice: once as raw JSON for the status, then through
                    // Gson into the model. A reply that is not JSON or lacks the "status" key throws
                    // a JSONException, and the catch shows the error text like a failed status.
                    if (jsonObject.getString("status").equalsIgnoreCase("success")){
                        final UserContestModel model = Helper.getGsonObject().fromJson(response,UserContestModel.class);
                        // A non-empty list replaces the adapter's contents. An empty one swaps the
                        // list for the error text, for example a success reply whose data is [].
                        if (!model.getData().isEmpty())
                            adapter.setData(model.getData());
                        else {
                            cash_recy.setVisibility(View.GONE);
                            error.setVisibility(View.VISIBLE);
                        }
                    }else {
                        cash_recy.setVisibility(View.GONE);
                        error.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    cash_recy.setVisibility(View.GONE);
                    error.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(VolleyError error) {
                // The parameter named error hides the TextView field. That is why the field is
                // reached as UserContestFragment.this.error, while error.printStackTrace() below
                // acts on the Volley error.
                Helper.dismissDialog(progress);
                cash_recy.setVisibility(View.GONE);
                UserContestFragment.this.error.setVisibility(View.VISIBLE);
                Helper.showNoResponse(getActivity());
                error.printStackTrace();
            }
        });

    }

    /**
     * Replaced by a new dialog on each getContest call.
     */
    private ProgressDialog progress;

    private void initRecy() {
        cash_recy.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        cash_recy.setItemAnimator(new DefaultItemAnimator());
        // Changes to the adapter's contents do not change the RecyclerView's own size.
        cash_recy.setHasFixedSize(true);

        // Join opens LeaderBoardActivity with the contest id under the extra key con_id. A tap
        // elsewhere on the row shows that contest's prize breakup.
        adapter = new ContestAdapter(new OnContestSelectedListner() {
            @Override
            public void OnJoinClicked(UserContestModel.DataBean bean) {
                Intent intent = new Intent(getActivity(), LeaderBoardActivity.class);
                intent.putExtra("con_id",bean.getContest_id());
                startActivity(intent);
            }

            @Override
            public void OnItemClicked(UserContestModel.DataBean bean) {
                showBottomSheetDialog(bean);
            }
        });
        cash_recy.setAdapter(adapter);
    }

    /**
     * Builds a new sheet on each tap, with no parent for the inflated view. The close icon
     * dismisses only this sheet, and its list shows the given contest's winning breakup.
     */
    private void showBottomSheetDialog(UserContestModel.DataBean bean) {

        final BottomSheetDialog bottomSheetDialog  = new BottomSheetDialog(getActivity());
        final View view = getLayoutInflater().inflate(R.layout.breakup_parent,null);
        bottomSheetDialog.setContentView(view);

        ImageView close = (ImageView) view.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });

        RecyclerView recy = (RecyclerView) view.findViewById(R.id.breakup_recy);
        recy.setHasFixedSize(true);
        recy.setLayoutManager(new LinearLayoutManager(getActivity()));
        recy.setItemAnimator(new DefaultItemAnimator());
        recy.setAdapter(new BreakupAdapter(bean.getWinning_breakup()));
        bottomSheetDialog.show();
    }


    /**
     * Lets ContestAdapter report taps without knowing what the fragment does with them.
     */
    public interface  OnContestSelectedListner{

        void OnJoinClicked(UserContestModel.DataBean bean);

        void OnItemClicked(UserContestModel.DataBean bean);
    }


    /**
     * Starts with an empty list, so it shows zero rows until setData is called from the network
     * callback.
     */
    public class ContestAdapter extends RecyclerView.Adapter<ContestAdapter.ViewHolder> {

        private LayoutInflater inflater;
        private List<UserContestModel.DataBean> list = new ArrayList<>();
        private OnContestSelectedListner listner;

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
            TextView join;
            @Bind(R.id.progress)
            ProgressBar progress;
            @Bind(R.id.fix_name)
            TextView fix_name;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(ViewHolder.this, itemView);
            }
        }

        public ContestAdapter(OnContestSelectedListner listner) {
            this.listner = listner;
        }


        @Override
        public ContestAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            // The inflater is created from the first parent's context and reused for later rows.
            if (inflater == null)
                inflater = LayoutInflater.from(parent.getContext());
            View v = inflater.inflate(R.layout.contest_joined_item, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ContestAdapter.ViewHolder holder, int position) {

            final UserContestModel.DataBean model = list.get(position);
            // Amounts get the rupee sign and a space, for example 500 becomes "₹ 500".
            holder.price.setText(String.format("\u20B9 %s", model.getTotal_winning_amount()));
            holder.fee.setText(String.format("\u20B9 %s", model.getEntry_fee()));
            holder.winners.setText(String.valueOf(model.getTotal_winners()));
            holder.spots.setText(String.format("Only %s spot left ", String.valueOf(model.getSpots_left())));
            // The teams count arrives as a string. When it is null, the teams text and the
            // progress bar are cleared. A value that is not a number throws NumberFormatException.
            if (model.getNumber_of_teams_allowed()!=null) {
                holder.teams.setText(String.format("%s teams ", model.getNumber_of_teams_allowed()));
                holder.progress.setMax(Integer.parseInt(model.getNumber_of_teams_allowed()));
                // The bar shows the filled places. For example, allowed "10" and spots_left 3 give
                // a maximum of 10 and a progress of 7.
                holder.progress.setProgress(Integer.parseInt(model.getNumber_of_teams_allowed()) - model.getSpots_left());
            } else {
                holder.teams.setText("");
                // Only progress is reset here. A recycled holder keeps the maximum set by its
                // previous item.
                holder.progress.setProgress(0);
            }
            // Listeners are set again on every bind and capture this position's model, so a
            // recycled row reports its current contest, not an old one.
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
            holder.fix_name.setText(model.getFixture_name());
        }

        public void setData(List<UserContestModel.DataBean> list) {
            // Keeps the caller's list itself rather than a copy, and then redraws every row.
            this.list = list;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }


    /**
     * Shows one row per rank in a contest's prize breakup inside the bottom sheet.
     */
    public class BreakupAdapter extends RecyclerView.Adapter<BreakupAdapter.ViewHolder> {

        private LayoutInflater inflater;
        private List<UserContestModel.DataBean.WinningBreakupBean> list = new ArrayList<>();

        public class ViewHolder extends RecyclerView.ViewHolder {

            @Bind(R.id.title)
            TextView title;
            @Bind(R.id.amnt)
            TextView amnt;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(ViewHolder.this, itemView);
            }
        }

        public BreakupAdapter(List<UserContestModel.DataBean.WinningBreakupBean> winning_breakup) {
            // Replaces the empty default list. The argument must be non-null, because getItemCount
            // calls size on it.
            this.list = winning_breakup;
        }

        @Override
        public BreakupAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            if (inflater == null)
                inflater = LayoutInflater.from(parent.getContext());
            // Inflated lazily in the same way as ContestAdapter, using the breakup row layout.
            View v = inflater.inflate(R.layout.breakup_item, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(BreakupAdapter.ViewHolder holder, int position) {

            final UserContestModel.DataBean.WinningBreakupBean bean = list.get(position);
            // Rows read, for example, "Rank -> 1" and "Rs. 100". Unlike the contest rows, this
            // text uses "Rs." rather than the rupee sign.
            holder.title.setText("Rank -> " + bean.getRank());
            holder.amnt.setText("Rs. " + bean.getAmount());
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }
}
