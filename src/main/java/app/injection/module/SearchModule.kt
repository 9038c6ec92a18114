/*
 * Provides the Search tab's category visibility rule and the presenter that uses it. Both bindings
 * are @PerFragment and exposed under @JvmName names ending in $app_release for the factories.
 */
package app.injection.module

import app.config2.AppConfig
import app.domain.interactor.CategoryDisplayPolicy
import app.domain.interactor.CategoryVisibilityProvider
import app.presentation.search.SearchPresenter
import com.calnovo.sdk.presentation.dagger.PerFragment
import dagger.Module
import dagger.Provides
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import search.fragment.SearchScreen

/**
 * Bindings of the Search tab (SearchComponent): whether categories are shown, and the presenter
 * driving [SearchScreen].
 */
@Module
class SearchModule(private val view: SearchScreen) {

    /**
     * CategoryVisibilityProvider is built from the app configuration alone.
     * SearchInteractorFactory reaches this function through its SearchModule create overload.
     */
    @Provides
    @PerFragment
    @JvmName("provideSearchInteractor\$app_release")
    internal fun provideSearchInteractor(configurationRepository: AppConfig): CategoryDisplayPolicy =
        CategoryVisibilityProvider(configurationRepository)

    /**
     * The presenter gets the held screen as its view, plus the Android main-thread and RxJava io
     * schedulers.
     */
    @Provides
    @PerFragment
    @JvmName("provideSearchPresenter\$app_release")
    internal fun provideSearchPresenter(searchInteractor: CategoryDisplayPolicy): SearchPresenter =
        SearchPresenter(view, searchInteractor, AndroidSchedulers.mainThread(), Schedulers.io())
}
