/*
 * Supplies a CreditCardExpirationProvider to Dagger from PaymentModule's
 * provideTimeInteractor$app_release, given a DateOptionsProvider. get() forwards the module and
 * provider to provideInstance, which resolves the DateOptionsProvider and calls the static proxy.
 * The proxy makes the module call and throws NullPointerException if the call returns null.
 */
package app.injection.module;

import app.domain.interactor.CreditCardExpirationProvider;
import app.resources.DateOptionsProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Creates the card expiry interactor through PaymentModule.
 */
public final class PaymentTimeInteractorFactory
		implements
		Factory<CreditCardExpirationProvider> {

	private final PaymentModule module;
	private final Provider<DateOptionsProvider> timeRepositoryProvider;

	public PaymentTimeInteractorFactory(PaymentModule module, Provider<DateOptionsProvider> timeRepositoryProvider) {
		this.module = module;
		this.timeRepositoryProvider = timeRepositoryProvider;
	}

	@Override
	public CreditCardExpirationProvider get() {
		return provideInstance(this.module, this.timeRepositoryProvider);
	}

	public static PaymentTimeInteractorFactory create(PaymentModule module, Provider<DateOptionsProvider> timeRepositoryProvider) {
		return new PaymentTimeInteractorFactory(module, timeRepositoryProvider);
	}

	public static CreditCardExpirationProvider provideInstance(PaymentModule module, Provider<DateOptionsProvider> timeRepositoryProvider) {
		// The provider is resolved on every call, so successive get() calls can receive different
		// DateOptionsProvider instances unless the provider returns a shared one.
		return proxyProvideTimeInteractor$app_release(module, timeRepositoryProvider.get());
	}

	public static CreditCardExpirationProvider proxyProvideTimeInteractor$app_release(PaymentModule instance, DateOptionsProvider timeRepository) {
		return Preconditions.checkNotNull(instance.provideTimeInteractor$app_release(timeRepository), "Cannot return null from a non-@Nullable @Provides method");
	}
}
