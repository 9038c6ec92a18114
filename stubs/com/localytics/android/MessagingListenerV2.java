// Stand-in for Localytics 5 (not served here): the messaging callbacks the app implements.
package com.localytics.android;

import androidx.core.app.NotificationCompat;

public interface MessagingListenerV2 {
    void localyticsDidDismissInAppMessage();

    void localyticsDidDisplayInAppMessage();

    boolean localyticsShouldDeeplink(String url);

    boolean localyticsShouldShowPlacesPushNotification(PlacesCampaign campaign);

    boolean localyticsShouldShowPushNotification(PushCampaign campaign);

    void localyticsWillDismissInAppMessage();

    InAppConfiguration localyticsWillDisplayInAppMessage(InAppCampaign campaign, InAppConfiguration configuration);

    NotificationCompat.Builder localyticsWillShowPushNotification(NotificationCompat.Builder builder, PushCampaign campaign);

    NotificationCompat.Builder localyticsWillShowPlacesPushNotification(NotificationCompat.Builder builder, PlacesCampaign campaign);

    boolean localyticsShouldShowInAppMessage(InAppCampaign campaign);

    boolean localyticsShouldDelaySessionStartInAppMessages();
}
