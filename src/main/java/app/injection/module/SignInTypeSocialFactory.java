/*
 * Yields the String that AuthenticationModule computes from the App; get() resolves the App
 * provider and calls the module every time, with nothing stored between calls.
 */
package app.injection.module;

import app.application.App;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the analytics label of the social (Facebook) sign-in.
 */
public final class SignInTypeSocialFactory
		implements
		Factory<String> {

	private final AuthenticationModule module;
	private final Provider<App> appProvider;

	public SignInTypeSocialFactory(AuthenticationModule module, Provider<App> appProvider) {
		this.module = module;
		this.appProvider = appProvider;
	}

	@Override
	public String get() {
		return provideInstance(this.module, this.appProvider);
	}

	public static SignInTypeSocialFactory create(AuthenticationModule module, Provider<App> appProvider) {
		return new SignInTypeSocialFactory(module, appProvider);
	}

	public static String provideInstance(AuthenticationModule module, Provider<App> appProvider) {
		// The App is fetched here, at call time, not when the factory is built, so creating the
		// factory does no work and the App provider is first touched on get().
		return proxyProvideSignInTypeSocial$app_release(module, appProvider.get());
	}

	public static String proxyProvideSignInTypeSocial$app_release(AuthenticationModule instance, App app) {
		// A null result from the module becomes a NullPointerException carrying this message.
		return Preconditions.checkNotNull(instance.provideSignInTypeSocial$app_release(app), "Cannot return null from a non-@Nullable @Provides method");
	}
}
