/*
 * Supplies an ErrorReporter by calling PurchaseConfirmationModule's
 * provideErrorLogRepository$app_release on every get(). It needs no other dependency, and a null
 * result from the module becomes a NullPointerException.
 */
package app.injection.module;

import app.domain.interactor.ErrorReporter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the error reporter through PurchaseConfirmationModule on every get().
 */
public final class CheckoutErrorLogFactory
		implements
		Factory<ErrorReporter> {

	private final PurchaseConfirmationModule module;

	public CheckoutErrorLogFactory(PurchaseConfirmationModule module) {
		this.module = module;
	}

	@Override
	public ErrorReporter get() {
		return provideInstance(this.module);
	}

	public static CheckoutErrorLogFactory create(PurchaseConfirmationModule module) {
		// create rejects a null module at once. The constructor stores it unchecked, so the
		// failure would only appear when get() runs.
		return new CheckoutErrorLogFactory(Preconditions.checkNotNull(module));
	}

	public static ErrorReporter provideInstance(PurchaseConfirmationModule module) {
		return proxyProvideErrorLogRepository$app_release(module);
	}

	public static ErrorReporter proxyProvideErrorLogRepository$app_release(PurchaseConfirmationModule instance) {
		return Preconditions.checkNotNull(instance.provideErrorLogRepository$app_release(), "Cannot return null from a non-@Nullable @Provides method");
	}
}
