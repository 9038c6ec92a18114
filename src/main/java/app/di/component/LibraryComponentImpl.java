/*
 * Builds the object graph behind the library fragment screen and uses it to fill a
 * MyLibraryFragment with a presenter and an IssueNotifier. LibraryComponentBuilder collects the
 * module and parent-component inputs. The private constructor then runs initialize once, which
 * wires one Provider per binding in dependency order. Values owned by ApplicationComponent2 are
 * reached through small nested adapters that forward to one of its methods and reject null.
 * Module-built values are wrapped in DoubleCheck, so each is created at most once per component
 * and shared by every dependant.
 */
package app.di.component;

import androidx.fragment.app.Fragment;

import app.config2.AppConfig;
import app.data.source.LibraryIssueDataSource;
import app.data.source.UserDataSource;
import app.domain.interactor.IssueAccessGate;
import app.domain.interactor.ArchiveStateRepository;
import app.domain.interactor.CheckoutInteractor;
import app.domain.interactor.IssueFetcher;
import app.domain.interactor.IssueSorter;
import app.domain.interactor.LibraryIssueSync;
import app.domain.interactor.LibraryIssuesInteractor;
import app.domain.interactor.LibraryIssuesLoader;
import app.domain.interactor.RecommendationTracker;
import app.domain.interactor.SdkInteractor;
import app.recommend.RecommendationsSource;
import app.issue.IssueLibraryManager;
import app.sync.LibrarySyncController;
import app.preferences.UserPreferencesStore;
import app.service.IssueAccessService;
import app.service.CatalogService;
import app.navigation.Navigator;
import app.injection.module.AYCRModule;
import app.injection.module.AycrCommonInteractorFactory;
import app.injection.module.CheckoutInteractorFactory;
import app.injection.module.FragmentModule2;
import app.injection.module.FragmentProviderFactory;
import app.injection.module.FetchIssuesInteractorFactory;
import app.injection.module.IssueViewSortingInteractorFactory;
import app.injection.module.LauncherShortcutsInteractorFactory;
import app.injection.module.LauncherShortcutsRepositoryFactory;
import app.injection.module.LegacyMyLibraryModule;
import app.injection.module.LibraryIssuesLoaderInteractorFactory;
import app.injection.module.LibraryIssuesSyncDbInteractorFactory;
import app.injection.module.MyLibraryInteractorFactory;
import app.injection.module.MyLibraryPresenterFactory;
import app.injection.module.MyLibraryViewFactory;
import app.injection.module.NavigatorFactory;
import app.injection.module.RecommendationsInteractorFactory2;
import app.injection.module.SdkInteractorFactory;
import app.shortcuts.interactor.ShortcutsInteractor;
import app.shortcuts.repository.ShortcutsRepository;
import app.coroutines.CoroutineDispatchers;
import app.tracking.api.Tracker;
import app.application.App;
import reader.notification.IssueNotifier;

import com.calnovo.baseapplication.common.presentation.mylibrary.view.MyLibraryFragmentsView;
import com.calnovo.baseapplication.common.presentation.mylibrary.view.MyLibraryFragmentsPresenter;
import com.calnovo.baseapplication.common.presentation.mylibrary.view.bookmarks.MyLibraryFragment;
import com.calnovo.baseapplication.common.presentation.mylibrary.view.bookmarks.MyLibraryFragmentMembersInjector;
import com.calnovo.sdk.domain.repository.ConnectivityRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each instance owns its own set of cached providers, so two components built from separate
 * builder calls never share module-built objects. Within one instance, inject reuses them across
 * every fragment it fills.
 */
public final class LibraryComponentImpl implements MyLibraryInjector {
  private Provider<MyLibraryFragmentsView> provideMyLibraryViewProvider;

  private RecommendationsRepositoryProvider recommendationsRepositoryProvider;

  private Provider<CheckoutInteractor> providesCheckoutInteractorProvider;

  private CoroutineDispatchersProvider provideCoroutineDispatchersProvider;

  private Provider<MyLibraryFragmentsPresenter> provideMyLibraryPresenterProvider;

