/*
 * Gives a PaymentSummaryActivity its presenter by linking providers in dependency order. The
 * Builder takes a PaymentSummaryModule, an ActivityModule2 and an ApplicationComponent2, and
 * build() rejects the first one that is missing. Twelve adapter classes at the bottom each expose
 * one service, store or value of the application component as a Provider. These feed four
 * module-built pieces: a payment information repository, a payment profile store, a country
 * currency provider and an issue access repository. A view and an activity-based navigator join
 * them in the presenter factory, and inject() stores the resulting presenter into the activity.
 */
package app.di.component;

import android.app.Activity;

import app.injection.module.ActivityFactory;
import app.injection.module.ActivityModule2;
import app.injection.module.CurrencyInteractorFactory;
import app.injection.module.InteractorFactory;
import app.injection.module.IssueValidationStateInteractorFactory;
import app.injection.module.NavigatorFactory2;
import app.injection.module.PaymentInfoStorageInteractorFactory;
import app.injection.module.PaymentSummaryModule;
import app.injection.module.PaymentSummaryPresenterFactory;
import app.injection.module.PaymentSummaryViewFactory;
import app.issue.mapping.IssueMapperFactory;
import app.issue.mapping.PriceMapperFactory;

import app.config2.AppConfig;
import app.data.source.CountryConsentDataSource;
import app.data.source.LibraryIssueDataSource;
import app.data.source.UserDataSource;
import app.domain.interactor.CountryCurrencyProvider;
import app.domain.interactor.IssueAccessRepository;
import app.domain.interactor.PaymentInformationRepository;
import app.domain.interactor.PaymentProfileStore;
import app.navigation.Navigator;
import app.preferences.UserPreferencesStore;
import app.service.CatalogService;
import app.service.IssueAccessService;
import app.service.PaymentService;
import app.service.SubscriptionService;
import app.store.GooglePlayBillingSource;
import app.tracking.api.Tracker;
import cydenex.view.PaymentSummaryContract;
import cydenex.view.PaymentSummaryView;

import com.calnovo.baseapplication.common.presentation.settings.view.activity.PaymentSummaryActivity;
import com.calnovo.baseapplication.common.presentation.settings.view.activity.PaymentSummaryActivityInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Every DoubleCheck-wrapped object belongs to one component instance, so activities injected
 * through the same instance share the presenter, view, navigator and interactors, while a new
 * build() starts fresh.
 */
public final class DaggerPaymentSummaryComponent implements PaymentSummaryComponent {
  private CommerceApiRepositoryProvider commerceApiRepositoryProvider;

  private AuthenticationDatabaseRepositoryProvider authenticationDatabaseRepositoryProvider;

  private AnalyticsRepositoryProvider calnovoAnalyticsRepositoryProvider;

  /**
   * Supplies the Integer project id that InteractorFactory receives together with the payment
   * service, user data source and tracker.
   */
  private ProjectIdProvider getProjectIdProvider;

  private Provider<PaymentInformationRepository> interactorProvider;

  private UserManagerRepositoryProvider userManagerRepositoryProvider;

  private Provider<PaymentProfileStore> paymentInfoStorageInteractorProvider;

  private ConfigurationRepositoryProvider configurationRepositoryProvider;

  private EntitlementApiRepositoryProvider entitlementApiRepositoryProvider;

  private FulfillmentApiRepositoryProvider fulfillmentApiRepositoryProvider;

  private GoogleIapRepositoryProvider googleIapRepositoryProvider;

  private NewsstandsDatabaseRepositoryProvider newsstandsDatabaseRepositoryProvider;

  private NewsstandsBackendRepositoryProvider newsstandsBackendRepositoryProvider;

  private ProjectConfigurationRepositoryProvider projectConfigurationRepositoryProvider;

  private Provider<CountryCurrencyProvider> countryCurrencyInteractorProvider;

  /**
   * Held as the concrete IssueMapperFactory with no DoubleCheck wrapper, so nothing in this
   * component caches the mapper it yields.
   */
  private IssueMapperFactory issueMapperProvider;

