/*
 * Static helpers for the screens: short toasts with fixed messages, progress dialogs, a
 * connectivity check, one shared Gson, a text/plain OkHttp part, the app's version code, and date
 * and time reformatting. getUserId links to Utils, whose stored user JSON is parsed through
 * getGsonObject.
 */
package com.pritedor.shobhit.crazyfantasy.Utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class Helper {

    /**
     * Created once and returned by getGsonObject to every caller.
     */
    private static final Gson gson = new Gson();

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void logcat(String tag, String message) {
        Log.d(tag, message);
    }

    // The caller shows it.
    public static ProgressDialog showProgressDialog(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        return dialog;
    }

    public static void dismissDialog(ProgressDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static boolean isDataConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which the null check turns
        // into false.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static Gson getGsonObject() {
        return gson;
    }

    public static void showNoResponse(Context context) {
        showToast(context, "No response from server, please try again");
    }

    public static void showNoInternetToast(Context context) {
        showToast(context, "No internet connection");
    }

    public static RequestBody createPartFromString(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    public static int getVersionCOde(Context context) {
        try {
            // Falls back to 0 if the package manager cannot find this package.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    // "2026-12-18" -> "18 Dec 2026"
    public static String getDate(String date) {
        return reformat(date, "yyyy-MM-dd", "d MMM yyyy");
    }

    // "19:30:00" -> "7:30 PM"
    public static String getHumanTime(String time) {
        return reformat(time, "HH:mm:ss", "h:mm a");
    }

    /**
     * On a ParseException the input comes back unchanged, so a value not matching the from pattern
     * is shown as sent. Locale.ENGLISH keeps month names and AM/PM in English whatever the device
     * locale, and new formatters on each call avoid sharing SimpleDateFormat, which is not
     * thread-safe.
     */
    private static String reformat(String value, String from, String to) {
        try {
            return new SimpleDateFormat(to, Locale.ENGLISH).format(new SimpleDateFormat(from, Locale.ENGLISH).parse(value));
        } catch (ParseException e) {
            return value;
        }
    }

    public static String getUserId(Context context) {
        // Needs a signed-in user: getActiveUser returns null when the stored JSON is empty, and
        // the data list must have an entry at index 0.
        return Utils.getActiveUser(context).getData().get(0).getUser_id();
    }
}
