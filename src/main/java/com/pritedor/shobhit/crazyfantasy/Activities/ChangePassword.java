/*
 * Lets the signed-in user change their password. The update button checks for a data connection,
 * then that the new and confirmation entries are equal, and then posts the user id with the old
 * and new passwords. A success status returns RESULT_OK to the caller and closes the screen. Any
 * other status shows the server's message, while network failures and unreadable replies show
 * Helper's no-response message. The progress dialog is kept in a field so the response handlers
 * can close it.
 */
package com.pritedor.shobhit.crazyfantasy.Activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.pritedor.shobhit.crazyfantasy.Interfaces.serverConnectionListner;
import com.pritedor.shobhit.crazyfantasy.R;
import com.pritedor.shobhit.crazyfantasy.Utils.AppConstants;
import com.pritedor.shobhit.crazyfantasy.Utils.Helper;
import com.pritedor.shobhit.crazyfantasy.Utils.ServerConnection;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePassword extends AppCompatActivity {

    /**
     * Prefix for this screen's log lines.
     */
    private String tag=ChangePassword.class.getSimpleName();

    @Bind(R.id.current_password)
    TextInputEditText current_password;
    @Bind(R.id.new_password)
    TextInputEditText new_password;
    @Bind(R.id.confirm_password)
    TextInputEditText confirm_password;
    @Bind(R.id.update)
    Button update;
    /**
     * Set by updateServer and closed in both response handlers.
     */
    private ProgressDialog progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // Must follow setContentView so that the four views can be found in the inflated layout.
        ButterKnife.bind(this);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        initView();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts as the back key, and the superclass result is still returned.
        if(item.getItemId() == android.R.id.home){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void initView() {
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Helper.isDataConnected(getApplicationContext())) {
                    validateForm();
                }else{
                    Helper.showNoInternetToast(getApplicationContext());
                }

            }
        });

    }

    private void validateForm() {
        // Only the new and confirmation entries are compared, exactly and case-sensitively. Two
        // empty fields count as a match, and the current password is not checked here.
        if(!confirm_password.getText().toString().equals(new_password.getText().toString())){
            Helper.showToast(getApplicationContext(),"Password doesn't match");
            return;
        }
        updateServer();
    }

    private void updateServer() {
        progress = Helper.showProgressDialog(this, "Updating password");
        progress.show();
        HashMap<String,String> map=new HashMap<>();
        // The user id comes from Helper.getUserId, and both passwords are sent exactly as typed.
        map.put("user_id",Helper.getUserId(getApplicationContext()));
        map.put("old_password",current_password.getText().toString());
        map.put("new_password",new_password.getText().toString());
        ServerConnection.requestServer(getString(R.string.change_password), 
                map,
                AppConstants.change_password,
                new serverConnectionListner() {
                    @Override
                    public void onSuccess(String data) {
                        // The dialog is closed before parsing, so it is gone whichever branch
                        // follows.
                        Helper.dismissDialog(progress);
                        Helper.logcat(tag,"change password >>>  "+data);
                        try {
                            JSONObject object=new JSONObject(data);
                            if(object.getString("status").equalsIgnoreCase("success")){
                                Helper.showToast(getApplicationContext(),"Password changed successfully");
                                // RESULT_OK tells the starting activity that the change went
                                // through; finish then closes this screen.
                                setResult(RESULT_OK);
                                finish();
                            }else{
                                // On a non-success status the server's "data" text is shown. If
                                // that key is missing, or the body is malformed, the no-response
                                // toast appears.
                                Helper.showToast(getApplicationContext(),new JSONObject(data).getString("data"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Helper.showNoResponse(getApplicationContext());
                        }

                    }

                    @Override
                    public void onError(VolleyError error) {
                        // A network error shows the same no-response message as an unreadable
                        // reply.
                        Helper.dismissDialog(progress);
                        Helper.showNoResponse(getApplicationContext());
                    }
                });
    }
}
