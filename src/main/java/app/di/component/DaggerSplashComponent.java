/*
 * Builds the object graph for the splash screen and injects the resulting presenter into a
 * SplashActivity. The nested builder collects modules and an ApplicationComponent2, then hands
 * itself to the private constructor, which wires every provider once in initialize.
 * Application-wide services reach this graph through small adapter classes that call the
 * ApplicationComponent2 on each get(). Activity-scoped objects are wrapped in DoubleCheck, so each
 * is created lazily and at most once per component instance. The path runs from inject through the
 * presenter provider, which pulls the view, the splash interactor, the navigator and the
 * dispatchers, and each of these pulls its own dependencies in turn.
 */
package app.di.component;

import android.app.Activity;
import android.content.Context;

import app.application.App;
import app.config2.AppConfig;
import app.coroutines.CoroutineDispatchers;
import app.data.source.CountryConsentDataSource;
import app.data.source.LibraryIssueDataSource;
import app.device.DeviceInfo;
import app.domain.interactor.GuestUserEntitlementsMerger;
import app.domain.interactor.OnboardingStatus;
import app.domain.interactor.PaymentMatchCountryInteractor;
import app.domain.interactor.PaymentProfileStore;
import app.domain.interactor.CalnovoSdkInteractor;
import app.injection.module.ActivityContextFactory;
import app.injection.module.ActivityFactory;
import app.injection.module.ActivityModule2;
import app.injection.module.AuthenticationModule;
import app.injection.module.GuestUserMigrationInteractorFactory;
import app.injection.module.GuestUserMigrationModule;
import app.injection.module.LauncherShortcutsInteractorFactory2;
import app.injection.module.LauncherShortcutsRepositoryFactory2;
import app.injection.module.NavigatorFactory2;
import app.injection.module.OwnerMigrationRepositoryFactory;
import app.injection.module.PaymentInfoStorageModule;
import app.injection.module.PaymentMatchCountryInteractorFactory;
import app.injection.module.PaymentMatchCountryInteractorModule;
import app.injection.module.PaymentProfileMatchCountryInteractorFactory;
import app.injection.module.SdkDatabaseHelperFactory;
import app.injection.module.SdkDatabaseRepositoryFactory;
import app.injection.module.SplashInteractorFactory;
import app.injection.module.SplashModule;
import app.injection.module.SplashPresenterFactory;
import app.injection.module.SplashViewFactory;
import app.injection.module.CalnovoSdkInteractorFactory2;
import app.issue.IssueLibraryManager;
import app.navigation.Navigator;
import app.preferences.UserPreferencesStore;
import app.resources.ResourceProvider;
import app.service.AccountService;
import app.service.CatalogService;
import app.service.CoreVersionService;
import app.shortcuts.interactor.ShortcutsInteractor;
import app.shortcuts.repository.ShortcutsRepository;
import app.splash.presenter.SplashPresenter;
import app.tracking.api.Tracker;

import com.calnovo.baseapplication.common.presentation.splash.view.activity.SplashActivity;
import com.calnovo.baseapplication.common.presentation.splash.view.activity.SplashActivityMembersInjector;
import com.calnovo.baseapplication.common.presentation.splash.view.activity.SplashView;
import com.calnovo.sdk.data.database.DatabaseHelper;
import com.calnovo.sdk.domain.repository.ContentOwnerMigrationRepository;
import com.calnovo.sdk.domain.repository.DatabaseRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds one provider per binding; all fields are assigned only in initialize and are read later,
 * when inject asks for the presenter.
 */
public final class DaggerSplashComponent implements SplashComponent {
  private Provider<ContentOwnerMigrationRepository> ownerMigrationRepositoryProvider;

  private Provider<PaymentMatchCountryInteractor> paymentMatchCountryInteractorProvider;

  private Provider<GuestUserEntitlementsMerger> guestUserMigrationInteractorProvider;

  private Provider<DatabaseHelper> sdkDatabaseHelperProvider;

  private Provider<SplashPresenter> splashPresenterProvider;

  private Provider<Activity> activityProvider;

  private Provider<DatabaseRepository> sdkDatabaseRepositoryProvider;

  /**
   * Adapter fields like this one are not wrapped in DoubleCheck, so each get() goes back to the
   * application component rather than caching a value here.
   */
  private NewsstandsBackendRepositoryProvider newsstandsBackendRepositoryProvider;

