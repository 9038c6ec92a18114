/*
 * Binds the Auth0 sign-in screen's objects as a chain, each scoped per activity. The presenter
 * needs an Authenticator. The Authenticator is built from the AccountSignInService bound here,
 * plus the activity, navigator, common sign-in interactor, preferences store, tracker and sign-in
 * type taken from the rest of the graph. The backend service talks through a RetrofitAdapter.
 */
package app.shared.main.core.presentation.common.injection.module

import android.app.Activity
import android.content.Context
import app.auth.auth0.Auth0AuthenticationRepository
import app.authentication.presenter.Auth0AuthenticationPresenter
import app.client.base.core.data.remote.adapter.RetrofitAdapter
import app.cydenex.core.validation.CommonSignInInteractor
import app.data.remote.SignInRepository
import app.domain.interactor.Auth0Authenticator
import app.domain.interactor.Authenticator
import app.injection.module.SignInModule
import logging.file.FileLogger
import app.navigation.Navigator
import app.preferences.UserPreferencesStore
import app.service.AccountSignInService
import app.tracking.api.Tracker
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthenticationView
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.SignInView
import com.calnovo.sdk.presentation.dagger.PerActivity
import dagger.Module
import dagger.Provides
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Graph of the Auth0 authentication screen, which signs in to the app with the access token of an
 * Auth0 web sign-in. The view given at construction is the screen.
 */
@Module
class Auth0AuthenticationModule(private val view: AuthenticationView) : SignInModule() {

    /**
     * Overrides SignInModule's sign-in type with the SIGN_IN_TYPE_AUTH0 constant. It does not
     * depend on the view.
     */
    override val signInType: String
        get() = SIGN_IN_TYPE_AUTH0

    /**
     * The JvmName fixes the name that Auth0AuthenticationApiRepositoryFactory calls, so renaming
     * one means renaming the other. Only the application context reaches RetrofitAdapter, so the
     * service keeps no activity.
     */
    @Provides
    @PerActivity
    @JvmName("provideAuth0AuthenticationApiRepository\$app_release")
    internal fun provideAuth0AuthenticationApiRepository(context: Context, httpLogger: FileLogger): AccountSignInService =
        SignInRepository(RetrofitAdapter(context.applicationContext, httpLogger))

    /**
     * Each call wraps the navigator in a new Auth0AuthenticationRepository. The other arguments
     * are passed straight on, in the order Auth0Authenticator's constructor takes them.
     */
    @Provides
    @PerActivity
    @JvmName("provideAuth0Authenticator\$app_release")
    internal fun provideAuth0Authenticator(
        activity: Activity,
        navigator: Navigator,
        auth0AuthenticationApiRepository: AccountSignInService,
        commonSignInInteractor: CommonSignInInteractor,
        userManagerRepository: UserPreferencesStore,
        calnovoAnalyticsRepository: Tracker,
        signInType: String
    ): Authenticator = Auth0Authenticator(
        activity,
        Auth0AuthenticationRepository(navigator),
        auth0AuthenticationApiRepository,
        commonSignInInteractor,
        userManagerRepository,
        calnovoAnalyticsRepository,
        signInType
    )

    /**
     * The view given to the module's constructor becomes the presenter's view. The main-thread
     * scheduler and the IO scheduler are passed in that order.
     */
    @Provides
    @PerActivity
    @JvmName("provideAuth0AuthenticationPresenter\$app_release")
    internal fun provideAuth0AuthenticationPresenter(auth0Authenticator: Authenticator): SignInView =
        Auth0AuthenticationPresenter(view, auth0Authenticator, AndroidSchedulers.mainThread(), Schedulers.io())
}
