/*
 * Keeps the session in a private SharedPreferences file named "session". It holds the raw user
 * JSON, parsed back through Helper's shared Gson on each read, and a separate login flag.
 */
package com.pritedor.shobhit.crazyfantasy.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.pritedor.shobhit.crazyfantasy.Modals.User;

public class Utils {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("session", Context.MODE_PRIVATE);
    }

    // The user JSON as the server sent it; "" means nobody is signed in.
    public static void setUser(Context context, String json) {
        prefs(context).edit().putString("user", json).apply();
    }

    public static User getActiveUser(Context context) {
        String json = prefs(context).getString("user", "");
        // An empty string, including the default when nothing was saved, yields null instead of
        // parsing.
        return json.isEmpty() ? null : Helper.getGsonObject().fromJson(json, User.class);
    }

    /**
     * Written independently of the user JSON, so clearing one leaves the other as it was.
     */
    public static void setLogin(Context context, boolean login) {
        prefs(context).edit().putBoolean("login", login).apply();
    }
}
