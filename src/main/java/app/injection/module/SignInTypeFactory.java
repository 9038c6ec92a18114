/*
 * Supplies a String binding that SignInModule computes from the App instance. get() resolves the
 * App, calls the module through the static proxy, and never returns null.
 */
package app.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.application.App;
import javax.inject.Provider;

public final class SignInTypeFactory
		implements
		Factory<String> {

	private final SignInModule module;
	private final Provider<App> appProvider;

	public SignInTypeFactory(SignInModule module, Provider<App> appProvider) {
		this.module = module;
		this.appProvider = appProvider;
	}

	@Override
	public String get() {
		return provideInstance(this.module, this.appProvider);
	}

	public static SignInTypeFactory create(SignInModule module, Provider<App> appProvider) {
		return new SignInTypeFactory(module, appProvider);
	}

	public static String provideInstance(SignInModule module, Provider<App> appProvider) {
		return proxyProvideSignInType$app_release(module, appProvider.get());
	}

	public static String proxyProvideSignInType$app_release(SignInModule instance, App app) {
		// The module cannot signal an absent value with null here; that fails with a
		// NullPointerException carrying this message. An empty string, by contrast, passes the
		// check.
		return Preconditions.checkNotNull(instance.provideSignInType$app_release(app), "Cannot return null from a non-@Nullable @Provides method");
	}
}
