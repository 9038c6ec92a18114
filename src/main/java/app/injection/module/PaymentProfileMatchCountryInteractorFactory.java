/*
 * Supplies a PaymentProfileStore to Dagger from PaymentInfoStorageModule, the same result type as
 * PaymentProfileCountryFactory but built from a different module class. get() passes the stored
 * module and UserPreferencesStore provider to provideInstance, which resolves the store and calls
 * the static proxy. The proxy invokes the module's providePaymentInfoStorageInteractor$app_release
 * and throws NullPointerException if that returns null.
 */
package app.injection.module;

import app.domain.interactor.PaymentProfileStore;
import app.preferences.UserPreferencesStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Creates the store of the payment profile's country and state, through PaymentInfoStorageModule.
 */
public final class PaymentProfileMatchCountryInteractorFactory
		implements
		Factory<PaymentProfileStore> {

	private final PaymentInfoStorageModule module;
	private final Provider<UserPreferencesStore> userManagerRepositoryProvider;

	public PaymentProfileMatchCountryInteractorFactory(PaymentInfoStorageModule module, Provider<UserPreferencesStore> userManagerRepositoryProvider) {
		this.module = module;
		this.userManagerRepositoryProvider = userManagerRepositoryProvider;
	}

	@Override
	public PaymentProfileStore get() {
		return provideInstance(this.module, this.userManagerRepositoryProvider);
	}

	public static PaymentProfileMatchCountryInteractorFactory create(PaymentInfoStorageModule module, Provider<UserPreferencesStore> userManagerRepositoryProvider) {
		return new PaymentProfileMatchCountryInteractorFactory(module, userManagerRepositoryProvider);
	}

	public static PaymentProfileStore provideInstance(PaymentInfoStorageModule module, Provider<UserPreferencesStore> userManagerRepositoryProvider) {
		return proxyProvidePaymentInfoStorageInteractor$app_release(module, userManagerRepositoryProvider.get());
	}

	public static PaymentProfileStore proxyProvidePaymentInfoStorageInteractor$app_release(PaymentInfoStorageModule instance, UserPreferencesStore userManagerRepository) {
		// The message states the rule that was broken: a @Provides method not marked @Nullable
		// must not return null, so the failure points at the module rather than at the caller.
		return Preconditions.checkNotNull(instance.providePaymentInfoStorageInteractor$app_release(userManagerRepository), "Cannot return null from a non-@Nullable @Provides method");
	}
}
