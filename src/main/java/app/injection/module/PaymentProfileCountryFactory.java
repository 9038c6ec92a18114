/*
 * Supplies a PaymentProfileStore to Dagger by calling the
 * providePaymentInfoStorageInteractor$app_release method of a PaymentInfoStorageFragmentModule.
 * get() hands the stored module and provider to provideInstance. provideInstance resolves the
 * UserPreferencesStore and passes it to the static proxy, which calls the module and turns a null
 * result into a NullPointerException. Nothing is cached here, so each get() builds again through
 * the module.
 */
package app.injection.module;

import app.domain.interactor.PaymentProfileStore;
import app.preferences.UserPreferencesStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Creates the store of the payment profile country and state.
 */
public final class PaymentProfileCountryFactory
		implements
		Factory<PaymentProfileStore> {

	private final PaymentInfoStorageFragmentModule module;
	/**
	 * This provider is resolved on every get(), not once at construction, so the provider alone
	 * decides whether callers share one preferences store.
	 */
	private final Provider<UserPreferencesStore> userManagerRepositoryProvider;

	public PaymentProfileCountryFactory(PaymentInfoStorageFragmentModule module, Provider<UserPreferencesStore> userManagerRepositoryProvider) {
		this.module = module;
		this.userManagerRepositoryProvider = userManagerRepositoryProvider;
	}

	@Override
	public PaymentProfileStore get() {
		return provideInstance(this.module, this.userManagerRepositoryProvider);
	}

	public static PaymentProfileCountryFactory create(PaymentInfoStorageFragmentModule module, Provider<UserPreferencesStore> userManagerRepositoryProvider) {
		return new PaymentProfileCountryFactory(module, userManagerRepositoryProvider);
	}

	public static PaymentProfileStore provideInstance(PaymentInfoStorageFragmentModule module, Provider<UserPreferencesStore> userManagerRepositoryProvider) {
		return proxyProvidePaymentInfoStorageInteractor$app_release(module, userManagerRepositoryProvider.get());
	}

	public static PaymentProfileStore proxyProvidePaymentInfoStorageInteractor$app_release(PaymentInfoStorageFragmentModule instance, UserPreferencesStore userManagerRepository) {
		return Preconditions.checkNotNull(instance.providePaymentInfoStorageInteractor$app_release(userManagerRepository), "Cannot return null from a non-@Nullable @Provides method");
	}
}