  private Provider<IssueAccessRepository> issueValidationStateInteractorProvider;

  private Provider<Activity> activityProvider;

  private Provider<Navigator> navigatorProvider;

  private Provider<PaymentSummaryContract> presenterProvider;

  private Provider<PaymentSummaryView> viewProvider;

  private DaggerPaymentSummaryComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A provider field must be filled before any factory that takes it, because each factory keeps
   * the reference it is given. viewProvider comes first, although only the presenter at the end
   * reads it.
   */
  private void initialize(final Builder builder) {
    this.viewProvider =
        DoubleCheck.provider(
            PaymentSummaryViewFactory.create(builder.paymentSummaryModule));

    this.commerceApiRepositoryProvider =
        new CommerceApiRepositoryProvider(builder.applicationComponent);

    this.authenticationDatabaseRepositoryProvider =
        new AuthenticationDatabaseRepositoryProvider(builder.applicationComponent);

    this.calnovoAnalyticsRepositoryProvider =
        new AnalyticsRepositoryProvider(builder.applicationComponent);

    this.getProjectIdProvider = new ProjectIdProvider(builder.applicationComponent);

    // Because of DoubleCheck, the four adapters passed here are only consulted the first time this
    // repository is requested.
    this.interactorProvider =
        DoubleCheck.provider(
            InteractorFactory.create(
                builder.paymentSummaryModule,
                commerceApiRepositoryProvider,
                authenticationDatabaseRepositoryProvider,
                calnovoAnalyticsRepositoryProvider,
                getProjectIdProvider));

    this.userManagerRepositoryProvider =
        new UserManagerRepositoryProvider(builder.applicationComponent);

    // Apart from the module, the profile store needs only the user preferences adapter. That
    // adapter is shared with the currency provider and the issue access repository, and since it
    // does not cache, each of them queries the application component separately.
    this.paymentInfoStorageInteractorProvider =
        DoubleCheck.provider(
            PaymentInfoStorageInteractorFactory.create(
                builder.paymentSummaryModule, userManagerRepositoryProvider));

    // The configuration adapter has two readers: the issue mapper and the issue access repository.
    this.configurationRepositoryProvider =
        new ConfigurationRepositoryProvider(builder.applicationComponent);

    this.entitlementApiRepositoryProvider =
        new EntitlementApiRepositoryProvider(builder.applicationComponent);

    this.fulfillmentApiRepositoryProvider =
        new FulfillmentApiRepositoryProvider(builder.applicationComponent);

    this.googleIapRepositoryProvider =
        new GoogleIapRepositoryProvider(builder.applicationComponent);

    this.newsstandsDatabaseRepositoryProvider =
        new NewsstandsDatabaseRepositoryProvider(builder.applicationComponent);

    this.newsstandsBackendRepositoryProvider =
        new NewsstandsBackendRepositoryProvider(builder.applicationComponent);

    this.projectConfigurationRepositoryProvider =
        new ProjectConfigurationRepositoryProvider(builder.applicationComponent);

    // This has to exist before the issue access repository below, because that factory takes it.
    // DoubleCheck makes repeated requests return a single currency provider.
    this.countryCurrencyInteractorProvider =
        DoubleCheck.provider(
            CurrencyInteractorFactory.create(
                builder.paymentSummaryModule,
                newsstandsBackendRepositoryProvider,
                userManagerRepositoryProvider,
                projectConfigurationRepositoryProvider));

    // PriceMapperFactory.create() takes no arguments and is passed straight in; the mapper also
    // reads the configuration adapter.
    this.issueMapperProvider =
        IssueMapperFactory.create(PriceMapperFactory.create(), configurationRepositoryProvider);

    // This is the widest node: the module plus nine providers covering configuration, user
    // preferences, access and subscription services, billing, both newsstand sources, currency and
    // mapping. None of them is resolved until this provider is first asked, which happens when the
    // presenter is created.
    this.issueValidationStateInteractorProvider =
        DoubleCheck.provider(
            IssueValidationStateInteractorFactory.create(
                builder.paymentSummaryModule,
                configurationRepositoryProvider,
                userManagerRepositoryProvider,
                entitlementApiRepositoryProvider,
                fulfillmentApiRepositoryProvider,
                googleIapRepositoryProvider,
                newsstandsDatabaseRepositoryProvider,
                newsstandsBackendRepositoryProvider,
                countryCurrencyInteractorProvider,
                issueMapperProvider));

    // The activity is cached and then given to the navigator factory, so the navigator is built
    // around the same activity object.
    this.activityProvider =
        DoubleCheck.provider(ActivityFactory.create(builder.activityModule));

    this.navigatorProvider =
        DoubleCheck.provider(
            NavigatorFactory2.create(
                builder.activityModule,
                activityProvider));

    // This is the last step because it needs the view, payment information repository, profile
    // store, issue access repository and navigator providers all in place.
    this.presenterProvider =
        DoubleCheck.provider(
            PaymentSummaryPresenterFactory.create(
                builder.paymentSummaryModule,
                viewProvider,
                interactorProvider,
                paymentInfoStorageInteractorProvider,
                issueValidationStateInteractorProvider,
                navigatorProvider));
  }

