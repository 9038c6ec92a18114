// Stand-in for Firebase Cloud Messaging (not served here): the service a push arrives at. Nothing
// delivers pushes here, so only the callbacks the app overrides exist.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }
}
