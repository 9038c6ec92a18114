/*
 * Builds the presenters of the authentication fragments and the interactors under them. Each
 * presenter gets its view by casting the constructor fragment to a contract. Interactors are built
 * on the remote services, the local stores, configuration and RxJava's main-thread and io
 * schedulers. On the sign-in form, the sign-in use case and the payment profile interactors
 * combine into SignInInteractorImpl, which feeds the form presenter. Facebook sign-in goes through
 * a session repository. Two @Named strings keep the Facebook sign-in type and the sign-up type
 * apart from the unqualified String that the sign-in use case receives.
 */
package app.injection.module

import androidx.fragment.app.Fragment
import app.application.App
import app.authentication.presenter.AuthOptionsPresenter
import app.authentication.presenter.ForgotPasswordPresenterImpl
import app.authentication.presenter.SignInPresenter
import app.authentication.presenter.SignUpPresenter
import app.cydenex.core.validation.CommonSignInInteractor
import app.data.source.CountryConsentDataSource
import app.data.source.LibraryIssueDataSource
import app.data.source.UserDataSource
import app.domain.interactor.AnalyticsTracker2
import app.domain.interactor.AuthConfig
import app.domain.interactor.AuthenticationInteractor
import app.domain.interactor.AuthenticationInteractorImpl
import app.domain.interactor.CalnovoSdkInteractor
import app.domain.interactor.ForgotPasswordInteractor
import app.domain.interactor.GuestUserEntitlementsMerger
import app.domain.interactor.PasswordResetInteractor
import app.domain.interactor.PaymentCountryInfoInteractorImpl
import app.domain.interactor.PaymentProfileCountryMatcher
import app.domain.interactor.PaymentProfileInteractor
import app.domain.interactor.PaymentProfileInteractor2
import app.domain.interactor.PaymentProfileRepository
import app.domain.interactor.PaymentProfileStore
import app.domain.interactor.SignInInteractorImpl
import app.domain.interactor.SignInRepository2
import app.domain.interactor.SignInUseCase
import app.domain.interactor.SignInUseCaseImpl
import app.domain.interactor.SignUpInteractorImpl
import app.domain.interactor.SignUpView
import app.navigation.Navigator
import app.preferences.UserPreferencesStore
import app.service.AccountService
import app.service.CatalogService
import app.service.PaymentService
import app.session.SessionManager
import app.session2.FacebookSessionRepository
import app.session2.UserSessionManager
import app.tracking.api.Tracker
import auth.view.forgotpassword.AuthenticationView
import auth.view.forgotpassword.ForgotPasswordView
import auth.view.forgotpassword.SignInFormContract
import auth.view.forgotpassword.SignUpContract
import com.calnovo.sdk.presentation.dagger.PerFragment
import dagger.Module
import dagger.Provides
import javax.inject.Named
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import auth.view.forgotpassword.SignInPresenter as SignInScreenPresenter

/**
 * Graph of the authentication fragments (sign-in screen, sign-in form, sign-up, forgot password)
 * signing in with the app's own backend. The fragment given at construction is the view of the
 * presenters; modules built without one serve screens that need none of the fragment contracts.
 */
@Module
open class AuthenticationModule(protected val fragment: Fragment? = null) : SignInModule() {

    /**
     * This module uses the email sign-in type. As an override in an open class it stays
     * overridable, so a subclass can replace it.
     */
    override val signInType: String
        get() = SIGN_IN_TYPE_EMAIL

    /**
     * Analytics label of the sign-up method.
     */
    protected open val signUpType: String
        get() = SIGN_IN_TYPE_EMAIL

    /**
     * If the module was built without a fragment, requireNotNull throws IllegalArgumentException.
     * If the fragment does not implement the contract, the cast throws ClassCastException. Either
     * happens only when this binding is first requested.
     */
    @Provides
    @PerFragment
    @JvmName("provideSignInFormContract\$app_release")
    internal fun provideSignInFormContract(): SignInFormContract = requireNotNull(fragment) as SignInFormContract

    /**
     * Follows the same cast rule, so the fragment must implement SignUpContract.
     */
    @Provides
    @PerFragment
    @JvmName("provideSignUpContract\$app_release")
    internal fun provideSignUpContract(): SignUpContract = requireNotNull(fragment) as SignUpContract