  /**
   * Kept only for getIssueNotifier. The adapter providers get the same object through the builder
   * during initialize.
   */
  private ApplicationComponent2 applicationComponent;

  private NewsstandsBackendRepositoryProvider newsstandsBackendRepositoryProvider;

  private NewsstandsDatabaseRepositoryProvider newsstandsDatabaseRepositoryProvider;

  private SdkRepositoryProvider calnovoSdkRepositoryProvider;

  private UserManagerRepositoryProvider userManagerRepositoryProvider;

  private ConfigurationRepositoryProvider configurationRepositoryProvider;

  private AuthenticationDatabaseRepositoryProvider authenticationDatabaseRepositoryProvider;

  private AnalyticsRepositoryProvider calnovoAnalyticsRepositoryProvider;

  private EntitlementApiRepositoryProvider entitlementApiRepositoryProvider;

  private AppProvider appProvider;

  /**
   * Wrapped in DoubleCheck, so the navigator factory always sees the single Fragment that
   * fragmentModule supplies for this component.
   */
  private Provider<Fragment> fragmentProvider;

  private ArchiveInteractorProvider archiveInteractorProvider;

  /**
   * Because this is a DoubleCheck provider, the checkout, AYCR, fetch-issues and presenter
   * bindings all receive the same SdkInteractor instance from one component.
   */
  private Provider<SdkInteractor> provideCalnovoSdkInteractorProvider;

  private ConnectivityRepositoryProvider connectivityRepositoryProvider;

  private Provider<IssueAccessGate> provideAYCRCommonInteractorProvider;

  private SyncLibraryServiceRepositoryProvider syncLibraryServiceRepositoryProvider;

  private Provider<LibraryIssuesInteractor> provideMyLibraryInteractorProvider;

  private Provider<IssueSorter> provideIssueViewSortingInteractorProvider;

  private Provider<Navigator> provideNavigatorProvider;

  private Provider<ShortcutsRepository> provideLauncherShortcutsRepositoryProvider;

  private Provider<ShortcutsInteractor> provideLauncherShortcutsInteractorProvider;

  private Provider<IssueFetcher> provideFetchIssuesInteractorProvider;

  private Provider<LibraryIssuesLoader> provideLibraryIssuesLoaderInteractorProvider;

  private Provider<LibraryIssueSync> provideLibraryIssuesSyncDbInteractorProvider;

  private Provider<RecommendationTracker> provideRecommendationsInteractorProvider;

  /**
   * Entry point for callers. The returned builder must receive its required inputs before build,
   * or build throws.
   */
  public static LibraryComponentBuilder builder(
  ) {
    return new LibraryComponentBuilder();
  }

