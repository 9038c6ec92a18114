package com.calnovo.sdk

import android.app.Application
import com.calnovo.common.domain.exception.CalnovoErrorType

/**
 * Main SDK object.
 * <p>
 * Returns the reference to the SDK by calling [sdk].
 **/
object CalnovoPro {

    private var instance: CalnovoProSDK? = null

    /**
     * @param application Application instance
     * @param calnovoConfiguration CalnovoConfiguration
     * @param calnovoApiConfiguration [CalnovoApiConfiguration]
     *
     */
    fun initialize(application: Application, calnovoApiConfiguration: CalnovoApiConfiguration, calnovoConfiguration: CalnovoConfiguration) {
        // Each call builds a new SdkManager and replaces the previous instance, so the whole setup
        // runs again.
        instance = SdkManager(application, calnovoApiConfiguration, calnovoConfiguration)
    }

    /**
     * Returns the CalnovoProSDK instance.
     *
     * @throws CalnovoErrorType.SdkNotInitialized
     */
    fun sdk(): CalnovoProSDK {
        // Throws on every call until initialize has run.
        return instance ?: throw CalnovoErrorType.SdkNotInitialized()
    }

    fun startDownloader() {
        // Does nothing before initialisation and passes no onError, so failures on this path are
        // not reported.
        instance?.getEngine()?.startDownloader()
    }
}
