/*
 * Handles a password reset. It asks the auth service to send a reset email for the address, logs
 * an analytics action when that call emits, and supplies the string resources for the reset
 * screen's title, description, hint, button and success message.
 */
package app.domain.interactor

import app.cydenex.core.validation.AuthEvent
import app.service.AuthService
import app.tracking.api.Tracker
import com.audiencemedia.app5860.R
import rx.Observable

internal class ForgotPasswordUseCase(private val gigyaAuthenticationApiRepository: AuthService,
                                     private val calnovoAnalyticsRepository: Tracker)
    : PasswordResetInteractor {

    override fun execute(email: String): Observable<Void> {
        return gigyaAuthenticationApiRepository.forgotPassword(email)
            .flatMap {
                calnovoAnalyticsRepository.trackAction(R.string.an_action_reset_password)
                Observable.empty<Void>()
            }
    }

    override fun getProperAuthOptions(): List<Int> = emptyList()

    override fun overridePasswordSuccessMessage(): Int = R.string.gigya_forgot_password_check_email

    /**
     * Every entry maps one screen text slot to a string resource. The success message matches
     * overridePasswordSuccessMessage.
     */
    override fun overrideTexts() = hashMapOf<AuthEvent, Int>(
        AuthEvent.Title to R.string.gigya_forgot_password_title,
        AuthEvent.Description to R.string.gigya_forgot_password_text,
        AuthEvent.EmailHint to R.string.gigya_email_hint,
        AuthEvent.SubmitButton to R.string.gigya_forgot_password_submit,
        AuthEvent.SuccessMessage to R.string.gigya_forgot_password_check_email)
}
