/*
 * Supplies a RecommendationTracker by fetching the app configuration and the recommendations
 * source from their providers and passing both to SubscriptionModesDialogModule's provider method.
 * create checks the module, and get() delegates to the static provideInstance, which unwraps the
 * providers. The proxy method then rejects a null result. The factory keeps no instance between
 * calls, so any reuse depends on how the injected providers are scoped.
 */
package app.injection.module;

import app.config2.AppConfig;
import app.domain.interactor.RecommendationTracker;
import app.recommend.RecommendationsSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the recommendations tracking through SubscriptionModesDialogModule on every get().
 */
public final class RecommendationsModule
		implements
		Factory<RecommendationTracker> {

	/**
	 * The module whose provideRecommendationsInteractor$app_release builds each tracker.
	 */
	private final SubscriptionModesDialogModule module;
	private final Provider<? extends AppConfig> configurationRepositoryProvider;
	private final Provider<? extends RecommendationsSource> recommendationsRepositoryProvider;

	public RecommendationsModule(SubscriptionModesDialogModule module, Provider<? extends AppConfig> configurationRepositoryProvider, Provider<? extends RecommendationsSource> recommendationsRepositoryProvider) {
		this.module = module;
		this.configurationRepositoryProvider = configurationRepositoryProvider;
		this.recommendationsRepositoryProvider = recommendationsRepositoryProvider;
	}

	@Override
	public RecommendationTracker get() {
		return provideInstance(this.module, this.configurationRepositoryProvider, this.recommendationsRepositoryProvider);
	}

	public static RecommendationsModule create(SubscriptionModesDialogModule module, Provider<? extends AppConfig> configurationRepositoryProvider, Provider<? extends RecommendationsSource> recommendationsRepositoryProvider) {
		// Only the module goes through checkNotNull, so a missing module fails here instead of at
		// the first get(). The providers are stored as given and are first used in get().
		return new RecommendationsModule(Preconditions.checkNotNull(module), configurationRepositoryProvider, recommendationsRepositoryProvider);
	}

	public static RecommendationTracker provideInstance(SubscriptionModesDialogModule module, Provider<? extends AppConfig> configurationRepositoryProvider, Provider<? extends RecommendationsSource> recommendationsRepositoryProvider) {
		// Both providers are asked again on every call. Java evaluates arguments left to right, so
		// the configuration is fetched before the recommendations source.
		return proxyProvideRecommendationsInteractor$app_release(module, configurationRepositoryProvider.get(), recommendationsRepositoryProvider.get());
	}

	public static RecommendationTracker proxyProvideRecommendationsInteractor$app_release(SubscriptionModesDialogModule instance, AppConfig configurationRepository, RecommendationsSource recommendationsRepository) {
		// A null from the module becomes a NullPointerException carrying this message instead of
		// reaching the injection site.
		return Preconditions.checkNotNull(instance.provideRecommendationsInteractor$app_release(configurationRepository, recommendationsRepository), "Cannot return null from a non-@Nullable @Provides method");
	}
}
