/*
 * Binds the Gigya-backed auth chain for one fragment. The Gigya SDK instance is built from the
 * fragment's context and wrapped as the AuthService, and that AuthService feeds the sign-in,
 * sign-up and forgot-password use cases. A SignInRepository over LegacySignInService is shared by
 * sign-in and sign-up. All six providers are @PerFragment, and the first step needs a fragment: if
 * the module is built with the default null, any request that reaches provideGigyaInteractor
 * fails. Each @JvmName here is the name the Java factories call, so renaming one breaks its
 * factory.
 */
package app.injection.module

import androidx.fragment.app.Fragment
import app.auth.gigya.GigyaAuthRepository
import app.cydenex.core.validation.CommonSignInInteractor
import app.data.source.CountryConsentDataSource
import app.data.source.UserDataSource
import app.domain.interactor.AuthConfig
import app.domain.interactor.CalnovoSdkInteractor
import app.domain.interactor.ForgotPasswordUseCase
import app.domain.interactor.GigyaSignInInteractorImpl
import app.domain.interactor.PasswordResetInteractor
import app.domain.interactor.SignInModule as GigyaAuthenticationInteractor
import app.domain.interactor.SignInRepository
import app.domain.interactor.SignInUseCase
import app.domain.interactor.SignUpInteractor
import app.domain.interactor.SignUpView
import app.gigya.account.AppAccount
import app.preferences.UserPreferencesStore
import app.service.AuthService
import app.service.LegacySignInService
import app.session.SessionManager
import app.tracking.api.Tracker
import com.calnovo.sdk.presentation.dagger.PerFragment
import com.gigya.android.sdk.Gigya
import dagger.Module
import dagger.Provides

/**
 * Graph of the authentication fragments when accounts live in Gigya: sign-in, sign-up and forgot
 * password go through the Gigya SDK, and the Gigya session is then exchanged for an account of
 * the app's backend. Everything else is as in [AuthenticationModule].
 */
@Module
class GigyaAuthenticationModule(fragment: Fragment? = null) : AuthenticationModule(fragment) {

    /**
     * Both this and signUpType return SIGN_IN_TYPE_GIGYA, so the sign-in and sign-up flows report
     * the same type string to whatever reads these overrides.
     */
    override val signInType: String
        get() = SIGN_IN_TYPE_GIGYA

    override val signUpType: String
        get() = SIGN_IN_TYPE_GIGYA

    /**
     * requireNotNull throws IllegalArgumentException when the module was built without a fragment.
     * requireContext throws IllegalStateException if the fragment is not attached, so this binding
     * must be resolved only while the fragment is attached.
     */
    @Provides
    @PerFragment
    @JvmName("provideGigyaInteractor\$app_release")
    internal fun provideGigyaInteractor(): Gigya<AppAccount> =
        Gigya.getInstance(requireNotNull(fragment).requireContext(), AppAccount::class.java)

    @Provides
    @PerFragment
    @JvmName("provideGigyaAuthenticationRepository\$app_release")
    internal fun provideGigyaAuthenticationRepository(gigyaInteractor: Gigya<AppAccount>): AuthService =
        GigyaAuthRepository(gigyaInteractor)

    /**
     * Signs in to the app's backend with the Gigya session.
     */
    @Provides
    @PerFragment
    @JvmName("provideGigyaAuthenticationInteractor\$app_release")
    internal fun provideGigyaAuthenticationInteractor(
        gigyaZenithAuthenticationApiRepository: LegacySignInService
    ): GigyaAuthenticationInteractor = SignInRepository(gigyaZenithAuthenticationApiRepository)

    /**
     * SignInModule is imported under the alias GigyaAuthenticationInteractor, so this parameter is
     * the binding that provideGigyaAuthenticationInteractor returns, and so is the one in
     * provideSignUpUseCase. The signInType string is injected from the graph and is not read from
     * the override above, because the parameter shadows the property.
     */
    @Provides
    @PerFragment
    @JvmName("provideSignInUseCase\$app_release")
    internal fun provideSignInUseCase(
        authenticationConfigurationInteractor: AuthConfig,
        gigyaAuthenticationApiRepository: AuthService,
        gigyaAuthenticationInteractor: GigyaAuthenticationInteractor,
        commonSignInInteractor: CommonSignInInteractor,
        signInType: String
    ): SignInUseCase = GigyaSignInInteractorImpl(
        authenticationConfigurationInteractor,
        gigyaAuthenticationApiRepository,
        gigyaAuthenticationInteractor,
        commonSignInInteractor,
        signInType
    )

    /**
     * Uses the same AuthService and SignInModule bindings as sign-in. Under the fragment scope,
     * both flows therefore share one Gigya-backed service and one backend sign-in repository.
     */
    @Provides
    @PerFragment
    @JvmName("provideSignUpUseCase\$app_release")
    internal fun provideSignUpUseCase(
        gigyaAuthenticationApiRepository: AuthService,
        authenticationDatabaseRepository: UserDataSource,
        authenticationConfigurationInteractor: AuthConfig,
        gigyaAuthenticationInteractor: GigyaAuthenticationInteractor,
        userManagerRepository: UserPreferencesStore,
        projectConfigurationRepository: CountryConsentDataSource,
        calnovoSdkInteractor: CalnovoSdkInteractor,
        calnovoAnalyticsRepository: Tracker,
        localyticsRepository: SessionManager,
        signUpType: String
    ): SignUpView = SignUpInteractor(
        gigyaAuthenticationApiRepository,
        authenticationDatabaseRepository,
        authenticationConfigurationInteractor,
        gigyaAuthenticationInteractor,
        userManagerRepository,
        projectConfigurationRepository,
        calnovoSdkInteractor,
        calnovoAnalyticsRepository,
        localyticsRepository,
        signUpType
    )

    /**
     * Password resets go through the same Gigya-backed AuthService, with the Tracker passed
     * alongside it.
     */
    @Provides
    @PerFragment
    @JvmName("provideForgotPasswordInteractor\$app_release")
    internal fun provideForgotPasswordInteractor(
        gigyaAuthenticationApiRepository: AuthService,
        calnovoAnalyticsRepository: Tracker
    ): PasswordResetInteractor = ForgotPasswordUseCase(gigyaAuthenticationApiRepository, calnovoAnalyticsRepository)
}
