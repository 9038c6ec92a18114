/*
 * Implements ApplicationComponent2 with Dagger's provider helpers. The Builder collects four
 * modules. The constructor copies them, and initialize assigns one provider field per binding: a
 * numbered SwitchingProvider, most of them wrapped in DoubleCheck. Each interface accessor is one
 * get() on its field. inject(CalnovoApplication) pulls the application presenter, and its first
 * request walks down every binding it depends on. SwitchingProvider.get() reads the modules and
 * the other provider fields of this component, so these fields are the state that all bindings
 * share. The only construction path is builder(), then the module setters, then build().
 */
package app.di.component;

import androidx.core.app.NotificationManagerCompat;

import app.analytics.AnalyticsProvider;
import app.application.App;
import app.client.base.core.data.remote.adapter.RetrofitAdapter;
import app.config2.AppConfig;
import app.coroutines.CoroutineDispatchers;
import app.data.source.CountryConsentDataSource;
import app.data.source.LibraryIssueDataSource;
import app.data.source.SyncLibraryDataSource;
import app.data.source.UserDataSource;
import app.device.DeviceInfo;
import app.di.module.AppServicesModule;
import app.di.module.ApplicationModule2;
import app.domain.interactor.AnalyticsTracker2;
import app.domain.interactor.ArchiveStateRepository;
import app.domain.interactor.AuthConfig;
import app.domain.interactor.SettingsMenuProvider;
import app.init2.AppInitializer;
import app.injection.module.NewsstandsModule;
import app.injection.module.NewsstandsRepositoryFactory;
import app.injection.module.NotificationManagerCompatFactory;
import app.injection.module.NotificationModule;
import app.preferences.UserPreferencesStore;
import app.recommend.RecommendationsSource;
import app.resources.ResourceProvider;
import app.sdk.CalnovoSdkRepository;
import app.service.AccountService;
import app.service.ApiSearchMiddlewareRepository;
import app.service.ArticlesContentService;
import app.service.CatalogService;
import app.service.CoreVersionService;
import app.service.CountryRestrictionService;
import app.service.IssueAccessService;
import app.service.LegacySignInService;
import app.service.PaymentService;
import app.service.SubscriptionService;
import app.session.SessionManager;
import app.share.ShareListenerProvider;
import app.startup.ApplicationInteractor;
import app.startup.presenter.ApplicationPresenter;
import app.startup.repository.CalnovoReaderInitializationRepository;
import app.store.GooglePlayBillingSource;
import app.sync.LibrarySyncController;
import app.tracking.api.Tracker;

import com.android.billingclient.api.BillingClient;
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication;
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplicationMembersInjector;
import com.calnovo.sdk.data.database.DatabaseHelper;
import com.calnovo.sdk.domain.repository.ConnectivityRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import logging.file.FileLogger;
import reader.notification.IssueNotifier;

/**
 * Wires the application's object graph, built once by CalnovoApplication. Bindings wrapped in
 * DoubleCheck are singletons: created on their first get() and shared by every screen component for
 * the life of the application. The others are created again on every request.
 *
 * <p>Each binding is one case of SwitchingProvider, which calls the module method with the
 * bindings it takes. Nothing is created while the component is built.
 */
public final class DaggerApplicationComponent2 implements ApplicationComponent2 {
  /**
   * Required module. Only cases 44, 45 and 46 of SwitchingProvider call it: the startup chain that
   * ends in the application presenter.
   */
  private final ApplicationModule2 applicationModule2;

  /**
   * Required module behind almost every binding. Every case of SwitchingProvider calls one of its
   * methods, except 17, 42 and 44 to 46.
   */
  private final AppServicesModule appServicesModule;

  /**
   * Read only by case 17, through NewsstandsRepositoryFactory. build() puts a new instance here
   * when the builder had none.
   */
  private final NewsstandsModule newsstandsModule;

  /**
   * Read only by case 42, the NotificationManagerCompat built from the App. build() defaults it
   * like newsstandsModule.
   */
  private final NotificationModule notificationModule;

  /**
   * Not wrapped in DoubleCheck. app() and case 42 each call provideApp() on the module again, with
   * no cache in between.
   */
  private Provider<App> provideAppProvider;

  /**
   * Cached Integer read by cases 10, 12 and 17 to 20. Its first get() fixes the project id for the
   * logger, the database helper and those services.
   */
  private Provider<Integer> provideProjectIdProvider;

