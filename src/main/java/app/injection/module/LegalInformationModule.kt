/*
 * Provides the legal information screen's LegalInfoContract as a LegalInfoPresenter. It is built
 * from four injected dependencies plus the RxJava main-thread and I/O schedulers, which are
 * created here rather than taken from the graph.
 */
package app.injection.module

import app.config2.AppConfig
import app.navigation.Navigator
import app.resources.ResourceProvider
import app.settings.presenter.LegalInfoPresenter
import app.tracking.api.Tracker
import com.calnovo.sdk.presentation.dagger.PerActivity
import cydenex.view.LegalInfoContract
import dagger.Module
import dagger.Provides
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * The legal information screen's presenter.
 */
@Module
class LegalInformationModule {

    @Provides
    @PerActivity
    @JvmName("provideLegalInformationPresenter\$app_release")
    internal fun provideLegalInformationPresenter(
        navigator: Navigator,
        configurationRepository: AppConfig,
        calnovoAnalyticsRepository: Tracker,
        resourcesRepository: ResourceProvider
    ): LegalInfoContract = LegalInfoPresenter(
        navigator,
        configurationRepository,
        calnovoAnalyticsRepository,
        resourcesRepository,
        AndroidSchedulers.mainThread(),
        Schedulers.io()
    )
}
