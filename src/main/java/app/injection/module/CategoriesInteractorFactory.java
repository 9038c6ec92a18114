/*
 * Supplies the CategoryProvider of the category grid. get() pulls a CatalogService and a
 * LibraryIssueDataSource from its providers and passes them to CategoriesModule, whose method
 * wraps them in a new CydenexCategoriesRepository. Flow runs from get() to the static
 * provideInstance, which resolves the providers, then to the static proxy, which calls the module
 * and rejects a null result. Since this factory stores nothing, each get() yields a different
 * repository, so sharing one within the @PerFragment scope depends on whatever holds this factory.
 * create checks the module for null; the constructor does not.
 */
package app.injection.module;

import app.data.source.LibraryIssueDataSource;
import app.domain.interactor.CategoryProvider;
import app.service.CatalogService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the category source of the category grid ({@link CategoriesModule}).
 */
public final class CategoriesInteractorFactory
		implements
		Factory<CategoryProvider> {

	private final CategoriesModule module;
	private final Provider<? extends CatalogService> newsstandsBackendRepositoryProvider;
	private final Provider<? extends LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider;

	public CategoriesInteractorFactory(CategoriesModule module, Provider<? extends CatalogService> newsstandsBackendRepositoryProvider, Provider<? extends LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider) {
		this.module = module;
		this.newsstandsBackendRepositoryProvider = newsstandsBackendRepositoryProvider;
		this.newsstandsDatabaseRepositoryProvider = newsstandsDatabaseRepositoryProvider;
	}

	@Override
	public CategoryProvider get() {
		return provideInstance(this.module, this.newsstandsBackendRepositoryProvider, this.newsstandsDatabaseRepositoryProvider);
	}

	public static CategoriesInteractorFactory create(CategoriesModule module, Provider<? extends CatalogService> newsstandsBackendRepositoryProvider, Provider<? extends LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider) {
		return new CategoriesInteractorFactory(Preconditions.checkNotNull(module), newsstandsBackendRepositoryProvider, newsstandsDatabaseRepositoryProvider);
	}

	public static CategoryProvider provideInstance(CategoriesModule module, Provider<? extends CatalogService> newsstandsBackendRepositoryProvider, Provider<? extends LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider) {
		// The backend service is fetched before the database source, matching the order in which
		// the repository constructor takes them.
		return proxyProvideCategoriesInteractor$app_release(module, newsstandsBackendRepositoryProvider.get(), newsstandsDatabaseRepositoryProvider.get());
	}

	public static CategoryProvider proxyProvideCategoriesInteractor$app_release(CategoriesModule instance, CatalogService newsstandsBackendRepository, LibraryIssueDataSource newsstandsDatabaseRepository) {
		return Preconditions.checkNotNull(instance.provideCategoriesInteractor$app_release(newsstandsBackendRepository, newsstandsDatabaseRepository), "Cannot return null from a non-@Nullable @Provides method");
	}
}
