/*
 * Supplies the application-wide bindings as Dagger @Provides methods. Most are marked @Singleton,
 * so the component that installs this module keeps one instance of each; provideApp, the directory
 * id, the channel, the settings menu provider and the auth config are unscoped and run on every
 * request. Values flow down a few chains. The project id read from resources feeds the file logger
 * and the database helper, the logger feeds the RetrofitAdapter, and that adapter feeds every
 * backend service. The DatabaseHelper backs the four local data sources, while the user
 * preferences store feeds recommendations, sign-in analytics and the session tracker.
 */
package app.di.module

import analytics.localytics.LocalyticsAnalytics
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import app.analytics.AnalyticsProvider
import app.analytics.android.ResourceAnalyticsRepository
import app.analytics.provider.AnalyticsTrackerFactory
import app.application.App
import app.billing.iap.GoogleIapRepositoryImpl
import app.calnovo.sdk.bridge.CalnovoSdkGateway
import app.client.base.core.data.remote.adapter.RetrofitAdapter
import app.config.AppConfiguration
import app.config2.AppConfig
import app.coroutines.CoroutineDispatchers
import app.data.appinfo.AppInformationRepository
import app.data.database.CountryRepository
import app.data.database.DatabaseLibraryRepository
import app.data.database.SyncLibraryRepository
import app.data.remote.AccountRepository
import app.data.remote.CatalogRepository
import app.data.remote.CommerceRepository
import app.data.remote.CydenexArticlesRepository
import app.data.remote.EntitlementRepository
import app.data.remote.GigyaSignInRepository
import app.data.remote.IssueTocRepository
import app.data.remote.LatestNewsRepository
import app.data.remote.SettingsRepository
import app.data.remote.SubscriptionRepository
import app.data.source.CountryConsentDataSource
import app.data.source.LibraryIssueDataSource
import app.data.source.SyncLibraryDataSource
import app.data.source.UserDataSource
import app.data.source.UserDataSourceImpl
import app.device.DeviceInfo
import app.domain.interactor.AnalyticsTracker2
import app.domain.interactor.ArchiveStateRepository
import app.domain.interactor.AuthAnalyticsTracker
import app.domain.interactor.AuthConfig
import app.domain.interactor.AuthOptionsProvider
import app.domain.interactor.DefaultSettingsMenuProvider
import app.domain.interactor.LibraryArchiveInteractor
import app.domain.interactor.SettingsMenuProvider
import app.init2.AppInitializer
import app.preferences.UserPreferencesStore
import app.preferences.UserPreferencesStoreImpl
import app.recommend.RecommendationsSource
import app.recommendations.RecommendationsRepository
import app.resources.ResourceProvider
import app.resources.ResourceProviderImpl
import app.sdk.CalnovoSdkRepository
import app.service.AccountService
import app.service.ApiSearchMiddlewareRepository
import app.service.ArticlesContentService
import app.service.CatalogService
import app.service.CoreVersionService
import app.service.CountryRestrictionService
import app.service.IssueAccessService
import app.service.LegacySignInService
import app.service.PaymentService
import app.service.SubscriptionService
import app.session.SessionManager
import app.settings.SettingItemFactory
import app.share.ShareListenerProvider
import app.share.ShareListenerProviderImpl
import app.store.GooglePlayBillingSource
import app.sync.LibrarySyncController
import app.sync.LibrarySyncControllerImpl
import app.tracking.api.Tracker
import com.android.billingclient.api.BillingClient
import com.audiencemedia.app5860.R
import com.calnovo.baseapplication.common.presentation.issue.view.activity.NoOpBillingListener
import com.calnovo.sdk.data.database.DatabaseHelper
import com.calnovo.sdk.domain.repository.ConnectivityRepository
import com.calnovo.sdk.domain.repository.ConnectivityRepositoryImpl
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import logging.file.FileHttpLogger
import logging.file.FileLogger
import reader.notification.IssueNotifier

/**
 * Module to provide the app-wide objects the screens' components take from the application
 * component: the ids of this app in its backend, configuration and preferences, the local
 * database, the backend services, analytics and the reader SDK. The App comes from the module
 * constructor.
 */
