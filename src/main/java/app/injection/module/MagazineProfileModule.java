/*
 * Supplies a MagazineProfileInteractor by having a SubscriptionModesDialogModule build it.
 * create() wraps the module and nine providers. get() hands them to provideInstance, which
 * resolves each provider once and passes the results to the proxy method. The proxy calls the
 * module's provide method and rejects a null result. No instance is kept between calls, so every
 * get() asks each provider again and returns whatever the module builds that time.
 */
package app.injection.module;

import app.config2.AppConfig;
import app.coroutines.CoroutineDispatchers;
import app.domain.interactor.IssueAccessRepository;
import app.domain.interactor.MagazineProfileInteractor;
import app.domain.interactor.RecommendationTracker;
import app.issue.IssueLibraryManager;
import app.preferences.UserPreferencesStore;
import app.resources.ResourceProvider;
import app.service.IssueTocService;
import app.tracking.api.Tracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the magazine profile interactor through SubscriptionModesDialogModule on every get().
 */
public final class MagazineProfileModule
		implements
		Factory<MagazineProfileInteractor> {

	/**
	 * This object's provideMagazineProfileInteractor$app_release method does the construction. The
	 * static methods below take it as an explicit argument, so they can run without a factory
	 * instance.
	 */
	private final SubscriptionModesDialogModule module;
	/**
	 * Each provider is stored unresolved. The wildcard types accept a provider of any subtype of
	 * the dependency.
	 */
	private final Provider<? extends UserPreferencesStore> userManagerRepositoryProvider;
	private final Provider<? extends AppConfig> configurationRepositoryProvider;
	private final Provider<? extends RecommendationTracker> recommendationsInteractorProvider;
	private final Provider<? extends IssueAccessRepository> issueValidationStateInteractorProvider;
	private final Provider<? extends IssueLibraryManager> calnovoSdkRepositoryProvider;
	private final Provider<? extends Tracker> calnovoAnalyticsRepositoryProvider;
	private final Provider<? extends IssueTocService> apiSearchMiddlewareRepositoryProvider;
	private final Provider<? extends ResourceProvider> resourcesRepositoryProvider;
	private final Provider<? extends CoroutineDispatchers> coroutineDispatchersProvider;

	/**
	 * Stores its arguments without any checks. A null module passed here directly fails only when
	 * get() reaches the proxy, as a NullPointerException on the module call.
	 */
	public MagazineProfileModule(SubscriptionModesDialogModule module, Provider<? extends UserPreferencesStore> userManagerRepositoryProvider, Provider<? extends AppConfig> configurationRepositoryProvider, Provider<? extends RecommendationTracker> recommendationsInteractorProvider, Provider<? extends IssueAccessRepository> issueValidationStateInteractorProvider, Provider<? extends IssueLibraryManager> calnovoSdkRepositoryProvider, Provider<? extends Tracker> calnovoAnalyticsRepositoryProvider, Provider<? extends IssueTocService> apiSearchMiddlewareRepositoryProvider, Provider<? extends ResourceProvider> resourcesRepositoryProvider, Provider<? extends CoroutineDispatchers> coroutineDispatchersProvider) {
		this.module = module;
		this.userManagerRepositoryProvider = userManagerRepositoryProvider;
		this.configurationRepositoryProvider = configurationRepositoryProvider;
		this.recommendationsInteractorProvider = recommendationsInteractorProvider;
		this.issueValidationStateInteractorProvider = issueValidationStateInteractorProvider;
		this.calnovoSdkRepositoryProvider = calnovoSdkRepositoryProvider;
		this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
		this.apiSearchMiddlewareRepositoryProvider = apiSearchMiddlewareRepositoryProvider;
		this.resourcesRepositoryProvider = resourcesRepositoryProvider;
		this.coroutineDispatchersProvider = coroutineDispatchersProvider;
	}

	/**
	 * Delegates to the static provideInstance with this object's fields, so get() and a direct
	 * static call build the interactor in the same way.
	 */
	@Override
	public MagazineProfileInteractor get() {
		return provideInstance(this.module, this.userManagerRepositoryProvider, this.configurationRepositoryProvider, this.recommendationsInteractorProvider, this.issueValidationStateInteractorProvider, this.calnovoSdkRepositoryProvider, this.calnovoAnalyticsRepositoryProvider, this.apiSearchMiddlewareRepositoryProvider, this.resourcesRepositoryProvider, this.coroutineDispatchersProvider);
	}

	/**
	 * Preconditions.checkNotNull throws NullPointerException at once for a null module, so the
	 * failure happens when this is wired and not at the first get(). A null provider is not caught
	 * here; it fails inside provideInstance.
	 */
	public static MagazineProfileModule create(SubscriptionModesDialogModule module, Provider<? extends UserPreferencesStore> userManagerRepositoryProvider, Provider<? extends AppConfig> configurationRepositoryProvider, Provider<? extends RecommendationTracker> recommendationsInteractorProvider, Provider<? extends IssueAccessRepository> issueValidationStateInteractorProvider, Provider<? extends IssueLibraryManager> calnovoSdkRepositoryProvider, Provider<? extends Tracker> calnovoAnalyticsRepositoryProvider, Provider<? extends IssueTocService> apiSearchMiddlewareRepositoryProvider, Provider<? extends ResourceProvider> resourcesRepositoryProvider, Provider<? extends CoroutineDispatchers> coroutineDispatchersProvider) {
		return new MagazineProfileModule(Preconditions.checkNotNull(module), userManagerRepositoryProvider, configurationRepositoryProvider, recommendationsInteractorProvider, issueValidationStateInteractorProvider, calnovoSdkRepositoryProvider, calnovoAnalyticsRepositoryProvider, apiSearchMiddlewareRepositoryProvider, resourcesRepositoryProvider, coroutineDispatchersProvider);
	}

	/**
	 * Java evaluates the get() calls left to right, user preferences first and coroutine
	 * dispatchers last. Any side effect or exception from these providers therefore happens in
	 * that order, and all of it happens before the module method runs.
	 */
	public static MagazineProfileInteractor provideInstance(SubscriptionModesDialogModule module, Provider<? extends UserPreferencesStore> userManagerRepositoryProvider, Provider<? extends AppConfig> configurationRepositoryProvider, Provider<? extends RecommendationTracker> recommendationsInteractorProvider, Provider<? extends IssueAccessRepository> issueValidationStateInteractorProvider, Provider<? extends IssueLibraryManager> calnovoSdkRepositoryProvider, Provider<? extends Tracker> calnovoAnalyticsRepositoryProvider, Provider<? extends IssueTocService> apiSearchMiddlewareRepositoryProvider, Provider<? extends ResourceProvider> resourcesRepositoryProvider, Provider<? extends CoroutineDispatchers> coroutineDispatchersProvider) {
		return proxyProvideMagazineProfileInteractor$app_release(module, userManagerRepositoryProvider.get(), configurationRepositoryProvider.get(), recommendationsInteractorProvider.get(), issueValidationStateInteractorProvider.get(), calnovoSdkRepositoryProvider.get(), calnovoAnalyticsRepositoryProvider.get(), apiSearchMiddlewareRepositoryProvider.get(), resourcesRepositoryProvider.get(), coroutineDispatchersProvider.get());
	}

	/**
	 * The $app_release name matches the JVM name fixed on the module's internal Kotlin method. If
	 * that method is renamed or its parameter order changes, this call has to change with it.
	 */
	public static MagazineProfileInteractor proxyProvideMagazineProfileInteractor$app_release(SubscriptionModesDialogModule instance, UserPreferencesStore userManagerRepository, AppConfig configurationRepository, RecommendationTracker recommendationsInteractor, IssueAccessRepository issueValidationStateInteractor, IssueLibraryManager calnovoSdkRepository, Tracker calnovoAnalyticsRepository, IssueTocService apiSearchMiddlewareRepository, ResourceProvider resourcesRepository, CoroutineDispatchers coroutineDispatchers) {
		// A null from the module method becomes a NullPointerException carrying this message, so
		// null never leaves this factory.
		return Preconditions.checkNotNull(instance.provideMagazineProfileInteractor$app_release(userManagerRepository, configurationRepository, recommendationsInteractor, issueValidationStateInteractor, calnovoSdkRepository, calnovoAnalyticsRepository, apiSearchMiddlewareRepository, resourcesRepository, coroutineDispatchers), "Cannot return null from a non-@Nullable @Provides method");
	}
}
