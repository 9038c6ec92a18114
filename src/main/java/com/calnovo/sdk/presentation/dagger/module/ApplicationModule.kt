/*
 * Turns the constructor arguments into application-wide singletons and layers them. Repositories
 * come first (preferences-backed user data, file system, connectivity, notifications, the Retrofit
 * API), then interactors that combine them, then the public managers. Because every provider is
 * @Singleton, each type is built once per component and shared by all its consumers. For example,
 * one CalnovoApi serves issues, previews, bookmarks and featured articles. The managers depend on
 * each other in a fixed chain: reader needs content, content needs preferences, and preferences
 * needs engine. Requesting CalnovoProReader therefore constructs that whole chain first.
 */
package com.calnovo.sdk.presentation.dagger.module

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import app.analytics.android.ResourceAnalyticsRepository
import app.coroutines.CoroutineDispatchers
import app.tracking.api.Tracker
import com.calnovo.sdk.AuthManager
import com.calnovo.sdk.CalnovoApiConfiguration
import com.calnovo.sdk.CalnovoConfiguration
import com.calnovo.sdk.CalnovoProAuth
import com.calnovo.sdk.CalnovoProContent
import com.calnovo.sdk.CalnovoProEngine
import com.calnovo.sdk.CalnovoProPreferences
import com.calnovo.sdk.CalnovoProReader
import com.calnovo.sdk.ContentManager
import com.calnovo.sdk.EngineManager
import com.calnovo.sdk.PreferencesManager
import com.calnovo.sdk.ReaderManager
import com.calnovo.sdk.data.configuration.ConfigurationRepositoryImpl
import com.calnovo.sdk.data.database.DatabaseHelper
import com.calnovo.sdk.data.filesystem.FileSystemRepositoryImpl
import com.calnovo.sdk.data.filesystem.UserRepositoryImpl
import com.calnovo.sdk.data.notification.NotificationRepositoryImpl
import com.calnovo.sdk.data.webservice.CalnovoApi
import com.calnovo.sdk.data.webservice.repository.IssueRepositoryImpl
import com.calnovo.sdk.data.webservice.repository.PreviewArticleRepositoryImpl
import com.calnovo.sdk.domain.SdkContentProvider
import com.calnovo.sdk.domain.SdkContentProviderImpl
import com.calnovo.sdk.domain.download.DownloadServiceInteractor
import com.calnovo.sdk.domain.download.DownloadServiceInteractorImpl
import com.calnovo.sdk.domain.interactor.BookmarkInteractor
import com.calnovo.sdk.domain.interactor.BookmarkInteractorImpl
import com.calnovo.sdk.domain.interactor.DownloaderInteractor
import com.calnovo.sdk.domain.interactor.DownloaderInteractorImpl
import com.calnovo.sdk.domain.interactor.DownloaderListenerInteractor
import com.calnovo.sdk.domain.interactor.DownloaderListenerInteractorImpl
import com.calnovo.sdk.domain.interactor.FeaturedArticleInteractor
import com.calnovo.sdk.domain.interactor.FeaturedArticleInteractorImpl
import com.calnovo.sdk.domain.interactor.FilesInteractor
import com.calnovo.sdk.domain.interactor.FilesInteractorImpl
import com.calnovo.sdk.domain.interactor.IssueDownloaderInteractor
import com.calnovo.sdk.domain.interactor.IssueDownloaderInteractorImpl
import com.calnovo.sdk.domain.interactor.PreviewArticleInteractor
import com.calnovo.sdk.domain.interactor.PreviewArticleInteractorImpl
import com.calnovo.sdk.domain.repository.ConfigurationRepository
import com.calnovo.sdk.domain.repository.ConnectivityRepository
import com.calnovo.sdk.domain.repository.ConnectivityRepositoryImpl
import com.calnovo.sdk.domain.repository.DatabaseRepository
import com.calnovo.sdk.domain.repository.FileSystemRepository
import com.calnovo.sdk.domain.repository.IssueRepository
import com.calnovo.sdk.domain.repository.NotificationRepository
import com.calnovo.sdk.domain.repository.PreviewArticleRepository
import com.calnovo.sdk.domain.repository.UserRepository
import com.calnovo.sdk.presentation.common.SdkNavigator
import com.calnovo.sdk.presentation.common.SdkNavigatorImpl
import com.calnovo.sdk.presentation.download.DownloadIssueRequestFactory
import com.calnovo.sdk.presentation.download.view.service.DownloaderLauncher
import com.calnovo.sdk.presentation.download.view.service.DownloaderLauncherImpl
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import logging.file.FileHttpLogger
import logging.file.FileLogger
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * SDK-wide providers. Built once by SdkManager with what the app passes to CalnovoPro.initialize:
 * the application, the API configuration (host, ids), the reader configuration, the application
 * id and the device platform ("mobile" or "tablet"), which the backend reads as the channel.
 */
