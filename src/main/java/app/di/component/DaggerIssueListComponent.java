/*
 * Wires the issue-list screens to their presenters. The Builder collects an IssueListModule, an
 * ActivityModule2 and an ApplicationComponent2, and the constructor runs initialize once to build
 * a graph of javax.inject providers. Each inject overload then pulls one presenter from that graph
 * and hands it to the activity through its members injector. Module bindings are wrapped in
 * Dagger's DoubleCheck, so within one component every presenter, interactor, contract, view, the
 * navigator and the activity are created at most once, on first demand, and then shared.
 * Application-scope services are reached through small nested Provider classes that ask the
 * ApplicationComponent2 again on every get().
 */
package app.di.component;

import android.app.Activity;

import app.domain.interactor.CheckoutInteractor;
import app.domain.interactor.CountryCurrencyProvider;
import app.domain.interactor.IssueAccessRepository;
import app.domain.interactor.MagazineProfileInteractor;
import app.domain.interactor.ObservableExecutor;
import app.domain.interactor.PaymentRepository;
import app.domain.interactor.RecommendationTracker;
import app.domain.interactor.CalnovoSdkInteractor;
import app.injection.module.ActivityFactory;
import app.injection.module.ActivityModule2;
import app.injection.module.CampaignIssueListPresenterFactory;
import app.injection.module.CategoryIssueListContractFactory;
import app.injection.module.CategoryIssueListInteractorFactory;
import app.injection.module.CategoryIssueListPresenterFactory;
import app.injection.module.CheckoutInteractorFactory2;
import app.injection.module.CountryCurrencyInteractorFactory2;
import app.injection.module.IssueListContractFactory;
import app.injection.module.IssueListInteractorFactory;
import app.injection.module.IssueListModule;
import app.injection.module.IssueListPresenterFactory;
import app.injection.module.IssueValidationStateInteractorFactory2;
import app.injection.module.LauncherShortcutsInteractorFactory2;
import app.injection.module.LauncherShortcutsRepositoryFactory2;
import app.injection.module.MagazineProfileHybridViewFactory;
import app.injection.module.MagazineProfileInteractorFactory;
import app.injection.module.MagazineProfilePresenterFactory;
import app.injection.module.NavigatorFactory2;
import app.injection.module.PublicationIssueListContractFactory;
import app.injection.module.PublicationIssueListInteractorFactory;
import app.injection.module.PublicationIssueListPresenterFactory;
import app.injection.module.PurchaseConfirmationInteractorFactory;
import app.injection.module.RecommendationsInteractorFactory;
import app.injection.module.RecommendationsIssueListInteractorFactory;
import app.injection.module.RecommendationsIssueListPresenterFactory;
import app.injection.module.RecommendationsListContractFactory;
import app.injection.module.CalnovoSdkInteractorFactory2;
import app.issue.detail.view.IssueListView;
import app.issue.detail.view.SubscriptionPurchaseView;
import app.issue.detail.view.SubscriptionView;
import app.issue.mapping.IssueMapperFactory;
import app.issue.mapping.PriceMapperFactory;
import app.issue.presenter.IssueDetailPresenter;
import app.issue.presenter.CydenexIssueListPresenter;
import app.issue.presenter.PublicationIssueListPresenter;
import app.issue.presenter.RecommendationsIssueListPresenter;
import app.navigation.Navigator;
import app.shortcuts.interactor.ShortcutsInteractor;
import app.shortcuts.repository.ShortcutsRepository;
import app.service.ApiSearchMiddlewareRepository;
import app.service.CatalogService;
import app.service.CountryRestrictionService;
import app.service.IssueAccessService;
import app.service.PaymentService;
import app.service.SubscriptionService;
import app.data.source.CountryConsentDataSource;
import app.data.source.LibraryIssueDataSource;
import app.data.source.UserDataSource;
import app.store.GooglePlayBillingSource;
import app.recommend.RecommendationsSource;
import app.resources.ResourceProvider;
import app.issue.IssueLibraryManager;
import app.preferences.UserPreferencesStore;
import app.config2.AppConfig;
import app.tracking.api.Tracker;
import app.coroutines.CoroutineDispatchers;
import app.category.presenter.CategoryIssueListPresenter;
import app.application.App;

