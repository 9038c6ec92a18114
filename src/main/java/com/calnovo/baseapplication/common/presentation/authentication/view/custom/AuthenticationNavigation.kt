package com.calnovo.baseapplication.common.presentation.authentication.view.custom

/**
 * Opens the Gigya sign-in and sign-up forms.
 */
interface AuthenticationNavigation : AnalyticsTracker {
    fun signInGigya(paramSourceScreen: String)
    fun signUpGigya(paramSourceScreen: String)
}
