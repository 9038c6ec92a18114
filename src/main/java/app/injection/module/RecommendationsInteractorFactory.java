/*
 * Puts either an IssueListModule or a DeepLinkModule behind one Factory<RecommendationTracker>,
 * and picks the module by whichever field is non-null. create, provideInstance and the proxy each
 * have one overload per module type, and the static type of the argument selects the overload at
 * compile time. get() resolves the configuration, then the recommendations source, and lets the
 * chosen module build the tracker. A null tracker is rejected.
 */
package app.injection.module;

import app.config2.AppConfig;
import app.domain.interactor.RecommendationTracker;
import app.recommend.RecommendationsSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the RecommendationTracker from the configuration and the recommendations source. The issue
 * screens bind it through IssueListModule and the deep-link screen through DeepLinkModule; a
 * factory holds exactly one of the two modules, the one it was created with. Both dependencies are
 * fetched from their providers on every get().
 */
public final class RecommendationsInteractorFactory
		implements
		Factory<RecommendationTracker> {

	/**
	 * The first constructor sets this field and the second sets it to null. get() tests only this
	 * field, so it alone decides which module builds the tracker.
	 */
	private final IssueListModule issueListModule;
	private final DeepLinkModule deepLinkModule;
	/**
	 * Declared without wildcards, unlike the sibling factories, so callers must pass exactly
	 * Provider<AppConfig> and Provider<RecommendationsSource>.
	 */
	private final Provider<AppConfig> configurationRepositoryProvider;
	private final Provider<RecommendationsSource> recommendationsRepositoryProvider;

	/**
	 * Passing null through this public constructor leaves both module fields null. get() then
	 * takes the deep-link branch and throws NullPointerException after both providers have already
	 * been asked.
	 */
	public RecommendationsInteractorFactory(IssueListModule module, Provider<AppConfig> configurationRepositoryProvider, Provider<RecommendationsSource> recommendationsRepositoryProvider) {
		this.issueListModule = module;
		this.deepLinkModule = null;
		this.configurationRepositoryProvider = configurationRepositoryProvider;
		this.recommendationsRepositoryProvider = recommendationsRepositoryProvider;
	}

	public RecommendationsInteractorFactory(DeepLinkModule module, Provider<AppConfig> configurationRepositoryProvider, Provider<RecommendationsSource> recommendationsRepositoryProvider) {
		this.issueListModule = null;
		this.deepLinkModule = module;
		this.configurationRepositoryProvider = configurationRepositoryProvider;
		this.recommendationsRepositoryProvider = recommendationsRepositoryProvider;
	}

	@Override
	public RecommendationTracker get() {
		if (this.issueListModule != null) {
			return provideInstance(this.issueListModule, this.configurationRepositoryProvider, this.recommendationsRepositoryProvider);
		}
		// Reached when issueListModule is null. this.deepLinkModule has static type
		// DeepLinkModule, which selects the deep-link overload of provideInstance.
		return provideInstance(this.deepLinkModule, this.configurationRepositoryProvider, this.recommendationsRepositoryProvider);
	}

	/**
	 * create(null, a, b) with a bare null does not compile, because both overloads match. A cast
	 * picks one, and checkNotNull then throws for the null.
	 */
	public static RecommendationsInteractorFactory create(IssueListModule module, Provider<AppConfig> configurationRepositoryProvider, Provider<RecommendationsSource> recommendationsRepositoryProvider) {
		return new RecommendationsInteractorFactory(Preconditions.checkNotNull(module), configurationRepositoryProvider, recommendationsRepositoryProvider);
	}

	public static RecommendationsInteractorFactory create(DeepLinkModule module, Provider<AppConfig> configurationRepositoryProvider, Provider<RecommendationsSource> recommendationsRepositoryProvider) {
		return new RecommendationsInteractorFactory(Preconditions.checkNotNull(module), configurationRepositoryProvider, recommendationsRepositoryProvider);
	}

	public static RecommendationTracker provideInstance(IssueListModule module, Provider<AppConfig> configurationRepositoryProvider, Provider<RecommendationsSource> recommendationsRepositoryProvider) {
		return proxyProvideRecommendationsInteractor$app_release(module, configurationRepositoryProvider.get(), recommendationsRepositoryProvider.get());
	}

	public static RecommendationTracker provideInstance(DeepLinkModule module, Provider<AppConfig> configurationRepositoryProvider, Provider<RecommendationsSource> recommendationsRepositoryProvider) {
		return proxyProvideRecommendationsInteractor$app_release(module, configurationRepositoryProvider.get(), recommendationsRepositoryProvider.get());
	}

	public static RecommendationTracker proxyProvideRecommendationsInteractor$app_release(IssueListModule instance, AppConfig configurationRepository, RecommendationsSource recommendationsRepository) {
		return Preconditions.checkNotNull(instance.provideRecommendationsInteractor$app_release(configurationRepository, recommendationsRepository), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static RecommendationTracker proxyProvideRecommendationsInteractor$app_release(DeepLinkModule instance, AppConfig configurationRepository, RecommendationsSource recommendationsRepository) {
		return Preconditions.checkNotNull(instance.provideRecommendationsInteractor$app_release(configurationRepository, recommendationsRepository), "Cannot return null from a non-@Nullable @Provides method");
	}
}
