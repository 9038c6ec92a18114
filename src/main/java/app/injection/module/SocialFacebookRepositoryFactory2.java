/*
 * Returns whatever UserSessionManager GigyaAuthenticationModule supplies, with no inputs beyond
 * the module. Each get() calls the module again, so any sharing of one instance is up to the
 * module.
 */
package app.injection.module;

import app.session2.UserSessionManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Creates the Facebook session through GigyaAuthenticationModule.
 */
public final class SocialFacebookRepositoryFactory2
		implements
		Factory<UserSessionManager> {

	private final GigyaAuthenticationModule module;

	public SocialFacebookRepositoryFactory2(GigyaAuthenticationModule module) {
		this.module = module;
	}

	@Override
	public UserSessionManager get() {
		return provideInstance(this.module);
	}

	public static SocialFacebookRepositoryFactory2 create(GigyaAuthenticationModule module) {
		return new SocialFacebookRepositoryFactory2(module);
	}

	public static UserSessionManager provideInstance(GigyaAuthenticationModule module) {
		return proxyProvideSocialFacebookRepository$app_release(module);
	}

	public static UserSessionManager proxyProvideSocialFacebookRepository$app_release(GigyaAuthenticationModule instance) {
		// A null UserSessionManager from the module is turned into a NullPointerException with
		// this message.
		return Preconditions.checkNotNull(instance.provideSocialFacebookRepository$app_release(), "Cannot return null from a non-@Nullable @Provides method");
	}
}
