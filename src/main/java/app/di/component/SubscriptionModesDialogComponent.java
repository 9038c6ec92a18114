/*
 * Builds the object graph behind SubscriptionModesDialogFragment and gives the fragment its
 * presenter. Builder collects a SubscriptionModesDialogModule, a FragmentModule2 and an
 * ApplicationComponent2, and build() passes them to the private constructor, which runs initialize
 * once to assign every provider field. Application-wide services are reached through small nested
 * Provider classes that ask the ApplicationComponent2 again on each get(). The module-made
 * interactors, the fragment, the navigator and the presenter are wrapped in DoubleCheck, so each
 * is created at most once per component instance. inject then pulls the presenter from the end of
 * that chain and hands it, with the fragment, to SubscriptionModesDialogInjector.injectPresenter.
 */
package app.di.component;

import androidx.fragment.app.Fragment;

import app.domain.interactor.PaymentRepository;
import app.domain.interactor.RecommendationTracker;
import app.injection.module.FragmentProviderFactory;
import app.injection.module.NavigatorFactory;
import app.injection.module.SubscriptionModesDialogModule;
import app.injection.module.CountryCurrencyModule;
import app.injection.module.IssueValidationStateModule2;
import app.injection.module.MagazineProfileModule;
import app.injection.module.PurchaseModule;
import app.injection.module.RecommendationsModule;
import app.injection.module.SubscriptionDialogPresenterModule;
import app.injection.module.FragmentModule2;
import app.domain.interactor.CountryCurrencyProvider;
import app.domain.interactor.IssueAccessRepository;
import app.domain.interactor.MagazineProfileInteractor;
import app.navigation.Navigator;
import app.issue.detail.view.MagazineSubscriptionDialogView;
import app.issue.mapping.IssueMapperFactory;
import app.issue.mapping.PriceMapperFactory;
import app.coroutines.CoroutineDispatchers;
import app.resources.ResourceProvider;
import app.service.IssueTocService;
import app.tracking.api.Tracker;
import app.issue.IssueLibraryManager;
import app.store.GooglePlayBillingSource;
import app.service.SubscriptionService;
import app.recommend.RecommendationsSource;
import app.service.CountryRestrictionService;
import app.data.source.CountryConsentDataSource;
import app.service.IssueAccessService;
import app.data.source.LibraryIssueDataSource;
import app.service.PaymentService;
import app.service.CatalogService;
import app.data.source.UserDataSource;
import app.config2.AppConfig;
import app.preferences.UserPreferencesStore;
import com.calnovo.baseapplication.common.presentation.issue.view.custom.SubscriptionModesDialogFragment;
import com.calnovo.baseapplication.common.presentation.issue.view.custom.SubscriptionModesDialogInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Every field is assigned only inside initialize, which only the constructor calls, so one
 * instance of this class acts as one scope for all its DoubleCheck-wrapped bindings.
 */
public final class SubscriptionModesDialogComponent implements SubscriptionComponent {
  /**
   * Fields typed as the nested wrapper classes cache nothing and defer to ApplicationComponent2 on
   * each get(). Every field typed Provider<...> holds a DoubleCheck-wrapped binding instead.
   */
  private ResourcesRepositoryProvider resourcesRepositoryProvider;

  private SdkRepositoryProvider calnovoSdkRepositoryProvider;

  private AnalyticsRepositoryProvider calnovoAnalyticsRepositoryProvider;

  private ConfigurationRepositoryProvider configurationRepositoryProvider;

  private NewsstandsBackendRepositoryProvider newsstandsBackendRepositoryProvider;

  /**
   * Supplies an Integer application id. PurchaseModule is its only consumer, as it is for
   * getProjectIdProvider.
   */
  private ApplicationIdProvider getApplicationIdProvider;

  private RecommendationsRepositoryProvider recommendationsRepositoryProvider;

  private CommerceApiRepositoryProvider commerceApiRepositoryProvider;

  private FulfillmentApiRepositoryProvider fulfillmentApiRepositoryProvider;

