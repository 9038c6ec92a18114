/*
 * Provides the search results fragment with a presenter built from a view contract and a search
 * repository. The builder requires the search results module and an application component. The
 * fragment module setter only checks for null and stores nothing. The repository is built from the
 * catalog service, the issue data source and the app configuration, each fetched from the
 * application component by adapters that query it on every get(). The view, repository and
 * presenter providers are wrapped in DoubleCheck, so each component instance creates them at most
 * once.
 */
package app.di.component;

import app.domain.interactor.SearchRepository;
import app.service.CatalogService;
import app.config2.AppConfig;
import app.data.source.LibraryIssueDataSource;
import app.injection.module.FragmentModule2;
import app.injection.module.SearchContractFactory;
import app.injection.module.SearchInteractorFactory;
import app.injection.module.SearchPresenterFactory;
import app.injection.module.SearchResultsModule;
import app.search.view.SearchResultsContract;
import app.search.view.SearchResultsFragment2;
import app.search.SearchResultsFragmentInjector;
import app.search.view.SearchResultsView2;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSearchResultsComponent implements SearchResultsComponent {
    /**
     * The view contract comes only from the search results module. It is cached, so the presenter
     * and any later reader share one view.
     */
    private Provider<SearchResultsView2> provideSearchContract$app_releaseProvider;

    private Provider<SearchRepository> provideSearchInteractor$app_releaseProvider;

    private Provider<SearchResultsContract> provideSearchPresenter$app_releaseProvider;

    private DaggerSearchResultsComponent(DaggerSearchResultsComponentBuilder builder) {
        initialize(builder);
    }

    public static DaggerSearchResultsComponentBuilder builder() {
        return new DaggerSearchResultsComponentBuilder();
    }

    private NewsstandsBackendRepositoryProvider newsstandsBackendRepositoryProvider;

    private NewsstandsDatabaseRepositoryProvider newsstandsDatabaseRepositoryProvider;

    private ConfigurationRepositoryProvider configurationRepositoryProvider;

    /**
     * The view and the three adapters are assigned before the repository and presenter factories
     * that capture them. A reversed order would hand those factories null fields.
     */
    private void initialize(final DaggerSearchResultsComponentBuilder builder) {

        this.provideSearchContract$app_releaseProvider = DoubleCheck.provider(SearchContractFactory.create(builder.searchResultsModule));

        this.newsstandsBackendRepositoryProvider = new NewsstandsBackendRepositoryProvider(builder.applicationComponent);

        this.newsstandsDatabaseRepositoryProvider = new NewsstandsDatabaseRepositoryProvider(builder.applicationComponent);

        this.configurationRepositoryProvider = new ConfigurationRepositoryProvider(builder.applicationComponent);

        // The repository combines the backend catalog, the local issue data source and the
        // configuration. Nothing is fetched until the presenter is first requested.
        this.provideSearchInteractor$app_releaseProvider = DoubleCheck.provider(SearchInteractorFactory.create(builder.searchResultsModule, newsstandsBackendRepositoryProvider, newsstandsDatabaseRepositoryProvider, configurationRepositoryProvider));

        // The presenter is assigned last because it takes both the view and the repository
        // providers.
        this.provideSearchPresenter$app_releaseProvider = DoubleCheck.provider(SearchPresenterFactory.create(builder.searchResultsModule, provideSearchContract$app_releaseProvider, provideSearchInteractor$app_releaseProvider));
    }

    /**
     * The first call builds the view, repository and presenter. Later injections through the same
     * component get that same presenter instance.
     */
    private SearchResultsFragment2 injectSearchResultsFragment(SearchResultsFragment2 instance) {
        SearchResultsFragmentInjector.injectSearchResultsPresenter(instance, provideSearchPresenter$app_releaseProvider.get());
        return instance;
    }

    @Override
    public void inject(SearchResultsFragment2 fragment) {
        injectSearchResultsFragment(fragment);
    }

    /**
     * Setters throw NullPointerException on null. Only the application component and search module
     * are stored.
     */
    public static final class DaggerSearchResultsComponentBuilder {
        private ApplicationComponent2 applicationComponent;

        private SearchResultsModule searchResultsModule;

        private DaggerSearchResultsComponentBuilder() {
        }

        /**
         * @deprecated An instance of this module is not used in the component; the argument is only null-checked.
         */
        @Deprecated
        public DaggerSearchResultsComponentBuilder fragmentModule(FragmentModule2 fragmentModule) {
            Preconditions.checkNotNull(fragmentModule);
            return this;
        }

        public DaggerSearchResultsComponentBuilder applicationComponent(ApplicationComponent2 applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }

        /**
         * The fragment module is not checked here, because the component never keeps it. A missing
         * search module or application component throws IllegalStateException.
         */
        public SearchResultsComponent build() {
            Preconditions.checkBuilderRequirement(searchResultsModule, SearchResultsModule.class);
            Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent2.class);
            return new DaggerSearchResultsComponent(this);
        }

        public DaggerSearchResultsComponentBuilder searchResultsModule(SearchResultsModule searchResultsModule) {
            this.searchResultsModule = Preconditions.checkNotNull(searchResultsModule);
            return this;
        }
    }

    /**
     * Supplies the app configuration to the search repository without caching; a null return
     * throws NullPointerException.
     */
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

    /**
     * Supplies the issue data source to the search repository, rejecting null the same way.
     */
    private static class NewsstandsDatabaseRepositoryProvider implements Provider<LibraryIssueDataSource> {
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
     * Supplies the catalog service, the repository's backend input, and rejects null.
     */
    private static class NewsstandsBackendRepositoryProvider implements Provider<CatalogService> {
        private final ApplicationComponent2 applicationComponent;

        NewsstandsBackendRepositoryProvider(ApplicationComponent2 applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public CatalogService get() {
            CatalogService provided = applicationComponent.newsstandsBackendRepository();
            return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
        }
    }
}
