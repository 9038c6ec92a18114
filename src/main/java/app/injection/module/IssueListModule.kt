/*
 * Supplies, through Dagger, the presenters and interactors for several issue-list screens and for
 * a subscription purchase screen, all built around the one view the module was constructed with.
 * Each list variant is a chain under one @Named qualifier. The qualifier binds the same
 * IssueListView and its own ObservableExecutor, and the matching presenter pulls both back by that
 * qualifier along with the Navigator. On the purchase side, CountryCurrencyProvider sits under the
 * restore, payment and issue-access interactors. These feed MagazineProfileInteractorImpl and then
 * MagazineProfilePresenter. Most bindings are @PerView, so within one component each is built once
 * and shared.
 */
package app.injection.module

import app.category.presenter.CategoryIssueListPresenter
import app.config2.AppConfig
import app.data.source.CountryConsentDataSource
import app.data.source.LibraryIssueDataSource
import app.data.source.UserDataSource
import app.domain.interactor.CheckoutInteractor
import app.domain.interactor.CheckoutInteractorImpl
import app.domain.interactor.CountryCurrencyProvider
import app.domain.interactor.CountryCurrencyProviderImpl
import app.domain.interactor.IssueAccessRepository
import app.domain.interactor.MagazineProfileInteractor
import app.domain.interactor.IssueListInteractor
import app.domain.interactor.MagazineProfileInteractorImpl
import app.domain.interactor.CydenexCompactIssueList
import app.domain.interactor.ObservableExecutor
import app.domain.interactor.PaymentRepository
import app.domain.interactor.PublicationIssuesInteractor
import app.domain.interactor.PurchaseInteractor
import app.domain.interactor.PurchaseRestoreInteractor
import app.domain.interactor.PurchaseRestorer
import app.domain.interactor.RecommendationTracker
import app.domain.interactor.RecommendationsInteractorImpl
import app.domain.interactor.IssueValidationStateInteractorImpl
import app.domain.interactor.CalnovoSdkInteractor
import app.remote.dto.PublicationIssue as DomainIssue
import app.coroutines.CoroutineDispatchers
import app.issue.detail.view.IssueListView
import app.issue.detail.view.SubscriptionPurchaseView
import app.issue.detail.view.SubscriptionView
import app.issue.mapping.IssueDetailMapper
import app.issue.presenter.IssueDetailPresenter
import app.issue.presenter.MagazineProfilePresenter
import app.issue.presenter.CydenexIssueListPresenter
import app.issue.presenter.PublicationIssueListPresenter
import app.issue.presenter.RecommendationsIssueListPresenter
import app.issue.IssueLibraryManager
import app.navigation.Navigator
import app.preferences.UserPreferencesStore
import app.recommend.RecommendationsSource
import app.resources.ResourceProvider
import app.service.AccountService
import app.service.CatalogService
import app.service.CountryRestrictionService
import app.service.IssueAccessService
import app.service.IssueTocService
import app.service.PaymentService
import app.service.SubscriptionService
import app.store.GooglePlayBillingSource
import app.tracking.api.Tracker
import com.calnovo.sdk.presentation.dagger.PerActivity
import dagger.Module
import dagger.Provides
import javax.inject.Named
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

// Each constructor sets only the view it receives; the other property stays uninitialized.
@Module
class IssueListModule {
    /**
     * Read only by provideMagazineProfileHybridView. A module built with the IssueListView
     * constructor leaves it unset, so requesting SubscriptionView from such a module throws
     * UninitializedPropertyAccessException.
     */
    lateinit var magazineProfileHybridView: SubscriptionView
    /**
     * Returned by all four named IssueListView bindings and also passed straight to
     * IssueDetailPresenter. Reading it in a module built with the SubscriptionView constructor
     * throws UninitializedPropertyAccessException, so the list bindings must only be requested
     * from a component that was given a list view.
     */
    lateinit var issueListContract: IssueListView


    /**
     * Used for list screens. With this constructor the four list qualifiers and
     * IssueDetailPresenter can be provided, but SubscriptionView and everything that depends on it
     * cannot.
     */
    constructor(issueListContract: IssueListView) {
        this.issueListContract = issueListContract
    }

