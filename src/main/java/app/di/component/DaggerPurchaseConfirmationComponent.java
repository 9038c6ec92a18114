/*
 * Assembles the objects behind PurchaseConfirmationActivity. A presenter is fed by a view,
 * purchase, payment-profile and price interactors, an error reporter, a region provider, the
 * navigator and several application services. The builder gathers three parts, build() validates
 * them, and the constructor's single initialize() call stores every provider in a field, the
 * forwarding ones included. No object is created at that point; objects appear only when inject()
 * asks the presenter provider for its value, which pulls the whole chain in dependency order.
 * Cached providers mean that a shared interactor, such as the country and currency provider, is
 * one instance within a component.
 */
package app.di.component;

import android.app.Activity;

import app.config2.AppConfig;
import app.coroutines.CoroutineDispatchers;
import app.data.source.CountryConsentDataSource;
import app.data.source.LibraryIssueDataSource;
import app.data.source.UserDataSource;
import app.domain.interactor.CountryCurrencyProvider;
import app.domain.interactor.ErrorReporter;
import app.domain.interactor.PaymentProfileCountryMatcher;
import app.domain.interactor.PaymentProfileInteractor2;
import app.domain.interactor.PaymentProfileStore;
import app.domain.interactor.PaymentRepository;
import app.domain.interactor.ProductPriceRepository;
import app.injection.module.ActivityFactory;
import app.injection.module.ActivityModule2;
import app.injection.module.CheckoutErrorLogFactory;
import app.injection.module.CheckoutMatchCountryInteractorFactory;
import app.injection.module.CheckoutPaymentInfoInteractorFactory;
import app.injection.module.CheckoutPaymentInfoStorageFactory;
import app.injection.module.CheckoutPresenterFactory;
import app.injection.module.CheckoutProductPriceInteractorFactory;
import app.injection.module.CheckoutPurchaseInteractorFactory;
import app.injection.module.CheckoutRegionsFactory;
import app.injection.module.CheckoutViewFactory;
import app.injection.module.CountryCurrencyInteractorFactory;
import app.injection.module.NavigatorFactory2;
import app.injection.module.PurchaseConfirmationModule;
import app.issue.detail.view.PaymentMethodView;
import app.issue.detail.view.PaymentView;
import app.navigation.Navigator;
import app.preferences.UserPreferencesStore;
import app.resources.CountryStateProvider;
import app.service.CatalogService;
import app.service.CountryRestrictionService;
import app.service.IssueAccessService;
import app.service.PaymentService;
import app.tracking.api.Tracker;
import com.calnovo.baseapplication.common.presentation.issue.view.activity.PurchaseConfirmationActivity;
import com.calnovo.baseapplication.common.presentation.issue.view.activity.PurchaseConfirmationActivityMembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Object graph for PurchaseConfirmationActivity, built from an ActivityModule2, a
 * PurchaseConfirmationModule and the application component. Application-level services arrive
 * through the non-caching forwarding providers below; objects wrapped in DoubleCheck exist once per
 * instance of this class.
 */
public final class DaggerPurchaseConfirmationComponent implements PurchaseConfirmationComponent {
  /**
   * Holds no object; each get() asks the application component again. Passed only to the purchase
   * interactor and the payment profile interactor.
   */
  private CommerceApiRepositoryProvider commerceApiRepositoryProvider;

  /**
   * Like the commerce provider, this one goes only to the purchase interactor and the payment
   * profile interactor.
   */
  private AuthenticationDatabaseRepositoryProvider authenticationDatabaseRepositoryProvider;

  /**
   * The most widely shared catalog source: four factories take it (country and currency, purchase,
   * country matcher and product price).
   */
  private NewsstandsBackendRepositoryProvider newsstandsBackendRepositoryProvider;

  /**
   * Taken by the purchase interactor and the product price interactor.
   */
  private NewsstandsDatabaseRepositoryProvider newsstandsDatabaseRepositoryProvider;

  /**
   * Taken only by the purchase interactor.
   */
  private EntitlementApiRepositoryProvider entitlementApiRepositoryProvider;

  /**
   * Passed to six factories, the presenter included. Each of them receives this same forwarding
   * provider, so they all see whatever the application component returns at the time of the call.
   */
  private UserManagerRepositoryProvider userManagerRepositoryProvider;

  /**
   * Taken by the purchase interactor and by the presenter.
   */
  private ConfigurationRepositoryProvider configurationRepositoryProvider;

  /**
   * Taken by the country and currency provider and by the purchase interactor.
   */
  private ProjectConfigurationRepositoryProvider projectConfigurationRepositoryProvider;

