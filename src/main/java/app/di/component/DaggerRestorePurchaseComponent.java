/*
 * Builds the object graph for the restore-purchase screen and hands its presenter to
 * RestorePurchaseActivity. A Builder collects an application-level component and three modules.
 * initialize() then chains provider objects, wiring each factory to the providers it depends on.
 * Services owned by the application component are reached through small nested adapter classes
 * that query it on every get(), while module-made objects are wrapped by DoubleCheck so each is
 * built once per component instance and shared by everything that depends on it. Nothing is
 * constructed until inject() asks for the presenter, which pulls the rest of the graph in behind
 * it.
 */
package app.di.component;

import android.content.Context;

import app.config2.AppConfig;
import app.coroutines.CoroutineDispatchers;
import app.data.source.CountryConsentDataSource;
import app.data.source.LibraryIssueDataSource;
import app.data.source.UserDataSource;
import app.domain.interactor.CountryCurrencyProvider;
import app.domain.interactor.GuestUserEntitlementsMerger;
import app.domain.interactor.LibraryIssueSync;
import app.domain.interactor.LibraryIssuesInteractor;
import app.domain.interactor.LibraryIssuesLoader;
import app.domain.interactor.PurchaseRestorer;
import app.domain.interactor.PurchaseRestorer2;
import app.injection.module.ActivityContextFactory;
import app.injection.module.ActivityModule2;
import app.injection.module.CountryCurrencyInteractorFactory;
import app.injection.module.GoogleInAppPurchaseFactory;
import app.injection.module.GuestUserMigrationInteractorFactory;
import app.injection.module.GuestUserMigrationModule;
import app.injection.module.LibraryIssuesLoaderFactory;
import app.injection.module.LibraryIssuesSyncDbFactory;
import app.injection.module.LibrarySyncFactory;
import app.injection.module.OwnerMigrationRepositoryFactory;
import app.injection.module.RestorePurchasesInteractorFactory;
import app.injection.module.RestorePurchasesModule;
import app.injection.module.RestorePurchasesPresenterFactory;
import app.injection.module.SdkDatabaseHelperFactory;
import app.injection.module.SdkDatabaseRepositoryFactory;
import app.issue.IssueLibraryManager;
import app.preferences.UserPreferencesStore;
import app.service.AccountService;
import app.service.CatalogService;
import app.service.PaymentService;
import app.store.GooglePlayBillingSource;
import app.tracking.api.Tracker;
import app.settings.presenter.RestorePurchasesPresenter;

import com.calnovo.baseapplication.common.presentation.settings.view.activity.RestorePurchaseActivity;
import com.calnovo.baseapplication.common.presentation.settings.view.activity.RestorePurchaseActivityInjector;
import com.calnovo.sdk.data.database.DatabaseHelper;
import com.calnovo.sdk.domain.repository.ContentOwnerMigrationRepository;
import com.calnovo.sdk.domain.repository.DatabaseRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The constructor is private, so instances come only from Builder.build(), which has already
 * checked the required inputs.
 */
public final class DaggerRestorePurchaseComponent implements RestorePurchaseComponent {
    /**
     * Adapter fields from here down to the analytics adapter do no caching: each get() goes back
     * to the application component, so whatever that component returns on each call is what the
     * dependents receive.
     */
    private AuthenticationBackendRepositoryProvider authenticationBackendRepositoryProvider;

    private AuthenticationDatabaseRepositoryProvider authenticationDatabaseRepositoryProvider;

    private CommerceApiRepositoryProvider commerceApiRepositoryProvider;

    private ConfigurationRepositoryProvider configurationRepositoryProvider;

    private ProjectIdProvider getProjectIdProvider;

    private GoogleIapRepositoryProvider googleIapRepositoryProvider;

    private NewsstandsBackendRepositoryProvider newsstandsBackendRepositoryProvider;

    private NewsstandsDatabaseRepositoryProvider newsstandsDatabaseRepositoryProvider;

    private ProjectConfigurationRepositoryProvider projectConfigurationRepositoryProvider;

    private CoroutineDispatchersProvider coroutineDispatchersProvider;

    private UserManagerRepositoryProvider userManagerRepositoryProvider;

    private CalnovoAnalyticsRepositoryProvider calnovoAnalyticsRepositoryProvider;

