/*
 * Reports the current screen orientation as a one-entry map. It is read anew on each tracking
 * call, so rotations are reflected.
 */
package app.analytics.core

import android.app.Application
import android.content.res.Configuration

object DeviceInfo {

    fun getDeviceInfo(application: Application): HashMap<String, String> = HashMap<String, String>().apply {
        val resources = application.resources
        // Any value other than portrait, including undefined, maps to Landscape.
        val orientation = when (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            true -> Orientation.Portrait
            else -> Orientation.Landscape
        }
        put(OrientationKey.DEVICE_ORIENTATION.label, orientation.value)
    }

    enum class OrientationKey(val label: String) {
        DEVICE_ORIENTATION("DeviceOrientation")
    }
}