import com.calnovo.baseapplication.common.presentation.category.view.activity.CategoryIssueListActivity;
import com.calnovo.baseapplication.common.presentation.category.view.activity.CategoryIssueListActivityMembersInjector;
import com.calnovo.baseapplication.common.presentation.issue.view.activity.CampaignIssueListActivity;
import com.calnovo.baseapplication.common.presentation.issue.view.activity.CampaignIssueListActivityMembersInjector;
import com.calnovo.baseapplication.common.presentation.issue.view.activity.IssueListActivity;
import com.calnovo.baseapplication.common.presentation.issue.view.activity.IssueListActivityMembersInjector;
import com.calnovo.baseapplication.common.presentation.issue.view.activity.MagazineProfileActivity;
import com.calnovo.baseapplication.common.presentation.issue.view.activity.MagazineProfileActivityMembersInjector;
import com.calnovo.baseapplication.common.presentation.issue.view.activity.PublicationIssueListActivity;
import com.calnovo.baseapplication.common.presentation.issue.view.activity.PublicationIssueListActivityMembersInjector;
import com.calnovo.baseapplication.common.presentation.issue.view.activity.RecommendedIssuesListActivity;
import com.calnovo.baseapplication.common.presentation.issue.view.activity.RecommendedIssuesListActivityMembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Keeps one provider field per binding. Only initialize assigns the fields, and the inject methods
 * read them, so the component is fully wired once its constructor returns. Nothing is instantiated
 * during wiring beyond the provider objects, because DoubleCheck and the nested providers defer
 * real work until get() is called.
 */
public final class DaggerIssueListComponent implements IssueListComponent {

  private Provider<PublicationIssueListPresenter> providePublicationIssueListPresenter$app_releaseProvider;

  private Provider<IssueDetailPresenter> provideCampaignIssueListPresenter$app_releaseProvider;

  /**
   * All six presenter factories receive this one provider: issue list, category, publication,
   * recommendations, campaign and magazine profile. Because it is DoubleCheck-wrapped, every
   * navigator they draw from it within this component is the same instance.
   */
  private Provider<Navigator> provideNavigator$app_releaseProvider;

  private Provider<MagazineProfileInteractor> provideMagazineProfileInteractor$app_releaseProvider;

  private RecommendationsRepositoryProvider recommendationsRepositoryProvider;

  private ResourcesRepositoryProvider resourcesRepositoryProvider;

  private Provider<SubscriptionView> provideMagazineProfileHybridView$app_releaseProvider;

  /**
   * Read only by the purchase confirmation interactor. Unlike most nested providers here, its
   * get() has no null check and passes the application component's value through unchanged.
   */
  private ProjectIdProvider getProjectIdProvider;

  /**
   * Consumed by the recommendations list presenter and the magazine profile interactor. Because of
   * DoubleCheck, both share one tracker instance.
   */
  private Provider<RecommendationTracker> provideRecommendationsInteractor$app_releaseProvider;

  private AppProvider appProvider;

  private Provider<ObservableExecutor<?>> provideCategoryIssueListInteractor$app_releaseProvider;

  /**
   * Stored without a DoubleCheck wrapper, so this component adds no caching to what it returns.
   * The validation-state interactor and the magazine profile presenter each receive this same
   * provider object.
   */
  private IssueMapperFactory issueMapperProvider;

  /**
   * Feeds the four list interactors (issue, category, publication, recommendations), the
   * validation-state interactor and the purchase confirmation interactor.
   */
  private NewsstandsDatabaseRepositoryProvider newsstandsDatabaseRepositoryProvider;

  /**
   * Feeds the same four list interactors as the database provider, plus the country-currency,
   * validation-state and purchase confirmation interactors.
   */
  private NewsstandsBackendRepositoryProvider newsstandsBackendRepositoryProvider;

  private Provider<IssueAccessRepository> provideIssueValidationStateInteractor$app_releaseProvider;

  private Provider<ShortcutsInteractor> provideLauncherShortcutsInteractor$app_releaseProvider;

  private EntitlementApiRepositoryProvider entitlementApiRepositoryProvider;

  private Provider<PaymentRepository> provideInteractorPurchaseConfirmationInteractor$app_releaseProvider;

  private ConfigurationRepositoryProvider configurationRepositoryProvider;

  private Provider<RecommendationsIssueListPresenter> provideRecommendationsIssueListPresenter$app_releaseProvider;

  private Provider<ObservableExecutor<?>> provideRecommendationsIssueListInteractor$app_releaseProvider;

  /**
   * Scoped to this component through DoubleCheck. The navigator factory is its only consumer in
   * this graph.
   */
  private Provider<Activity> activity$app_releaseProvider;

  private Provider<IssueListView> provideCategoryIssueListContract$app_releaseProvider;

  private Provider<IssueListView> provideIssueListContract$app_releaseProvider;

  /**
   * Read only by the purchase confirmation interactor. Like the project id provider, it returns
   * the application component's value without a null check.
   */
  private ApplicationIdProvider getApplicationIdProvider;

  private Provider<CalnovoSdkInteractor> provideCalnovoSdkInteractor$app_releaseProvider;

  private Provider<ShortcutsRepository> provideLauncherShortcutsRepository$app_releaseProvider;

  private Provider<IssueListView> providesRecommendationsListContract$app_releaseProvider;

  private CalnovoAnalyticsRepositoryProvider calnovoAnalyticsRepositoryProvider;

