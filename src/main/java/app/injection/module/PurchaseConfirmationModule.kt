/*
 * Declares the Dagger bindings for the purchase confirmation screen and holds the activity it is
 * constructed with, exposing it as the PaymentMethodView. The checkout presenter sits at the end
 * of a chain: the payment profile store wraps the preferences store, the country matcher uses that
 * store with the catalog service, and the payment profile repository uses the matcher. The
 * presenter takes that repository together with the purchase interactor, product prices, an error
 * reporter, a country and state provider, two Rx schedulers and CoroutineDispatchers. Each
 * @JvmName pins the JVM name of an internal function to a fixed $app_release form of the kind the
 * Java factories in this package call.
 */
package app.injection.module

import app.config2.AppConfig
import app.coroutines.CoroutineDispatchers
import app.data.source.CountryConsentDataSource
import app.data.source.LibraryIssueDataSource
import app.data.source.UserDataSource
import app.domain.interactor.CountryCurrencyProvider
import app.domain.interactor.CountryMatchRepository
import app.domain.interactor.CrashlyticsErrorReporter
import app.domain.interactor.CydenexProductPrices
import app.domain.interactor.ErrorReporter
import app.domain.interactor.PaymentProfileCountryMatcher
import app.domain.interactor.PaymentProfileInteractor2
import app.domain.interactor.PaymentProfileRepository
import app.domain.interactor.PaymentProfileStore
import app.domain.interactor.PaymentProfileStoreImpl
import app.domain.interactor.PaymentRepository
import app.domain.interactor.ProductPriceRepository
import app.domain.interactor.PurchaseInteractor
import app.issue.detail.view.PaymentMethodView
import app.issue.detail.view.PaymentView
import app.issue.presenter.PurchaseCheckoutPresenter
import app.navigation.Navigator
import app.preferences.UserPreferencesStore
import app.resources.CountryStateProvider
import app.resources.LocaleCountryStateProvider
import app.service.CatalogService
import app.service.CountryRestrictionService
import app.service.IssueAccessService
import app.service.PaymentService
import app.tracking.api.Tracker
import com.calnovo.baseapplication.common.presentation.issue.view.activity.PurchaseConfirmationActivity
import dagger.Module
import dagger.Provides
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Hands the purchase confirmation screen's component the screen as the view and what checkout
 * rests on: the purchase interactor that places the order with the commerce backend, the user's
 * payment profile, product prices and the country and state names of the billing address. The
 * country and currency binding comes from [CountryCurrencyInteractorModule].
 */
