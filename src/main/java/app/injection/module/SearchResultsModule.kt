/*
 * Wires the search results screen. The constructor's view is exposed as a binding, and a
 * SearchRepository is built from the catalog service, the library data source and the config; both
 * feed a SearchResultsPresenter that is returned as a SearchResultsContract.
 */
package app.injection.module

import app.config2.AppConfig
import app.data.source.LibraryIssueDataSource
import app.domain.interactor.SearchRepository
import app.domain.interactor.SearchRepositoryImpl
import app.presentation.search.SearchResultsPresenter
import app.search.view.SearchResultsContract
import app.search.view.SearchResultsView2
import app.service.CatalogService
import com.calnovo.sdk.presentation.dagger.PerFragment
import dagger.Module
import dagger.Provides
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Bindings of the search results screen (DaggerSearchResultsComponent), which hosts the
 * publication and story results.
 */
@Module
class SearchResultsModule(private val view: SearchResultsView2) {

    /**
     * Exposing the view lets provideSearchPresenter receive it as a parameter, which shadows the
     * property of the same name.
     */
    @Provides
    @PerFragment
    @JvmName("provideSearchContract\$app_release")
    internal fun provideSearchContract(): SearchResultsView2 = view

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
     * SearchPresenterFactory's results overload calls this method through the JVM name set below,
     * so changing that name breaks that call.
     */
    @Provides
    @PerFragment
    @JvmName("provideSearchPresenter\$app_release")
    internal fun provideSearchPresenter(
        view: SearchResultsView2,
        searchInteractor: SearchRepository
    ): SearchResultsContract =
        SearchResultsPresenter(view, searchInteractor, AndroidSchedulers.mainThread(), Schedulers.io())
}
