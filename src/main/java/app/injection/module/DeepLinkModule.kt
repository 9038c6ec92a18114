/*
 * Dagger module for the deep-link activity. It binds the URI router, built on the user preferences
 * store, and the recommendation tracker, built on the recommendations source and app config. It
 * then feeds both into the presenter, together with the SDK interactor, the navigator and the
 * coroutine dispatchers. Each of the three bindings is scoped with @PerActivity.
 */
package app.injection.module

import app.config2.AppConfig
import app.coroutines.CoroutineDispatchers
import app.domain.interactor.CalnovoSdkInteractor
import app.domain.interactor.RecommendationTracker
import app.domain.interactor.RecommendationsInteractorImpl
import app.navigation.Navigator
import app.preferences.UserPreferencesStore
import app.recommend.RecommendationsSource
import com.calnovo.baseapplication.common.presentation.deeplink.DeepLinkPresenter
import com.calnovo.baseapplication.common.presentation.deeplink.DeepLinkRouter
import com.calnovo.baseapplication.common.presentation.deeplink.DeepLinkView
import com.calnovo.baseapplication.common.presentation.deeplink.UriDeepLinkRouter
import com.calnovo.sdk.presentation.dagger.PerActivity
import dagger.Module
import dagger.Provides
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * The deep-link screen's router from URI to screen, its recommendation tracking and its presenter.
 */
@Module
class DeepLinkModule(private val view: DeepLinkView) {

    @Provides
    @PerActivity
    @JvmName("provideDeepLinkInteractor\$app_release")
    internal fun provideDeepLinkInteractor(userManagerRepository: UserPreferencesStore): DeepLinkRouter =
        UriDeepLinkRouter(userManagerRepository)

    /**
     * The graph sees the implementation only as RecommendationTracker. Its constructor takes the
     * recommendations source first and the config second, the reverse of this method's parameter
     * order.
     */
    @Provides
    @PerActivity
    @JvmName("provideRecommendationsInteractor\$app_release")
    internal fun provideRecommendationsInteractor(
        configurationRepository: AppConfig,
        recommendationsRepository: RecommendationsSource
    ): RecommendationTracker = RecommendationsInteractorImpl(recommendationsRepository, configurationRepository)

    /**
     * Results are observed on the main thread, where the navigator must run; work is done on the
     * io scheduler.
     */
    @Provides
    @PerActivity
    @JvmName("provideBranchLinkPresenter\$app_release")
    internal fun provideBranchLinkPresenter(
        navigator: Navigator,
        deepLinkInteractor: DeepLinkRouter,
        calnovoSdkInteractor: CalnovoSdkInteractor,
        recommendationsInteractor: RecommendationTracker,
        coroutineDispatchers: CoroutineDispatchers
    ): DeepLinkPresenter = DeepLinkPresenter(
        AndroidSchedulers.mainThread(),
        Schedulers.io(),
        calnovoSdkInteractor,
        navigator,
        deepLinkInteractor,
        recommendationsInteractor,
        coroutineDispatchers
    )
}
