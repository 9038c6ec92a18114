/*
 * Runs a Facebook login and turns its outcome into an app sign-in. A click registers the injected
 * presenter as the callback on this button's CallbackManager and starts the login with the email
 * and profile permissions. The host forwards its activity results to onActivityResult, which feeds
 * that CallbackManager. The SocialLoginView methods then pass a token on to the presenter's
 * socialLogin, or report the end to authActionsListener: socialLoginDone as success, and each
 * failure as an error text. Cancelling reports nothing.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.custom

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import app.core.base.common.application.internal.di.module.FacebookAuthModule
import app.di.component.FacebookAuthComponent
import app.injection.module.ActivityModule2
import app.ui.util2.dismissProgress
import app.ui.util2.showProgress
import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import javax.inject.Inject

/**
 * Facebook option: logs in with Facebook, then signs in to the app with the Facebook token. The
 * host hears how it ended through [authActionsListener]; it must pass its activity results to
 * [onActivityResult].
 */
class FacebookAuthButton(
    context: Context,
    private val authActionsListener: NNAuthSignInActionsListener,
    paramSourceScreen: String
) : AuthButtonView(context, paramSourceScreen), AuthLoginListener, SocialLoginView {

    private val TAG: String = FacebookAuthButton::class.java.name

    @Inject lateinit var presenter: SocialLoginPresenterContract

    /**
     * One manager per button, created with the view so it already exists when the host forwards an
     * activity result.
     */
    private val callbackManager: CallbackManager = CallbackManager.Factory.create()

    init {
        initializeInjector()
        customize(context, this)
        // Set after customize, which writes the text from buttonTextResId; set earlier, this label
        // would be overwritten.
        button.text = FACEBOOK_LABEL
    }

    override fun initializeInjector() {
        val builder = FacebookAuthComponent.builder()
                .applicationComponent((context.applicationContext as CalnovoApplication).applicationComponent)
                .facebookAuthModule(FacebookAuthModule(this))

        if (context is Activity) {
            builder.activityModule(ActivityModule2(context as Activity))
        } else {
            Log.e(TAG, "Non appropiate context to inject module")
        }
        builder.build().inject(this)
    }

    /**
     * The Facebook login screen reports back through the host's activity result.
     */
    override fun onAuthLoginClicked() {
        // Without an Activity context the click does nothing, although AuthButtonView has already
        // tracked it by then.
        val activity = context as? Activity ?: return
        // The presenter is registered against this button's callbackManager, the one
        // onActivityResult feeds, so the result of this login reaches the presenter.
        LoginManager.getInstance().registerCallback(callbackManager, presenter)
        LoginManager.getInstance().logInWithReadPermissions(activity, FACEBOOK_PERMISSIONS)
    }

    override fun trackEvent(paramSourceScreen: String) {
        presenter.trackEvent(R.string.an_click_sign_in, paramSourceScreen)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onFacebookLoginSuccess(facebookToken: String) {
        // The Facebook token is handed over for the app sign-in, and its outcome comes back
        // through the SocialLoginView methods below.
        presenter.socialLogin(facebookToken)
    }

    override fun onFacebookLoginCancel() {
        // The user closed the Facebook login; nothing to report.
    }

    override fun onFacebookLoginError(errorMessage: String) {
        authActionsListener.onAuthenticationError(errorMessage)
    }

    override fun onFacebookLoginMissingEmail() {
        // A Facebook account that gives no email is reported with the incorrect-email text.
        authActionsListener.onAuthenticationError(context.getString(R.string.authentication_email_incorrect))
    }

    override fun socialLoginDone() {
        authActionsListener.onAuthenticationSuccess()
    }

    override fun onError(title: String, message: String) {
        // The title is dropped and only the message reaches the listener.
        authActionsListener.onAuthenticationError(message)
    }

    override fun onNetworkError() {
        authActionsListener.onAuthenticationError(context.getString(R.string.network_error))
    }

    override fun onUnexpectedError() {
        authActionsListener.onAuthenticationError(context.getString(R.string.unexpected_error))
    }

    override fun showLoading() {
        (context as? AppCompatActivity)?.showProgress()
    }

    override fun hideLoading() {
        (context as? AppCompatActivity)?.dismissProgress()
    }

    override fun getViewType(): Int = 1

    private companion object {
        /**
         * Fixed text, not a string resource, so it is the same in every locale.
         */
        const val FACEBOOK_LABEL = "Facebook"
        val FACEBOOK_PERMISSIONS = listOf("email", "public_profile")
    }
}
