/*
 * Signs a user in with email and password through AuthService. The uid, signature timestamp and
 * uid signature from that response go to SignInModule. CommonSignInInteractor then wraps the
 * chain, tagged with analyticsSignInType. The class also supplies the auth view options for
 * sign-up and the string resources that replace the default sign-in screen texts.
 */
package app.domain.interactor

import app.cydenex.core.validation.AuthEvent
import app.cydenex.core.validation.CommonSignInInteractor
import app.service.AuthService
import com.audiencemedia.app5860.R
import rx.Observable

class GigyaSignInInteractorImpl(

    private val authenticationConfigurationInteractor: AuthConfig,
    private val gigyaAuthenticationApiRepository: AuthService,
    private val gigyaAuthenticationInteractor: SignInModule,
    private val commonSignInInteractor: CommonSignInInteractor,
    private val analyticsSignInType: String

) : SignInUseCase {
    override fun execute(email: String, password: String): Observable<Boolean> {
        val signInObservable = gigyaAuthenticationApiRepository.signIn(email, password)
            .flatMap {
                gigyaAuthenticationInteractor.getObservable(
                    it.uid!!,
                    it.signatureTimestamp!!.toString(),
                    it.uidSignature!!
                )
            }
        // retry(3L) resubscribes to the decorated chain up to three more times on any error, so
        // only a fourth consecutive failure reaches the subscriber.
        return commonSignInInteractor.decorateSignInObservable(signInObservable, analyticsSignInType)
            .retry(3L)
    }

    override fun getProperAuthOptions(): List<Int> =
        authenticationConfigurationInteractor.getAuthViewTypeSignUpGigya()

    /**
     * Each entry maps a sign-in screen text slot to its replacement string resource.
     */
    override fun overrideTexts(): HashMap<AuthEvent, Int> =
        hashMapOf(
            Pair(AuthEvent.SignInTitle, R.string.gigya_sign_in_title),
            Pair(AuthEvent.SignInText, R.string.gigya_sign_in_text),
            Pair(AuthEvent.SignInButton, R.string.gigya_sign_in_button),
            Pair(AuthEvent.EmailHint, R.string.gigya_email_hint),
            Pair(AuthEvent.PasswordHint, R.string.gigya_password_hint),
            Pair(AuthEvent.ForgotPasswordLabel, R.string.gigya_forgot_password_label)
        )
}
