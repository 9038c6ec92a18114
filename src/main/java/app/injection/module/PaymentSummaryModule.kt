/*
 * Declares how Dagger builds the payment summary screen's objects, every one of them in
 * PerActivity scope. The screen passes itself in as the view. The presenter then takes that view
 * together with the summary interactor, the profile store, the issue access repository and a
 * navigator. The issue access repository in turn needs the CountryCurrencyProvider built by this
 * same module, so Dagger resolves that first. Each provider method carries a @JvmName ending in
 * $app_release, and the Java factories in this package call the module by exactly those names.
 */
package app.injection.module

import app.config2.AppConfig
import app.data.source.CountryConsentDataSource
import app.data.source.LibraryIssueDataSource
import app.data.source.UserDataSource
import app.domain.interactor.CountryCurrencyProvider
import app.domain.interactor.CountryCurrencyProviderImpl
import app.domain.interactor.IssueAccessRepository
import app.domain.interactor.IssueValidationStateInteractorImpl
import app.domain.interactor.PaymentInformationRepository
import app.domain.interactor.PaymentProfileStore
import app.domain.interactor.PaymentProfileStoreImpl
import app.domain.interactor.PaymentSummaryInteractor
import app.issue.mapping.IssueDetailMapper
import app.navigation.Navigator
import app.preferences.UserPreferencesStore
import app.service.CatalogService
import app.service.IssueAccessService
import app.service.PaymentService
import app.service.SubscriptionService
import app.settings.presenter.PaymentSummaryPresenter
import app.store.GooglePlayBillingSource
import app.tracking.api.Tracker
import com.calnovo.sdk.presentation.dagger.PerActivity
import cydenex.view.PaymentSummaryContract
import cydenex.view.PaymentSummaryView
import dagger.Module
import dagger.Provides
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * The payment summary screen's graph: its view, the saved payment profile, the stored country of
 * that profile, the auto-renewing subscription check and the presenter.
 */
@Module
class PaymentSummaryModule(private val view: PaymentSummaryView) {

    /**
     * Returns the constructor's view unchanged, so a module instance belongs to one screen and
     * every consumer in the graph receives that same object.
     */
    @Provides
    @PerActivity
    @JvmName("provideView\$app_release")
    internal fun provideView(): PaymentSummaryView = view

    /**
     * The project id is part of the graph's inputs; the payment summary does not send it.
     */
    @Provides
    @PerActivity
    @JvmName("provideInteractor\$app_release")
    internal fun provideInteractor(
        commerceApiRepository: PaymentService,
        authenticationDatabaseRepository: UserDataSource,
        calnovoAnalyticsRepository: Tracker,
        projectId: Int
    ): PaymentInformationRepository =
        PaymentSummaryInteractor(commerceApiRepository, authenticationDatabaseRepository, calnovoAnalyticsRepository)

    /**
     * Wraps the user preferences store in a PaymentProfileStoreImpl; the presenter receives it
     * through its PaymentProfileStore parameter.
     */
    @Provides
    @PerActivity
    @JvmName("providePaymentInfoStorageInteractor\$app_release")
    internal fun providePaymentInfoStorageInteractor(userManagerRepository: UserPreferencesStore): PaymentProfileStore =
        PaymentProfileStoreImpl(userManagerRepository)

    /**
     * The CountryCurrencyProvider built here is also a parameter of
     * provideIssueValidationStateInteractor, so within one PerActivity scope the issue check
     * receives this same instance.
     */
    @Provides
    @PerActivity
    @JvmName("provideCountryCurrencyInteractor\$app_release")
    internal fun provideCountryCurrencyInteractor(
        newsstandsApiRepository: CatalogService,
        userManagerRepository: UserPreferencesStore,
        projectConfigurationRepository: CountryConsentDataSource
    ): CountryCurrencyProvider =
        CountryCurrencyProviderImpl(newsstandsApiRepository, userManagerRepository, projectConfigurationRepository)

    /**
     * Passes its nine dependencies to IssueValidationStateInteractorImpl in the declared order.
     * The constructor takes them by position, so any reordering here has to match that
     * constructor.
     */
    @Provides
    @PerActivity
    @JvmName("provideIssueValidationStateInteractor\$app_release")
    internal fun provideIssueValidationStateInteractor(
        configurationRepository: AppConfig,
        userManagerRepository: UserPreferencesStore,
        entitlementApiRepository: IssueAccessService,
        fulfillmentApiRepository: SubscriptionService,
        googleIapRepository: GooglePlayBillingSource,
        newsstandsDatabaseRepository: LibraryIssueDataSource,
        newsstandsApiRepository: CatalogService,
        countryCurrencyInteractor: CountryCurrencyProvider,
        issueMapper: IssueDetailMapper
    ): IssueAccessRepository = IssueValidationStateInteractorImpl(
        configurationRepository,
        userManagerRepository,
        entitlementApiRepository,
        fulfillmentApiRepository,
        googleIapRepository,
        newsstandsDatabaseRepository,
        newsstandsApiRepository,
        countryCurrencyInteractor,
        issueMapper
    )

    /**
     * The main-thread and io schedulers are fixed here rather than injected, so the presenter
     * always receives these two. Using other schedulers means building PaymentSummaryPresenter
     * outside this module.
     */
    @Provides
    @PerActivity
    @JvmName("providePresenter\$app_release")
    internal fun providePresenter(
        view: PaymentSummaryView,
        interactor: PaymentInformationRepository,
        paymentInfoStorageInteractor: PaymentProfileStore,
        issueValidationStateInteractor: IssueAccessRepository,
        navigator: Navigator
    ): PaymentSummaryContract = PaymentSummaryPresenter(
        view,
        interactor,
        paymentInfoStorageInteractor,
        issueValidationStateInteractor,
        navigator,
        AndroidSchedulers.mainThread(),
        Schedulers.io()
    )
}
