/*
 * Supplies a ThirdPartyLicencesProvider by passing a LicenseProvider to ThirdPartyLicenseModule.
 * get() resolves the LicenseProvider through its Provider and sends it to the static proxy, which
 * calls the module and rejects a null result.
 */
package app.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.domain.interactor.ThirdPartyLicencesProvider;
import app.resources.LicenseProvider;
import javax.inject.Provider;

public final class ThirdPartyLicenseInteractorFactory
		implements
		Factory<ThirdPartyLicencesProvider> {

	private final ThirdPartyLicenseModule module;
	/**
	 * The sole dependency, re-read from its Provider on every get().
	 */
	private final Provider<LicenseProvider> thirdPartyLicenseRepositoryProvider;

	public ThirdPartyLicenseInteractorFactory(ThirdPartyLicenseModule module, Provider<LicenseProvider> thirdPartyLicenseRepositoryProvider) {
		this.module = module;
		this.thirdPartyLicenseRepositoryProvider = thirdPartyLicenseRepositoryProvider;
	}

	@Override
	public ThirdPartyLicencesProvider get() {
		return provideInstance(this.module, this.thirdPartyLicenseRepositoryProvider);
	}

	public static ThirdPartyLicenseInteractorFactory create(ThirdPartyLicenseModule module, Provider<LicenseProvider> thirdPartyLicenseRepositoryProvider) {
		return new ThirdPartyLicenseInteractorFactory(module, thirdPartyLicenseRepositoryProvider);
	}

	public static ThirdPartyLicencesProvider provideInstance(ThirdPartyLicenseModule module, Provider<LicenseProvider> thirdPartyLicenseRepositoryProvider) {
		// Unwraps the Provider, so the proxy and the module deal only with a resolved
		// LicenseProvider.
		return proxyProvideThirdPartyLicenseInteractor(module, thirdPartyLicenseRepositoryProvider.get());
	}

	public static ThirdPartyLicencesProvider proxyProvideThirdPartyLicenseInteractor(ThirdPartyLicenseModule instance, LicenseProvider thirdPartyLicenseRepository) {
		// Dagger's checkNotNull raises a NullPointerException with this message when the module
		// returns null, so get() never yields null.
		return Preconditions.checkNotNull(instance.provideThirdPartyLicenseInteractor(thirdPartyLicenseRepository), "Cannot return null from a non-@Nullable @Provides method");
	}
}
