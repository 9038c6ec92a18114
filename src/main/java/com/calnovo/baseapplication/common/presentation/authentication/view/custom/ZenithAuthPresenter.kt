/*
 * Zenith sign-up and sign-in actions that take the source screen, plus analytics tracking.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.custom

interface ZenithAuthPresenter : AnalyticsTracker {
    fun signUpZenith(sourceScreen: String)
    fun signInZenith(sourceScreen: String)
}
