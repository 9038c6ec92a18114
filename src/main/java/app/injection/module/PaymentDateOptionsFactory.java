/*
 * Has the same shape as PaymentCountryStatesFactory, for PaymentFormModule's date options. There
 * are no providers, and each get() asks the module again and rejects a null result.
 */
package app.injection.module;

import app.resources.DateOptionsProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Creates the card expiry dates through PaymentFormModule.
 */
public final class PaymentDateOptionsFactory
		implements
		Factory<DateOptionsProvider> {

	private final PaymentFormModule module;

	public PaymentDateOptionsFactory(PaymentFormModule module) {
		this.module = module;
	}

	@Override
	public DateOptionsProvider get() {
		return provideInstance(this.module);
	}

	public static PaymentDateOptionsFactory create(PaymentFormModule module) {
		// Rejects a null module at creation, so a factory returned from create always has a module
		// to call.
		return new PaymentDateOptionsFactory(Preconditions.checkNotNull(module));
	}

	public static DateOptionsProvider provideInstance(PaymentFormModule module) {
		return proxyProvideDateOptions$app_release(module);
	}

	public static DateOptionsProvider proxyProvideDateOptions$app_release(PaymentFormModule instance) {
		return Preconditions.checkNotNull(instance.provideDateOptions$app_release(), "Cannot return null from a non-@Nullable @Provides method");
	}
}
