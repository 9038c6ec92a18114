/*
 * Builds a StoryDetailsProvider from the library issue data source and the catalog service by way
 * of StorefrontModule. get() hands both providers to provideInstance, which resolves the data
 * source and then the catalog service. It passes them to the module's provider method through a
 * proxy that rejects a null result with a NullPointerException. create() checks the module for
 * null, while the constructor stores whatever it is given.
 */
package app.mobile.base.common.presentation.core.di.module;

import app.cydenex.core.validation.StoryDetailsProvider;
import app.data.source.LibraryIssueDataSource;
import app.injection.module.StorefrontModule;
import app.service.CatalogService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the story details lookup of the Shop tab ({@link StorefrontModule}).
 */
public final class StoryInteractorModule_ProvideStoryInteractorFactory
		implements
		Factory<StoryDetailsProvider> {

	/**
	 * The same module instance serves every get(); only the two inputs are resolved anew each
	 * time.
	 */
	private final StorefrontModule module;
	private final Provider<? extends LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider;
	private final Provider<? extends CatalogService> newsstandsBackendRepositoryProvider;

	public StoryInteractorModule_ProvideStoryInteractorFactory(StorefrontModule module, Provider<? extends LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider, Provider<? extends CatalogService> newsstandsBackendRepositoryProvider) {
		this.module = module;
		this.newsstandsDatabaseRepositoryProvider = newsstandsDatabaseRepositoryProvider;
		this.newsstandsBackendRepositoryProvider = newsstandsBackendRepositoryProvider;
	}

	@Override
	public StoryDetailsProvider get() {
		// Nothing is cached here. Each call resolves both providers and calls the module again.
		return provideInstance(this.module, this.newsstandsDatabaseRepositoryProvider, this.newsstandsBackendRepositoryProvider);
	}

	public static StoryInteractorModule_ProvideStoryInteractorFactory create(StorefrontModule module, Provider<? extends LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider, Provider<? extends CatalogService> newsstandsBackendRepositoryProvider) {
		return new StoryInteractorModule_ProvideStoryInteractorFactory(Preconditions.checkNotNull(module), newsstandsDatabaseRepositoryProvider, newsstandsBackendRepositoryProvider);
	}

	public static StoryDetailsProvider provideInstance(StorefrontModule module, Provider<? extends LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider, Provider<? extends CatalogService> newsstandsBackendRepositoryProvider) {
		// If the data source provider throws, the catalog service is never resolved, since
		// arguments are evaluated left to right.
		return proxyProvideStoryInteractor$app_release(module, newsstandsDatabaseRepositoryProvider.get(), newsstandsBackendRepositoryProvider.get());
	}

	public static StoryDetailsProvider proxyProvideStoryInteractor$app_release(StorefrontModule instance, LibraryIssueDataSource newsstandsDatabaseRepository, CatalogService newsstandsBackendRepository) {
		return Preconditions.checkNotNull(instance.provideStoryInteractor$app_release(newsstandsDatabaseRepository, newsstandsBackendRepository), "Cannot return null from a non-@Nullable @Provides method");
	}
}
