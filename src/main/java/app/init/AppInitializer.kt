/*
 * Starts Branch at app launch: enables its logging first, then obtains its automatic instance for
 * the application.
 */
package app.init

import android.app.Application
import io.branch.referral.Branch

class AppInitializer(private val application: Application) : app.init2.AppInitializer {

    override fun initialize() {
        Branch.enableLogging()
        Branch.getAutoInstance(application)
    }
}
