/*
 * A form for changing the signed-in user's password. Tapping update first checks for a data
 * connection. validateForm then compares the new and confirm fields, and only when they match does
 * updateServer post the user id and the old and new passwords through ServerConnection. A progress
 * dialog is shown before the request and dismissed in both the success and error callbacks, and
 * each outcome is shown as a toast.
 */
package com.pritedor.shobhit.crazyfantasy.Fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class ChangePasswordFrag extends Fragment {

    /**
     * Log tag used when printing the server's reply.
     */
    private String tag = ChangePasswordFrag.class.getSimpleName();
    @Bind(R.id.current_password)
    TextInputEditText current_password;
    @Bind(R.id.new_password)
    TextInputEditText new_password;
    @Bind(R.id.confirm_password)
    TextInputEditText confirm_password;
    @Bind(R.id.update)
    Button update;
    /**
     * Created by updateServer and dismissed by its callbacks; each request replaces the previous
     * dialog.
     */
    private ProgressDialog progress;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_change_password, container, false);
        ButterKnife.bind(ChangePasswordFrag.this, v);
        // Runs after binding, because initView uses the bound update button.
        initView();
        return v;
    }

    private void initView() {
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The connection is checked before the form, so an offline user sees the
                // no-internet toast even when the passwords differ.
                if (Helper.isDataConnected(getActivity())){
                    validateForm();
                } else {
                    Helper.showNoInternetToast(getActivity());
                }
            }
        });
    }

    private void validateForm() {
        // Only exact, case-sensitive equality is tested. Two empty fields match and pass, and the
        // current password field is not checked for content.
        if (!confirm_password.getText().toString().equals(new_password.getText().toString())){
            Helper.showToast(getActivity(), "Password doesn't match");
            return;
        }

        updateServer();
    }

    private void updateServer() {
        progress = Helper.showProgressDialog(getActivity(), "Updating password");
        progress.show();
        // The body has three keys: user_id from Helper.getUserId, and the old and new passwords
        // exactly as typed, without trimming.
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", Helper.getUserId(getActivity()));
        map.put("old_password", current_password.getText().toString());
        map.put("new_password", new_password.getText().toString());

        // The URL comes from the change_password string resource, and AppConstants.change_password
        // is passed along with it; the listener gets either the reply text or the Volley error.
        ServerConnection.requestServer(getString(R.string.change_password), map, AppConstants.change_password, new serverConnectionListner() {
            @Override
            public void onSuccess(String response) {
                Helper.dismissDialog(progress);
                Helper.logcat(tag, "change password >>>  " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The response must carry a "status" string. Any value other than "success"
                    // shows the server's "data" field as the message. A missing key or malformed
                    // body ends in the catch, which shows the no-response toast.
                    if (jsonObject.getString("status").equalsIgnoreCase("success")){
                        Helper.showToast(getActivity(), "Password changed successfully");
                    } else {
                        Helper.showToast(getActivity(), new JSONObject(response).getString("data"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Helper.showNoResponse(getActivity());
                }
            }

            @Override
            public void onError(VolleyError error) {
                // A network or server failure dismisses the dialog and shows the same no-response
                // toast as a malformed reply.
                Helper.dismissDialog(progress);
                Helper.showNoResponse(getActivity());
            }
        });
    }
}
