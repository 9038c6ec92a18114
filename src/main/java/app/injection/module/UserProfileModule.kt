/*
 * Supplies the Dagger bindings of the user profile screen, each scoped @PerActivity so that one
 * component builds each object at most once. The AccountView given to the constructor is the view
 * binding itself. Its application context also goes to RecentSearchRepository. The bindings form a
 * chain: provideSocialLoginInteractor's AuthenticationInteractor feeds
 * provideUserProfileInteractor, whose UserSessionRepository goes to the presenter along with the
 * view, the navigator and two RxJava schedulers. The module must be built with its view before the
 * component is, since provideView has no other source.
 */
package app.injection.module

import app.config2.AppConfig
import app.data.source.LibraryIssueDataSource
import app.data.source.UserDataSource
import app.domain.interactor.AuthenticationInteractor
import app.domain.interactor.AuthenticationInteractorImpl
import app.domain.interactor.CalnovoSdkInteractor
import app.domain.interactor.CommonSignInInteractorImpl
import app.domain.interactor.UserSessionInteractor
import app.domain.interactor.UserSessionRepository
import app.navigation.Navigator
import app.preferences.UserPreferencesStore
import app.search.RecentSearchRepository
import app.service.AccountService
import app.session.SessionManager
import app.session2.FacebookSessionRepository
import app.settings.presenter.UserProfilePresenter
import app.shortcuts.interactor.ShortcutsInteractor
import app.tracking.api.Tracker
import com.calnovo.sdk.presentation.dagger.PerActivity
import cydenex.view.AccountPresenterContract
import cydenex.view.AccountView
import dagger.Module
import dagger.Provides
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * The user profile screen's graph. Logging out goes through [UserSessionInteractor], which clears
 * the user's data, session, Facebook sign-in, shortcuts, recent searches and the reader SDK's
 * sign-in.
 */
@Module
class UserProfileModule(private val view: AccountView) {

    @Provides
    @PerActivity
    @JvmName("provideView\$app_release")
    internal fun provideView(): AccountView = view

    /**
     * The Facebook session, so logging out also ends a Facebook sign-in.
     */
    @Provides
    @PerActivity
    @JvmName("provideSocialLoginInteractor\$app_release")
    internal fun provideSocialLoginInteractor(
        authenticationApiRepository: AccountService,
        authenticationDatabaseRepository: UserDataSource,
        userManagerRepository: UserPreferencesStore,
        newsstandsDatabaseRepository: LibraryIssueDataSource,
        calnovoSdkInteractor: CalnovoSdkInteractor,
        calnovoAnalyticsRepository: Tracker,
        localyticsRepository: SessionManager
    ): AuthenticationInteractor = AuthenticationInteractorImpl(
        authenticationApiRepository,
        FacebookSessionRepository(),
        CommonSignInInteractorImpl(
            authenticationDatabaseRepository,
            userManagerRepository,
            newsstandsDatabaseRepository,
            calnovoSdkInteractor,
            calnovoAnalyticsRepository,
            localyticsRepository
        ),
        SignInModule.SIGN_IN_TYPE_FACEBOOK
    )

    /**
     * socialLoginInteractor is the Facebook-typed AuthenticationInteractor bound above.
     * RecentSearchRepository is created here rather than injected. It is given the application
     * context of the view's context, not the view's context itself, so it is handed no activity
     * context.
     */
    @Provides
    @PerActivity
    @JvmName("provideUserProfileInteractor\$app_release")
    internal fun provideUserProfileInteractor(
        authenticationDatabaseRepository: UserDataSource,
        userManagerRepository: UserPreferencesStore,
        calnovoAnalyticsRepository: Tracker,
        localyticsRepository: SessionManager,
        socialLoginInteractor: AuthenticationInteractor,
        configurationRepository: AppConfig,
        calnovoSdkInteractor: CalnovoSdkInteractor,
        newsstandsDatabaseRepository: LibraryIssueDataSource,
        launcherShortcutsInteractor: ShortcutsInteractor
    ): UserSessionRepository = UserSessionInteractor(
        authenticationDatabaseRepository,
        userManagerRepository,
        calnovoAnalyticsRepository,
        localyticsRepository,
        RecentSearchRepository(view.getViewContext().applicationContext),
        socialLoginInteractor,
        configurationRepository,
        calnovoSdkInteractor,
        newsstandsDatabaseRepository,
        launcherShortcutsInteractor
    )

    /**
     * The view parameter shadows the module's own view property, but through provideView they are
     * the same object. The presenter receives its schedulers rather than choosing them: Android's
     * main-thread scheduler first, then RxJava's io scheduler.
     */
    @Provides
    @PerActivity
    @JvmName("provideUserProfilePresenter\$app_release")
    internal fun provideUserProfilePresenter(
        view: AccountView,
        userProfileInteractor: UserSessionRepository,
        navigator: Navigator
    ): AccountPresenterContract = UserProfilePresenter(
        view,
        userProfileInteractor,
        AndroidSchedulers.mainThread(),
        Schedulers.io(),
        navigator
    )
}
