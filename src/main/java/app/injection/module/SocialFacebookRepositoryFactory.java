/*
 * Supplies a UserSessionManager from AuthenticationModule's no-argument provide method, with no
 * other dependencies to resolve. Each get() calls the module again through the static proxy, which
 * rejects a null result.
 */
package app.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.session2.UserSessionManager;

public final class SocialFacebookRepositoryFactory
		implements
		Factory<UserSessionManager> {

	private final AuthenticationModule module;

	public SocialFacebookRepositoryFactory(AuthenticationModule module) {
		this.module = module;
	}

	@Override
	public UserSessionManager get() {
		return provideInstance(this.module);
	}

	public static SocialFacebookRepositoryFactory create(AuthenticationModule module) {
		return new SocialFacebookRepositoryFactory(module);
	}

	public static UserSessionManager provideInstance(AuthenticationModule module) {
		// No Providers are involved, so the result depends only on the module object.
		return proxyProvideSocialFacebookRepository$app_release(module);
	}

	public static UserSessionManager proxyProvideSocialFacebookRepository$app_release(AuthenticationModule instance) {
		return Preconditions.checkNotNull(instance.provideSocialFacebookRepository$app_release(), "Cannot return null from a non-@Nullable @Provides method");
	}
}
