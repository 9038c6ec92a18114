/*
 * Produces, on each get(), the String that GigyaAuthenticationModule derives from the App,
 * fetching the App from its provider only at that moment; no value is kept between calls, so every
 * get() asks the module again.
 */
package app.injection.module;

import app.application.App;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the analytics label of Gigya sign-in through GigyaAuthenticationModule.
 */
public final class SignInTypeFactory2
		implements
		Factory<String> {

	private final GigyaAuthenticationModule module;
	private final Provider<App> appProvider;

	public SignInTypeFactory2(GigyaAuthenticationModule module, Provider<App> appProvider) {
		this.module = module;
		this.appProvider = appProvider;
	}

	@Override
	public String get() {
		return provideInstance(this.module, this.appProvider);
	}

	public static SignInTypeFactory2 create(GigyaAuthenticationModule module, Provider<App> appProvider) {
		return new SignInTypeFactory2(module, appProvider);
	}

	public static String provideInstance(GigyaAuthenticationModule module, Provider<App> appProvider) {
		return proxyProvideSignInType$app_release(module, appProvider.get());
	}

	public static String proxyProvideSignInType$app_release(GigyaAuthenticationModule instance, App app) {
		// Preconditions.checkNotNull throws a NullPointerException with this message if the module
		// returns null, so a caller of get() never receives a null String.
		return Preconditions.checkNotNull(instance.provideSignInType$app_release(app), "Cannot return null from a non-@Nullable @Provides method");
	}
}
