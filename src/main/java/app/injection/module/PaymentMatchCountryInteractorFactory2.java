/*
 * Dagger factory that gets a PaymentProfileCountryMatcher from
 * PaymentMatchCountryInteractorFragmentModule, which wraps the given catalog service,
 * PaymentProfileStore and preferences store in a CountryMatchRepository. get() goes through
 * provideInstance, which reads the three providers once each, then through the proxy, which calls
 * the module and rejects null. It takes the same inputs as PaymentMatchCountryInteractorFactory
 * but yields the plain matcher type instead of PaymentMatchCountryInteractor.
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
 * Creates the payment profile country matcher.
 */
public final class PaymentMatchCountryInteractorFactory2
		implements
		Factory<PaymentProfileCountryMatcher> {

	/**
	 * Stored unchecked; a null module shows up as a NullPointerException at the first get().
	 */
	private final PaymentMatchCountryInteractorFragmentModule module;
	private final Provider<CatalogService> newsstandsApiRepositoryProvider;
	private final Provider<PaymentProfileStore> paymentInfoStorageInteractorProvider;
	private final Provider<UserPreferencesStore> userManagerRepositoryProvider;

	public PaymentMatchCountryInteractorFactory2(PaymentMatchCountryInteractorFragmentModule module, Provider<CatalogService> newsstandsApiRepositoryProvider, Provider<PaymentProfileStore> paymentInfoStorageInteractorProvider, Provider<UserPreferencesStore> userManagerRepositoryProvider) {
		this.module = module;
		this.newsstandsApiRepositoryProvider = newsstandsApiRepositoryProvider;
		this.paymentInfoStorageInteractorProvider = paymentInfoStorageInteractorProvider;
		this.userManagerRepositoryProvider = userManagerRepositoryProvider;
	}

	/**
	 * Nothing is cached: the fragment module carries no scope annotation and builds a new
	 * CountryMatchRepository on every call, so each get() returns a distinct matcher.
	 */
	@Override
	public PaymentProfileCountryMatcher get() {
		return provideInstance(this.module, this.newsstandsApiRepositoryProvider, this.paymentInfoStorageInteractorProvider, this.userManagerRepositoryProvider);
	}

	public static PaymentMatchCountryInteractorFactory2 create(PaymentMatchCountryInteractorFragmentModule module, Provider<CatalogService> newsstandsApiRepositoryProvider, Provider<PaymentProfileStore> paymentInfoStorageInteractorProvider, Provider<UserPreferencesStore> userManagerRepositoryProvider) {
		return new PaymentMatchCountryInteractorFactory2(module, newsstandsApiRepositoryProvider, paymentInfoStorageInteractorProvider, userManagerRepositoryProvider);
	}

	/**
	 * Provider order is catalog, store, preferences, the same as the module's parameter order; a
	 * throw from one skips the rest.
	 */
	public static PaymentProfileCountryMatcher provideInstance(PaymentMatchCountryInteractorFragmentModule module, Provider<CatalogService> newsstandsApiRepositoryProvider, Provider<PaymentProfileStore> paymentInfoStorageInteractorProvider, Provider<UserPreferencesStore> userManagerRepositoryProvider) {
		return proxyProvidePaymentProfileMatchCountryInteractor$app_release(module, newsstandsApiRepositoryProvider.get(), paymentInfoStorageInteractorProvider.get(), userManagerRepositoryProvider.get());
	}

	/**
	 * Throws NullPointerException with this message if the module yields null.
	 */
	public static PaymentProfileCountryMatcher proxyProvidePaymentProfileMatchCountryInteractor$app_release(PaymentMatchCountryInteractorFragmentModule instance, CatalogService newsstandsApiRepository, PaymentProfileStore paymentInfoStorageInteractor, UserPreferencesStore userManagerRepository) {
		return Preconditions.checkNotNull(instance.providePaymentProfileMatchCountryInteractor$app_release(newsstandsApiRepository, paymentInfoStorageInteractor, userManagerRepository), "Cannot return null from a non-@Nullable @Provides method");
	}
}
