/*
 * Each @Provides method builds one piece of the library screen's object graph, and the pieces feed
 * each other. The sync interactor goes into the loader, the loader into the library interactor,
 * and that interactor into both the fetcher and the presenter, which also receives the sorter, the
 * recommendations tracker and the view. Every binding is @PerView, so within one component of that
 * scope each is built once, and the presenter and fetcher share one LibraryIssuesInteractor. The
 * @JvmName on each method fixes the JVM name that Java factories such as
 * IssueViewSortingInteractorFactory call, so renaming one breaks that caller.
 */
package app.injection.module

import app.config2.AppConfig
import app.coroutines.CoroutineDispatchers
import app.data.source.LibraryIssueDataSource
import app.data.source.UserDataSource
import app.domain.interactor.ArchiveStateRepository
import app.domain.interactor.CalnovoSdkInteractor
import app.domain.interactor.CheckoutInteractor
import app.domain.interactor.IssueAccessGate
import app.domain.interactor.IssueFetcher
import app.domain.interactor.IssueSorter
import app.domain.interactor.IssueSorterImpl
import app.domain.interactor.IssuesRepositoryImpl
import app.domain.interactor.LibraryIssueSync
import app.domain.interactor.LibraryIssuesInteractor
import app.domain.interactor.LibraryIssuesLoader
import app.domain.interactor.LibraryIssuesLoader2
import app.domain.interactor.LibraryIssuesManager
import app.domain.interactor.LibraryIssuesSyncDBInteractorImpl
import app.domain.interactor.RecommendationTracker
import app.domain.interactor.RecommendationsInteractorImpl
import app.issue.IssueLibraryManager
import app.mylibrary.presenter.MyLibraryPresenter
import app.navigation.Navigator
import app.preferences.UserPreferencesStore
import app.recommend.RecommendationsSource
import app.service.CatalogService
import app.sync.LibrarySyncController
import app.tracking.api.Tracker
import com.calnovo.baseapplication.common.presentation.mylibrary.view.MyLibraryFragmentsPresenter
import com.calnovo.baseapplication.common.presentation.mylibrary.view.MyLibraryFragmentsView
import com.calnovo.baseapplication.common.presentation.mylibrary.view.bookmarks.MyLibraryFragment
import dagger.Module
import dagger.Provides
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Hands the library screen's component the screen as its view and what the library presenter is
 * built on: loading and syncing the library issues, sorting them, fetching them with the reader
 * SDK's download state, and recommendations tracking. One instance per library screen.
 */
@Module
class LegacyMyLibraryModule(private val fragment: MyLibraryFragment) {

    /**
     * Returns the fragment passed to the constructor, so the presenter's view is that same
     * fragment. The fragment's type must implement MyLibraryFragmentsView for this to compile.
     */
    @Provides
    @PerView
    @JvmName("provideMyLibraryView\$app_release")
    internal fun provideMyLibraryView(): MyLibraryFragmentsView = fragment

    /**
     * Combines the backend catalog, the local issue store and the issue library manager; the
     * loader below receives the result as its LibraryIssueSync.
     */
    @Provides
    @PerView
    @JvmName("provideLibraryIssuesSyncDbInteractor\$app_release")
    internal fun provideLibraryIssuesSyncDbInteractor(
        newsstandsBackendRepository: CatalogService,
        newsstandsDatabaseRepository: LibraryIssueDataSource,
        calnovoSdkRepository: IssueLibraryManager
    ): LibraryIssueSync =
        LibraryIssuesSyncDBInteractorImpl(newsstandsBackendRepository, newsstandsDatabaseRepository, calnovoSdkRepository)

    /**
     * Depends on the sync binding above, so the sync object is built before the loader. The
     * UserDataSource and the remaining inputs must be bound elsewhere in the graph.
     */
    @Provides
    @PerView
    @JvmName("provideLibraryIssuesLoaderInteractor\$app_release")
    internal fun provideLibraryIssuesLoaderInteractor(
        libraryIssuesSyncDbInteractor: LibraryIssueSync,
        newsstandsDatabaseRepository: LibraryIssueDataSource,
        userManagerRepository: UserPreferencesStore,
        configurationRepository: AppConfig,
        authenticationDatabaseRepository: UserDataSource
    ): LibraryIssuesLoader =
        LibraryIssuesLoader2(
            libraryIssuesSyncDbInteractor,
            newsstandsDatabaseRepository,
            userManagerRepository,
            configurationRepository,
            authenticationDatabaseRepository
        )

