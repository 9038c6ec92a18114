/*
 * Binds the issues-by-title activity into its screen's component. The activity itself serves as
 * the library view and backs an ActivityNavigator, and the other provider methods build the
 * interactors and join them in a LibraryIssuesPresenter. The library interactor is layered: a sync
 * interactor over backend, database and SDK feeds a LibraryIssuesLoader2, and a
 * LibraryIssuesManager wraps that loader.
 */
package app.injection.module

import app.application.App
import app.config2.AppConfig
import app.coroutines.CoroutineDispatchers
import app.data.source.LibraryIssueDataSource
import app.data.source.UserDataSource
import app.domain.interactor.ArchiveStateRepository
import app.domain.interactor.CalnovoSdkInteractor
import app.domain.interactor.CalnovoSdkInteractorImpl
import app.domain.interactor.CheckoutInteractor
import app.domain.interactor.IssueAccessGate
import app.domain.interactor.LibraryIssuesInteractor
import app.domain.interactor.LibraryIssuesLoader2
import app.domain.interactor.LibraryIssuesManager
import app.domain.interactor.LibraryIssuesSyncDBInteractorImpl
import app.domain.interactor.RecommendationTracker
import app.domain.interactor.RecommendationsInteractorImpl
import app.issue.IssueLibraryManager
import app.mylibrary.presenter.LibraryIssuesPresenter
import app.navigation.ActivityNavigator
import app.navigation.Navigator
import app.preferences.UserPreferencesStore
import app.recommend.RecommendationsSource
import app.service.CatalogService
import app.shortcuts.interactor.ShortcutsInteractorImpl
import app.shortcuts.repository.ShortcutsRepositoryImpl
import app.tracking.api.Tracker
import com.calnovo.baseapplication.common.presentation.mylibrary.view.IssueActionsView
import com.calnovo.baseapplication.common.presentation.mylibrary.view.MyLibraryView
import com.calnovo.baseapplication.common.presentation.mylibrary.view.activity.MyLibraryIssuesByTitleActivity
import dagger.Module
import dagger.Provides
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Hands the issues-by-title screen's component the screen as its view and the presenter of its
 * issue actions (open, download, delete, archive, return a checkout), with what that presenter is
 * built on. One instance per screen.
 */
@Module
class MyLibraryIssuesByTitleModule(private val activity: MyLibraryIssuesByTitleActivity) {

    /**
     * JvmName fixes the JVM name of these internal functions to the name$app_release form that the
     * Java factories in this package call on their modules. Renaming the Kotlin function keeps
     * that name, but editing the annotation changes it. The activity is returned as it is, so it
     * must implement MyLibraryView.
     */
    @Provides
    @PerView
    @JvmName("provideMyLibraryView\$app_release")
    internal fun provideMyLibraryView(): MyLibraryView = activity

    @Provides
    @PerView
    @JvmName("provideNavigator\$app_release")
    internal fun provideNavigator(): Navigator = ActivityNavigator(activity)

    /**
     * Builds a new shortcuts chain on each call. ShortcutsRepositoryImpl receives the App, not the
     * activity held by this module.
     */
    @Provides
    @PerView
    @JvmName("provideCalnovoSdkInteractor\$app_release")
    internal fun provideCalnovoSdkInteractor(app: App, calnovoSdkRepository: IssueLibraryManager): CalnovoSdkInteractor =
        CalnovoSdkInteractorImpl(calnovoSdkRepository, ShortcutsInteractorImpl(ShortcutsRepositoryImpl(app)))

    @Provides
    @PerView
    @JvmName("provideMyLibraryInteractor\$app_release")
    internal fun provideMyLibraryInteractor(
        newsstandsBackendRepository: CatalogService,
        newsstandsDatabaseRepository: LibraryIssueDataSource,
        calnovoSdkRepository: IssueLibraryManager,
        userManagerRepository: UserPreferencesStore,
        configurationRepository: AppConfig,
        authenticationDatabaseRepository: UserDataSource,
        calnovoAnalyticsRepository: Tracker
    ): LibraryIssuesInteractor {
        // The one LibraryIssueDataSource instance goes to the sync interactor, the loader and the
        // manager, so all three work on whatever single instance the component supplies.
        // userManagerRepository is likewise shared by the loader and the manager.
        val libraryIssuesLoader = LibraryIssuesLoader2(
            LibraryIssuesSyncDBInteractorImpl(newsstandsBackendRepository, newsstandsDatabaseRepository, calnovoSdkRepository),
            newsstandsDatabaseRepository,
            userManagerRepository,
            configurationRepository,
            authenticationDatabaseRepository
        )
        return LibraryIssuesManager(libraryIssuesLoader, userManagerRepository, calnovoAnalyticsRepository, newsstandsDatabaseRepository)
    }

    /**
     * RecommendationsInteractorImpl takes the source first and the config second, the reverse of
     * this method's parameter order.
     */
    @Provides
    @PerView
    @JvmName("provideRecommendationsInteractor\$app_release")
    internal fun provideRecommendationsInteractor(
        configurationRepository: AppConfig,
        recommendationsRepository: RecommendationsSource
    ): RecommendationTracker = RecommendationsInteractorImpl(recommendationsRepository, configurationRepository)

    /**
     * View, navigator, the SDK, library and recommendations interactors come from this module. The
     * access gate, checkout and archive objects, the tracker and the coroutine dispatchers must be
     * bound elsewhere in the component, or Dagger fails at compile time. The two RxJava
     * schedulers, main thread then io, are fixed here and share the type Scheduler, so swapping
     * their positions would still compile.
     */
    @Provides
    @PerView
    @JvmName("providePresenter\$app_release")
    internal fun providePresenter(
        view: MyLibraryView,
        navigator: Navigator,
        calnovoSdkInteractor: CalnovoSdkInteractor,
        aycrCommonInteractor: IssueAccessGate,
        myLibraryInteractor: LibraryIssuesInteractor,
        checkoutInteractor: CheckoutInteractor,
        archiveInteractor: ArchiveStateRepository,
        calnovoAnalyticsRepository: Tracker,
        recommendationsInteractor: RecommendationTracker,
        coroutineDispatchers: CoroutineDispatchers
    ): IssueActionsView =
        LibraryIssuesPresenter(
            view,
            navigator,
            AndroidSchedulers.mainThread(),
            Schedulers.io(),
            calnovoSdkInteractor,
            aycrCommonInteractor,
            myLibraryInteractor,
            checkoutInteractor,
            archiveInteractor,
            calnovoAnalyticsRepository,
            recommendationsInteractor,
            coroutineDispatchers
        )
}
