/*
 * Hosts the main screen: onCreate sets up login-state logging, the toolbar and the navigation
 * drawer, then asks the server for the latest version number, and that callback either opens
 * UpdateApp or adds LandingFragment to main_content_frame. Drawer picks go through
 * handleNavigation, which opens other activities, pushes fragments into the frame or signs the
 * user out. The public take-to methods start activities or push fragments for other callers.
 * onActivityResult and onBackPressed both read the fragment on top of the frame and hand work to
 * ContestFragment or SavedTeamsFragment. The Google client and EventBus registration live between
 * onStart and onStop.
 */
package com.pritedor.shobhit.crazyfantasy.Activities;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.android.volley.VolleyError;
import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.FirebaseAuth;
import com.pritedor.shobhit.crazyfantasy.Fragments.ChangePasswordFrag;
import com.pritedor.shobhit.crazyfantasy.Fragments.ContestFragment;
import com.pritedor.shobhit.crazyfantasy.Fragments.CreateContest;
import com.pritedor.shobhit.crazyfantasy.Fragments.DrawerFragment;
import com.pritedor.shobhit.crazyfantasy.Fragments.LandingFragment;
import com.pritedor.shobhit.crazyfantasy.Fragments.SavedTeamsFragment;
import com.pritedor.shobhit.crazyfantasy.Interfaces.serverConnectionListner;
import com.pritedor.shobhit.crazyfantasy.Modals.ItemCategory;
import com.pritedor.shobhit.crazyfantasy.Modals.SelectedTeamModel;
import com.pritedor.shobhit.crazyfantasy.Modals.UpComingModal;
import com.pritedor.shobhit.crazyfantasy.R;
import com.pritedor.shobhit.crazyfantasy.Utils.Helper;
import com.pritedor.shobhit.crazyfantasy.Utils.ServerConnection;
import com.pritedor.shobhit.crazyfantasy.Utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the saved-teams deletion callback, which onTeamDeletionCalled relays as an EventBus
 * post.
 */
public class Home extends AppCompatActivity implements SavedTeamsFragment.onTeamDeletedListner {
    /**
     * Request code for SelectTeamToJoin in takeToTeamoinContest; onActivityResult has no branch
     * for it.
     */
    private static final int JOIN_CONTEST_CODE = 1119;
    /**
     * Request code for PaymentActivity; on RESULT_OK its "invoice" extra is passed to a
     * ContestFragment on top of the frame.
     */
    private static final int ADD_CASH_REQUEST = 10043;

    private String tag = Home.class.getSimpleName();
    private DrawerFragment drawerFragment;
    private Toolbar toolbar;
    /**
     * Set in onCreate to the most recently created Home and not cleared in this class, so
     * getInstance returns null until the first onCreate.
     */
    private static Home mInstance;

    public static Home getInstance() {
        return mInstance;
    }