  /**
   * Taken only by the purchase interactor.
   */
  private CatalogApiRepositoryProvider catalogApiRepositoryProvider;

  /**
   * Taken by the payment profile interactor and by the presenter.
   */
  private CalnovoAnalyticsRepositoryProvider calnovoAnalyticsRepositoryProvider;

  /**
   * Taken only by the presenter.
   */
  private CoroutineDispatchersProvider coroutineDispatchersProvider;

  /**
   * Taken by the purchase interactor and the payment profile interactor; the application id below
   * goes only to the purchase interactor.
   */
  private ProjectIdProvider projectIdProvider;

  private ApplicationIdProvider applicationIdProvider;

  private Provider<Activity> activityProvider;

  private Provider<Navigator> navigatorProvider;

  /**
   * View built from the module alone; the presenter factory is its only consumer.
   */
  private Provider<PaymentMethodView> viewProvider;

  /**
   * Shared by the purchase and price interactors. Because it is cached, both receive one instance
   * within a component.
   */
  private Provider<CountryCurrencyProvider> countryCurrencyInteractorProvider;

  private Provider<PaymentRepository> purchaseInteractorProvider;

  /**
   * Consumed only by the country matcher factory, never by the presenter directly.
   */
  private Provider<PaymentProfileStore> paymentInfoStorageInteractorProvider;

  /**
   * Consumed only by the payment profile interactor factory, whose result then goes to the
   * presenter.
   */
  private Provider<PaymentProfileCountryMatcher> paymentProfileMatchCountryInteractorProvider;

  private Provider<PaymentProfileInteractor2> paymentInfoInteractorProvider;

  private Provider<ProductPriceRepository> productPriceInteractorProvider;

  /**
   * This and the region provider below are built from the module with no other inputs.
   */
  private Provider<ErrorReporter> errorLogRepositoryProvider;

  private Provider<CountryStateProvider> regionsRepositoryProvider;

  /**
   * Read only by injectPurchaseConfirmationActivity; the presenter is exposed under the
   * PaymentView type, while the view it receives is a PaymentMethodView.
   */
  private Provider<PaymentView> presenterProvider;

