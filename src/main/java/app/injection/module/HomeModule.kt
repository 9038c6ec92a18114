/*
 * Binds one activity's home graph, and all ten providers are @PerActivity, so each binding is
 * built once per activity scope. The view comes from the constructor and reaches the presenter
 * through provideView. The library chain is built bottom up: LibraryIssuesSyncDBInteractorImpl
 * feeds LibraryIssuesLoader2, which feeds LibraryIssuesManager, which feeds IssuesRepositoryImpl.
 * The country and currency provider is consumed by the issue access check. Each @JvmName is the
 * name the Java factories call, so renaming one breaks its factory.
 */
package app.injection.module

import android.app.Activity
import app.config2.AppConfig
import app.data.source.CountryConsentDataSource
import app.data.source.LibraryIssueDataSource
import app.data.source.UserDataSource
import app.domain.interactor.CountryCurrencyProvider
import app.domain.interactor.CountryCurrencyProviderImpl
import app.domain.interactor.IssueAccessRepository
import app.domain.interactor.IssueFetcher
import app.domain.interactor.IssueValidationStateInteractorImpl
import app.domain.interactor.IssuesRepositoryImpl
import app.domain.interactor.LibraryIssueSync
import app.domain.interactor.LibraryIssuesInteractor
import app.domain.interactor.LibraryIssuesLoader
import app.domain.interactor.LibraryIssuesLoader2
import app.domain.interactor.LibraryIssuesManager
import app.domain.interactor.LibraryIssuesSyncDBInteractorImpl
import app.domain.interactor.SdkInteractor
import app.domain.interactor.SessionManager
import app.domain.interactor.SessionRegistrar
import app.home.presenter.HomePresenter
import app.issue.IssueLibraryManager
import app.issue.mapping.IssueDetailMapper
import app.localytics.LocalyticsRepository
import app.navigation.Navigator
import app.preferences.UserPreferencesStore
import app.search.RecentSearchRepository
import app.search.SearchHistoryStore
import app.service.CatalogService
import app.service.IssueAccessService
import app.service.SubscriptionService
import app.store.GooglePlayBillingSource
import app.tracking.api.Tracker
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeContract
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeView
import com.calnovo.sdk.presentation.dagger.PerActivity
import dagger.Module
import dagger.Provides
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * The home screen's graph: its view and presenter, the session, the issue access check and the
 * library chain (sync, loader, library, fetch) that opens issues from home, and the recent-search
 * store.
 */
@Module
class HomeModule(private val view: HomeView) {

    /**
     * Returns the view passed to the constructor, so the module has to be built per activity with
     * that activity's view. The presenter's HomeView parameter is bound here.
     */
    @Provides
    @PerActivity
    @JvmName("provideView\$app_release")
    internal fun provideView(): HomeView = view

    @Provides
    @PerActivity
    @JvmName("provideHomeInteractor\$app_release")
    internal fun provideHomeInteractor(
        localyticsRepository: LocalyticsRepository,
        userManagerRepository: UserPreferencesStore
    ): SessionManager = SessionRegistrar(localyticsRepository, userManagerRepository)

    /**
     * Bound per activity, so the issue access check below and any other consumer in the same scope
     * share one CountryCurrencyProviderImpl.
     */
    @Provides
    @PerActivity
    @JvmName("provideCountryCurrencyInteractor\$app_release")
    internal fun provideCountryCurrencyInteractor(
        newsstandsApiRepository: CatalogService,
        userManagerRepository: UserPreferencesStore,
        projectConfigurationRepository: CountryConsentDataSource
    ): CountryCurrencyProvider =
        CountryCurrencyProviderImpl(newsstandsApiRepository, userManagerRepository, projectConfigurationRepository)

    /**
     * Takes nine dependencies, including the CountryCurrencyProvider from the method above and the
     * Play billing source, and passes them to IssueValidationStateInteractorImpl in parameter
     * order. The presenter receives the result as its IssueAccessRepository.
     */
    @Provides
    @PerActivity
    @JvmName("provideIssueValidationStateInteractor\$app_release")
    internal fun provideIssueValidationStateInteractor(
        configurationRepository: AppConfig,
        userManagerRepository: UserPreferencesStore,
        entitlementApiRepository: IssueAccessService,
        fulfillmentApiRepository: SubscriptionService,
        googleIapRepository: GooglePlayBillingSource,
        newsstandsDatabaseRepository: LibraryIssueDataSource,
        newsstandsApiRepository: CatalogService,
        countryCurrencyInteractor: CountryCurrencyProvider,
        issueMapper: IssueDetailMapper
    ): IssueAccessRepository = IssueValidationStateInteractorImpl(
        configurationRepository,
        userManagerRepository,
        entitlementApiRepository,
        fulfillmentApiRepository,
        googleIapRepository,
        newsstandsDatabaseRepository,
        newsstandsApiRepository,
        countryCurrencyInteractor,
        issueMapper
    )

