/*
 * Handles each incoming Firebase Cloud Messaging message by logging that it arrived; nothing from
 * the message itself is read or shown.
 */
package com.pritedor.shobhit.crazyfantasy.Firebase;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.pritedor.shobhit.crazyfantasy.Utils.Helper;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    private int mId = 2;


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Helper.logcat(TAG, "onMessageReceived called");
    }
}