    /**
     * Unlike the other presenters, this one takes the view straight from the field rather than
     * through a qualified binding. It reuses the "IssueList" interactor, which is a
     * CydenexCompactIssueList. It receives RxJava 1's Android main-thread scheduler followed by
     * the IO scheduler, the same pair in the same order that every list presenter here gets.
     */
    @Provides
    @PerView
    internal fun provideCampaignIssueListPresenter(
            @Named("IssueList") baseIssueListInteractor: ObservableExecutor<*>,
            navigator: Navigator): IssueDetailPresenter {
        return IssueDetailPresenter(
                issueListContract,
                baseIssueListInteractor,
                AndroidSchedulers.mainThread(),
                Schedulers.io(),
                navigator)
    }

    /**
     * Every list qualifier rebinds the same view object. Several ObservableExecutor<*> bindings
     * can only coexist in one graph under distinct qualifiers, so the view is qualified the same
     * way and each presenter asks for a matched pair.
     */
    @Provides
    @PerView
    @Named("CategoryIssueList")
    internal fun provideCategoryIssueListContract(): IssueListView {
        return issueListContract
    }

    /**
     * Under this name the list comes from IssueListInteractor, while "IssueList" and
     * "RecommendationsIssueList" use CydenexCompactIssueList.
     */
    @Provides
    @PerView
    @Named("CategoryIssueList")
    internal fun provideCategoryIssueListInteractor(
            newsstandsApiRepository: CatalogService,
            newsstandsDatabaseRepository: LibraryIssueDataSource): ObservableExecutor<*> {
        return IssueListInteractor(
                newsstandsApiRepository,
                newsstandsDatabaseRepository)
    }

    /**
     * The parameter issueListContract shadows the field of the same name, so the injected
     * "CategoryIssueList" binding is used here, which is the same object anyway.
     */
    @Provides
    @PerView
    internal fun provideCategoryIssueListPresenter(
            @Named("CategoryIssueList") issueListContract: IssueListView,
            @Named("CategoryIssueList") baseIssueListInteractor: ObservableExecutor<*>,
            navigator: Navigator): CategoryIssueListPresenter {

        return CategoryIssueListPresenter(
                issueListContract,
                baseIssueListInteractor,
                AndroidSchedulers.mainThread(),
                Schedulers.io(),
                navigator)
    }

    /**
     * Scoped per view, so within one component the single CountryCurrencyProvider built here is
     * the one handed to PurchaseRestoreInteractor, PurchaseInteractor and
     * IssueValidationStateInteractorImpl.
     */
    @Provides
    @PerView
    internal fun provideCountryCurrencyInteractor(
            newsstandsApiRepository: CatalogService,
            userManagerRepository: UserPreferencesStore,
            projectConfigurationRepository: CountryConsentDataSource): CountryCurrencyProvider {
        return CountryCurrencyProviderImpl(newsstandsApiRepository, userManagerRepository, projectConfigurationRepository)
    }

    /**
     * Exposed only as the PurchaseRestorer interface. It shares the per-view currency provider
     * with the payment and issue-access interactors.
     */
    @Provides
    @PerView
    internal fun provideGoogleInAppPurchaseInteractor(
            countryCurrencyInteractor: CountryCurrencyProvider,
            authenticationApiRepository: AccountService,
            googleIapRepository: GooglePlayBillingSource,
            userManagerRepository: UserPreferencesStore,
            commerceApiRepository: PaymentService): PurchaseRestorer {
        return PurchaseRestoreInteractor(
                countryCurrencyInteractor,
                authenticationApiRepository,
                googleIapRepository,
                userManagerRepository,
                commerceApiRepository)
    }

    /**
     * Builds the PaymentRepository that MagazineProfilePresenter receives as purchaseInteractor.
     * The two Int parameters are told apart only by their "projectId" and "applicationId" names.
     * Swapping the qualifiers would still compile and would silently exchange the two values.
     */
    @Provides
    @PerView
    internal fun provideInteractorPurchaseConfirmationInteractor(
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
            @Named("projectId") projectId: Int,
            @Named("applicationId") applicationId: Int): PaymentRepository {
        return PurchaseInteractor(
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
                applicationId)

    }

    @Provides
    @PerView
    @Named("IssueList")
    internal fun provideIssueListContract(): IssueListView {
        return issueListContract
    }


