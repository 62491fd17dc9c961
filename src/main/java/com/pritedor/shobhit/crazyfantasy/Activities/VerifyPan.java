/*
 * Runs a three-step verification screen: email and mobile checked by one-time codes, then a PAN
 * card image upload, then bank details with a cheque image. Three tabs swap which scrolling panel
 * is visible. Each tab asks the server for its step's status and shows either a verified layout, a
 * status line or the entry form. Images come from the camera or the gallery through
 * onActivityResult and pass through a crop screen. They end up in filePath for the PAN form or
 * chequePath for the bank form, and the two upload methods send them as Retrofit multipart
 * requests. Status checks and code requests go through ServerConnection with Volley callbacks, and
 * the PAN tab opens only after the status reply has marked both email and mobile verified.
 */
package com.pritedor.shobhit.crazyfantasy.Activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.chaos.view.PinView;
import com.pritedor.shobhit.crazyfantasy.Interfaces.serverConnectionListner;
import com.pritedor.shobhit.crazyfantasy.Modals.ProfilePicUpload;
import com.pritedor.shobhit.crazyfantasy.Modals.User;
import com.pritedor.shobhit.crazyfantasy.R;
import com.pritedor.shobhit.crazyfantasy.Retrofit.ApiServices;
import com.pritedor.shobhit.crazyfantasy.Retrofit.FileUploadService;
import com.pritedor.shobhit.crazyfantasy.Retrofit.ProgressRequestBody;
import com.pritedor.shobhit.crazyfantasy.Utils.Helper;
import com.pritedor.shobhit.crazyfantasy.Utils.RealPathUtil;
import com.pritedor.shobhit.crazyfantasy.Utils.ServerConnection;
import com.pritedor.shobhit.crazyfantasy.Utils.Utils;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The bound fields below have no access modifier so that VerifyPan$$ViewBinder in this package can
 * assign them. ButterKnife.bind in onCreate fills them all before any listener is attached.
 */
public class VerifyPan extends AppCompatActivity {

    /**
     * PAN form: select opens the camera or gallery chooser, and file_parent, thumbnail and
     * file_name preview the chosen image. upload validates name, pan_nu, dob, the image and the
     * state spinner before sending them.
     */
    @Bind(R.id.select)
    Button select;
    @Bind(R.id.file_parent)
    LinearLayout file_parent;
    @Bind(R.id.thumbnail)
    ImageView thumbnail;
    @Bind(R.id.file_name)
    TextView file_name;
    @Bind(R.id.name)
    EditText name;
    @Bind(R.id.pan_nu)
    EditText pan_nu;
    @Bind(R.id.dob)
    EditText dob;
    @Bind(R.id.state)
    Spinner state;
    @Bind(R.id.upload)
    Button upload;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Mobile step: verify_mobile holds the entry form, verify_mobile_button asks for a code,
     * pinView takes the code and verify submits it. verified_mobile with mobile_num replaces the
     * form once the status reply says the number is verified.
     */
    @Bind(R.id.verify_mobile)
    LinearLayout verify_mobile;
    @Bind(R.id.mobile)
    TextInputEditText mobile;
    @Bind(R.id.pinView)
    PinView pinView;
    @Bind(R.id.verify_mobile_button)
    Button verify_mobile_button;
    @Bind(R.id.verify)
    Button verify;
    @Bind(R.id.verified_mobile)
    LinearLayout verified_mobile;
    @Bind(R.id.mobile_num)
    TextView mobile_num;
    @Bind(R.id.mobile_email_main_parent)
    NestedScrollView mobile_email_main_parent;
    @Bind(R.id.pan_main_parent)
    NestedScrollView pan_main_parent;
    /**
     * Email step, laid out like the mobile one: email_verify_parent is the form,
     * verify_email_button requests a code, pinView_email and verify_email submit it, and
     * verified_email with email_num is the verified view.
     */
    @Bind(R.id.email_verify_parent)
    LinearLayout email_verify_parent;
    @Bind(R.id.email)
    TextInputEditText email;
    @Bind(R.id.pinView_email)
    PinView pinView_email;
    @Bind(R.id.verify_email_button)
    Button verify_email_button;
    @Bind(R.id.verify_email)
    Button verify_email;
    @Bind(R.id.verified_email)
    LinearLayout verified_email;
    @Bind(R.id.email_num)
    TextView email_num;
    @Bind(R.id.edit_mobile)
    TextView edit_mobile;
    /**
     * Tab labels. Each label's click handler makes its own selector view visible and hides the
     * other two.
     */
    @Bind(R.id.email_cat)
    TextView email_cat;
    @Bind(R.id.pan_cat)
    TextView pan_cat;
    @Bind(R.id.bank_cat)
    TextView bank_cat;
    /**
     * status, fill_pan_parent, pan_verified_lay and pan_status_lay are the PAN outcomes that
     * parsePanResponse chooses between.
     */
    @Bind(R.id.status)
    TextView status;
    @Bind(R.id.fill_pan_parent)
    LinearLayout fill_pan_parent;
    @Bind(R.id.pan_verified_lay)
    LinearLayout pan_verified_lay;
    @Bind(R.id.pan_status_lay)
    LinearLayout pan_status_lay;
    @Bind(R.id.email_selector)
    View email_selector;
    @Bind(R.id.pan_selector)
    View pan_selector;
    @Bind(R.id.bank_selector)
    View bank_selector;
    /**
     * Bank panel: the cheque chooser and preview, the eight account text fields, upload_acc, and
     * the fill, verified and status layouts that getBankVerificationStatus toggles.
     */
    @Bind(R.id.acc_mainParent)
    NestedScrollView acc_mainParent;
    @Bind(R.id.checque_select)
    Button checque_select;
    @Bind(R.id.file_parent_acc)
    LinearLayout file_parent_acc;
    @Bind(R.id.thumbnail_acc)
    ImageView thumbnail_acc;
    @Bind(R.id.file_name_acc)
    TextView file_name_acc;
    @Bind(R.id.acc_name)
    TextInputEditText acc_name;
    @Bind(R.id.acc_num)
    TextInputEditText acc_num;
    @Bind(R.id.bank_name)
    TextInputEditText bank_name;
    @Bind(R.id.branch)
    TextInputEditText branch;
    @Bind(R.id.ifsc)
    TextInputEditText ifsc;
    @Bind(R.id.address)
    TextInputEditText address;
    @Bind(R.id.city)
    TextInputEditText city;
    @Bind(R.id.state_acc)
    TextInputEditText state_acc;
    @Bind(R.id.upload_acc)
    Button upload_acc;
    @Bind(R.id.acc_fill_parent)
    LinearLayout acc_fill_parent;
    @Bind(R.id.acc_verified_lay)
    LinearLayout acc_verified_lay;
    @Bind(R.id.acc_status_lay)
    LinearLayout acc_status_lay;
    @Bind(R.id.acc_status)
    TextView acc_status;