  private ProjectConfigurationRepositoryProvider projectConfigurationRepositoryProvider;

  /**
   * Not wrapped in DoubleCheck, so each get() asks the application component again. Its consumers
   * are the recommendations list presenter, the magazine profile interactor and the magazine
   * profile presenter.
   */
  private CoroutineDispatchersProvider provideCoroutineDispatchersProvider;

  private CommerceApiRepositoryProvider commerceApiRepositoryProvider;

  private AuthenticationDatabaseRepositoryProvider authenticationDatabaseRepositoryProvider;

  private CatalogApiRepositoryProvider catalogApiRepositoryProvider;

  private CalnovoSdkRepositoryProvider calnovoSdkRepositoryProvider;

  private UserManagerRepositoryProvider userManagerRepositoryProvider;

  /**
   * Shared by the issue list presenter and the campaign presenter. Both factories receive this one
   * DoubleCheck provider, so they see the same interactor.
   */
  private Provider<ObservableExecutor<?>> provideIssueListInteractor$app_releaseProvider;

  private Provider<CydenexIssueListPresenter> provideIssueListPresenter$app_releaseProvider;

  private Provider<SubscriptionPurchaseView> provideMagazineProfilePresenter$app_releaseProvider;

  private FulfillmentApiRepositoryProvider fulfillmentApiRepositoryProvider;

  private Provider<CategoryIssueListPresenter> provideCategoryIssueListPresenter$app_releaseProvider;

  private Provider<IssueListView> providePublicationIssueListContract$app_releaseProvider;

  private Provider<CheckoutInteractor> providesCheckoutInteractor$app_releaseProvider;

  private ApiSearchMiddlewareRepositoryProvider apiSearchMiddlewareRepositoryProvider;

  /**
   * Consumed by both the validation-state interactor and the purchase confirmation interactor.
   * Because of DoubleCheck, they share one instance.
   */
  private Provider<CountryCurrencyProvider> provideCountryCurrencyInteractor$app_releaseProvider;

  private GoogleIapRepositoryProvider googleIapRepositoryProvider;

  private Provider<ObservableExecutor<?>> providePublicationIssueListInteractor$app_releaseProvider;

