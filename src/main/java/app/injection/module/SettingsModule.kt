/*
 * Binds the settings screen for one fragment scope: the view given to the constructor, an
 * AppSettingsInteractor exposed as AppStateRepository, and a SettingsPresenter that receives both.
 * The presenter takes the interactor through its binding, so its collaborators come from the
 * graph. The config and the tracker reach both the interactor and the presenter.
 */
package app.injection.module

import app.config2.AppConfig
import app.data.source.UserDataSource
import app.device.DeviceInfo
import app.domain.interactor.AppSettingsInteractor
import app.domain.interactor.AppStateRepository
import app.domain.interactor.SettingsMenuProvider
import app.navigation.Navigator
import app.preferences.UserPreferencesStore
import app.settings.presenter.SettingsPresenter
import app.tracking.api.Tracker
import com.calnovo.sdk.domain.repository.ConnectivityRepository
import com.calnovo.sdk.presentation.dagger.PerFragment
import cydenex.view.SettingsView
import dagger.Module
import dagger.Provides
import logging.file.FileLogger
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * The settings screen's view, its interactor and its presenter.
 */
@Module
class SettingsModule(private val view: SettingsView) {

    /**
     * SettingsViewFactory returns this value, and provideSettingsPresenter gets it back as its
     * view parameter.
     */
    @Provides
    @PerFragment
    @JvmName("provideView\$app_release")
    internal fun provideView(): SettingsView = view

    /**
     * Passes the eight dependencies through in the same order that SettingsInteractorFactory
     * supplies them.
     */
    @Provides
    @PerFragment
    @JvmName("provideSettingsInteractor\$app_release")
    internal fun provideSettingsInteractor(
        authenticationDatabaseRepository: UserDataSource,
        userManagerRepository: UserPreferencesStore,
        appInformationRepository: DeviceInfo,
        settingsConfigurationInteractor: SettingsMenuProvider,
        calnovoAnalyticsRepository: Tracker,
        connectivityRepository: ConnectivityRepository,
        configurationRepository: AppConfig,
        calnovoLoggerRepository: FileLogger
    ): AppStateRepository = AppSettingsInteractor(
        authenticationDatabaseRepository,
        userManagerRepository,
        appInformationRepository,
        settingsConfigurationInteractor,
        calnovoAnalyticsRepository,
        connectivityRepository,
        configurationRepository,
        calnovoLoggerRepository
    )

    /**
     * The parameter order here is the order SettingsPresenterFactory's proxy uses; the presenter
     * gets the Android main-thread and RxJava IO schedulers as fixed values.
     */
    @Provides
    @PerFragment
    @JvmName("provideSettingsPresenter\$app_release")
    internal fun provideSettingsPresenter(
        view: SettingsView,
        settingsInteractor: AppStateRepository,
        navigator: Navigator,
        configurationRepository: AppConfig,
        calnovoAnalyticsRepository: Tracker
    ): SettingsPresenter = SettingsPresenter(
        view,
        settingsInteractor,
        navigator,
        configurationRepository,
        calnovoAnalyticsRepository,
        AndroidSchedulers.mainThread(),
        Schedulers.io()
    )
}
