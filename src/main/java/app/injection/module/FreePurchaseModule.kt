/*
 * Wires the free-purchase dialog's screen. The dialog is bound as the PurchaseView,
 * PurchaseInteractor is built from the payment, catalog, entitlement, user and configuration
 * sources, and the presenter is assembled from the view, that interactor, an SDK wrapper, the
 * navigator and the mapper. All three bindings carry @PerView, so one component holds a single
 * view, interactor and presenter.
 */
package app.injection.module

import app.config2.AppConfig
import app.data.source.CountryConsentDataSource
import app.data.source.LibraryIssueDataSource
import app.data.source.UserDataSource
import app.domain.interactor.CountryCurrencyProvider
import app.domain.interactor.PaymentRepository
import app.domain.interactor.PurchaseInteractor
import app.domain.interactor.ReaderSdkInteractor
import app.domain.interactor.SdkInteractor
import app.issue.detail.view.PurchaseDataPresenter
import app.issue.detail.view.PurchaseView
import app.issue.mapping.IssueDetailMapper
import app.issue.presenter.IssuePurchasePresenter
import app.navigation.Navigator
import app.preferences.UserPreferencesStore
import app.service.CatalogService
import app.service.CountryRestrictionService
import app.service.IssueAccessService
import app.service.PaymentService
import com.calnovo.baseapplication.common.presentation.issue.view.custom.FreePurchaseDialogFragment
import dagger.Module
import dagger.Provides
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Hands the free purchase dialog's component the dialog as the view, the purchase interactor that
 * places the free order with the commerce backend, and the presenter. The country and currency
 * binding comes from [CountryCurrencyInteractorModule].
 */
@Module
class FreePurchaseModule(private val fragment: FreePurchaseDialogFragment) : CountryCurrencyInteractorModule {

    /**
     * Returns the dialog passed to the constructor, so each dialog instance needs its own module.
     */
    @Provides
    @PerView
    @JvmName("provideView\$app_release")
    internal fun provideView(): PurchaseView = fragment

    /**
     * The arguments go to PurchaseInteractor in the order they are declared. Reordering either
     * list would silently swap values of the same type, notably the two Int ids.
     */
    @Provides
    @PerView
    @JvmName("providePaymentInteractor\$app_release")
    internal fun providePaymentInteractor(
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
     * The view is the dialog bound above, and the purchase interactor is the scoped one from
     * providePaymentInteractor. The SdkInteractor is wrapped in a new anonymous object that
     * forwards every SdkInteractor call to it and adds the ReaderSdkInteractor type the presenter
     * asks for. Any ReaderSdkInteractor member not covered by that delegation runs its own default
     * body.
     */
    @Provides
    @PerView
    @JvmName("providePresenter\$app_release")
    internal fun providePresenter(
        view: PurchaseView,
        purchaseInteractor: PaymentRepository,
        sdkInteractor: SdkInteractor,
        countryCurrencyInteractor: CountryCurrencyProvider,
        navigator: Navigator,
        userManagerRepository: UserPreferencesStore,
        configurationRepository: AppConfig,
        issueMapper: IssueDetailMapper
    ): PurchaseDataPresenter =
        // The presenter's first scheduler is the one it observes on.
        IssuePurchasePresenter(
            view,
            purchaseInteractor,
            object : ReaderSdkInteractor, SdkInteractor by sdkInteractor {},
            countryCurrencyInteractor,
            AndroidSchedulers.mainThread(),
            Schedulers.io(),
            navigator,
            userManagerRepository,
            configurationRepository,
            issueMapper
        )
}