    private ActionBar actionBar;
    private AccessTokenTracker accessTokenTracker;
    private GoogleApiClient mGoogleApiClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        mInstance = this;
        // The tracker only logs token changes; it is stopped in onDestroy.
        accessTokenTracker = new AccessTokenTracker() {
            @Override
            protected void onCurrentAccessTokenChanged(
                    AccessToken oldAccessToken,
                    AccessToken currentAccessToken) {
                if (currentAccessToken == null) {
                    //User logged out
                    Helper.logcat(tag, "suer logged out");
                } else {
                    Helper.logcat(tag, "suer logged in");

                }
            }
        };
        // The last Google account is only checked for logging; nothing here depends on it.
        GoogleSignInAccount acct = GoogleSignIn.getLastSignedInAccount(this);
        if (acct != null) {
            Helper.logcat(tag, "user is singed in using google");
        }
        initView();

    }

    /**
     * The drawer is set up before the version check, because the frame's first fragment arrives
     * later, from the network callback.
     */
    private void initView() {
        handleNavigationAction();
        checkVersionUpdate();
    }

    /**
     * The landing page is added only from this callback. If the server's "data" number is above
     * versionCode, UpdateApp is shown instead. Example: build 5 with data 6 shows the update
     * screen; data 5 or lower shows the dashboard. A network error shows the dashboard too; on bad
     * JSON nothing is added.
     */
    private void checkVersionUpdate() {
        ServerConnection.requestServer(getString(R.string.version_update), "", new serverConnectionListner() {
            @Override
            public void onSuccess(String response) {
                Helper.logcat(tag, "checkVersionUpdate   >>>    " + response);
                try {
                    PackageInfo pInfo = null;
                    try {
                        pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                        int versionNumber = pInfo.versionCode;

                        JSONObject obj = new JSONObject(response);
                        // The response must be a JSON object whose "data" field is an int;
                        // anything else lands in the JSONException handler.
                        int new_version = obj.getInt("data");
                        if (versionNumber < new_version) {
                            Intent popup = new Intent(Home.this, UpdateApp.class);
                            // The result comes back under 2121; on RESULT_OK onActivityResult
                            // calls super.onBackPressed, which finishes Home because no fragment
                            // has been pushed yet.
                            startActivityForResult(popup, 2121);
                        } else {
                            addDashboardAsInitialPage();

                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError err) {
                addDashboardAsInitialPage();
            }
        });
    }

    /**
     * The drawer fragment must be declared in activity_home, since setUp is called on it without a
     * null check; header taps are ignored.
     */
    private void handleNavigationAction() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setTitle("CRAZY11");
        }
        drawerFragment = (DrawerFragment)
                getSupportFragmentManager().findFragmentById(R.id.main_navigation_drawer_fragment);
        drawerFragment.setUp((DrawerLayout) findViewById(R.id.main_drawer_layout),
                toolbar, new DrawerFragment.DrawerActionListener() {
                    @Override
                    public void onCategorySelected(ItemCategory item) {
                        handleNavigation(item);

                    }

                    @Override
                    public void onHeaderselected() {
                    }
                });


    }

    /**
     * Dispatches on the drawer item's id; ids not listed here do nothing. Id 3 goes through
     * replaceFragment, so choosing it clears the back stack and leaves a single LandingFragment
     * entry.
     */
    private void handleNavigation(ItemCategory item) {
        if (item.getId() == 1) {
            Intent in = new Intent(this, Profile.class);
            startActivity(in);
        } else if (item.getId() == 3) {
            Fragment f = new LandingFragment();
            replaceFragment(f, LandingFragment.class.getSimpleName());
        } else if (item.getId() == 8) {
            startActivity(new Intent(this, UserFixture.class));
        } else if (item.getId() == 4) {
            startActivity(new Intent(this, MyAccount.class));
        } else if (item.getId() == 2) {
            // Logout clears the stored user and login flag and signs out of Firebase, Google and
            // Facebook. mGoogleApiClient is built in onStart, which runs before the drawer can be
            // used; Google is signed out only once it has connected.
            Utils.setUser(getApplicationContext(), "");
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
            Utils.setLogin(getApplicationContext(), false);
            Intent in = new Intent(this, Login.class);
            // NEW_TASK with CLEAR_TASK drops this task, so Back from Login cannot return here.
            // finish() then ends this instance.
            in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(in);
            finish();
        } else if (item.getId() == 14) {
            startActivity(new Intent(this, InviteFriend.class));
        } else if (item.getId() == 24) {

            Intent in = new Intent(this, InAppBrowserActivity.class);
            in.putExtra("title", "Terms And Conditions");
            in.putExtra("url", "https://fantasy-site.example/pages/terms_and_condition.html");
            startActivity(in);
        } else if (item.getId() == 34) {
            Intent in = new Intent(this, InAppBrowserActivity.class);
            in.putExtra("title", "How to play");
            in.putExtra("url", "https://fantasy-site.example/pages/how_to_play.html");
            startActivity(in);
        } else if (item.getId() == 44) {
            Intent in = new Intent(this, InAppBrowserActivity.class);
            in.putExtra("title", "Point System");
            in.putExtra("url", "https://fantasy-site.example/pages/points_system.html");
            startActivity(in);
        } else if (item.getId() == 54) {
            Intent in = new Intent(this, InAppBrowserActivity.class);
            in.putExtra("title", "Help");
            in.putExtra("url", "https://fantasy-site.example/pages/help.html");
            startActivity(in);
        } else if (item.getId() == 64) {
            Intent in = new Intent(this, InAppBrowserActivity.class);
            in.putExtra("title", "Privacy Policy");
            in.putExtra("url", "https://fantasy-site.example/pages/privacy_and_policy.html");
            startActivity(in);
        }
    }

    /**
     * Called from the version-check callback, which may arrive after this activity is destroyed;
     * then nothing is done. The top back-stack entry is popped first, unless state is saved, then
     * LandingFragment is added outside the back stack, unless the frame still holds a fragment
     * restored with the activity. commitAllowingStateLoss tolerates the response arriving after
     * state is saved. executePendingTransactions applies it at once.
     */
    private void addDashboardAsInitialPage() {
        Fragment dashboardFragment = new LandingFragment();
        FragmentManager manager = getSupportFragmentManager();
        if (manager.isDestroyed()) {
            return;
        }
        FragmentTransaction ft = manager.beginTransaction();
        if (!manager.isStateSaved()) {
            manager.popBackStackImmediate();
        }
        if (manager.findFragmentById(R.id.main_content_frame) == null) {
            ft.add(R.id.main_content_frame, dashboardFragment).commitAllowingStateLoss();
        }
        manager.executePendingTransactions();
    }

    /**
     * Adds the fragment on top of the frame instead of replacing it, and records one back-stack
     * entry under the tag so Back removes it. findFragmentById then returns this newest fragment,
     * which onBackPressed and onActivityResult rely on. For a LandingFragment the back stack is
     * cleared first, and the queued pops run before this add because they were queued earlier.
     */
    private void replaceFragment(Fragment frag, String tag) {


        if (frag instanceof LandingFragment) {
            clearBackStack();
        }
        if (frag != null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // Turning off optimization keeps each queued transaction applied as written, in order.
            ft.setAllowOptimization(false);
            ft.addToBackStack(tag);
            // commitAllowingStateLoss lets these calls from fragments succeed even after state is
            // saved, at the cost of the change being lost if the activity is recreated.
            ft.add(R.id.main_content_frame, frag).commitAllowingStateLoss();
        }

    }

    /**
     * Pushes ChangePasswordFrag on top of the current fragment.
     */
    public void chnagePaaword() {
        Fragment f = new ChangePasswordFrag();
        replaceFragment(f, ChangePasswordFrag.class.getSimpleName());
    }

    /**
     * The "model" extra is set only when a model is given; ContestActivity always receives
     * "fix_id".
     */
    public void takeToContest(String fix_id, UpComingModal.DataBean model) {
        Intent in = new Intent(Home.this, ContestActivity.class);
        in.putExtra("fix_id", fix_id);
        if (model != null) {
            in.putExtra("model", model);

        }
        startActivity(in);
    }

    /**
     * Pushes a CreateContest fragment built for the given id.
     */
    public void takeToCreateContest(String id) {
        Fragment f = CreateContest.newInstance(id);
        replaceFragment(f, CreateContest.class.getSimpleName());

    }

    /**
     * popBackStack is asynchronous, so one pop is queued per entry. Example: with 3 entries, 3
     * pops are queued and all run on the next pass of the fragment manager.
     */
    public void clearBackStack() {
        FragmentManager fm = getSupportFragmentManager();
        int count = fm.getBackStackEntryCount();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                fm.popBackStack();
            }

        }
    }

    /**
     * A null model means a new team: con_id is sent and the result returns under 202. A model
     * means editing an existing team: con_id is blank, the model goes in as the serializable
     * "player_json", and the result returns under 203, which onActivityResult does not handle.
     */
    public void sendToCreatActivity(String con_id, String fix_id, SelectedTeamModel.DataBean model, String head) {
        if (model == null) {

            Intent in = new Intent(Home.this, CreateTeamActivity.class);
            in.putExtra("con_id", con_id);
            in.putExtra("fix_id", fix_id);
            in.putExtra("match_name", head);
            startActivityForResult(in, 202);
        } else {
            Intent in = new Intent(Home.this, CreateTeamActivity.class);
            in.putExtra("con_id", "");
            in.putExtra("fix_id", fix_id);
            in.putExtra("match_name", head);
            Bundle b = new Bundle();
            b.putSerializable("player_json", model);
            in.putExtras(b);
            startActivityForResult(in, 203);
        }

    }

    /**
     * The empty string goes to SavedTeamsFragment.newInstance as its third argument.
     */
    public void takeToSavedTeam(SelectedTeamModel player_json, String con_id, String fix_id, String head, String time) {
        Fragment f = SavedTeamsFragment.newInstance(player_json, con_id, "", fix_id, head, time);
        replaceFragment(f, SavedTeamsFragment.class.getSimpleName());

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Helper.logcat(tag, "onActivityResult calledd >>   " + requestCode);

        // After a team is created for a contest, a ContestFragment on top of the frame is told to
        // check the balance and carry on.
        if (requestCode == 202) {
            if (resultCode == RESULT_OK) {
                Fragment fr = getSupportFragmentManager().findFragmentById(R.id.main_content_frame);
                if (fr instanceof ContestFragment) {
                    ((ContestFragment) fr).checkCashAndProceed();
                }
            }
        } else if (requestCode == ADD_CASH_REQUEST) {
            if (resultCode == RESULT_OK) {
                Fragment fr = getSupportFragmentManager().findFragmentById(R.id.main_content_frame);

                if (fr instanceof ContestFragment) {
                    // data is read without a null check, so PaymentActivity must return an Intent
                    // when it reports RESULT_OK.
                    String result = data.getStringExtra("invoice");
                    ((ContestFragment) fr).sendPaymentCofirmation(result);
                }
            }
        } else if (requestCode == 2121) {
            if (resultCode == RESULT_OK) {
                Helper.logcat(tag, "this is called");
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // SavedTeamsFragment and ContestFragment get the press first; the default Back runs only
        // when their method returns true, and otherwise nothing more happens here. Any other top
        // fragment goes straight to the default, which pops one back-stack entry or finishes the
        // activity.
        Fragment fr = getSupportFragmentManager().findFragmentById(R.id.main_content_frame);
        if (fr instanceof SavedTeamsFragment) {
            boolean isFinshed = ((SavedTeamsFragment) fr).CloseSlidingPanel();
            if (isFinshed) {
                super.onBackPressed();

            }
        } else if (fr instanceof ContestFragment) {
            boolean isBack = ((ContestFragment) fr).switchPagerBack();
            if (isBack) {
                super.onBackPressed();

            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The amount travels as a double extra; the result returns under ADD_CASH_REQUEST.
     */
    public void takeToPaymentActivity(double amount) {
        Intent in = new Intent(this, PaymentActivity.class);
        in.putExtra("amount", amount);
        startActivityForResult(in, ADD_CASH_REQUEST);
    }

    public void takeToTeamoinContest(String con_id, String fix_id) {
        Intent in = new Intent(this, SelectTeamToJoin.class);
        in.putExtra("con_id", con_id);
        in.putExtra("fix_id", fix_id);
        startActivityForResult(in, JOIN_CONTEST_CODE);
    }

    @Override
    public void onTeamDeletionCalled() {
        // Every String subscriber on the default bus receives this message, including the empty
        // onMessageEvent here while Home is started.
        EventBus.getDefault().post("team deleted");

    }

    @Override
    public void onStart() {
        // A new client is built and connected on every onStart, and disconnected in onStop.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        // Build a GoogleApiClient with the options specified by gso.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
        mGoogleApiClient.connect();
        super.onStart();

        // Registration happens after super.onStart and is undone in onStop, so each start
        // registers once.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        // Disconnects the client that onStart built; the next onStart replaces it with a new one.
        mGoogleApiClient.disconnect();
    }

    @Override
    protected void onDestroy() {
        // Ends the tracking that began when the tracker was built in onCreate.
        accessTokenTracker.stopTracking();
        super.onDestroy();
    }

    @Subscribe
    public void onMessageEvent(String message) {


    }

    /**
     * Uses the same "fix_id" extra key as takeToContest.
     */
    public void takeToLive(String fixture_id) {
        Intent in = new Intent(this, com.pritedor.shobhit.crazyfantasy.Activities.LiveAndResultActivity.class);
        in.putExtra("fix_id", fixture_id);
        startActivity(in);
    }
}
