/*
 * Builds the object graph that gives a StorefrontFragment its presenter, drawing shared services
 * from an ApplicationComponent2. The builder collects the application component and two modules,
 * build() checks that all three are set, and the constructor wires every provider once in
 * initialize(). No bound object is requested during wiring. Calling inject() asks the cached
 * presenter provider for its value, which pulls in the data view, interactors, navigator and
 * dispatchers through their own providers on first use. Services from the application component
 * pass through small adapter classes that fetch them again on each request and reject null.
 */
package app.di.component;

import androidx.fragment.app.Fragment;

import app.tracking.api.Tracker;
import app.domain.interactor.RecommendationTracker;
import app.domain.interactor.SdkInteractor;
import app.domain.interactor.StorefrontContract;
import app.cydenex.core.validation.StoryDetailsProvider;
import app.service.CatalogService;
import app.config2.AppConfig;
import app.data.source.LibraryIssueDataSource;
import app.recommend.RecommendationsSource;
import app.resources.ResourceProvider;
import app.issue.IssueLibraryManager;
import app.preferences.UserPreferencesStore;
import app.application.App;
import app.navigation.Navigator;
import app.injection.module.FragmentModule2;
import app.injection.module.FragmentProviderFactory;
import app.injection.module.LauncherShortcutsInteractorFactory;
import app.injection.module.LauncherShortcutsRepositoryFactory;
import app.injection.module.NavigatorFactory;
import app.mobile.base.common.presentation.core.di.module.RecommendationsInteractorModule_ProvideRecommendationsInteractorFactory;
import app.injection.module.SdkInteractorFactory;
import app.mobile.base.common.presentation.core.di.module.StorefrontDataViewModule_ProvideStorefrontDataViewFactory;
import app.mobile.base.common.presentation.core.di.module.StorefrontInteractorModule_ProvideStorefrontInteractorFactory;
import app.injection.module.StorefrontModule;
import app.mobile.base.common.presentation.core.di.module.StorefrontPresenterModule_ProvideStorefrontPresenterFactory;
import app.mobile.base.common.presentation.core.di.module.StoryInteractorModule_ProvideStoryInteractorFactory;
import app.shortcuts.interactor.ShortcutsInteractor;
import app.shortcuts.repository.ShortcutsRepository;
import app.modules.base.common.presentation.storefront.contract.StorefrontPresenter;
import app.storefront.view.StorefrontView;
import app.coroutines.CoroutineDispatchers;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import com.calnovo.baseapplication.common.presentation.storefront.view.fragment.StorefrontFragment;
import com.calnovo.baseapplication.common.presentation.storefront.view.fragment.StorefrontFragmentFactory;

import javax.inject.Provider;

/**
 * Storefront-scoped graph layered on an ApplicationComponent2. Each binding wrapped in DoubleCheck
 * is created at most once per instance of this class and then reused. One component therefore
 * serves one fragment lifetime, and a new component means a new presenter and new interactors.
 */
@SuppressWarnings("all")
public final class StorefrontComponentImpl implements StorefrontComponent {
  private AppProvider appProvider;

  /**
   * Cached, so the navigator factory gets the same Fragment on every request made within this
   * component.
   */
  private Provider<Fragment> fragmentProvider;

  private CoroutineDispatchersProvider provideCoroutineDispatchersProvider;

  private Provider<ShortcutsInteractor> provideLauncherShortcutsInteractorProvider;

  private Provider<ShortcutsRepository> provideLauncherShortcutsRepositoryProvider;

  private Provider<Navigator> provideNavigatorProvider;

  private Provider<RecommendationTracker> provideRecommendationsInteractorProvider;

  private Provider<StorefrontView> provideStorefrontDataViewProvider;

  private Provider<StorefrontContract> provideStorefrontInteractorProvider;

  /**
   * The root binding. inject() reads only this provider, and every other cached provider is passed
   * into its factory, either directly or through another factory.
   */
  private Provider<StorefrontPresenter> provideStorefrontPresenterProvider;

  private Provider<StoryDetailsProvider> provideStoryInteractorProvider;

