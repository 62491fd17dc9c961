/*
 * A form that creates a user contest for one fixture. newInstance puts the fixture id in the
 * arguments, and onCreateView reads it into fix_id before initView wires up the form. As the
 * winning amount or team size is typed, text watchers fill entry_fee from calculatePercent.
 * Tapping create runs validateForm, which checks each field and then the data connection before
 * endDataToServer posts the form behind a progress dialog and shows the result as a toast.
 */
package com.pritedor.shobhit.crazyfantasy.Fragments;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.pritedor.shobhit.crazyfantasy.Interfaces.serverConnectionListner;
import com.pritedor.shobhit.crazyfantasy.R;
import com.pritedor.shobhit.crazyfantasy.Utils.AppConstants;
import com.pritedor.shobhit.crazyfantasy.Utils.Helper;
import com.pritedor.shobhit.crazyfantasy.Utils.ServerConnection;
import com.pritedor.shobhit.crazyfantasy.Utils.Utils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateContest extends Fragment {

    /**
     * Stays null when the fragment is created without arguments; a null fixture_id value then goes
     * into the request map.
     */
    private String fix_id = null;
    private String tag = CreateContest.class.getSimpleName();
    @Bind(R.id.name)
    TextInputEditText name;
    @Bind(R.id.winning)
    TextInputEditText winning;
    @Bind(R.id.size)
    TextInputEditText size;
    /**
     * Filled in by the watchers from winning and size. validateForm treats empty text here as a
     * missing fee.
     */
    @Bind(R.id.entry_fee)
    TextView entry_fee;
    @Bind(R.id.create)
    Button create;
    /**
     * Created in endDataToServer and dismissed in whichever callback answers the request.
     */
    private ProgressDialog progress;

    public static CreateContest newInstance(String fixId){
        CreateContest createContest = new CreateContest();
        Bundle bundle = new Bundle();
        bundle.putString("fix_id", fixId);
        createContest.setArguments(bundle);
        return createContest;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_create_contest, container, false);
        // Binding must come before initView, which adds listeners to the bound fields.
        ButterKnife.bind(CreateContest.this, v);
        if (getArguments() != null){
            fix_id = getArguments().getString("fix_id");
        }
        initView();
        return v;
    }

    private void initView() {
        // Both watchers recompute the entry fee whenever winning or size changes, but only once
        // both fields hold text. A value that gives no fee clears it.
        winning.addTextChangedListener(new TextWatcher() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!size.getText().toString().trim().isEmpty() && !winning.getText().toString().trim().isEmpty()) {
                    try {
                        // The check trims but parsing does not, so text with surrounding spaces
                        // throws and clears the fee. For example, winning 500 and size 4 gives 125
                        // plus 12.5, shown as 137.5.
                        entry_fee.setText(Float.toString(calculatePercent(size.getText().toString(), winning.getText().toString())));
                    } catch (NumberFormatException e) {
                        // Reached for a size of 0 or text that is not a whole number, such as
                        // 12.5, so an earlier fee is not left on screen.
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
                // Here winning is tested without trim, so a winning of only spaces passes this
                // test, then fails to parse and clears the fee.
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



    /**
     * Checks run in form order and stop at the first empty field with that field's toast. The
     * connection is checked last, so the no-internet message appears only for a complete form.
     */
    private void validateForm() {
        if (name.getText().toString().trim().isEmpty()){
            Helper.showToast(getActivity(), "Please enter contest name");
            return;
        }

        if (winning.getText().toString().trim().isEmpty()){
            Helper.showToast(getActivity(), "Please enter contest winning");
            return;
        }

        if (size.getText().toString().trim().isEmpty()){
            Helper.showToast(getActivity(), "Please enter contest team size");
            return;
        }

        // Empty when the last calculation failed, for instance for a team size of 0.
        if (entry_fee.getText().toString().trim().isEmpty()){
            Helper.showToast(getActivity(), "Please enter contest entry fees");
            return;
        }

        if (Helper.isDataConnected(getActivity())){
            endDataToServer();
        } else {
            Helper.showNoInternetToast(getActivity());
        }
    }

    private void endDataToServer() {
        progress = Helper.showProgressDialog(getActivity(), "Creating Contest");
        progress.show();
        HashMap<String, String> map = new HashMap<>();
        // The user id comes from the first entry of the stored active user's data list.
        map.put("user_id", Utils.getActiveUser(getActivity()).getData().get(0).getUser_id());
        map.put("fixture_id", fix_id);
        // Values are sent as shown on screen, so entry_fee carries the Float.toString form such as
        // 110.0, and winning and size are not trimmed.
        map.put("entry_fee", entry_fee.getText().toString());
        map.put("total_winning_amount", winning.getText().toString());
        map.put("number_of_teams", size.getText().toString());
        map.put("contest_name", name.getText().toString());


        ServerConnection.requestServer(getString(R.string.user_contests), map, AppConstants.user_contests, new serverConnectionListner() {
            @Override
            public void onSuccess(String response) {

                Helper.dismissDialog(progress);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Any status other than success shows a fixed message, and the server's reason
                    // is not displayed. A missing status key ends in the catch below.
                    if (jsonObject.getString("status").equalsIgnoreCase("success")){
                        Helper.showToast(getActivity(), "Contest created successfully");
                    } else {
                        Helper.showToast(getActivity(), "Unable to create contest at this moment");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Helper.showNoResponse(getActivity());
                }
            }

            @Override
            public void onError(VolleyError error) {
                // A failed request dismisses the dialog and shows the same no-response toast as a
                // malformed reply.
                Helper.dismissDialog(progress);
                Helper.showNoResponse(getActivity());
            }
        });

    }

    /**
     * Per-team share of the winnings plus 10 percent. For example, winning 1000 and size 10 gives
     * 100 plus 10, so 110.0. A string that does not parse as int, or a size of 0, throws
     * NumberFormatException, and the watchers then clear the entry fee.
     */
    private float calculatePercent(String size, String win) {
        // Zero is rejected first so that it is reported through the exception the watchers already
        // catch. Otherwise the float division below would give Infinity rather than an error.
        if (Integer.parseInt(size) == 0) {
            throw new NumberFormatException("Team size 0");
        }
        // The cast makes this a float division, so a winning of 1000 over a size of 3 gives about
        // 333.33 rather than 333.
        float i = (float) Integer.parseInt(win) / Integer.parseInt(size);
        float j = 10 * i / 100;
        return i + j;
    }

}