    /**
     * Built from the loader above; because this binding is scoped, the fetcher and the presenter
     * receive the same instance.
     */
    @Provides
    @PerView
    @JvmName("provideMyLibraryInteractor\$app_release")
    internal fun provideMyLibraryInteractor(
        libraryIssuesLoaderInteractor: LibraryIssuesLoader,
        userManagerRepository: UserPreferencesStore,
        calnovoAnalyticsRepository: Tracker,
        newsstandsDatabaseRepository: LibraryIssueDataSource
    ): LibraryIssuesInteractor =
        LibraryIssuesManager(
            libraryIssuesLoaderInteractor,
            userManagerRepository,
            calnovoAnalyticsRepository,
            newsstandsDatabaseRepository
        )

    @Provides
    @PerView
    @JvmName("provideIssueViewSortingInteractor\$app_release")
    internal fun provideIssueViewSortingInteractor(): IssueSorter = IssueSorterImpl()

    /**
     * CalnovoSdkInteractor is not bound in this module and must come from the enclosing graph. The
     * presenter receives a CalnovoSdkInteractor as well.
     */
    @Provides
    @PerView
    @JvmName("provideFetchIssuesInteractor\$app_release")
    internal fun provideFetchIssuesInteractor(
        myLibraryInteractor: LibraryIssuesInteractor,
        calnovoSdkInteractor: CalnovoSdkInteractor
    ): IssueFetcher = IssuesRepositoryImpl(myLibraryInteractor, calnovoSdkInteractor)

    /**
     * Parameters arrive as configuration then source, but RecommendationsInteractorImpl takes them
     * the other way round, source first.
     */
    @Provides
    @PerView
    @JvmName("provideRecommendationsInteractor\$app_release")
    internal fun provideRecommendationsInteractor(
        configurationRepository: AppConfig,
        recommendationsRepository: RecommendationsSource
    ): RecommendationTracker = RecommendationsInteractorImpl(recommendationsRepository, configurationRepository)

    /**
     * MyLibraryPresenter's argument order differs from this method's parameters: the fetcher goes
     * third, ahead of the sorter, while the rest keep their relative order. The RxJava main-thread
     * and I/O schedulers are created here, not injected, and passed last in that order. A change
     * to either list must keep the constructor's order.
     */
    @Provides
    @PerView
    @JvmName("provideMyLibraryPresenter\$app_release")
    internal fun provideMyLibraryPresenter(
        view: MyLibraryFragmentsView,
        myLibraryInteractor: LibraryIssuesInteractor,
        issueViewSortingInteractor: IssueSorter,
        checkoutInteractor: CheckoutInteractor,
        calnovoSdkInteractor: CalnovoSdkInteractor,
        aycrCommonInteractor: IssueAccessGate,
        calnovoAnalyticsRepository: Tracker,
        navigator: Navigator,
        archiveInteractor: ArchiveStateRepository,
        fetchIssuesInteractor: IssueFetcher,
        syncLibraryServiceRepository: LibrarySyncController,
        recommendationsInteractor: RecommendationTracker,
        coroutineDispatchers: CoroutineDispatchers
    ): MyLibraryFragmentsPresenter =
        MyLibraryPresenter(
            view,
            myLibraryInteractor,
            fetchIssuesInteractor,
            issueViewSortingInteractor,
            checkoutInteractor,
            calnovoSdkInteractor,
            aycrCommonInteractor,
            calnovoAnalyticsRepository,
            navigator,
            archiveInteractor,
            syncLibraryServiceRepository,
            recommendationsInteractor,
            coroutineDispatchers,
            AndroidSchedulers.mainThread(),
            Schedulers.io()
        )
}
