/*
 * Dagger module for the partner web login activity; it extends SignInModule and fixes the sign-in
 * type to SIGN_IN_TYPE_FH. It binds three things, all scoped per activity. The first is a
 * SignInHandler built from the account service, preferences store, common sign-in interactor,
 * resource provider and a String sign-in type. The second is a console response mapper. The third
 * is the presenter, which combines those with the view passed to the constructor, the analytics
 * tracker and the coroutine dispatchers.
 */
package app.injection.module

import app.coroutines.CoroutineDispatchers
import app.cydenex.core.validation.CommonSignInInteractor
import app.domain.interactor.AnalyticsTracker2
import app.domain.interactor.SignInHandler
import app.domain.interactor.SignInHandler2
import app.authentication.presenter.FhLoginPresenterImpl
import app.preferences.UserPreferencesStore
import app.resources.ResourceProvider
import app.service.AccountService
import auth.console.response.AuthResponseMapper
import auth.console.response.ConsoleResponseMapper
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.FhLoginPresenter
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.FhLoginView
import com.calnovo.sdk.presentation.dagger.PerActivity
import dagger.Module
import dagger.Provides

/**
 * Graph of the partner (FH) web login screen: the page reports the signed-in account on the
 * JavaScript console, and the app signs in with it.
 */
@Module
class FhLoginModule(private val view: FhLoginView) : SignInModule() {

    /**
     * Overrides the sign-in type declared by SignInModule; every read returns SIGN_IN_TYPE_FH.
     */
    override val signInType: String
        get() = SIGN_IN_TYPE_FH

    @Provides
    @PerActivity
    @JvmName("provideFHSignInInteractor\$app_release")
    internal fun provideFHSignInInteractor(
        authenticationRepository: AccountService,
        userManagerRepository: UserPreferencesStore,
        commonSignInInteractor: CommonSignInInteractor,
        resourcesRepository: ResourceProvider,
        signInType: String
    ): SignInHandler = SignInHandler2(
        authenticationRepository,
        userManagerRepository,
        commonSignInInteractor,
        resourcesRepository,
        signInType
    )

    @Provides
    @PerActivity
    @JvmName("providesFhLoginConsoleResponseMapper\$app_release")
    internal fun providesFhLoginConsoleResponseMapper(): AuthResponseMapper = ConsoleResponseMapper()

    /**
     * The presenter receives the view given to this module's constructor, so one module instance
     * serves one view. The argument order differs from this method's: FhLoginPresenterImpl takes
     * the resources before the sign-in handler.
     */
    @Provides
    @PerActivity
    @JvmName("provideFhLoginPresenter\$app_release")
    internal fun provideFhLoginPresenter(
        fhSignInInteractor: SignInHandler,
        resourcesRepository: ResourceProvider,
        authenticationTrackingInteractor: AnalyticsTracker2,
        consoleResponseMapper: AuthResponseMapper,
        coroutineDispatchers: CoroutineDispatchers
    ): FhLoginPresenter = FhLoginPresenterImpl(
        view,
        resourcesRepository,
        fhSignInInteractor,
        authenticationTrackingInteractor,
        consoleResponseMapper,
        coroutineDispatchers
    )
}
