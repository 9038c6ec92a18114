/*
 * Adapts PaymentFormModule's country-state method to Dagger. Each get() calls the module again and
 * throws a NullPointerException on a null result, so nothing is cached here.
 */
package app.injection.module;

import app.resources.CountryStateProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Creates the countries and states through PaymentFormModule.
 */
public final class PaymentCountryStatesFactory
		implements
		Factory<CountryStateProvider> {

	private final PaymentFormModule module;

	public PaymentCountryStatesFactory(PaymentFormModule module) {
		this.module = module;
	}

	@Override
	public CountryStateProvider get() {
		return provideInstance(this.module);
	}

	public static PaymentCountryStatesFactory create(PaymentFormModule module) {
		// The module is the only dependency and is null-checked here. For a factory from create,
		// get() can fail only inside the module or on a null result.
		return new PaymentCountryStatesFactory(Preconditions.checkNotNull(module));
	}

	public static CountryStateProvider provideInstance(PaymentFormModule module) {
		return proxyProvideCountryStates$app_release(module);
	}

	public static CountryStateProvider proxyProvideCountryStates$app_release(PaymentFormModule instance) {
		return Preconditions.checkNotNull(instance.provideCountryStates$app_release(), "Cannot return null from a non-@Nullable @Provides method");
	}
}
