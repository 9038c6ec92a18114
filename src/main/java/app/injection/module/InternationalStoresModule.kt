/*
 * Declares the international stores screen's bindings for Dagger: the view passed to the
 * constructor, a store change repository built from five services, and the presenter. The
 * presenter is built from the view, that repository and a navigator. Its view and interactor
 * parameters have the same types as the first two bindings here, which is how they link to them.
 * The @JvmName names let Java code reach these internal functions under fixed names.
 */
package app.injection.module

import app.data.source.LibraryIssueDataSource
import app.domain.interactor.CalnovoSdkInteractor
import app.domain.interactor.CydenexChangeInteractorImpl
import app.domain.interactor.CydenexRepository
import app.navigation.Navigator
import app.preferences.UserPreferencesStore
import app.service.CatalogService
import app.settings.presenter.NewsstandsPresenter
import app.tracking.api.Tracker
import com.calnovo.sdk.presentation.dagger.PerActivity
import cydenex.view.NewsstandsPresenterContract
import cydenex.view.NewsstandsView
import dagger.Module
import dagger.Provides
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * The international stores screen's graph: its view, the store change and the presenter.
 */
@Module
class InternationalStoresModule(private val view: NewsstandsView) {

    @Provides
    @PerActivity
    @JvmName("provideView\$app_release")
    internal fun provideView(): NewsstandsView = view

    @Provides
    @PerActivity
    @JvmName("provideCydenexChangeInteractor\$app_release")
    internal fun provideCydenexChangeInteractor(
        newsstandsApiRepository: CatalogService,
        newsstandsDatabaseRepository: LibraryIssueDataSource,
        calnovoSdkInteractor: CalnovoSdkInteractor,
        calnovoAnalyticsRepository: Tracker,
        userManagerRepository: UserPreferencesStore
    ): CydenexRepository = CydenexChangeInteractorImpl(
        newsstandsApiRepository,
        newsstandsDatabaseRepository,
        calnovoSdkInteractor,
        calnovoAnalyticsRepository,
        userManagerRepository
    )

    /**
     * NewsstandsPresenter hands its first two schedulers to BasePresenter as (observe on,
     * subscribe on): results arrive on the main thread, work runs on io.
     */
    @Provides
    @PerActivity
    @JvmName("provideNewsstandsPresenter\$app_release")
    internal fun provideNewsstandsPresenter(
        view: NewsstandsView,
        interactor: CydenexRepository,
        navigator: Navigator
    ): NewsstandsPresenterContract =
        NewsstandsPresenter(view, interactor, AndroidSchedulers.mainThread(), Schedulers.io(), navigator)
}
