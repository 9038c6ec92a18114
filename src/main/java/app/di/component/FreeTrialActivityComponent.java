/*
 * Wires up the free-trial screen's presenter and the interactors behind it, then hands the
 * presenter to a FreeTrialActivity. The nested builder takes an activity module, a free-trial
 * module and an ApplicationComponent2. build() checks all three, and the constructor then runs
 * initialize, which turns them into a graph of Provider fields. App-level dependencies come
 * through small adapter providers that call the application component on every get. Screen-level
 * objects are wrapped in DoubleCheck, so each is built once per component instance. Nothing is
 * built until inject asks the presenter provider for its value, and that first call pulls in the
 * chain of dependencies.
 */
package app.di.component;

import android.app.Activity;

import app.config2.AppConfig;
import app.data.source.CountryConsentDataSource;
import app.data.source.LibraryIssueDataSource;
import app.domain.interactor.CountryCurrencyProvider;
import app.domain.interactor.IssueAccessRepository;
import app.domain.interactor.ProductPriceRepository;
import app.domain.interactor.SubscriptionStatus;
import app.injection.module.ActivityFactory;
import app.injection.module.ActivityModule2;
import app.injection.module.CountryCurrencyInteractorFactory;
import app.injection.module.FreeTrialInteractorFactory;
import app.injection.module.FreeTrialModule;
import app.injection.module.FreeTrialPresenterFactory;
import app.injection.module.IssueValidationStateInteractorFactory;
import app.injection.module.NavigatorFactory2;
import app.injection.module.ProductPriceInteractorFactory;
import app.issue.detail.view.FreeTrialPresenter;
import app.issue.mapping.IssueMapperFactory;
import app.issue.mapping.PriceMapperFactory;
import app.navigation.Navigator;
import app.preferences.UserPreferencesStore;
import app.service.CatalogService;
import app.service.IssueAccessService;
import app.service.SubscriptionService;
import app.store.GooglePlayBillingSource;

import com.calnovo.baseapplication.common.presentation.issue.view.activity.FreeTrialActivity;
import com.calnovo.baseapplication.common.presentation.issue.view.activity.FreeTrialActivityMembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Callers hold this as a FreeTrialInjector. The fields below are set once in initialize, and after
 * construction only presenterProvider is read.
 */
public final class FreeTrialActivityComponent implements FreeTrialInjector {
  /**
   * These adapter fields have no caching: each get goes back to the application component.
   */
  private UserManagerRepositoryProvider userManagerRepositoryProvider;

  private ProjectConfigurationRepositoryProvider projectConfigurationRepositoryProvider;

  private NewsstandsBackendRepositoryProvider newsstandsBackendRepositoryProvider;

  /**
   * Cached per component and passed to the issue-validation and product-price interactors, so both
   * get the same CountryCurrencyProvider instance.
   */
  private Provider<CountryCurrencyProvider> countryCurrencyInteractorProvider;

  private ConfigurationRepositoryProvider configurationRepositoryProvider;

  /**
   * Not wrapped in DoubleCheck, so this component adds no caching for the mapper.
   */
  private IssueMapperFactory issueMapperProvider;

  private EntitlementApiRepositoryProvider entitlementApiRepositoryProvider;

  private FulfillmentApiRepositoryProvider fulfillmentApiRepositoryProvider;

  private GoogleIapRepositoryProvider googleIapRepositoryProvider;

  private NewsstandsDatabaseRepositoryProvider newsstandsDatabaseRepositoryProvider;

  private Provider<IssueAccessRepository> issueValidationStateInteractorProvider;

  private Provider<ProductPriceRepository> productPriceInteractorProvider;

  private Provider<SubscriptionStatus> freeTrialInteractorProvider;

  /**
   * Every other field exists to feed this one, directly or through the interactors.
   */
  private Provider<FreeTrialPresenter> presenterProvider;

  private Provider<Activity> activityProvider;

  private Provider<Navigator> navigatorProvider;

  /**
   * The constructor is private, so this builder is the only way to create a component.
   */
  public static FreeTrialComponentBuilder builder() {
    return new FreeTrialComponentBuilder();
  }

