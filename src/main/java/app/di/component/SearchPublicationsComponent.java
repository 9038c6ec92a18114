/*
 * Builds the object graph behind PublicationsSearchFragment and hands the fragment its search
 * presenter. The builder takes a SearchPublicationsModule, a FragmentModule2 and an
 * ApplicationComponent2, and build() rejects any that is unset before the private constructor runs
 * initialize. Adapters over the application component fetch the catalog service, library data
 * source, configuration and tracker on each request. The search interactor, fragment, navigator
 * and presenter are wrapped in DoubleCheck so each is created once per component. inject() gets
 * that cached presenter and sets it on the fragment.
 */
package app.di.component;

import androidx.fragment.app.Fragment;

import app.domain.interactor.SearchRepository;
import app.injection.module.FragmentModule2;
import app.injection.module.FragmentProviderFactory;
import app.injection.module.NavigatorFactory;
import app.injection.module.PublicationsPresenterModule;
import app.injection.module.SearchInteractorModule;
import app.injection.module.SearchPublicationsModule;
import app.navigation.Navigator;
import app.search.view.PublicationsSearchFragment;
import app.search.view.SearchPresenter;
import app.search.view.SearchPublicationsFragmentInjector;
import app.data.source.LibraryIssueDataSource;
import app.config2.AppConfig;
import app.service.CatalogService;
import app.tracking.api.Tracker;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Fields are declared in a different order from their assignment; only the assignment order in
 * initialize matters.
 */
public final class SearchPublicationsComponent implements SearchPublicationsComponentContract {
  private ConfigurationRepositoryProvider configurationRepositoryProvider;

  private NewsstandsBackendRepositoryProvider newsstandsBackendRepositoryProvider;

  private NewsstandsDatabaseRepositoryProvider newsstandsDatabaseRepositoryProvider;

  private Provider<SearchRepository> provideSearchInteractorProvider;

  private Provider<Fragment> fragmentProvider;

  private Provider<Navigator> provideNavigatorProvider;

  private AnalyticsRepositoryProvider calnovoAnalyticsRepositoryProvider;

  private Provider<SearchPresenter> providePublicationsPresenterProvider;

  /**
   * Only way to obtain a builder, whose constructor is private.
   */
  public static SearchPublicationsComponentBuilder builder() {
    return new SearchPublicationsComponentBuilder();
  }

  /**
   * Each create call receives the current field values, so every provider it takes must be
   * assigned first or it would be passed null.
   */
  private void initialize(final SearchPublicationsComponentBuilder builder) {
    this.newsstandsBackendRepositoryProvider =
        new NewsstandsBackendRepositoryProvider(builder.applicationComponent);
    this.newsstandsDatabaseRepositoryProvider =
        new NewsstandsDatabaseRepositoryProvider(builder.applicationComponent);
    this.configurationRepositoryProvider =
        new ConfigurationRepositoryProvider(builder.applicationComponent);
    // The search interactor combines the catalog service, the library data source and the
    // configuration.
    this.provideSearchInteractorProvider =
        DoubleCheck.provider(
            SearchInteractorModule.create(builder.searchPublicationsModule, 
                newsstandsBackendRepositoryProvider, newsstandsDatabaseRepositoryProvider, 
                configurationRepositoryProvider));
    // The navigator needs this fragment provider, so it is assigned first.
    this.fragmentProvider =
        DoubleCheck.provider(FragmentProviderFactory.create(builder.fragmentModule));
    this.provideNavigatorProvider =
        DoubleCheck.provider(
            NavigatorFactory.create(builder.fragmentModule, 
                fragmentProvider));
    // Assigned here only because the presenter below is its sole consumer; it must come before
    // that line.
    this.calnovoAnalyticsRepositoryProvider =
        new AnalyticsRepositoryProvider(builder.applicationComponent);
    // The presenter takes the cached interactor and navigator and the uncached tracker adapter.
    this.providePublicationsPresenterProvider =
        DoubleCheck.provider(
            PublicationsPresenterModule.create(builder.searchPublicationsModule, 
                provideSearchInteractorProvider, provideNavigatorProvider, calnovoAnalyticsRepositoryProvider));
  }

  /**
   * With the presenter provider cached, every fragment injected by one component receives the same
   * presenter.
   */
  @Override
  public void inject(PublicationsSearchFragment publicationsSearchFragment) {
    injectSearchPublicationsFragment(publicationsSearchFragment);
  }

  /**
   * The return value is the given instance and inject() discards it.
   */
  private PublicationsSearchFragment injectSearchPublicationsFragment(
      PublicationsSearchFragment instance) {
    SearchPublicationsFragmentInjector.injectSearchPresenter(instance, providePublicationsPresenterProvider.get());
    return instance;
  }

  /**
   * Each get() asks the application component afresh and throws NullPointerException with this
   * message if it returns null.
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
   * Used only by the search interactor.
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
   * Passed only to the search interactor.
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
   * Passed only to the search interactor.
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
   * Only build() calls this, after all three inputs have been checked.
   */
  private SearchPublicationsComponent(SearchPublicationsComponentBuilder builder) {
    initialize(builder);
  }

  public static final class SearchPublicationsComponentBuilder {
    private SearchPublicationsModule searchPublicationsModule;

    private FragmentModule2 fragmentModule;

    private ApplicationComponent2 applicationComponent;

    private SearchPublicationsComponentBuilder() {
    }

    /**
     * Null is rejected here with NullPointerException; a second call overwrites the first module.
     */
    public SearchPublicationsComponentBuilder searchPublicationsModule(
        SearchPublicationsModule searchPublicationsModule) {
      this.searchPublicationsModule = Preconditions.checkNotNull(searchPublicationsModule);
      return this;
    }

    public SearchPublicationsComponentBuilder fragmentModule(FragmentModule2 fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public SearchPublicationsComponentBuilder applicationComponent(
        ApplicationComponent2 applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Throws IllegalStateException for any unset input; each call yields a separate component with
     * separate cached instances.
     */
    public SearchPublicationsComponentContract build() {
      Preconditions.checkBuilderRequirement(searchPublicationsModule,
          SearchPublicationsModule.class);
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule2.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent2.class);
      return new SearchPublicationsComponent(this);
    }
  }
}