@Module(includes = [DatabaseModule::class])
class ApplicationModule(
    private val application: Application,
    private val apiConfiguration: CalnovoApiConfiguration,
    private val calnovoConfiguration: CalnovoConfiguration,
    private val applicationId: Int,
    private val devicePlatform: String
) {

    /**
     * The same application object is also exposed as Context below, so singletons that take a
     * Context hold the application rather than an Activity.
     */
    @Provides @Singleton fun provideApplication(): Application = application

    @Provides @Singleton fun provideContext(): Context = application

    @Provides @Singleton fun providesCalnovoApiConfiguration(): CalnovoApiConfiguration = apiConfiguration

    @Provides @Singleton fun provideCalnovoConfiguration(): CalnovoConfiguration = calnovoConfiguration

    /**
     * Built with no arguments; one shared instance reaches the downloader, the download service
     * and the issue request factory.
     */
    @Provides @Singleton fun providerConfigurationRepository(): ConfigurationRepository = ConfigurationRepositoryImpl()

    /**
     * The HTTP traffic of the SDK's calls is written to "<project id>.log" while logging is enabled.
     */
    @Provides @Singleton fun provideCalnovoLogger(): FileLogger = FileHttpLogger(application, apiConfiguration.projectId)

    /**
     * One set of dispatchers, shared by the content and reader managers.
     */
    @Provides @Singleton fun provideCoroutineDispatchers(): CoroutineDispatchers = CoroutineDispatchers()

    /**
     * The Tracker handed to the preferences and reader managers is backed by
     * ResourceAnalyticsRepository.
     */
    @Provides @Singleton fun provideCalnovoAnalyticsRepository(): Tracker = ResourceAnalyticsRepository(application)

    /**
     * MODE_PRIVATE keeps the file readable only by this app; the name comes from SDK_PREFERENCES.
     */
    @Provides @Singleton fun provideSharedPreferences(): SharedPreferences =
        application.getSharedPreferences(SDK_PREFERENCES, Context.MODE_PRIVATE)

    /**
     * User data lives in the SDK preferences file above; auth, preferences, issue downloads and
     * bookmarks all read the same repository.
     */
    @Provides @Singleton fun provideUserRepository(sharedPreferences: SharedPreferences): UserRepository =
        UserRepositoryImpl(sharedPreferences)

    @Provides @Singleton fun provideFileSystemRepository(): FileSystemRepository = FileSystemRepositoryImpl(application)

    /**
     * Receives the same projectId that names the HTTP log, so both depend on the API configuration
     * passed in.
     */
    @Provides @Singleton fun provideDatabaseHelper(): DatabaseHelper = DatabaseHelper(application, apiConfiguration.projectId)

    @Provides @Singleton fun provideConnectivityRepository(): ConnectivityRepository = ConnectivityRepositoryImpl(application)

    @Provides @Singleton fun provideNotificationRepository(): NotificationRepository = NotificationRepositoryImpl(application)

    @Provides @Singleton fun provideSdkNavigator(): SdkNavigator = SdkNavigatorImpl(application)

    /**
     * Retrofit client of the SDK's backend calls, on the host of the API configuration.
     */
    @Provides @Singleton fun provideCalnovoApi(logger: FileLogger): CalnovoApi = Retrofit.Builder()
        .baseUrl(apiConfiguration.host)
        .client(
            OkHttpClient.Builder()
                .addInterceptor(HttpLoggingInterceptor(logger).setLevel(HttpLoggingInterceptor.Level.BODY))
                .build()
        )
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(CalnovoApi::class.java)

    /**
     * This is the only provider that uses applicationId and devicePlatform; both stay fixed for
     * the module's lifetime.
     */
    @Provides @Singleton fun provideIssueRepository(calnovoApi: CalnovoApi): IssueRepository =
        IssueRepositoryImpl(calnovoApi, applicationId, devicePlatform)

    @Provides @Singleton fun providePreviewArticleRepository(calnovoApi: CalnovoApi): PreviewArticleRepository =
        PreviewArticleRepositoryImpl(calnovoApi)

    /**
     * One listener interactor, so the launcher and any other consumer in this graph share the same
     * instance.
     */
    @Provides @Singleton fun provideDownloaderListenerInteractor(): DownloaderListenerInteractor =
        DownloaderListenerInteractorImpl()

    @Provides @Singleton fun provideDownloaderLauncher(downloaderListenerInteractor: DownloaderListenerInteractor): DownloaderLauncher =
        DownloaderLauncherImpl(application, downloaderListenerInteractor)

    /**
     * Combines database, file system, connectivity and configuration; its only consumer here is
     * the SDK content provider.
     */
    @Provides @Singleton fun provideDownloaderInteractor(
        databaseRepository: DatabaseRepository,
        fileSystemRepository: FileSystemRepository,
        connectivityRepository: ConnectivityRepository,
        configurationRepository: ConfigurationRepository
    ): DownloaderInteractor =
        DownloaderInteractorImpl(databaseRepository, fileSystemRepository, connectivityRepository, configurationRepository)

    /**
     * Wraps the database, files and downloader into one content source, shared by the download
     * service, content and reader managers.
     */
    @Provides @Singleton fun provideSdkContentProvider(
        databaseRepository: DatabaseRepository,
        fileSystemRepository: FileSystemRepository,
        downloaderInteractor: DownloaderInteractor
    ): SdkContentProvider = SdkContentProviderImpl(databaseRepository, fileSystemRepository, downloaderInteractor)

    /**
     * Central download entry point: the engine, the content manager and the issue downloader all
     * go through this same instance.
     */
    @Provides @Singleton fun provideDownloadServiceInteractor(
        sdkContentProvider: SdkContentProvider,
        connectivityRepository: ConnectivityRepository,
        downloaderLauncher: DownloaderLauncher,
        configurationRepository: ConfigurationRepository
    ): DownloadServiceInteractor =
        DownloadServiceInteractorImpl(sdkContentProvider, connectivityRepository, downloaderLauncher, configurationRepository)

    @Provides @Singleton fun provideDownloadIssueRequestFactory(configurationRepository: ConfigurationRepository): DownloadIssueRequestFactory =
        DownloadIssueRequestFactory(configurationRepository)

    /**
     * Joins remote issue lookup, user data and request building, then hands the work to the
     * download service.
     */
    @Provides @Singleton fun provideIssueDownloaderInteractor(
        issueRepository: IssueRepository,
        userRepository: UserRepository,
        downloadIssueRequestFactory: DownloadIssueRequestFactory,
        downloadServiceInteractor: DownloadServiceInteractor
    ): IssueDownloaderInteractor =
        IssueDownloaderInteractorImpl(issueRepository, userRepository, downloadIssueRequestFactory, downloadServiceInteractor)

    /**
     * Bookmarks use the database and the API directly rather than going through a repository
     * wrapper.
     */
    @Provides @Singleton fun provideBookmarkInteractor(
        databaseRepository: DatabaseRepository,
        userRepository: UserRepository,
        calnovoApi: CalnovoApi
    ): BookmarkInteractor = BookmarkInteractorImpl(databaseRepository, userRepository, calnovoApi)

    /**
     * Featured articles call the API directly, while previews below go through
     * PreviewArticleRepository.
     */
    @Provides @Singleton fun provideFeaturedArticleInteractor(
        calnovoApi: CalnovoApi,
        fileSystemRepository: FileSystemRepository
    ): FeaturedArticleInteractor = FeaturedArticleInteractorImpl(calnovoApi, fileSystemRepository)

    @Provides @Singleton fun providePreviewArticleInteractor(
        previewArticleRepository: PreviewArticleRepository,
        fileSystemRepository: FileSystemRepository
    ): PreviewArticleInteractor = PreviewArticleInteractorImpl(previewArticleRepository, fileSystemRepository)

    @Provides @Singleton fun provideFilesInteractor(fileSystemRepository: FileSystemRepository): FilesInteractor =
        FilesInteractorImpl(fileSystemRepository)

    @Provides @Singleton fun provideCalnovoAuth(userRepository: UserRepository): CalnovoProAuth = AuthManager(userRepository)

    /**
     * The engine only wraps the download service interactor.
     */
    @Provides @Singleton fun provideCalnovoEngine(downloadServiceInteractor: DownloadServiceInteractor): CalnovoProEngine =
        EngineManager(downloadServiceInteractor)

    /**
     * Takes the reader configuration straight from the constructor property; it is the same object
     * provideCalnovoConfiguration returns.
     */
    @Provides @Singleton fun provideCalnovoPreferences(
        userRepository: UserRepository,
        connectivityRepository: ConnectivityRepository,
        calnovoProEngine: CalnovoProEngine,
        tracker: Tracker
    ): CalnovoProPreferences =
        PreferencesManager(calnovoConfiguration, userRepository, connectivityRepository, calnovoProEngine, tracker)

    /**
     * Depends on CalnovoProPreferences, so building content first builds preferences and, through
     * them, the engine.
     */
    @Suppress("LongParameterList")
    @Provides @Singleton fun provideCalnovoContent(
        downloadServiceInteractor: DownloadServiceInteractor,
        issueDownloaderInteractor: IssueDownloaderInteractor,
        databaseRepository: DatabaseRepository,
        calnovoProPreferences: CalnovoProPreferences,
        sdkContentProvider: SdkContentProvider,
        fileSystemRepository: FileSystemRepository,
        bookmarkInteractor: BookmarkInteractor,
        coroutineDispatchers: CoroutineDispatchers
    ): CalnovoProContent = ContentManager(
        downloadServiceInteractor, issueDownloaderInteractor, databaseRepository, calnovoProPreferences,
        sdkContentProvider, fileSystemRepository, bookmarkInteractor, coroutineDispatchers
    )

    /**
     * Depends on CalnovoProContent, so this is the top of the manager chain and pulls in every
     * manager except auth.
     */
    @Suppress("LongParameterList")
    @Provides @Singleton fun provideCalnovoReader(
        issueDownloaderInteractor: IssueDownloaderInteractor,
        featuredArticleInteractor: FeaturedArticleInteractor,
        previewArticleInteractor: PreviewArticleInteractor,
        sdkContentProvider: SdkContentProvider,
        contentManager: CalnovoProContent,
        tracker: Tracker,
        coroutineDispatchers: CoroutineDispatchers,
        sdkNavigator: SdkNavigator
    ): CalnovoProReader = ReaderManager(
        issueDownloaderInteractor, featuredArticleInteractor, previewArticleInteractor, sdkContentProvider,
        contentManager, tracker, coroutineDispatchers, sdkNavigator
    )

    private companion object {
        // Changing this name makes getSharedPreferences open a different file, so values stored
        // under the old name would no longer be read.
        const val SDK_PREFERENCES = "calnovo_sdk_preferences"
    }
}
