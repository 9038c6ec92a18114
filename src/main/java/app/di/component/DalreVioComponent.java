/*
 * Builds the chain of objects that ends in a DalreVioPresenter and sets that presenter on a
 * DalreVioFragment. A builder collects a LatestNewsModule, a FragmentModule2 and an
 * ApplicationComponent2, and build() rejects any that are missing. The constructor then runs
 * initialize, which creates every provider once, in dependency order. Repositories and the App
 * come from the application component through small adapter classes. Objects made by the modules
 * are wrapped in DoubleCheck, so each is created at most once per component. inject() asks for the
 * presenter, and that first request builds the view, interactors and navigator it depends on.
 */
package app.di.component;

import androidx.fragment.app.Fragment;

import app.domain.interactor.LatestNewsInteractor;
import app.domain.interactor.CalnovoSdkInteractor;
import app.injection.module.FeaturedArticlePresenterProvider;
import app.injection.module.DalreVioViewModule;
import app.injection.module.FragmentModule2;
import app.injection.module.FragmentProviderFactory;
import app.injection.module.LatestNewsInteractorProvider;
import app.injection.module.LatestNewsModule;
import app.injection.module.LauncherShortcutsInteractorFactory;
import app.injection.module.LauncherShortcutsRepositoryFactory;
import app.injection.module.NavigatorFactory;
import app.injection.module.StoryInteractorModule2;
import app.injection.module.CalnovoSdkInteractorFactory;
import app.cydenex.core.validation.StoryDetailsProvider;
import app.shortcuts.interactor.ShortcutsInteractor;
import app.shortcuts.repository.ShortcutsRepository;
import app.navigation.Navigator;
import app.featured.contract.DalreVioPresenter;
import app.featured.contract.DalreVioView;
import app.dalrevio.view.DalreVioFragment;
import app.dalrevio.view.DalreVioFragmentInjector;
import app.config2.AppConfig;
import app.data.source.LibraryIssueDataSource;
import app.sdk.CalnovoSdkRepository;
import app.service.CatalogService;
import app.service.ArticlesContentService;
import app.tracking.api.Tracker;
import app.application.App;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements Component for DalreVioFragment. Each provider field is assigned once in initialize
 * and never reassigned, so one component instance hands out one shared object per memoized
 * binding.
 */
public final class DalreVioComponent implements Component {
  private Provider<Fragment> fragmentProvider;

  private NewsstandsBackendRepositoryProvider newsstandsBackendRepositoryProvider;

  private NewsRepositoryProvider newsRepositoryProvider;

  private NewsstandsDatabaseRepositoryProvider newsstandsDatabaseRepositoryProvider;

  private CalnovoAnalyticsRepositoryProvider calnovoAnalyticsRepositoryProvider;

  private ConfigurationRepositoryProvider configurationRepositoryProvider;

  private CalnovoSdkRepositoryProvider calnovoSdkRepositoryProvider;

  private AppProvider appProvider;

  /**
   * Memoized. It is built from fragmentModule and the App taken from appProvider, and only
   * launcherShortcutsInteractorProvider uses it.
   */
  private Provider<ShortcutsRepository> launcherShortcutsRepositoryProvider;

  private Provider<ShortcutsInteractor> launcherShortcutsInteractorProvider;

  /**
   * Typed StoryDetailsProvider, although the field is named for the story interactor.
   * StoryInteractorModule2 makes it from the database and backend adapters.
   */
  private Provider<StoryDetailsProvider> storyInteractorProvider;

  private Provider<DalreVioView> viewProvider;

  private Provider<CalnovoSdkInteractor> calnovoSdkInteractorProvider;

  private Provider<LatestNewsInteractor> latestNewsInteractorProvider;

  private Provider<Navigator> navigatorProvider;

  /**
   * The last link of the graph and the only provider that inject reads. It is memoized, so
   * repeated injections from this component receive the same presenter.
   */
  private Provider<DalreVioPresenter> featuredArticlePresenterProvider;

  /**
   * Private, so the only way in is builder().build(), which has already checked that all three
   * inputs are set.
   */
  private DalreVioComponent(DalreVioComponentBuilder builder) {
    initialize(builder);
  }

