// Stand-in for Localytics 5 (not served here): no analytics backend, so screens and events go to android.util.Log, as its
// debug logging shows them; push messages are shown as the SDK shows them.
package com.localytics.android;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import java.util.Map;

public final class Localytics {
    private static final String TAG = "Localytics";
    private static final String CHANNEL = "localytics_channel_default";
    private static Application application;
    private static MessagingListenerV2 messagingListener;
    private static String pushRegistrationId;
    private static Customer loggedInCustomer;

    private Localytics() {
    }

    public static void autoIntegrate(Application application) {
        Localytics.application = application;
    }

    public static void setMessagingListener(MessagingListenerV2 listener) {
        messagingListener = listener;
    }

    /** The message's title and text, as the listener lets and shapes it; a tap opens the app's launch activity with the message. */
    public static void displayPushNotification(Bundle data) {
        PushCampaign campaign = new PushCampaign();
        if (messagingListener != null && !messagingListener.localyticsShouldShowPushNotification(campaign)) return;
        Intent open = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName()).putExtras(data);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(application, CHANNEL)
                .setContentTitle(data.getString("title")).setContentText(data.getString("message")).setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(application, 0, open, PendingIntent.FLAG_UPDATE_CURRENT));
        if (messagingListener != null) builder = messagingListener.localyticsWillShowPushNotification(builder, campaign);
        NotificationManager manager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) manager.createNotificationChannel(new NotificationChannel(CHANNEL, "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
        manager.notify((int) System.currentTimeMillis(), builder.build());
    }

    public static void onNewIntent(Activity activity, Intent intent) {
    }

    public static void setPushRegistrationId(String registrationId) {
        pushRegistrationId = registrationId;
    }

    public static void tagCustomerLoggedIn(Customer customer, String methodName, Map<String, String> attributes) {
        loggedInCustomer = customer;
    }

    public static void tagCustomerLoggedOut(Map<String, String> attributes) {
        loggedInCustomer = null;
    }

    public static void tagScreen(String screen) {
        Log.i(TAG, "Tagged screen: " + screen);
    }

    public static void tagEvent(String eventName, Map<String, String> attributes) {
        Log.i(TAG, "Tagged event: " + eventName + ", " + attributes);
    }

    /** No in-app campaigns exist here, so nothing is triggered. */
    public static void triggerInAppMessagesForSessionStart() {
    }
}
