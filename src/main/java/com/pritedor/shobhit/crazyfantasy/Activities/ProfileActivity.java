/*
 * Shows the signed-in user's stored profile in an editable form, lets the user pick a birth date
 * and gender, and posts the edited fields to the server. onCreate binds the views and calls
 * initview, which fills the form through updateProfile and then attaches the listeners. The update
 * button runs a connectivity check, then validateForm, then sendDataToServer. A success reply is
 * saved as the new stored user and the form is filled again from it. The nested date dialog
 * fragment is static, so it reports the picked date back through the static listner field.
 */
package com.pritedor.shobhit.crazyfantasy.Activities;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.pritedor.shobhit.crazyfantasy.Fragments.UserProfile;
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

public class ProfileActivity extends AppCompatActivity {

    @Bind(R.id.name)
    TextInputEditText name;
    @Bind(R.id.email)
    TextInputEditText email;
    @Bind(R.id.password)
    TextInputEditText password;
    @Bind(R.id.dob)
    TextInputEditText dob;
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
    /**
     * A new dialog is created for each request in sendDataToServer and dismissed in both the
     * success and error callbacks.
     */
    private ProgressDialog progress;
    /**
     * Null means no gender chosen, and validateForm refuses to send while it is null. It only ever
     * holds "male" or "female", set either from stored data or by the radio group.
     */
    private String gender = null;
    /**
     * Log tag for the server response, built from UserProfile's simple name rather than this
     * class.
     */
    private String tag = UserProfile.class.getSimpleName();