  /**
   * Assigns the providers strictly in dependency order. Each factory's create receives the current
   * field value, so moving a line above the assignment of a provider it reads would hand that
   * factory null. DoubleCheck defers construction to the first get(), so nothing in the graph is
   * instantiated here.
   */
  private void initialize(final LibraryComponentBuilder builder) {
    // The view binding depends only on the module, so it can be created first. It is consumed only
    // by the presenter factory at the end.
    this.provideMyLibraryViewProvider = DoubleCheck.provider(MyLibraryViewFactory.create(builder.myLibraryModule));
    this.newsstandsBackendRepositoryProvider = new NewsstandsBackendRepositoryProvider(builder.applicationComponent);
    this.newsstandsDatabaseRepositoryProvider = new NewsstandsDatabaseRepositoryProvider(builder.applicationComponent);
    this.calnovoSdkRepositoryProvider = new SdkRepositoryProvider(builder.applicationComponent);
    // The issue-sync binding needs the backend, database and SDK repository adapters, which is why
    // those three are created immediately above it.
    this.provideLibraryIssuesSyncDbInteractorProvider = DoubleCheck.provider(LibraryIssuesSyncDbInteractorFactory.create(builder.myLibraryModule, newsstandsBackendRepositoryProvider, newsstandsDatabaseRepositoryProvider, calnovoSdkRepositoryProvider));
    this.userManagerRepositoryProvider = new UserManagerRepositoryProvider(builder.applicationComponent);
    this.configurationRepositoryProvider = new ConfigurationRepositoryProvider(builder.applicationComponent);
    this.authenticationDatabaseRepositoryProvider = new AuthenticationDatabaseRepositoryProvider(builder.applicationComponent);
    // The loader takes the cached sync provider, not a fresh factory. Loader and any other holder
    // of it therefore end up with one sync instance per component.
    this.provideLibraryIssuesLoaderInteractorProvider = DoubleCheck.provider(LibraryIssuesLoaderInteractorFactory.create(builder.myLibraryModule, provideLibraryIssuesSyncDbInteractorProvider, newsstandsDatabaseRepositoryProvider, userManagerRepositoryProvider, configurationRepositoryProvider, authenticationDatabaseRepositoryProvider));
    this.calnovoAnalyticsRepositoryProvider = new AnalyticsRepositoryProvider(builder.applicationComponent);
    // The library interactor sits on top of the loader chain. It is later shared by the
    // fetch-issues binding and the presenter through the same DoubleCheck.
    this.provideMyLibraryInteractorProvider = DoubleCheck.provider(MyLibraryInteractorFactory.create(builder.myLibraryModule, provideLibraryIssuesLoaderInteractorProvider, userManagerRepositoryProvider, calnovoAnalyticsRepositoryProvider, newsstandsDatabaseRepositoryProvider));
    this.provideIssueViewSortingInteractorProvider = DoubleCheck.provider(IssueViewSortingInteractorFactory.create(builder.myLibraryModule));
    this.entitlementApiRepositoryProvider = new EntitlementApiRepositoryProvider(builder.applicationComponent);
    this.appProvider = new AppProvider(builder.applicationComponent);
    // The launcher-shortcuts chain runs from the App adapter to the repository, then the
    // interactor, then the SDK interactor. That order is why these three lines sit before
    // checkout.
    this.provideLauncherShortcutsRepositoryProvider = DoubleCheck.provider(LauncherShortcutsRepositoryFactory.create(builder.fragmentModule, appProvider));
    this.provideLauncherShortcutsInteractorProvider = DoubleCheck.provider(LauncherShortcutsInteractorFactory.create(builder.fragmentModule, provideLauncherShortcutsRepositoryProvider));
    this.provideCalnovoSdkInteractorProvider = DoubleCheck.provider(SdkInteractorFactory.create(builder.fragmentModule, calnovoSdkRepositoryProvider, provideLauncherShortcutsInteractorProvider));
    // Checkout needs the entitlement adapter, the user store adapter and the cached SDK
    // interactor. The AYCR binding below reuses two of those same providers.
    this.providesCheckoutInteractorProvider = DoubleCheck.provider(CheckoutInteractorFactory.create(builder.aYCRModule, entitlementApiRepositoryProvider, userManagerRepositoryProvider, provideCalnovoSdkInteractorProvider));
    this.connectivityRepositoryProvider = new ConnectivityRepositoryProvider(builder.applicationComponent);
    // If the builder was given no AYCRModule, builder.aYCRModule here is the default instance that
    // build created.
    this.provideAYCRCommonInteractorProvider = DoubleCheck.provider(AycrCommonInteractorFactory.create(builder.aYCRModule, userManagerRepositoryProvider, connectivityRepositoryProvider, provideCalnovoSdkInteractorProvider));
    this.fragmentProvider = DoubleCheck.provider(FragmentProviderFactory.create(builder.fragmentModule));
    // Declared after fragmentProvider, whose value it captures. Swapping these two lines would
    // pass null into the navigator factory.
    this.provideNavigatorProvider = DoubleCheck.provider(NavigatorFactory.create(builder.fragmentModule, fragmentProvider));
    // This adapter is not wrapped in DoubleCheck. Each get() goes back to ApplicationComponent2,
    // and any reuse of the instance depends on that component.
    this.archiveInteractorProvider = new ArchiveInteractorProvider(builder.applicationComponent);
    // Fetch-issues depends on two cached interactors built earlier. It must follow both the
    // library interactor and the SDK interactor assignments.
    this.provideFetchIssuesInteractorProvider = DoubleCheck.provider(FetchIssuesInteractorFactory.create(builder.myLibraryModule, provideMyLibraryInteractorProvider, provideCalnovoSdkInteractorProvider));
    this.syncLibraryServiceRepositoryProvider = new SyncLibraryServiceRepositoryProvider(builder.applicationComponent);
    this.recommendationsRepositoryProvider = new RecommendationsRepositoryProvider(builder.applicationComponent);
    // Recommendations reuse the configuration adapter created for the loader, instead of creating
    // a second adapter.
    this.provideRecommendationsInteractorProvider = DoubleCheck.provider(RecommendationsInteractorFactory2.create(builder.myLibraryModule, configurationRepositoryProvider, recommendationsRepositoryProvider));
    // Passed straight to the presenter without DoubleCheck, like the archive and sync-service
    // adapters. The presenter factory gets whatever ApplicationComponent2 returns each time it
    // asks.
    this.provideCoroutineDispatchersProvider = new CoroutineDispatchersProvider(builder.applicationComponent);
    // Created last because it reads thirteen providers assigned above. Wrapped in DoubleCheck, so
    // every fragment injected by this component gets the same presenter object.
    this.provideMyLibraryPresenterProvider = DoubleCheck.provider(MyLibraryPresenterFactory.create(builder.myLibraryModule, provideMyLibraryViewProvider, provideMyLibraryInteractorProvider, provideIssueViewSortingInteractorProvider, providesCheckoutInteractorProvider, provideCalnovoSdkInteractorProvider, provideAYCRCommonInteractorProvider, calnovoAnalyticsRepositoryProvider, provideNavigatorProvider, archiveInteractorProvider, provideFetchIssuesInteractorProvider, syncLibraryServiceRepositoryProvider, provideRecommendationsInteractorProvider, provideCoroutineDispatchersProvider));
  }

