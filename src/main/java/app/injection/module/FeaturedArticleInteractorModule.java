/*
 * Dagger factory for the LatestNewsInteractor bound by DalreVioModule. get() resolves five
 * providers: the articles service, library issue source, story details provider, tracker and app
 * config. It passes the results, in that order, to the module's provider method, and a null result
 * throws. The providers are typed with ? extends, so a provider of any subtype can be supplied.
 * create checks the module for null before building the factory, but the constructor does not.
 */
package app.injection.module;

import app.config2.AppConfig;
import app.cydenex.core.validation.StoryDetailsProvider;
import app.data.source.LibraryIssueDataSource;
import app.domain.interactor.LatestNewsInteractor;
import app.service.ArticlesContentService;
import app.tracking.api.Tracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the article interactor of the featured-articles Explore screen ({@link DalreVioModule}).
 */
public final class FeaturedArticleInteractorModule
		implements
		Factory<LatestNewsInteractor> {

	/**
	 * The module whose provideFeaturedArticleInteractor$app_release builds the interactor. The
	 * factory keeps no state beyond these final references.
	 */
	private final DalreVioModule module;
	/**
	 * Each provider below is read once per get(). Whether that yields a shared object or a new one
	 * depends on how the provider was bound.
	 */
	private final Provider<? extends ArticlesContentService> articlesRepositoryProvider;
	private final Provider<? extends LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider;
	private final Provider<? extends StoryDetailsProvider> storyInteractorProvider;
	private final Provider<? extends Tracker> calnovoAnalyticsRepositoryProvider;
	private final Provider<? extends AppConfig> configurationRepositoryProvider;

	public FeaturedArticleInteractorModule(DalreVioModule module, Provider<? extends ArticlesContentService> articlesRepositoryProvider, Provider<? extends LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider, Provider<? extends StoryDetailsProvider> storyInteractorProvider, Provider<? extends Tracker> calnovoAnalyticsRepositoryProvider, Provider<? extends AppConfig> configurationRepositoryProvider) {
		this.module = module;
		this.articlesRepositoryProvider = articlesRepositoryProvider;
		this.newsstandsDatabaseRepositoryProvider = newsstandsDatabaseRepositoryProvider;
		this.storyInteractorProvider = storyInteractorProvider;
		this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
		this.configurationRepositoryProvider = configurationRepositoryProvider;
	}

	@Override
	public LatestNewsInteractor get() {
		return provideInstance(this.module, this.articlesRepositoryProvider, this.newsstandsDatabaseRepositoryProvider, this.storyInteractorProvider, this.calnovoAnalyticsRepositoryProvider, this.configurationRepositoryProvider);
	}

	public static FeaturedArticleInteractorModule create(DalreVioModule module, Provider<? extends ArticlesContentService> articlesRepositoryProvider, Provider<? extends LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider, Provider<? extends StoryDetailsProvider> storyInteractorProvider, Provider<? extends Tracker> calnovoAnalyticsRepositoryProvider, Provider<? extends AppConfig> configurationRepositoryProvider) {
		// Only the module is null-checked. A null provider fails later, when provideInstance calls
		// get() on it.
		return new FeaturedArticleInteractorModule(Preconditions.checkNotNull(module), articlesRepositoryProvider, newsstandsDatabaseRepositoryProvider, storyInteractorProvider, calnovoAnalyticsRepositoryProvider, configurationRepositoryProvider);
	}

	public static LatestNewsInteractor provideInstance(DalreVioModule module, Provider<? extends ArticlesContentService> articlesRepositoryProvider, Provider<? extends LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider, Provider<? extends StoryDetailsProvider> storyInteractorProvider, Provider<? extends Tracker> calnovoAnalyticsRepositoryProvider, Provider<? extends AppConfig> configurationRepositoryProvider) {
		// The Provider.get() calls run left to right, so the articles service is resolved first
		// and the app config last. A provider that throws stops the chain before the module is
		// called.
		return proxyProvideFeaturedArticleInteractor$app_release(module, articlesRepositoryProvider.get(), newsstandsDatabaseRepositoryProvider.get(), storyInteractorProvider.get(), calnovoAnalyticsRepositoryProvider.get(), configurationRepositoryProvider.get());
	}

	public static LatestNewsInteractor proxyProvideFeaturedArticleInteractor$app_release(DalreVioModule instance, ArticlesContentService articlesRepository, LibraryIssueDataSource newsstandsDatabaseRepository, StoryDetailsProvider storyInteractor, Tracker calnovoAnalyticsRepository, AppConfig configurationRepository) {
		// The non-null check turns a null interactor into an immediate NullPointerException with
		// this message, instead of passing null on to dependents.
		return Preconditions.checkNotNull(instance.provideFeaturedArticleInteractor$app_release(articlesRepository, newsstandsDatabaseRepository, storyInteractor, calnovoAnalyticsRepository, configurationRepository), "Cannot return null from a non-@Nullable @Provides method");
	}
}
