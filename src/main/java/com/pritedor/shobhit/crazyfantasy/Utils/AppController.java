/*
 * Application subclass that stores itself in a static field in onCreate and hands out one Volley
 * RequestQueue, built on first request. ServerConnection reaches the queue through getInstance, so
 * onCreate must have run first.
 */
package com.pritedor.shobhit.crazyfantasy.Utils;

import android.app.Application;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class AppController extends Application {

    private static AppController instance;
    private RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static AppController getInstance() {
        return instance;
    }

    /**
     * Synchronized so two first callers cannot each build a queue.
     */
    public synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        return requestQueue;
    }
}
