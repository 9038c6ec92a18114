/*
 * Supplies a PaymentProfileStore built by PurchaseConfirmationModule from a single
 * UserPreferencesStore. The store is the type CheckoutMatchCountryInteractorFactory takes as
 * input. Each get() reads the preferences provider once and rejects a null store from the module.
 */
package app.injection.module;

import app.domain.interactor.PaymentProfileStore;
import app.preferences.UserPreferencesStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the payment profile store through PurchaseConfirmationModule on every get().
 */
public final class CheckoutPaymentInfoStorageFactory
		implements
		Factory<PaymentProfileStore> {

	private final PurchaseConfirmationModule module;
	/**
	 * Kept as a provider and read only inside get(), so building this factory touches no
	 * preferences.
	 */
	private final Provider<? extends UserPreferencesStore> userManagerRepositoryProvider;

	public CheckoutPaymentInfoStorageFactory(PurchaseConfirmationModule module, Provider<? extends UserPreferencesStore> userManagerRepositoryProvider) {
		this.module = module;
		this.userManagerRepositoryProvider = userManagerRepositoryProvider;
	}

	@Override
	public PaymentProfileStore get() {
		return provideInstance(this.module, this.userManagerRepositoryProvider);
	}

	public static CheckoutPaymentInfoStorageFactory create(PurchaseConfirmationModule module, Provider<? extends UserPreferencesStore> userManagerRepositoryProvider) {
		// Rejects a null module immediately; the provider is stored as given.
		return new CheckoutPaymentInfoStorageFactory(Preconditions.checkNotNull(module), userManagerRepositoryProvider);
	}

	public static PaymentProfileStore provideInstance(PurchaseConfirmationModule module, Provider<? extends UserPreferencesStore> userManagerRepositoryProvider) {
		return proxyProvidePaymentInfoStorageInteractor$app_release(module, userManagerRepositoryProvider.get());
	}

	public static PaymentProfileStore proxyProvidePaymentInfoStorageInteractor$app_release(PurchaseConfirmationModule instance, UserPreferencesStore userManagerRepository) {
		// A null from providePaymentInfoStorageInteractor$app_release becomes a
		// NullPointerException here instead of reaching the caller.
		return Preconditions.checkNotNull(instance.providePaymentInfoStorageInteractor$app_release(userManagerRepository), "Cannot return null from a non-@Nullable @Provides method");
	}
}
