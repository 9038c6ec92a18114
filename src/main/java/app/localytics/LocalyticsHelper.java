/*
 * Connects the Localytics SDK to the app's Firebase push handling and to the issue auto-download
 * preference, using static methods and one static preferences store. initialize must run first: it
 * stores that store, starts Localytics auto-integration and installs a messaging listener. display
 * then routes each incoming push. Localytics-tagged payloads go to Localytics as a Bundle, and a
 * deep link that carries an issueId query parameter may start an issue download. The remaining
 * methods forward intents and token refreshes to Localytics or inspect launch extras.
 */
package app.localytics;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.audiencemedia.app5860.R;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.localytics.android.InAppCampaign;
import com.localytics.android.InAppConfiguration;
import com.localytics.android.Localytics;
import com.localytics.android.MessagingListenerV2;
import com.localytics.android.PlacesCampaign;
import com.localytics.android.PushCampaign;
import com.calnovo.sdk.CalnovoPro;

import app.preferences.UserPreferencesStore;

import java.util.Map;

public class LocalyticsHelper {

    private static final String LOCALYTICS_DATA_KEY = "ll";
    private static final String KEY_DEEP_LINK_URL = "ll_deep_link_url";
    private static final String QUERY_PARAM_KEY_ISSUE_ID = "issueId";

    /**
     * Null until initialize runs, and while it is null no automatic download starts.
     */
    private static UserPreferencesStore userManagerRepository;

    public static void display(RemoteMessage message) {
        final Map<String, String> data = message.getData();

        if (data != null) {
            // The two checks are independent, so one message can both be shown by Localytics and
            // trigger a download.
            if (data.containsKey(LOCALYTICS_DATA_KEY)) {
                Localytics.displayPushNotification(mapToBundle(data));
            }

            if (data.containsKey(KEY_DEEP_LINK_URL)) {
                Uri deepLinkUri = Uri.parse(data.get(KEY_DEEP_LINK_URL));
                // For example, a link with ?issueId=42 downloads issue 42, while issueId=abc makes
                // parseInt fail and display return without a download.
                if (deepLinkUri.getQueryParameterNames().contains(QUERY_PARAM_KEY_ISSUE_ID)) {
                    String issueIdAsString = deepLinkUri.getQueryParameter(QUERY_PARAM_KEY_ISSUE_ID);
                    int issueId;
                    try {
                        issueId = Integer.parseInt(issueIdAsString);
                    } catch (NumberFormatException e) {
                        // Not a base-10 int, so no download is started.
                        return;
                    }
                    handleAutomaticDownloadIssueNotification(issueId);
                }
            }

        }
    }

    private static void handleAutomaticDownloadIssueNotification(int issueId) {
        // A download needs initialize to have stored a preferences store, and that store must
        // allow automatic downloads.
        if (userManagerRepository != null && userManagerRepository.canAutomaticallyDownloadIssues()) {
            // The user has enabled the automatic issue download, so lets proceed with the download
            CalnovoPro.INSTANCE.sdk().getContent().downloadIssue(issueId, null, null);
        }
    }

    public static void initialize(Application application, UserPreferencesStore userManagerRepository) {
        LocalyticsHelper.userManagerRepository = userManagerRepository;
        Localytics.autoIntegrate(application);
        // Inside this listener, userManagerRepository is the initialize parameter, which shadows
        // the static field. Deep links and both kinds of push are always allowed, while in-app
        // messages and the delay of session-start in-app messages both follow
        // shouldEnableLocalytics.
        Localytics.setMessagingListener(new MessagingListenerV2() {
            @Override
            public void localyticsDidDismissInAppMessage() {
            }

            @Override
            public void localyticsDidDisplayInAppMessage() {
            }

            @Override
            public boolean localyticsShouldDeeplink(String url) {
                return true;
            }

            @Override
            public boolean localyticsShouldShowPlacesPushNotification(PlacesCampaign placesCampaign) {
                return true;
            }

            @Override
            public boolean localyticsShouldShowPushNotification(PushCampaign pushCampaign) {
                return true;
            }

            @Override
            public void localyticsWillDismissInAppMessage() {
            }

            @Override
            public InAppConfiguration localyticsWillDisplayInAppMessage(InAppCampaign inAppCampaign, InAppConfiguration inAppConfiguration) {
                return inAppConfiguration;
            }

            @Override
            public NotificationCompat.Builder localyticsWillShowPushNotification(NotificationCompat.Builder builder,
                                                                 PushCampaign info) {
                // Every Localytics push gets the app's small icon and this fixed colour, while
                // places pushes pass through unchanged.
                builder.setSmallIcon(R.drawable.ic_push_notif);
                builder.setColor(1417687);
                return builder;
            }

            @Override
            public NotificationCompat.Builder localyticsWillShowPlacesPushNotification(NotificationCompat.Builder builder,
                                                                        PlacesCampaign info) {

                return builder;
            }

            @Override
            public boolean localyticsShouldShowInAppMessage(InAppCampaign inAppCampaign) {
                return userManagerRepository.shouldEnableLocalytics();
            }

            @Override
            public boolean localyticsShouldDelaySessionStartInAppMessages() {
                return userManagerRepository.shouldEnableLocalytics();
            }
        });
    }

    private static Bundle mapToBundle(Map<String, String> data) {
        // The Bundle is sized from the map, and a null map gives an empty Bundle. Each value is
        // copied as a String under its own key.
        final Bundle bundle = new Bundle(data != null ? data.size() : 0);

        if (data != null) {
            for (final Map.Entry<String, String> dataEntry : data.entrySet()) {
                bundle.putString(dataEntry.getKey(), dataEntry.getValue());
            }
        }

        return bundle;
    }

    public static void onMainNewIntent(Activity activity, Intent intent) {
        Localytics.onNewIntent(activity, intent);
    }

    public static void onTokenRefreshWith(FirebaseInstanceId refreshedToken) {
        // The current token of the given FirebaseInstanceId becomes the Localytics push
        // registration id.
        Localytics.setPushRegistrationId(refreshedToken.getToken());
    }

    /**
     * Returns false when there are no extras. Otherwise it returns true as soon as any key
     * contains ll anywhere, so ll_deep_link_url counts as well as ll itself.
     */
    public static boolean openedFromLocalyticsPush(Intent intent) {
        final Bundle extras = intent.getExtras();

        if (extras == null) {
            return false;
        }

        for (final String key : extras.keySet()) {
            if (key.contains("ll")) return true;
        }
        return false;
    }
}