  /**
   * Private, so initialize() runs only after Builder.build() has checked all three parts.
   */
  private DaggerPurchaseConfirmationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each factory captures the provider fields passed to it, so a field is assigned before the
   * factories that take it: the country and currency before the purchase and price interactors,
   * the profile store before the country matcher and that matcher before the payment profile
   * interactor. The presenter comes last.
   */
  private void initialize(final Builder builder) {
    // The forwarding providers come first because they depend only on the application component,
    // and the later factories take them as arguments.
    this.commerceApiRepositoryProvider = new CommerceApiRepositoryProvider(builder.applicationComponent);
    this.authenticationDatabaseRepositoryProvider =
        new AuthenticationDatabaseRepositoryProvider(builder.applicationComponent);
    this.newsstandsBackendRepositoryProvider =
        new NewsstandsBackendRepositoryProvider(builder.applicationComponent);
    this.newsstandsDatabaseRepositoryProvider =
        new NewsstandsDatabaseRepositoryProvider(builder.applicationComponent);
    this.entitlementApiRepositoryProvider = new EntitlementApiRepositoryProvider(builder.applicationComponent);
    this.userManagerRepositoryProvider = new UserManagerRepositoryProvider(builder.applicationComponent);
    this.configurationRepositoryProvider = new ConfigurationRepositoryProvider(builder.applicationComponent);
    this.projectConfigurationRepositoryProvider =
        new ProjectConfigurationRepositoryProvider(builder.applicationComponent);
    this.catalogApiRepositoryProvider = new CatalogApiRepositoryProvider(builder.applicationComponent);
    this.calnovoAnalyticsRepositoryProvider =
        new CalnovoAnalyticsRepositoryProvider(builder.applicationComponent);
    this.coroutineDispatchersProvider = new CoroutineDispatchersProvider(builder.applicationComponent);
    // Both ids are Provider<Integer>; the purchase interactor factory takes the project id first.
    this.projectIdProvider = new ProjectIdProvider(builder.applicationComponent);
    this.applicationIdProvider = new ApplicationIdProvider(builder.applicationComponent);
    // The activity is assigned before the navigator because the navigator factory captures the
    // activity provider.
    this.activityProvider = DoubleCheck.provider(ActivityFactory.create(builder.activityModule));
    this.navigatorProvider =
        DoubleCheck.provider(NavigatorFactory2.create(builder.activityModule, activityProvider));
    this.viewProvider = DoubleCheck.provider(CheckoutViewFactory.create(builder.purchaseConfirmationModule));
    // Takes the catalog service, the preference store and the consent data source. Its provider
    // must exist before the purchase and price interactor factories run, since both capture it.
    this.countryCurrencyInteractorProvider =
        DoubleCheck.provider(
            CountryCurrencyInteractorFactory.create(
                builder.purchaseConfirmationModule,
                newsstandsBackendRepositoryProvider,
                userManagerRepositoryProvider,
                projectConfigurationRepositoryProvider));
    // Twelve providers beyond the module go in positionally. Because providers rather than objects
    // are passed, none of these services is fetched until the purchase interactor itself is first
    // requested.
    this.purchaseInteractorProvider =
        DoubleCheck.provider(
            CheckoutPurchaseInteractorFactory.create(
                builder.purchaseConfirmationModule,
                commerceApiRepositoryProvider,
                authenticationDatabaseRepositoryProvider,
                newsstandsBackendRepositoryProvider,
                newsstandsDatabaseRepositoryProvider,
                entitlementApiRepositoryProvider,
                userManagerRepositoryProvider,
                configurationRepositoryProvider,
                projectConfigurationRepositoryProvider,
                catalogApiRepositoryProvider,
                countryCurrencyInteractorProvider,
                projectIdProvider,
                applicationIdProvider));
    // The profile store needs only the preference store, and must be assigned before the matcher
    // factory that captures it.
    this.paymentInfoStorageInteractorProvider =
        DoubleCheck.provider(
            CheckoutPaymentInfoStorageFactory.create(
                builder.purchaseConfirmationModule, userManagerRepositoryProvider));
    // The matcher combines the catalog service, the profile store just built and the preference
    // store.
    this.paymentProfileMatchCountryInteractorProvider =
        DoubleCheck.provider(
            CheckoutMatchCountryInteractorFactory.create(
                builder.purchaseConfirmationModule,
                newsstandsBackendRepositoryProvider,
                paymentInfoStorageInteractorProvider,
                userManagerRepositoryProvider));
    // Takes the project id but not the application id, and receives the matcher rather than the
    // profile store directly.
    this.paymentInfoInteractorProvider =
        DoubleCheck.provider(
            CheckoutPaymentInfoInteractorFactory.create(
                builder.purchaseConfirmationModule,
                commerceApiRepositoryProvider,
                authenticationDatabaseRepositoryProvider,
                calnovoAnalyticsRepositoryProvider,
                paymentProfileMatchCountryInteractorProvider,
                projectIdProvider));
    // Receives the same cached country and currency provider as the purchase interactor, so both
    // see one instance.
    this.productPriceInteractorProvider =
        DoubleCheck.provider(
            CheckoutProductPriceInteractorFactory.create(
                builder.purchaseConfirmationModule,
                countryCurrencyInteractorProvider,
                newsstandsDatabaseRepositoryProvider,
                newsstandsBackendRepositoryProvider,
                userManagerRepositoryProvider));
    // With no inputs besides the module, the error reporter and the region provider only have to
    // be assigned before the presenter.
    this.errorLogRepositoryProvider =
        DoubleCheck.provider(CheckoutErrorLogFactory.create(builder.purchaseConfirmationModule));
    this.regionsRepositoryProvider =
        DoubleCheck.provider(CheckoutRegionsFactory.create(builder.purchaseConfirmationModule));
    // Eleven providers feed the presenter, so it must be assigned last. It receives the payment
    // profile interactor, but the store and matcher behind that interactor are not passed to it
    // directly.
    this.presenterProvider =
        DoubleCheck.provider(
            CheckoutPresenterFactory.create(
                builder.purchaseConfirmationModule,
                viewProvider,
                purchaseInteractorProvider,
                paymentInfoInteractorProvider,
                userManagerRepositoryProvider,
                configurationRepositoryProvider,
                productPriceInteractorProvider,
                errorLogRepositoryProvider,
                navigatorProvider,
                calnovoAnalyticsRepositoryProvider,
                regionsRepositoryProvider,
                coroutineDispatchersProvider));
  }

