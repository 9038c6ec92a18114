/*
 * Builds the Shop tab's StorefrontContract for Dagger from eight dependencies: the library issue
 * data source, the catalog service, the recommendations source, the story details provider, the
 * user preferences store, the tracker, the resource provider and the app config. get() forwards
 * the stored providers to provideInstance, which resolves each one and hands the values to
 * StorefrontModule's provider method through the proxy. Nothing is cached here, so each get()
 * resolves all eight providers again. The module's result is null-checked, so a module that
 * returns null surfaces as a NullPointerException at injection time.
 */
package app.mobile.base.common.presentation.core.di.module;

import app.config2.AppConfig;
import app.cydenex.core.validation.StoryDetailsProvider;
import app.data.source.LibraryIssueDataSource;
import app.domain.interactor.StorefrontContract;
import app.injection.module.StorefrontModule;
import app.preferences.UserPreferencesStore;
import app.recommend.RecommendationsSource;
import app.resources.ResourceProvider;
import app.service.CatalogService;
import app.tracking.api.Tracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the storefront interactor of the Shop tab ({@link StorefrontModule}).
 */
public final class StorefrontInteractorModule_ProvideStorefrontInteractorFactory
		implements
		Factory<StorefrontContract> {

	/**
	 * The module instance stays fixed for the whole life of the factory, while the eight providers
	 * below are resolved anew on each get().
	 */
	private final StorefrontModule module;
	/**
	 * Field names follow the parameter names of the module method, not the types. This one holds a
	 * LibraryIssueDataSource provider and the next a CatalogService provider.
	 */
	private final Provider<? extends LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider;
	private final Provider<? extends CatalogService> newsstandsBackendRepositoryProvider;
	private final Provider<? extends RecommendationsSource> recommendationsRepositoryProvider;
	private final Provider<? extends StoryDetailsProvider> storyInteractorProvider;
	private final Provider<? extends UserPreferencesStore> userManagerRepositoryProvider;
	private final Provider<? extends Tracker> calnovoAnalyticsRepositoryProvider;
	private final Provider<? extends ResourceProvider> resourcesRepositoryProvider;
	private final Provider<? extends AppConfig> configurationRepositoryProvider;

	/**
	 * Stores the providers without checking them. create() is the entry point that also rejects a
	 * null module.
	 */
	public StorefrontInteractorModule_ProvideStorefrontInteractorFactory(StorefrontModule module, Provider<? extends LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider, Provider<? extends CatalogService> newsstandsBackendRepositoryProvider, Provider<? extends RecommendationsSource> recommendationsRepositoryProvider, Provider<? extends StoryDetailsProvider> storyInteractorProvider, Provider<? extends UserPreferencesStore> userManagerRepositoryProvider, Provider<? extends Tracker> calnovoAnalyticsRepositoryProvider, Provider<? extends ResourceProvider> resourcesRepositoryProvider, Provider<? extends AppConfig> configurationRepositoryProvider) {
		this.module = module;
		this.newsstandsDatabaseRepositoryProvider = newsstandsDatabaseRepositoryProvider;
		this.newsstandsBackendRepositoryProvider = newsstandsBackendRepositoryProvider;
		this.recommendationsRepositoryProvider = recommendationsRepositoryProvider;
		this.storyInteractorProvider = storyInteractorProvider;
		this.userManagerRepositoryProvider = userManagerRepositoryProvider;
		this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
		this.resourcesRepositoryProvider = resourcesRepositoryProvider;
		this.configurationRepositoryProvider = configurationRepositoryProvider;
	}

	@Override
	public StorefrontContract get() {
		// Passes the stored providers, not their values, so each resolution happens inside
		// provideInstance at call time.
		return provideInstance(this.module, this.newsstandsDatabaseRepositoryProvider, this.newsstandsBackendRepositoryProvider, this.recommendationsRepositoryProvider, this.storyInteractorProvider, this.userManagerRepositoryProvider, this.calnovoAnalyticsRepositoryProvider, this.resourcesRepositoryProvider, this.configurationRepositoryProvider);
	}

	public static StorefrontInteractorModule_ProvideStorefrontInteractorFactory create(StorefrontModule module, Provider<? extends LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider, Provider<? extends CatalogService> newsstandsBackendRepositoryProvider, Provider<? extends RecommendationsSource> recommendationsRepositoryProvider, Provider<? extends StoryDetailsProvider> storyInteractorProvider, Provider<? extends UserPreferencesStore> userManagerRepositoryProvider, Provider<? extends Tracker> calnovoAnalyticsRepositoryProvider, Provider<? extends ResourceProvider> resourcesRepositoryProvider, Provider<? extends AppConfig> configurationRepositoryProvider) {
		// The module is checked before the constructor runs, so a null module never yields a
		// factory.
		return new StorefrontInteractorModule_ProvideStorefrontInteractorFactory(Preconditions.checkNotNull(module), newsstandsDatabaseRepositoryProvider, newsstandsBackendRepositoryProvider, recommendationsRepositoryProvider, storyInteractorProvider, userManagerRepositoryProvider, calnovoAnalyticsRepositoryProvider, resourcesRepositoryProvider, configurationRepositoryProvider);
	}

	public static StorefrontContract provideInstance(StorefrontModule module, Provider<? extends LibraryIssueDataSource> newsstandsDatabaseRepositoryProvider, Provider<? extends CatalogService> newsstandsBackendRepositoryProvider, Provider<? extends RecommendationsSource> recommendationsRepositoryProvider, Provider<? extends StoryDetailsProvider> storyInteractorProvider, Provider<? extends UserPreferencesStore> userManagerRepositoryProvider, Provider<? extends Tracker> calnovoAnalyticsRepositoryProvider, Provider<? extends ResourceProvider> resourcesRepositoryProvider, Provider<? extends AppConfig> configurationRepositoryProvider) {
		// Each provider's get() runs in argument order, from the data source to the app config,
		// before the module is called. If one throws, the later ones are not resolved and no
		// interactor is built.
		return proxyProvideStorefrontInteractor$app_release(module, newsstandsDatabaseRepositoryProvider.get(), newsstandsBackendRepositoryProvider.get(), recommendationsRepositoryProvider.get(), storyInteractorProvider.get(), userManagerRepositoryProvider.get(), calnovoAnalyticsRepositoryProvider.get(), resourcesRepositoryProvider.get(), configurationRepositoryProvider.get());
	}

	public static StorefrontContract proxyProvideStorefrontInteractor$app_release(StorefrontModule instance, LibraryIssueDataSource newsstandsDatabaseRepository, CatalogService newsstandsBackendRepository, RecommendationsSource recommendationsRepository, StoryDetailsProvider storyInteractor, UserPreferencesStore userManagerRepository, Tracker calnovoAnalyticsRepository, ResourceProvider resourcesRepository, AppConfig configurationRepository) {
		// checkNotNull returns its argument unchanged when it is non-null, so callers receive the
		// module's own instance. The message states the rule that a @Provides method without
		// @Nullable may not return null.
		return Preconditions.checkNotNull(instance.provideStorefrontInteractor$app_release(newsstandsDatabaseRepository, newsstandsBackendRepository, recommendationsRepository, storyInteractor, userManagerRepository, calnovoAnalyticsRepository, resourcesRepository, configurationRepository), "Cannot return null from a non-@Nullable @Provides method");
	}
}
