/*
 * Wires the story-search screen. The Builder gathers a SearchStoriesModule, a FragmentModule2 and
 * an ApplicationComponent2. initialize links backend, database, configuration and analytics
 * services from the application component into a cached search repository, navigator and
 * presenter. Application-level services are fetched again on each get and checked for null, while
 * locally built objects are wrapped in DoubleCheck and made at most once per component. inject
 * hands the single cached presenter to a SearchStoriesFragment.
 */
package app.di.component;

import androidx.fragment.app.Fragment;

import app.config2.AppConfig;
import app.data.source.LibraryIssueDataSource;
import app.domain.interactor.SearchRepository;
import app.injection.module.FragmentModule2;
import app.injection.module.FragmentProviderFactory;
import app.injection.module.NavigatorFactory;
import app.injection.module.PublicationsPresenterFactory;
import app.injection.module.SearchInteractorFactory;
import app.injection.module.SearchStoriesModule;
import app.navigation.Navigator;
import app.search.view.SearchFragmentInjector;
import app.search.view.SearchPresenter;
import app.search.view.SearchStoriesFragment;
import app.service.CatalogService;
import app.tracking.api.Tracker;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchStoriesComponent implements SearchStoriesInjector {
  private NewsstandsBackendRepositoryProvider newsstandsBackendRepositoryProvider;

  private NewsstandsDatabaseRepositoryProvider newsstandsDatabaseRepositoryProvider;

  private ConfigurationRepositoryProvider configurationRepositoryProvider;

  private Provider<SearchRepository> searchRepositoryProvider;

  private Provider<Fragment> fragmentProvider;

  private Provider<Navigator> navigatorProvider;

  private AnalyticsRepositoryProvider analyticsRepositoryProvider;

  private Provider<SearchPresenter> searchPresenterProvider;

  private SearchStoriesComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are passed by field value, so the order is fixed. The three source providers must
   * precede searchRepositoryProvider, and fragmentProvider must precede navigatorProvider. All of
   * them, along with analytics, must exist before the presenter line.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.newsstandsBackendRepositoryProvider =
        new NewsstandsBackendRepositoryProvider(builder.applicationComponent);
    this.newsstandsDatabaseRepositoryProvider =
        new NewsstandsDatabaseRepositoryProvider(builder.applicationComponent);
    this.configurationRepositoryProvider =
        new ConfigurationRepositoryProvider(builder.applicationComponent);
    // The search repository draws on the backend source, the database source and configuration. It
    // is cached, so the presenter receives one shared instance.
    this.searchRepositoryProvider =
        DoubleCheck.provider(
            SearchInteractorFactory.create(
                builder.searchStoriesModule,
                newsstandsBackendRepositoryProvider,
                newsstandsDatabaseRepositoryProvider,
                configurationRepositoryProvider));
    this.fragmentProvider =
        DoubleCheck.provider(FragmentProviderFactory.create(builder.fragmentModule));
    this.navigatorProvider =
        DoubleCheck.provider(NavigatorFactory.create(builder.fragmentModule, fragmentProvider));
    this.analyticsRepositoryProvider =
        new AnalyticsRepositoryProvider(builder.applicationComponent);
    // The presenter is cached, so every fragment injected by this component shares one
    // SearchPresenter.
    this.searchPresenterProvider =
        DoubleCheck.provider(
            PublicationsPresenterFactory.create(
                builder.searchStoriesModule,
                searchRepositoryProvider,
                navigatorProvider,
                analyticsRepositoryProvider));
  }

  @Override
  public void inject(SearchStoriesFragment presenter) {
    injectSearchStoriesFragment(presenter);
  }

  /**
   * The first searchPresenterProvider.get() builds the presenter, and later calls return the same
   * one.
   */
  private SearchStoriesFragment injectSearchStoriesFragment(SearchStoriesFragment instance) {
    SearchFragmentInjector.injectSearchPresenter(
        instance, searchPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private SearchStoriesModule searchStoriesModule;

    private ApplicationComponent2 applicationComponent;

    private FragmentModule2 fragmentModule;

    private Builder() {
    }

    /**
     * This throws an IllegalStateException if any of the three inputs was never set. The component
     * comes back typed only as SearchStoriesInjector.
     */
    public SearchStoriesInjector build() {
      Preconditions.checkBuilderRequirement(searchStoriesModule, SearchStoriesModule.class);
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule2.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent2.class);
      return new SearchStoriesComponent(this);
    }

    /**
     * Each setter throws a NullPointerException on null and returns the builder for chaining.
     */
    public Builder searchStoriesModule(SearchStoriesModule searchStoriesModule) {
      this.searchStoriesModule = Preconditions.checkNotNull(searchStoriesModule);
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
   * Each get fetches from the application component anew and throws a NullPointerException with
   * the given message if the result is null. The other adapters here repeat this pattern.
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

  /**
   * The Tracker comes from calnovoAnalyticsRepository and is fetched on every get, with no caching
   * at this level.
   */
  private static class AnalyticsRepositoryProvider implements Provider<Tracker> {
    private final ApplicationComponent2 applicationComponent;

    AnalyticsRepositoryProvider(ApplicationComponent2 applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Tracker get() {
      Tracker returnValue = applicationComponent.calnovoAnalyticsRepository();
      Preconditions.checkNotNull(
          returnValue, "Cannot return null from a non-@Nullable component method");
      return returnValue;
    }
  }
}