  @Override
  public void inject(PaymentSummaryActivity into) {
    injectPaymentSummaryActivity(into);
  }

  /**
   * The first get() creates the presenter and, through it, every cached dependency above; later
   * injections through the same component receive that same presenter.
   */
  private PaymentSummaryActivity injectPaymentSummaryActivity(PaymentSummaryActivity instance) {
    PaymentSummaryActivityInjector.injectFreePurchasePresenter(instance, presenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private PaymentSummaryModule paymentSummaryModule;

    private ActivityModule2 activityModule;

    private ApplicationComponent2 applicationComponent;

    private Builder() {
    }

    /**
     * The three inputs are checked in order, and the first missing one raises
     * IllegalStateException naming its class.
     */
    public PaymentSummaryComponent build() {
      if (paymentSummaryModule == null) {
        throw new IllegalStateException(
            PaymentSummaryModule.class.getCanonicalName() + " must be set");
      }
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule2.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent2.class.getCanonicalName() + " must be set");
      }
      return new DaggerPaymentSummaryComponent(this);
    }

    /**
     * checkNotNull throws NullPointerException on null, so a set module cannot be cleared; a later
     * call overwrites the earlier value.
     */
    public Builder paymentSummaryModule(PaymentSummaryModule paymentSummaryModule) {
      this.paymentSummaryModule = Preconditions.checkNotNull(paymentSummaryModule);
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
  }

  /**
   * Every adapter below follows the same pattern: keep the application component and call one of
   * its methods on each get(). Most turn a null result into a NullPointerException. Nothing is
   * cached, so whether callers share an object depends on the application component.
   */
  private static class CommerceApiRepositoryProvider implements Provider<PaymentService> {
    private final ApplicationComponent2 applicationComponent;

    CommerceApiRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public PaymentService get() {
      PaymentService instance = applicationComponent.commerceApiRepository();
      if (instance == null) {
        throw new NullPointerException(
            "Cannot return null from a non-@Nullable component method");
      }
      return instance;
    }
  }

  private static class AuthenticationDatabaseRepositoryProvider
      implements Provider<UserDataSource> {
    private final ApplicationComponent2 applicationComponent;

    AuthenticationDatabaseRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserDataSource get() {
      UserDataSource instance = applicationComponent.authenticationDatabaseRepository();
      if (instance == null) {
        throw new NullPointerException(
            "Cannot return null from a non-@Nullable component method");
      }
      return instance;
    }
  }

  private static class AnalyticsRepositoryProvider implements Provider<Tracker> {
    private final ApplicationComponent2 applicationComponent;

    AnalyticsRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Tracker get() {
      Tracker instance = applicationComponent.calnovoAnalyticsRepository();
      if (instance == null) {
        throw new NullPointerException(
            "Cannot return null from a non-@Nullable component method");
      }
      return instance;
    }
  }

