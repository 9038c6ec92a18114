/*
 * Wires the restore-purchases screen as a chain of bindings. The database sync feeds the issues
 * loader, and the loader feeds the library issues interactor. That interactor, the purchase
 * restorer and the tracker together build the restore interactor that the presenter drives. The
 * activity passed to the constructor is the only state the module holds, and it is used only as
 * the presenter's view. Every provider here is @PerView and carries a @JvmName ending in
 * $app_release, which is the name the Java factories call.
 */
package app.injection.module

import app.config2.AppConfig
import app.coroutines.CoroutineDispatchers
import app.data.source.LibraryIssueDataSource
import app.data.source.UserDataSource
import app.domain.interactor.CountryCurrencyProvider
import app.domain.interactor.GuestUserEntitlementsMerger
import app.domain.interactor.LibraryIssueSync
import app.domain.interactor.LibraryIssuesInteractor
import app.domain.interactor.LibraryIssuesLoader
import app.domain.interactor.LibraryIssuesLoader2
import app.domain.interactor.LibraryIssuesManager
import app.domain.interactor.LibraryIssuesSyncDBInteractorImpl
import app.domain.interactor.PurchaseRestoreInteractor
import app.domain.interactor.PurchaseRestorer
import app.domain.interactor.PurchaseRestorer2
import app.domain.interactor.RestorePurchasesInteractorImpl
import app.issue.IssueLibraryManager
import app.preferences.UserPreferencesStore
import app.service.AccountService
import app.service.CatalogService
import app.service.PaymentService
import app.settings.presenter.RestorePurchasesPresenter
import app.store.GooglePlayBillingSource
import app.tracking.api.Tracker
import com.calnovo.baseapplication.common.presentation.settings.view.activity.RestorePurchaseActivity
import dagger.Module
import dagger.Provides

/**
 * Hands the restore-purchases screen's component the screen as the view and what restoring rests
 * on: the Google Play purchase history sent to the commerce backend, then a library sync. One
 * instance per restore screen. The country and currency binding comes from
 * [CountryCurrencyInteractorModule].
 */
@Module
class RestorePurchasesModule(private val activity: RestorePurchaseActivity) : CountryCurrencyInteractorModule {

    /**
     * Builds the PurchaseRestorer from the country and currency binding, account service, Google
     * Play billing source, stored user preferences and payment service. The constructor arguments
     * follow the parameter order one to one. Both provideRestorePurchasesInteractor and
     * provideRestorePurchasesPresenter take this binding.
     */
    @Provides
    @PerView
    @JvmName("provideGoogleInAppPurchaseInteractor\$app_release")
    internal fun provideGoogleInAppPurchaseInteractor(
        countryCurrencyInteractor: CountryCurrencyProvider,
        authenticationApiRepository: AccountService,
        googleIapRepository: GooglePlayBillingSource,
        userManagerRepository: UserPreferencesStore,
        commerceApiRepository: PaymentService
    ): PurchaseRestorer =
        PurchaseRestoreInteractor(
            countryCurrencyInteractor,
            authenticationApiRepository,
            googleIapRepository,
            userManagerRepository,
            commerceApiRepository
        )

    /**
     * The database sync step, which combines the catalog backend, the local issue store and the
     * issue library manager. In this module its result is consumed only by
     * provideLibraryIssuesLoaderInteractor.
     */
    @Provides
    @PerView
    @JvmName("provideLibraryIssuesSyncDbInteractor\$app_release")
    internal fun provideLibraryIssuesSyncDbInteractor(
        newsstandsBackendRepository: CatalogService,
        newsstandsDatabaseRepository: LibraryIssueDataSource,
        calnovoSdkRepository: IssueLibraryManager
    ): LibraryIssueSync =
        LibraryIssuesSyncDBInteractorImpl(newsstandsBackendRepository, newsstandsDatabaseRepository, calnovoSdkRepository)

    /**
     * Wraps the sync step with the local issue store, user preferences, app configuration and user
     * data source into LibraryIssuesLoader2. Arguments pass through in parameter order.
     */
    @Provides
    @PerView
    @JvmName("provideLibraryIssuesLoaderInteractor\$app_release")
    internal fun provideLibraryIssuesLoaderInteractor(
        libraryIssuesSyncDbInteractor: LibraryIssueSync,
        newsstandsDatabaseRepository: LibraryIssueDataSource,
        userManagerRepository: UserPreferencesStore,
        configurationRepository: AppConfig,
        authenticationDatabaseRepository: UserDataSource
    ): LibraryIssuesLoader =
        LibraryIssuesLoader2(
            libraryIssuesSyncDbInteractor,
            newsstandsDatabaseRepository,
            userManagerRepository,
            configurationRepository,
            authenticationDatabaseRepository
        )

    /**
     * Builds the LibraryIssuesManager that the restore interactor uses for the library sync. Its
     * constructor takes loader, preferences, tracker, then issue store, which is not the parameter
     * order, so a change to either list must keep the positions matched.
     */
    @Provides
    @PerView
    @JvmName("provideLibrarySyncInteractor\$app_release")
    internal fun provideLibrarySyncInteractor(
        libraryIssuesLoaderInteractor: LibraryIssuesLoader,
        newsstandsDatabaseRepository: LibraryIssueDataSource,
        userManagerRepository: UserPreferencesStore,
        calnovoAnalyticsRepository: Tracker
    ): LibraryIssuesInteractor =
        LibraryIssuesManager(
            libraryIssuesLoaderInteractor,
            userManagerRepository,
            calnovoAnalyticsRepository,
            newsstandsDatabaseRepository
        )

    @Provides
    @PerView
    @JvmName("provideRestorePurchasesInteractor\$app_release")
    internal fun provideRestorePurchasesInteractor(
        googleInAppPurchaseInteractor: PurchaseRestorer,
        librarySyncInteractor: LibraryIssuesInteractor,
        calnovoAnalyticsRepository: Tracker
    ): PurchaseRestorer2 =
        RestorePurchasesInteractorImpl(googleInAppPurchaseInteractor, librarySyncInteractor, calnovoAnalyticsRepository)

    /**
     * Passes the held activity as the view. The presenter constructor takes the purchase restorer
     * before the guest entitlements merger, which is the reverse of the parameter order. The
     * presenter receives the restorer directly as well as inside the restore interactor.
     */
    @Provides
    @PerView
    @JvmName("provideRestorePurchasesPresenter\$app_release")
    internal fun provideRestorePurchasesPresenter(
        restorePurchasesInteractor: PurchaseRestorer2,
        guestUserMigrationInteractor: GuestUserEntitlementsMerger,
        googleInAppPurchaseInteractor: PurchaseRestorer,
        coroutineDispatchers: CoroutineDispatchers
    ): RestorePurchasesPresenter =
        RestorePurchasesPresenter(
            activity,
            restorePurchasesInteractor,
            googleInAppPurchaseInteractor,
            guestUserMigrationInteractor,
            coroutineDispatchers
        )
}