@Module
class AppServicesModule(private val application: App) {

    /**
     * Unscoped, but it always returns the App passed to the constructor.
     */
    @Provides
    fun provideApp(): App = application

    /**
     * Read from an integer resource on first request and then cached; the logger, the database and
     * several backend services all receive this one value.
     */
    @Singleton
    @Provides
    @Named(PROJECT_ID)
    fun provideProjectId(): Int = application.resources.getInteger(R.integer.zenith_project_id)

    @Singleton
    @Provides
    @Named(APPLICATION_ID)
    fun provideApplicationId(): Int = application.resources.getInteger(R.integer.zenith_application_id)

    /**
     * Unscoped constant: each request returns DEFAULT_DIRECTORY_ID again, so scoping would change
     * nothing.
     */
    @Provides
    @Named(DIRECTORY_ID)
    fun provideDirectoryId(): Int = DEFAULT_DIRECTORY_ID

    /**
     * Unscoped constant; for example, the account service and the subscription service both
     * receive "tablet" from here.
     */
    @Provides
    @Named(CHANNEL)
    fun provideChannel(): String = DEFAULT_CHANNEL

    /**
     * One dispatcher set shared by every injection site of the component that installs this
     * module.
     */
    @Singleton
    @Provides
    fun provideCoroutineDispatchers(): CoroutineDispatchers = CoroutineDispatchers()

    /**
     * Configuration parsed from the app's resources; this same AppConfig also drives the settings
     * menu and auth options providers below.
     */
    @Singleton
    @Provides
    fun provideConfigurationRepository(): AppConfig = AppConfiguration(application.resources)

    /**
     * MODE_PRIVATE keeps the file readable only by this app. Renaming USER_PREFERENCES_NAME would
     * open a different file and leave the saved values behind.
     */
    @Singleton
    @Provides
    fun provideUserManagerRepository(): UserPreferencesStore =
            UserPreferencesStoreImpl(application.getSharedPreferences(USER_PREFERENCES_NAME, Context.MODE_PRIVATE))

    @Singleton
    @Provides
    fun provideResourcesRepository(): ResourceProvider = ResourceProviderImpl(application.resources)

    /**
     * Device and app information is read through the App context.
     */
    @Singleton
    @Provides
    fun provideAppInformationRepository(): DeviceInfo = AppInformationRepository(application)

    /**
     * One logger for the whole app: the backend client writes its HTTP traffic to it, and the
     * settings' test mode switches it on and off. It writes to "<project id>.log".
     */
    @Singleton
    @Provides
    fun provideCalnovoLoggerRepository(@Named(PROJECT_ID) projectId: Int): FileLogger =
            FileHttpLogger(application, projectId)

    @Singleton
    @Provides
    fun provideConnectivityRepository(): ConnectivityRepository = ConnectivityRepositoryImpl(application)

    /**
     * The local database of this project, shared by the app's library, user and configuration
     * tables.
     */
    @Singleton
    @Provides
    fun provideDatabaseHelper(@Named(PROJECT_ID) projectId: Int): DatabaseHelper = DatabaseHelper(application, projectId)

    /**
     * This data source and the three below share the one DatabaseHelper, and so the one database
     * of this project.
     */
    @Singleton
    @Provides
    fun provideAuthenticationDatabaseRepository(databaseHelper: DatabaseHelper): UserDataSource =
            UserDataSourceImpl(databaseHelper)

    @Singleton
    @Provides
    fun provideNewsstandsDatabaseRepository(databaseHelper: DatabaseHelper): LibraryIssueDataSource =
            DatabaseLibraryRepository(databaseHelper)

    @Singleton
    @Provides
    fun provideProjectConfigurationRepository(databaseHelper: DatabaseHelper): CountryConsentDataSource =
            CountryRepository(databaseHelper)

    @Singleton
    @Provides
    fun provideSyncLibraryDatabaseRepository(databaseHelper: DatabaseHelper): SyncLibraryDataSource =
            SyncLibraryRepository(databaseHelper)

    /**
     * Every backend service below is built on this one adapter, and its HTTP logging goes to the
     * singleton FileLogger.
     */
    @Singleton
    @Provides
    fun provideRetrofitAdapter(httpLogger: FileLogger): RetrofitAdapter = RetrofitAdapter(application, httpLogger)

