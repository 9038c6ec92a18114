/*
 * Wires the home screen's dependencies and injects a presenter and a recent-search store into a
 * HomeActivity. The Builder collects a HomeModule, an ActivityModule2 and an
 * ApplicationComponent2, and build() checks that all three were set. The constructor then runs
 * initialize once to assign every provider field. Application-wide objects come through small
 * nested providers that ask the application component on each get() and reject null. Screen-level
 * objects come from module factories wrapped in DoubleCheck, so each is created at most once per
 * HomeComponent. Nothing is built until inject() first asks for the presenter and the search
 * store.
 */
package app.di.component;

import android.app.Activity;

import app.domain.interactor.CountryCurrencyProvider;
import app.domain.interactor.IssueAccessRepository;
import app.domain.interactor.IssueFetcher;
import app.domain.interactor.LibraryIssueSync;
import app.domain.interactor.LibraryIssuesInteractor;
import app.domain.interactor.LibraryIssuesLoader;
import app.domain.interactor.SdkInteractor;
import app.domain.interactor.SessionManager;

import app.injection.module.ActivityFactory;
import app.injection.module.ActivityModule2;
import app.injection.module.CountryCurrencyModule2;
import app.injection.module.FetchIssuesModule;
import app.injection.module.HomeInteractorModule;
import app.injection.module.HomeModule;
import app.injection.module.HomePresenterModule;
import app.injection.module.HomeViewModule;
import app.injection.module.IssueValidationStateModule;
import app.injection.module.LauncherShortcutsInteractorFactory2;
import app.injection.module.LauncherShortcutsRepositoryFactory2;
import app.injection.module.LibraryIssuesLoaderModule;
import app.injection.module.LibraryIssuesSyncDbModule;
import app.injection.module.MyLibraryModule;
import app.injection.module.NavigatorFactory2;
import app.injection.module.RecentSearchModule;
import app.injection.module.SdkInteractorFactory;

import app.issue.IssueLibraryManager;
import app.issue.mapping.IssueMapperFactory;
import app.issue.mapping.PriceMapperFactory;
import app.localytics.LocalyticsRepository;
import app.navigation.Navigator;
import app.application.App;
import app.data.source.CountryConsentDataSource;
import app.data.source.LibraryIssueDataSource;
import app.data.source.UserDataSource;
import app.config2.AppConfig;
import app.preferences.UserPreferencesStore;
import app.search.SearchHistoryStore;
import app.service.CatalogService;
import app.service.IssueAccessService;
import app.service.SubscriptionService;
import app.store.GooglePlayBillingSource;
import app.shortcuts.interactor.ShortcutsInteractor;
import app.shortcuts.repository.ShortcutsRepository;
import app.tracking.api.Tracker;

import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity;
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivityInjector;
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeContract;
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeView;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "MismatchedQueryAndUpdateOfCollection",
    "GuardedBy",
    "StringClassConstant"
})
public final class HomeComponent implements HomeActivityComponent {

  // Used only by the launcher-shortcuts repository factory.
  private AppProvider appProvider;

  // Not wrapped in DoubleCheck, so this component adds no caching to issue mappers; it feeds only
  // the validation-state interactor.
  private IssueMapperFactory issueMapperProvider;

  // Used only by the library-issues loader.
  private AuthenticationDatabaseRepositoryProvider authenticationDatabaseRepositoryProvider;

  // Shared by the issue mapper, the validation-state interactor and the library-issues loader.
  private ConfigurationRepositoryProvider configurationRepositoryProvider;

  // Used only by the validation-state interactor.
  private EntitlementApiRepositoryProvider entitlementApiRepositoryProvider;

  // Used only by the validation-state interactor.
  private FulfillmentApiRepositoryProvider fulfillmentApiRepositoryProvider;

  // Used only by the validation-state interactor.
  private GoogleIapRepositoryProvider googleIapRepositoryProvider;

  // Used only by the home interactor.
  private LocalyticsRepositoryProvider provideLocalyticsRepositoryProvider;

  // Shared by the country-currency, validation-state and library-sync interactors.
  private NewsstandsBackendRepositoryProvider newsstandsBackendRepositoryProvider;

  // Shared by the validation-state, library-sync, library-loader and my-library interactors.
  private NewsstandsDatabaseRepositoryProvider newsstandsDatabaseRepositoryProvider;

  // Used only by the country-currency interactor.
  private ProjectConfigurationRepositoryProvider projectConfigurationRepositoryProvider;

  // Cached, so the navigator and the recent-search store receive the same Activity object.
  private Provider<Activity> activity$app_releaseProvider;