  private GoogleIapRepositoryProvider googleIapRepositoryProvider;

  private ProjectConfigurationRepositoryProvider projectConfigurationRepositoryProvider;

  /**
   * Despite its name, supplies a CountryRestrictionService, and PurchaseModule is its only
   * consumer.
   */
  private CatalogApiRepositoryProvider catalogApiRepositoryProvider;

  /**
   * Passed to both PurchaseModule and IssueValidationStateModule2, so within one component both
   * receive the same cached CountryCurrencyProvider.
   */
  private Provider<CountryCurrencyProvider> provideCountryCurrencyInteractorProvider;

  private ProjectIdProvider getProjectIdProvider;

  private NewsstandsDatabaseRepositoryProvider newsstandsDatabaseRepositoryProvider;

  private EntitlementApiRepositoryProvider entitlementApiRepositoryProvider;

  private UserManagerRepositoryProvider userManagerRepositoryProvider;

  private CoroutineDispatchersProvider provideCoroutineDispatchersProvider;

  private ApiSearchMiddlewareRepositoryProvider apiSearchMiddlewareRepositoryProvider;

  /**
   * Read only by SubscriptionDialogPresenterModule; the PaymentRepository it yields is built from
   * the widest set of dependencies in this component.
   */
  private Provider<PaymentRepository> providePurchaseInteractorProvider;

  private Provider<RecommendationTracker>
      provideRecommendationsInteractorProvider;

  /**
   * Not wrapped in DoubleCheck, so this component does no caching of what it produces. The same
   * factory object is handed to both IssueValidationStateModule2 and
   * SubscriptionDialogPresenterModule.
   */
  private IssueMapperFactory issueMapperProvider;

  private Provider<IssueAccessRepository>
      provideIssueValidationStateInteractorProvider;

  private AuthenticationDatabaseRepositoryProvider authenticationDatabaseRepositoryProvider;

  private Provider<MagazineProfileInteractor>
      provideMagazineProfileInteractorProvider;

  /**
   * Comes from FragmentModule2, and the navigator binding is its only consumer.
   */
  private Provider<Fragment> fragmentProvider;

  private Provider<Navigator> provideNavigatorProvider;