    /**
     * Opens a date picker on today's date and reports the pick to listner twice: once as a
     * year-month-day string with zero-padded month and day, and once as the raw numbers.
     */
    @SuppressLint("ValidFragment")
    public static class ToDatePickerDialogClassnew extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        private String todate;

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // The picker always starts on the current date in the default time zone, whatever dob
            // already shows.
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // The Material dialog theme exists only from API 21, which is why this method carries
            // RequiresApi(LOLLIPOP).
            return new DatePickerDialog(getActivity(), android.R.style.Theme_Material_Light_Dialog_Alert, this, year, month, day);
        }

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

            // Calendar months are zero-based, so monthOfYear + 1 is the calendar month. The
            // branches below add a leading zero to a month or day under 10. For example,
            // monthOfYear 2 with day 5 gives "-03-05" after the year, and monthOfYear 10 with day
            // 25 gives "-11-25".
            todate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
            if (monthOfYear + 1 < 10) {
                if (dayOfMonth < 10) {
                    todate = year + "-" + "0" + (monthOfYear + 1) + "-" + "0" + dayOfMonth;
                } else {
                    todate = year + "-" + "0" + (monthOfYear + 1) + "-" + dayOfMonth;
                }
            } else {
                if (dayOfMonth < 10) {
                    todate = year + "-" + (monthOfYear + 1) + "-" + "0" + dayOfMonth;
                } else {
                    todate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                }
            }
            listner.onDateSelected(todate);
            // monthOfYear is passed here still zero-based, not the +1 value used in the string.
            listner.nonFormatedDate(year, monthOfYear, dayOfMonth);
        }
    }

    /**
     * Static so the static dialog fragment can reach it. Each initview replaces it, so the latest
     * activity receives the picked dates. onDestroy clears it.
     */
    private static SetDateListner listner;

    /**
     * The date dialog reports a pick through this callback: onDateSelected gets the padded string
     * and nonFormatedDate the raw values.
     */
    public interface SetDateListner {
        void onDateSelected(String date);

        void nonFormatedDate(int year, int monthOfYear, int dayOfMonth);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        // Binding must follow setContentView, because the views come from the inflated layout. It
        // must also precede initview, which uses every bound field.
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        initview();
    }

    @Override
    protected void onDestroy() {
        // Dropping the static reference stops it from keeping this destroyed activity's anonymous
        // listener, and the dob field through it, alive.
        listner = null;
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow enabled in onCreate acts like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void initview() {
        // Runs before the radio group listener is attached, so the setChecked calls in
        // updateProfile do not go through it; updateProfile sets gender itself.
        updateProfile();
        /**
         * RadioGroup select on checkChanged listner
         * */
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other id, such as -1 when the group is cleared, leaves gender unchanged.
                if (checkedId == R.id.male) {
                    gender = "male";
                } else if (checkedId == R.id.female)
                    gender = "female";
            }
        });
        /**
         * Update Button Click
         * */
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation and the request run only when a data connection is reported;
                // otherwise only a toast is shown.
                if (Helper.isDataConnected(getApplicationContext()))
                    validateForm();
                else
                    Helper.showNoInternetToast(getApplicationContext());
            }
        });

        /**
         * Date Picker listner
         * */
        listner = new SetDateListner() {
            @Override
            public void onDateSelected(String date) {
                // Only the padded string is used; nonFormatedDate has an empty body, so the raw
                // values are dropped.
                dob.setText(date);
            }

            @Override
            public void nonFormatedDate(int year, int monthOfYear, int dayOfMonth) {

            }
        };
        /**
         * DOB Click listner
         * */
        dob.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the finger-lift opens the picker, and returning true consumes that event.
                // Other actions return false and get the default handling. Each lift creates and
                // shows a new dialog fragment.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    ToDatePickerDialogClassnew todate = new ToDatePickerDialogClassnew();
                    todate.show(getSupportFragmentManager(), "Date Picker Dialog");
                    return true;
                }
                return false;
            }
        });
        /**
         * Change Password TextView Click
         * */
        change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chnagePaaword();
            }
        });
    }

    private void chnagePaaword() {
        Intent i = new Intent(ProfileActivity.this, ChangePassword.class);
        // Launched with request code 202 so the result can be matched to this request.
        startActivityForResult(i, 202);
    }

    /**
     * Setting up the active user data in Activity
     */
    private void updateProfile() {
        // When there is no active user the form is left untouched. Otherwise the first entry of
        // the user's data list is used, so that list must not be empty.
        User user = Utils.getActiveUser(getApplicationContext());
        if (user != null) {
            User.DataBean dataBean = user.getData().get(0);
            // The name is written only when it is non-empty.
            if (!user.getData().get(0).getName().isEmpty())
                name.setText(String.format("%s", user.getData().get(0).getName()));
            email.setText(user.getData().get(0).getEmail());
            // The email is dimmed and disabled so it cannot be edited. It is also never included
            // in the update request.
            email.setAlpha(0.3f);
            email.setEnabled(false);
            if (dataBean.getDob() != null)
                dob.setText(dataBean.getDob());
            if (dataBean.getGender() != null) {
                // The match is case-insensitive, so "MALE" checks male, and any other non-null
                // value checks female.
                if (dataBean.getGender().equalsIgnoreCase("Male")) {
                    male.setChecked(true);
                    gender = "male";
                } else {
                    female.setChecked(true);
                    gender = "female";
                }
            }
            // Null fields are skipped, so when the form is refilled after an update, a field that
            // came back null keeps the text it already showed.
            if (dataBean.getAddress() != null)
                address.setText(dataBean.getAddress());
            if (dataBean.getPincode() != null)
                pin.setText(dataBean.getPincode());
            if (dataBean.getCity() != null)
                city.setText(dataBean.getCity());
            if (dataBean.getState() != null)
                state.setText(dataBean.getState());
            if (dataBean.getCountry() != null)
                country.setText(dataBean.getCountry());
        }
    }

    /**
     * Validating the Update Profile Form Fields
     */
    private void validateForm() {
        // The checks run in this fixed order and stop at the first failure, showing one toast.
        // Name and city are not checked and may be sent empty.
        if (dob.getText().toString().isEmpty())
            Helper.showToast(getApplicationContext(), "DOB can't be empty");
        else if (gender == null)
            Helper.showToast(getApplicationContext(), "Please select the gender");
        else if (address.getText().toString().isEmpty())
            Helper.showToast(getApplicationContext(), "Address can't be empty");
        else if (pin.getText().toString().isEmpty())
            Helper.showToast(getApplicationContext(), "Pin code can't be empty");
        else if (state.getText().toString().isEmpty())
            Helper.showToast(getApplicationContext(), "State can't be empty");
        else if (country.getText().toString().isEmpty())
            Helper.showToast(getApplicationContext(), "Country can't be empty");
        else
            sendDataToServer();
    }


    /**
     * Update profile request to the server
     */
    private void sendDataToServer() {

        // Shown before the request and dismissed in whichever callback fires.
        progress = Helper.showProgressDialog(this, "Updating Profile");
        progress.show();
        HashMap<String, String> params = new HashMap<>();
        params.put("name", name.getText().toString());
        params.put("dob", dob.getText().toString());
        // gender is non-null here because validateForm refuses to call this method while it is
        // null.
        params.put("gender", gender);
        // user_id is read from the stored user again rather than from the form.
        params.put("user_id", Utils.getActiveUser(getApplicationContext()).getData().get(0).getUser_id());
        params.put("address", address.getText().toString());
        params.put("pincode", pin.getText().toString());
        params.put("city", city.getText().toString());
        params.put("state", state.getText().toString());
        params.put("country", country.getText().toString());

        ServerConnection.requestServer(getString(R.string.user_profile), params, AppConstants.user_profile, new serverConnectionListner() {
            @Override
            public void onSuccess(String response) {
                Helper.dismissDialog(progress);
                Helper.logcat(tag, "update profile response >>>  " + response);
                try {
                    JSONObject object = new JSONObject(response);
                    // getString also throws JSONException when the reply has no "status" key, so
                    // that case ends in the catch below as well.
                    String status = object.getString("status");
                    // Any other status, or a body that is not valid JSON, shows the no-response
                    // toast.
                    if (status.equalsIgnoreCase("success")) {
                        Helper.showToast(getApplicationContext(), "Profile Updated successfully");
                        // The whole response is saved as the active user, and updateProfile then
                        // reads it back. setResult(RESULT_OK) tells the launching activity that
                        // the profile changed once this one finishes.
                        Utils.setUser(getApplicationContext(), response);
                        setResult(RESULT_OK);
                        updateProfile();
                    } else {
                        Helper.showNoResponse(getApplicationContext());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Helper.showNoResponse(getApplicationContext());
                }
            }

            @Override
            public void onError(VolleyError error) {
                // The progress dialog is dismissed before the error toast, as on the success path.
                Helper.dismissDialog(progress);
                error.printStackTrace();
                Helper.showNoResponse(getApplicationContext());
            }
        });
    }
}
