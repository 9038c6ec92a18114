/*
 * Registers a new account for the stored cydenex and spreads the new user id across local state.
 * doSignUp chains its steps in order: look up the cydenex, then call the sign-up service. Next it
 * converts and stores the user while signing in the SDK. Last it writes the id and role to
 * preferences, analytics and the session before completing. The class also answers whether the
 * cydenex's country needs explicit consent and forwards the sign-in options from the auth
 * configuration.
 */
package app.domain.interactor

import app.auth.roles.UserRoleConstants.UserRole
import app.data.source.CountryConsentDataSource
import app.data.source.LibraryIssueDataSource
import app.data.source.UserDataSource
import app.cydenex.core.validation.AuthEvent
import app.preferences.UserPreferencesStore
import app.service.CatalogService
import app.session.SessionManager
import app.tracking.api.Tracker
import com.calnovo.baseapplication.common.data.database.model.UserTable
import com.calnovo.baseapplication.common.domain.model.mapping.AuthenticationDomainConverter
import rx.Observable
import javax.inject.Inject

/**
 * Sign-up flow for the current cydenex. The text, legal and opt-in overrides all return no
 * override.
 */
class SignUpInteractorImpl @Inject constructor(private val newsstandsApiRepository: CatalogService,
                                               private val authenticationDatabaseRepository: UserDataSource,
                                               private val authenticationConfigurationInteractor: AuthConfig,
                                               private val newsstandsDatabaseRepository: LibraryIssueDataSource,
                                               private val userManagerRepository: UserPreferencesStore,
                                               private val projectConfigurationRepository: CountryConsentDataSource,
                                               private val calnovoSdkInteractor: CalnovoSdkInteractor,
                                               private val calnovoAnalyticsRepository: Tracker,
                                               private val localyticsRepository: SessionManager,
                                               private val analyticsSignUpType: String) : SignUpView {

    /**
     * Takes the segment after the first underscore: "en_GB" yields "GB", and "en_GB_x" also yields
     * "GB". A code without an underscore yields DEFAULT_VALUE.
     */
    private fun extractCountryCode(currentLocaleCode: String): String =
            if (currentLocaleCode.contains(CHAR)) {
                val countryAndLanguageCodes = currentLocaleCode.split(CHAR.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                countryAndLanguageCodes[1]
            } else DEFAULT_VALUE

    override fun overrideTexts(): Map<AuthEvent, Int> = mapOf()

    public override fun overrideLegalText(): Int? = null

    public override fun overrideOptInText(): Int? = null

    /**
     * The consent rule is looked up by the country of the stored cydenex locale code, not the
     * device locale.
     */
    override fun currentCydenexRequiresExplicitConsent(): Observable<Boolean> =
            extractCountryCode(userManagerRepository.getCydenexLocaleCode()).run(
                    projectConfigurationRepository::countryRequiresExplicitConsent)

    override fun getProperAuthOptions() = authenticationConfigurationInteractor.getAuthViewTypeSignInOptions()

    override fun doSignUp(email: String, password: String, optOutMarketing: Boolean, accountId: String?, firstName: String?, lastName: String?): Observable<Void> {
        // A one-element array carries the id from the response step to the final step. Each call
        // gets its own array, so separate sign-ups do not share it.
        val userId = longArrayOf(0)
        return newsstandsDatabaseRepository.cydenex
                .flatMap { newsstands ->
                    newsstandsApiRepository.signUp(newsstands.cydenexId,
                            email, password, firstName, optOutMarketing)
                }
                .flatMap { authenticationResponse ->
                    userId[0] = authenticationResponse!!.user.id
                    val userTable = AuthenticationDomainConverter.convert(authenticationResponse)
                    // The SDK is signed in before the user row is written, and the insert's
                    // emission is what triggers the final step.
                    calnovoSdkInteractor.signIn(userId[0])
                    authenticationDatabaseRepository.insertUser(userTable)
                }
                .flatMap { _ ->
                    val userIdName = userId[0]
                    // Runs only after the insert emits, so preferences, tracker and session are
                    // updated only for a user already stored.
                    userManagerRepository.setUserId(userIdName)
                    userManagerRepository.setTypeUserLogged(UserRole.USER)
                    calnovoAnalyticsRepository.setUserId(userIdName)
                    localyticsRepository.login(userIdName)
                    userManagerRepository.setAnalyticsSignInType(analyticsSignUpType)
                    // Completes without emitting, so subscribers learn of success only through
                    // onCompleted.
                    Observable.empty<Void>()
                }
    }

    companion object {

        /**
         * Returned when the locale code has no underscore, and then passed on to the consent
         * lookup.
         */
        private const val DEFAULT_VALUE = ""
        private const val CHAR = "_"
    }

}