  /**
   * Returns the instance it was given; inject() ignores that return value.
   */
  private PurchaseConfirmationActivity injectPurchaseConfirmationActivity(
      PurchaseConfirmationActivity instance) {
    // The first call creates the presenter and, beneath it, every cached interactor it depends on.
    // Later calls on the same component hand out that same presenter.
    PurchaseConfirmationActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  @Override
  public void inject(PurchaseConfirmationActivity purchaseConfirmationActivity) {
    injectPurchaseConfirmationActivity(purchaseConfirmationActivity);
  }

  /**
   * Setters reject null immediately with NullPointerException, a repeated call replaces the
   * earlier value, and the call order does not matter.
   */
  public static final class Builder {
    private ApplicationComponent2 applicationComponent;

    private ActivityModule2 activityModule;

    private PurchaseConfirmationModule purchaseConfirmationModule;

    private Builder() {
    }

    public Builder applicationComponent(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public Builder activityModule(ActivityModule2 activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder purchaseConfirmationModule(PurchaseConfirmationModule purchaseConfirmationModule) {
      this.purchaseConfirmationModule = Preconditions.checkNotNull(purchaseConfirmationModule);
      return this;
    }

    /**
     * Throws IllegalStateException naming the first of the three parts that was never set.
     */
    public PurchaseConfirmationComponent build() {
      // The checks run in the reverse of the field order. If all three parts are missing, for
      // example, the message names PurchaseConfirmationModule.
      Preconditions.checkBuilderRequirement(purchaseConfirmationModule, PurchaseConfirmationModule.class);
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule2.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent2.class);
      return new DaggerPurchaseConfirmationComponent(this);
    }
  }

  /**
   * Forwards each get() to commerceApiRepository() without caching, and throws
   * NullPointerException with this message when it returns null. The classes after it repeat the
   * pattern for their own component method, except the two id providers.
   */
  private static class CommerceApiRepositoryProvider implements Provider<PaymentService> {
    private final ApplicationComponent2 applicationComponent;

    CommerceApiRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public PaymentService get() {
      return Preconditions.checkNotNull(
          applicationComponent.commerceApiRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AuthenticationDatabaseRepositoryProvider implements Provider<UserDataSource> {
    private final ApplicationComponent2 applicationComponent;

    AuthenticationDatabaseRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserDataSource get() {
      return Preconditions.checkNotNull(
          applicationComponent.authenticationDatabaseRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class NewsstandsBackendRepositoryProvider implements Provider<CatalogService> {
    private final ApplicationComponent2 applicationComponent;

    NewsstandsBackendRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CatalogService get() {
      return Preconditions.checkNotNull(
          applicationComponent.newsstandsBackendRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class NewsstandsDatabaseRepositoryProvider implements Provider<LibraryIssueDataSource> {
    private final ApplicationComponent2 applicationComponent;

    NewsstandsDatabaseRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public LibraryIssueDataSource get() {
      return Preconditions.checkNotNull(
          applicationComponent.newsstandsDatabaseRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class EntitlementApiRepositoryProvider implements Provider<IssueAccessService> {
    private final ApplicationComponent2 applicationComponent;

    EntitlementApiRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public IssueAccessService get() {
      return Preconditions.checkNotNull(
          applicationComponent.entitlementApiRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same forwarding as the preferences screen's provider of this name, but a separate class;
   * neither component shares instances with the other.
   */
  private static class UserManagerRepositoryProvider implements Provider<UserPreferencesStore> {
    private final ApplicationComponent2 applicationComponent;

    UserManagerRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserPreferencesStore get() {
      return Preconditions.checkNotNull(
          applicationComponent.userManagerRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ConfigurationRepositoryProvider implements Provider<AppConfig> {
    private final ApplicationComponent2 applicationComponent;

    ConfigurationRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AppConfig get() {
      return Preconditions.checkNotNull(
          applicationComponent.configurationRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ProjectConfigurationRepositoryProvider implements Provider<CountryConsentDataSource> {
    private final ApplicationComponent2 applicationComponent;

    ProjectConfigurationRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CountryConsentDataSource get() {
      return Preconditions.checkNotNull(
          applicationComponent.projectConfigurationRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class CatalogApiRepositoryProvider implements Provider<CountryRestrictionService> {
    private final ApplicationComponent2 applicationComponent;

    CatalogApiRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CountryRestrictionService get() {
      return Preconditions.checkNotNull(
          applicationComponent.catalogApiRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class CalnovoAnalyticsRepositoryProvider implements Provider<Tracker> {
    private final ApplicationComponent2 applicationComponent;

    CalnovoAnalyticsRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Tracker get() {
      return Preconditions.checkNotNull(
          applicationComponent.calnovoAnalyticsRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards provideCoroutineDispatchers(); only the presenter receives its result.
   */
  private static class CoroutineDispatchersProvider implements Provider<CoroutineDispatchers> {
    private final ApplicationComponent2 applicationComponent;

    CoroutineDispatchersProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CoroutineDispatchers get() {
      return Preconditions.checkNotNull(
          applicationComponent.provideCoroutineDispatchers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Unlike the providers above, this returns getProjectId() as it comes, with no null check.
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
   * Returns getApplicationId() with no null check; only the purchase interactor takes it.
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
}
