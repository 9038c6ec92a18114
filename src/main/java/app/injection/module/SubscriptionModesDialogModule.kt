/*
 * Builds the subscription options dialog's objects as a chain. providePurchaseInteractor and
 * provideIssueValidationStateInteractor both take the CountryCurrencyProvider from the graph.
 * provideMagazineProfileInteractor takes the IssueAccessRepository and RecommendationTracker built
 * here. provideSubscriptionDialogPresenter then combines the PaymentRepository and
 * MagazineProfileInteractor with the fragment kept by the module. Every provider is scoped
 * @PerView, and the presenter is returned as MagazineSubscriptionDialogView, the type
 * SubscriptionDialogPresenterModule hands out.
 */
package app.injection.module

import app.config2.AppConfig
import app.coroutines.CoroutineDispatchers
import app.data.source.CountryConsentDataSource
import app.data.source.LibraryIssueDataSource
import app.data.source.UserDataSource
import app.domain.interactor.CountryCurrencyProvider
import app.domain.interactor.IssueAccessRepository
import app.domain.interactor.MagazineProfileInteractor
import app.domain.interactor.MagazineProfileInteractorImpl
import app.domain.interactor.PaymentRepository
import app.domain.interactor.PurchaseInteractor
import app.domain.interactor.RecommendationTracker
import app.domain.interactor.RecommendationsInteractorImpl
import app.issue.IssueLibraryManager
import app.issue.detail.view.MagazineSubscriptionDialogView
import app.issue.mapping.IssueDetailMapper
import app.issue.presenter.SubscriptionModesDialogPresenter
import app.navigation.Navigator
import app.preferences.UserPreferencesStore
import app.recommend.RecommendationsSource
import app.resources.ResourceProvider
import app.service.CatalogService
import app.service.CountryRestrictionService
import app.service.IssueAccessService
import app.service.IssueTocService
import app.service.PaymentService
import app.tracking.api.Tracker
import com.calnovo.baseapplication.common.presentation.issue.view.custom.SubscriptionModesDialogFragment
import app.domain.interactor.IssueValidationStateInteractorImpl
import app.service.SubscriptionService
import app.store.GooglePlayBillingSource
import dagger.Module
import dagger.Provides

/**
 * Hands the subscription options dialog's component the dialog as the view and what its presenter
 * rests on: the purchase interactor (Google Play or checkout), the magazine profile with its
 * access and subscription state, and recommendations tracking. The country and currency binding
 * comes from [CountryCurrencyInteractorModule].
 */
@Module
class SubscriptionModesDialogModule(private val fragment: SubscriptionModesDialogFragment) :
    CountryCurrencyInteractorModule {

    /**
     * Parameters are matched by type, but PurchaseInteractor receives them by position, so the
     * constructor call must follow its signature. projectId and applicationId are both Int, and
     * swapping them in the call would still compile.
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
     * Same binding as in StorefrontModule. The source is passed first and the config second, the
     * reverse of the parameter list.
     */
    @Provides
    @PerView
    @JvmName("provideRecommendationsInteractor\$app_release")
    internal fun provideRecommendationsInteractor(
        configurationRepository: AppConfig,
        recommendationsRepository: RecommendationsSource
    ): RecommendationTracker = RecommendationsInteractorImpl(recommendationsRepository, configurationRepository)

    /**
     * Its result is the IssueAccessRepository consumed by provideMagazineProfileInteractor below.
     * It shares the CountryCurrencyProvider with the purchase interactor, and issueMapper is the
     * same type the presenter later receives. Arguments go to IssueValidationStateInteractorImpl
     * in parameter order.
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
     * Takes the RecommendationTracker and IssueAccessRepository from the two providers above, so
     * changing their return types breaks this binding. The arguments go to
     * MagazineProfileInteractorImpl in parameter order.
     */
    @Provides
    @PerView
    @JvmName("provideMagazineProfileInteractor\$app_release")
    internal fun provideMagazineProfileInteractor(
        userManagerRepository: UserPreferencesStore,
        configurationRepository: AppConfig,
        recommendationsInteractor: RecommendationTracker,
        issueValidationStateInteractor: IssueAccessRepository,
        calnovoSdkRepository: IssueLibraryManager,
        calnovoAnalyticsRepository: Tracker,
        apiSearchMiddlewareRepository: IssueTocService,
        resourcesRepository: ResourceProvider,
        coroutineDispatchers: CoroutineDispatchers
    ): MagazineProfileInteractor =
        MagazineProfileInteractorImpl(
            userManagerRepository,
            configurationRepository,
            recommendationsInteractor,
            issueValidationStateInteractor,
            calnovoSdkRepository,
            calnovoAnalyticsRepository,
            apiSearchMiddlewareRepository,
            resourcesRepository,
            coroutineDispatchers
        )

    /**
     * The fragment comes from the module's constructor, not from the graph, and goes first. The
     * presenter therefore belongs to the dialog instance this module was created for. Its declared
     * type is the view interface, which is what SubscriptionDialogPresenterModule hands out.
     */
    @Provides
    @PerView
    @JvmName("provideSubscriptionDialogPresenter\$app_release")
    internal fun provideSubscriptionDialogPresenter(
        userManagerRepository: UserPreferencesStore,
        configurationRepository: AppConfig,
        purchaseInteractor: PaymentRepository,
        magazineProfileInteractor: MagazineProfileInteractor,
        issueMapper: IssueDetailMapper,
        navigator: Navigator,
        calnovoAnalyticsRepository: Tracker,
        coroutineDispatchers: CoroutineDispatchers
    ): MagazineSubscriptionDialogView =
        SubscriptionModesDialogPresenter(
            fragment,
            userManagerRepository,
            configurationRepository,
            purchaseInteractor,
            magazineProfileInteractor,
            issueMapper,
            navigator,
            calnovoAnalyticsRepository,
            coroutineDispatchers
        )
}
