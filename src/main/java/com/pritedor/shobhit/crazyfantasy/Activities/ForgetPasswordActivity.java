/*
 * Resets a forgotten password in three server steps driven by button taps. validate_mobile sends
 * the ten-character number to get an OTP, and on success the OTP field and the validate_otp button
 * appear. validate_otp sends the number with the six-character OTP, and on success the pager moves
 * to its second page. reset_pass sends the number with the new password and finishes the activity
 * when the server reports success. Each step checks connectivity first, shows its own progress
 * dialog, and treats a reply without a JSON status as no response.
 */
package com.pritedor.shobhit.crazyfantasy.Activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.pritedor.shobhit.crazyfantasy.CustomUi.NonSwipableViewPager;
import com.pritedor.shobhit.crazyfantasy.Interfaces.serverConnectionListner;
import com.pritedor.shobhit.crazyfantasy.R;
import com.pritedor.shobhit.crazyfantasy.Utils.Helper;
import com.pritedor.shobhit.crazyfantasy.Utils.ServerConnection;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPasswordActivity extends AppCompatActivity {
    @Bind(R.id.pager)
    NonSwipableViewPager pager;
    @Bind(R.id.mobile)
    EditText mobile;
    @Bind(R.id.otp)
    EditText otp;
    @Bind(R.id.validate_mobile)
    Button validate_mobile;
    @Bind(R.id.validate_otp)
    Button validate_otp;
    @Bind(R.id.pass)
    EditText pass;
    @Bind(R.id.cnfrm_passwrd)
    EditText cnfrm_passwrd;
    @Bind(R.id.reset_pass)
    Button reset_pass;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        initView();
    }

    
    private void initView() {
        // Starts on the first page; this file's code moves to the second page only after a
        // successful checkOtp.
        ViewPagerAdapter adapter = new ViewPagerAdapter();
        pager.setAdapter(adapter);
        pager.setCurrentItem(0);
        validate_mobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the length is checked, so any 10 characters pass.
                if (mobile.getText().toString().length()!=10){
                    Helper.showToast(getApplicationContext(),"Please enter a valid mobile number");
                }else {
                    getOtp();
                }
            }
        });
        validate_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is checked again because checkOtp sends it alongside the OTP, which
                // must be exactly 6 characters.
                if (mobile.getText().toString().length()!=10){
                    Helper.showToast(getApplicationContext(),"Please enter a valid mobile number");
                }else if (otp.getText().toString().length()!=6){
                    Helper.showToast(getApplicationContext(),"Please enter a valid OTP");
                }else {
                    checkOtp();
                }
            }
        });
        reset_pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both entries must be exactly 6 characters and equal. Either length failure shows
                // the same toast, so a 5- or 7-character entry in either field is rejected.
                if (pass.getText().toString().length()!=6){
                    Helper.showToast(getApplicationContext(),"Please enter a password of 6 characters");
                }else if (cnfrm_passwrd.getText().toString().length()!=6){
                    Helper.showToast(getApplicationContext(),"Please enter a password of 6 characters");
                }else if (!cnfrm_passwrd.getText().toString().equals(pass.getText().toString())){
                    Helper.showToast(getApplicationContext(),"Password does not match");
                }else {
                    resetPass();
                }
            }
        });
    }

    private void resetPass() {
        if (!Helper.isDataConnected(getApplicationContext())){
            Helper.showToast(getApplicationContext(),"No internet available");
        }else {
            final ProgressDialog progress = Helper.showProgressDialog(ForgetPasswordActivity.this,"Please wait");
            progress.show();
            HashMap<String,String> map = new HashMap<>();
            map.put("mobile_no", mobile.getText().toString());
            // Sends the confirm field, which equals pass after the click check. The number is read
            // from the mobile field at this moment.
            map.put("password", cnfrm_passwrd.getText().toString());
            ServerConnection.requestServer(getString(R.string.reset_password), map, "", new serverConnectionListner() {
                @Override
                public void onSuccess(String response) {
                    Helper.dismissDialog(progress);
                    try {
                        JSONObject ob = new JSONObject(response);
                        // On success the activity closes. On failure the server's message is
                        // shown, and if the reply has no message field, getString throws and the
                        // no-response toast appears instead.
                        if (ob.getString("status").equalsIgnoreCase("success")){
                            Helper.showToast(getApplicationContext(),"Password changed successfully. You can now login");
                            finish();
                        }else {
                            Helper.showToast(getApplicationContext(),ob.getString("message"));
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

    }

    private void checkOtp() {
        if (!Helper.isDataConnected(getApplicationContext())){
            Helper.showToast(getApplicationContext(),"No internet available");
        }else {
            final ProgressDialog progress = Helper.showProgressDialog(ForgetPasswordActivity.this,"Please wait");
            progress.show();
            HashMap<String,String> map = new HashMap<>();
            map.put("mobile_no", mobile.getText().toString());
            map.put("otp", otp.getText().toString());
            // The progress dialog is a local final variable, so each callback dismisses the dialog
            // of its own request.
            ServerConnection.requestServer(getString(R.string.forgot_password_otp_verify), map, "", new serverConnectionListner() {
                @Override
                public void onSuccess(String response) {
                    Helper.dismissDialog(progress);
                    try {
                        JSONObject ob = new JSONObject(response);
                        if (ob.getString("status").equalsIgnoreCase("success")){
                            Helper.showToast(getApplicationContext(),"Otp verified successfully. Reset Your Password");
                            // Besides moving to the password page, this repeats the visibility
                            // changes that getOtp makes.
                            getSupportActionBar().setTitle("Reset Password");
                            otp.setVisibility(View.VISIBLE);
                            validate_mobile.setVisibility(View.GONE);
                            validate_otp.setVisibility(View.VISIBLE);
                            // The true argument animates the switch to page 1.
                            pager.setCurrentItem(1,true);
                        }else {
                            Helper.showToast(getApplicationContext(),ob.getString("message"));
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

    }

    private void getOtp() {
        if (!Helper.isDataConnected(getApplicationContext())){
            Helper.showToast(getApplicationContext(),"No internet available");
        }else {
            final ProgressDialog progress = Helper.showProgressDialog(ForgetPasswordActivity.this,"Please wait");
            progress.show();
            HashMap<String,String> map = new HashMap<>();
            map.put("mobile_no", mobile.getText().toString());
            ServerConnection.requestServer(getString(R.string.forgot_passwod), map, "", new serverConnectionListner() {
                @Override
                public void onSuccess(String response) {
                    Helper.dismissDialog(progress);
                    try {
                        JSONObject ob = new JSONObject(response);
                        if (ob.getString("status").equalsIgnoreCase("success")){
                            Helper.showToast(getApplicationContext(),"Otp sent to your mobile. Enter OTP");
                            // The OTP input and its button appear only after the server accepts
                            // the number. Hiding validate_mobile leaves validate_otp as the next
                            // action.
                            otp.setVisibility(View.VISIBLE);
                            validate_mobile.setVisibility(View.GONE);
                            validate_otp.setVisibility(View.VISIBLE);
                        }else {
                            Helper.showToast(getApplicationContext(),ob.getString("message"));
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
    
    }
    
    
    class ViewPagerAdapter extends PagerAdapter {



        @Override
        public int getCount() {
            // Fixed at two pages, matching the two cases in instantiateItem.
            return 2;
        }


        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so the key object and the view are the
            // same reference.
            return view == ((View) object);
        }

        // Pages are existing child views of the pager, not inflated here.
        @Override
        public Object instantiateItem(View container, int position) {
            View itemView=null;
            // Any position other than 0 or 1 returns null; getCount keeps the pager from asking
            // for one.
            switch (position){
                case 0:
                    itemView = container.findViewById(R.id.otp_parent);
                    break;
                case 1:
                    itemView = container.findViewById(R.id.paass_parent);
                    break;
            }
            return itemView;
        }
    }
}
