/*
 * Supplies the forgot-password view by asking AuthenticationModule each time get() runs, with no
 * other inputs. The returned view is checked, so a null throws a NullPointerException with the
 * message.
 */
package app.injection.module;

import auth.view.forgotpassword.AuthenticationView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands over the fragment of the module as the forgot-password view.
 */
public final class ForgotPasswordContractFactory
		implements
		Factory<AuthenticationView> {

	private final AuthenticationModule module;

	public ForgotPasswordContractFactory(AuthenticationModule module) {
		this.module = module;
	}

	@Override
	public AuthenticationView get() {
		return provideInstance(this.module);
	}

	/**
	 * The module is stored unchecked, so a null module only surfaces when get() runs.
	 */
	public static ForgotPasswordContractFactory create(AuthenticationModule module) {
		return new ForgotPasswordContractFactory(module);
	}

	public static AuthenticationView provideInstance(AuthenticationModule module) {
		return proxyProvideForgotPasswordContract$app_release(module);
	}

	public static AuthenticationView proxyProvideForgotPasswordContract$app_release(AuthenticationModule instance) {
		return Preconditions.checkNotNull(instance.provideForgotPasswordContract$app_release(), "Cannot return null from a non-@Nullable @Provides method");
	}
}
