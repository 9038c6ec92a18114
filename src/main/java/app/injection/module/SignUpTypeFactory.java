/*
 * Asks AuthenticationModule for the sign-up type String derived from the App each time get() is
 * called; the App provider is read only then, and the returned String must not be null.
 */
package app.injection.module;

import app.application.App;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the analytics label of the sign-up method of the module.
 */
public final class SignUpTypeFactory
		implements
		Factory<String> {

	private final AuthenticationModule module;
	private final Provider<App> appProvider;

	public SignUpTypeFactory(AuthenticationModule module, Provider<App> appProvider) {
		this.module = module;
		this.appProvider = appProvider;
	}

	@Override
	public String get() {
		return provideInstance(this.module, this.appProvider);
	}

	public static SignUpTypeFactory create(AuthenticationModule module, Provider<App> appProvider) {
		return new SignUpTypeFactory(module, appProvider);
	}

	public static String provideInstance(AuthenticationModule module, Provider<App> appProvider) {
		return proxyProvideSignUpType$app_release(module, appProvider.get());
	}

	public static String proxyProvideSignUpType$app_release(AuthenticationModule instance, App app) {
		// checkNotNull raises a NullPointerException carrying this message if the module returns
		// null, so no null String is ever handed out.
		return Preconditions.checkNotNull(instance.provideSignUpType$app_release(app), "Cannot return null from a non-@Nullable @Provides method");
	}
}