  /**
   * Order matters throughout this method. Each create() call receives the current value of the
   * fields passed to it, so a field must be assigned before any line that passes it on. Moving a
   * factory call above the assignment of one of its inputs would hand that factory null. The three
   * arguments are non-null here because Builder.build rejects a missing one.
   */
  private void initialize(final IssueListModule issue, final ActivityModule2 activityModule2,
      final ApplicationComponent2 applicationComponent2) {
    // A contract provider is built first because the issue list presenter below takes it as an
    // input.
    this.provideIssueListContract$app_releaseProvider =
        DoubleCheck.provider(IssueListContractFactory.create(issue));
    // The backend and database wrappers are built before any list interactor, since all four list
    // interactors take both of them.
    this.newsstandsBackendRepositoryProvider =
        new NewsstandsBackendRepositoryProvider(applicationComponent2);
    this.newsstandsDatabaseRepositoryProvider = new NewsstandsDatabaseRepositoryProvider(applicationComponent2);
    this.provideIssueListInteractor$app_releaseProvider = DoubleCheck.provider(IssueListInteractorFactory.create(issue, newsstandsBackendRepositoryProvider, newsstandsDatabaseRepositoryProvider));
    // The activity provider must exist before the navigator, which is built from it on the next
    // line.
    this.activity$app_releaseProvider =
        DoubleCheck.provider(ActivityFactory.create(activityModule2));
    this.provideNavigator$app_releaseProvider = DoubleCheck.provider(NavigatorFactory2.create(activityModule2, activity$app_releaseProvider));
    // Every input here (contract, interactor, navigator) is assigned above. The category,
    // publication and recommendations presenters below follow the same contract, interactor,
    // navigator pattern with their own contract and interactor.
    this.provideIssueListPresenter$app_releaseProvider =
        DoubleCheck.provider(IssueListPresenterFactory.create(issue, provideIssueListContract$app_releaseProvider, provideIssueListInteractor$app_releaseProvider, provideNavigator$app_releaseProvider));
    this.provideCategoryIssueListContract$app_releaseProvider =
        DoubleCheck.provider(CategoryIssueListContractFactory.create(issue));
    this.provideCategoryIssueListInteractor$app_releaseProvider =
        DoubleCheck.provider(CategoryIssueListInteractorFactory.create(issue, newsstandsBackendRepositoryProvider, newsstandsDatabaseRepositoryProvider));
    this.provideCategoryIssueListPresenter$app_releaseProvider =
        DoubleCheck.provider(CategoryIssueListPresenterFactory.create(issue, provideCategoryIssueListContract$app_releaseProvider, provideCategoryIssueListInteractor$app_releaseProvider, provideNavigator$app_releaseProvider));
    this.providePublicationIssueListContract$app_releaseProvider =
        DoubleCheck.provider(PublicationIssueListContractFactory.create(issue));
    this.providePublicationIssueListInteractor$app_releaseProvider =
        DoubleCheck.provider(PublicationIssueListInteractorFactory.create(issue, newsstandsBackendRepositoryProvider, newsstandsDatabaseRepositoryProvider));
    this.providePublicationIssueListPresenter$app_releaseProvider =
        DoubleCheck.provider(PublicationIssueListPresenterFactory.create(issue, providePublicationIssueListContract$app_releaseProvider, providePublicationIssueListInteractor$app_releaseProvider, provideNavigator$app_releaseProvider));
    // Assigned here because the recommendations interactor two steps down needs it. The same
    // provider object is later passed to the issue mapper, the validation-state and magazine
    // profile interactors, and purchase confirmation.
    this.configurationRepositoryProvider =
        new ConfigurationRepositoryProvider(applicationComponent2);
    this.recommendationsRepositoryProvider =
        new RecommendationsRepositoryProvider(applicationComponent2);
    this.provideRecommendationsInteractor$app_releaseProvider =
        DoubleCheck.provider(RecommendationsInteractorFactory.create(issue, configurationRepositoryProvider, recommendationsRepositoryProvider));
    this.providesRecommendationsListContract$app_releaseProvider =
        DoubleCheck.provider(RecommendationsListContractFactory.create(issue));
    this.provideRecommendationsIssueListInteractor$app_releaseProvider =
        DoubleCheck.provider(RecommendationsIssueListInteractorFactory.create(issue, newsstandsBackendRepositoryProvider, newsstandsDatabaseRepositoryProvider));
    // Must precede the recommendations presenter, which is the first binding to take the
    // dispatchers provider.
    this.provideCoroutineDispatchersProvider =
        new CoroutineDispatchersProvider(applicationComponent2);
    this.provideRecommendationsIssueListPresenter$app_releaseProvider =
        DoubleCheck.provider(RecommendationsIssueListPresenterFactory.create(issue, provideRecommendationsInteractor$app_releaseProvider, providesRecommendationsListContract$app_releaseProvider, provideRecommendationsIssueListInteractor$app_releaseProvider, provideNavigator$app_releaseProvider, provideCoroutineDispatchersProvider));
    // The campaign presenter gets no interactor of its own. It reuses the issue list interactor
    // provider, so it shares that interactor with the issue list presenter.
    this.provideCampaignIssueListPresenter$app_releaseProvider =
        DoubleCheck.provider(CampaignIssueListPresenterFactory.create(issue, provideIssueListInteractor$app_releaseProvider, provideNavigator$app_releaseProvider));
    // The magazine profile view depends only on the module. It is consumed solely by the magazine
    // profile presenter at the end of this method.
    this.provideMagazineProfileHybridView$app_releaseProvider =
        DoubleCheck.provider(MagazineProfileHybridViewFactory.create(issue));
    // The user-manager, entitlement, fulfillment and IAP wrappers are set up together because the
    // validation-state interactor below takes all of them.
    this.userManagerRepositoryProvider =
        new UserManagerRepositoryProvider(applicationComponent2);
    this.entitlementApiRepositoryProvider =
        new EntitlementApiRepositoryProvider(applicationComponent2);
    this.fulfillmentApiRepositoryProvider =
        new FulfillmentApiRepositoryProvider(applicationComponent2);
    this.googleIapRepositoryProvider = new GoogleIapRepositoryProvider(applicationComponent2);
    this.projectConfigurationRepositoryProvider =
        new ProjectConfigurationRepositoryProvider(applicationComponent2);
    // Needs the backend, user-manager and project-configuration providers, all assigned just
    // above. It must in turn precede both the validation-state and purchase confirmation
    // interactors.
    this.provideCountryCurrencyInteractor$app_releaseProvider =
        DoubleCheck.provider(CountryCurrencyInteractorFactory2.create(issue, newsstandsBackendRepositoryProvider, userManagerRepositoryProvider, projectConfigurationRepositoryProvider));
    // A price mapper factory and the configuration provider are combined into one mapper provider.
    // It is created once per component and passed to two consumers.
    this.issueMapperProvider =
        IssueMapperFactory.create(PriceMapperFactory.create(), configurationRepositoryProvider);
    // Takes the module plus nine providers. The country-currency and mapper providers are the last
    // of these to be assigned, which is why this line comes after them.
    this.provideIssueValidationStateInteractor$app_releaseProvider =
        DoubleCheck.provider(IssueValidationStateInteractorFactory2.create(issue, configurationRepositoryProvider, userManagerRepositoryProvider, entitlementApiRepositoryProvider, fulfillmentApiRepositoryProvider, googleIapRepositoryProvider, newsstandsDatabaseRepositoryProvider, newsstandsBackendRepositoryProvider, provideCountryCurrencyInteractor$app_releaseProvider, issueMapperProvider));
    this.calnovoSdkRepositoryProvider = new CalnovoSdkRepositoryProvider(applicationComponent2);
    this.calnovoAnalyticsRepositoryProvider = new CalnovoAnalyticsRepositoryProvider(applicationComponent2);
    this.apiSearchMiddlewareRepositoryProvider = new ApiSearchMiddlewareRepositoryProvider(applicationComponent2);
    this.resourcesRepositoryProvider = new ResourcesRepositoryProvider(applicationComponent2);
    // Captures the recommendations and validation-state providers assigned above. The Calnovo SDK,
    // analytics, search and resources providers are assigned just before this line for the same
    // reason.
    this.provideMagazineProfileInteractor$app_releaseProvider =
        DoubleCheck.provider(MagazineProfileInteractorFactory.create(issue, userManagerRepositoryProvider, configurationRepositoryProvider, provideRecommendationsInteractor$app_releaseProvider, provideIssueValidationStateInteractor$app_releaseProvider, calnovoSdkRepositoryProvider, calnovoAnalyticsRepositoryProvider, apiSearchMiddlewareRepositoryProvider, resourcesRepositoryProvider, provideCoroutineDispatchersProvider));
    // The app provider is needed only by the launcher shortcuts repository on the next line.
    this.appProvider = new AppProvider(applicationComponent2);
    // This starts a chain whose order is fixed: shortcuts repository, then shortcuts interactor,
    // then the SDK interactor, then checkout. Each step takes the provider built by the step
    // before.
    this.provideLauncherShortcutsRepository$app_releaseProvider =
        DoubleCheck.provider(LauncherShortcutsRepositoryFactory2.create(activityModule2, appProvider));
    this.provideLauncherShortcutsInteractor$app_releaseProvider =
        DoubleCheck.provider(LauncherShortcutsInteractorFactory2.create(activityModule2, provideLauncherShortcutsRepository$app_releaseProvider));
    this.provideCalnovoSdkInteractor$app_releaseProvider =
        DoubleCheck.provider(CalnovoSdkInteractorFactory2.create(activityModule2, calnovoSdkRepositoryProvider, provideLauncherShortcutsInteractor$app_releaseProvider));
    // Checkout depends on the SDK interactor just assigned, so it cannot move above that line.
    this.providesCheckoutInteractor$app_releaseProvider =
        DoubleCheck.provider(CheckoutInteractorFactory2.create(issue, entitlementApiRepositoryProvider, userManagerRepositoryProvider, provideCalnovoSdkInteractor$app_releaseProvider));
    // These five providers feed only the purchase confirmation interactor below, so they are
    // assigned immediately before it.
    this.commerceApiRepositoryProvider = new CommerceApiRepositoryProvider(applicationComponent2);
    this.authenticationDatabaseRepositoryProvider =
        new AuthenticationDatabaseRepositoryProvider(applicationComponent2);
    this.catalogApiRepositoryProvider = new CatalogApiRepositoryProvider(applicationComponent2);
    this.getProjectIdProvider = new ProjectIdProvider(applicationComponent2);
    this.getApplicationIdProvider = new ApplicationIdProvider(applicationComponent2);
    // Takes the module plus twelve providers. That includes the country-currency provider, so the
    // same currency interactor is shared with validation state.
    this.provideInteractorPurchaseConfirmationInteractor$app_releaseProvider =
        DoubleCheck.provider(PurchaseConfirmationInteractorFactory.create(issue, commerceApiRepositoryProvider, authenticationDatabaseRepositoryProvider, newsstandsBackendRepositoryProvider, newsstandsDatabaseRepositoryProvider, entitlementApiRepositoryProvider, userManagerRepositoryProvider, configurationRepositoryProvider, projectConfigurationRepositoryProvider, catalogApiRepositoryProvider, provideCountryCurrencyInteractor$app_releaseProvider, getProjectIdProvider, getApplicationIdProvider));
    // Assigned last because it consumes the view, the magazine profile interactor, checkout and
    // purchase confirmation, all built above. It also takes the shared navigator, mapper and
    // dispatchers.
    this.provideMagazineProfilePresenter$app_releaseProvider =
        DoubleCheck.provider(MagazineProfilePresenterFactory.create(issue, provideMagazineProfileHybridView$app_releaseProvider, provideMagazineProfileInteractor$app_releaseProvider, providesCheckoutInteractor$app_releaseProvider, provideInteractorPurchaseConfirmationInteractor$app_releaseProvider, userManagerRepositoryProvider, provideNavigator$app_releaseProvider, issueMapperProvider, provideCoroutineDispatchersProvider));
  }

