/*
 * Robolectric tests of the account screens: sign-in refusal, sign-out, the forgot-password OTP
 * flow, password change, profile editing, invite sharing, drawer pages in the in-app browser, the
 * version check and the Firebase services. They run against the BackendServer held by
 * ServerTestBase, whose inherited helpers start activities, type into fields, open drawer entries
 * and wait for conditions. Steps answered by the server are awaited through the toast they end
 * with. Checks the screen makes by itself are asserted straight after the click.
 */
package com.pritedor.shobhit.crazyfantasy.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.pritedor.shobhit.crazyfantasy.Firebase.MyFirebaseInstanceIDService;
import com.pritedor.shobhit.crazyfantasy.Firebase.MyFirebaseMessagingService;
import com.pritedor.shobhit.crazyfantasy.Fragments.LandingFragment;
import com.pritedor.shobhit.crazyfantasy.R;
import com.pritedor.shobhit.crazyfantasy.ServerTestBase;
import com.pritedor.shobhit.crazyfantasy.Utils.Utils;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;

public class AccountJobsTest extends ServerTestBase {

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Clicks the view and blocks until the latest toast is exactly the given text; used where the
     * reply comes from the server, so the toast appears only later.
     */
    private static void clickAndWait(Activity a, int id, String toast) {
        a.findViewById(id).performClick();
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Signs in with the given account, opens the drawer's Profile entry and starts the screen it
     * leads to.
     */
    private static Profile profile(String user, String pass) {
        return start(Profile.class, drawer(home(user, pass), "Profile"));
    }

    /**
     * Checks everything a sign-out must leave behind, then shows that a freshly started Login
     * stays open instead of forwarding, since no user is stored any more.
     */
    private static void assertSignedOutTo(Activity from, Intent login) {
        assertEquals(Login.class.getName(), login.getComponent().getClassName());
        int task = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP;
        // Masking keeps only the three flags, so extra flags on the intent do not fail the check,
        // but any missing one does.
        assertEquals(task, login.getFlags() & task);
        assertTrue(from.isFinishing());
        assertNull(Utils.getActiveUser(app()));
        // The default is true, so a login key that was never written fails this assertion just as
        // a true one does.
        assertFalse(app().getSharedPreferences("session", Context.MODE_PRIVATE).getBoolean("login", true));
        Login again = start(Login.class, login);
        assertFalse(again.isFinishing());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void signInRefusesEmptyPassword() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        type(login, R.id.username, "asha@example.com");
        // No wait here: an empty password is refused by the screen itself before any request.
        login.findViewById(R.id.login).performClick();
        assertEquals("Please enter password", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void logoutFromDrawerAndFromProfile() {
        Home home = openHome();
        // Logs out from the drawer first; the profile path then signs in again with a second
        // account.
        assertSignedOutTo(home, drawer(home, "Logout"));

        Profile profile = profile("ravi@example.com", "ravi12");
        profile.findViewById(R.id.Logout).performClick();
        assertSignedOutTo(profile, shadowOf(profile).getNextStartedActivity());
    }

    private static ForgetPasswordActivity forgotPassword() {
        // Builds a Login screen, taps the forgot-password link and starts the screen it launched.
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        login.findViewById(R.id.forgot_password).performClick();
        return start(ForgetPasswordActivity.class, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void forgotPasswordSetsNewPassword() {
        ForgetPasswordActivity forgot = forgotPassword();
        type(forgot, R.id.mobile, "9876500001");
        clickAndWait(forgot, R.id.validate_mobile, "Otp sent to your mobile. Enter OTP");
        assertEquals(View.VISIBLE, forgot.findViewById(R.id.otp).getVisibility());
        // lastOtp reads the code BackendServer issued to that mobile number, so the real OTP is
        // typed.
        type(forgot, R.id.otp, server.lastOtp("9876500001"));
        clickAndWait(forgot, R.id.validate_otp, "Otp verified successfully. Reset Your Password");
        // Page 1 of the pager is the reset-password form, reached only after the OTP is accepted.
        assertEquals(1, forgot.pager.getCurrentItem());
        type(forgot, R.id.pass, "asha99");
        type(forgot, R.id.cnfrm_passwrd, "asha99");
        clickAndWait(forgot, R.id.reset_pass, "Password changed successfully. You can now login");
        assertTrue(forgot.isFinishing());
        // The new password works for signing in with the mobile number as username.
        assertEquals(Home.class.getName(), signIn("9876500001", "asha99").getComponent().getClassName());
    }

    @Test
    public void forgotPasswordRefusesBadInput() {
        ForgetPasswordActivity forgot = forgotPassword();
        // Nine digits are refused by the screen without a server call.
        type(forgot, R.id.mobile, "987650000");
        forgot.findViewById(R.id.validate_mobile).performClick();
        assertEquals("Please enter a valid mobile number", ShadowToast.getTextOfLatestToast());
        type(forgot, R.id.mobile, "9876500009");
        // Ten digits pass the local check, so this refusal comes from the server.
        clickAndWait(forgot, R.id.validate_mobile, "Mobile number is not registered");

        type(forgot, R.id.mobile, "9876500001");
        clickAndWait(forgot, R.id.validate_mobile, "Otp sent to your mobile. Enter OTP");
        // Five digits are refused locally before any request.
        type(forgot, R.id.otp, "12345");
        forgot.findViewById(R.id.validate_otp).performClick();
        assertEquals("Please enter a valid OTP", ShadowToast.getTextOfLatestToast());
        String otp = server.lastOtp("9876500001");
        // Types six digits that surely differ from the issued OTP: "111111" if the OTP happens to
        // be "000000", otherwise "000000".
        type(forgot, R.id.otp, otp.equals("000000") ? "111111" : "000000");
        clickAndWait(forgot, R.id.validate_otp, "Invalid OTP");
        // A wrong OTP keeps the pager on its first page.
        assertEquals(0, forgot.pager.getCurrentItem());
        type(forgot, R.id.otp, otp);
        clickAndWait(forgot, R.id.validate_otp, "Otp verified successfully. Reset Your Password");

        // Five characters fail the length check.
        type(forgot, R.id.pass, "asha9");
        forgot.findViewById(R.id.reset_pass).performClick();
        assertEquals("Please enter a password of 6 characters", ShadowToast.getTextOfLatestToast());
        type(forgot, R.id.pass, "asha98");
        // A five-character confirmation also gets the length message, so both fields are
        // length-checked before they are compared.
        type(forgot, R.id.cnfrm_passwrd, "asha9");
        forgot.findViewById(R.id.reset_pass).performClick();
        assertEquals("Please enter a password of 6 characters", ShadowToast.getTextOfLatestToast());
        type(forgot, R.id.cnfrm_passwrd, "asha99");
        // Both are six characters but differ, so only now does the mismatch message appear.
        forgot.findViewById(R.id.reset_pass).performClick();
        assertEquals("Password does not match", ShadowToast.getTextOfLatestToast());
        assertFalse(forgot.isFinishing());
    }

    private static ProfileActivity editProfile(Profile profile) {
        profile.findViewById(R.id.edit_profile).performClick();
        ShadowActivity.IntentForResult next = shadowOf(profile).getNextStartedActivityForResult();
        // Edit Profile is started for result with request code 232.
        assertEquals(232, next.requestCode);
        return start(ProfileActivity.class, next.intent);
    }

    private static ChangePassword changePassword() {
        ProfileActivity edit = editProfile(profile("asha@example.com", "asha12"));
        edit.findViewById(R.id.change).performClick();
        ShadowActivity.IntentForResult next = shadowOf(edit).getNextStartedActivityForResult();
        // Change Password is started for result with request code 202.
        assertEquals(202, next.requestCode);
        return start(ChangePassword.class, next.intent);
    }

    @Test
    public void changePasswordFromProfile() {
        ChangePassword change = changePassword();
        type(change, R.id.current_password, "asha12");
        type(change, R.id.new_password, "asha77");
        type(change, R.id.confirm_password, "asha77");
        clickAndWait(change, R.id.update, "Password changed successfully");
        assertTrue(change.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());
        Utils.setUser(app(), "");
        assertEquals(Home.class.getName(), signIn("asha@example.com", "asha77").getComponent().getClassName());
    }

    @Test
    public void changePasswordRefusesMismatchAndWrongCurrent() {
        ChangePassword change = changePassword();
        type(change, R.id.current_password, "asha12");
        type(change, R.id.new_password, "asha77");
        type(change, R.id.confirm_password, "asha78");
        // The mismatch is caught on the screen, without a request.
        change.findViewById(R.id.update).performClick();
        assertEquals("Password doesn't match", ShadowToast.getTextOfLatestToast());
        // With new and confirmation equal again, the wrong current password reaches the server,
        // which refuses it.
        type(change, R.id.current_password, "wrong1");
        type(change, R.id.confirm_password, "asha77");
        clickAndWait(change, R.id.update, "Old password is incorrect");
        assertFalse(change.isFinishing());
    }

    @Test
    public void editProfileRefreshesProfile() {
        Profile profile = profile("ravi@example.com", "ravi12");
        // The second account starts with no stored address.
        assertEquals("Not Updated Yet", text(profile, R.id.address));
        ProfileActivity edit = editProfile(profile);
        // The DOB field reacts to a touch-up event rather than a click, so an ACTION_UP is
        // dispatched and the main looper idled until the picker dialog shows.
        edit.findViewById(R.id.dob).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 4 comes back as 05 in the profile's date.
        picker.updateDate(1990, 4, 7);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        edit.findViewById(R.id.male).performClick();
        type(edit, R.id.address, "4 Hill Street");
        type(edit, R.id.pin, "411001");
        type(edit, R.id.city, "Pune");
        type(edit, R.id.state, "Maharashtra");
        type(edit, R.id.country, "India");
        clickAndWait(edit, R.id.update, "Profile Updated successfully");
        edit.onBackPressed();
        // Robolectric does not pass results between separately built activities, so the edit
        // screen's result code and intent are handed to Profile here, and Profile refreshes from
        // them.
        shadowOf(profile).receiveResult(new Intent(profile, ProfileActivity.class), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals("1990-05-07", text(profile, R.id.dob));
        assertEquals("male", text(profile, R.id.gender));
        // The address line joins street, city, state and pin in that order.
        assertEquals("4 Hill Street, Pune, Maharashtra, 411001", text(profile, R.id.address));
    }

    @Test
    public void editProfileRefusesMissingFields() {
        ProfileActivity edit = editProfile(profile("ravi@example.com", "ravi12"));
        // The refusals follow the screen's validation order: each round clicks Update, checks the
        // message, then fills field i so the next click gets one check further. City is in neither
        // array, so an empty city never blocks the later checks.
        String[] refusals = {"DOB can't be empty", "Please select the gender", "Address can't be empty",
                "Pin code can't be empty", "State can't be empty", "Country can't be empty"};
        int[] fields = {R.id.dob, R.id.female, R.id.address, R.id.pin, R.id.state, R.id.country};
        for (int i = 0; i < fields.length; i++) {
            edit.findViewById(R.id.update).performClick();
            assertEquals(refusals[i], ShadowToast.getTextOfLatestToast());
            // Gender is a radio button, so it is clicked rather than typed into.
            if (fields[i] == R.id.female) {
                edit.findViewById(R.id.female).performClick();
            } else {
                type(edit, fields[i], "x");
            }
        }
    }

    @Test
    public void editProfileOpensWithNoStoredUser() {
        Profile profile = profile("ravi@example.com", "ravi12");
        // Clears the stored user after Profile has loaded, so the edit screen must open with empty
        // fields even though getActiveUser now returns null.
        Utils.setUser(app(), "");
        ProfileActivity edit = editProfile(profile);
        assertEquals("", text(edit, R.id.name));
        assertEquals("", text(edit, R.id.dob));
    }

    @Test
    public void inviteFriendSharesCode() {
        InviteFriend invite = start(InviteFriend.class, drawer(openHome(), "Invite Friends"));
        // The content turns visible only after the server's reply with the invite code.
        waitFor(() -> invite.findViewById(R.id.parent).getVisibility() == View.VISIBLE);
        assertEquals("ASHA50", text(invite, R.id.code));
        invite.findViewById(R.id.invite_now).performClick();
        Intent chooser = shadowOf(invite).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual ACTION_SEND intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Use my invite code ASHA50 to earn more"));

        invite.findViewById(R.id.how_works).performClick();
        // How It Works opens the invite page in the in-app browser.
        assertPage(shadowOf(invite).getNextStartedActivity(), "How It Works", "invite_friend.html");
    }

    /**
     * Starts the browser activity from the intent and checks its action-bar title and the URL its
     * WebView last loaded.
     */
    private static void assertPage(Intent intent, String title, String page) {
        InAppBrowserActivity browser = start(InAppBrowserActivity.class, intent);
        assertEquals(title, browser.getSupportActionBar().getTitle());
        assertEquals("https://fantasy-site.example/pages/" + page, shadowOf((WebView) browser.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void drawerPagesOpenInBrowser() {
        Home home = openHome();
        // Two drawer labels differ from their page titles: How To Play shows "How to play", and
        // Points System shows "Point System".
        assertPage(drawer(home, "Terms And Conditions"), "Terms And Conditions", "terms_and_condition.html");
        assertPage(drawer(home, "How To Play"), "How to play", "how_to_play.html");
        assertPage(drawer(home, "Points System"), "Point System", "points_system.html");
        assertPage(drawer(home, "Help"), "Help", "help.html");
        assertPage(drawer(home, "Privacy Policy"), "Privacy Policy", "privacy_and_policy.html");
    }

    /**
     * Reflection goes through the server's private api field, then that object's d field, and sets
     * its int version_code, so the next version check sees the new value.
     */
    private void setServerVersion(int code) throws Exception {
        Field api = BackendServer.class.getDeclaredField("api");
        api.setAccessible(true);
        Object a = api.get(server);
        Field d = a.getClass().getDeclaredField("d");
        d.setAccessible(true);
        Object data = d.get(a);
        Field version = data.getClass().getDeclaredField("version_code");
        version.setAccessible(true);
        version.setInt(data, code);
    }

    @Test
    public void versionCheckOpensDashboardOrUpdate() throws Exception {
        Home home = openHome();
        // Waits for the landing fragment, which shows the first version check let the dashboard
        // open.
        waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.main_content_frame) instanceof LandingFragment);

        // With version_code raised to 2, a fresh Login forwards to a new Home, which starts
        // UpdateApp for result with code 2121.
        setServerVersion(2);
        Home next = start(Home.class, shadowOf(Robolectric.buildActivity(Login.class).setup().get()).getNextStartedActivity());
        ShadowActivity.IntentForResult update = forResult(next, 2121);
        assertEquals(UpdateApp.class.getName(), update.intent.getComponent().getClassName());
        UpdateApp screen = start(UpdateApp.class, update.intent);
        screen.findViewById(R.id.close).performClick();
        assertTrue(screen.isFinishing());
        // Closing UpdateApp hands its result to Home, which then finishes without placing any
        // fragment.
        shadowOf(next).receiveResult(update.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertTrue(next.isFinishing());
        assertNull(next.getSupportFragmentManager().findFragmentById(R.id.main_content_frame));
    }

    @Test
    public void pushMessageAndTokenAreLogged() {
        String pkg = app().getPackageName();
        // The manifest must route each Firebase action to the matching service of this package.
        assertEquals(MyFirebaseMessagingService.class.getName(), app().getPackageManager().queryIntentServices(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(pkg), 0).get(0).serviceInfo.name);
        assertEquals(MyFirebaseInstanceIDService.class.getName(), app().getPackageManager().queryIntentServices(
                new Intent("com.google.firebase.INSTANCE_ID_EVENT").setPackage(pkg), 0).get(0).serviceInfo.name);

        Robolectric.buildService(MyFirebaseMessagingService.class, new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("body", "Match starts"))
                .create().startCommand(0, 1);
        // startCommand delivers the intent, and the first log line under each tag is checked.
        assertEquals("onMessageReceived called", ShadowLog.getLogsForTag("MyFirebaseMsgService").get(0).msg);
        Robolectric.buildService(MyFirebaseInstanceIDService.class, new Intent("com.google.firebase.INSTANCE_ID_EVENT"))
                .create().startCommand(0, 1);
        // The logged token is the same one FirebaseInstanceId returns.
        assertEquals("Refreshed token: " + FirebaseInstanceId.getInstance().getToken(), ShadowLog.getLogsForTag("MyFirebaseIIDService").get(0).msg);
    }
}