  /**
   * Each factory receives a field's value at the moment it is called. A line moved above the
   * assignment of a provider it uses would therefore pass null. For example, navigatorProvider
   * needs activityProvider, and the three interactors need countryCurrencyInteractorProvider, so
   * those are assigned first. DoubleCheck.provider makes the first get build the object and every
   * later get return that same instance.
   */
  private void initialize(final FreeTrialComponentBuilder builder) {
    this.activityProvider = DoubleCheck.provider(ActivityFactory.create(builder.activityModule));
    this.navigatorProvider = DoubleCheck.provider(NavigatorFactory2.create(builder.activityModule, activityProvider));
    // These eight adapters only keep a reference to the application component. They call into it
    // when a downstream factory asks for a value.
    this.configurationRepositoryProvider = new ConfigurationRepositoryProvider(builder.applicationComponent);
    this.userManagerRepositoryProvider = new UserManagerRepositoryProvider(builder.applicationComponent);
    this.entitlementApiRepositoryProvider = new EntitlementApiRepositoryProvider(builder.applicationComponent);
    this.fulfillmentApiRepositoryProvider = new FulfillmentApiRepositoryProvider(builder.applicationComponent);
    this.googleIapRepositoryProvider = new GoogleIapRepositoryProvider(builder.applicationComponent);
    this.newsstandsDatabaseRepositoryProvider = new NewsstandsDatabaseRepositoryProvider(builder.applicationComponent);
    this.newsstandsBackendRepositoryProvider = new NewsstandsBackendRepositoryProvider(builder.applicationComponent);
    this.projectConfigurationRepositoryProvider = new ProjectConfigurationRepositoryProvider(builder.applicationComponent);
    this.countryCurrencyInteractorProvider = DoubleCheck.provider(CountryCurrencyInteractorFactory.create(builder.freeTrialModule, newsstandsBackendRepositoryProvider, userManagerRepositoryProvider, projectConfigurationRepositoryProvider));
    // The price mapper factory is passed straight into the issue mapper factory and is not kept in
    // a field of its own.
    this.issueMapperProvider = IssueMapperFactory.create(PriceMapperFactory.create(), configurationRepositoryProvider);
    // Receives the country-currency provider and the issue mapper assigned just above, so it must
    // come after both.
    this.issueValidationStateInteractorProvider = DoubleCheck.provider(IssueValidationStateInteractorFactory.create(builder.freeTrialModule, configurationRepositoryProvider, userManagerRepositoryProvider, entitlementApiRepositoryProvider, fulfillmentApiRepositoryProvider, googleIapRepositoryProvider, newsstandsDatabaseRepositoryProvider, newsstandsBackendRepositoryProvider, countryCurrencyInteractorProvider, issueMapperProvider));
    this.productPriceInteractorProvider = DoubleCheck.provider(ProductPriceInteractorFactory.create(builder.freeTrialModule, countryCurrencyInteractorProvider, newsstandsDatabaseRepositoryProvider, newsstandsBackendRepositoryProvider, userManagerRepositoryProvider));
    // Combines the two cached interactors above with the user store. Because those are
    // DoubleCheck-wrapped, this interactor shares their single instances with everything else in
    // the component.
    this.freeTrialInteractorProvider = DoubleCheck.provider(FreeTrialInteractorFactory.create(builder.freeTrialModule, issueValidationStateInteractorProvider, productPriceInteractorProvider, userManagerRepositoryProvider));
    this.presenterProvider = DoubleCheck.provider(FreeTrialPresenterFactory.create(builder.freeTrialModule, navigatorProvider, freeTrialInteractorProvider));
  }

