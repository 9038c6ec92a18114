package com.calnovo.baseapplication.common.presentation.authentication.view.custom

/**
 * Presenter of the partner (FH) sign-up option, which starts with the partial sign-up screen.
 */
interface PartialSignInPresenterContract : AnalyticsTracker {
    fun partialSignInFH(sourceScreen: String)
}