  // Its first get() builds the navigator, view, SDK, home, validation-state and fetch-issues
  // objects it depends on, and it then keeps returning that one presenter.
  private Provider<HomeContract> provideHomePresenterProvider;

  private Provider<SearchHistoryStore> provideRecentSearchRepositoryProvider;

  // Combines the my-library interactor with the SDK interactor.
  private Provider<IssueFetcher> provideFetchIssuesInteractor$app_releaseProvider;

  // Shared by the SDK interactor and the library-sync interactor.
  private SdkRepositoryProvider calnovoSdkRepositoryProvider;

  // One cached instance is handed to both the presenter and the fetch-issues interactor.
  private Provider<SdkInteractor> provideCalnovoSdkInteractor$app_releaseProvider;

  private Provider<IssueAccessRepository> provideIssueValidationStateInteractorProvider;

  private Provider<CountryCurrencyProvider> provideCountryCurrencyInteractor$app_releaseProvider;

  // First link of the chain sync, loader, my-library, fetch-issues, each built from the provider
  // before it.
  private Provider<LibraryIssueSync> provideLibraryIssuesSyncDbInteractorProvider;

  private Provider<LibraryIssuesLoader> provideLibraryIssuesLoaderInteractor$app_releaseProvider;

  private Provider<LibraryIssuesInteractor> provideMyLibraryInteractor$app_releaseProvider;

  private Provider<Navigator> provideNavigator$app_releaseProvider;

  private Provider<HomeView> provideViewProvider;

  // The most widely shared input: the home, currency, validation-state, loader, my-library and
  // presenter providers all take it.
  private UserManagerRepositoryProvider userManagerRepositoryProvider;

  private Provider<SessionManager> provideHomeInteractorProvider;

  // Sits between the shortcuts repository and the SDK interactor.
  private Provider<ShortcutsInteractor> provideLauncherShortcutsInteractor$app_releaseProvider;

  // Used only by the my-library interactor.
  private AnalyticsRepositoryProvider calnovoAnalyticsRepositoryProvider;

  private Provider<ShortcutsRepository> provideLauncherShortcutsRepository$app_releaseProvider;

