/*
 * Supplies the authentication screen's AuthNavigator, which AuthenticationActivityModule builds as
 * an AuthenticationFlowPresenter. get() resolves the navigator, the app configuration and the
 * guest entitlements merger from their providers. The proxy method then calls the module and
 * throws if it returns null. No instance is kept here, so each get() goes back to the module.
 */
package app.shared.main.core.presentation.common.injection.module;

import app.config2.AppConfig;
import app.domain.interactor.GuestUserEntitlementsMerger;
import app.navigation.Navigator;
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthNavigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Creates the presenter of the authentication screen.
 */
public final class AuthNavigatorFactory
		implements
		Factory<AuthNavigator> {

	/**
	 * This module takes no constructor arguments, unlike Auth0AuthenticationModule, so this
	 * factory holds no view.
	 */
	private final AuthenticationActivityModule module;
	private final Provider<Navigator> navigatorProvider;
	/**
	 * Named for a configuration repository, but it supplies AppConfig, the second value passed to
	 * the module.
	 */
	private final Provider<AppConfig> configurationRepositoryProvider;
	/**
	 * Named for a guest user migration, but it supplies the GuestUserEntitlementsMerger, the third
	 * value passed to the module.
	 */
	private final Provider<GuestUserEntitlementsMerger> guestUserMigrationInteractorProvider;

	public AuthNavigatorFactory(AuthenticationActivityModule module, Provider<Navigator> navigatorProvider, Provider<AppConfig> configurationRepositoryProvider, Provider<GuestUserEntitlementsMerger> guestUserMigrationInteractorProvider) {
		this.module = module;
		this.navigatorProvider = navigatorProvider;
		this.configurationRepositoryProvider = configurationRepositoryProvider;
		this.guestUserMigrationInteractorProvider = guestUserMigrationInteractorProvider;
	}

	@Override
	public AuthNavigator get() {
		return provideInstance(this.module, this.navigatorProvider, this.configurationRepositoryProvider, this.guestUserMigrationInteractorProvider);
	}

	public static AuthNavigatorFactory create(AuthenticationActivityModule module, Provider<Navigator> navigatorProvider, Provider<AppConfig> configurationRepositoryProvider, Provider<GuestUserEntitlementsMerger> guestUserMigrationInteractorProvider) {
		return new AuthNavigatorFactory(module, navigatorProvider, configurationRepositoryProvider, guestUserMigrationInteractorProvider);
	}

	public static AuthNavigator provideInstance(AuthenticationActivityModule module, Provider<Navigator> navigatorProvider, Provider<AppConfig> configurationRepositoryProvider, Provider<GuestUserEntitlementsMerger> guestUserMigrationInteractorProvider) {
		// Each provider is called once per invocation, in the module's parameter order, before the
		// module runs.
		return proxyProvideAuthNavigator$app_release(module, navigatorProvider.get(), configurationRepositoryProvider.get(), guestUserMigrationInteractorProvider.get());
	}

	public static AuthNavigator proxyProvideAuthNavigator$app_release(AuthenticationActivityModule instance, Navigator navigator, AppConfig configurationRepository, GuestUserEntitlementsMerger guestUserMigrationInteractor) {
		// Throws a NullPointerException with this message if the module returns null, so callers
		// never get a null navigator.
		return Preconditions.checkNotNull(instance.provideAuthNavigator$app_release(navigator, configurationRepository, guestUserMigrationInteractor), "Cannot return null from a non-@Nullable @Provides method");
	}
}