    /**
     * This is the forgot-password presenter's view, so the fragment must implement
     * AuthenticationView.
     */
    @Provides
    @PerFragment
    @JvmName("provideForgotPasswordContract\$app_release")
    internal fun provideForgotPasswordContract(): AuthenticationView = requireNotNull(fragment) as AuthenticationView

    /**
     * This binding is unscoped, and every request gets the Facebook constant for the social login
     * interactor.
     */
    @Provides
    @Named("signInTypeSocial")
    @JvmName("provideSignInTypeSocial\$app_release")
    internal fun provideSignInTypeSocial(app: App): String = SIGN_IN_TYPE_FACEBOOK

    /**
     * signUpType is read when the binding is provided, so a subclass that overrides it changes the
     * label given to SignUpInteractorImpl.
     */
    @Provides
    @Named("signUpType")
    @JvmName("provideSignUpType\$app_release")
    internal fun provideSignUpType(app: App): String = signUpType

    @Provides
    @PerFragment
    @JvmName("provideSignInUseCase\$app_release")
    internal fun provideSignInUseCase(
        authenticationApiRepository: AccountService,
        authenticationConfigurationInteractor: AuthConfig,
        commonSignInInteractor: CommonSignInInteractor,
        signInType: String
    ): SignInUseCase = SignInUseCaseImpl(
        authenticationApiRepository,
        authenticationConfigurationInteractor,
        commonSignInInteractor,
        signInType
    )

    @Provides
    @PerFragment
    @JvmName("provideSignUpUseCase\$app_release")
    internal fun provideSignUpUseCase(
        newsstandsApiRepository: CatalogService,
        authenticationDatabaseRepository: UserDataSource,
        authenticationConfigurationInteractor: AuthConfig,
        newsstandsDatabaseRepository: LibraryIssueDataSource,
        userManagerRepository: UserPreferencesStore,
        projectConfigurationRepository: CountryConsentDataSource,
        calnovoSdkInteractor: CalnovoSdkInteractor,
        calnovoAnalyticsRepository: Tracker,
        localyticsRepository: SessionManager,
        @Named("signUpType") signUpType: String
    ): SignUpView = SignUpInteractorImpl(
        newsstandsApiRepository,
        authenticationDatabaseRepository,
        authenticationConfigurationInteractor,
        newsstandsDatabaseRepository,
        userManagerRepository,
        projectConfigurationRepository,
        calnovoSdkInteractor,
        calnovoAnalyticsRepository,
        localyticsRepository,
        signUpType
    )

    /**
     * Builds the password reset on the account service and the analytics tracker.
     */
    @Provides
    @PerFragment
    @JvmName("provideForgotPasswordInteractor\$app_release")
    internal fun provideForgotPasswordInteractor(
        authenticationApiRepository: AccountService,
        calnovoAnalyticsRepository: Tracker
    ): PasswordResetInteractor = ForgotPasswordInteractor(authenticationApiRepository, calnovoAnalyticsRepository)

    /**
     * The main-thread scheduler goes before the io scheduler. Both are rx Schedulers, so swapping
     * them would still compile; keep the constructor's order.
     */
    @Provides
    @PerFragment
    @JvmName("provideForgotPasswordPresenter\$app_release")
    internal fun provideForgotPasswordPresenter(
        view: AuthenticationView,
        forgotPasswordInteractor: PasswordResetInteractor
    ): ForgotPasswordView = ForgotPasswordPresenterImpl(
        view,
        forgotPasswordInteractor,
        AndroidSchedulers.mainThread(),
        Schedulers.io()
    )

    /**
     * projectId is an unqualified Int taken from the graph. The repository gets it along with the
     * payment service, the user store, the tracker and the country matcher.
     */
    @Provides
    @PerFragment
    @JvmName("providePaymentInfoInteractor\$app_release")
    internal fun providePaymentInfoInteractor(
        commerceApiRepository: PaymentService,
        authenticationDatabaseRepository: UserDataSource,
        calnovoAnalyticsRepository: Tracker,
        paymentProfileMatchCountryInteractor: PaymentProfileCountryMatcher,
        projectId: Int
    ): PaymentProfileInteractor2 = PaymentProfileRepository(
        commerceApiRepository,
        authenticationDatabaseRepository,
        calnovoAnalyticsRepository,
        paymentProfileMatchCountryInteractor,
        projectId
    )