  private AuthenticationBackendRepositoryProvider authenticationBackendRepositoryProvider;

  private SettingsApiRepositoryProvider settingsApiRepositoryProvider;

  private NewsstandsDatabaseRepositoryProvider newsstandsDatabaseRepositoryProvider;

  private CalnovoSdkRepositoryProvider calnovoSdkRepositoryProvider;

  private AppProvider appProvider;

  private Provider<ShortcutsRepository> launcherShortcutsRepositoryProvider;

  private Provider<ShortcutsInteractor> launcherShortcutsInteractorProvider;

  private Provider<CalnovoSdkInteractor> calnovoSdkInteractorProvider;

  private UserManagerRepositoryProvider userManagerRepositoryProvider;

  private ConfigurationRepositoryProvider configurationRepositoryProvider;

  private CalnovoAnalyticsRepositoryProvider calnovoAnalyticsRepositoryProvider;

  private Provider<PaymentProfileStore> paymentProfileMatchCountryInteractorProvider;

  private Provider<Context> contextProvider;

  private AppInformationRepositoryProvider appInformationRepositoryProvider;

  private Provider<SplashView> viewProvider;

  private Provider<OnboardingStatus> splashInteractorProvider;

  private ProjectConfigurationRepositoryProvider projectConfigurationRepositoryProvider;

  private ResourcesRepositoryProvider resourcesRepositoryProvider;

  private Provider<Navigator> navigatorProvider;

  private CoroutineDispatchersProvider coroutineDispatchersProvider;

  /**
   * Supplies the project id as an Integer; it feeds both the SDK database helper and the splash
   * interactor.
   */
  private ProjectIdProvider getProjectIdProvider;

  /**
   * Only reachable through SplashComponentBuilder.build, which has already checked required
   * modules and filled in defaults, so initialize can read every builder field without null
   * checks.
   */
  private DaggerSplashComponent(SplashComponentBuilder builder) {

    initialize(builder);
  }

  /**
   * Entry point for callers; the returned builder must receive at least splashModule,
   * activityModule and applicationComponent before build() is called.
   */
  public static SplashComponentBuilder builder() {
    return new SplashComponentBuilder();
  }