  /**
   * The first call makes the DoubleCheck presenter provider create its instance. Later inject
   * calls on the same component hand over that identical presenter.
   */
  @Override
  public void inject(IssueListActivity issueListActivity) {
    injectIssueListActivity(issueListActivity);
  }

  /**
   * The category screen gets its own presenter, contract and interactor, but shares the navigator
   * with the other screens.
   */
  @Override
  public void inject(CategoryIssueListActivity categoryIssueListActivity) {
    injectCategoryIssueListActivity(categoryIssueListActivity);
  }

  @Override
  public void inject(PublicationIssueListActivity publicationIssueListActivity) {
    injectPublicationIssueListActivity(publicationIssueListActivity);
  }

  /**
   * The recommendations presenter is the only list presenter that also receives the
   * recommendations interactor and the dispatchers.
   */
  @Override
  public void inject(RecommendedIssuesListActivity recommendedIssuesListActivity) {
    injectRecommendedIssuesListActivity(recommendedIssuesListActivity);
  }

  /**
   * The campaign screen takes two presenters. The steps are described in
   * injectCampaignIssueListActivity.
   */
  @Override
  public void inject(CampaignIssueListActivity campaignIssueListActivity) {
    injectCampaignIssueListActivity(campaignIssueListActivity);
  }

