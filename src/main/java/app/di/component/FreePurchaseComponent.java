/*
 * Wires the free-purchase dialog to its presenter. A Builder collects a FreePurchaseModule, a
 * FragmentModule2 and an ApplicationComponent2, and the constructor links a graph of providers
 * once, in initialize. Services owned by the application component are reached through small
 * adapter providers that fetch them on every get and reject null. Objects built locally, such as
 * the view, payment repository, SDK interactor, navigator and presenter, are wrapped in
 * DoubleCheck, so each is created at most once per component. inject then takes that single
 * presenter and hands it to the dialog fragment.
 */
package app.di.component;

import androidx.fragment.app.Fragment;

import app.application.App;
import app.config2.AppConfig;
import app.data.source.CountryConsentDataSource;
import app.data.source.LibraryIssueDataSource;
import app.data.source.UserDataSource;
import app.domain.interactor.CountryCurrencyProvider;
import app.domain.interactor.PaymentRepository;
import app.domain.interactor.SdkInteractor;
import app.injection.module.CountryCurrencyInteractorFactory;
import app.injection.module.FragmentModule2;
import app.injection.module.FragmentProviderFactory;
import app.injection.module.FreePurchaseModule;
import app.injection.module.LauncherShortcutsInteractorFactory;
import app.injection.module.LauncherShortcutsRepositoryFactory;
import app.injection.module.NavigatorFactory;
import app.injection.module.PaymentInteractorFactory;
import app.injection.module.PresenterFactory;
import app.injection.module.SdkInteractorFactory;
import app.injection.module.ViewFactory;
import app.issue.IssueLibraryManager;
import app.issue.detail.view.PurchaseDataPresenter;
import app.issue.detail.view.PurchaseView;
import app.issue.mapping.IssueMapperFactory;
import app.issue.mapping.PriceMapperFactory;
import app.navigation.Navigator;
import app.preferences.UserPreferencesStore;
import app.service.CatalogService;
import app.service.CountryRestrictionService;
import app.service.IssueAccessService;
import app.service.PaymentService;
import app.shortcuts.interactor.ShortcutsInteractor;
import app.shortcuts.repository.ShortcutsRepository;
import com.calnovo.baseapplication.common.presentation.issue.view.custom.FreePurchaseDialogFragment;
import com.calnovo.baseapplication.common.presentation.issue.view.custom.FreePurchaseDialogInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Callers see only the SocialModule type returned by build. Every field below is assigned once in
 * initialize and is never reassigned.
 */
public final class FreePurchaseComponent implements SocialModule {
  private NewsstandsBackendRepositoryProvider newsstandsBackendRepositoryProvider;

  private NewsstandsDatabaseRepositoryProvider newsstandsDatabaseRepositoryProvider;

  private EntitlementApiRepositoryProvider entitlementApiRepositoryProvider;

  private CommerceApiRepositoryProvider commerceApiRepositoryProvider;

  private AuthenticationDatabaseRepositoryProvider authenticationDatabaseRepositoryProvider;

  private UserManagerRepositoryProvider userManagerRepositoryProvider;

  private ConfigurationRepositoryProvider configurationRepositoryProvider;

  private ProjectConfigurationRepositoryProvider projectConfigurationRepositoryProvider;

  private CatalogApiRepositoryProvider catalogApiRepositoryProvider;

  /**
   * The payment repository and the presenter both receive this one cached provider, so any
   * CountryCurrencyProvider they obtain from it is the same instance.
   */
  private Provider<CountryCurrencyProvider> countryCurrencyProvider;

  private ProjectIdProvider projectIdProvider;

  private ApplicationIdProvider applicationIdProvider;

  private Provider<PaymentRepository> paymentRepositoryProvider;

  private SdkRepositoryProvider calnovoSdkRepositoryProvider;

  private AppProvider appProvider;

  private Provider<ShortcutsRepository> launcherShortcutsRepositoryProvider;

  private Provider<ShortcutsInteractor> launcherShortcutsInteractorProvider;