    /**
     * Account calls carry the project id, the application id and the channel. With the constants
     * below, the channel is "tablet".
     */
    @Singleton
    @Provides
    fun provideAuthenticationBackendRepository(retrofitAdapter: RetrofitAdapter,
                                               @Named(PROJECT_ID) projectId: Int,
                                               @Named(APPLICATION_ID) applicationId: Int,
                                               @Named(CHANNEL) channel: String): AccountService =
            AccountRepository(retrofitAdapter, projectId, applicationId, channel)

    /**
     * Commerce calls carry both ids but no channel.
     */
    @Singleton
    @Provides
    fun provideCommerceApiRepository(retrofitAdapter: RetrofitAdapter,
                                     @Named(PROJECT_ID) projectId: Int,
                                     @Named(APPLICATION_ID) applicationId: Int): PaymentService =
            CommerceRepository(retrofitAdapter, projectId, applicationId)

    /**
     * Entitlement checks need only the project id.
     */
    @Singleton
    @Provides
    fun provideEntitlementApiRepository(retrofitAdapter: RetrofitAdapter,
                                        @Named(PROJECT_ID) projectId: Int): IssueAccessService =
            EntitlementRepository(retrofitAdapter, projectId)

    /**
     * Subscription calls need only the channel, which is "tablet" here.
     */
    @Singleton
    @Provides
    fun provideFulfillmentApiRepository(retrofitAdapter: RetrofitAdapter,
                                        @Named(CHANNEL) channel: String): SubscriptionService =
            SubscriptionRepository(retrofitAdapter, channel)

    @Singleton
    @Provides
    fun provideCatalogApiRepository(retrofitAdapter: RetrofitAdapter): CountryRestrictionService =
            CatalogRepository(retrofitAdapter)

    @Singleton
    @Provides
    fun provideSettingsApiRepository(retrofitAdapter: RetrofitAdapter): CoreVersionService =
            SettingsRepository(retrofitAdapter)

    /**
     * Signs in against user directory DEFAULT_DIRECTORY_ID, which is 1.
     */
    @Singleton
    @Provides
    fun provideGigyaZenithAuthenticationApiRepository(retrofitAdapter: RetrofitAdapter,
                                                      @Named(DIRECTORY_ID) directoryId: Int): LegacySignInService =
            GigyaSignInRepository(retrofitAdapter, directoryId)

    /**
     * An IssueTocRepository handed out under the ApiSearchMiddlewareRepository type.
     */
    @Singleton
    @Provides
    fun provideApiSearchMiddlewareRepository(retrofitAdapter: RetrofitAdapter): ApiSearchMiddlewareRepository =
            IssueTocRepository(retrofitAdapter)

    /**
     * The cydenex's featured articles, read through the catalog service.
     */
    @Singleton
    @Provides
    @Named(ARTICLES)
    fun provideArticlesRepository(newsstandsBackendRepository: CatalogService): ArticlesContentService =
            CydenexArticlesRepository(newsstandsBackendRepository)

    /**
     * The latest-news feed.
     */
    @Singleton
    @Provides
    @Named(NEWS)
    fun provideNewsRepository(retrofitAdapter: RetrofitAdapter): ArticlesContentService =
            LatestNewsRepository(retrofitAdapter)

    /**
     * The client only looks up prices and past purchases; purchases themselves are made by the
     * screens' own clients, so purchase updates are not handled here.
     */
    @Singleton
    @Provides
    fun provideBillingClient(): BillingClient =
            BillingClient.newBuilder(application)
                    .setListener { _, _ -> }
                    .build()
                    .also { it.startConnection(NoOpBillingListener()) }

    /**
     * Shares the singleton BillingClient, whose connection was started when that client was first
     * provided.
     */
    @Singleton
    @Provides
    fun provideGoogleIapRepository(billingClient: BillingClient): GooglePlayBillingSource =
            GoogleIapRepositoryImpl(application, billingClient)

    /**
     * Takes no App or other argument; the gateway is created without a context.
     */
    @Singleton
    @Provides
    fun provideCalnovoSdkRepository(): CalnovoSdkRepository = CalnovoSdkGateway()

