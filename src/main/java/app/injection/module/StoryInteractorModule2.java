/*
 * Dagger factory that yields a StoryDetailsProvider from DalreVioModule. Each get() asks both
 * providers for their current value and passes them to the module's
 * provideStoryInteractor$app_release, failing if that returns null. Nothing is cached here, so
 * whether repeated get() calls share an instance depends on the module and the providers.
 */
package app.injection.module;

import app.cydenex.core.validation.StoryDetailsProvider;
import app.data.source.LibraryIssueDataSource;
import app.service.CatalogService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the story details lookup of the Explore screen, from {@link DalreVioModule} or
 * {@link LatestNewsModule}.
 */
public final class StoryInteractorModule2
		implements
		Factory<StoryDetailsProvider> {

	private final DalreVioModule module;
	/**
	 * The wildcard bounds accept providers of any subtype of the data source or service.
	 */
	private final Provider<? extends LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider;
	private final Provider<? extends CatalogService> newsstandsBackendRepositoryProvider;

	public StoryInteractorModule2(DalreVioModule module, Provider<? extends LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider, Provider<? extends CatalogService> newsstandsBackendRepositoryProvider) {
		this.module = module;
		this.newsstandsDatabaseRepositoryProvider = newsstandsDatabaseRepositoryProvider;
		this.newsstandsBackendRepositoryProvider = newsstandsBackendRepositoryProvider;
	}

	@Override
	public StoryDetailsProvider get() {
		return provideInstance(this.module, this.newsstandsDatabaseRepositoryProvider, this.newsstandsBackendRepositoryProvider);
	}

	public static StoryInteractorModule2 create(DalreVioModule module, Provider<? extends LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider, Provider<? extends CatalogService> newsstandsBackendRepositoryProvider) {
		// Only the module is null-checked. A null provider passes through and fails at the first
		// get() instead.
		return new StoryInteractorModule2(Preconditions.checkNotNull(module), newsstandsDatabaseRepositoryProvider, newsstandsBackendRepositoryProvider);
	}

	public static StoryDetailsProvider provideInstance(DalreVioModule module, Provider<? extends LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider, Provider<? extends CatalogService> newsstandsBackendRepositoryProvider) {
		// The database value is fetched before the backend one, matching the module method's
		// parameter order.
		return proxyProvideStoryInteractor$app_release(module, newsstandsDatabaseRepositoryProvider.get(), newsstandsBackendRepositoryProvider.get());
	}

	public static StoryDetailsProvider proxyProvideStoryInteractor$app_release(DalreVioModule instance, LibraryIssueDataSource newsstandsDatabaseRepository, CatalogService newsstandsBackendRepository) {
		// If the module returns null, this raises NullPointerException with the message below
		// instead of handing null to the caller.
		return Preconditions.checkNotNull(instance.provideStoryInteractor$app_release(newsstandsDatabaseRepository, newsstandsBackendRepository), "Cannot return null from a non-@Nullable @Provides method");
	}
}