    private String tag = VerifyPan.class.getSimpleName();

    /**
     * Request code used when camera and storage are requested together for the PAN. The cheque
     * chooser requests them under its camera code 1032.
     */
    private static final int MULTI_PERMISSION_CODE = 1111;
    /**
     * Paths of the last PAN image and the last cheque image picked. validateForm and
     * validate_acc_form only test their own for null.
     */
    private String filePath;
    private String chequePath;
    private StringBuilder strinToset;
    private Uri fileUri; // file url to store the captured image
    /**
     * Assigned only by the spinner's selection listener in populateSpinner, and sent as the PAN
     * form's state part.
     */
    private String state_string = null;

    /**
     * Request code for the PAN camera capture. The PAN gallery uses 11 and the cheque flow uses
     * 1032 for the camera and 1033 for the gallery. onActivityResult branches on these four codes
     * and, for crop results, on req.
     */
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    /**
     * The only type that getOutputMediaFile turns into a file; any other value makes it return
     * null.
     */
    private static final int MEDIA_TYPE_IMAGE = 1;


    /**
     * Static so that the static date picker fragment can reach it. initView assigns it, and that
     * runs before any touch handler can open the picker.
     */
    private static SetDateListner listner;

    /**
     * onDateSelected receives the zero-padded year-month-day text. nonFormatedDate receives the
     * picker's raw values, where month counts from 0.
     */
    public interface SetDateListner {

        void onDateSelected(String date);

        void nonFormatedDate(int year, int month, int day);
    }


    /**
     * Set to true only from server replies and never set back to false in this class. pan_cat
     * reads the email and mobile flags to decide whether the PAN tab may open.
     */
    private boolean is_email_verified = false;
    private boolean is_mobile_verified = false;
    private boolean is_pan_verified = false;

    /**
     * Request code that started the pending crop. The crop result comes back under its own request
     * code, and this value is the only way to tell a PAN crop from a cheque crop. It is saved in
     * the instance state with fileUri.
     */
    private int req = 0;

    /**
     * True when the starting intent carries a "verify" extra, whatever its value.
     */
    private boolean is_verify_request = false;


    /**
     * The order of these steps matters. ButterKnife.bind has to run before
     * setSupportActionBar(toolbar) and before initView, because both use bound fields. initView
     * also sends the first email and mobile status request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_pan);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        getIntentData();
        initView();
        handleonClickes();
    }

    /**
     * The getExtras null check covers an intent started with no extras at all. After that, only
     * the presence of the key is tested.
     */
    private void getIntentData() {
        if (getIntent().getExtras() != null) {
            if (getIntent().hasExtra("verify")) {
                is_verify_request = true;
            }
        }
    }