    /**
     * Recommendations read user state from the shared preferences store.
     */
    @Singleton
    @Provides
    fun provideRecommendationsRepository(userManagerRepository: UserPreferencesStore): RecommendationsSource =
            RecommendationsRepository(userManagerRepository)

    @Singleton
    @Provides
    fun provideCalnovoAnalyticsRepository(): Tracker = ResourceAnalyticsRepository(application)

    /**
     * Sign-in analytics combine the preferences store with the same Tracker singleton that the
     * archive interactor receives.
     */
    @Singleton
    @Provides
    fun provideTrackingInteractor(userManagerRepository: UserPreferencesStore,
                                  calnovoAnalyticsRepository: Tracker): AnalyticsTracker2 =
            AuthAnalyticsTracker(userManagerRepository, calnovoAnalyticsRepository)

    /**
     * The session tracker also reads the shared preferences store.
     */
    @Singleton
    @Provides
    fun provideLocalyticsRepository(userManagerRepository: UserPreferencesStore): SessionManager =
            LocalyticsAnalytics(application, userManagerRepository)

    @Singleton
    @Provides
    fun provideFirebaseRepository(): AnalyticsProvider = AnalyticsTrackerFactory(application)

    /**
     * Returns an app.init.AppInitializer. It is written fully qualified because the imported name
     * AppInitializer refers to the app.init2 type used as the return type.
     */
    @Singleton
    @Provides
    fun provideBranchIoRepository(): AppInitializer = app.init.AppInitializer(application)

    @Singleton
    @Provides
    fun provideSharingRepository(): ShareListenerProvider = ShareListenerProviderImpl(application)

    /**
     * One controller for the whole app, so the start-up and the library screens bind the same sync
     * service connection.
     */
    @Singleton
    @Provides
    fun provideSyncLibraryServiceRepository(): LibrarySyncController = LibrarySyncControllerImpl(application)

    /**
     * Archive changes go to the library data source and are reported through the shared Tracker.
     */
    @Singleton
    @Provides
    fun provideArchiveInteractor(newsstandsDatabaseRepository: LibraryIssueDataSource,
                                 calnovoAnalyticsRepository: Tracker): ArchiveStateRepository =
            LibraryArchiveInteractor(newsstandsDatabaseRepository, calnovoAnalyticsRepository)

    /**
     * Unscoped: each request builds a new menu provider with a new SettingItemFactory, over the
     * singleton AppConfig.
     */
    @Provides
    fun provideSettingsConfigurationInteractor(configurationRepository: AppConfig): SettingsMenuProvider =
            DefaultSettingsMenuProvider(SettingItemFactory(), configurationRepository)

    /**
     * Also unscoped: each request gets a new AuthOptionsProvider over the same AppConfig.
     */
    @Provides
    fun provideAuthenticationConfigurationInteractor(configurationRepository: AppConfig): AuthConfig =
            AuthOptionsProvider(configurationRepository)

    /**
     * NotificationManagerCompat comes from another binding in the graph; the notifier also
     * receives the app's resources.
     */
    @Singleton
    @Provides
    fun providePushNotificationManager(notificationManager: NotificationManagerCompat): IssueNotifier =
            IssueNotifier(application, application.resources, notificationManager)

    companion object {
        const val PROJECT_ID = "projectId"
        const val APPLICATION_ID = "applicationId"
        const val DIRECTORY_ID = "directoryId"
        const val CHANNEL = "channel"
        // ARTICLES and NEWS separate the two ArticlesContentService bindings, which would
        // otherwise clash as duplicate bindings of one type.
        const val ARTICLES = "articles"
        const val NEWS = "news"

        // Name of the SharedPreferences file behind the user preferences store.
        private const val USER_PREFERENCES_NAME = "calnovo_user_preferences"

        /**
         * The catalog's channel this app's issues are published in (the catalog queries of
         * CydenexRepository ask for the tablet channel as well).
         */
        private const val DEFAULT_CHANNEL = "tablet"

        /**
         * The user directory of this app's accounts in the backend.
         */
        private const val DEFAULT_DIRECTORY_ID = 1
    }
}
