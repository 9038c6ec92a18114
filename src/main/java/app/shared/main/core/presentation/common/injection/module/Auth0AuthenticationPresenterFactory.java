/*
 * Supplies the Auth0 screen's presenter. get() takes an Authenticator from its provider and passes
 * it through the proxy method to the module's provideAuth0AuthenticationPresenter. The proxy
 * method throws rather than return null. The module is fixed at construction, and with it the view
 * the presenter gets.
 */
package app.shared.main.core.presentation.common.injection.module;

import app.domain.interactor.Authenticator;
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.SignInView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Creates the presenter of the Auth0 authentication screen.
 */
public final class Auth0AuthenticationPresenterFactory
		implements
		Factory<SignInView> {

	private final Auth0AuthenticationModule module;
	private final Provider<Authenticator> auth0AuthenticatorProvider;

	public Auth0AuthenticationPresenterFactory(Auth0AuthenticationModule module, Provider<Authenticator> auth0AuthenticatorProvider) {
		this.module = module;
		this.auth0AuthenticatorProvider = auth0AuthenticatorProvider;
	}

	@Override
	public SignInView get() {
		return provideInstance(this.module, this.auth0AuthenticatorProvider);
	}

	public static Auth0AuthenticationPresenterFactory create(Auth0AuthenticationModule module, Provider<Authenticator> auth0AuthenticatorProvider) {
		return new Auth0AuthenticationPresenterFactory(module, auth0AuthenticatorProvider);
	}

	/**
	 * The authenticator provider is called once per invocation. Whether that yields a shared or a
	 * new authenticator depends on the provider handed to create.
	 */
	public static SignInView provideInstance(Auth0AuthenticationModule module, Provider<Authenticator> auth0AuthenticatorProvider) {
		return proxyProvideAuth0AuthenticationPresenter$app_release(module, auth0AuthenticatorProvider.get());
	}

	public static SignInView proxyProvideAuth0AuthenticationPresenter$app_release(Auth0AuthenticationModule instance, Authenticator auth0Authenticator) {
		// A null presenter from the module ends here in a NullPointerException carrying this
		// message.
		return Preconditions.checkNotNull(instance.provideAuth0AuthenticationPresenter$app_release(auth0Authenticator), "Cannot return null from a non-@Nullable @Provides method");
	}
}
