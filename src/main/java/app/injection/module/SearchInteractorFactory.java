/*
 * Supplies one of two search bindings through a single generic type. SearchModule builds a
 * CategoryDisplayPolicy from the app configuration. SearchResultsModule or SearchStoriesModule
 * builds a SearchRepository from the catalog backend, the local issue store and the configuration.
 * Each create overload checks its module, then captures the module and its providers in a lambda
 * that serves as the delegate, and get() just runs that lambda. The type argument is fixed by the
 * overload chosen, so callers never name T themselves.
 */
package app.injection.module;

import app.config2.AppConfig;
import app.data.source.LibraryIssueDataSource;
import app.domain.interactor.CategoryDisplayPolicy;
import app.domain.interactor.SearchRepository;
import app.service.CatalogService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the search interactor of a search screen: whether categories are shown for the Search
 * tab ({@link SearchModule}), the search repository for the results screens
 * ({@link SearchResultsModule}, {@link SearchStoriesModule}). Each create picks the module's binding.
 */
public final class SearchInteractorFactory<T>
		implements
		Factory<T> {

	/**
	 * The lambda from create. It calls the matching static provideInstance, so each get() reads
	 * the providers afresh and calls the module once.
	 */
	private final Factory<T> delegate;

	/**
	 * Private, so only the create overloads, which supply a delegate of the matching type, can
	 * build the factory.
	 */
	private SearchInteractorFactory(Factory<T> delegate) {
		this.delegate = delegate;
	}

	@Override
	public T get() {
		// No result is kept, so two calls return whatever the module builds each time.
		return delegate.get();
	}

	public static SearchInteractorFactory<CategoryDisplayPolicy> create(final SearchModule module, final Provider<? extends AppConfig> configurationRepositoryProvider) {
		// The check runs at creation, before the lambda exists, so a null module fails here rather
		// than at the first get().
		Preconditions.checkNotNull(module);
		// Factory has the single abstract method get(), which lets a lambda stand in for it. The
		// lambda captures the module and the configuration provider.
		return new SearchInteractorFactory<CategoryDisplayPolicy>(() -> provideInstance(module, configurationRepositoryProvider));
	}

	public static SearchInteractorFactory<SearchRepository> create(final SearchResultsModule module, final Provider<? extends CatalogService> newsstandsBackendRepositoryProvider, final Provider<? extends LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider, final Provider<? extends AppConfig> configurationRepositoryProvider) {
		Preconditions.checkNotNull(module);
		return new SearchInteractorFactory<SearchRepository>(() -> provideInstance(module, newsstandsBackendRepositoryProvider, newsstandsDatabaseRepositoryProvider, configurationRepositoryProvider));
	}

	/**
	 * Same shape as the results overload, differing only in the module type. Java selects between
	 * them by the module argument's static type.
	 */
	public static SearchInteractorFactory<SearchRepository> create(final SearchStoriesModule module, final Provider<? extends CatalogService> newsstandsBackendRepositoryProvider, final Provider<? extends LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider, final Provider<? extends AppConfig> configurationRepositoryProvider) {
		Preconditions.checkNotNull(module);
		return new SearchInteractorFactory<SearchRepository>(() -> provideInstance(module, newsstandsBackendRepositoryProvider, newsstandsDatabaseRepositoryProvider, configurationRepositoryProvider));
	}

	public static CategoryDisplayPolicy provideInstance(SearchModule module, Provider<? extends AppConfig> configurationRepositoryProvider) {
		return proxyProvideSearchInteractor$app_release(module, configurationRepositoryProvider.get());
	}

	public static SearchRepository provideInstance(SearchResultsModule module, Provider<? extends CatalogService> newsstandsBackendRepositoryProvider, Provider<? extends LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider, Provider<? extends AppConfig> configurationRepositoryProvider) {
		// Providers are read in order: backend, then local store, then configuration.
		return proxyProvideSearchInteractor$app_release(module, newsstandsBackendRepositoryProvider.get(), newsstandsDatabaseRepositoryProvider.get(), configurationRepositoryProvider.get());
	}

	public static SearchRepository provideInstance(SearchStoriesModule module, Provider<? extends CatalogService> newsstandsBackendRepositoryProvider, Provider<? extends LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider, Provider<? extends AppConfig> configurationRepositoryProvider) {
		return proxyProvideSearchInteractor$app_release(module, newsstandsBackendRepositoryProvider.get(), newsstandsDatabaseRepositoryProvider.get(), configurationRepositoryProvider.get());
	}

	public static CategoryDisplayPolicy proxyProvideSearchInteractor$app_release(SearchModule instance, AppConfig configurationRepository) {
		// Each proxy turns a null from its module into a NullPointerException with this message.
		return Preconditions.checkNotNull(instance.provideSearchInteractor$app_release(configurationRepository), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static SearchRepository proxyProvideSearchInteractor$app_release(SearchResultsModule instance, CatalogService newsstandsBackendRepository, LibraryIssueDataSource newsstandsDatabaseRepository, AppConfig configurationRepository) {
		return Preconditions.checkNotNull(instance.provideSearchInteractor$app_release(newsstandsBackendRepository, newsstandsDatabaseRepository, configurationRepository), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static SearchRepository proxyProvideSearchInteractor$app_release(SearchStoriesModule instance, CatalogService newsstandsBackendRepository, LibraryIssueDataSource newsstandsDatabaseRepository, AppConfig configurationRepository) {
		return Preconditions.checkNotNull(instance.provideSearchInteractor$app_release(newsstandsBackendRepository, newsstandsDatabaseRepository, configurationRepository), "Cannot return null from a non-@Nullable @Provides method");
	}
}