  private Provider<Integer> provideApplicationIdProvider;

  /**
   * Not cached, unlike the project and application ids. Cases 17 and 24 each call
   * provideDirectoryId() again when they run.
   */
  private Provider<Integer> provideDirectoryIdProvider;

  /**
   * Not cached. Cases 17, 18 and 21 each call provideChannel() anew when they first build their
   * own singleton.
   */
  private Provider<String> provideChannelProvider;

  private Provider<CoroutineDispatchers> provideCoroutineDispatchersProvider;

  private Provider<AppConfig> provideConfigurationRepositoryProvider;

  private Provider<UserPreferencesStore> provideUserManagerRepositoryProvider;

  private Provider<ResourceProvider> provideResourcesRepositoryProvider;

  private Provider<DeviceInfo> provideAppInformationRepositoryProvider;

  private Provider<FileLogger> provideCalnovoLoggerRepositoryProvider;

  private Provider<ConnectivityRepository> provideConnectivityRepositoryProvider;

  /**
   * One cached helper, built from the project id. It is shared by cases 13, 14, 15 and 47, so the
   * user, library-issue, country-consent and sync-library sources all hold the same
   * DatabaseHelper.
   */
  private Provider<DatabaseHelper> provideDatabaseHelperProvider;

  private Provider<UserDataSource> provideAuthenticationDatabaseRepositoryProvider;

  private Provider<LibraryIssueDataSource> provideNewsstandsDatabaseRepositoryProvider;

  private Provider<CountryConsentDataSource> provideProjectConfigurationRepositoryProvider;

  private Provider<SyncLibraryDataSource> provideSyncLibraryDatabaseRepositoryProvider;

  /**
   * Cached adapter behind cases 17 to 25 and 27. Its first creation also creates the file logger
   * (case 10), which in turn needs the project id (case 1).
   */
  private Provider<RetrofitAdapter> provideRetrofitAdapterProvider;

  private Provider<CatalogService> provideNewsstandsRepositoryProvider;

  private Provider<AccountService> provideAuthenticationBackendRepositoryProvider;

  private Provider<PaymentService> provideCommerceApiRepositoryProvider;

  private Provider<IssueAccessService> provideEntitlementApiRepositoryProvider;

  private Provider<SubscriptionService> provideFulfillmentApiRepositoryProvider;

  private Provider<CountryRestrictionService> provideCatalogApiRepositoryProvider;

  private Provider<CoreVersionService> provideSettingsApiRepositoryProvider;

  private Provider<LegacySignInService> provideGigyaZenithAuthenticationApiRepositoryProvider;

  private Provider<ApiSearchMiddlewareRepository> provideApiSearchMiddlewareRepositoryProvider;

  /**
   * Two bindings share this type. Case 26 builds the articles source on top of the catalog service
   * (17), and case 27 builds the news source straight from the adapter. Each is cached under its
   * own DoubleCheck.
   */
  private Provider<ArticlesContentService> provideArticlesRepositoryProvider;

  private Provider<ArticlesContentService> provideNewsRepositoryProvider;

  /**
   * Read only by case 29, so a single cached BillingClient backs the billing source.
   */
  private Provider<BillingClient> provideBillingClientProvider;

  private Provider<GooglePlayBillingSource> provideGoogleIapRepositoryProvider;

  private Provider<CalnovoSdkRepository> provideCalnovoSdkRepositoryProvider;

  private Provider<RecommendationsSource> provideRecommendationsRepositoryProvider;

  private Provider<Tracker> provideCalnovoAnalyticsRepositoryProvider;

  private Provider<AnalyticsTracker2> provideTrackingInteractorProvider;

  private Provider<SessionManager> provideLocalyticsRepositoryProvider;

  private Provider<AnalyticsProvider> provideFirebaseRepositoryProvider;

  private Provider<AppInitializer> provideBranchIoRepositoryProvider;

  private Provider<ShareListenerProvider> provideSharingRepositoryProvider;

  private Provider<LibrarySyncController> provideSyncLibraryServiceRepositoryProvider;

  private Provider<ArchiveStateRepository> provideArchiveInteractorProvider;

  private Provider<SettingsMenuProvider> provideSettingsConfigurationInteractorProvider;

  private Provider<AuthConfig> provideAuthenticationConfigurationInteractorProvider;

