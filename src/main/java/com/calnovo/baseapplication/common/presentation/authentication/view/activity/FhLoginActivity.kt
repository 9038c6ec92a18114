/*
 * Web view login screen that passes every JavaScript console message to an injected presenter. On
 * success it finishes with RESULT_OK, and on error it shows a long snackbar with a retry label.
 * The presenter is lateinit and is set only by setupComponent, so reading it before onCreate has
 * run throws.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.activity

import android.app.Activity
import android.os.Bundle
import android.webkit.ConsoleMessage
import app.di.component.DaggerFhLoginComponent
import app.injection.module.FhLoginModule
import app.ui.util2.getSnackBar
import com.audiencemedia.app5860.R
import com.google.android.material.snackbar.Snackbar
import com.calnovo.baseapplication.common.presentation.common.view.activity.WebViewActivity
import javax.inject.Inject

class FhLoginActivity : WebViewActivity(), FhLoginView {

    @Inject lateinit var presenter: FhLoginPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs after super.onCreate, so the base class setup inside that call cannot use
        // presenter yet.
        setupComponent()
    }

    private fun setupComponent() {
        DaggerFhLoginComponent.builder()
                .applicationComponent(applicationComponent)
                .activityModule(activityModule)
                .fhLoginModule(FhLoginModule(this))
                .build()
                .inject(this)
    }

    override fun handleJavascriptConsoleMessage(consoleMessage: ConsoleMessage) {
        super.handleJavascriptConsoleMessage(consoleMessage)
        // The base class handling runs first, then the presenter gets the same message and
        // screenTrackerName, which may be null.
        presenter.handleConsoleMessage(consoleMessage, screenTrackerName)
    }

    override fun onLoginSuccess() {
        // The result is set before finish so that the calling activity receives RESULT_OK.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onLoginError(error: String) {
        // getSnackBar may return null, in which case no snackbar is shown; the line limit comes
        // from an integer resource.
        getSnackBar(error, Snackbar.LENGTH_LONG, resources.getInteger(R.integer.snackbar_max_lines), getString(R.string.retry))?.show()
    }
}
