/*
 * Dagger module that wires application startup from the App it is constructed with. The reader
 * repository it provides becomes one argument of StartupInitializerImpl, which is exposed as
 * ApplicationInteractor and wrapped by ApplicationPresenterImpl. All three providers are
 * @Singleton, so the ReaderInitializer that StartupInitializerImpl adds analytics trackers to is
 * the same instance that later builds its configuration and initializes the reader SDK.
 */
package app.di.module

import app.analytics.AnalyticsProvider
import app.application.App
import app.config2.AppConfig
import app.domain.interactor.ArchiveStateRepository
import app.init2.AppInitializer
import app.preferences.UserPreferencesStore
import app.reader.init.ReaderInitializer
import app.resources.ResourceProvider
import app.session.SessionManager
import app.share.ShareListenerProvider
import app.startup.ApplicationInteractor
import app.startup.StartupInitializerImpl
import app.startup.presenter.ApplicationPresenter
import app.startup.presenter.ApplicationPresenterImpl
import app.startup.repository.CalnovoReaderInitializationRepository
import app.sync.LibrarySyncController
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * Module to provide the [ApplicationPresenter] dependencies
 */
@Module
class ApplicationModule2(private val application: App) {

    /**
     * Arguments go to StartupInitializerImpl in its constructor's positional order. The
     * CalnovoReaderInitializationRepository argument is the ReaderInitializer built by
     * provideCalnovoReaderInitializationRepository below.
     */
    @Singleton
    @Provides
    @JvmName("provideApplicationInteractor\$app_release")
    internal fun provideApplicationInteractor(
            calnovoReaderInitializationRepository: CalnovoReaderInitializationRepository,
            userManagerRepository: UserPreferencesStore,
            archiveInteractor: ArchiveStateRepository,
            syncLibraryServiceRepository: LibrarySyncController,
            localyticsRepository: SessionManager,
            firebaseRepository: AnalyticsProvider,
            branchIoRepository: AppInitializer,
            configurationRepository: AppConfig): ApplicationInteractor =
            StartupInitializerImpl(calnovoReaderInitializationRepository,
                    userManagerRepository,
                    archiveInteractor,
                    syncLibraryServiceRepository,
                    localyticsRepository,
                    firebaseRepository,
                    branchIoRepository,
                    configurationRepository)

    /**
     * Because the interactor is scoped, the presenter shares its instance with anything else in
     * this component that injects ApplicationInteractor.
     */
    @Singleton
    @Provides
    @JvmName("provideApplicationPresenter\$app_release")
    internal fun provideApplicationPresenter(applicationInteractor: ApplicationInteractor): ApplicationPresenter =
            ApplicationPresenterImpl(applicationInteractor)

    /**
     * Only this provider uses the module's application field. ReaderInitializer needs it as the
     * Context for the reader configuration builder, its intents and startActivity.
     */
    @Singleton
    @Provides
    @JvmName("provideCalnovoReaderInitializationRepository\$app_release")
    internal fun provideCalnovoReaderInitializationRepository(userManagerRepository: UserPreferencesStore,
                                                                                      configurationRepository: AppConfig,
                                                                                      resourcesRepository: ResourceProvider,
                                                                                      sharingRepository: ShareListenerProvider): CalnovoReaderInitializationRepository =
            ReaderInitializer(application, userManagerRepository, configurationRepository, resourcesRepository, sharingRepository)
}
