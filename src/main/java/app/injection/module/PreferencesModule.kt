/*
 * Declares how Dagger builds the reading preferences screen, every binding in PerActivity scope.
 * The screen passes itself in as the view, and provideReaderSettings assembles a
 * ReadingSettingsManager. The presenter combines the view, those settings, a navigator and a
 * resource provider. The @JvmName values are the names that the Java factories in this package
 * call.
 */
package app.injection.module

import app.config2.AppConfig
import app.domain.interactor.ReaderSdkInteractor
import app.domain.interactor.ReaderSettings
import app.domain.interactor.ReadingSettingsManager
import app.domain.interactor.SdkInteractor
import app.navigation.Navigator
import app.preferences.UserPreferencesStore
import app.resources.ResourceProvider
import app.settings.presenter.PreferencesPresenter
import app.tracking.api.Tracker
import com.calnovo.sdk.presentation.dagger.PerActivity
import cydenex.view.PreferencesContract
import cydenex.view.PreferencesView
import dagger.Module
import dagger.Provides
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * The reading preferences screen's graph: its view, the reader settings and the presenter.
 */
@Module
class PreferencesModule(private val view: PreferencesView) {

    @Provides
    @PerActivity
    @JvmName("provideView\$app_release")
    internal fun provideView(): PreferencesView = view

    /**
     * The object expression creates a new adapter on each call. It implements ReaderSdkInteractor
     * and forwards every SdkInteractor member to the injected sdkInteractor through Kotlin class
     * delegation, and its empty body adds no members of its own.
     */
    @Provides
    @PerActivity
    @JvmName("provideReaderSettings\$app_release")
    internal fun provideReaderSettings(
        userManagerRepository: UserPreferencesStore,
        sdkInteractor: SdkInteractor,
        calnovoAnalyticsRepository: Tracker,
        configurationRepository: AppConfig
    ): ReaderSettings = ReadingSettingsManager(
        userManagerRepository,
        object : ReaderSdkInteractor, SdkInteractor by sdkInteractor {},
        calnovoAnalyticsRepository,
        configurationRepository
    )

    /**
     * The schedulers are fixed to the main thread and io here, not taken from the graph, so
     * changing them means changing this method.
     */
    @Provides
    @PerActivity
    @JvmName("providePreferencesPresenter\$app_release")
    internal fun providePreferencesPresenter(
        view: PreferencesView,
        readerSettings: ReaderSettings,
        navigator: Navigator,
        resourcesRepository: ResourceProvider
    ): PreferencesContract = PreferencesPresenter(
        view,
        readerSettings,
        navigator,
        resourcesRepository,
        AndroidSchedulers.mainThread(),
        Schedulers.io()
    )
}
