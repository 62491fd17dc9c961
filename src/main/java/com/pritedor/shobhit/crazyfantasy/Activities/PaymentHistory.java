/*
 * Shows the signed-in user's wallet history as a list. onCreate binds the views and sets up the
 * toolbar, then initView attaches an empty HistoryAdapter before any data is requested. getHistory
 * runs only when a data connection exists; it posts the user id, parses a "success" reply with
 * Gson and hands a non-empty record list to the adapter. onBindViewHolder picks the amount field,
 * sign icon, label and withdrawal row from each record's tag. Rows show a date reformatted from
 * yyyy-MM-dd to dd-MM-yyyy.
 */
package com.pritedor.shobhit.crazyfantasy.Activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.pritedor.shobhit.crazyfantasy.Interfaces.serverConnectionListner;
import com.pritedor.shobhit.crazyfantasy.Modals.PaymentHistoryModel;
import com.pritedor.shobhit.crazyfantasy.R;
import com.pritedor.shobhit.crazyfantasy.Utils.Helper;
import com.pritedor.shobhit.crazyfantasy.Utils.ServerConnection;
import com.pritedor.shobhit.crazyfantasy.Utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentHistory extends AppCompatActivity {
    private String tag =PaymentHistory.class.getSimpleName();
    /**
     * Set by ButterKnife.bind in onCreate; it is null until then, so initRecyCler must run after
     * the bind.
     */
    @Bind(R.id.hist_recy)
    RecyclerView hist_recy;
    private HistoryAdapter historyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_history);
        // Must come after setContentView, because the binder looks up hist_recy in the inflated
        // layout.
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        initView();
    }

    private void initView() {

        initRecyCler();
        // Without a data connection no request is made, and the list stays empty with no message
        // shown.
        if(Helper.isDataConnected(getApplicationContext())){
            getHistory();
        }
    }

    private void initRecyCler() {
        hist_recy.setLayoutManager(new LinearLayoutManager(this));
        hist_recy.setItemAnimator(new DefaultItemAnimator());
        // Declares that content changes do not alter the RecyclerView's own size, letting it skip
        // layout passes.
        hist_recy.setHasFixedSize(true);
        historyAdapter=new HistoryAdapter();
        hist_recy.setAdapter(historyAdapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's up arrow is handled as a back press; the item is still passed on to the
        // superclass.
        if (id == android.R.id.home) {
            onBackPressed();

        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Inner class, so it can reach activity members; it holds one list of records, and setData
     * replaces that list and refreshes every row.
     */
    public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.VieHolder>{
        private LayoutInflater inflater;
        /**
         * Starts empty, so getItemCount returns 0 and nothing is drawn until setData is called.
         */
        private List<PaymentHistoryModel.DataBean> list=new ArrayList<>();


        @Override
        public VieHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The inflater is created once from the first parent's context and reused for every
            // later row.
            if(inflater==null){
                inflater=LayoutInflater.from(parent.getContext());
            }
            View view=inflater.inflate(R.layout.history_item,parent,false);
            return new VieHolder(view);
        }

        @Override
        public void onBindViewHolder(VieHolder holder, int position) {
            // Holders are recycled, so each branch sets visibility of with_parent and type again
            // rather than relying on the previous row's state; type is made visible first and
            // hidden again only where no label is shown.
            PaymentHistoryModel.DataBean dataBean=list.get(position);
            holder.type.setVisibility(View.VISIBLE);
            // An "add" record shows winning_amt with a plus icon and no label, while each bonus
            // tag below shows add_amount with a plus icon and its bracketed label.
            if(dataBean.getTag().equalsIgnoreCase("add")){
                holder.with_parent.setVisibility(View.GONE);
                holder.amount.setText("₹ "+dataBean.getWinning_amt());
                holder.amount.setCompoundDrawablesWithIntrinsicBounds( R.drawable.plus_drawable, 0, 0, 0);
                holder.amount.setCompoundDrawablePadding(5);
                holder.invoice.setText(dataBean.getCrazy_invoice());
                holder.type.setVisibility(View.GONE);

            }else if(dataBean.getTag().equalsIgnoreCase("Joining Bonus")){

                holder.with_parent.setVisibility(View.GONE);
                holder.amount.setText("₹ "+dataBean.getAdd_amount());
                holder.amount.setCompoundDrawablesWithIntrinsicBounds( R.drawable.plus_drawable, 0, 0, 0);
                holder.amount.setCompoundDrawablePadding(5);
                holder.invoice.setText(dataBean.getCrazy_invoice());
                holder.type.setText("(Joining Bonus)");

            }
            else if(dataBean.getTag().equalsIgnoreCase("Referral Bonus")){

                holder.with_parent.setVisibility(View.GONE);
                holder.amount.setText("₹ "+dataBean.getAdd_amount());
                holder.amount.setCompoundDrawablesWithIntrinsicBounds( R.drawable.plus_drawable, 0, 0, 0);
                holder.amount.setCompoundDrawablePadding(5);
                holder.invoice.setText(dataBean.getCrazy_invoice());
                holder.type.setText("(Referral Bonus)");

            } else if(dataBean.getTag().equalsIgnoreCase("Pan Verify Bonus")){

                holder.with_parent.setVisibility(View.GONE);
                holder.amount.setText("₹ "+dataBean.getAdd_amount());
                holder.amount.setCompoundDrawablesWithIntrinsicBounds( R.drawable.plus_drawable, 0, 0, 0);
                holder.amount.setCompoundDrawablePadding(5);
                holder.invoice.setText(dataBean.getCrazy_invoice());
                holder.type.setText("(Pan Verify Bonus)");

            } else if(dataBean.getTag().equalsIgnoreCase("Mobile No Verify Bonus")){

                holder.with_parent.setVisibility(View.GONE);
                holder.amount.setText("₹ "+dataBean.getAdd_amount());
                holder.amount.setCompoundDrawablesWithIntrinsicBounds( R.drawable.plus_drawable, 0, 0, 0);
                holder.amount.setCompoundDrawablePadding(5);
                holder.invoice.setText(dataBean.getCrazy_invoice());
                holder.type.setText("(Mobile No Verify Bonus)");

            }else if(dataBean.getTag().equalsIgnoreCase("Email Verify Bonus")){

                holder.with_parent.setVisibility(View.GONE);
                holder.amount.setText("₹ "+dataBean.getAdd_amount());
                holder.amount.setCompoundDrawablesWithIntrinsicBounds( R.drawable.plus_drawable, 0, 0, 0);
                holder.amount.setCompoundDrawablePadding(5);
                holder.invoice.setText(dataBean.getCrazy_invoice());
                holder.type.setText("(Email Verify Bonus)");

            }else if(dataBean.getTag().equalsIgnoreCase("Contest Joining Bonus")){

                holder.with_parent.setVisibility(View.GONE);
                holder.amount.setText("₹ "+dataBean.getAdd_amount());
                holder.amount.setCompoundDrawablesWithIntrinsicBounds( R.drawable.plus_drawable, 0, 0, 0);
                holder.amount.setCompoundDrawablePadding(5);
                holder.invoice.setText(dataBean.getCrazy_invoice());
                holder.type.setText("(Contest Joining Bonus)");

            }
            else{
                holder.with_parent.setVisibility(View.VISIBLE);
                holder.amount.setText("₹ "+dataBean.getWithdrawal_amout());
                holder.amount.setCompoundDrawablesWithIntrinsicBounds( R.drawable.minus_drawable, 0, 0, 0);
                holder.amount.setCompoundDrawablePadding(5);
                holder.invoice.setText(dataBean.getCrazy_invoice());
                holder.withdrawal.setText(dataBean.getWithdrawal_for());
                holder.type.setVisibility(View.GONE);
            }
            // Balance and date are set on every row, whichever branch ran.
            holder.balance.setText("₹ "+dataBean.getUpdated_balance());
            holder.date.setText(getDate(dataBean.getPayment_date()));
        }

        /**
         * Uses only the text before the first space, so "yyyy-MM-dd HH:mm:ss" becomes "dd-MM-yyyy"
         * and the time is dropped; if parsing fails the trace is printed and null is returned.
         */
        private String getDate(String payment_date) {
            String temp[]=payment_date.split(" ");

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("dd-MM-yyyy");
            String time1=null;
            try {
                java.util.Date d1= simpleDateFormat.parse(temp[0]);
                time1 =  simpleDateFormat2.format(d1);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return time1;
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * The adapter keeps the passed list itself rather than a copy, then redraws all rows.
         */
        public void setData( List<PaymentHistoryModel.DataBean> data) {
            this.list=data;
            notifyDataSetChanged();
        }

        public class VieHolder extends RecyclerView.ViewHolder {

            @Bind(R.id.amount)
            TextView amount;
            @Bind(R.id.date)
            TextView date;
            @Bind(R.id.invoice)
            TextView invoice;
            @Bind(R.id.with_parent)
            LinearLayout with_parent;

            @Bind(R.id.withdrawal)
            TextView withdrawal;

            @Bind(R.id.balance)
            TextView balance;
            @Bind(R.id.type)
            TextView type;
            public VieHolder(View itemView) {
                super(itemView);
                // Binding in the constructor fills every field before onBindViewHolder first uses
                // this holder.
                ButterKnife.bind(this,itemView);
            }
        }
    }

    /**
     * Posts the active user's id; the dialog is dismissed on both success and error.
     */
    private void getHistory() {
        final ProgressDialog progressDialog=Helper.showProgressDialog(this,"Getting payment history");
        progressDialog.show();
        HashMap<String,String> params=new HashMap<>();
        // The user id is read from the first data entry of the stored active user.
        params.put("user_id", Utils.getActiveUser(getApplicationContext()).getData().get(0).getUser_id());
        ServerConnection.requestServer(getString(R.string.user_payment_records), params, "user_payment_records", new serverConnectionListner() {
            @Override
            public void onSuccess(String response) {
                Helper.dismissDialog(progressDialog);
                Helper.logcat(tag,"history records >>>  "+response);
                try {
                    // A status other than "success", in any case, or a JSONException, leaves the
                    // list as it was.
                    if(new JSONObject(response).getString("status").equalsIgnoreCase("success")){
                        PaymentHistoryModel paymentHistoryModel= Helper.getGsonObject().fromJson(response,PaymentHistoryModel.class);
                        // An empty data list is not passed to the adapter, so the current rows,
                        // empty on first load, stay shown.
                        if(!paymentHistoryModel.getData().isEmpty()){
                            historyAdapter.setData(paymentHistoryModel.getData());

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError volleyError) {
                // Errors are only printed and the dialog closed; no retry is made and nothing is
                // shown to the user.
                volleyError.printStackTrace();
                Helper.dismissDialog(progressDialog);
            }
        });
    }
}