  // Assignment order follows dependencies: every provider handed to a factory must already be set,
  // because an unassigned field is still null and would be passed on as null. DoubleCheck.provider
  // makes the wrapped provider compute its value on the first get() and return that same object
  // afterwards.
  private void initialize(final Builder builder) {
    this.activity$app_releaseProvider = DoubleCheck.provider(ActivityFactory.create(builder.activityModule));
    this.provideNavigator$app_releaseProvider = DoubleCheck.provider(NavigatorFactory2.create(builder.activityModule, activity$app_releaseProvider));
    this.provideViewProvider = DoubleCheck.provider(HomeViewModule.create(builder.homeModule));
    this.calnovoSdkRepositoryProvider = new SdkRepositoryProvider(builder.applicationComponent);
    this.appProvider = new AppProvider(builder.applicationComponent);
    this.provideLauncherShortcutsRepository$app_releaseProvider = DoubleCheck.provider(LauncherShortcutsRepositoryFactory2.create(builder.activityModule, appProvider));
    this.provideLauncherShortcutsInteractor$app_releaseProvider = DoubleCheck.provider(LauncherShortcutsInteractorFactory2.create(builder.activityModule, provideLauncherShortcutsRepository$app_releaseProvider));
    // Needs the SDK repository and the shortcuts interactor. The shortcuts interactor in turn
    // needs the shortcuts repository, which needs App, so all of these are assigned just above.
    this.provideCalnovoSdkInteractor$app_releaseProvider = DoubleCheck.provider(SdkInteractorFactory.create(builder.activityModule, calnovoSdkRepositoryProvider, provideLauncherShortcutsInteractor$app_releaseProvider));
    this.provideLocalyticsRepositoryProvider = new LocalyticsRepositoryProvider(builder.applicationComponent);
    this.userManagerRepositoryProvider = new UserManagerRepositoryProvider(builder.applicationComponent);
    this.provideHomeInteractorProvider = DoubleCheck.provider(HomeInteractorModule.create(builder.homeModule, provideLocalyticsRepositoryProvider, userManagerRepositoryProvider));
    this.configurationRepositoryProvider = new ConfigurationRepositoryProvider(builder.applicationComponent);
    this.entitlementApiRepositoryProvider = new EntitlementApiRepositoryProvider(builder.applicationComponent);
    this.fulfillmentApiRepositoryProvider = new FulfillmentApiRepositoryProvider(builder.applicationComponent);
    this.googleIapRepositoryProvider = new GoogleIapRepositoryProvider(builder.applicationComponent);
    this.newsstandsDatabaseRepositoryProvider = new NewsstandsDatabaseRepositoryProvider(builder.applicationComponent);
    this.newsstandsBackendRepositoryProvider = new NewsstandsBackendRepositoryProvider(builder.applicationComponent);
    this.projectConfigurationRepositoryProvider = new ProjectConfigurationRepositoryProvider(builder.applicationComponent);
    // Needs the backend, user-store and project-configuration providers, which are assigned on the
    // preceding lines.
    this.provideCountryCurrencyInteractor$app_releaseProvider = DoubleCheck.provider(CountryCurrencyModule2.create(builder.homeModule, newsstandsBackendRepositoryProvider, userManagerRepositoryProvider, projectConfigurationRepositoryProvider));
    // The price mapper factory is created directly and passed into the issue mapper factory
    // together with the configuration provider.
    this.issueMapperProvider = IssueMapperFactory.create(PriceMapperFactory.create(), configurationRepositoryProvider);
    // Takes the cached currency provider, so every get() made inside this interactor's factory
    // yields one currency interactor.
    this.provideIssueValidationStateInteractorProvider = DoubleCheck.provider(IssueValidationStateModule.create(builder.homeModule, configurationRepositoryProvider, userManagerRepositoryProvider, entitlementApiRepositoryProvider, fulfillmentApiRepositoryProvider, googleIapRepositoryProvider, newsstandsDatabaseRepositoryProvider, newsstandsBackendRepositoryProvider, provideCountryCurrencyInteractor$app_releaseProvider, issueMapperProvider));
    this.provideLibraryIssuesSyncDbInteractorProvider = DoubleCheck.provider(LibraryIssuesSyncDbModule.create(builder.homeModule, newsstandsBackendRepositoryProvider, newsstandsDatabaseRepositoryProvider, calnovoSdkRepositoryProvider));
    this.authenticationDatabaseRepositoryProvider = new AuthenticationDatabaseRepositoryProvider(builder.applicationComponent);
    // Consumes the cached sync interactor; the loader in turn feeds the my-library interactor, and
    // that feeds fetch-issues.
    this.provideLibraryIssuesLoaderInteractor$app_releaseProvider = DoubleCheck.provider(LibraryIssuesLoaderModule.create(builder.homeModule, provideLibraryIssuesSyncDbInteractorProvider, newsstandsDatabaseRepositoryProvider, userManagerRepositoryProvider, configurationRepositoryProvider, authenticationDatabaseRepositoryProvider));
    this.calnovoAnalyticsRepositoryProvider = new AnalyticsRepositoryProvider(builder.applicationComponent);
    this.provideMyLibraryInteractor$app_releaseProvider = DoubleCheck.provider(MyLibraryModule.create(builder.homeModule, provideLibraryIssuesLoaderInteractor$app_releaseProvider, userManagerRepositoryProvider, calnovoAnalyticsRepositoryProvider, newsstandsDatabaseRepositoryProvider));
    // Receives the same cached SDK interactor provider as the presenter, so both end up with one
    // shared instance per component.
    this.provideFetchIssuesInteractor$app_releaseProvider = DoubleCheck.provider(FetchIssuesModule.create(builder.homeModule, provideMyLibraryInteractor$app_releaseProvider, provideCalnovoSdkInteractor$app_releaseProvider));
    // Assigned after all seven providers it takes, since a later assignment would leave one of
    // them null here.
    this.provideHomePresenterProvider = DoubleCheck.provider(HomePresenterModule.create(builder.homeModule, provideNavigator$app_releaseProvider, provideViewProvider, provideCalnovoSdkInteractor$app_releaseProvider, provideHomeInteractorProvider, provideIssueValidationStateInteractorProvider, userManagerRepositoryProvider, provideFetchIssuesInteractor$app_releaseProvider));
    // Reuses the cached Activity provider that was also given to the navigator.
    this.provideRecentSearchRepositoryProvider = DoubleCheck.provider(RecentSearchModule.create(builder.homeModule, activity$app_releaseProvider));
  }

  // The first get() on the presenter provider triggers creation of its whole dependency chain.
  // Later injects from the same component hand out the same presenter and search store, because
  // both providers are cached.
  private HomeActivity injectHomeActivity(HomeActivity instance) {
    HomeActivityInjector.injectPresenter(instance, provideHomePresenterProvider.get());
    HomeActivityInjector.injectRecentSearchRepository(instance, provideRecentSearchRepositoryProvider.get());
    return instance;
  }