  /**
   * The assignment order matters: each factory captures the provider references passed to create
   * at that moment, so a provider must be assigned before any factory that takes it, or a null
   * would be captured and fail on first get().
   */
  @SuppressWarnings("unchecked")
  private void initialize(final SplashComponentBuilder builder) {
    // The view comes straight from splashModule and is memoised, so the presenter and anything
    // else asking for SplashView share one instance.
    this.viewProvider =
        DoubleCheck.provider(SplashViewFactory.create(builder.splashModule));

    this.newsstandsBackendRepositoryProvider = new NewsstandsBackendRepositoryProvider(builder.applicationComponent);

    this.authenticationBackendRepositoryProvider = new AuthenticationBackendRepositoryProvider(builder.applicationComponent);

    this.settingsApiRepositoryProvider = new SettingsApiRepositoryProvider(builder.applicationComponent);

    this.newsstandsDatabaseRepositoryProvider = new NewsstandsDatabaseRepositoryProvider(
            builder.applicationComponent);

    this.calnovoSdkRepositoryProvider = new CalnovoSdkRepositoryProvider(builder.applicationComponent);

    this.appProvider = new AppProvider(builder.applicationComponent);

    // The repository reads App from the application component and is cached for the life of this
    // component.
    this.launcherShortcutsRepositoryProvider =
        DoubleCheck.provider(
            LauncherShortcutsRepositoryFactory2.create(builder.activityModule, appProvider));

    // Depends on the shortcuts repository above, so that provider has to exist first.
    this.launcherShortcutsInteractorProvider =
        DoubleCheck.provider(
            LauncherShortcutsInteractorFactory2.create(
                builder.activityModule, launcherShortcutsRepositoryProvider));

    // Combines the application-level IssueLibraryManager with the cached shortcuts interactor;
    // both must already be assigned.
    this.calnovoSdkInteractorProvider =
        DoubleCheck.provider(
            CalnovoSdkInteractorFactory2.create(
                builder.activityModule,
                calnovoSdkRepositoryProvider,
                launcherShortcutsInteractorProvider));

    this.userManagerRepositoryProvider =
        new UserManagerRepositoryProvider(builder.applicationComponent);

    this.configurationRepositoryProvider = new ConfigurationRepositoryProvider(builder.applicationComponent);

    this.calnovoAnalyticsRepositoryProvider = new CalnovoAnalyticsRepositoryProvider(builder.applicationComponent);

    this.projectConfigurationRepositoryProvider = new ProjectConfigurationRepositoryProvider(builder.applicationComponent);

    // Built from the payment storage module, which build() creates with its no-arg constructor
    // when the caller supplied none.
    this.paymentProfileMatchCountryInteractorProvider = DoubleCheck.provider(PaymentProfileMatchCountryInteractorFactory.create(builder.paymentInfoStorageActivityModule,userManagerRepositoryProvider));

    // Takes the PaymentProfileStore provider just created, so this line has to stay after the
    // previous one.
    this.paymentMatchCountryInteractorProvider = DoubleCheck.provider(PaymentMatchCountryInteractorFactory.create(builder.paymentMatchCountryInteractorActivityModule, newsstandsBackendRepositoryProvider, paymentProfileMatchCountryInteractorProvider, userManagerRepositoryProvider));

    this.resourcesRepositoryProvider = new ResourcesRepositoryProvider(builder.applicationComponent);

    this.getProjectIdProvider = new ProjectIdProvider(builder.applicationComponent);

    // Context is taken from the activity module, not from the application component, so database
    // work below runs against the activity's context.
    this.contextProvider = DoubleCheck.provider(ActivityContextFactory.create(builder.activityModule));

    // Needs both the project id adapter and the activity context; both are assigned above.
    this.sdkDatabaseHelperProvider =
        DoubleCheck.provider(
            SdkDatabaseHelperFactory.create(builder.guestUserMigrationModule, getProjectIdProvider, contextProvider));

    this.sdkDatabaseRepositoryProvider =
        DoubleCheck.provider(
            SdkDatabaseRepositoryFactory.create(
                builder.guestUserMigrationModule, sdkDatabaseHelperProvider));

    // Start of the guest migration chain: database helper, then database repository, then owner
    // migration repository, each cached and each feeding the next.
    ownerMigrationRepositoryProvider = DoubleCheck.provider(OwnerMigrationRepositoryFactory.create(builder.guestUserMigrationModule,sdkDatabaseRepositoryProvider));

    // Joins user preferences, configuration, authentication, analytics and the owner migration
    // repository into the guest migration interactor; all five providers must already exist.
    guestUserMigrationInteractorProvider = DoubleCheck.provider(GuestUserMigrationInteractorFactory.create(builder.guestUserMigrationModule, userManagerRepositoryProvider, configurationRepositoryProvider, authenticationBackendRepositoryProvider, calnovoAnalyticsRepositoryProvider, ownerMigrationRepositoryProvider));

    this.appInformationRepositoryProvider = new AppInformationRepositoryProvider(builder.applicationComponent);

    // The splash interactor gathers the widest set of dependencies, which is why it is built near
    // the end, once every provider it takes is assigned.
    this.splashInteractorProvider =
        DoubleCheck.provider(
            SplashInteractorFactory.create(
                builder.splashModule,
                newsstandsBackendRepositoryProvider,
                authenticationBackendRepositoryProvider,
                settingsApiRepositoryProvider,
                newsstandsDatabaseRepositoryProvider,
                calnovoSdkInteractorProvider,
                userManagerRepositoryProvider,
                configurationRepositoryProvider,
                calnovoAnalyticsRepositoryProvider,
                projectConfigurationRepositoryProvider,
                paymentMatchCountryInteractorProvider,
                resourcesRepositoryProvider,
                guestUserMigrationInteractorProvider,
                appInformationRepositoryProvider, getProjectIdProvider));

    // The Activity instance is cached separately from the Context above, though both come from
    // activityModule.
    this.activityProvider = DoubleCheck.provider(ActivityFactory.create(builder.activityModule));

    // The navigator needs the cached activity, so it follows activityProvider.
    this.navigatorProvider =  DoubleCheck.provider(NavigatorFactory2.create(builder.activityModule, activityProvider));

    this.coroutineDispatchersProvider = new CoroutineDispatchersProvider(builder.applicationComponent);

    // Last step: the presenter depends on the view, interactor, navigator and dispatchers, all
    // created above.
    this.splashPresenterProvider = DoubleCheck.provider(SplashPresenterFactory.create(builder.splashModule, viewProvider, splashInteractorProvider, navigatorProvider, coroutineDispatchersProvider));


  }

