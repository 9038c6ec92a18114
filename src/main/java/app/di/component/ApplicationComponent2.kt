/*
 * Lists what screen components read from the application graph, plus the inject method for the
 * application object. DaggerApplicationComponent2 implements each accessor as a single get() on
 * one provider field. Most of those providers cache their first result. app(),
 * settingsConfigurationInteractor() and authenticationConfigurationInteractor() call their module
 * method again on every call.
 */
package app.di.component

import app.application.App
import app.config2.AppConfig
import app.coroutines.CoroutineDispatchers
import app.data.source.CountryConsentDataSource
import app.data.source.LibraryIssueDataSource
import app.data.source.SyncLibraryDataSource
import app.data.source.UserDataSource
import app.device.DeviceInfo
import app.domain.interactor.AnalyticsTracker2
import app.domain.interactor.ArchiveStateRepository
import app.domain.interactor.AuthConfig
import app.domain.interactor.SettingsMenuProvider
import app.preferences.UserPreferencesStore
import app.recommend.RecommendationsSource
import app.resources.ResourceProvider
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
import app.store.GooglePlayBillingSource
import app.sync.LibrarySyncController
import app.tracking.api.Tracker
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import com.calnovo.sdk.domain.repository.ConnectivityRepository
import logging.file.FileLogger
import reader.notification.IssueNotifier

/**
 * The application-wide object graph, built once by [CalnovoApplication]. Every screen component
 * takes its app-wide dependencies from the methods below, so each returns the single instance the
 * application shares unless its binding says otherwise.
 */
interface ApplicationComponent2 {

    /**
     * Sets the application presenter on the application. The first call builds the whole startup
     * chain behind that presenter.
     */
    fun inject(application: CalnovoApplication)

    fun app(): App

    /**
     * The same cached project id goes to the file logger, the database helper and most backend
     * services, so all of them see one value.
     */
    fun getProjectId(): Int

    fun getApplicationId(): Int

    fun provideCoroutineDispatchers(): CoroutineDispatchers

    fun configurationRepository(): AppConfig

    fun userManagerRepository(): UserPreferencesStore

    fun resourcesRepository(): ResourceProvider

    fun provideAppInformationRepository(): DeviceInfo

    fun provideCalnovoLoggerRepository(): FileLogger

    fun connectivityRepository(): ConnectivityRepository

    fun authenticationDatabaseRepository(): UserDataSource

    fun newsstandsDatabaseRepository(): LibraryIssueDataSource

    fun projectConfigurationRepository(): CountryConsentDataSource

    fun syncLibraryDatabaseRepository(): SyncLibraryDataSource

    /**
     * This is the CatalogService that articlesRepository() is built on, so asking for articles
     * also creates this service.
     */
    fun newsstandsBackendRepository(): CatalogService

    fun authenticationBackendRepository(): AccountService

    fun commerceApiRepository(): PaymentService

    fun entitlementApiRepository(): IssueAccessService

    fun fulfillmentApiRepository(): SubscriptionService

    fun catalogApiRepository(): CountryRestrictionService

    fun settingsApiRepository(): CoreVersionService

    fun gigyaZenithAuthenticationApiRepository(): LegacySignInService

    /**
     * Articles of the cydenex's featured lists.
     */
    fun articlesRepository(): ArticlesContentService

    /**
     * Articles of the latest-news feed.
     */
    fun newsRepository(): ArticlesContentService

    fun apiSearchMiddlewareRepository(): ApiSearchMiddlewareRepository

    fun googleIapRepository(): GooglePlayBillingSource

    fun calnovoSdkRepository(): CalnovoSdkRepository

    fun recommendationsRepository(): RecommendationsSource

    /**
     * The cached Tracker returned here is also passed to the module when trackingInteractor() and
     * archiveInteractor() are built.
     */
    fun calnovoAnalyticsRepository(): Tracker

    fun trackingInteractor(): AnalyticsTracker2

    fun provideLocalyticsRepository(): SessionManager

    fun syncLibraryServiceRepository(): LibrarySyncController

    fun archiveInteractor(): ArchiveStateRepository

    /**
     * The provider is not cached, so every call builds a new object from the cached AppConfig.
     * Keep the reference if one instance is needed.
     */
    fun settingsConfigurationInteractor(): SettingsMenuProvider

    /**
     * Like settingsConfigurationInteractor(), this builds a new object from the cached AppConfig
     * on each call.
     */
    fun authenticationConfigurationInteractor(): AuthConfig

    /**
     * The first call creates a NotificationManagerCompat from the App and passes it in. The result
     * is then cached.
     */
    fun pushNotificationManager(): IssueNotifier
}
