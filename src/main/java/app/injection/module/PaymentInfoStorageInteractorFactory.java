/*
 * Dagger factory that gets a PaymentProfileStore from PaymentSummaryModule, feeding it the
 * UserPreferencesStore its provider returns. get() delegates to provideInstance, which unwraps the
 * provider and calls the proxy method, where a null from the module becomes a
 * NullPointerException.
 */
package app.injection.module;

import app.domain.interactor.PaymentProfileStore;
import app.preferences.UserPreferencesStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Creates the store of the payment profile's country and state, through PaymentSummaryModule.
 */
public final class PaymentInfoStorageInteractorFactory
		implements
		Factory<PaymentProfileStore> {

	private final PaymentSummaryModule module;
	private final Provider<UserPreferencesStore> userManagerRepositoryProvider;

	public PaymentInfoStorageInteractorFactory(PaymentSummaryModule module, Provider<UserPreferencesStore> userManagerRepositoryProvider) {
		this.module = module;
		this.userManagerRepositoryProvider = userManagerRepositoryProvider;
	}

	@Override
	public PaymentProfileStore get() {
		return provideInstance(this.module, this.userManagerRepositoryProvider);
	}

	public static PaymentInfoStorageInteractorFactory create(PaymentSummaryModule module, Provider<UserPreferencesStore> userManagerRepositoryProvider) {
		return new PaymentInfoStorageInteractorFactory(module, userManagerRepositoryProvider);
	}

	/**
	 * Calls userManagerRepositoryProvider.get() once per call; whether that yields a shared store
	 * depends on the provider, not on this class.
	 */
	public static PaymentProfileStore provideInstance(PaymentSummaryModule module, Provider<UserPreferencesStore> userManagerRepositoryProvider) {
		return proxyProvidePaymentInfoStorageInteractor$app_release(module, userManagerRepositoryProvider.get());
	}

	public static PaymentProfileStore proxyProvidePaymentInfoStorageInteractor$app_release(PaymentSummaryModule instance, UserPreferencesStore userManagerRepository) {
		// Throws NullPointerException with this message if the module returns null.
		return Preconditions.checkNotNull(instance.providePaymentInfoStorageInteractor$app_release(userManagerRepository), "Cannot return null from a non-@Nullable @Provides method");
	}
}
