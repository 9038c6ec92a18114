/*
 * Holds the CategoriesView given at construction and provides the grid's two pieces. One is a
 * CydenexCategoriesRepository over the backend service and the database source; the other is a
 * CategoriesPresenter built on that view. CategoriesInteractorFactory and
 * CategoriesPresenterFactory call these methods by their $app_release JVM names.
 */
package app.injection.module

import app.categories.view.CategoriesView
import app.data.source.LibraryIssueDataSource
import app.domain.interactor.CategoryProvider
import app.domain.interactor.CydenexCategoriesRepository
import app.navigation.Navigator
import app.presentation.search.CategoriesPresenter
import app.service.CatalogService
import com.calnovo.sdk.presentation.dagger.PerFragment
import dagger.Module
import dagger.Provides
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Bindings of the category grid (DaggerCategoriesFragmentComponent).
 */
@Module
class CategoriesModule(private val view: CategoriesView) {

    @Provides
    @PerFragment
    @JvmName("provideCategoriesInteractor\$app_release")
    internal fun provideCategoriesInteractor(
        newsstandsBackendRepository: CatalogService,
        newsstandsDatabaseRepository: LibraryIssueDataSource
    ): CategoryProvider = CydenexCategoriesRepository(newsstandsBackendRepository, newsstandsDatabaseRepository)

    /**
     * The main-thread scheduler comes before the io scheduler. Both are rx Scheduler values, so
     * swapping them would still compile.
     */
    @Provides
    @PerFragment
    @JvmName("provideCategoriesPresenter\$app_release")
    internal fun provideCategoriesPresenter(
        categoriesInteractor: CategoryProvider,
        navigator: Navigator
    ): CategoriesPresenter = CategoriesPresenter(
        view,
        categoriesInteractor,
        AndroidSchedulers.mainThread(),
        Schedulers.io(),
        navigator
    )
}