    /**
     * Combines the payment profile interactor with the profile store into the
     * PaymentProfileInteractor that the composed sign-in interactor needs.
     */
    @Provides
    @PerFragment
    @JvmName("providePaymentInformationInteractor\$app_release")
    internal fun providePaymentInformationInteractor(
        paymentInfoInteractor: PaymentProfileInteractor2,
        paymentInfoStorageInteractor: PaymentProfileStore
    ): PaymentProfileInteractor = PaymentCountryInfoInteractorImpl(paymentInfoInteractor, paymentInfoStorageInteractor)

    /**
     * The constructor takes the preferences store before the country matcher, which is the reverse
     * of the parameter order here.
     */
    @Provides
    @PerFragment
    @JvmName("provideSignInComposedInteractor\$app_release")
    internal fun provideSignInComposedInteractor(
        signInInteractor: SignInUseCase,
        paymentCountryInfoInteractor: PaymentProfileInteractor,
        paymentProfileMatchCountryInteractor: PaymentProfileCountryMatcher,
        userManagerRepository: UserPreferencesStore
    ): SignInRepository2 = SignInInteractorImpl(
        signInInteractor,
        paymentCountryInfoInteractor,
        userManagerRepository,
        paymentProfileMatchCountryInteractor
    )

    /**
     * Creates a new Facebook session repository for each fragment component; it has no
     * dependencies.
     */
    @Provides
    @PerFragment
    @JvmName("provideSocialFacebookRepository\$app_release")
    internal fun provideSocialFacebookRepository(): UserSessionManager = FacebookSessionRepository()

    @Provides
    @PerFragment
    @JvmName("provideSocialLoginInteractor\$app_release")
    internal fun provideSocialLoginInteractor(
        authenticationApiRepository: AccountService,
        socialFacebookRepository: UserSessionManager,
        commonSignInInteractor: CommonSignInInteractor,
        @Named("signInTypeSocial") signInTypeSocial: String
    ): AuthenticationInteractor = AuthenticationInteractorImpl(
        authenticationApiRepository,
        socialFacebookRepository,
        commonSignInInteractor,
        signInTypeSocial
    )

    /**
     * The result is app.authentication.presenter.SignInPresenter, not the aliased screen
     * presenter. The tracking interactor is declared sixth but passed third, right after the
     * composed interactor. The plain sign-in use case is passed as well, and it is the same
     * instance the composed interactor holds.
     */
    @Provides
    @PerFragment
    @JvmName("provideSignInFormPresenter\$app_release")
    internal fun provideSignInFormPresenter(
        view: SignInFormContract,
        signInComposedInteractor: SignInRepository2,
        socialLoginInteractor: AuthenticationInteractor,
        authenticationConfigurationInteractor: AuthConfig,
        userManagerRepository: UserPreferencesStore,
        authenticationTrackingInteractor: AnalyticsTracker2,
        signInInteractor: SignInUseCase
    ): SignInPresenter = SignInPresenter(
        view,
        signInComposedInteractor,
        authenticationTrackingInteractor,
        socialLoginInteractor,
        authenticationConfigurationInteractor,
        userManagerRepository,
        signInInteractor,
        AndroidSchedulers.mainThread(),
        Schedulers.io()
    )

    /**
     * The navigator goes last, after the two schedulers. signUpInteractor is the
     * SignUpInteractorImpl from provideSignUpUseCase.
     */
    @Provides
    @PerFragment
    @JvmName("provideSignUpPresenter\$app_release")
    internal fun provideSignUpPresenter(
        signUpContract: SignUpContract,
        signUpInteractor: SignUpView,
        authenticationTrackingInteractor: AnalyticsTracker2,
        authenticationConfigurationInteractor: AuthConfig,
        navigator: Navigator
    ): SignUpPresenter = SignUpPresenter(
        signUpContract,
        signUpInteractor,
        authenticationTrackingInteractor,
        authenticationConfigurationInteractor,
        AndroidSchedulers.mainThread(),
        Schedulers.io(),
        navigator
    )

    /**
     * Presenter of the sign-in screen listing the authentication options.
     */
    @Provides
    @PerFragment
    @JvmName("provideSignInPresenter\$app_release")
    internal fun provideSignInPresenter(
        authenticationConfigurationInteractor: AuthConfig,
        guestUserMigrationInteractor: GuestUserEntitlementsMerger
    ): SignInScreenPresenter = AuthOptionsPresenter(
        authenticationConfigurationInteractor,
        guestUserMigrationInteractor,
        Schedulers.io(),
        AndroidSchedulers.mainThread()
    )
}
