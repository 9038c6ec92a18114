/*
 * Supplies the SearchRepository of SearchPublicationsModule by reading the catalog backend, the
 * local issue store and the app configuration from their providers and passing them to the
 * module's provideSearchInteractor$app_release. It follows the same steps as the
 * SearchResultsModule and SearchStoriesModule paths of SearchInteractorFactory, but as a
 * standalone factory. create checks the module, get() goes through provideInstance, and the proxy
 * rejects a null repository. Nothing is cached between calls.
 */
package app.injection.module;

import app.config2.AppConfig;
import app.data.source.LibraryIssueDataSource;
import app.domain.interactor.SearchRepository;
import app.service.CatalogService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the search repository of the publication results ({@link SearchPublicationsModule}).
 */
public final class SearchInteractorModule
		implements
		Factory<SearchRepository> {

	private final SearchPublicationsModule module;
	/**
	 * The three providers are held unchanged and each is read once on every get().
	 */
	private final Provider<? extends CatalogService> newsstandsBackendRepositoryProvider;
	private final Provider<? extends LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider;
	private final Provider<? extends AppConfig> configurationRepositoryProvider;

	public SearchInteractorModule(SearchPublicationsModule module, Provider<? extends CatalogService> newsstandsBackendRepositoryProvider, Provider<? extends LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider, Provider<? extends AppConfig> configurationRepositoryProvider) {
		this.module = module;
		this.newsstandsBackendRepositoryProvider = newsstandsBackendRepositoryProvider;
		this.newsstandsDatabaseRepositoryProvider = newsstandsDatabaseRepositoryProvider;
		this.configurationRepositoryProvider = configurationRepositoryProvider;
	}

	@Override
	public SearchRepository get() {
		return provideInstance(this.module, this.newsstandsBackendRepositoryProvider, this.newsstandsDatabaseRepositoryProvider, this.configurationRepositoryProvider);
	}

	public static SearchInteractorModule create(SearchPublicationsModule module, Provider<? extends CatalogService> newsstandsBackendRepositoryProvider, Provider<? extends LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider, Provider<? extends AppConfig> configurationRepositoryProvider) {
		// Only the module is checked, so a null provider shows up as a NullPointerException at the
		// first get().
		return new SearchInteractorModule(Preconditions.checkNotNull(module), newsstandsBackendRepositoryProvider, newsstandsDatabaseRepositoryProvider, configurationRepositoryProvider);
	}

	public static SearchRepository provideInstance(SearchPublicationsModule module, Provider<? extends CatalogService> newsstandsBackendRepositoryProvider, Provider<? extends LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider, Provider<? extends AppConfig> configurationRepositoryProvider) {
		// Arguments are evaluated left to right: backend, then local store, then configuration.
		return proxyProvideSearchInteractor$app_release(module, newsstandsBackendRepositoryProvider.get(), newsstandsDatabaseRepositoryProvider.get(), configurationRepositoryProvider.get());
	}

	public static SearchRepository proxyProvideSearchInteractor$app_release(SearchPublicationsModule instance, CatalogService newsstandsBackendRepository, LibraryIssueDataSource newsstandsDatabaseRepository, AppConfig configurationRepository) {
		// A null repository from the module becomes a NullPointerException with this message.
		return Preconditions.checkNotNull(instance.provideSearchInteractor$app_release(newsstandsBackendRepository, newsstandsDatabaseRepository, configurationRepository), "Cannot return null from a non-@Nullable @Provides method");
	}
}
