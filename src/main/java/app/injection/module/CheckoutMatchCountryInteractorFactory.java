/*
 * Provides a PaymentProfileCountryMatcher for checkout, built by PurchaseConfirmationModule from a
 * CatalogService, a PaymentProfileStore and a UserPreferencesStore. The PaymentProfileStore is the
 * type CheckoutPaymentInfoStorageFactory produces. The matcher type is in turn an input of
 * CheckoutPaymentInfoInteractorFactory, which puts this factory in the middle of that chain of
 * types. Each get() resolves its three providers, asks the module for a matcher and fails fast on
 * null.
 */
package app.injection.module;

import app.domain.interactor.PaymentProfileCountryMatcher;
import app.domain.interactor.PaymentProfileStore;
import app.preferences.UserPreferencesStore;
import app.service.CatalogService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the payment profile country matcher through PurchaseConfirmationModule on every get().
 */
public final class CheckoutMatchCountryInteractorFactory
		implements
		Factory<PaymentProfileCountryMatcher> {

	private final PurchaseConfirmationModule module;
	private final Provider<? extends CatalogService> newsstandsApiRepositoryProvider;
	/**
	 * The store is taken as a Provider, so it is obtained only when get() runs, not when this
	 * factory is built.
	 */
	private final Provider<? extends PaymentProfileStore> paymentInfoStorageInteractorProvider;
	private final Provider<? extends UserPreferencesStore> userManagerRepositoryProvider;

	public CheckoutMatchCountryInteractorFactory(PurchaseConfirmationModule module, Provider<? extends CatalogService> newsstandsApiRepositoryProvider, Provider<? extends PaymentProfileStore> paymentInfoStorageInteractorProvider, Provider<? extends UserPreferencesStore> userManagerRepositoryProvider) {
		this.module = module;
		this.newsstandsApiRepositoryProvider = newsstandsApiRepositoryProvider;
		this.paymentInfoStorageInteractorProvider = paymentInfoStorageInteractorProvider;
		this.userManagerRepositoryProvider = userManagerRepositoryProvider;
	}

	@Override
	public PaymentProfileCountryMatcher get() {
		return provideInstance(this.module, this.newsstandsApiRepositoryProvider, this.paymentInfoStorageInteractorProvider, this.userManagerRepositoryProvider);
	}

	public static CheckoutMatchCountryInteractorFactory create(PurchaseConfirmationModule module, Provider<? extends CatalogService> newsstandsApiRepositoryProvider, Provider<? extends PaymentProfileStore> paymentInfoStorageInteractorProvider, Provider<? extends UserPreferencesStore> userManagerRepositoryProvider) {
		// Null-checks the module alone; passing a null provider defers the failure to the first
		// get().
		return new CheckoutMatchCountryInteractorFactory(Preconditions.checkNotNull(module), newsstandsApiRepositoryProvider, paymentInfoStorageInteractorProvider, userManagerRepositoryProvider);
	}

	public static PaymentProfileCountryMatcher provideInstance(PurchaseConfirmationModule module, Provider<? extends CatalogService> newsstandsApiRepositoryProvider, Provider<? extends PaymentProfileStore> paymentInfoStorageInteractorProvider, Provider<? extends UserPreferencesStore> userManagerRepositoryProvider) {
		// Resolution order follows the parameters: catalog service, payment profile store,
		// preferences store. Each provider is called exactly once per get().
		return proxyProvidePaymentProfileMatchCountryInteractor$app_release(module, newsstandsApiRepositoryProvider.get(), paymentInfoStorageInteractorProvider.get(), userManagerRepositoryProvider.get());
	}

	public static PaymentProfileCountryMatcher proxyProvidePaymentProfileMatchCountryInteractor$app_release(PurchaseConfirmationModule instance, CatalogService newsstandsApiRepository, PaymentProfileStore paymentInfoStorageInteractor, UserPreferencesStore userManagerRepository) {
		// A null from the module is rejected here with a NullPointerException, so get() never
		// returns null.
		return Preconditions.checkNotNull(instance.providePaymentProfileMatchCountryInteractor$app_release(newsstandsApiRepository, paymentInfoStorageInteractor, userManagerRepository), "Cannot return null from a non-@Nullable @Provides method");
	}
}
