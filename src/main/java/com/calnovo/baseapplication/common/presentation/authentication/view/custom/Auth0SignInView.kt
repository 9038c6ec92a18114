/*
 * Adds a single Auth0 sign-in action to analytics tracking.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.custom

interface Auth0SignInView : AnalyticsTracker {
    fun signInAuth0()
}
