// Stand-in for Localytics 5 (not served here): no analytics backend, so calls only keep local state.
package com.localytics.android;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import java.util.Map;

public final class Localytics {
    private static MessagingListenerV2 messagingListener;
    private static String pushRegistrationId;
    private static Customer loggedInCustomer;
    private static String lastTaggedScreen;
    private static String lastTaggedEvent;
    private static Map<String, String> lastTaggedEventAttributes;

    private Localytics() {
    }

    public static void autoIntegrate(Application application) {
    }

    public static void setMessagingListener(MessagingListenerV2 listener) {
        messagingListener = listener;
    }

    /** No push campaigns exist here, so nothing is shown. */
    public static void displayPushNotification(Bundle data) {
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

    /** No analytics backend exists here, so the last tagged screen is only kept. */
    public static void tagScreen(String screen) {
        lastTaggedScreen = screen;
    }

    /** No analytics backend exists here, so the last tagged event is only kept. */
    public static void tagEvent(String eventName, Map<String, String> attributes) {
        lastTaggedEvent = eventName;
        lastTaggedEventAttributes = attributes;
    }

    /** No in-app campaigns exist here, so nothing is triggered. */
    public static void triggerInAppMessagesForSessionStart() {
    }
}
