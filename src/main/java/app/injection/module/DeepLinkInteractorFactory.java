/*
 * Dagger factory for the DeepLinkRouter. Each get() pulls one UserPreferencesStore from its
 * provider and passes it to DeepLinkModule's provider method, then returns that method's non-null
 * result. The static create, provideInstance and proxy methods let callers build the factory, or
 * get an instance without one.
 */
package app.injection.module;

import app.preferences.UserPreferencesStore;
import com.calnovo.baseapplication.common.presentation.deeplink.DeepLinkRouter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Creates the router from a deep-link URI to a screen, through DeepLinkModule.
 */
public final class DeepLinkInteractorFactory
		implements
		Factory<DeepLinkRouter> {

	private final DeepLinkModule module;
	private final Provider<UserPreferencesStore> userManagerRepositoryProvider;

	public DeepLinkInteractorFactory(DeepLinkModule module, Provider<UserPreferencesStore> userManagerRepositoryProvider) {
		this.module = module;
		this.userManagerRepositoryProvider = userManagerRepositoryProvider;
	}

	@Override
	public DeepLinkRouter get() {
		return provideInstance(this.module, this.userManagerRepositoryProvider);
	}

	/**
	 * Unlike create in the Explore factories, this does not null-check the module. A null module
	 * only fails at get(), when the proxy calls into it.
	 */
	public static DeepLinkInteractorFactory create(DeepLinkModule module, Provider<UserPreferencesStore> userManagerRepositoryProvider) {
		return new DeepLinkInteractorFactory(module, userManagerRepositoryProvider);
	}

	public static DeepLinkRouter provideInstance(DeepLinkModule module, Provider<UserPreferencesStore> userManagerRepositoryProvider) {
		return proxyProvideDeepLinkInteractor$app_release(module, userManagerRepositoryProvider.get());
	}

	public static DeepLinkRouter proxyProvideDeepLinkInteractor$app_release(DeepLinkModule instance, UserPreferencesStore userManagerRepository) {
		return Preconditions.checkNotNull(instance.provideDeepLinkInteractor$app_release(userManagerRepository), "Cannot return null from a non-@Nullable @Provides method");
	}
}