  /**
   * Not cached, but its only reader, case 43, is cached. So in practice it is built once, on case
   * 43's first get().
   */
  private Provider<NotificationManagerCompat> provideNotificationManagerCompatProvider;

  private Provider<IssueNotifier> providePushNotificationManagerProvider;

  private Provider<CalnovoReaderInitializationRepository> provideCalnovoReaderInitializationRepositoryProvider;

  private Provider<ApplicationInteractor> provideApplicationInteractorProvider;

  /**
   * Top of the startup chain. Asking for it builds the interactor (45), which in turn builds the
   * reader-initialization repository (44) and the archive, library-sync, session, analytics and
   * configuration bindings it takes.
   */
  private Provider<ApplicationPresenter> provideApplicationPresenterProvider;

  /**
   * Only reached through the builder, which has already checked the required modules and filled in
   * the default ones.
   */
  private DaggerApplicationComponent2(Builder builder) {
    // The builder's fields are copied here once, so setting a module on the builder after build()
    // does not reach this component.
    this.applicationModule2 = builder.applicationModule2;
    this.appServicesModule = builder.appServicesModule;
    this.newsstandsModule = builder.newsstandsModule;
    this.notificationModule = builder.notificationModule;
    initialize();
  }

  /**
   * The only way to get a component, since the constructor is private.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Every provider is assigned before any get() can run, so the order here does not matter: a
   * SwitchingProvider reads the providers of its dependencies only when it is asked for a value.
   */
  @SuppressWarnings("unchecked")
  private void initialize() {
    this.provideAppProvider = new SwitchingProvider<>(0);
    // How the DoubleCheck path works: the first getProjectId() runs case 1, which boxes the
    // module's int with Integer.valueOf, and the result is cached. A second call returns that same
    // Integer without calling provideProjectId() again.
    this.provideProjectIdProvider = DoubleCheck.provider(new SwitchingProvider<Integer>(1));
    this.provideApplicationIdProvider = DoubleCheck.provider(new SwitchingProvider<Integer>(2));
    // Ids 3 and 4 are left bare, so every get() on them reaches the module.
    this.provideDirectoryIdProvider = new SwitchingProvider<>(3);
    this.provideChannelProvider = new SwitchingProvider<>(4);
    this.provideCoroutineDispatchersProvider = DoubleCheck.provider(new SwitchingProvider<CoroutineDispatchers>(5));
    this.provideConfigurationRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AppConfig>(6));
    this.provideUserManagerRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<UserPreferencesStore>(7));
    this.provideResourcesRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ResourceProvider>(8));
    this.provideAppInformationRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<DeviceInfo>(9));
    this.provideCalnovoLoggerRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<FileLogger>(10));
    this.provideConnectivityRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ConnectivityRepository>(11));
    this.provideDatabaseHelperProvider = DoubleCheck.provider(new SwitchingProvider<DatabaseHelper>(12));
    this.provideAuthenticationDatabaseRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<UserDataSource>(13));
    this.provideNewsstandsDatabaseRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<LibraryIssueDataSource>(14));
    this.provideProjectConfigurationRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<CountryConsentDataSource>(15));
    this.provideRetrofitAdapterProvider = DoubleCheck.provider(new SwitchingProvider<RetrofitAdapter>(16));
    this.provideNewsstandsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<CatalogService>(17));
    this.provideAuthenticationBackendRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AccountService>(18));
    this.provideCommerceApiRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PaymentService>(19));
    this.provideEntitlementApiRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<IssueAccessService>(20));
    this.provideFulfillmentApiRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SubscriptionService>(21));
    this.provideCatalogApiRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<CountryRestrictionService>(22));
    this.provideSettingsApiRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<CoreVersionService>(23));
    this.provideGigyaZenithAuthenticationApiRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<LegacySignInService>(24));
    this.provideApiSearchMiddlewareRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ApiSearchMiddlewareRepository>(25));
    // Ids 26 and 27 have the same type but separate DoubleCheck wrappers, so each keeps its own
    // cached instance.
    this.provideArticlesRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ArticlesContentService>(26));
    this.provideNewsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ArticlesContentService>(27));
    this.provideBillingClientProvider = DoubleCheck.provider(new SwitchingProvider<BillingClient>(28));
    this.provideGoogleIapRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<GooglePlayBillingSource>(29));
    this.provideCalnovoSdkRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<CalnovoSdkRepository>(30));
    this.provideRecommendationsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<RecommendationsSource>(31));
    this.provideCalnovoAnalyticsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<Tracker>(32));
    this.provideTrackingInteractorProvider = DoubleCheck.provider(new SwitchingProvider<AnalyticsTracker2>(33));
    this.provideLocalyticsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SessionManager>(34));
    this.provideFirebaseRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AnalyticsProvider>(35));
    this.provideBranchIoRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AppInitializer>(36));
    this.provideSharingRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ShareListenerProvider>(37));
    this.provideSyncLibraryServiceRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<LibrarySyncController>(38));
    this.provideArchiveInteractorProvider = DoubleCheck.provider(new SwitchingProvider<ArchiveStateRepository>(39));
    // Ids 40 to 42 are not cached. settingsConfigurationInteractor(),
    // authenticationConfigurationInteractor() and case 42 build a new object on every request.
    this.provideSettingsConfigurationInteractorProvider = new SwitchingProvider<>(40);
    this.provideAuthenticationConfigurationInteractorProvider = new SwitchingProvider<>(41);
    this.provideNotificationManagerCompatProvider = new SwitchingProvider<>(42);
    this.providePushNotificationManagerProvider = DoubleCheck.provider(new SwitchingProvider<IssueNotifier>(43));
    this.provideCalnovoReaderInitializationRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<CalnovoReaderInitializationRepository>(44));
    this.provideApplicationInteractorProvider = DoubleCheck.provider(new SwitchingProvider<ApplicationInteractor>(45));
    this.provideApplicationPresenterProvider = DoubleCheck.provider(new SwitchingProvider<ApplicationPresenter>(46));
    // Id 47 comes last even though its field is declared earlier. An id only has to match its case
    // in SwitchingProvider.get(), not the order of the fields.
    this.provideSyncLibraryDatabaseRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SyncLibraryDataSource>(47));
  }

  @Override
  public void inject(CalnovoApplication application) {
    // Delegates to injectCalnovoApplication. The first call builds the whole startup chain behind
    // the presenter.
    injectCalnovoApplication(application);
  }

  @Override
  public App app() {
    // Case 0 is not cached, so each call runs provideApp() on the module again.
    return provideAppProvider.get();
  }

  @Override
  public int getProjectId() {
    // Unboxes the cached Integer. It cannot be null, because case 1 always boxes an int.
    return provideProjectIdProvider.get();
  }

  @Override
  public int getApplicationId() {
    // Same pattern as getProjectId(): case 2 is cached after the first call.
    return provideApplicationIdProvider.get();
  }

  @Override
  public CoroutineDispatchers provideCoroutineDispatchers() {
    return provideCoroutineDispatchersProvider.get();
  }

  @Override
  public AppConfig configurationRepository() {
    return provideConfigurationRepositoryProvider.get();
  }

  @Override
  public UserPreferencesStore userManagerRepository() {
    return provideUserManagerRepositoryProvider.get();
  }

  @Override
  public ResourceProvider resourcesRepository() {
    return provideResourcesRepositoryProvider.get();
  }

  @Override
  public DeviceInfo provideAppInformationRepository() {
    return provideAppInformationRepositoryProvider.get();
  }

  @Override
  public FileLogger provideCalnovoLoggerRepository() {
    return provideCalnovoLoggerRepositoryProvider.get();
  }

  @Override
  public ConnectivityRepository connectivityRepository() {
    return provideConnectivityRepositoryProvider.get();
  }

  @Override
  public UserDataSource authenticationDatabaseRepository() {
    return provideAuthenticationDatabaseRepositoryProvider.get();
  }

  @Override
  public LibraryIssueDataSource newsstandsDatabaseRepository() {
    return provideNewsstandsDatabaseRepositoryProvider.get();
  }

  @Override
  public CountryConsentDataSource projectConfigurationRepository() {
    return provideProjectConfigurationRepositoryProvider.get();
  }

  @Override
  public SyncLibraryDataSource syncLibraryDatabaseRepository() {
    return provideSyncLibraryDatabaseRepositoryProvider.get();
  }

  @Override
  public CatalogService newsstandsBackendRepository() {
    // Returns the CatalogService of case 17, built through the newsstands module.
    // articlesRepository() is built on this same instance.
    return provideNewsstandsRepositoryProvider.get();
  }

  @Override
  public AccountService authenticationBackendRepository() {
    return provideAuthenticationBackendRepositoryProvider.get();
  }

  @Override
  public PaymentService commerceApiRepository() {
    return provideCommerceApiRepositoryProvider.get();
  }

  @Override
  public IssueAccessService entitlementApiRepository() {
    return provideEntitlementApiRepositoryProvider.get();
  }

  @Override
  public SubscriptionService fulfillmentApiRepository() {
    return provideFulfillmentApiRepositoryProvider.get();
  }

  @Override
  public CountryRestrictionService catalogApiRepository() {
    return provideCatalogApiRepositoryProvider.get();
  }

  @Override
  public CoreVersionService settingsApiRepository() {
    return provideSettingsApiRepositoryProvider.get();
  }

  @Override
  public LegacySignInService gigyaZenithAuthenticationApiRepository() {
    return provideGigyaZenithAuthenticationApiRepositoryProvider.get();
  }

  @Override
  public ArticlesContentService articlesRepository() {
    // Case 26. Building it also builds the catalog service if that does not exist yet.
    return provideArticlesRepositoryProvider.get();
  }

  @Override
  public ArticlesContentService newsRepository() {
    // Case 27, built from the adapter only. It is a different binding from articlesRepository(),
    // even though the type is the same.
    return provideNewsRepositoryProvider.get();
  }

  @Override
  public ApiSearchMiddlewareRepository apiSearchMiddlewareRepository() {
    return provideApiSearchMiddlewareRepositoryProvider.get();
  }

  @Override
  public GooglePlayBillingSource googleIapRepository() {
    // The first call also creates the BillingClient (28) that this source wraps.
    return provideGoogleIapRepositoryProvider.get();
  }

  @Override
  public CalnovoSdkRepository calnovoSdkRepository() {
    return provideCalnovoSdkRepositoryProvider.get();
  }

  @Override
  public RecommendationsSource recommendationsRepository() {
    return provideRecommendationsRepositoryProvider.get();
  }

  @Override
  public Tracker calnovoAnalyticsRepository() {
    return provideCalnovoAnalyticsRepositoryProvider.get();
  }

  @Override
  public AnalyticsTracker2 trackingInteractor() {
    return provideTrackingInteractorProvider.get();
  }

  @Override
  public SessionManager provideLocalyticsRepository() {
    return provideLocalyticsRepositoryProvider.get();
  }

  @Override
  public LibrarySyncController syncLibraryServiceRepository() {
    return provideSyncLibraryServiceRepositoryProvider.get();
  }

  @Override
  public ArchiveStateRepository archiveInteractor() {
    return provideArchiveInteractorProvider.get();
  }

  @Override
  public SettingsMenuProvider settingsConfigurationInteractor() {
    // Not cached: each call builds a new object through provideSettingsConfigurationInteractor,
    // from the cached AppConfig.
    return provideSettingsConfigurationInteractorProvider.get();
  }

  @Override
  public AuthConfig authenticationConfigurationInteractor() {
    // Not cached, like the settings interactor. Each call runs case 41 again.
    return provideAuthenticationConfigurationInteractorProvider.get();
  }

  @Override
  public IssueNotifier pushNotificationManager() {
    // The first call also creates the NotificationManagerCompat (42) and so calls provideApp()
    // (0).
    return providePushNotificationManagerProvider.get();
  }

  /**
   * The presenter is a singleton, so injecting the application again hands it the same one.
   */
  private CalnovoApplication injectCalnovoApplication(CalnovoApplication instance) {
    // Calls the static setter on the application's members injector. On first use, the presenter
    // get() runs cases 46, 45 and 44 and everything they take.
    CalnovoApplicationMembersInjector.injectApplicationPresenter(
        instance, provideApplicationPresenterProvider.get());
    return instance;
  }

  /**
   * The two modules built from the App are required. The newsstands and notification modules take
   * no arguments and fall back to new instances when unset.
   */
  public static final class Builder {
    private ApplicationModule2 applicationModule2;

    private AppServicesModule appServicesModule;

    private NewsstandsModule newsstandsModule;

    private NotificationModule notificationModule;

    private Builder() {
    }

    public Builder applicationModule2(ApplicationModule2 applicationModule2) {
      // Preconditions.checkNotNull throws NullPointerException here, so a null module fails at the
      // setter rather than at build().
      this.applicationModule2 = Preconditions.checkNotNull(applicationModule2);
      return this;
    }

    public Builder appServicesModule(AppServicesModule appServicesModule) {
      this.appServicesModule = Preconditions.checkNotNull(appServicesModule);
      return this;
    }

    /**
     * Optional. If it is left unset, build() creates a NewsstandsModule with no arguments.
     */
    public Builder newsstandsModule(NewsstandsModule newsstandsModule) {
      this.newsstandsModule = Preconditions.checkNotNull(newsstandsModule);
      return this;
    }

    /**
     * Optional, defaulted the same way as newsstandsModule.
     */
    public Builder notificationModule(NotificationModule notificationModule) {
      this.notificationModule = Preconditions.checkNotNull(notificationModule);
      return this;
    }

    /**
     * Throws IllegalStateException naming the module class if the application module or the
     * services module was never set; the application module is checked first.
     */
    public ApplicationComponent2 build() {
      // The required modules are checked before any defaults are made, so a missing required
      // module fails before an optional one is created.
      Preconditions.checkBuilderRequirement(applicationModule2, ApplicationModule2.class);
      Preconditions.checkBuilderRequirement(appServicesModule, AppServicesModule.class);
      // The default is written back into the builder, so a second build() from the same builder
      // reuses these default module instances.
      if (newsstandsModule == null) {
        this.newsstandsModule = new NewsstandsModule();
      }
      if (notificationModule == null) {
        this.notificationModule = new NotificationModule();
      }
      // Each build() returns a new component with its own DoubleCheck caches. Singletons are
      // therefore shared within one component, not across components.
      return new DaggerApplicationComponent2(this);
    }
  }

  /**
   * Creates the binding numbered by id. A null from a module method fails with a
   * NullPointerException carrying the message below instead of entering the graph.
   */
  private final class SwitchingProvider<T> implements Provider<T> {
    /**
     * Set by initialize and must match one of the cases 0 to 47.
     */
    private final int id;

    SwitchingProvider(int id) {
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      // As an inner class, each case reads this component's modules and provider fields. Each
      // dependency therefore resolves through its own provider and scope: a cached one is created
      // once, a bare one every time the case runs.
      switch (id) {
        case 0:
          return (T) Preconditions.checkNotNull(
              appServicesModule.provideApp(),
              "Cannot return null from a non-@Nullable @Provides method");
        // Cases 1 to 3 need no null check, because Integer.valueOf boxes the int the module
        // returns.
        case 1:
          return (T) Integer.valueOf(appServicesModule.provideProjectId());
        case 2:
          return (T) Integer.valueOf(appServicesModule.provideApplicationId());
        case 3:
          return (T) Integer.valueOf(appServicesModule.provideDirectoryId());
        case 4:
          return (T) Preconditions.checkNotNull(
              appServicesModule.provideChannel(),
              "Cannot return null from a non-@Nullable @Provides method");
        case 5:
          return (T) Preconditions.checkNotNull(
              appServicesModule.provideCoroutineDispatchers(),
              "Cannot return null from a non-@Nullable @Provides method");
        case 6:
          return (T) Preconditions.checkNotNull(
              appServicesModule.provideConfigurationRepository(),
              "Cannot return null from a non-@Nullable @Provides method");
        case 7:
          return (T) Preconditions.checkNotNull(
              appServicesModule.provideUserManagerRepository(),
              "Cannot return null from a non-@Nullable @Provides method");
        case 8:
          return (T) Preconditions.checkNotNull(
              appServicesModule.provideResourcesRepository(),
              "Cannot return null from a non-@Nullable @Provides method");
        case 9:
          return (T) Preconditions.checkNotNull(
              appServicesModule.provideAppInformationRepository(),
              "Cannot return null from a non-@Nullable @Provides method");
        // The logger takes the project id from cached provider 1, so building the logger may build
        // that Integer first.
        case 10:
          return (T) Preconditions.checkNotNull(
              appServicesModule.provideCalnovoLoggerRepository(provideProjectIdProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method");
        case 11:
          return (T) Preconditions.checkNotNull(
              appServicesModule.provideConnectivityRepository(),
              "Cannot return null from a non-@Nullable @Provides method");
        // The same project id feeds the database helper. Cases 13, 14, 15 and 47 all reuse this
        // helper's single instance.
        case 12:
          return (T) Preconditions.checkNotNull(
              appServicesModule.provideDatabaseHelper(provideProjectIdProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method");
        case 13:
          return (T) Preconditions.checkNotNull(
              appServicesModule.provideAuthenticationDatabaseRepository(provideDatabaseHelperProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method");
        case 14:
          return (T) Preconditions.checkNotNull(
              appServicesModule.provideNewsstandsDatabaseRepository(provideDatabaseHelperProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method");
        case 15:
          return (T) Preconditions.checkNotNull(
              appServicesModule.provideProjectConfigurationRepository(provideDatabaseHelperProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method");
        case 16:
          return (T) Preconditions.checkNotNull(
              appServicesModule.provideRetrofitAdapter(provideCalnovoLoggerRepositoryProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method");
        // Built through the factory's static proxy, which takes the newsstands module plus the
        // adapter, channel, project id, application id and directory id. Channel and directory
        // come from bare providers, so their module methods run again here.
        case 17:
          return (T) Preconditions.checkNotNull(
              NewsstandsRepositoryFactory.proxyProvideNewsstandsRepository$app_release(newsstandsModule, provideRetrofitAdapterProvider.get(), provideChannelProvider.get(), provideProjectIdProvider.get(), provideApplicationIdProvider.get(), provideDirectoryIdProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method");
        // Order on a new component: the adapter (16) is built first, which builds the logger (10)
        // and through it the project id (1). The project id is then read from cache, the
        // application id (2) is built, and the channel (4) is fetched fresh. Java evaluates the
        // arguments left to right.
        case 18:
          return (T) Preconditions.checkNotNull(
              appServicesModule.provideAuthenticationBackendRepository(provideRetrofitAdapterProvider.get(), provideProjectIdProvider.get(), provideApplicationIdProvider.get(), provideChannelProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method");
        case 19:
          return (T) Preconditions.checkNotNull(
              appServicesModule.provideCommerceApiRepository(provideRetrofitAdapterProvider.get(), provideProjectIdProvider.get(), provideApplicationIdProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method");
        // Takes only the adapter and the cached project id, unlike cases 18 and 19, which also
        // take the application id.
        case 20:
          return (T) Preconditions.checkNotNull(
              appServicesModule.provideEntitlementApiRepository(provideRetrofitAdapterProvider.get(), provideProjectIdProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method");
        case 21:
          return (T) Preconditions.checkNotNull(
              appServicesModule.provideFulfillmentApiRepository(provideRetrofitAdapterProvider.get(), provideChannelProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method");
        case 22:
          return (T) Preconditions.checkNotNull(
              appServicesModule.provideCatalogApiRepository(provideRetrofitAdapterProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method");
        case 23:
          return (T) Preconditions.checkNotNull(
              appServicesModule.provideSettingsApiRepository(provideRetrofitAdapterProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method");
        // The second reader of the bare directory id, so provideDirectoryId() runs again here
        // rather than reusing case 17's value.
        case 24:
          return (T) Preconditions.checkNotNull(
              appServicesModule.provideGigyaZenithAuthenticationApiRepository(provideRetrofitAdapterProvider.get(), provideDirectoryIdProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method");
        case 25:
          return (T) Preconditions.checkNotNull(
              appServicesModule.provideApiSearchMiddlewareRepository(provideRetrofitAdapterProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method");
        // Unlike case 27, this source wraps the catalog service (17) rather than the adapter, so
        // asking for it also builds that service.
        case 26:
          return (T) Preconditions.checkNotNull(
              appServicesModule.provideArticlesRepository(provideNewsstandsRepositoryProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method");
        case 27:
          return (T) Preconditions.checkNotNull(
              appServicesModule.provideNewsRepository(provideRetrofitAdapterProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method");
        case 28:
          return (T) Preconditions.checkNotNull(
              appServicesModule.provideBillingClient(),
              "Cannot return null from a non-@Nullable @Provides method");
        // Takes the cached BillingClient of case 28, so the client is created here on the first
        // request.
        case 29:
          return (T) Preconditions.checkNotNull(
              appServicesModule.provideGoogleIapRepository(provideBillingClientProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method");
        case 30:
          return (T) Preconditions.checkNotNull(
              appServicesModule.provideCalnovoSdkRepository(),
              "Cannot return null from a non-@Nullable @Provides method");
        // Takes the cached user preferences store (7), the same instance that cases 33, 34, 44 and
        // 45 receive.
        case 31:
          return (T) Preconditions.checkNotNull(
              appServicesModule.provideRecommendationsRepository(provideUserManagerRepositoryProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method");
        case 32:
          return (T) Preconditions.checkNotNull(
              appServicesModule.provideCalnovoAnalyticsRepository(),
              "Cannot return null from a non-@Nullable @Provides method");
        // Shares the preferences store with cases 31, 34, 44 and 45, and shares the Tracker (32)
        // with case 39.
        case 33:
          return (T) Preconditions.checkNotNull(
              appServicesModule.provideTrackingInteractor(provideUserManagerRepositoryProvider.get(), provideCalnovoAnalyticsRepositoryProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method");
        case 34:
          return (T) Preconditions.checkNotNull(
              appServicesModule.provideLocalyticsRepository(provideUserManagerRepositoryProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method");
        case 35:
          return (T) Preconditions.checkNotNull(
              appServicesModule.provideFirebaseRepository(),
              "Cannot return null from a non-@Nullable @Provides method");
        case 36:
          return (T) Preconditions.checkNotNull(
              appServicesModule.provideBranchIoRepository(),
              "Cannot return null from a non-@Nullable @Provides method");
        case 37:
          return (T) Preconditions.checkNotNull(
              appServicesModule.provideSharingRepository(),
              "Cannot return null from a non-@Nullable @Provides method");
        case 38:
          return (T) Preconditions.checkNotNull(
              appServicesModule.provideSyncLibraryServiceRepository(),
              "Cannot return null from a non-@Nullable @Provides method");
        // Built from the library-issue data source (14), so its first get() may also build the
        // database helper and the project id.
        case 39:
          return (T) Preconditions.checkNotNull(
              appServicesModule.provideArchiveInteractor(provideNewsstandsDatabaseRepositoryProvider.get(), provideCalnovoAnalyticsRepositoryProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method");
        // Reads the cached AppConfig. Cases 40 and 41 run again on every request, because their
        // providers are not wrapped.
        case 40:
          return (T) Preconditions.checkNotNull(
              appServicesModule.provideSettingsConfigurationInteractor(provideConfigurationRepositoryProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method");
        case 41:
          return (T) Preconditions.checkNotNull(
              appServicesModule.provideAuthenticationConfigurationInteractor(provideConfigurationRepositoryProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method");
        // A factory proxy with the notification module and the App from bare case 0, so each run
        // of this case calls provideApp() again.
        case 42:
          return (T) Preconditions.checkNotNull(
              NotificationManagerCompatFactory.proxyProvideNotificationManagerCompat$app_release(notificationModule, provideAppProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method");
        case 43:
          return (T) Preconditions.checkNotNull(
              appServicesModule.providePushNotificationManager(provideNotificationManagerCompatProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method");
        // Takes the sharing binding (37), which no other case reads. The preferences store, config
        // and resources are the shared cached instances.
        case 44:
          return (T) Preconditions.checkNotNull(
              applicationModule2.provideCalnovoReaderInitializationRepository$app_release(provideUserManagerRepositoryProvider.get(), provideConfigurationRepositoryProvider.get(), provideResourcesRepositoryProvider.get(), provideSharingRepositoryProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method");
        // The eight arguments are evaluated left to right. Case 44 is built first, and case 39
        // pulls in the library-issue source and through it the database helper.
        case 45:
          return (T) Preconditions.checkNotNull(
              applicationModule2.provideApplicationInteractor$app_release(provideCalnovoReaderInitializationRepositoryProvider.get(), provideUserManagerRepositoryProvider.get(), provideArchiveInteractorProvider.get(), provideSyncLibraryServiceRepositoryProvider.get(), provideLocalyticsRepositoryProvider.get(), provideFirebaseRepositoryProvider.get(), provideBranchIoRepositoryProvider.get(), provideConfigurationRepositoryProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method");
        // The interactor is read by no other case, so the cached presenter is its only holder
        // inside this component.
        case 46:
          return (T) Preconditions.checkNotNull(
              applicationModule2.provideApplicationPresenter$app_release(provideApplicationInteractorProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method");
        // Uses the same cached DatabaseHelper as cases 13 to 15, so the sync-library source shares
        // one helper with the other data sources.
        case 47:
          return (T) Preconditions.checkNotNull(
              appServicesModule.provideSyncLibraryDatabaseRepository(provideDatabaseHelperProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method");
        // Reached only if an id outside 0 to 47 reached the constructor. initialize passes none.
        default:
          throw new AssertionError(id);
      }
    }
  }
}