  public static DalreVioComponentBuilder builder() {
    return new DalreVioComponentBuilder();
  }

  /**
   * Assigns providers in dependency order: each field must be set before a later factory call
   * receives it. Passing a field that is still null would hand that factory null instead of a
   * provider. Example: storyInteractorProvider is built after the database and backend adapters,
   * and before latestNewsInteractorProvider, which takes it as its fourth argument.
   */
  private void initialize(final DalreVioComponentBuilder builder) {
    // The view is created from latestNewsModule, and DoubleCheck caches it, so the presenter sees
    // one view per component.
    this.viewProvider =
        DoubleCheck.provider(DalreVioViewModule.create(builder.latestNewsModule));
    // The application-component adapters are plain providers with no caching; each get() calls
    // back into the application component.
    this.newsRepositoryProvider = new NewsRepositoryProvider(builder.applicationComponent);
    this.newsstandsDatabaseRepositoryProvider =
        new NewsstandsDatabaseRepositoryProvider(builder.applicationComponent);
    this.newsstandsBackendRepositoryProvider =
        new NewsstandsBackendRepositoryProvider(builder.applicationComponent);
    this.storyInteractorProvider =
        DoubleCheck.provider(
            StoryInteractorModule2.create(
                builder.latestNewsModule,
                newsstandsDatabaseRepositoryProvider,
                newsstandsBackendRepositoryProvider));
    this.calnovoAnalyticsRepositoryProvider =
        new CalnovoAnalyticsRepositoryProvider(builder.applicationComponent);
    this.configurationRepositoryProvider =
        new ConfigurationRepositoryProvider(builder.applicationComponent);
    // Combines the news, database, story, analytics and configuration sources through
    // latestNewsModule; all five providers it takes are assigned above.
    this.latestNewsInteractorProvider =
        DoubleCheck.provider(
            LatestNewsInteractorProvider.create(
                builder.latestNewsModule,
                newsRepositoryProvider,
                newsstandsDatabaseRepositoryProvider,
                storyInteractorProvider,
                calnovoAnalyticsRepositoryProvider,
                configurationRepositoryProvider));
    this.calnovoSdkRepositoryProvider = new CalnovoSdkRepositoryProvider(builder.applicationComponent);
    this.appProvider = new AppProvider(builder.applicationComponent);
    // The shortcuts chain runs repository, then interactor, then SDK interactor, all through
    // fragmentModule. The repository needs the App from appProvider, assigned one line earlier.
    this.launcherShortcutsRepositoryProvider =
        DoubleCheck.provider(
            LauncherShortcutsRepositoryFactory.create(
                builder.fragmentModule, appProvider));
    this.launcherShortcutsInteractorProvider =
        DoubleCheck.provider(
            LauncherShortcutsInteractorFactory.create(
                builder.fragmentModule, launcherShortcutsRepositoryProvider));
    // The SDK interactor gets the SDK repository adapter and the cached shortcuts interactor, so
    // later gets never rebuild the shortcuts chain.
    this.calnovoSdkInteractorProvider =
        DoubleCheck.provider(
            CalnovoSdkInteractorFactory.create(
                builder.fragmentModule, calnovoSdkRepositoryProvider, launcherShortcutsInteractorProvider));
    // The fragment comes from fragmentModule and is cached; the navigator built next depends on
    // it.
    this.fragmentProvider = DoubleCheck.provider(FragmentProviderFactory.create(builder.fragmentModule));
    this.navigatorProvider =
        DoubleCheck.provider(
            NavigatorFactory.create(builder.fragmentModule, fragmentProvider));
    // Assigned last because it uses the view, the latest-news interactor, the SDK interactor and
    // the navigator. Its first get() builds whatever part of that chain does not exist yet.
    this.featuredArticlePresenterProvider =
        DoubleCheck.provider(
            FeaturedArticlePresenterProvider.create(
                builder.latestNewsModule,
                viewProvider,
                latestNewsInteractorProvider,
                calnovoSdkInteractorProvider,
                navigatorProvider));
  }

  /**
   * Entry point of the Component interface; it hands off to the private member injector and drops
   * that method's return value.
   */
  @Override
  public void inject(DalreVioFragment dalreVioFragment) {
    injectDalreVioFragment(dalreVioFragment);
  }

