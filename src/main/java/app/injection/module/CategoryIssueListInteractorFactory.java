/*
 * Produces an ObservableExecutor for the category issue list. Each get() pulls a CatalogService
 * and a LibraryIssueDataSource from the stored providers and passes both to IssueListModule's
 * provideCategoryIssueListInteractor$app_release. Nothing is cached in this class, so whether
 * callers share one executor depends on the module and on any scoping applied around this factory.
 */
package app.injection.module;

import app.data.source.LibraryIssueDataSource;
import app.domain.interactor.ObservableExecutor;
import app.service.CatalogService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the "CategoryIssueList" interactor (issues of one category) on every get().
 */
public final class CategoryIssueListInteractorFactory
		implements
		Factory<ObservableExecutor<?>> {

	private final IssueListModule module;
	/**
	 * Both providers are held unresolved and asked for a value on each get(), never at
	 * construction.
	 */
	private final Provider<? extends CatalogService> newsstandsApiRepositoryProvider;
	private final Provider<? extends LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider;

	public CategoryIssueListInteractorFactory(IssueListModule module, Provider<? extends CatalogService> newsstandsApiRepositoryProvider, Provider<? extends LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider) {
		this.module = module;
		this.newsstandsApiRepositoryProvider = newsstandsApiRepositoryProvider;
		this.newsstandsDatabaseRepositoryProvider = newsstandsDatabaseRepositoryProvider;
	}

	@Override
	public ObservableExecutor<?> get() {
		return provideInstance(this.module, this.newsstandsApiRepositoryProvider, this.newsstandsDatabaseRepositoryProvider);
	}

	public static CategoryIssueListInteractorFactory create(IssueListModule module, Provider<? extends CatalogService> newsstandsApiRepositoryProvider, Provider<? extends LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider) {
		// Only the module is null-checked. A null provider is accepted and surfaces as a
		// NullPointerException on the first get().
		return new CategoryIssueListInteractorFactory(Preconditions.checkNotNull(module), newsstandsApiRepositoryProvider, newsstandsDatabaseRepositoryProvider);
	}

	public static ObservableExecutor<?> provideInstance(IssueListModule module, Provider<? extends CatalogService> newsstandsApiRepositoryProvider, Provider<? extends LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider) {
		// Java evaluates arguments left to right, so the catalog service is fetched before the
		// data source. If the first provider throws, the second is never asked.
		return proxyProvideCategoryIssueListInteractor$app_release(module, newsstandsApiRepositoryProvider.get(), newsstandsDatabaseRepositoryProvider.get());
	}

	public static ObservableExecutor<?> proxyProvideCategoryIssueListInteractor$app_release(IssueListModule instance, CatalogService newsstandsApiRepository, LibraryIssueDataSource newsstandsDatabaseRepository) {
		return Preconditions.checkNotNull(instance.provideCategoryIssueListInteractor$app_release(newsstandsApiRepository, newsstandsDatabaseRepository), "Cannot return null from a non-@Nullable @Provides method");
	}
}
