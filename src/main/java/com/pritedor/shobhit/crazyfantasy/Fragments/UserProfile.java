/*
 * Shows the stored profile of the active user in an editable form, checks the required fields, and
 * sends the edits to the server. On a success reply it stores the reply as the new active user and
 * fills the form again from it. onCreateView inflates and binds the views before initview runs;
 * initview fills the form, then sets up the radio, button and touch listeners. The gender field
 * carries the radio choice into the request. The date picker is a static nested dialog, so it
 * reaches this fragment only through the static listener, which initview sets and onDestroyView
 * clears.
 */
package com.pritedor.shobhit.crazyfantasy.Fragments;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.pritedor.shobhit.crazyfantasy.Activities.Home;
import com.pritedor.shobhit.crazyfantasy.Interfaces.serverConnectionListner;
import com.pritedor.shobhit.crazyfantasy.Modals.User;
import com.pritedor.shobhit.crazyfantasy.R;
import com.pritedor.shobhit.crazyfantasy.Utils.AppConstants;
import com.pritedor.shobhit.crazyfantasy.Utils.Helper;
import com.pritedor.shobhit.crazyfantasy.Utils.ServerConnection;
import com.pritedor.shobhit.crazyfantasy.Utils.Utils;

import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UserProfile extends Fragment {

    /**
     * Log tag used when the server reply is written to logcat.
     */
    private String tag = UserProfile.class.getSimpleName();

    @Bind(R.id.name)
    TextInputEditText name;
    @Bind(R.id.email)
    TextInputEditText email;
    @Bind(R.id.password)
    TextInputEditText password;
    @Bind(R.id.address)
    TextInputEditText address;
    @Bind(R.id.pin)
    TextInputEditText pin;
    @Bind(R.id.city)
    TextInputEditText city;
    @Bind(R.id.state)
    TextInputEditText state;
    @Bind(R.id.country)
    TextInputEditText country;
    @Bind(R.id.change)
    TextView change;
    @Bind(R.id.group)
    RadioGroup group;
    @Bind(R.id.male)
    RadioButton male;
    @Bind(R.id.female)
    RadioButton female;
    @Bind(R.id.update)
    Button update;
    @Bind(R.id.dob)
    TextInputEditText dob;

    /**
     * Made again on each send and dismissed in both the success and the error callback.
     */
    private ProgressDialog progress;

    public UserProfile() {
        // Required empty public constructor
    }

    /**
     * Static and set in initview, so the date picker dialog can reach this fragment's dob field;
     * onDestroyView clears it. The picker reads it without a null check, so the picker must only
     * open after initview has run.
     */
    private static SetDateListner listner;
    /**
     * Holds lowercase "male" or "female", the exact value sent as gender; it stays null until the
     * stored profile has a gender or the user picks one, and validateForm stops while it is null.
     */
    private String gender = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_profile, container, false);
        // Must run before initview, since initview and updateProfile use the bound fields, which
        // are null until binding.
        ButterKnife.bind(this, view);
        initview();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Drops the static reference to the old dob view, so a picker that outlives this view
        // cannot write into it through the listener.
        listner = null;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        Home.getInstance().setTitle("Profile");

    }

    private void initview() {
        // Runs before the checked-change listener is attached, so the setChecked calls inside it
        // do not reach that listener; for that reason updateProfile also sets gender itself.
        updateProfile();
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other id, such as -1 after a clearCheck, leaves gender at its previous
                // value.
                if (checkedId == R.id.male) {
                    gender = "male";
                } else if (checkedId == R.id.female) {
                    gender = "female";
                }
            }
        });

        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The connection check comes first, so with no data connection the form is neither
                // validated nor sent.
                if (Helper.isDataConnected(getActivity())) {
                    validateForm();
                } else {
                    Helper.showNoInternetToast(getActivity());
                }
            }
        });

        listner = new SetDateListner() {
            @Override
            public void onDateSelected(String date) {
                dob.setText(date);
            }

            @Override
            public void nonFormatedDate(int year, int month, int day) {
            }
        };

        dob.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the finger lift opens the picker, and returning true consumes it; down and
                // move events return false and go to the field's normal handling.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    DialogFragment newFragment = new ToDatePickerDialogClassnew();
                    newFragment.show(getActivity().getSupportFragmentManager(), "Date Picker Dialog");
                    return true;
                }
                return false;
            }
        });

        change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves password changes to the Home activity; this form has no password handling
                // of its own.
                Home.getInstance().chnagePaaword();
            }
        });

    }

    /**
     * Uses only the first data entry of the active user; with no active user the form stays as it
     * is. A null value leaves its field untouched, so after a refresh the old text stays in place.
     * The email is shown dimmed to 0.3 alpha and disabled, and it is never sent. Any gender other
     * than "Male" (case ignored) selects female.
     */
    private void updateProfile() {
        User user = Utils.getActiveUser(getActivity());

        if (user != null) {

            User.DataBean bean = user.getData().get(0);

            // A stored name is copied in only when it is non-empty, so an empty name keeps
            // whatever text the field already holds.
            if (!user.getData().get(0).getName().isEmpty()) {
                name.setText(String.format("%s", user.getData().get(0).getName()));
            }

            email.setText(user.getData().get(0).getEmail());
            email.setAlpha(0.3f);
            email.setEnabled(false);

            if (bean.getDob() != null) {
                dob.setText(bean.getDob());
            }

            if (bean.getGender() != null) {
                if (bean.getGender().equalsIgnoreCase("Male")) {
                    male.setChecked(true);
                    gender = "male";
                } else {
                    female.setChecked(true);
                    gender = "female";
                }
            }

            if (bean.getAddress() != null) {
                address.setText(bean.getAddress());
            }
            if (bean.getPincode() != null) {
                pin.setText(bean.getPincode());
            }
            if (bean.getCity() != null) {
                city.setText(bean.getCity());
            }
            if (bean.getState() != null) {
                state.setText(bean.getState());
            }
            if (bean.getCountry() != null) {
                country.setText(bean.getCountry());
            }
        }
    }

    /**
     * Checks run in this order and stop at the first failure, with a toast for that field. Name
     * and city are not checked, so they may be sent empty.
     */
    private void validateForm() {
        if (dob.getText().toString().isEmpty()) {
            Helper.showToast(getActivity(), "DOB can't be empty");
            return;
        }

        if (gender == null) {
            Helper.showToast(getActivity(), "Please select the gender");
            return;
        }

        if (address.getText().toString().isEmpty()) {
            Helper.showToast(getActivity(), "Address can't be empty");
            return;
        }

        if (pin.getText().toString().isEmpty()) {
            Helper.showToast(getActivity(), "Pin code can't be empty");
            return;
        }

        if (state.getText().toString().isEmpty()) {
            Helper.showToast(getActivity(), "State can't be empty");
            return;
        }

        if (country.getText().toString().isEmpty()) {
            Helper.showToast(getActivity(), "Country can't be empty");
            return;
        }

        sendDataToServer();

    }


    /**
     * Builds the form map and posts it to the URL in the user_profile string resource, with the
     * AppConstants.user_profile code. The user_id comes from the stored active user, not from the
     * form.
     */
    private void sendDataToServer() {
        progress = Helper.showProgressDialog(getActivity(), "Updating Profile");
        progress.show();
        HashMap<String, String> map = new HashMap<>();
        map.put("name", name.getText().toString());
        map.put("dob", dob.getText().toString());
        map.put("gender", gender);
        map.put("user_id", Utils.getActiveUser(getActivity()).getData().get(0).getUser_id());
        map.put("address", address.getText().toString());
        map.put("pincode", pin.getText().toString());
        map.put("city", city.getText().toString());
        map.put("state", state.getText().toString());
        map.put("country", country.getText().toString());
        ServerConnection.requestServer(getString(R.string.user_profile), map, AppConstants.user_profile, new serverConnectionListner() {
            @Override
            public void onSuccess(String response) {
                Helper.dismissDialog(progress);
                Helper.logcat(tag, "update profile response >>>  " + response);
                try {
                    JSONObject object = new JSONObject(response);
                    String status = object.getString("status");
                    // Only a "success" status stores the reply and refreshes the form. Any other
                    // status, or JSON that fails to parse, changes nothing and shows the
                    // no-response toast.
                    if (status.equalsIgnoreCase("success")) {
                        Helper.showToast(getActivity(), "Profile Updated successfully");
                        // Storing the raw reply as the active user is what lets the updateProfile
                        // call below show the server's version of the profile.
                        Utils.setUser(getActivity(), response);
                        updateProfile();
                    } else {
                        Helper.showNoResponse(getActivity());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Helper.showNoResponse(getActivity());
                }
            }

            @Override
            public void onError(VolleyError error) {
                Helper.dismissDialog(progress);
                error.printStackTrace();
                Helper.showNoResponse(getActivity());
            }
        });

    }

    @SuppressLint("ValidFragment")
    public static class ToDatePickerDialogClassnew extends DialogFragment
            implements DatePickerDialog.OnDateSetListener {

        private String todate;

        /**
         * Marked as needing Lollipop because the dialog uses the Material alert theme.
         */
        @Override
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // Create a new instance of DatePickerDialog and return it
            return new DatePickerDialog(getActivity(),
                    android.R.style.Theme_Material_Light_Dialog_Alert, this, year, month, day);
        }

        // leading zeros are added by hand
        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // The picker gives zero-based months, so for example 0 becomes 1 before formatting.
            month++;
            todate = year + "-" + month + "-" + day;
            // Each part under 10 gets a "0" prefix. For example, picker month 0 and day 5 become
            // month 1 and day 5, written as "01" and "05", so the result is year-01-05.
            if (month < 10) {
                if (day < 10) {
                    todate = year + "-" + "0" + month + "-" + "0" + day;
                } else {
                    todate = year + "-" + "0" + month + "-" + day;
                }

            } else {
                if (day < 10) {
                    todate = year + "-" + month + "-" + "0" + day;
                } else {
                    todate = year + "-" + month + "-" + day;

                }

            }

            // listner is the static field set by initview; it is read here without a check, so the
            // picker needs a live profile view.
            listner.onDateSelected(todate);
            // pass the picker's zero-based month
            listner.nonFormatedDate(year, month - 1, day);

        }


    }

    /**
     * Lets the picker hand its result back: onDateSelected takes the zero-padded year-month-day
     * text, and nonFormatedDate takes the raw parts with a zero-based month.
     */
    public interface SetDateListner {
        void onDateSelected(String date);

        void nonFormatedDate(int year, int month, int day);
    }
}
