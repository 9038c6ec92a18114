/*
 * Follows the same configuration-plus-recommendations recipe as the two-module factory, but is
 * bound to a single LegacyMyLibraryModule, so get() has no branch. provideInstance resolves the
 * configuration first and the recommendations source second. The proxy returns the module's
 * tracker or throws on null.
 */
package app.injection.module;

import app.config2.AppConfig;
import app.domain.interactor.RecommendationTracker;
import app.recommend.RecommendationsSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the RecommendationTracker of the library screen through LegacyMyLibraryModule on every
 * get(), from the configuration and the recommendations source.
 */
public final class RecommendationsInteractorFactory2
		implements
		Factory<RecommendationTracker> {

	private final LegacyMyLibraryModule module;
	/**
	 * Wildcard providers accept subtypes of AppConfig and RecommendationsSource, which
	 * RecommendationsInteractorFactory with its exact provider types does not.
	 */
	private final Provider<? extends AppConfig> configurationRepositoryProvider;
	private final Provider<? extends RecommendationsSource> recommendationsRepositoryProvider;

	public RecommendationsInteractorFactory2(LegacyMyLibraryModule module, Provider<? extends AppConfig> configurationRepositoryProvider, Provider<? extends RecommendationsSource> recommendationsRepositoryProvider) {
		this.module = module;
		this.configurationRepositoryProvider = configurationRepositoryProvider;
		this.recommendationsRepositoryProvider = recommendationsRepositoryProvider;
	}

	@Override
	public RecommendationTracker get() {
		return provideInstance(this.module, this.configurationRepositoryProvider, this.recommendationsRepositoryProvider);
	}

	/**
	 * A null module throws NullPointerException here. The providers are not checked and fail only
	 * when get() calls them.
	 */
	public static RecommendationsInteractorFactory2 create(LegacyMyLibraryModule module, Provider<? extends AppConfig> configurationRepositoryProvider, Provider<? extends RecommendationsSource> recommendationsRepositoryProvider) {
		return new RecommendationsInteractorFactory2(Preconditions.checkNotNull(module), configurationRepositoryProvider, recommendationsRepositoryProvider);
	}

	public static RecommendationTracker provideInstance(LegacyMyLibraryModule module, Provider<? extends AppConfig> configurationRepositoryProvider, Provider<? extends RecommendationsSource> recommendationsRepositoryProvider) {
		return proxyProvideRecommendationsInteractor$app_release(module, configurationRepositoryProvider.get(), recommendationsRepositoryProvider.get());
	}

	/**
	 * Usable without a factory once the values are resolved. A null from the module becomes
	 * NullPointerException with the quoted message.
	 */
	public static RecommendationTracker proxyProvideRecommendationsInteractor$app_release(LegacyMyLibraryModule instance, AppConfig configurationRepository, RecommendationsSource recommendationsRepository) {
		return Preconditions.checkNotNull(instance.provideRecommendationsInteractor$app_release(configurationRepository, recommendationsRepository), "Cannot return null from a non-@Nullable @Provides method");
	}
}