  /**
   * Fulfils the MyLibraryInjector contract. The returned fragment from the helper is discarded
   * because injection mutates the argument in place.
   */
  @Override
  public void inject(MyLibraryFragment fragment) {
    injectMyLibraryFragment(fragment);
  }

  /**
   * The first get() on the presenter provider builds the whole chain beneath it. Later calls
   * return the cached presenter.
   */
  private MyLibraryFragment injectMyLibraryFragment(MyLibraryFragment instance) {
    MyLibraryFragmentMembersInjector.injectInjectedPresenter(instance, provideMyLibraryPresenterProvider.get());
    // Unlike the presenter, the notifier is fetched again from the parent component on every
    // injection.
    MyLibraryFragmentMembersInjector.injectPushNotificationManager(instance, getIssueNotifier());
    return instance;
  }

  /**
   * applicationComponent is stored before initialize runs, so getIssueNotifier can use it once
   * inject is called. Only build can reach this constructor, so its required inputs have already
   * been checked.
   */
  private LibraryComponentImpl(LibraryComponentBuilder builder) {
    this.applicationComponent = builder.applicationComponent;
    initialize(builder);
  }

  /**
   * Throws NullPointerException with the given message if the parent component returns null. A
   * null therefore surfaces at injection time, not when the component is built.
   */
  private IssueNotifier getIssueNotifier() {
    return Preconditions.checkNotNull(applicationComponent.pushNotificationManager(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Holds the four inputs until build. Each setter rejects null at once, so a field here is either
   * unset or non-null.
   */
  public static final class LibraryComponentBuilder {
    private LegacyMyLibraryModule myLibraryModule;

    private FragmentModule2 fragmentModule;

    private AYCRModule aYCRModule;

    private ApplicationComponent2 applicationComponent;

    private LibraryComponentBuilder() {
    }

    /**
     * Replaces any earlier value if called twice. Only the last module passed is used.
     */
    public LibraryComponentBuilder myLibraryModule(LegacyMyLibraryModule myLibraryModule) {
      this.myLibraryModule = Preconditions.checkNotNull(myLibraryModule);
      return this;
    }

    public LibraryComponentBuilder fragmentModule(FragmentModule2 fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public LibraryComponentBuilder aYCRModule(AYCRModule aYCRModule) {
      this.aYCRModule = Preconditions.checkNotNull(aYCRModule);
      return this;
    }

    public LibraryComponentBuilder applicationComponent(
        ApplicationComponent2 applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Setter order does not matter; all checks happen here. Given a module, a fragment module and
     * a parent component but no AYCRModule, build creates a default AYCRModule and succeeds. With
     * no fragment module it throws IllegalStateException naming FragmentModule2.
     */
    public MyLibraryInjector build() {
      Preconditions.checkBuilderRequirement(myLibraryModule, LegacyMyLibraryModule.class);
      // AYCRModule is the only optional input. It is filled with a new instance on the builder
      // itself, so later build calls reuse that instance.
      if (aYCRModule == null) {
        this.aYCRModule = new AYCRModule();
      }
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule2.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent2.class);
      return new LibraryComponentImpl(this);
    }
  }

  /**
   * Adapts ApplicationComponent2.newsstandsBackendRepository to a Provider. It caches nothing and
   * checks for null on every get(). The other nested adapters follow the same pattern for their
   * own parent-component method.
   */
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

  /**
   * Shared by the sync, loader and library interactor bindings. Each of those factories asks this
   * adapter, and thus the parent component, separately.
   */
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

  private static class SdkRepositoryProvider implements Provider<IssueLibraryManager> {
    private final ApplicationComponent2 applicationComponent;

    SdkRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public IssueLibraryManager get() {
      return Preconditions.checkNotNull(applicationComponent.calnovoSdkRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The user store adapter feeds the most bindings: the loader, the library interactor, checkout
   * and AYCR.
   */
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
   * Read by both the loader and the recommendations bindings.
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

  /**
   * Supplies the App only to the launcher shortcuts repository.
   */
  private static class AppProvider implements Provider<App> {
    private final ApplicationComponent2 applicationComponent;

    AppProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public App get() {
      return Preconditions.checkNotNull(applicationComponent.app(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used only by the AYCR binding, alongside the user store and the SDK interactor.
   */
  private static class ConnectivityRepositoryProvider implements Provider<ConnectivityRepository> {
    private final ApplicationComponent2 applicationComponent;

    ConnectivityRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ConnectivityRepository get() {
      return Preconditions.checkNotNull(applicationComponent.connectivityRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Returns an ArchiveStateRepository from the parent method archiveInteractor. The field name
   * follows the method name, not the returned type.
   */
  private static class ArchiveInteractorProvider implements Provider<ArchiveStateRepository> {
    private final ApplicationComponent2 applicationComponent;

    ArchiveInteractorProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ArchiveStateRepository get() {
      return Preconditions.checkNotNull(applicationComponent.archiveInteractor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Handed directly to the presenter factory. No module binding in this component depends on it.
   */
  private static class SyncLibraryServiceRepositoryProvider implements Provider<LibrarySyncController> {
    private final ApplicationComponent2 applicationComponent;

    SyncLibraryServiceRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public LibrarySyncController get() {
      return Preconditions.checkNotNull(applicationComponent.syncLibraryServiceRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Consumed only by the recommendations binding, created just before it in initialize.
   */
  private static class RecommendationsRepositoryProvider implements Provider<RecommendationsSource> {
    private final ApplicationComponent2 applicationComponent;

    RecommendationsRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public RecommendationsSource get() {
      return Preconditions.checkNotNull(applicationComponent.recommendationsRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards to provideCoroutineDispatchers, the one parent method here whose name differs from
   * the adapter's pattern. Like the others, it throws if that method returns null.
   */
  private static class CoroutineDispatchersProvider implements Provider<CoroutineDispatchers> {
    private final ApplicationComponent2 applicationComponent;

    CoroutineDispatchersProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CoroutineDispatchers get() {
      return Preconditions.checkNotNull(applicationComponent.provideCoroutineDispatchers(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
