/*
 * Declares the free-trial bindings as a chain. The issue-access interactor and the product-price
 * interactor are built from the configuration, user, catalog and country-currency sources,
 * provideFreeTrialInteractor combines the two with the preferences store in a
 * SubscriptionProvider, and provideFreeTrialPresenter gives that to the presenter with the
 * navigator. Every binding is @PerView, so each piece is built once per component. The presenter
 * class is imported as FreeTrialPresenterImpl because its simple name matches the
 * FreeTrialPresenter interface it is returned as.
 */
package app.injection.module

import app.data.source.LibraryIssueDataSource
import app.domain.interactor.CountryCurrencyProvider
import app.domain.interactor.CydenexProductPrices
import app.domain.interactor.IssueAccessRepository
import app.domain.interactor.ProductPriceRepository
import app.domain.interactor.SubscriptionProvider
import app.domain.interactor.SubscriptionStatus
import app.issue.detail.view.FreeTrialPresenter
import app.navigation.Navigator
import app.preferences.UserPreferencesStore
import app.service.CatalogService
import com.calnovo.baseapplication.common.presentation.issue.view.activity.FreeTrialActivity
import app.domain.interactor.IssueValidationStateInteractorImpl
import app.config2.AppConfig
import app.service.IssueAccessService
import app.service.SubscriptionService
import app.store.GooglePlayBillingSource
import app.issue.mapping.IssueDetailMapper
import dagger.Module
import dagger.Provides
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import app.issue.presenter.FreeTrialPresenter as FreeTrialPresenterImpl

/**
 * Hands the free-trial screen's component the screen as the view and what the offer is checked
 * with: the user's active subscriptions and the price charged after the trial. The country and
 * currency binding comes from [CountryCurrencyInteractorModule].
 */
@Module
class FreeTrialModule(private val activity: FreeTrialActivity) : CountryCurrencyInteractorModule {

    /**
     * The nine sources pass to IssueValidationStateInteractorImpl in the order declared. It is
     * bound as IssueAccessRepository, the type provideFreeTrialInteractor asks for.
     */
    @Provides
    @PerView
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
    ): IssueAccessRepository =
        IssueValidationStateInteractorImpl(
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
     * Bound as ProductPriceRepository. Its four arguments are a subset of those above and go to
     * CydenexProductPrices in declaration order.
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

    @Provides
    @PerView
    @JvmName("provideFreeTrialInteractor\$app_release")
    internal fun provideFreeTrialInteractor(
        issueValidationStateInteractor: IssueAccessRepository,
        productPriceInteractor: ProductPriceRepository,
        userManagerRepository: UserPreferencesStore
    ): SubscriptionStatus =
        SubscriptionProvider(issueValidationStateInteractor, productPriceInteractor, userManagerRepository)

    /**
     * The screen reaches the presenter from the module's constructor argument, not through a view
     * binding. The main-thread scheduler is passed ahead of the io scheduler.
     */
    @Provides
    @PerView
    @JvmName("provideFreeTrialPresenter\$app_release")
    internal fun provideFreeTrialPresenter(
        navigator: Navigator,
        freeTrialInteractor: SubscriptionStatus
    ): FreeTrialPresenter =
        FreeTrialPresenterImpl(
            activity,
            freeTrialInteractor,
            AndroidSchedulers.mainThread(),
            Schedulers.io(),
            navigator
        )
}
