/*
 * Builds the object graph that injects AddPaymentMethodActivity with the payment presenter. The
 * Builder takes a required payment module, an optional form module and the application component.
 * initialize() creates adapters onto seven application component methods plus a project id
 * provider. It then builds memoized providers in dependency order: view, country matcher, payment
 * profile interactor, date options, expiry interactor, country states, regions interactor, payment
 * method flags and presenter. inject() resolves the presenter, which builds what it needs the
 * first time. The project id reaches both the profile interactor and the presenter.
 */
package app.di.component;

import app.config2.AppConfig;
import app.data.source.UserDataSource;
import app.domain.interactor.CreditCardExpirationProvider;
import app.domain.interactor.PaymentFeatureFlags;
import app.domain.interactor.PaymentProfileCountryMatcher;
import app.domain.interactor.PaymentProfileInteractor2;
import app.domain.interactor.RegionsInteractor;
import app.injection.module.PaymentCountryStatesFactory;
import app.injection.module.PaymentDateOptionsFactory;
import app.injection.module.PaymentFormCountryMatcherFactory;
import app.injection.module.PaymentFormModule;
import app.injection.module.PaymentMethodsInteractorFactory;
import app.injection.module.PaymentModule;
import app.injection.module.PaymentPresenterFactory;
import app.injection.module.PaymentProfileInteractorFactory;
import app.injection.module.PaymentRegionsInteractorFactory;
import app.injection.module.PaymentTimeInteractorFactory;
import app.injection.module.PaymentViewFactory;
import app.preferences.UserPreferencesStore;
import app.resources.CountryStateProvider;
import app.resources.DateOptionsProvider;
import app.service.AccountService;
import app.service.CatalogService;
import app.service.PaymentService;
import app.tracking.api.Tracker;
import com.calnovo.baseapplication.common.presentation.settings.view.activity.AddPaymentMethodActivity;
import com.calnovo.baseapplication.common.presentation.settings.view.activity.AddPaymentMethodActivityMembersInjector;
import cydenex.view.PaymentPresenter;
import cydenex.view.PaymentView;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Wires the payment information screen: its view, the payment profile (commerce service and country check), expiry dates, regions, the enabled payment methods and the presenter.
 */
public final class DaggerPaymentMethodComponent implements PaymentMethodComponent {
  /**
   * Each DoubleCheck field below yields one shared object per component instance.
   */
  private Provider<PaymentView> viewProvider;

  /**
   * Built from the catalog service and user preferences; feeds the payment profile interactor.
   */
  private Provider<PaymentProfileCountryMatcher> paymentProfileMatchCountryInteractorProvider;

  /**
   * Left without DoubleCheck; the same provider object goes to both the profile interactor and the
   * presenter.
   */
  private Provider<Integer> projectIdProvider;

  private Provider<PaymentProfileInteractor2> paymentInfoInteractorProvider;

  private Provider<DateOptionsProvider> dateOptionsProvider;

  /**
   * Expiry choices built from the date options provider.
   */
  private Provider<CreditCardExpirationProvider> timeInteractorProvider;

  private Provider<CountryStateProvider> countryStatesProvider;

  private Provider<RegionsInteractor> regionsInteractorProvider;

  /**
   * Typed as feature flags though named after payment methods; built from the app configuration
   * alone.
   */
  private Provider<PaymentFeatureFlags> paymentMethodsInteractorProvider;

  private Provider<PaymentPresenter> presenterProvider;

  private DaggerPaymentMethodComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A provider is assigned before any factory that takes it. Scoped bindings are wrapped in
   * DoubleCheck; application bindings ask the application component on every get().
   */
  private void initialize(final Builder builder) {
    // Kept as locals, since nothing outside this method refers to them.
    AuthenticationBackendRepositoryProvider authenticationBackendRepositoryProvider = new AuthenticationBackendRepositoryProvider(builder.applicationComponent);
    CommerceApiRepositoryProvider commerceApiRepositoryProvider = new CommerceApiRepositoryProvider(builder.applicationComponent);
    AuthenticationDatabaseRepositoryProvider authenticationDatabaseRepositoryProvider = new AuthenticationDatabaseRepositoryProvider(builder.applicationComponent);
    CalnovoAnalyticsRepositoryProvider calnovoAnalyticsRepositoryProvider = new CalnovoAnalyticsRepositoryProvider(builder.applicationComponent);
    NewsstandsBackendRepositoryProvider newsstandsBackendRepositoryProvider = new NewsstandsBackendRepositoryProvider(builder.applicationComponent);
    UserManagerRepositoryProvider userManagerRepositoryProvider = new UserManagerRepositoryProvider(builder.applicationComponent);
    ConfigurationRepositoryProvider configurationRepositoryProvider = new ConfigurationRepositoryProvider(builder.applicationComponent);
    this.viewProvider = DoubleCheck.provider(PaymentViewFactory.create(builder.paymentModule));
    // The form module supplies the matcher, the date options and the country states; the payment
    // module supplies every other binding.
    this.paymentProfileMatchCountryInteractorProvider = DoubleCheck.provider(PaymentFormCountryMatcherFactory.create(builder.paymentFormModule, newsstandsBackendRepositoryProvider, userManagerRepositoryProvider));
    // Must precede the profile interactor and presenter lines, which both take it; assigned later,
    // it would pass null into those factories.
    this.projectIdProvider = new ProjectIdProvider(builder.applicationComponent);
    // The country matcher arrives memoized, so the profile interactor shares the single matcher
    // this component holds.
    this.paymentInfoInteractorProvider = DoubleCheck.provider(PaymentProfileInteractorFactory.create(builder.paymentModule, commerceApiRepositoryProvider, authenticationDatabaseRepositoryProvider, calnovoAnalyticsRepositoryProvider, paymentProfileMatchCountryInteractorProvider, projectIdProvider));
    this.dateOptionsProvider = DoubleCheck.provider(PaymentDateOptionsFactory.create(builder.paymentFormModule));
    // Paired order: date options before the expiry interactor, and country states before the
    // regions interactor, because each factory captures the field's current value.
    this.timeInteractorProvider = DoubleCheck.provider(PaymentTimeInteractorFactory.create(builder.paymentModule, dateOptionsProvider));
    this.countryStatesProvider = DoubleCheck.provider(PaymentCountryStatesFactory.create(builder.paymentFormModule));
    this.regionsInteractorProvider = DoubleCheck.provider(PaymentRegionsInteractorFactory.create(builder.paymentModule, countryStatesProvider));
    this.paymentMethodsInteractorProvider = DoubleCheck.provider(PaymentMethodsInteractorFactory.create(builder.paymentModule, configurationRepositoryProvider));
    // Seven arguments; the view, profile, regions, expiry and methods providers are memoized, so
    // later resolutions reuse those objects.
    this.presenterProvider = DoubleCheck.provider(PaymentPresenterFactory.create(builder.paymentModule, viewProvider, paymentInfoInteractorProvider, regionsInteractorProvider, timeInteractorProvider, paymentMethodsInteractorProvider, projectIdProvider));
  }