  private Provider<SdkInteractor> provideCalnovoSdkInteractorProvider;

  /**
   * This field, the fields after it, appProvider and provideCoroutineDispatchersProvider hold
   * adapters that cache nothing. Any reuse of those repositories depends on how the application
   * component supplies them.
   */
  private RecommendationsRepositoryProvider recommendationsRepositoryProvider;

  private ConfigurationRepositoryProvider configurationRepositoryProvider;

  private UserManagerRepositoryProvider userManagerRepositoryProvider;

  private AnalyticsRepositoryProvider calnovoAnalyticsRepositoryProvider;

  private ResourcesRepositoryProvider resourcesRepositoryProvider;

  private SdkRepositoryProvider calnovoSdkRepositoryProvider;

  private NewsstandsDatabaseRepositoryProvider newsstandsDatabaseRepositoryProvider;

  private NewsstandsBackendRepositoryProvider newsstandsBackendRepositoryProvider;

  /**
   * Only build() reaches this constructor, so initialize always sees builder fields that have
   * already passed the null checks.
   */
  private StorefrontComponentImpl(StorefrontComponentBuilder builder) {
    initialize(builder);
  }

  /**
   * Each builder yields a separate graph, so two components never share their cached presenter or
   * interactors.
   */
  public static StorefrontComponentBuilder builder() {
    return new StorefrontComponentBuilder();
  }

  /**
   * Order matters here because each field is read when create() is called. Moving the story
   * interactor assignment below the storefront interactor line, for example, would hand that
   * factory a null provider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final StorefrontComponentBuilder builder) {

    this.provideStorefrontDataViewProvider = DoubleCheck.provider(StorefrontDataViewModule_ProvideStorefrontDataViewFactory.create(builder.storefrontModule));


    this.newsstandsDatabaseRepositoryProvider = new NewsstandsDatabaseRepositoryProvider(builder.applicationComponent);


    this.newsstandsBackendRepositoryProvider = new NewsstandsBackendRepositoryProvider(builder.applicationComponent);


    this.recommendationsRepositoryProvider = new RecommendationsRepositoryProvider(builder.applicationComponent);


    // Needs the database and backend adapters, which is why those two are assigned just above.
    this.provideStoryInteractorProvider = DoubleCheck.provider(StoryInteractorModule_ProvideStoryInteractorFactory.create(builder.storefrontModule, newsstandsDatabaseRepositoryProvider, newsstandsBackendRepositoryProvider));


    this.userManagerRepositoryProvider = new UserManagerRepositoryProvider(builder.applicationComponent);


    this.calnovoAnalyticsRepositoryProvider = new AnalyticsRepositoryProvider(builder.applicationComponent);


    this.resourcesRepositoryProvider = new ResourcesRepositoryProvider(builder.applicationComponent);


    this.configurationRepositoryProvider = new ConfigurationRepositoryProvider(builder.applicationComponent);


    // Takes eight providers. The story interactor arrives as its cached wrapper, so every get()
    // made through this component returns one story instance.
    this.provideStorefrontInteractorProvider = DoubleCheck.provider(StorefrontInteractorModule_ProvideStorefrontInteractorFactory.create(builder.storefrontModule, newsstandsDatabaseRepositoryProvider, newsstandsBackendRepositoryProvider, recommendationsRepositoryProvider, provideStoryInteractorProvider, userManagerRepositoryProvider, calnovoAnalyticsRepositoryProvider, resourcesRepositoryProvider, configurationRepositoryProvider));


    this.fragmentProvider = DoubleCheck.provider(FragmentProviderFactory.create(builder.fragmentModule));


    // Depends on the cached fragment provider, so it must come after it.
    this.provideNavigatorProvider = DoubleCheck.provider(NavigatorFactory.create(builder.fragmentModule, fragmentProvider));


    this.calnovoSdkRepositoryProvider = new SdkRepositoryProvider(builder.applicationComponent);


    this.appProvider = new AppProvider(builder.applicationComponent);


    // Starts a chain that runs app, then shortcuts repository, then shortcuts interactor, then sdk
    // interactor. Each step takes the provider assigned just before it.
    this.provideLauncherShortcutsRepositoryProvider = DoubleCheck.provider(LauncherShortcutsRepositoryFactory.create(builder.fragmentModule, appProvider));


    this.provideLauncherShortcutsInteractorProvider = DoubleCheck.provider(LauncherShortcutsInteractorFactory.create(builder.fragmentModule, provideLauncherShortcutsRepositoryProvider));


    this.provideCalnovoSdkInteractorProvider = DoubleCheck.provider(SdkInteractorFactory.create(builder.fragmentModule, calnovoSdkRepositoryProvider, provideLauncherShortcutsInteractorProvider));


    // Reuses the recommendations and configuration adapters already given to the storefront
    // interactor, so both consumers reach the same application-component methods.
    this.provideRecommendationsInteractorProvider = DoubleCheck.provider(RecommendationsInteractorModule_ProvideRecommendationsInteractorFactory.create(builder.storefrontModule, configurationRepositoryProvider, recommendationsRepositoryProvider));


    this.provideCoroutineDispatchersProvider = new CoroutineDispatchersProvider(builder.applicationComponent);


    // Assigned last because it consumes six providers built above.
    this.provideStorefrontPresenterProvider = DoubleCheck.provider(StorefrontPresenterModule_ProvideStorefrontPresenterFactory.create(builder.storefrontModule, provideStorefrontDataViewProvider, provideStorefrontInteractorProvider, provideNavigatorProvider, provideCalnovoSdkInteractorProvider, provideRecommendationsInteractorProvider, provideCoroutineDispatchersProvider));
  }

  private StorefrontFragment injectStorefrontFragment(StorefrontFragment instance) {
    // The first get() runs the whole factory chain. If the same component injects two fragments,
    // both receive one shared presenter.
    StorefrontFragmentFactory.injectPresenter(instance, provideStorefrontPresenterProvider.get());
    return instance;
  }

  @Override
  public void inject(StorefrontFragment storefrontFragment) {
    // The fragment is filled in place and nothing is returned to the caller.
    injectStorefrontFragment(storefrontFragment);
  }

  /**
   * The setters may be called in any order. Calling one again replaces the earlier value.
   */
  public static final class StorefrontComponentBuilder {
    private ApplicationComponent2 applicationComponent;

