/*
 * Signs the user in by handing an access token from the launch intent, plus two integer resources,
 * to an injected presenter. onCreate reads the token, builds the injector and starts login. The
 * presenter reports back through the AuthenticationView callbacks. Success sets RESULT_OK and
 * closes with no transition animation. Each error callback shows a dialog whose retry button
 * repeats login and whose cancel button finishes the activity.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.activity

import android.app.AlertDialog
import android.os.Bundle
import app.ui.util2.dismissProgress
import app.ui.util2.showProgress
import app.shared.main.core.presentation.common.injection.component.Auth0AuthenticationComponent
import app.injection.module.ActivityModule2
import app.shared.main.core.presentation.common.injection.module.Auth0AuthenticationModule
import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.common.presentation.common.view.activity.BaseActivity
import javax.inject.Inject

class Auth0AuthenticationActivity : BaseActivity(),
    AuthenticationView {
    override val sourceScreen: String
        get() = getString(R.string.an_value_auth0_sign_in_source_screen)
    /**
     * Stays empty when the intent has no AUTH0_AUTHENTICATION_KEY extra, and login still runs with
     * the empty token.
     */
    private var accessToken = ""
    private lateinit var alertDialog: AlertDialog

    @Inject
    lateinit var auth0AuthenticationPresenter: SignInView

    /**
     * Must run before login, because login uses the lateinit presenter that inject fills; calling
     * login first would throw UninitializedPropertyAccessException.
     */
    fun initializeInjector() {
        Auth0AuthenticationComponent.builder()
            .applicationComponent(applicationComponent)
            .auth0AuthenticationModule(Auth0AuthenticationModule(this))
            .activityModule(ActivityModule2(this))
            .build()
            .inject(this)
    }

    /**
     * Reads both ids from resources on every call, so a retry from any error dialog sends the same
     * ids and the same token again.
     */
    fun login() {
        auth0AuthenticationPresenter.signInProcess(
            this.resources.getInteger(R.integer.zenith_project_id),
            this.resources.getInteger(R.integer.zenith_application_id),
            accessToken)
    }

    override fun onAuthenticationFailure(title: String?, message: String?) {
        // alertDialog is reassigned on every error callback, so it only ever refers to the most
        // recent dialog.
        alertDialog = AlertDialog.Builder(this)
            .setTitle(R.string.title_error_dialog_authentication)
            .setMessage(message)
            .setCancelable(true)
            .setPositiveButton(getString(R.string.retry)) { dialog, _ ->
                dialog.dismiss()
                login()
            }
            .setNegativeButton(getString(R.string.cancel)) { dialog, _ ->
                dialog.cancel()
                finish()
            }.create()
        alertDialog.show()
    }

    override fun onAuthenticationSuccess() {
        setResult(RESULT_OK)
        finish()
        // Passing 0 for both animations removes the transition when this screen closes.
        overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Comparing with true also covers a null extras bundle, in which case the token stays
        // empty.
        if (intent.extras?.containsKey("AUTH0_AUTHENTICATION_KEY") == true) {
            accessToken = intent.extras?.getString("AUTH0_AUTHENTICATION_KEY")!!
        }
        // Injection comes after the token is read and before login, which needs the presenter.
        initializeInjector()
        login()
    }

    override fun onNetworkError() {
        alertDialog = AlertDialog.Builder(this)
            .setTitle(R.string.title_error_dialog_authentication)
            .setMessage(R.string.network_error)
            .setCancelable(true)
            .setPositiveButton(getString(R.string.retry)) { dialog, _ ->
                dialog.dismiss()
                login()
            }
            .setNegativeButton(getString(R.string.cancel)) { dialog, _ ->
                dialog.cancel()
                finish()
            }.create()
        alertDialog.show()
    }

    override fun onUnexpectedError() {
        alertDialog = AlertDialog.Builder(this)
            .setTitle(R.string.title_error_dialog_authentication)
            .setMessage(R.string.unexpected_error)
            .setCancelable(true)
            .setPositiveButton(getString(R.string.retry)) { dialog, _ ->
                dialog.dismiss()
                login()
            }
            .setNegativeButton(getString(R.string.cancel)) { dialog, _ ->
                dialog.cancel()
                finish()
            }.create()
        alertDialog.show()
    }

    override fun hideLoading() {
        // Loading is shown and hidden through the shared progress helpers, driven by the
        // presenter.
        dismissProgress(this)
    }

    override fun showLoading() {
        showProgress(this, message = null)
    }
}
