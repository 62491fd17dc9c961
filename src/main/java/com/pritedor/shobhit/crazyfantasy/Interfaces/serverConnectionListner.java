/*
 * Callback passed to ServerConnection.requestServer: raw reply text or a Volley error.
 */
package com.pritedor.shobhit.crazyfantasy.Interfaces;

import com.android.volley.VolleyError;

public interface serverConnectionListner {

    void onSuccess(String response);

    void onError(VolleyError error);
}
