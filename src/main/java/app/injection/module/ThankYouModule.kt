/*
 * Declares how the thank-you screen's objects are built from what the wider graph supplies, and
 * holds the screen itself so the presenter can be given it as its view. The purchase tracker, the
 * recommendations interactor and the reader SDK interactor are each made from graph dependencies.
 * The presenter method takes those three back as parameters, so the graph must build them before
 * the presenter. Each method carries @PerView, and its @JvmName fixes the JVM name that the Java
 * factories beside it call.
 */
package app.injection.module

import app.config2.AppConfig
import app.coroutines.CoroutineDispatchers
import app.domain.interactor.CalnovoSdkInteractorImpl
import app.domain.interactor.PurchaseTracker
import app.domain.interactor.PurchaseTrackerImpl
import app.domain.interactor.ReaderSdkInteractor
import app.domain.interactor.RecommendationsInteractorImpl
import app.domain.interactor.SdkInteractor
import app.issue.IssueLibraryManager
import app.issue.detail.view.TrackingView
import app.issue.presenter.ThankYouPresenter
import app.navigation.Navigator
import app.preferences.UserPreferencesStore
import app.recommend.RecommendationsSource
import app.service.PaymentService
import app.shortcuts.interactor.ShortcutsInteractor
import app.tracking.api.Tracker
import com.calnovo.baseapplication.common.presentation.issue.view.activity.ThankYouActivity
import dagger.Module
import dagger.Provides
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Hands the thank-you screen's component the screen as the view and what the presenter rests on:
 * purchase tracking, the reader SDK to open or download the bought issue, and recommendations
 * tracking.
 */
@Module
class ThankYouModule(private val activity: ThankYouActivity) {

    /**
     * The explicit JVM name must match the name ThankYouInteractorFactory calls; renaming one
     * without the other breaks that call.
     */
    @Provides
    @PerView
    @JvmName("provideThankYouInteractor\$app_release")
    internal fun provideThankYouInteractor(
        commerceApiRepository: PaymentService,
        calnovoAnalyticsRepository: Tracker,
        userManagerRepository: UserPreferencesStore
    ): PurchaseTracker = PurchaseTrackerImpl(commerceApiRepository, calnovoAnalyticsRepository, userManagerRepository)

    /**
     * Returns the concrete RecommendationsInteractorImpl, so the presenter and any other consumer
     * must ask the graph for that class rather than an interface.
     */
    @Provides
    @PerView
    @JvmName("provideRecommendationsInteractor\$app_release")
    internal fun provideRecommendationsInteractor(
        recommendationsRepository: RecommendationsSource,
        configurationRepository: AppConfig
    ): RecommendationsInteractorImpl = RecommendationsInteractorImpl(recommendationsRepository, configurationRepository)

    /**
     * The reader SDK operations as the presenter uses them: opening and downloading the bought
     * issue, with the launcher shortcuts kept up to date.
     */
    @Provides
    @PerView
    @JvmName("provideCalnovoSdkInteractor\$app_release")
    internal fun provideCalnovoSdkInteractor(
        calnovoSdkRepository: IssueLibraryManager,
        launcherShortcutsInteractor: ShortcutsInteractor
    ): ReaderSdkInteractor =
        object : ReaderSdkInteractor,
            SdkInteractor by CalnovoSdkInteractorImpl(calnovoSdkRepository, launcherShortcutsInteractor) {}

    /**
     * The activity passed to the constructor becomes the presenter's view. The RxJava main-thread
     * and IO schedulers are taken directly rather than from the graph, and their order, main first
     * and then IO, must match ThankYouPresenter's constructor.
     */
    @Provides
    @PerView
    @JvmName("provideThankYouPresenter\$app_release")
    internal fun provideThankYouPresenter(
        thankYouInteractor: PurchaseTracker,
        navigator: Navigator,
        calnovoSdkInteractor: ReaderSdkInteractor,
        recommendationsInteractor: RecommendationsInteractorImpl,
        coroutineDispatchers: CoroutineDispatchers
    ): TrackingView =
        ThankYouPresenter(
            thankYouInteractor,
            activity,
            AndroidSchedulers.mainThread(),
            Schedulers.io(),
            navigator,
            calnovoSdkInteractor,
            recommendationsInteractor,
            coroutineDispatchers
        )
}