  @Override
  public void inject(AddPaymentMethodActivity instance) {
    // The first call resolves the presenter and, through it, every binding it depends on;
    // application component methods run at that point, not at build().
    AddPaymentMethodActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }

  public static final class Builder {
    private PaymentModule paymentModule;

    private PaymentFormModule paymentFormModule;

    private ApplicationComponent2 applicationComponent;

    private Builder() {
    }

    /**
     * Null is rejected here with a NullPointerException, so build() sees null only for a setter
     * that was never called.
     */
    public Builder paymentModule(PaymentModule paymentModule) {
      this.paymentModule = Preconditions.checkNotNull(paymentModule);
      return this;
    }

    public Builder paymentFormModule(PaymentFormModule paymentFormModule) {
      this.paymentFormModule = Preconditions.checkNotNull(paymentFormModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * The payment module and application component are required and throw IllegalStateException if
     * unset; a missing form module is replaced by a new PaymentFormModule made with its
     * no-argument constructor.
     */
    public PaymentMethodComponent build() {
      Preconditions.checkBuilderRequirement(paymentModule, PaymentModule.class);
      if (paymentFormModule == null) {
        this.paymentFormModule = new PaymentFormModule();
      }
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent2.class);
      return new DaggerPaymentMethodComponent(this);
    }
  }

  /**
   * The adapter pattern repeats below: each one holds the application component, asks it on each
   * get(), and fails with a NullPointerException and the shown message on null.
   */
  private static class AuthenticationBackendRepositoryProvider implements Provider<AccountService> {
    private final ApplicationComponent2 applicationComponent;

    AuthenticationBackendRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AccountService get() {
      return Preconditions.checkNotNull(applicationComponent.authenticationBackendRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the payment service that the profile interactor uses.
   */
  private static class CommerceApiRepositoryProvider implements Provider<PaymentService> {
    private final ApplicationComponent2 applicationComponent;

    CommerceApiRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public PaymentService get() {
      return Preconditions.checkNotNull(applicationComponent.commerceApiRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * User data source for the profile interactor.
   */
  private static class AuthenticationDatabaseRepositoryProvider implements Provider<UserDataSource> {
    private final ApplicationComponent2 applicationComponent;

    AuthenticationDatabaseRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserDataSource get() {
      return Preconditions.checkNotNull(applicationComponent.authenticationDatabaseRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class CalnovoAnalyticsRepositoryProvider implements Provider<Tracker> {
    private final ApplicationComponent2 applicationComponent;

    CalnovoAnalyticsRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Tracker get() {
      return Preconditions.checkNotNull(applicationComponent.calnovoAnalyticsRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class NewsstandsBackendRepositoryProvider implements Provider<CatalogService> {
    private final ApplicationComponent2 applicationComponent;

    NewsstandsBackendRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CatalogService get() {
      return Preconditions.checkNotNull(applicationComponent.newsstandsBackendRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class UserManagerRepositoryProvider implements Provider<UserPreferencesStore> {
    private final ApplicationComponent2 applicationComponent;

    UserManagerRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserPreferencesStore get() {
      return Preconditions.checkNotNull(applicationComponent.userManagerRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies AppConfig, the only input of the payment methods binding.
   */
  private static class ConfigurationRepositoryProvider implements Provider<AppConfig> {
    private final ApplicationComponent2 applicationComponent;

    ConfigurationRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AppConfig get() {
      return Preconditions.checkNotNull(applicationComponent.configurationRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
  /**
   * Returns the component's project id as is, with no null check and no caching; if the component
   * method returns a primitive, the value is boxed to Integer.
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
}