  /**
   * The magazine profile presenter has the deepest chain in this component. Its first get() can
   * pull in checkout, purchase confirmation and the SDK and shortcuts bindings.
   */
  @Override
  public void inject(MagazineProfileActivity magazineProfileActivity) {
    injectMagazineProfileActivity(magazineProfileActivity);
  }

  /**
   * Each get() asks the application component again and returns its result as is. Nothing is
   * cached here, so caching comes only from the application component itself or from DoubleCheck
   * providers further up. The magazine profile interactor is the only consumer.
   */
  private static class ApiSearchMiddlewareRepositoryProvider implements Provider<ApiSearchMiddlewareRepository> {
    private final ApplicationComponent2 applicationComponent;

    ApiSearchMiddlewareRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ApiSearchMiddlewareRepository get() {
      ApiSearchMiddlewareRepository apiSearchMiddlewareRepository = applicationComponent.apiSearchMiddlewareRepository();
      // A null from the application component fails here, at the point of lookup. It is not
      // allowed to reach a presenter or interactor as a null dependency.
      if (apiSearchMiddlewareRepository == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return apiSearchMiddlewareRepository;
    }
  }

  /**
   * Supplies the Tracker used only by the magazine profile interactor. It applies the same null
   * check as its siblings.
   */
  private static class CalnovoAnalyticsRepositoryProvider implements Provider<Tracker> {
    private final ApplicationComponent2 applicationComponent;

    CalnovoAnalyticsRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Tracker get() {
      Tracker tracker = applicationComponent.calnovoAnalyticsRepository();
      if (tracker == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return tracker;
    }
  }

  /**
   * Consumed by the magazine profile interactor and the SDK interactor.
   */
  private static class CalnovoSdkRepositoryProvider implements Provider<IssueLibraryManager> {
    private final ApplicationComponent2 applicationComponent;

    CalnovoSdkRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public IssueLibraryManager get() {
      IssueLibraryManager issueLibraryManager = applicationComponent.calnovoSdkRepository();
      if (issueLibraryManager == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return issueLibraryManager;
    }
  }

  /**
   * Consumed by the validation-state, checkout and purchase confirmation interactors.
   */
  private static class EntitlementApiRepositoryProvider implements Provider<IssueAccessService> {
    private final ApplicationComponent2 applicationComponent;

    EntitlementApiRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public IssueAccessService get() {
      IssueAccessService issueAccessService = applicationComponent.entitlementApiRepository();
      if (issueAccessService == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return issueAccessService;
    }
  }

  /**
   * Consumed only by the purchase confirmation interactor.
   */
  private static class AuthenticationDatabaseRepositoryProvider implements Provider<UserDataSource> {
    private final ApplicationComponent2 applicationComponent;

    AuthenticationDatabaseRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserDataSource get() {
      UserDataSource userDataSource = applicationComponent.authenticationDatabaseRepository();
      if (userDataSource == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return userDataSource;
    }
  }

  /**
   * Returns the id straight from the application component. There is no null check, unlike the
   * object-typed providers here.
   */
  private static class ProjectIdProvider implements Provider<Integer> {
    private final ApplicationComponent2 applicationComponent;

    ProjectIdProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Integer get() {
      return applicationComponent.getProjectId();
    }
  }

  /**
   * Consumed by the country-currency and purchase confirmation interactors.
   */
  private static class ProjectConfigurationRepositoryProvider implements Provider<CountryConsentDataSource> {
    private final ApplicationComponent2 applicationComponent;

    ProjectConfigurationRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CountryConsentDataSource get() {
      CountryConsentDataSource countryConsentDataSource = applicationComponent.projectConfigurationRepository();
      if (countryConsentDataSource == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return countryConsentDataSource;
    }
  }

  /**
   * Has the most consumers of any nested provider in this component. Each of them triggers a fresh
   * lookup on the application component when it calls get().
   */
  private static class NewsstandsBackendRepositoryProvider implements Provider<CatalogService> {
    private final ApplicationComponent2 applicationComponent;

    NewsstandsBackendRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CatalogService get() {
      CatalogService catalogService = applicationComponent.newsstandsBackendRepository();
      if (catalogService == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return catalogService;
    }
  }

  /**
   * Consumed only by the purchase confirmation interactor.
   */
  private static class CommerceApiRepositoryProvider implements Provider<PaymentService> {
    private final ApplicationComponent2 applicationComponent;

    CommerceApiRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public PaymentService get() {
      PaymentService paymentService = applicationComponent.commerceApiRepository();
      if (paymentService == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return paymentService;
    }
  }

  /**
   * Consumed by the recommendations interactor, the issue mapper, and the validation-state,
   * magazine profile and purchase confirmation interactors.
   */
  private static class ConfigurationRepositoryProvider implements Provider<AppConfig> {
    private final ApplicationComponent2 applicationComponent;

    ConfigurationRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AppConfig get() {
      AppConfig appConfig = applicationComponent.configurationRepository();
      if (appConfig == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return appConfig;
    }
  }

  /**
   * Consumed only by the purchase confirmation interactor.
   */
  private static class CatalogApiRepositoryProvider implements Provider<CountryRestrictionService> {
    private final ApplicationComponent2 applicationComponent;

    CatalogApiRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CountryRestrictionService get() {
      CountryRestrictionService countryRestrictionService = applicationComponent.catalogApiRepository();
      if (countryRestrictionService == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return countryRestrictionService;
    }
  }

  /**
   * Consumed only by the magazine profile interactor.
   */
  private static class ResourcesRepositoryProvider implements Provider<ResourceProvider> {
    private final ApplicationComponent2 applicationComponent;

    ResourcesRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ResourceProvider get() {
      ResourceProvider resourceProvider = applicationComponent.resourcesRepository();
      if (resourceProvider == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return resourceProvider;
    }
  }

  /**
   * Consumed only by the validation-state interactor.
   */
  private static class GoogleIapRepositoryProvider implements Provider<GooglePlayBillingSource> {
    private final ApplicationComponent2 applicationComponent;

    GoogleIapRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public GooglePlayBillingSource get() {
      GooglePlayBillingSource googlePlayBillingSource = applicationComponent.googleIapRepository();
      if (googlePlayBillingSource == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return googlePlayBillingSource;
    }
  }

  /**
   * Consumed only by the recommendations interactor.
   */
  private static class RecommendationsRepositoryProvider implements Provider<RecommendationsSource> {
    private final ApplicationComponent2 applicationComponent;

    RecommendationsRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public RecommendationsSource get() {
      RecommendationsSource recommendationsSource = applicationComponent.recommendationsRepository();
      if (recommendationsSource == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return recommendationsSource;
    }
  }

  /**
   * Consumed by the country-currency, validation-state, magazine profile, checkout and purchase
   * confirmation interactors, and by the magazine profile presenter directly.
   */
  private static class UserManagerRepositoryProvider implements Provider<UserPreferencesStore> {
    private final ApplicationComponent2 applicationComponent;

    UserManagerRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserPreferencesStore get() {
      UserPreferencesStore userPreferencesStore = applicationComponent.userManagerRepository();
      if (userPreferencesStore == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return userPreferencesStore;
    }
  }

  /**
   * Consumed only by the launcher shortcuts repository.
   */
  private static class AppProvider implements Provider<App> {
    private final ApplicationComponent2 applicationComponent;

    AppProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public App get() {
      App app = applicationComponent.app();
      if (app == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return app;
    }
  }

  /**
   * Consumed only by the validation-state interactor.
   */
  private static class FulfillmentApiRepositoryProvider implements Provider<SubscriptionService> {
    private final ApplicationComponent2 applicationComponent;

    FulfillmentApiRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public SubscriptionService get() {
      SubscriptionService subscriptionService = applicationComponent.fulfillmentApiRepository();
      if (subscriptionService == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return subscriptionService;
    }
  }

  /**
   * Consumed by the four list interactors and by the validation-state and purchase confirmation
   * interactors.
   */
  private static class NewsstandsDatabaseRepositoryProvider implements Provider<LibraryIssueDataSource> {
    private final ApplicationComponent2 applicationComponent;

    NewsstandsDatabaseRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public LibraryIssueDataSource get() {
      LibraryIssueDataSource libraryIssueDataSource = applicationComponent.newsstandsDatabaseRepository();
      if (libraryIssueDataSource == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return libraryIssueDataSource;
    }
  }

