/*
 * Supplies a RegionsInteractor to Dagger by feeding a CountryStateProvider into PaymentModule's
 * provideCountriesInteractor$app_release method. get() delegates to provideInstance, which
 * resolves the provider once per call and passes the value to the static proxy. The proxy calls
 * the module and throws NullPointerException on a null result.
 */
package app.injection.module;

import app.domain.interactor.RegionsInteractor;
import app.resources.CountryStateProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Creates the regions interactor through PaymentModule.
 */
public final class PaymentRegionsInteractorFactory
		implements
		Factory<RegionsInteractor> {

	private final PaymentModule module;
	private final Provider<CountryStateProvider> regionsRepositoryProvider;

	public PaymentRegionsInteractorFactory(PaymentModule module, Provider<CountryStateProvider> regionsRepositoryProvider) {
		this.module = module;
		this.regionsRepositoryProvider = regionsRepositoryProvider;
	}

	@Override
	public RegionsInteractor get() {
		return provideInstance(this.module, this.regionsRepositoryProvider);
	}

	public static PaymentRegionsInteractorFactory create(PaymentModule module, Provider<CountryStateProvider> regionsRepositoryProvider) {
		return new PaymentRegionsInteractorFactory(module, regionsRepositoryProvider);
	}

	public static RegionsInteractor provideInstance(PaymentModule module, Provider<CountryStateProvider> regionsRepositoryProvider) {
		// A fresh CountryStateProvider lookup happens on each call; whether that lookup yields a
		// shared instance depends on the provider passed to create.
		return proxyProvideCountriesInteractor$app_release(module, regionsRepositoryProvider.get());
	}

	public static RegionsInteractor proxyProvideCountriesInteractor$app_release(PaymentModule instance, CountryStateProvider regionsRepository) {
		return Preconditions.checkNotNull(instance.provideCountriesInteractor$app_release(regionsRepository), "Cannot return null from a non-@Nullable @Provides method");
	}
}
