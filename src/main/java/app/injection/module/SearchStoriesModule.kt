/*
 * Wires the story-results fragment the same way as the publications module. It provides one
 * SearchRepository per fragment scope, built from the catalog service, the library data source and
 * the config, and a SearchItemsPresenter over StoryView items whose search step is searchStories.
 */
package app.injection.module

import app.config2.AppConfig
import app.data.source.LibraryIssueDataSource
import app.domain.interactor.SearchRepository
import app.domain.interactor.SearchRepositoryImpl
import app.featured.model.StoryView
import app.navigation.Navigator
import app.presentation.search.SearchItemsPresenter
import app.search.view.SearchPresenter
import app.search.view.SearchResultsView
import app.service.CatalogService
import app.tracking.api.Tracker
import com.calnovo.sdk.presentation.dagger.PerFragment
import dagger.Module
import dagger.Provides
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Bindings of the story results (SearchStoriesComponent): a presenter that searches stories.
 */
@Module
class SearchStoriesModule(private val view: SearchResultsView<StoryView>) {

    /**
     * Identical to the repository binding in the other two search modules, so any change to how
     * the repository is built has to be made in each of them.
     */
    @Provides
    @PerFragment
    @JvmName("provideSearchInteractor\$app_release")
    internal fun provideSearchInteractor(
        newsstandsBackendRepository: CatalogService,
        newsstandsDatabaseRepository: LibraryIssueDataSource,
        configurationRepository: AppConfig
    ): SearchRepository =
        SearchRepositoryImpl(newsstandsBackendRepository, newsstandsDatabaseRepository, configurationRepository)

    /**
     * The lambda sends each query to searchStories; the schedulers are fixed to the Android main
     * thread and RxJava IO.
     */
    @Provides
    @PerFragment
    @JvmName("providePublicationsPresenter\$app_release")
    internal fun providePublicationsPresenter(
        searchInteractor: SearchRepository,
        navigator: Navigator,
        calnovoAnalyticsRepository: Tracker
    ): SearchPresenter = SearchItemsPresenter(
        view,
        { query: String -> searchInteractor.searchStories(query) },
        navigator,
        calnovoAnalyticsRepository,
        AndroidSchedulers.mainThread(),
        Schedulers.io()
    )
}
