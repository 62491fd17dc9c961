/*
 * Shows the fixtures the signed-in user has joined as a vertical list, and opens that match's
 * contests when a row is tapped. onCreate binds the views and sets up the toolbar, then initView
 * builds the list and adapter before getData requests the fixtures for the active user's id. A
 * reply with a success status becomes an UpComingModal in parseResponse and is handed to
 * UpcomingMatchAdapter, which fills each row and reports taps through OnMatchSelectedListner. A
 * progress dialog covers the request and is dismissed on every reply path.
 */
package com.pritedor.shobhit.crazyfantasy.Activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.pritedor.shobhit.crazyfantasy.Fragments.LandingFragment;
import com.pritedor.shobhit.crazyfantasy.Interfaces.serverConnectionListner;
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

public class UserFixture extends AppCompatActivity {
    private String tag = UserFixture.class.getSimpleName();
    @Bind(R.id.fix_recy)
    RecyclerView upcoming_recycler;
    private UpcomingMatchAdapter adapter;
    @Bind(R.id.error_string)
    TextView error_string;
    /**
     * Held as a field so the network callbacks can dismiss the same dialog that getData opened.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_fixture);
        // Must run before initView, since initRecyler and parseResponse use the fields bound here.
        ButterKnife.bind(this);

        setSupportActionBar((Toolbar)findViewById(R.id.toolbar));

        if(getSupportActionBar()!=null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts as back; the item is still passed on to super afterwards.
        if(item.getItemId()==android.R.id.home){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void initView()
    {
        // The adapter has to exist before getData starts, because a reply handled by parseResponse
        // calls adapter.SetData.
        initRecyler();
        getData();
    }

    private void getData()
    {
        progressDialog=Helper.showProgressDialog(UserFixture.this,"Loading Matches");
        progressDialog.show();
        HashMap<String,String> map=new HashMap<>();
        // The request body carries only the user id, taken from the first entry of the active
        // user's data.
        map.put("user_id", Utils.getActiveUser(getApplicationContext()).getData().get(0).getUser_id());
        ServerConnection.requestServer(getString(R.string.users_joined_fixtures_details), map, AppConstants.match_details, new serverConnectionListner() {
            @Override
            public void onSuccess(String response) {
                Helper.logcat(tag,"upcoming response >>>  "+response);
                // Dismissed before the status check, so the dialog closes whether parsing
                // succeeds, the server reports a failure or the JSON is unreadable.
                Helper.dismissDialog(progressDialog);
                try {
                    // A status of "success" in any letter case leads to parsing; any other status
                    // shows the server's data field as a toast.
                    if(new JSONObject(response).getString("status").equalsIgnoreCase("success"))
                        parseResponse(response);
                    else
                        Helper.showToast(getApplicationContext(),new JSONObject(response).getString("data"));

                } catch (JSONException e) {
                    // A reply that is not JSON or has no status string ends here and is shown to
                    // the user as no response.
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

    private void parseResponse(String response)
    {
        // Gson maps the whole response onto UpComingModal; whether its data list is empty decides
        // which of the list and the error text is visible.
        UpComingModal modal= Helper.getGsonObject().fromJson(response,UpComingModal.class);
        if(!modal.getData().isEmpty()){
            // The number of joined fixtures is pushed to LandingFragment's first tab; for example,
            // three entries set its text to "3".
            LandingFragment.getInstance().setTextTab1(String.valueOf(modal.getData().size()));
            adapter.SetData(modal.getData());
            upcoming_recycler.setVisibility(View.VISIBLE);
            error_string.setVisibility(View.GONE);
        }else{
            upcoming_recycler.setVisibility(View.GONE);
            error_string.setVisibility(View.VISIBLE);
        }
    }

    private void initRecyler()
    {
        upcoming_recycler.setItemAnimator(new DefaultItemAnimator());
        upcoming_recycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(),LinearLayoutManager.VERTICAL,false));
        upcoming_recycler.setHasFixedSize(true);


        adapter=new UpcomingMatchAdapter(getApplicationContext(), new OnMatchSelectedListner() {
            @Override
            public void OnMatchSelected(UpComingModal.DataBean bean) {
                Helper.logcat(tag,"fixture id >>>   "+bean.getFixture_id());
                // Opens MyContestActivity for the tapped fixture, passing its id, a title built as
                // team one + " VS " + team two, and the raw date string.
                Intent intent=new Intent(UserFixture.this,MyContestActivity.class);
                intent.putExtra("fix_id",bean.getFixture_id());
                intent.putExtra("fix_name",bean.getTeam1_name()+" VS "+bean.getTeam2_name());
                intent.putExtra("date",bean.getDate());
                startActivity(intent);
            }

            @Override
            public void OnMatchBreakupSelected(UpComingModal.DataBean bean) {

            }
        });

        upcoming_recycler.setAdapter(adapter);
    }


    /**
     * Feeds fixture rows to the list. It starts with an empty list, so nothing shows until SetData
     * replaces it, and it forwards row taps to the listener given at construction.
     */
    public class UpcomingMatchAdapter extends RecyclerView.Adapter<UpcomingMatchAdapter.ViewHOlder>{

        private LayoutInflater inflater;
        private OnMatchSelectedListner listner;
        private List<UpComingModal.DataBean> list=new ArrayList<>();
        private Context context;

        public UpcomingMatchAdapter(Context context,OnMatchSelectedListner listner) {
            this.context=context;
            this.listner=listner;

        }

        @Override
        public ViewHOlder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (inflater==null){
                inflater=LayoutInflater.from(parent.getContext());
            }

            View view=inflater.inflate(R.layout.upcomming_item,parent,false);
            return new ViewHOlder(view);
        }

        @Override
        public void onBindViewHolder(ViewHOlder older, int position) {
            final UpComingModal.DataBean modal=list.get(position);
            // Logos load through Glide using the context passed to the constructor, which
            // UserFixture sets to the application context, not the holder's view.
            Glide.with(context).load(modal.getTeam1_logo()).into(older.image_one);
            Glide.with(context).load(modal.getTeam2_logo()).into(older.image_two);
            older.series.setText(modal.getSeries_name()+"\n"+modal.getFixture_name());
            older.team_one.setText(modal.getTeam1_name());
            older.team_two.setText(modal.getTeam2_name());
            // The date string is split on a space: the first part goes to Helper.getDate and the
            // second to Helper.getHumanTime, giving text of the form "On <date> at <time>".
            String[] ss=modal.getDate().split(" ");
            older.time.setText(String.format("On %s at %s", Helper.getDate(ss[0]), Helper.getHumanTime(ss[1])));
            older.itemView.setOnClickListener(new View.OnClickListener() {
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

        public void SetData(List<UpComingModal.DataBean> list)
        {
            // Keeps the given list by reference rather than copying it, then redraws every row.
            this.list=list;
            notifyDataSetChanged();
        }

        public class ViewHOlder extends RecyclerView.ViewHolder{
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

            public ViewHOlder(View view){
                super(view);
                ButterKnife.bind(this,view);

            }
        }
    }

    /**
     * Callback for row taps; UpcomingMatchAdapter calls only OnMatchSelected.
     */
    public interface OnMatchSelectedListner{
        void OnMatchSelected(UpComingModal.DataBean bean);

        void OnMatchBreakupSelected(UpComingModal.DataBean bean);
    }
}
