/*
 * Dagger factory that asks PaymentMatchCountryInteractorModule for a PaymentMatchCountryInteractor
 * built from a catalog service, a PaymentProfileStore and the user preferences store. get() passes
 * the module and three providers to provideInstance, which reads each provider once and calls the
 * proxy; the proxy invokes the module and turns a null result into a NullPointerException. Unlike
 * PaymentFormCountryMatcherFactory, the store arrives through its own provider rather than being
 * built from the preferences store.
 */
package app.injection.module;

import app.domain.interactor.PaymentMatchCountryInteractor;
import app.domain.interactor.PaymentProfileStore;
import app.preferences.UserPreferencesStore;
import app.service.CatalogService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Creates the payment profile country check of the splash screen.
 */
public final class PaymentMatchCountryInteractorFactory
		implements
		Factory<PaymentMatchCountryInteractor> {

	/**
	 * Held without a null check; a null module fails only when get() calls into it.
	 */
	private final PaymentMatchCountryInteractorModule module;
	private final Provider<CatalogService> newsstandsApiRepositoryProvider;
	private final Provider<PaymentProfileStore> paymentInfoStorageInteractorProvider;
	private final Provider<UserPreferencesStore> userManagerRepositoryProvider;

	public PaymentMatchCountryInteractorFactory(PaymentMatchCountryInteractorModule module, Provider<CatalogService> newsstandsApiRepositoryProvider, Provider<PaymentProfileStore> paymentInfoStorageInteractorProvider, Provider<UserPreferencesStore> userManagerRepositoryProvider) {
		this.module = module;
		this.newsstandsApiRepositoryProvider = newsstandsApiRepositoryProvider;
		this.paymentInfoStorageInteractorProvider = paymentInfoStorageInteractorProvider;
		this.userManagerRepositoryProvider = userManagerRepositoryProvider;
	}

	@Override
	public PaymentMatchCountryInteractor get() {
		return provideInstance(this.module, this.newsstandsApiRepositoryProvider, this.paymentInfoStorageInteractorProvider, this.userManagerRepositoryProvider);
	}

	public static PaymentMatchCountryInteractorFactory create(PaymentMatchCountryInteractorModule module, Provider<CatalogService> newsstandsApiRepositoryProvider, Provider<PaymentProfileStore> paymentInfoStorageInteractorProvider, Provider<UserPreferencesStore> userManagerRepositoryProvider) {
		return new PaymentMatchCountryInteractorFactory(module, newsstandsApiRepositoryProvider, paymentInfoStorageInteractorProvider, userManagerRepositoryProvider);
	}

	/**
	 * Reads the catalog, store and preferences providers in that order on every call; the module
	 * creates a new object per call, so each get() yields a distinct interactor.
	 */
	public static PaymentMatchCountryInteractor provideInstance(PaymentMatchCountryInteractorModule module, Provider<CatalogService> newsstandsApiRepositoryProvider, Provider<PaymentProfileStore> paymentInfoStorageInteractorProvider, Provider<UserPreferencesStore> userManagerRepositoryProvider) {
		return proxyProvidePaymentMatchCountryInteractor$app_release(module, newsstandsApiRepositoryProvider.get(), paymentInfoStorageInteractorProvider.get(), userManagerRepositoryProvider.get());
	}

	public static PaymentMatchCountryInteractor proxyProvidePaymentMatchCountryInteractor$app_release(PaymentMatchCountryInteractorModule instance, CatalogService newsstandsApiRepository, PaymentProfileStore paymentInfoStorageInteractor, UserPreferencesStore userManagerRepository) {
		// Throws NullPointerException with this message on a null result from the module.
		return Preconditions.checkNotNull(instance.providePaymentMatchCountryInteractor$app_release(newsstandsApiRepository, paymentInfoStorageInteractor, userManagerRepository), "Cannot return null from a non-@Nullable @Provides method");
	}
}