    private CalnovoSdkRepositoryProvider calnovoSdkRepositoryProvider;

    /**
     * Fields from here on hold DoubleCheck-wrapped providers typed as plain Provider; the first
     * get() creates the object and every later get() on this component returns that same instance.
     */
    private Provider<CountryCurrencyProvider> countryCurrencyInteractorProvider;

    private Provider<DatabaseHelper> sdkDatabaseHelperProvider;

    private Provider<Context> contextProvider;

    private Provider<DatabaseRepository> sdkDatabaseRepositoryProvider;

    private Provider<ContentOwnerMigrationRepository> ownerMigrationRepositoryProvider;

    private Provider<GuestUserEntitlementsMerger> guestUserMigrationInteractorProvider;

    /**
     * Shared by the restore-purchases interactor and the presenter; because it is cached, both
     * receive the same PurchaseRestorer object rather than two separate ones.
     */
    private Provider<PurchaseRestorer> googleInAppPurchaseInteractorProvider;

    private Provider<LibraryIssuesLoader> libraryIssuesLoaderInteractorProvider;

    private Provider<LibraryIssueSync> libraryIssuesSyncDbInteractorProvider;

    private Provider<LibraryIssuesInteractor> librarySyncInteractorProvider;

    private Provider<PurchaseRestorer2> restorePurchasesInteractorProvider;

    private Provider<RestorePurchasesPresenter> presenterProvider;

