package com.calnovo.sdk.presentation.dagger

import com.calnovo.sdk.presentation.dagger.component.ApplicationComponent

/**
 * Holds the SDK's application component for the screens, views and services that build their own
 * components. Set once by SdkManager during CalnovoPro.initialize.
 */
object ApplicationComponentSingleton {

    private var component: ApplicationComponent? = null

    /**
     * Throws IllegalStateException before the SDK was initialized.
     */
    val applicationComponent: ApplicationComponent
        @JvmName("applicationComponent")
        get() = getApplicationComponent()

    @JvmStatic
    fun getApplicationComponent(): ApplicationComponent =
        component ?: throw IllegalStateException("The Calnovo SDK is not initialized")

    @JvmStatic
    fun setApplicationComponent(applicationComponent: ApplicationComponent) {
        component = applicationComponent
    }
}