  /**
   * The get here builds the presenter and, through it, every cached dependency it needs on first
   * use. A second inject through the same component receives the same presenter.
   */
  private FreeTrialActivity injectFreeTrialActivity(FreeTrialActivity instance) {
    FreeTrialActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  @Override
  public void inject(FreeTrialActivity freeTrialActivity) {
    injectFreeTrialActivity(freeTrialActivity);
  }

  /**
   * Private, so only build() reaches it, after the three required inputs have been checked.
   */
  private FreeTrialActivityComponent(FreeTrialComponentBuilder builder) {

    initialize(builder);
  }

  /**
   * Setters can be called in any order, and calling one again replaces the earlier value.
   */
  public static final class FreeTrialComponentBuilder {
    private ActivityModule2 activityModule;

    private FreeTrialModule freeTrialModule;

    private ApplicationComponent2 applicationComponent;

    private FreeTrialComponentBuilder() {
    }

    public FreeTrialComponentBuilder activityModule(ActivityModule2 activityModule) {
      // Throws NullPointerException at the call site for null, so the failure shows at the caller
      // rather than inside initialize.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public FreeTrialComponentBuilder freeTrialModule(FreeTrialModule freeTrialModule) {
      this.freeTrialModule = Preconditions.checkNotNull(freeTrialModule);
      return this;
    }

    public FreeTrialComponentBuilder applicationComponent(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException naming the class of any input that was
     * never set. The setters reject null, so a null field here can only mean its setter was not
     * called.
     */
    public FreeTrialInjector build() {
      Preconditions.checkBuilderRequirement(freeTrialModule, FreeTrialModule.class);
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule2.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent2.class);
      return new FreeTrialActivityComponent(this);
    }
  }

  /**
   * Adapts the application component's user store to a Provider. It is passed to the
   * country-currency, issue-validation, product-price and free-trial interactors.
   */
  private static class UserManagerRepositoryProvider implements Provider<UserPreferencesStore> {
    private final ApplicationComponent2 applicationComponent;

    UserManagerRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserPreferencesStore get() {
      UserPreferencesStore provided = applicationComponent.userManagerRepository();
      // A null from the application component becomes a NullPointerException with this message,
      // instead of null reaching a factory. The adapters below follow the same pattern.
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  /**
   * Supplies AppConfig from configurationRepository(). Both the issue mapper and the
   * issue-validation interactor receive it.
   */
  private static class ConfigurationRepositoryProvider implements Provider<AppConfig> {
    private final ApplicationComponent2 applicationComponent;

    ConfigurationRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AppConfig get() {
      AppConfig provided = applicationComponent.configurationRepository();
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  /**
   * Supplies LibraryIssueDataSource from newsstandsDatabaseRepository(). It is read by the
   * issue-validation and product-price interactors.
   */
  private static class NewsstandsDatabaseRepositoryProvider implements Provider<LibraryIssueDataSource> {
    private final ApplicationComponent2 applicationComponent;

    NewsstandsDatabaseRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public LibraryIssueDataSource get() {
      LibraryIssueDataSource provided = applicationComponent.newsstandsDatabaseRepository();
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  /**
   * Supplies IssueAccessService from entitlementApiRepository(). Only the issue-validation
   * interactor receives it.
   */
  private static class EntitlementApiRepositoryProvider implements Provider<IssueAccessService> {
    private final ApplicationComponent2 applicationComponent;

    EntitlementApiRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public IssueAccessService get() {
      IssueAccessService provided = applicationComponent.entitlementApiRepository();
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  /**
   * Supplies CatalogService from newsstandsBackendRepository(). It is passed to the
   * country-currency, issue-validation and product-price interactors.
   */
  private static class NewsstandsBackendRepositoryProvider implements Provider<CatalogService> {
    private final ApplicationComponent2 applicationComponent;

    NewsstandsBackendRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CatalogService get() {
      CatalogService provided = applicationComponent.newsstandsBackendRepository();
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  /**
   * Supplies GooglePlayBillingSource from googleIapRepository(). Only the issue-validation
   * interactor uses it.
   */
  private static class GoogleIapRepositoryProvider implements Provider<GooglePlayBillingSource> {
    private final ApplicationComponent2 applicationComponent;

    GoogleIapRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public GooglePlayBillingSource get() {
      GooglePlayBillingSource provided = applicationComponent.googleIapRepository();
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  /**
   * Supplies SubscriptionService from fulfillmentApiRepository(). Only the issue-validation
   * interactor uses it.
   */
  private static class FulfillmentApiRepositoryProvider implements Provider<SubscriptionService> {
    private final ApplicationComponent2 applicationComponent;

    FulfillmentApiRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public SubscriptionService get() {
      SubscriptionService provided = applicationComponent.fulfillmentApiRepository();
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  /**
   * Supplies CountryConsentDataSource from projectConfigurationRepository(). Only the
   * country-currency interactor receives it.
   */
  private static class ProjectConfigurationRepositoryProvider implements Provider<CountryConsentDataSource> {
    private final ApplicationComponent2 applicationComponent;

    ProjectConfigurationRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CountryConsentDataSource get() {
      CountryConsentDataSource provided = applicationComponent.projectConfigurationRepository();
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }
}