    /**
     * By the time this runs, build() has ensured every Builder field is non-null, including the
     * defaulted guest migration module, so initialize() can read them directly.
     */
    private DaggerRestorePurchaseComponent(
        Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Only providers are created here, not the objects they produce; each factory stores the
     * provider references it is given. Assignment order matters: a provider field must be set
     * before it is passed to another factory, or that factory would keep a null reference (the
     * field's default) and fail later on get().
     */
    private void initialize(final Builder builder) {
        this.newsstandsBackendRepositoryProvider =
            new NewsstandsBackendRepositoryProvider(builder.applicationComponent);
        this.userManagerRepositoryProvider =
            new UserManagerRepositoryProvider(builder.applicationComponent);
        this.projectConfigurationRepositoryProvider =
            new ProjectConfigurationRepositoryProvider(builder.applicationComponent);
        // Depends only on the three adapters assigned just above, so it can be the first cached
        // provider; it must exist before the in-app purchase factory below, which takes it as an
        // input.
        this.countryCurrencyInteractorProvider =
            DoubleCheck.provider(
                CountryCurrencyInteractorFactory.create(
                    builder.restorePurchasesModule,
                    newsstandsBackendRepositoryProvider,
                    userManagerRepositoryProvider,
                    projectConfigurationRepositoryProvider));
        this.authenticationBackendRepositoryProvider =
            new AuthenticationBackendRepositoryProvider(builder.applicationComponent);
        this.googleIapRepositoryProvider =
            new GoogleIapRepositoryProvider(builder.applicationComponent);
        this.commerceApiRepositoryProvider =
            new CommerceApiRepositoryProvider(builder.applicationComponent);
        // Combines the cached country-currency provider with four application-level adapters; the
        // authentication, billing and commerce adapters are created immediately before because
        // this is their first use.
        this.googleInAppPurchaseInteractorProvider =
            DoubleCheck.provider(
                GoogleInAppPurchaseFactory.create(
                    builder.restorePurchasesModule,
                    countryCurrencyInteractorProvider,
                    authenticationBackendRepositoryProvider,
                    googleIapRepositoryProvider,
                    userManagerRepositoryProvider,
                    commerceApiRepositoryProvider));
        // Both adapters are first needed by the sync-database factory below; the issue data source
        // adapter is also reused by the loader and library-sync factories further down.
        this.newsstandsDatabaseRepositoryProvider =
            new NewsstandsDatabaseRepositoryProvider(builder.applicationComponent);
        this.calnovoSdkRepositoryProvider =
            new CalnovoSdkRepositoryProvider(builder.applicationComponent);
        // First link of the library chain: sync-db interactor feeds the loader, the loader feeds
        // library sync, and library sync feeds the restore-purchases interactor, so these four
        // assignments must stay in this relative order.
        this.libraryIssuesSyncDbInteractorProvider =
            DoubleCheck.provider(
                LibraryIssuesSyncDbFactory.create(
                    builder.restorePurchasesModule,
                    newsstandsBackendRepositoryProvider,
                    newsstandsDatabaseRepositoryProvider,
                    calnovoSdkRepositoryProvider));
        this.configurationRepositoryProvider =
            new ConfigurationRepositoryProvider(builder.applicationComponent);
        this.authenticationDatabaseRepositoryProvider =
            new AuthenticationDatabaseRepositoryProvider(builder.applicationComponent);
        // Receives the cached sync-db provider, so every loader built by this component works with
        // one LibraryIssueSync instance.
        this.libraryIssuesLoaderInteractorProvider =
            DoubleCheck.provider(
                LibraryIssuesLoaderFactory.create(
                    builder.restorePurchasesModule,
                    libraryIssuesSyncDbInteractorProvider,
                    newsstandsDatabaseRepositoryProvider,
                    userManagerRepositoryProvider,
                    configurationRepositoryProvider,
                    authenticationDatabaseRepositoryProvider));
        // The analytics adapter is created here because library sync is its first consumer; it is
        // reused by the restore and guest-migration factories below.
        this.calnovoAnalyticsRepositoryProvider =
            new CalnovoAnalyticsRepositoryProvider(builder.applicationComponent);
        this.librarySyncInteractorProvider =
            DoubleCheck.provider(
                LibrarySyncFactory.create(
                    builder.restorePurchasesModule,
                    libraryIssuesLoaderInteractorProvider,
                    newsstandsDatabaseRepositoryProvider,
                    userManagerRepositoryProvider,
                    calnovoAnalyticsRepositoryProvider));
        // Joins the purchase branch and the library branch of the graph, along with analytics,
        // into the PurchaseRestorer2 the presenter uses.
        this.restorePurchasesInteractorProvider =
            DoubleCheck.provider(
                RestorePurchasesInteractorFactory.create(
                    builder.restorePurchasesModule,
                    googleInAppPurchaseInteractorProvider,
                    librarySyncInteractorProvider,
                    calnovoAnalyticsRepositoryProvider));
        // Start of the database chain built from the guest migration module: project id and
        // activity context feed the DatabaseHelper, which feeds the DatabaseRepository, which
        // feeds the ContentOwnerMigrationRepository.
        this.getProjectIdProvider = new ProjectIdProvider(builder.applicationComponent);
        // The context comes from the activity module and is cached, so the DatabaseHelper factory
        // always sees the same Context object.
        this.contextProvider =
            DoubleCheck.provider(ActivityContextFactory.create(builder.activityModule));
        this.sdkDatabaseHelperProvider =
            DoubleCheck.provider(
                SdkDatabaseHelperFactory.create(
                    builder.guestUserMigrationModule,
                    getProjectIdProvider,
                    contextProvider));
        this.sdkDatabaseRepositoryProvider =
            DoubleCheck.provider(
                SdkDatabaseRepositoryFactory.create(
                    builder.guestUserMigrationModule, sdkDatabaseHelperProvider));
        this.ownerMigrationRepositoryProvider =
            DoubleCheck.provider(
                OwnerMigrationRepositoryFactory.create(
                    builder.guestUserMigrationModule, sdkDatabaseRepositoryProvider));
        // Uses the cached owner-migration repository built just above, plus four application-level
        // adapters, so it has to come after the whole database chain.
        this.guestUserMigrationInteractorProvider =
            DoubleCheck.provider(
                GuestUserMigrationInteractorFactory.create(
                    builder.guestUserMigrationModule,
                    userManagerRepositoryProvider,
                    configurationRepositoryProvider,
                    authenticationBackendRepositoryProvider,
                    calnovoAnalyticsRepositoryProvider,
                    ownerMigrationRepositoryProvider));
        // Assigned last among the adapters because only the presenter factory below consumes it.
        this.coroutineDispatchersProvider =
            new CoroutineDispatchersProvider(builder.applicationComponent);
        // Top of the graph and the only provider read outside initialize(); it takes the restore
        // interactor, the guest migration interactor, the same cached in-app purchase interactor
        // and the dispatchers.
        this.presenterProvider =
            DoubleCheck.provider(
                RestorePurchasesPresenterFactory.create(
                    builder.restorePurchasesModule,
                    restorePurchasesInteractorProvider,
                    guestUserMigrationInteractorProvider,
                    googleInAppPurchaseInteractorProvider,
                    coroutineDispatchersProvider));
    }

    /**
     * The only entry point for injection; the activity receives nothing but its presenter.
     */
    @Override
    public void inject(RestorePurchaseActivity activity) {
        injectRestorePurchaseActivity(activity);
    }

    /**
     * Returns the instance it was given; inject() ignores that return value.
     */
    private RestorePurchaseActivity injectRestorePurchaseActivity(
        RestorePurchaseActivity instance) {
        // The first call builds the presenter and, through it, every cached dependency it needs;
        // injecting again through the same component hands over that same presenter instance.
        RestorePurchaseActivityInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
    }

    /**
     * Each setter rejects null immediately and returns this for chaining; calling a setter twice
     * keeps only the later value.
     */
    public static final class Builder {
        /**
         * Required; every adapter in this class reads from it.
         */
        private ApplicationComponent2 applicationComponent;

        /**
         * Required; it is the source of the cached activity Context used by the database chain.
         */
        private ActivityModule2 activityModule;

        /**
         * Required; it supplies the country-currency, purchase, library and presenter factories.
         */
        private RestorePurchasesModule restorePurchasesModule;

        /**
         * Optional; build() creates a default GuestUserMigrationModule when none was set.
         */
        private GuestUserMigrationModule guestUserMigrationModule;

        private Builder() {}

        /**
         * Passing null throws NullPointerException here instead of failing later inside build() or
         * initialize().
         */
        public Builder applicationComponent(ApplicationComponent2 applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }

        public Builder activityModule(ActivityModule2 activityModule) {
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        public Builder restorePurchasesModule(RestorePurchasesModule restorePurchasesModule) {
            this.restorePurchasesModule = Preconditions.checkNotNull(restorePurchasesModule);
            return this;
        }

        public Builder guestUserMigrationModule(GuestUserMigrationModule guestUserMigrationModule) {
            this.guestUserMigrationModule = Preconditions.checkNotNull(guestUserMigrationModule);
            return this;
        }

        /**
         * Validates the Builder and then creates the component; any missing required input stops
         * construction before initialize() runs.
         */
        public RestorePurchaseComponent build() {
            // The checks run in this order, so when several inputs are missing the
            // IllegalStateException names RestorePurchasesModule first, then ActivityModule2, then
            // ApplicationComponent2.
            Preconditions.checkBuilderRequirement(restorePurchasesModule, RestorePurchasesModule.class);
            // Only this module has a default; it is filled in here so the database and
            // guest-migration factories never receive a null module.
            if (guestUserMigrationModule == null) {
                this.guestUserMigrationModule = new GuestUserMigrationModule();
            }
            Preconditions.checkBuilderRequirement(activityModule, ActivityModule2.class);
            Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent2.class);
            return new DaggerRestorePurchaseComponent(this);
        }
    }

    /**
     * Each adapter from here down wraps one accessor of the application component; get() calls
     * that accessor every time and throws NullPointerException with the given message if it
     * returns null.
     */
    private static class AuthenticationBackendRepositoryProvider
            implements Provider<AccountService> {
        private final ApplicationComponent2 applicationComponent;

        AuthenticationBackendRepositoryProvider(ApplicationComponent2 applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override public AccountService get() {
            return Preconditions.checkNotNull(
                applicationComponent.authenticationBackendRepository(),
                "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Its CatalogService is consumed by the country-currency and sync-db factories.
     */
    private static class NewsstandsBackendRepositoryProvider
            implements Provider<CatalogService> {
        private final ApplicationComponent2 applicationComponent;

        NewsstandsBackendRepositoryProvider(ApplicationComponent2 applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override public CatalogService get() {
            return Preconditions.checkNotNull(
                applicationComponent.newsstandsBackendRepository(),
                "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Read by five factories in initialize(), more than any other adapter.
     */
    private static class UserManagerRepositoryProvider implements Provider<UserPreferencesStore> {
        private final ApplicationComponent2 applicationComponent;

        UserManagerRepositoryProvider(ApplicationComponent2 applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override public UserPreferencesStore get() {
            return Preconditions.checkNotNull(
                applicationComponent.userManagerRepository(),
                "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Its only consumer is the country-currency factory.
     */
    private static class ProjectConfigurationRepositoryProvider
            implements Provider<CountryConsentDataSource> {
        private final ApplicationComponent2 applicationComponent;

        ProjectConfigurationRepositoryProvider(ApplicationComponent2 applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override public CountryConsentDataSource get() {
            return Preconditions.checkNotNull(
                applicationComponent.projectConfigurationRepository(),
                "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Its only consumer is the in-app purchase factory.
     */
    private static class CommerceApiRepositoryProvider implements Provider<PaymentService> {
        private final ApplicationComponent2 applicationComponent;

        CommerceApiRepositoryProvider(ApplicationComponent2 applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override public PaymentService get() {
            return Preconditions.checkNotNull(
                applicationComponent.commerceApiRepository(),
                "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Feeds the in-app purchase factory alongside the commerce and authentication adapters.
     */
    private static class GoogleIapRepositoryProvider implements Provider<GooglePlayBillingSource> {
        private final ApplicationComponent2 applicationComponent;

        GoogleIapRepositoryProvider(ApplicationComponent2 applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override public GooglePlayBillingSource get() {
            return Preconditions.checkNotNull(
                applicationComponent.googleIapRepository(),
                "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * The issue data source is consumed by the sync-db, loader and library-sync factories.
     */
    private static class NewsstandsDatabaseRepositoryProvider
            implements Provider<LibraryIssueDataSource> {
        private final ApplicationComponent2 applicationComponent;

        NewsstandsDatabaseRepositoryProvider(ApplicationComponent2 applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override public LibraryIssueDataSource get() {
            return Preconditions.checkNotNull(
                applicationComponent.newsstandsDatabaseRepository(),
                "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Its only consumer is the sync-db factory.
     */
    private static class CalnovoSdkRepositoryProvider
            implements Provider<IssueLibraryManager> {
        private final ApplicationComponent2 applicationComponent;

        CalnovoSdkRepositoryProvider(ApplicationComponent2 applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override public IssueLibraryManager get() {
            return Preconditions.checkNotNull(
                applicationComponent.calnovoSdkRepository(),
                "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * AppConfig is consumed by the loader and guest-migration factories.
     */
    private static class ConfigurationRepositoryProvider implements Provider<AppConfig> {
        private final ApplicationComponent2 applicationComponent;

        ConfigurationRepositoryProvider(ApplicationComponent2 applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override public AppConfig get() {
            return Preconditions.checkNotNull(
                applicationComponent.configurationRepository(),
                "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Its only consumer is the loader factory.
     */
    private static class AuthenticationDatabaseRepositoryProvider
            implements Provider<UserDataSource> {
        private final ApplicationComponent2 applicationComponent;

        AuthenticationDatabaseRepositoryProvider(ApplicationComponent2 applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override public UserDataSource get() {
            return Preconditions.checkNotNull(
                applicationComponent.authenticationDatabaseRepository(),
                "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Tracker is consumed by the library-sync, restore-purchases and guest-migration factories.
     */
    private static class CalnovoAnalyticsRepositoryProvider implements Provider<Tracker> {
        private final ApplicationComponent2 applicationComponent;

        CalnovoAnalyticsRepositoryProvider(ApplicationComponent2 applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override public Tracker get() {
            return Preconditions.checkNotNull(
                applicationComponent.calnovoAnalyticsRepository(),
                "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Unlike the other adapters, get() hands back the project id without a null check; its only
     * consumer is the DatabaseHelper factory.
     */
    private static class ProjectIdProvider implements Provider<Integer> {
        private final ApplicationComponent2 applicationComponent;

        ProjectIdProvider(ApplicationComponent2 applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override public Integer get() {
            return applicationComponent.getProjectId();
        }
    }

    /**
     * The dispatchers are read through this adapter on each get(); only the presenter factory uses
     * them.
     */
    private static class CoroutineDispatchersProvider implements Provider<CoroutineDispatchers> {
        private final ApplicationComponent2 applicationComponent;

        CoroutineDispatchersProvider(ApplicationComponent2 applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override public CoroutineDispatchers get() {
            return Preconditions.checkNotNull(
                applicationComponent.provideCoroutineDispatchers(),
                "Cannot return null from a non-@Nullable component method");
        }
    }
}