  private static class ProjectIdProvider implements Provider<Integer> {
    private final ApplicationComponent2 applicationComponent;

    ProjectIdProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Passes the value through on each call, with no null check of its own.
     */
    @Override
    public Integer get() {
      return applicationComponent.getProjectId();
    }
  }

  /**
   * Shared by three module-built pieces, this is the most widely used adapter in the graph.
   */
  private static class UserManagerRepositoryProvider implements Provider<UserPreferencesStore> {
    private final ApplicationComponent2 applicationComponent;

    UserManagerRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserPreferencesStore get() {
      UserPreferencesStore instance = applicationComponent.userManagerRepository();
      if (instance == null) {
        throw new NullPointerException(
            "Cannot return null from a non-@Nullable component method");
      }
      return instance;
    }
  }

  private static class ConfigurationRepositoryProvider implements Provider<AppConfig> {
    private final ApplicationComponent2 applicationComponent;

    ConfigurationRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AppConfig get() {
      AppConfig instance = applicationComponent.configurationRepository();
      if (instance == null) {
        throw new NullPointerException(
            "Cannot return null from a non-@Nullable component method");
      }
      return instance;
    }
  }

  private static class EntitlementApiRepositoryProvider implements Provider<IssueAccessService> {
    private final ApplicationComponent2 applicationComponent;

    EntitlementApiRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public IssueAccessService get() {
      IssueAccessService instance = applicationComponent.entitlementApiRepository();
      if (instance == null) {
        throw new NullPointerException(
            "Cannot return null from a non-@Nullable component method");
      }
      return instance;
    }
  }

  private static class FulfillmentApiRepositoryProvider implements Provider<SubscriptionService> {
    private final ApplicationComponent2 applicationComponent;

    FulfillmentApiRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public SubscriptionService get() {
      SubscriptionService instance = applicationComponent.fulfillmentApiRepository();
      if (instance == null) {
        throw new NullPointerException(
            "Cannot return null from a non-@Nullable component method");
      }
      return instance;
    }
  }

  private static class GoogleIapRepositoryProvider implements Provider<GooglePlayBillingSource> {
    private final ApplicationComponent2 applicationComponent;

    GoogleIapRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public GooglePlayBillingSource get() {
      GooglePlayBillingSource instance = applicationComponent.googleIapRepository();
      if (instance == null) {
        throw new NullPointerException(
            "Cannot return null from a non-@Nullable component method");
      }
      return instance;
    }
  }

  /**
   * Each component keeps its own private copy of this adapter shape, including the categories
   * component.
   */
  private static class NewsstandsDatabaseRepositoryProvider
      implements Provider<LibraryIssueDataSource> {
    private final ApplicationComponent2 applicationComponent;

    NewsstandsDatabaseRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public LibraryIssueDataSource get() {
      LibraryIssueDataSource instance = applicationComponent.newsstandsDatabaseRepository();
      if (instance == null) {
        throw new NullPointerException(
            "Cannot return null from a non-@Nullable component method");
      }
      return instance;
    }
  }

  private static class NewsstandsBackendRepositoryProvider implements Provider<CatalogService> {
    private final ApplicationComponent2 applicationComponent;

    NewsstandsBackendRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CatalogService get() {
      CatalogService instance = applicationComponent.newsstandsBackendRepository();
      if (instance == null) {
        throw new NullPointerException(
            "Cannot return null from a non-@Nullable component method");
      }
      return instance;
    }
  }

  /**
   * Supplies the CountryConsentDataSource that the currency provider factory takes as its third
   * source.
   */
  private static class ProjectConfigurationRepositoryProvider
      implements Provider<CountryConsentDataSource> {
    private final ApplicationComponent2 applicationComponent;

    ProjectConfigurationRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CountryConsentDataSource get() {
      CountryConsentDataSource instance = applicationComponent.projectConfigurationRepository();
      if (instance == null) {
        throw new NullPointerException(
            "Cannot return null from a non-@Nullable component method");
      }
      return instance;
    }
  }
}