  /**
   * End of the dependency chain and the only binding that inject reads.
   */
  private Provider<MagazineSubscriptionDialogView>
      provideSubscriptionDialogPresenterProvider;

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each create call receives the current value of the fields passed to it, so
   * a field must be assigned before any later line passes it on; moving a line below its first use
   * would hand that factory null. No ApplicationComponent2 method runs during this method, because
   * the wrapper constructors only keep the reference.
   */
  private void initialize(final Builder builder) {
    this.userManagerRepositoryProvider = new UserManagerRepositoryProvider(builder.applicationComponent);
    this.configurationRepositoryProvider = new ConfigurationRepositoryProvider(builder.applicationComponent);
    this.commerceApiRepositoryProvider = new CommerceApiRepositoryProvider(builder.applicationComponent);
    this.authenticationDatabaseRepositoryProvider = new AuthenticationDatabaseRepositoryProvider(builder.applicationComponent);
    this.newsstandsBackendRepositoryProvider = new NewsstandsBackendRepositoryProvider(builder.applicationComponent);
    this.newsstandsDatabaseRepositoryProvider = new NewsstandsDatabaseRepositoryProvider(builder.applicationComponent);
    this.entitlementApiRepositoryProvider = new EntitlementApiRepositoryProvider(builder.applicationComponent);
    this.projectConfigurationRepositoryProvider = new ProjectConfigurationRepositoryProvider(builder.applicationComponent);
    this.catalogApiRepositoryProvider = new CatalogApiRepositoryProvider(builder.applicationComponent);
    // Needs the newsstandsBackend, userManager and projectConfiguration wrappers, all assigned
    // above. DoubleCheck makes the first get() create the CountryCurrencyProvider, and later calls
    // return that same object.
    this.provideCountryCurrencyInteractorProvider = DoubleCheck.provider(CountryCurrencyModule.create(builder.subscriptionModesDialogModule, newsstandsBackendRepositoryProvider, userManagerRepositoryProvider, projectConfigurationRepositoryProvider));
    // The project and application id wrappers are assigned just before PurchaseModule, their only
    // consumer.
    this.getProjectIdProvider = new ProjectIdProvider(builder.applicationComponent);
    this.getApplicationIdProvider = new ApplicationIdProvider(builder.applicationComponent);
    // Takes twelve providers after the module, among them the cached country-currency binding, so
    // it must follow every one of those assignments.
    this.providePurchaseInteractorProvider = DoubleCheck.provider(PurchaseModule.create(builder.subscriptionModesDialogModule, commerceApiRepositoryProvider, authenticationDatabaseRepositoryProvider, newsstandsBackendRepositoryProvider, newsstandsDatabaseRepositoryProvider, entitlementApiRepositoryProvider, userManagerRepositoryProvider, configurationRepositoryProvider, projectConfigurationRepositoryProvider, catalogApiRepositoryProvider, provideCountryCurrencyInteractorProvider, getProjectIdProvider, getApplicationIdProvider));
    this.recommendationsRepositoryProvider = new RecommendationsRepositoryProvider(builder.applicationComponent);
    // Combines the configuration wrapper with recommendationsRepositoryProvider, which is assigned
    // on the line above and used nowhere else.
    this.provideRecommendationsInteractorProvider = DoubleCheck.provider(RecommendationsModule.create(builder.subscriptionModesDialogModule, configurationRepositoryProvider, recommendationsRepositoryProvider));
    this.fulfillmentApiRepositoryProvider = new FulfillmentApiRepositoryProvider(builder.applicationComponent);
    this.googleIapRepositoryProvider = new GoogleIapRepositoryProvider(builder.applicationComponent);
    // PriceMapperFactory.create() takes no arguments here, and the result is stored unwrapped so
    // two later bindings can share this factory.
    this.issueMapperProvider = IssueMapperFactory.create(PriceMapperFactory.create(), configurationRepositoryProvider);
    // Depends on the country-currency binding and on issueMapperProvider, so it has to come after
    // both. fulfillmentApiRepositoryProvider and googleIapRepositoryProvider, assigned just above,
    // are used only here.
    this.provideIssueValidationStateInteractorProvider = DoubleCheck.provider(IssueValidationStateModule2.create(builder.subscriptionModesDialogModule, configurationRepositoryProvider, userManagerRepositoryProvider, entitlementApiRepositoryProvider, fulfillmentApiRepositoryProvider, googleIapRepositoryProvider, newsstandsDatabaseRepositoryProvider, newsstandsBackendRepositoryProvider, provideCountryCurrencyInteractorProvider, issueMapperProvider));
    // The sdk, apiSearchMiddleware and resources wrappers assigned here are used only by
    // MagazineProfileModule. The analytics and coroutine wrappers are reused by the presenter
    // module.
    this.calnovoSdkRepositoryProvider = new SdkRepositoryProvider(builder.applicationComponent);
    this.calnovoAnalyticsRepositoryProvider = new AnalyticsRepositoryProvider(builder.applicationComponent);
    this.apiSearchMiddlewareRepositoryProvider = new ApiSearchMiddlewareRepositoryProvider(builder.applicationComponent);
    this.resourcesRepositoryProvider = new ResourcesRepositoryProvider(builder.applicationComponent);
    this.provideCoroutineDispatchersProvider = new CoroutineDispatchersProvider(builder.applicationComponent);
    // Consumes the cached recommendations and issue-validation interactors, so it must follow
    // both. Through them it shares their single instances with any other holder inside this
    // component.
    this.provideMagazineProfileInteractorProvider = DoubleCheck.provider(MagazineProfileModule.create(builder.subscriptionModesDialogModule, userManagerRepositoryProvider, configurationRepositoryProvider, provideRecommendationsInteractorProvider, provideIssueValidationStateInteractorProvider, calnovoSdkRepositoryProvider, calnovoAnalyticsRepositoryProvider, apiSearchMiddlewareRepositoryProvider, resourcesRepositoryProvider, provideCoroutineDispatchersProvider));
    // Wrapped in DoubleCheck, so the navigator and any other reader within one component see the
    // same Fragment object.
    this.fragmentProvider = DoubleCheck.provider(FragmentProviderFactory.create(builder.fragmentModule));
    // Must come after fragmentProvider, since the navigator factory receives that field's value at
    // this point.
    this.provideNavigatorProvider = DoubleCheck.provider(NavigatorFactory.create(builder.fragmentModule, fragmentProvider));
    // Assigned last because it gathers the purchase interactor, magazine profile interactor, issue
    // mapper and navigator built above, plus the userManager, configuration, analytics and
    // coroutine wrappers.
    this.provideSubscriptionDialogPresenterProvider = DoubleCheck.provider(SubscriptionDialogPresenterModule.create(builder.subscriptionModesDialogModule, userManagerRepositoryProvider, configurationRepositoryProvider, providePurchaseInteractorProvider, provideMagazineProfileInteractorProvider, issueMapperProvider, provideNavigatorProvider, calnovoAnalyticsRepositoryProvider, provideCoroutineDispatchersProvider));
  }

