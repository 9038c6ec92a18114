/*
 * Supplies the Shop tab's objects as a chain. The story details provider built here is the one
 * handed to StorefrontInteractor. That interactor, the recommendations tracker and the fragment as
 * view then all flow into StorefrontPresenterImpl. Every provider is scoped @PerFragment, and the
 * presenter gets RxJava schedulers fixed in code plus CoroutineDispatchers from the graph.
 */
package app.injection.module

import app.config2.AppConfig
import app.coroutines.CoroutineDispatchers
import app.cydenex.core.validation.CydenexStoryDetailsProvider
import app.cydenex.core.validation.StoryDetailsProvider
import app.data.source.LibraryIssueDataSource
import app.domain.interactor.RecommendationTracker
import app.domain.interactor.RecommendationsInteractorImpl
import app.domain.interactor.SdkInteractor
import app.domain.interactor.StorefrontContract
import app.domain.interactor.StorefrontInteractor
import app.modules.base.common.presentation.storefront.contract.StorefrontPresenter
import app.navigation.Navigator
import app.preferences.UserPreferencesStore
import app.recommend.RecommendationsSource
import app.resources.ResourceProvider
import app.service.CatalogService
import app.storefront.presenter.StorefrontPresenterImpl
import app.storefront.view.StorefrontView
import app.tracking.api.Tracker
import com.calnovo.baseapplication.common.presentation.storefront.view.fragment.StorefrontFragment
import com.calnovo.sdk.presentation.dagger.PerFragment
import dagger.Module
import dagger.Provides
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Bindings of the Shop tab (StorefrontComponentImpl): the fragment as [StorefrontView], the
 * storefront and story interactors, recommendations tracking and the presenter.
 */
@Module
class StorefrontModule(private val fragment: StorefrontFragment) {

    /**
     * Exposes the fragment given to the module's constructor as the view, so the presenter below
     * is bound to that same fragment object.
     */
    @Provides
    @PerFragment
    @JvmName("provideStorefrontDataView\$app_release")
    internal fun provideStorefrontDataView(): StorefrontView = fragment

    /**
     * Backs story lookups with both the local issue data source and the catalog service. The
     * result is what provideStorefrontInteractor receives as storyInteractor.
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
     * Dagger matches these parameters by type, but StorefrontInteractor takes them by position in
     * a different order, starting with storyInteractor and the catalog service. Edits must follow
     * the constructor, not this parameter list.
     */
    @Provides
    @PerFragment
    @JvmName("provideStorefrontInteractor\$app_release")
    internal fun provideStorefrontInteractor(
        newsstandsDatabaseRepository: LibraryIssueDataSource,
        newsstandsBackendRepository: CatalogService,
        recommendationsRepository: RecommendationsSource,
        storyInteractor: StoryDetailsProvider,
        userManagerRepository: UserPreferencesStore,
        calnovoAnalyticsRepository: Tracker,
        resourcesRepository: ResourceProvider,
        configurationRepository: AppConfig
    ): StorefrontContract = StorefrontInteractor(
        storyInteractor,
        newsstandsBackendRepository,
        recommendationsRepository,
        newsstandsDatabaseRepository,
        userManagerRepository,
        calnovoAnalyticsRepository,
        resourcesRepository,
        configurationRepository
    )

    /**
     * RecommendationsInteractorImpl takes the source first and the config second, the reverse of
     * the parameter order here.
     */
    @Provides
    @PerFragment
    @JvmName("provideRecommendationsInteractor\$app_release")
    internal fun provideRecommendationsInteractor(
        configurationRepository: AppConfig,
        recommendationsRepository: RecommendationsSource
    ): RecommendationTracker = RecommendationsInteractorImpl(recommendationsRepository, configurationRepository)

    /**
     * The interactor comes before the view in StorefrontPresenterImpl's constructor. The
     * main-thread and io schedulers are created here rather than injected. Every presenter from
     * this module therefore observes on Android's main thread and does its work on RxJava's io
     * pool.
     */
    @Provides
    @PerFragment
    @JvmName("provideStorefrontPresenter\$app_release")
    internal fun provideStorefrontPresenter(
        view: StorefrontView,
        storefrontInteractor: StorefrontContract,
        navigator: Navigator,
        calnovoSdkInteractor: SdkInteractor,
        recommendationsInteractor: RecommendationTracker,
        coroutineDispatchers: CoroutineDispatchers
    ): StorefrontPresenter = StorefrontPresenterImpl(
        storefrontInteractor,
        view,
        navigator,
        calnovoSdkInteractor,
        recommendationsInteractor,
        AndroidSchedulers.mainThread(),
        Schedulers.io(),
        coroutineDispatchers
    )
}
