/*
 * Assembles the library sync presenter by hand from ApplicationComponent2 accessors instead of
 * through @Provides parameters. A LibraryIssuesSyncDBInteractorImpl feeds a LibraryIssuesLoader2,
 * which feeds a LibraryIssuesManager. That manager and a LibrarySyncImpl then go into
 * LibrarySyncPresenter. Each providePresenter call builds this whole chain anew.
 */
package app.injection.module

import app.di.component.ApplicationComponent2
import app.domain.interactor.LibraryIssuesLoader2
import app.domain.interactor.LibraryIssuesManager
import app.domain.interactor.LibraryIssuesSyncDBInteractorImpl
import app.domain.interactor.LibrarySyncImpl
import app.mylibrary.presenter.LibrarySyncPresenter
import com.calnovo.baseapplication.common.presentation.mylibrary.view.LibrarySyncContract
import com.calnovo.baseapplication.common.presentation.mylibrary.view.LibraryView
import dagger.Module
import dagger.Provides
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Builds the sync presenter of a sync-library button from the application's repositories. The
 * presenter reports to the view given here; the sync itself runs on the io scheduler and its
 * result comes back on the main thread.
 */
@Module
class SyncLibraryButtonModule(
    private val view: LibraryView,
    private val applicationComponent: ApplicationComponent2
) {

    /**
     * Takes no parameters, so this binding declares no graph dependencies; everything comes from
     * the component passed to the constructor.
     */
    @Provides
    @PerView
    fun providePresenter(): LibrarySyncContract {
        // Repositories used more than once are read into locals, so each is looked up once per
        // call and the same reference reaches every object built below.
        val newsstandsDatabaseRepository = applicationComponent.newsstandsDatabaseRepository()
        val userManagerRepository = applicationComponent.userManagerRepository()
        val calnovoSdkRepository = applicationComponent.calnovoSdkRepository()
        val calnovoAnalyticsRepository = applicationComponent.calnovoAnalyticsRepository()
        // The sync DB interactor is used only to build the loader on the next step.
        val libraryIssuesSyncDBInteractor = LibraryIssuesSyncDBInteractorImpl(
            applicationComponent.newsstandsBackendRepository(),
            newsstandsDatabaseRepository,
            calnovoSdkRepository
        )
        val libraryIssuesLoader = LibraryIssuesLoader2(
            libraryIssuesSyncDBInteractor,
            newsstandsDatabaseRepository,
            userManagerRepository,
            applicationComponent.configurationRepository(),
            applicationComponent.authenticationDatabaseRepository()
        )
        // Both schedulers share a type, so their order is positional: main thread first, io
        // second. Swapping them would still compile.
        return LibrarySyncPresenter(
            AndroidSchedulers.mainThread(),
            Schedulers.io(),
            view,
            LibraryIssuesManager(
                libraryIssuesLoader,
                userManagerRepository,
                calnovoAnalyticsRepository,
                newsstandsDatabaseRepository
            ),
            LibrarySyncImpl(
                applicationComponent.syncLibraryDatabaseRepository(),
                calnovoSdkRepository,
                userManagerRepository,
                newsstandsDatabaseRepository
            ),
            calnovoAnalyticsRepository
        )
    }
}
