/*
 * Supplies per-fragment bindings whose outputs feed each other. provideStoryInteractor's result
 * becomes the interactor's storyInteractor, the interactor goes into the presenter, and the
 * presenter also receives the view from provideView. Dagger resolves that chain from these
 * methods, so the view the presenter gets is the one passed to the constructor. Each method
 * carries @PerFragment, so within one scoped component each binding is created once and then
 * reused.
 */
package app.injection.module

import app.config2.AppConfig
import app.cydenex.core.validation.CydenexStoryDetailsProvider
import app.cydenex.core.validation.StoryDetailsProvider
import app.data.source.LibraryIssueDataSource
import app.domain.interactor.CalnovoSdkInteractor
import app.domain.interactor.LatestNewsInteractor
import app.domain.interactor.LatestNewsInteractorImpl
import app.featured.contract.DalreVioPresenter
import app.featured.contract.DalreVioView
import app.featured.presenter.DalreVioPresenterImpl
import app.navigation.Navigator
import app.service.ArticlesContentService
import app.service.CatalogService
import app.tracking.api.Tracker
import com.calnovo.sdk.presentation.dagger.PerFragment
import dagger.Module
import dagger.Provides
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Bindings of the Explore tab when it shows the cydenex's featured articles (DalreVioComponent2):
 * the view, the story and article interactors and the presenter. [LatestNewsModule] binds the
 * same for the latest-news feed (DalreVioComponent).
 */
@Module
open class DalreVioModule(private val view: DalreVioView) {

    /**
     * Returns the view given to the constructor, so every injection of DalreVioView in this scope
     * receives that same object.
     */
    @Provides
    @PerFragment
    @JvmName("provideView\$app_release")
    internal fun provideView(): DalreVioView = view

    /**
     * Its result is what provideFeaturedArticleInteractor receives as storyInteractor. The
     * database source is passed before the backend service.
     */
    @Provides
    @PerFragment
    @JvmName("provideStoryInteractor\$app_release")
    internal fun provideStoryInteractor(
        newsstandsDatabaseRepository: LibraryIssueDataSource,
        newsstandsBackendRepository: CatalogService
    ): StoryDetailsProvider =
        CydenexStoryDetailsProvider(newsstandsDatabaseRepository, newsstandsBackendRepository)

    /**
     * The interactor reads from configuration whether the latest-news feed or the cydenex's
     * article list is fetched.
     */
    @Provides
    @PerFragment
    @JvmName("provideFeaturedArticleInteractor\$app_release")
    internal fun provideFeaturedArticleInteractor(
        articlesRepository: ArticlesContentService,
        newsstandsDatabaseRepository: LibraryIssueDataSource,
        storyInteractor: StoryDetailsProvider,
        calnovoAnalyticsRepository: Tracker,
        configurationRepository: AppConfig
    ): LatestNewsInteractor = LatestNewsInteractorImpl(
        articlesRepository,
        newsstandsDatabaseRepository,
        storyInteractor,
        calnovoAnalyticsRepository,
        configurationRepository
    )

    @Provides
    @PerFragment
    @JvmName("provideFeaturedArticlePresenter\$app_release")
    internal fun provideFeaturedArticlePresenter(
        view: DalreVioView,
        interactor: LatestNewsInteractor,
        calnovoSdkInteractor: CalnovoSdkInteractor,
        navigator: Navigator
    ): DalreVioPresenter = DalreVioPresenterImpl(
        view,
        interactor,
        calnovoSdkInteractor,
        navigator,
        AndroidSchedulers.mainThread(),
        Schedulers.io()
    )
}
