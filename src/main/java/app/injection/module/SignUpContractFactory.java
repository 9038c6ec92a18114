/*
 * Returns, on each get(), the SignUpContract held by AuthenticationModule; it takes no other
 * inputs, so all state lives in the module and the factory only forwards the call.
 */
package app.injection.module;

import auth.view.forgotpassword.SignUpContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands over the fragment of the module as the sign-up view.
 */
public final class SignUpContractFactory
		implements
		Factory<SignUpContract> {

	private final AuthenticationModule module;

	public SignUpContractFactory(AuthenticationModule module) {
		this.module = module;
	}

	@Override
	public SignUpContract get() {
		return provideInstance(this.module);
	}

	public static SignUpContractFactory create(AuthenticationModule module) {
		return new SignUpContractFactory(module);
	}

	public static SignUpContract provideInstance(AuthenticationModule module) {
		return proxyProvideSignUpContract$app_release(module);
	}

	public static SignUpContract proxyProvideSignUpContract$app_release(AuthenticationModule instance) {
		// The module's result must be non-null; otherwise checkNotNull throws a
		// NullPointerException carrying this message.
		return Preconditions.checkNotNull(instance.provideSignUpContract$app_release(), "Cannot return null from a non-@Nullable @Provides method");
	}
}
