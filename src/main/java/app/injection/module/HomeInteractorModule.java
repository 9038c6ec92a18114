/*
 * Produces the app.domain.interactor.SessionManager for the home screen by resolving a
 * LocalyticsRepository and a UserPreferencesStore and passing them to HomeModule, which builds a
 * SessionRegistrar. This SessionManager is not the app.session.SessionManager used by the Gigya
 * sign-up graph; the two types only share a simple name. Despite its name, this class is a factory
 * over HomeModule, not a Dagger module.
 */
package app.injection.module;

import app.domain.interactor.SessionManager;
import app.localytics.LocalyticsRepository;
import app.preferences.UserPreferencesStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Creates the home screen's session manager through HomeModule.
 */
public final class HomeInteractorModule
		implements
		Factory<SessionManager> {

	private final HomeModule module;
	private final Provider<LocalyticsRepository> localyticsRepositoryProvider;
	private final Provider<UserPreferencesStore> userManagerRepositoryProvider;

	public HomeInteractorModule(HomeModule module, Provider<LocalyticsRepository> localyticsRepositoryProvider, Provider<UserPreferencesStore> userManagerRepositoryProvider) {
		this.module = module;
		this.localyticsRepositoryProvider = localyticsRepositoryProvider;
		this.userManagerRepositoryProvider = userManagerRepositoryProvider;
	}

	@Override
	public SessionManager get() {
		return provideInstance(this.module, this.localyticsRepositoryProvider, this.userManagerRepositoryProvider);
	}

	public static HomeInteractorModule create(HomeModule module, Provider<LocalyticsRepository> localyticsRepositoryProvider, Provider<UserPreferencesStore> userManagerRepositoryProvider) {
		return new HomeInteractorModule(module, localyticsRepositoryProvider, userManagerRepositoryProvider);
	}

	public static SessionManager provideInstance(HomeModule module, Provider<LocalyticsRepository> localyticsRepositoryProvider, Provider<UserPreferencesStore> userManagerRepositoryProvider) {
		// The LocalyticsRepository provider is resolved before the user preferences provider, so a
		// failure in the first skips the second.
		return proxyProvideHomeInteractor$app_release(module, localyticsRepositoryProvider.get(), userManagerRepositoryProvider.get());
	}

	public static SessionManager proxyProvideHomeInteractor$app_release(HomeModule instance, LocalyticsRepository localyticsRepository, UserPreferencesStore userManagerRepository) {
		// Calls HomeModule by the @JvmName provideHomeInteractor$app_release, so that name must
		// stay as declared there. A null result becomes a NullPointerException.
		return Preconditions.checkNotNull(instance.provideHomeInteractor$app_release(localyticsRepository, userManagerRepository), "Cannot return null from a non-@Nullable @Provides method");
	}
}
