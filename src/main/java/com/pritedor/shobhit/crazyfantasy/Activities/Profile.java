/*
 * Shows the signed-in user's profile, wallet balances and recent contest count, and sends the user
 * on to related screens. onCreate binds the views, fills the profile text from the locally stored
 * user and attaches click handlers. When a data connection exists, onResume fires three
 * independent server requests that fill the wallet figures, the withdraw button's state and the
 * contest summary. getCash stores the latest balance and wallet object in fields that the withdraw
 * handler and its amount sheet read later, and checkIfDocsVerified sets the flag that decides
 * whether withdraw asks for an amount or opens verification. onActivityResult refreshes the
 * matching part when MyAccount or ProfileActivity returns.
 */
package com.pritedor.shobhit.crazyfantasy.Activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.FirebaseAuth;
import com.pritedor.shobhit.crazyfantasy.CustomUi.BodyTextview;
import com.pritedor.shobhit.crazyfantasy.CustomUi.CoolButton;
import com.pritedor.shobhit.crazyfantasy.CustomUi.CoolHeadingText;
import com.pritedor.shobhit.crazyfantasy.Interfaces.serverConnectionListner;
import com.pritedor.shobhit.crazyfantasy.Modals.UpComingModal;
import com.pritedor.shobhit.crazyfantasy.Modals.User;
import com.pritedor.shobhit.crazyfantasy.R;
import com.pritedor.shobhit.crazyfantasy.Utils.AppConstants;
import com.pritedor.shobhit.crazyfantasy.Utils.Helper;
import com.pritedor.shobhit.crazyfantasy.Utils.ServerConnection;
import com.pritedor.shobhit.crazyfantasy.Utils.Utils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class Profile extends AppCompatActivity {

    /**
     * These fields are package-visible rather than private because Profile$$ViewBinder assigns
     * them directly. They are null until ButterKnife.bind runs in onCreate.
     */
    @Bind(R.id.name)
    CoolHeadingText name;
    @Bind(R.id.email)
    BodyTextview email;
    @Bind(R.id.dob)
    BodyTextview dob;
    @Bind(R.id.gender)
    BodyTextview gender;
    @Bind(R.id.address)
    BodyTextview address;
    @Bind(R.id.account)
    RelativeLayout account;
    @Bind(R.id.bonus)
    BodyTextview bonus;
    @Bind(R.id.cash)
    BodyTextview cash;
    @Bind(R.id.winning)
    BodyTextview winning;
    @Bind(R.id.add_cash)
    BodyTextview add_cash;
    @Bind(R.id.withdraw)
    BodyTextview withdraw;
    @Bind(R.id.contest_parent)
    RelativeLayout contest_parent;
    @Bind(R.id.contest_error)
    LinearLayout contest_error;
    @Bind(R.id.contest_amnt)
    BodyTextview contest_amnt;
    @Bind(R.id.contest)
    RelativeLayout contest;
    @Bind(R.id.invite)
    CoolButton invite;
    @Bind(R.id.see_how)
    BodyTextview see_how;
    @Bind(R.id.edit_profile)
    BodyTextview edit_profile;
    @Bind(R.id.Logout)
    BodyTextview Logout;
    @Bind(R.id.total_amount)
    BodyTextview total_amount;
    @Bind(R.id.success_conetst)
    LinearLayout success_conetst;
    @Bind(R.id.view_contest)
    BodyTextview view_contest;
    @Bind(R.id.kskd)
    ImageView kskd;
    @Bind(R.id.history)
    CoolHeadingText history;
    private GoogleApiClient mGoogleApiClient;
    /**
     * This is the whole-number wallet total from the last successful getCash. It stays 0 until
     * that response arrives. The withdraw handler compares it with 100.
     */
    private int current_balance = 0;
    /**
     * This is set only by checkIfDocsVerified. Until that response arrives it is false, so tapping
     * withdraw early opens VerifyPan even for a verified user.
     */
    private boolean is_docs_verified = false;
    private String tag = Profile.class.getSimpleName();
    /**
     * This holds the first element of the "data" array from the last successful getCash. The
     * amount sheet reads "winning_amt" from it to limit a withdrawal.
     */
    private JSONObject final_obj = null;

    /**
     * The order matters. The layout must be set before ButterKnife.bind can find the views, and
     * bind must run before updateProfile and initClicks touch the bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_two);
        ButterKnife.bind(this);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        updateProfile();
        initClicks();
    }

    @Override
    public void onStart() {

        // A new client is built and connected on every start and disconnected in onStop. The logout
        // handler needs it for the Google sign-out.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
        mGoogleApiClient.connect();
        super.onStart();
    }

    @Override
    public void onStop() {
        mGoogleApiClient.disconnect();
        super.onStop();
    }

    /**
     * Several targets share a destination: contest and invite both open InviteFriend, while
     * view_contest and contest_parent both open UserFixture.
     */
    private void initClicks() {
        contest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Profile.this, InviteFriend.class));
            }
        });
        invite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Profile.this, InviteFriend.class));
            }
        });
        view_contest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Profile.this, UserFixture.class));
            }
        });
        history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Profile.this, PaymentHistory.class));
            }
        });
        // The request code 21236 is matched in onActivityResult, so returning RESULT_OK from
        // MyAccount reloads the wallet through getCash.
        add_cash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Profile.this, MyAccount.class);
                i.putExtra("add_cash", true);
                startActivityForResult(i, 21236);
            }
        });


        edit_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoProfile();
            }
        });

        // Clears the stored user and login flag and signs out of Firebase, Google and Facebook. It
        // then opens Login and finishes this screen. Google is signed out only once its client has
        // connected, and its result is not awaited.
        Logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.setUser(getApplicationContext(),"");
                FirebaseAuth.getInstance().signOut();
                if (mGoogleApiClient.isConnected()) {
                    Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(
                            new ResultCallback<Status>() {
                                @Override
                                public void onResult(Status status) {

                                }
                            });
                }
                LoginManager.getInstance().logOut();
                Utils.setLogin(getApplicationContext(),false);
                Intent i = new Intent(Profile.this,Login.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                finish();

            }
        });

        // Checks run in order: verification first, then the overall balance. For example, a
        // verified user with a balance of 150 gets the amount sheet. A balance of exactly 100 is
        // not greater than 100, so it gets the toast. An unverified user goes to VerifyPan
        // whatever the balance.
        withdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (is_docs_verified){
                    if (current_balance >100){
                        showEntermountDialog();
                    }else {
                        Helper.showToast(getApplicationContext(),"Not enough amount to withdraw");
                    }
                }else {
                    startActivity(new Intent(Profile.this,VerifyPan.class));
                }
            }
        });

        account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Profile.this, MyAccount.class));
            }
        });

        contest_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Profile.this, UserFixture.class));
            }
        });
    }

    /**
     * Builds a bottom sheet from amnt_main where the user types an amount. The close icon
     * dismisses the sheet. The withdraw button checks the amount against the winning total cached
     * in final_obj before submitting. The sheet object is passed on so that a successful
     * submission can close it.
     */
    private void showEntermountDialog() {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(Profile.this);
        bottomSheetDialog.setCancelable(true);
        View viewSheet = getLayoutInflater().inflate(R.layout.amnt_main, null);
        bottomSheetDialog.setContentView(viewSheet);
        final TextInputEditText rupess = (TextInputEditText) viewSheet.findViewById(R.id.rupess);
        Button withdraw = (Button) viewSheet.findViewById(R.id.withdraw_amnt_dialog);
        ImageView close = (ImageView) viewSheet.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });
        withdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only input does nothing, and no message is shown.
                if (!rupess.getText().toString().trim().isEmpty()) {
                    try {
                        // The casts truncate the winning amount: "250.75" parses to 250.75 and
                        // becomes 250.
                        int limit = (int) Double.parseDouble(final_obj.getString("winning_amt"));
                        if (limit > 100) {
                            // The typed text is parsed as a whole number without trimming. Input
                            // such as "50.5" or " 50" throws NumberFormatException, which the
                            // second catch swallows without any message. Worked example: with a
                            // winning amount of 250 the cap is 150, so typing 200 shows the alert
                            // offering 150, while typing 150 is submitted as typed.
                            if (Integer.parseInt(rupess.getText().toString()) > (int) Double.parseDouble(final_obj.getString("winning_amt")) - 100) {
                                // 100 stays back as security deposit
                                final int maxWithdraw = limit - 100;

                                AlertDialog.Builder alert = new AlertDialog.Builder(Profile.this);
                                alert.setTitle("Please Note");
                                alert.setMessage("You can not withdraw whole amount." + "\u20B9" + "100 is the security deposit for joining further contest." +
                                        "You can maximum withdraw \u20B9 " + String.valueOf(maxWithdraw) + " at this moment");

                                // Confirming submits the capped amount instead of the typed one,
                                // and the bottom sheet stays open until the request succeeds.
                                alert.setPositiveButton("Withdraw Rest", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {

                                       submitWithdrwalREquest(String.valueOf(maxWithdraw),bottomSheetDialog);

                                        dialog.dismiss();
                                    }
                                });

                                alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {

                                        dialog.dismiss();

                                    }
                                }).create().show();



                            } else {
                                // Within the cap, the trimmed text is sent as the amount string.
                                submitWithdrwalREquest(rupess.getText().toString().trim(),bottomSheetDialog);
                            }
                        } else {
                            // A winning amount of 100 or less blocks any withdrawal here, even
                            // though the outer handler only checked the overall balance.
                            Helper.showToast(getApplicationContext(), "You can only withdraw when your winning is more than \u20B9100");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Helper.showNoResponse(getApplicationContext());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }

            }
        });

        bottomSheetDialog.show();
    }

    /**
     * Posts the user id and amount string to the withdraw_amount endpoint while a progress dialog
     * is shown. On success it shows the server's "message" and reloads the wallet through getCash.
     * The sheet is dismissed even if that JSON parse fails. On a network error only the dialog
     * closes and the sheet stays open, so the user can retry.
     */
    private void submitWithdrwalREquest(String amount, final BottomSheetDialog bottomSheetDialog) {
        final ProgressDialog progressDialog = Helper.showProgressDialog(this, "Submitting Request");
        progressDialog.show();
        HashMap<String, String> body = new HashMap<>();
        body.put("user_id", Utils.getActiveUser(getApplicationContext()).getData().get(0).getUser_id());
        body.put("amount", amount);
        ServerConnection.requestServer(getString(R.string.withdraw_amount), body, "", new serverConnectionListner() {
            @Override
            public void onSuccess(String response) {
                Helper.dismissDialog(progressDialog);
                Helper.logcat(tag, "submitWithdrwalREquest >>>   " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Helper.showToast(getApplicationContext(), jsonObject.getString("message"));
                    getCash();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                bottomSheetDialog.dismiss();
            }

            @Override
            public void onError(VolleyError e) {
                Helper.dismissDialog(progressDialog);
                Helper.showNoResponse(getApplicationContext());
            }
        });
    }

    /**
     * Shows the user's name as the toolbar title only when the app bar is fully collapsed, and
     * shows the kskd image otherwise. The listener caches the scroll range from its first
     * callback. For example, with a range of 400 an offset of -400 sums to 0 and counts as
     * collapsed. The isShow flag makes the expanded branch run once per change rather than on
     * every scroll step.
     */
    private void initView(final User user) {

        final CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsingToolbarLayout);
        final AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.app_bar);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            boolean isShow = true;
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                if (scrollRange + verticalOffset == 0) {
                    collapsingToolbarLayout.setTitle(user.getData().get(0).getName());
                    kskd.setVisibility(View.GONE);
                    isShow = true;
                } else if (isShow) {
                    collapsingToolbarLayout.setTitle(" ");
                    kskd.setVisibility(View.VISIBLE);
                    isShow = false;
                }
            }
        });
    }

    /**
     * Reads the stored user and uses its first data entry. A null entry sends the user to
     * ProfileActivity instead of filling the views. The name is set only when it is non-empty, and
     * dob and gender only when they are present, so earlier text stays otherwise.
     */
    private void updateProfile() {
        User activeUser = Utils.getActiveUser(getApplicationContext());
        User.DataBean databean = activeUser.getData().get(0);

        initView(activeUser);
        if (databean != null) {
            if (!activeUser.getData().get(0).getName().isEmpty()) {
                name.setText(String.format("%s", activeUser.getData().get(0).getName()));
            }
            email.setText(activeUser.getData().get(0).getEmail());
            if (databean.getDob() != null)
                dob.setText(databean.getDob());

            if (databean.getGender() != null)
                gender.setText(databean.getGender());

            // All five location parts must be present, yet only four are shown: the country is
            // required but not displayed.
            if (databean.getAddress() != null && databean.getPincode() != null && databean.getCity() != null
                    && databean.getState() != null && databean.getCountry() != null)
                address.setText(databean.getAddress() + ", " + databean.getCity() + ", " + databean.getState() + ", " + databean.getPincode());
            else
                address.setText("Not Updated Yet");

        } else
            gotoProfile();
    }


    /**
     * The request code 232 is matched in onActivityResult, so saving the profile there refills
     * these views through updateProfile.
     */
    void gotoProfile() {
        Intent i = new Intent(Profile.this, ProfileActivity.class);
        startActivityForResult(i, 232);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 232 && resultCode == RESULT_OK)
            updateProfile();
        if (requestCode == 21236 && resultCode == RESULT_OK) {
            getCash();
        }
    }

    /**
     * The three requests run independently and may finish in any order. Without a connection
     * nothing is fetched, and the views keep whatever they last showed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (Helper.isDataConnected(getApplicationContext())) {
            getCash();
            checkIfDocsVerified();
            getData();
        }
    }

    /**
     * Asks the withdraw_request endpoint about the user. A "success" status marks the user
     * verified and relabels the button "Withdraw". Any other status clears the flag and shows
     * "Verify". On a network or parse error the previous flag and label stay as they were.
     */
    private void checkIfDocsVerified() {
        HashMap<String, String> body = new HashMap<>();
        body.put("user_id", Utils.getActiveUser(getApplicationContext()).getData().get(0).getUser_id());

        ServerConnection.requestServer(getString(R.string.withdraw_request), body, "", new serverConnectionListner() {
            @Override
            public void onSuccess(String response) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        is_docs_verified = true;
                        withdraw.setText("Withdraw");
                    } else {
                        is_docs_verified = false;
                        withdraw.setText("Verify");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Loads wallet figures for the user behind a progress dialog. It runs on each resume, after
     * MyAccount returns, and after a successful withdrawal. If the status is not "success",
     * nothing changes, including final_obj and current_balance.
     */
    private void getCash() {

        final ProgressDialog progressDialog = Helper.showProgressDialog(this, "Please Wait");
        progressDialog.show();

        HashMap<String, String> body = new HashMap<>();
        body.put("user_id", Utils.getActiveUser(getApplicationContext()).getData().get(0).getUser_id());


        ServerConnection.requestServer(getString(R.string.user_cash), body, "user_cash", new serverConnectionListner() {
            @Override
            public void onSuccess(String response) {

                Helper.logcat(tag, "get cash >>>  " + response);
                Helper.dismissDialog(progressDialog);

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        JSONObject object = jsonObject.getJSONArray("data").getJSONObject(0);
                        // This is cached before the null check on "amount", so the withdraw sheet
                        // can still use "winning_amt" when no amount was returned.
                        final_obj = object;

                        if (!object.isNull("amount")) {
                            // getInt drops any fractional part of a numeric amount. Passing the
                            // value through Double makes the total show one decimal, so 250 is
                            // shown as "₹ 250.0".
                            current_balance = object.getInt("amount");
                            Double balance = Double.valueOf(String.valueOf(current_balance));
                            total_amount.setText("\u20B9 " + balance);
                            // The winning, cash and bonus texts are refreshed only when
                            // "winning_amt" is present. Otherwise they keep their earlier values
                            // while the total still updates.
                            if (!object.isNull("winning_amt")) {
                                winning.setText(String.format("\u20B9 %s", String.valueOf(object.getDouble("winning_amt"))));
                                // A missing or non-numeric "addCash_amt" shows as "₹ 0.0". A null
                                // "bonus_amt" shows as "₹ 0", and any other bonus value is shown
                                // as its raw string.
                                cash.setText(String.format("\u20B9 %s", String.valueOf(object.optDouble("addCash_amt", 0))));
                                bonus.setText(String.format("\u20B9 %s", object.isNull("bonus_amt") ? "0" : object.getString("bonus_amt")));
                            }
                        } else {
                            current_balance = 0;
                            total_amount.setText("\u20B9 0");
                            bonus.setText("\u20B9 0");
                            winning.setText("\u20B9 0");
                            cash.setText("\u20B9 " + "0");
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError e) {
                Helper.dismissDialog(progressDialog);
            }
        });
    }

    /**
     * Fetches the fixtures the user has joined. A "success" status is passed whole to
     * parseResponse. Any other status shows the response's "data" string as a toast. A parse
     * failure or network error shows the generic no-response message.
     */
    private void getData() {
        HashMap<String, String> body = new HashMap<>();
        body.put("user_id", Utils.getActiveUser(getApplicationContext()).getData().get(0).getUser_id());

        ServerConnection.requestServer(getString(R.string.users_joined_fixtures_details), body, AppConstants.match_details, new serverConnectionListner() {
            @Override
            public void onSuccess(String response) {

                Helper.logcat(tag, "upcoming response >>>  " + response);

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equalsIgnoreCase("success"))
                        parseResponse(response);
                    else {
                        JSONObject jsonObject1 = new JSONObject(response);
                        Helper.showToast(getApplicationContext(), jsonObject1.getString("data"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Helper.showNoResponse(getApplicationContext());
                }
            }

            @Override
            public void onError(VolleyError e) {
                Helper.showNoResponse(getApplicationContext());
            }
        });
    }

    /**
     * Parses the response with Gson into UpComingModal and uses only the number of entries. For
     * example, three entries show "You have joined 3 contest recently." and reveal
     * success_conetst. An empty list shows contest_error and hides the summary instead.
     */
    private void parseResponse(String response) {
        UpComingModal upComingModal = Helper.getGsonObject().fromJson(response, UpComingModal.class);
        if (!upComingModal.getData().isEmpty()) {
            contest_amnt.setText("You have joined " + upComingModal.getData().size() + " contest recently.");
            success_conetst.setVisibility(View.VISIBLE);
            contest_error.setVisibility(View.GONE);
        } else {
            contest_error.setVisibility(View.VISIBLE);
            success_conetst.setVisibility(View.GONE);
        }

    }
}