    /**
     * Each tab shows its own panel and selector, hides the other two pairs, and then requests that
     * step's status again, so every tap queries the server.
     */
    private void handleonClickes() {

        email_cat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mobile_email_main_parent.setVisibility(View.VISIBLE);
                pan_main_parent.setVisibility(View.GONE);
                pan_selector.setVisibility(View.GONE);
                email_selector.setVisibility(View.VISIBLE);

                acc_mainParent.setVisibility(View.GONE);
                bank_selector.setVisibility(View.GONE);

                getEmailAndMobileStatus();

            }
        });

        pan_cat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flags come from the most recent status reply. Until a reply has set them,
                // they are false, so the tab only shows the toast and changes nothing.
                if (is_email_verified && is_mobile_verified) {
                    mobile_email_main_parent.setVisibility(View.GONE);
                    pan_main_parent.setVisibility(View.VISIBLE);
                    email_selector.setVisibility(View.GONE);
                    pan_selector.setVisibility(View.VISIBLE);
                    acc_mainParent.setVisibility(View.GONE);
                    bank_selector.setVisibility(View.GONE);

                    getPanVerificationstatus();

                } else

                {
                    Helper.showToast(getApplicationContext(), "Please verify mobile and email to move further");
                }
            }
        });

        bank_cat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                acc_mainParent.setVisibility(View.VISIBLE);
                bank_selector.setVisibility(View.VISIBLE);
                email_selector.setVisibility(View.GONE);
                mobile_email_main_parent.setVisibility(View.GONE);
                pan_main_parent.setVisibility(View.GONE);
                pan_selector.setVisibility(View.GONE);

                getBankVerificationStatus();
            }
        });

    }

    /**
     * Posts the active user's id to the bank status endpoint. A "success" status in any letter
     * case shows acc_verified_lay. Any other status shows the server's message in acc_status and
     * opens the account form. A network error or an unparsable reply leaves the panel as it was.
     */
    private void getBankVerificationStatus() {

        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", Utils.getActiveUser(getApplicationContext()).getData().get(0).getUser_id());

        ServerConnection.requestServer(getString(R.string.bank_verification), map, "", new serverConnectionListner() {
            @Override
            public void onSuccess(String response) {
                Helper.logcat(tag, "getBankVerificationStatus >>>   " + response);


                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        acc_verified_lay.setVisibility(View.VISIBLE);
                        acc_status_lay.setVisibility(View.GONE);

                    } else {
                        acc_status_lay.setVisibility(View.VISIBLE);
                        acc_status.setText(new JSONObject(response).getString("message"));
                        acc_fill_parent.setVisibility(View.VISIBLE);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {

            }
        });
    }

    /**
     * Fetches the PAN status for the active user and hands the raw reply to parsePanResponse. It
     * runs when the tab is opened and again after a successful upload.
     */
    private void getPanVerificationstatus() {

        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", Utils.getActiveUser(getApplicationContext()).getData().get(0).getUser_id());
        ServerConnection.requestServer(getString(R.string.pan_varification), map, "pan_varification", new serverConnectionListner() {
            @Override
            public void onSuccess(String response) {
                parsePanResponse(response);
            }

            @Override
            public void onError(VolleyError error) {
                error.printStackTrace();
            }
        });
    }

    /**
     * A "success" status shows the verified layout. Otherwise the message text decides, compared
     * without letter case but including the trailing period. Example: a non-success status with
     * message "Rejected." shows the status line reading Rejected and reopens the form so a new
     * card can be sent. "Pending." shows Pending with the form hidden. A message matching none of
     * the cases changes nothing.
     */
    private void parsePanResponse(String response) {
        Helper.logcat(tag, "getPanVerificationstatus  >>  " + response);

        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                is_pan_verified = true;
                pan_verified_lay.setVisibility(View.VISIBLE);
                pan_status_lay.setVisibility(View.GONE);
                fill_pan_parent.setVisibility(View.GONE);

            } else if (jsonObject.getString("message").equalsIgnoreCase("Pending.")) {
                pan_verified_lay.setVisibility(View.GONE);
                pan_status_lay.setVisibility(View.VISIBLE);
                status.setText("Pending");
                fill_pan_parent.setVisibility(View.GONE);


            } else if (jsonObject.getString("message").equalsIgnoreCase("Rejected.")) {
                pan_verified_lay.setVisibility(View.GONE);
                pan_status_lay.setVisibility(View.VISIBLE);
                status.setText("Rejected");
                fill_pan_parent.setVisibility(View.VISIBLE);

            } else if (jsonObject.getString("message").equalsIgnoreCase("You have not uploaded Pan Card.")) {
                pan_verified_lay.setVisibility(View.GONE);
                pan_status_lay.setVisibility(View.GONE);
                fill_pan_parent.setVisibility(View.VISIBLE);

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * The toolbar's up arrow, android.R.id.home, acts as back. The event is still passed to super
     * for every item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Fills the state spinner, requests the email and mobile status, and attaches listeners for
     * the PAN form, the date field, the cheque chooser and both code flows.
     */
    private void initView() {
        populateSpinner();
        getEmailAndMobileStatus();

        // The picker fragment calls this listener on a date pick, and it writes the formatted date
        // into dob. The raw-value callback is left empty.
        listner = new SetDateListner() {
            @Override
            public void onDateSelected(String date) {
                dob.setText("");
                dob.setText(date);

            }

            @Override
            public void nonFormatedDate(int year, int month, int dayOfMonth) {

            }
        };


        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectUploadOption();
            }
        });

        upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateForm();
            }
        });


        // The touch listener is used because dob is filled only through the picker.
        dob.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Opens the picker when the finger lifts and consumes that event, so the EditText
                // does not react to the tap itself. All other touch events return false and reach
                // the field as usual.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    DialogFragment fromFTimeFragment = new ToDatePickerDialogClassnew();
                    fromFTimeFragment.show(getSupportFragmentManager(), "Date Picker Dialog");
                    return true;
                } else {
                    return false;
                }
            }
        });

        checque_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectChequeOption();
            }
        });


        upload_acc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validate_acc_form();
            }
        });


        setMobileVerificationProcess();
        initEmailVerficationProcess();


    }


    /**
     * Checks the cheque image first, then each text field in form order, and shows only the first
     * failing message. Example: with a cheque chosen and acc_name empty, only the account name
     * toast appears and nothing is sent.
     */
    private void validate_acc_form() {
        if (chequePath == null) {
            Helper.showToast(getApplicationContext(), "please select the cancelled cheque");
        } else if (acc_name.getText().toString().isEmpty()) {
            Helper.showToast(getApplicationContext(), "Please enter a valid account name");
        } else if (acc_num.getText().toString().isEmpty()) {
            Helper.showToast(getApplicationContext(), "Please enter a valid account number");
        } else if (bank_name.getText().toString().isEmpty()) {
            Helper.showToast(getApplicationContext(), "Please enter a valid bank name");
        } else if (branch.getText().toString().isEmpty()) {
            Helper.showToast(getApplicationContext(), "Please enter a valid bank branch");
        } else if (ifsc.getText().toString().isEmpty()) {
            Helper.showToast(getApplicationContext(), "Please enter a valid bank ifsc");
        } else if (address.getText().toString().isEmpty()) {
            Helper.showToast(getApplicationContext(), "Please enter a valid bank address");
        } else if (city.getText().toString().isEmpty()) {
            Helper.showToast(getApplicationContext(), "Please enter a valid city");
        } else if (state_acc.getText().toString().isEmpty()) {
            Helper.showToast(getApplicationContext(), "Please enter a valid state");
        } else {
            upload_Server();
        }
    }

    /**
     * Sends the cheque file as the multipart part "cheque_book", with the user id and the eight
     * account fields as text parts under the server's key names. A non-cancelable dialog stays up
     * while the request runs. After a successful HTTP reply it clears the preview and the text
     * fields and then reloads the bank status, which decides what the panel shows.
     */
    private void upload_Server() {


        final ProgressDialog progressDialog = new ProgressDialog(this);


        // With setIndeterminate(true) the bar only spins, so setProgress values do not move it.
        // The percentage reaches the user through setMessage instead.
        progressDialog.setIndeterminate(true);
        progressDialog.setMax(100);
        progressDialog.setCancelable(false);
        progressDialog.show();

        // ProgressRequestBody wraps the file so that onProgressUpdate receives percentages while
        // the body is written.
        ProgressRequestBody fileBody = new ProgressRequestBody(new File(chequePath), new ProgressRequestBody.UploadCallbacks() {
            @Override
            public void onProgressUpdate(int percentage) {
                progressDialog.setProgress(percentage);
                progressDialog.setMessage("Uploaded " +percentage+"%");
                Helper.logcat(tag, "progress >>  " + percentage);

            }

            @Override
            public void onError() {
            }

            @Override
            public void onFinish() {
            }
        });

        FileUploadService service = ApiServices.createService(FileUploadService.class);
        MultipartBody.Part body = MultipartBody.Part.createFormData("cheque_book", new File(chequePath).getName(), fileBody);

        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("user_id", Helper.createPartFromString(Utils.getActiveUser(getApplicationContext()).getData().get(0).getUser_id()));
        map.put("user_name", Helper.createPartFromString(acc_name.getText().toString()));
        map.put("account_no", Helper.createPartFromString(acc_num.getText().toString()));
        map.put("bank_name", Helper.createPartFromString(bank_name.getText().toString()));
        map.put("branch", Helper.createPartFromString(branch.getText().toString()));
        map.put("ifsc_code", Helper.createPartFromString(ifsc.getText().toString()));
        map.put("address", Helper.createPartFromString(address.getText().toString()));
        map.put("city", Helper.createPartFromString(city.getText().toString()));
        map.put("state", Helper.createPartFromString(state_acc.getText().toString()));
        // uploadBankDetails takes the text-part map and the file part. enqueue runs the call
        // asynchronously, and Retrofit delivers onResponse or onFailure to the main thread on
        // Android.
        Call<ProfilePicUpload> call = service.uploadBankDetails(map, body);

        call.enqueue(new retrofit2.Callback<ProfilePicUpload>() {
            @Override
            public void onResponse(@NonNull retrofit2.Call<ProfilePicUpload> call, @NonNull Response<ProfilePicUpload> response) {
                Helper.logcat(tag, "onResponse called " + response.isSuccessful() + "  " + response.message());
                progressDialog.dismiss();
                // A non-2xx reply only dismisses the dialog. Only network or conversion failures
                // reach onFailure and show the no-response message.
                if (response.isSuccessful()) {
                    Helper.logcat(tag, "onResponse called  data >>    " + response.body().getMessage());

                    Helper.showToast(getApplicationContext(), response.body().getMessage());
                    file_parent_acc.setVisibility(View.GONE);
                    acc_name.setText("");
                    acc_num.setText("");
                    bank_name.setText("");
                    branch.setText("");
                    ifsc.setText("");
                    address.setText("");
                    city.setText("");
                    state_acc.setText("");

                    getBankVerificationStatus();
                }
            }

            @Override
            public void onFailure(@NonNull retrofit2.Call<ProfilePicUpload> call, Throwable t) {
                progressDialog.dismiss();
                Helper.logcat(tag, "onFailure called");
                t.printStackTrace();
                Helper.showNoResponse(getApplicationContext());
            }
        });



    }

    /**
     * The same chooser as selectUploadOption, but with the cheque codes. Camera needs both CAMERA
     * and WRITE_EXTERNAL_STORAGE, while Gallery needs storage only. setCancelable(false) stops
     * back and outside taps from closing it, so Cancel is the way out.
     */
    private void selectChequeOption() {
        CharSequence[] cs = new CharSequence[]{"Camera", "Gallery", "Cancel"};

        new AlertDialog.Builder(this)
                .setItems(cs, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:

                                if (ContextCompat.checkSelfPermission(VerifyPan.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                                        ContextCompat.checkSelfPermission(VerifyPan.this,
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                                        ) {
                                    captureImageCheque();

                                } else {
                                    // The grant is handled in onRequestPermissionsResult, which
                                    // goes on to captureImageCheque.
                                    ActivityCompat.requestPermissions(VerifyPan.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1032);
                                }
                                dialog.dismiss();

                                break;

                            case 1:
                                if (ContextCompat.checkSelfPermission(VerifyPan.this,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                    // onRequestPermissionsResult does not handle code 11, so after
                                    // granting storage the user has to choose Gallery again to
                                    // open the picker.
                                    int permission_code = 11;
                                    ActivityCompat.requestPermissions(VerifyPan.this,
                                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permission_code);
                                } else {
                                    openFilePickerCheque();

                                }
                                dialog.dismiss();

                                break;

                            case 2:
                                dialog.dismiss();

                                break;

                        }
                    }
                })
                .setCancelable(false)
                .create()
                .show();
    }

    /**
     * Asks for any openable image. The result comes back to onActivityResult under 1033.
     */
    private void openFilePickerCheque() {
        Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT, MediaStore.Images.Media.INTERNAL_CONTENT_URI);
        pickIntent.setType("image/*");
        pickIntent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(pickIntent, 1033);

    }

    /**
     * Creates a timestamped target file and passes its uri as EXTRA_OUTPUT so the camera writes
     * the full-size image there. fileUri keeps the uri that was sent, and onActivityResult
     * rebuilds the file path from its last segment.
     */
    private void captureImageCheque() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // From API 24 the platform rejects file uris shared with other apps. So the newer branch
        // wraps the same file in a FileProvider uri under the authority formed by the package name
        // plus ".provider".
        if (Build.VERSION.SDK_INT < 24) {
            fileUri = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        } else {
            File file = new File(getOutputMediaFileUri(MEDIA_TYPE_IMAGE).getPath());
            fileUri = FileProvider.getUriForFile(getApplicationContext(), (getPackageName() + ".provider"), file);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        }

        // start the image capture Intent
        cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The camera starts only when some app can handle the intent; otherwise the tap does
        // nothing.
        if (cameraIntent.resolveActivity(getPackageManager()) != null) {

            startActivityForResult(cameraIntent, 1032);

        }
    }


    /**
     * Without a connection it returns before showing the dialog. Otherwise it sends the stored
     * email and mobile and uses the two booleans in the reply to switch each step between its form
     * and its verified view. Only the verified branches set the flags to true. Example: with no
     * stored mobile, the request carries mobile "0", and a reply with is_mobile_verified false
     * leaves the mobile form visible.
     */
    private void getEmailAndMobileStatus() {
        if (!Helper.isDataConnected(getApplicationContext())) {
            Helper.showNoInternetToast(getApplicationContext());
            return;
        }

        final ProgressDialog progressDialog = Helper.showProgressDialog(this, "Getting Status");
        progressDialog.show();

        HashMap<String, String> originalMap = new HashMap<>();

        // The stored user record is read again for each value. The mobile falls back to "0" when
        // it is null or empty.
        originalMap.put("email", Utils.getActiveUser(getApplicationContext()).getData().get(0).getEmail());
        if (Utils.getActiveUser(getApplicationContext()).getData().get(0).getMobile() != null && !Utils.getActiveUser(getApplicationContext()).getData().get(0).getMobile().equalsIgnoreCase("")) {
            originalMap.put("mobile", Utils.getActiveUser(getApplicationContext()).getData().get(0).getMobile());
        } else {
            originalMap.put("mobile", "0");
        }


        for (Map.Entry<String, String> entry : originalMap.entrySet()) {
            System.out.println(entry.getKey() + " = " + entry.getValue());
        }

        ServerConnection.requestServer(getString(R.string.email_and_mobile_varification), originalMap, "email_and_mobile_varification", new serverConnectionListner() {
            @Override
            public void onSuccess(String response) {

                Helper.logcat(tag, "getEmailAndMobileStatus >>>  " + response);

                Helper.dismissDialog(progressDialog);
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    // getBoolean throws when a key is missing or is not a boolean. The catch then
                    // also skips the mobile check that follows.
                    if (jsonObject.getBoolean("is_email_verified")) {
                        verified_email.setVisibility(View.VISIBLE);
                        email_verify_parent.setVisibility(View.GONE);
                        User user_ = Utils.getActiveUser(getApplicationContext());
                        email_num.setText(user_.getData().get(0).getEmail());
                        is_email_verified = true;
                    } else {
                        verified_email.setVisibility(View.GONE);
                        email_verify_parent.setVisibility(View.VISIBLE);
                    }
                    if (jsonObject.getBoolean("is_mobile_verified")) {
                        verified_mobile.setVisibility(View.VISIBLE);
                        verify_mobile.setVisibility(View.GONE);

                        User user = Utils.getActiveUser(getApplicationContext());

                        mobile_num.setText(user.getData().get(0).getMobile());

                        is_mobile_verified = true;

                    } else {
                        verified_mobile.setVisibility(View.GONE);
                        verify_mobile.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(VolleyError error) {
                Helper.dismissDialog(progressDialog);

            }
        });


    }

    /**
     * The PAN must be exactly 10 characters after trimming, and the trimmed text is what gets
     * uploaded. Only the first failing check is reported, and connectivity is checked last.
     */
    private void validateForm() {
        if (name.getText().toString().trim().isEmpty()) {
            Helper.showToast(getApplicationContext(), "Name can't be empty");
        } else if (pan_nu.getText().toString().trim().isEmpty() || pan_nu.getText().toString().trim().length() != 10) {
            Helper.showToast(getApplicationContext(), "Pan number is invalid");
        } else if (dob.getText().toString().trim().isEmpty()) {
            Helper.showToast(getApplicationContext(), "DOB can't be empty");
        } else if (filePath == null) {
            Helper.showToast(getApplicationContext(), "Please select a file to upload");
        } else if (state_string == null) {
            Helper.showToast(getApplicationContext(), "Please select state");
        } else {
            if (Helper.isDataConnected(getApplicationContext())) {

                uploadForm();
            } else {
                Helper.showNoInternetToast(getApplicationContext());
            }

        }
    }

    /**
     * Sends filePath as the part "pan_card", with the user id, trimmed PAN, name, dob and selected
     * state as text parts. After a successful HTTP reply it clears the form and filePath, so the
     * next upload needs a new image, and then reloads the PAN status to pick the layout.
     */
    private void uploadForm() {


        final ProgressDialog progressDialog = new ProgressDialog(this);


        progressDialog.setIndeterminate(true);
        progressDialog.setMax(100);
        progressDialog.setCancelable(false);
        progressDialog.show();

        ProgressRequestBody fileBody = new ProgressRequestBody(new File(filePath), new ProgressRequestBody.UploadCallbacks() {
            @Override
            public void onProgressUpdate(int percentage) {
                progressDialog.setProgress(percentage);
                progressDialog.setMessage("Uploaded " +percentage+"%");
                Helper.logcat(tag, "progress >>  " + percentage);

            }

            @Override
            public void onError() {
            }

            @Override
            public void onFinish() {
            }
        });

        FileUploadService service = ApiServices.createService(FileUploadService.class);
        // The multipart file name is the file's own name, which after a crop is the name the crop
        // screen gave it.
        MultipartBody.Part body = MultipartBody.Part.createFormData("pan_card", new File(filePath).getName(), fileBody);

        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("user_id", Helper.createPartFromString(Utils.getActiveUser(getApplicationContext()).getData().get(0).getUser_id()));
        map.put("pan_no", Helper.createPartFromString(pan_nu.getText().toString().trim()));
        map.put("user_name", Helper.createPartFromString(name.getText().toString()));
        map.put("dob", Helper.createPartFromString(dob.getText().toString()));
        map.put("state", Helper.createPartFromString(state_string));
        Call<ProfilePicUpload> call = service.uploadPanCard(map, body);

        call.enqueue(new retrofit2.Callback<ProfilePicUpload>() {
            @Override
            public void onResponse(@NonNull retrofit2.Call<ProfilePicUpload> call, @NonNull Response<ProfilePicUpload> response) {
                Helper.logcat(tag, "onResponse called " + response.isSuccessful() + "  " + response.message());
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    Helper.logcat(tag, "onResponse called  data >>    " + response.body().getMessage());

                    Helper.showToast(getApplicationContext(), response.body().getMessage());
                    pan_nu.setText("");
                    name.setText("");
                    dob.setText("");
                    filePath = null;
                    file_parent.setVisibility(View.GONE);

                    getPanVerificationstatus();


                }
            }

            @Override
            public void onFailure(@NonNull retrofit2.Call<ProfilePicUpload> call, Throwable t) {
                progressDialog.dismiss();
                Helper.logcat(tag, "onFailure called");
                t.printStackTrace();
                Helper.showNoResponse(getApplicationContext());
            }
        });
    }

    /**
     * Expects the statelist.json asset to hold an object whose "data" array contains objects with
     * a "name" string, and lists those names in array order. A JSON error is caught and leaves the
     * spinner without an adapter.
     */
    private void populateSpinner() {
        final List<String> stateList = new ArrayList<>();
        state.setPrompt("Select State");
        String json = getJsonFromAsset();
        JSONArray jsonArray;
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(json);
            jsonArray = jsonObject.getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                stateList.add(jsonArray.getJSONObject(i).getString("name"));
            }
            ArrayAdapter<String> state_adapter =
                    new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, stateList);
            state.setAdapter(state_adapter);

            // A Spinner also reports its initial selection once it is laid out, so state_string
            // normally holds the first name even before the user picks one.
            state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    state_string = stateList.get(position);

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the whole asset with a single read into a buffer sized by available(), and decodes it
     * as UTF-8. Returns null when opening or reading throws an IOException.
     */
    private String getJsonFromAsset() {
        String json = null;
        try {
            InputStream is = getAssets().open("statelist.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return json;
    }


    /**
     * PAN image chooser. Camera uses MULTI_PERMISSION_CODE when permissions are missing and then
     * captures under CAMERA_CAPTURE_IMAGE_REQUEST_CODE. Gallery asks for storage under code 11 and
     * otherwise opens the picker.
     */
    private void selectUploadOption() {
        CharSequence[] cs = new CharSequence[]{"Camera", "Gallery", "Cancel"};

        new AlertDialog.Builder(this)
                .setItems(cs, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:

                                if (ContextCompat.checkSelfPermission(VerifyPan.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                                        ContextCompat.checkSelfPermission(VerifyPan.this,
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                                        ) {
                                    captureImage();

                                } else {
                                    ActivityCompat.requestPermissions(VerifyPan.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, MULTI_PERMISSION_CODE);
                                }
                                dialog.dismiss();

                                break;

                            case 1:
                                if (ContextCompat.checkSelfPermission(VerifyPan.this,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                    int permission_code = 11;
                                    ActivityCompat.requestPermissions(VerifyPan.this,
                                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permission_code);
                                } else {
                                    openFilePicker();

                                }
                                dialog.dismiss();

                                break;

                            case 2:
                                dialog.dismiss();

                                break;

                        }
                    }
                })
                .setCancelable(false)
                .create()
                .show();
    }

    /**
     * Uses request code 11, the same number as the storage permission request. They do not clash,
     * because permission results and activity results arrive through different callbacks.
     */
    private void openFilePicker() {
        Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT, MediaStore.Images.Media
                .INTERNAL_CONTENT_URI);
        pickIntent.setType("image/*");
        pickIntent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(pickIntent, 11);

    }


    /**
     * Each pick branch shows a preview, then starts the crop with its own code stored in req. The
     * crop result then replaces the form's path and preview with the cropped file. The blocks are
     * separate ifs, but their codes differ, so at most one of them runs per result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 11) {
            if (!(resultCode == RESULT_CANCELED)) {

                try {
                    // RealPathUtil maps the picked uri to a file path. If that throws a
                    // RuntimeException, the catch copies the image into the media store and crops
                    // that uri instead, and filePath keeps its earlier value until the crop result
                    // replaces it.
                    final String path = RealPathUtil.getRealPathFromURI_API19(VerifyPan.this, data.getData());
                    filePath = path;
                    fileUri = Uri.fromFile(new File(path));

                    Bitmap bitmap = getImageBitmap(path);
                    thumbnail.setImageBitmap(bitmap);
                    file_name.setText(new File(path).getName());
                    file_parent.setVisibility(View.VISIBLE);


                } catch (RuntimeException e) {
                    fileUri = VerifyPan.getImageUrlWithAuthority(getApplicationContext(), data.getData());
                }
                // The crop starts on either path, with 11 stored in req, so a successful crop
                // makes the cropped file the PAN image.
                ImageCropFunction(requestCode);


            }
        } else if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {

                // Only the file name is taken from fileUri, because on API 24 and later it is a
                // FileProvider uri whose path is not the real location. The name is put back onto
                // the CameraCapture folder that getOutputMediaFile writes to. Example: a uri path
                // ending in IMG_x.jpg becomes the external storage root, then the app's
                // CameraCapture folder, then IMG_x.jpg.
                String path = fileUri.getPath();
                int last = path.lastIndexOf("/");
                path = path.substring(last + 1);
                path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Crazy11/CameraCapture/" + path;
                filePath = path;
                Bitmap bitmap = getImageBitmap(path);
                thumbnail.setImageBitmap(bitmap);
                file_name.setText(new File(path).getName());
                file_parent.setVisibility(View.VISIBLE);
                ImageCropFunction(requestCode);

            } else if (resultCode == RESULT_CANCELED) {
                Toast.makeText(getApplicationContext(), "User cancelled image capture", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplicationContext(), "Sorry! failed to capture image", Toast.LENGTH_SHORT).show();
            }
        }

        // The crop result does not say where the image came from, so req selects which form's
        // preview to update. Only RESULT_OK changes anything. After a crop error or cancel,
        // the form's path still holds the uncropped image.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {

            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = null;
                if (req == 1032) {
                    resultUri = result.getUri();

                    chequePath = resultUri.getPath();

                    thumbnail_acc.setImageBitmap(getImageBitmap(chequePath));
                    file_name_acc.setText(new File(chequePath).getName());
                    file_parent_acc.setVisibility(View.VISIBLE);
                } else if (req == 11) {
                    resultUri = result.getUri();
                    filePath = resultUri.getPath();
                    thumbnail.setImageBitmap(getImageBitmap(filePath));
                    file_name.setText(new File(filePath).getName());
                    file_parent.setVisibility(View.VISIBLE);
                } else if (req == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
                    resultUri = result.getUri();
                    filePath = resultUri.getPath();
                    thumbnail.setImageBitmap(getImageBitmap(filePath));
                    file_name.setText(new File(filePath).getName());
                    file_parent.setVisibility(View.VISIBLE);

                } else if (req == 1033) {
                    resultUri = result.getUri();
                    chequePath = resultUri.getPath();
                    thumbnail_acc.setImageBitmap(getImageBitmap(chequePath));
                    file_name_acc.setText(new File(chequePath).getName());
                    file_parent_acc.setVisibility(View.VISIBLE);
                }

            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
            }
        }

        // Cheque camera result. The path is rebuilt the same way as in the PAN camera branch, but
        // goes into chequePath and the _acc preview, and cropping starts under 1032.
        if (requestCode == 1032) {
            if (resultCode == RESULT_OK) {

                String path = fileUri.getPath();
                int last = path.lastIndexOf("/");
                path = path.substring(last + 1);
                path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Crazy11/CameraCapture/" + path;
                chequePath = path;
                Bitmap bitmap = getImageBitmap(path);
                thumbnail_acc.setImageBitmap(bitmap);
                file_name_acc.setText(new File(path).getName());
                file_parent_acc.setVisibility(View.VISIBLE);
                ImageCropFunction(requestCode);

            } else if (resultCode == RESULT_CANCELED) {
                Toast.makeText(getApplicationContext(), "User cancelled image capture", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplicationContext(), "Sorry! failed to capture image", Toast.LENGTH_SHORT).show();
            }
        }

        // Cheque gallery result. Any result code except RESULT_CANCELED is handled, as in the PAN
        // gallery branch, and the catch path likewise leaves chequePath unchanged until the crop
        // returns.
        if (requestCode == 1033 && resultCode != RESULT_CANCELED) {

            try {
                Helper.logcat(tag, " gallery image called ");

                final String path = RealPathUtil.getRealPathFromURI_API19(VerifyPan.this, data.getData());
                chequePath = path;
                fileUri = Uri.fromFile(new File(path));

                Bitmap bitmap = getImageBitmap(path);
                thumbnail_acc.setImageBitmap(bitmap);
                file_name_acc.setText(new File(path).getName());
                file_parent_acc.setVisibility(View.VISIBLE);


            } catch (RuntimeException e) {
                fileUri = VerifyPan.getImageUrlWithAuthority(getApplicationContext(), data.getData());
            }
            ImageCropFunction(requestCode);

        }

    }


    /**
     * For a uri with an authority, such as a content uri, it decodes the image and inserts it
     * again into the media store, then returns the new entry's uri. A uri without an authority, or
     * one that cannot be opened, gives null. The finally block closes the stream whichever way the
     * try ends.
     */
    public static Uri getImageUrlWithAuthority(Context context, Uri uri) {

        if (uri.getAuthority() != null) {

            InputStream is = null;
            try {
                is = context.getContentResolver().openInputStream(uri);
                Bitmap bmp = BitmapFactory.decodeStream(is);
                return writeToTempImageAndGetPathUri(context, bmp);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return null;
    }

    /**
     * MediaStore.Images.Media.insertImage saves the bitmap into the shared image collection under
     * the title "Title" and returns the new entry's uri as a string, which is parsed back into a
     * Uri.
     */
    public static Uri writeToTempImageAndGetPathUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Stores the flow's request code in req, which the crop result relies on, then opens the crop
     * screen on fileUri with flipping and rotation allowed. fileUri must already point at the
     * image: the capture methods set it before the camera starts, and the gallery branches set it
     * just before calling here.
     */
    public void ImageCropFunction(int req) {
        this.req = req;

        CropImage.activity(fileUri)
                .setAllowFlipping(true)
                .setActivityMenuIconColor(getResources().getColor(R.color.colorAccent))
                .setAllowRotation(true)
                .setActivityTitle("Crop")
                .start(this);
    }

    /**
     * Decodes the whole file and then lets ThumbnailUtils scale and center-crop it to 70 by 70
     * pixels for the preview.
     */
    private Bitmap getImageBitmap(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        return ThumbnailUtils.extractThumbnail(bitmap, 70, 70);

    }

    /**
     * Works the same way as captureImageCheque, but returns under
     * CAMERA_CAPTURE_IMAGE_REQUEST_CODE so the result goes to the PAN form.
     */
    public void captureImage() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT < 24) {
            fileUri = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        } else {
            File file = new File(getOutputMediaFileUri(MEDIA_TYPE_IMAGE).getPath());
            fileUri = FileProvider.getUriForFile(getApplicationContext(), (getPackageName() + ".provider"), file);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        }

        // start the image capture Intent
        cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (cameraIntent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(cameraIntent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);

        }

    }

    /**
     * Wraps the new file path as a file uri. Before API 24 the capture methods send it as is; from
     * API 24 they take its path to build the FileProvider uri.
     */
    public Uri getOutputMediaFileUri(int type) {
        return Uri.fromFile(getOutputMediaFile(type));
    }

    /**
     * Builds CameraCapture/IMG_ followed by a timestamp to the second and .jpg, under the external
     * storage root. It creates the folder if it is missing and returns null if the folder cannot
     * be made or the type is not MEDIA_TYPE_IMAGE. Only the File object is made here; the camera
     * writes the file itself.
     */
    private static File getOutputMediaFile(int type) {

        File mediaStorageDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/Crazy11/" + "CameraCapture");

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }

        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File mediaFile;
        if (type == MEDIA_TYPE_IMAGE) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator
                    + "IMG_" + timeStamp + ".jpg");
        } else {
            return null;
        }

        return mediaFile;
    }

    /**
     * Only fileUri and req survive recreation. The image paths are not saved.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("file_uri", fileUri);
        outState.putInt("req", req);

    }

    /**
     * Puts back the two values that onSaveInstanceState wrote. A camera or crop result that
     * arrives after the activity is recreated then still finds the output uri and the code of the
     * flow that started it.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        if (savedInstanceState != null) {
            fileUri = savedInstanceState.getParcelable("file_uri");
            req = savedInstanceState.getInt("req");
        }
    }

    /**
     * Handles only the two camera requests. Both permissions were asked for together, so index 0
     * is CAMERA and index 1 is storage, and both must be granted before any capture starts.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == MULTI_PERMISSION_CODE || requestCode == 1032) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                    grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                // The request code decides which form receives the picture: 1032 captures for the
                // cheque, and MULTI_PERMISSION_CODE captures for the PAN.
                if (requestCode == 1032) {
                    captureImageCheque();
                } else {
                    captureImage();
                }
            }
        }
    }


    /**
     * As a public static class with the default constructor, the fragment can be recreated by the
     * fragment manager. It reaches the activity only through the static listner.
     */
    @SuppressLint("ValidFragment")
    public static class ToDatePickerDialogClassnew extends DialogFragment implements DatePickerDialog.OnDateSetListener {


        @Override
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);
            return new DatePickerDialog(getActivity(), android.R.style.Theme_Material_Light_Dialog_Alert, this, year, month, day);
        }


        private String todate;

        /**
         * Builds the date text as year-month-day with two-digit month and day. month is 0-based,
         * so month < 9 means the shown month is 1 to 9 and needs a leading zero. Example: month 2
         * and day 5 give the year followed by -03-05, while month 10 and day 12 give the year
         * followed by -11-12.
         */
        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {

            todate = (year) + "-" + (month + 1) + "-" + day;
            if (month < 9) {
                if (day < 10) {
                    todate = (year) + "-0" + (month + 1) + "-0" + day;
                } else {
                    todate = (year) + "-0" + (month + 1) + "-" + day;
                }
            } else {
                if (day < 10) {
                    todate = (year) + "-" + (month + 1) + "-0" + day;
                } else {
                    todate = (year) + "-" + (month + 1) + "-" + day;
                }
            }

            // Both listener calls run on every pick. The formatted text goes to dob, and the raw
            // values get the 0-based month.
            listner.onDateSelected(todate);
            listner.nonFormatedDate(year, month, day);
        }

    }


    /**
     * Two stages: verify_mobile_button requests a code for a 10-character number, and after a
     * successful request pinView and verify take its place so a 5-character code can be submitted.
     * edit_mobile goes back to the first stage and clears the number.
     */
    private void setMobileVerificationProcess() {

        verify_mobile_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mobile.getText().toString().length() != 10) {
                    Helper.showToast(getApplicationContext(), "Please enter a valid mobile number");
                } else {
                    if (!Helper.isDataConnected(getApplicationContext())) {
                        Helper.showNoInternetToast(getApplicationContext());
                        return;

                    } else {
                        requestForOtp(mobile.getText().toString().trim());
                    }

                }

            }
        });

        // Hides the code input and the submit button and shows the request button again. A new
        // code must then be requested for whatever number is typed next.
        edit_mobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pinView.setVisibility(View.GONE);
                verify_mobile_button.setVisibility(View.VISIBLE);
                verify.setVisibility(View.GONE);
                mobile.setText("");
            }
        });


        verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mobile.getText().toString().trim().length() != 10) {
                    Helper.showToast(getApplicationContext(), "Please enter a valid mobile number");
                } else if (pinView.getText().toString().length() != 5) {
                    Helper.showToast(getApplicationContext(), "Please enter a valid otp");
                } else {
                    if (!Helper.isDataConnected(getApplicationContext())) {
                        Helper.showNoInternetToast(getApplicationContext());
                        return;

                    } else {
                        submitOtp();
                    }

                }
            }
        });

    }

    /**
     * Posts the code and the typed number. On "success" it writes the number into the stored user,
     * serialized with Gson and saved through Utils.setUser, and then reloads the status. That
     * order matters, because the status handler fills mobile_num from the stored user. Any other
     * reply leaves the screen as it is.
     */
    private void submitOtp() {

        final ProgressDialog progressDialog = Helper.showProgressDialog(this, "Verifying mobile");
        progressDialog.show();

        HashMap<String, String> originalMap = new HashMap<>();
        originalMap.put("otp", pinView.getText().toString());
        originalMap.put("mobile", mobile.getText().toString());


        ServerConnection.requestServer(getString(R.string.mobile_varify_confirmation), originalMap, "mobile_varify", new serverConnectionListner() {
            @Override
            public void onSuccess(String response) {
                Helper.logcat(tag, "otp response >>>  " + response);
                Helper.dismissDialog(progressDialog);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {

                        User user = Utils.getActiveUser(getApplicationContext());
                        // Updates only the first data entry, the same entry that every other read
                        // here uses.
                        user.getData().get(0).setMobile(mobile.getText().toString());
                        String json = Helper.getGsonObject().toJson(user);
                        Helper.logcat(tag, "json file >>  " + json);
                        Utils.setUser(getApplicationContext(), json);

                        getEmailAndMobileStatus();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                Helper.dismissDialog(progressDialog);
            }
        });

    }

    /**
     * Asks the server to send a code to the number. On "success" it shows pinView and verify in
     * place of the request button; any other status shows a generic error toast.
     */
    private void requestForOtp(String mobileNumber) {
        final ProgressDialog progressDialog = Helper.showProgressDialog(this, "Requesting OTP");
        progressDialog.show();

        HashMap<String, String> originalMap = new HashMap<>();
        originalMap.put("user_id", Utils.getActiveUser(getApplicationContext()).getData().get(0).getUser_id());
        originalMap.put("mobile", mobileNumber);

        ServerConnection.requestServer(getString(R.string.mobile_varify), originalMap, "mobile_varify", new serverConnectionListner() {
            @Override
            public void onSuccess(String response) {
                Helper.logcat(tag, "otp response >>>  " + response);
                Helper.dismissDialog(progressDialog);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        pinView.setVisibility(View.VISIBLE);
                        verify_mobile_button.setVisibility(View.GONE);
                        verify.setVisibility(View.VISIBLE);

                        Helper.showToast(getApplicationContext(), "Waiting for otp");

                    } else {
                        Helper.showToast(getApplicationContext(), "Error connecting server");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                Helper.dismissDialog(progressDialog);
            }
        });
    }

    /**
     * Email version of the mobile flow. verify_email_button needs text matching
     * Patterns.EMAIL_ADDRESS and then calls submitOtpEmail. verify_email also needs a 6-character
     * code, where the mobile flow needs 5, and then calls verify_email_server.
     */
    private void initEmailVerficationProcess() {
        verify_email_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!Patterns.EMAIL_ADDRESS.matcher(email.getText().toString()).matches()) {
                    Helper.showToast(getApplicationContext(), "Please enter a valid email address");
                } else {
                    if (!Helper.isDataConnected(getApplicationContext())) {
                        Helper.showNoInternetToast(getApplicationContext());
                        return;

                    } else {
                        submitOtpEmail();
                    }

                }

            }
        });


        verify_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The address is checked again here because the field can be edited after the code
                // was requested, and the current text is what gets sent.
                if (!Patterns.EMAIL_ADDRESS.matcher(email.getText().toString()).matches()) {
                    Helper.showToast(getApplicationContext(), "Please enter a valid email address");
                } else if (pinView_email.getText().toString().length() != 6) {
                    Helper.showToast(getApplicationContext(), "Please enter a valid otp");
                } else {
                    if (!Helper.isDataConnected(getApplicationContext())) {
                        Helper.showNoInternetToast(getApplicationContext());
                        return;

                    } else {
                        verify_email_server();
                    }

                }
            }
        });
    }

    /**
     * Posts the code and the address. A "success" status only starts a status reload, and that
     * reload shows the verified email view, filled from the stored user's email.
     */
    private void verify_email_server() {
        final ProgressDialog progressDialog = Helper.showProgressDialog(this, "Verifying email");
        progressDialog.show();

        HashMap<String, String> originalMap = new HashMap<>();
        originalMap.put("otp", pinView_email.getText().toString());
        originalMap.put("email", email.getText().toString());

        ServerConnection.requestServer(getString(R.string.email_verify_confirmation), originalMap, "mobile_varify", new serverConnectionListner() {
            @Override
            public void onSuccess(String response) {
                Helper.logcat(tag, "otp response >>>  " + response);
                Helper.dismissDialog(progressDialog);
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {

                        getEmailAndMobileStatus();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                Helper.dismissDialog(progressDialog);
            }
        });
    }

    /**
     * Requests an email code rather than submitting one. It sends the user id and the address, and
     * on "success" shows pinView_email and verify_email in place of the request button.
     */
    private void submitOtpEmail() {
        final ProgressDialog progressDialog = Helper.showProgressDialog(this, "Verifying Email");
        progressDialog.show();
        HashMap<String, String> originalMap = new HashMap<>();
        originalMap.put("user_id", Utils.getActiveUser(getApplicationContext()).getData().get(0).getUser_id());
        originalMap.put("email", email.getText().toString());

        ServerConnection.requestServer(getString(R.string.email_varify), originalMap, "mobile_varify", new serverConnectionListner() {
            @Override
            public void onSuccess(String response) {
                Helper.logcat(tag, "otp response >>>  " + response);
                Helper.dismissDialog(progressDialog);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        pinView_email.setVisibility(View.VISIBLE);
                        verify_email_button.setVisibility(View.GONE);
                        verify_email.setVisibility(View.VISIBLE);

                        Helper.showToast(getApplicationContext(), "Waiting for otp");

                    } else {
                        Helper.showToast(getApplicationContext(), "Error connecting server");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                Helper.dismissDialog(progressDialog);
            }
        });

    }


}
