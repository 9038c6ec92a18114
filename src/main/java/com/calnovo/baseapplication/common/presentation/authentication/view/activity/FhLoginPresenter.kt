/*
 * Receives web view console messages together with an optional screen tracker name.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.activity

import android.webkit.ConsoleMessage

interface FhLoginPresenter {
    fun handleConsoleMessage(consoleMessage: ConsoleMessage, screenTrackerName: String?)
}
