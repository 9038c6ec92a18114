/*
 * Produces the issue-list ObservableExecutor from the catalog service and the library issue data
 * source, through IssueListModule. get() runs provideInstance, which resolves the catalog service
 * before the data source, and the proxy null-checks what the module returns. As a Factory it is
 * also a Provider<ObservableExecutor<?>>, the type RecommendationsIssueListPresenterFactory
 * accepts for its base interactor.
 */
package app.injection.module;

import app.data.source.LibraryIssueDataSource;
import app.domain.interactor.ObservableExecutor;
import app.service.CatalogService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the "RecommendationsIssueList" interactor on every get().
 */
public final class RecommendationsIssueListInteractorFactory
		implements
		Factory<ObservableExecutor<?>> {

	private final IssueListModule module;
	private final Provider<? extends CatalogService> newsstandsApiRepositoryProvider;
	private final Provider<? extends LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider;

	public RecommendationsIssueListInteractorFactory(IssueListModule module, Provider<? extends CatalogService> newsstandsApiRepositoryProvider, Provider<? extends LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider) {
		this.module = module;
		this.newsstandsApiRepositoryProvider = newsstandsApiRepositoryProvider;
		this.newsstandsDatabaseRepositoryProvider = newsstandsDatabaseRepositoryProvider;
	}

	@Override
	public ObservableExecutor<?> get() {
		return provideInstance(this.module, this.newsstandsApiRepositoryProvider, this.newsstandsDatabaseRepositoryProvider);
	}

	/**
	 * A null module fails here. Null providers are caught only when get() runs.
	 */
	public static RecommendationsIssueListInteractorFactory create(IssueListModule module, Provider<? extends CatalogService> newsstandsApiRepositoryProvider, Provider<? extends LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider) {
		return new RecommendationsIssueListInteractorFactory(Preconditions.checkNotNull(module), newsstandsApiRepositoryProvider, newsstandsDatabaseRepositoryProvider);
	}

	/**
	 * Returns the wildcard type ObservableExecutor<?>, so callers cannot rely on the element type
	 * at compile time. The module is called anew on each invocation.
	 */
	public static ObservableExecutor<?> provideInstance(IssueListModule module, Provider<? extends CatalogService> newsstandsApiRepositoryProvider, Provider<? extends LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider) {
		return proxyProvideRecommendationsIssueListInteractor$app_release(module, newsstandsApiRepositoryProvider.get(), newsstandsDatabaseRepositoryProvider.get());
	}

	/**
	 * A null from the module throws NullPointerException with the quoted message.
	 */
	public static ObservableExecutor<?> proxyProvideRecommendationsIssueListInteractor$app_release(IssueListModule instance, CatalogService newsstandsApiRepository, LibraryIssueDataSource newsstandsDatabaseRepository) {
		return Preconditions.checkNotNull(instance.provideRecommendationsIssueListInteractor$app_release(newsstandsApiRepository, newsstandsDatabaseRepository), "Cannot return null from a non-@Nullable @Provides method");
	}
}