    /**
     * First link of the library chain. The result is the LibraryIssueSync that the loader below
     * requires.
     */
    @Provides
    @PerActivity
    @JvmName("provideLibraryIssuesSyncDbInteractor\$app_release")
    internal fun provideLibraryIssuesSyncDbInteractor(
        newsstandsBackendRepository: CatalogService,
        newsstandsDatabaseRepository: LibraryIssueDataSource,
        calnovoSdkRepository: IssueLibraryManager
    ): LibraryIssueSync =
        LibraryIssuesSyncDBInteractorImpl(newsstandsBackendRepository, newsstandsDatabaseRepository, calnovoSdkRepository)

    /**
     * Wraps the sync step in LibraryIssuesLoader2, together with local issues, user preferences,
     * the config and the stored user.
     */
    @Provides
    @PerActivity
    @JvmName("provideLibraryIssuesLoaderInteractor\$app_release")
    internal fun provideLibraryIssuesLoaderInteractor(
        libraryIssuesSyncDbInteractor: LibraryIssueSync,
        newsstandsDatabaseRepository: LibraryIssueDataSource,
        userManagerRepository: UserPreferencesStore,
        configurationRepository: AppConfig,
        authenticationDatabaseRepository: UserDataSource
    ): LibraryIssuesLoader = LibraryIssuesLoader2(
        libraryIssuesSyncDbInteractor,
        newsstandsDatabaseRepository,
        userManagerRepository,
        configurationRepository,
        authenticationDatabaseRepository
    )

    /**
     * Wraps the loader in LibraryIssuesManager, along with user preferences, the tracker and local
     * issues. The fetch step below depends on it.
     */
    @Provides
    @PerActivity
    @JvmName("provideMyLibraryInteractor\$app_release")
    internal fun provideMyLibraryInteractor(
        libraryIssuesLoaderInteractor: LibraryIssuesLoader,
        userManagerRepository: UserPreferencesStore,
        calnovoAnalyticsRepository: Tracker,
        newsstandsDatabaseRepository: LibraryIssueDataSource
    ): LibraryIssuesInteractor = LibraryIssuesManager(
        libraryIssuesLoaderInteractor,
        userManagerRepository,
        calnovoAnalyticsRepository,
        newsstandsDatabaseRepository
    )

    /**
     * Last link of the chain: IssuesRepositoryImpl pairs the library with the SdkInteractor, the
     * same SdkInteractor binding the presenter receives.
     */
    @Provides
    @PerActivity
    @JvmName("provideFetchIssuesInteractor\$app_release")
    internal fun provideFetchIssuesInteractor(
        myLibraryInteractor: LibraryIssuesInteractor,
        calnovoSdkInteractor: SdkInteractor
    ): IssueFetcher = IssuesRepositoryImpl(myLibraryInteractor, calnovoSdkInteractor)

    /**
     * HomePresenter takes its arguments in a different order from this method's parameters: the
     * navigator goes last, and the Android main-thread and RxJava io schedulers are inserted just
     * before it. The schedulers are fixed here and are not taken from the graph.
     */
    @Provides
    @PerActivity
    @JvmName("provideHomePresenter\$app_release")
    internal fun provideHomePresenter(
        navigator: Navigator,
        view: HomeView,
        calnovoSdkInteractor: SdkInteractor,
        homeInteractor: SessionManager,
        issueValidationStateInteractor: IssueAccessRepository,
        userManagerRepository: UserPreferencesStore,
        fetchIssuesInteractor: IssueFetcher
    ): HomeContract = HomePresenter(
        view,
        homeInteractor,
        calnovoSdkInteractor,
        issueValidationStateInteractor,
        userManagerRepository,
        fetchIssuesInteractor,
        AndroidSchedulers.mainThread(),
        Schedulers.io(),
        navigator
    )

    /**
     * Passes the application context rather than the activity, so the store is not handed a
     * reference to the activity itself.
     */
    @Provides
    @PerActivity
    @JvmName("provideRecentSearchRepository\$app_release")
    internal fun provideRecentSearchRepository(activity: Activity): SearchHistoryStore =
        RecentSearchRepository(activity.applicationContext)
}
