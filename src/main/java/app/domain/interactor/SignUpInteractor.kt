/*
 * Registers a new account, signs the user into the app, and supplies the texts, consent check and
 * auth options for the sign-up screen. doSignUp calls the auth service's sign-up, then has the
 * sign-in module exchange the returned uid and signature for login data. It then inserts a local
 * user row and finally stores the user id, role and sign-in type in preferences and hands the id
 * to analytics and the session manager. The consent check takes a country code from the stored
 * cydenex locale code and asks the country consent source about it.
 */
package app.domain.interactor

import app.auth.roles.UserRoleConstants
import app.data.source.CountryConsentDataSource
import app.data.source.UserDataSource
import app.cydenex.core.validation.AuthEvent
import app.preferences.UserPreferencesStore
import app.service.AuthService
import app.session.SessionManager
import app.tracking.api.Tracker

import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.common.data.database.model.UserTable

import javax.inject.Inject

import rx.Observable

class SignUpInteractor @Inject constructor(private val gigyaAuthenticationApiRepository: AuthService,
                                                     private val authenticationDatabaseRepository: UserDataSource,
                                                     private val authenticationConfigurationInteractor: AuthConfig,
                                                     private val gigyaAuthenticationInteractor: SignInModule,
                                                     private val userManagerRepository: UserPreferencesStore,
                                                     private val projectConfigurationRepository: CountryConsentDataSource,
                                                     private val calnovoSdkInteractor: CalnovoSdkInteractor,
                                                     private val calnovoAnalyticsRepository: Tracker,
                                                     private val localyticsRepository: SessionManager,
                                                     private val analyticsSignUpType: String): SignUpView {

    // Returns the second "_"-separated part of the locale code, or "" when it has no "_"
    private fun extractCountryCode(localeCode: String) = if (localeCode.contains("_")) localeCode.split("_".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1] else ""

    /**
     * An empty country code is passed when the cydenex locale code has no "_" part.
     */
    override fun currentCydenexRequiresExplicitConsent() = projectConfigurationRepository.countryRequiresExplicitConsent(extractCountryCode(userManagerRepository.getCydenexLocaleCode()))

    /**
     * firstName and lastName must be non-null: the !! checks throw before any request is made,
     * even though the parameters are declared nullable.
     */
    override fun doSignUp(email: String, password: String, optOutMarketing: Boolean, zip: String?, firstName: String?, lastName: String?): Observable<Void> {
        // Written in the second step and read in the third. The third step runs only after the
        // second has set it, so the initial 0 is never stored.
        var userId: Long = 0L
        return gigyaAuthenticationApiRepository.signUp(email, password, firstName!!, lastName!!, optOutMarketing)
                .flatMap { accountInfoModel -> gigyaAuthenticationInteractor.getObservable(accountInfoModel.uid!!, accountInfoModel.signatureTimestamp!!.toString(), accountInfoModel.uidSignature!!) }
                .flatMap { usersLoginDataModel ->
                    userId = usersLoginDataModel.id
                    // Copies the login data into the local user row. The row id is the server's
                    // user id, so the same id reaches the database, preferences and analytics.
                    val userTable = UserTable().apply {
                        this.email = usersLoginDataModel.email
                        this.firstName = usersLoginDataModel.firstName
                        this.lastName = usersLoginDataModel.lastName
                        this.id = usersLoginDataModel.id
                        this.remoteIdentifier = usersLoginDataModel.remoteIdentifier
                    }
                    // The SDK sign-in is called before the insert, and its result is not part of
                    // the chain, which continues with the Observable from insertUser.
                    calnovoSdkInteractor.signIn(userId)
                    authenticationDatabaseRepository.insertUser(userTable)
                }
                .flatMap {
                    // Runs once for each item insertUser emits; if that Observable completes
                    // without emitting, none of this session setup happens.
                    userManagerRepository.setUserId(userId)
                    userManagerRepository.setTypeUserLogged(UserRoleConstants.UserRole.USER)
                    calnovoAnalyticsRepository.setUserId(userId)
                    localyticsRepository.login(userId)
                    userManagerRepository.setAnalyticsSignInType(analyticsSignUpType)
                    // Emits nothing, so subscribers see only completion or an error.
                    Observable.empty<Void>()
                }
    }

    /**
     * Maps each sign-up screen slot to the string resource shown there.
     */
    override fun overrideTexts() = hashMapOf<AuthEvent, Int>(
            AuthEvent.Title to R.string.gigya_sign_up_title,
            AuthEvent.Text to R.string.gigya_sign_up_text,
            AuthEvent.Button to R.string.gigya_sign_up_button,
            AuthEvent.EmailHint to R.string.gigya_email_hint,
            AuthEvent.FirstNameHint to R.string.gigya_first_name_hint,
            AuthEvent.LastNameHint to R.string.gigya_last_name_hint,
            AuthEvent.PasswordHint to R.string.gigya_password_hint,
            AuthEvent.ConfirmPasswordHint to R.string.gigya_confirm_password_hint
    )

    override fun overrideLegalText() = R.string.gigya_sign_up_terms_and_conditions_and_cookies

    override fun overrideOptInText() = R.string.gigya_sign_up_opt_in

    /**
     * Returns the options the auth configuration gives for the sign-in view type.
     */
    override fun getProperAuthOptions() = authenticationConfigurationInteractor.getAuthViewTypeSignInOptions()
}
