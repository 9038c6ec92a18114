/*
 * Adapts the session lifecycle interface to the Localytics SDK. Initialization is handed to a
 * helper along with the application and preferences store. Login and logout tag customer state,
 * and session start triggers in-app messages. Each tracker request builds a new AnalyticsTracker2
 * bound to the application.
 */
package analytics.localytics

import android.app.Application
import app.analytics.AnalyticsTracker2
import app.localytics.LocalyticsHelper
import app.preferences.UserPreferencesStore
import app.session.SessionManager
import com.localytics.android.Customer
import com.localytics.android.Localytics
import java.util.Locale

class LocalyticsAnalytics constructor(
        private val application: Application,
        private val userManagerRepository: UserPreferencesStore
) : SessionManager {

    override fun initialize() {
        LocalyticsHelper.initialize(application, userManagerRepository)
    }

    override fun login(userId: Long) {
        // The customer id is the user id prefixed with "user_", so user 42 becomes "user_42".
        val customer = Customer.Builder()
                .setCustomerId(String.format(Locale.getDefault(), "user_%1\$d", userId))
                .build()
        Localytics.tagCustomerLoggedIn(customer, "Native", null)

    }

    override fun logout() {
        Localytics.tagCustomerLoggedOut(null)
    }

    override fun registerSessionStart() {
        Localytics.triggerInAppMessagesForSessionStart()
    }

    override fun getAnalyticsTracker(): AnalyticsTracker2 {
        return AnalyticsTracker2(application)
    }
}