  private Provider<SdkInteractor> calnovoSdkInteractorProvider;

  private Provider<Fragment> fragmentProvider;

  private Provider<Navigator> navigatorProvider;

  private Provider<PurchaseView> viewProvider;

  /**
   * Unlike most of the locally built providers here, this one is not wrapped in DoubleCheck, so no
   * caching happens at this level.
   */
  private IssueMapperFactory issueMapperProvider;

  private Provider<PurchaseDataPresenter> presenterProvider;

  /**
   * The constructor is private, so instances come only from Builder.build, which has already
   * checked that all three inputs are set.
   */
  private FreePurchaseComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is passed to a factory by its field value, so it must be assigned before the
   * line that hands it on. If countryCurrencyProvider were assigned below
   * paymentRepositoryProvider, for example, PaymentInteractorFactory would receive null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The view depends only on the module, so it can be set up first.
    this.viewProvider = DoubleCheck.provider(ViewFactory.create(builder.freePurchaseModule));
    this.commerceApiRepositoryProvider =
        new CommerceApiRepositoryProvider(builder.applicationComponent);
    this.authenticationDatabaseRepositoryProvider =
        new AuthenticationDatabaseRepositoryProvider(builder.applicationComponent);
    this.newsstandsBackendRepositoryProvider =
        new NewsstandsBackendRepositoryProvider(builder.applicationComponent);
    this.newsstandsDatabaseRepositoryProvider =
        new NewsstandsDatabaseRepositoryProvider(builder.applicationComponent);
    this.entitlementApiRepositoryProvider =
        new EntitlementApiRepositoryProvider(builder.applicationComponent);
    this.userManagerRepositoryProvider = new UserManagerRepositoryProvider(builder.applicationComponent);
    this.configurationRepositoryProvider = new ConfigurationRepositoryProvider(builder.applicationComponent);
    this.projectConfigurationRepositoryProvider = new ProjectConfigurationRepositoryProvider(builder.applicationComponent);
    this.catalogApiRepositoryProvider = new CatalogApiRepositoryProvider(builder.applicationComponent);
    // This must come before paymentRepositoryProvider and presenterProvider, since both take this
    // cached provider.
    this.countryCurrencyProvider =
        DoubleCheck.provider(
            CountryCurrencyInteractorFactory.create(
                builder.freePurchaseModule,
                newsstandsBackendRepositoryProvider,
                userManagerRepositoryProvider,
                projectConfigurationRepositoryProvider));
    // The two id providers are left uncached, so each get reads the id from the application
    // component again.
    this.projectIdProvider = new ProjectIdProvider(builder.applicationComponent);
    this.applicationIdProvider = new ApplicationIdProvider(builder.applicationComponent);
    // The module and twelve providers go in, from commerceApiRepositoryProvider through
    // applicationIdProvider. The result is cached, so the presenter receives one shared
    // PaymentRepository.
    this.paymentRepositoryProvider =
        DoubleCheck.provider(
            PaymentInteractorFactory.create(
                builder.freePurchaseModule,
                commerceApiRepositoryProvider,
                authenticationDatabaseRepositoryProvider,
                newsstandsBackendRepositoryProvider,
                newsstandsDatabaseRepositoryProvider,
                entitlementApiRepositoryProvider,
                userManagerRepositoryProvider,
                configurationRepositoryProvider,
                projectConfigurationRepositoryProvider,
                catalogApiRepositoryProvider,
                countryCurrencyProvider,
                projectIdProvider,
                applicationIdProvider));
    this.calnovoSdkRepositoryProvider = new SdkRepositoryProvider(builder.applicationComponent);
    this.appProvider = new AppProvider(builder.applicationComponent);
    // This starts a chain that runs from App to the shortcuts repository, then the shortcuts
    // interactor, then the SDK interactor. Each link is cached and is assigned before the link
    // that consumes it.
    this.launcherShortcutsRepositoryProvider = DoubleCheck.provider(
        LauncherShortcutsRepositoryFactory.create(builder.fragmentModule, appProvider));
    this.launcherShortcutsInteractorProvider = DoubleCheck.provider(
        LauncherShortcutsInteractorFactory.create(builder.fragmentModule, launcherShortcutsRepositoryProvider));
    this.calnovoSdkInteractorProvider =
        DoubleCheck.provider(
            SdkInteractorFactory.create(
                builder.fragmentModule,
                calnovoSdkRepositoryProvider,
                launcherShortcutsInteractorProvider));
    // The fragment provider must exist before the navigator factory receives it.
    this.fragmentProvider =
        DoubleCheck.provider(FragmentProviderFactory.create(builder.fragmentModule));
    this.navigatorProvider =
        DoubleCheck.provider(NavigatorFactory.create(builder.fragmentModule, fragmentProvider));
    // The issue mapper combines a price mapper from PriceMapperFactory with the configuration
    // provider.
    this.issueMapperProvider = IssueMapperFactory.create(PriceMapperFactory.create(), configurationRepositoryProvider);
    // The presenter is built last because it consumes eight of the providers above. It is cached,
    // so every inject call on this component delivers the same PurchaseDataPresenter.
    this.presenterProvider =
        DoubleCheck.provider(
            PresenterFactory.create(
                builder.freePurchaseModule,
                viewProvider,
                paymentRepositoryProvider,
                calnovoSdkInteractorProvider,
                countryCurrencyProvider,
                navigatorProvider,
                userManagerRepositoryProvider,
                configurationRepositoryProvider,
                issueMapperProvider));
  }

  /**
   * The first presenterProvider.get() builds the presenter, and later calls return the cached one.
   * The fragment is returned as given so that calls can be chained.
   */
  private FreePurchaseDialogFragment injectFreePurchaseDialogFragment(FreePurchaseDialogFragment instance) {
    FreePurchaseDialogInjector.injectPresenter(
        instance,
        presenterProvider.get());
    return instance;
  }

  @Override
  public void inject(FreePurchaseDialogFragment freePurchaseDialogFragment) {
    injectFreePurchaseDialogFragment(freePurchaseDialogFragment);
  }

  /**
   * Each setter rejects null at once with a NullPointerException and returns the builder for
   * chaining. Calling the same setter twice replaces the earlier value.
   */
  public static final class Builder {
    private FreePurchaseModule freePurchaseModule;

    private ApplicationComponent2 applicationComponent;

    private FragmentModule2 fragmentModule;

    private Builder() {
    }

    /**
     * checkBuilderRequirement throws an IllegalStateException if any of the three inputs was never
     * set, so a half-configured component cannot be created.
     */
    public SocialModule build() {
      Preconditions.checkBuilderRequirement(freePurchaseModule, FreePurchaseModule.class);
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule2.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent2.class);
      return new FreePurchaseComponent(this);
    }

    public Builder freePurchaseModule(FreePurchaseModule freePurchaseModule) {
      this.freePurchaseModule = Preconditions.checkNotNull(freePurchaseModule);
      return this;
    }

    public Builder fragmentModule(FragmentModule2 fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }

  /**
   * Each get asks the application component again rather than caching the result. If the result is
   * null, Preconditions.checkNotNull throws a NullPointerException carrying the given message. The
   * service adapters below follow the same pattern.
   */
  private static class NewsstandsBackendRepositoryProvider implements Provider<CatalogService> {
    private final ApplicationComponent2 applicationComponent;

    NewsstandsBackendRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CatalogService get() {
      CatalogService returnValue =
          applicationComponent.newsstandsBackendRepository();
      Preconditions.checkNotNull(
          returnValue, "Cannot return null from a non-@Nullable component method");
      return returnValue;
    }
  }

  private static class NewsstandsDatabaseRepositoryProvider implements Provider<LibraryIssueDataSource> {
    private final ApplicationComponent2 applicationComponent;

    NewsstandsDatabaseRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public LibraryIssueDataSource get() {
      LibraryIssueDataSource returnValue =
          applicationComponent.newsstandsDatabaseRepository();
      Preconditions.checkNotNull(
          returnValue, "Cannot return null from a non-@Nullable component method");
      return returnValue;
    }
  }

  private static class EntitlementApiRepositoryProvider implements Provider<IssueAccessService> {
    private final ApplicationComponent2 applicationComponent;

    EntitlementApiRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public IssueAccessService get() {
      IssueAccessService returnValue =
          applicationComponent.entitlementApiRepository();
      Preconditions.checkNotNull(
          returnValue, "Cannot return null from a non-@Nullable component method");
      return returnValue;
    }
  }

  private static class CommerceApiRepositoryProvider implements Provider<PaymentService> {
    private final ApplicationComponent2 applicationComponent;

    CommerceApiRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public PaymentService get() {
      PaymentService returnValue = applicationComponent.commerceApiRepository();
      Preconditions.checkNotNull(
          returnValue, "Cannot return null from a non-@Nullable component method");
      return returnValue;
    }
  }

  private static class AuthenticationDatabaseRepositoryProvider implements Provider<UserDataSource> {
    private final ApplicationComponent2 applicationComponent;

    AuthenticationDatabaseRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserDataSource get() {
      UserDataSource returnValue =
          applicationComponent.authenticationDatabaseRepository();
      Preconditions.checkNotNull(
          returnValue, "Cannot return null from a non-@Nullable component method");
      return returnValue;
    }
  }

  private static class UserManagerRepositoryProvider implements Provider<UserPreferencesStore> {
    private final ApplicationComponent2 applicationComponent;

    UserManagerRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserPreferencesStore get() {
      UserPreferencesStore returnValue = applicationComponent.userManagerRepository();
      Preconditions.checkNotNull(
          returnValue, "Cannot return null from a non-@Nullable component method");
      return returnValue;
    }
  }

  private static class ConfigurationRepositoryProvider implements Provider<AppConfig> {
    private final ApplicationComponent2 applicationComponent;

    ConfigurationRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AppConfig get() {
      AppConfig returnValue = applicationComponent.configurationRepository();
      Preconditions.checkNotNull(
          returnValue, "Cannot return null from a non-@Nullable component method");
      return returnValue;
    }
  }

  private static class ProjectConfigurationRepositoryProvider implements Provider<CountryConsentDataSource> {
    private final ApplicationComponent2 applicationComponent;

    ProjectConfigurationRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CountryConsentDataSource get() {
      CountryConsentDataSource returnValue =
          applicationComponent.projectConfigurationRepository();
      Preconditions.checkNotNull(
          returnValue, "Cannot return null from a non-@Nullable component method");
      return returnValue;
    }
  }

  private static class CatalogApiRepositoryProvider implements Provider<CountryRestrictionService> {
    private final ApplicationComponent2 applicationComponent;

    CatalogApiRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CountryRestrictionService get() {
      CountryRestrictionService returnValue =
          applicationComponent.catalogApiRepository();
      Preconditions.checkNotNull(
          returnValue, "Cannot return null from a non-@Nullable component method");
      return returnValue;
    }
  }

  /**
   * Unlike the service adapters, this returns the Integer from the application component with no
   * null check; ApplicationIdProvider behaves the same way.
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

  private static class SdkRepositoryProvider implements Provider<IssueLibraryManager> {
    private final ApplicationComponent2 applicationComponent;

    SdkRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public IssueLibraryManager get() {
      IssueLibraryManager returnValue = applicationComponent.calnovoSdkRepository();
      Preconditions.checkNotNull(
          returnValue, "Cannot return null from a non-@Nullable component method");
      return returnValue;
    }
  }

  /**
   * This supplies App only to LauncherShortcutsRepositoryFactory, whose result is cached.
   */
  private static class AppProvider implements Provider<App> {
    private final ApplicationComponent2 applicationComponent;

    AppProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public App get() {
      App returnValue = applicationComponent.app();
      Preconditions.checkNotNull(
          returnValue, "Cannot return null from a non-@Nullable component method");
      return returnValue;
    }
  }
}
