package com.pritedor.shobhit.crazyfantasy;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pritedor.shobhit.crazyfantasy.Activities.Home;
import com.pritedor.shobhit.crazyfantasy.Activities.Login;
import com.pritedor.shobhit.crazyfantasy.Utils.AppController;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;

/** Starts the stand-in backend for each test and drives the app from its launcher. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
    protected BackendServer server;

    @Before
    public void startServer() {
        server = BackendServer.start(8099);
    }

    @After
    public void stopServer() {
        AppController.getInstance().getRequestQueue().stop();
        server.stop();
    }

    /** Idles the main looper until the condition holds (Volley answers arrive from its own threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Signs in from the launcher and returns the intent of the screen it opened. */
    protected static Intent signIn(String username, String password) {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText(username);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        while (shadowOf(login).getNextStartedActivity() != null) {
            // drops what earlier screens started
        }
        ShadowToast.reset();
        login.findViewById(R.id.login).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    /** Signs in as the seeded user Asha and opens Home as the launcher would. */
    protected static Home openHome() {
        return home("asha@example.com", "asha12");
    }

    /** Signs in and opens Home, once its dashboard and the dashboard's three tabs are shown, as a user sees them. */
    protected static Home home(String username, String password) {
        Home home = start(Home.class, signIn(username, password));
        waitFor(() -> {
            Fragment landing = home.getSupportFragmentManager().findFragmentById(R.id.main_content_frame);
            return landing != null && landing.getChildFragmentManager().getFragments().size() == 3;
        });
        return home;
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The text of the view with the id in an Activity, Dialog or View. */
    protected static String text(Object parent, int id) {
        View view = parent instanceof Activity ? ((Activity) parent).findViewById(id)
                : parent instanceof Dialog ? ((Dialog) parent).findViewById(id) : ((View) parent).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for the activity to start a screen and returns its intent. */
    protected static Intent next(Activity activity) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Waits for the activity to start a screen for the request code (earlier starts stay listed) and returns it. */
    protected static IntentForResult forResult(Activity activity, int requestCode) {
        waitFor(() -> {
            IntentForResult started = shadowOf(activity).peekNextStartedActivityForResult();
            return started != null && started.requestCode == requestCode;
        });
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    /** Lays the list out, so its rows exist, and returns the row at the position. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The first row whose view with the id shows the text, or null. */
    protected static View row(RecyclerView list, int textId, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (text(row, textId).equals(text)) return row;
        }
        return null;
    }

    /** Taps the drawer row with the label and returns the intent Home fired. */
    protected static Intent drawer(Home home, String label) {
        RecyclerView menu = home.findViewById(R.id.drawer_recycler);
        for (int i = 1; i < menu.getAdapter().getItemCount(); i++) {
            View item = row(menu, i);
            if (text(item, R.id.drawer_list_item_text).equals(label)) item.performClick();
        }
        return next(home);
    }

    /** Posts the name/value pairs to the stand-in as the app does, for state its screens reach only through other jobs. */
    protected static JSONObject post(String operation, String... pairs) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL("http://localhost:8099/api/" + operation).openConnection();
        http.setDoOutput(true);
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < pairs.length; i += 2) form.append(i == 0 ? "" : "&").append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
        http.getOutputStream().write(form.toString().getBytes("UTF-8"));
        try (Scanner in = new Scanner(http.getInputStream(), "UTF-8")) {
            return new JSONObject(in.useDelimiter("\\A").next());
        }
    }
}
