package auth.view.forgotpassword

import app.cydenex.core.validation.AuthEvent
import reader.presenter.Presenter

/**
 * Presenter for the forgot password process.
 */
interface ForgotPasswordView : Presenter {

    /**
     * Starts the forgot password process for the given email.
     */
    fun forgotPasswordProcess(email: String)

    /**
     * Called when the loading is cancelled.
     */
    fun onLoadingCancelled()

    /**
     * Gets the text that needs to be shown on success.
     */
    fun forgotPasswordSuccessMessage(): Int

    /**
     * Provides the text which should override the default.
     */
    fun getTextsToOverride(): Map<AuthEvent, Int>

}