  /**
   * Fetches the memoized presenter and sets it on the fragment through DalreVioFragmentInjector,
   * then returns the same fragment it was given.
   */
  private DalreVioFragment injectDalreVioFragment(
      DalreVioFragment instance) {
    DalreVioFragmentInjector.injectDalreVioPresenter(
        instance, featuredArticlePresenterProvider.get());
    return instance;
  }

  /**
   * Collects the three inputs. Each setter rejects null at once with a NullPointerException, and
   * calling a setter again replaces the earlier value.
   */
  public static final class DalreVioComponentBuilder {
    private LatestNewsModule latestNewsModule;

    private FragmentModule2 fragmentModule;

    private ApplicationComponent2 applicationComponent;

    private DalreVioComponentBuilder() {
    }

    public DalreVioComponentBuilder latestNewsModule(LatestNewsModule latestNewsModule) {
      this.latestNewsModule = Preconditions.checkNotNull(latestNewsModule);
      return this;
    }

    public DalreVioComponentBuilder fragmentModule(FragmentModule2 fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public DalreVioComponentBuilder applicationComponent(
        ApplicationComponent2 applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * All three inputs are required; a missing one makes checkBuilderRequirement fail before the
     * component is constructed. The result is typed as the Component interface.
     */
    public Component build() {
      Preconditions.checkBuilderRequirement(latestNewsModule, LatestNewsModule.class);
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule2.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent2.class);
      return new DalreVioComponent(this);
    }
  }

  /**
   * Adapts the application component's newsstandsBackendRepository() to a Provider of
   * CatalogService, so it can be passed to the factories.
   */
  private static class NewsstandsBackendRepositoryProvider
      implements Provider<CatalogService> {
    private final ApplicationComponent2 applicationComponent;

    NewsstandsBackendRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CatalogService get() {
      // Runs on every get(). A null from the application component becomes a NullPointerException
      // carrying this message instead of reaching a consumer.
      return Preconditions.checkNotNull(applicationComponent.newsstandsBackendRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The same adapter pattern for the news repository, typed as ArticlesContentService.
   */
  private static class NewsRepositoryProvider
      implements Provider<ArticlesContentService> {
    private final ApplicationComponent2 applicationComponent;

    NewsRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ArticlesContentService get() {
      return Preconditions.checkNotNull(applicationComponent.newsRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for the newsstands database repository, typed LibraryIssueDataSource; it feeds both
   * the story provider and the latest-news provider.
   */
  private static class NewsstandsDatabaseRepositoryProvider
      implements Provider<LibraryIssueDataSource> {
    private final ApplicationComponent2 applicationComponent;

    NewsstandsDatabaseRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public LibraryIssueDataSource get() {
      return Preconditions.checkNotNull(applicationComponent.newsstandsDatabaseRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for the analytics repository, which the latest-news interactor receives as a Tracker.
   */
  private static class CalnovoAnalyticsRepositoryProvider
      implements Provider<Tracker> {
    private final ApplicationComponent2 applicationComponent;

    CalnovoAnalyticsRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Tracker get() {
      return Preconditions.checkNotNull(applicationComponent.calnovoAnalyticsRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for the configuration repository, which the latest-news interactor receives as
   * AppConfig.
   */
  private static class ConfigurationRepositoryProvider
      implements Provider<AppConfig> {
    private final ApplicationComponent2 applicationComponent;

    ConfigurationRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AppConfig get() {
      return Preconditions.checkNotNull(applicationComponent.configurationRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for the SDK repository; the SDK interactor factory uses it.
   */
  private static class CalnovoSdkRepositoryProvider
      implements Provider<CalnovoSdkRepository> {
    private final ApplicationComponent2 applicationComponent;

    CalnovoSdkRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CalnovoSdkRepository get() {
      return Preconditions.checkNotNull(applicationComponent.calnovoSdkRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter for the App instance; the launcher shortcuts repository factory uses it.
   */
  private static class AppProvider implements Provider<App> {
    private final ApplicationComponent2 applicationComponent;

    AppProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public App get() {
      return Preconditions.checkNotNull(applicationComponent.app(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