@Module
class PurchaseConfirmationModule(private val activity: PurchaseConfirmationActivity) :
    CountryCurrencyInteractorModule {

    /**
     * The activity object itself is returned, so PurchaseConfirmationActivity must implement
     * PaymentMethodView; the presenter therefore talks to the live activity held by this module.
     */
    @Provides
    @PerView
    @JvmName("provideView\$app_release")
    internal fun provideView(): PaymentMethodView = activity

    /**
     * Takes two Int values, projectId then applicationId, and passes them to PurchaseInteractor in
     * that same order; both are Int, so a reversed order anywhere would still compile.
     */
    @Provides
    @PerView
    @JvmName("providePurchaseInteractor\$app_release")
    internal fun providePurchaseInteractor(
        commerceApiRepository: PaymentService,
        authenticationDatabaseRepository: UserDataSource,
        newsstandsApiRepository: CatalogService,
        newsstandsDatabaseRepository: LibraryIssueDataSource,
        entitlementApiRepository: IssueAccessService,
        userManagerRepository: UserPreferencesStore,
        configurationRepository: AppConfig,
        projectConfigurationRepository: CountryConsentDataSource,
        catalogApiRepository: CountryRestrictionService,
        countryCurrencyInteractor: CountryCurrencyProvider,
        projectId: Int,
        applicationId: Int
    ): PaymentRepository =
        PurchaseInteractor(
            commerceApiRepository,
            authenticationDatabaseRepository,
            newsstandsApiRepository,
            newsstandsDatabaseRepository,
            entitlementApiRepository,
            userManagerRepository,
            configurationRepository,
            projectConfigurationRepository,
            catalogApiRepository,
            countryCurrencyInteractor,
            projectId,
            applicationId
        )

    /**
     * Wraps the preferences store; the resulting PaymentProfileStore is the input of
     * providePaymentProfileMatchCountryInteractor.
     */
    @Provides
    @PerView
    @JvmName("providePaymentInfoStorageInteractor\$app_release")
    internal fun providePaymentInfoStorageInteractor(userManagerRepository: UserPreferencesStore): PaymentProfileStore =
        PaymentProfileStoreImpl(userManagerRepository)

    /**
     * Combines the catalog service with the profile store, so building this matcher requires the
     * store binding above.
     */
    @Provides
    @PerView
    @JvmName("providePaymentProfileMatchCountryInteractor\$app_release")
    internal fun providePaymentProfileMatchCountryInteractor(
        newsstandsApiRepository: CatalogService,
        paymentInfoStorageInteractor: PaymentProfileStore,
        userManagerRepository: UserPreferencesStore
    ): PaymentProfileCountryMatcher =
        CountryMatchRepository(newsstandsApiRepository, paymentInfoStorageInteractor, userManagerRepository)

    /**
     * Consumes the matcher and projectId, but not applicationId, along with the commerce service,
     * the user data source and the tracker.
     */
    @Provides
    @PerView
    @JvmName("providePaymentInfoInteractor\$app_release")
    internal fun providePaymentInfoInteractor(
        commerceApiRepository: PaymentService,
        authenticationDatabaseRepository: UserDataSource,
        calnovoAnalyticsRepository: Tracker,
        paymentProfileMatchCountryInteractor: PaymentProfileCountryMatcher,
        projectId: Int
    ): PaymentProfileInteractor2 =
        PaymentProfileRepository(
            commerceApiRepository,
            authenticationDatabaseRepository,
            calnovoAnalyticsRepository,
            paymentProfileMatchCountryInteractor,
            projectId
        )

    /**
     * Takes the same four parameter types, in the same order, as the ones
     * ProductPriceInteractorFactory resolves.
     */
    @Provides
    @PerView
    @JvmName("provideProductPriceInteractor\$app_release")
    internal fun provideProductPriceInteractor(
        countryCurrencyInteractor: CountryCurrencyProvider,
        newsstandsDatabaseRepository: LibraryIssueDataSource,
        newsstandsApiRepository: CatalogService,
        userManagerRepository: UserPreferencesStore
    ): ProductPriceRepository =
        CydenexProductPrices(
            countryCurrencyInteractor,
            newsstandsDatabaseRepository,
            newsstandsApiRepository,
            userManagerRepository
        )

    /**
     * No dependencies: the reporter, and below it the country and state provider, are built
     * directly.
     */
    @Provides
    @PerView
    @JvmName("provideErrorLogRepository\$app_release")
    internal fun provideErrorLogRepository(): ErrorReporter = CrashlyticsErrorReporter()

    /**
     * Built with no arguments; supplies country and state names to the presenter.
     */
    @Provides
    @PerView
    @JvmName("provideRegionsRepository\$app_release")
    internal fun provideRegionsRepository(): CountryStateProvider = LocaleCountryStateProvider()

    /**
     * Eleven injected values plus two schedulers are passed by position, with
     * AndroidSchedulers.mainThread() before Schedulers.io(). Both are Rx Scheduler values, so the
     * compiler does not check which one lands in which parameter, and the order is the only thing
     * matching them to the constructor.
     */
    @Provides
    @PerView
    @JvmName("providePresenter\$app_release")
    internal fun providePresenter(
        view: PaymentMethodView,
        purchaseInteractor: PaymentRepository,
        paymentInfoInteractor: PaymentProfileInteractor2,
        userManagerRepository: UserPreferencesStore,
        configurationRepository: AppConfig,
        productPriceInteractor: ProductPriceRepository,
        errorLogRepository: ErrorReporter,
        navigator: Navigator,
        calnovoAnalyticsRepository: Tracker,
        regionsRepository: CountryStateProvider,
        coroutineDispatchers: CoroutineDispatchers
    ): PaymentView =
        PurchaseCheckoutPresenter(
            view,
            purchaseInteractor,
            paymentInfoInteractor,
            userManagerRepository,
            configurationRepository,
            productPriceInteractor,
            errorLogRepository,
            AndroidSchedulers.mainThread(),
            Schedulers.io(),
            navigator,
            calnovoAnalyticsRepository,
            regionsRepository,
            coroutineDispatchers
        )
}
