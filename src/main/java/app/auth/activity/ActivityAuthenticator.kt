package app.auth.activity

import android.app.Activity

/**
 * Authenticate using the given activity.
 */
interface ActivityAuthenticator {
    /**
     * Returns nothing, so any outcome must be reported outside this call.
     */
    fun authenticate(activity: Activity)
}
