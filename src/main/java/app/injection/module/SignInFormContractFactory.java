/*
 * Returns AuthenticationModule's SignInFormContract binding for Dagger, turning a null result into
 * a NullPointerException at each get().
 */
package app.injection.module;

import auth.view.forgotpassword.SignInFormContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands over the fragment of the module as the sign-in form view.
 */
public final class SignInFormContractFactory
		implements
		Factory<SignInFormContract> {

	private final AuthenticationModule module;

	public SignInFormContractFactory(AuthenticationModule module) {
		this.module = module;
	}

	@Override
	public SignInFormContract get() {
		// Asks the module again on each call.
		return provideInstance(this.module);
	}

	public static SignInFormContractFactory create(AuthenticationModule module) {
		// Unlike SettingsViewFactory.create, this does not check the module, so a null module
		// fails as a NullPointerException when get() first calls the proxy.
		return new SignInFormContractFactory(module);
	}

	public static SignInFormContract provideInstance(AuthenticationModule module) {
		return proxyProvideSignInFormContract$app_release(module);
	}

	public static SignInFormContract proxyProvideSignInFormContract$app_release(AuthenticationModule instance) {
		return Preconditions.checkNotNull(instance.provideSignInFormContract$app_release(), "Cannot return null from a non-@Nullable @Provides method");
	}
}
