/*
 * Returns the Gigya<AppAccount> from GigyaAuthenticationModule on each get(). It takes no
 * providers because the module builds the SDK instance from its own fragment.
 */
package app.injection.module;

import app.gigya.account.AppAccount;
import com.gigya.android.sdk.Gigya;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the Gigya SDK instance for the fragment of the module.
 */
public final class GigyaSdkFactory
		implements
		Factory<Gigya<AppAccount>> {

	private final GigyaAuthenticationModule module;

	public GigyaSdkFactory(GigyaAuthenticationModule module) {
		this.module = module;
	}

	@Override
	public Gigya<AppAccount> get() {
		return provideInstance(this.module);
	}

	public static GigyaSdkFactory create(GigyaAuthenticationModule module) {
		return new GigyaSdkFactory(module);
	}

	public static Gigya<AppAccount> provideInstance(GigyaAuthenticationModule module) {
		return proxyProvideGigyaInteractor$app_release(module);
	}

	public static Gigya<AppAccount> proxyProvideGigyaInteractor$app_release(GigyaAuthenticationModule instance) {
		// Throws through the module if the module was built without a fragment or the fragment is
		// not attached. A null result is turned into a NullPointerException.
		return Preconditions.checkNotNull(instance.provideGigyaInteractor$app_release(), "Cannot return null from a non-@Nullable @Provides method");
	}
}