  // The only way to reach the private constructor.
  public static Builder builder() {
    return new Builder();
  }

  // Only runs initialize, so constructing a component creates providers but no dependencies yet.
  private HomeComponent(Builder builder) {
    initialize(builder);
  }

  @Override
  public void inject(HomeActivity homeActivity) {
    injectHomeActivity(homeActivity);
  }

  // Setters may be called in any order and each returns the builder for chaining; all three are
  // required before build().
  public static final class Builder {
    private ActivityModule2 activityModule;

    private ApplicationComponent2 applicationComponent;

    private HomeModule homeModule;

    private Builder() {
    }

    public Builder activityModule(ActivityModule2 activityModule) {
      // A null argument fails here with NullPointerException, before build() is reached.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public HomeActivityComponent build() {
      // Each check throws IllegalStateException naming the missing class if its setter was never
      // called, so a partly configured builder cannot produce a component.
      Preconditions.checkBuilderRequirement(homeModule, HomeModule.class);
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule2.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent2.class);
      return new HomeComponent(this);
    }

    public Builder homeModule(HomeModule homeModule) {
      this.homeModule = Preconditions.checkNotNull(homeModule);
      return this;
    }
  }

  // Each nested provider class below adapts one accessor of ApplicationComponent2 to the Provider
  // interface without caching, so every get() calls that accessor again.
  private static class AppProvider implements Provider<App> {
    private final ApplicationComponent2 applicationComponent;

    AppProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public App get() {
      // A null result from the application component becomes a NullPointerException with this
      // message instead of being passed on to a factory.
      return Preconditions.checkNotNull(applicationComponent.app(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Returns the UserDataSource from authenticationDatabaseRepository(), with the same null check.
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

  // Returns the AppConfig from configurationRepository().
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

  // Returns the IssueAccessService from entitlementApiRepository().
  private static class EntitlementApiRepositoryProvider implements Provider<IssueAccessService> {
    private final ApplicationComponent2 applicationComponent;

    EntitlementApiRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public IssueAccessService get() {
      return Preconditions.checkNotNull(applicationComponent.entitlementApiRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Returns the SubscriptionService from fulfillmentApiRepository().
  private static class FulfillmentApiRepositoryProvider implements Provider<SubscriptionService> {
    private final ApplicationComponent2 applicationComponent;

    FulfillmentApiRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public SubscriptionService get() {
      return Preconditions.checkNotNull(applicationComponent.fulfillmentApiRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GoogleIapRepositoryProvider implements Provider<GooglePlayBillingSource> {
    private final ApplicationComponent2 applicationComponent;

    GoogleIapRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public GooglePlayBillingSource get() {
      return Preconditions.checkNotNull(applicationComponent.googleIapRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class LocalyticsRepositoryProvider implements Provider<LocalyticsRepository> {
    private final ApplicationComponent2 applicationComponent;

    LocalyticsRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public LocalyticsRepository get() {
      return Preconditions.checkNotNull(applicationComponent.provideLocalyticsRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Returns the CatalogService from newsstandsBackendRepository().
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

  // Returns the LibraryIssueDataSource from newsstandsDatabaseRepository().
  private static class NewsstandsDatabaseRepositoryProvider implements Provider<LibraryIssueDataSource> {
    private final ApplicationComponent2 applicationComponent;

    NewsstandsDatabaseRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public LibraryIssueDataSource get() {
      return Preconditions.checkNotNull(applicationComponent.newsstandsDatabaseRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Returns the CountryConsentDataSource from projectConfigurationRepository().
  private static class ProjectConfigurationRepositoryProvider implements Provider<CountryConsentDataSource> {
    private final ApplicationComponent2 applicationComponent;

    ProjectConfigurationRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CountryConsentDataSource get() {
      return Preconditions.checkNotNull(applicationComponent.projectConfigurationRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Returns the UserPreferencesStore from userManagerRepository(); it is the most frequently
  // requested adapter here.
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

  private static class AnalyticsRepositoryProvider implements Provider<Tracker> {
    private final ApplicationComponent2 applicationComponent;

    AnalyticsRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Tracker get() {
      return Preconditions.checkNotNull(applicationComponent.calnovoAnalyticsRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SdkRepositoryProvider implements Provider<IssueLibraryManager> {
    private final ApplicationComponent2 applicationComponent;

    SdkRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public IssueLibraryManager get() {
      // Its value reaches both the SDK interactor and the library-sync interactor, and it is
      // fetched again on each get().
      return Preconditions.checkNotNull(applicationComponent.calnovoSdkRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
