// Stand-in for Firebase Cloud Messaging's RemoteMessage: one received message.
package com.google.firebase.messaging;

public final class RemoteMessage {
}
