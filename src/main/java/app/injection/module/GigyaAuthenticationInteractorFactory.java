/*
 * Supplies a SignInModule by taking one LegacySignInService from its provider and handing it to
 * GigyaAuthenticationModule, which wraps it in a SignInRepository. The constructor and create()
 * only store the module and the provider. Nothing is resolved until get() or provideInstance()
 * runs, and this class keeps no result, so each call asks the provider and the module again.
 */
package app.injection.module;

import app.service.LegacySignInService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Creates the exchange of a Gigya session for an account of the app's backend.
 */
public final class GigyaAuthenticationInteractorFactory
		implements
		Factory<app.domain.interactor.SignInModule> {

	private final GigyaAuthenticationModule module;
	private final Provider<LegacySignInService> gigyaZenithAuthenticationApiRepositoryProvider;

	public GigyaAuthenticationInteractorFactory(GigyaAuthenticationModule module, Provider<LegacySignInService> gigyaZenithAuthenticationApiRepositoryProvider) {
		this.module = module;
		this.gigyaZenithAuthenticationApiRepositoryProvider = gigyaZenithAuthenticationApiRepositoryProvider;
	}

	@Override
	public app.domain.interactor.SignInModule get() {
		return provideInstance(this.module, this.gigyaZenithAuthenticationApiRepositoryProvider);
	}

	public static GigyaAuthenticationInteractorFactory create(GigyaAuthenticationModule module, Provider<LegacySignInService> gigyaZenithAuthenticationApiRepositoryProvider) {
		return new GigyaAuthenticationInteractorFactory(module, gigyaZenithAuthenticationApiRepositoryProvider);
	}

	public static app.domain.interactor.SignInModule provideInstance(GigyaAuthenticationModule module, Provider<LegacySignInService> gigyaZenithAuthenticationApiRepositoryProvider) {
		return proxyProvideGigyaAuthenticationInteractor$app_release(module, gigyaZenithAuthenticationApiRepositoryProvider.get());
	}

	public static app.domain.interactor.SignInModule proxyProvideGigyaAuthenticationInteractor$app_release(GigyaAuthenticationModule instance, LegacySignInService gigyaZenithAuthenticationApiRepository) {
		// The module method is called by its JVM name, so it must stay in step with the @JvmName
		// on provideGigyaAuthenticationInteractor; renaming either side breaks this call. A null
		// result becomes a NullPointerException carrying the message given.
		return Preconditions.checkNotNull(instance.provideGigyaAuthenticationInteractor$app_release(gigyaZenithAuthenticationApiRepository), "Cannot return null from a non-@Nullable @Provides method");
	}
}