  /**
   * The first get() makes DoubleCheck create the presenter, and later injections through the same
   * component reuse that instance. The fragment is returned unchanged for chaining, but inject
   * ignores the return value.
   */
  private SubscriptionModesDialogFragment injectSubscriptionModesDialogFragment(
      SubscriptionModesDialogFragment instance) {
    SubscriptionModesDialogInjector.injectPresenter(instance, provideSubscriptionDialogPresenterProvider.get());
    return instance;
  }

  @Override
  public void inject(SubscriptionModesDialogFragment subscriptionModesDialogFragment) {
    injectSubscriptionModesDialogFragment(subscriptionModesDialogFragment);
  }

  /**
   * Reachable only through Builder.build(), which has already checked that all three inputs are
   * set.
   */
  private SubscriptionModesDialogComponent(Builder builder) {
    initialize(builder);

  }

  /**
   * Asks the application component for CoroutineDispatchers on every get() instead of caching it.
   * A null result is turned into a NullPointerException, so a missing binding fails at lookup
   * rather than later inside a consumer.
   */
  private static class CoroutineDispatchersProvider implements Provider<CoroutineDispatchers> {
    private final ApplicationComponent2 applicationComponent;

    CoroutineDispatchersProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CoroutineDispatchers get() {
      CoroutineDispatchers provideCoroutineDispatchers = applicationComponent.provideCoroutineDispatchers();
      if (provideCoroutineDispatchers == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provideCoroutineDispatchers;
    }
  }

  /**
   * Same null-checked pass-through pattern, supplying the ResourceProvider from
   * resourcesRepository().
   */
  private static class ResourcesRepositoryProvider implements Provider<ResourceProvider> {
    private final ApplicationComponent2 applicationComponent;

    ResourcesRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ResourceProvider get() {
      ResourceProvider resourcesRepository = applicationComponent.resourcesRepository();
      if (resourcesRepository == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return resourcesRepository;
    }
  }

  /**
   * Supplies an IssueTocService from apiSearchMiddlewareRepository(), failing with
   * NullPointerException if that returns null.
   */
  private static class ApiSearchMiddlewareRepositoryProvider implements Provider<IssueTocService> {
    private final ApplicationComponent2 applicationComponent;

    ApiSearchMiddlewareRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public IssueTocService get() {
      IssueTocService apiSearchMiddlewareRepository = applicationComponent.apiSearchMiddlewareRepository();
      if (apiSearchMiddlewareRepository == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return apiSearchMiddlewareRepository;
    }
  }

  /**
   * Supplies the Tracker used by both the magazine profile and presenter bindings, and rejects a
   * null result.
   */
  private static class AnalyticsRepositoryProvider implements Provider<Tracker> {
    private final ApplicationComponent2 applicationComponent;

    AnalyticsRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Tracker get() {
      Tracker calnovoAnalyticsRepository = applicationComponent.calnovoAnalyticsRepository();
      if (calnovoAnalyticsRepository == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return calnovoAnalyticsRepository;
    }
  }

  /**
   * Supplies an IssueLibraryManager from calnovoSdkRepository(), and rejects a null result.
   */
  private static class SdkRepositoryProvider implements Provider<IssueLibraryManager> {
    private final ApplicationComponent2 applicationComponent;

    SdkRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public IssueLibraryManager get() {
      IssueLibraryManager calnovoSdkRepository = applicationComponent.calnovoSdkRepository();
      if (calnovoSdkRepository == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return calnovoSdkRepository;
    }
  }

  /**
   * Supplies the GooglePlayBillingSource that only IssueValidationStateModule2 receives, and
   * throws if the application component returns null.
   */
  private static class GoogleIapRepositoryProvider implements Provider<GooglePlayBillingSource> {
    private final ApplicationComponent2 applicationComponent;

    GoogleIapRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public GooglePlayBillingSource get() {
      GooglePlayBillingSource googleIapRepository = applicationComponent.googleIapRepository();
      if (googleIapRepository == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return googleIapRepository;
    }
  }

  /**
   * Supplies a SubscriptionService from fulfillmentApiRepository(), and rejects a null result.
   */
  private static class FulfillmentApiRepositoryProvider implements Provider<SubscriptionService> {
    private final ApplicationComponent2 applicationComponent;

    FulfillmentApiRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public SubscriptionService get() {
      SubscriptionService fulfillmentApiRepository = applicationComponent.fulfillmentApiRepository();
      if (fulfillmentApiRepository == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return fulfillmentApiRepository;
    }
  }

  /**
   * Supplies the RecommendationsSource consumed only by RecommendationsModule, with the same null
   * check as the other wrappers.
   */
  private static class RecommendationsRepositoryProvider implements Provider<RecommendationsSource> {
    private final ApplicationComponent2 applicationComponent;

    RecommendationsRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public RecommendationsSource get() {
      RecommendationsSource recommendationsRepository = applicationComponent.recommendationsRepository();
      if (recommendationsRepository == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return recommendationsRepository;
    }
  }

  /**
   * Unlike most wrappers here, this one has no null check. It returns whatever getApplicationId()
   * gives on each call.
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
   * Also has no null check, and queries getProjectId() again on every get().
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
   * Supplies a CountryRestrictionService from catalogApiRepository(), and throws if it is null.
   */
  private static class CatalogApiRepositoryProvider implements Provider<CountryRestrictionService> {
    private final ApplicationComponent2 applicationComponent;

    CatalogApiRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CountryRestrictionService get() {
      CountryRestrictionService catalogApiRepository = applicationComponent.catalogApiRepository();
      if (catalogApiRepository == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return catalogApiRepository;
    }
  }

  /**
   * Supplies a CountryConsentDataSource, which feeds both the country-currency and purchase
   * bindings.
   */
  private static class ProjectConfigurationRepositoryProvider implements Provider<CountryConsentDataSource> {
    private final ApplicationComponent2 applicationComponent;

    ProjectConfigurationRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CountryConsentDataSource get() {
      CountryConsentDataSource projectConfigurationRepository = applicationComponent.projectConfigurationRepository();
      if (projectConfigurationRepository == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return projectConfigurationRepository;
    }
  }

  /**
   * Supplies an IssueAccessService, which feeds both the purchase and issue-validation bindings.
   */
  private static class EntitlementApiRepositoryProvider implements Provider<IssueAccessService> {
    private final ApplicationComponent2 applicationComponent;

    EntitlementApiRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public IssueAccessService get() {
      IssueAccessService entitlementApiRepository = applicationComponent.entitlementApiRepository();
      if (entitlementApiRepository == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return entitlementApiRepository;
    }
  }

  /**
   * Supplies a LibraryIssueDataSource from newsstandsDatabaseRepository(), and rejects a null
   * result.
   */
  private static class NewsstandsDatabaseRepositoryProvider implements Provider<LibraryIssueDataSource> {
    private final ApplicationComponent2 applicationComponent;

    NewsstandsDatabaseRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public LibraryIssueDataSource get() {
      LibraryIssueDataSource newsstandsDatabaseRepository = applicationComponent.newsstandsDatabaseRepository();
      if (newsstandsDatabaseRepository == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return newsstandsDatabaseRepository;
    }
  }

  /**
   * Supplies the CatalogService passed to the country-currency, purchase and issue-validation
   * bindings.
   */
  private static class NewsstandsBackendRepositoryProvider implements Provider<CatalogService> {
    private final ApplicationComponent2 applicationComponent;

    NewsstandsBackendRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CatalogService get() {
      CatalogService newsstandsBackendRepository = applicationComponent.newsstandsBackendRepository();
      if (newsstandsBackendRepository == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return newsstandsBackendRepository;
    }
  }

  /**
   * Supplies a UserDataSource that only PurchaseModule receives.
   */
  private static class AuthenticationDatabaseRepositoryProvider implements Provider<UserDataSource> {
    private final ApplicationComponent2 applicationComponent;

    AuthenticationDatabaseRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserDataSource get() {
      UserDataSource authenticationDatabaseRepository = applicationComponent.authenticationDatabaseRepository();
      if (authenticationDatabaseRepository == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return authenticationDatabaseRepository;
    }
  }

  /**
   * Supplies a PaymentService from commerceApiRepository(), and rejects a null result.
   */
  private static class CommerceApiRepositoryProvider implements Provider<PaymentService> {
    private final ApplicationComponent2 applicationComponent;

    CommerceApiRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public PaymentService get() {
      PaymentService commerceApiRepository = applicationComponent.commerceApiRepository();
      if (commerceApiRepository == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return commerceApiRepository;
    }
  }

  /**
   * Supplies AppConfig, the most widely shared input: it feeds the purchase, recommendations,
   * issue-mapper, issue-validation, magazine profile and presenter bindings.
   */
  private static class ConfigurationRepositoryProvider implements Provider<AppConfig> {
    private final ApplicationComponent2 applicationComponent;

    ConfigurationRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AppConfig get() {
      AppConfig configurationRepository = applicationComponent.configurationRepository();
      if (configurationRepository == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return configurationRepository;
    }
  }

  /**
   * Supplies a UserPreferencesStore, which every module binding in initialize except
   * recommendations receives.
   */
  private static class UserManagerRepositoryProvider implements Provider<UserPreferencesStore> {
    private final ApplicationComponent2 applicationComponent;

    UserManagerRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserPreferencesStore get() {
      UserPreferencesStore userManagerRepository = applicationComponent.userManagerRepository();
      if (userManagerRepository == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return userManagerRepository;
    }
  }

  /**
   * Setters may be called in any order and more than once, with the last value winning. Each
   * setter rejects null immediately through Preconditions.checkNotNull.
   */
  public static final class Builder {
    private SubscriptionModesDialogModule subscriptionModesDialogModule;

    private FragmentModule2 fragmentModule;

    private ApplicationComponent2 applicationComponent;

    /**
     * Private so instances come only from SubscriptionModesDialogComponent.builder().
     */
    private Builder() {
    }

    public Builder applicationComponent(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * All three inputs are required, and checkBuilderRequirement throws IllegalStateException for
     * any that was never set. Each call returns a new component with its own DoubleCheck caches,
     * so cached objects are not shared between components built from separate calls. Callers see
     * only the SubscriptionComponent interface.
     */
    public SubscriptionComponent build() {
      Preconditions.checkBuilderRequirement(subscriptionModesDialogModule, SubscriptionModesDialogModule.class);
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule2.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent2.class);
      return new SubscriptionModesDialogComponent(this);
    }

    public Builder fragmentModule(FragmentModule2 fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder subscriptionModesDialogModule(SubscriptionModesDialogModule subscriptionModesDialogModule) {
      this.subscriptionModesDialogModule = Preconditions.checkNotNull(subscriptionModesDialogModule);
      return this;
    }
  }
}
