/*
 * Runs the sign-in flow. onCreate either forwards a user already stored by Utils to Home or shows
 * the form. The login button calls validateForm, which checks the fields and the connection before
 * login posts the credentials through ServerConnection. Both listener callbacks close the shared
 * progress dialog first. On success the reply is stored and Home opens; otherwise the server's
 * message is shown.
 */
package com.pritedor.shobhit.crazyfantasy.Activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.android.volley.VolleyError;
import com.facebook.FacebookSdk;
import com.pritedor.shobhit.crazyfantasy.Interfaces.serverConnectionListner;
import com.pritedor.shobhit.crazyfantasy.R;
import com.pritedor.shobhit.crazyfantasy.Utils.Helper;
import com.pritedor.shobhit.crazyfantasy.Utils.ServerConnection;
import com.pritedor.shobhit.crazyfantasy.Utils.Utils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's start. A stored user goes straight to Home; otherwise the email or mobile and the
 * password are sent to the login endpoint, and the reply is stored as the active user.
 */
public class Login extends AppCompatActivity {

    private String tag = Login.class.getSimpleName();
    private EditText username;
    private EditText password;
    private ProgressDialog progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before the stored-user check, so the Facebook SDK is set up on every launch,
        // including those that skip the form.
        FacebookSdk.sdkInitialize(getApplicationContext());
        if (Utils.getActiveUser(getApplicationContext()) != null) {
            openHome();
            // setContentView and the listeners are skipped because openHome has already finished
            // this activity.
            return;
        }
        setContentView(R.layout.activity_login);
        username = (EditText) findViewById(R.id.username);
        password = (EditText) findViewById(R.id.password);
        findViewById(R.id.login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateForm();
            }
        });
        findViewById(R.id.forgot_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Login.this, ForgetPasswordActivity.class));
            }
        });
    }

    private void validateForm() {
        // Checks stop at the first failure, in this order: blank or whitespace-only username,
        // empty password, no connection. The password is not trimmed, so one made only of spaces
        // passes and is sent as typed.
        if (username.getText().toString().trim().isEmpty()) {
            Helper.showToast(getApplicationContext(), "Please enter email or mobile number");
        } else if (password.getText().toString().isEmpty()) {
            Helper.showToast(getApplicationContext(), "Please enter password");
        } else if (!Helper.isDataConnected(getApplicationContext())) {
            Helper.showNoInternetToast(getApplicationContext());
        } else {
            login();
        }
    }

    private void login() {
        // The dialog is kept in a field so that both callbacks below can dismiss it.
        progress = Helper.showProgressDialog(this, "Signing in");
        progress.show();
        HashMap<String, String> params = new HashMap<>();
        params.put("username", username.getText().toString().trim());
        params.put("password", password.getText().toString());
        ServerConnection.requestServer(getString(R.string.login), params, "login", new serverConnectionListner() {
            @Override
            public void onSuccess(String response) {
                Helper.dismissDialog(progress);
                Helper.logcat(tag, "login >>>  " + response);
                try {
                    JSONObject object = new JSONObject(response);
                    // Any casing of "success" counts. If the reply has no status key, or a failed
                    // reply has no message key, a JSONException is thrown; it is caught below, and
                    // the user stays on the form with no toast.
                    if (object.getString("status").equalsIgnoreCase("success")) {
                        Utils.setUser(getApplicationContext(), response);
                        Utils.setLogin(getApplicationContext(), true);
                        openHome();
                    } else {
                        Helper.showToast(getApplicationContext(), object.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                Helper.dismissDialog(progress);
                // Every Volley failure gets the same toast, and error is never inspected.
                Helper.showNoResponse(getApplicationContext());
            }
        });
    }

    private void openHome() {
        startActivity(new Intent(this, Home.class));
        // finish() takes Login off the back stack, so Back from Home does not return here.
        finish();
    }
}
