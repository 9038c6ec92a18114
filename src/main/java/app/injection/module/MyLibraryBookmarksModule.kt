/*
 * Builds three bindings for the bookmarks screen from one fragment: the fragment itself as the
 * BookmarksView, a BookmarkManager implemented by LibraryBookmarksInteractorImpl, and a
 * MyLibraryBookmarksPresenter that takes that view and manager. Each provider method is internal
 * and pinned by @JvmName to a $app_release name. That is the exact name the Java factories in this
 * package call, so renaming either side breaks them. All three methods carry @PerView.
 */
package app.injection.module

import android.content.Context
import app.config2.AppConfig
import app.coroutines.CoroutineDispatchers
import app.data.source.LibraryIssueDataSource
import app.domain.interactor.BookmarkManager
import app.domain.interactor.CalnovoSdkInteractor
import app.domain.interactor.IssueAccessGate
import app.domain.interactor.LibraryBookmarksInteractorImpl
import app.mylibrary.presenter.MyLibraryBookmarksPresenter
import app.navigation.Navigator
import app.preferences.UserPreferencesStore
import app.tracking.api.Tracker
import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.common.presentation.mylibrary.view.bookmarks.BookmarksFragment
import com.calnovo.baseapplication.common.presentation.mylibrary.view.bookmarks.BookmarksPresenter
import com.calnovo.baseapplication.common.presentation.mylibrary.view.bookmarks.BookmarksView
import com.calnovo.sdk.domain.repository.ConnectivityRepository
import dagger.Module
import dagger.Provides
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Hands the bookmarks screen's component the fragment as its view, the bookmarks interactor and
 * the bookmarks presenter. One instance per bookmarks fragment.
 */
@Module
class MyLibraryBookmarksModule(private val fragment: BookmarksFragment) {

    /**
     * Returns the fragment given to the constructor. MyLibraryBookmarksViewFactory wraps this call
     * and throws if it ever yields null.
     */
    @Provides
    @PerView
    @JvmName("provideMyLibraryBookmarksView\$app_release")
    internal fun provideMyLibraryBookmarksView(): BookmarksView = fragment

    /**
     * Deleted bookmarks are tracked with the bookmarks screen as their source screen.
     */
    @Provides
    @PerView
    @JvmName("provideMyLibraryBookmarkInteractor\$app_release")
    internal fun provideMyLibraryBookmarkInteractor(
        userManagerRepository: UserPreferencesStore,
        newsstandsDatabaseRepository: LibraryIssueDataSource,
        calnovoAnalyticsRepository: Tracker,
        configurationRepository: AppConfig,
        context: Context,
        calnovoSdkInteractor: CalnovoSdkInteractor,
        connectivityRepository: ConnectivityRepository
    ): BookmarkManager =
        LibraryBookmarksInteractorImpl(
            userManagerRepository,
            newsstandsDatabaseRepository,
            calnovoAnalyticsRepository,
            configurationRepository,
            connectivityRepository,
            calnovoSdkInteractor,
            context.getString(R.string.an_read_bookmarks)
        )

    /**
     * The Rx main-thread and io schedulers are fixed here instead of coming from the graph, so
     * every presenter built by this method gets exactly these two. The coroutine dispatchers, by
     * contrast, are injected.
     */
    @Provides
    @PerView
    @JvmName("provideMyLibraryBookmarksPresenter\$app_release")
    internal fun provideMyLibraryBookmarksPresenter(
        myLibraryBookmarkInteractor: BookmarkManager,
        aycrCommonInteractor: IssueAccessGate,
        view: BookmarksView,
        navigator: Navigator,
        calnovoSdkInteractor: CalnovoSdkInteractor,
        calnovoAnalyticsRepository: Tracker,
        coroutineDispatchers: CoroutineDispatchers
    ): BookmarksPresenter =
        MyLibraryBookmarksPresenter(
            myLibraryBookmarkInteractor,
            aycrCommonInteractor,
            view,
            AndroidSchedulers.mainThread(),
            Schedulers.io(),
            navigator,
            calnovoSdkInteractor,
            calnovoAnalyticsRepository,
            coroutineDispatchers
        )
}
