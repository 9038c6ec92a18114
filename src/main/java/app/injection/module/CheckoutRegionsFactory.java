/*
 * Hands the CountryStateProvider returned by PurchaseConfirmationModule to the graph, calling the
 * module on every get() and turning a null result into a NullPointerException.
 */
package app.injection.module;

import app.resources.CountryStateProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the country and state names through PurchaseConfirmationModule on every get().
 */
public final class CheckoutRegionsFactory
		implements
		Factory<CountryStateProvider> {

	private final PurchaseConfirmationModule module;

	public CheckoutRegionsFactory(PurchaseConfirmationModule module) {
		this.module = module;
	}

	@Override
	public CountryStateProvider get() {
		return provideInstance(this.module);
	}

	public static CheckoutRegionsFactory create(PurchaseConfirmationModule module) {
		// A null module is rejected here, before any get() can run.
		return new CheckoutRegionsFactory(Preconditions.checkNotNull(module));
	}

	public static CountryStateProvider provideInstance(PurchaseConfirmationModule module) {
		return proxyProvideRegionsRepository$app_release(module);
	}

	public static CountryStateProvider proxyProvideRegionsRepository$app_release(PurchaseConfirmationModule instance) {
		// As the message says, the module method is not marked nullable, so null is treated as an
		// error instead of being injected.
		return Preconditions.checkNotNull(instance.provideRegionsRepository$app_release(), "Cannot return null from a non-@Nullable @Provides method");
	}
}