  /**
   * Can be called more than once; because the presenter provider is a DoubleCheck, every call on
   * the same component hands out the same presenter instance.
   */
  @Override
  public void inject(SplashActivity splashActivity) {
    injectSplashActivity(splashActivity);
  }

  private SplashActivity injectSplashActivity(SplashActivity instance) {
    // Calling get() here is what first builds the presenter and, through it, the whole lazy chain
    // of interactors and repositories; nothing is created before this point.
    SplashActivityMembersInjector.injectSplashPresenter(instance, splashPresenterProvider.get());
    return instance;
  }

  /**
   * Collects modules and the parent component; each setter rejects null with a
   * NullPointerException, so a module left unset stays null until build() checks or defaults it.
   */
  public static final class SplashComponentBuilder {
    private SplashModule splashModule;

    private ActivityModule2 activityModule;

    private PaymentMatchCountryInteractorModule paymentMatchCountryInteractorActivityModule;

    private PaymentInfoStorageModule paymentInfoStorageActivityModule;

    private GuestUserMigrationModule guestUserMigrationModule;

    /**
     * The parent component that every adapter provider delegates to; build() insists it is set.
     */
    private ApplicationComponent2 applicationComponent;

    private SplashComponentBuilder() {
    }

    public SplashComponentBuilder splashModule(SplashModule splashModule) {
      this.splashModule = Preconditions.checkNotNull(splashModule);
      return this;
    }

    public SplashComponentBuilder paymentMatchCountryInteractorActivityModule(PaymentMatchCountryInteractorModule paymentMatchCountryInteractorActivityModule) {
      this.paymentMatchCountryInteractorActivityModule = Preconditions.checkNotNull(paymentMatchCountryInteractorActivityModule);
      return this;
    }

    public SplashComponentBuilder paymentInfoStorageActivityModule(PaymentInfoStorageModule paymentInfoStorageModule) {
      this.paymentInfoStorageActivityModule = Preconditions.checkNotNull(paymentInfoStorageModule);
      return this;
    }

