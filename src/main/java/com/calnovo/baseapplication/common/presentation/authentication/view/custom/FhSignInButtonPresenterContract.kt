package com.calnovo.baseapplication.common.presentation.authentication.view.custom

/**
 * Presenter of the partner (FH) sign-in option, which opens the partner's web login.
 */
interface FhSignInButtonPresenterContract : AnalyticsTracker {
    fun signInFH(sourceScreen: String)
}
