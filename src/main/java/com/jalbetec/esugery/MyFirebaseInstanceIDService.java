/*
 * Handles new Firebase messaging tokens by passing each to the base service, then logging a
 * message that leaves the token out.
 */
package com.jalbetec.esugery;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;

public class MyFirebaseInstanceIDService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Log.i("tk", "new token received");
    }
}