    public SplashComponentBuilder guestUserMigrationModule(
        GuestUserMigrationModule guestUserMigrationModule) {
      this.guestUserMigrationModule = Preconditions.checkNotNull(guestUserMigrationModule);
      return this;
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public SplashComponentBuilder authenticationModule(AuthenticationModule authenticationModule) {
      // The argument is checked for null but not stored, so calling this setter has no effect on
      // the graph.
      Preconditions.checkNotNull(authenticationModule);
      return this;
    }

    public SplashComponentBuilder activityModule(ActivityModule2 activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public SplashComponentBuilder applicationComponent(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Checks the required parts, defaults the optional ones, then constructs the component. For
     * example, a caller setting only splashModule, activityModule and applicationComponent gets
     * fresh PaymentMatchCountryInteractorModule, PaymentInfoStorageModule and
     * GuestUserMigrationModule instances.
     */
    public SplashComponent build() {
      // checkBuilderRequirement throws IllegalStateException when the module was never set, so a
      // missing splash or activity module fails here instead of during injection.
      Preconditions.checkBuilderRequirement(splashModule, SplashModule.class);
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule2.class);
      // These three modules can be built with no-arg constructors, so a caller may omit them and a
      // new instance is used.
      if (paymentMatchCountryInteractorActivityModule == null) {
        this.paymentMatchCountryInteractorActivityModule = new PaymentMatchCountryInteractorModule();
      }

      if (paymentInfoStorageActivityModule == null) {
        this.paymentInfoStorageActivityModule = new PaymentInfoStorageModule();
      }

      if (guestUserMigrationModule == null) {
        this.guestUserMigrationModule = new GuestUserMigrationModule();
      }
      // The application component is required because all adapter providers read from it; leaving
      // it unset fails here.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent2.class);
      // Passes the builder itself, so initialize reads the final, defaulted module fields.
      return new DaggerSplashComponent(this);
    }
  }

  /**
   * Adapts an ApplicationComponent2 accessor to a Provider so factories in this graph can depend
   * on it; the sibling classes below follow the same pattern for other services.
   */
  private static class NewsstandsBackendRepositoryProvider
      implements Provider<CatalogService> {
    private final ApplicationComponent2 applicationComponent;

    NewsstandsBackendRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CatalogService get() {
      // Fetched anew on each call; any caching is up to the application component.
      CatalogService provided = applicationComponent.newsstandsBackendRepository();
      // Throws a NullPointerException with this message when the application component returns
      // null, since the binding is not declared nullable.
      return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AuthenticationBackendRepositoryProvider
      implements Provider<AccountService> {
    private final ApplicationComponent2 applicationComponent;

    AuthenticationBackendRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AccountService get() {
      AccountService provided = applicationComponent.authenticationBackendRepository();
      return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SettingsApiRepositoryProvider
      implements Provider<CoreVersionService> {
    private final ApplicationComponent2 applicationComponent;

    SettingsApiRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CoreVersionService get() {
      CoreVersionService provided = applicationComponent.settingsApiRepository();
      return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class NewsstandsDatabaseRepositoryProvider
      implements Provider<LibraryIssueDataSource> {
    private final ApplicationComponent2 applicationComponent;

    NewsstandsDatabaseRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public LibraryIssueDataSource get() {
      LibraryIssueDataSource provided = applicationComponent.newsstandsDatabaseRepository();
      return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Its value reaches the SDK interactor together with the shortcuts interactor.
   */
  private static class CalnovoSdkRepositoryProvider implements Provider<IssueLibraryManager> {
    private final ApplicationComponent2 applicationComponent;

    CalnovoSdkRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public IssueLibraryManager get() {
      IssueLibraryManager provided = applicationComponent.calnovoSdkRepository();
      return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used only to build the shortcuts repository in this graph.
   */
  private static class AppProvider implements Provider<App> {
    private final ApplicationComponent2 applicationComponent;

    AppProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public App get() {
      App provided = applicationComponent.app();
      return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class UserManagerRepositoryProvider
      implements Provider<UserPreferencesStore> {
    private final ApplicationComponent2 applicationComponent;

    UserManagerRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserPreferencesStore get() {
      UserPreferencesStore provided = applicationComponent.userManagerRepository();
      return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ConfigurationRepositoryProvider implements Provider<AppConfig> {
    private final ApplicationComponent2 applicationComponent;

    ConfigurationRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AppConfig get() {
      AppConfig provided = applicationComponent.configurationRepository();
      return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class CalnovoAnalyticsRepositoryProvider implements Provider<Tracker> {
    private final ApplicationComponent2 applicationComponent;

    CalnovoAnalyticsRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Tracker get() {
      Tracker provided = applicationComponent.calnovoAnalyticsRepository();
      return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ProjectConfigurationRepositoryProvider
      implements Provider<CountryConsentDataSource> {
    private final ApplicationComponent2 applicationComponent;

    ProjectConfigurationRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CountryConsentDataSource get() {
      CountryConsentDataSource provided = applicationComponent.projectConfigurationRepository();
      return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ResourcesRepositoryProvider implements Provider<ResourceProvider> {
    private final ApplicationComponent2 applicationComponent;

    ResourcesRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ResourceProvider get() {
      ResourceProvider provided = applicationComponent.resourcesRepository();
      return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppInformationRepositoryProvider implements Provider<DeviceInfo> {
    private final ApplicationComponent2 applicationComponent;

    AppInformationRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public DeviceInfo get() {
      DeviceInfo provided = applicationComponent.provideAppInformationRepository();
      return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class CoroutineDispatchersProvider implements Provider<CoroutineDispatchers> {
    private final ApplicationComponent2 applicationComponent;

    CoroutineDispatchersProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CoroutineDispatchers get() {
      CoroutineDispatchers provided = applicationComponent.provideCoroutineDispatchers();
      return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Unlike the other adapters, this one returns the accessor's value directly, with no null check.
   */
  private static class ProjectIdProvider implements Provider<Integer> {
    private final ApplicationComponent2 applicationComponent;

    ProjectIdProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Integer get() {
      // The value flows into both the database helper factory and the splash interactor factory.
      return applicationComponent.getProjectId();
    }
  }
}