    /**
     * Built from the same class as the "RecommendationsIssueList" interactor, but it is a separate
     * instance, because each qualifier is its own scoped binding.
     */
    @Provides
    @PerView
    @Named("IssueList")
    internal fun provideIssueListInteractor(
            newsstandsApiRepository: CatalogService,
            newsstandsDatabaseRepository: LibraryIssueDataSource): ObservableExecutor<*> {
        return CydenexCompactIssueList(
                newsstandsApiRepository,
                newsstandsDatabaseRepository)
    }

    /**
     * Paired by the "IssueList" qualifier with the interactor above and the shared view.
     */
    @Provides
    @PerView
    internal fun provideIssueListPresenter(
            @Named("IssueList") issueListContract: IssueListView,
            @Named("IssueList") baseIssueListInteractor: ObservableExecutor<*>,
            navigator: Navigator): CydenexIssueListPresenter {
        return CydenexIssueListPresenter(
                issueListContract,
                baseIssueListInteractor,
                AndroidSchedulers.mainThread(),
                Schedulers.io(),
                navigator)
    }

    /**
     * The resulting IssueAccessRepository is injected into MagazineProfileInteractorImpl. The
     * issueMapper it receives is the same IssueDetailMapper binding that MagazineProfilePresenter
     * also gets.
     */
    @Provides
    @PerView
    internal fun provideIssueValidationStateInteractor(
            configurationRepository: AppConfig,
            userManagerRepository: UserPreferencesStore,
            entitlementApiRepository: IssueAccessService,
            fulfillmentApiRepository: SubscriptionService,
            googleIapRepository: GooglePlayBillingSource,
            newsstandsDatabaseRepository: LibraryIssueDataSource,
            newsstandsApiRepository: CatalogService,
            countryCurrencyInteractor: CountryCurrencyProvider,
            issueMapper: IssueDetailMapper): IssueAccessRepository {
        return IssueValidationStateInteractorImpl(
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
    }

    /**
     * Throws UninitializedPropertyAccessException unless the module came from the SubscriptionView
     * constructor. MagazineProfilePresenter takes its view from here.
     */
    @Provides
    @PerView
    internal fun provideMagazineProfileHybridView(): SubscriptionView {
        return magazineProfileHybridView
    }

    /**
     * Has no scope annotation, so Dagger calls this method each time a MagazineProfileInteractor
     * is requested, giving each consumer a fresh instance. Its per-view inputs, such as
     * IssueAccessRepository and RecommendationTracker, are still shared.
     */
    @Provides
    internal fun provideMagazineProfileInteractor(
            userManagerRepository: UserPreferencesStore,
            configurationRepository: AppConfig,
            recommendationsInteractor: RecommendationTracker,
            issueValidationStateInteractor: IssueAccessRepository,
            calnovoSdkRepository: IssueLibraryManager,
            calnovoAnalyticsRepository: Tracker,
            apiSearchMiddlewareRepository: IssueTocService,
            resourcesRepository: ResourceProvider,
            calnovoCoroutineDispatchers: CoroutineDispatchers
    ): MagazineProfileInteractor {
        return MagazineProfileInteractorImpl(
                userManagerRepository,
                configurationRepository,
                recommendationsInteractor,
                issueValidationStateInteractor,
                calnovoSdkRepository,
                calnovoAnalyticsRepository,
                apiSearchMiddlewareRepository,
                resourcesRepository,
                calnovoCoroutineDispatchers
        )
    }

    @Provides
    @PerActivity
    internal fun provideMagazineProfilePresenter(
            view: SubscriptionView,
            magazineProfileInteractor: MagazineProfileInteractor,
            checkoutInteractor: CheckoutInteractor,
            purchaseInteractor: PaymentRepository,
            userManagerRepository: UserPreferencesStore,
            navigator: Navigator,
            issueMapper: IssueDetailMapper,
            readerCoroutineDispatchers: CoroutineDispatchers
    ): SubscriptionPurchaseView {
        // The arguments follow the presenter's constructor order, where issueMapper comes before
        // navigator. This differs from the order of the parameters above.
        return MagazineProfilePresenter(
                view,
                magazineProfileInteractor,
                checkoutInteractor,
                purchaseInteractor,
                userManagerRepository,
                issueMapper,
                navigator,
                readerCoroutineDispatchers)
    }

    @Provides
    @PerView
    @Named("PublicationIssueList")
    internal fun providePublicationIssueListContract(): IssueListView = issueListContract

    /**
     * PublicationIssuesInteractor, the third executor class in this module, backs only the
     * publication list.
     */
    @Provides
    @PerView
    @Named("PublicationIssueList")
    internal fun providePublicationIssueListInteractor(newsstandsApiRepository: CatalogService,
                                                       newsstandsDatabaseRepository: LibraryIssueDataSource ): ObservableExecutor<*> {
        return PublicationIssuesInteractor(newsstandsApiRepository, newsstandsDatabaseRepository)
    }

    @Provides
    @PerView
    internal fun providePublicationIssueListPresenter(
            @Named("PublicationIssueList") issueListContract: IssueListView,
            @Named("PublicationIssueList") baseIssueListInteractor: ObservableExecutor<*>,
            navigator: Navigator ): PublicationIssueListPresenter =
            PublicationIssueListPresenter(issueListContract,
                    baseIssueListInteractor,
                    AndroidSchedulers.mainThread(),
                    Schedulers.io(),
                    navigator)

    /**
     * Scoped per view, so one RecommendationTracker reaches both the recommendations presenter and
     * MagazineProfileInteractorImpl within a component.
     */
    @Provides
    @PerView
    internal fun provideRecommendationsInteractor(
            configurationRepository: AppConfig,
            recommendationsRepository: RecommendationsSource
    ): RecommendationTracker {
        return RecommendationsInteractorImpl(recommendationsRepository, configurationRepository)
    }

    @Provides
    @PerView
    @Named("RecommendationsIssueList")
    internal fun provideRecommendationsIssueListInteractor(
            newsstandsApiRepository: CatalogService,
            newsstandsDatabaseRepository: LibraryIssueDataSource): ObservableExecutor<*> {
        return CydenexCompactIssueList(
                newsstandsApiRepository,
                newsstandsDatabaseRepository)
    }

    /**
     * The suppression covers only the unchecked generic cast of the executor below.
     */
    @Provides
    @PerView
    @Suppress("UNCHECKED_CAST")
    internal fun provideRecommendationsIssueListPresenter(
            recommendationsInteractor: RecommendationTracker,
            @Named("RecommendationsIssueList") issueListContract: IssueListView,
            @Named("RecommendationsIssueList") baseIssueListInteractor: ObservableExecutor<*>,
            navigator: Navigator,
            readerCoroutineDispatchers: CoroutineDispatchers): RecommendationsIssueListPresenter {
        // Generic types are erased, so this cast succeeds at runtime whatever the executor
        // actually emits. A wrong element type would only fail later, with ClassCastException,
        // where the presenter reads list items as DomainIssue.
        return RecommendationsIssueListPresenter(
                recommendationsInteractor,
                issueListContract,
                baseIssueListInteractor as ObservableExecutor<List<DomainIssue>>,
                AndroidSchedulers.mainThread(),
                Schedulers.io(),
                navigator,
                readerCoroutineDispatchers
        )
    }

    /**
     * Feeds MagazineProfilePresenter's checkoutInteractor. It shares the per-view
     * UserPreferencesStore consumer set with the purchase interactors.
     */
    @Provides
    @PerView
    internal fun providesCheckoutInteractor(
            entitlementApiRepository: IssueAccessService,
            userManagerRepository: UserPreferencesStore,
            calnovoSdkInteractor: CalnovoSdkInteractor): CheckoutInteractor =
            CheckoutInteractorImpl(entitlementApiRepository, userManagerRepository, calnovoSdkInteractor)

    /**
     * The fourth alias of issueListContract, which completes the recommendations view and executor
     * pair.
     */
    @Provides
    @PerView
    @Named("RecommendationsIssueList")
    internal fun providesRecommendationsListContract(): IssueListView {
        return issueListContract
    }

    /**
     * Used for the subscription screen. With this constructor SubscriptionView and the
     * MagazineProfile chain can be provided, but every binding that reads issueListContract
     * throws.
     */
    constructor(magazineProfileHybridView: SubscriptionView) {
        this.magazineProfileHybridView = magazineProfileHybridView
    }
}
