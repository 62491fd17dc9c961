/*
 * Sends form-field POSTs and plain GETs through the shared Volley queue from AppController. It
 * hands the reply body or the VolleyError to the caller's listener. Both public overloads go
 * through send, which sets the tag and timeout.
 */
package com.pritedor.shobhit.crazyfantasy.Utils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.pritedor.shobhit.crazyfantasy.Interfaces.serverConnectionListner;

import java.util.HashMap;
import java.util.Map;

public class ServerConnection {

    // POST with the map as form fields.
    public static void requestServer(String url, HashMap<String, String> params, String tag, serverConnectionListner listner) {
        send(Request.Method.POST, url, params, tag, listner);
    }

    // GET without parameters.
    public static void requestServer(String url, String tag, serverConnectionListner listner) {
        send(Request.Method.GET, url, null, tag, listner);
    }

    private static void send(int method, String url, final Map<String, String> params, String tag, serverConnectionListner listner) {
        // The method references route the response string to onSuccess and any VolleyError to
        // onError.
        StringRequest request = new StringRequest(method, url, listner::onSuccess, listner::onError) {
            @Override
            protected Map<String, String> getParams() {
                // For GET the map is null, and Volley then sends no form body.
                return params;
            }
        };
        request.setTag(tag);
        // No retries: a POST that changes data must not reach the server twice.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // getInstance is null until AppController.onCreate has run.
        AppController.getInstance().getRequestQueue().add(request);
    }
}
