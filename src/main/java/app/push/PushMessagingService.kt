package app.push

import app.localytics.LocalyticsHelper
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

/**
 * Receives pushes: Localytics messages are displayed and issue links start an automatic download
 * (see LocalyticsHelper.display); a new registration token is handed to Localytics.
 */
class PushMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        LocalyticsHelper.display(message)
    }

    override fun onNewToken(token: String) {
        LocalyticsHelper.onTokenRefreshWith(FirebaseInstanceId.getInstance())
    }
}