    private FragmentModule2 fragmentModule;

    private StorefrontModule storefrontModule;

    private StorefrontComponentBuilder() {
    }

    public StorefrontComponentBuilder applicationComponent(
        ApplicationComponent2 applicationComponent) {
      // A null is rejected here with a NullPointerException at set time, before build() runs.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public StorefrontComponentBuilder fragmentModule(FragmentModule2 fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public StorefrontComponentBuilder storefrontModule(StorefrontModule storefrontModule) {
      this.storefrontModule = Preconditions.checkNotNull(storefrontModule);
      return this;
    }

    /**
     * Each requirement check throws IllegalStateException naming the missing class. The checks run
     * module, then fragment module, then application component, so if the first two are both unset
     * the storefront module is the one reported.
     */
    public StorefrontComponent build() {
      Preconditions.checkBuilderRequirement(storefrontModule, StorefrontModule.class);
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule2.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent2.class);
      return new StorefrontComponentImpl(this);
    }
  }

  /**
   * This and every adapter below hold the application component and forward each get() to one of
   * its methods. A null result throws NullPointerException with the given message instead of being
   * passed on.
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
   * The presenter factory receives this adapter directly, so every get() on it goes to the
   * application component.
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
   * Only the storefront interactor factory receives this adapter.
   */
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

  private static class ResourcesRepositoryProvider implements Provider<ResourceProvider> {
    private final ApplicationComponent2 applicationComponent;

    ResourcesRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ResourceProvider get() {
      return Preconditions.checkNotNull(applicationComponent.resourcesRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The sdk interactor factory receives this adapter together with the cached shortcuts
   * interactor.
   */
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
}
