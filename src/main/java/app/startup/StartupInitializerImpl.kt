/*
 * Implements the startup steps of ApplicationInteractor by delegating each one to an injected
 * collaborator. The analytics step starts the SessionManager, logs in a known user and registers
 * trackers on the reader repository. The reader step initializes the SDK, then makes its thank-you
 * button archive the issue. Because trackers are added to the reader's configuration builder,
 * initializeAnalytics should run before initializeReaderSDK so the trackers are on the builder
 * when the SDK is built.
 */
package app.startup

import app.analytics.AnalyticsProvider
import app.config2.AppConfig
import app.domain.interactor.ArchiveStateRepository
import app.init2.AppInitializer
import app.preferences.UserPreferencesStore
import app.session.SessionManager
import app.startup.repository.CalnovoReaderInitializationRepository
import app.sync.LibrarySyncController

/**
 * Service to initialize behaviour
 */
class StartupInitializerImpl(private val calnovoReaderInitializationRepository: CalnovoReaderInitializationRepository,
                             private val userManagerRepository: UserPreferencesStore,
                             private val archiveInteractor: ArchiveStateRepository,
                             private val syncLibraryServiceRepository: LibrarySyncController,
                             private val localyticsRepository: SessionManager,
                             private val firebaseRepository: AnalyticsProvider,
                             private val branchIoRepository: AppInitializer,
                             private val configurationRepository: AppConfig) : ApplicationInteractor {

    private fun initializeFirebase() {
        // The AnalyticsProvider tracker is registered only when the configuration enables it.
        if (configurationRepository.shouldEnableFirebaseAnalytics()) {
            calnovoReaderInitializationRepository.addAnalyticTracker(firebaseRepository.getAnalyticsTracker())
        }
    }

    private fun initializeLocalytics() {
        localyticsRepository.initialize()
        // login is called only for a logged-in user, but the tracker below is added in either
        // case.
        if (userManagerRepository.isUserLogged()) {
            localyticsRepository.login(userManagerRepository.getUserId())
        }
        calnovoReaderInitializationRepository.addAnalyticTracker(localyticsRepository.getAnalyticsTracker())
    }

    override fun initializeAnalytics() {
        // The SessionManager tracker is added before the optional AnalyticsProvider tracker.
        initializeLocalytics()
        initializeFirebase()
    }

    override fun initializeBranch() {
        branchIoRepository.initialize()
    }

    override fun initializeReaderSDK() {
        // Must come first, because setThankYouCallbackAction uses the initialized SDK.
        calnovoReaderInitializationRepository.initializeReader()
        // Passes the publication id before the issue id, and true as the archive state.
        calnovoReaderInitializationRepository
                .setThankYouCallbackAction { issueViewIdentifier ->
                    archiveInteractor.updateArchiveStateSync(
                            issueViewIdentifier.publicationId,
                            issueViewIdentifier.issueId,
                            true)
                }
    }

    override fun initializeSyncLibraryService() {
        syncLibraryServiceRepository.initializeSyncLibraryService()
    }
}
