/*
 * Builds a RecommendationTracker for Dagger by delegating to StorefrontModule. get() goes through
 * provideInstance, which takes an AppConfig and a RecommendationsSource from their providers and
 * passes them to the module's provider method. The static create and proxy methods let component
 * code build the factory or call the module directly. A null module is rejected when the factory
 * is created, and a null result from the module throws a NullPointerException carrying the stated
 * message.
 */
package app.mobile.base.common.presentation.core.di.module;

import app.config2.AppConfig;
import app.domain.interactor.RecommendationTracker;
import app.injection.module.StorefrontModule;
import app.recommend.RecommendationsSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the recommendation tracking of the Shop tab ({@link StorefrontModule}).
 */
public final class RecommendationsInteractorModule_ProvideRecommendationsInteractorFactory
		implements
		Factory<RecommendationTracker> {

	private final StorefrontModule module;
	private final Provider<? extends AppConfig> configurationRepositoryProvider;
	private final Provider<? extends RecommendationsSource> recommendationsRepositoryProvider;

	public RecommendationsInteractorModule_ProvideRecommendationsInteractorFactory(StorefrontModule module, Provider<? extends AppConfig> configurationRepositoryProvider, Provider<? extends RecommendationsSource> recommendationsRepositoryProvider) {
		this.module = module;
		this.configurationRepositoryProvider = configurationRepositoryProvider;
		this.recommendationsRepositoryProvider = recommendationsRepositoryProvider;
	}

	@Override
	public RecommendationTracker get() {
		// Each get() asks both providers again and calls the module again. Any reuse of a single
		// tracker has to come from how this factory is wrapped.
		return provideInstance(this.module, this.configurationRepositoryProvider, this.recommendationsRepositoryProvider);
	}

	public static RecommendationsInteractorModule_ProvideRecommendationsInteractorFactory create(StorefrontModule module, Provider<? extends AppConfig> configurationRepositoryProvider, Provider<? extends RecommendationsSource> recommendationsRepositoryProvider) {
		// Only the module is null-checked here. The providers are stored as given, and a null one
		// fails on the first get().
		return new RecommendationsInteractorModule_ProvideRecommendationsInteractorFactory(Preconditions.checkNotNull(module), configurationRepositoryProvider, recommendationsRepositoryProvider);
	}

	public static RecommendationTracker provideInstance(StorefrontModule module, Provider<? extends AppConfig> configurationRepositoryProvider, Provider<? extends RecommendationsSource> recommendationsRepositoryProvider) {
		return proxyProvideRecommendationsInteractor$app_release(module, configurationRepositoryProvider.get(), recommendationsRepositoryProvider.get());
	}

	public static RecommendationTracker proxyProvideRecommendationsInteractor$app_release(StorefrontModule instance, AppConfig configurationRepository, RecommendationsSource recommendationsRepository) {
		return Preconditions.checkNotNull(instance.provideRecommendationsInteractor$app_release(configurationRepository, recommendationsRepository), "Cannot return null from a non-@Nullable @Provides method");
	}
}
