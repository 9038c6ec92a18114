/*
 * Builds the object graph behind DalreVioFragment and hands the fragment its presenter. The
 * builder collects a DalreVioModule, a FragmentModule2 and an ApplicationComponent2, and build()
 * refuses to continue while any of them is unset. The private constructor runs initialize once,
 * which creates one provider per dependency, each after the providers it needs. Providers backed
 * by the application component are small adapters that ask it again on every get(), while
 * module-backed providers are wrapped in DoubleCheck so each creates its object once and then
 * returns that same instance. inject() pulls the presenter, which builds the interactors,
 * navigator and view behind it on its first request.
 */
package app.di.component;

import androidx.fragment.app.Fragment;

import app.application.App;
import app.domain.interactor.LatestNewsInteractor;
import app.domain.interactor.SdkInteractor;
import app.featured.contract.DalreVioPresenter;
import app.featured.contract.DalreVioView;
import app.dalrevio.view.DalreVioFragment;
import app.dalrevio.view.DalreVioFragmentInjector;
import app.data.source.LibraryIssueDataSource;
import app.config2.AppConfig;
import app.issue.IssueLibraryManager;
import app.injection.module.FeaturedArticleInteractorModule;
import app.injection.module.FeaturedArticlePresenterModule;
import app.injection.module.DalreVioModule;
import app.injection.module.DalreVioViewModule;
import app.injection.module.FragmentModule2;
import app.injection.module.FragmentProviderFactory;
import app.injection.module.LauncherShortcutsInteractorFactory;
import app.injection.module.LauncherShortcutsRepositoryFactory;
import app.injection.module.NavigatorFactory;
import app.injection.module.SdkInteractorFactory;
import app.injection.module.StoryInteractorModule2;
import app.navigation.Navigator;
import app.cydenex.core.validation.StoryDetailsProvider;
import app.service.ArticlesContentService;
import app.service.CatalogService;
import app.shortcuts.interactor.ShortcutsInteractor;
import app.shortcuts.repository.ShortcutsRepository;
import app.tracking.api.Tracker;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DalreVioComponent2 implements DalreVioComponentContract {
  /**
   * Cached via DoubleCheck, so the view given to the presenter is the one instance from
   * dalreVioModule for as long as this component lives.
   */
  private Provider<DalreVioView> provideViewProvider;

  /**
   * Adapter fields like this one hold no cached value; each get() goes back to the application
   * component.
   */
  private ArticlesRepositoryProvider articlesRepositoryProvider;

  private NewsstandsDatabaseRepositoryProvider newsstandsDatabaseRepositoryProvider;

  private NewsstandsBackendRepositoryProvider newsstandsBackendRepositoryProvider;

  private Provider<StoryDetailsProvider> provideStoryInteractorProvider;

  private AnalyticsRepositoryProvider calnovoAnalyticsRepositoryProvider;

  private ConfigurationRepositoryProvider configurationRepositoryProvider;

  private Provider<LatestNewsInteractor> provideFeaturedArticleInteractorProvider;

  private SdkRepositoryProvider calnovoSdkRepositoryProvider;

  private AppProvider appProvider;

  private Provider<ShortcutsRepository> provideLauncherShortcutsRepositoryProvider;

  private Provider<ShortcutsInteractor> provideLauncherShortcutsInteractorProvider;

  private Provider<SdkInteractor> provideCalnovoSdkInteractorProvider;

  private Provider<Fragment> fragmentProvider;

  private Provider<Navigator> provideNavigatorProvider;

  private Provider<DalreVioPresenter> provideFeaturedArticlePresenterProvider;

  /**
   * The builder's constructor is private, so this is the only way to start building the component.
   */
  public static DalreVioComponentBuilder builder() {
    return new DalreVioComponentBuilder();
  }

  /**
   * Order matters: each create call receives the current value of the provider fields passed to
   * it, so a field used before its own assignment would be handed over as null instead of a
   * provider.
   */
  private void initialize(final DalreVioComponentBuilder builder) {
    this.provideViewProvider =
        DoubleCheck.provider(DalreVioViewModule.create(builder.dalreVioModule));
    this.articlesRepositoryProvider =
        new ArticlesRepositoryProvider(builder.applicationComponent);
    this.newsstandsDatabaseRepositoryProvider =
        new NewsstandsDatabaseRepositoryProvider(builder.applicationComponent);
    this.newsstandsBackendRepositoryProvider =
        new NewsstandsBackendRepositoryProvider(builder.applicationComponent);
    // Both cydenex repository wrappers must already exist, because the story interactor depends
    // on them.
    this.provideStoryInteractorProvider = DoubleCheck.provider(
        StoryInteractorModule2.create(builder.dalreVioModule, newsstandsDatabaseRepositoryProvider,
            newsstandsBackendRepositoryProvider));
    this.calnovoAnalyticsRepositoryProvider =
        new AnalyticsRepositoryProvider(builder.applicationComponent);
    this.configurationRepositoryProvider =
        new ConfigurationRepositoryProvider(builder.applicationComponent);
    // The interactor shares the database source adapter with the story interactor and receives the
    // cached story interactor, so both see the same story interactor instance.
    this.provideFeaturedArticleInteractorProvider =
        DoubleCheck.provider(
            FeaturedArticleInteractorModule.create(builder.dalreVioModule, 
                articlesRepositoryProvider, newsstandsDatabaseRepositoryProvider, provideStoryInteractorProvider, 
                calnovoAnalyticsRepositoryProvider, configurationRepositoryProvider));
    this.calnovoSdkRepositoryProvider = new SdkRepositoryProvider(builder.applicationComponent);
    this.appProvider = new AppProvider(builder.applicationComponent);
    // The launcher shortcuts chain runs repository, then interactor, then SDK interactor; each
    // step needs the previous one, which fixes this order.
    this.provideLauncherShortcutsRepositoryProvider =
        DoubleCheck.provider(
            LauncherShortcutsRepositoryFactory.create(
                builder.fragmentModule, appProvider));
    this.provideLauncherShortcutsInteractorProvider =
        DoubleCheck.provider(
            LauncherShortcutsInteractorFactory.create(
                builder.fragmentModule, provideLauncherShortcutsRepositoryProvider));
    // Combines the SDK repository adapter with the cached shortcuts interactor; the presenter is
    // its only consumer here.
    this.provideCalnovoSdkInteractorProvider =
        DoubleCheck.provider(
            SdkInteractorFactory.create(
                builder.fragmentModule, 
                calnovoSdkRepositoryProvider, provideLauncherShortcutsInteractorProvider));
    // The navigator below is built from this cached fragment, so both must come from the same
    // fragmentModule.
    this.fragmentProvider =
        DoubleCheck.provider(FragmentProviderFactory.create(builder.fragmentModule));
    this.provideNavigatorProvider =
        DoubleCheck.provider(
            NavigatorFactory.create(builder.fragmentModule, 
                fragmentProvider));
    // Assigned last because it needs the view, the featured interactor, the SDK interactor and the
    // navigator, all of which must already be set.
    this.provideFeaturedArticlePresenterProvider =
        DoubleCheck.provider(
            FeaturedArticlePresenterModule.create(builder.dalreVioModule, 
                provideViewProvider, provideFeaturedArticleInteractorProvider, provideCalnovoSdkInteractorProvider, 
                provideNavigatorProvider));
  }

  /**
   * Because the presenter provider is cached, injecting two fragments with one component gives
   * both the same presenter instance.
   */
  @Override
  public void inject(DalreVioFragment dalreVioFragment) {
    injectDalreVioFragment(dalreVioFragment);
  }

  /**
   * Sets the presenter through DalreVioFragmentInjector; the returned instance is the argument
   * itself and inject() ignores it.
   */
  private DalreVioFragment injectDalreVioFragment(
      DalreVioFragment instance) {
    DalreVioFragmentInjector.injectDalreVioPresenter(instance, provideFeaturedArticlePresenterProvider.get());
    return instance;
  }

  /**
   * get() calls the application component on each request and throws NullPointerException with the
   * message below if it returns null.
   */
  private static class AnalyticsRepositoryProvider implements Provider<Tracker> {
    private final ApplicationComponent2 applicationComponent;

    AnalyticsRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Tracker get() {
      return Preconditions.checkNotNull(applicationComponent.calnovoAnalyticsRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds only the SDK interactor factory.
   */
  private static class SdkRepositoryProvider implements Provider<IssueLibraryManager> {
    private final ApplicationComponent2 applicationComponent;

    SdkRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public IssueLibraryManager get() {
      return Preconditions.checkNotNull(applicationComponent.calnovoSdkRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies App to the launcher shortcuts repository, its only consumer in this component.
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

  /**
   * Used only by the featured article interactor.
   */
  private static class ArticlesRepositoryProvider implements Provider<ArticlesContentService> {
    private final ApplicationComponent2 applicationComponent;

    ArticlesRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ArticlesContentService get() {
      return Preconditions.checkNotNull(applicationComponent.articlesRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Shared by the story interactor and the featured article interactor.
   */
  private static class NewsstandsDatabaseRepositoryProvider implements Provider<LibraryIssueDataSource> {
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
   * Consumed only by the story interactor.
   */
  private static class NewsstandsBackendRepositoryProvider implements Provider<CatalogService> {
    private final ApplicationComponent2 applicationComponent;

    NewsstandsBackendRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CatalogService get() {
      return Preconditions.checkNotNull(applicationComponent.newsstandsBackendRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Consumed only by the featured article interactor.
   */
  private static class ConfigurationRepositoryProvider implements Provider<AppConfig> {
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
   * Reached only from build(), so initialize always sees a builder whose three inputs have passed
   * the null checks.
   */
  private DalreVioComponent2(DalreVioComponentBuilder builder) {
    initialize(builder);
  }

  public static final class DalreVioComponentBuilder {
    private DalreVioModule dalreVioModule;

    private FragmentModule2 fragmentModule;

    private ApplicationComponent2 applicationComponent;

    private DalreVioComponentBuilder() {
    }

    /**
     * Rejects null at once with NullPointerException; calling it again replaces the earlier
     * module.
     */
    public DalreVioComponentBuilder dalreVioModule(
        DalreVioModule dalreVioModule) {
      this.dalreVioModule = Preconditions.checkNotNull(dalreVioModule);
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
     * checkBuilderRequirement throws IllegalStateException for any input never set. Each build()
     * returns a new component with its own cached instances, so two builds share only what the
     * application component returns.
     */
    public DalreVioComponentContract build() {
      Preconditions.checkBuilderRequirement(dalreVioModule,
          DalreVioModule.class);
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule2.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent2.class);
      return new DalreVioComponent2(this);
    }
  }
}
