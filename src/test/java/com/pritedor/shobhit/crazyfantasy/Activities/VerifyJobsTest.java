/*
 * Robolectric tests for the verification page reached from the account screen. They cover mobile
 * and email OTP checks, the PAN tab that stays locked until both are confirmed, PAN and
 * bank-detail uploads to the test server, refusals of incomplete forms, and capturing a cheque
 * photo with the camera. Each test reaches the page through Home, Profile and MyAccount using the
 * helpers shared from WalletJobsTest. It relies on settle() to wait for the Volley requests
 * counted by the listener installed before the test. The helpers type OTPs read back from the
 * server, answer chooser dialogs, and feed image results and the cropper's result back to the page
 * in the order it launches them.
 */
package com.pritedor.shobhit.crazyfantasy.Activities;

import static com.pritedor.shobhit.crazyfantasy.Activities.WalletJobsTest.click;
import static com.pritedor.shobhit.crazyfantasy.Activities.WalletJobsTest.openProfile;
import static com.pritedor.shobhit.crazyfantasy.Activities.WalletJobsTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;

import com.pritedor.shobhit.crazyfantasy.R;
import com.pritedor.shobhit.crazyfantasy.ServerTestBase;
import com.pritedor.shobhit.crazyfantasy.Utils.Utils;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public class VerifyJobsTest extends ServerTestBase {

    /**
     * Resets the shared in-flight counter and adds the queue listener before any page is opened;
     * without it settle() would have no count of this test's requests to wait on.
     */
    @Before
    public void countRequests() {
        WalletJobsTest.watchQueue();
    }

    /**
     * The default signed-in user is unverified, so the account page must show Verify and hide
     * Withdraw. The helper then follows the intent the Verify button fires into VerifyPan and
     * waits for the page's loads.
     */
    private static VerifyPan openVerifyFromAccount() {
        MyAccount account = click(openProfile(openHome()), R.id.account, MyAccount.class);
        assertEquals(View.VISIBLE, account.findViewById(R.id.verify).getVisibility());
        assertEquals(View.GONE, account.findViewById(R.id.withdraw).getVisibility());
        return click(account, R.id.verify, VerifyPan.class);
    }

    /**
     * Clicking then settling means any request the click queued, and any view change posted from
     * its answer, has landed before the caller asserts.
     */
    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    /**
     * Confirms the mobile first, then the email. Each needs a tap that asks the server for an OTP,
     * then the code the server last issued for that exact address typed into its own pin view.
     * lastOtp is read after the request tap because the code only exists once that request has
     * been answered.
     */
    private void verifyMobileAndEmail(VerifyPan verify) {
        type(verify, R.id.mobile, "9876500001");
        tap(verify, R.id.verify_mobile_button);
        assertEquals("Waiting for otp", toast());
        type(verify, R.id.pinView, server.lastOtp("9876500001"));
        tap(verify, R.id.verify);
        type(verify, R.id.email, "asha@example.com");
        tap(verify, R.id.verify_email_button);
        assertEquals("Waiting for otp", toast());
        type(verify, R.id.pinView_email, server.lastOtp("asha@example.com"));
        tap(verify, R.id.verify_email);
    }

    /**
     * Clicks a row of the newest AlertDialog, the image-source chooser. In these tests row 0 leads
     * to the camera path with a permission request, and row 1 leads to a gallery pick intent.
     */
    private static void choose(int item) {
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        chooser.getListView().performItemClick(null, item, item);
    }

    /** Picks a small image from the gallery through the chooser, then runs the crop step the app starts. */
    private static void pickImage(VerifyPan verify, int chooser) throws Exception {
        // Storage permission is granted up front so the gallery branch can go straight to the pick
        // intent without a permission round trip.
        shadowOf(verify.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        verify.findViewById(chooser).performClick();
        choose(1);
        Intent pick = next(verify);
        // A real 40×30 PNG is written to the cache dir because the cropper later opens and decodes
        // the returned file URI.
        File image = new File(verify.getCacheDir(), "picked.png");
        try (OutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Handing back the file as the pick result makes the page launch the crop activity, whose
        // intent the following next() picks up.
        shadowOf(verify).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        Intent crop = next(verify);
        // Creating CropImageActivity from the page's own crop intent lets it set its result code
        // and intent, which are relayed to the page as if the cropper had finished.
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).create().get();
        shadowOf(verify).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
    }

    /**
     * The date field reacts to a touch-up rather than a click, so a raw ACTION_UP is dispatched.
     * The month is zero-based: year 1994, month 5, day 15 is shown as 1994-06-15.
     */
    private static void pickDob(VerifyPan verify, int year, int month, int day) {
        verify.findViewById(R.id.dob).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        settle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    @Test
    public void mobileAndEmailAreVerifiedWithTheirOtps() {
        VerifyPan verify = openVerifyFromAccount();
        assertEquals(View.VISIBLE, verify.findViewById(R.id.verify_mobile).getVisibility());
        assertEquals(View.VISIBLE, verify.findViewById(R.id.email_verify_parent).getVisibility());
        verifyMobileAndEmail(verify);
        assertEquals(View.VISIBLE, verify.findViewById(R.id.verified_mobile).getVisibility());
        assertEquals("9876500001", text(verify, R.id.mobile_num));
        // Checks that the verified number is written into the stored active user, not only shown
        // on the label.
        assertEquals("9876500001", Utils.getActiveUser(verify).getData().get(0).getMobile());
        assertEquals(View.VISIBLE, verify.findViewById(R.id.verified_email).getVisibility());
        assertEquals("asha@example.com", text(verify, R.id.email_num));
        // With both checks done, the PAN tab opens its panel instead of showing the lock toast.
        tap(verify, R.id.pan_cat);
        assertEquals(View.VISIBLE, verify.findViewById(R.id.pan_main_parent).getVisibility());
    }

    @Test
    public void mobileEmailAndOtpChecksHoldAndPanTabStaysLocked() {
        VerifyPan verify = openVerifyFromAccount();
        tap(verify, R.id.pan_cat);
        assertEquals("Please verify mobile and email to move further", toast());
        assertEquals(View.GONE, verify.findViewById(R.id.pan_main_parent).getVisibility());

        // A five-digit number is refused before any OTP request is sent.
        type(verify, R.id.mobile, "98765");
        tap(verify, R.id.verify_mobile_button);
        assertEquals("Please enter a valid mobile number", toast());
        type(verify, R.id.mobile, "9876500001");
        tap(verify, R.id.verify_mobile_button);
        // Only the first four characters of the real OTP are typed; the email case below uses
        // five. Both must be refused as too short.
        type(verify, R.id.pinView, server.lastOtp("9876500001").substring(0, 4));
        tap(verify, R.id.verify);
        assertEquals("Please enter a valid otp", toast());

        type(verify, R.id.email, "asha@example");
        tap(verify, R.id.verify_email_button);
        assertEquals("Please enter a valid email address", toast());
        type(verify, R.id.email, "asha@example.com");
        tap(verify, R.id.verify_email_button);
        type(verify, R.id.pinView_email, server.lastOtp("asha@example.com").substring(0, 5));
        tap(verify, R.id.verify_email);
        assertEquals("Please enter a valid otp", toast());
        // The failed checks leave both verified badges hidden, so a refused OTP does not mark
        // anything confirmed.
        assertEquals(View.GONE, verify.findViewById(R.id.verified_mobile).getVisibility());
        assertEquals(View.GONE, verify.findViewById(R.id.verified_email).getVisibility());
    }

    @Test
    public void panAndBankUploadsReachTheServerAndShowPending() throws Exception {
        VerifyPan verify = openVerifyFromAccount();
        verifyMobileAndEmail(verify);
        tap(verify, R.id.pan_cat);
        assertEquals(View.VISIBLE, verify.findViewById(R.id.fill_pan_parent).getVisibility());
        type(verify, R.id.name, "Asha Verma");
        type(verify, R.id.pan_nu, "ABCDE1234F");
        // Month 5 is June, as the next assertion shows.
        pickDob(verify, 1994, 5, 15);
        assertEquals("1994-06-15", text(verify, R.id.dob));
        pickImage(verify, R.id.select);
        assertEquals(View.VISIBLE, verify.findViewById(R.id.file_parent).getVisibility());
        // The upload is asynchronous, so waitFor polls until its success toast appears, and settle
        // then drains the reload it triggers.
        verify.findViewById(R.id.upload).performClick();
        waitFor(() -> "Pan card uploaded. Verification is pending".equals(toast()));
        settle();
        assertEquals("Pending", text(verify, R.id.status));
        assertEquals(View.GONE, verify.findViewById(R.id.fill_pan_parent).getVisibility());

        // No bank account is on file yet, so the tab starts with the empty-status text.
        tap(verify, R.id.bank_cat);
        assertEquals("You have not added a bank account", text(verify, R.id.acc_status));
        verify.findViewById(R.id.checque_select).performClick();
        choose(1);
        // A cancelled gallery result must not be treated as a chosen file; the file row stays
        // hidden until a real pick below.
        shadowOf(verify).receiveResult(next(verify), Activity.RESULT_CANCELED, null);
        assertEquals(View.GONE, verify.findViewById(R.id.file_parent_acc).getVisibility());
        pickImage(verify, R.id.checque_select);
        assertEquals(View.VISIBLE, verify.findViewById(R.id.file_parent_acc).getVisibility());
        // fields and values are matched by index; both arrays must stay the same length and order.
        int[] fields = {R.id.acc_name, R.id.acc_num, R.id.bank_name, R.id.branch, R.id.ifsc, R.id.address, R.id.city, R.id.state_acc};
        String[] values = {"Asha Verma", "001234567890", "State Bank", "MG Road", "SBIN0000813", "1 MG Road", "Bengaluru", "Karnataka"};
        for (int i = 0; i < fields.length; i++) {
            type(verify, fields[i], values[i]);
        }
        verify.findViewById(R.id.upload_acc).performClick();
        waitFor(() -> "Bank details uploaded. Verification is pending".equals(toast()));
        settle();
        assertEquals("Pending", text(verify, R.id.acc_status));
    }

    @Test
    public void panAndBankFormsRefuseMissingFields() throws Exception {
        VerifyPan verify = openVerifyFromAccount();
        verifyMobileAndEmail(verify);
        tap(verify, R.id.pan_cat);
        verify.findViewById(R.id.upload).performClick();
        assertEquals("Name can't be empty", toast());
        type(verify, R.id.name, "Asha Verma");
        // Nine characters padded with spaces is refused, so a PAN padded or one character short
        // fails the check.
        type(verify, R.id.pan_nu, " ABCDE1234 ");
        verify.findViewById(R.id.upload).performClick();
        assertEquals("Pan number is invalid", toast());
        type(verify, R.id.pan_nu, "ABCDE1234F");
        verify.findViewById(R.id.upload).performClick();
        assertEquals("DOB can't be empty", toast());
        // Month 11 is December, giving a valid date so the next refusal is about the missing file.
        pickDob(verify, 1994, 11, 5);
        verify.findViewById(R.id.upload).performClick();
        assertEquals("Please select a file to upload", toast());
        pickImage(verify, R.id.select);

        tap(verify, R.id.bank_cat);
        verify.findViewById(R.id.upload_acc).performClick();
        assertEquals("please select the cancelled cheque", toast());
        pickImage(verify, R.id.checque_select);
        int[] fields = {R.id.acc_name, R.id.acc_num, R.id.bank_name, R.id.branch, R.id.ifsc, R.id.address, R.id.city, R.id.state_acc};
        String[] refusals = {"Please enter a valid account name", "Please enter a valid account number", "Please enter a valid bank name",
                "Please enter a valid bank branch", "Please enter a valid bank ifsc", "Please enter a valid bank address",
                "Please enter a valid city", "Please enter a valid state"};
        // Each pass clicks upload while field i is still empty and expects that field's message,
        // then types "x" into it. This proves the fields are checked in array order and that any
        // non-empty value clears each check.
        for (int i = 0; i < fields.length; i++) {
            verify.findViewById(R.id.upload_acc).performClick();
            assertEquals(refusals[i], toast());
            type(verify, fields[i], "x");
        }
        // No upload was accepted, so the status still reads as having no account.
        assertEquals("You have not added a bank account", text(verify, R.id.acc_status));
    }

    @Test
    public void cameraGrantFromChequeChooserStartsChequeCapture() throws Exception {
        VerifyPan verify = openVerifyFromAccount();
        // Registers an activity that answers ACTION_IMAGE_CAPTURE, so the page finds a camera
        // handler for its capture intent.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "Capture";
        shadowOf(verify.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        tap(verify, R.id.bank_cat);
        verify.findViewById(R.id.checque_select).performClick();
        choose(0);
        // Grants exactly the permissions the page asked for and reports them granted. The results
        // array holds two entries, matching the two permissions this page requests.
        ShadowActivity.PermissionsRequest asked = shadowOf(verify).getLastRequestedPermission();
        shadowOf(verify.getApplication()).grantPermissions(asked.requestedPermissions);
        verify.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult capture = shadowOf(verify).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // Pins the request code the page uses for cheque capture, since the page matches on it
        // when the result returns.
        assertEquals(1032, capture.requestCode);
        // The page supplies its own output URI. The test writes a JPEG there as a camera would,
        // then returns RESULT_OK with null data, so the page must read the image from that URI.
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = verify.getContentResolver().openOutputStream(output)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(verify).receiveResult(capture.intent, Activity.RESULT_OK, null);
        // The crop intent is looked up by the cropper's request code rather than simply taking the
        // next started activity.
        Intent crop = forResult(verify, CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE).intent;
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).create().get();
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        shadowOf(verify).receiveResult(crop, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
        // The file-name label takes the cropped file's name, so it starts with "cropped" rather
        // than the captured file's name.
        assertTrue(text(verify, R.id.file_name_acc).startsWith("cropped"));
    }
}