  /**
   * Its get() calls provideCoroutineDispatchers on the application component. The method name
   * differs from the pattern used by the other wrappers.
   */
  private static class CoroutineDispatchersProvider implements Provider<CoroutineDispatchers> {
    private final ApplicationComponent2 applicationComponent;

    CoroutineDispatchersProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CoroutineDispatchers get() {
      CoroutineDispatchers coroutineDispatchers = applicationComponent.provideCoroutineDispatchers();
      if (coroutineDispatchers == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return coroutineDispatchers;
    }
  }

  /**
   * Like the project id provider, this returns the value unchecked and is read only by purchase
   * confirmation.
   */
  private static class ApplicationIdProvider implements Provider<Integer> {
    private final ApplicationComponent2 applicationComponent;

    ApplicationIdProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Integer get() {
      return applicationComponent.getApplicationId();
    }
  }

  /**
   * Sets the presenter through the members injector and returns the same instance. The inject
   * overload ignores the return value.
   */
  private IssueListActivity injectIssueListActivity(IssueListActivity instance) {
    IssueListActivityMembersInjector.injectIssueListPresenter(instance, provideIssueListPresenter$app_releaseProvider.get());
    return instance;
  }

  private CategoryIssueListActivity injectCategoryIssueListActivity(
      CategoryIssueListActivity instance) {
    CategoryIssueListActivityMembersInjector.injectIssueListPresenter(instance, provideCategoryIssueListPresenter$app_releaseProvider.get());
    return instance;
  }

  private PublicationIssueListActivity injectPublicationIssueListActivity(
      PublicationIssueListActivity instance) {
    PublicationIssueListActivityMembersInjector.injectPublicationIssueListPresenter(instance, providePublicationIssueListPresenter$app_releaseProvider.get());
    return instance;
  }

  private RecommendedIssuesListActivity injectRecommendedIssuesListActivity(
      RecommendedIssuesListActivity instance) {
    RecommendedIssuesListActivityMembersInjector.injectRecommendationsPresenter(instance, provideRecommendationsIssueListPresenter$app_releaseProvider.get());
    return instance;
  }

  /**
   * Both presenters are fetched on every call. The issue list presenter goes through the
   * IssueListActivity injector and is the same instance any IssueListActivity injected by this
   * component receives. Its interactor provider is also shared with the campaign presenter.
   */
  private CampaignIssueListActivity injectCampaignIssueListActivity(
      CampaignIssueListActivity instance) {
    IssueListActivityMembersInjector.injectIssueListPresenter(instance, provideIssueListPresenter$app_releaseProvider.get());
    CampaignIssueListActivityMembersInjector.injectCampaignIssueListPresenter(instance, provideCampaignIssueListPresenter$app_releaseProvider.get());
    return instance;
  }

  /**
   * Calling get() here is the point where the magazine profile graph is first built, if no earlier
   * injection has built it.
   */
  private MagazineProfileActivity injectMagazineProfileActivity(
      MagazineProfileActivity instance) {
    MagazineProfileActivityMembersInjector.injectPresenter(instance, provideMagazineProfilePresenter$app_releaseProvider.get());
    return instance;
  }

  /**
   * This is the only way to create a component, since the constructor is private.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Wiring happens once, here. The Builder is not kept after initialize reads its three fields.
   */
  private DaggerIssueListComponent(Builder builder) {
    initialize(builder.issueModule, builder.activityModule, builder.applicationComponent);
  }

  /**
   * Collects the three required inputs. Each setter returns the builder for chaining, and calling
   * a setter again replaces the earlier value.
   */
  public static final class Builder {
    private IssueListModule issueModule;

    private ActivityModule2 activityModule;

    private ApplicationComponent2 applicationComponent;

    private Builder() {
    }

    public Builder issueModule(IssueListModule issueModule) {
      // A null argument is rejected immediately by Preconditions.checkNotNull with a
      // NullPointerException. This lets build tell "never set" apart from "set to null".
      this.issueModule = Preconditions.checkNotNull(issueModule);
      return this;
    }

    public Builder activityModule(ActivityModule2 activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Checks run in the order issue module, activity module, application component, and the first
     * missing one is named in the message. For example,
     * builder().issueModule(m).applicationComponent(c).build() throws IllegalStateException naming
     * ActivityModule2. Each successful build returns a new component with its own DoubleCheck
     * instances, so presenters are never shared across builds.
     */
    public IssueListComponent build() {
      if (issueModule == null) {
        throw new IllegalStateException(IssueListModule.class.getCanonicalName() + " must be set");
      }
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule2.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent2.class.getCanonicalName() + " must be set");
      }
      return new DaggerIssueListComponent(this);
    }
  }
}
