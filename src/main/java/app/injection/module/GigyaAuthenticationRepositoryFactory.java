/*
 * Produces the AuthService by pulling the Gigya<AppAccount> from its provider and passing it to
 * GigyaAuthenticationModule, which wraps it in GigyaAuthRepository. The constructor and create()
 * only store references. The SDK instance is not requested until get() or provideInstance() runs,
 * and this class caches nothing between calls.
 */
package app.injection.module;

import app.gigya.account.AppAccount;
import app.service.AuthService;
import com.gigya.android.sdk.Gigya;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Creates the Gigya account service over the Gigya SDK.
 */
public final class GigyaAuthenticationRepositoryFactory
		implements
		Factory<AuthService> {

	private final GigyaAuthenticationModule module;
	private final Provider<Gigya<AppAccount>> gigyaInteractorProvider;

	public GigyaAuthenticationRepositoryFactory(GigyaAuthenticationModule module, Provider<Gigya<AppAccount>> gigyaInteractorProvider) {
		this.module = module;
		this.gigyaInteractorProvider = gigyaInteractorProvider;
	}

	@Override
	public AuthService get() {
		return provideInstance(this.module, this.gigyaInteractorProvider);
	}

	public static GigyaAuthenticationRepositoryFactory create(GigyaAuthenticationModule module, Provider<Gigya<AppAccount>> gigyaInteractorProvider) {
		return new GigyaAuthenticationRepositoryFactory(module, gigyaInteractorProvider);
	}

	public static AuthService provideInstance(GigyaAuthenticationModule module, Provider<Gigya<AppAccount>> gigyaInteractorProvider) {
		return proxyProvideGigyaAuthenticationRepository$app_release(module, gigyaInteractorProvider.get());
	}

	public static AuthService proxyProvideGigyaAuthenticationRepository$app_release(GigyaAuthenticationModule instance, Gigya<AppAccount> gigyaInteractor) {
		// The call name must match the @JvmName of provideGigyaAuthenticationRepository. A null
		// from it is rejected with a NullPointerException carrying the message given.
		return Preconditions.checkNotNull(instance.provideGigyaAuthenticationRepository$app_release(gigyaInteractor), "Cannot return null from a non-@Nullable @Provides method");
	}
}
