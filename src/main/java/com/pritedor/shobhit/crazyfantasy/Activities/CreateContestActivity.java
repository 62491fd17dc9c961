/*
 * Lets the user create a contest for one fixture by entering a name, a total winning amount and a
 * number of teams, then posts it to the server. Two text watchers keep the entry fee view in step
 * with the winning and size fields through calculatePercent. Pressing create runs validateForm,
 * which sends only when every field is filled and a data connection exists. endDataToServer then
 * builds the request from the field texts and the fixture id taken from the launching intent, and
 * shows a progress dialog until the server listener answers.
 */
package com.pritedor.shobhit.crazyfantasy.Activities;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.pritedor.shobhit.crazyfantasy.Fragments.CreateContest;
import com.pritedor.shobhit.crazyfantasy.Interfaces.serverConnectionListner;
import com.pritedor.shobhit.crazyfantasy.Modals.User;
import com.pritedor.shobhit.crazyfantasy.R;
import com.pritedor.shobhit.crazyfantasy.Utils.AppConstants;
import com.pritedor.shobhit.crazyfantasy.Utils.Helper;
import com.pritedor.shobhit.crazyfantasy.Utils.ServerConnection;
import com.pritedor.shobhit.crazyfantasy.Utils.Utils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateContestActivity extends AppCompatActivity {
    @Bind(R.id.name)
    TextInputEditText name;
    @Bind(R.id.winning)
    TextInputEditText winning;
    @Bind(R.id.size)
    TextInputEditText size;
    @Bind(R.id.entry_fee)
    TextView entry_fee;
    @Bind(R.id.create)
    Button create;
    /**
     * Kept as a field so the server callbacks, which run after endDataToServer returns, can
     * dismiss the same dialog.
     */
    private ProgressDialog progress;
    /**
     * Stays null unless the launching intent carries extras; it is sent as fixture_id with the
     * create request.
     */
    private String fix_id = null;
    private String tag=CreateContest.class.getSimpleName();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_contest);
        // Must follow setContentView, because binding looks the fields up in the inflated layout,
        // and initView relies on them being set.
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("Create Contest");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        if (getIntent().getExtras() != null) {
            fix_id = getIntent().getStringExtra("fix_id");
        }
        
        initView();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId() ;
        if (id==android.R.id.home){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
    
    private void initView() {
        winning.addTextChangedListener(new TextWatcher() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recomputes only when both fields hold non-blank text; if either is blank, the
                // fee keeps its last value. A value that parseInt rejects, such as 12.5, empties
                // the fee, and validateForm then stops at the entry fee check.
                if (!size.getText().toString().trim().isEmpty() && !winning.getText().toString().trim().isEmpty()) {
                    try {
                        entry_fee.setText(Float.toString(calculatePercent(size.getText().toString(), winning.getText().toString())));
                    } catch (NumberFormatException e) {
                        entry_fee.setText("");
                    }
                }
            }
        
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            
            }
        
            @Override
            public void afterTextChanged(Editable s) {
            
            }
        });
        size.addTextChangedListener(new TextWatcher() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same recompute as the winning watcher, so typing in either field updates the
                // fee. Size is passed first to calculatePercent, then winning.
                if (!winning.getText().toString().isEmpty() && !size.getText().toString().trim().isEmpty()) {
                    try {
                        entry_fee.setText(Float.toString(calculatePercent(size.getText().toString(), winning.getText().toString())));
                    } catch (NumberFormatException e) {
                        entry_fee.setText("");
                    }
                }
            }
        
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            
            }
        
            @Override
            public void afterTextChanged(Editable s) {
            
            }
        });
        create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateForm();
            }
        });
    }
    
    private void validateForm() {
        // Checks run in order and only the first failing one shows a toast. The entry fee check
        // catches the case where calculatePercent threw and a watcher cleared the fee.
        if (name.getText().toString().trim().isEmpty()){
            Helper.showToast(getApplicationContext(),"Please enter contest name");
        }else if (winning.getText().toString().trim().isEmpty()){
            Helper.showToast(getApplicationContext(),"Please enter contest winning");
        }else if (size.getText().toString().trim().isEmpty()){
            Helper.showToast(getApplicationContext(),"Please enter contest team size");
        }else if (entry_fee.getText().toString().trim().isEmpty()){
            Helper.showToast(getApplicationContext(),"Please enter contest entry fees");
        }else if (Helper.isDataConnected(getApplicationContext())){
            endDataToServer();
        }else {
            Helper.showNoInternetToast(getApplicationContext());
        }
    }
    
    private void endDataToServer() {
        progress = Helper.showProgressDialog(this,"Creating Contest");
        progress.show();
        HashMap<String,String> map = new HashMap<>();
        // The user id comes from the first data entry of the stored active user. The fee, amount
        // and team count are sent as the raw text the fields show, so the fee goes as a float
        // string such as "110.0".
        map.put("user_id", Utils.getActiveUser(getApplicationContext()).getData().get(0).getUser_id());
        map.put("fixture_id", fix_id);
        map.put("entry_fee", entry_fee.getText().toString());
        map.put("total_winning_amount", winning.getText().toString());
        map.put("number_of_teams", size.getText().toString());
        map.put("contest_name", name.getText().toString());

        // Both onSuccess and onError dismiss the progress dialog first, so it closes on either
        // outcome.
        ServerConnection.requestServer(getString(R.string.user_contests), map, AppConstants.user_contests, new serverConnectionListner() {
            @Override
            public void onSuccess(String response) {
                Helper.dismissDialog(progress);
                Helper.logcat(tag,"create contest >.  "+response);
                try {
                    JSONObject ob = new JSONObject(response);
                    // Only a status of success, in any letter case, counts as created, and the
                    // activity stays open in both branches. A reply that is not JSON or has no
                    // status field lands in the catch and shows the no-response message.
                    if (ob.getString("status").equalsIgnoreCase("success")){
                        Helper.showToast(getApplicationContext(),"Contest created successfully");
                    }else {
                        Helper.showToast(getApplicationContext(),"Unable to create contest at this moment");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Helper.showNoResponse(getApplicationContext());
                }
            }
        
            @Override
            public void onError(VolleyError error) {
                Helper.dismissDialog(progress);
                Helper.showNoResponse(getApplicationContext());
            }
        });
    
    
    }
    
    // Entry fee per team: winning amount split across teams, plus 10%. A value that is not an int,
    // or a size of 0, throws NumberFormatException and the watchers clear the fee.
    private float calculatePercent(String size, String winning) {
        if (Integer.parseInt(size) == 0) {
            throw new NumberFormatException("Team size 0");
        }
        // Casting winning to float before dividing keeps the fraction, so winning 1000 and size 3
        // give about 333.33 rather than 333. With winning 1000 and size 10, siz is 100.0, extr is
        // 10.0, and the fee is 110.0.
        float siz = (float) Integer.parseInt(winning) / Integer.parseInt(size);
        float extr = (siz * 10) / 100;
        return siz + extr;
    }
    
    
}
