package com.calnovo.baseapplication.common.presentation.splash.view.activity

/**
 * What the splash presenter asks of its screen: dialogs for a failed start, whether the app was
 * opened from a push, and a pending deep-link check before navigation goes on.
 */
interface SplashView {

    /**
     * Looks for a deep link that launched the app. If there is one it is opened; otherwise
     * [onNoDeepLink] is called so the usual navigation continues.
     */
    fun checkPendingBranchIoDeepLinks(onNoDeepLink: () -> Unit)

    fun showInvalidVersionDialog()

    fun showRetryDialog()

    fun isOpenedFromPushNotification(): Boolean
}
