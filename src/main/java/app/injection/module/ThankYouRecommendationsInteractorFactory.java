/*
 * Supplies the thank-you screen's RecommendationsInteractorImpl, built by ThankYouModule from a
 * recommendations source and the app configuration. get() passes its two providers to
 * provideInstance, which fetches one value from each and hands them to the proxy. The proxy calls
 * the module and rejects a null result. Each get() produces a fresh instance, since the factory
 * holds none.
 */
package app.injection.module;

import app.config2.AppConfig;
import app.domain.interactor.RecommendationsInteractorImpl;
import app.recommend.RecommendationsSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the recommendations tracking of the thank-you screen through ThankYouModule on every get().
 */
public final class ThankYouRecommendationsInteractorFactory
		implements
		Factory<RecommendationsInteractorImpl> {

	private final ThankYouModule module;
	/**
	 * Providers are read lazily: nothing is fetched until get() or provideInstance runs.
	 */
	private final Provider<? extends RecommendationsSource> recommendationsRepositoryProvider;
	private final Provider<? extends AppConfig> configurationRepositoryProvider;

	public ThankYouRecommendationsInteractorFactory(ThankYouModule module, Provider<? extends RecommendationsSource> recommendationsRepositoryProvider, Provider<? extends AppConfig> configurationRepositoryProvider) {
		this.module = module;
		this.recommendationsRepositoryProvider = recommendationsRepositoryProvider;
		this.configurationRepositoryProvider = configurationRepositoryProvider;
	}

	@Override
	public RecommendationsInteractorImpl get() {
		return provideInstance(this.module, this.recommendationsRepositoryProvider, this.configurationRepositoryProvider);
	}

	public static ThankYouRecommendationsInteractorFactory create(ThankYouModule module, Provider<? extends RecommendationsSource> recommendationsRepositoryProvider, Provider<? extends AppConfig> configurationRepositoryProvider) {
		// A null module is rejected here at once; the two providers are stored unchecked.
		return new ThankYouRecommendationsInteractorFactory(Preconditions.checkNotNull(module), recommendationsRepositoryProvider, configurationRepositoryProvider);
	}

	public static RecommendationsInteractorImpl provideInstance(ThankYouModule module, Provider<? extends RecommendationsSource> recommendationsRepositoryProvider, Provider<? extends AppConfig> configurationRepositoryProvider) {
		// The recommendations source is fetched before the configuration, matching the module
		// method's parameter order.
		return proxyProvideRecommendationsInteractor$app_release(module, recommendationsRepositoryProvider.get(), configurationRepositoryProvider.get());
	}

	public static RecommendationsInteractorImpl proxyProvideRecommendationsInteractor$app_release(ThankYouModule instance, RecommendationsSource recommendationsRepository, AppConfig configurationRepository) {
		// Throws NullPointerException with this message if the module returns null, which the
		// Kotlin non-null return type already prevents.
		return Preconditions.checkNotNull(instance.provideRecommendationsInteractor$app_release(recommendationsRepository, configurationRepository), "Cannot return null from a non-@Nullable @Provides method");
	}
}
