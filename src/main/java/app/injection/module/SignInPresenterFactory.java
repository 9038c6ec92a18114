/*
 * Control passes from get() to provideInstance, which resolves the AuthConfig and
 * GuestUserEntitlementsMerger Providers, and then to the proxy, which calls the module and rejects
 * a null presenter. The module and both Providers are fixed in the constructor and never replaced.
 */
package app.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.domain.interactor.AuthConfig;
import app.domain.interactor.GuestUserEntitlementsMerger;
import auth.view.forgotpassword.SignInPresenter;
import javax.inject.Provider;

/**
 * Creates SignInPresenter through AuthenticationModule from the auth configuration and the
 * guest-user entitlements merger. Each get() invokes the module anew.
 */
public final class SignInPresenterFactory
		implements
		Factory<SignInPresenter> {

	/**
	 * Not checked for null here. A null module surfaces only as a NullPointerException when get()
	 * reaches the proxy.
	 */
	private final AuthenticationModule module;
	private final Provider<AuthConfig> authenticationConfigurationInteractorProvider;
	/**
	 * Read on every get() together with the configuration provider. Neither resolved value is kept
	 * between calls.
	 */
	private final Provider<GuestUserEntitlementsMerger> guestUserMigrationInteractorProvider;

	public SignInPresenterFactory(AuthenticationModule module, Provider<AuthConfig> authenticationConfigurationInteractorProvider, Provider<GuestUserEntitlementsMerger> guestUserMigrationInteractorProvider) {
		this.module = module;
		this.authenticationConfigurationInteractorProvider = authenticationConfigurationInteractorProvider;
		this.guestUserMigrationInteractorProvider = guestUserMigrationInteractorProvider;
	}

	@Override
	public SignInPresenter get() {
		return provideInstance(this.module, this.authenticationConfigurationInteractorProvider, this.guestUserMigrationInteractorProvider);
	}

	public static SignInPresenterFactory create(AuthenticationModule module, Provider<AuthConfig> authenticationConfigurationInteractorProvider, Provider<GuestUserEntitlementsMerger> guestUserMigrationInteractorProvider) {
		return new SignInPresenterFactory(module, authenticationConfigurationInteractorProvider, guestUserMigrationInteractorProvider);
	}

	public static SignInPresenter provideInstance(AuthenticationModule module, Provider<AuthConfig> authenticationConfigurationInteractorProvider, Provider<GuestUserEntitlementsMerger> guestUserMigrationInteractorProvider) {
		// The configuration is resolved before the merger because Java evaluates arguments left to
		// right. If the configuration provider throws, the merger is never requested and no
		// presenter is built.
		return proxyProvideSignInPresenter$app_release(module, authenticationConfigurationInteractorProvider.get(), guestUserMigrationInteractorProvider.get());
	}

	public static SignInPresenter proxyProvideSignInPresenter$app_release(AuthenticationModule instance, AuthConfig authenticationConfigurationInteractor, GuestUserEntitlementsMerger guestUserMigrationInteractor) {
		// Static form that accepts already-resolved dependencies. A null presenter from the module
		// raises a NullPointerException with this message instead of being returned.
		return Preconditions.checkNotNull(instance.provideSignInPresenter$app_release(authenticationConfigurationInteractor, guestUserMigrationInteractor), "Cannot return null from a non-@Nullable @Provides method");
	}
}
